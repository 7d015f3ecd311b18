/*
 * Stand-in for the ad SDK's request builder (an ad service, not rebuilt): a() builds the request.
 */
package com.google.android.gms.ads;

public final class d_2 {
	public d a() {
		return new d();
	}
}
