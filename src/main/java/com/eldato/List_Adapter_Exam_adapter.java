/*
 * Builds one ListView row per token number, showing that token number with the matching mobiles
 * and titles entries, all in one font from assets.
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

class List_Adapter_Exam_adapter extends ArrayAdapter<String> {
    private final Activity context;
    private final String[] token_nums;

    private final String[] mobiles;

    private final String[] titles;




    List_Adapter_Exam_adapter(Activity context, String[] token_nums, String[] mobiles,
                              String[] titles) {
        // token_nums is the adapter's item array, so getCount equals its length, and mobiles and
        // titles must be at least as long.
        super(context, R.layout.hlvexam_list, token_nums);

        this.context = context;
        this.token_nums = token_nums;
        this.mobiles = mobiles;
        this.titles = titles;

    }
    @NonNull
    @Override
    public View getView(int position, View view, @NonNull ViewGroup parent) {
        LayoutInflater inflater = context.getLayoutInflater();
        // A new row is inflated on every call; with a null parent the attach flag has no effect,
        // and the layout root is returned.
        View rowView= inflater.inflate(R.layout.hlvexam_list, null, true);
        TextView nameTextField = (TextView) rowView.findViewById(R.id.next_token_mobile);
        TextView title = (TextView) rowView.findViewById(R.id.title);
        TextView snosTextField = (TextView) rowView.findViewById(R.id.next_token_num);
        snosTextField.setText(token_nums[position]);

        nameTextField.setText(mobiles[position]);
        title.setText(titles[position]);

        // The font is read from assets again for each row built.
        Typeface faces = Typeface.createFromAsset(rowView.getContext().getAssets(), "font/Cronos-Pro-Semibold.ttf");
        nameTextField.setTypeface(faces);
        title.setTypeface(faces);
        snosTextField.setTypeface(faces);

        return rowView;

    }

}
