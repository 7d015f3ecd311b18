/*
 * Controls the techniques screen, a ViewFlipper that switches between the technique list and one
 * technique's explanation with its examples and practice button. It wires list clicks and the
 * practice button to their listeners. showingList tells Main.onKeyDown whether back should go home
 * or return from the details to the list.
 */
package com.pelveza.mentalmathfree;

import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.ViewFlipper;

public class TechniquePanel {
	Main main;
	ViewFlipper flipper;
	ScrollView explanationScroll;
	TechniqueListView listView;
	TextView titleView, textView, 
	example0View, body0View, 
	example1View, body1View,
	example2View, body2View;
	Button practiceButton;
	Technique technique;
	boolean showingList;

	public TechniquePanel(Main main, ViewGroup group) {
		this.main = main;
		// Main passes the flipper itself as group, and findViewById matches a view's own id, so
		// this returns group.
		flipper = (ViewFlipper) group.findViewById(R.id.VFTechnique);
		explanationScroll = (ScrollView) group.findViewById(R.id.SVExplanation);
		listView = (TechniqueListView) group.findViewById(R.id.TLVTechniques);
		titleView = (TextView) group.findViewById(R.id.TVTechniqueExplanationTitle);
		textView = (TextView) group.findViewById(R.id.TVTechniqueExplanationText);
		example0View = (TextView) group.findViewById(R.id.TVTechniqueExplanationExample0);
		body0View = (TextView) group.findViewById(R.id.TVTechniqueExplanationBody0);
		example1View = (TextView) group.findViewById(R.id.TVTechniqueExplanationExample1);
		body1View = (TextView) group.findViewById(R.id.TVTechniqueExplanationBody1);
		example2View = (TextView) group.findViewById(R.id.TVTechniqueExplanationExample2);
		body2View = (TextView) group.findViewById(R.id.TVTechniqueExplanationBody2);
		practiceButton = (Button) group.findViewById(R.id.BTNTechniquePractice);
		listView.setOnItemClickListener(new TechniqueItemClickListener(this));
		practiceButton.setOnClickListener(new TechniqueStartClickListener(this));
		// Starts with the list shown.
		showingList = true;
	}
	
	boolean isShowingList() {
		return showingList;
	}
	
	void showList() {
		// Steps back one child, from the explanation to the list. Main calls this only when
		// isShowingList() is false.
		flipper.showPrevious();
		// Rebuilds the rows from the current Technique objects, whose useCount recordUse may have
		// changed.
		listView.adapter.notifyDataSetChanged();
		listView.invalidateViews();
		showingList = true;
	}

}
