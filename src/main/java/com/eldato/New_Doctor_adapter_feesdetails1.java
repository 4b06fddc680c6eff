/*
 * Shows four texts per row: token_nums plus three session arrays, all read at the same position.
 * The row count comes from token_nums, and every call inflates a new hlv_today_attendance11 row.
 * The hlv_today_attendance1 id given to super is used only by ArrayAdapter's own view creation.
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

class New_Doctor_adapter_feesdetails1 extends ArrayAdapter<String> {

    private final Activity context;
    private final String[] token_nums;

    private final String[] sessions1;
    private final String[] sessions2;
    private final String[] sessions3;

    New_Doctor_adapter_feesdetails1(Activity context, String[] token_nums,
                                    String[] sessions1, String[] sessions2,String[] sessions3) {

        // The length of token_nums sets the row count; each session array must be at least that
        // long.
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

        // This layout differs from the one given to super; this one is what the list shows.
        @SuppressLint("ViewHolder") View rowView = inflater.inflate(R.layout.hlv_today_attendance11, null, true);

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
