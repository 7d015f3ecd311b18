/*
 * Builds a CalcQuestion from a random operator code and difficulty-based operand ranges. Codes 0
 * to 3 are addition, subtraction, multiplication and division, as the case comments mark.
 * Subtraction orders its operands so the first is larger. Division makes the first operand an
 * exact multiple of the divisor.
 */
package com.pelveza.mentalmathfree;

import android.util.Log;

import java.util.ArrayList;
import java.util.Random;

/**
 * Generate random {@link CalcQuestion} of specific difficulty, with the operator
 * picked at random from the given list.
 */
class RandomQuestionGenerator implements QuestionGenerator
{
	/**
	 * Raw list whose elements are cast to Integer when picked. An empty list makes
	 * random.nextInt(0) throw IllegalArgumentException.
	 */
	final ArrayList  operators;
	final FreePracticeSettings settings;

	private int      difficulty;
	private int      operatorCount;

	private Random   random;

	RandomQuestionGenerator(FreePracticeSettings settings, ArrayList operators)
	{
		this.settings      = settings;
		this.operators     = operators;
		// Holds a radio button id, compared below with RBEasy, RBNormal and RBHard.
		this.difficulty    = settings.getDifficulty();

		// Fixed at construction, so later changes to the list's size are not seen.
		this.operatorCount = operators.size();

		random = new Random();
	}

	private int randomOperator()
	{
		// Each listed code is equally likely; a code listed twice is picked twice as often.
		return (Integer) operators.get(random.nextInt(operatorCount));
	}

	@Override
	public CalcQuestion generate()
	{
		int operand1      = 0;
		int operand2      = 0;
		int operator      = randomOperator();

		switch(operator)
		{
			case 0 : // addition
				if(difficulty == R.id.RBEasy)
				{
					// Easy gives 1 to 15. A difficulty matching no branch leaves both operands 0.
					operand1 = (int)(Math.random() * 15) + 1;
					operand2 = (int)(Math.random() * 15) + 1;
				}
				else if(difficulty == R.id.RBNormal)
				{
					// Normal gives 31 to 130.
					operand1 = (int)(Math.random() * 100) + 31;
					operand2 = (int)(Math.random() * 100) + 31;
				}
				else if(difficulty == R.id.RBHard)
				{
					// Hard gives 155 to 654.
					operand1 = (int)(Math.random() * 500) + 155;
					operand2 = (int)(Math.random() * 500) + 155;
				}
				break;

			case 1 : // subtraction
				if(difficulty == R.id.RBEasy)
				{
					operand2 = (int)(Math.random() * 15) + 1;
					operand1 = (int)(Math.random() * 15) + 1;
				}
				else if(difficulty == R.id.RBNormal)
				{
					operand2 = (int)(Math.random() * 100) + 51;
					operand1 = (int)(Math.random() *  50) + 31;
				}
				else if(difficulty == R.id.RBHard)
				{
					operand2 = (int)(Math.random() * 300) + 155;
					operand1 = (int)(Math.random() * 300) + 51;
				}
				// After the swap, operand1 is the larger, so the difference is not negative.
				if(operand2 > operand1)
				{
					int swap = operand1;
					operand1 = operand2;
					operand2 = swap;
				}
				// Equal operands are bumped so the result is at least 1; for example, 7 and 7
				// become 8 − 7.
				if(operand1 == operand2)
				{
					operand1++;
				}
				break;

			case 2 : // multiplication
				if(difficulty == R.id.RBEasy)
				{
					operand1 = (int)(Math.random() * 10) + 2;
					operand2 = (int)(Math.random() * 10)  + 2;
				}
				else if(difficulty == R.id.RBNormal)
				{
					// 9 to 22, with 10 replaced by 11 and 20 by 25.
					operand1 = (int)(Math.random() * 14) + 9;
					if(operand1 == 10)
					{
						operand1 = 11;
					}
					else if(operand1 == 20)
					{
						operand1 = 25;
					}
					// 4 to 11, with 10 replaced by 11.
					operand2 = (int)(Math.random() * 8) + 4;
					if(operand2 == 10)
					{
						operand2 = 11;
					}
				}
				else if(difficulty == R.id.RBHard)
				{
					// operand1 is 11 to 44, and operand2 is a product of two values from 4 to 8,
					// so 16 to 64.
					operand1 = (int)(Math.random() * 34) + 11;

					// multiplicand is the product of two numbers from 4 to 8
					operand2 = ((int)(Math.random() * 5) + 4) * ((int)(Math.random() * 5) + 4);

					// 37 becomes 99 or 98 with equal chance, and 17 becomes 81.
					if(operand1 == 37)
					{
						operand1 = 99;
						if(Math.random() < 0.5)
						{
							operand1 = 98;
						}
					}
					else if(operand1 == 17)
					{
						operand1 = 81;
					}
					// Products 20 and 30 become 55 and 75.
					if(operand2 == 20)
					{
						operand2 = 55;
					}
					else if(operand2 == 30)
					{
						operand2 = 75;
					}
					else if(operand2 == 40)
					{
						// Keeps the tens of operand1 and completes its units to 10: 23 gives 27,
						// so the pair is 23 × 27.
						operand2 = operand1 / 10 * 10 + (10 - (operand1 % 10));
					}
				}
				break;

			case 3 : // division
				if(difficulty == R.id.RBEasy)
				{
					// operand 2 is divisor
					operand2 = (int)(Math.random() * 99) + 9;
					// Easy: one operand is 9 to 107 and the other 2 to 9; after the swap, the
					// larger becomes the dividend.
					operand1 = (int)(Math.random() * 8) + 2;
				}
				else if(difficulty == R.id.RBNormal)
				{
					operand2 = (int)(Math.random() * 100) + 51;
					operand1 = (int)(Math.random() * 15) + 5;
				}
				else if(difficulty == R.id.RBHard)
				{
					operand2 = (int)(Math.random() * 800) + 155;
					operand1 = (int)(Math.random() * 37) + 8;
				}
				else
				{
					// An unmatched difficulty falls back to the normal ranges here, unlike the
					// other operators.
					operand2 = (int)(Math.random() * 100) + 51;
					operand1 = (int)(Math.random() * 15) + 5;
				}
				if(operand2 > operand1)
				{
					int swap = operand1;
					operand1 = operand2;
					operand2 = swap;
				}
				if(operand2 == 0)
				{
					operand2 = 1;
				}
				// Rounds the dividend down to a multiple of the divisor: 57 and 6 give 57 / 6 = 9,
				// so 54 ÷ 6.
				operand1 = operand1 / operand2 * operand2;
				break;

			default :
				// An unknown code leaves both operands 0, and a question is still returned with
				// that code.
				Log.e("CalcSetting", "Invalid Operator");
				break;
		}
		return new CalcQuestion(operand1, operand2, operator);
	}
}
