/*
 * Contract for producing questions: each generate call returns the next CalcQuestion.
 */
package com.pelveza.mentalmathfree;

interface QuestionGenerator {
    CalcQuestion generate();
}
