/*
 * Runs the app's single activity, which shows every screen as a child of rootFlipper.
 * currentScreen mirrors the shown child index, and previousScreen records which settings screen
 * started the shared GameScreen quiz, so the back key and goBack return there. Settings panels are
 * built lazily on first visit and save their state in onPause. When the PK_LAST_AD_CLICK time in
 * preferences is more than 24 hours old, onCreate reserves a bottom strip (donateText plus
 * padding) and hands adView to MainAdListener, which later inserts the ad and resizes the strip.
 */
package com.pelveza.mentalmathfree;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.text.util.Linkify;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.d_2;

public class Main extends android.support.v7.app.e {
	/**
	 * Set from the orientation at launch, which onCreate then locks.
	 */
	boolean landscape;

	FrameLayout superRoot;
	CustomViewFlipper rootFlipper;
	TimesTableSettings timesTablePanel;
	TechniquePanel techniquePanel;
	GameScreen calcTestPanel;
	FreePracticeSettings freePractice;
	FlashCalcSettings flashCalcPanel;
	FlashCalcScreen flashCalcTest;

	/**
	 * Screen codes match rootFlipper child indices: 0 home, 1 times table, 2 techniques, 3 free
	 * practice, 4 quiz, 5 flash-calc settings, 6 flash-calc round. previousScreen is written only
	 * when the quiz (4) starts.
	 */
	int currentScreen, previousScreen;

	/**
	 * Stays null when onCreate skips ad setup, which is why onPause, onResume and onDestroy check
	 * it.
	 */
	com.google.android.gms.ads.f adView;
	TextView donateText;

	AlertDialog aboutDialog;
	AlertDialog removeAdsDialog;
	
	/**
	 * Assigned only on the ad path; otherwise it stays 0.
	 */
	float density;

	/**
	 * MainAdListener reads this to schedule a retry after a failed load only while the activity is
	 * in the foreground.
	 */
	boolean resumed;

	/**
	 * Makes MainAdListener add adView to superRoot on the first load only, never a second time.
	 */
	boolean firstAdLoad = true;
	
	/**
	 * Created with the activity, so the runnables posted through it run on the thread that built
	 * the activity.
	 */
	Handler handler = new Handler();
	
	/**
	 * A single shared instance, so handler.removeCallbacks in MainAdListener can cancel any
	 * pending refresh.
	 */
	final Runnable adRefresher = new AdRefreshTask(this);

	/**
	 * Builds the dialog once, caches it, and reshows the cached dialog on later calls.
	 */
	private void showAbout() {
		if (aboutDialog == null) {
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setTitle(R.string.about);
			builder.setIcon(R.drawable.icon);
			ScrollView layout = new ScrollView(this);
			TextView view = new TextView(this);
			view.setAutoLinkMask(Linkify.WEB_URLS | Linkify.EMAIL_ADDRESSES);

			view.setText(R.string.about_content);

			DisplayMetrics metrics = new DisplayMetrics();
			Display display = getWindowManager().getDefaultDisplay();
			display.getMetrics(metrics);
			// Converts 5 dp to pixels, so a density of 2.0 gives 10 px on each side.
			view.setPadding((int) (5 * metrics.density),
					(int) (5 * metrics.density),
					(int) (5 * metrics.density),
					(int) (5 * metrics.density));

			layout.addView(view);
			builder.setView(layout);
			aboutDialog = builder.create();
		}
		aboutDialog.show();
		// The divider lookup runs after show() so the dialog's views exist. It goes by resource
		// name; if the id isn't found the null check skips it, and any exception is only logged.
		try {
			Resources res = aboutDialog.getContext().getResources();
			int dividerId = res.getIdentifier("android:id/titleDivider", null, null);
			View divider = aboutDialog.findViewById(dividerId);
			if (divider != null)
				divider.setBackgroundColor(0xFF00AA00);
		} catch (Exception e) {
			Log.e("Main", e.toString());
		}
	}

	/**
	 * Follows the same lazy build, show and divider tint steps as showAbout.
	 */
	private void showRemoveAdsDialog() {
		if (removeAdsDialog == null) {
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setTitle(R.string.how_to_remove_ads_title);
			builder.setIcon(R.drawable.ic_info_outline_64px);
			builder.setMessage(R.string.how_to_remove_ads_text);
			removeAdsDialog = builder.create();
		}

		removeAdsDialog.show();
		try {
			Resources res = removeAdsDialog.getContext().getResources();
			int dividerId = res.getIdentifier("android:id/titleDivider", null, null);
			View divider = removeAdsDialog.findViewById(dividerId);
			if (divider != null)
				divider.setBackgroundColor(0xFF00AA00);
		} catch (Exception e) {
			Log.e("Main", e.toString());
		}

	}

	/**
	 * Sets up the shared GameScreen with a 5-question limit, time limit 0 and this technique's
	 * generator. previousScreen is saved first so goBack can return to the technique screen.
	 */
	void showTechnique(Technique templateTechnique) {
		previousScreen = currentScreen;
		calcTestPanel.setQuestionLimit(5);
		calcTestPanel.setTimeLimit(0);
		calcTestPanel.setQuestionGenerator(templateTechnique.generator);

		calcTestPanel.startQuiz();
		rootFlipper.setDisplayedChild(4);
		currentScreen = 4;
	}

	void openMoreApps() {
		Uri uri = Uri.parse("market://search?q=pub:pelveza");
		startActivity(new Intent (Intent.ACTION_VIEW, uri));
	}

	void showHome() {
		rootFlipper.setDisplayedChild(0);
		currentScreen = 0;
		setTitle(R.string.app_name);
	}

	/**
	 * Each settings panel is created on its first visit and kept for the rest of the activity's
	 * life.
	 */
	void showTimesTable() {
		if (timesTablePanel == null) timesTablePanel = new TimesTableSettings(this);
		rootFlipper.setDisplayedChild(1);
		currentScreen = 1;
		setTitle(getString(R.string.app_name) + " - " +
				getString(R.string.times_table));
	}

	void showTechniques() {
		// TechniquePanel looks up VFTechnique inside this group as well; View.findViewById matches
		// the group's own id, so the flipper is the group itself.
		if (techniquePanel == null)
			techniquePanel = new TechniquePanel(this, (ViewGroup) findViewById(R.id.VFTechnique));
		rootFlipper.setDisplayedChild(2);
		currentScreen = 2;
		setTitle(getString(R.string.app_name) + " - " +
				getString(R.string.techniques));
	}

	void showFreePractice() {
		if (freePractice == null)
			freePractice = new FreePracticeSettings(this);
		rootFlipper.setDisplayedChild(3);
		currentScreen = 3;
		setTitle(getString(R.string.app_name) + " - " +
				getString(R.string.free_practice));
	}

	/**
	 * Needs timesTablePanel, so it may only be called from the times table screen, which creates
	 * that panel.
	 */
	void startTimesTableTest() {
		previousScreen = currentScreen;
		calcTestPanel.applySetup(timesTablePanel);
		calcTestPanel.startQuiz();
		rootFlipper.setDisplayedChild(4);
		currentScreen = 4;
	}

	/**
	 * Needs freePractice, which showFreePractice creates.
	 */
	void startFreePracticeTest() {
		previousScreen = currentScreen;
		calcTestPanel.applyCalcSettings(freePractice);
		calcTestPanel.startQuiz();
		rootFlipper.setDisplayedChild(4);
		currentScreen = 4;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);

		// Locks whichever orientation the activity starts in. An undefined orientation is only
		// logged and leaves the orientation unlocked.
		Configuration c = getResources().getConfiguration();
		if (c.orientation == Configuration.ORIENTATION_LANDSCAPE) {
			landscape = true;
			this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);

		} else if (c.orientation == Configuration.ORIENTATION_PORTRAIT) {
			landscape = false;
			this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		} else
			Log.e("Main", "Undefined Orientation");

		superRoot = (FrameLayout) findViewById(R.id.VGSuperRoot);
		rootFlipper = (CustomViewFlipper) findViewById(R.id.VFRoot);

		ViewGroup title = (ViewGroup) findViewById(R.id.VGTitle);

		// One listener serves all four home buttons and dispatches on the view id.
		TitleButtonListener buttonListener = new TitleButtonListener(this);
		title.findViewById(R.id.BTNTimesTable).setOnClickListener(buttonListener);
		title.findViewById(R.id.BTNTechniques).setOnClickListener(buttonListener);
		title.findViewById(R.id.BTNFreePractice).setOnClickListener(buttonListener);
		title.findViewById(R.id.BTNFlashCalc).setOnClickListener(buttonListener);

		ViewGroup calcTestRoot = (ViewGroup) findViewById(R.id.VGCalcTest);
		// Built eagerly because the times table, free practice and technique quizzes all reuse
		// this one GameScreen.
		calcTestPanel = new GameScreen(this, calcTestRoot);

		showHome();
		
		PackageManager pm = getPackageManager();
		// The dialog can't be cancelled; its OK button finishes the activity.
		if (pm.checkPermission(Manifest.permission.INTERNET, this.getPackageName()) != PackageManager.PERMISSION_GRANTED) {
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			// The toast appears alongside the dialog, and onCreate keeps running until the user
			// presses OK.
			Toast.makeText(this, R.string.dont_have_permission, Toast.LENGTH_LONG).show();
			builder.setTitle("Error");
			builder.setMessage("Don't have a permission that is necessary to run this application.\n");
			builder.setPositiveButton(android.R.string.ok, new ExitDialogListener(this));
			builder.setCancelable(false);
			AlertDialog dialog = builder.create();
			dialog.show();
		}
		
		// Ads stay hidden for a day after the last ad click.
		SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(this);
		// A missing key reads as 0, so on first launch the difference is the whole current time
		// and ads are set up. A time stored 2 hours earlier gives 7200000, which is below
		// 86400000, so the block is skipped.
		if (System.currentTimeMillis() - pref.getLong("PK_LAST_AD_CLICK", 0) > 86400000L) {
			WindowManager wm = (WindowManager) getSystemService(WINDOW_SERVICE);
			Display display = wm.getDefaultDisplay();
			DisplayMetrics metrics = new DisplayMetrics();
			display.getMetrics(metrics);
			density = metrics.density;
			// A 50 dp strip in pixels, so a density of 3.0 gives 150 px. It reserves space before
			// any ad has loaded.
			int height = (int) (50 * density);

			adView = new com.google.android.gms.ads.f(this);
			adView.setAdSize(AdSize.g);
			adView.setAdUnitId("ca-app-pub-9741080341704961/8758945680");

			FrameLayout.LayoutParams donateViewParams = 
					new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, 
							height, Gravity.BOTTOM|Gravity.CENTER_HORIZONTAL);

			donateText = new TextView(this);
			donateText.setLayoutParams(donateViewParams);
			donateText.setBackgroundColor(0x80000000);
			donateText.setTextColor(0xFFFFFFFF);
			donateText.setTextSize(16);
			donateText.setText(R.string.donate_text_msg);
			donateText.setGravity(Gravity.CENTER);
			superRoot.addView(donateText);
			// Keeps the flipper's content above the strip. AdLayoutRunnable later sets both to the
			// ad's real height, and MainAdListener.c() clears them.
			rootFlipper.setPadding(0, 0, 0, height);
			// adView is not put in the view tree here; MainAdListener posts AdAddRunnable to add
			// it after the first load.
			adView.setAdListener(new MainAdListener(this));
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.main, menu);
		return true;
	}

	@Override
	protected void onDestroy() {
		if (adView != null) adView.a();
		super.onDestroy();
	}


	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back from the quiz (4) returns to the screen that launched it, and back from screens 1,
		// 3 and 5 goes home. The home screen and every other key fall through to super.
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			if (currentScreen == 4) {
				goBack();
				return true;
			} else if (currentScreen == 2) {
				// techniquePanel is non-null here because screen 2 is reached only through
				// showTechniques. Back from the details returns to the list, and back from the
				// list goes home.
				if (techniquePanel.isShowingList()) {
					showHome();
					return true;
				} else {
					techniquePanel.showList();
					return true;
				}
			} else if (currentScreen == 6) {
				// Ends the running round before returning to the flash-calc settings.
				flashCalcTest.endRound();
				showFlashCalc();
				return true;
			} else if (currentScreen == 1 || currentScreen == 3 || currentScreen == 5) {
				showHome();
				return true;
			}
		}

		return super.onKeyDown(keyCode, event);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		final int selectedId = item.getItemId();

		if (selectedId == R.id.MenuAboutAds) {
			showRemoveAdsDialog();
		} else if (selectedId == R.id.MenuAbout) {
			showAbout();
		} else if (selectedId == R.id.MenuOtherApps) {
			openMoreApps();
		}

		// Custom items are handled first, but the result still comes from super.
		return super.onOptionsItemSelected(item);
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Panels that were never visited are null and have nothing to save.
		if (freePractice != null) freePractice.saveSettings();
		if (timesTablePanel != null) timesTablePanel.saveSettings();
		if (flashCalcPanel != null) flashCalcPanel.savePreferences(this);
		// Clearing this stops MainAdListener from scheduling retries after failed loads while the
		// activity is paused.
		resumed = false;
		if (adView != null) adView.b();
	}

	@Override
	protected void onResume() {
		super.onResume();
		resumed = true;
		
		SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(this);
		// Repeats the 24-hour check but also needs adView. If ads were skipped in onCreate, adView
		// stays null, so ads remain off until the activity is recreated, even after the day has
		// passed.
		if (System.currentTimeMillis() - pref.getLong("PK_LAST_AD_CLICK", 0) > 86400000L &&
				adView != null) {
			adView.c();
			adView.a(new d_2().a());
		}
	}
	
	void showFlashCalc() {
		if (flashCalcPanel == null) flashCalcPanel = new FlashCalcSettings(this);
		// Re-reads the best score on every visit so it reflects scores saved during the last
		// round.
		flashCalcPanel.updateBestScore();
		rootFlipper.setDisplayedChild(5);
		currentScreen = 5;
	}
	
	void showFlashCalcTest() {
		if (flashCalcTest == null) flashCalcTest = new FlashCalcScreen(this);
		// Needs flashCalcPanel, which exists because this screen is reached only after
		// showFlashCalc.
		flashCalcTest.applySettings(flashCalcPanel);
		flashCalcTest.start();
		rootFlipper.setDisplayedChild(6);
		currentScreen = 6;
	}

	/**
	 * Any previousScreen other than 1, 2 or 3 does nothing and leaves the quiz on screen.
	 */
	void goBack() {
		if (previousScreen == 1) {
			showTimesTable();
		} else if (previousScreen == 2) {
			if (calcTestPanel.finished)
				techniquePanel.technique.recordUse(this);
			showTechniques();
		} else if (previousScreen == 3) {
			showFreePractice();
		}

	}

}
