/*
 * Lays grids of small tiles cut from the image and mapped onto spheres or cubes over a chosen
 * background. Landscape images are turned 90° so the layout always works on a portrait frame, then
 * turned back at the end. Twelve passes draw tiles from smallest to largest, so the largest end up
 * on top. Each tile is cropped, mapped, drawn and freed in turn.
 */
package daltevel.app.com.makeupeditor.filters.Stylize;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Shader;

import daltevel.app.com.makeupeditor.colorspace.PMS;
import daltevel.app.com.makeupeditor.filters.D3Effects.Cube;
import daltevel.app.com.makeupeditor.filters.D3Effects.MapImage;
import daltevel.app.com.makeupeditor.filters.Filter;
import daltevel.app.com.makeupeditor.filters.Image.RotateFlip;
import daltevel.app.com.makeupeditor.filters.Parameter.BackColorParameter;
import daltevel.app.com.makeupeditor.filters.Parameter.BoolParameter;
import daltevel.app.com.makeupeditor.filters.Parameter.ListParameter;
import daltevel.app.com.makeupeditor.filters.Parameter.OpacityParameter;
import daltevel.app.com.makeupeditor.util.MyImage;
import daltevel.app.com.makeupeditor.util.MyPaint;

public class Galatea extends Filter {
    public Galatea() {

        effectType = EffectType.Galatea;

        intPar[0] = new OpacityParameter(40);
        boolPar[0] =  new BoolParameter("Cubes", false);
        colorPar[0] =  new BackColorParameter(0xFF0080FF);
        listPar[0] = new ListParameter("Background", 3, new String[] {"Color", "Transparent", "Image", "Dali Style"}, false);

        // Field initialisers run before the constructor body, so cube already exists here although
        // it is declared below.
        cube.boolPar[0].value = true;
    }
    private Cube cube = new Cube();

    @Override
    public Bitmap Apply(Bitmap source) {
        Bitmap output = null;
        if (source == null) {
            return output;
        }
        try {
            int width = source.getWidth();
            int height = source.getHeight();

            // After this rotation width never exceeds height, which the column and row sizing
            // relies on.
            boolean rotate =  (width > height);

            Bitmap src = source;
            if (rotate) {
                src = new RotateFlip(EffectType.Rotate90).Apply(source);
                width = src.getWidth();
                height = src.getHeight();
            }

            int bg = listPar[0].getValue();

            // Transparent starts from an empty image; every other mode starts from a copy of the
            // possibly rotated source.
            if (bg == 1) {//transparent
                output = MyImage.NewImage(width, height);
            }
            else {
                output = MyImage.Clone(src);
            }

            Canvas canvas = new Canvas(output);

            if (bg == 0) {//Color
                if (intPar[0].getValue() > 0) {
                    Paint paint = MyPaint.getPaint(colorPar[0].getValue(), false);

                    // Opacity is a percentage turned into 0 to 255 alpha: 40 gives 102.
                    paint.setAlpha(intPar[0].getValue() * 255 / 100);

                    Rect rect = new Rect(0, 0, width, height);
                    canvas.drawRect(rect, paint);
                }
            }
            else if (bg == 1) {// Transparent
            }
            else if (bg == 2) {// Image
            }
            else if (bg == 3) {// Dali Style
                // The blue gradient has alpha 192, so the image stays partly visible under it.
                LinearGradient grad = new LinearGradient(width / 2, 0,
                        width / 2, height, Color.argb(192, 0, 32, 128), Color.argb(192, 99, 184, 255), Shader.TileMode.CLAMP);


                Paint paint = new Paint();
                paint.setShader(grad);

                Rect rect = new Rect(0, 0, width, height);
                canvas.drawRect(rect, paint);
            }

            Paint paint = new Paint();
            paint.setAntiAlias(true);

            // Cubes selects the cube mapping; otherwise tiles become spheres.
            MapImage map = new MapImage( boolPar[0].value  ? EffectType.MapCube1: EffectType.MapSphere);

            int column_count;

            // Since width never exceeds height here, this gives 5 or 6 columns. A 900x1000 frame
            // gives min(8, 5) = 5, a square one 6, and a narrower one 5.
            if (width > height * 5 / 6) {
                column_count = Math.min(8, width * 6 / height);
            } else {
                column_count = 5;
            }

            int min_dim = Math.min(width, height) / 5;

            // Tile size is min_dim*2/(n+1). With min_dim 200, pass 12 gives 30 px tiles and pass 1
            // gives 200 px, so larger tiles are drawn last. The first three rows are filled only
            // from pass 8 down.
            for (int n = 12; n >= 1; n--) {
                int row_count = 100;
                for (int i = 0; i < column_count; i++) {
                    for (int j = 0; j < row_count; j++) {
                        if (j >= 3 || n <= 8) {
                            // Rows stop once j * min_dim passes the height, whatever this pass's
                            // tile size.
                            if(j * min_dim > height)break;

                            int dim = min_dim * 2 / (n + 1);
                            // cx centres the columns horizontally and is also reused as the
                            // vertical start of row 0.
                            int cx = Math.max(0, (width - column_count * dim) / 2);

                            int dx = cx + i * dim;
                            int dy = cx + j * dim;

                            // Only the crop is clamped inside the frame; the tile is still drawn
                            // at dx, dy.
                            int x = Math.min(width - dim, dx);
                            int y = Math.min(height - dim, dy);

                            Bitmap srcBmp = MyImage.Clone(src, x, y, dim, dim);

                            Bitmap mapped = map.Apply(srcBmp);
                            srcBmp.recycle();

                            // Rows from 3 down are shifted left by a third of min_dim.
                            int dl = (j >= 3 ? min_dim / 3 : 0);
                            x = dx - dl;

                            // The mapped bitmap can differ in size from dim, so it is centred on
                            // its cell.
                            x += (dim - mapped.getWidth()) / 2;
                            y = dy + (dim - mapped.getHeight()) / 2;

                            canvas.drawBitmap(mapped, x, y, paint);
                            MyImage.DisposeBitmap(mapped);
                        }
                    }
                }
            }

            // Rotating back restores the source's orientation and size before alpha is copied from
            // it. The rotated copies are freed here.
            if (rotate) {
                MyImage.DisposeBitmap(src);
                Bitmap bmp = new RotateFlip(EffectType.Rotate270).Apply(output);
                MyImage.DisposeBitmap(output);
                output = bmp;
            }

            copyAlpha(source, output);
        } catch (Exception e) {
            output = null;
        }
        return output;
    }

    @Override
    public void RandomValues(boolean firstTime) {
        super.RandomValues(firstTime);

        // Cubes is set from random(95), and the colour is white half the time or a random dark
        // colour otherwise.
        boolPar[0].value  = random(95);
        colorPar[0].setValue(rand.nextBoolean() ? Color.WHITE : PMS.GetDarkColor(rand));

    }
}
