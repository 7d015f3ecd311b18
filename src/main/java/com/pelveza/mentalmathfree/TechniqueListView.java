/*
 * Builds a ListView that fills its own adapter with ten fixed techniques as soon as it is
 * constructed, whichever constructor the layout inflater uses. Each Technique pairs a set of
 * string resources with a question generator that is given this view. Rows appear in the order of
 * the add calls. TechniquePanel reaches the adapter through the adapter field to refresh the rows.
 */
package com.pelveza.mentalmathfree;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

public class TechniqueListView extends ListView {
	TechniqueListAdapter adapter;
	/**
	 * Kept from construction and used to resolve each technique's strings.
	 */
	Context context;
    
	public TechniqueListView(Context context) {
		super(context);
		setupTechniques(context);
	}

	public TechniqueListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setupTechniques(context);
	}

	public TechniqueListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		setupTechniques(context);
	}

	/**
	 * All three constructors funnel here. Each call creates a new adapter and sets it, so the list
	 * is always rebuilt from scratch.
	 */
	void setupTechniques(Context ctx) {
		this.context = ctx;
		
		// The adapter is set before the techniques are added, so the list is bound to the adapter
		// that holds them.
		adapter = new TechniqueListAdapter(this, ctx);
		setAdapter(adapter);

		// Each Technique reads the ids right after its fourth and fifth arguments as the second
		// and third examples, so every _0 string must be followed in R by its _1 and _2 strings.
		// Each constructor also reads its use count from preferences.
		adapter.add(new Technique(context,
				R.string.tips_list_subtraction_title,
				R.string.tips_list_subtraction_example,
				R.string.tips_subtraction_text,
				R.string.tips_subtraction_example_0,
				R.string.tips_subtraction_body_0,
				new RandomTensMultiplyGenerator(this)));

		adapter.add(new Technique(context,
				R.string.tips_list_x_09_title,
				R.string.tips_list_x_09_example,
				R.string.tips_x_09_text,
				R.string.tips_x_09_example_question_0,
				R.string.tips_x_09_example_body_0,
				new NineMultiplyGenerator(this)));

		adapter.add(new Technique(context,
				R.string.tips_list_x_11_title,
				R.string.tips_list_x_11_example,
				R.string.tips_x_11_text,
				R.string.tips_x_11_example_question_0,
				R.string.tips_x_11_example_body_0,
				new HundredsTensSplitGenerator(this)));

		adapter.add(new Technique(context,
				R.string.tips_list_x_25_title,
				R.string.tips_list_x_25_example,
				R.string.tips_x_25_text,
				R.string.tips_x_25_example_question_0,
				R.string.tips_x_25_example_body_0,
				new DivideByFourGenerator(this)));

		adapter.add(new Technique(context,
				R.string.tips_list_x_99_title,
				R.string.tips_list_x_99_example,
				R.string.tips_x_99_text,
				R.string.tips_x_99_example_question_0,
				R.string.tips_x_99_example_body_0,
				new Times99Generator(this)));

		adapter.add(new Technique(context,
				R.string.tips_list_square_title,
				R.string.tips_list_square_example,
				R.string.tips_square_text,
				R.string.tips_square_example_question_0,
				R.string.tips_square_example_body_0,
				new SquareDifferenceGenerator(this)));

		adapter.add(new Technique(context,
				R.string.tips_list_ab_x_ac_a_add_c_equal_10_title,
				R.string.tips_list_ab_x_ac_a_add_c_equal_10_example,
				R.string.tips_ab_x_ac_a_add_c_equal_10_text,
				R.string.tips_ab_x_ac_a_add_c_equal_10_example_0,
				R.string.tips_ab_x_ac_a_add_c_equal_10_body_0,
				new NearTensGenerator(this)));

		adapter.add(new Technique(context,
				R.string.tips_list_close_together_title,
				R.string.tips_list_close_together_example,
				R.string.tips_close_together_text,
				R.string.tips_close_together_example_0,
				R.string.tips_close_together_body_0,
				new NearTensFactorGenerator(this)));

		adapter.add(new Technique(context,
				R.string.tips_list_factorization_title,
				R.string.tips_list_factorization_example,
				R.string.tips_factorization_text,
				R.string.tips_factorization_example_0,
				R.string.tips_factorization_body_0,
				new FactorizationGenerator(this)));

		adapter.add(new Technique(context,
				R.string.tips_list_divide_5_title,
				R.string.tips_list_divide_5_example,
				R.string.tips_divide_5_text,
				R.string.tips_divide_5_example_0,
				R.string.tips_divide_5_body_0,
				new FiveMultiplesGenerator(this)));

	}
}
