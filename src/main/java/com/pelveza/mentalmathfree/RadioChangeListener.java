/*
 * Re-reads the flash-calc panel's best score whenever the checked radio button changes, whichever
 * button it is.
 */
package com.pelveza.mentalmathfree;

import android.widget.RadioGroup;

class RadioChangeListener implements RadioGroup.OnCheckedChangeListener {

	final FlashCalcSettings panel;

	RadioChangeListener(FlashCalcSettings panel) {
		this.panel = panel;
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		panel.updateBestScore();
	}
}
