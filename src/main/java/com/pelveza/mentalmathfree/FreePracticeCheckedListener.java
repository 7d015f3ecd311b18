/*
 * Reacts to the hide-question checkbox by enabling the display-time seek bar only while the box is
 * checked.
 */
package com.pelveza.mentalmathfree;

import android.os.Build;
import android.widget.CompoundButton;

class FreePracticeCheckedListener implements CompoundButton.OnCheckedChangeListener {
    final FreePracticeSettings settings;
    
    FreePracticeCheckedListener(FreePracticeSettings settings) {
        this.settings = settings;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        settings.displayTimeSeekBar.setEnabled(isChecked);
        // Below API 21 the thumb drawable is also swapped to match the state, the same branch
        // loadSettings runs when settings are restored.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            if (isChecked) {
                settings.displayTimeSeekBar.setThumb(settings.activity.getResources().getDrawable(R.drawable.thumb_enabled));
            } else {
                settings.displayTimeSeekBar.setThumb(settings.activity.getResources().getDrawable(R.drawable.thumb_disabled));
            }
        }
    }
}
