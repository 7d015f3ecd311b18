/*
 * Handles ad events through Main's handler and the shared adRefresher. A failed load is retried
 * after 3 s while the activity is resumed, and each d() call schedules a refresh 18 s later. The
 * first d() call also posts AdAddRunnable after 1 s. c() cancels any pending refresh, hides the ad
 * area and stores the current time under PK_LAST_AD_CLICK, which Main checks to skip ads for 24
 * hours.
 */
package com.pelveza.mentalmathfree;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.View;

import com.google.android.gms.ads.AdListener;

class MainAdListener extends AdListener {
	final Main main;

	MainAdListener(Main main) {
		this.main = main;
	}

	@Override
	public void a() {
		super.a();
	}

	@Override
	public void onAdFailedToLoad(int errorCode) {
		super.onAdFailedToLoad(errorCode);
		if (main.resumed)
			main.handler.postDelayed(main.adRefresher, 
					3000);
	}

	@Override
	public void b() {
		super.b();
	}

	@Override
	public void c() {
		super.c();
		
		// Removing the shared runnable stops the refresh chain that the other callbacks keep
		// rescheduling.
		main.handler.removeCallbacks(main.adRefresher);

		main.rootFlipper.setPadding(0, 0, 0, 0);
		main.adView.setVisibility(View.GONE);
		main.donateText.setVisibility(View.GONE);

		SharedPreferences.Editor editor =
				PreferenceManager.getDefaultSharedPreferences(main).edit();
		editor.putLong("PK_LAST_AD_CLICK", System.currentTimeMillis());
		editor.apply();
	}

	@Override
	public void d() {
		super.d();
		Log.i("AdMob", "onAdLoaded");
		if (main.firstAdLoad) {
			main.handler.postDelayed(new AdAddRunnable(this), 1000);
			main.firstAdLoad = false;
		}
		main.handler.postDelayed(main.adRefresher, 18000L);
	}
}
