/*
 * Holds one immutable arithmetic question whose result is computed in the constructor from
 * operator codes 0 to 3: add, subtract, multiply and integer divide. operatorSymbol maps the same
 * codes to display symbols.
 */
package com.pelveza.mentalmathfree;

import android.util.Log;

public class CalcQuestion {
	final int operand1, operand2, result;
	final int operator;
	final String note;

	public CalcQuestion(int num1, int num2, int operator) {
		this(num1, num2, operator, null);
	}

	public CalcQuestion(int num1, int num2, int operator, String note) {
		this.operand1 = num1;
		this.operand2 = num2;
		this.operator = operator;
		switch (this.operator) {
		case 0:
			result = num1 + num2;
			break;
		case 1:
			result = num1 - num2;
			break;
		case 2:
			result = num1 * num2;
			break;
		case 3:
			// Integer division truncates, so 7 and 2 give 3. A num2 of 0 throws
			// ArithmeticException.
			result = num1 / num2;
			break;
		default:
			// An unknown operator code is logged and gives result 0 instead of throwing.
			result = 0;
			Log.e("CalcQuestion", "Invalid Operator:" + this.operator);
			break;
		}
		this.note = note;
	}

	static int randomDigits(int numDigits) {
		int t = 0;
		for (int i = 0; i < numDigits; i++) {
			t *= 10;
			// (int)(Math.random() * 9) ranges from 0 to 8, so each digit is 1 to 9 and no zero
			// digit appears. For example, 3 digits might build 4, then 47, then 472. A numDigits
			// of 0 or less returns 0.
			t += (int)(Math.random() * 9) + 1; 
			if (t == 0) i--;
		}
		return t;
	}

	String operatorSymbol() {
		// Any code outside 0 to 3 displays as "?".
		String str = "?";
		switch(operator) {
		case 0:
			str = "+";
			break;
		case 1:
			str = "-";
			break;
		case 2:
			str = "\u00D7";
			break;
		case 3:
			str = "\u00F7";
			break;
		}

		return str;
	}
}
