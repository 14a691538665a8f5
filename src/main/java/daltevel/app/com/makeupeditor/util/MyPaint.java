/*
 * Builds new Paint objects. Some are plain colour paints with a chosen style and antialiasing.
 * Others are filled, antialiased paints whose fill is a bitmap tiled with REPEAT on both axes,
 * optionally shifted by an offset. Each call returns a fresh Paint, so changing one does not
 * affect another.
 */
package daltevel.app.com.makeupeditor.util;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Shader;

public class MyPaint
{
    public static Paint getPaint(int color, Paint.Style style, boolean antialias)
    {
        final Paint p = new Paint();
        p.setColor(color);
        p.setStyle(style);
        p.setAntiAlias(antialias);
        return p;
    }

    public static Paint getPaint(int color, boolean antialias)
    {
        // This uses Paint.Style.FILL.
        return getPaint(color, Paint.Style.FILL, antialias);
    }

    public static Paint getTexturePaint(Bitmap bitmap)
    {
        final Paint p = new Paint();
        p.setStyle(Paint.Style.FILL);
        p.setAntiAlias(true);
        setShader(p, bitmap);
        return p;
    }

    public static Paint getTexturePaint(Bitmap bitmap, float offsetx, float offsety)
    {
        final Paint p = new Paint();
        p.setStyle(Paint.Style.FILL);
        p.setAntiAlias(true);
        setShader(p, bitmap, offsetx, offsety);
        return p;
    }

    public static void setShader(Paint paint, Bitmap bitmap)
    {
        // Tiles repeat on both axes from the canvas origin, so a shape larger than the bitmap is
        // fully covered.
        final BitmapShader shader = new BitmapShader(bitmap, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
        paint.setShader(shader);
    }

    public static void setShader(Paint paint, Bitmap bitmap, float offsetx, float offsety)
    {
        final BitmapShader shader = new BitmapShader(bitmap, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
        final Matrix matrix = new Matrix();
        // The translation shifts the tile grid by the offset, so the texture can be aligned with a
        // shape drawn at that position.
        matrix.setTranslate(offsetx, offsety);
        shader.setLocalMatrix(matrix);
        paint.setShader(shader);
    }
}
