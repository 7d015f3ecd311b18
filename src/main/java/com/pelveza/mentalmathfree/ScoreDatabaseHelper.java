/*
 * Stores flash-calc best scores in SQLite, one row per settings combination, keyed by a string
 * built from four settings. getInstance must be called once with a Context; after that,
 * existingInstance returns the same object, or null with a log entry if it was never created.
 * saveBestScore reads the current best through queryBestScore and writes only when the new score
 * beats it. Each query or write opens the database and closes it again.
 */
package com.pelveza.mentalmathfree;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

public class ScoreDatabaseHelper extends SQLiteOpenHelper {

	private static final String COL_FLASH_CALC_BEST_SCORE = "COL_FLASH_CALC_BEST_SCORE";
	private static final String COL_FLASH_CALC_KEY = "COL_FLASH_CALC_KEY";
	private static final String TABLE_FLASH_CALC = "TABLE_FLASH_CALC";
	private static ScoreDatabaseHelper instance;

	private ScoreDatabaseHelper(Context context) {
		super(context, "mental_math_score.db", null, 1);
	}

	/**
	 * Has no Context to create an instance with, so it depends on an earlier getInstance call.
	 */
	static ScoreDatabaseHelper existingInstance() {
		if (instance == null) {
			Log.e("ScoreSQLHelper", "Instance is null");
		}
		return instance;
	}

	static ScoreDatabaseHelper getInstance(Context context) {
		if (instance == null) {
			// Only the first call's context is used; later calls return the existing instance and
			// ignore their argument.
			instance = new ScoreDatabaseHelper(context);
		}
		return instance;
	}

	/**
	 * E.g. numbersPerRound 5, digits 2, displayTime 1250, negativeNumbers true gives "5-2-1250-true".
	 */
	private String buildKey(int numbersPerRound, int digits, int displayTime, boolean negativeNumbers) {
		// The same four settings always give the same key, which is all the lookup relies on.
		return String.format("%d-%d-%d-%b", numbersPerRound, digits, displayTime, negativeNumbers);
	}

	int getBestScore(int numbersPerRound, int digits, int displayTime, boolean negativeNumbers) {
		String key = buildKey(numbersPerRound, digits, displayTime, negativeNumbers);
		return queryBestScore(key);
	}

	int queryBestScore(String key) {
		SQLiteDatabase db = getReadableDatabase();
		Cursor cursor = db.query(TABLE_FLASH_CALC,
				new String[] { COL_FLASH_CALC_BEST_SCORE },
				"\"" + COL_FLASH_CALC_KEY + "\" = ?", new String[] { key },
				null, null, null);
		// A missing row yields 0, the same as no score; saveBestScore relies on this to choose
		// between insert and update.
		int bestScore = 0;
		if (cursor.moveToNext()) {
			bestScore = cursor.getInt(0);
		}
		cursor.close();
		db.close();
		return bestScore;
	}

	void saveBestScore(int numbersPerRound, int digits, int displayTime, boolean negativeNumbers,
			int score) {
		// Zero is never written, and a row is written only when score exceeds the stored best, so
		// stored scores are always positive and 0 can safely mean no row.
		if (score == 0)
			return;
		String key = buildKey(numbersPerRound, digits, displayTime, negativeNumbers);
		int bestScore = queryBestScore(key);
		// With 7 stored, a score of 9 updates the row to 9, while a score of 5 leaves it
		// unchanged.
		if (bestScore < score) {
			SQLiteDatabase db = getWritableDatabase();
			ContentValues values = new ContentValues();
			values.put(COL_FLASH_CALC_KEY, key);
			values.put(COL_FLASH_CALC_BEST_SCORE, score);
			if (bestScore == 0) {
				db.insert(TABLE_FLASH_CALC, null, values);
			} else {
				db.update(TABLE_FLASH_CALC, values,
						"\"" + COL_FLASH_CALC_KEY + "\" = ?", new String[] { key });
			}
			db.close();
		}
	}

	@Override
	public void onCreate(SQLiteDatabase database) {
		// The key column has no unique constraint, so one row per key is kept only by inserting
		// when queryBestScore found none.
		database.execSQL("create table " + TABLE_FLASH_CALC + 
				"(" + COL_FLASH_CALC_KEY + " text not null, " +
				COL_FLASH_CALC_BEST_SCORE + " integer);");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}

}
