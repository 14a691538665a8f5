/*
 * Cuts the input into a grid of square tiles, frames each tile as its own polaroid through a
 * shared PolaroidPhoto, and lays the polaroids out on a larger background canvas with gaps between
 * them and a margin around them. computeSize derives every layout field from the image size and
 * the two int parameters. Apply must call it before allocating the canvas, and calls it again on a
 * half-size copy when the result would exceed Globals.MaxSize(). drawPolaroid reads those fields
 * for each tile and can rotate it. A few tiles can be pulled out of the grid and dropped at random
 * positions on top, and a drop shadow can be applied to the finished canvas.
 */
package daltevel.app.com.makeupeditor.filters.Polaroid;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;

import daltevel.app.com.makeupeditor.activity.Globals;
import daltevel.app.com.makeupeditor.filters.Filter;
import daltevel.app.com.makeupeditor.filters.Image.DropShadow;
import daltevel.app.com.makeupeditor.filters.Parameter.BackColorParameter;
import daltevel.app.com.makeupeditor.filters.Parameter.BoolParameter;
import daltevel.app.com.makeupeditor.filters.Parameter.IntParameter;
import daltevel.app.com.makeupeditor.filters.Parameter.TransparentParameter;
import daltevel.app.com.makeupeditor.util.MyImage;

public class BigPicture extends Filter
{
    //Photo count
    private int rowCount;
    private int columnCount;

    //Polaroid border width
    private int borderSize;

    //Polaroid size
    private int polaroidWidth;
    private int polaroidHeight;

    //Photo size
    private int photoSize;

    //Row and column remainder
    private int rowRemainder;
    private int columnRemainder;

    //Space between polaroids
    private int space;

    //Space between polaroid and edge of photo
    private int offset;

    //Size of result photo
    private int newWidth;
    private int newHeight;

    //Filter
    private PolaroidPhoto polaroidPhoto;
    private DropShadow dropShadow;

    //Constructor
    public BigPicture(Bitmap bitmap)
    {
        // Both helper filters live as long as this filter and are reconfigured on each Apply, so
        // their parameters carry over between calls.
        polaroidPhoto = new PolaroidPhoto();
        dropShadow = new DropShadow();

        effectType = EffectType.BigPicture;

        intPar[0] = new IntParameter("Count", "", 6, 1, 20);
        intPar[1] = new IntParameter("Border width", "", 6, 1, 12);

        boolPar[0] = new BoolParameter("Shadow", true);
        boolPar[1] = new TransparentParameter(false);
        boolPar[2] = new BoolParameter("Rotate", true);
        boolPar[3] = new BoolParameter("Remove randomly some photos", false);

        // The default background is the input's top-left pixel, or mid grey when no bitmap is
        // given.
        colorPar[0] = new BackColorParameter(bitmap == null ? Color.rgb(128, 128, 128) :
        bitmap.getPixel(0, 0));

        // These shadow settings are fixed once here; Apply only updates the offsets, the
        // transparency flag and the colour.
        dropShadow.intPar[2].setValue(50);
        dropShadow.intPar[3].setValue(20);
        dropShadow.boolPar[1].value = true;
    }

    private void computeSize(int width, int height)
    {
        // Worked example for a 600x400 image with Count 6 and Border width 6: photoSize 100,
        // borderSize max(1, 200/40) = 5, setBorderSize (6+1)/2 = 3, polaroid 110x120, rowCount 6,
        // columnCount 4, offset 26, result 52+660+25 = 737 wide and 52+480+15 = 547 high. A width
        // smaller than Count makes photoSize zero, the divisions below throw, and Apply returns
        // null.
        photoSize = width/intPar[0].getValue();
        borderSize = Math.max(1, (photoSize + photoSize)/40);
        int setBorderSize = (intPar[1].getValue() + 1)/2;

        polaroidWidth = photoSize + 2*borderSize;
        // The bottom border is setBorderSize times the side border, the same layout PolaroidPhoto
        // builds from the same Border width for a square tile, so grid slots match the framed
        // bitmaps.
        polaroidHeight = photoSize + borderSize + borderSize*setBorderSize;

        // rowCount counts tiles across the width and columnCount counts tiles down the height.
        // Both use photoSize, which comes from the width alone.
        rowCount = width/photoSize;
        columnCount = height/photoSize;

        // Apply spreads these leftover pixels one per tile over the first tiles, so the tiles
        // cover the whole image.
        rowRemainder = width%photoSize;
        columnRemainder = height%photoSize;

        space = borderSize;

        // offset is the margin on every side of the grid: a quarter tile plus one pixel.
        offset = photoSize/4 + 1;

        // The width is both margins, plus rowCount polaroids, plus the rowCount - 1 gaps between
        // them.
        this.newWidth = offset*2 + rowCount*polaroidWidth + (rowCount - 1)*space;
        this.newHeight = offset*2 + columnCount*polaroidHeight + (columnCount - 1)*space;
    }

    /**
     * Draws the tile at grid cell (x, y). columns and rows give the tile's source origin and sizeX
     * and sizeY its size, all indexed by cell. Any exception is swallowed, so only that one
     * polaroid is missing.
     */
    private void drawPolaroid(Bitmap bitmap, Canvas canvas, Paint paint, int x, int y,
    int[] columns, int[] rows, int[] sizeX, int[] sizeY, boolean rotate, boolean random)
    {
        try
        {
            Bitmap tempBitmap = MyImage.Clone(bitmap, columns[x], rows[y], sizeX[x], sizeY[y]);

            // The tile is framed here and its source crop is recycled at once, so only the framed
            // copy stays in memory while drawing.
            Bitmap photoTemp = polaroidPhoto.Apply(tempBitmap);

            tempBitmap.recycle();

            // This is the grid slot origin: for x = 2 in the 737-wide example, dx = 26 + 2*(110 +
            // 5) = 256.
            int dx = offset + x*(polaroidWidth + space);
            int dy = offset + y*(polaroidHeight + space);

            if(random)
            {
                // When random(33) returns true, the extracted polaroid is not drawn at all, so its
                // cell stays empty.
                if(random(33))
                {
                    photoTemp.recycle();
                    return;
                }

                // Otherwise the polaroid lands anywhere between the first and last grid slot
                // origin. The +1 keeps nextInt's bound positive when an axis has a single tile.
                dx = offset + rand.nextInt((rowCount - 1)*(polaroidWidth + space) + 1);
                dy = offset + rand.nextInt((columnCount - 1)*(polaroidHeight + space) + 1);
            }

            if(rotate)
            {
                canvas.save();

                // The angle is -10 to 10 degrees, tripled to -30 to 30 for randomly placed
                // polaroids, and it turns about the polaroid's centre. save and restore keep the
                // rotation from affecting later draws.
                int angle = rand.nextInt(21) - 10;

                canvas.rotate( random ? 3*angle: angle, dx + polaroidWidth/2, dy + polaroidHeight/2);
            }

            canvas.drawBitmap(photoTemp, dx, dy, paint);

            if(rotate)
            {
                canvas.restore();
            }

            photoTemp.recycle();
        }
        catch (Exception e)
        {
        }
    }

    //Apply method
    @Override
    public Bitmap Apply(Bitmap bitmap)
    {
        Bitmap newBitmap = null;

        try
        {
            int currentWidth = bitmap.getWidth();
            int currentHeight = bitmap.getHeight();

            // PolaroidPhoto gets this filter's Border width on every call, so its frames match the
            // sizes computeSize assumes.
            polaroidPhoto.intPar[0].setValue(intPar[1].getValue());

            boolean dropShadow = boolPar[0].value;
            boolean transparent = boolPar[1].value;
            boolean rotate = boolPar[2].value;
            boolean remove = boolPar[3].value;

            computeSize(currentWidth, currentHeight);

            int size = Globals.MaxSize();
            boolean halfSize = false;
            Bitmap image = bitmap;

            //Work on a half-size copy when the result would be too large
            if(newWidth > size || newHeight > size)
            {
                // The whole layout is recomputed from the half-size copy, so every field used
                // below refers to image, not the original bitmap.
                image = MyImage.HalfSize(bitmap);

                computeSize(image.getWidth(), image.getHeight());

                halfSize = true;
            }

            newBitmap = MyImage.NewImage(newWidth, newHeight, colorPar[0].getValue(),
                    dropShadow || transparent);

            int[] photoCol = new int[rowCount];
            int[] photoRow = new int[columnCount];

            int[] photoX = new int[rowCount];
            int[] photoY = new int[columnCount];

            // The first rowRemainder tiles get one extra pixel and photoX is the running sum. With
            // width 605 and photoSize 100, the first five tiles are 101 wide and the last one
            // starts at 505, ending exactly at 605.
            for(int i = 0; i < rowCount; i++)
            {
                photoCol[i] = i < rowRemainder? photoSize + 1: photoSize;
                photoX[i] = i == 0? 0: photoX[i - 1] + photoCol[i - 1];
            }

            for(int i = 0; i < columnCount; i++)
            {
                photoRow[i] = i < columnRemainder? photoSize + 1: photoSize;
                photoY[i] = i == 0? 0: photoY[i - 1] + photoRow[i - 1];
            }

            Canvas canvas = new Canvas(newBitmap);
            Paint paint = new Paint();

            // Smoothing is turned on only when rotating; unrotated polaroids are drawn unscaled at
            // whole-pixel offsets.
            if(rotate)
            {
                paint.setAntiAlias(true);
                paint.setFilterBitmap(true);
            }

            int pos = 0;

            // At most 100 cells can be extracted; once the array is full, further candidates are
            // ignored.
            Point[] points = new Point[100];

            if(remove)
            {
                for(int i = 0; i < rowCount; i++)
                {
                    for(int j = 0; j < columnCount; j++)
                    {
                        if(pos == points.length)
                        {
                            continue;
                        }

                        // Cells in the first row or column are never chosen here; any other cell
                        // is chosen when random(10) returns true.
                        if(i > 0 && j > 0 && random(10))
                        {
                            points[pos++] = new Point(i, j);
                        }
                    }
                }
                // If nothing was chosen, one cell anywhere in the grid is picked, so the option
                // always affects at least one polaroid.
                if(pos == 0)
                {
                    points[0] = new Point(rand.nextInt(rowCount), rand.nextInt(columnCount));
                    pos = 1;
                }
            }



            // In the grid pass, every cell not listed in points is drawn at its own slot.
            for(int i = 0; i < rowCount; i++)
            {
                for(int j = 0; j < columnCount; j++)
                {
                    boolean skip = false;

                    for(int k = 0; k < pos; k++)
                    {
                        if(i == points[k].x && j == points[k].y)
                        {
                            skip = true;
                            break;
                        }
                    }

                    if(skip)
                    {
                        continue;
                    }

                    drawPolaroid(image, canvas, paint, i, j, photoX, photoY, photoCol,
                    photoRow, rotate, false);
                }
            }

            // Extracted cells are drawn after the grid so they land on top of it; these calls pass
            // random = true.
            for(int k = 0; k < pos; k++)
            {
                drawPolaroid(image, canvas, paint, points[k].x, points[k].y,
                photoX, photoY, photoCol, photoRow, rotate, true);
            }

            if(dropShadow)
            {
                // The shadow filter is shared, so its first two int parameters, transparency flag
                // and colour are refreshed on every call, scaled by borderSize.
                this.dropShadow.intPar[0].setValue(borderSize);
                this.dropShadow.intPar[1].setValue(borderSize);
                this.dropShadow.boolPar[0].value = transparent;

                this.dropShadow.colorPar[0].setValue(colorPar[0].getValue());

                Bitmap tempBitmap = this.dropShadow.Apply(newBitmap);

                // The unshadowed canvas is recycled once the shadowed copy exists.
                newBitmap.recycle();

                newBitmap = tempBitmap;
            }

            // Only the half-size copy is disposed; the caller's bitmap is left alone.
            if(halfSize)
            {
                MyImage.DisposeBitmap(image);
            }
        }
        catch (Exception e)
        {
            // Any failure yields null rather than a partial image.
            newBitmap = null;
        }

        return newBitmap;
    }

    @Override
    public void RandomValues(boolean half)
    {
        super.RandomValues(half);

        // Random settings always keep Rotate on and pick a grey background with each channel from
        // 64 to 255.
        boolPar[2].value = true;

        int value = rand.nextInt(64*3) + 64;

        colorPar[0].setValue(Color.rgb(value, value, value));
    }
}
