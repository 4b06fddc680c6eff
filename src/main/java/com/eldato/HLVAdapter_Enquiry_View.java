/*
 * Shows enquiry records from eight parallel string lists, one card per index. onCreateViewHolder
 * inflates hlvapadapter_enquiry, and the ViewHolder looks up eight value fields and seven label
 * views and sets their fonts once. onBindViewHolder does not set text directly. It tags the row
 * with a fresh token and starts a thread that posts back to a Handler on the binding thread. The
 * posted task fills the fields only while the row still carries that token. The item count comes
 * from the name list.
 */
package com.eldato;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Handler;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

class HLVAdapter_Enquiry_View extends RecyclerView.Adapter<HLVAdapter_Enquiry_View.ViewHolder> {
    private List<String> name;private List<String> person;private List<String> phone_num;private List<String> location;private List<String> requirements;private List<String> email;private List<String> salary;
    Context context;private List<String> sno;
    public HLVAdapter_Enquiry_View(Context context, List<String> sno, List<String> name, List<String> person, List<String> phone_num, List<String> location, List<String> requirements, List<String> email, List<String> salary) {
        this.context = context;
        this.sno = sno;
        this.name = name;
        this.person = person;
        this.phone_num = phone_num;
        this.location = location;
        this.requirements = requirements;
        this.email = email;
        this.salary = salary;
    }
    @Override
    public HLVAdapter_Enquiry_View.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.hlvapadapter_enquiry, parent, false);
        return new ViewHolder(view);
    }
    @SuppressLint("ResourceAsColor")
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    @Override
    public void onBindViewHolder(final ViewHolder viewHolder, final int position) {
        // A Handler created without a Looper argument attaches to the current thread. Binding runs
        // on the main thread, so the posted task runs there too, where views may be changed.
        final Handler mHandler = new Handler();
        // Each bind creates a new Object, whose identity no later bind can match. The check below
        // compares references with !=.
        final Object bindToken = new Object();
        // setTag(int, Object) needs an id resource as its key, and R.id.names is one. Storing the
        // token on itemView lets the posted task see whether a later bind has replaced it.
        viewHolder.itemView.setTag(R.id.names, bindToken);
        // The thread does nothing but post, so the text appears on a later turn of the main loop,
        // not during this call.
        new Thread(new Runnable() {
            @Override
            public void run() {
                // This Runnable captures the holder and position from the time of binding. If the
                // holder has been bound again before it runs, it does nothing.
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (viewHolder.itemView.getTag(R.id.names) != bindToken) return;
                        // If a list has no entry at position, get throws and the catch stops the
                        // updates there. That field and the ones after it keep the previous row's
                        // text. For example, with 5 names and 4 emails, position 4 sets names
                        // through requirementss and leaves emails, salarys and titles unchanged.
                        try {
                            viewHolder.names.setText(name.get(position));
                            viewHolder.persons.setText(person.get(position));
                            viewHolder.phone_nums.setText(phone_num.get(position));
                            viewHolder.locations.setText(location.get(position));
                            viewHolder.requirementss.setText(requirements.get(position));
                            viewHolder.emails.setText(email.get(position));
                            viewHolder.salarys.setText(salary.get(position));
                            // sno goes into titles, which uses the label font, not the value font.
                            viewHolder.titles.setText(sno.get(position));
                        } catch (Exception e) { }
                    }
                });
            }
        }).start();
    }

    @Override
    public int getItemCount() {
        // Every other list must be at least this long, or its fields are skipped as described
        // above. A null name list throws here.
        return name.size();
    }
    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView names,persons,phone_nums,locations,requirementss,emails,salarys,titles,datess;
        Context context;
        private ItemClickListener clickListener;
        public ViewHolder(View v) {
            super(v);
            names = (TextView) v.findViewById(R.id.names);
            persons = (TextView) v.findViewById(R.id.personss);
            phone_nums = (TextView) v.findViewById(R.id.phone_nums);
            locations = (TextView) v.findViewById(R.id.locations);
            requirementss = (TextView) v.findViewById(R.id.requirementss);
            emails = (TextView) v.findViewById(R.id.emails);
            salarys = (TextView) v.findViewById(R.id.salarys);
            titles = (TextView) v.findViewById(R.id.titles);

            // The label views are only styled, never stored in fields. Binding changes none of
            // them.
            TextView textview1 = (TextView) v.findViewById(R.id.textview1);
            TextView textview2 = (TextView) v.findViewById(R.id.textview2);
            TextView textview3 = (TextView) v.findViewById(R.id.textview3);
            TextView textview4 = (TextView) v.findViewById(R.id.textview4);
            TextView textview5 = (TextView) v.findViewById(R.id.textview5);
            TextView textview6 = (TextView) v.findViewById(R.id.textview6);
            TextView textview7 = (TextView) v.findViewById(R.id.textview7);

            // Every new holder loads both font assets. The value fields use MyriadPro, and the
            // labels and titles use Cronos.
            Typeface title_font = Typeface.createFromAsset(v.getContext().getAssets(), "font/MyriadPro-Regular.ttf");
            Typeface custom_font1 = Typeface.createFromAsset(v.getContext().getAssets(), "font/Cronos-Pro-Semibold.ttf");

            textview1.setTypeface(custom_font1);
            textview2.setTypeface(custom_font1);
            textview3.setTypeface(custom_font1);
            textview4.setTypeface(custom_font1);
            textview5.setTypeface(custom_font1);
            textview6.setTypeface(custom_font1);
            textview7.setTypeface(custom_font1);

            titles.setTypeface(custom_font1);

            names.setTypeface(title_font);
            persons.setTypeface(title_font);
            phone_nums.setTypeface(title_font);
            locations.setTypeface(title_font);
            requirementss.setTypeface(title_font);
            emails.setTypeface(title_font);
            salarys.setTypeface(title_font);

        }
    }
}
