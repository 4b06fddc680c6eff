/*
 * Shows one row per entry of eight parallel string arrays, with each text view in the row filled
 * from the entry at the row's index. The ViewHolder constructor looks up the views and loads two
 * asset fonts once per created holder. Binding only sets text, so recycled rows keep the fonts set
 * when they were built. The row count follows name, so every other array must be at least that
 * long.
 */
package com.eldato;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

@SuppressWarnings("ALL")
class HLVAdapter_Student_View extends RecyclerView.Adapter<HLVAdapter_Student_View.ViewHolder> {
     Context context;
    private String[] sno;
    private String[] name;
    private String[] person;
    private String[] phone_num;
    private String[] location;
    private String[] requirements;
    private String[] email;
    private String[] salary;


    /**
     * Keeps references to the caller's arrays, and each one is read by position in
     * onBindViewHolder.
     */
    public HLVAdapter_Student_View(Context ct, String[] sno, String[] name, String[] person, String[] phone_num, String[] location, String[] requirements, String[] email,String[] salary){
        this.context=ct;
        this.sno=sno;
        this.name=name;
        this.person=person;
        this.phone_num=phone_num;
        this.location=location;
        this.requirements=requirements;
        this.email=email;
        this.salary=salary;


    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.hlvapadapter_sview, parent, false);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }
    @SuppressLint("ResourceAsColor")    // Replace the contents of a view (invoked by the layout manager)
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {

            // Only text is set here, so binding stays cheap; the fonts were applied in the holder
            // constructor.
            holder.names.setText(name[position]);
            holder.persons.setText(person[position]);
            holder.phone_nums.setText(phone_num[position]);
            holder.locations.setText(location[position]);
            holder.requirementss.setText(requirements[position]);
            holder.emails.setText(email[position]);
            holder.salarys.setText(salary[position]);
            // The sno array feeds the titles view, which uses the heavier label font.
            holder.titles.setText(sno[position]);

    }

    // total number of rows
    @Override
    public int getItemCount() {
        // A row is created for each name entry; a longer sno or salary array is cut off, and a
        // shorter one throws ArrayIndexOutOfBoundsException during binding.
        return name.length;
    }


    // stores and recycles views as they are scrolled off screen
     public static class ViewHolder extends RecyclerView.ViewHolder  {
         Context context;
         TextView names;
        TextView persons;
        TextView phone_nums;
        TextView locations;
        TextView requirementss;
        TextView emails;
        TextView datess;
        TextView salarys;

         TextView titles;
        private ItemClickListener clickListener;


        public ViewHolder(View itemView) {
            super(itemView);
            names= itemView.findViewById(R.id.names);
            persons= itemView.findViewById(R.id.personss);
            phone_nums= itemView.findViewById(R.id.phone_nums);
            locations= itemView.findViewById(R.id.locations);
           requirementss= itemView.findViewById(R.id.requirementss);
           emails= itemView.findViewById(R.id.emails);
           salarys=itemView.findViewById(R.id.salarys);

           titles=itemView.findViewById(R.id.titles);

            // These seven views are looked up only to style them and are not kept. If any id is
            // missing from the layout, findViewById returns null and the setTypeface call below
            // throws.
            TextView tt1=itemView.findViewById(R.id.textview1);
            TextView tt2=itemView.findViewById(R.id.textview2);
            TextView tt3=itemView.findViewById(R.id.textview3);
            TextView tt4=itemView.findViewById(R.id.textview4);
            TextView tt5=itemView.findViewById(R.id.textview5);
            TextView tt6=itemView.findViewById(R.id.textview6);
            TextView tt7=itemView.findViewById(R.id.textview7);


            // Both fonts are loaded from assets inside the constructor, so the cost is paid once
            // per created holder rather than once per bind.
            Typeface face21 = Typeface.createFromAsset(itemView.getContext().getAssets(),
                    "font/Montserrat-Medium.ttf");
            Typeface face22 = Typeface.createFromAsset(itemView.getContext().getAssets(),
                    "font/Cronos-Pro-Semibold.ttf");
            // Labels and the title get the semibold face, while the value fields below get the
            // medium face.
            tt1.setTypeface(face22);
            tt2.setTypeface(face22);
            tt3.setTypeface(face22);
            tt4.setTypeface(face22);
            tt5.setTypeface(face22);
            tt6.setTypeface(face22);
            tt7.setTypeface(face22);
            titles.setTypeface(face22);


            names.setTypeface(face21);
            persons.setTypeface(face21);
            phone_nums.setTypeface(face21);
            locations.setTypeface(face21);
            requirementss.setTypeface(face21);
            emails.setTypeface(face21);
            salarys.setTypeface(face21);





        }
    }
}
