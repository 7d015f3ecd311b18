package com.pelveza.mentalmathfree;

import android.view.View;

class FinishQuizListener implements View.OnClickListener {
	final FlashCalcScreen game;
	final Main activity;
	
	FinishQuizListener(FlashCalcScreen p_game, Main p_activity) { 
		game = p_game;
		activity = p_activity;
	}
	
	/**
	 * This save runs whether or not the streak beats the best.
	 */
	@Override
	public void onClick(View v) {
		// save the score, reset the streak and
		// go to the settings/intro screen.
		ScoreDatabaseHelper.existingInstance().saveBestScore(
				game.numbersPerRound, game.digits, game.displayTime, 
				game.negativeNumbers, game.currentScore); 
		// The reset comes after the save, which reads currentScore.
		game.currentScore = 0;
		activity.showFlashCalc();
	}

}
