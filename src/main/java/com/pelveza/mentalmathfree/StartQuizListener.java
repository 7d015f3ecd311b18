/*
 * Forwards a tap on its button to the game screen's start method and keeps no state of its own.
 */
package com.pelveza.mentalmathfree;

import android.view.View;

class StartQuizListener implements View.OnClickListener {
	final FlashCalcScreen game;
	
	StartQuizListener(FlashCalcScreen p_game) {
		game = p_game;
	}
	
	@Override
	public void onClick(View v) {
		game.start();
	}

}
