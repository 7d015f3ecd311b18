/*
 * Checks the typed answer when its button is tapped. It swaps the input area for the result area
 * and compares the answer with the running sum held on the shared FlashCalcScreen. A correct
 * answer adds one to the streak and shows it against the best score. A wrong one shows the real
 * sum and a random quote, and keeps the streak as a new best if it is higher. It then resets the
 * streak.
 */
package com.pelveza.mentalmathfree;

import android.text.Html;
import android.view.View;
import android.widget.TextView;

class CheckAnswerListener implements View.OnClickListener {
	final Main activity;
	final FlashCalcScreen game;
	
	CheckAnswerListener(FlashCalcScreen game, Main p_activity) {
		this.game = game;
		activity = p_activity;
	}
	
	@Override
	public void onClick(View v) {	
		game.answerInputContainer.setVisibility(View.INVISIBLE);
		game.answerCheckContainer.setVisibility(View.VISIBLE);

		if (game.typedAnswer == game.runningSum) {
			game.answerResultView.setText(R.string.correct);
			game.currentScore++;
			game.successCountView.setVisibility(View.VISIBLE);
			// Because the test is >=, tying the best also shows the best-score message; with best
			// 5 and current 3, the other message gets 3 and 2 remaining.
			if (game.currentScore >= game.bestScore) 
				game.successCountView.setText(
					Html.fromHtml(activity.getString(
						R.string.consecutive_success_best, game.currentScore)));
			else
				game.successCountView.setText(
						activity.getString(
								R.string.consecutive_success, 
								game.currentScore,
								game.bestScore-game.currentScore));
		} else {
			if (game.currentScore > 0)
				game.successCountView.setVisibility(View.VISIBLE);						

			game.answerResultView.setText(
					String.format(game.wrongMessage, game.runningSum));

			// Math.random() lies in [0,1), so q runs from 0 to quoteCount-1; with quoteCount 10
			// and 0.37 drawn, q is 3.
			int q=(int)(Math.random()*game.quoteCount);

          	game.quoteView.setVisibility(View.VISIBLE);
          	game.quoteView.setText(game.quotes[q], TextView.BufferType.SPANNABLE);
			// If the current run beats the best, save it to the database and keep it as the best that
			// later rounds count against.
			if (game.currentScore > game.bestScore) {
				ScoreDatabaseHelper.existingInstance().saveBestScore(
						game.numbersPerRound, game.digits, game.displayTime, 
						game.negativeNumbers, game.currentScore);
				game.bestScore = game.currentScore;
			}						
			// The reset comes after the save, so the stored best is the finished streak.
			game.currentScore = 0;
		}
	}
}
