/*
 * Places a magnified water drop over the center of an image. GetDropImage crops a square region
 * and maps it onto a sphere. It may add a highlight, twists the drop by a random amount, trims it,
 * masks it to a circle and adds a drop shadow. ApplyDrop draws the result centered in the region
 * on a given canvas. The MapImage, DropShadow and Twist instances are created once and
 * reconfigured for each drop. Apply returns null on any exception.
 */
package daltevel.app.com.makeupeditor.filters.Render;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import daltevel.app.com.makeupeditor.filters.D3Effects.MapImage;
import daltevel.app.com.makeupeditor.filters.Distort.Twist;
import daltevel.app.com.makeupeditor.filters.Filter;
import daltevel.app.com.makeupeditor.filters.Image.DropShadow;
import daltevel.app.com.makeupeditor.filters.Parameter.BoolParameter;
import daltevel.app.com.makeupeditor.filters.Parameter.IntParameter;
import daltevel.app.com.makeupeditor.filters.Tools.RoundCorner;
import daltevel.app.com.makeupeditor.util.MyImage;

public class WaterDrop extends Filter
{

    private MapImage mapImage = new MapImage(Filter.EffectType.MapSphere);
    private DropShadow dropShadow = new DropShadow();
    private Twist twist = new Twist();

    public WaterDrop()
    {
        effectType = Filter.EffectType.WaterDrop;

        intPar[0] = new IntParameter("Size", "%", 40, 1, 100);
        intPar[1] = new IntParameter("Shadow strength", "%", 10, 0, 100);

        boolPar[0] = new BoolParameter("Add highlight", true);

        dropShadow.boolPar[0].value = true;

        mapImage.isWaterDrop = true;
    }

    @Override
    public Bitmap Apply(Bitmap bitmap)
    {
        Bitmap result = null;

        try
        {
            Canvas canvas;

            int w = bitmap.getWidth();
            int h = bitmap.getHeight();

            int size, left, top;

            result = MyImage.Clone(bitmap);
            canvas = new Canvas(result);

            // Size is a percentage of the shorter side. Example: 40% of 800×600 is 240, giving
            // left 280 and top 180.
            size = intPar[0].getValue() * Math.min(w, h) / 100;
            left = Math.max(0, (w - size) / 2);
            top = Math.max(0, (h - size) / 2);

            ApplyDrop(canvas, bitmap, left, top, w, h, size);

        }
        catch (Exception ex)
        {
            result = null;
        }

        return result;
    }

    public void ApplyDrop(Canvas canvas, Bitmap bitmap, int left, int top, int maxW, int maxH, int size)
    {
        Bitmap drop;
        try
        {
            drop = GetDropImage(bitmap, left, top, maxW, maxH, size);

            if (drop != null)
            {
                // The drop can come back smaller than the region, so half the difference is added
                // to center it; the region width is size clipped at maxW.
                left += (((left + size > maxW ? maxW - left : size) - drop.getWidth()) / 2);

                top += (((top + size > maxH ? maxH - top : size) - drop.getHeight()) / 2);

                canvas.drawBitmap(drop, left, top, null);
                drop.recycle();
            }
        }
        catch (Exception ex)
        {
        }
    }

    public Bitmap GetDropImage(Bitmap bitmap, int left, int top, int maxW, int maxH, int size)
    {
        Bitmap drop = null;

        // The region is clipped at the right and bottom limits, and regions under 8 pixels on a
        // side produce no drop.
        int w = left + size > maxW ? maxW - left : size;
        int h = top + size > maxH ? maxH - top : size;

        if (w < 8 || h < 8)
        {
            return null;
        }

        Bitmap temp;

        try
        {
            temp = MyImage.Clone(bitmap, left, top, w, h);
            drop = mapImage.Apply(temp);
            temp.recycle();

            if (boolPar[0].value)
            {
                temp = drop;

                // Width is divided as an int before becoming float. Example: width 240 gives
                // radius 40 and d from 32 to 51, so the highlight centers at 56..89 with radius
                // 16..25.
                float radius = temp.getWidth() / 6;
                float d = 2 + radius - radius / 4 + rand.nextInt(Math.max(1, (int)(radius / 2)));

                Canvas dropCanvas;
                Paint drawPaint;

                drawPaint = new Paint();
                drawPaint.setStyle(Paint.Style.FILL);
                drawPaint.setAntiAlias(true);
                // The highlight is white with alpha 64..191.
                int alpha = rand.nextInt(128) + 64;
                drawPaint.setColor(Color.argb(alpha, 255, 255, 255));
                drawPaint.setAlpha(alpha);

                dropCanvas = new Canvas(temp);
                dropCanvas.drawCircle(d * 7 / 4, d * 7 / 4, d / 2, drawPaint);
            }

            int angle;
            // The twist amount is 4..15 with a random sign.
            angle = 4 + rand.nextInt(12);
            angle = rand.nextBoolean() ? -angle : angle;

            twist.intPar[0].setValue(angle);

            // The pre-twist bitmap is kept so it can be recycled once the twisted one exists.
            temp = drop;
            drop = twist.Apply(drop);
            temp.recycle();
        }
        catch (Exception ex)
        {
            // On failure, whatever drop holds at this point is returned, which can be null.
            return drop;
        }
        
        try
        {
            // Trims 3 pixels from each side before the circular mask is applied.
            Bitmap temp2 = MyImage.Clone(drop, 3, 3, drop.getWidth() - 6, drop.getHeight() - 6);
            temp = drop;
            drop = new RoundCorner(Filter.EffectType.Circle).Apply(temp2);
            temp2.recycle();
            temp.recycle();
            temp = drop;

            // Shadow parameters 0 and 1 both get width/15, at least 1; for example, width 234
            // gives 15. Parameter 2 grows with size and parameter 3 takes Shadow strength.
            int power = (int)Math.max(1.f, drop.getWidth() / 15.f);

            dropShadow.intPar[0].setValue(power);
            dropShadow.intPar[1].setValue(power);
            dropShadow.intPar[2].setValue(size / 6 + 5);
            dropShadow.intPar[3].setValue(intPar[1].getValue());

            drop = dropShadow.Apply(temp);
            temp.recycle();
        }
        catch (Exception ex)
        {
            return drop;
        }
        
        return drop;
    }

}
