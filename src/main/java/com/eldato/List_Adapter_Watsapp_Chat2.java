/*
 * Binds one message per row of a chat list from parallel arrays indexed by position.
 * onBindViewHolder picks the row's side from the status, shows either the text or a decoded
 * picture, and joins date and time for the stamp. Each bind sets the visibility of both the image
 * and the text, and sets the name even when it is hidden, because RecyclerView reuses holders and
 * a reused row would otherwise keep the previous message's views.
 */
package com.eldato;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.support.v7.widget.RecyclerView;
import android.util.Base64;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.Objects;

/**
 * One chat thread: a row per message, the user's own messages (status "SENDER") on the right and
 * the others' on the left with the sender's name. A message whose attach status is "jpeg" holds
 * the picture base64-encoded and is shown as the picture.
 */
class List_Adapter_Watsapp_Chat2 extends RecyclerView.Adapter<List_Adapter_Watsapp_Chat2.ViewHolder> {

    Context context;
    private final String[] names;
    private final String[] messages;
    private final String[] status;
    private final String[] dates;
    private final String[] times;
    private final String[] attach_status;

    List_Adapter_Watsapp_Chat2(Context context, String[] sender, String[] names, String[] messages, String[] timings,
                               String[] status, String[] dates, String[] times, String[] attach_status) {
        this.context = context;
        this.names = names;
        this.messages = messages;
        this.status = status;
        this.dates = dates;
        this.times = times;
        this.attach_status = attach_status;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View layout = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_adapter_watsapp_chat2, parent, false);
        return new ViewHolder(layout);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Objects.equals accepts a null status, and such a row counts as someone else's message.
        boolean sent = Objects.equals(status[position], "SENDER");
        holder.row.setGravity(sent ? Gravity.END : Gravity.START);
        // The name is hidden only for the user's own messages, so other people's rows always say
        // who wrote them.
        holder.name.setVisibility(sent ? View.GONE : View.VISIBLE);
        holder.name.setText(names[position]);
        if (Objects.equals(attach_status[position], "jpeg")) {
            // Base64.decode throws IllegalArgumentException on malformed text; decodeByteArray
            // returns null for bytes that are not an image, which leaves the ImageView empty.
            byte[] decodedString = Base64.decode(messages[position], Base64.DEFAULT);
            holder.image.setImageBitmap(BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length));
            holder.image.setVisibility(View.VISIBLE);
            holder.message.setVisibility(View.GONE);
        } else {
            holder.message.setText(messages[position]);
            holder.message.setVisibility(View.VISIBLE);
            holder.image.setVisibility(View.GONE);
        }
        holder.time.setText(dates[position] + "  " + times[position]);
    }

    @Override
    public int getItemCount() {
        // The count follows messages alone, so every other array passed in must be at least as
        // long, or binding the last rows would index past its end.
        return messages.length;
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        LinearLayout row;
        TextView name, message, time;
        ImageView image;

        ViewHolder(View v) {
            super(v);
            // The inflated layout's root must be a LinearLayout, since its gravity is what places
            // the message at the start or the end of the row.
            row = (LinearLayout) v;
            name = (TextView) v.findViewById(R.id.chat_name);
            message = (TextView) v.findViewById(R.id.chat_message);
            image = (ImageView) v.findViewById(R.id.chat_image);
            time = (TextView) v.findViewById(R.id.chat_time);
        }
    }
}
