/*
 * Handles clicks for the four home-screen buttons and sends each, by view id, to the matching Main
 * screen method. Any other id is ignored.
 */
package com.pelveza.mentalmathfree;

import android.view.View;

class TitleButtonListener implements View.OnClickListener {

	final Main main;

	TitleButtonListener(Main main) {
		this.main = main;
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.BTNTimesTable)
			main.showTimesTable();
		else if (v.getId() == R.id.BTNTechniques) {
			main.showTechniques();
		} else if (v.getId() == R.id.BTNFreePractice) {
			main.showFreePractice();
		} else if (v.getId() == R.id.BTNFlashCalc) {
			main.showFlashCalc();
		}
	}
}
