/*
 * Shows the next flash number, makes the view visible after HideNumberTask blanked it, and
 * schedules the next hide after displayTime.
 */
package com.pelveza.mentalmathfree;

import android.view.View;

class NextNumberTask implements Runnable
{
	final FlashCalcScreen flashScreen;
	
	NextNumberTask(FlashCalcScreen owner)
	{
		flashScreen = owner;
	}
	
	public void run()
	{
		flashScreen.showNextNumber();
		flashScreen.numberView.setVisibility(View.VISIBLE);
		flashScreen.handler.postDelayed(flashScreen.hideNumberTask, flashScreen.displayTime);
	}
}
