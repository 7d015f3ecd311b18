/*
 * Forwards a start-button tap on the settings screen to the activity's showFlashCalcTest method.
 * The panel it stores is not read in onClick.
 */
package com.pelveza.mentalmathfree;

import android.view.View;

class StartButtonListener implements View.OnClickListener {
	final FlashCalcSettings panel;
	final Main activity;
	
	StartButtonListener (FlashCalcSettings p_panel, Main p_activity) {
		panel = p_panel;
		activity = p_activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.showFlashCalcTest();
	}

}
