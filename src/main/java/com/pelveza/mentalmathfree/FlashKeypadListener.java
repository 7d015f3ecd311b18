/*
 * Builds typedAnswer as a decimal number from key presses, telling keys apart by view id. A digit
 * shifts the value left and adds the digit, delete drops the last digit, and clear zeroes it. The
 * value is capped at six digits and copied into userAnswerView, which shows blank instead of "0".
 */
package com.pelveza.mentalmathfree;

import android.view.View;

class FlashKeypadListener implements View.OnClickListener
{
	final FlashCalcScreen flashScreen;
	
	FlashKeypadListener(FlashCalcScreen owner) {
		this.flashScreen = owner;
	}
	
	public void onClick(View v)
	{
		int id = v.getId();

		if(id == R.id.BTNFlashCalc0)
		{
			// At 0 the value stays 0, so leading zeros are never kept; 12 becomes 120.
			flashScreen.typedAnswer *= 10;
		}
		else if(id == R.id.BTNFlashCalc1)
		{
			flashScreen.typedAnswer = flashScreen.typedAnswer * 10 + 1;
		}
		else if(id == R.id.BTNFlashCalc2)
		{
			flashScreen.typedAnswer = flashScreen.typedAnswer * 10 + 2;
		}
		else if(id == R.id.BTNFlashCalc3)
		{
			flashScreen.typedAnswer = flashScreen.typedAnswer * 10 + 3;
		}
		else if(id == R.id.BTNFlashCalc4)
		{
			flashScreen.typedAnswer = flashScreen.typedAnswer * 10 + 4;
		}
		else if(id == R.id.BTNFlashCalc5)
		{
			flashScreen.typedAnswer = flashScreen.typedAnswer * 10 + 5;
		}
		else if(id == R.id.BTNFlashCalc6)
		{
			flashScreen.typedAnswer = flashScreen.typedAnswer * 10 + 6;
		}
		else if(id == R.id.BTNFlashCalc7)
		{
			flashScreen.typedAnswer = flashScreen.typedAnswer * 10 + 7;
		}
		else if(id == R.id.BTNFlashCalc8)
		{
			flashScreen.typedAnswer = flashScreen.typedAnswer * 10 + 8;
		}
		else if(id == R.id.BTNFlashCalc9)
		{
			flashScreen.typedAnswer = flashScreen.typedAnswer * 10 + 9;
		}
		else if(id == R.id.BTNFlashCalcDelete)
		{
			// Integer division drops the last digit: 123 gives 12, and a single digit gives 0,
			// which blanks the view.
			flashScreen.typedAnswer = flashScreen.typedAnswer / 10;

			if(flashScreen.typedAnswer == 0)
			{
				flashScreen.userAnswerView.setText("");
			}
		}
		else if(id == R.id.BTNFlashCalcClear)
		{
			flashScreen.typedAnswer = 0;
			flashScreen.userAnswerView.setText("");
		}

		// user should not enter 7 digits, drop the last one.
		if(flashScreen.typedAnswer >= 1000000)
		{
			// Example: 123456 followed by a 7 gives 1234567, which is cut back to 123456; the view
			// is not rewritten and still shows 123456.
			flashScreen.typedAnswer = flashScreen.typedAnswer / 10;
		}

		// for clear button or delete button when answer has become "0",
		// do not update user answer view
		else if(id == R.id.BTNFlashCalcClear || (id == R.id.BTNFlashCalcDelete && flashScreen.typedAnswer == 0))
		{}
		else
		{
			// Reached after any accepted digit, or after a delete that leaves a non-zero value.
			flashScreen.userAnswerView.setText(String.valueOf(flashScreen.typedAnswer));
		}
	}
}
