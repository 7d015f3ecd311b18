/*
 * Reveals the current question's hint, which showNextQuestion leaves invisible. With no question
 * or no note, it logs an error and shows a short toast instead.
 */
package com.pelveza.mentalmathfree;

import android.util.Log;
import android.view.View;
import android.widget.Toast;

class HintClickListener implements View.OnClickListener
{
	final GameScreen screen;
	
	HintClickListener(GameScreen screen) {
		this.screen = screen;
	}

	public void onClick(View v)
	{
		if(screen.currentQuestion == null || screen.currentQuestion.note == null)
		{
			Log.e(GameScreen.TAG, "Question or Hint is null!");
			Toast.makeText(screen.activity, "Hint is not available", Toast.LENGTH_SHORT).show();
		}
		else
		{
			screen.hintView.setVisibility(View.VISIBLE);
		}
	}
}
