/*
 * Fills a list row from three parallel string arrays, indexed by the position the ArrayAdapter
 * passes to getView. token_nums sets the row count, so mobiles and tok_codes need at least as many
 * entries.
 */
package com.eldato;

import android.app.Activity;
import android.graphics.Typeface;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

class Course_List_Adapter extends ArrayAdapter<String> {

    private final Activity context;
    private final String[] token_nums;
    private final String[] mobiles;
    private final String[] tok_codes;

    Course_List_Adapter(Activity context, String[] token_nums, String[] mobiles, String[] tok_codes) {
        super(context, R.layout.course_list_adapter, token_nums);

        this.context = context;
        this.token_nums = token_nums;
        this.mobiles = mobiles;
        this.tok_codes = tok_codes;
    }

    @Override
    @NonNull
    public View getView(int position, View view, @NonNull ViewGroup parent) {
        LayoutInflater inflater = context.getLayoutInflater();
        View rowView= inflater.inflate(R.layout.course_list_adapter, null, true);
        TextView token_num = (TextView) rowView.findViewById(R.id.credits);
        TextView mobile = (TextView) rowView.findViewById(R.id.inr);
        TextView customer_name = (TextView) rowView.findViewById(R.id.price);
        TextView year = (TextView) rowView.findViewById(R.id.years);
        // token_nums fills the view with id price and tok_codes fills the one with id credits.
        customer_name.setText(token_nums[position]);
        token_num.setText(tok_codes[position]);
        mobile.setText(mobiles[position]);
        // Only the value "3" changes the years label to "Months". Any other value leaves the
        // layout's own text, and a null entry here throws.
        if(mobiles[position].equals("3"))
        {
            year.setText("Months");
        }
        TextView times = (TextView) rowView.findViewById(R.id.sons);
        TextView sim = (TextView) rowView.findViewById(R.id.courses);
        Typeface font1 = Typeface.createFromAsset(context.getAssets(), "font/Montserrat-Medium.ttf");
        Typeface font4 = Typeface.createFromAsset(context.getAssets(), "font/Cronos-Pro-Semibold.ttf");
        token_num.setTypeface(font4);
        times.setTypeface(font1);
        sim.setTypeface(font1);
        year.setTypeface(font1);
        mobile.setTypeface(font1);
        customer_name.setTypeface(font1);
        return  rowView;
    }
}
