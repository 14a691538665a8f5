package daltevel.app.com.makeupeditor.filters.Artistic;

import android.graphics.Point;

/**
 * A line segment between two integer points
 */
public class Line2 {

	// Member Variables ===========================================================================

	public Point p1, p2;

	// Constructors ===============================================================================

	public Line2(int x1, int y1, int x2, int y2) {
		// The ends keep the given order; p1 need not lie left of or above p2.
		p1 = new Point(x1, y1);
		p2 = new Point(x2, y2);
	}
}
