/*
 * Stand-in for the ad SDK's listener (an ad service, not rebuilt): d() loaded, c() opened,
 * a() closed, b() left the app, onAdFailedToLoad(int) failed.
 */
package com.google.android.gms.ads;

public abstract class AdListener {
	public void a() {
	}

	public void b() {
	}

	public void c() {
	}

	public void d() {
	}

	public void onAdFailedToLoad(int errorCode) {
	}
}
