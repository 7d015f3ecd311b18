package com.pelveza.mentalmathfree;

import com.google.android.gms.ads.d_2;

class AdRefreshTask implements Runnable {
	final Main main;
	
	AdRefreshTask(Main main) {
		this.main = main;
	}
	
	/**
	 * Expects main.adView to be non-null; only MainAdListener posts this.
	 */
	@Override
	public void run() {
		main.adView.a(new d_2().a());
	}
}
