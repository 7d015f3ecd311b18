/*
 * Pairs CalcQuestion.randomDigits(2) with 25 and attaches the hint n1 ÷ 4 × 100, which equals n1 ×
 * 25; for 36 that is 900.
 */
package com.pelveza.mentalmathfree;

class DivideByFourGenerator implements QuestionGenerator {
    final TechniqueListView listView;

    DivideByFourGenerator(TechniqueListView listView) {
        this.listView = listView;
    }

    @Override
    public CalcQuestion generate() {
        int n1 = CalcQuestion.randomDigits(2);
        int n2 = 25;
        
        CalcQuestion question = new CalcQuestion(n1, n2, 2,
                String.format("%d ÷ %d × 100", n1, 4));
        
        return question;
    }
}
