/*
 * Gives a pixelated image a 3D block look. Pixelate averages square blocks, and each block except
 * the middle one has its front face pushed outward from the image centre. The push grows with the
 * square of its distance and with Depth. Two darker side faces join the original square to the
 * moved one. Apply visits blocks ring by ring from the border inward, so inner blocks are painted
 * over outer ones.
 */
package daltevel.app.com.makeupeditor.filters.Stylize;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;

import daltevel.app.com.makeupeditor.colorspace.ColorSpaceConverter;
import daltevel.app.com.makeupeditor.colorspace.HSL;
import daltevel.app.com.makeupeditor.filters.Filter;
import daltevel.app.com.makeupeditor.filters.Parameter.BoolParameter;
import daltevel.app.com.makeupeditor.filters.Parameter.IntParameter;
import daltevel.app.com.makeupeditor.util.MyImage;
import daltevel.app.com.makeupeditor.util.Polygon;

public class Extrude extends Filter {
    /**
     * Reused for every face; its colour is set before each fill.
     */
    Paint paint = new Paint();
    /**
     * Its block size is set to Size on every Apply, and it supplies both the pixelated base and
     * the colour map.
     */
    Pixelate pixelate;

    public Extrude(Bitmap bitmap) {
        effectType = EffectType.Extrude;

        int size = 40;
        if (bitmap != null) {
            // The default block size is a thirtieth of the shorter side, at least 5: a 600x900
            // image gives 20.
            size =  Math.max(5, Math.min(bitmap.getWidth(), bitmap.getHeight()) / 30);
        }

        intPar[0] = new IntParameter("Size", "px", size, 1, 200);
        intPar[1] = new IntParameter("Depth", "%", 25, 0, 100);
        boolPar[0] = new BoolParameter("Random Depth", false);
        boolPar[1] = new BoolParameter("Solid Front Faces", true);


        pixelate = new Pixelate(bitmap);

        paint.setStyle(Paint.Style.FILL);
        paint.setFlags(Paint.ANTI_ALIAS_FLAG);
    }

    /**
     * i and j are the block's column and row in map. Indices past the map are ignored, because
     * Apply's loops can pass width or height itself.
     */
    private void DrawBlock(Bitmap bitmap, Canvas canvas, int[][] map, int dim, int depth, int i, int j, int mid_i, int mid_j, int width, int height) {
        try {
            if (i >= map.length || j >= map[0].length) {
                return;
            }

            int color = map[i][j];

            HSL clrHSL = ColorSpaceConverter.RGB2HSL(color);

            float left = i * dim;
            float top = j * dim;

            float right = left + dim;
            float bottom = top + dim;

            // falls back to the block's own position if the offset can't be computed
            float dl = left, dt = top;

            // The middle block stays in place and gets no side faces.
            if (i == mid_i && j == mid_j) {//middle block
                dl = left;
                dt = top;
            }
            else {
                try {
                    float f;
                    if (boolPar[0].value) {//random depth
                        // The random factor lies between 0.20 and 1.00. Otherwise the block's HSL
                        // lightness is used, so brighter blocks move further.
                        f = (rand.nextInt(81) + 20) / 100f;
                    } else {
                        f = clrHSL.getL();
                    }

                    // The shift is outward and grows with distance squared. With depth 25, f 0.5,
                    // mid_i 10, i 6 and 20 columns, d = 4, so dl = left - 2*25*0.5*16/20 = left -
                    // 20. If this throws, dl and dt keep the block's own position.
                    dl = left - 2 * depth * f * (mid_i - i) * (mid_i - i) * Math.signum(mid_i - i) / width;
                    dt = top - 2 * depth * f * (mid_j - j) * (mid_j - j) * Math.signum(mid_j - j) / height;

                    // The vertical side is drawn at 90% lightness and the horizontal side at 70%,
                    // so the two faces read as differently lit.
                    HSL hslL = new HSL(clrHSL.getH(), clrHSL.getS(), clrHSL.getL() * 0.9f);
                    HSL hslT = new HSL(clrHSL.getH(), clrHSL.getS(), clrHSL.getL() * 0.7f);

                    int colorL = ColorSpaceConverter.HSL2RGB(hslL);
                    int colorT = ColorSpaceConverter.HSL2RGB(hslT);

                    PointF pnts[] = new PointF[4];

                    // Blocks left of the middle attach their side to their right edge, which faces
                    // the centre; the others use the left edge.
                    int Di = (i < mid_i ? dim : 0);
                    pnts[0] =  new PointF(left + Di, top);
                    pnts[1] =  new PointF(left + Di, bottom);
                    pnts[2] =  new PointF(dl + Di, dt + dim);
                    pnts[3] =  new PointF(dl + Di, dt);

                    paint.setColor(colorL);
                    Polygon.Draw(canvas, pnts, paint);

                    // Same choice vertically: blocks above the middle use their bottom edge.
                    Di = (j < mid_j ? dim : 0);
                    pnts[0] =  new PointF(left, top + Di);
                    pnts[1] =  new PointF(left + dim, top + Di);
                    pnts[2] =  new PointF(dl + dim, dt + Di);
                    pnts[3] =  new PointF(dl, dt + Di);

                    paint.setColor(colorT);
                    Polygon.Draw(canvas, pnts, paint);
                } catch (Exception e) {
                }
            }

            // Drawn after the sides so the front face covers their inner ends.
            RectF box = new RectF(dl, dt, dl + dim, dt + dim);

            if (boolPar[1].value) {//Solid Front Faces
                paint.setColor(color);
                canvas.drawRect(box, paint);
            }
            else {
                // Without solid faces, the block's original square of the source is copied to the
                // shifted position.
                Rect srcRect = new Rect((int) left, (int) top, (int) right, (int) bottom);

                canvas.drawBitmap(bitmap, srcRect, box, null);
            }
        } catch (Exception e) {
        }
    }


    @Override
    public Bitmap Apply(Bitmap bitmap) {
        Bitmap dstImage = null;
        try {
            if (bitmap == null) {
                return dstImage;
            }

            int dim = intPar[0].getValue();

            int depth = intPar[1].getValue();

            pixelate.intPar[0].setValue(dim);

            // The base image matches the front-face mode: pixelated colours for solid faces, an
            // untouched copy otherwise.
            if (boolPar[1].value) {//Solid Front Faces
                dstImage = pixelate.Apply(bitmap);
            }
            else {
                dstImage = MyImage.Clone(bitmap);
            }

            // map is indexed [column][row], since DrawBlock turns i into x as i * dim.
            int[][] map = pixelate.GetMap(bitmap);

            int width = map.length;
            int height = map[0].length;

            int size = Math.max(width, height);

            int mid_width = (width % 2 == 0 ? width / 2 : width / 2 + 1);
            int mid_height = (height % 2 == 0 ? height / 2 : height / 2 + 1);

            int mid_i = width / 2;
            int mid_j = height / 2;

            Canvas canvas = new Canvas(dstImage);

            // Ring i draws columns i and width - i over rows i to height - i, then rows i and
            // height - i over columns i to width - i. The width - i > i and height - i > i checks
            // skip drawing a column or row twice once the two sides meet. Later rings lie nearer
            // the centre and overlap earlier ones.
            for (int i = 0; i < size; i++) {
                if (i <= mid_width) {
                    for (int j = i; j <= height - i; j++) {
                        DrawBlock(bitmap, canvas, map, dim, depth, i, j, mid_i, mid_j, width, height);
                        if (width - i > i)
                            DrawBlock(bitmap, canvas, map, dim, depth, width - i, j, mid_i, mid_j, width, height);
                    }
                }
                if (i <= mid_height) {
                    for (int j = i; j <= width - i; j++) {
                        DrawBlock(bitmap, canvas, map, dim, depth, j, i, mid_i, mid_j, width, height);
                        if (height - i > i)
                            DrawBlock(bitmap, canvas, map, dim, depth, j, height - i, mid_i, mid_j, width, height);
                    }
                }
            }
        } catch (Exception e) {
            // Any failure yields null instead of a partly drawn image.
            dstImage = null;
        }
        return dstImage;
    }
    @Override
    public void RandomValues(boolean firstTime) {
        // Randomises only Size and Depth; both switches keep their values.
        setRandomInt(0,10,80);
        setRandomInt(1,10,50);
    }
}
