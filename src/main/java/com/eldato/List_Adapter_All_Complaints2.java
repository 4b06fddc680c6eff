/*
 * Shows complaint rows whose fields come from parallel string lists: a token, three text fields, a
 * name with its type, a status-coloured count, class, section, a joined date and time, and up to
 * two Base64 photos. onBindViewHolder sets the text straight away. It then tags the row with its
 * position and starts a thread that posts the photo work to a Handler on the binding thread. The
 * posted task decodes only if the row's tag still equals its captured position, so recycled rows
 * are not given stale pictures. The row count is read live from the token list.
 */
package com.eldato;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Handler;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.RecyclerView;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.HashMap;
import java.util.List;
import java.util.Objects;

class List_Adapter_All_Complaints2 extends RecyclerView.Adapter<List_Adapter_All_Complaints2.ViewHolder> {
    private final List<String>complaint_count;
    private final List<String>student_photoss;
    private final List<String>timess;
    private final  List<String>sessions1;
    private final  List<String>sessions2;
    private final  List<String>sessions3;
    private final  List<String>classess;
    private final  List<String>sections;
    private final  List<String>token_nums;
    private final  List<String>datesss;
    private final List<String>status;
    private final List<String>tname;
    private final List<String>emp_type;
    private final List<String>student_photos2;
    Context context;
    private String[] sno;
    private String[] phone_num;
    private String[] email;
    private String[] location;
    private String[] person;
    private String[] name;
    private String[] requirements;
    private String[] salary;
    @SuppressLint("UseSparseArrays")
    private static HashMap<Integer,Boolean> isChecked = new HashMap<>();
    /**
     * The lists are kept by reference, not copied, and the posted photo task reads its entries
     * when it runs. A list changed between bind and run therefore gives whatever photo now sits at
     * that index.
     */
    List_Adapter_All_Complaints2(Context context1, List<String>tnos, List<String> s1, List<String> s2, List<String> s3, List<String> co
            , List<String> photo,List<String>da,List<String>ti,List<String>cs,List<String>se,List<String>st,List<String> tnam,List<String> emptype,
                                        List<String>photos2) {
        this.context = context1;
        this.token_nums = tnos;
        this.sessions1 = s1;
        this.sessions2= s2;
        this.sessions3= s3;
        this.tname=tnam;
        this.emp_type=emptype;
        this.complaint_count=co;
        this.student_photoss=photo;
        this.datesss=da;
        this.timess=ti;
        this.student_photos2=photos2;
        this.classess=cs;
        this.sections=se;
        this.status=st;
        isChecked.clear();
    }

    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.hlv_adapter_allcomplaints, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }
    @SuppressLint("ResourceAsColor")
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    public void onBindViewHolder(final ViewHolder holder, final int position) {

        holder.session1.setText(sessions1.get(position));
        holder.session2.setText(sessions2.get(position));
        holder.session3.setText(sessions3.get(position));
        holder.snos.setText(token_nums.get(position));
        // For tname "A" and emp_type "B" the view shows "A - B". A null element appears as the
        // text "null".
        holder.tnames.setText(tname.get(position)+" - "+emp_type.get(position));
        holder.complaint_counts.setText(complaint_count.get(position));

        // A null status is simply not equal to "1" and gives red. Only the exact string "1" turns
        // the count green.
        if(Objects.equals(status.get(position), "1"))
        {
            holder.complaint_counts.setTextColor(Color.GREEN);
        }else{
            holder.complaint_counts.setTextColor(Color.RED);
        }

        holder.student_class.setText(classess.get(position));
        holder.student_section.setText(sections.get(position));
        // The date and time are joined with " - ", so "d" and "t" give "d - t".
        String date_time=datesss.get(position)+" - "+timess.get(position);
        holder.datetime.setText(date_time);
        // Created on the thread running onBindViewHolder, so runnables posted from the new thread
        // run back on that thread, after the current message finishes.
        final Handler mHandler = new Handler();
        // Set before the thread starts so the posted check compares against this bind. Example: a
        // holder bound to 2 and rebound to 9 before its task runs has tag 9. The task for 2 stops,
        // and only the task for 9 draws.
        holder.itemView.setTag(position);
        new Thread (new Runnable() {
            @Override
            public void run() {
                // The task uses the position captured at bind time. It does nothing if the holder
                // has been bound to another position in the meantime.
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // The tag is the Integer autoboxed by setTag, so equals compares values. A
                        // missing tag fails and the task returns.
                        if (!Integer.valueOf(position).equals(holder.itemView.getTag())) {
                            return;
                        }
                        // Every failure is swallowed, including a null entry or bad Base64, and
                        // the placeholder is shown with the second image hidden.
                        try {
                            // Each branch below sets both image views, so on a normal run the
                            // views' earlier contents from another position are always replaced. A
                            // string of ten characters or fewer keeps the placeholder.
                            if (student_photoss.get(position).length() > 10) {
                                byte[] decodedString = Base64.decode(student_photoss.get(position), Base64.DEFAULT);
                                Bitmap decodedByte = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);
                                holder.profile_image.setImageBitmap(decodedByte);
                            } else {
                                holder.profile_image.setImageResource(R.drawable.saloonatmicon);
                            }
                            // The second picture is shown only when its string is long enough to
                            // decode, and is GONE otherwise, so it then takes no space in the row.
                            if (student_photos2.get(position).length() > 10) {
                                byte[] decodedString = Base64.decode(student_photos2.get(position), Base64.DEFAULT);
                                Bitmap decodedByte = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);
                                holder.profile_image2.setVisibility(View.VISIBLE);
                                holder.profile_image2.setImageBitmap(decodedByte);
                            } else {
                                holder.profile_image2.setVisibility(View.GONE);
                            }
                        }catch (Exception e)
                        {
                            // If the first photo decodes but the second string throws, this
                            // replaces the already-decoded first bitmap with the placeholder, so a
                            // row never shows one real photo after a failure.
                            holder.profile_image.setImageResource(R.drawable.saloonatmicon);
                            holder.profile_image2.setVisibility(View.GONE);
                        }
                    }
                });
            }
        }).start();

    }
    @Override
    public int getItemCount() {
        // Read at each call from the live list, so the count follows whatever size the token list
        // has now. Every other list indexed in binding must be at least this long.
        return token_nums.size();
    }
    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView session1, session2, session3,student_class,student_section,datetime,complaint_counts,tnames;
        CircleImageView profile_image,profile_image2;
        TextView gen,abs,sno,snos;
        private ItemClickListener clickListener;
        Typeface facess,faces;
        CheckBox checkBox;
        /**
         * All ten ids must be present in the row layout, or the setTypeface calls throw on a null
         * view. The typefaces are created once per holder.
         */
        public ViewHolder(View itemView) {
            super(itemView);
            session1 = (TextView) itemView.findViewById(R.id.session1);
            session2 = (TextView) itemView.findViewById(R.id.session2);
            session3= (TextView) itemView.findViewById(R.id.session3);
            student_class = (TextView) itemView.findViewById(R.id.student_class);
            student_section= (TextView) itemView.findViewById(R.id.student_section);
            snos= (TextView) itemView.findViewById(R.id.snos);
            datetime= (TextView) itemView.findViewById(R.id.datetime);
            complaint_counts= (TextView) itemView.findViewById(R.id.complaint_count);
            tnames= (TextView) itemView.findViewById(R.id.tnames);
            profile_image=(CircleImageView) itemView.findViewById(R.id.profile_image);
            profile_image2=(CircleImageView) itemView.findViewById(R.id.profile_image2);
            facess=Typeface.createFromAsset(itemView.getContext().getAssets(), "font/Montserrat-Medium.ttf");
            faces=Typeface.createFromAsset(itemView.getContext().getAssets(), "font/Cronos-Pro-Semibold.ttf");
            tnames.setTypeface(faces);
            datetime.setTypeface(faces);
            session2.setTypeface(faces);
            session1.setTypeface(facess);
            session3.setTypeface(facess);
            student_class.setTypeface(facess);
            student_section.setTypeface(facess);
            complaint_counts.setTypeface(facess);
        }
    }
}
