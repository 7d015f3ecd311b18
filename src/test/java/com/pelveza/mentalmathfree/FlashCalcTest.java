/*
 * Drives the flash calc settings screen (flipper child 5) and its round screen (child 6) through
 * Main under Robolectric, using the Ui helpers to click, type and let time pass. Each test starts
 * with a fresh score helper, then checks the flashed numbers, the streak messages, the best score
 * kept per combination of count, digits, delay and negatives, the restored choices and the keypad.
 */
package com.pelveza.mentalmathfree;

import static com.pelveza.mentalmathfree.Ui.*;
import static org.junit.Assert.*;

import android.graphics.Color;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RadioGroup;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.util.Arrays;

/**
 * Flash calc settings and rounds, run from Main's home screen.
 */
@RunWith(RobolectricTestRunner.class)
public class FlashCalcTest {
	/** The helper is a process-wide singleton; each test's app gets a fresh one, as a new process would. */
	@Before
	public void newProcess() throws ReflectiveOperationException {
		// The field is static, so set takes a null receiver; without this, scores saved in one
		// test would still be in the helper the next test reads.
		Field instance = ScoreDatabaseHelper.class.getDeclaredField("instance");
		instance.setAccessible(true);
		instance.set(null, null);
	}

	/**
	 * Starts a fully resumed Main and opens the settings screen, whose controls hold whatever
	 * restorePreferences read back.
	 */
	private static Main openSettings() {
		Main main = Robolectric.setupActivity(Main.class);
		click(main, R.id.BTNFlashCalc);
		return main;
	}

	/** Runs the flashes of one round and returns the numbers shown; the answer keypad is up after. */
	private static int[] watchRound(Main main, int count, int displayMs) {
		TextView number = (TextView) main.findViewById(R.id.TVFlashCalcNumber);
		int[] shown = new int[count];
		for (int i = 0; i < count; i++) {
			assertEquals(View.VISIBLE, number.getVisibility());
			shown[i] = Integer.parseInt(number.getText().toString());
			assertEquals(shown[i] < 0 ? Color.RED : number.getTextColors().getDefaultColor(), number.getCurrentTextColor());
			waitMs(displayMs);
			assertEquals(View.INVISIBLE, number.getVisibility());
			// The gap between flashes is a fifth of the display time, e.g. 1250 ms gives 250 and
			// 600 gives 120.
			waitMs(displayMs / 5);
		}
		assertEquals(View.VISIBLE, main.findViewById(R.id.VGFlashCalcAnswerInput).getVisibility());
		return shown;
	}

	private static void submit(Main main, int answer) {
		type(main, String.valueOf(answer), FLASH_KEYS);
		click(main, R.id.BTNFlashCalcSubmitAnswer);
	}

	@Test
	public void roundFlashesNumbersAndChecksTheSum() {
		Main main = openSettings();
		assertEquals(5, main.rootFlipper.getDisplayedChild());
		assertEquals("0", text(main, R.id.TVFlashCalcBestScore));
		// 3 questions, 1 digit and fast map to the combination (3, 1, 600, false) in
		// FlashCalcSettings.
		click(main, R.id.RBNumOfNum3);
		click(main, R.id.RBOnes);
		click(main, R.id.RBSpeedFast);
		click(main, R.id.BTNFlashCalcStart);
		assertEquals(6, main.rootFlipper.getDisplayedChild());

		int sum = Arrays.stream(watchRound(main, 3, 600)).sum();
		submit(main, sum);
		assertEquals("Correct!", text(main, R.id.TVFlashCalcAnswerResult));
		assertEquals("1 in a row: your best!", text(main, R.id.TVFlashCalcSuccessCount));

		click(main, R.id.BTNFlashCalcOneMore);
		sum = Arrays.stream(watchRound(main, 3, 600)).sum();
		// One more than the sum is always a wrong answer, which ends the streak and shows the
		// right sum.
		submit(main, sum + 1);
		assertEquals("Wrong.\nThe answer was " + sum + ".", text(main, R.id.TVFlashCalcAnswerResult));
		String quote = text(main, R.id.TVFlashCalcQuote);
		String[] people = main.getResources().getStringArray(R.array.quote_failure_person);
		// The failure quote must end with a blank line and one of the names in
		// quote_failure_person.
		assertTrue(quote, Arrays.stream(people).anyMatch(p -> quote.endsWith("\n\n" + p)));

		click(main, R.id.BTNFlashCalcReturnToSetting);
		assertEquals(5, main.rootFlipper.getDisplayedChild());
		// The one-round streak became the best score for this combination.
		assertEquals("1", text(main, R.id.TVFlashCalcBestScore));
	}

	@Test
	public void streakCountsToTheBestAndResetsOnAMiss() {
		// The defaults 5 questions, 2 digits, 1250 ms and no negatives get a best of 2 before the
		// settings screen is built, so it shows 2.
		ScoreDatabaseHelper.getInstance(Robolectric.setupActivity(Main.class)).saveBestScore(5, 2, 1250, false, 2);
		Main main = openSettings();
		assertEquals("2", text(main, R.id.TVFlashCalcBestScore));
		click(main, R.id.BTNFlashCalcStart);
		submit(main, Arrays.stream(watchRound(main, 5, 1250)).sum());
		assertEquals("1 in a row, 1 more to your best.", text(main, R.id.TVFlashCalcSuccessCount));
		click(main, R.id.BTNFlashCalcOneMore);
		submit(main, Arrays.stream(watchRound(main, 5, 1250)).sum() + 1);
		// A miss keeps the streak line shown rather than hiding it.
		assertEquals(View.VISIBLE, main.findViewById(R.id.TVFlashCalcSuccessCount).getVisibility());
		click(main, R.id.BTNFlashCalcOneMore);
		submit(main, Arrays.stream(watchRound(main, 5, 1250)).sum());
		// After the miss the streak starts again at 1 against the same best of 2.
		assertEquals("1 in a row, 1 more to your best.", text(main, R.id.TVFlashCalcSuccessCount));
		back(main);
		assertEquals(5, main.rootFlipper.getDisplayedChild());
		// Back goes from the round to settings, and the best stays 2 because no streak passed it.
		assertEquals("2", text(main, R.id.TVFlashCalcBestScore));
	}

	@Test
	public void recordSetOnAMissCountsInTheNextRound() {
		// Two correct rounds raise the best from 0 to 2, then a miss ends the streak; the next
		// correct round must be measured against that 2, so one more is still needed.
		Main main = openSettings();
		click(main, R.id.BTNFlashCalcStart);
		for (int round = 0; round < 2; round++) {
			submit(main, Arrays.stream(watchRound(main, 5, 1250)).sum());
			click(main, R.id.BTNFlashCalcOneMore);
		}
		submit(main, Arrays.stream(watchRound(main, 5, 1250)).sum() + 1);
		click(main, R.id.BTNFlashCalcOneMore);
		submit(main, Arrays.stream(watchRound(main, 5, 1250)).sum());
		assertEquals("1 in a row, 1 more to your best.", text(main, R.id.TVFlashCalcSuccessCount));
	}

	@Test
	public void negativeNumbersShowRedAndKeepTheSumAboveZero() {
		Main main = openSettings();
		click(main, R.id.RBNumOfNum15);
		click(main, R.id.RBThousands);
		click(main, R.id.RBSpeedFast);
		click(main, R.id.CBFlashCalcIncludeNegative);
		click(main, R.id.BTNFlashCalcStart);
		// Over 75 numbers in five rounds at least one must be negative; each number must have four
		// digits and the running sum must stay above zero after every number.
		boolean negative = false;
		for (int round = 0; round < 5; round++) {
			int sum = 0;
			for (int n : watchRound(main, 15, 600)) {
				assertTrue(Math.abs(n) >= 1000 && Math.abs(n) <= 9999);
				sum += n;
				assertTrue(sum > 0);
				negative |= n < 0;
			}
			submit(main, sum);
			click(main, R.id.BTNFlashCalcOneMore);
		}
		assertTrue(negative);
	}

	@Test
	public void bestScoreFollowsEachChoiceAndChoicesAreRestored() {
		// A controller keeps the first activity so it can be destroyed before a second Main reads
		// the saved choices.
		ActivityController<Main> controller = Robolectric.buildActivity(Main.class).setup();
		Main main = controller.get();
		// Seeds 4 for 10 questions, hundreds (3 digits), slow (2500 ms) and negatives, the
		// combination the four clicks below build one at a time.
		ScoreDatabaseHelper.getInstance(main).saveBestScore(10, 3, 2500, true, 4);
		click(main, R.id.BTNFlashCalc);
		int[] choices = { R.id.RBNumOfNum10, R.id.RBHundreds, R.id.RBSpeedSlow, R.id.CBFlashCalcIncludeNegative };
		for (int choice : choices) {
			// Until the last click at most three of the four values match, so the shown best stays
			// 0.
			assertEquals("0", text(main, R.id.TVFlashCalcBestScore));
			click(main, choice);
		}
		assertEquals("4", text(main, R.id.TVFlashCalcBestScore));
		controller.pause().stop().destroy();

		main = openSettings();
		assertEquals("4", text(main, R.id.TVFlashCalcBestScore));
		assertEquals(R.id.RBNumOfNum10, ((RadioGroup) main.findViewById(R.id.RGFlashCalcNumberOfQuestion)).getCheckedRadioButtonId());
		assertEquals(R.id.RBHundreds, ((RadioGroup) main.findViewById(R.id.RGFlashCalcDigitNumber)).getCheckedRadioButtonId());
		assertEquals(R.id.RBSpeedSlow, ((RadioGroup) main.findViewById(R.id.RGFlashCalcSpeed)).getCheckedRadioButtonId());
		assertTrue(((CheckBox) main.findViewById(R.id.CBFlashCalcIncludeNegative)).isChecked());
		click(main, R.id.RBSpeedFast);
		// Fast changes the delay to 600, a combination with no record.
		assertEquals("0", text(main, R.id.TVFlashCalcBestScore));
	}

	@Test
	public void bestScoreIsKeptPerCombinationOnlyWhenHigher() {
		ScoreDatabaseHelper scores = ScoreDatabaseHelper.getInstance(Robolectric.setupActivity(Main.class));
		scores.saveBestScore(3, 1, 600, false, 5);
		scores.saveBestScore(3, 1, 600, false, 3);
		assertEquals(5, scores.getBestScore(3, 1, 600, false));
		assertEquals(0, scores.getBestScore(3, 1, 600, true));
		scores.saveBestScore(3, 1, 600, false, 7);
		assertEquals(7, scores.getBestScore(3, 1, 600, false));
	}

	@Test
	public void flashKeypadCapsAtSixDigitsDeletesAndClears() {
		Main main = openSettings();
		click(main, R.id.BTNFlashCalcStart);
		watchRound(main, 5, 1250);
		type(main, "1234567", FLASH_KEYS);
		assertEquals("123456", text(main, R.id.TVFlashCalcUserAnswer));
		for (int i = 0; i < 6; i++) click(main, R.id.BTNFlashCalcDelete);
		assertEquals("", text(main, R.id.TVFlashCalcUserAnswer));
		type(main, "42", FLASH_KEYS);
		click(main, R.id.BTNFlashCalcClear);
		assertEquals("", text(main, R.id.TVFlashCalcUserAnswer));
		// Clear also resets the numeric answer field to 0.
		assertEquals(0, main.flashCalcTest.typedAnswer);
	}
}
