/*
 * Runs once, after AdAddRunnable has added the ad. It reaches the activity through the chain
 * addRunnable.listener.main.
 */
package com.pelveza.mentalmathfree;

import android.widget.FrameLayout;

class AdLayoutRunnable implements Runnable {
	final AdAddRunnable addRunnable;
	
	AdLayoutRunnable(AdAddRunnable addRunnable) {
		this.addRunnable = addRunnable;
	}

	// Matches the donate banner and the bottom padding to the shown ad's height.
	@Override
	public void run() {
		// The cast holds because Main gives donateText FrameLayout.LayoutParams when it creates
		// it.
		FrameLayout.LayoutParams params = 
				(FrameLayout.LayoutParams) 
				addRunnable.listener.main.donateText.getLayoutParams();
		// donateText exists whenever this runs, since Main creates it in the same branch that
		// installs the listener that posts this chain.
		params.height = addRunnable.listener.main.adView.getHeight();
		addRunnable.listener.main.donateText.setLayoutParams(params);
		addRunnable.listener.main.rootFlipper.setPadding(
				0, 0, 0, 
				addRunnable.listener.main.adView.getHeight());
	}
	
}
