/*
 * Pairs n1 with the number of the same tens whose units make 10 with n1's, and shows 10h × 10(h +
 * 1) + t × (10 - t); 43 and 47 give 2000 + 21.
 */
package com.pelveza.mentalmathfree;

class NearTensGenerator implements QuestionGenerator {
    final TechniqueListView listView;
    
    NearTensGenerator(TechniqueListView listView) {
        this.listView = listView;
    }

    @Override
    public CalcQuestion generate() {
        int n1 = CalcQuestion.randomDigits(2);
        int h = n1 / 10;
        int t = n1 % 10;
        
        CalcQuestion question = new CalcQuestion(n1, h * 10 + (10 - t), 2,
                String.format("(%d + %d) × (%d + %d)\n= %d × %d + %d × %d",
                        h * 10, n1 % 10, h * 10, 10 - t, h * 10, (h + 1) * 10, t, 10 - t));
        
        return question;
    }
}
