package com.pelveza.mentalmathfree;

import android.view.View;

class HideNumberTask implements Runnable
{
	final FlashCalcScreen flashScreen;
	
	HideNumberTask(FlashCalcScreen owner)
	{
		flashScreen = owner;
	}
	
	public void run()
	{
		flashScreen.numberView.setVisibility(View.INVISIBLE);

		/*
		 * after a short blank pause, ask for the answer once all
		 * numbers were shown, else show the next number.
		 */
		if(flashScreen.shownCount == flashScreen.numbersPerRound)
		{
			flashScreen.handler.postDelayed(flashScreen.showAnswerInputTask, flashScreen.blankTime);
		}
		else
		{
			flashScreen.handler.postDelayed(flashScreen.nextNumberTask, flashScreen.blankTime);
		}
	}
}
