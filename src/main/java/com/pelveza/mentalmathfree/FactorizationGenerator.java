/*
 * Builds a question from two products, each of a factor in 3..11 and a factor in 4..9, and shows
 * both factor pairs followed by a localized hint read through the list view's context.
 */
package com.pelveza.mentalmathfree;

class FactorizationGenerator implements QuestionGenerator {
    final TechniqueListView listView;
    
    FactorizationGenerator(TechniqueListView listView) {
        this.listView = listView;
    }

    @Override
    public CalcQuestion generate() {
        // random * 9 yields 0..8, so a1 lands in 3..11; turning 10 into 11 gives 11 double weight.
        int a1 = (int) (Math.random() * 9) + 3;
        if (a1 == 10) {
            a1 = 11;
        }
        int a2 = (int) (Math.random() * 6) + 4;
        int p1 = a1 * a2;
        
        int b1 = (int) (Math.random() * 9) + 3;
        if (b1 == 10) {
            b1 = 11;
        }
        int b2 = (int) (Math.random() * 6) + 4;
        int p2 = b1 * b2;
        
        CalcQuestion question = new CalcQuestion(p1, p2, 2, String.format(
                "(%d × %d) × (%d × %d)\n%s", a1, a2, b1, b2,
                        listView.getContext().getString(R.string.factorization_hint)));
        
        return question;
    }
}
