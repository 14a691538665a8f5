/*
 * Stores an ordered list of up to 1000 points in image coordinates, with a parallel
 * screen-coordinate array and per-point angles, for freehand strokes and the editable polyline.
 * Points are appended, replaced, inserted or deleted by index, and updateScreenPoints rebuilds the
 * screen copies from the stored points.
 */
package daltevel.app.com.makeupeditor.filters.Tools;

import android.graphics.PointF;
import android.graphics.RectF;

import daltevel.app.com.makeupeditor.util.MyMath;
import daltevel.app.com.makeupeditor.util.MyPath;

public class PencilData {
	public int count = 0;
	public PointF[] points = new PointF[1000];
	public PointF[] pointsS = new PointF[1000];
	public int[] angles = new int[1000];

	public void deletePolyline(int n) {
		if (n >= 0 && n < count) {
			// Shifts later entries left in both arrays; an out-of-range n is ignored.
			for (int i = n; i < count - 1; i++) {
				points[i] = points[i + 1];
				pointsS[i] = pointsS[i + 1];
			}
			count--;
		}
	}

	public PointF getCenterPoint() {
		RectF rc = MyPath.computeBounds(MyPath.GetPath(pointsS, count, true));
		return new PointF(rc.centerX(), rc.centerY());
	}

	/**
	 * Picks the stored point nearest by squared distance, considering only points within 1000
	 * units. For an interior point, MyMath.DistanceToLine is run on its two adjacent segments, and
	 * the one rated closer decides between i and i+1. A result equal to the last index, or fewer
	 * than two points, gives -1.
	 */
	public int getNearestPoint(float x, float y) {
		if (count < 2)
			return -1;
		int index = -1;
		float min = 1000000;
		for (int i = 0; i < count; i++) {
			float x1 = points[i].x;
			float y1 = points[i].y;
			float d = (x1 - x) * (x1 - x) + (y1 - y) * (y1 - y);
			if (d < min) {
				min = d;
				if (i > 0 && i < count - 1) {
					if (MyMath
							.DistanceToLine(
									x,
									y,
									points[i],
									points[i + 1],
									new PointF((points[i].x + points[i + 1].x) / 2, (points[i].y + points[i + 1].y) / 2),
									8, 1) < MyMath
							.DistanceToLine(
									x,
									y,
									points[i],
									points[i - 1],
									new PointF((points[i].x + points[i - 1].x) / 2, (points[i].y + points[i - 1].y) / 2),
									8, 1))
						index = i + 1;
					else
						index = i;
				} else {
					index = i;
				}
			}
		}
		if (index == count - 1)
			index = -1;
		return index;
	}

	public void insertPolyline(PointF p, int n) {
		if (count < points.length) {
			// Shifts only points, not pointsS; when the list is full, the insert is ignored.
			for (int i = count; i > n; i--) {
				points[i] = points[i - 1];
			}
			points[n] = p;
			count++;
		}
	}

	public void movePolyline(float x, float y) {
		for (int i = 0; i < count; i++) {
			points[i].x += x;
			points[i].y += y;
		}
	}

	public void setPoint(float x, float y) {
		if (count < points.length) {
			points[count] = new PointF(x, y);
			count++;
		}
	}

	public void setPoint(float x, float y, int angle, float minDist) {
		if (count < points.length) {
			boolean ok = true;
			// Skip points closer than minDist to the previous one
			if (count > 0) {
				float x0 = points[count - 1].x;
				float y0 = points[count - 1].y;
				// With minDist 5, a point at (3,3) after (0,0) has squared distance 18, below 25,
				// and is skipped.
				ok = (x0 - x) * (x0 - x) + (y0 - y) * (y0 - y) < minDist * minDist ? false
						: true;
			}
			if (ok) {
				points[count] = new PointF(x, y);
				angles[count] = angle;
				count++;
			}
		}
	}

	/**
	 * Replaces the last point, or adds the first one when the list is empty, so a dragged end
	 * follows the pointer.
	 */
	public void updatePoint(float x, float y) {
		if (count > 0)
			count--;
		points[count] = new PointF(x, y);
		count++;
	}

	public void updatePoint(PointF p, int n) {
		points[n] = new PointF(p.x, p.y);
	}

	public void updateScreenPoints(float x, float y, float scale) {
		for (int i = 0; i < count; i++) {
			pointsS[i] = new PointF(x + points[i].x * scale, y + points[i].y * scale);
		}
	}

}
