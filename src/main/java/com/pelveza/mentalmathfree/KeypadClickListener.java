/*
 * Builds userAnswer from key presses the same way as the flash keypad, but checks each new value
 * against expectedAnswer, so there is no submit key. On a match it cancels the hide timer. If
 * questions remain or there is no limit, it posts advanceTask. After the last counted question it
 * instead stops the elapsed timer and schedules a FinishQuizTask 200 ms later.
 */
package com.pelveza.mentalmathfree;

import android.view.View;

class KeypadClickListener implements View.OnClickListener
{
	final GameScreen screen;
	
	KeypadClickListener(GameScreen owner) {
		this.screen = owner;
	}
	
	public void onClick(View v)
	{
		int id = v.getId();

		if(id == R.id.BTN0)
		{
			screen.userAnswer *= 10;
		}
		else if(id == R.id.BTN1)
		{
			screen.userAnswer = screen.userAnswer * 10 + 1;
		}
		else if(id == R.id.BTN2)
		{
			screen.userAnswer = screen.userAnswer * 10 + 2;
		}
		else if(id == R.id.BTN3)
		{
			screen.userAnswer = screen.userAnswer * 10 + 3;
		}
		else if(id == R.id.BTN4)
		{
			screen.userAnswer = screen.userAnswer * 10 + 4;
		}
		else if(id == R.id.BTN5)
		{
			screen.userAnswer = screen.userAnswer * 10 + 5;
		}
		else if(id == R.id.BTN6)
		{
			screen.userAnswer = screen.userAnswer * 10 + 6;
		}
		else if(id == R.id.BTN7)
		{
			screen.userAnswer = screen.userAnswer * 10 + 7;
		}
		else if(id == R.id.BTN8)
		{
			screen.userAnswer = screen.userAnswer * 10 + 8;
		}
		else if(id == R.id.BTN9)
		{
			screen.userAnswer = screen.userAnswer * 10 + 9;
		}
		else if(id == R.id.BTNDelete)
		{
			screen.userAnswer = screen.userAnswer / 10;
			
			if(screen.userAnswer == 0)
			{
				screen.userAnswerView.setText("");
			}
		}
		else if(id == R.id.BTNClear)
		{
			screen.userAnswer = 0;
			screen.userAnswerView.setText("");
		}

		// user should not enter 7 digits, drop the last one.
		if(screen.userAnswer >= 1000000)
		{
			// Keeps at most six digits; a seventh is dropped and no answer check runs for that
			// press.
			screen.userAnswer = screen.userAnswer / 10;
		}

		// for clear button or delete button when answer has become "0",
		// do not update user answer view
		else if(id == R.id.BTNClear || (id == R.id.BTNDelete && screen.userAnswer == 0))
		{}
		else
		{
			screen.userAnswerView.setText(String.valueOf(screen.userAnswer));

			// Checked after every keystroke. With expected 12, pressing 1 then 2 matches on the 2;
			// with expected 1, the first 1 matches at once.
			if (screen.userAnswer == screen.expectedAnswer)
			{
				if (screen.totalQuestions != 0)
				{
					// questionsAsked includes the question on screen, so with 10 questions,
					// solving question 10 takes the finishing branch.
					if (screen.questionsAsked < screen.totalQuestions)
					{
						if (screen.timeLimit > 0)
						{
							screen.handler.removeCallbacks(screen.timeoutTask);
						}
						// Posted to the view's queue; NextQuestionTask then sleeps 150 ms before
						// showing the next question.
						screen.rootView.post(screen.advanceTask);
					}
					else
					{
						if (screen.timeLimit > 0)
						{
							screen.handler.removeCallbacks(screen.timeoutTask);
						}
						screen.handler.removeCallbacks(screen.timerTask);
						// A fresh instance each time, so no stored reference exists to cancel it.
						screen.handler.postDelayed(new FinishQuizTask(this), 200);
					}
				}
				else
				{
					// With no question limit, the quiz continues until the user leaves.
					if (screen.timeLimit > 0)
					{
						screen.handler.removeCallbacks(screen.timeoutTask);
					}
					screen.rootView.post(screen.advanceTask);
				}
				// These run before the posted task, so the correct background and solved count are
				// visible during the pause before the next question.
				screen.showQuestionView.setVisibility(View.INVISIBLE);
				screen.userAnswerView.setBackgroundDrawable(screen.correctBackground);
				screen.updateSolvedCount(screen.questionsAsked);
			}
		}
	}
}
