/*
 * Builds list rows that pair a caption with a drawable. For each position getView inflates a row,
 * writes the token_nums entry into the gde text view, uses the date entry at that position as the
 * image resource, and sets a bundled font on the sno view. The row count comes from token_nums, so
 * date must have at least as many entries.
 */
package com.eldato;

import android.app.Activity;
import android.graphics.Typeface;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

class List_Adapter_Photogallery2  extends ArrayAdapter<String> {

    private final Activity context;
    private final String[] token_nums;
    private final Integer[] date;

    List_Adapter_Photogallery2(Activity context, String[] token_nums,  Integer[] date1) {

        // The superclass keeps token_nums as its item list, so getCount returns token_nums.length.
        super(context, R.layout.hlv_subject_syllabus, token_nums);
        this.context = context;
        this.token_nums = token_nums;
        this.date = date1;

    }


    @Override
    @NonNull
    public View getView(int position, View view, @NonNull ViewGroup parent) {

        LayoutInflater inflater = context.getLayoutInflater();
        // A new row is inflated on every call and the passed-in view is not reused. Because the
        // root is null, the attachToRoot flag has no effect and the row comes back unattached.
        View rowView = inflater.inflate(R.layout.hlv_photos, null, true);

        TextView gde = rowView.findViewById(R.id.gde);
        TextView sno = rowView.findViewById(R.id.sno);
        Typeface face = Typeface.createFromAsset(context.getAssets(),
                "font/Aharoni Bold.ttf");
        sno.setTypeface(face);

        ImageView images = rowView.findViewById(R.id.images);
        // setImageResource takes a drawable resource id, so each date entry must be a valid
        // resource id.
        images.setImageResource(date[position] );

        gde.setText(token_nums[position]);
        return rowView;

    }
}
