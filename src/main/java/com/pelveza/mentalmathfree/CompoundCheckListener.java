/*
 * Re-reads the flash-calc panel's best score whenever any attached compound button changes. It
 * ignores which button changed and its new state.
 */
package com.pelveza.mentalmathfree;

import android.widget.CompoundButton;

class CompoundCheckListener implements CompoundButton.OnCheckedChangeListener {

	final FlashCalcSettings panel;

	CompoundCheckListener(FlashCalcSettings panel) {
		this.panel = panel;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		panel.updateBestScore();
	}
}
