package com.eldato;

import android.app.Activity;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Card adapter over parallel arrays: token_nums gives the card text and the item count, paths
 * gives the image file shown on the card at the same position.
 */
class List_Adapter_questions2 extends ArrayAdapter<String> {

    private final Activity context;
    private final String[] token_nums;
    private final String[] paths;

    List_Adapter_questions2(Activity context, String[] token_nums, String[] paths) {

        super(context, R.layout.hlv_photos, token_nums);
        this.context = context;
        this.token_nums = token_nums;
        this.paths = paths;

    }


    @Override
    @NonNull
    public View getView(int position, View view, @NonNull ViewGroup parent) {

        LayoutInflater inflater = context.getLayoutInflater();
        View rowView = inflater.inflate(R.layout.hlv_photos, null, true);

        TextView gde = rowView.findViewById(R.id.gde);
        TextView sno = rowView.findViewById(R.id.sno);
        Typeface face = Typeface.createFromAsset(context.getAssets(),
                "font/Aharoni Bold.ttf");
        sno.setTypeface(face);

        ImageView images = rowView.findViewById(R.id.images);
        // A path that is null or not a picture decodes to null, which leaves the image empty.
        images.setImageBitmap(BitmapFactory.decodeFile(paths[position]));

        gde.setText(token_nums[position]);
        return rowView;

    }
}
