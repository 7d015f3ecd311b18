/*
 * Stand-in for the ad SDK's ad view (an ad service, not rebuilt). a(request) serves a blank ad at
 * once and tells the listener it loaded; a click opens the ad; a(), b(), c() (destroy, pause,
 * resume) do nothing. It measures to its AdSize's height.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.view.View;

public class f extends View {
	private AdSize adSize;
	private AdListener listener;

	public f(Context context) {
		super(context);
	}

	public void setAdSize(AdSize size) {
		adSize = size;
	}

	public void setAdUnitId(String id) {
	}

	public void setAdListener(AdListener adListener) {
		listener = adListener;
	}

	public void a(d request) {
		if (listener != null) listener.d();
	}

	public void a() {
	}

	public void b() {
	}

	public void c() {
	}

	@Override
	public boolean performClick() {
		super.performClick();
		if (listener != null) listener.c();
		return true;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		float density = getResources().getDisplayMetrics().density;
		setMeasuredDimension(getDefaultSize(0, widthMeasureSpec), (int) (adSize.heightDp * density));
	}
}
