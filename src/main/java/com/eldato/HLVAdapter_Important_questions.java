/*
 * Lists subject rows (class, section, subject, marks and syllabus) from parallel string arrays and
 * remembers the tapped row. The ViewHolder finds five text views, gives all of them the Cronos
 * font, and registers itself as click and long-click listener on the row. A tap saves the position
 * under "recycler" in the "shopuser" preferences, and a long press saves it under "recycler2".
 * onBindViewHolder copies one array entry per view for a position. The count comes from
 * class_namess.
 */
package com.eldato;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

class HLVAdapter_Important_questions extends RecyclerView.Adapter<HLVAdapter_Important_questions.ViewHolder> implements View.OnClickListener {

    Context context;
    private String[] class_namess;
    private String[] section_names,subject_names,markss,unit_name,syllabus;
    SharedPreferences File;
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {
        TextView desc,subject_name,total_subs,important_questions,sec_names,class_names;
        ImageView imgThumbnail;
        SharedPreferences File;
        private ItemClickListener clickListener;

        public ViewHolder(View v) {
            super(v);
            subject_name = (TextView) v.findViewById(R.id.subject_name);
            total_subs = (TextView) v.findViewById(R.id.total_subs);
            important_questions = (TextView) v.findViewById(R.id.important_questions);
            sec_names = (TextView) v.findViewById(R.id.sec_names);
            class_names = (TextView) v.findViewById(R.id.class_names);
            Typeface custom_font = Typeface.createFromAsset(v.getContext().getAssets(), "font/Montserrat-Medium.ttf");
            Typeface custom_font1 = Typeface.createFromAsset(v.getContext().getAssets(), "font/Cronos-Pro-Semibold.ttf");
            subject_name.setTypeface(custom_font1);
            total_subs.setTypeface(custom_font1);
            important_questions.setTypeface(custom_font1);
            sec_names.setTypeface(custom_font1);
            class_names.setTypeface(custom_font1);

            // The holder keeps its own preferences handle, so click writes go through it and do
            // not use the adapter's File field.
            File = v.getContext().getSharedPreferences("shopuser", Context.MODE_PRIVATE);

            // The listeners are set once per holder. Because getPosition() is read at click time,
            // a recycled row reports the row it now shows.
            v.setOnClickListener(this);
            v.setOnLongClickListener(this);
        }

        private void setClickListener(ItemClickListener itemClickListener) {
            this.clickListener = itemClickListener;
        }
        @Override
        public void onClick(View v) {
            // The position is saved as text; for example, the third row stores "2". apply() queues
            // the write in the background.
            File.edit().putString("recycler",getPosition()+"").apply();
            // clickListener is only set through setClickListener, which nothing here calls. If it
            // is still null, the tap only writes the preference.
            if (clickListener != null) {
                clickListener.onClick(v, getPosition(), false);
            }
        }

        @Override
        public boolean onLongClick(View v) {
            File.edit().putString("recycler2",getPosition()+"").apply();
            if (clickListener != null) {
                clickListener.onClick(v, getPosition(), true);
            }
            // Consuming the long press keeps onClick from also running, so "recycler" keeps its
            // earlier value.
            return true;
        }
    }

    /**
     * All six arrays are String[]. Callers must pass them in this order (class, section, subject,
     * marks, unit, syllabus), because a swap still compiles.
     */
    HLVAdapter_Important_questions(Context context, String[] class_namess, String[] section_names, String[] subject_names,String[] markss,String[] unit_name, String[] syllabus) {
        this.context = context;
        this.class_namess = class_namess;
        this.section_names = section_names;
        this.subject_names = subject_names;
        this.markss = markss;
        this.unit_name = unit_name;
        this.syllabus = syllabus;
    }

    @Override
    public HLVAdapter_Important_questions.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.hlv_subject_questions, parent, false);
        File = view.getContext().getSharedPreferences("shopuser", Context.MODE_PRIVATE);
        return new HLVAdapter_Important_questions.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final HLVAdapter_Important_questions.ViewHolder holder, final int position) {
        // markss goes into total_subs and syllabus into important_questions. Every array read here
        // needs at least class_namess.length entries, or it throws ArrayIndexOutOfBoundsException.
        holder.sec_names.setText(section_names[position]);
        holder.subject_name.setText(subject_names[position]);
        holder.class_names.setText(class_namess[position]);
        holder.total_subs.setText(markss[position]);
        holder.important_questions.setText(syllabus[position]);
    }

    @Override
    public int getItemCount() {
        // A null class_namess throws here, before any row is bound.
        return class_namess.length;
    }
    @Override
    public void onClick(View view) {

    }
}
