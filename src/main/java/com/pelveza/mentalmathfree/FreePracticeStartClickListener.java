/*
 * Starts a free-practice test only when at least one operator box is checked, so the operator list
 * createGenerator builds is non-empty; otherwise a short toast is shown.
 */
package com.pelveza.mentalmathfree;

import android.view.View;
import android.widget.Toast;

class FreePracticeStartClickListener implements View.OnClickListener {
    final FreePracticeSettings settings;
    
    FreePracticeStartClickListener(FreePracticeSettings settings) {
        this.settings = settings;
    }
    
    @Override
    public void onClick(View v) {
        if (settings.getOperatorCount() > 0) {
            settings.activity.startFreePracticeTest();
        } else {
            Toast.makeText(settings.activity, R.string.check_at_least_one_operator, Toast.LENGTH_SHORT).show();
        }
    }
}
