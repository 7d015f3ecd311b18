/*
 * Runs Main under Robolectric and checks its menu dialogs and other-apps intent, the
 * non-cancelable dialog shown when INTERNET is not requested, and the ad banner: space reserved
 * before it loads, refresh and retry timing, day-long hiding after a click kept under
 * PK_LAST_AD_CLICK, and its lifecycle calls. It also checks that Back steps one screen up.
 */
package com.pelveza.mentalmathfree;

import static com.pelveza.mentalmathfree.Ui.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.google.android.gms.ads.f;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/**
 * Main's menu, its missing-permission guard, its ads and Back.
 */
@RunWith(RobolectricTestRunner.class)
public class MainTest {
	/**
	 * 24 × 60 × 60 × 1000 milliseconds.
	 */
	private static final long DAY = 86400000L;

	/** Listens to the ad view through Main's own listener, counting the ads that load. */
	private static MainAdListener countLoads(Main main, int[] loads) {
		// The override counts and then calls super, so Main's own handling still runs; the
		// one-element array lets the anonymous class change the count.
		MainAdListener listener = new MainAdListener(main) {
			@Override
			public void d() {
				loads[0]++;
				super.d();
			}
		};
		main.adView.setAdListener(listener);
		return listener;
	}

	@Test
	public void menuOpensTheTwoDialogsAndOtherApps() {
		Main main = Robolectric.setupActivity(Main.class);
		shadowOf(main).clickMenuItem(R.id.MenuAboutAds);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());
		assertEquals(main.getString(R.string.how_to_remove_ads_text), shadowOf(dialog).getMessage().toString());
		dialog.dismiss();

		shadowOf(main).clickMenuItem(R.id.MenuAbout);
		dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());
		assertEquals(main.getString(R.string.about), shadowOf(dialog).getTitle().toString());
		// The about text sits in a ScrollView and must carry URL spans and LinkMovementMethod so
		// its links respond to taps.
		TextView about = (TextView) ((ScrollView) shadowOf(dialog).getView()).getChildAt(0);
		assertTrue(about.getUrls().length > 0);
		assertTrue(about.getMovementMethod() instanceof LinkMovementMethod);
		dialog.dismiss();

		shadowOf(main).clickMenuItem(R.id.MenuOtherApps);
		Intent intent = shadowOf(main).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals("market://search?q=pub:pelveza", intent.getDataString());
	}

	@Test
	public void withoutInternetADialogThatCannotBeCancelledFinishes() {
		// As if the manifest did not ask for INTERNET.
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
				.getInternalMutablePackageInfo("com.pelveza.mentalmathfree").requestedPermissions = new String[0];
		// Setup comes after the package info is changed, since the toast and dialog are expected
		// straight after it.
		Main main = Robolectric.setupActivity(Main.class);
		assertEquals(main.getString(R.string.dont_have_permission), ShadowToast.getTextOfLatestToast());
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());
		assertFalse(shadowOf(dialog).isCancelable());
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// The positive button finishes Main; idle lets queued work run before isFinishing is
		// checked.
		idle();
		assertTrue(main.isFinishing());
	}

	@Test
	public void adLoadsUnderTheBannerRefreshesAndAClickHidesAdsForADay() {
		ActivityController<Main> controller = Robolectric.buildActivity(Main.class).setup();
		Main main = controller.get();
		// 50 dp in pixels, e.g. 50 at density 1.0 or 100 at 2.0; the donate text and the flipper's
		// bottom padding reserve that space before any ad exists.
		int banner = (int) (50 * main.getResources().getDisplayMetrics().density);
		assertEquals(main.getString(R.string.donate_text_msg), main.donateText.getText().toString());
		assertEquals(banner, main.donateText.getLayoutParams().height);
		assertEquals(banner, main.rootFlipper.getPaddingBottom());
		int[] loads = { 0 };
		countLoads(main, loads);
		// The ad view is not attached yet; it joins superRoot after 1000 ms and, once laid out,
		// its own height replaces the reserved 50 dp.
		assertNull(main.adView.getParent());
		waitMs(1000);
		assertSame(main.superRoot, main.adView.getParent());
		waitMs(100);
		assertTrue(main.adView.getHeight() > 0);
		assertEquals(main.adView.getHeight(), main.donateText.getLayoutParams().height);
		assertEquals(main.adView.getHeight(), main.rootFlipper.getPaddingBottom());
		// By 18000 ms after setup one load has been counted, and 18000 ms later a second.
		waitMs(16900);
		assertEquals(1, loads[0]);
		waitMs(18000);
		assertEquals(2, loads[0]);

		// Clicking the ad hides it and the donate text, drops the padding to 0 and stops the
		// refresh, so no load is counted over the next 18 s.
		main.adView.performClick();
		assertEquals(View.GONE, main.adView.getVisibility());
		assertEquals(View.GONE, main.donateText.getVisibility());
		assertEquals(0, main.rootFlipper.getPaddingBottom());
		waitMs(18000);
		assertEquals(2, loads[0]);
		controller.pause().stop().destroy();

		// A new Main within the day creates no ad view or donate text, leaving superRoot with one
		// child.
		main = Robolectric.setupActivity(Main.class);
		assertNull(main.adView);
		assertNull(main.donateText);
		assertEquals(1, main.superRoot.getChildCount());
	}

	@Test
	public void adsComeBackADayAfterTheClick() {
		// A click stored one day and one minute ago has expired; commit writes it before Main
		// reads it.
		PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
				.putLong("PK_LAST_AD_CLICK", System.currentTimeMillis() - DAY - 60000).commit();
		Main main = Robolectric.setupActivity(Main.class);
		assertNotNull(main.adView);
		waitMs(1000);
		assertSame(main.superRoot, main.adView.getParent());
	}

	@Test
	public void failedLoadIsRetriedOnlyWhileResumed() {
		ActivityController<Main> controller = Robolectric.buildActivity(Main.class).setup();
		Main main = controller.get();
		int[] loads = { 0 };
		MainAdListener listener = countLoads(main, loads);
		// Dropping the scheduled refresh leaves only the retry to count.
		main.handler.removeCallbacks(main.adRefresher);
		listener.onAdFailedToLoad(0);
		// A failure retries after exactly 3000 ms: nothing at 2999, one load at 3000.
		waitMs(2999);
		assertEquals(0, loads[0]);
		waitMs(1);
		assertEquals(1, loads[0]);
		main.handler.removeCallbacks(main.adRefresher);
		controller.pause();
		// Once paused, a failure schedules nothing, so the count stays 1.
		listener.onAdFailedToLoad(0);
		waitMs(3000);
		assertEquals(1, loads[0]);
	}

	@Test
	public void lifecycleReachesTheAdView() {
		ActivityController<Main> controller = Robolectric.buildActivity(Main.class).setup();
		Main main = controller.get();
		List<String> calls = new ArrayList<>();
		// The replacement records each overridden call under the label the test gives it; the
		// expected list fixes their order, with a load right after resume and nothing on stop.
		main.adView = new f(main) {
			@Override public void a() { calls.add("destroy"); }
			@Override public void b() { calls.add("pause"); }
			@Override public void c() { calls.add("resume"); }
			@Override public void a(com.google.android.gms.ads.d request) { calls.add("load"); }
		};
		controller.pause().resume().pause().stop().destroy();
		assertEquals(List.of("pause", "resume", "load", "pause", "destroy"), calls);
	}

	@Test
	public void backStepsOneLevelFromEachScreen() {
		Main main = Robolectric.setupActivity(Main.class);
		for (int button : new int[] { R.id.BTNTimesTable, R.id.BTNFreePractice, R.id.BTNFlashCalc }) {
			click(main, button);
			// Each of the three menu buttons leaves the home screen, and Back returns to child 0
			// with the title restored.
			assertNotEquals(0, main.rootFlipper.getDisplayedChild());
			back(main);
			assertEquals(0, main.rootFlipper.getDisplayedChild());
			assertEquals("Mental Math", main.getTitle().toString());
		}
		click(main, R.id.BTNFlashCalc);
		click(main, R.id.BTNFlashCalcStart);
		back(main);
		// Back during a round returns to settings, and 5 s later the keypad has still not
		// appeared.
		assertEquals(5, main.rootFlipper.getDisplayedChild());
		waitMs(5000);
		assertEquals(View.INVISIBLE, main.findViewById(R.id.VGFlashCalcAnswerInput).getVisibility());
	}
}
