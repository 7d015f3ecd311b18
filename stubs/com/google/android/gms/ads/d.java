/*
 * Stand-in for the ad SDK's ad request (an ad service, not rebuilt); d_2 builds it.
 */
package com.google.android.gms.ads;

public final class d {
	d() {
	}
}
