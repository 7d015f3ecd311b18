/*
 * Adds Main's adView to the bottom of superRoot at full width. After 100 ms it posts an
 * AdLayoutRunnable, which sizes the donate strip and the padding to match it.
 */
package com.pelveza.mentalmathfree;

import android.view.Gravity;
import android.widget.FrameLayout;

class AdAddRunnable implements Runnable {
	final MainAdListener listener;

	AdAddRunnable(MainAdListener listener) {
		this.listener = listener;
	}

	@Override
	public void run() {
		listener.main.superRoot.addView(listener.main.adView, new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT,
				Gravity.BOTTOM|Gravity.CENTER_HORIZONTAL));
		
		// The delay lets the newly added view be laid out first, because getHeight() reads 0 until
		// a layout pass has run.
		listener.main.handler.postDelayed(new AdLayoutRunnable(this), 100);
	}
}
