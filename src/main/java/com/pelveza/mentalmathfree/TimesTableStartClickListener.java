/*
 * Starts the times-table test on the owning activity when the start button is clicked, with no
 * check of picker values here.
 */
package com.pelveza.mentalmathfree;

import android.view.View;

class TimesTableStartClickListener implements View.OnClickListener {
    final TimesTableSettings settings;
    
    TimesTableStartClickListener(TimesTableSettings settings) {
        this.settings = settings;
    }
    
    @Override
    public void onClick(View v) {
        settings.activity.startTimesTableTest();
    }
}
