// Stand-in for the AndroidSwipeableCardStack library, written for this project: shows the
// adapter's views one card at a time; a tap or a swipe moves on to the next card.
package com.wenchao.cardstack;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;

public class CardStack extends FrameLayout {
    private ArrayAdapter<?> adapter;
    private int position;
    private float downX;

    public CardStack(Context context) {
        this(context, null);
    }

    public CardStack(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(ArrayAdapter<?> adapter) {
        this.adapter = adapter;
        position = 0;
        showCard();
    }

    private void showCard() {
        removeAllViews();
        if (adapter != null && position < adapter.getCount()) {
            addView(adapter.getView(position, null, this));
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) downX = ev.getX();
        return ev.getActionMasked() == MotionEvent.ACTION_MOVE
                && Math.abs(ev.getX() - downX) > ViewConfiguration.get(getContext()).getScaledTouchSlop();
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_UP) performClick();
        return true;
    }

    /**
     * Any tap, or any sideways drag past the touch slop, ends here and moves on one card, wrapping
     * to the first after the last, with no fly-off animation and no listener call, unlike the
     * library's CardStack, whose swiped cards leave in the swipe's direction and are reported to
     * its listener.
     */
    @Override
    public boolean performClick() {
        if (adapter != null && adapter.getCount() > 0) {
            position = (position + 1) % adapter.getCount();
            showCard();
        }
        return super.performClick();
    }
}
