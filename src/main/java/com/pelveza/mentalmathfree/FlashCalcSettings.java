/*
 * Binds the settings screen's radio groups, negative-number checkbox and best-score label, and
 * turns the checked buttons into round parameters: how many numbers, how many digits and a display
 * delay. The constructor finds the views, wires the start button and restores saved choices before
 * it attaches the change listeners, so the check calls made while restoring reach none of them.
 * savePreferences stores the checked button ids under fixed keys. restorePreferences reads them
 * back and then refreshes the best score for the restored combination.
 */
package com.pelveza.mentalmathfree;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.widget.CheckBox;
import android.widget.RadioGroup;
import android.widget.TextView;

class FlashCalcSettings {
	private TextView bestScoreView;

	private RadioGroup questionCountGroup;
	private RadioGroup digitCountGroup;
	private RadioGroup speedGroup;
	private CheckBox negativeCheckBox;

	private Main activity;

	public FlashCalcSettings(Main activity) {
		this.activity = activity;

		questionCountGroup = 
				(RadioGroup) activity.findViewById(
						R.id.RGFlashCalcNumberOfQuestion);
		digitCountGroup = 
				(RadioGroup) activity.findViewById(
						R.id.RGFlashCalcDigitNumber);
		speedGroup = 
				(RadioGroup) activity.findViewById(
						R.id.RGFlashCalcSpeed);
		negativeCheckBox = 
				(CheckBox) activity.findViewById(
						R.id.CBFlashCalcIncludeNegative);				

		bestScoreView = 
				(TextView) activity.findViewById(R.id.TVFlashCalcBestScore);

		activity.findViewById(
				R.id.BTNFlashCalcStart).setOnClickListener(
			new StartButtonListener(this, activity));
		
		restorePreferences(activity);
		
		RadioChangeListener radioChangeListener = new RadioChangeListener(this);
		questionCountGroup.setOnCheckedChangeListener(
				radioChangeListener);

		digitCountGroup.setOnCheckedChangeListener(radioChangeListener);		

		speedGroup.setOnCheckedChangeListener(radioChangeListener);		

		negativeCheckBox.setOnCheckedChangeListener(
				new CompoundCheckListener(this));
	}
	
	/**
	 * The best score is looked up for the exact mix of count, digits, delay and negative flag, so
	 * the shown value follows the current selections.
	 */
	void updateBestScore() { 
		int bestScore = ScoreDatabaseHelper.getInstance(this.activity).getBestScore(getQuestionCount(), 
				getDigitCount(), getSpeedDelay(), negativeCheckBox.isChecked());
		bestScoreView.setText(String.valueOf(bestScore));		
	}
	
	void savePreferences(Main main) {
		SharedPreferences.Editor editor = 
				PreferenceManager.getDefaultSharedPreferences( main).edit();
		// The stored value is a button resource id, not a count; restorePreferences hands it
		// straight back to check(), which is why it is validated there.
		editor.putInt("PK_FC_NOQ", questionCountGroup.getCheckedRadioButtonId());
		editor.putInt("PK_FC_NOD", digitCountGroup.getCheckedRadioButtonId());
		editor.putInt("PK_FC_DS", speedGroup.getCheckedRadioButtonId());
		editor.putBoolean("PK_FS_NN", negativeCheckBox.isChecked());
		editor.apply();
	}

	int getQuestionCount() {
		int count=5;

		// getCheckedRadioButtonId() returns -1 when nothing is checked; the default case then
		// yields 5, as it does for any other unknown id.
		switch (questionCountGroup.getCheckedRadioButtonId()) {
			case R.id.RBNumOfNum3: {
				count = 3;
				break;
			}
			default: case R.id.RBNumOfNum5: {
				count = 5;
				break;
			}
			case R.id.RBNumOfNum10: {
				count = 10;
				break;
			}
			case R.id.RBNumOfNum15: {
				count = 15;
				break;
			}
		}
		return count;
	}

	/**
	 * Each group follows the same steps: check the stored id or its default, then scan the direct
	 * children for that id, and check the default button if no child carries it.
	 */
	void restorePreferences(Main main) {		
		SharedPreferences prefs = 
				PreferenceManager.getDefaultSharedPreferences(main);
		
		// Each stored id must still belong to its group; otherwise fall back to the default button.
		boolean found = false;
		questionCountGroup.check(
				prefs.getInt("PK_FC_NOQ", R.id.RBNumOfNum5));
		int storedCheckedChild = questionCountGroup.getCheckedRadioButtonId();
		int childCount = questionCountGroup.getChildCount();
		for (int i=0; i < childCount; ++i) {
			// A stored id that belongs to no child of this group leaves found false, which
			// triggers the fallback below.
			if (questionCountGroup.getChildAt(i).getId() == storedCheckedChild) {
				found = true;
				break;
			}
		}
		if (!found) {
			questionCountGroup.check(R.id.RBNumOfNum5);
		} else {
			// found is shared by all three scans, so it is cleared here before the digit group's
			// search starts.
			found = false;
		}

		digitCountGroup.check(
				prefs.getInt("PK_FC_NOD", R.id.RBTens));
		storedCheckedChild = digitCountGroup.getCheckedRadioButtonId();
		childCount = digitCountGroup.getChildCount();
		for (int i=0; i < childCount; ++i) {
			if (digitCountGroup.getChildAt(i).getId() == storedCheckedChild) {
				found = true;
				break;
			}
		}
		if (!found) {
			digitCountGroup.check(R.id.RBTens);
		} else {
			// Cleared again for the speed group; that group is scanned last, so it needs no reset
			// after it.
			found = false;
		}

		speedGroup.check(
				prefs.getInt("PK_FC_DS", R.id.RBSpeedNormal));
		storedCheckedChild = speedGroup.getCheckedRadioButtonId();
		childCount = speedGroup.getChildCount();
		
		for (int i=0; i < childCount; ++i) {
			if (speedGroup.getChildAt(i).getId() == storedCheckedChild) {
				found = true;
				break;
			}
		}
		if (!found) {
			speedGroup.check(R.id.RBSpeedNormal);
		}

		negativeCheckBox.setChecked(
				prefs.getBoolean("PK_FS_NN", false));
		
		// Runs last so the best score matches the restored selections, not the layout defaults.
		updateBestScore();
	}

	int getDigitCount() {
		int count=2;
		// Unknown ids and -1 fall to the default case and give 2 digits, the same as RBTens.
		switch (digitCountGroup.getCheckedRadioButtonId()) {
			case R.id.RBOnes : {
				count = 1;
				break;
			}
			default:
			case R.id.RBTens : {
				count = 2;
				break;
			}
			case R.id.RBHundreds : {
				count = 3;
				break;
			}
			case R.id.RBThousands : {
				count = 4;
				break;
			}
		}

		return count;
	}

	int getSpeedDelay() {
		int delay=1250;
		// Normal gives 1250, slow 2500 and fast 600; any unknown id is treated as normal.
		switch (speedGroup.getCheckedRadioButtonId()) {
			default:
			case R.id.RBSpeedNormal : {
				delay = 1250;
				break;
			}
			case R.id.RBSpeedSlow : {
				delay = 2500;
				break;
			}
			case R.id.RBSpeedFast : {
				delay=600;
				break;
			}
		}

		return delay;
	}

	boolean isIncludeNegative() {
		return  negativeCheckBox.isChecked();
	}
}
