/*
 * Holds shared grid state for block-based filters. Init pixelates the image at the block size and
 * sizes per-cell colour and done arrays. GetX and MatchColors measure horizontal runs of equal,
 * unclaimed cells. The colors array starts zero-filled, so a subclass must fill it before
 * matching.
 */
package daltevel.app.com.makeupeditor.filters.Artistic;

import android.graphics.Bitmap;

import daltevel.app.com.makeupeditor.filters.Color.Posterize;
import daltevel.app.com.makeupeditor.filters.Filter;
import daltevel.app.com.makeupeditor.filters.Stylize.Pixelate;

public class LegoBase extends Filter
{
    protected int cx = 0;
    protected int cy = 0;

    protected int blockSize;

    protected int[][] colors = null;

    protected Pixelate pixelate;

    protected Posterize posterize;

    protected boolean[][] done = null;

    /**
     * Counts cells from x rightwards that match cell (x, y), x itself included and capped at
     * count; the run stops at the first mismatch, done cell or grid edge.
     */
    protected int GetX(int x, int y, int count)
    {
        int res = 1;

        for (int c = x + 1; c < x + count; c++)
        {
            if (MatchColors(x, y, c, y))
                res++;
            else
                break;
        }

        return res;
    }

    /**
     * pixelate must already be assigned and the block size must be above zero; a partial block
     * counts as a cell, so width 105 with block 10 gives cx = 11.
     */
    protected Bitmap Init(Bitmap image)
    {
        blockSize = intPar[0].getValue();
        pixelate.intPar[0].setValue(blockSize);
        Bitmap TempA = pixelate.Apply(image);

        int w = TempA.getWidth();
        int h = TempA.getHeight();

        cx = w / blockSize;
        cy = h / blockSize;

        if (w % blockSize > 0)
            cx++;

        if (h % blockSize > 0)
            cy++;

        colors = new int[cx][cy];
        done = new boolean[cx][cy];

        for (int x = 0; x < cx; x++)
        {
            for (int y = 0; y < cy; y++)
            {
                done[x][y] = false;
            }
        }

        return TempA;
    }

    protected boolean MatchColors(int x1, int y1, int x2, int y2)
    {
        return (x1 >= 0 && y1 >= 0 && x2 >= 0 && y2 >= 0 &&
                x1 < cx && y1 < cy && x2 < cx && y2 < cy &&
                done[x2][y2] == false &&
                colors[x1][y1] == colors[x2][y2]);
    }
}
