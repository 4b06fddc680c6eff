/*
 * Shows complaint rows built from parallel string arrays: a token, three text fields, a name with
 * its type, a status-coloured count, class, section, a joined date and time, and up to two Base64
 * photos. onBindViewHolder sets all text at once, tags the row with its position, and starts a
 * thread that posts the photo work back through a Handler. The decoding therefore runs in a later
 * message on the thread that ran the bind. Before it touches the images, the posted task checks
 * that the tag still equals its captured position, so a recycled row never gets another row's
 * pictures. The row count is the token array's length.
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
import java.util.Objects;

class List_Adapter_All_Complaints extends RecyclerView.Adapter<List_Adapter_All_Complaints.ViewHolder> {
    private final String[] complaint_count;
    private final String[] student_photoss;
    private final String[] timess;
    private final String[] sessions1;
    private final String[] sessions2;
    private final String[] sessions3;
    private final String[] classess;
    private final String[] sections;
    private final String[] token_nums;
    private final String[] datesss;
    private final String[]status;
    private final String[]tname;
    private final String[]emp_type;
    private final String[]student_photos2;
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
     * The arrays are kept by reference, and photos2 supplies the optional second picture. Every
     * array indexed in binding, including photos2, must be at least as long as tnos.
     */
    List_Adapter_All_Complaints(Context context1, String[] tnos, String[] s1, String[] s2, String[] s3, String[] co
            , String[] photo,String[]da,String[]ti,String[]cs,String[]se,String[]st,String[] tnam,String[] emptype,
                               String[]photos2) {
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

        holder.session1.setText(sessions1[position]);
        holder.session2.setText(sessions2[position]);
        holder.session3.setText(sessions3[position]);
        holder.snos.setText(token_nums[position]);
        // For tname "A" and emp_type "B" the view shows "A - B". A null element is concatenated as
        // the text "null".
        holder.tnames.setText(tname[position]+" - "+emp_type[position]);
        holder.complaint_counts.setText(complaint_count[position]);

        // Objects.equals accepts a null status, which counts as not "1" and paints the count red.
        // Only the exact string "1" gives green, so " 1" or "01" is red.
        if(Objects.equals(status[position], "1"))
        {
            holder.complaint_counts.setTextColor(Color.GREEN);
        }else{
            holder.complaint_counts.setTextColor(Color.RED);
        }

        holder.student_class.setText(classess[position]);
        holder.student_section.setText(sections[position]);
        // Joined the same way as the name, so "d" and "t" display as "d - t".
        String date_time=datesss[position]+" - "+timess[position];
        holder.datetime.setText(date_time);
        // The Handler is bound to the looper of the thread running onBindViewHolder. The new
        // thread only posts to it, so the Base64 and bitmap work below runs back on that thread,
        // one message later.
        final Handler mHandler = new Handler();
        // The tag has to be set before the thread starts so the posted check sees this bind's
        // position. Example: a holder bound to 3 and rebound to 7 before its task runs now carries
        // tag 7. The task for 3 returns early and the task for 7 draws the images.
        holder.itemView.setTag(position);
        new Thread (new Runnable() {
            @Override
            public void run() {
                // The task reads the position and holder captured at bind time. It does nothing if
                // the holder has been bound to another position in the meantime.
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // setTag autoboxed the position into an Integer, so equals compares
                        // numeric values rather than object identity. A null tag fails the check.
                        if (!Integer.valueOf(position).equals(holder.itemView.getTag())) return;
                        // Any exception, including a null photo string or invalid Base64, is
                        // swallowed. The images keep the placeholder and hidden state set first.
                        holder.profile_image.setImageResource(R.drawable.saloonatmicon);
                        holder.profile_image2.setVisibility(View.GONE);
                        try {
                            // A string of ten characters or fewer keeps the placeholder. For a
                            // longer one, bytes that are not an image give a null bitmap, which
                            // clears the first view instead of throwing.
                            if (student_photoss[position].length() > 10) {
                                byte[] decodedString = Base64.decode(student_photoss[position], Base64.DEFAULT);
                                Bitmap decodedByte = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);
                                holder.profile_image.setImageBitmap(decodedByte);
                            } else {
                                holder.profile_image.setImageResource(R.drawable.saloonatmicon);
                            }
                            // The second view is made visible only when its string is long enough
                            // to decode. Otherwise it stays GONE, so a row without a second photo
                            // leaves no space for it.
                            if (student_photos2[position].length() > 10) {
                                byte[] decodedString = Base64.decode(student_photos2[position], Base64.DEFAULT);
                                Bitmap decodedByte = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);
                                holder.profile_image2.setVisibility(View.VISIBLE);
                                holder.profile_image2.setImageBitmap(decodedByte);
                            } else {
                                holder.profile_image2.setVisibility(View.GONE);
                            }
                        }catch (Exception e)
                        {
                        }
                    }
                });
            }
        }).start();

    }
    @Override
    public int getItemCount() {
        return token_nums.length;
    }
    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView session1, session2, session3,student_class,student_section,datetime,complaint_counts,tnames;
        CircleImageView profile_image,profile_image2;

        TextView gen,abs,sno,snos;
        private ItemClickListener clickListener;
        Typeface facess,faces;
        CheckBox checkBox;
        /**
         * Every view id must exist in the row layout, or the setTypeface calls below throw on a
         * null view. Typefaces are created once per holder and survive recycling.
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
