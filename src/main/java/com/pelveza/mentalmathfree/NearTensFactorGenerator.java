/*
 * Picks a second number within 4 of the first, rounds both to a ten, takes the ten closer to its
 * own number as base h, and shows (h + d1)(h + d2) = h(h + d1 + d2) + d1·d2.
 */
package com.pelveza.mentalmathfree;

class NearTensFactorGenerator implements QuestionGenerator {
    final TechniqueListView listView;
    
    NearTensFactorGenerator(TechniqueListView listView) {
        this.listView = listView;
    }

    @Override
    public CalcQuestion generate() {
        int n1 = CalcQuestion.randomDigits(2);
        int n2;
        int t1 = n1 % 10;
        int t2;
        
        // n2 is n1 plus or minus 1..4; the loop retries until n2 does not end in 0 and the two
        // units digits do not sum to 10.
        do {
            if (Math.random() < 0.5) {
                n2 = n1 + 1 + (int) (Math.random() * 4);
            } else {
                n2 = n1 - 1 - (int) (Math.random() * 4);
            }
            t2 = n2 % 10;
        } while (t2 == 0 || t1 + t2 == 10);
        
        // Round each number to its nearest ten and use the one closer to it as the base.
        int tens1 = n1 / 10;
        // Only units above 5 round up, so a units digit of 5 rounds down.
        if (t1 > 5) {
            tens1++;
        }
        int base1 = tens1 * 10;
        int dist1 = Math.abs(n1 - base1);
        int tens2 = n2 / 10;
        if (t2 > 5) {
            tens2++;
        }
        int h = tens2 * 10;
        // A tie keeps n1's ten. For 47 and 44: 47 is 3 from 50 and 44 is 4 from 40, so h = 50, the
        // diffs are -3 and -6, and the hint reads 50 × (50 - 9) + 18 = 2068.
        if (dist1 <= Math.abs(n2 - h)) {
            h = base1;
        }
        int diff1 = n1 - h;
        int diff2 = n2 - h;

        CalcQuestion question = new CalcQuestion(n1, n2, 2,
                String.format("(%d %s %d) × (%d %s %d)\n= %d × (%d %s %d) %s %d",
                h, (diff1 > 0)?"+":"-", Math.abs(diff1),
                h, (diff2 > 0)?"+":"-", Math.abs(diff2),
                h,
                h, (diff1 + diff2 > 0)?"+":"-", Math.abs(diff1 + diff2),
                (diff1 * diff2 > 0)?"+":"-", Math.abs(diff1 * diff2)));
        
        return question;
    }
}
