/*
 * Turns a bitmap into flat-coloured rectangles with dark outlines, like stained glass. Init's
 * bitmap is posterized to Levels, and each block's top-left colour is sampled into colors. Blocks
 * are then scanned row by row, and each block not yet in done starts a rectangle of matching
 * colours that is filled and stroked. A frame is drawn last, and Illuminate optionally drives an
 * unsharp mask. The colors and done grids, cx, cy, blockSize and rand are shared state from the
 * base class.
 */
package daltevel.app.com.makeupeditor.filters.Artistic;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;

import daltevel.app.com.makeupeditor.filters.Adjust.UnsharpMask;
import daltevel.app.com.makeupeditor.filters.Color.Posterize;
import daltevel.app.com.makeupeditor.filters.Parameter.IntParameter;
import daltevel.app.com.makeupeditor.filters.Stylize.Pixelate;
import daltevel.app.com.makeupeditor.util.MyImage;
import daltevel.app.com.makeupeditor.util.MyPaint;

public class StainedGlass extends LegoBase {
    /**
     * This is the shorter side of the source bitmap, or 200 when none is given. It is the upper
     * bound of Size and scales the random Size.
     */
    protected int bmSize = 200;

    public StainedGlass(Bitmap bm) {
        effectType = EffectType.StainedGlass;

        if (bm != null) {
            bmSize = Math.min(bm.getWidth(), bm.getHeight());
        }
        // cria parâmetros
        intPar[0] = new IntParameter("Size", "px", bm == null ? 20 : bmSize / 25, 5, bmSize);
        intPar[1] = new IntParameter("Levels", "", 220, 1, 255);
        intPar[2] = new IntParameter("Illuminate", "%", 25, 0, 100);

        // cria filtros
        pixelate = new Pixelate(bm);
        posterize = new Posterize();
    }

    @Override
    public Bitmap Apply(Bitmap bm) {
        try {
            // aplica pixelate e posterize
            Bitmap bm2 = Init(bm);
            // Levels is copied into posterize on every run, so edits take effect at the next
            // Apply.
            posterize.intPar[0].setValue(intPar[1].getValue());
            Bitmap posterized = posterize.Apply(bm2);
            // Once the posterized copy exists, the Init bitmap is disposed. From here on, bm2 is
            // the bitmap that is drawn on and returned.
            MyImage.DisposeBitmap(bm2);
            bm2 = posterized;

            // lê a cor de cada bloco
            for (int i = 0; i < cx; i++) {
                for (int j = 0; j < cy; j++) {
                    // substitui todas as cores escuras por cinza escuro
                    int color = bm2.getPixel(i * blockSize, j * blockSize);
                    // Near-black samples are lifted to gray 32, so no fill matches the black of
                    // the outlines.
                    if (Color.red(color) < 32 && Color.green(color) < 32 && Color.blue(color) < 32) {
                        colors[i][j] = Color.rgb(32, 32, 32);
                    } else {
                        colors[i][j] = color;
                    }
                }
            }
            Canvas c = new Canvas(bm2);
            Paint pBlack = MyPaint.getPaint(Color.BLACK, false);
            Paint pGrid = MyPaint.getPaint(Color.BLACK, Paint.Style.STROKE, true);
            // Outlines are a tenth of the block size and at least 1 px wide; 20 px blocks give 2
            // px lines.
            pGrid.setStrokeWidth(Math.max(1, blockSize / 10f));
            pGrid.setStrokeJoin(Paint.Join.ROUND);
            for (int j = 0; j < cy; j++) {
                for (int i = 0; i < cx; i++) {
                    // A block already marked by an earlier rectangle starts no new one.
                    if (!done[i][j]) {
                        int w = GetX(i, j, cx / 4);
                        // The height limit is either the width w or a random value from cy/4 up to
                        // cy/4 + cy/2 - 1.
                        int h1 = rand.nextBoolean() ? w : (cy / 4 + rand.nextInt(cy / 2));
                        // verifica se as cores do próximo pixel são iguais
                        int[] h = new int[w];
                        for (int w_ = 0; w_ < w; w_++) {
                            h[w_] = 1;
                            for (int h_ = j + 1; h_ < j + h1; h_++) {
                                if (MatchColors(i, j, i + w_, h_)) {
                                    h[w_]++;
                                } else {
                                    break;
                                }
                            }
                        }
                        // The rectangle's height is the smallest count over its columns, so counts
                        // {3,1,2} give 1.
                        int h0 = h[0];
                        for (int w_ = 1; w_ < h.length; w_++) {
                            h0 = h[w_] < h0 ? h[w_] : h0;
                        }
                        // transforma os pixels em verificados
                        for (int w_ = 0; w_ < w; w_++) {
                            for (int h_ = 0; h_ < h0; h_++) {
                                done[i + w_][j + h_] = true;
                            }
                        }
                        // cria retângulo com as cores iguais
                        pBlack.setColor(colors[i][j]);
                        // desenha o preenchimento e a borda do retângulo
                        Rect r = new Rect(i * blockSize, j * blockSize, i * blockSize + w * blockSize, j * blockSize + h0 * blockSize);
                        c.drawRect(r, pBlack);
                        c.drawRect(r, pGrid);
                    }
                }
            }
            // The half-stroke inset keeps the frame's whole stroke inside the bitmap edges.
            float x1 = pGrid.getStrokeWidth() / 2;
            float y1 = pGrid.getStrokeWidth() / 2;
            c.drawRect(x1, y1, bm2.getWidth() + x1 - pGrid.getStrokeWidth(), bm2.getHeight() + y1 - pGrid.getStrokeWidth(), pGrid);
            int bright = intPar[2].getValue();
            if (bright > 0) {
                UnsharpMask unsharpMask = new UnsharpMask(EffectType.UnsharpMask);
                // Illuminate sets the unsharp mask's first value to half of itself and its second
                // to 2.4 times itself, capped at 200. The default 25 gives 12 and 60.
                unsharpMask.intPar[0].setValue(bright / 2);
                unsharpMask.intPar[1].setValue(Math.min(200, bright * 12 / 5));
                Bitmap bm3 = unsharpMask.Apply(bm2);
                MyImage.DisposeBitmap(bm2);
                bm2 = bm3;
            }
            return bm2;
        } catch (Exception ex) {

        }
        // Any exception in the steps above yields null.
        return null;
    }

    @Override
    public void RandomValues(boolean same) {
        super.RandomValues(same);
        // força o tamanho recomendado do pixel
        setRandomInt(0, 10, bmSize / 20);
    }

}
