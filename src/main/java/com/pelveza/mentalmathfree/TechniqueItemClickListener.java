/*
 * Opens a technique's detail page from the list: the flipper moves to its next child, the
 * explanation scroll returns to the top, and the tapped Technique fills the title, explanation,
 * examples and bodies.
 */
package com.pelveza.mentalmathfree;

import android.view.View;
import android.widget.AdapterView;

class TechniqueItemClickListener implements AdapterView.OnItemClickListener {
    final TechniquePanel screen;
    
    TechniqueItemClickListener(TechniquePanel screen) {
        this.screen = screen;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        screen.flipper.showNext();
        screen.explanationScroll.scrollTo(0, 0);
        // Stored on the panel so TechniqueStartClickListener can later pass it to showTechnique;
        // it must be set before the lines below read from it.
        screen.technique = (Technique)screen.listView.getItemAtPosition(position);
        screen.titleView.setText(screen.technique.title);
        screen.textView.setText(screen.technique.explanation);
        screen.example0View.setText(screen.technique.question);
        screen.example1View.setText(screen.technique.question1);
        screen.example2View.setText(screen.technique.question2);
        screen.body0View.setText(screen.technique.body);
        screen.body1View.setText(screen.technique.body1);
        screen.body2View.setText(screen.technique.body2);
        screen.showingList = false;
    }
}
