// Stands in for the CircularButton view of a circle-button library.
// Small replacement because the real library isn't served from Maven Central:
// an ImageView that draws a filled circle in its button colour.
package daltevel.app.com.makeupeditor.circlebutton;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.ImageView;

public class CircularButton extends ImageView {
    private int buttonColor = Color.BLACK;
    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private void init() {
        this.fillPaint.setStyle(Paint.Style.FILL);
        this.borderPaint.setStyle(Paint.Style.STROKE);
        this.borderPaint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
        this.borderPaint.setColor(Color.GRAY);
        setClickable(true);
    }

    public CircularButton(Context context) {
        super(context);
        init();
    }
    public CircularButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }
    public CircularButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    public int getButtonColor() {
        return this.buttonColor;
    }
    public void setButtonColor(int color) {
        this.buttonColor = color;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int w = getWidth() - getPaddingLeft() - getPaddingRight();
        int h = getHeight() - getPaddingTop() - getPaddingBottom();
        float cx = getPaddingLeft() + w / 2.0f;
        float cy = getPaddingTop() + h / 2.0f;
        float radius = Math.min(w, h) / 2.0f - this.borderPaint.getStrokeWidth();
        if (radius > 0) {
            this.fillPaint.setColor(this.buttonColor);
            canvas.drawCircle(cx, cy, radius, this.fillPaint);
            canvas.drawCircle(cx, cy, radius, this.borderPaint);
        }
        super.onDraw(canvas);
    }
}
