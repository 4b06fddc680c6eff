// Stand-in for the ArcProgressStackView library, written for this project: draws each model
// as a ring of its background colour with an arc of its progress (0-100) over it.
package devlight.io.library;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;

public class ArcProgressStackView extends View {
    private ArrayList<Model> models = new ArrayList<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();

    public ArcProgressStackView(Context context) {
        this(context, null);
    }

    public ArcProgressStackView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
    }

    public void setModels(ArrayList<Model> models) {
        this.models = models;
        invalidate();
    }

    /**
     * Only redraws the models at their current progress, unlike the library's view, which animates
     * each arc up to its value.
     */
    public void animateProgress() {
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float size = Math.min(getWidth(), getHeight());
        float stroke = Math.max(4f, size / (4f * Math.max(1, models.size()) + 2));
        paint.setStrokeWidth(stroke);
        textPaint.setTextSize(stroke * 0.8f);
        for (int i = 0; i < models.size(); i++) {
            Model m = models.get(i);
            float inset = stroke / 2 + i * stroke * 1.5f;
            oval.set((getWidth() - size) / 2 + inset, (getHeight() - size) / 2 + inset,
                    (getWidth() + size) / 2 - inset, (getHeight() + size) / 2 - inset);
            paint.setColor(m.bgColor);
            canvas.drawArc(oval, -90, 360, false, paint);
            paint.setColor(m.progressColor);
            canvas.drawArc(oval, -90, 3.6f * Math.max(0, Math.min(100, m.progress)), false, paint);
            canvas.drawText(m.title, getWidth() / 2f + stroke, oval.top + stroke / 3, textPaint);
        }
    }

    public static class Model {
        private final String title;
        private final float progress;
        private final int bgColor, progressColor;

        public Model(String title, float progress, int bgColor, int progressColor) {
            this.title = title;
            this.progress = progress;
            this.bgColor = bgColor;
            this.progressColor = progressColor;
        }
    }
}
