/*
 * Exercises the techniques panel of Main under Robolectric: opening it from home, reading list
 * rows, opening explanations, running a practice round and checking the use count behind each
 * row's medal and progress text. ListView only lays out visible rows, so the row helpers scroll to
 * a position before reading or clicking it. One test starts a second Main to show the count is
 * read back. Others set counts on the adapter or call each technique's generator directly.
 */
package com.pelveza.mentalmathfree;

import static com.pelveza.mentalmathfree.Ui.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Techniques: the list, each explanation, practice and the use count, run from Main.
 */
@RunWith(RobolectricTestRunner.class)
public class TechniqueTest {
	/**
	 * Position of the "× 99" row; the first test asserts its title, so a reordered list fails
	 * there.
	 */
	private static final int X99 = 4;

	private static View row(ListView list, int position) {
		list.setSelection(position);
		idle();
		// getChildAt counts from the first visible row, so the adapter position is shifted by
		// getFirstVisiblePosition after setSelection scrolls and idle() lets layout run.
		return list.getChildAt(position - list.getFirstVisiblePosition());
	}

	private static String rowText(ListView list, int position, int id) {
		return ((TextView) row(list, position).findViewById(id)).getText().toString();
	}

	private static void tapRow(ListView list, int position) {
		list.performItemClick(row(list, position), position, position);
		idle();
	}

	@Test
	public void practiceAddsOneUseThatTheListShowsAfterRestart() {
		Main main = Robolectric.setupActivity(Main.class);
		click(main, R.id.BTNTechniques);
		// Child 2 of the root flipper is the techniques panel, and it lists ten techniques.
		assertEquals(2, main.rootFlipper.getDisplayedChild());
		ListView list = (ListView) main.findViewById(R.id.TLVTechniques);
		assertEquals(10, list.getCount());
		assertEquals("× 99", rowText(list, X99, R.id.TVTechniqueItemTitle));
		assertEquals("47 × 99 = 4700 - 47", rowText(list, X99, R.id.TVTechniqueItemExample));
		// Progress text is the use count, a newline, then "Next." with the uses still needed; with
		// no uses that is 0 and 1.
		assertEquals("0\nNext.1", rowText(list, X99, R.id.TVTechniqueItemProgress));

		tapRow(list, X99);
		assertEquals("× 99", text(main, R.id.TVTechniqueExplanationTitle));
		click(main, R.id.BTNTechniquePractice);
		// Practice moves to child 4, a round of five questions.
		assertEquals(4, main.rootFlipper.getDisplayedChild());
		assertEquals("Solved 0/5", text(main, R.id.TVSolvedNum));
		assertEquals(View.INVISIBLE, main.findViewById(R.id.TVCalcTestHint).getVisibility());
		click(main, R.id.BTNCalcTestHint);
		assertEquals(View.VISIBLE, main.findViewById(R.id.TVCalcTestHint).getVisibility());
		String left = text(main, R.id.TVQuestionLeft);
		// The hint rewrites 99 as 100 - 1; for a left operand of 47 it reads "47 × (100 - 1)" then
		// "= 4700 - 47".
		assertEquals(left + " × (100 - 1)\n= " + left + "00 - " + left, text(main, R.id.TVCalcTestHint));
		// answer() types without running the looper, so idle() lets each next question appear.
		for (int i = 0; i < 5; i++) {
			answer(main);
			idle();
		}
		// The panel is back at child 2 only after the clock moves on, here by 200 ms.
		waitMs(200);
		assertEquals(2, main.rootFlipper.getDisplayedChild());
		back(main);
		// One use gives 1 and Next.4, four more to the next medal, with the copper medal shown.
		assertEquals("1\nNext.4", rowText(list, X99, R.id.TVTechniqueItemProgress));
		ImageView medal = (ImageView) row(list, X99).findViewById(R.id.IVTechniqueItemMastery);
		assertEquals(R.drawable.copper_medal, shadowOf(medal.getDrawable()).getCreatedFromResId());

		// A new Main must still show the single use.
		main = Robolectric.setupActivity(Main.class);
		click(main, R.id.BTNTechniques);
		list = (ListView) main.findViewById(R.id.TLVTechniques);
		assertEquals("1\nNext.4", rowText(list, X99, R.id.TVTechniqueItemProgress));
	}

	@Test
	public void everyExplanationShowsThreeWorkedExamplesThatAddUp() {
		Main main = Robolectric.setupActivity(Main.class);
		click(main, R.id.BTNTechniques);
		ListView list = (ListView) main.findViewById(R.id.TLVTechniques);
		int[][] shown = { { R.id.TVTechniqueExplanationExample0, R.id.TVTechniqueExplanationBody0 },
				{ R.id.TVTechniqueExplanationExample1, R.id.TVTechniqueExplanationBody1 },
				{ R.id.TVTechniqueExplanationExample2, R.id.TVTechniqueExplanationBody2 } };
		for (int position = 0; position < 10; position++) {
			String title = rowText(list, position, R.id.TVTechniqueItemTitle);
			tapRow(list, position);
			assertEquals(title, text(main, R.id.TVTechniqueExplanationTitle));
			assertFalse(text(main, R.id.TVTechniqueExplanationText).isEmpty());
			for (int[] example : shown) {
				// Each worked example is an expression, and every "="-separated step of its body
				// must equal it within 1e-9, e.g. 47 × 99 and 4700 - 47 both give 4653.
				double value = Arithmetic.eval(text(main, example[0]));
				for (String step : text(main, example[1]).split("="))
					assertEquals(title + ": " + step, value, Arithmetic.eval(step), 1e-9);
			}
			back(main);
			// Back from an explanation must return to the list rather than leave the panel; a
			// further back then reaches child 0.
			assertTrue(main.techniquePanel.isShowingList());
		}
		back(main);
		assertEquals(0, main.rootFlipper.getDisplayedChild());
	}

	@Test
	public void medalAndProgressFollowTheUseCount() {
		Main main = Robolectric.setupActivity(Main.class);
		click(main, R.id.BTNTechniques);
		TechniqueListAdapter adapter = main.techniquePanel.listView.adapter;
		// Thresholds at 1, 5 and 15: 4 uses read Next.1 toward silver at 5, 14 read Next.1 toward
		// gold at 15, and 15 reads Master.
		Object[][] levels = { { 0, R.drawable.lv0, "0\nNext.1" }, { 1, R.drawable.copper_medal, "1\nNext.4" },
				{ 4, R.drawable.copper_medal, "4\nNext.1" }, { 5, R.drawable.silver_medal, "5\nNext.10" },
				{ 14, R.drawable.silver_medal, "14\nNext.1" }, { 15, R.drawable.gold_medal, "15\nMaster" } };
		for (Object[] level : levels) {
			adapter.getItem(0).useCount = (Integer) level[0];
			// The count is set on the first item and a row built with no recycled view, so no
			// practice round is needed.
			View view = adapter.getView(0, null, main.techniquePanel.listView);
			ImageView medal = (ImageView) view.findViewById(R.id.IVTechniqueItemMastery);
			assertEquals(level[1], shadowOf(medal.getDrawable()).getCreatedFromResId());
			assertEquals(level[2], ((TextView) view.findViewById(R.id.TVTechniqueItemProgress)).getText().toString());
		}
	}

	@Test
	public void generatorNotesWorkOutTheirQuestion() {
		Main main = Robolectric.setupActivity(Main.class);
		click(main, R.id.BTNTechniques);
		TechniqueListAdapter adapter = main.techniquePanel.listView.adapter;
		for (int i = 0; i < adapter.getCount(); i++) {
			for (int n = 0; n < 300; n++) {
				CalcQuestion q = adapter.getItem(i).generator.generate();
				// For operator 3, operand1 must be a multiple of operand2.
				assertTrue(q.operator != 3 || q.operand1 % q.operand2 == 0);
				if (q.note == null) continue;
				// Note lines with letters are skipped as prose; each other line, minus a leading
				// "= ", must evaluate to the result.
				for (String line : q.note.split("\n"))
					if (!line.matches(".*[A-Za-z].*"))
						assertEquals(q.note, q.result, Arithmetic.eval(line.replaceFirst("^= ", "")), 1e-9);
			}
		}
	}
}
