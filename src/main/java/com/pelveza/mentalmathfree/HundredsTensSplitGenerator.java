/*
 * Pairs a random number with 11 and shows the split h × 100 + (h + t) × 10 + t; for 47 that is 400
 * + 110 + 7 = 517.
 */
package com.pelveza.mentalmathfree;

class HundredsTensSplitGenerator implements QuestionGenerator {
    final TechniqueListView listView;
    
    HundredsTensSplitGenerator(TechniqueListView listView) {
        this.listView = listView;
    }

    @Override
    public CalcQuestion generate() {
        int n1 = CalcQuestion.randomDigits(2);
        int n2 = 11;
        
        int h = n1 / 10;
        int t = n1 % 10;
        
        CalcQuestion question = new CalcQuestion(n1, n2, 2,
                String.format("%d × 100 + (%d + %d) × 10 + %d", h, h, t, t));
        
        return question;
    }
}
