/*
 * Launches Main through Robolectric's full activity lifecycle and checks the first screen. The
 * root flipper must show child 0, the title screen, with no dialog open and the four home buttons
 * labelled as expected.
 */
package com.pelveza.mentalmathfree;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.widget.Button;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * Starts Main as the launcher does and shows its home screen; the README's start command.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
	@Test
	public void startShowsHomeScreen() {
		Main main = Robolectric.setupActivity(Main.class);

		assertEquals(0, main.rootFlipper.getDisplayedChild());
		assertEquals(R.id.VGTitle, main.rootFlipper.getCurrentView().getId());
		assertEquals("Mental Math", main.getTitle().toString());
		// Any dialog raised during start-up would cover the home screen, so the latest dialog must
		// be null.
		assertNull(ShadowDialog.getLatestDialog());
		// One line is built from the title and each button label in a fixed order, so a single
		// assertion shows every label and the line can be printed.
		StringBuilder shown = new StringBuilder(main.getTitle() + ":");
		for (int id : new int[] { R.id.BTNTimesTable, R.id.BTNTechniques, R.id.BTNFreePractice, R.id.BTNFlashCalc })
			shown.append(" [").append(((Button) main.findViewById(id)).getText()).append("]");
		assertEquals("Mental Math: [Times table] [Techniques] [Free practice] [Flash calc]", shown.toString());
		System.out.println(shown);
	}
}
