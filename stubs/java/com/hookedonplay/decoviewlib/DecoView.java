// Stand-in for the DecoView library, written for this project: draws each added series as an
// arc in its colour, at the value the last event for it gave.
package com.hookedonplay.decoviewlib;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.hookedonplay.decoviewlib.charts.SeriesItem;
import com.hookedonplay.decoviewlib.events.DecoEvent;

import java.util.ArrayList;
import java.util.List;

public class DecoView extends View {
    private final List<SeriesItem> series = new ArrayList<>();
    private final List<Float> values = new ArrayList<>();
    private final List<Boolean> visible = new ArrayList<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();

    public DecoView(Context context) {
        this(context, null);
    }

    public DecoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
    }

    public int addSeries(SeriesItem item) {
        series.add(item);
        values.add(item.getInitialValue());
        visible.add(item.getInitialVisibility());
        invalidate();
        return series.size() - 1;
    }

    /**
     * Jumps the series straight to the event's end value and makes it visible, with no animation,
     * delay or duration, unlike the library's DecoView, which animates a move event over time.
     */
    public void addEvent(DecoEvent event) {
        int i = event.getIndex();
        if (i < 0 || i >= series.size()) return;
        values.set(i, event.getEndPosition());
        visible.set(i, true);
        invalidate();
    }

    public void deleteAll() {
        series.clear();
        values.clear();
        visible.clear();
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float size = Math.min(getWidth(), getHeight());
        float stroke = Math.max(4f, size / 16f);
        paint.setStrokeWidth(stroke);
        for (int i = 0; i < series.size(); i++) {
            if (!visible.get(i)) continue;
            SeriesItem s = series.get(i);
            float range = s.getMaxValue() - s.getMinValue();
            float part = range == 0 ? 0 : (values.get(i) - s.getMinValue()) / range;
            float inset = stroke / 2 + i * stroke * 1.5f;
            oval.set((getWidth() - size) / 2 + inset, (getHeight() - size) / 2 + inset,
                    (getWidth() + size) / 2 - inset, (getHeight() + size) / 2 - inset);
            paint.setColor(s.getColor());
            canvas.drawArc(oval, -90, 360 * Math.max(0, Math.min(1, part)), false, paint);
        }
    }
}
