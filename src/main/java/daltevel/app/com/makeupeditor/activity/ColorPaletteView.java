/*
 * Draws a row of equal-width colour swatches inside the view's padding and reports which swatch
 * was tapped. getColorWidth divides the padded width by the number of colours. onDraw fills one
 * rectangle per colour, and onTouchEvent maps the x position where the finger lifts back to a
 * swatch index using the same width. The default palette has three colours. setColors copies the
 * caller's array and getColors returns a copy. The listener receives the index, not the colour
 * value.
 */
package daltevel.app.com.makeupeditor.activity;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import daltevel.app.com.makeupeditor.util.MyMath;
import daltevel.app.com.makeupeditor.util.Rectangle;

public class ColorPaletteView extends View {
    private int[] colors = new int[] {
            Color.RED,
            Color.GREEN,
            Color.BLUE
    };

    // control methods
    private float getColorWidth() {
        // Returns 0 when there are no colours, so the width is never divided by zero. For example,
        // width 330 with 15 px padding on each side gives 300 / 3 = 100 per swatch.
        return (colors == null || colors.length == 0) ? 0.0f : (float)(getWidth() - getPaddingLeft() - getPaddingRight()) / colors.length;
    }

    // public methods
    public ColorPaletteView(Context context) {
        super(context);
    }
    public ColorPaletteView(Context context, AttributeSet attr) {
        super(context, attr);
    }
    public ColorPaletteView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public int getColor(int index) {
        // An index outside the palette returns 0 instead of throwing.
        return (colors == null || index < 0 || index >= colors.length) ? 0 : colors[index];
    }
    public int[] getColors() {
        int[] colors = null;
        if (this.colors != null) {
            colors = new int[this.colors.length];
            for (int i = 0; i < this.colors.length; i++)
                colors[i] = this.colors[i];
        }
        return colors;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (colors == null || colors.length == 0)
            return;

        int x = getPaddingLeft();
        int y = getPaddingTop();
        int padBottom = getPaddingBottom();

        float colorWidth = getColorWidth();
        int colorHeight = getHeight() - y - padBottom;

        int count = colors.length;
        for (int i = 0; i < count; i++) {
            // This is the left edge of swatch i. With 15 px left padding and 100 px swatches,
            // swatch 2 spans 215 to 315.
            float w = x + i*colorWidth;
            RectF area = new RectF(w, y, w + colorWidth, y + colorHeight);
            Rectangle.FillRectangle(canvas, area, colors[i]);
        }
    }
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_OUTSIDE:
                // Returning true for ACTION_DOWN is what lets the view keep receiving the rest of
                // the gesture, up to ACTION_UP.
                return true;
            case MotionEvent.ACTION_UP:
                if (colors != null && colors.length != 0) {
                    float x = ev.getX() - getPaddingLeft();
                    // A release at raw x 250 becomes 235 / 100 = 2.35, which truncates to 2. Clamp
                    // keeps touches in the padding or past either edge within 0 to length - 1.
                    int pos = MyMath.Clamp((int) (x / getColorWidth()), 0, colors.length - 1);
                    if (mListener != null)
                        mListener.onEvent(pos);
                }
                return true;
        }
        return super.onTouchEvent(ev);
    }

    public void setColor(int index, int value) {
        // An index outside the palette is silently ignored.
        if (colors != null && index >= 0 && index < colors.length)
            colors[index] = value;
    }
    public void setColors(int[] values) {
        // A null array leaves the current palette in place. Otherwise the values are copied, so
        // later changes to the caller's array do not affect the view.
        if (values == null)
            return;
        colors = new int[values.length];
        for (int i = 0; i < colors.length; i++)
            colors[i] = values[i];
    }

    // event
    public interface OnColorChangedEventListener {
        void onEvent(int index);
    }
    private OnColorChangedEventListener mListener;
    public void setOnColorChangedEventListener(OnColorChangedEventListener listener) {
        mListener = listener;
    }
}
