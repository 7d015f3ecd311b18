package com.pelveza.mentalmathfree;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.KeyEvent;
import android.widget.TextView;

import java.time.Duration;

/**
 * Drives Main as a user does: clicks, typed numbers and the looper's clock.
 */
final class Ui {
	static final int[] QUIZ_KEYS = { R.id.BTN0, R.id.BTN1, R.id.BTN2, R.id.BTN3, R.id.BTN4,
			R.id.BTN5, R.id.BTN6, R.id.BTN7, R.id.BTN8, R.id.BTN9 };
	static final int[] FLASH_KEYS = { R.id.BTNFlashCalc0, R.id.BTNFlashCalc1, R.id.BTNFlashCalc2,
			R.id.BTNFlashCalc3, R.id.BTNFlashCalc4, R.id.BTNFlashCalc5, R.id.BTNFlashCalc6,
			R.id.BTNFlashCalc7, R.id.BTNFlashCalc8, R.id.BTNFlashCalc9 };

	static void click(Main main, int id) {
		main.findViewById(id).performClick();
		idle();
	}

	static void back(Main main) {
		main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		idle();
	}

	static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	static void waitMs(long ms) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
	}

	static String text(Main main, int id) {
		return ((TextView) main.findViewById(id)).getText().toString();
	}

	/** Clicks the keys without running the looper between them. */
	static void type(Main main, String digits, int[] keys) {
		for (char c : digits.toCharArray())
			main.findViewById(keys[c - '0']).performClick();
	}

	/** Reads the shown question, types its answer and returns the two operands; idle() moves on. */
	static int[] answer(Main main) {
		int left = Integer.parseInt(text(main, R.id.TVQuestionLeft));
		int right = Integer.parseInt(text(main, R.id.TVQuestionRight));
		int result;
		switch (text(main, R.id.TVQuestionOperator)) {
		case "+": result = left + right; break;
		case "-": result = left - right; break;
		case "\u00D7": result = left * right; break;
		default: result = left / right; break;
		}
		type(main, String.valueOf(result), QUIZ_KEYS);
		return new int[] { left, right };
	}
}
