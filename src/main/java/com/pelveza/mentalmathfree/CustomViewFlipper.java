package com.pelveza.mentalmathfree;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ViewFlipper;

/**
 * The root flipper that holds every screen of Main.
 */
public class CustomViewFlipper extends ViewFlipper {
	public CustomViewFlipper(Context context) {
		super(context);
	}

	public CustomViewFlipper(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
