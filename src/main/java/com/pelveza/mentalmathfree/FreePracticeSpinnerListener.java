/*
 * Shows the endless-mode notice when the question-count spinner is at position 3, which
 * getQuestionCount maps to 0, and hides it otherwise.
 */
package com.pelveza.mentalmathfree;

import android.view.View;
import android.widget.AdapterView;

class FreePracticeSpinnerListener implements AdapterView.OnItemSelectedListener {
    final FreePracticeSettings settings;
    
    FreePracticeSpinnerListener(FreePracticeSettings settings) {
        this.settings = settings;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position,
            long id) {
        if (position == 3) {
            settings.endlessNotation.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE rather than GONE keeps the notice's layout space, so nearby views do not
            // shift.
            settings.endlessNotation.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
