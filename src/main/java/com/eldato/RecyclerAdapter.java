/*
 * Shows day and date cards from two parallel arrays and keeps one card highlighted in green. The
 * first bind ever paints its card green, and later binds clear the background. A click clears the
 * previously selected card, if it is still on screen, paints the clicked one, and saves the new
 * position in the "shopuser" preferences under "recycler". The shared previousPosition field links
 * the click handlers of all holders.
 */
package com.eldato;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

class RecyclerAdapter extends RecyclerView.Adapter<RecyclerAdapter.MyCardViewHolder> {

    Context context;
    private final String TAG = "RecyclerAdapter";
    /**
     * Indexed by the same position as daysArray, so it must be at least as long, because the item
     * count comes from daysArray.
     */
    private String[] datesArray = null;
    private String[] daysArray = null;
    /**
     * Set on the first bind only; after that every bind clears the background, so a highlighted
     * card that is rebound after scrolling loses its green.
     */
    private boolean flagFirstItemSelected = false;
    private RecyclerView mRecyclerList = null;
    /**
     * Starts at 0, so clicking position 0 first goes through the same-position branch and saves
     * nothing.
     */
    private int previousPosition = 0;
    SharedPreferences File;

    RecyclerAdapter(RecyclerView mRecyclerList, String[] daysArr, String[] datesArr) {
        this.mRecyclerList = mRecyclerList;
        this.daysArray = daysArr;
        this.datesArray = datesArr;
    }

    @Override
    public MyCardViewHolder onCreateViewHolder(ViewGroup viewGroup, int pos) {
        context = viewGroup.getContext();
        // Assigned when a holder is created; click handlers use it, and they exist only on created
        // holders.
        File = viewGroup.getContext().getSharedPreferences("shopuser",Context.MODE_PRIVATE);
        View view =
                LayoutInflater.from(context).inflate(R.layout.date_card_row, viewGroup, false);
        return new MyCardViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyCardViewHolder myCardViewHolder, int pos) {
        TextView daysTxtView = myCardViewHolder.mDaysTxt;
        TextView datesTxtView = myCardViewHolder.mDateTxt;
        LinearLayout dateContainerLay = myCardViewHolder.mDateContainerLayout;

        daysTxtView.setText(daysArray[pos]);
        datesTxtView.setText(datesArray[pos]);

        // With three cards, the first bind gets green, and the next two binds, and any later
        // rebinds, get no background.
        if (flagFirstItemSelected == true) {
            dateContainerLay.setBackground(null);
        } else {
            dateContainerLay.setBackgroundColor(Color.GREEN);
            flagFirstItemSelected = true;
        }
    }

    @Override
    public int getItemCount() {
        return daysArray.length;
    }

    class MyCardViewHolder extends RecyclerView.ViewHolder {
        LinearLayout mDateContainerLayout = null;
        TextView mDaysTxt = null;
        TextView mDateTxt = null;
        MyCardViewHolder myCardViewHolder = null;
        View view = null;
        LinearLayout linearLayout = null;

        public MyCardViewHolder(View v) {
            super(v);

            mDaysTxt = (TextView) v.findViewById(R.id.daysTxt);
            mDateTxt = (TextView) v.findViewById(R.id.dateTxt);
            mDateContainerLayout = (LinearLayout) v.findViewById(R.id.dateContainerLayout);
            mDateContainerLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Clicking the already selected card repaints it green and leaves the saved
                    // position unchanged.
                    if (getAdapterPosition() == previousPosition) {
                        LinearLayout linearLayout = (LinearLayout) (mRecyclerList.findViewHolderForAdapterPosition(previousPosition).itemView).findViewById(R.id.dateContainerLayout);
                        linearLayout.setBackgroundColor(Color.GREEN);
                        previousPosition = getAdapterPosition();
                    }
                    else {
                        LinearLayout linearLayout;

                        // The previously selected item may be scrolled off screen and have no holder
                        RecyclerView.ViewHolder previousHolder = mRecyclerList.findViewHolderForAdapterPosition(previousPosition);
                        if (previousHolder != null) {
                            linearLayout = (LinearLayout) (previousHolder.itemView).findViewById(R.id.dateContainerLayout);
                            linearLayout.setBackground(null);
                        }


                        // The clicked card is on screen, so its holder lookup finds a holder.
                        linearLayout = (LinearLayout) (mRecyclerList.findViewHolderForAdapterPosition(getAdapterPosition()).itemView).findViewById(R.id.dateContainerLayout);
                        linearLayout.setBackgroundColor(Color.GREEN);
                        previousPosition = getAdapterPosition();
                        // The position is saved as text, so position 3 is stored as "3".
                        File.edit().putString("recycler", previousPosition + "").apply();
                    }



                }
            });
        }
    }
}
