/*
 * Opens practice for the technique last picked in the list, as stored on the panel by
 * TechniqueItemClickListener.
 */
package com.pelveza.mentalmathfree;

import android.view.View;

class TechniqueStartClickListener implements View.OnClickListener {
    final TechniquePanel screen;
    
    TechniqueStartClickListener(TechniquePanel screen) {
        this.screen = screen;
    }

    @Override
    public void onClick(View view) {
        screen.main.showTechnique(screen.technique);
    }
}
