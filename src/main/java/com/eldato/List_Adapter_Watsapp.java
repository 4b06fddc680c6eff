package com.eldato;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * Chat list: token_nums holds drawable resource ids for avatars and sessions2 is the key used to
 * look up each chat's last message and count.
 */
class List_Adapter_Watsapp extends RecyclerView.Adapter<List_Adapter_Watsapp.ViewHolder> {

    Context context;
    private final Integer[] token_nums;
    private final String[] sessions1;
    private final String[] sessions2;
    private final String[] sessions3;
    DBHandler_watsapp_chat3 db;

    List_Adapter_Watsapp(Context context, Integer[] token_nums, String[] sessions1, String[] sessions2, String[] sessions3) {

        this.context = context;
        this.token_nums = token_nums;
        this.sessions1 = sessions1;
        this.sessions2 = sessions2;
        this.sessions3 = sessions3;

    }

    @Override
    public List_Adapter_Watsapp.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View layout = LayoutInflater.from(parent.getContext()).inflate(R.layout.hlv_watsapp, parent, false);
        // The database and preferences are recreated each time a holder is made, and
        // onBindViewHolder relies on db having been set here first.
        File = parent.getContext().getSharedPreferences("shopuser", Context.MODE_PRIVATE);
        db = new DBHandler_watsapp_chat3(context);
        return new List_Adapter_Watsapp.ViewHolder(layout);
    }

    /**
     * These static lists are shared by all instances and are not used in the shown code.
     */
    private static List<String> mEditTextValues = new ArrayList<>();
    private static List<String> mEditTextValues2 = new ArrayList<>();


    @SuppressLint({"ResourceAsColor", "SetTextI18n"})
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    @Override
    public void onBindViewHolder(final List_Adapter_Watsapp.ViewHolder holder, final int position) {
        holder.session1.setText(sessions1[position]);
        // Each value must be a valid drawable id or setImageResource fails to load it.
        holder.profile_image.setImageResource(token_nums[position]);
        List<Whatsapp_datas> list = db.getlast(sessions2[position]);
        for (Whatsapp_datas cn : list) {
            String last = cn.getMessage();
            int length = last.length();
            // Previews longer than 40 characters are cut to 40 and end with "..."; for example 55
            // characters show 40 followed by the ellipsis.
            if (length < 40) {
                // When several messages come back, the last one in the list wins; when none come
                // back, the recycled text stays.
                holder.session2.setText(last.substring(0, last.length()));
            } else {
                holder.session2.setText(last.substring(0, 40) + "...");
            }
        }
        List<Whatsapp_datas> list22 = db.getlastcount(sessions2[position]);
        for (Whatsapp_datas cn : list22) {
            String count = cn.getCount();
            // The count must be an integer string. A zero hides the badge, and no branch makes it
            // visible again after recycling.
            if (Integer.parseInt(count) > 0) {
                holder.session3.setText(count);
            } else {
                holder.session3.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public int getItemCount() {
        return token_nums.length;
    }
    private SharedPreferences File;

    class ViewHolder extends RecyclerView.ViewHolder {
        DBHandler db = new DBHandler(itemView.getContext());
        TextView session1, sno, snos;
        private ItemClickListener clickListener;
        EditText nameEditText, nameEditText2;
        TextView session2, session3, gen, abs;
        Typeface faces, facess;
        CircleImageView profile_image;
        ViewHolder(View v) {
            super(v);
            profile_image = (CircleImageView) v.findViewById(R.id.profile_image);
            session1 = (TextView) v.findViewById(R.id.session1);
            session2 = (TextView) v.findViewById(R.id.session2);
            session3 = (TextView) v.findViewById(R.id.session3);
            Typeface typeface = Typeface.createFromAsset(v.getContext().getAssets(), "font/MyriadPro-Regular.ttf");
            session1.setTypeface(typeface);
            session2.setTypeface(typeface);
            session3.setTypeface(typeface);
        }


    }
}
