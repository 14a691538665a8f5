package daltevel.app.com.makeupeditor.filters.CollageMaker;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;

import daltevel.app.com.makeupeditor.activity.Globals;
import daltevel.app.com.makeupeditor.filters.Filter;
import daltevel.app.com.makeupeditor.filters.Parameter.BackColorParameter;
import daltevel.app.com.makeupeditor.filters.Parameter.IntParameter;
import daltevel.app.com.makeupeditor.filters.Parameter.ListParameter;

// Photo collage: the chosen template divides the picture into cells and every cell shows
// its own photo, scaled to fill the cell and moved inside it by dragging
public class Collage extends Filter {

	// Member Variables ===========================================================================

	// the templates to choose from (the template list parameter holds the index);
	// each cell is given as column, row, columns wide, rows high
	public static final CollageTemplate[] templates = new CollageTemplate[] {
		template(2, 1, 0, 0, 1, 1, 1, 0, 1, 1),
		template(1, 2, 0, 0, 1, 1, 0, 1, 1, 1),
		template(2, 2, 0, 0, 1, 2, 1, 0, 1, 1, 1, 1, 1, 1),
		template(2, 2, 0, 0, 1, 1, 0, 1, 1, 1, 1, 0, 1, 2),
		template(2, 2, 0, 0, 2, 1, 0, 1, 1, 1, 1, 1, 1, 1),
		template(2, 2, 0, 0, 1, 1, 1, 0, 1, 1, 0, 1, 2, 1),
		template(3, 1, 0, 0, 1, 1, 1, 0, 1, 1, 2, 0, 1, 1),
		template(1, 3, 0, 0, 1, 1, 0, 1, 1, 1, 0, 2, 1, 1),
		template(2, 2, 0, 0, 1, 1, 1, 0, 1, 1, 0, 1, 1, 1, 1, 1, 1, 1),
		template(3, 3, 0, 0, 3, 2, 0, 2, 1, 1, 1, 2, 1, 1, 2, 2, 1, 1),
		template(3, 3, 0, 0, 2, 3, 2, 0, 1, 1, 2, 1, 1, 1, 2, 2, 1, 1),
		template(3, 2, 0, 0, 1, 1, 1, 0, 1, 1, 2, 0, 1, 1, 0, 1, 1, 1, 1, 1, 1, 1, 2, 1, 1, 1),
		template(3, 3, 0, 0, 2, 2, 2, 0, 1, 1, 2, 1, 1, 1, 0, 2, 1, 1, 1, 2, 1, 1, 2, 2, 1, 1),
		template(3, 3, 0, 0, 1, 1, 1, 0, 1, 1, 2, 0, 1, 1, 0, 1, 1, 1, 1, 1, 1, 1, 2, 1, 1, 1,
				0, 2, 1, 1, 1, 2, 1, 1, 2, 2, 1, 1),
	};
	// the most cells any template has
	public static final int MAX_PHOTOS = maxCount();

	/**
	 * ARGB: the empty-cell veil is black at alpha 0x33 (about 20%), the plus white at 0x99 (60%).
	 */
	private static final int EMPTY_COLOR = 0x33000000;
	private static final int PLUS_COLOR = 0x99FFFFFF;
	private static final int SELECTION_COLOR = 0xFF006DFF;

	// the photos of the cells; effectPhoto, when set, is shown instead of photo
	public Bitmap[] photo = new Bitmap[MAX_PHOTOS];
	public Bitmap[] effectPhoto = new Bitmap[MAX_PHOTOS];
	// the selected cell, -1 when none
	public int curIndex = 0;

	// moves of the photos from the centre of their cells, in collage pixels
	private final PointF[] displacement = new PointF[MAX_PHOTOS];
	// move of the current photo while it is being dragged, in collage pixels
	private float curDX = 0, curDY = 0;
	// view pixels per collage pixel, taken from the rectangle of the last touch
	private float viewScale = 1;
	/**
	 * Square collage: both sides are Globals.MaxCollageSize(); every stored displacement is in
	 * these pixels.
	 */
	private final int width, height;
	private Bitmap background = null;
	private int backgroundColor = 0;
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
	private final Paint fillPaint = new Paint();
	private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

	// Constructors ===============================================================================

	public Collage() {
		effectType = EffectType.Collage;

		intPar[0] = new IntParameter("Spacing", "", 4, 0, 20);
		colorPar[0] = new BackColorParameter(255, 255, 255);
		listPar[0] = new ListParameter("Template", 0, templateNames(), true);
		categoryIndex = 0;

		width = height = Globals.MaxCollageSize();
		for (int i = 0; i < MAX_PHOTOS; i++)
			displacement[i] = new PointF(0, 0);

		fillPaint.setStyle(Paint.Style.FILL);
		linePaint.setStyle(Paint.Style.STROKE);
	}

	// Filter Methods =============================================================================

	// Flattens the collage into a new picture; the given picture is not used
	@Override
	public Bitmap Apply(Bitmap srcBM) {
		try {
			// Full size and no preview marks, so the selection frame and plus signs never reach
			// the result.
			Bitmap image = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
			draw(new Canvas(image), null, new Rect(0, 0, width, height), false, true);
			return image;
		} catch (Exception e) {
		}
		return null;
	}

	// The category is the index of the template
	@Override
	public int getCategory() {
		return listPar[0].getValue();
	}

	@Override
	public void setCategory(int category) {
		listPar[0].setValue(category);
	}

	// Methods ====================================================================================

	// Draws the collage into rect. bitmap (or, when it is null, the background colour) is drawn first
	// when withBackground is set; preview marks the selected cell and the empty ones
	public void draw(Canvas canvas, Bitmap bitmap, Rect rect, boolean preview, boolean withBackground) {
		// An empty or inverted rect draws nothing, which also keeps getScale from seeing a zero
		// side.
		if (canvas == null || rect == null || rect.width() <= 0 || rect.height() <= 0) return;

		if (withBackground) {
			if (bitmap != null && !bitmap.isRecycled()) {
				canvas.drawBitmap(bitmap, null, rect, paint);
			} else {
				fillPaint.setColor(getBackColor());
				canvas.drawRect(rect, fillPaint);
			}
		}

		CollageTemplate template = getTemplate();
		float scale = getScale(rect);
		// MAX_PHOTOS bounds the photo and displacement arrays, so a larger count would overrun
		// them.
		for (int i = 0; i < template.count && i < MAX_PHOTOS; i++) {
			RectF cell = getCell(template, i, rect);
			Bitmap bm = getPhoto(i);
			if (bm != null) {
				canvas.save();
				// The photo covers the whole cell and usually spills over; the clip keeps it off
				// the neighbouring cells and the spacing.
				canvas.clipRect(cell);
				canvas.drawBitmap(bm, null, getPhotoRect(bm, cell, i, scale), paint);
				canvas.restore();
			} else {
				// Empty cells get the background colour even when withBackground is off.
				fillPaint.setColor(getBackColor());
				canvas.drawRect(cell, fillPaint);
				if (preview) {
					fillPaint.setColor(EMPTY_COLOR);
					canvas.drawRect(cell, fillPaint);
					// Plus arms are an eighth of the shorter cell side: a 400x300 cell gives d =
					// 37.5, a 75 px cross with a 9.4 px stroke.
					float d = Math.min(cell.width(), cell.height()) / 8;
					linePaint.setColor(PLUS_COLOR);
					linePaint.setStrokeWidth(Math.max(2, d / 4));
					canvas.drawLine(cell.centerX() - d, cell.centerY(), cell.centerX() + d, cell.centerY(), linePaint);
					canvas.drawLine(cell.centerX(), cell.centerY() - d, cell.centerX(), cell.centerY() + d, linePaint);
				}
			}
		}

		// Inset by half the stroke so the whole frame stays inside the cell; a 1500 px rect gives
		// a 10 px line, never under 2.
		if (preview && curIndex >= 0 && curIndex < template.count) {
			RectF cell = getCell(template, curIndex, rect);
			float w = Math.max(2, Math.min(rect.width(), rect.height()) / 150f);
			cell.inset(w / 2, w / 2);
			linePaint.setColor(SELECTION_COLOR);
			linePaint.setStrokeWidth(w);
			canvas.drawRect(cell, linePaint);
		}
	}

	// The collage's size filled with the background colour
	public Bitmap getBackground() {
		int color = getBackColor();
		// The bitmap is cached and repainted only when the colour changes; if it was recycled it
		// is made again.
		if (background == null || background.isRecycled()) {
			background = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
			background.eraseColor(color);
			backgroundColor = color;
		} else if (color != backgroundColor) {
			background.eraseColor(color);
			backgroundColor = color;
		}
		return background;
	}

	// Index of the cell under the view point (x, y), rect being where the collage is drawn; -1 when none
	public int getCurrentIndex(Rect rect, float x, float y) {
		if (rect == null || rect.width() <= 0 || rect.height() <= 0) return -1;
		int index = getTemplate().getIndex(x - rect.left, y - rect.top, rect.width(), rect.height(), getSpacing());
		// An index past the photo arrays is reported as -1 as well.
		return index < MAX_PHOTOS ? index : -1;
	}

	// Moves the photo of the current cell by (dx, dy) view pixels, until setDisplacement
	public void setCurDisplacement(float dx, float dy) {
		if (curIndex < 0) return;
		// View to collage pixels: with viewScale 0.5, a 100 px drag moves the photo 200 collage
		// pixels.
		curDX = dx / viewScale;
		curDY = dy / viewScale;
	}

	// Selects the cell under the view point (x, y)
	public void setCurIndex(Rect rect, float x, float y) {
		curIndex = getCurrentIndex(rect, x, y);
		// An empty rect keeps the previous viewScale, so later drags still divide by a non-zero
		// value.
		if (rect != null && rect.width() > 0) viewScale = getScale(rect);
		curDX = curDY = 0;
	}

	// Keeps the move of the current photo, held within its cell
	public void setDisplacement() {
		// Adds the drag, then stores the move as getPhotoRect clamps it, so a drag past the edge
		// is not kept and a later drag back acts at once.
		if (curIndex >= 0 && curIndex < MAX_PHOTOS) {
			PointF d = displacement[curIndex];
			d.x += curDX;
			d.y += curDY;
			curDX = curDY = 0;

			CollageTemplate template = getTemplate();
			Bitmap bm = getPhoto(curIndex);
			if (bm != null && curIndex < template.count) {
				RectF cell = getCell(template, curIndex, new Rect(0, 0, width, height));
				// Scale 1 because the cell is taken at collage size.
				RectF r = getPhotoRect(bm, cell, curIndex, 1);
				d.set(r.centerX() - cell.centerX(), r.centerY() - cell.centerY());
			} else {
				// Empty cells and cells beyond the template's count lose their move.
				d.set(0, 0);
			}
		}
		curDX = curDY = 0;
	}

	private int getBackColor() {
		return colorPar[0].getValue();
	}

	// Cell index of the template inside rect
	private RectF getCell(CollageTemplate template, int index, Rect rect) {
		// The template gives the cell from the origin of a width x height area; the offset places
		// it in rect.
		RectF r = template.getRectangle(index, rect.width(), rect.height(), getSpacing());
		r.offset(rect.left, rect.top);
		return r;
	}

	private Bitmap getPhoto(int index) {
		if (index < 0 || index >= MAX_PHOTOS) return null;
		Bitmap bm = effectPhoto[index];
		// effectPhoto falls back to photo when missing or recycled; a zero-sized bitmap counts as
		// missing, which keeps divisions below off zero.
		if (bm == null || bm.isRecycled()) bm = photo[index];
		return bm == null || bm.isRecycled() || bm.getWidth() == 0 || bm.getHeight() == 0 ? null : bm;
	}

	// Where bm goes to fill cell, moved by its displacement as far as it still covers the cell
	private RectF getPhotoRect(Bitmap bm, RectF cell, int index, float scale) {
		// Scale to cover: a 200x100 photo in a 300x300 cell gets s = max(1.5, 3) = 3, so 600x300,
		// which allows maxX = 150 and maxY = 0.
		float s = Math.max(cell.width() / bm.getWidth(), cell.height() / bm.getHeight());
		float w = bm.getWidth() * s, h = bm.getHeight() * s;

		float dx = displacement[index].x, dy = displacement[index].y;
		if (index == curIndex) {
			dx += curDX;
			dy += curDY;
		}
		float maxX = Math.max(0, (w - cell.width()) / 2), maxY = Math.max(0, (h - cell.height()) / 2);
		// Stored moves are in collage pixels, so they are scaled to the drawing before clamping.
		dx = Math.max(-maxX, Math.min(maxX, dx * scale));
		dy = Math.max(-maxY, Math.min(maxY, dy * scale));

		float left = cell.centerX() - w / 2 + dx, top = cell.centerY() - h / 2 + dy;
		return new RectF(left, top, left + w, top + h);
	}

	// View pixels per collage pixel when the collage is drawn into rect
	private float getScale(Rect rect) {
		// The smaller ratio keeps the square whole inside rect; the floor keeps setCurDisplacement
		// from dividing by zero.
		return Math.max(0.0001f, Math.min((float) rect.width() / width, (float) rect.height() / height));
	}

	private int getSpacing() {
		return intPar[0].getValue();
	}

	private CollageTemplate getTemplate() {
		// The list value must be a valid index into templates.
		return templates[listPar[0].getValue()];
	}

	/**
	 * Runs during static initialisation, so templates must stay declared above MAX_PHOTOS.
	 */
	private static int maxCount() {
		int max = 0;
		for (CollageTemplate t : templates)
			max = Math.max(max, t.count);
		return max;
	}

	private static CollageTemplate template(int cols, int rows, int... cells) {
		// Cells are read in fours and a partial four is dropped: template(2, 1, 0, 0, 1, 1, 1, 0,
		// 1, 1) has two cells.
		int count = cells.length / 4;
		Point[] pos = new Point[count], size = new Point[count];
		for (int i = 0; i < count; i++) {
			pos[i] = new Point(cells[i * 4], cells[i * 4 + 1]);
			size[i] = new Point(cells[i * 4 + 2], cells[i * 4 + 3]);
		}
		return new CollageTemplate(count, cols, rows, pos, size);
	}

	private static String[] templateNames() {
		String[] names = new String[templates.length];
		for (int i = 0; i < names.length; i++)
			names[i] = "Template " + (i + 1) + " (" + templates[i].count + " photos)";
		return names;
	}
}
