/*
 * Holds the state of one quiz of arithmetic questions. It is configured by applySetup (times
 * tables), by applyCalcSettings, or by the setters, and then startQuiz begins the quiz.
 * showNextQuestion takes a CalcQuestion from the generator, shows its operands and hint, and
 * schedules timeoutTask when timeLimit is positive. KeypadClickListener compares userAnswer with
 * expectedAnswer and either posts advanceTask or schedules FinishQuizTask. Meanwhile timerTask
 * refreshes the elapsed time every 200 ms on the same handler. textBuilder is shared by
 * updateElapsedTime and updateSolvedCount.
 */
package com.pelveza.mentalmathfree;

import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

/**
 * The {@link android.view.ViewGroup} that shows one math question and a keypad to enter
 * answer.  Used for normal practice and time-table practice.
 */
class GameScreen
{
	final Main activity;
	final ViewGroup rootView;
	
	/**
	 * Incremented each time a question is shown, including the first, so it counts the question
	 * currently on screen.
	 */
	int              questionsAsked;
	/**
	 * Set false by startQuiz and true by FinishQuizTask.
	 */
	boolean          finished;
	int              userAnswer;
	int              expectedAnswer;
	/**
	 * 0 means no limit: the solved count shows no "/total", and the keypad never finishes the
	 * quiz.
	 */
	int              totalQuestions;
	/**
	 * Wall-clock milliseconds, read by ElapsedTimerTask and FinishQuizTask.
	 */
	long             startTime;
	
	/**
	 * time limit to solve a question.  questions will be hidden after elapsed. 
	 */
	int              timeLimit;

	/**
	 * runs the tasks below
	 */
	Handler          handler;
	
	/**
	 * task for displaying next question
	 */
	final Runnable   advanceTask;
	
	/**
	 * task for hiding question 
	 */
	final Runnable   timeoutTask;
	
	/**
	 * task to update the elapsed time of the quiz.
	 */
	final Runnable   timerTask;
	
	private GradientDrawable  normalBackground;
	/**
	 * Set on the answer view after a correct answer; showNextQuestion restores normalBackground.
	 */
	GradientDrawable  correctBackground;
	
	CalcQuestion     currentQuestion;
	
	private QuestionGenerator generator;
	
	private TextView solvedCountView;
	private TextView elapsedTimeView;
	TextView         questionLeftView;
	TextView         questionRightView;
	TextView         operatorView;
	TextView         showQuestionView;
	TextView         userAnswerView;
	
	/**
	 * number keys 0 to 9
	 */
	private Button[]    digitButtons;
	private Button      clearButton;
	private ImageButton deleteButton;
	
	private ViewGroup   hintContainer;
	TextView            hintView;
	private ImageButton hintButton;
	
	private String      questionPrefix;
	private String      elapsedPrefix;
	
	/**
	 * builds the elapsed time and solved count texts.
	 * reused to reduce GC.
	 */
	private StringBuilder textBuilder = new StringBuilder();
	
	/**
	 * Log tag also used by the task and listener classes.
	 */
	static String TAG = "CalcTest";
	
	public GameScreen(Main main, ViewGroup root)
	{
		this.activity     = main;
		
		// prepare input box background drawable
		normalBackground  = (GradientDrawable) this.activity.getResources().getDrawable(R.drawable.number_display_normal);
		// Both casts throw ClassCastException if these drawables are not gradient shapes.
		correctBackground = (GradientDrawable) this.activity.getResources().getDrawable(R.drawable.number_display_correct);
		
		rootView = root;
		
		// Tasks are built once so that removeCallbacks, which matches by instance, can cancel them
		// later.
		handler       = new Handler();
		advanceTask   = new NextQuestionTask (this);
		timeoutTask   = new HideQuestionTask (this);
		timerTask     = new ElapsedTimerTask(this);
		
		questionPrefix   = activity.getString(R.string.question_count_prefix);
		elapsedPrefix    = activity.getString(R.string.elapsed_time_prefix);
		
		solvedCountView  = (TextView) root.findViewById(R.id.TVSolvedNum);
		elapsedTimeView  = (TextView) root.findViewById(R.id.TVElapsedTime);
		
		questionLeftView = (TextView) root.findViewById(R.id.TVQuestionLeft);
		questionRightView= (TextView) root.findViewById(R.id.TVQuestionRight);
		operatorView     = (TextView) root.findViewById(R.id.TVQuestionOperator);
		showQuestionView = (TextView) root.findViewById(R.id.TVShowQuestion);
		userAnswerView   = (TextView) root.findViewById(R.id.TVUserAnswer);
		
		digitButtons     = new Button[10];
		digitButtons[0] = (Button) root.findViewById(R.id.BTN0);
		digitButtons[1] = (Button) root.findViewById(R.id.BTN1);
		digitButtons[2] = (Button) root.findViewById(R.id.BTN2);
		digitButtons[3] = (Button) root.findViewById(R.id.BTN3);
		digitButtons[4] = (Button) root.findViewById(R.id.BTN4);
		digitButtons[5] = (Button) root.findViewById(R.id.BTN5);
		digitButtons[6] = (Button) root.findViewById(R.id.BTN6);
		digitButtons[7] = (Button) root.findViewById(R.id.BTN7);
		digitButtons[8] = (Button) root.findViewById(R.id.BTN8);
		digitButtons[9] = (Button) root.findViewById(R.id.BTN9);
		
		clearButton     = (Button) root.findViewById(R.id.BTNClear);
		deleteButton    = (ImageButton) root.findViewById(R.id.BTNDelete);
		
		hintContainer   = (ViewGroup) root.findViewById(R.id.VGHint);
		hintView        = (TextView) root.findViewById(R.id.TVCalcTestHint);
		hintButton      = (ImageButton) root.findViewById(R.id.BTNCalcTestHint);
		
		hintButton.setOnClickListener(new HintClickListener(this));
		
		userAnswer        = 0;
		expectedAnswer    = 0;
		
		// One listener instance serves all keypad buttons.
		KeypadClickListener keypad = new KeypadClickListener(this);
		
		for(int i = 0 ; i < 10 ; i++)
		{
			digitButtons[i].setOnClickListener(keypad);
		}
		deleteButton.setOnClickListener(keypad);
		clearButton.setOnClickListener(keypad);
		showQuestionView.setOnClickListener(new ShowQuestionClickListener(this));
	}
	
	/**
	 * initialize quiz. called after every start or restart screen.
	 */
	void startQuiz()
	{
		finished = false;
		questionsAsked = 0;
		// Uses totalQuestions, so a limit must be set before startQuiz for the "/total" part to
		// appear.
		updateSolvedCount(0);
		updateElapsedTime(0);
		
		questionLeftView.setVisibility(View.VISIBLE);
		questionRightView.setVisibility(View.VISIBLE);
		operatorView.setVisibility(View.VISIBLE);
		showQuestionView.setVisibility(View.INVISIBLE);
		
		// Raises questionsAsked to 1.
		showNextQuestion();
		
		// Taken after the first question is on screen, so setup time is not counted.
		startTime = System.currentTimeMillis();
		// The first tick comes after 100 ms; ElapsedTimerTask then reposts itself every 200 ms.
		handler.postDelayed(timerTask, 100);
	}
	
	void setQuestionLimit(int questionLimit) {
	    this.totalQuestions = questionLimit;
	}
	
	void updateElapsedTime(long mills)
	{
		textBuilder.delete(0, textBuilder.length());
		textBuilder.append(elapsedPrefix);

		textBuilder.append(" ");

		// Example: 125000 ms gives 125 s, so seconds is 5 and minutes is 2, shown as "02:05".
		// Hours are not shown, and minutes wrap modulo 60.
		long time = mills / 1000;
		int seconds = (int)(time % 60);
		int minutes = (int)((time / 60) % 60);

		if(minutes < 10)
		{
			textBuilder.append(0);                // add leading zero
		}
		textBuilder.append(minutes);
		textBuilder.append(":");

		if(seconds < 10)
		{
			textBuilder.append(0);
		}
		textBuilder.append(seconds);

		elapsedTimeView.setText(textBuilder.toString());
	}

	void applySetup(TimesTableSettings tableSettings)
	{
		// Takes the question source and count from the times-table settings and turns off the hide
		// timer.
		generator  = tableSettings.createGenerator();
		
		// hide the hint area
		hintContainer.setVisibility(View.GONE);

		hintButton.setVisibility(View.GONE);
		hintView.setVisibility(View.GONE);

		totalQuestions = tableSettings.getRangeSize(); 
		
		// times table has no timer.
		timeLimit = 0;
		// When a generator is set, showNextQuestion replaces this with the question's own operator
		// symbol.
		operatorView.setText("\u00D7");
	}

	void setQuestionGenerator(QuestionGenerator gen) {
	    this.generator = gen;
	}

	/**
	 * set (or re-set) game settings
	 */
	void applyCalcSettings(FreePracticeSettings settings)
	{
		generator  = settings.createGenerator();
		
		// hide the hint area
		hintContainer.setVisibility(View.GONE);
		
		hintButton.setVisibility(View.GONE);
		hintView.setVisibility(View.GONE);

		totalQuestions = settings.getQuestionCount(); 
		// In seconds; 0 turns off hiding questions.
		timeLimit = settings.getHideTimeSeconds();
	}
	
	void showNextQuestion()
	{
		// These defaults of 1 and 1 are shown only when no generator is set, paired with
		// expectedAnswer 2.
		int operand1 = 1;
		int operand2 = 1;

		// The previous answer must be cleared before the keypad starts building the next one.
		userAnswer = 0;
		questionLeftView.setVisibility(View.VISIBLE);
		questionRightView.setVisibility(View.VISIBLE);
		operatorView.setVisibility(View.VISIBLE);
		// Undoes the correct-answer background left from the previous question.
		userAnswerView.setBackgroundDrawable(normalBackground);
		userAnswerView.setText("");
		
		if(generator != null)
		{
			currentQuestion  = generator.generate();
			operand1         = currentQuestion.operand1;
			operand2         = currentQuestion.operand2;
			expectedAnswer   = currentQuestion.result;
			operatorView.setText(currentQuestion.operatorSymbol());

			if(currentQuestion.note == null)
			{
				/*
				 * no hint for this question
				 */
				hintContainer.setVisibility(View.GONE);
				hintButton.setVisibility(View.GONE);
				hintView.setVisibility(View.GONE);
			}
			else
			{
				/*
				 * show hint of current question 
				 */
				hintContainer.setVisibility(View.VISIBLE);
				hintButton.setVisibility(View.VISIBLE);
				hintView.setText(currentQuestion.note);
				// INVISIBLE rather than GONE, so the hint keeps its space but stays hidden until
				// HintClickListener reveals it.
				hintView.setVisibility(View.INVISIBLE);
			}
		}
		else
		{
			Log.e(TAG, "Question Generator is null");
			expectedAnswer   = 2;
			operatorView.setText("+");

			hintContainer.setVisibility(View.GONE);
			hintButton.setVisibility(View.GONE);
			hintView.setVisibility(View.GONE);
		}
		
		questionLeftView.setText(String.valueOf(operand1));
		questionRightView.setText(String.valueOf(operand2));
		if(timeLimit > 0)
		{
			// timeLimit is in seconds, so 5 posts the hide task after 5000 ms.
			handler.postDelayed(timeoutTask, 1000 * timeLimit);
		}
		// Counted after display, so KeypadClickListener's comparison with totalQuestions includes
		// the current question.
		questionsAsked++;
	}

	void setTimeLimit(int limit)
	{
		timeLimit = limit;
	}
	
	/**
	 * show solved count, followed by "/total" when a total is set
	 */
	void updateSolvedCount(int count)
	{
		textBuilder.delete(0, textBuilder.length());
		textBuilder.append(questionPrefix);
		textBuilder.append(" ");
		textBuilder.append(count);
		// Example: count 3 with totalQuestions 10 gives text ending "3/10"; with totalQuestions 0
		// it ends "3".
		if(totalQuestions > 0)
		{
			textBuilder.append("/");
			textBuilder.append(totalQuestions);
		}

		solvedCountView.setText(textBuilder.toString());
	}
}
