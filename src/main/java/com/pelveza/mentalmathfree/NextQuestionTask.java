/*
 * Blocks the thread it runs on for 150 ms, then has the game screen show its next question; an
 * interrupted sleep is only logged.
 */
package com.pelveza.mentalmathfree;

import android.util.Log;

class NextQuestionTask implements Runnable
{
	final GameScreen screen;
	
	NextQuestionTask(GameScreen owner) {
		this.screen = owner;
	}
	
	public void run()
	{
		try
		{
			// short pause before the next question
			Thread.sleep(150);
		}
		catch(Exception e)
		{
			Log.e(GameScreen.TAG, e.toString());
		}

		screen.showNextQuestion();
	}
}
