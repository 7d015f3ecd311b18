/*
 * Finishes the main activity whichever dialog button is pressed. Main attaches it to the
 * missing-permission dialog.
 */
package com.pelveza.mentalmathfree;

import android.content.DialogInterface;

class ExitDialogListener implements DialogInterface.OnClickListener {
	final Main main;
	
	ExitDialogListener(Main main) {
		this.main = main;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		main.finish();
	}
}
