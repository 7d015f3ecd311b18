/*
 * Picks a tens digit lhs in 2..9 and a smaller rhs, adds units 0..4 and 5..9, so n1 always exceeds
 * n2; lhs 5, rhs 3 can give 52 and 37.
 */
package com.pelveza.mentalmathfree;

class RandomTensMultiplyGenerator implements QuestionGenerator {
    final TechniqueListView listView;

    RandomTensMultiplyGenerator(TechniqueListView listView) {
        this.listView = listView;
    }

    @Override
    public CalcQuestion generate() {
        int lhs = (int) (Math.random() * 8) + 2;
        int rhs = (int) (Math.random() * (lhs - 1)) + 1;
        
        int n1 = lhs * 10 + (int) (Math.random() * 5);
        int n2 = rhs * 10 + (int) (Math.random() * 5 + 5);
        
        return new CalcQuestion(n1, n2, 1);
    }
}
