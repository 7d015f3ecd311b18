/*
 * Renders each Technique row with a medal image for its use count, a progress text whose leading
 * count is bold, the title and the example title; rows come from technique_item or a recycled
 * convertView.
 */
package com.pelveza.mentalmathfree;

import android.content.Context;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.style.StyleSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

class TechniqueListAdapter extends ArrayAdapter<Technique> {
    final TechniqueListView listView;
    
    public TechniqueListAdapter(TechniqueListView techniqueListView, Context context) {
        // Resource 0 is passed because getView inflates technique_item itself and never falls back
        // to ArrayAdapter's default row.
        super(context, 0);
        listView = techniqueListView;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view;
      if (convertView == null) {
        view = View.inflate(listView.context, R.layout.technique_item, null);
      } else {
        view = convertView;
      }

      final Technique item = getItem(position);
      // When getItem returns null, the row is returned unfilled, so a recycled row keeps its
      // previous contents.
      if (null != item) {
        ImageView imageView = (ImageView)view.findViewById(R.id.IVTechniqueItemMastery);
        TextView textView = (TextView)view.findViewById(R.id.TVTechniqueItemProgress);
        
        int usesLeft;
        
        // Medal levels are: 0 uses none, 1..4 copper, 5..14 silver, 15 and up gold. usesLeft holds
        // the uses left to the next level, e.g. 3 uses leave 2 to silver. -1 marks gold.
        if (item.useCount == 0) {
            imageView.setImageResource(R.drawable.lv0);
            usesLeft = 1;
        } else if (item.useCount <= 4) {
            imageView.setImageResource(R.drawable.copper_medal);
            usesLeft = (4 - item.useCount) + 1;
        } else if (item.useCount <= 14) {
            imageView.setImageResource(R.drawable.silver_medal);
            usesLeft = (14 - item.useCount) + 1;
        } else {
            imageView.setImageResource(R.drawable.gold_medal);
            usesLeft = -1;
        }
        
        if (textView != null) {
            if (usesLeft == -1) {
                // Gold rows, flagged by usesLeft -1, show Master instead of a remaining count.
                String text = item.useCount + "\nMaster";
                SpannableString spannableString = new SpannableString(text);
                spannableString.setSpan(new StyleSpan(Typeface.BOLD), 0, String.valueOf(item.useCount).length(), 0);
                textView.setText(spannableString);
            } else {
                String text = item.useCount + "\nNext." + usesLeft;
                SpannableString spannableString = new SpannableString(text);
                // The bold span covers only the digits of useCount: 7 uses give "7\nNext.8", with
                // only the first character bold.
                spannableString.setSpan(new StyleSpan(Typeface.BOLD), 0, String.valueOf(item.useCount).length(), 0);
                textView.setText(spannableString);
            }
        }
        
        // textView is reused for the title and example lookups; each is filled only when the
        // layout holds that view.
        textView = (TextView)view.findViewById(R.id.TVTechniqueItemTitle);
        if (textView != null) {
            textView.setText(item.title);
        }
        
        textView = (TextView)view.findViewById(R.id.TVTechniqueItemExample);
        if (textView != null) {
            textView.setText(item.exampleTitle);
        }
      }

      return view;
    }
}
