/*
 * Shows one row per token_nums entry in the fees row layout. Each row is filled from parallel
 * arrays read at the same position. getView inflates a fresh row, looks up its six text views and
 * copies one string into each: token_nums to sno, mobiles to std_name, regs to std_reg,
 * percentages to percent, grade to gde and sub to total_subs. The row count comes from token_nums,
 * so every displayed array needs at least that many entries.
 */
package com.eldato;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

class List_Adapter_Student_Details_Fees extends ArrayAdapter<String> {

    private final Activity context;
    private final String[] token_nums;
    private final String[] mobiles;
    private final String[] regs;
    private final String[] std_marks;
    private final String[] sub;
    private final String[] grade;
    private final String[] percentages;

    List_Adapter_Student_Details_Fees(Activity context, String[] token_nums,  String[] mobiles, String[] regs, String[] std_marks, String[] sub, String[] grade, String[] percentages) {

        // Passing token_nums to the superclass makes its length the row count that the list asks
        // for.
        super(context, R.layout.hlv_students_details_fees, token_nums);
        this.context = context;
        this.token_nums = token_nums;
        this.mobiles = mobiles;
        this.regs = regs;

        this.std_marks = std_marks;
        this.sub = sub;
        this.grade = grade;
        this.percentages = percentages;

    }


    @Override
    @NonNull
    public View getView(int position, View view, @NonNull ViewGroup parent) {

        LayoutInflater inflater = context.getLayoutInflater();
        // Because the root is null the row is returned unattached, and the list adds it to the
        // parent itself.
        View rowView = inflater.inflate(R.layout.hlv_students_details_fees, null, true);
        TextView std_name = rowView.findViewById(R.id.std_name);
        TextView std_reg = rowView.findViewById(R.id.std_reg);
        TextView percent = rowView.findViewById(R.id.percent);
        TextView total_subs = rowView.findViewById(R.id.total_subs);
        TextView gde = rowView.findViewById(R.id.gde);
        TextView sno = rowView.findViewById(R.id.sno);

        sno.setText(token_nums[position]);
        std_name.setText(mobiles[position]);
        std_reg.setText(regs[position]);
        percent.setText(percentages[position]);
        gde.setText(grade[position]);
        total_subs.setText(sub[position]);

        return rowView;

    }
}
