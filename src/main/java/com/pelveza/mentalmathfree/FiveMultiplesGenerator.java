/*
 * Pairs a multiple of 5 with 5: a factor in 5..29 is multiplied by 5, so 17 gives 85, and the
 * range is 25..145.
 */
package com.pelveza.mentalmathfree;

class FiveMultiplesGenerator implements QuestionGenerator {
    final TechniqueListView listView;
    
    FiveMultiplesGenerator(TechniqueListView listView) {
        this.listView = listView;
    }

    @Override
    public CalcQuestion generate() {
        return new CalcQuestion(((int) (Math.random() * 25 + 5)) * 5, 5, 3);
    }
}
