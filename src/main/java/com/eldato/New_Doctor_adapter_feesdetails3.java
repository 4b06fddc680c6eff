/*
 * Shows five texts per row from parallel arrays, with the row count taken from token_nums. The
 * session text turns red only when it is exactly "ABSENT". Each call inflates a new row, so one
 * row's colour never carries over to another.
 */
package com.eldato;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.annotation.RequiresApi;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.Objects;

class New_Doctor_adapter_feesdetails3 extends ArrayAdapter<String> {

    private final Activity context;
    private final String[] token_nums;
    private final String[] mobiles;
    private final String[] sessions;
    private final String[] tok_codes;
    private final String[] paids;

    New_Doctor_adapter_feesdetails3(Activity context, String[] token_nums, String[] mobiles, String[] tok_codes,
                                    String[] sessions, String[] paids) {
        // The row count follows token_nums, so mobiles, tok_codes, sessions and paids must be at
        // least as long.
        super(context, R.layout.new_doctor_adapter_feesdetails3, token_nums);
        this.context = context;
        this.token_nums = token_nums;
        this.mobiles = mobiles;
        this.sessions = sessions;
        this.tok_codes = tok_codes;
        this.paids = paids;

    }

    @NonNull
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    @Override
    public View getView(int position, View view, @NonNull ViewGroup parent) {
        LayoutInflater inflater = context.getLayoutInflater();

        @SuppressLint("ViewHolder") View rowView = inflater.inflate(R.layout.new_doctor_adapter_feesdetails3, null, true);
        TextView mobile_num = rowView.findViewById(R.id.tok_code);
        TextView txtTitle22 = rowView.findViewById(R.id.session1);
        TextView tok_code = rowView.findViewById(R.id.token_num);
        TextView paid = rowView.findViewById(R.id.paid);
        TextView time_slot = rowView.findViewById(R.id.mobile_num);

        // The names cross over: mobiles fills the mobile_num view, tok_codes the tok_code view,
        // and token_nums the token_num view.
        time_slot.setText(mobiles[position]);
        mobile_num.setText(tok_codes[position]);
        tok_code.setText(token_nums[position]);
        paid.setText(paids[position]);
        // Objects.equals handles a null entry without throwing. The match is case-sensitive, so
        // "absent" keeps the layout's colour.
        if (Objects.equals(sessions[position], "ABSENT")) {
            txtTitle22.setTextColor(Color.parseColor("#AF3F3F"));
            txtTitle22.setText(sessions[position]);
        } else {
            txtTitle22.setText(sessions[position]);
        }


        return rowView;
    }

}
