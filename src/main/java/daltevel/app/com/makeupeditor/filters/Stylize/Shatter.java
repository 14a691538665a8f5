/*
 * Breaks the picture into triangular shards and draws each one shifted and turned a little over a
 * background. Apply lays a grid of corner points over the picture and moves every inner corner by
 * a random amount. It then splits each cell into two triangles along a randomly chosen diagonal
 * and hands each triangle to DrawShard, which moves and rotates the canvas before filling the
 * triangle with the source texture. One Random, seeded from the Seed parameter, drives every
 * choice in a fixed order, so the same seed and picture size give the same shards. RandomValues
 * fills the parameters with new random values, including a new seed.
 */
package daltevel.app.com.makeupeditor.filters.Stylize;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;

import java.util.Random;

import daltevel.app.com.makeupeditor.colorspace.PMS;
import daltevel.app.com.makeupeditor.filters.Filter;
import daltevel.app.com.makeupeditor.filters.Parameter.BackColorParameter;
import daltevel.app.com.makeupeditor.filters.Parameter.BoolParameter;
import daltevel.app.com.makeupeditor.filters.Parameter.IntParameter;
import daltevel.app.com.makeupeditor.filters.Parameter.TransparentParameter;
import daltevel.app.com.makeupeditor.util.MyImage;
import daltevel.app.com.makeupeditor.util.MyPaint;
import daltevel.app.com.makeupeditor.util.Polygon;

/*
 * Shatter: breaks the picture into triangular shards that are shifted and turned a little
 */
public class Shatter extends Filter {

    /**
     * Pieces sets the number of columns (2..30). Displacement is a percent of the smaller cell
     * side. Rotation is in degrees, at most 45. Edges starts on, transparency starts off, and the
     * background starts as a dark grey.
     */
    public Shatter() {
        effectType = EffectType.Shatter;

        intPar[0] = new IntParameter("Pieces", "", 6, 2, 30);
        intPar[1] = new IntParameter("Displacement", "%", 15, 0, 100);
        intPar[2] = new IntParameter("Rotation", "", 8, 0, 45);
        // keeps the same shards between preview and result
        intPar[3] = new IntParameter("Seed", "", rand.nextInt(10000), 0, 9999, true);
        boolPar[0] = new BoolParameter("Edges", true);
        boolPar[1] = new TransparentParameter(false);
        colorPar[0] = new BackColorParameter(Color.rgb(32, 32, 32));
    }

    @Override
    public Bitmap Apply(Bitmap src) {
        // A null source gives a null result before any drawing is done.
        if (src == null) return null;

        Bitmap bmp = null;
        try {
            final int width = src.getWidth();
            final int height = src.getHeight();

            // pieces across the width, rows follow the aspect ratio
            final int cols = intPar[0].getValue();
            // Rows are chosen so the cells come out close to square. For example, 600x400 with 6
            // pieces gives cellW 100, rows round(4.0) = 4 and cellH 100. A strip 600x40 gives
            // round(0.4) = 0, which max raises to one row.
            final float cellW = (float) width / cols;
            final int rows = Math.max(1, Math.round(height / cellW));
            final float cellH = (float) height / rows;

            // The order of the random calls matters: all corners first, column by column, then for
            // each cell one diagonal choice followed by three floats per shard. Reordering them
            // changes the pattern a given seed makes.
            Random random = new Random(intPar[3].getValue());

            // grid of corner points, the inner ones jittered
            PointF[][] corners = new PointF[cols + 1][rows + 1];
            for (int i = 0; i <= cols; i++) {
                for (int j = 0; j <= rows; j++) {
                    float x = i * cellW;
                    float y = j * cellH;
                    // Inner corners move by less than 0.35 of a cell on each axis. Two neighbours
                    // therefore stay at least 0.3 of a cell apart and the grid never folds over
                    // itself. Corners on the border stay on the picture edge, so the shards still
                    // reach the frame.
                    if (i > 0 && i < cols) x += (random.nextFloat() - 0.5f) * 0.7f * cellW;
                    if (j > 0 && j < rows) y += (random.nextFloat() - 0.5f) * 0.7f * cellH;
                    corners[i][j] = new PointF(x, y);
                }
            }

            // The result starts filled with the background color and takes the Transparent flag.
            // The background shows wherever shards have moved apart.
            bmp = MyImage.NewImage(width, height, colorPar[0].getValue(), boolPar[1].value);
            Canvas canvas = new Canvas(bmp);

            Paint texturePaint = MyPaint.getTexturePaint(src);

            Paint edgePaint = null;
            if (boolPar[0].value) {
                edgePaint = MyPaint.getPaint(Color.argb(96, 255, 255, 255), Paint.Style.STROKE, true);
                // The outline is a translucent white line whose width follows the picture size.
                // For example, 1200x800 gives 800/400 = 2 px, and anything under 400 px on its
                // short side gets 1 px.
                edgePaint.setStrokeWidth(Math.max(1, Math.min(width, height) / 400f));
            }

            // The shift limit is half the Displacement percent of the smaller cell side. For
            // example, 15 with 100 px cells gives 15 * 100 / 200 = 7.5 px in each direction.
            final float maxShift = intPar[1].getValue() * Math.min(cellW, cellH) / 200f;
            final int maxAngle = intPar[2].getValue();

            for (int i = 0; i < cols; i++) {
                for (int j = 0; j < rows; j++) {
                    PointF a = corners[i][j], b = corners[i + 1][j];
                    PointF c = corners[i + 1][j + 1], d = corners[i][j + 1];

                    // split each cell along a random diagonal
                    if (random.nextBoolean()) {
                        // Both triangles share the chosen diagonal, so before shifting they tile
                        // the cell exactly. The per-shard shifts open the cracks. Shards drawn
                        // later cover earlier ones where they overlap.
                        DrawShard(canvas, new PointF[] {a, b, c}, texturePaint, edgePaint, random, maxShift, maxAngle);
                        DrawShard(canvas, new PointF[] {a, c, d}, texturePaint, edgePaint, random, maxShift, maxAngle);
                    } else {
                        DrawShard(canvas, new PointF[] {a, b, d}, texturePaint, edgePaint, random, maxShift, maxAngle);
                        DrawShard(canvas, new PointF[] {b, c, d}, texturePaint, edgePaint, random, maxShift, maxAngle);
                    }
                }
            }
        } catch (Exception e) {
            // Any failure during drawing discards the partly drawn bitmap and returns null.
            bmp = null;
        }
        return bmp;
    }

    /**
     * Draws one triangle of the source picture, moved by a random offset and turned about its own
     * centroid. It takes three more floats from the shared Random.
     */
    private void DrawShard(Canvas canvas, PointF[] points, Paint texturePaint, Paint edgePaint, Random random, float maxShift, int maxAngle) {
        float cx = 0, cy = 0;
        for (PointF p : points) {
            cx += p.x;
            cy += p.y;
        }
        // The centroid is the mean of the corners, for example (0,0), (90,0), (0,60) gives
        // (30,20). It is the rotation pivot, so a shard turns in place instead of swinging around
        // the canvas origin.
        cx /= points.length;
        cy /= points.length;

        // Each offset lies in [-maxShift, maxShift) and the angle in [-maxAngle, maxAngle)
        // degrees, so a zero parameter switches that movement off.
        float dx = (random.nextFloat() * 2 - 1) * maxShift;
        float dy = (random.nextFloat() * 2 - 1) * maxShift;
        float angle = (random.nextFloat() * 2 - 1) * maxAngle;

        // the texture follows the canvas transformation, so the shard takes its piece of the picture along
        Path path = Polygon.getPath(points);
        // save and restore keep each shard's translate and rotate from piling up onto the next
        // shard.
        canvas.save();
        canvas.translate(dx, dy);
        // The translate is set before the rotate, so each point is first turned about the
        // untranslated centroid and then shifted by (dx, dy).
        canvas.rotate(angle, cx, cy);
        canvas.drawPath(path, texturePaint);
        // The outline uses the same matrix as the fill, so it follows the moved shard.
        if (edgePaint != null) canvas.drawPath(path, edgePaint);
        canvas.restore();
    }

    @Override
    public void RandomValues(boolean notFirstValue) {
        // notFirstValue is not used. The seed is drawn from 0..9999, the same range the Seed
        // parameter accepts.
        setRandomInt(0, 3, 15);
        setRandomInt(1, 5, 40);
        setRandomInt(2, 0, 20);
        intPar[3].setValue(rand.nextInt(10000));
        boolPar[0].value = rand.nextBoolean();
        // Transparency is always cleared here, so the random background, either a dark PMS color
        // or white, is what shows between shards.
        boolPar[1].value = false;
        colorPar[0].setValue(random(50) ? PMS.GetDarkColor(rand) : Color.WHITE);
    }
}
