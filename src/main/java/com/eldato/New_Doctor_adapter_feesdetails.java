/*
 * Shows four texts per row: token_nums plus three session arrays, all read at the same position.
 * token_nums, passed to super, sets the row count, so the session arrays must be at least as long.
 * Every call inflates a new hlv_today_attendance1 row.
 */
package com.eldato;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

class New_Doctor_adapter_feesdetails extends ArrayAdapter<String> {

    private final Activity context;
    private final String[] token_nums;

    private final String[] sessions1;
    private final String[] sessions2;
    private final String[] sessions3;
    New_Doctor_adapter_feesdetails(Activity context, String[] token_nums,
                                   String[] sessions1,String[] sessions2,String[] sessions3) {

        // token_nums given to super decides how many rows the list asks for.
        super(context, R.layout.hlv_today_attendance1, token_nums);
        this.context = context;
        this.token_nums = token_nums;

        this.sessions1 = sessions1;
        this.sessions2 = sessions2;
        this.sessions3 = sessions3;

    }
    @NonNull
    @Override
    public View getView(int position, View view, @NonNull ViewGroup parent) {
        LayoutInflater inflater = context.getLayoutInflater();

        // The recycled view is ignored, so each visible row costs one inflation.
        @SuppressLint("ViewHolder") View rowView = inflater.inflate(R.layout.hlv_today_attendance1, null, true);

        TextView txtTitle22 = rowView.findViewById(R.id.session1);
        TextView txtTitle23 = rowView.findViewById(R.id.session2);
        TextView txtTitle24 = rowView.findViewById(R.id.session3);
        TextView time_slot = rowView.findViewById(R.id.mobile_num);

        // token_nums goes into the view with id mobile_num.
        time_slot.setText(token_nums[position]);

        txtTitle22.setText(sessions1[position]);
        txtTitle23.setText(sessions2[position]);
        txtTitle24.setText(sessions3[position]);


        return rowView;
    }

}
