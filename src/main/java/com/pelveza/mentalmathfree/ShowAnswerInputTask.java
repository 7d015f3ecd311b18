/*
 * Ends the flashing phase: it hides the number view, shows the answer keypad and clears any answer
 * text left from an earlier round.
 */
package com.pelveza.mentalmathfree;

import android.view.View;

class ShowAnswerInputTask implements Runnable
{
	final FlashCalcScreen flashScreen;
	
	ShowAnswerInputTask(FlashCalcScreen owner)
	{
		flashScreen = owner;
	}
	
	public void run()
	{
		flashScreen.numberView.setVisibility(View.INVISIBLE);
		flashScreen.answerInputContainer.setVisibility(View.VISIBLE);
		flashScreen.userAnswerView.setText("");
	}
}
