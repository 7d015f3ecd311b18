/*
 * Fires timeLimit seconds after a question appears, hiding both operands and the operator and
 * showing a tap-to-reveal view in their place.
 */
package com.pelveza.mentalmathfree;

import android.view.View;

class HideQuestionTask implements Runnable
{
	final GameScreen screen;
	
	HideQuestionTask(GameScreen owner) {
		this.screen = owner;
	}
	
	public void run()
	{
		screen.questionLeftView.setVisibility(View.INVISIBLE);
		screen.questionRightView.setVisibility(View.INVISIBLE);
		screen.operatorView.setVisibility(View.INVISIBLE);
		screen.showQuestionView.setVisibility(View.VISIBLE);
	}
}
