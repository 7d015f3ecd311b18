/*
 * Runs a flash-addition round. applySettings sets the digit count, the timing and the stored best
 * score. start then shows the first number and schedules hideNumberTask. HideNumberTask blanks the
 * number and, after blankTime, posts either nextNumberTask or showAnswerInputTask. It posts
 * showAnswerInputTask once shownCount reaches numbersPerRound. NextNumberTask shows another number
 * and schedules the hide again, so these tasks form one loop on the shared handler.
 * FlashKeypadListener builds typedAnswer from key presses, and endRound cancels every pending task
 * and saves a beaten best score.
 */
package com.pelveza.mentalmathfree;

import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Handler;
import android.text.Spannable;
import android.text.Spanned;
import android.text.style.StyleSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

/**
 * Numbers flash one at a time, each shown for displayTime ms then blanked for blankTime ms. After
 * numbersPerRound numbers, the user types their sum.
 */
class FlashCalcScreen
{
	TextView     numberView;

	/**
	 * Captured from numberView's default before any recolouring, so positive numbers can be
	 * restored to it after a red negative one.
	 */
	private int  defaultTextColor;
	private int  negativeColor;

	ViewGroup    answerInputContainer;
	TextView     userAnswerView;
	private Button[]  digitButtons;
	private Button    clearButton;
	private ImageButton deleteButton;

	private Button    submitButton;

	ViewGroup    answerCheckContainer;
	private Button    oneMoreButton;
	private Button    returnButton;
	TextView     answerResultView;
	String       wrongMessage;

	TextView successCountView;

	TextView     quoteView;
	/**
	 * Each entry is a quote text and its author joined by a blank line, with the author in bold
	 * italic; quoteCount equals the number of quote texts.
	 */
	Spannable[]  quotes;
	int          quoteCount;

	boolean      negativeNumbers;
	int          numbersPerRound;
	/**
	 * Reset to 0 by endRound after it is compared with bestScore.
	 */
	int          currentScore;
	/**
	 * Loaded in applySettings for the current combination of count, digits, display time and
	 * negative flag.
	 */
	int          bestScore;
	int          digits;

	/**
	 * number of number shown to user in current round
	 */
	int          shownCount;

	/**
	 * number of milli-seconds to keep showing a number
	 */
	int          displayTime;

	/**
	 * number of millisecond to blank the screen before next number appears
	 */
	int          blankTime;

	/**
	 * current sum of numbers shown to user
	 */
	int          runningSum;

	/**
	 * number the user is currently entering.
	 */
	int          typedAnswer;

	/**
	 * show next number
	 */
	Handler      handler;
	/**
	 * Together with hideNumberTask this forms the show/blank cycle; all three tasks post to the
	 * same handler, which endRound clears.
	 */
	final Runnable nextNumberTask;

	/**
	 * hide current number and ready for next number
	 */
	final Runnable hideNumberTask;

	/**
	 * hide number, show inputs for user to enter answer
	 */
	final Runnable showAnswerInputTask;

	public FlashCalcScreen(Main main)
	{
		// Each task is created once and reused, because handler.removeCallbacks matches the exact
		// Runnable instance it was given.
		nextNumberTask          = new NextNumberTask(this);
		hideNumberTask          = new HideNumberTask(this);
		showAnswerInputTask     = new ShowAnswerInputTask(this);
		this.handler            = new Handler();

		numberView           = (TextView) main.findViewById(R.id.TVFlashCalcNumber);
		defaultTextColor     = numberView.getTextColors().getDefaultColor();
		negativeColor        = Color.RED;

		answerInputContainer = (ViewGroup) main.findViewById(R.id.VGFlashCalcAnswerInput);
		userAnswerView       = (TextView) main.findViewById(R.id.TVFlashCalcUserAnswer);
		// Indexed by digit value; all ten keys plus clear and delete share one
		// FlashKeypadListener, which tells them apart by view id.
		digitButtons         = new Button[10];
		digitButtons[0]      = (Button) main.findViewById(R.id.BTNFlashCalc0);
		digitButtons[1]      = (Button) main.findViewById(R.id.BTNFlashCalc1);
		digitButtons[2]      = (Button) main.findViewById(R.id.BTNFlashCalc2);
		digitButtons[3]      = (Button) main.findViewById(R.id.BTNFlashCalc3);
		digitButtons[4]      = (Button) main.findViewById(R.id.BTNFlashCalc4);
		digitButtons[5]      = (Button) main.findViewById(R.id.BTNFlashCalc5);
		digitButtons[6]      = (Button) main.findViewById(R.id.BTNFlashCalc6);
		digitButtons[7]      = (Button) main.findViewById(R.id.BTNFlashCalc7);
		digitButtons[8]      = (Button) main.findViewById(R.id.BTNFlashCalc8);
		digitButtons[9]      = (Button) main.findViewById(R.id.BTNFlashCalc9);

		clearButton          = (Button) main.findViewById(R.id.BTNFlashCalcClear);
		deleteButton         = (ImageButton) main.findViewById(R.id.BTNFlashCalcDelete);

		FlashKeypadListener keypadListener = new FlashKeypadListener(this);
		for(int i = 0 ; i < 10 ; i++)
		{
			digitButtons[i].setOnClickListener(keypadListener);
		}
		deleteButton.setOnClickListener(keypadListener);
		clearButton.setOnClickListener(keypadListener);

		submitButton         = (Button) main.findViewById(R.id.BTNFlashCalcSubmitAnswer);
		submitButton.setOnClickListener(new CheckAnswerListener(this, main));

		answerCheckContainer = (ViewGroup) main.findViewById(R.id.VGFlashCalcAnswerCheck);
		oneMoreButton        = (Button) main.findViewById(R.id.BTNFlashCalcOneMore);
		returnButton         = (Button) main.findViewById(R.id.BTNFlashCalcReturnToSetting);
		answerResultView     = (TextView) main.findViewById(R.id.TVFlashCalcAnswerResult);
		wrongMessage         = main.getString(R.string.wrong_message);
		// replace line break with space in landscape mode
		if(main.landscape)
		{
			wrongMessage  = wrongMessage.replace('\n', ' ');
		}

		successCountView     = (TextView) main.findViewById(R.id.TVFlashCalcSuccessCount);

		quoteView            = (TextView) main.findViewById(R.id.TVFlashCalcQuote);
		// Text and person arrays are paired by index, so the person array must be at least as long
		// as the text array.
		String[] quotesText  = main.getResources().getStringArray(R.array.quote_failure_text);
		String[] quotesPeople= main.getResources().getStringArray(R.array.quote_failure_person);
		quoteCount           = quotesText.length;
		quotes               = new Spannable[quoteCount];

		Spannable.Factory spannableFactory = Spannable.Factory.getInstance();

		for(int i = 0 ; i < quoteCount ; i++)
		{
			// Example: a 10-character text and a 5-character person give a 17-character span; the
			// style below covers indexes 12 to 17, just the person.
			Spannable span = spannableFactory.newSpannable(quotesText[i] + "\n\n" + quotesPeople[i]);
			span.setSpan(new StyleSpan(Typeface.BOLD_ITALIC), span.length() - quotesPeople[i].length(), span.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			quotes[i]       = span;
		}

		// "One more" starts a new round; "return" goes back through FinishQuizListener with the
		// activity.
		oneMoreButton.setOnClickListener(new StartQuizListener(this));
		returnButton.setOnClickListener(new FinishQuizListener(this, main));
	}

	/**
	 * show the first number
	 */
	void start()
	{
		// A new round starts from a blank answer, a zero sum and no numbers shown.
		typedAnswer = 0;
		runningSum  = 0;
		shownCount  = 0;

		numberView.setVisibility(View.VISIBLE);
		answerCheckContainer.setVisibility(View.INVISIBLE);
		answerInputContainer.setVisibility(View.INVISIBLE);
		successCountView.setVisibility(View.GONE);
		quoteView.setVisibility(View.GONE);

		// The first number is shown directly rather than through nextNumberTask; its hide is then
		// scheduled displayTime ms later. start cancels nothing already posted.
		showNextNumber();
		handler.postDelayed(hideNumberTask, displayTime);
	}

	void applySettings(FlashCalcSettings settings)
	{
		numbersPerRound = settings.getQuestionCount();
		digits          = settings.getDigitCount();
		displayTime     = settings.getSpeedDelay();
		// Integer division, so a 1000 ms display gives a 200 ms blank and 999 ms gives 199 ms.
		blankTime       = displayTime / 5;
		negativeNumbers = settings.isIncludeNegative();

		// Clears a red colour left from the previous round's last negative number.
		numberView.setTextColor(defaultTextColor);
		successCountView.setVisibility(View.GONE);

		bestScore       = ScoreDatabaseHelper.existingInstance().getBestScore(numbersPerRound, digits, displayTime, negativeNumbers);
	}

	void showNextNumber()
	{
		// Stays 1 when digits is outside 1 to 4, since no branch then matches.
		int number = 1;

		if(digits == 1)
		{
			number     += (int)(Math.random() *  10);
		}
		if(digits == 2)
		{
			// 1 + [0, 89] + 9 gives 10 to 99. The three- and four-digit branches follow the same
			// pattern, giving 100 to 999 and 1000 to 9999.
			number     += (int)(Math.random() *  90) + 9;
		}
		if(digits == 3)
		{
			number     += (int)(Math.random() * 900) + 99;
		}
		if(digits == 4)
		{
			number     += (int)(Math.random() * 9000) + 999;
		}

		if(negativeNumbers)
		{
			// A number is negated only on a roughly 35% draw and only when it is smaller than
			// runningSum, so the sum stays positive. Example: with a sum of 50, 30 may become -30
			// (sum 20), but 60 is never negated. The first number of a round is never negated,
			// since the sum is 0.
			if(Math.random() > 0.35 || number >= runningSum)
			{
				numberView.setTextColor(defaultTextColor);
			}
			else
			{
				number = -number;
				numberView.setTextColor(negativeColor);
			}
		}
		// The signed value is added, so runningSum is the answer the user must type.
		runningSum += number;
		numberView.setText(String.valueOf(number));
		// Counted after display; HideNumberTask compares this with numbersPerRound to decide
		// whether to ask for the answer.
		shownCount++;
	}

	void endRound()
	{
		// Removes all three tasks so that none fires after the round ends or into the next round.
		handler.removeCallbacks(showAnswerInputTask);
		handler.removeCallbacks(hideNumberTask);
		handler.removeCallbacks(nextNumberTask);

		// Saves only a strictly higher score; the bestScore field itself is not updated here and
		// is reloaded by applySettings.
		if(currentScore > bestScore)
		{
			ScoreDatabaseHelper.existingInstance().saveBestScore(numbersPerRound, digits, displayTime, negativeNumbers, currentScore);
		}
		currentScore = 0;
	}
}
