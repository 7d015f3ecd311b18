/*
 * Keeps the hide-question checkbox label in step with the seek bar, showing progress plus one, so
 * progress 0 reads as 1, the same value getHideTimeSeconds returns.
 */
package com.pelveza.mentalmathfree;

import android.widget.SeekBar;

class FreePracticeSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    final FreePracticeSettings settings;
    
    FreePracticeSeekBarListener(FreePracticeSettings settings) {
        this.settings = settings;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress,
            boolean fromUser) {
        settings.hideQuestionCheckBox.setText(String.format(
                settings.activity.getString(R.string.hide_question), progress + 1));
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        
    }

}
