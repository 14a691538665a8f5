/*
 * Builds Android Path outlines for the editor's shape types and fits existing paths into a target
 * box. Polygonal shapes start in GetShape, which returns vertices computed as fractions of a box
 * (XX, YY, w, h), and the ShapeType overload of GetPath joins them into one WINDING path.
 * Ellipses, circles and rectangles use Path primitives instead, and the heart is parsed through
 * MyPath. The Path overloads of GetPath take any outline, scale it into the box, centre it and can
 * rotate it about the box centre. The boolean helpers classify types for callers: which count as
 * rounded rectangles, which are shapes rather than patterns, which are drawn with antialiasing,
 * and when a rotation angle changes anything.
 */
package daltevel.app.com.makeupeditor.filters.Shape;

import android.graphics.Matrix;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.Log;

import daltevel.app.com.makeupeditor.util.MyMath;
import daltevel.app.com.makeupeditor.util.MyPath;

/**
 * Holds only static helpers and no fields, so there is no shared state and calls can come in any
 * order.
 */
public class ShapeProvider {
	/**
	 * Fits the path into the box with no flip and no stretch; the full overload below shows how
	 * the scale and the centring are worked out.
	 */
	public static Path GetPath(Path path, float XX, float YY, float w, float h, double alfa) {
		return GetPath(path, XX, YY, w, h, alfa, false, false, false);
	}

	/**
	 * Works on a copy made by the Path copy constructor, so the caller's path is left unchanged.
	 * The steps run in a fixed order: flip, scale, centre, rotate. Rotating last keeps the turn
	 * about the box centre rather than about wherever the raw outline happened to sit. An
	 * exception raised inside is caught, and the copy is returned in whatever state it had
	 * reached.
	 */
	public static Path GetPath(Path path, float XX, float YY, float w, float h, double alfa, boolean FlipX, boolean FlipY, boolean Stretch) {
		Path newPath = new Path(path);
		try {
			RectF oRect = new RectF();
			// Bounds are measured on the untouched outline; the scale step reuses this width and
			// height, which the flip does not change.
			newPath.computeBounds(oRect, true);

			Matrix matrix = new Matrix();

			// Translating by the width after a -1 scale maps x to width - x. Because preScale puts
			// the scale first, the translate acts on the mirrored points; for bounds 0..100, x =
			// 10 becomes 90. Any offset this leaves from a non-zero left edge is removed later by
			// the centring step.
			if (FlipX || FlipY) {
				float dx = FlipX ? oRect.width() : 0;
				float dy = FlipY ? oRect.height() : 0;
				matrix.setTranslate(dx, dy);
				int sx = FlipX ? -1 : 1;
				int sy = FlipY ? -1 : 1;
				matrix.preScale(sx, sy);
				newPath.transform(matrix);
				matrix.reset();
			}

			// Stretch scales each axis on its own, so the outline fills the box and may change its
			// aspect ratio. Otherwise the smaller ratio keeps proportions and the outline touches
			// the box on one axis only. Example: bounds 100x50 into a 200x200 box give ratios 2
			// and 4, so the uniform scale is 2 and the result is 200x100.
			if (Stretch)
				matrix.setScale(w / oRect.width(), h / oRect.height());
			else {
				float scaleRatio = Math.min(w / oRect.width(), h / oRect.height());
				matrix.setScale(scaleRatio, scaleRatio);
			}
			newPath.transform(matrix);
			matrix.reset();

			// Bounds are measured again because scaling about the origin also scaled the left and
			// top offsets.
			newPath.computeBounds(oRect, true);
			// Puts the left edge at XX plus half the spare width, and the top edge likewise.
			// Continuing the example with XX = YY = 0 and a scaled top of 0: dy = (200 - 100) / 2
			// = 50, so the outline spans y 50..150 inside the 200-high box.
			float dx = (w - oRect.width()) / 2 + XX - oRect.left;
			float dy = (h - oRect.height()) / 2 + YY - oRect.top;
			matrix.setTranslate(dx, dy);
			newPath.transform(matrix);

			// A zero angle skips the transform; alfa is in degrees, as Matrix.postRotate takes it.
			if (alfa != 0) {
				// rotate around the center of the target area
				matrix.reset();
				// Moves the box centre to the origin, turns there, then moves it back; each post
				// call applies after the step before it.
				matrix.setTranslate(-XX - w / 2, -YY - h / 2);
				matrix.postRotate((float) alfa);
				matrix.postTranslate(w / 2 + XX, h / 2 + YY);
				newPath.transform(matrix);
			}

		} catch (Exception e) {

		}
		return newPath;
	}

	/**
	 * Rect edges are ints, so this box always lies on whole pixels; flip and stretch are off.
	 */
	public static Path GetPath(Path path, Rect dstRect, double alfa) {
		return GetPath(path, dstRect.left, dstRect.top, dstRect.width(), dstRect.height(), alfa, false, false, false);
	}

	/**
	 * Capsule is counted here as well; GetRoundedRectangleRadius gives it the largest radius, half
	 * the shorter side.
	 */
	public static boolean IsRoundedRectangle(ShapeType type) {
		return type == ShapeType.RoundedRectangle1 ||
				type == ShapeType.RoundedRectangle2 ||
				type == ShapeType.RoundedRectangle3 ||
				type == ShapeType.RoundedRectangle4 ||
				type == ShapeType.RoundedRectangle5 ||
				type == ShapeType.Capsule;
	}

	/**
	 * Returns false for the listed pattern-like types (stripes, squares, circles, rays, pies and
	 * the like) and true for any type not named here.
	 */
	public static boolean IsShape(ShapeType type) {
		return type != ShapeType.Stripes2 && type != ShapeType.Stripes1 && type != ShapeType.Squares2 &&
				type != ShapeType.Squares1 && type != ShapeType.InsideSquares &&
				type != ShapeType.JamesBond && type != ShapeType.Circles3 && type != ShapeType.Circles2 &&
				type != ShapeType.Circles1 && type != ShapeType.Rays4 && type != ShapeType.Rays3 &&
				type != ShapeType.Rays2 && type != ShapeType.Rays1 && type != ShapeType.Pie2 &&
				type != ShapeType.Pie1 && type != ShapeType.InsideCircles2 && type != ShapeType.InsideCircles1 &&
				type != ShapeType.AcentricCircles;
	}

	/**
	 * True only when turning by alfa changes the drawing. 0 and 360 are skipped, and 180 is
	 * skipped for the listed types, whose vertex sets map onto themselves under a half turn. The
	 * tests are exact double comparisons, so only these literal values are caught.
	 */
	public static boolean Rotate(ShapeType type, double alfa) {
		return !(alfa == 0 || alfa == 360) && !(type == ShapeType.Star4_2 && alfa == 180) &&
				!(type == ShapeType.Star4_1 && alfa == 180) && !(type == ShapeType.Octagon && alfa == 180) &&
				!(type == ShapeType.Rhombus && alfa == 180) && !(type == ShapeType.Cross1 && alfa == 180) &&
				!(type == ShapeType.Rectangle && alfa == 180);
	}

	/**
	 * Builds the outline of the given type in the box (XX, YY, w, h). Pacman, the
	 * rounded-rectangle types and any type GetShape has no case for come back as null, so callers
	 * must check the result.
	 */
	public static Path GetPath(ShapeType type, float XX, float YY, float w, float h, boolean FlipX, boolean FlipY) {
		Path path = null;
		if (type == ShapeType.Heart) {
			// The heart comes from encoded path data parsed by MyPath.ParsePath. The position
			// passed is the box centre (XX + w / 2, YY + h / 2), not its corner, with w and h as
			// the size, the flip flags passed on, and the last argument false.
			path = MyPath.ParsePath(new PathData("3040|5248|2892|5206|2475|4874|1787|4255|1035|3583|553|3062|341|2692|113|2309|0|1937|0|1576|0|1260|86|977|259|727|418|492|640|310|927|179|1189|60|1456|0|1727|0|2356|0|2793|259|3040|777|3288|259|3725|0|4353|0|4625|0|4892|60|5154|179|5441|310|5663|492|5821|727|5994|977|6081|1260|6081|1576|6081|1937|5971|2307|5751|2686|5531|3065|5048|3591|4301|4262|3604|4891|3184|5220|3040|5248", "033333333333333333333333333333333333333333|n163"), XX + w / 2, YY + h / 2, w, h, FlipX, FlipY, false);
		} else if (type == ShapeType.Circles1) {
			path = new Path();
			// Drawn exactly like Ellipse: the oval fills the box, so it is round only when w
			// equals h.
			path.addOval(new RectF(XX, YY, XX + w, YY + h), Path.Direction.CW);
		} else if (type == ShapeType.Rectangle) {
			path = new Path();
			path.addRect(XX, YY, XX + w, YY + h, Path.Direction.CW);
		} else if (type == ShapeType.Ellipse) {
			path = new Path();
			path.addOval(new RectF(XX, YY, XX + w, YY + h), Path.Direction.CW);
		} else if (type == ShapeType.Pacman) {

		} else if (IsRoundedRectangle(type)) {

		} else {
			// With alfa 0, Rotate is false, so GetShape returns unrotated vertices and this
			// overload never rotates anything.
			PointF[] points = GetShape(type, XX, YY, w, h, 0);

			if (points != null && !(points.length < 2)) {

				if (points.length >= 2) {
					path = new Path();
					// WINDING fill decides what is inside outlines that cross or revisit
					// themselves, such as SandGlass, Squares3, Cross6, Cross7 and Cross8.
					path.setFillType(Path.FillType.WINDING);
					Log.e("points[0]==null", (points[0] == null) + "");
					path.moveTo(points[0].x, points[0].y);
					for (int k = 1; k < points.length; k++)
						path.lineTo(points[k].x, points[k].y);
					// A two-point list, as Bezier1 gives, stays an open line segment; three or
					// more points are closed back to the first.
					if (points.length > 2)
						path.close();
					// Flipping is handed to MyPath.Flip once the outline is complete.
					MyPath.Flip(path, FlipX, FlipY);
				}
			}
		}

		return path;
	}

	/**
	 * When rotation applies, replaces rectF with the bounding box of points; otherwise leaves it
	 * untouched. Either way the same object is returned, so the caller's rectangle is changed in
	 * place. When Rotate is true, points must hold at least one element, because points[0] seeds
	 * the minimum and maximum.
	 */
	public static RectF GetRectangle(ShapeType type, float alfa, PointF[] points, RectF rectF) {
		if (Rotate(type, alfa)) {

			float cx = rectF.left + rectF.width() / 2;
			float cy = rectF.top + rectF.height() / 2;

			float minX = points[0].x;
			float minY = points[0].y;
			float maxX = points[0].x;
			float maxY = points[0].y;

			for (int i = 1; i < points.length; i++) {
				if (points[i].x < minX) minX = points[i].x;
				if (points[i].y < minY) minY = points[i].y;

				if (points[i].x > maxX) maxX = points[i].x;
				if (points[i].y > maxY) maxY = points[i].y;
			}

			// Exact float comparison: the box is reset only when its size differs from the extent
			// of the points, so a box of the same size at a different position is kept as it is.
			if (maxX - minX != rectF.width() || maxY - minY != rectF.height())
				rectF.set(minX, minY, maxX, maxY);

		}
		return rectF;
	}

	/**
	 * Starts from half the shorter side, the largest radius that fits, then shrinks it in sixths:
	 * RoundedRectangle1 keeps 5/6, down to RoundedRectangle5 at 1/6. Example: w = 120 and h = 60
	 * give a base of 30, so RoundedRectangle2 gets 20 and RoundedRectangle5 gets 5. Capsule and
	 * any other type keep the full 30.
	 */
	public static float GetRoundedRectangleRadius(ShapeType type, float w, float h) {
		float radius = Math.min(w, h) / 2;
		if (type == ShapeType.Capsule)
			radius = radius * 6 / 6;

		if (type == ShapeType.RoundedRectangle1)
			radius = radius * 5 / 6;
		else if (type == ShapeType.RoundedRectangle2)
			radius = radius * 4 / 6;
		else if (type == ShapeType.RoundedRectangle3)
			radius = radius * 3 / 6;
		else if (type == ShapeType.RoundedRectangle4)
			radius = radius * 2 / 6;
		else if (type == ShapeType.RoundedRectangle5)
			radius = radius * 1 / 6;

		return radius;
	}

	/**
	 * Uses the int width and height of rect, so the radius is derived from whole-pixel sizes.
	 */
	public static float GetRoundedRectangleRadius(ShapeType type, Rect rect) {
		return GetRoundedRectangleRadius(type, rect.width(), rect.height());
	}

	/**
	 * False for Rectangle and the listed crosses, spirals, Squares3 and blocks. Every one of these
	 * is built from horizontal and vertical edges only; every other type is drawn antialiased.
	 */
	public static boolean getAntialias(ShapeType type) {
		return !(type == ShapeType.Rectangle || type == ShapeType.Spiral1 ||
				type == ShapeType.Spiral2 || type == ShapeType.Spiral3 || type == ShapeType.Spiral4 ||
				type == ShapeType.Cross1 || type == ShapeType.Cross4 || type == ShapeType.Cross5 ||
				type == ShapeType.Squares3 || type == ShapeType.Block1 || type == ShapeType.Block2 ||
				type == ShapeType.Block3 || type == ShapeType.Block4 || type == ShapeType.Block5 || type == ShapeType.Block6 ||
				type == ShapeType.Block7 || type == ShapeType.Block8 || type == ShapeType.Block9 ||
				type == ShapeType.Block10);
	}

	/**
	 * Returns the outline's vertices in drawing order, laid out in the box (XX, YY, w, h), or null
	 * for a type without a case. Each case works in fractions of w and h, so a shape scales with
	 * the box and is stretched when w differs from h. After the switch, every point is rotated
	 * about the box centre by alfa degrees when Rotate allows it.
	 */
	private static PointF[] GetShape(ShapeType type, float XX, float YY, float w, float h, double alfa) {
		PointF[] points = null;
		// Shared fractions of the box; x3_4 and y3_4 are three quarters of the width and height.
		float x2 = w / 2;
		float x3 = w / 3;
		float x4 = w / 4;
		float x3_4 = w - x4;

		float y2 = h / 2;
		float y3 = h / 3;
		float y4 = h / 4;
		float y3_4 = h - y4;

		// alfa is in degrees; it is converted once here for the rotation step after the switch.
		double radians = Math.PI * alfa / 180;
		switch (type) {
			// Laid out on a 48-by-48 grid of the box: a lid with a raised handle across the top,
			// then a body that narrows slightly toward the bottom.
			case Bin: {
				float xw48 = w / 48;
				float yh48 = h / 48;
				points = new PointF[14];
				points[0] = new PointF(XX + 4 * xw48, YY + 3 * yh48);
				points[1] = new PointF(XX + 14 * xw48, YY + 3 * yh48);
				points[2] = new PointF(XX + 17 * xw48, YY);
				points[3] = new PointF(XX + 30 * xw48, YY);
				points[4] = new PointF(XX + 33 * xw48, YY + 3 * yh48);
				points[5] = new PointF(XX + 43 * xw48, YY + 3 * yh48);
				points[6] = new PointF(XX + 43 * xw48, YY + 10 * yh48);
				points[7] = new PointF(XX + 39 * xw48, YY + 10 * yh48);
				points[8] = new PointF(XX + 39 * xw48, YY + 46 * yh48);
				points[9] = new PointF(XX + 37 * xw48, YY + h);
				points[10] = new PointF(XX + 10 * xw48, YY + h);
				points[11] = new PointF(XX + 8 * xw48, YY + 46 * yh48);
				points[12] = new PointF(XX + 8 * xw48, YY + 10 * yh48);
				points[13] = new PointF(XX + 4 * xw48, YY + 10 * yh48);
				break;
			}
			// The shaft fills the middle half of the height (y4 to y3_4) across the left half, and
			// the head is a triangle from x2 to the right edge.
			case ArrowRight:
				points = new PointF[7];
				points[0] = new PointF(XX, YY + y4);
				points[1] = new PointF(XX + x2, YY + y4);
				points[2] = new PointF(XX + x2, YY);
				points[3] = new PointF(XX + w, YY + y2);
				points[4] = new PointF(XX + x2, YY + h);
				points[5] = new PointF(XX + x2, YY + y3_4);
				points[6] = new PointF(XX, YY + y3_4);
				break;
			// ArrowRight mirrored left to right.
			case ArrowLeft:
				points = new PointF[7];
				points[0] = new PointF(XX + w, YY + y4);
				points[1] = new PointF(XX + x2, YY + y4);
				points[2] = new PointF(XX + x2, YY);
				points[3] = new PointF(XX, YY + y2);
				points[4] = new PointF(XX + x2, YY + h);
				points[5] = new PointF(XX + x2, YY + y3_4);
				points[6] = new PointF(XX + w, YY + y3_4);
				break;
			// ArrowRight's proportions turned to point up: the shaft is the middle half of the
			// width and the head fills the top half.
			case ArrowUp:
				points = new PointF[7];
				points[0] = new PointF(XX + x4, YY + h);
				points[1] = new PointF(XX + x4, YY + y2);
				points[2] = new PointF(XX, YY + y2);
				points[3] = new PointF(XX + x2, YY);
				points[4] = new PointF(XX + w, YY + y2);
				points[5] = new PointF(XX + x3_4, YY + y2);
				points[6] = new PointF(XX + x3_4, YY + h);
				break;
			// The same as ArrowUp turned to point down, starting from the top of the right shaft
			// edge.
			case ArrowDown:
				points = new PointF[7];
				points[0] = new PointF(XX + x3_4, YY);
				points[1] = new PointF(XX + x3_4, YY + y2);
				points[2] = new PointF(XX + w, YY + y2);
				points[3] = new PointF(XX + x2, YY + h);
				points[4] = new PointF(XX, YY + y2);
				points[5] = new PointF(XX + x4, YY + y2);
				points[6] = new PointF(XX + x4, YY);
				break;
			// A head in each outer quarter and a shaft across the middle half of the height,
			// traced clockwise from the left tip.
			case ArrowRightLeft:
				points = new PointF[10];
				points[0] = new PointF(XX, YY + y2);
				points[1] = new PointF(XX + x4, YY);
				points[2] = new PointF(XX + x4, YY + y4);
				points[3] = new PointF(XX + x3_4, YY + y4);
				points[4] = new PointF(XX + x3_4, YY);
				points[5] = new PointF(XX + w, YY + y2);
				points[6] = new PointF(XX + x3_4, YY + h);
				points[7] = new PointF(XX + x3_4, YY + y3_4);
				points[8] = new PointF(XX + x4, YY + y3_4);
				points[9] = new PointF(XX + x4, YY + h);
				break;
			case ArrowUpDown:
				points = new PointF[10];
				points[0] = new PointF(XX + x2, YY);
				points[1] = new PointF(XX + w, YY + y4);
				points[2] = new PointF(XX + x3_4, YY + y4);
				points[3] = new PointF(XX + x3_4, YY + y3_4);
				points[4] = new PointF(XX + w, YY + y3_4);
				points[5] = new PointF(XX + x2, YY + h);
				points[6] = new PointF(XX, YY + y3_4);
				points[7] = new PointF(XX + x4, YY + y3_4);
				points[8] = new PointF(XX + x4, YY + y4);
				points[9] = new PointF(XX, YY + y4);
				break;
			// A 24-point outline on a grid of fifths and tenths. Each arm is the middle fifth
			// wide, and each head spans 3/10 to 7/10 and reaches one edge. Vertices go clockwise
			// from the top tip.
			case ArrowQuad: {
				float x5 = w / 5;
				float x3_10 = 3 * w / 10;
				float x2_5 = 2 * w / 5;
				float x3_5 = 3 * w / 5;
				float x7_10 = 7 * w / 10;
				float x4_5 = 4 * w / 5;
				float y5 = h / 5;
				float y3_10 = 3 * h / 10;
				float y2_5 = 2 * h / 5;
				float y3_5 = 3 * h / 5;
				float y7_10 = 7 * h / 10;
				float y4_5 = 4 * h / 5;

				points = new PointF[24];
				points[0] = new PointF(XX + x2, YY);
				points[1] = new PointF(XX + x7_10, YY + y5);
				points[2] = new PointF(XX + x3_5, YY + y5);
				points[3] = new PointF(XX + x3_5, YY + y2_5);
				points[4] = new PointF(XX + x4_5, YY + y2_5);
				points[5] = new PointF(XX + x4_5, YY + y3_10);
				points[6] = new PointF(XX + w, YY + y2);
				points[7] = new PointF(XX + x4_5, YY + y7_10);
				points[8] = new PointF(XX + x4_5, YY + y3_5);
				points[9] = new PointF(XX + x3_5, YY + y3_5);
				points[10] = new PointF(XX + x3_5, YY + y4_5);
				points[11] = new PointF(XX + x7_10, YY + y4_5);
				points[12] = new PointF(XX + x2, YY + h);
				points[13] = new PointF(XX + x3_10, YY + y4_5);
				points[14] = new PointF(XX + x2_5, YY + y4_5);
				points[15] = new PointF(XX + x2_5, YY + y3_5);
				points[16] = new PointF(XX + x5, YY + y3_5);
				points[17] = new PointF(XX + x5, YY + y7_10);
				points[18] = new PointF(XX, YY + y2);
				points[19] = new PointF(XX + x5, YY + y3_10);
				points[20] = new PointF(XX + x5, YY + y2_5);
				points[21] = new PointF(XX + x2_5, YY + y2_5);
				points[22] = new PointF(XX + x2_5, YY + y5);
				points[23] = new PointF(XX + x3_10, YY + y5);
				break;
			}
			// ArrowRight plus an eighth vertex at (x4, y2), which cuts a notch into the tail.
			case ArrowNotched:
				points = new PointF[8];
				points[0] = new PointF(XX, YY + y4);
				points[1] = new PointF(XX + x2, YY + y4);
				points[2] = new PointF(XX + x2, YY);
				points[3] = new PointF(XX + w, YY + y2);
				points[4] = new PointF(XX + x2, YY + h);
				points[5] = new PointF(XX + x2, YY + y3_4);
				points[6] = new PointF(XX, YY + y3_4);
				points[7] = new PointF(XX + x4, YY + y2);
				break;
			// A rectangle whose right quarter tapers to a point at mid-height.
			case ArrowPentagon:
				points = new PointF[5];
				points[0] = new PointF(XX, YY);
				points[1] = new PointF(XX + x3_4, YY);
				points[2] = new PointF(XX + w, YY + y2);
				points[3] = new PointF(XX + x3_4, YY + h);
				points[4] = new PointF(XX, YY + h);
				break;
			// ArrowPentagon with a sixth vertex at (x4, y2) that notches the left side.
			case ArrowChevron:
				points = new PointF[6];
				points[0] = new PointF(XX, YY);
				points[1] = new PointF(XX + x3_4, YY);
				points[2] = new PointF(XX + w, YY + y2);
				points[3] = new PointF(XX + x3_4, YY + h);
				points[4] = new PointF(XX, YY + h);
				points[5] = new PointF(XX + x4, YY + y2);
				break;
			// A rectangle with V notches a quarter of the width deep cut into both short sides at
			// mid-height; Banner2 cuts only an eighth.
			case Banner1:
				points = new PointF[6];
				points[0] = new PointF(XX, YY);
				points[1] = new PointF(XX + w, YY);
				points[2] = new PointF(XX + x3_4, YY + y2);
				points[3] = new PointF(XX + w, YY + h);
				points[4] = new PointF(XX, YY + h);
				points[5] = new PointF(XX + x4, YY + y2);
				break;
			case Banner2:
				points = new PointF[6];
				points[0] = new PointF(XX, YY);
				points[1] = new PointF(XX + w, YY);
				points[2] = new PointF(XX + 7 * w / 8, YY + y2);
				points[3] = new PointF(XX + w, YY + h);
				points[4] = new PointF(XX, YY + h);
				points[5] = new PointF(XX + w / 8, YY + y2);
				break;
			// These cases give control points, not curves: GetPath joins them with straight lines,
			// and closes the outline only when there are three or more.
			case Bezier1:
				points = new PointF[2];
				points[0] = new PointF(XX, YY + h);
				points[1] = new PointF(XX + w, YY);
				break;
			case Bezier2:
				points = new PointF[4];
				points[0] = new PointF(XX, YY + h);
				points[1] = new PointF(XX + x2, YY + h);
				points[2] = new PointF(XX + x2, YY);
				points[3] = new PointF(XX + w, YY);
				break;
			case Bezier3:
				points = new PointF[4];
				points[0] = new PointF(XX, YY + h);
				points[1] = new PointF(XX, YY + y2);
				points[2] = new PointF(XX + x2, YY);
				points[3] = new PointF(XX + w, YY);
				break;
			case Bezier4:
				points = new PointF[4];
				points[0] = new PointF(XX, YY + h);
				points[1] = new PointF(XX, YY);
				points[2] = new PointF(XX + w, YY);
				points[3] = new PointF(XX + w, YY + h);
				break;
			case Bezier5:
				points = new PointF[5];
				points[0] = new PointF(XX, YY + h);
				points[1] = new PointF(XX, YY + y2);
				points[2] = new PointF(XX + x2, YY);
				points[3] = new PointF(XX + w, YY);
				points[4] = new PointF(XX + w, YY + h);
				break;
			case Bezier6:
				points = new PointF[6];
				points[0] = new PointF(XX, YY + h);
				points[1] = new PointF(XX, YY + y2);
				points[2] = new PointF(XX, YY);
				points[3] = new PointF(XX + w, YY);
				points[4] = new PointF(XX + w, YY + y2);
				points[5] = new PointF(XX + w, YY + h);
				break;
			case Bezier7:
				points = new PointF[7];
				points[0] = new PointF(XX, YY + h);
				points[1] = new PointF(XX + 3 * w / 8, YY + 3 * h / 4);
				points[2] = new PointF(XX + x4, YY);
				points[3] = new PointF(XX + x2, YY);
				points[4] = new PointF(XX + x3_4, YY);
				points[5] = new PointF(XX + 5 * w / 8, YY + 3 * h / 4);
				points[6] = new PointF(XX + w, YY + h);
				break;
			case Bezier8:
				points = new PointF[8];
				points[0] = new PointF(XX, YY + y4);
				points[1] = new PointF(XX + x4, YY);
				points[2] = new PointF(XX + x3_4, YY + 3 * h / 8);
				points[3] = new PointF(XX + w, YY + h / 8);
				points[4] = new PointF(XX + w, YY + 6 * h / 8);
				points[5] = new PointF(XX + x3_4, YY + h);
				points[6] = new PointF(XX + x4, YY + 5 * h / 8);
				points[7] = new PointF(XX, YY + 7 * h / 8);
				break;
			// An X outline: V notches a fifth deep at top and bottom centre, and a quarter deep on
			// the left and right sides.
			case XFactor:
				points = new PointF[12];
				points[0] = new PointF(XX, YY);
				points[1] = new PointF(XX + 2 * w / 5, YY);
				points[2] = new PointF(XX + x2, YY + h / 5);
				points[3] = new PointF(XX + 3 * w / 5, YY);
				points[4] = new PointF(XX + w, YY);
				points[5] = new PointF(XX + x3_4, YY + y2);
				points[6] = new PointF(XX + w, YY + h);
				points[7] = new PointF(XX + 3 * w / 5, YY + h);
				points[8] = new PointF(XX + x2, YY + 4 * h / 5);
				points[9] = new PointF(XX + 2 * w / 5, YY + h);
				points[10] = new PointF(XX, YY + h);
				points[11] = new PointF(XX + x4, YY + y2);
				break;
			// A flower-like outline of n spokes. n and the inner size x8/y8 differ by type;
			// BlockCross8_1 and BlockCross16_2 keep the defaults of 8 and a quarter of the box.
			case BlockCross6_1:
			case BlockCross6_2:
			case BlockCross8_1:
			case BlockCross8_2:
			case BlockCross16_1:
			case BlockCross16_2:
			case BlockCross24_1:
			case BlockCross24_2:
			case BlockCross32_1:
			case BlockCross32_2: {
				float x8 = w / 4;
				float y8 = h / 4;

				int n = 8;
				if (type == ShapeType.BlockCross6_2 || type == ShapeType.BlockCross6_1) {
					n = 6;

					if (type == ShapeType.BlockCross6_2) {
						x8 = w / 5;
						y8 = h / 5;
					}
				} else if (type == ShapeType.BlockCross8_1) {
					n = 8;
				} else if (type == ShapeType.BlockCross8_2) {
					n = 8;
					x8 = w / 5;
					y8 = h / 5;
				} else if (type == ShapeType.BlockCross16_1) {
					n = 16;
					x8 = w / 3;
					y8 = h / 3;
				} else if (type == ShapeType.BlockCross16_2) {
					n = 16;
				} else if (type == ShapeType.BlockCross24_1) {
					n = 24;
					x8 = w / 4;
					y8 = h / 4;
				} else if (type == ShapeType.BlockCross24_2) {
					n = 24;
					x8 = w / 8;
					y8 = h / 8;
				} else if (type == ShapeType.BlockCross32_1) {
					n = 32;
					x8 = w / 4;
					y8 = h / 4;
				} else if (type == ShapeType.BlockCross32_2) {
					n = 32;
					x8 = w / 8;
					y8 = h / 8;
				}
				// Three vertices per spoke, so the array holds 3n points.
				points = new PointF[n * 3];
				float center_x = w / 2;
				float center_y = h / 2;
				float angleRadians = (float) Math.PI / n;

				float a = Math.min(center_x - x8, center_y - y8);//artırdığımızda kabarıyor
				float b = Math.min(x8, y8);//artırdığımızda kabarıyor
				float p1 = (float) Math.cos(angleRadians) * b;
				float p2 = (float) Math.sin(angleRadians) * b;

				// c is how far each spoke's outer corners sit from the centre, and angf is half
				// the angle between them. Example: w = h = 100 with BlockCross8_1 gives a = b = 25
				// and PI/8 = 22.5 degrees, so p1 = 23.10 and p2 = 9.57. Then c = hypot(48.10,
				// 9.57) = 49.04 and angf = 11.25 degrees, which puts the corners at 11.25 and
				// 33.75 degrees, just inside the 50 half-size.
				float c = MyMath.Pythagoras(a + p1, p2);

				float angf = (float) Math.acos((a + p1) / c);
				float angs = angleRadians;

				// Each spoke gets an inner point at angle fi on a circle of radius b, then two
				// outer corners at radius c, placed angf either side of the midway angle fi +
				// PI/n.
				for (int i = 0; i < n; i++) {
					float fi = i * 2 * (float) Math.PI / n;
					points[i * 3] = new PointF(XX + center_x + b * (float) Math.cos(fi), YY + center_y + b * (float) Math.sin(fi));
					points[i * 3 + 1] = new PointF(XX + center_x + c * (float) Math.cos(fi + angs - angf), YY + center_y + c * (float) Math.sin(fi + angs - angf));
					points[i * 3 + 2] = new PointF(XX + center_x + c * (float) Math.cos(fi + angs + angf), YY + center_y + c * (float) Math.sin(fi + angs + angf));
				}
				break;
			}
			// A plus sign on a 3-by-3 grid: each arm is the middle third wide and reaches one
			// edge.
			case Cross1: {
				points = new PointF[12];

				float left = XX + x3;
				float right = XX + x3 * 2;
				float maxX = XX + w;

				float top = YY + y3;
				float bottom = YY + y3 * 2;

				float maxY = YY + h;
				points[0] = new PointF(left, YY);
				points[1] = new PointF(right, YY);
				points[2] = new PointF(right, top);
				points[3] = new PointF(maxX, top);
				points[4] = new PointF(maxX, bottom);
				points[5] = new PointF(right, bottom);
				points[6] = new PointF(right, maxY);
				points[7] = new PointF(left, maxY);
				points[8] = new PointF(left, bottom);
				points[9] = new PointF(XX, bottom);
				points[10] = new PointF(XX, top);
				points[11] = new PointF(left, top);
				break;
			}
			// A plus sign with arms from 3/8 to 5/8, each ending in a point at the box edge; the
			// point starts an eighth in from the edge.
			case Cross2: {
				float left = XX + 3 * w / 8;
				float right = XX + 5 * w / 8;
				float maxX = XX + w;
				float top = YY + 3 * h / 8;
				float bottom = YY + 5 * h / 8;
				float maxY = YY + h;
				float x8 = w / 8;
				float y8 = h / 8;

				points = new PointF[16];
				points[0] = new PointF(left, YY + y8);
				points[1] = new PointF(XX + x2, YY);
				points[2] = new PointF(right, YY + y8);

				points[3] = new PointF(right, top);
				points[4] = new PointF(maxX - x8, top);
				points[5] = new PointF(maxX, YY + y2);
				points[6] = new PointF(maxX - x8, bottom);

				points[7] = new PointF(right, bottom);
				points[8] = new PointF(right, maxY - y8);
				points[9] = new PointF(XX + x2, maxY);
				points[10] = new PointF(left, maxY - y8);

				points[11] = new PointF(left, bottom);

				points[12] = new PointF(XX + x8, bottom);
				points[13] = new PointF(XX, YY + y2);
				points[14] = new PointF(XX + x8, top);

				points[15] = new PointF(left, top);
				break;
			}
			// Four flat-ended arms that meet a small square of side w/8 and h/8 around the centre;
			// each arm's outer end spans half the box.
			case Cross3: {
				points = new PointF[12];
				float wd16 = w / 16;
				float hd16 = h / 16;
				points[0] = new PointF(XX + x4, YY);
				points[1] = new PointF(XX + x3_4, YY);
				points[2] = new PointF(XX + x2 + wd16, YY + y2 - hd16);
				points[3] = new PointF(XX + w, YY + y4);
				points[4] = new PointF(XX + w, YY + y3_4);
				points[5] = new PointF(XX + x2 + wd16, YY + y2 + hd16);
				points[6] = new PointF(XX + x3_4, YY + h);
				points[7] = new PointF(XX + x4, YY + h);
				points[8] = new PointF(XX + x2 - wd16, YY + y2 + hd16);
				points[9] = new PointF(XX, YY + y3_4);
				points[10] = new PointF(XX, YY + y4);
				points[11] = new PointF(XX + x2 - wd16, YY + y2 - hd16);
				break;
			}
			// Both lie on a 7-by-7 grid. Cross5 takes the 28-point block and breaks out. Cross4
			// skips it and falls through to the 36-point outline below, which adds an extra step
			// beside each arm.
			case Cross4:
			case Cross5: {
				float wp7 = w / 7;
				float wp7_2 = 2 * w / 7;
				float wp7_3 = 3 * w / 7;
				float wp7_4 = 4 * w / 7;
				float wp7_5 = 5 * w / 7;
				float wp7_6 = 6 * w / 7;

				float hp7 = h / 7;
				float hp7_2 = 2 * h / 7;
				float hp7_3 = 3 * h / 7;
				float hp7_4 = 4 * h / 7;
				float hp7_5 = 5 * h / 7;
				float hp7_6 = 6 * h / 7;

				if (type != ShapeType.Cross4) {
					points = new PointF[28];
					points[0] = new PointF(XX + wp7_2, YY);
					points[1] = new PointF(XX + wp7_5, YY);
					points[2] = new PointF(XX + wp7_5, YY + hp7);
					points[3] = new PointF(XX + wp7_4, YY + hp7);
					points[4] = new PointF(XX + wp7_4, YY + hp7_3);
					points[5] = new PointF(XX + wp7_6, YY + hp7_3);
					points[6] = new PointF(XX + wp7_6, YY + hp7_2);
					points[7] = new PointF(XX + w, YY + hp7_2);
					points[8] = new PointF(XX + w, YY + hp7_5);
					points[9] = new PointF(XX + wp7_6, YY + hp7_5);
					points[10] = new PointF(XX + wp7_6, YY + hp7_4);
					points[11] = new PointF(XX + wp7_4, YY + hp7_4);
					points[12] = new PointF(XX + wp7_4, YY + hp7_6);
					points[13] = new PointF(XX + wp7_5, YY + hp7_6);
					points[14] = new PointF(XX + wp7_5, YY + h);
					points[15] = new PointF(XX + wp7_2, YY + h);
					points[16] = new PointF(XX + wp7_2, YY + hp7_6);
					points[17] = new PointF(XX + wp7_3, YY + hp7_6);
					points[18] = new PointF(XX + wp7_3, YY + hp7_4);
					points[19] = new PointF(XX + wp7, YY + hp7_4);
					points[20] = new PointF(XX + wp7, YY + hp7_5);
					points[21] = new PointF(XX, YY + hp7_5);
					points[22] = new PointF(XX, YY + hp7_2);
					points[23] = new PointF(XX + wp7, YY + hp7_2);
					points[24] = new PointF(XX + wp7, YY + hp7_3);
					points[25] = new PointF(XX + wp7_3, YY + hp7_3);
					points[26] = new PointF(XX + wp7_3, YY + hp7);
					points[27] = new PointF(XX + wp7_2, YY + hp7);
					break;
				}

				points = new PointF[36];
				points[0] = new PointF(XX + wp7_2, YY);
				points[1] = new PointF(XX + wp7_5, YY);
				points[2] = new PointF(XX + wp7_5, YY + hp7);
				points[3] = new PointF(XX + wp7_4, YY + hp7);
				points[4] = new PointF(XX + wp7_4, YY + hp7_2);
				points[5] = new PointF(XX + wp7_5, YY + hp7_2);
				points[6] = new PointF(XX + wp7_5, YY + hp7_3);
				points[7] = new PointF(XX + wp7_6, YY + hp7_3);
				points[8] = new PointF(XX + wp7_6, YY + hp7_2);
				points[9] = new PointF(XX + w, YY + hp7_2);
				points[10] = new PointF(XX + w, YY + hp7_5);
				points[11] = new PointF(XX + wp7_6, YY + hp7_5);
				points[12] = new PointF(XX + wp7_6, YY + hp7_4);
				points[13] = new PointF(XX + wp7_5, YY + hp7_4);
				points[14] = new PointF(XX + wp7_5, YY + hp7_5);
				points[15] = new PointF(XX + wp7_4, YY + hp7_5);
				points[16] = new PointF(XX + wp7_4, YY + hp7_6);
				points[17] = new PointF(XX + wp7_5, YY + hp7_6);
				points[18] = new PointF(XX + wp7_5, YY + h);
				points[19] = new PointF(XX + wp7_2, YY + h);
				points[20] = new PointF(XX + wp7_2, YY + hp7_6);
				points[21] = new PointF(XX + wp7_3, YY + hp7_6);
				points[22] = new PointF(XX + wp7_3, YY + hp7_5);
				points[23] = new PointF(XX + wp7_2, YY + hp7_5);
				points[24] = new PointF(XX + wp7_2, YY + hp7_4);
				points[25] = new PointF(XX + wp7, YY + hp7_4);
				points[26] = new PointF(XX + wp7, YY + hp7_5);
				points[27] = new PointF(XX, YY + hp7_5);
				points[28] = new PointF(XX, YY + hp7_2);
				points[29] = new PointF(XX + wp7, YY + hp7_2);
				points[30] = new PointF(XX + wp7, YY + hp7_3);
				points[31] = new PointF(XX + wp7_2, YY + hp7_3);
				points[32] = new PointF(XX + wp7_2, YY + hp7_2);
				points[33] = new PointF(XX + wp7_3, YY + hp7_2);
				points[34] = new PointF(XX + wp7_3, YY + hp7);
				points[35] = new PointF(XX + wp7_2, YY + hp7);
				break;
			}
			// The vertices jump between opposite sides, so the outline crosses itself and WINDING
			// fill decides what is inside.
			case Cross6:
				points = new PointF[8];
				points[0] = new PointF(XX + x4, YY);
				points[1] = new PointF(XX + x3_4, YY);
				points[2] = new PointF(XX, YY + y3_4);
				points[3] = new PointF(XX, YY + y4);

				points[4] = new PointF(XX + x3_4, YY + h);
				points[5] = new PointF(XX + x4, YY + h);
				points[6] = new PointF(XX + w, YY + y4);
				points[7] = new PointF(XX + w, YY + y3_4);
				break;
			// points[2] is the box centre, and indices 5, 8 and 11 hold that same PointF object.
			// The outline returns to the centre after each quarter square, and an in-place change
			// to one of them moves them all.
			case Cross7:
				points = new PointF[12];
				points[0] = new PointF(XX + x2, YY);
				points[1] = new PointF(XX + w, YY);
				points[2] = new PointF(XX + x2, YY + y2);
				points[3] = new PointF(XX + w, YY + y2);
				points[4] = new PointF(XX + w, YY + h);

				points[5] = points[2];
				points[6] = new PointF(XX + x2, YY + h);
				points[7] = new PointF(XX, YY + h);
				points[8] = points[2];
				points[9] = new PointF(XX, YY + y2);
				points[10] = new PointF(XX, YY);
				points[11] = points[2];
				break;
			// points[3] is the centre, and indices 7, 11 and 15 share that object, so the outline
			// returns there after each arm, as in Cross7.
			case Cross8:
				points = new PointF[16];

				points[0] = new PointF(XX + x2, YY);
				points[1] = new PointF(XX + x3_4, YY);
				points[2] = new PointF(XX + x3_4, YY + y4);
				points[3] = new PointF(XX + x2, YY + y2);
				points[4] = new PointF(XX + w, YY + y2);
				points[5] = new PointF(XX + w, YY + y3_4);
				points[6] = new PointF(XX + x3_4, YY + y3_4);

				points[7] = points[3];
				points[8] = new PointF(XX + x2, YY + h);
				points[9] = new PointF(XX + x4, YY + h);
				points[10] = new PointF(XX + x4, YY + y3_4);
				points[11] = points[3];
				points[12] = new PointF(XX, YY + y2);

				points[13] = new PointF(XX, YY + y4);
				points[14] = new PointF(XX + x4, YY + y4);
				points[15] = points[3];
				break;
			// A flat base along the bottom edge, side points at a third of the height, dips at
			// mid-height and a centre peak an eighth from the top.
			case Crown1:
				points = new PointF[7];
				points[0] = new PointF(XX, YY + h);
				points[1] = new PointF(XX, YY + y3);
				points[2] = new PointF(XX + x4, YY + y2);
				points[3] = new PointF(XX + x2, YY + h / 8);
				points[4] = new PointF(XX + x3_4, YY + y2);
				points[5] = new PointF(XX + w, YY + y3);
				points[6] = new PointF(XX + w, YY + h);
				break;
			// Crown1 with the base narrowed to the middle half, so the sides slope inward.
			case Crown2:
				points = new PointF[7];
				points[0] = new PointF(XX + x4, YY + h);
				points[1] = new PointF(XX, YY + y3);
				points[2] = new PointF(XX + x4, YY + y2);
				points[3] = new PointF(XX + x2, YY + h / 8);
				points[4] = new PointF(XX + x3_4, YY + y2);
				points[5] = new PointF(XX + w, YY + y3);
				points[6] = new PointF(XX + w - w / 4, YY + h);
				break;
			// An arrowhead pointing right: the tip sits an eighth in from the right edge, and the
			// fourth vertex pulls the back in by a quarter width to form the notch.
			case Dart: {
				float xw8 = w / 8;
				points = new PointF[4];
				points[0] = new PointF(XX + xw8, YY);
				points[1] = new PointF(XX + w - xw8, YY + y2);
				points[2] = new PointF(XX + xw8, YY + h);
				points[3] = new PointF(XX + xw8 + x4, YY + y2);
				break;
			}
			// One vertex per degree, 360 in all, on the ellipse inscribed in the box.
			case Ellipse: {
				float rx = w / 2;
				float ry = h / 2;

				points = new PointF[360];
				for (int i = 0; i < 360; i++) {
					float rad = (float) (i * Math.PI / 180);
					points[i] = new PointF(XX + rx + rx * (float) Math.cos(rad), YY + ry + ry * (float) Math.sin(rad));
				}
				break;
			}
			// x6 is w / (2 cos 30 degrees), and the top and bottom edges are inset by half of what
			// is left. Example: w = 100 gives x6 = 57.74 and x6w = 21.13, so the top edge runs
			// from 21.13 to 78.87.
			case Hexagon: {
				float x6 = (float) (w / (2.0 * Math.cos(Math.PI / 6)));
				float x6w = (w - x6) / 2;

				points = new PointF[6];
				points[0] = new PointF(XX + x6w, YY);
				points[1] = new PointF(XX + w - x6w, YY);
				points[2] = new PointF(XX + w, YY + y2);
				points[3] = new PointF(XX + w - x6w, YY + h);
				points[4] = new PointF(XX + x6w, YY + h);
				points[5] = new PointF(XX, YY + y2);
				break;
			}
			// The widest point sits a quarter of the way down, giving a long lower half.
			case Kite:
				points = new PointF[4];
				points[0] = new PointF(XX + x2, YY);
				points[1] = new PointF(XX + w, YY + y4);
				points[2] = new PointF(XX + x2, YY + h);
				points[3] = new PointF(XX, YY + y4);
				break;
			// Four corners clockwise from top-left; Lasso and Text share this box outline.
			case Rectangle:
			case Lasso:
			case Text:
				points = new PointF[4];
				points[0] = new PointF(XX, YY);
				points[1] = new PointF(XX + w, YY);
				points[2] = new PointF(XX + w, YY + h);
				points[3] = new PointF(XX, YY + h);
				break;
			// A zigzag bolt on a grid of fifths and tenths, with the tip at (w/5, h).
			case Lightning:
				points = new PointF[7];

				points[0] = new PointF(XX + w * 2 / 5, YY);
				points[1] = new PointF(XX + w * 8 / 10, YY);
				points[2] = new PointF(XX + x2, YY + h * 2 / 5);
				points[3] = new PointF(XX + w * 7 / 10, YY + h * 2 / 5);
				points[4] = new PointF(XX + w / 5, YY + h);
				points[5] = new PointF(XX + w * 2 / 5, YY + y2);
				points[6] = new PointF(XX + w / 5, YY + y2);
				break;
			// Edge midpoints, starting on the left and going clockwise.
			case Rhombus:
				points = new PointF[4];
				points[0] = new PointF(XX, YY + h / 2);
				points[1] = new PointF(XX + w / 2, YY);
				points[2] = new PointF(XX + w, YY + h / 2);
				points[3] = new PointF(XX + w / 2, YY + h);
				break;
			case Pentagon: {
				// offsets at PI / 10 and 3 * PI / 10, truncated to whole pixels
				int angleX = (int) (x2 * Math.cos(0.3141592653589793));
				int angleY = (int) (y2 * Math.sin(0.3141592653589793));
				int angleX2 = (int) (x2 * Math.cos(0.9424777960769379));
				int angleY2 = (int) (y2 * Math.sin(0.9424777960769379));

				// Example: w = h = 100 gives angleX 47, angleY 15, angleX2 29 and angleY2 40. The
				// vertices are (50,0), (97,35), (79,90), (21,90) and (3,35), so the bottom edge
				// sits at 90 rather than 100.
				points = new PointF[5];
				points[0] = new PointF(XX + x2, YY);
				points[1] = new PointF(XX + x2 + angleX, YY + y2 - angleY);
				points[2] = new PointF(XX + x2 + angleX2, YY + y2 + angleY2);
				points[3] = new PointF(XX + x2 - angleX2, YY + y2 + angleY2);
				points[4] = new PointF(XX + x2 - angleX, YY + y2 - angleY);
				break;
			}
			case Octagon: {
				// The inset from each corner along an edge. Example: w = 100 gives 100 / 2.414 =
				// 41.42 for the middle of each edge, and an inset of (100 - 41.42) / 2 = 29.29.
				// All eight sides are then 41.42, a regular octagon when w equals h.
				float x2_2 = (float) ((w - w / (1 + Math.sqrt(2))) / 2);
				float y2_2 = (float) ((h - h / (1 + Math.sqrt(2))) / 2);

				points = new PointF[8];
				points[0] = new PointF(XX + x2_2, YY);
				points[1] = new PointF(XX + w - x2_2, YY);
				points[2] = new PointF(XX + w, YY + y2_2);
				points[3] = new PointF(XX + w, YY + h - y2_2);
				points[4] = new PointF(XX + w - x2_2, YY + h);
				points[5] = new PointF(XX + x2_2, YY + h);
				points[6] = new PointF(XX, YY + h - y2_2);
				points[7] = new PointF(XX, YY + y2_2);
				break;
			}
			// Right triangles named by the side their hypotenuse faces; each one uses three of the
			// box corners.
			case RightTriangleBottom:
				points = new PointF[3];
				points[0] = new PointF(XX, YY);
				points[1] = new PointF(XX + w, YY + h);
				points[2] = new PointF(XX, YY + h);
				break;
			case RightTriangleLeft:
				points = new PointF[3];
				points[0] = new PointF(XX, YY);
				points[1] = new PointF(XX + w, YY);
				points[2] = new PointF(XX, YY + h);
				break;
			case RightTriangleRight:
				points = new PointF[3];
				points[0] = new PointF(XX + w, YY);
				points[1] = new PointF(XX + w, YY + h);
				points[2] = new PointF(XX, YY + h);
				break;
			case RightTriangleTop:
				points = new PointF[3];
				points[0] = new PointF(XX, YY);
				points[1] = new PointF(XX + w, YY);
				points[2] = new PointF(XX + w, YY + h);
				break;
			// The corners are taken top-left, top-right, bottom-left, bottom-right, so the closing
			// edges cross at the centre and form two triangles tip to tip.
			case SandGlass:
				points = new PointF[4];
				points[0] = new PointF(XX, YY);
				points[1] = new PointF(XX + w, YY);
				points[2] = new PointF(XX, YY + h);
				points[3] = new PointF(XX + w, YY + h);
				break;
			// A squared spiral on a grid of fifths: it starts inside, runs out to the outer frame,
			// then winds back in along an inner band. Spiral2 to Spiral4 do the same on sevenths,
			// ninths and elevenths, with more turns.
			case Spiral1: {
				float x5 = w / 5;
				float x5_2 = 2 * w / 5;
				float x5_3 = 3 * w / 5;
				float x5_4 = 4 * w / 5;

				float y5 = h / 5;
				float y5_2 = 2 * h / 5;
				float y5_3 = 3 * h / 5;
				float y5_4 = 4 * h / 5;

				points = new PointF[12];
				points[0] = new PointF(XX + x5_2, YY + y5_2);
				points[1] = new PointF(XX + w, YY + y5_2);
				points[2] = new PointF(XX + w, YY + h);
				points[3] = new PointF(XX, YY + h);
				points[4] = new PointF(XX, YY);
				points[5] = new PointF(XX + w, YY);
				points[6] = new PointF(XX + w, YY + y5);
				points[7] = new PointF(XX + x5, YY + y5);
				points[8] = new PointF(XX + x5, YY + y5_4);
				points[9] = new PointF(XX + x5_4, YY + y5_4);
				points[10] = new PointF(XX + x5_4, YY + y5_3);
				points[11] = new PointF(XX + x5_2, YY + y5_3);
				break;
			}
			case Spiral2: {
				float x7 = w / 7;
				float x7_2 = 2 * w / 7;
				float x7_3 = 3 * w / 7;
				float x7_4 = 4 * w / 7;
				float x7_5 = 5 * w / 7;
				float x7_6 = 6 * w / 7;

				float y7 = h / 7;
				float y7_2 = 2 * h / 7;
				float y7_3 = 3 * h / 7;
				float y7_4 = 4 * h / 7;
				float y7_5 = 5 * h / 7;
				float y7_6 = 6 * h / 7;

				points = new PointF[16];
				points[0] = new PointF(XX + x7_2, YY + y7_2);
				points[1] = new PointF(XX + x7_5, YY + y7_2);
				points[2] = new PointF(XX + x7_5, YY + y7_5);
				points[3] = new PointF(XX, YY + y7_5);
				points[4] = new PointF(XX, YY);
				points[5] = new PointF(XX + w, YY);
				points[6] = new PointF(XX + w, YY + h);
				points[7] = new PointF(XX, YY + h);
				points[8] = new PointF(XX, YY + y7_6);
				points[9] = new PointF(XX + x7_6, YY + y7_6);
				points[10] = new PointF(XX + x7_6, YY + y7);
				points[11] = new PointF(XX + x7, YY + y7);
				points[12] = new PointF(XX + x7, YY + y7_4);
				points[13] = new PointF(XX + x7_4, YY + y7_4);
				points[14] = new PointF(XX + x7_4, YY + y7_3);
				points[15] = new PointF(XX + x7_2, YY + y7_3);
				break;
			}
			case Spiral3: {
				float x9 = w / 9;
				float x9_2 = 2 * w / 9;
				float x9_3 = 3 * w / 9;
				float x9_4 = 4 * w / 9;
				float x9_5 = 5 * w / 9;
				float x9_6 = 6 * w / 9;
				float x9_7 = 7 * w / 9;
				float x9_8 = 8 * w / 9;

				float y9 = h / 9;
				float y9_2 = 2 * h / 9;
				float y9_3 = 3 * h / 9;
				float y9_4 = 4 * h / 9;
				float y9_5 = 5 * h / 9;
				float y9_6 = 6 * h / 9;
				float y9_7 = 7 * h / 9;
				float y9_8 = 8 * h / 9;

				points = new PointF[20];
				points[0] = new PointF(XX + x9_4, YY + y9_4);
				points[1] = new PointF(XX + x9_7, YY + y9_4);
				points[2] = new PointF(XX + x9_7, YY + y9_7);
				points[3] = new PointF(XX + x9_2, YY + y9_7);
				points[4] = new PointF(XX + x9_2, YY + y9_2);
				points[5] = new PointF(XX + w, YY + y9_2);
				points[6] = new PointF(XX + w, YY + h);
				points[7] = new PointF(XX, YY + h);
				points[8] = new PointF(XX, YY);
				points[9] = new PointF(XX + w, YY);
				points[10] = new PointF(XX + w, YY + y9);
				points[11] = new PointF(XX + x9, YY + y9);
				points[12] = new PointF(XX + x9, YY + y9_8);
				points[13] = new PointF(XX + x9_8, YY + y9_8);
				points[14] = new PointF(XX + x9_8, YY + y9_3);
				points[15] = new PointF(XX + x9_3, YY + y9_3);
				points[16] = new PointF(XX + x9_3, YY + y9_6);
				points[17] = new PointF(XX + x9_6, YY + y9_6);
				points[18] = new PointF(XX + x9_6, YY + y9_5);
				points[19] = new PointF(XX + x9_4, YY + y9_5);
				break;
			}
			case Spiral4: {
				float x11 = w / 11;
				float x11_2 = 2 * w / 11;
				float x11_3 = 3 * w / 11;
				float x11_4 = 4 * w / 11;
				float x11_5 = 5 * w / 11;
				float x11_6 = 6 * w / 11;
				float x11_7 = 7 * w / 11;
				float x11_8 = 8 * w / 11;
				float x11_9 = 9 * w / 11;
				float x11_10 = 10 * w / 11;

				float y11 = h / 11;
				float y11_2 = 2 * h / 11;
				float y11_3 = 3 * h / 11;
				float y11_4 = 4 * h / 11;
				float y11_5 = 5 * h / 11;
				float y11_6 = 6 * h / 11;
				float y11_7 = 7 * h / 11;
				float y11_8 = 8 * h / 11;
				float y11_9 = 9 * h / 11;
				float y11_10 = 10 * h / 11;

				points = new PointF[24];
				points[0] = new PointF(XX + x11_4, YY + y11_4);
				points[1] = new PointF(XX + x11_7, YY + y11_4);
				points[2] = new PointF(XX + x11_7, YY + y11_7);
				points[3] = new PointF(XX + x11_2, YY + y11_7);
				points[4] = new PointF(XX + x11_2, YY + y11_2);
				points[5] = new PointF(XX + x11_9, YY + y11_2);
				points[6] = new PointF(XX + x11_9, YY + y11_9);
				points[7] = new PointF(XX, YY + y11_9);
				points[8] = new PointF(XX, YY);
				points[9] = new PointF(XX + w, YY);
				points[10] = new PointF(XX + w, YY + h);
				points[11] = new PointF(XX, YY + h);
				points[12] = new PointF(XX, YY + y11_10);
				points[13] = new PointF(XX + x11_10, YY + y11_10);
				points[14] = new PointF(XX + x11_10, YY + y11);
				points[15] = new PointF(XX + x11, YY + y11);
				points[16] = new PointF(XX + x11, YY + y11_8);
				points[17] = new PointF(XX + x11_8, YY + y11_8);
				points[18] = new PointF(XX + x11_8, YY + y11_3);
				points[19] = new PointF(XX + x11_3, YY + y11_3);
				points[20] = new PointF(XX + x11_3, YY + y11_6);
				points[21] = new PointF(XX + x11_6, YY + y11_6);
				points[22] = new PointF(XX + x11_6, YY + y11_5);
				points[23] = new PointF(XX + x11_4, YY + y11_5);
				break;
			}
			case Star6_Alternating:
			case Star8_Alternating:
			case Star16_Alternating:
			case Star24_Alternating:
			case Star32_Alternating: {
				int n;
				float x6;
				float y6;
				if (type == ShapeType.Star6_Alternating) {
					n = 6;
					x6 = w / 6;
					y6 = h / 6;
				} else if (type == ShapeType.Star8_Alternating) {
					n = 8;
					x6 = w / 4;
					y6 = h / 4;
				} else if (type == ShapeType.Star16_Alternating) {
					n = 16;
					x6 = w / 8;
					y6 = h / 8;
				} else if (type == ShapeType.Star24_Alternating) {
					n = 24;
					x6 = w / 8;
					y6 = h / 8;
				} else if (type == ShapeType.Star32_Alternating) {
					n = 32;
					x6 = w / 8;
					y6 = h / 8;
				} else {
					n = 4;
					x6 = w / 6;
					y6 = h / 6;
				}

				// 2n vertices alternate between an inner point on an ellipse of radii x6, y6 and a
				// tip halfway round to the next inner point. Example: w = 100 with
				// Star8_Alternating gives x6 = 25. Even-indexed tips reach the half-size of 50,
				// and odd ones stop at 25 + (50 - 25) / 2 = 37.5.
				points = new PointF[n * 2];
				float center_x = w / 2;
				float center_y = h / 2;

				// every other outer tip is shortened
				for (int i = 0; i < n; i++) {
					float fi = i * 2 * (float) Math.PI / n;
					points[i * 2] = new PointF(XX + center_x + x6 * (float) Math.cos(fi), YY + center_y + y6 * (float) Math.sin(fi));
					fi = fi + (float) Math.PI / n;
					points[i * 2 + 1] = new PointF(XX + center_x + (i % 2 == 0 ? center_x : x6 + (center_x - x6) / 2) * (float) Math.cos(fi), YY + center_y + (i % 2 == 0 ? center_y : y6 + (center_y - y6) / 2) * (float) Math.sin(fi));
				}
				break;
			}
			case Star3_1:
			case Star3_2:
			case Star4_1:
			case Star4_2:
			case Star5_2:
			case Star7_1:
			case Star7_2:
			case Star8:
			case Star16_1:
			case Star16_2:
			case Star24_1:
			case Star24_2:
			case Star32_1:
			case Star32_2: {
				int n;
				float x10;
				float y10;
				if (type == ShapeType.Star3_1) {
					n = 3;
					x10 = w / 6;
					y10 = h / 6;
				} else if (type == ShapeType.Star3_2) {
					n = 3;
					x10 = w / 8;
					y10 = h / 8;
				} else if (type == ShapeType.Star4_1) {
					n = 4;
					x10 = w / 4;
					y10 = h / 4;
				} else if (type == ShapeType.Star4_2) {
					n = 4;
					x10 = w / 6;
					y10 = h / 6;
				} else if (type == ShapeType.Star5_2) {
					n = 5;
					x10 = w / 4;
					y10 = h / 4;
				} else if (type == ShapeType.Star7_1) {
					n = 7;
					x10 = w / 4;
					y10 = h / 4;
				} else if (type == ShapeType.Star7_2) {
					n = 7;
					x10 = w / 5;
					y10 = h / 5;
				} else if (type == ShapeType.Star8) {
					n = 8;
					x10 = w / 4;
					y10 = h / 4;
				} else if (type == ShapeType.Star16_1) {
					n = 16;
					x10 = w / 3;
					y10 = h / 3;
				} else if (type == ShapeType.Star16_2) {
					n = 16;
					x10 = w / 8;
					y10 = h / 8;
				} else if (type == ShapeType.Star24_1) {
					n = 24;
					x10 = 3 * w / 8;
					y10 = 3 * h / 8;
				} else if (type == ShapeType.Star24_2) {
					n = 24;
					x10 = w / 8;
					y10 = h / 8;
				} else if (type == ShapeType.Star32_1) {
					n = 32;
					x10 = 2 * w / 5;
					y10 = 2 * h / 5;
				} else if (type == ShapeType.Star32_2) {
					n = 32;
					x10 = w / 8;
					y10 = h / 8;
				} else {
					n = 3;
					x10 = w / 6;
					y10 = h / 6;
				}

				// 2n vertices alternate between an inner ellipse of radii x10, y10 and tips on the
				// ellipse inscribed in the box, offset by PI/n. Example: w = h = 100 with Star5_2
				// puts inner points at radius 25 and tips at 50, every 36 degrees, starting from
				// an inner point at angle 0 on the right. With y growing downward, the angle runs
				// clockwise on screen.
				points = new PointF[n * 2];
				float center_x = w / 2;
				float center_y = h / 2;
				float angleRadians = (float) Math.PI / n;
				for (int i = 0; i < n; i++) {
					float fi = i * 2 * (float) Math.PI / n;
					points[i * 2] = new PointF(XX + center_x + x10 * (float) Math.cos(fi), YY + center_y + y10 * (float) Math.sin(fi));
					float fo = fi + angleRadians;
					points[i * 2 + 1] = new PointF(XX + center_x + center_x * (float) Math.cos(fo), YY + center_y + center_y * (float) Math.sin(fo));
				}
				break;
			}
			case Star5_1: {
				// 0.314... is 18 degrees, 0.628... is 36 degrees
				float x2_w_w = w / (2 * (float) Math.cos(0.3141592653589793));
				float x2_w_h = h / (2 * (float) Math.cos(0.3141592653589793));

				float s18_w = x2_w_w * (float) Math.sin(0.3141592653589793);
				float s18_h = x2_w_h * (float) Math.sin(0.3141592653589793);

				float s36_w = x2_w_w * (float) Math.sin(0.6283185307179586);
				float s36_h = x2_w_h * (float) Math.sin(0.6283185307179586);

				// Equals 1 + (1 + sqrt 5) / 2, about 2.618; inner vertices are pulled toward the
				// centre by this factor. The centre lies one radius x2_w_h below the top, so the
				// top tip sits on YY. Example: w = h = 100 gives a radius of 52.57, s18 = 16.25
				// and s36 = 30.90, so points[2] is (100, 36.32) and points[4] is (80.90, 100).
				float m_GeldenRatio = 1 + (1 + (float) Math.sqrt(5)) / 2;
				points = new PointF[10];
				points[0] = new PointF(XX + x2, YY);
				points[1] = new PointF(XX + x2 + s36_w / m_GeldenRatio, YY + x2_w_h - s18_h);
				points[2] = new PointF(XX + w, YY + x2_w_h - s18_h);
				points[3] = new PointF(XX + x2 + x2 / m_GeldenRatio, YY + x2_w_h + s18_h / m_GeldenRatio);
				points[4] = new PointF(XX + x2 + s36_w, YY + h);
				points[5] = new PointF(XX + x2, YY + x2_w_h + x2_w_h / m_GeldenRatio);
				points[6] = new PointF(XX + x2 - s36_w, YY + h);
				points[7] = new PointF(XX + x2 - x2 / m_GeldenRatio, YY + x2_w_h + s18_h / m_GeldenRatio);
				points[8] = new PointF(XX, YY + x2_w_h - s18_h);
				points[9] = new PointF(XX + x2 - s36_w / m_GeldenRatio, YY + x2_w_h - s18_h);
				break;
			}
			// Six tips: top and bottom centre, plus four corner tips at quarter heights on the
			// left and right edges. The side tips' inner points are pulled in to w/6 from each
			// edge.
			case Star6:
				points = new PointF[12];
				points[0] = new PointF(XX + x2, YY);
				points[1] = new PointF(XX + x3 * 2, YY + y4);
				points[2] = new PointF(XX + w, YY + y4);
				points[3] = new PointF(XX + 5 * w / 6, YY + y2);

				points[4] = new PointF(XX + w, YY + y3_4);
				points[5] = new PointF(XX + x3 * 2, YY + y3_4);
				points[6] = new PointF(XX + x2, YY + h);
				points[7] = new PointF(XX + x3, YY + y3_4);

				points[8] = new PointF(XX, YY + y3_4);
				points[9] = new PointF(XX + w / 6, YY + y2);
				points[10] = new PointF(XX, YY + y4);
				points[11] = new PointF(XX + x3, YY + y4);
				break;
			// Bands a quarter wide along each edge, traced as one self-crossing outline; WINDING
			// fill decides what is covered.
			case Squares3:
				points = new PointF[12];
				points[0] = new PointF(XX, YY);
				points[1] = new PointF(XX + x4, YY);
				points[2] = new PointF(XX + x4, YY + h);
				points[3] = new PointF(XX, YY + h);
				points[4] = new PointF(XX, YY + y3_4);
				points[5] = new PointF(XX + w, YY + y3_4);
				points[6] = new PointF(XX + w, YY + h);
				points[7] = new PointF(XX + x3_4, YY + h);
				points[8] = new PointF(XX + x3_4, YY);
				points[9] = new PointF(XX + w, YY);
				points[10] = new PointF(XX + w, YY + y4);
				points[11] = new PointF(XX, YY + y4);
				break;
			// TriangleBottom has its base on the bottom edge and its apex at top centre; the other
			// three point the same way from their own sides.
			case TriangleBottom:
				points = new PointF[3];
				points[0] = new PointF(XX, YY + h);
				points[1] = new PointF(XX + x2, YY);
				points[2] = new PointF(XX + w, YY + h);
				break;
			case TriangleLeft:
				points = new PointF[3];
				points[0] = new PointF(XX, YY);
				points[1] = new PointF(XX + w, YY + y2);
				points[2] = new PointF(XX, YY + h);
				break;
			case TriangleRight:
				points = new PointF[3];
				points[0] = new PointF(XX + w, YY);
				points[1] = new PointF(XX + w, YY + h);
				points[2] = new PointF(XX, YY + y2);
				break;
			case TriangleTop:
				points = new PointF[3];
				points[0] = new PointF(XX, YY);
				points[1] = new PointF(XX + w, YY);
				points[2] = new PointF(XX + x2, YY + h);
				break;
			// Block1 to Block10 are L-, T-, U- and H-like outlines on grids of halves, thirds or
			// quarters, each traced clockwise from the top-left corner.
			case Block1:
				points = new PointF[6];
				points[0] = new PointF(XX, YY);
				points[1] = new PointF(XX + x2, YY);
				points[2] = new PointF(XX + x2, YY + h);
				points[3] = new PointF(XX + w, YY + h);
				points[4] = new PointF(XX + w, YY + y2);
				points[5] = new PointF(XX, YY + y2);
				break;
			case Block2:
				points = new PointF[6];
				points[0] = new PointF(XX, YY);
				points[1] = new PointF(XX + x2, YY);
				points[2] = new PointF(XX + x2, YY + y2);
				points[3] = new PointF(XX + w, YY + y2);
				points[4] = new PointF(XX + w, YY + h);
				points[5] = new PointF(XX, YY + h);
				break;
			case Block3:
				points = new PointF[6];
				points[0] = new PointF(XX, YY);
				points[1] = new PointF(XX + x3, YY);
				points[2] = new PointF(XX + x3, YY + 2 * y3);
				points[3] = new PointF(XX + w, YY + 2 * y3);
				points[4] = new PointF(XX + w, YY + h);
				points[5] = new PointF(XX, YY + h);
				break;
			case Block4:
				points = new PointF[6];
				points[0] = new PointF(XX, YY);
				points[1] = new PointF(XX + x4, YY);
				points[2] = new PointF(XX + x4, YY + y3_4);
				points[3] = new PointF(XX + w, YY + y3_4);
				points[4] = new PointF(XX + w, YY + h);
				points[5] = new PointF(XX, YY + h);
				break;
			case Block5:
				points = new PointF[8];
				points[0] = new PointF(XX, YY);
				points[1] = new PointF(XX + w, YY);
				points[2] = new PointF(XX + w, YY + y3);
				points[3] = new PointF(XX + 2 * x3, YY + y3);
				points[4] = new PointF(XX + 2 * x3, YY + 2 * y3);
				points[5] = new PointF(XX + x3, YY + 2 * y3);
				points[6] = new PointF(XX + x3, YY + y3);
				points[7] = new PointF(XX, YY + y3);
				break;
			case Block6:
				points = new PointF[8];
				points[0] = new PointF(XX, YY);
				points[1] = new PointF(XX + w, YY);
				points[2] = new PointF(XX + w, YY + y3);
				points[3] = new PointF(XX + 2 * x3, YY + y3);
				points[4] = new PointF(XX + 2 * x3, YY + h);
				points[5] = new PointF(XX + x3, YY + h);
				points[6] = new PointF(XX + x3, YY + y3);
				points[7] = new PointF(XX, YY + y3);
				break;
			case Block7:
				points = new PointF[6];
				points[0] = new PointF(XX, YY);
				points[1] = new PointF(XX + x3, YY);
				points[2] = new PointF(XX + x3, YY + 2 * y3);
				points[3] = new PointF(XX + 2 * x3, YY + 2 * y3);
				points[4] = new PointF(XX + 2 * x3, YY + h);
				points[5] = new PointF(XX, YY + h);
				break;
			case Block8:
				points = new PointF[8];
				points[0] = new PointF(XX, YY);
				points[1] = new PointF(XX + x3, YY);
				points[2] = new PointF(XX + x3, YY + y3);
				points[3] = new PointF(XX + 2 * x3, YY + y3);
				points[4] = new PointF(XX + 2 * x3, YY + h);
				points[5] = new PointF(XX + x3, YY + h);
				points[6] = new PointF(XX + x3, YY + 2 * y3);
				points[7] = new PointF(XX, YY + 2 * y3);
				break;
			case Block9:
				points = new PointF[8];
				points[0] = new PointF(XX, YY);
				points[1] = new PointF(XX + w, YY);
				points[2] = new PointF(XX + w, YY + h);
				points[3] = new PointF(XX + 2 * x3, YY + h);
				points[4] = new PointF(XX + 2 * x3, YY + y3);
				points[5] = new PointF(XX + x3, YY + y3);
				points[6] = new PointF(XX + x3, YY + h);
				points[7] = new PointF(XX, YY + h);
				break;
			case Block10:
				points = new PointF[12];
				points[0] = new PointF(XX, YY);
				points[1] = new PointF(XX + x3, YY);
				points[2] = new PointF(XX + x3, YY + y3);
				points[3] = new PointF(XX + 2 * x3, YY + y3);
				points[4] = new PointF(XX + 2 * x3, YY);
				points[5] = new PointF(XX + w, YY);
				points[6] = new PointF(XX + w, YY + h);
				points[7] = new PointF(XX + 2 * x3, YY + h);
				points[8] = new PointF(XX + 2 * x3, YY + 2 * y3);
				points[9] = new PointF(XX + x3, YY + 2 * y3);
				points[10] = new PointF(XX + x3, YY + h);
				points[11] = new PointF(XX, YY + h);
				break;
			// Types without a case leave points null.
			default:
				break;
		}

		// Rotates each vertex in place about the box centre by switching to polar form: the atan2
		// angle gains the offset and the radius stays the same. Example: centre (50,50), point
		// (100,50) and alfa 90 give angle PI/2 and r = 50, so the point moves to (50,100),
		// clockwise on screen.
		if (Rotate(type, alfa)) {
			PointF c = new PointF(XX + x2, YY + y2);
			for (int i = 0; i < points.length; i++) {
				float angle = (float) (Math.atan2(points[i].y - c.y, points[i].x - c.x) + radians);
				double r = Math.sqrt((points[i].x - c.x) * (points[i].x - c.x) + (points[i].y - c.y) * (points[i].y - c.y));
				points[i].x = (float) (c.x + r * Math.cos(angle));
				points[i].y = (float) (c.y + r * Math.sin(angle));
			}
		}
		return points;
	}

}
