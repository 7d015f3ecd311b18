/*
 * Evaluates a string by recursive descent: sum folds + and - left to right over products, product
 * folds × and ÷ over factors, and factor reads a bracketed sum or an unsigned decimal. All spaces
 * are removed first, so "8 - 3 - 2" reads as (8-3)-2 = 3 and "2+3×4" as 2+12 = 14.
 */
package com.pelveza.mentalmathfree;

/**
 * Evaluates the worked arithmetic that the techniques show: numbers, + - × ÷ and brackets.
 */
final class Arithmetic {
	private final String s;
	private int pos;

	private Arithmetic(String s) {
		this.s = s.replace(" ", "");
	}

	static double eval(String expression) {
		Arithmetic a = new Arithmetic(expression.trim());
		double value = a.sum();
		// Leftover input, such as a stray ')', fails here instead of being ignored.
		if (a.pos != a.s.length()) throw new IllegalArgumentException("not arithmetic: " + expression);
		return value;
	}

	private double sum() {
		double v = product();
		while (pos < s.length() && (s.charAt(pos) == '+' || s.charAt(pos) == '-'))
			v = s.charAt(pos++) == '+' ? v + product() : v - product();
		return v;
	}

	private double product() {
		double v = factor();
		while (pos < s.length() && (s.charAt(pos) == '×' || s.charAt(pos) == '÷'))
			v = s.charAt(pos++) == '×' ? v * factor() : v / factor();
		return v;
	}

	private double factor() {
		if (pos < s.length() && s.charAt(pos) == '(') {
			pos++;
			double v = sum();
			if (pos >= s.length() || s.charAt(pos++) != ')') throw new IllegalArgumentException(s);
			return v;
		}
		int start = pos;
		while (pos < s.length() && (Character.isDigit(s.charAt(pos)) || s.charAt(pos) == '.')) pos++;
		return Double.parseDouble(s.substring(start, pos));
	}
}
