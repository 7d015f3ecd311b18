/*
 * Binds the times-table panel: three number pickers limited to 1..99, an order radio group and a
 * start button, restored from default SharedPreferences on construction. saveSettings writes the
 * same keys back. createGenerator puts the two right-side limits in order, then the checked order
 * picks an ascending, descending or, for any other id, random generator. The start button hands
 * control to the activity's startTimesTableTest.
 */
package com.pelveza.mentalmathfree;

import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.preference.PreferenceManager;
import android.util.Log;
import android.widget.Button;
import android.widget.NumberPicker;
import android.widget.RadioGroup;

import java.lang.reflect.Field;

public class TimesTableSettings {
    Main activity;
    
    NumberPicker leftPicker; // The fixed number on the left side. (Left number)
    NumberPicker lowerPicker; // The lower limit number on the right side. (Right number lower limit)
    NumberPicker upperPicker; // The upper limit number on the right side. (Right number upper limit)
    RadioGroup orderGroup; // Question order.
    Button startButton; // "Start" button.
    
    /**
     * Constructs a times table settings panel.
     * @param activity The containing activity.
     */
    public TimesTableSettings(Main activity) {
        this.activity = activity;
        
        leftPicker = (NumberPicker) activity.findViewById(R.id.NPTimesTableLeft);
        lowerPicker = (NumberPicker) activity.findViewById(R.id.NPTimesTableRightLowerLimit);
        upperPicker = (NumberPicker) activity.findViewById(R.id.NPTimesTableRightUpperLimit);
        orderGroup = (RadioGroup) activity.findViewById(R.id.RGTimesTableQuestionOrder);
        startButton = (Button) activity.findViewById(R.id.BTNTimesTablePracticeStart);
        
        // Ranges are set here, before loadSettings applies the stored values.
        leftPicker.setMinValue(1);
        leftPicker.setMaxValue(99);
        lowerPicker.setMinValue(1);
        lowerPicker.setMaxValue(99);
        upperPicker.setMinValue(1);
        upperPicker.setMaxValue(99);
        
        startButton.setOnClickListener(new TimesTableStartClickListener(this));
        
        // The divider change is best effort: any lookup failure is only logged and the pickers
        // keep their default look.
        Class<?> numberPickerClass = null;
        
        try {
            numberPickerClass = Class.forName("android.widget.NumberPicker");
        } catch ( ClassNotFoundException e ) {
            Log.e("TAG", e.toString());
        }
        
        if (numberPickerClass != null) {
            try {
                // mSelectionDivider is a private NumberPicker field, so setAccessible is needed
                // before writing it; one Drawable instance goes to all three pickers.
                Field mSelectionDivider = numberPickerClass.getDeclaredField("mSelectionDivider");
                mSelectionDivider.setAccessible(true);
                Drawable divider = activity.getResources().getDrawable(R.drawable.numberpicker_selection_divider);
                mSelectionDivider.set(leftPicker, divider);
                mSelectionDivider.set(lowerPicker, divider);
                mSelectionDivider.set(upperPicker, divider);
            } catch (NoSuchFieldException e) {
                Log.e("TAG", e.toString());
            } catch (IllegalAccessException e) {
                Log.e("TAG", e.toString());
            }
        }
        
        // Runs last, after every view and listener is in place.
        loadSettings();
    }

    /**
     * Loads the holded settings, so they can be reused.
     */
    void loadSettings() {
        SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(activity);

        // Defaults: left number 9, right range 1 to 9, lower-to-upper order.
        leftPicker.setValue(settings.getInt("PK_TT_LEFT_NUM", 9));
        lowerPicker.setValue(settings.getInt("PK_TT_RIGHT_LOWER", 1));
        upperPicker.setValue(settings.getInt("PK_TT_RIGHT_UPPER", 9));
        orderGroup.check(settings.getInt("PK_TT_QUESTION_ORDER", R.id.RBTimesTableLowerToUpper));
        
        // Ensures a correct selection.
        boolean find = false;
        int count = orderGroup.getChildCount();
        int id = orderGroup.getCheckedRadioButtonId();
        // RadioGroup keeps whatever id check received even if no child has it, so the checked id
        // is matched against the children and replaced by lower-to-upper when none matches.
        for (int i = 0; i < count; i++) {
            if (orderGroup.getChildAt(i).getId() == id) {
                find = true;
                break;
            }
        }
        if (!find) {
            orderGroup.check(R.id.RBTimesTableLowerToUpper);
        }
    }
    
    /**
     * Stores current settings, so they can be reused.
     */
    void saveSettings() {
        SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(activity);
        SharedPreferences.Editor editor = settings.edit();

        // Raw picker values are stored, so lower may exceed upper; getRangeSize and
        // createGenerator order them when reading.
        editor.putInt("PK_TT_LEFT_NUM", leftPicker.getValue());
        editor.putInt("PK_TT_RIGHT_LOWER", lowerPicker.getValue());
        editor.putInt("PK_TT_RIGHT_UPPER", upperPicker.getValue());
        editor.putInt("PK_TT_QUESTION_ORDER", orderGroup.getCheckedRadioButtonId());

        // apply writes to disk in the background without blocking the caller.
        editor.apply();
    }
    
    int getRangeSize() {
        // Limits are accepted in either order: pickers at 7 and 3 give 3..7, size 5, the same
        // count createGenerator computes.
        int lower = Math.min(lowerPicker.getValue(), upperPicker.getValue());
        int upper = Math.max(lowerPicker.getValue(), upperPicker.getValue());
        return upper - lower + 1;
    }
    
    /**
     * Creates a question generator.
     * @return The question generator.
     */
    QuestionGenerator createGenerator() {
        QuestionGenerator generator = null;
        
        int k = leftPicker.getValue();
        int lower = Math.min(lowerPicker.getValue(), upperPicker.getValue());
        int upper = Math.max(lowerPicker.getValue(), upperPicker.getValue());
        int count = upper - lower + 1;
        // Ascending starts at lower and descending at upper; any other id builds the random
        // generator, e.g. 9 with 3 and 7 gives TimesTableRandomGenerator(this, 5, 3, 7, 9).
        switch (orderGroup.getCheckedRadioButtonId()) {
        case R.id.RBTimesTableLowerToUpper:
            generator = new TimesTableAscendingGenerator(this, k, lower);
            break;
        case R.id.RBTimesTableUpperToLower:
            generator = new TimesTableDescendingGenerator(this, k, upper);
            break;
        default:
            generator = new TimesTableRandomGenerator(this, count, lower, upper, k);
            break;
        }
        return generator;
    }
    
}
