// Stands in for the ColorPickerView of the colour picker library ("colorpicker2").
// Small replacement because the real library isn't served from Maven Central:
// a hue/saturation wheel (built on the project's SquareView) above a value bar;
// touching either updates the colour.
package daltevel.app.com.makeupeditor.colorpicker2;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RadialGradient;
import android.graphics.Shader;
import android.graphics.SweepGradient;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

public class ColorPickerView extends LinearLayout {
    private static final float VALUE_BAR_HEIGHT_DIP = 32;
    private static final float SPACING_DIP = 8;

    // current colour as alpha + hsv
    private int alpha = 0xFF;
    private final float[] hsv = new float[] { 0, 1, 1 };

    private HueSatView hueSatView;
    private ValueView valueView;

    private void init(Context context) {
        setOrientation(VERTICAL);

        this.hueSatView = new HueSatView(context);
        addView(this.hueSatView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        this.valueView = new ValueView(context);
        LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, (int)Resources.dipToPixels(context, VALUE_BAR_HEIGHT_DIP));
        lp.topMargin = (int)Resources.dipToPixels(context, SPACING_DIP);
        addView(this.valueView, lp);
    }

    public ColorPickerView(Context context) {
        super(context);
        init(context);
    }
    public ColorPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public int getColor() {
        return Color.HSVToColor(this.alpha, this.hsv);
    }
    public void setColor(int color) {
        this.alpha = Color.alpha(color);
        Color.colorToHSV(color, this.hsv);
        this.hueSatView.invalidate();
        this.valueView.invalidate();
    }

    private static float clamp(float v, float min, float max) {
        return v < min ? min : (v > max ? max : v);
    }

    private void hueSatChanged(float hue, float sat) {
        this.hsv[0] = hue;
        this.hsv[1] = sat;
        this.hueSatView.invalidate();
        this.valueView.invalidate();
    }

    private void valueChanged(float value) {
        this.hsv[2] = value;
        this.hueSatView.invalidate();
        this.valueView.invalidate();
    }

    private static Paint markerPaint(Context context) {
        Paint p = new Paint(Paint.ANTI_ALIAS_FLAG);
        p.setStyle(Paint.Style.STROKE);
        p.setStrokeWidth(Resources.dipToPixels(context, 2));
        return p;
    }

    // hue runs around the wheel, saturation from the centre (0) to the rim (1)
    private class HueSatView extends SquareView {
        private final Paint huePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final Paint satPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final Paint darkPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final Paint marker;
        private float shaderCx = -1, shaderCy = -1, shaderRadius = -1;

        HueSatView(Context context) {
            super(context, null);
            this.marker = markerPaint(context);
            this.darkPaint.setColor(Color.BLACK);
        }

        private float centerX() {
            return getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight()) / 2.0f;
        }
        private float centerY() {
            return getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2.0f;
        }
        private float radius() {
            float w = getWidth() - getPaddingLeft() - getPaddingRight();
            float h = getHeight() - getPaddingTop() - getPaddingBottom();
            return Math.min(w, h) / 2.0f - this.marker.getStrokeWidth() * 4;
        }

        private void updateShaders(float cx, float cy, float r) {
            if (cx == this.shaderCx && cy == this.shaderCy && r == this.shaderRadius)
                return;
            this.shaderCx = cx;
            this.shaderCy = cy;
            this.shaderRadius = r;
            int[] hues = new int[] { Color.RED, Color.YELLOW, Color.GREEN, Color.CYAN, Color.BLUE, Color.MAGENTA, Color.RED };
            this.huePaint.setShader(new SweepGradient(cx, cy, hues, null));
            this.satPaint.setShader(new RadialGradient(cx, cy, r, Color.WHITE, 0x00FFFFFF, Shader.TileMode.CLAMP));
        }

        @Override
        protected void onDraw(Canvas canvas) {
            super.onDraw(canvas);
            float cx = centerX(), cy = centerY(), r = radius();
            if (r <= 0)
                return;
            updateShaders(cx, cy, r);
            canvas.drawCircle(cx, cy, r, this.huePaint);
            canvas.drawCircle(cx, cy, r, this.satPaint);
            this.darkPaint.setAlpha((int)((1 - hsv[2]) * 255));
            canvas.drawCircle(cx, cy, r, this.darkPaint);

            double angle = Math.toRadians(hsv[0]);
            float mx = cx + (float)Math.cos(angle) * hsv[1] * r;
            float my = cy + (float)Math.sin(angle) * hsv[1] * r;
            this.marker.setColor(hsv[2] > 0.5f ? Color.BLACK : Color.WHITE);
            canvas.drawCircle(mx, my, this.marker.getStrokeWidth() * 3, this.marker);
        }

        @Override
        public boolean onTouchEvent(MotionEvent ev) {
            switch (ev.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                case MotionEvent.ACTION_MOVE:
                case MotionEvent.ACTION_UP:
                    float r = radius();
                    if (r <= 0)
                        return true;
                    float dx = ev.getX() - centerX();
                    float dy = ev.getY() - centerY();
                    float hue = (float)Math.toDegrees(Math.atan2(dy, dx));
                    if (hue < 0)
                        hue += 360;
                    float sat = clamp((float)Math.sqrt(dx * dx + dy * dy) / r, 0, 1);
                    getParent().requestDisallowInterceptTouchEvent(true);
                    hueSatChanged(hue, sat);
                    return true;
            }
            return super.onTouchEvent(ev);
        }
    }

    // value (brightness) from black on the left to the full colour on the right
    private class ValueView extends View {
        private final Paint barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final Paint marker;

        ValueView(Context context) {
            super(context);
            this.marker = markerPaint(context);
        }

        private float left() {
            return getPaddingLeft() + this.marker.getStrokeWidth();
        }
        private float right() {
            return getWidth() - getPaddingRight() - this.marker.getStrokeWidth();
        }

        @Override
        protected void onDraw(Canvas canvas) {
            super.onDraw(canvas);
            float l = left(), r = right();
            float t = getPaddingTop(), b = getHeight() - getPaddingBottom();
            if (r <= l || b <= t)
                return;
            int full = Color.HSVToColor(new float[] { hsv[0], hsv[1], 1 });
            this.barPaint.setShader(new LinearGradient(l, 0, r, 0, Color.BLACK, full, Shader.TileMode.CLAMP));
            canvas.drawRect(l, t, r, b, this.barPaint);

            float x = l + hsv[2] * (r - l);
            this.marker.setColor(hsv[2] > 0.5f ? Color.BLACK : Color.WHITE);
            canvas.drawRect(x - this.marker.getStrokeWidth() * 2, t + 1, x + this.marker.getStrokeWidth() * 2, b - 1, this.marker);
        }

        @Override
        public boolean onTouchEvent(MotionEvent ev) {
            switch (ev.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                case MotionEvent.ACTION_MOVE:
                case MotionEvent.ACTION_UP:
                    float l = left(), r = right();
                    if (r <= l)
                        return true;
                    getParent().requestDisallowInterceptTouchEvent(true);
                    valueChanged(clamp((ev.getX() - l) / (r - l), 0, 1));
                    return true;
            }
            return super.onTouchEvent(ev);
        }
    }
}
