/*
 * Builds a Polaroid-style collage from one source image. Copies of a single framed photo bitmap
 * are placed over a background, and each frame's inner area is filled with the source image used
 * as a texture. The constructor sets up the parameters for the chosen effect type. Apply gets slot
 * centres, tilts and photo size from getPositions, getAngles and getSize, draws each slot, and can
 * then add a drop shadow and lay the result over a grayscale or brush-filtered copy of the source.
 * In SnapshotFocus mode there is one frame with a user-set angle and centre. RandomValues keeps
 * that centre when the values are randomized.
 */
package daltevel.app.com.makeupeditor.filters.Polaroid;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;

import daltevel.app.com.makeupeditor.filters.Color.Grayscale;
import daltevel.app.com.makeupeditor.filters.Filter;
import daltevel.app.com.makeupeditor.filters.Image.DropShadow;
import daltevel.app.com.makeupeditor.filters.Parameter.AngleParameter;
import daltevel.app.com.makeupeditor.filters.Parameter.BackColorParameter;
import daltevel.app.com.makeupeditor.filters.Parameter.BoolParameter;
import daltevel.app.com.makeupeditor.filters.Parameter.IntParameter;
import daltevel.app.com.makeupeditor.filters.Parameter.ListParameter;
import daltevel.app.com.makeupeditor.filters.Parameter.TransparentParameter;
import daltevel.app.com.makeupeditor.util.MyImage;
import daltevel.app.com.makeupeditor.util.MyPaint;
import daltevel.app.com.makeupeditor.util.MyPath;

public class SinglePhotoCollage extends Filter {
    /**
     * Frame renderer, run once per Apply at the size from getSize; Apply copies the border width
     * into its first int parameter before each run.
     */
    private PolaroidPhoto polaroidPhoto = new PolaroidPhoto();
    /**
     * Shadow filter whose fixed settings are made in the constructor; its offset and colour are
     * reset on every Apply.
     */
    private DropShadow dropShadow = new DropShadow();
    private Grayscale grayScale = new Grayscale();

    /**
     * The int parameter layout depends on the mode. SnapshotFocus uses index 0 for the angle, 1
     * and 2 for the centre in percent, and 3 for the border. Other modes use index 0 for a count
     * of 1..12 and 1 for the border. Apply, getAngles, getPositions and RandomValues read these
     * indices directly, so they must change together.
     */
    public SinglePhotoCollage(Bitmap bitmap, EffectType type) {
        effectType = type;

        if(effectType == EffectType.SnapshotFocus) {
            intPar[0] = new AngleParameter(-10, -30, 30);

            intPar[1] = new IntParameter("X", "%", 50, 25,75);
            intPar[2] = new IntParameter("Y", "%", 50, 25,75);
            intPar[3] = new IntParameter("Border width", "", 6, 1,12);
        } else {
            intPar[0] = new IntParameter("Count", "", 8, 1, 12);
            intPar[1] = new IntParameter("Border width", "", 6, 1,12);
        }

        boolPar[0] = new BoolParameter("Shadow", true);

        boolPar[1] = new TransparentParameter(false);
        boolPar[2] = new BoolParameter("Grayscale", false, effectType == EffectType.SnapshotFocus);

        // The default background is the source's top-left pixel, or mid gray when no bitmap is
        // given.
        colorPar[0] = new BackColorParameter(bitmap==null ? Color.rgb(128,128,128) : bitmap.getPixel(0, 0));

        // Hidden for SnapshotFocus because Apply forces transparency on and then covers the
        // background with the brush-filtered source.
        boolPar[1].hide = colorPar[0].hide = effectType == EffectType.SnapshotFocus;

        // Gaussian blur is the default selection; Apply reads this list only in SnapshotFocus
        // mode.
        listPar[0] = new ListParameter("Effect", getEffectIndex(EffectType.GaussianBlur), brushNames(true), effectType == EffectType.SinglePhotoCollage);

        polaroidPhoto.makeTransparent = true;
        dropShadow.intPar[2].setValue(50);
        dropShadow.intPar[3].setValue(20);
        dropShadow.boolPar[1].value = true;
    }

    /**
     * Returns one tilt in degrees per slot. SnapshotFocus fills only index 0, because Apply uses a
     * count of 1 in that mode. Otherwise nextInt(61) gives 0..60, so after subtracting 30 each
     * angle falls in -30..30 inclusive.
     */
    private int[] getAngles(int count) {
        int[] angles = new int[count];
        if(effectType == EffectType.SnapshotFocus) {
            angles[0] = intPar[0].getValue();
        } else {
            for(int i=0; i<count; i++)
                angles[i] = rand.nextInt(60+1)-30;
        }

        return angles;
    }

    /**
     * Returns slot centres in pixels. In SnapshotFocus the centre comes from the percent
     * parameters, so 50% of a 1000-pixel width gives x = 500. Otherwise a fixed fractional layout
     * for a landscape canvas is chosen per count; the table covers 1 through 12, which is the
     * Count parameter's range.
     */
    private PointF[] getPositions(int count, int width, int height) {
        PointF[] points = new PointF[count];

        if(effectType == EffectType.SnapshotFocus) {
            points[0] = new PointF(width*intPar[1].getValue()/100.0f, height*intPar[2].getValue()/100.0f);
        } else {
            if (count == 1) {
                points[0] = new PointF(0.50f, 0.50f);
            } else if (count == 2) {
                points[0] = new PointF(0.33f, 0.50f);
                points[1] = new PointF(0.66f, 0.50f);
            } else if (count == 3) {
                points[0] = new PointF(0.25f, 0.50f);
                points[1] = new PointF(0.50f, 0.50f);
                points[2] = new PointF(0.75f, 0.50f);
            } else if (count == 4) {
                points[0] = new PointF(0.33f, 0.33f);
                points[1] = new PointF(0.66f, 0.33f);
                points[2] = new PointF(0.33f, 0.66f);
                points[3] = new PointF(0.66f, 0.66f);
            } else if (count == 5) {
                points[0] = new PointF(0.33f, 0.33f);
                points[1] = new PointF(0.66f, 0.33f);
                points[2] = new PointF(0.25f, 0.66f);
                points[3] = new PointF(0.50f, 0.66f);
                points[4] = new PointF(0.75f, 0.66f);
            } else if (count == 6) {
                points[0] = new PointF(0.25f, 0.33f);
                points[1] = new PointF(0.50f, 0.33f);
                points[2] = new PointF(0.75f, 0.33f);
                points[3] = new PointF(0.25f, 0.66f);
                points[4] = new PointF(0.50f, 0.66f);
                points[5] = new PointF(0.75f, 0.66f);
            } else if (count == 7) {
                points[0] = new PointF(0.33f, 0.25f);
                points[1] = new PointF(0.66f, 0.25f);

                points[2] = new PointF(0.25f, 0.50f);
                points[3] = new PointF(0.50f, 0.50f);
                points[4] = new PointF(0.75f, 0.50f);

                points[5] = new PointF(0.33f, 0.75f);
                points[6] = new PointF(0.66f, 0.75f);
            } else if (count == 8) {
                points[0] = new PointF(0.33f, 0.25f);
                points[1] = new PointF(0.66f, 0.25f);

                points[2] = new PointF(0.25f, 0.50f);
                points[3] = new PointF(0.50f, 0.50f);
                points[4] = new PointF(0.75f, 0.50f);

                points[5] = new PointF(0.25f, 0.75f);
                points[6] = new PointF(0.50f, 0.75f);
                points[7] = new PointF(0.75f, 0.75f);
            } else if (count == 9) {
                points[0] = new PointF(0.25f, 0.25f);
                points[1] = new PointF(0.50f, 0.25f);
                points[2] = new PointF(0.75f, 0.25f);

                points[3] = new PointF(0.25f, 0.50f);
                points[4] = new PointF(0.50f, 0.50f);
                points[5] = new PointF(0.75f, 0.50f);

                points[6] = new PointF(0.25f, 0.75f);
                points[7] = new PointF(0.50f, 0.75f);
                points[8] = new PointF(0.75f, 0.75f);
            } else if (count == 10) {
                points[0] = new PointF(0.25f, 0.25f);
                points[1] = new PointF(0.50f, 0.25f);
                points[2] = new PointF(0.75f, 0.25f);

                points[3] = new PointF(0.20f, 0.50f);
                points[4] = new PointF(0.40f, 0.50f);
                points[5] = new PointF(0.60f, 0.50f);
                points[6] = new PointF(0.80f, 0.50f);

                points[7] = new PointF(0.25f, 0.75f);
                points[8] = new PointF(0.50f, 0.75f);
                points[9] = new PointF(0.75f, 0.75f);
            } else if (count == 11) {
                points[0] = new PointF(0.25f, 0.25f);
                points[1] = new PointF(0.50f, 0.25f);
                points[2] = new PointF(0.75f, 0.25f);

                points[3] = new PointF(0.20f, 0.50f);
                points[4] = new PointF(0.40f, 0.50f);
                points[5] = new PointF(0.60f, 0.50f);
                points[6] = new PointF(0.80f, 0.50f);

                points[7] = new PointF(0.20f, 0.75f);
                points[8] = new PointF(0.40f, 0.75f);
                points[9] = new PointF(0.60f, 0.75f);
                points[10] = new PointF(0.80f, 0.75f);
            } else if (count == 12) {
                points[0] = new PointF(0.20f, 0.25f);
                points[1] = new PointF(0.40f, 0.25f);
                points[2] = new PointF(0.60f, 0.25f);
                points[3] = new PointF(0.80f, 0.25f);

                points[4] = new PointF(0.2f, 0.50f);
                points[5] = new PointF(0.4f, 0.50f);
                points[6] = new PointF(0.6f, 0.50f);
                points[7] = new PointF(0.8f, 0.50f);

                points[8] = new PointF(0.20f, 0.75f);
                points[9] = new PointF(0.40f, 0.75f);
                points[10] = new PointF(0.60f, 0.75f);
                points[11] = new PointF(0.80f, 0.75f);
            }

            // Shuffle the slots so photos are stacked in random order
            for (int i = 0; i < count - 1; i++) {
                int j = i + rand.nextInt(count - i);
                PointF tmp = points[i];
                points[i] = points[j];
                points[j] = tmp;
            }

            // Small random offset of each slot
            for (int i = 0; i < count; i++)
                points[i] = new PointF(points[i].x + (rand.nextInt(8+1) - 4) / 100.0f, points[i].y + (rand.nextInt(8+1) - 4) / 100.0f);

            // Layouts are defined for landscape; swap axes for portrait
            if (width >= height) {
                for (int i = 0; i < count; i++) {
                    points[i] = new PointF(width * points[i].x, height * points[i].y);
                }
            } else {
                for (int i = 0; i < count; i++) {
                    points[i] = new PointF(width * points[i].y, height * points[i].x);
                }
            }
        }

        return points;
    }

    /**
     * Returns the side of the square photo area. SnapshotFocus uses 60% of the shorter side. Other
     * modes limit the side by the number of columns along the longer side and rows along the
     * shorter side, then take 90% so neighbours keep a gap. For 8 photos on 1200x900: min(400,
     * 300) = 300, then 270. Counts outside 1..12 fall back to the shorter side. Math.max(1, ...)
     * keeps the later NewImage call from getting a zero size.
     */
    private int getSize(int count, int width, int height) {
        int max = Math.max(width, height), min = Math.min(width, height);
        int result = Math.min(max, min);

        if(effectType == EffectType.SnapshotFocus) {
            result = Math.max(1, min*6/10);
        } else {
            if (count == 1) {
                result = Math.min(max / 2, min);
            } else if (count == 2) {
                result = Math.min(max / 2, min);
            } else if (count == 3) {
                result = Math.min(max / 3, min);
            } else if (count == 4) {
                result = Math.min(max / 2, min / 2);
            } else if (count == 5) {
                result = Math.min(max / 3, min / 2);
            } else if (count == 6) {
                result = Math.min(max / 3, min / 2);
            } else if (count == 7) {
                result = Math.min(max / 3, min / 3);
            } else if (count == 8) {
                result = Math.min(max / 3, min / 3);
            } else if (count == 9) {
                result = Math.min(max / 3, min / 3);
            } else if (count == 10) {
                result = Math.min(max / 4, min / 3);
            } else if (count == 11) {
                result = Math.min(max / 4, min / 3);
            } else if (count == 12) {
                result = Math.min(max / 4, min / 3);
            }

            result = Math.max(1, result * 9 / 10);
        }

        return result;
    }

    @Override
    public Bitmap Apply(Bitmap bitmap) {
        Bitmap result;

        try {
            int w = bitmap.getWidth(), h = bitmap.getHeight();

            // The border width sits at a different index in each mode (see the constructor).
            polaroidPhoto.intPar[0].setValue(effectType == EffectType.SnapshotFocus ? intPar[3].getValue() : intPar[1].getValue());

            int count = effectType == EffectType.SnapshotFocus ? 1 : intPar[0].getValue();
            // SnapshotFocus forces both transparent and grayscale to true whatever the checkboxes
            // say; grayscale being true is what triggers the final background step.
            boolean shadow = boolPar[0].value, transparent = effectType == EffectType.SnapshotFocus || boolPar[1].value, grayscale = effectType == EffectType.SnapshotFocus || boolPar[2].value;

            Bitmap b = MyImage.NewImage(w, h, colorPar[0].getValue(), effectType == EffectType.SnapshotFocus || shadow || transparent || grayscale);

            PointF[] pts = getPositions(count, w, h);
            int[] ang = getAngles(count);
            int size = getSize(count, w, h), delta = size/2;

            // The source is copied at the origin onto a canvas-sized bitmap, which then backs the
            // texture paint used to fill each slot.
            Bitmap texture = MyImage.NewImage(w, h, Color.BLACK, true);
            Canvas textureCanvas = new Canvas(texture);
            textureCanvas.drawBitmap(bitmap, 0, 0, null);

            Paint p = MyPaint.getTexturePaint(texture);

            Canvas c = new Canvas(b);
            Paint pInt = new Paint();
            pInt.setAntiAlias(true);
            pInt.setFilterBitmap(true);

            // The frame is rendered once from a black square and reused for every slot. Its real
            // width and height are read back because the frame can be larger than size.
            Bitmap bTmp = MyImage.NewImage(size, size, Color.BLACK, false);
            Bitmap bPolaroid = polaroidPhoto.Apply(bTmp);
            bTmp.recycle();

            int pw = bPolaroid.getWidth(), ph = bPolaroid.getHeight();

            for (int i = 0; i < count; i++) {
                // Top-left corner of the unrotated frame, centred on the slot.
                float x = pts[i].x - pw / 2, y = pts[i].y - ph / 2;

                Path path = new Path();
                // The textured rectangle is inset slightly from the frame bounds and rotated like
                // the frame, so the frame drawn next covers its edges.
                path.addRect(x + 1, y + 1, x + pw - 2, y + ph - 2, Path.Direction.CW);

                MyPath.RotatePath(path, ang[i]);

                c.drawPath(path, p);

                // Rotates about the slot centre; restore stops the rotations from adding up across
                // iterations.
                c.save();
                c.rotate(ang[i], pts[i].x, pts[i].y);
                c.drawBitmap(bPolaroid, x, y, pInt);
                c.restore();
            }

            // Released only after the loop because every slot shares them.
            bPolaroid.recycle();
            texture.recycle();

            if (shadow) {
                Bitmap shadowed = b;

                // Shadow offset is (2·size)/40, halved per axis; size 270 gives d = 13 and offsets
                // of 6.
                int d = Math.max(1, (size + size) / 40);
                dropShadow.intPar[0].setValue(d / 2);
                dropShadow.intPar[1].setValue(d / 2);
                dropShadow.boolPar[0].value = effectType == EffectType.SnapshotFocus || grayscale || transparent;
                dropShadow.colorPar[0].setValue(colorPar[0].getValue());

                shadowed = dropShadow.Apply(b);

                b.recycle();
                b = shadowed;
            }

            // The collage is drawn over a brush-filtered source in SnapshotFocus or a grayscale
            // source otherwise, replacing b. If the filter returns null, the collage is kept as it
            // is.
            if (effectType == EffectType.SnapshotFocus || grayscale) {
                Bitmap bDst = effectType == EffectType.SnapshotFocus ? getBrushBitmap(listPar[0].getValue(), bitmap) : grayScale.Apply(bitmap);
                if (bDst != null) {
                    Canvas canvas = new Canvas(bDst);
                    canvas.drawBitmap(b, 0, 0, null);
                    b.recycle();

                    b = bDst;
                }
            }

            result = b;
        } catch (Exception e) {
            result = null;
        }

        return result;
    }

    @Override
    public void RandomValues(boolean all) {
        if(effectType == EffectType.SnapshotFocus) {
            int x = intPar[1].getValue(), y = intPar[2].getValue();

            super.RandomValues(all);

            intPar[1].setValue(x);
            intPar[2].setValue(y);
        } else {
            if(!all) {
                super.RandomValues(all);
            }
        }
    }
}
