/*
 * Transforms android Path objects in place with Matrix operations: flipping and rotating about the
 * centre of the bounds, translating, and fitting a path into a box centred on a given point.
 * ParsePath copies the Path held in a PathData and fits it through ScaleTranslate, optionally
 * keeping the aspect ratio. computeBounds supplies the bounds that these transforms centre on.
 */
package daltevel.app.com.makeupeditor.util;

import android.graphics.Matrix;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;

import daltevel.app.com.makeupeditor.filters.Shape.PathData;

public class MyPath {
    /**
     * Scaling by -1 mirrors about (0,0), so the path is first moved so its centre sits at the
     * origin, then mirrored, then moved back. This keeps the bounds where they were.
     */
    public static void Flip(Path path, boolean flip_h, boolean flip_v) {
        if (path != null) {
            if (flip_h || flip_v) {
                final RectF bounds = computeBounds(path);
                Matrix m = new Matrix();
                m.setTranslate(-bounds.centerX(), -bounds.centerY());
                path.transform(m);
                m.reset();
                final float sx = flip_h ? -1f : 1f;
                final float sy = flip_v ? -1f : 1f;
                m.setScale(sx, sy);
                path.transform(m);
                m.reset();
                m.setTranslate(bounds.centerX(), bounds.centerY());
                path.transform(m);
            }
        }
    }
    
    /**
     * points must hold at least one entry, because points[0] is read even when pointCount is 0,
     * and pointCount must not exceed its length. The WINDING fill type keeps self-overlapping
     * areas filled.
     */
    public static Path GetPath(PointF[] points, int pointCount, boolean shouldClose) {
        final Path path = new Path();
        path.setFillType(Path.FillType.WINDING);
        path.moveTo(points[0].x, points[0].y);
        for (int i = 1; i < pointCount; i++) {
            path.lineTo(points[i].x, points[i].y);
        }
        if (shouldClose) {
            path.close();
        }
        return path;
    }
    
    public static Path GetPath(PointF[] points, boolean shouldClose) {
        return GetPath(points, points.length, shouldClose);
    }
    
    public static Path ParsePath(PathData pathData, float x, float y, float w, float h, boolean flip_h, boolean flip_v, boolean preserveAspect) {
        Path path;
        try {
            if (pathData == null || pathData.getPath() == null) {
                //noinspection ReturnOfNull
                path = null;
            } else {
                path = new Path(pathData.getPath());
                // A zero height forces aspect-preserving mode. The shorter side is derived from
                // the given one. For example, bounds of 100x50 with w 40 give h = 50*40/100 = 20;
                // for taller bounds, w is derived from h instead.
                if (preserveAspect || h == 0) {
                    try {
                        final RectF bounds = computeBounds(path);
                        if (bounds.height() <= bounds.width() || h == 0) {
                            h = bounds.height() * w / bounds.width();
                        } else {
                            w = bounds.width() * h / bounds.height();
                        }
                        ScaleTranslate(path, x, y, w, h, flip_h, flip_v);
                    } catch (Exception ignored) {
                    }
                } else {
                    ScaleTranslate(path, x, y, w, h, flip_h, flip_v);
                }
            }
        } catch (Exception e) {
            //noinspection ReturnOfNull
            return null;
        }
        return path;
    }
    
    public static Path RotatePath(Path path, int angle) {
        if (path != null) {
            final Matrix m = new Matrix();
            final RectF bounds = computeBounds(path);
            // The angle is in degrees, and the pivot at the centre of the bounds keeps that centre
            // in place.
            m.postRotate(angle, bounds.centerX(), bounds.centerY());
            path.transform(m);
        }
        return path;
    }
    
    /**
     * The pivot comes from the given bounds, which need not match the path's own bounds.
     */
    public static Path RotatePath(Path path, RectF bounds, int angle) {
        if (path != null) {
            final Matrix m = new Matrix();
            m.postRotate(angle, bounds.centerX(), bounds.centerY());
            path.transform(m);
        }
        return path;
    }
    
    public static void ScaleTranslate(Path path, float pathX, float pathY, float width, float height, boolean flip_h, boolean flip_v) {
        if (path != null) {
            RectF pathRect = computeBounds(path);
            Matrix m = new Matrix();
            // The factors map the current bounds onto width x height. A path with zero width or
            // height gives an infinite factor.
            float sx = width / pathRect.width();
            float sy = height / pathRect.height();
            m.setScale(sx, sy);
            path.transform(m);
            // The flip mirrors about the origin and so moves the path. The bounds are recomputed
            // next so that the final translate still centres it.
            if (flip_h || flip_v) {
                m.reset();
                sx = flip_h ? -1f : 1f;
                sy = flip_v ? -1f : 1f;
                m.setScale(sx, sy);
                path.transform(m);
            }
            m.reset();
            path.computeBounds(pathRect, true);
            // (pathX, pathY) is where the centre of the path lands, not its top-left corner.
            m.setTranslate(pathX - pathRect.centerX(), pathY - pathRect.centerY());
            path.transform(m);
        }
    }
    
    public static Path TranslatePath(Path path, float x, float y) {
        if (path != null) {
            final Matrix m = new Matrix();
            m.setTranslate(x, y);
            path.transform(m);
        }
        return path;
    }
    
    public static RectF computeBounds(Path path) {
        final RectF bounds = new RectF();
        path.computeBounds(bounds, true);
        return bounds;
    }
}
