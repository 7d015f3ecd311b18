/*
 * Ends a quiz: it marks the screen finished and toasts the total seconds through the complete
 * format string. Then it returns through the activity's goBack.
 */
package com.pelveza.mentalmathfree;

import android.widget.Toast;

class FinishQuizTask implements Runnable
{
	final KeypadClickListener keypad;
	
	FinishQuizTask(KeypadClickListener keypad){
		this.keypad = keypad;
	}

	public void run()
	{
		keypad.screen.finished = true;
		double time = (System.currentTimeMillis() - keypad.screen.startTime) / 1000.0;
		Toast.makeText(keypad.screen.activity, String.format(keypad.screen.activity.getString(R.string.complete), time), Toast.LENGTH_LONG).show();
		keypad.screen.activity.goBack();
	}
}
