/*
 * Call i, counting from 0, pairs start with end - i, so 9 and 9 give (9, 9), (9, 8) and so on; no
 * lower limit is checked.
 */
package com.pelveza.mentalmathfree;

class TimesTableDescendingGenerator implements QuestionGenerator {
    final TimesTableSettings settings;
    
    final int start;
    final int end;
    private int count;
    
    TimesTableDescendingGenerator(TimesTableSettings settings, int start, int end) {
        this.settings = settings;
        
        this.start = start;
        this.end = end;
    }
    
    @Override
    public CalcQuestion generate() {
        CalcQuestion question = new CalcQuestion(start, end - count, 2);
        count++;
        return question;
    }
}
