/*
 * Pairs a random number with 99 and shows n × (100 - 1) = 100n - n; for 37 that is 3700 - 37 =
 * 3663.
 */
package com.pelveza.mentalmathfree;

class Times99Generator implements QuestionGenerator {
    final TechniqueListView listView;
    
    Times99Generator(TechniqueListView listView) {
        this.listView = listView;
    }

    @Override
    public CalcQuestion generate() {
        int n1 = CalcQuestion.randomDigits(2);
        int n2 = 99;
        
        CalcQuestion question = new CalcQuestion(n1, n2, 2,
                String.format("%d × (100 - 1)\n= %d - %d", n1, n1 * 100, n1));
        
        return question;
    }
}
