/*
 * Stand-in for the ad SDK's ad size (an ad service, not rebuilt). g is the 50 dp banner.
 */
package com.google.android.gms.ads;

public final class AdSize {
	public static final AdSize g = new AdSize(50);

	final int heightDp;

	AdSize(int heightDp) {
		this.heightDp = heightDp;
	}
}
