/*
 * Shows n squared as (n + m)(n - m) + m², with m the distance from n's units to the nearest ten,
 * units 5 giving 5; for 47, m = 3 and 50 × 44 + 9 = 2209.
 */
package com.pelveza.mentalmathfree;

class SquareDifferenceGenerator implements QuestionGenerator {
    final TechniqueListView listView;
    
    SquareDifferenceGenerator(TechniqueListView listView) {
        this.listView = listView;
    }

    @Override
    public CalcQuestion generate() {
        int n1 = CalcQuestion.randomDigits(2);
        int m = n1 % 10;
        if (m > 5) {
            m = 10 - m;
        }
        
        CalcQuestion question = new CalcQuestion(n1, n1, 2,
                String.format("(%d + %d) × (%d - %d) + %d × %d\n= %d × %d + %d",
                        n1, m, n1, m, m, m,
                        n1 + m, n1 - m, m * m));
        
        return question;
    }
}
