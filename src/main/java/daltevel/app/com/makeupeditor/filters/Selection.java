/*
 * Keeps a rectangular or oval selection defined by a centre point and the Width/Height parameters,
 * and uses it either to run another filter on that region only or to crop to it. getDstRect
 * rebuilds the rectangle on demand, and applySelection remembers the last one so that hasChanged
 * can detect later moves or resizes. Height follows Width through setRatio whenever a ratio is
 * chosen. Until setBitmapRect has seen an image, "Original picture" uses a ratio of 1.
 */
package daltevel.app.com.makeupeditor.filters;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;

import daltevel.app.com.makeupeditor.activity.Globals;
import daltevel.app.com.makeupeditor.filters.Parameter.BoolParameter;
import daltevel.app.com.makeupeditor.filters.Parameter.IntParameter;
import daltevel.app.com.makeupeditor.filters.Parameter.ListParameter;
import daltevel.app.com.makeupeditor.util.MyImage;
import daltevel.app.com.makeupeditor.util.MyPaint;

public class Selection extends Filter {

    public RectF displayRect = null;

    protected PointF pos = new PointF(0F, 0F);
    /**
     * Width/height factors for Ratio entries from 2 onward: entry i uses ratio[i - 2], so "3 : 2"
     * (entry 3) uses 1.5.
     */
    private final float[] ratio = {1F, 1.5F, 1F / 1.5F, 1.333333337F, 0.75F, 1.666666667F, 0.6F, 1.25F, 0.8F, 1.777777778F, 0.5625F, 2F, 0.5F};
    private float aspectRatio = 1F;
    private Rect prevDstRect = null;

    public Selection() {
        effectType = EffectType.Selection;

        // Parameters
        intPar[0] = new IntParameter("Width", "px", 400, 1, Globals.MaxSize());
        intPar[1] = new IntParameter("Height", "px", 400, 1, Globals.MaxSize());
        boolPar[0] = new BoolParameter("Oval", false);
        listPar[0] = new ListParameter("Ratio", 0, new String[]{"No fixed ratio", "Original picture", "1 : 1", "3 : 2", "2 : 3", "4 : 3", "3 : 4", "5 : 3", "3 : 5", "5 : 4", "4 : 5", "16 : 9", "9 : 16", "2 : 1", "1 : 2"}, false);

        tip = "Use the selection tool to make selections. " +
                "If you select a part of the picture all adjustments and effects will be applied only to the selected area. " +
                "Choose Image > Crop to crop the selected area or use Copy and Paste to copy your selection and paste it.";
    }

    private Rect getDstRect() {
        int W = intPar[0].getValue();
        int H = intPar[1].getValue();
        // W / 2 is integer division, so an odd size puts the extra pixel at the right or bottom:
        // pos.x=100 with W=5 gives left 98 and right 103.
        int X0 = (int) (pos.x - W / 2);
        int Y0 = (int) (pos.y - H / 2);
        int X1 = X0 + W;
        int Y1 = Y0 + H;
        return new Rect(X0, Y0, X1, Y1);
    }

    /**
     * Masks the filtered pixels to an oval spanning the full unclipped selection rectangle, on a
     * new bitmap the size of the clipped area created with Color.WHITE. When the image edge clips
     * the selection, the oval is drawn shifted so only its overlapping part lands in the result.
     */
    private Bitmap getOval(Bitmap bitmap, Rect selDstRect, Rect bmpDstRect) {
        Bitmap oval, newOval;
        Paint paint;
        Canvas canvas;

        oval = MyImage.NewImage(selDstRect.width(), selDstRect.height(), Color.WHITE, true);
        canvas = new Canvas(oval);
        if (selDstRect.left == bmpDstRect.left &&
                selDstRect.top == bmpDstRect.top &&
                selDstRect.width() == bmpDstRect.width() &&
                selDstRect.height() == bmpDstRect.height()) {
            paint = MyPaint.getTexturePaint(bitmap);
            canvas.drawOval(new RectF(0, 0, oval.getWidth(), oval.getHeight()), paint);
        } else {
            // Places the clipped pixels at their offset inside a full-size bitmap so the texture
            // lines up with the whole oval; translating by -left,-top keeps only the part that
            // overlaps the image.
            newOval = MyImage.NewImage(bmpDstRect.width(), bmpDstRect.height(), Color.WHITE, true);
            int left = selDstRect.left - bmpDstRect.left;
            int top = selDstRect.top - bmpDstRect.top;
            new Canvas(newOval).drawBitmap(bitmap, left, top, null);
            paint = MyPaint.getTexturePaint(newOval);
            canvas.translate(-left, -top);
            canvas.drawOval(new RectF(0, 0, bmpDstRect.width(), bmpDstRect.height()), paint);
            MyImage.DisposeBitmap(newOval);
        }
        // The input bitmap is consumed here and must not be used by the caller afterwards.
        MyImage.DisposeBitmap(bitmap);
        return oval;
    }

    /**
     * Entry 1 uses the image aspect, and entries 2 and up use ratio[i - 2]; "No fixed ratio" takes
     * Default. E.g. Width 400 with "2 : 1" (entry 13, ratio 2) gives Height 200.
     */
    private void setRatio(int Default) {
        int i = listPar[0].getValue();
        int W = intPar[0].getValue();
        if (i == 1) {
            intPar[1].setValue((int) (W / aspectRatio));
        } else if (i - 2 >= 0 && i - 2 < ratio.length) {
            intPar[1].setValue((int) (W / ratio[i - 2]));
        } else {
            intPar[1].setValue(Default);
        }
    }

    /**
     * Runs filter, through frame when one is given, on the selected area and draws the output onto
     * a clone of image, so image itself is left unchanged. When the selection misses the image,
     * the clone is returned as it is; any exception gives null.
     */
    public Bitmap applySelection(Bitmap image, Frame frame, Filter filter) {
        try {
            Bitmap result = MyImage.Clone(image);
            Rect dstRect = getDstRect();
            Rect selDstRect = MyImage.Intersection(image, dstRect);
            if (selDstRect != null) {
                Bitmap source = MyImage.Clone(image, dstRect);
                Bitmap bitmap;
                if (frame != null) {
                    bitmap = frame.Apply(source, filter);
                } else {
                    bitmap = filter.Apply(source);
                }
                MyImage.DisposeBitmap(source);

                Canvas canvas = new Canvas(result);
                Paint paint = new Paint();
                paint.setAntiAlias(true);
                paint.setFilterBitmap(true);
                // The oval mask is applied after filtering, so the filter sees the whole
                // rectangle.
                if (boolPar[0].value) {
                    bitmap = getOval(bitmap, selDstRect, dstRect);
                }
                // The output is scaled into selDstRect, the part of the selection inside the
                // image, with anti-aliasing and bitmap filtering.
                canvas.drawBitmap(bitmap, new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight()), selDstRect, paint);
                MyImage.DisposeBitmap(bitmap);
                prevDstRect = dstRect;
            }
            return result;
        } catch (Exception ex) {
        }
        return null;
    }

    public Bitmap cropToSelection(Bitmap image) {
        try {
            Rect dstRect = getDstRect();
            Rect selDstRect = MyImage.Intersection(image, dstRect);
            if (selDstRect != null) {
                Bitmap bitmap = MyImage.Clone(image, dstRect);
                if (boolPar[0].value && bitmap != null) {
                    bitmap = getOval(bitmap, selDstRect, dstRect);
                }
                return bitmap;
            }
        } catch (Exception ex) {
        }
        return null;
    }

    public int getSize() {
        return intPar[0].getValue();
    }

    /**
     * Before any applySelection, reports false; afterwards, reports true only when the current
     * rectangle differs in position or size from the one last applied.
     */
    public boolean hasChanged() {
        if (prevDstRect != null) {
            Rect dstRect = getDstRect();
            return !(prevDstRect.left == dstRect.left &&
                    prevDstRect.top == dstRect.top &&
                    prevDstRect.width() == dstRect.width() &&
                    prevDstRect.height() == dstRect.height());
        } else {
            return false;
        }
    }

    public void setBitmapRect(Bitmap bitmap, boolean isDefaultSize) {
        if (bitmap != null) {
            int W = bitmap.getWidth();
            int H = bitmap.getHeight();
            aspectRatio = (float) W / H;
            if (isDefaultSize) {
                // A half-size target goes to CreateThumbnail, and only the width and height of the
                // returned rect are used; the height serves as the free-ratio fallback.
                Rect defaultRect = MyImage.CreateThumbnail(bitmap, 0, 0, W * 50 / 100, H * 50 / 100, false);
                intPar[0].setValue(defaultRect.width());
                setRatio(defaultRect.height());
            } else {
                setRatio(intPar[1].getValue());
            }
        }
    }

    /**
     * Scales the selection by factor and centres it on the given point: a 400×300 selection at
     * factor 0.5 around (200,200) spans (100,125) to (300,275).
     */
    public void setDisplayRect(float centerX, float centerY, float factor) {
        float W = intPar[0].getValue() * factor;
        float H = intPar[1].getValue() * factor;
        displayRect = new RectF(centerX - W / 2f, centerY - H / 2f, centerX + W / 2f, centerY + H / 2f);
    }

    public void setPosition(PointF newPosition) {
        pos = newPosition;
    }

    /**
     * Height takes the multH factor only when no ratio is fixed; the casts truncate, so a width of
     * 401 × 0.5 becomes 200.
     */
    public void setSize(double multW, double multH) {
        intPar[0].setValue((int) (intPar[0].getValue() * multW));
        setRatio((int) (intPar[1].getValue() * multH));
    }

    /**
     * The old height/width proportion is captured before the width changes, so with no fixed ratio
     * a 400×300 selection resized to width 200 gets height 150.
     */
    public void setSize(int newWidth) {
        float originalRatio = (float) intPar[1].getValue() / intPar[0].getValue();
        intPar[0].setValue(newWidth);
        setRatio((int) (originalRatio * newWidth));
    }
}
