package com.pelveza.mentalmathfree;

import android.content.SharedPreferences;
import android.os.Build;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * Panel for the free practice options. Each control's value persists in the default shared
 * preferences under a PK_FP_ key.
 */
public class FreePracticeSettings {
    Main activity;

    private Spinner questionCountSpinner; // # of questions. For each: {0: 5, 1: 10, 2: 20, 3: ∞}
    TextView endlessNotation;
    private RadioGroup difficultyGroup; // Difficulty. For each: {R.id.RBEasy, R.id.RBNormal, R.id.RBHard}
    private CheckBox addCheckBox; // Include addition.
    private CheckBox subCheckBox; // Include subtraction.
    private CheckBox mulCheckBox; // Include multiplication.
    private CheckBox divCheckBox; // Include division.
    CheckBox hideQuestionCheckBox; // Hide question while answering.
    SeekBar displayTimeSeekBar; // Number of seconds to display before hiding, minus one.

    /**
     * Constructs a free practice settings panel.
     * @param activity The containing activity.
     */
    public FreePracticeSettings(Main activity) {
        this.activity = activity;

        questionCountSpinner = (Spinner) activity.findViewById(R.id.SPNumOfQuestions);
        endlessNotation = (TextView) activity.findViewById(R.id.TVEndlessNotation);
        difficultyGroup = (RadioGroup) activity.findViewById(R.id.RGDifficulty);
        addCheckBox = (CheckBox) activity.findViewById(R.id.CBOperatorAdd);
        subCheckBox = (CheckBox) activity.findViewById(R.id.CBOperatorSub);
        mulCheckBox = (CheckBox) activity.findViewById(R.id.CBOperatorMul);
        divCheckBox = (CheckBox) activity.findViewById(R.id.CBOperatorDiv);
        hideQuestionCheckBox = (CheckBox) activity.findViewById(R.id.CBHideQuestion);
        displayTimeSeekBar = (SeekBar) activity.findViewById(R.id.SBQuestionDisplayTime);
        
        // Listeners are registered before loadSettings, so loaded values also update the endless
        // note, the label and the seek bar.
        questionCountSpinner.setOnItemSelectedListener(new FreePracticeSpinnerListener(this));

        hideQuestionCheckBox.setOnCheckedChangeListener(new FreePracticeCheckedListener(this));

        // Label for the current progress. Progress 0 means 1 second.
        hideQuestionCheckBox.setText(String.format(this.activity.getString(R.string.hide_question), displayTimeSeekBar.getProgress() + 1));
        displayTimeSeekBar.setOnSeekBarChangeListener(new FreePracticeSeekBarListener(this));
        displayTimeSeekBar.setEnabled(hideQuestionCheckBox.isChecked());
        
        activity.findViewById(R.id.BTNTestStart).setOnClickListener(new FreePracticeStartClickListener(this));
        
        loadSettings();
    }

    /**
     * Loads the holded settings, so they can be reused.
     */
    void loadSettings() {
        SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(activity);

        questionCountSpinner.setSelection(settings.getInt("PK_FP_NUM_OF_QUESTIONS", 0));
        // Spinner position 3 is endless mode, which shows the endless note.
        if(questionCountSpinner.getSelectedItemPosition() == 3) {
            endlessNotation.setVisibility(View.VISIBLE);
        } else {
            endlessNotation.setVisibility(View.INVISIBLE);
        }
        int diff = settings.getInt("PK_FP_DIFFICULTY", R.id.RBEasy);
        // Only the three known ids are accepted. Any other stored value leaves the group's current
        // selection.
        if (diff == R.id.RBEasy || diff == R.id.RBNormal || diff == R.id.RBHard) {
            difficultyGroup.check(diff);
        }
        // All four operators are on by default.
        addCheckBox.setChecked(settings.getBoolean("PK_FP_OPERATOR_ADD", true));
        subCheckBox.setChecked(settings.getBoolean("PK_FP_OPERATOR_SUB", true));
        mulCheckBox.setChecked(settings.getBoolean("PK_FP_OPERATOR_MUL", true));
        divCheckBox.setChecked(settings.getBoolean("PK_FP_OPERATOR_DIV", true));
        
        hideQuestionCheckBox.setChecked(settings.getBoolean("PK_FP_HIDE_QUESTION", false));
        // The default progress of 4 means 5 seconds.
        displayTimeSeekBar.setProgress(settings.getInt("PK_FP_HIDE_QUESTION_TIME", 4));

        // Before Lollipop, the thumb drawable is swapped by hand to show the enabled state.
        // FreePracticeCheckedListener does the same on toggle.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            if (hideQuestionCheckBox.isChecked()) {
                displayTimeSeekBar.setThumb(activity.getResources().getDrawable(R.drawable.thumb_enabled));
            } else {
                displayTimeSeekBar.setThumb(activity.getResources().getDrawable(R.drawable.thumb_disabled));
            }
        }
        // setChecked fires the listener only when the state changes, so the enabled state is also
        // set here directly.
        displayTimeSeekBar.setEnabled(hideQuestionCheckBox.isChecked());
    }
    
    /**
     * Stores current settings, so they can be reused.
     */
    void saveSettings() {
        SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(activity);
        SharedPreferences.Editor editor = settings.edit();

        // Stores the spinner position, not the question count.
        editor.putInt("PK_FP_NUM_OF_QUESTIONS", questionCountSpinner.getSelectedItemPosition());
        // Stores the checked view id. loadSettings ignores ids other than the three difficulties.
        editor.putInt("PK_FP_DIFFICULTY", difficultyGroup.getCheckedRadioButtonId());
        editor.putBoolean("PK_FP_OPERATOR_ADD", addCheckBox.isChecked());
        editor.putBoolean("PK_FP_OPERATOR_SUB", subCheckBox.isChecked());
        editor.putBoolean("PK_FP_OPERATOR_MUL", mulCheckBox.isChecked());
        editor.putBoolean("PK_FP_OPERATOR_DIV", divCheckBox.isChecked());
        editor.putBoolean("PK_FP_HIDE_QUESTION", hideQuestionCheckBox.isChecked());
        // Stores the raw progress, which is one less than the seconds shown.
        editor.putInt("PK_FP_HIDE_QUESTION_TIME", displayTimeSeekBar.getProgress());

        editor.apply();
    }
    
    /**
     * Returns how many questions to ask.
     * @return How many questions to ask. 0 means that asks forever, until user stops the program.
     */
    int getQuestionCount() {
        // Positions map as 0 → 5, 1 → 10, 2 → 20 and 3 → 0 (endless). Any other position gives 10.
        int numOfQuestions = 10;
        switch (questionCountSpinner.getSelectedItemPosition()) {
        case 0:
            numOfQuestions = 5;
            break;
        case 1:
            numOfQuestions = 10;
            break;
        case 2:
            numOfQuestions = 20;
            break;
        case 3:
            numOfQuestions = 0;
            break;
        }
        return numOfQuestions;
    }
    
    /**
     * Returns how to choose the question. (number)
     * @return R.id.RBEasy, R.id.RBNormal or R.id.RBHard
     */
    int getDifficulty() {
        return difficultyGroup.getCheckedRadioButtonId();
    }
    
    /**
     * @return The time to hide the question. When the user is unable to answer in given time, the question will be automatically hidden.
     * 0 means that the question won't be hidden.
     */
    int getHideTimeSeconds() {
        // Unchecked gives 0. Otherwise the value is progress + 1, so progress 4 is 5 seconds.
        int time = 0;
        if (hideQuestionCheckBox.isChecked()) {
            time = displayTimeSeekBar.getProgress() + 1;
        }
        return time;
    }
    
    /**
     * Returns the number of operators that should be tested.
     * @return The number of operators to use.
     */
    int getOperatorCount() {
        int count = 0;
        count += addCheckBox.isChecked() ? 1 : 0;
        count += subCheckBox.isChecked() ? 1 : 0;
        count += mulCheckBox.isChecked() ? 1 : 0;
        count += divCheckBox.isChecked() ? 1 : 0;
        return count;
    }

    /**
     * Creates a question generator.
     * @return The question generator.
     */
    QuestionGenerator createGenerator() {
        QuestionGenerator generator = null;

        // Operator codes are 0 add, 1 subtract, 2 multiply and 3 divide. The list is empty when no
        // box is checked, but FreePracticeStartClickListener starts a test only when
        // getOperatorCount is above 0.
        ArrayList<Integer> list = new ArrayList<Integer>();
        if (addCheckBox.isChecked()) {
            list.add(0);
        }
        if (subCheckBox.isChecked()) {
            list.add(1);
        }
        if (mulCheckBox.isChecked()) {
            list.add(2);
        }
        if (divCheckBox.isChecked()) {
            list.add(3);
        }
        
        generator = new RandomQuestionGenerator(this, list);
        
        return generator;
    }
    
}
