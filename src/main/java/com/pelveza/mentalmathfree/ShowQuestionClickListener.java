/*
 * Handles a tap on the placeholder that HideQuestionTask shows. It restores both operands and the
 * operator, then cancels any pending hide and reposts it, so the question gets another full
 * timeLimit seconds.
 */
package com.pelveza.mentalmathfree;

import android.view.View;

class ShowQuestionClickListener implements View.OnClickListener
{
	final GameScreen screen;
	
	ShowQuestionClickListener(GameScreen owner) {
		this.screen = owner;
	}
	
	public void onClick(View v)
	{
		/*
		 * show the hidden question again.
		 */
		screen.questionLeftView.setVisibility(View.VISIBLE);
		screen.questionRightView.setVisibility(View.VISIBLE);
		screen.operatorView.setVisibility(View.VISIBLE);
		screen.showQuestionView.setVisibility(View.INVISIBLE);

		// restart the hide timer
		screen.handler.removeCallbacks(screen.timeoutTask);
		screen.handler.postDelayed(screen.timeoutTask, screen.timeLimit * 1000);
	}
}
