/*
 * Fills five texts per row from parallel arrays, with the row count taken from token_nums. Rows
 * are inflated from new_doctor_adapter_feesdetails21 on every call; the layout given to super is
 * used only by ArrayAdapter's own view creation. Each array must be at least as long as
 * token_nums.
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

class New_Doctor_adapter_Feesdetails21 extends ArrayAdapter<String> {

    private final Activity context;
    private final String[] token_nums;
    private final String[] mobiles;
    private final Integer[] tok_num_imgs;

    private final String[] sessions1;
    private final String[] sessions2;
    private final String[] sessions3;
    New_Doctor_adapter_Feesdetails21(Activity context, String[] token_nums, String[] mobiles, Integer[] tok_num_imgs,
                                     String[] sessions1, String[] sessions2, String[] sessions3) {

        // This layout id differs from the one getView inflates; only the override's layout appears
        // in the list rows.
        super(context, R.layout.new_doctor_adapter_feesdetails2, token_nums);
        this.context = context;
        this.token_nums = token_nums;
        this.mobiles = mobiles;
        this.tok_num_imgs = tok_num_imgs;

        this.sessions1 = sessions1;
        this.sessions2 = sessions2;
        this.sessions3 = sessions3;

    }
    @NonNull
    @Override
    public View getView(int position, View view, @NonNull ViewGroup parent) {
        LayoutInflater inflater = context.getLayoutInflater();

        // A fresh row is built each time; the recycled view parameter is ignored.
        @SuppressLint("ViewHolder") View rowView = inflater.inflate(R.layout.new_doctor_adapter_feesdetails21, null, true);
        TextView mobile_num = rowView.findViewById(R.id.tok_code);
        TextView txtTitle22 = rowView.findViewById(R.id.session1);
        TextView txtTitle23 = rowView.findViewById(R.id.session2);
        TextView txtTitle24 = rowView.findViewById(R.id.session3);
        TextView time_slot = rowView.findViewById(R.id.mobile_num);

        // token_nums fills the view with id mobile_num, and mobiles fills the one with id
        // tok_code.
        time_slot.setText(token_nums[position]);
        mobile_num.setText(mobiles[position]);
        txtTitle22.setText(sessions1[position]);
        txtTitle23.setText(sessions2[position]);
        txtTitle24.setText(sessions3[position]);


        return rowView;
    }

}
