/*
 * Call i, counting from 0, pairs start with end + i, so 9 and 3 give (9, 3), (9, 4) and so on; no
 * upper limit is checked.
 */
package com.pelveza.mentalmathfree;

class TimesTableAscendingGenerator implements QuestionGenerator {
    final TimesTableSettings settings;
    
    final int start;
    final int end;
    private int count;
    
    TimesTableAscendingGenerator(TimesTableSettings settings, int start, int end) {
        this.settings = settings;
        
        this.start = start;
        this.end = end;
    }
    
    @Override
    public CalcQuestion generate() {
        CalcQuestion question = new CalcQuestion(start, end + count, 2);
        count++;
        return question;
    }
}
