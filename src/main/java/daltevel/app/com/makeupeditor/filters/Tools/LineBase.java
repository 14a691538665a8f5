/*
 * Draws freehand strokes, straight lines and polylines or polygons onto a bitmap, and also has a
 * mode where strokes clear pixels instead of painting them. Touch handling feeds points through
 * the add, set and update methods, which store them in image coordinates. Freehand points go into
 * up to 100 PencilData strokes, straight lines into up to 100 LineData segments, and the polyline
 * into one shared PencilData. draw with original false reads the screen copies, so
 * updateScreenPoints must run before an on-screen preview; Apply instead draws the
 * image-coordinate copies onto a clone of the input. One paint object carries the color, width,
 * pattern and any shader set by setShader or setBackgroundShader.
 */
package daltevel.app.com.makeupeditor.filters.Tools;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;

import daltevel.app.com.makeupeditor.colorspace.ColorUtil;
import daltevel.app.com.makeupeditor.colorspace.PMS;
import daltevel.app.com.makeupeditor.filters.Filter;
import daltevel.app.com.makeupeditor.filters.Parameter.BoolParameter;
import daltevel.app.com.makeupeditor.filters.Parameter.ColorParameter;
import daltevel.app.com.makeupeditor.filters.Parameter.IntParameter;
import daltevel.app.com.makeupeditor.filters.Parameter.ListParameter;
import daltevel.app.com.makeupeditor.filters.Parameter.OpacityParameter;
import daltevel.app.com.makeupeditor.util.MyImage;
import daltevel.app.com.makeupeditor.util.MyPaint;

public class LineBase extends Filter {

	protected Paint paint = new Paint();
	/**
	 * Uses the CLEAR transfer mode, so strokes drawn with it make pixels fully transparent; it is
	 * used only by the eraser when drawing with original true.
	 */
	protected Paint eraserPaint = new Paint();

	public int pencilCount = 0;
	/**
	 * Fixed capacity of 100: addPencil ignores calls once the array is full, and clear swaps in a
	 * fresh array.
	 */
	private PencilData[] pencilData = new PencilData[100];
	public int lineCount = 0;
	private LineData[] lineData = new LineData[100];
	/**
	 * One point list shared by the polyline and polygon modes, and edited by index through the
	 * insert, update and delete methods.
	 */
	public PencilData polyLineData = new PencilData();
	public Bitmap effectImg = null;
	public Bitmap backgroundImg = null;

	private boolean isEraser() {
		return effectType == EffectType.Eraser;
	}

	private boolean isPencilOrBrush() {
		return effectType == EffectType.Pencil || isBrush();
	}

	public LineBase(EffectType effectType, Bitmap bm) {
		this.effectType = effectType;

		boolean notPencilOrPolygon = effectType != EffectType.Pencil
				&& effectType != EffectType.Polygon;
		int width = 40;
		if (bm != null) {
			width = Math.max(10, Math.min(bm.getWidth(), bm.getHeight()) / 15);
			if (!isBrush())
				width /= 4;
		}

		intPar[0] = new IntParameter("Width", "", width, 1, 200);
		intPar[1] = new OpacityParameter();
		intPar[1].hide = effectType == EffectType.Effectbrush
				|| effectType == EffectType.Eraser;

		boolPar[0] = new BoolParameter("Round caps", isBrush());
		boolPar[1] = new BoolParameter("Stroke", true, notPencilOrPolygon);
		boolPar[2] = new BoolParameter("Fill",
				effectType == EffectType.Polygon, notPencilOrPolygon);
		boolPar[3] = new BoolParameter("Draw original", false,
				effectType != EffectType.Effectbrush);

		colorPar[0] = new ColorParameter("Line color", Color.BLACK,
				effectType == EffectType.Effectbrush
						|| effectType == EffectType.Eraser);
		colorPar[1] = new ColorParameter("Fill color", Color.WHITE, notPencilOrPolygon);

		listPar[0] = new ListParameter("Pattern", 0, new String[] { "Solid",
				"Dashed", "Dotted" }, isBrush());

		// The second list parameter exists only for the effect brush, with Pixelate preselected
		// among the brush names.
		if (effectType == EffectType.Effectbrush)
			listPar[1] = new ListParameter("Effect", getEffectIndex(EffectType.Pixelate),
					brushNames(false), false);

		paint.setStyle(Paint.Style.STROKE);
		paint.setAntiAlias(true);

		eraserPaint.setStyle(Paint.Style.STROKE);
		eraserPaint.setStrokeJoin(android.graphics.Paint.Join.ROUND);
		eraserPaint.setAntiAlias(true);
		eraserPaint.setXfermode(new PorterDuffXfermode(
				PorterDuff.Mode.CLEAR));
	}

	public Bitmap Apply(Bitmap original) {
		Bitmap result = null;
		try {

			if (effectImg != null) {
				MyPaint.setShader(paint, effectImg);
			}

			result = MyImage.Clone(original);
			Canvas canvas = new Canvas(result);
			// Draws in image coordinates at density 1, so the stroke width equals the stored
			// parameter in pixels.
			this.draw(canvas, true, 1);
			// Eraser strokes leave transparent pixels; the result is drawn onto a new bitmap made
			// from it with black, and the intermediate bitmap is released.
			if (isEraser()) {
				// Remove alpha channel
				Bitmap bm = MyImage.NewImage(result, Color.BLACK, true);
				new Canvas(bm).drawBitmap(result, 0, 0, null);
				MyImage.DisposeBitmap(result);
				result = bm;
			}
			return result;
		} catch (Exception e) {
			// Any failure yields null instead of a partial image.
			result = null;
		}
		return result;
	}


	/**
	 * The effect flag is not used; the line and fill colors each get a random PMS color.
	 */
	public void RandomValues(boolean effect) {
		colorPar[0].setValue(PMS.RandomColor(rand));
		colorPar[1].setValue(PMS.RandomColor(rand));
	}

	public void addLine() {
		if (lineCount < lineData.length) {
			lineData[lineCount] = new LineData();
			lineCount++;
		}
	}

	public void addPencil() {
		if (pencilCount < pencilData.length) {
			pencilData[pencilCount] = new PencilData();
			pencilCount++;
		}
	}

	public void addPolyline(PointF p) {
		polyLineData.setPoint(p.x, p.y);
	}

	/**
	 * Drops all strokes and lines by replacing the arrays, not just by resetting the counts.
	 */
	public void clear() {
		pencilCount = 0;
		pencilData = new PencilData[100];
		lineCount = 0;
		lineData = new LineData[100];
		polyLineData = new PencilData();
	}

	public void deletePolyline(int n) {
		polyLineData.deletePolyline(n);
	}

	public void draw(Canvas canvas, boolean original, float density) {
		try {
			if ((isPencilOrBrush() && pencilCount == 0)
					|| (effectType == EffectType.Line && lineCount == 0))
				return;

			// Width scales with density: width 15 at density 2 gives a 30 pixel stroke.
			float width = intPar[0].getValue() * density;

			int opacity = intPar[1].getValue();
			boolean roundCap = boolPar[0].value;
			boolean stroke = boolPar[1].value;
			// Fill applies only to Pencil and Polygon, whatever the Fill parameter says.
			boolean fill = boolPar[2].value
					&& (effectType == EffectType.Pencil || effectType == EffectType.Polygon);
			Paint bgPaint = null;

			// The normal paint is set up in every case except erasing the image itself; the
			// eraser's screen preview also uses the normal paint.
			if (!original || !isEraser()) {
				paint.setStrokeWidth(width);
				paint.setStrokeCap(roundCap ? Paint.Cap.ROUND : Paint.Cap.SQUARE);
				if (roundCap || isPencilOrBrush()) {
					paint.setStrokeJoin(Paint.Join.ROUND);
				} else {
					paint.setStrokeJoin(Paint.Join.MITER);

				}
				// Opacity percent becomes an alpha of 0 to 255 using integer math: 50 gives
				// 50*255/100 = 127.
				if (opacity == 100)
					paint.setColor(colorPar[0].getValue());
				else
					paint.setColor(ColorUtil.getColor(opacity * 0xFF / 100,
							colorPar[0].getValue()));

				if (fill) {
					bgPaint = new Paint();
					bgPaint.setStyle(Paint.Style.FILL);
					bgPaint.setAntiAlias(true);
					if (opacity == 100)
						bgPaint.setColor(colorPar[1].getValue());
					else
						bgPaint.setColor(ColorUtil.getColor(opacity * 0xFF / 100,
								colorPar[1].getValue()));
				}
			} else {
				eraserPaint.setStrokeWidth(width);
				eraserPaint
						.setStrokeCap(roundCap ? Paint.Cap.ROUND : Paint.Cap.SQUARE);
			}
			int pattern = listPar[0].getValue();
			// Dash lengths scale with width: at width 10, Dashed is 20 on and 30 off, and Dotted
			// is 10 on and 20 off. Only paint gets the pattern, not eraserPaint.
			if (pattern > 0) {
				DashPathEffect dash = null;
				if (pattern == 1)
					dash = new DashPathEffect(new float[] { 2 * width,
							3 * width }, 0);
				else if (pattern == 2)
					dash = new DashPathEffect(new float[] { width, 2 * width },
							0);
				paint.setPathEffect(dash);
			} else
				paint.setPathEffect(null);

			if (isPencilOrBrush())
				for (int i = 0; i < pencilCount; i++) {
					int count = pencilData[i].count;
					PointF[] pf = original ? pencilData[i].points
							: pencilData[i].pointsS;
					Path path = new Path();
					path.setFillType(Path.FillType.EVEN_ODD);
					// Each segment is a quadratic curve that uses the stored point as control and
					// the midpoint to the next point as its end, which rounds corners. For p0, p1,
					// p2 the path runs from p0 to mid(p0,p1) to mid(p1,p2), so it stops short of
					// the last point.
					path.moveTo(pf[0].x, pf[0].y);
					for (int j = 0; j < count - 1; j++)
						path.quadTo(pf[j].x, pf[j].y, (pf[j].x + pf[j + 1].x)
								/ 2, (pf[j].y + pf[j + 1].y) / 2);
					if (!isEraser()) {
						if (bgPaint != null) {
							// Closing the path before filling also makes the stroke drawn next a
							// closed outline.
							path.close();
							canvas.drawPath(path, bgPaint);
						}
						// The stroke is drawn when there is no fill or when Stroke is on.
						if (bgPaint == null || stroke)
							canvas.drawPath(path, paint);
					} else {
						if (original) {
							canvas.drawPath(path, eraserPaint);
						} else
							canvas.drawPath(path, paint);
					}
				}
			else if (effectType == EffectType.Line)
				for (int i = 0; i < lineCount; i++) {
					if (original)
						canvas.drawLine(lineData[i].startX, lineData[i].startY,
								lineData[i].stopX, lineData[i].stopY, paint);
					else
						canvas.drawLine(lineData[i].startSX,
								lineData[i].startSY, lineData[i].stopSX,
								lineData[i].stopSY, paint);
				}
			else {
				// Polyline or Polygon

				int count = polyLineData.count;
				PointF[] pf = original ? polyLineData.points
						: polyLineData.pointsS;
				Path path = new Path();
				// Polygon and polyline use WINDING, unlike freehand strokes, which use EVEN_ODD.
				path.setFillType(Path.FillType.WINDING);
				path.moveTo(pf[0].x, pf[0].y);
				for (int i = 1; i < count; i++)
					path.lineTo(pf[i].x, pf[i].y);
				// Only Polygon closes the outline; a polyline stays open and never has a fill
				// paint.
				if (effectType == EffectType.Polygon)
					path.close();
				if (bgPaint != null)
					canvas.drawPath(path, bgPaint);
				if (bgPaint == null || stroke)
					canvas.drawPath(path, paint);
			}
		} catch (Exception e) {
		}
	}

	public LineData getLastLine() {
		return lineCount > 0 ? lineData[lineCount - 1] : null;
	}

	/**
	 * Requires at least one line, and reads the screen coordinates set by the last
	 * updateScreenPoints.
	 */
	public PointF getLineCenterPoint() {
		return lineData[lineCount - 1].getCenterPoint();
	}

	public int getNearestPoint(PointF p) {
		return polyLineData.getNearestPoint(p.x, p.y);
	}

	public PointF getPolyLineCenterPoint() {
		return polyLineData.getCenterPoint();
	}

	public void insertPolyline(PointF p, int n) {
		polyLineData.insertPolyline(p, n);
	}

	/**
	 * Shifts the last line by an offset in image coordinates; like the setLine methods, it needs
	 * lineCount above zero.
	 */
	public void moveLine(float x, float y) {
		lineData[lineCount - 1].moveLine(x, y);
	}

	public void movePolyline(float x, float y) {
		polyLineData.movePolyline(x, y);
	}

	/**
	 * A null image is ignored; otherwise the previous background bitmap is disposed before the new
	 * one is kept.
	 */
	public void setBackgroundShader(Bitmap bgImg, float x, float y) {
		if (bgImg != null) {
			MyImage.DisposeBitmap(backgroundImg);
			MyPaint.setShader(paint, bgImg, x, y);
			backgroundImg = bgImg;
		}
	}

	public void setLine(PointF p, int n) {
		lineData[lineCount - 1].setLine(p, n);
	}

	/**
	 * Passes movedPoint 1, so any snap to vertical or horizontal keeps p1's coordinate.
	 */
	public void setLine(PointF p1, PointF p2) {
		lineData[lineCount - 1].setLine(p1.x, p1.y, p2.x, p2.y, 1);
	}

	/**
	 * Appends to the newest stroke, and creates the first stroke if none exists.
	 */
	public void setPencilPoint(PointF p) {
		if (pencilCount == 0)
			addPencil();
		pencilData[pencilCount - 1].setPoint(p.x, p.y);
	}

	/**
	 * Takes effect only once: while effectImg is set, later calls are ignored, and both bitmaps
	 * must be non-null.
	 */
	public void setShader(Bitmap orgImg, Bitmap effImg, float x, float y) {
		if (effectImg == null && orgImg != null && effImg != null) {
			MyPaint.setShader(paint, effImg, x, y);
			effectImg = orgImg;
		}
	}

	public void updatePolyline(PointF p) {
		polyLineData.updatePoint(p.x, p.y);
	}

	public void updatePolyline(PointF p, int n) {
		polyLineData.updatePoint(p, n);
	}

	/**
	 * Maps every stored point to screen space as offset plus point times density; call this after
	 * any edit, since draw with original false reads these copies.
	 */
	public void updateScreenPoints(float x, float y, float density) {
		if (pencilCount > 0)
			for (int i = 0; i < pencilCount; i++) {
				pencilData[i].updateScreenPoints(x, y, density);
			}
		if (lineCount > 0)
			for (int i = 0; i < lineCount; i++)
				lineData[i].updateScreenPoints(x, y, density);
		polyLineData.updateScreenPoints(x, y, density);
	}

}
