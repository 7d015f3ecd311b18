/*
 * Returns each value in min..max at most once, in random order, paired with the fixed value; size
 * must equal max - min + 1 so x - min indexes usedFlags.
 */
package com.pelveza.mentalmathfree;

class TimesTableRandomGenerator implements QuestionGenerator {
    final TimesTableSettings settings;
    private boolean[] usedFlags;
    
    final int size;
    final int min;
    final int max;
    final int value;
    
    TimesTableRandomGenerator(TimesTableSettings settings, int size, int min, int max, int value) {
        this.settings = settings;
        
        this.size = size;
        this.min = min;
        this.max = max;
        this.value = value;
        
        usedFlags = new boolean[size];
    }
    
    @Override
    public CalcQuestion generate() {
        // x starts uniformly in min..max; if taken, the search steps up and wraps past max to min,
        // so in 3..7 a used 5 tries 6, 7, then 3.
        int x = min + (int) (size * Math.random());
        while (usedFlags[x - min]) {
            x += 1;
            if (x > max) {
                x = min;
            }
        }
        usedFlags[x - min] = true;
        return new CalcQuestion(value, x, 2);
    }
}
