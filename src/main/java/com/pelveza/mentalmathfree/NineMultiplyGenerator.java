/*
 * Pairs a random number with 9 and attaches no hint, using the three-argument CalcQuestion
 * constructor.
 */
package com.pelveza.mentalmathfree;

class NineMultiplyGenerator implements QuestionGenerator {
    final TechniqueListView listView;

    NineMultiplyGenerator(TechniqueListView listView) {
        this.listView = listView;
    }

    @Override
    public CalcQuestion generate() {
        int n1 = CalcQuestion.randomDigits(2);
        int n2 = 9;
        
        CalcQuestion question = new CalcQuestion(n1, n2, 2);
        
        return question;
    }
}
