/*
 * Holds one technique's display strings, three worked examples, its question generator and a use
 * count. The count is loaded from and saved to default shared preferences, keyed by the
 * exampleTitle text.
 */
package com.pelveza.mentalmathfree;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

class Technique {

	String title;
	String exampleTitle;
	String explanation;
	String question, body;
	String question1, body1;
	String question2, body2;
	QuestionGenerator generator;
	int useCount;

	public Technique(Context context, 
			int title, 
			int exampleTitle, 
			int explanation, 
			int q0, 
			int body,
			QuestionGenerator generator) {
		this.title = context.getString(title);
		this.exampleTitle = context.getString(exampleTitle);
		this.explanation = context.getString(explanation);
		// The second and third examples use the resource ids right after the first ones.
		this.question = context.getString(q0);
		this.body = context.getString(body);
		this.question1 = context.getString(q0 + 1);
		this.body1 = context.getString(body + 1);
		this.question2 = context.getString(q0 + 2);
		this.body2 = context.getString(body + 2);

		this.generator = generator;

		// The key is the resolved string, not the resource id, so counts stored under one
		// language's text are not found after a language change.
		useCount = PreferenceManager.getDefaultSharedPreferences(context).
				getInt(this.exampleTitle, 0);
	}

	void recordUse(Context context) {
		// Updates the in-memory count at once and writes it with apply(). Main.goBack calls this
		// after a finished technique quiz.
		useCount ++;
		SharedPreferences.Editor editor =
				PreferenceManager.getDefaultSharedPreferences(context).edit();
		editor.putInt(exampleTitle, useCount);
		editor.apply();
	}
}
