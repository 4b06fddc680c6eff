/*
 * Feeds a list with one row per token_nums entry, and each row shows three parallel arrays read at
 * the same index. getView inflates a new row on each call and fills its three text views. mobiles
 * and sessions must be at least as long as token_nums, or indexing past their end throws.
 */
package com.eldato;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

class List_Adapter_Sms_Reports extends ArrayAdapter<String> {

    private final Activity context;
    private final String[] token_nums;
    private final String[] mobiles;
    private final String[] sessions1;

    List_Adapter_Sms_Reports(Activity context, String[] token_nums,  String[] mobiles, String[] sessions ) {

        super(context, R.layout.hlv_sms_reports, token_nums);
        this.context = context;
        this.token_nums = token_nums;
        this.mobiles = mobiles;
        this.sessions1 = sessions;

    }


    @Override
    @NonNull
    public View getView(int position, View view, @NonNull ViewGroup parent) {

        LayoutInflater inflater = context.getLayoutInflater();
        View rowView = inflater.inflate(R.layout.hlv_sms_reports, null, true);

        TextView mobile_num = rowView.findViewById(R.id.mobile_num);
        TextView tok_code = rowView.findViewById(R.id.tok_code);
        TextView session = rowView.findViewById(R.id.session1);

        // The mobile_num view receives token_nums and the tok_code view receives mobiles, so each
        // array goes to the view as assigned here, whatever the view ids suggest.
        mobile_num.setText(token_nums[position]);
        tok_code.setText(mobiles[position]);
        session.setText(sessions1[position]);

        return rowView;

    }
}
