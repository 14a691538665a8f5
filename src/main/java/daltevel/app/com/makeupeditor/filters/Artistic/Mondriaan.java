/*
 * Paints a Mondrian-style composition of black lines and red, yellow, blue and black blocks on a
 * new image filled with palette slot 4, at the size of the source bitmap. Apply picks one of two
 * layouts. The fixed layout places lines at set fractions of the width and height. The random
 * layout places lines at random percentages, then stretches them with the Intersection helpers
 * until each end meets the image edge or a crossing line. Colours come from the five-slot
 * colorPalette, which RandomValues may refill from a random palette, always resetting slot 0 to
 * black and slot 4 to white.
 */
package daltevel.app.com.makeupeditor.filters.Artistic;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;

import daltevel.app.com.makeupeditor.colorspace.MyPaletteList;
import daltevel.app.com.makeupeditor.filters.Filter;
import daltevel.app.com.makeupeditor.filters.Parameter.ColorParameter;
import daltevel.app.com.makeupeditor.util.MyImage;
import daltevel.app.com.makeupeditor.util.MyPaint;

public class Mondriaan extends Filter
{

    /**
     * When false, Apply always takes the random layout; when true, random(10) chooses between the
     * fixed and the random layout.
     */
    private boolean defaultMondriaan = true;
    public Mondriaan()
    {

        effectType = EffectType.Mondriaan;
        // Slot roles as Apply uses them: 0 black blocks (and lines in the fixed layout), 1 red
        // blocks, 2 yellow blocks, 3 blue blocks, 4 background.
        colorPalette = new ColorParameter[5];
        colorPalette[0] = new ColorParameter(Color.BLACK);
        colorPalette[1] = new ColorParameter(Color.RED);
        colorPalette[2] = new ColorParameter(Color.YELLOW);
        colorPalette[3] = new ColorParameter(Color.BLUE);
        colorPalette[4] = new ColorParameter(Color.WHITE);

    }

    private void DrawLine(Canvas canvas, Paint paint, Point p1, Point p2)
    {
        canvas.drawLine(p1.x, p1.y, p2.x, p2.y, paint);
    }

    /**
     * Turns the x, y, width, height form into the left, top, right, bottom edges that
     * Canvas.drawRect takes; Apply passes a negative x or y with a matching extra size to push one
     * side of an outline off the canvas.
     */
    private void DrawRectangle(Canvas canvas, Paint paint, int x, int y, int width, int height)
    {
        canvas.drawRect(x, y, x + width, y + height, paint);
    }

    /**
     * Extends line v in place and returns that same object. An end that is neither on the image
     * border nor strictly inside any of the eleven other lines moves to the border, away from the
     * other end. For a horizontal v from (50,100) to (80,100) with nothing blocking, p1 moves to x
     * = 0 and p2 to x = width.
     */
    private Line2 Intersection(Line2 v, int width, int height, Line2 v1, Line2 v2,
                               Line2 v3, Line2 v4, Line2 v5, Line2 v6, Line2 v7, Line2 v8, Line2 v9, Line2 v10, Line2 v11)
    {


        if (!Intersection(v.p1, v, v1, width, height) &&
                !Intersection(v.p1, v, v2, width, height) &&
                !Intersection(v.p1, v, v3, width, height) &&
                !Intersection(v.p1, v, v4, width, height) &&
                !Intersection(v.p1, v, v5, width, height) &&
                !Intersection(v.p1, v, v6, width, height) &&
                !Intersection(v.p1, v, v7, width, height) &&
                !Intersection(v.p1, v, v8, width, height) &&
                !Intersection(v.p1, v, v9, width, height) &&
                !Intersection(v.p1, v, v10, width, height) &&
                !Intersection(v.p1, v, v11, width, height))
        {
            // Equal y values mark a horizontal line, so only x moves; any other line is treated as
            // vertical and only y moves.
            if (v.p1.y == v.p2.y)
            {
                if (v.p1.x <= v.p2.x)
                    v.p1.x = 0;
                else
                    v.p1.x = width;
            }
            else
            {
                if (v.p1.y <= v.p2.y)
                    v.p1.y = 0;
                else
                    v.p1.y = height;
            }
        }

        if (!Intersection(v.p2, v, v1, width, height) &&
                !Intersection(v.p2, v, v2, width, height) &&
                !Intersection(v.p2, v, v3, width, height) &&
                !Intersection(v.p2, v, v4, width, height) &&
                !Intersection(v.p2, v, v5, width, height) &&
                !Intersection(v.p2, v, v6, width, height) &&
                !Intersection(v.p2, v, v7, width, height) &&
                !Intersection(v.p2, v, v8, width, height) &&
                !Intersection(v.p2, v, v9, width, height) &&
                !Intersection(v.p2, v, v10, width, height) &&
                !Intersection(v.p2, v, v11, width, height))
        {
            // The orientation test runs again after p1 may have moved. Only the coordinate along
            // the line changed, so the result is the same, and a p1 sent to 0 or to the far edge
            // still sends p2 the opposite way.
            if (v.p1.y == v.p2.y)
            {
                if (v.p1.x <= v.p2.x)
                    v.p2.x = width;
                else
                    v.p2.x = 0;
            }
            else
            {
                if (v.p1.y <= v.p2.y)
                    v.p2.y = height;
                else
                    v.p2.y = 0;
            }
        }
        return v;
    }

    /**
     * Returns true when point p, an end of v1, lies on the image border, or lies strictly between
     * the ends of a v2 that runs across v1's direction; parallel lines never stop it. The bounds
     * are strict, so an end that only touches another line's endpoint is not stopped.
     */
    private boolean Intersection(Point p, Line2 v1, Line2 v2, int width, int height)
    {
        boolean inter = false;
        // An end already on an edge counts as stopped, so full-width lines such as h4 keep their
        // ends.
        if ((p.x == 0) || (p.x == width) || (p.y == 0) || p.y == height)
            inter = true;
        else
        {
            // v1 is horizontal: only a vertical v2 can meet it
            if (v1.p1.y == v1.p2.y)
            {
                // Once v2 is known not to be horizontal, only v2.p1.x is compared, so v2 is taken
                // to be vertical.
                if (v2.p1.y == v2.p2.y) return false;

                // The two alternatives accept v2 drawn top-to-bottom or bottom-to-top.
                if (((p.x == v2.p1.x) && (p.y > v2.p1.y) && (p.y < v2.p2.y)) ||
                        ((p.x == v2.p1.x) && (p.y > v2.p2.y) && (p.y < v2.p1.y)))
                {
                    return true;
                }
            }

            // v1 is vertical: only a horizontal v2 can meet it
            if (v1.p1.x == v1.p2.x)
            {
                if (v2.p1.x == v2.p2.x) return false;

                if (((p.y == v2.p1.y) && (p.x > v2.p1.x) && (p.x < v2.p2.x)) ||
                        ((p.y == v2.p1.y) && (p.x > v2.p2.x) && (p.x < v2.p1.x)))
                {
                    inter = true;
                }
            }
        }
        return inter;
    }


    @Override
    public Bitmap Apply(Bitmap bitmapSource)
    {
        Bitmap bitmap = null;
        try
        {
            int width = bitmapSource.getWidth();
            int height = bitmapSource.getHeight();

            Canvas canvas;

            Paint black = MyPaint.getPaint(colorPalette[0].getValue(),false);
            Paint red =  MyPaint.getPaint(colorPalette[1].getValue(),false);
            Paint yellow =  MyPaint.getPaint(colorPalette[2].getValue(),false);
            Paint blue =  MyPaint.getPaint(colorPalette[3].getValue(),false);

            Paint paint;

            int mx = 0;
            int my = 0;


            // Serves as the stroke width and as the margin added in the random layout; a 400x300
            // image gives 300 / 40 = 7 pixels.
            int border = Math.min(width, height) / 40;
            // Fixed layout: the same grid every time, scaled to the image.
            if (defaultMondriaan && random(10))
            {

                bitmap = MyImage.NewImage(bitmapSource, colorPalette[4].getValue(), false);
                canvas = new Canvas(bitmap);
                paint = MyPaint.getPaint(colorPalette[0].getValue(),Paint.Style.STROKE,false);
                paint.setStrokeWidth(border);

                // Fixed fractions of the width; for width 400 the x stops are 40, 140, 240 and
                // 380.
                mx = width / 10;
                int mx2 =(35 * width) / 100;
                int mx3 =(6 * width) / 10;
                int mx4 =(95 * width) / 100;

                int my1 = height / 10;
                int my2 = (35 * height) / 100;
                int my3 = (6 * height) / 10;
                int my4 = (3 * height) / 4;
                int my5 = (85 * height) / 100;
                int my6 = (95 * height) / 100;

                Line2 v1 = new Line2(mx, my1, mx, height);
                Line2 v2 = new Line2(width / 5, 0, width / 5, my1);
                Line2 v3 = new Line2(mx2, my3, mx2, height);
                Line2 v4 = new Line2(mx4, 0, mx4, height);
                // This vertical line sits at 155/200 of the width, 310 for width 400, and appears
                // only in the fixed layout.
                Line2 v5 = new Line2((155 * width) / 200, my2, (155 * width) / 200, my3);
                Line2 h1 = new Line2(0, my1, mx4, my1);
                Line2 h2 = new Line2(0, my2, mx, my2);
                Line2 h3 = new Line2(mx3, my2, mx4, my2);
                Line2 h4 = new Line2(0, my4, width, my4);
                Line2 h5 = new Line2(mx2, my6, mx4, my6);
                Line2 h6 = new Line2(mx, my5, mx3, my5);
                Line2 v6 = new Line2(mx3, 0, mx3, my6);
                Line2 h9 = new Line2(mx, my3, mx4, my3);

                // Blocks are filled before the lines are drawn, so the black strokes cover their
                // edges.
                DrawRectangle(canvas, red, mx, my1, mx3 - mx, my3 - my1);
                DrawRectangle(canvas, yellow, mx3, 0, mx4 - mx3, my2);
                DrawRectangle(canvas, yellow, 0, my4, mx, height - my4);
                DrawRectangle(canvas, blue, mx3, my4, mx4 - mx3, my6 - my4);
                DrawRectangle(canvas, red, mx4, my4, width - mx4, height - my4);
                DrawRectangle(canvas, black, mx, my3, mx2 - mx, my5 - my3);
                DrawRectangle(canvas, black, mx2, my5, mx3 - mx2, my6 - my5);

                DrawLine(canvas, paint, v1.p1, v1.p2);
                DrawLine(canvas, paint, v2.p1, v2.p2);
                DrawLine(canvas, paint, v3.p1, v3.p2);
                DrawLine(canvas, paint, v4.p1, v4.p2);
                DrawLine(canvas, paint, v5.p1, v5.p2);
                DrawLine(canvas, paint, h1.p1, h1.p2);
                DrawLine(canvas, paint, h2.p1, h2.p2);
                DrawLine(canvas, paint, h3.p1, h3.p2);
                DrawLine(canvas, paint, h4.p1, h4.p2);
                DrawLine(canvas, paint, h5.p1, h5.p2);
                DrawLine(canvas, paint, h6.p1, h6.p2);
                DrawLine(canvas, paint, v6.p1, v6.p2);
                DrawLine(canvas, paint, h9.p1, h9.p2);
            }
            else
            {
                // The canvas grows by border on the right and bottom, and width and height are
                // re-read so lines and blocks reach into that margin. The final crop back to the
                // source size hides strokes that lie past the source edge.
                bitmap = MyImage.NewImage(width + border, height + border, colorPalette[4].getValue(), false);
                width = bitmap.getWidth();
                height = bitmap.getHeight();
                canvas = new Canvas(bitmap);
                paint = MyPaint.getPaint(Color.BLACK, Paint.Style.STROKE, false);

                paint.setStrokeWidth(Math.min(width, height) / 40);

                // Each stop is either a preset percentage or 5 times a random 0..17, plus 5, so it
                // falls between 5 and 90 percent in steps of 5. Here the preset gives 10 percent,
                // about 40 pixels on a 400-pixel width.
                int tx = ((rand.nextInt(2) == 0) ? 5 : 5 * rand.nextInt(18)) + 5;
                mx = (tx * width) / 100;
                tx = ((rand.nextInt(2) == 0) ? 30 : 5 * rand.nextInt(18)) + 5;
                int mx2 = (tx * width) / 100;
                tx = ((rand.nextInt(2) == 0) ? 55 : 5 * rand.nextInt(18)) + 5;
                int mx3 = (tx * width) / 100;
                // The last x stop, like the last y stop, uses random(20) instead of a coin flip to
                // choose its preset 90 percent.
                tx = ((random(20)) ? 85 : 5 * rand.nextInt(18)) + 5;
                int mx4 = (tx * width) / 100;

                int ty = ((rand.nextInt(2) == 0) ? 5 : 5 * rand.nextInt(18)) + 5;
                my = (ty * height) / 100;
                ty = ((rand.nextInt(2) == 0) ? 30 : 5 * rand.nextInt(18)) + 5;
                int my2 = (ty * height) / 100;
                ty = ((rand.nextInt(2) == 0) ? 55 : 5 * rand.nextInt(18)) + 5;
                int my3 = (ty * height) / 100;
                ty = ((rand.nextInt(2) == 0) ? 70 : 5 * rand.nextInt(18)) + 5;
                int my4 = (ty * height) / 100;
                ty = ((rand.nextInt(2) == 0) ? 80 : 5 * rand.nextInt(18)) + 5;
                int my5 = (ty * height) / 100;
                ty = ((random(20)) ? 85 : 5 * rand.nextInt(18)) + 5;
                int my6 = (ty * height) / 100;

                // Random stops can come in any order, so these lines may run in either direction;
                // Intersection and the Math.min and Math.abs calls below handle reversed ends.
                Line2 v1 = new Line2(mx, my, mx, height);
                Line2 v2 = new Line2(width / 5, 0, width / 5, my);
                Line2 v3 = new Line2(mx2, my3, mx2, height);
                Line2 v4 = new Line2(mx4, 0, mx4, my3);
                Line2 h1 = new Line2(0, my, mx4, my);
                Line2 h2 = new Line2(0, my2, mx, my2);
                Line2 h3 = new Line2(mx3, my2, mx4, my2);
                Line2 h4 = new Line2(0, my4, width, my4);
                Line2 h5 = new Line2(mx2, my6, mx4, my6);
                Line2 h6 = new Line2(mx, my5, mx3, my5);
                Line2 v6 = new Line2(mx3, 0, mx3, my6);
                Line2 h9 = new Line2(mx, my3, mx4, my3);

                // Each call returns its own input after extending it, so each vecN is the same
                // object as the line it came from. Later calls therefore test against lines that
                // are already extended, and the order of the calls changes where lines stop. For
                // example, h2 from (0, my2) to (mx, my2) stops at v1 when my2 lies strictly
                // between v1's ends.
                Line2 vec1 = Intersection(v1, width, height, v2, v3, v4, h1, h2, h3, h4, h5, h6, v6, h9);
                Line2 vec2 = Intersection(v2, width, height, vec1, v3, v4, h1, h2, h3, h4, h5, h6, v6, h9);
                Line2 vec3 = Intersection(v3, width, height, vec2, vec1, v4, h1, h2, h3, h4, h5, h6, v6, h9);
                Line2 vec4 = Intersection(v4, width, height, vec2, vec3, vec1, h1, h2, h3, h4, h5, h6, v6, h9);
                Line2 vec5 = Intersection(h1, width, height, vec2, vec3, vec4, vec1, h2, h3, h4, h5, h6, v6, h9);
                Line2 vec6 = Intersection(h2, width, height, vec2, vec3, vec4, vec5, vec1, h3, h4, h5, h6, v6, h9);
                Line2 vec7 = Intersection(h3, width, height, vec2, vec3, vec4, vec5, vec6, vec1, h4, h5, h6, v6, h9);
                Line2 vec8 = Intersection(h4, width, height, vec2, vec3, vec4, vec5, vec6, vec7, vec1, h5, h6, v6, h9);
                Line2 vec9 = Intersection(h5, width, height, vec2, vec3, vec4, vec5, vec6, vec7, vec8, vec1, h6, v6, h9);
                Line2 vec10 = Intersection(h6, width, height, vec2, vec3, vec4, vec5, vec6, vec7, vec8, vec9, vec1, v6, h9);
                Line2 vec11 = Intersection(v6, width, height, vec2, vec3, vec4, vec5, vec6, vec7, vec8, vec9, vec10, vec1, h9);
                Line2 vec12 = Intersection(h9, width, height, vec2, vec3, vec4, vec5, vec6, vec7, vec8, vec9, vec10, vec11, vec1);

                DrawRectangle(canvas, red, Math.min(mx, mx3), Math.min(my, my3), Math.abs(mx3 - mx), Math.abs(my3 - my));
                // Each block is filled first and then outlined with the black stroke paint.
                DrawRectangle(canvas, paint, Math.min(mx, mx3), Math.min(my, my3), Math.abs(mx3 - mx), Math.abs(my3 - my));

                DrawRectangle(canvas, yellow, Math.min(mx3, mx4), 0, Math.abs(mx4 - mx3), Math.abs(my2));
                // Starting the outline at -border and adding border to its height moves its top
                // stroke off the canvas, so the block runs into the top edge.
                DrawRectangle(canvas, paint, Math.min(mx3, mx4), -border, Math.abs(mx4 - mx3), Math.abs(my2) + border);

                // nextInt(101) gives 0..100, and 26 of those values are multiples of 4, so this
                // bottom-left yellow block appears about a quarter of the time. The red test below
                // passes for 51 of the 101 values.
                if ((rand.nextInt(101)) % 4 == 0)
                {
                    DrawRectangle(canvas, yellow, 0, my4, Math.abs(mx), Math.abs(height - my4));
                    DrawRectangle(canvas, paint, -border, my4, Math.abs(mx) + border, Math.abs(height - my4));
                }

                if ((rand.nextInt(101)) % 2 == 0)
                {
                    DrawRectangle(canvas, red, mx4, my4, Math.abs(width - mx4), Math.abs(height - my4));
                    DrawRectangle(canvas, paint, mx4, my4, Math.abs(width - mx4), Math.abs(height - my4));
                }

                // The blue and black blocks are capped at half the image in each direction, so
                // widely spread stops cannot stretch them over most of the picture.
                DrawRectangle(canvas, blue, Math.min(mx3, mx4), Math.min(my4, my6), Math.min(width / 2, Math.abs(mx4 - mx3)), Math.min(height / 2, Math.abs(my6 - my4)));
                DrawRectangle(canvas, paint, Math.min(mx3, mx4), Math.min(my4, my6), Math.min(width / 2, Math.abs(mx4 - mx3)), Math.min(height / 2, Math.abs(my6 - my4)));

                DrawRectangle(canvas, black, Math.min(mx, mx2), Math.min(my3, my5), Math.min(width / 2, Math.abs(mx2 - mx)), Math.min(height / 2, Math.abs(my5 - my3)));
                DrawRectangle(canvas, paint, Math.min(mx, mx2), Math.min(my3, my5), Math.min(width / 2, Math.abs(mx2 - mx)), Math.min(height / 2, Math.abs(my5 - my3)));

                // Lines are drawn last, over every block.
                DrawLine(canvas, paint, vec1.p1, vec1.p2);
                DrawLine(canvas, paint, vec2.p1, vec2.p2);
                DrawLine(canvas, paint, vec3.p1, vec3.p2);
                DrawLine(canvas, paint, vec4.p1, vec4.p2);
                DrawLine(canvas, paint, vec5.p1, vec5.p2);
                DrawLine(canvas, paint, vec6.p1, vec6.p2);
                DrawLine(canvas, paint, vec7.p1, vec7.p2);
                DrawLine(canvas, paint, vec8.p1, vec8.p2);
                DrawLine(canvas, paint, vec9.p1, vec9.p2);
                DrawLine(canvas, paint, vec10.p1, vec10.p2);
                DrawLine(canvas, paint, vec11.p1, vec11.p2);
                DrawLine(canvas, paint, vec12.p1, vec12.p2);
                // Crops away the margin added when the canvas was created, then frees the larger
                // bitmap.
                Bitmap clone = MyImage.Clone(bitmap, 0, 0, bitmapSource.getWidth(), bitmapSource.getHeight());

                MyImage.DisposeBitmap(bitmap);
                bitmap = clone;
            }


        }
        catch (Exception ex)
        {
            // Any failure, including a null source, gives a null result instead of an exception.
            bitmap = null;
        }
        return bitmap;

    }

    @Override
    public void RandomValues(boolean isFirst)
    {
        int[] palette1;

        palette1 = MyPaletteList.RandomPalette(rand,true);

        // Sometimes every slot takes the palette colour at the same index; otherwise the three
        // primary colours are restored.
        if (random(33))
        {
            for (int i = 0; i < colorPalette.length; i++)
            {

                if (colorPalette[i] != null)
                    colorPalette[i].setValue(palette1[i]);
            }
        }
        else
        {
            colorPalette[1].setValue(Color.RED);
            colorPalette[2].setValue(Color.YELLOW);
            colorPalette[3].setValue(Color.BLUE);
        }
        // Slots 0 and 4 are set after either branch, so they override any palette colour copied
        // into them.
        colorPalette[0].setValue(Color.BLACK);
        colorPalette[4].setValue(Color.WHITE);
    }

}
