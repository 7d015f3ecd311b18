/*
 * Drives Main's practice screens under Robolectric: the times table settings (flipper child 1),
 * the free practice settings (child 3) and the quiz they both start (child 4). The tests check the
 * order of times table questions, settings that survive a destroyed activity, the question count,
 * operator and hiding options, the quiz's feedback and clock, the six-digit keypad, and that
 * generated questions keep operands in range and results whole and positive.
 */
package com.pelveza.mentalmathfree;

import static com.pelveza.mentalmathfree.Ui.*;
import static org.junit.Assert.*;

import android.view.View;
import android.widget.CheckBox;
import android.widget.NumberPicker;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.Spinner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Times table, free practice and the quiz screen, run from Main's home screen.
 */
@RunWith(RobolectricTestRunner.class)
public class PracticeTest {
	private static NumberPicker picker(Main main, int id) {
		return (NumberPicker) main.findViewById(id);
	}

	private static CheckBox box(Main main, int id) {
		return (CheckBox) main.findViewById(id);
	}

	@Test
	public void timesTableAsksTheRangeInEachOrderAndReturns() {
		Main main = Robolectric.setupActivity(Main.class);
		click(main, R.id.BTNTimesTable);
		assertEquals(1, main.rootFlipper.getDisplayedChild());
		for (int id : new int[] { R.id.NPTimesTableLeft, R.id.NPTimesTableRightLowerLimit, R.id.NPTimesTableRightUpperLimit }) {
			assertEquals(1, picker(main, id).getMinValue());
			assertEquals(99, picker(main, id).getMaxValue());
		}
		picker(main, R.id.NPTimesTableLeft).setValue(7);
		picker(main, R.id.NPTimesTableRightLowerLimit).setValue(6);
		// The upper limit is set below the lower one; the quiz still asks 3 through 6, four
		// questions with 7 on the left.
		picker(main, R.id.NPTimesTableRightUpperLimit).setValue(3);

		int[] orders = { R.id.RBTimesTableLowerToUpper, R.id.RBTimesTableUpperToLower, R.id.RBTimesTableRandom };
		for (int order : orders) {
			click(main, order);
			click(main, R.id.BTNTimesTablePracticeStart);
			assertEquals(4, main.rootFlipper.getDisplayedChild());
			assertEquals("Solved 0/4", text(main, R.id.TVSolvedNum));
			List<Integer> rights = new ArrayList<>();
			for (int i = 0; i < 4; i++) {
				int[] operands = answer(main);
				idle();
				assertEquals(7, operands[0]);
				rights.add(operands[1]);
			}
			// The toast comes after a short wait and must give the time with two decimals, e.g.
			// "Complete! 12.34 seconds".
			waitMs(200);
			assertTrue(ShadowToast.getTextOfLatestToast(), ShadowToast.getTextOfLatestToast().matches("Complete! \\d+\\.\\d\\d seconds"));
			assertEquals(1, main.rootFlipper.getDisplayedChild());
			if (order == R.id.RBTimesTableLowerToUpper) assertEquals(Arrays.asList(3, 4, 5, 6), rights);
			if (order == R.id.RBTimesTableUpperToLower) assertEquals(Arrays.asList(6, 5, 4, 3), rights);
			// Sorting checks that every order, random included, asks each of 3 to 6 exactly once.
			Collections.sort(rights);
			assertEquals(Arrays.asList(3, 4, 5, 6), rights);
		}
	}

	@Test
	public void settingsAreSavedOnPauseAndRestored() {
		// Times table and free practice settings are changed, then the activity is paused, stopped
		// and destroyed so a new Main must read them back.
		ActivityController<Main> controller = Robolectric.buildActivity(Main.class).setup();
		Main main = controller.get();
		click(main, R.id.BTNTimesTable);
		picker(main, R.id.NPTimesTableLeft).setValue(12);
		picker(main, R.id.NPTimesTableRightLowerLimit).setValue(2);
		picker(main, R.id.NPTimesTableRightUpperLimit).setValue(20);
		click(main, R.id.RBTimesTableUpperToLower);
		back(main);
		click(main, R.id.BTNFreePractice);
		((Spinner) main.findViewById(R.id.SPNumOfQuestions)).setSelection(2);
		click(main, R.id.RBHard);
		click(main, R.id.CBOperatorSub);
		click(main, R.id.CBHideQuestion);
		((SeekBar) main.findViewById(R.id.SBQuestionDisplayTime)).setProgress(7);
		controller.pause().stop().destroy();

		main = Robolectric.setupActivity(Main.class);
		click(main, R.id.BTNTimesTable);
		assertEquals(12, picker(main, R.id.NPTimesTableLeft).getValue());
		assertEquals(2, picker(main, R.id.NPTimesTableRightLowerLimit).getValue());
		assertEquals(20, picker(main, R.id.NPTimesTableRightUpperLimit).getValue());
		assertEquals(R.id.RBTimesTableUpperToLower, ((RadioGroup) main.findViewById(R.id.RGTimesTableQuestionOrder)).getCheckedRadioButtonId());
		back(main);
		click(main, R.id.BTNFreePractice);
		assertEquals(2, ((Spinner) main.findViewById(R.id.SPNumOfQuestions)).getSelectedItemPosition());
		assertEquals(R.id.RBHard, ((RadioGroup) main.findViewById(R.id.RGDifficulty)).getCheckedRadioButtonId());
		assertFalse(box(main, R.id.CBOperatorSub).isChecked());
		// Only subtraction was toggled, so addition keeps its default checked state.
		assertTrue(box(main, R.id.CBOperatorAdd).isChecked());
		assertTrue(box(main, R.id.CBHideQuestion).isChecked());
		// The seek bar is enabled because hiding was restored as checked.
		assertTrue(main.findViewById(R.id.SBQuestionDisplayTime).isEnabled());
		// Progress 7 shows as 8 s, one more than the progress.
		assertEquals("Hide the question after 8 s", box(main, R.id.CBHideQuestion).getText().toString());
	}

	@Test
	public void freePracticeCountsOperatorsAndHiding() {
		Main main = Robolectric.setupActivity(Main.class);
		click(main, R.id.BTNFreePractice);
		assertEquals(3, main.rootFlipper.getDisplayedChild());
		Spinner spinner = (Spinner) main.findViewById(R.id.SPNumOfQuestions);
		// Spinner positions 0 to 3 mean 5, 10, 20 and endless; the endless note is visible only
		// for position 3, and the solved line then has no total.
		String[] items = { "5", "10", "20", "\u221E" };
		String[] counts = { "Solved 0/5", "Solved 0/10", "Solved 0/20", "Solved 0" };
		for (int position = 0; position < 4; position++) {
			spinner.setSelection(position);
			idle();
			assertEquals(items[position], spinner.getSelectedItem().toString());
			assertEquals(position == 3 ? View.VISIBLE : View.INVISIBLE, main.findViewById(R.id.TVEndlessNotation).getVisibility());
			click(main, R.id.BTNTestStart);
			assertEquals(counts[position], text(main, R.id.TVSolvedNum));
			back(main);
		}
		// Endless: a correct answer counts without a total and the next question follows.
		click(main, R.id.BTNTestStart);
		answer(main);
		idle();
		assertEquals("Solved 1", text(main, R.id.TVSolvedNum));
		// After one correct answer in endless mode the next question is already asked, so two have
		// been asked.
		assertEquals(2, main.calcTestPanel.questionsAsked);
		back(main);

		// All four operators start checked, so toggling each leaves none and the start is refused
		// with a toast.
		for (int id : new int[] { R.id.CBOperatorAdd, R.id.CBOperatorSub, R.id.CBOperatorMul, R.id.CBOperatorDiv })
			click(main, id);
		click(main, R.id.BTNTestStart);
		assertEquals("Check at least one operator.", ShadowToast.getTextOfLatestToast());
		assertEquals(3, main.rootFlipper.getDisplayedChild());

		// Only division is checked again, so every question shows ÷.
		click(main, R.id.CBOperatorDiv);
		SeekBar seconds = (SeekBar) main.findViewById(R.id.SBQuestionDisplayTime);
		// The seek bar is disabled until hiding is checked.
		assertFalse(seconds.isEnabled());
		click(main, R.id.CBHideQuestion);
		assertTrue(seconds.isEnabled());
		seconds.setProgress(2);
		// Progress 2 gives 3 s by the same plus-one rule.
		assertEquals("Hide the question after 3 s", box(main, R.id.CBHideQuestion).getText().toString());
		click(main, R.id.BTNTestStart);
		assertEquals("\u00F7", text(main, R.id.TVQuestionOperator));
		// With 3 s the left operand is still shown at 2900 ms and hidden at 3000, when the
		// show-question view appears.
		waitMs(2900);
		assertEquals(View.VISIBLE, main.findViewById(R.id.TVQuestionLeft).getVisibility());
		waitMs(100);
		assertEquals(View.INVISIBLE, main.findViewById(R.id.TVQuestionLeft).getVisibility());
		assertEquals(View.VISIBLE, main.findViewById(R.id.TVShowQuestion).getVisibility());
		waitMs(2000);
		// Tapping it shows the question again and restarts the 3 s timer, checked here on the
		// right operand.
		click(main, R.id.TVShowQuestion);
		assertEquals(View.VISIBLE, main.findViewById(R.id.TVQuestionLeft).getVisibility());
		waitMs(2900);
		assertEquals(View.VISIBLE, main.findViewById(R.id.TVQuestionRight).getVisibility());
		waitMs(100);
		assertEquals(View.INVISIBLE, main.findViewById(R.id.TVQuestionRight).getVisibility());
	}

	@Test
	public void quizShowsCorrectAnswerCountTimeAndGoesBack() throws InterruptedException {
		Main main = Robolectric.setupActivity(Main.class);
		click(main, R.id.BTNFreePractice);
		click(main, R.id.BTNTestStart);
		assertEquals(4, main.rootFlipper.getDisplayedChild());
		assertEquals("Time 00:00", text(main, R.id.TVElapsedTime));
		answer(main);
		GameScreen screen = main.calcTestPanel;
		// A correct answer sets the answer view's background to correctBackground; after idle the
		// view is cleared, the background changed and question 2 asked.
		assertSame(screen.correctBackground, main.findViewById(R.id.TVUserAnswer).getBackground());
		assertEquals("Solved 1/5", text(main, R.id.TVSolvedNum));
		idle();
		assertEquals("", text(main, R.id.TVUserAnswer));
		assertNotSame(screen.correctBackground, main.findViewById(R.id.TVUserAnswer).getBackground());
		assertEquals(2, screen.questionsAsked);
		Thread.sleep(1000); // the quiz clock reads the wall clock
		// After a real second the short wait lets the clock redraw to 00:01.
		waitMs(200);
		assertEquals("Time 00:01", text(main, R.id.TVElapsedTime));
		back(main);
		// Back from the quiz returns to the free practice settings that started it.
		assertEquals(3, main.rootFlipper.getDisplayedChild());
	}

	@Test
	public void keypadCapsAtSixDigitsDeletesAndClears() {
		Main main = Robolectric.setupActivity(Main.class);
		click(main, R.id.BTNTimesTable);
		// With every picker at 99 the only question is 99 × 99 = 9801.
		for (int id : new int[] { R.id.NPTimesTableLeft, R.id.NPTimesTableRightLowerLimit, R.id.NPTimesTableRightUpperLimit })
			picker(main, id).setValue(99);
		click(main, R.id.BTNTimesTablePracticeStart);
		type(main, "1234567", QUIZ_KEYS);
		// The seventh digit is dropped.
		assertEquals("123456", text(main, R.id.TVUserAnswer));
		click(main, R.id.BTNDelete);
		assertEquals("12345", text(main, R.id.TVUserAnswer));
		for (int i = 0; i < 5; i++) click(main, R.id.BTNDelete);
		assertEquals("", text(main, R.id.TVUserAnswer));
		type(main, "98", QUIZ_KEYS);
		click(main, R.id.BTNClear);
		assertEquals("", text(main, R.id.TVUserAnswer));
		type(main, "9801", QUIZ_KEYS);
		// Typing the right answer completes it without a submit key, giving Solved 1/1.
		assertEquals("Solved 1/1", text(main, R.id.TVSolvedNum));
	}

	@Test
	public void randomQuestionsFollowDifficultyNeverNegativeAndDivideWhole() {
		Main main = Robolectric.setupActivity(Main.class);
		click(main, R.id.BTNFreePractice);
		// Unchecking CBOperatorMul leaves operators 0, 1 and 3, the only codes the loop accepts.
		click(main, R.id.CBOperatorMul);
		for (int difficulty : new int[] { R.id.RBEasy, R.id.RBNormal, R.id.RBHard }) {
			click(main, difficulty);
			QuestionGenerator generator = main.freePractice.createGenerator();
			// 2000 draws per difficulty check the ranges: on easy, operator 0 keeps both operands
			// in 1 to 15; operator 1 leaves a result of at least 1; operator 3 divides with no
			// remainder and a result of at least 1.
			for (int i = 0; i < 2000; i++) {
				CalcQuestion q = generator.generate();
				assertTrue(q.operator == 0 || q.operator == 1 || q.operator == 3);
				if (q.operator == 0 && difficulty == R.id.RBEasy)
					assertTrue(q.operand1 >= 1 && q.operand1 <= 15 && q.operand2 >= 1 && q.operand2 <= 15);
				if (q.operator == 1) assertTrue(q.operand1 + "-" + q.operand2, q.result >= 1);
				if (q.operator == 3) {
					assertEquals(q.operand1 + "/" + q.operand2, 0, q.operand1 % q.operand2);
					assertTrue(q.result >= 1);
				}
			}
		}
	}
}
