/*
 * Holds one straight segment as start and stop points in image coordinates, plus screen copies
 * computed by updateScreenPoints; edits change the image pair, while the center point is computed
 * from the screen pair.
 */
package daltevel.app.com.makeupeditor.filters.Tools;

import android.graphics.PointF;

public class LineData {
	public float startX, startY;
	public float stopX, stopY;
	public float startSX, startSY;
	public float stopSX, stopSY;

	public PointF getCenterPoint() {
		return new PointF((stopSX + startSX) / 2, (stopSY + startSY) / 2);
	}

	public void moveLine(float x, float y) {
		startX += x;
		startY += y;
		stopX += x;
		stopY += y;
	}

	/**
	 * Nearly vertical or horizontal lines, with ends under 10 units apart on one axis, snap to the
	 * end not being dragged. Dragging stop from start (100,50) to (105,200) with movedPoint 1
	 * gives x 100 at both ends.
	 */
	public void setLine(float x1, float y1, float x2, float y2, int movedPoint) {
		if (Math.abs(x1 - x2) < 10) {
			startX = movedPoint == 1 ? x1 : x2;
			startY = y1;
			stopX = movedPoint == 1 ? x1 : x2;
			stopY = y2;
		} else if (Math.abs(y1 - y2) < 10) {
			startX = x1;
			startY = movedPoint == 1 ? y1 : y2;
			stopX = x2;
			stopY = movedPoint == 1 ? y1 : y2;
		} else {
			startX = x1;
			startY = y1;
			stopX = x2;
			stopY = y2;
		}
	}

	/**
	 * n picks the end to move, 0 for start and 1 for stop; any other value does nothing.
	 */
	public void setLine(PointF p, int n) {
		if (n == 0)
			setLine(p.x, p.y, stopX, stopY, n);
		else if (n == 1)
			setLine(startX, startY, p.x, p.y, n);
	}

	public void updateScreenPoints(float x, float y, float scale) {
		startSX = x + startX * scale;
		startSY = y + startY * scale;
		stopSX = x + stopX * scale;
		stopSY = y + stopY * scale;
	}

}
