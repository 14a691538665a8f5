/*
 * Draws closed polygons given as vertex arrays. getPath joins the vertices with straight lines and
 * closes the figure, and the draw methods pass that path to Canvas.drawPath. They use either the
 * caller's Paint or a new antialiased one in stroke or fill style.
 */
package daltevel.app.com.makeupeditor.util;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;

public class Polygon {
    private static void Draw(Canvas canvas, PointF[] vertices, int color, Paint.Style style) {
        // A new Paint is built on each call, so the caller's paints are never changed.
        final Paint p = new Paint();
        p.setColor(color);
        p.setStyle(style);
        p.setAntiAlias(true);
        Draw(canvas, vertices, p);
    }
    
    public static void Draw(Canvas canvas, PointF[] vertices, Paint paint) {
        canvas.drawPath(getPath(vertices), paint);
    }
    
    public static void DrawPolygon(Canvas canvas, PointF[] vertices, int color) {
        Draw(canvas, vertices, color, Paint.Style.STROKE);
    }
    
    public static void FillPolygon(Canvas canvas, PointF[] vertices, int color) {
        Draw(canvas, vertices, color, Paint.Style.FILL);
    }
    
    public static Path getPath(PointF[] vertices) {
        final Path path = new Path();
        getPath(path, vertices);
        return path;
    }
    
    public static void getPath(Path path, PointF[] vertices) {
        // An empty vertex array or a null path adds nothing, and a single vertex gives a closed
        // one-point path.
        if (path != null && vertices.length > 0) {
            path.moveTo(vertices[0].x, vertices[0].y);
            for (int i = 1; i < vertices.length; i++) {
                path.lineTo(vertices[i].x, vertices[i].y);
            }
            path.close();
        }
    }
}
