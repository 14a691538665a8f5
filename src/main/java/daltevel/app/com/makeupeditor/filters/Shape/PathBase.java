/*
 * Draws a styled vector shape onto a bitmap or canvas, taking the outline from getPath and the
 * styling from the inherited arrays intPar, boolPar, colorPar, listPar and colorPalette.
 * initBaseParams creates the slots for size, angle, outline, shadow, multi-outline, 3D, glow,
 * gradient and dash, so it must run before draw, RandomValues or the size methods read them. Apply
 * clones the bitmap and draws the shape at pos with scale 1, while draw rotates the path and
 * layers the effects, each helper working on a copy of fillPaint. setSize and ratioParameters keep
 * width, height and pixel-sized values in step with resizing and image size.
 */
package daltevel.app.com.makeupeditor.filters.Shape;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;
import android.graphics.Shader;

import daltevel.app.com.makeupeditor.activity.MainActivity;
import daltevel.app.com.makeupeditor.colorspace.ColorUtil;
import daltevel.app.com.makeupeditor.colorspace.PMS;
import daltevel.app.com.makeupeditor.filters.Filter;
import daltevel.app.com.makeupeditor.filters.Parameter.AngleParameter;
import daltevel.app.com.makeupeditor.filters.Parameter.BoolParameter;
import daltevel.app.com.makeupeditor.filters.Parameter.ColorParameter;
import daltevel.app.com.makeupeditor.filters.Parameter.IntParameter;
import daltevel.app.com.makeupeditor.filters.Parameter.ListParameter;
import daltevel.app.com.makeupeditor.filters.Parameter.OpacityParameter;
import daltevel.app.com.makeupeditor.util.MyImage;
import daltevel.app.com.makeupeditor.util.MyPath;

public class PathBase extends Filter
{
	/**
	 * setPosition stores the given PointF object itself, so later changes to that object move the
	 * shape.
	 */
	protected PointF pos = new PointF(0, 0);
	protected int curCategory = -1;
	protected int curShape = -1;

	/**
	 * Width-to-height ratio that setSize(double, double) snaps back to; 0 disables snapping.
	 */
	protected float orgRatio = 0;
	public boolean canFlipX = true;
	public boolean canFlipY = true;
	/**
	 * Side length below which a resize toggles a mirror flag; ratioParameters resets it to 4% of
	 * the mean image side, e.g. 40 for 1000×1000.
	 */
	private int flipMinSize = 40;

	/**
	 * Mark which style group this tool edits; RandomValues keeps that group on when not forced,
	 * and initBaseParams passes the flags negated to the group's parameters.
	 */
	protected boolean isGeneral = true;
	protected boolean isStyle = false;
	protected boolean isShadow = false;
	protected boolean isOutline = false;
	protected boolean isOutlineTool = false;
	protected boolean isD3Effect = false;
	protected boolean isGlowEffect = false;
	public boolean bubble = false;

	public Paint fillPaint = new Paint();
	public TextTool textTool = null;

	/**
	 * Upper bound of both outline-width parameters.
	 */
	protected final int MAX_STROKE_WIDTH = 200;
	protected final float MITER_LIMIT = 20f;

	// Offsets for the eight 3D directions, in the order of the "Direction" list
	int[] xdir = new int[]{-1, 0, 1, 1, 1, 0, -1, -1};
	/**
	 * Index 4, Bottom Right and the default direction, steps by (1, 1).
	 */
	int[] ydir = new int[]{-1, -1, -1, 0, 1, 1, 1, 0};

	@Override
	public Bitmap Apply(Bitmap bitmap)
	{
		Bitmap result = null;
		try
		{
			result = MyImage.Clone(bitmap);
			Canvas canvas = new Canvas(result);
			draw(canvas, getPath(this.pos.x, this.pos.y, 1, true), 1);
			drawText(canvas, this.pos.x, this.pos.y, 1);
		}
		catch (Exception e)
		{
			// Any exception while cloning or drawing makes the whole call return null rather than
			// a partial image.
			result = null;
		}

		return result;
	}

	@Override
	public void RandomValues(boolean forced)
	{
		boolean bubble = isSpeechBubble();
		boolean text = isText() && this.extraInfo == 1;
		int size = getSize();
		if (bubble)
		{
			if (!forced)
				boolPar[16].value = random(33);
			textTool.RandomValues(forced);
		}

		// The roll picks the effect mix: 3 and 4 plain outline, 5 outline plus 3D, 6
		// multi-outline, 7 3D, 8 glow, 9 multi-outline plus 3D.
		int choice = rand.nextInt(10);
		// Text is steered toward 0–4, which at most gives a plain outline.
		if (text && (choice > 7 || random(50)))
			choice = rand.nextInt(5);

		if (forced || isGeneral)
		{
			colorPar[0].setValue(PMS.RandomColor(rand));
			colorPar[1].setValue(PMS.RandomColor(rand));

			boolPar[14].value = text ? random(33) : rand.nextBoolean();
		}

		// Bubbles always keep an outline, as does an outline tool unless forced; otherwise the
		// roll decides.
		boolPar[1].value = (!bubble && (forced || !isOutline)) ? (choice == 3 || choice == 4 || choice == 5) : true;
		if (boolPar[1].value)
		{
			// Width follows size: for size 400, text gets 10, bubbles 5 and other shapes 8.
			intPar[6].setValue(isText() ? size / 40 : (bubble ? size / 80 : size / 50));
			boolPar[2].value = !text && !bubble ? random(75) : true;
			boolPar[15].value = text ? false : random(20);
			// Dashed outlines drop the gradient and lose a quarter of their width, e.g. 8 becomes
			// 6.
			if (boolPar[15].value)
			{
				boolPar[14].value = false;
				intPar[6].setValue(intPar[6].getValue() * 3 / 4);
			}

			if (!bubble)
			{
				colorPar[0].setValue(PMS.RandomColor(rand));
				colorPar[1].setValue(PMS.RandomColor(rand));
				colorPar[2].setValue(PMS.RandomColor(rand));
			}
			else
			{
				// Bubble palettes: white fill with light outline, or dark fill with white outline
				// and light text, or light fill with dark outline and dark text.
				if (random(33))
				{
					colorPar[0].setValue(Color.WHITE);

					colorPar[1].setValue(PMS.GetLightColor(rand));
					colorPar[2].setValue(PMS.GetLightColor(rand));

					textTool.initBubbleText(false);
				}
				else if (random(50))
				{
					colorPar[0].setValue(PMS.GetDarkColor(rand));
					colorPar[1].setValue(PMS.GetDarkColor(rand));
					colorPar[2].setValue(Color.WHITE);

					textTool.colorPar[0].setValue(PMS.GetLightColor(rand));
				}
				else
				{
					colorPar[0].setValue(PMS.GetLightColor(rand));
					colorPar[1].setValue(PMS.RandomColor(rand));
					colorPar[2].setValue(PMS.GetDarkColor(rand));

					textTool.colorPar[0].setValue(PMS.GetDarkColor(rand));
				}
			}
		}

		boolPar[0].value = !forced && isShadow ? true : rand.nextBoolean();
		if (boolPar[0].value)
		{
			// Opacity slot gets bounds 30–60 and radius 1–10; offsets follow size, e.g. size 1200
			// gives dx 30 and dy 40.
			setRandomInt(2, 30, 60);
			setRandomInt(3, 1, 10);
			intPar[4].setValue(size / 40);
			intPar[5].setValue(size / 30);
		}

		boolPar[3].value = !forced && isOutlineTool ? true : (choice == 6 || choice == 9);
		if (boolPar[3].value && !bubble)
		{
			setRandomInt(7, 2, 5);
			int w = Math.max(1, size / 50);
			// Base width is size/50, at least 1, plus up to size/15; the +1 keeps nextInt's bound
			// positive for small sizes.
			setRandomInt(8, w, w + rand.nextInt(size / 15 + 1));

			boolPar[4].value = random(33);
			boolPar[11].value = true;

			for (ColorParameter p : colorPalette)
				p.setValue(PMS.RandomColor(rand));

			// With alternating colors the fill matches palette entry 1, the color of odd-index
			// outlines.
			if (boolPar[4].value)
				colorPar[0].setValue(colorPalette[1].getValue());
		}

		boolPar[5].value = !forced && isD3Effect ? true : (choice == 5 || choice == 7 || choice == 9);
		if (boolPar[5].value && !bubble)
		{
			int w = Math.max(1, size / 40);
			setRandomInt(9, w, w + rand.nextInt(size / 20 + 1));
			setRandomList(1);

			// Choice 5 also has a plain outline, so the 3D side reuses the outline color;
			// otherwise it is dark or the fill at half each channel, e.g. (200, 100, 50) gives
			// (100, 50, 25).
			if (choice == 5)
			{
				colorPar[3].setValue(colorPar[2].getValue());
			}
			else
			{
				colorPar[0].setValue(PMS.RandomColor(rand));
				if (random(25))
					colorPar[3].setValue(PMS.GetDarkColor(rand));
				else
					colorPar[3].setValue(Color.rgb(colorPar[0].getRed() / 2, colorPar[0].getGreen() / 2, colorPar[0].getBlue() / 2));
			}
		}

		boolPar[6].value = !forced && isGlowEffect ? true : (choice == 8);
		if (boolPar[6].value && !bubble)
		{
			int w = Math.max(1, size / 50);
			setRandomInt(10, w, w + rand.nextInt(size / 10 + 1));

			if (random(33))
			{
				colorPar[0].setValue(Color.WHITE);
				colorPar[4].setValue(PMS.GetDarkColor(rand));
			}
			else
			{
				colorPar[0].setValue(PMS.RandomColor(rand));
				colorPar[4].setValue(PMS.RandomColor(rand));
			}

			// draw renders glow alone, so the other effects are switched off to match.
			drawShadow(false);
			drawOutline(false);
			drawOutlines(false);
			drawD3Effect(false);
		}
	}

	public void draw(Canvas canvas, float cx, float cy, float r)
	{
		try
		{
			draw(canvas, getPath(cx, cy, r, false), r);
		}
		catch (Exception ex)
		{

		}
	}

	public void draw(Canvas canvas, Path p, float r)
	{
		try
		{
			MyPath.RotatePath(p, getAngle());
			fillPaint.setColor(colorPar[0].getValue());
			fillPaint.setAntiAlias(true);

			// Glow replaces every other effect; otherwise multi-outline takes precedence over a
			// lone 3D effect, the fill is drawn unless an unfilled outline is wanted, and the
			// single outline goes on top unless multi-outline is active.
			if (drawGlowEffect())
			{
				drawGlowEffect(canvas, p, r);
			}
			else
			{
				if (drawOutlines())
					drawOutLines(canvas, p, r);
				else if (drawD3Effect())
					drawD3Effect(canvas, p, r);

				if (!drawOutline() || getFill())
					drawPath(canvas, p, r);

				if (drawOutline() && !drawOutlines())
					drawOutLine(canvas, p, r);
			}
		}
		catch (Exception e)
		{
		}
	}

	public void drawText(Canvas canvas, float cx, float cy, float r)
	{
	}

	public void drawPath(Canvas canvas, Path p, float r)
	{
		try
		{
			Paint drawPaint;
			Paint shadowPaint = null;

			// Working on a copy keeps fillPaint free of shaders and shadows between calls.
			drawPaint = new Paint(fillPaint);

			// The fill carries the shadow only when no multi-outline, 3D or glow layer already
			// does.
			boolean DrawShadow = drawShadow() && !drawOutlines() && !drawD3Effect() && !drawGlowEffect();

			if (boolPar[14].value)
			{
				// With a gradient, a solid Color1 copy carries the shadow and is drawn first, then
				// the gradient paint covers it without a shadow.
				if (DrawShadow)
				{
					shadowPaint = new Paint(fillPaint);
					shadowPaint.setColor(colorPar[0].getValue());
				}

				RectF rect = new RectF();
				p.computeBounds(rect, true);
				drawPaint.setShader(getShader(rect));
			}

			if (DrawShadow)
			{
				if (shadowPaint != null)
					setShadow(shadowPaint, r);
				else
					setShadow(drawPaint, r);
			}

			if (shadowPaint != null)
				canvas.drawPath(p, shadowPaint);
			canvas.drawPath(p, drawPaint);
			// The canvas last drawn on is also stored in a static field of MainActivity.
			MainActivity.canvas = canvas;
		}
		catch (Exception e)
		{
		}
	}

	private void drawOutLine(Canvas canvas, Path p, float r)
	{
		try
		{
			isSpeechBubble();
			Paint drawPaint = new Paint(fillPaint);
			drawPaint.setStyle(Paint.Style.STROKE);

			drawPaint.setStrokeJoin(getStrokeJoin());
			drawPaint.setStrokeMiter(MITER_LIMIT);

			float strokeWidth = getStrokeWidth(r);
			drawPaint.setStrokeWidth(strokeWidth);

			if (boolPar[15].value)
			{
				// A solid stroke twice as wide in the fill color goes under the dashes, e.g. width
				// 8 gives a 16 px underlay and dashes 16 on, 12 off.
				drawPaint.setStrokeWidth(strokeWidth * 2);
				drawPaint.setColor(colorPar[0].getValue());
				canvas.drawPath(p, drawPaint);
				drawPaint.setStrokeWidth(strokeWidth);

				drawPaint.setPathEffect(new DashPathEffect(new float[]{strokeWidth * 2, strokeWidth * 1.5f}, 0));
			}
			else
				drawPaint.setPathEffect(null);

			drawPaint.setColor(colorPar[2].getValue());
			// Only an unfilled lone outline takes the shadow; with a fill, drawPath already gave
			// it one.
			if (!getFill() && !drawOutlines() && !drawD3Effect() && !drawGlowEffect())
				setShadow(drawPaint, r);

			canvas.drawPath(p, drawPaint);
		}
		catch (Exception ex)
		{
		}
	}


	private void drawGlowEffect(Canvas canvas, Path p, float r)
	{
		try
		{
			int gs = intPar[10].getValue();

			Paint drawPaint = new Paint(fillPaint);
			// The glow is a zero-offset shadow layer of radius glow size times r, in the glow
			// color, around a fill in Color1.
			drawPaint.setShadowLayer((int) (gs * r), 0, 0, colorPar[4].getValue());
			canvas.drawPath(p, drawPaint);
		}
		catch (Exception ex)
		{
		}
	}

	private void drawD3Effect(Canvas canvas, Path p, float r)
	{
		try
		{
			int d3Size = intPar[9].getValue();
			if (d3Size != 0)
			{
				Paint d3Paint = new Paint(fillPaint);
				d3Paint.setColor(colorPar[3].getValue());

				// With an outline the extrusion is stroked as well, so it matches the outlined
				// silhouette.
				if (drawOutline())
				{
					d3Paint.setStyle(Paint.Style.FILL_AND_STROKE);
					d3Paint.setStrokeJoin(getStrokeJoin());
					d3Paint.setStrokeMiter(MITER_LIMIT);
					d3Paint.setStrokeWidth(getStrokeWidth(r));
				}
				else
					d3Paint.setStyle(Paint.Style.FILL);

				drawD3Effect(canvas, p, d3Paint, r);
			}
		}
		catch (Exception ex)
		{
		}
	}

	private void drawD3Effect(Canvas canvas, Path p, Paint d3Paint, float r)
	{
		try
		{
			// Example: size 12, r 1, Bottom Right: a shadowed copy at (11, 11), then unshadowed
			// copies from (1, 1) to (11, 11) filling the gap.
			int d3Size = (int) (intPar[9].getValue() * r);
			if (d3Size != 0)
			{
				int dx = xdir[listPar[1].getValue()];
				int dy = ydir[listPar[1].getValue()];

				Path temp = new Path(p);
				Matrix m1 = new Matrix();
				m1.setTranslate(dx * (d3Size - 1), dy * (d3Size - 1));
				temp.transform(m1);

				// The farthest layer carries the shadow
				setShadow(d3Paint, r);
				canvas.drawPath(temp, d3Paint);
				// Translating back puts temp at p's position before the stepping loop.
				m1.setTranslate(-dx * (d3Size - 1), -dy * (d3Size - 1));
				temp.transform(m1);
				d3Paint.clearShadowLayer();

				m1.reset();
				m1.setTranslate(dx, dy);
				for (int i = 0; i < d3Size - 1; i++)
				{
					temp.transform(m1);
					canvas.drawPath(temp, d3Paint);
				}
			}
		}
		catch (Exception ex)
		{
		}
	}

	private void drawOutLines(Canvas canvas, Path path, float r)
	{
		try
		{
			int size = intPar[7].getValue();

			if (size != 0)
			{
				fillPaint.getTextSize();
				int w = intPar[8].getValue();
				boolean alternatingColor = boolPar[4].value;

				Paint drawPaint = new Paint(fillPaint);
				drawPaint.setStyle(Paint.Style.STROKE);

				drawPaint.setStrokeJoin(getStrokeJoin());
				drawPaint.setStrokeMiter(MITER_LIMIT);

				// Widest outline first, narrower ones drawn on top
				for (int i = size - 1; i >= 0; i--)
				{
					// Width grows with index: count 2, width 15, r 1 gives 30 px then 15 px.
					drawPaint.setStrokeWidth(Math.max(1, w * (i + 1)) * r);
					// Only the widest stroke carries the shadow or, with 3D on, sits on an
					// extrusion drawn with this stroke in the 3D color.
					if (i != size - 1)
						drawPaint.clearShadowLayer();
					else
					{
						if (drawD3Effect())
						{
							drawPaint.setColor(colorPar[3].getValue());
							drawD3Effect(canvas, path, drawPaint, r);
						}
						else
							setShadow(drawPaint, r);
					}

					int colorIndex;
					// Alternating uses palette entries 0 and 1 only; otherwise each index has its
					// own entry, and the count's maximum of 8 matches the palette length.
					if (alternatingColor)
						colorIndex = i % 2;
					else
						colorIndex = i;

					drawPaint.setColor(colorPalette[colorIndex].getValue());

					canvas.drawPath(path, drawPaint);
				}
			}
		}
		catch (Exception ex)
		{
		}
	}

	private Paint.Join getStrokeJoin()
	{
		return (boolPar[11].value ? Paint.Join.ROUND : Paint.Join.MITER);
	}

	private float getStrokeWidth(float r)
	{
		return intPar[6].getValue() * r;
	}

	private void setShadow(Paint drawPaint, float r)
	{
		if (!drawShadow())
			drawPaint.clearShadowLayer();
		else
		{
			// Opacity is a percentage scaled to 0–255, e.g. 50 gives 127; the blur radius is not
			// multiplied by r, unlike the offsets.
			if (intPar[2].getValue() == 100)
				drawPaint.setShadowLayer(intPar[3].getValue(), getShadowX(r), getShadowY(r), Color.BLACK);
			else
				drawPaint.setShadowLayer(intPar[3].getValue(), getShadowX(r), getShadowY(r), ColorUtil.getColor(intPar[2].getValue() * 255 / 100, Color.BLACK));
		}
	}

	public float getShadowX(float r)
	{
		// Offsets are zero when the shadow is off.
		return boolPar[0].value ? intPar[4].getValue() * r : 0;
	}

	public float getShadowY(float r)
	{
		return boolPar[0].value ? intPar[5].getValue() * r : 0;
	}

	public void setSize(int size)
	{
		if (intPar[12] == null)
			intPar[0].setValue(size);
		else
		{
			// The ratio is read before the width changes so the height keeps it, e.g. 200×100
			// resized to 300 becomes 300×150.
			float ratio = (float) intPar[12].getValue() / intPar[0].getValue();

			intPar[0].setValue(size);
			intPar[12].setValue((int) (ratio * size));
		}
	}

	public int getSize()
	{
		return intPar[0].getValue();
	}

	public void setSize(double xscale, double yscale)
	{
		if (intPar[12] != null)
		{
			intPar[0].setValue((int) (intPar[0].getValue() * xscale));
			intPar[12].setValue((int) (intPar[12].getValue() * yscale));

			// Snaps back to orgRatio when within 0.1 of it, so small drag errors keep the original
			// proportions.
			if (orgRatio > 0 && intPar[12] != null)
			{
				float curRatio = (float) intPar[0].getValue() / intPar[12].getValue();
				float gap = 0.1f;
				if (curRatio >= orgRatio - gap && curRatio <= orgRatio + gap)
					intPar[12].setValue((int) (intPar[0].getValue() / orgRatio));
			}

			// Near-square sizes become square: with flipMinSize 40, sides 200 and 250 differ by
			// 50, within 60, so both become 225.
			if (Math.abs(intPar[0].getValue() - intPar[12].getValue()) <= flipMinSize * 3 / 2)
			{
				int r = (intPar[0].getValue() + intPar[12].getValue()) / 2;
				intPar[0].setValue(r);
				intPar[12].setValue(r);
			}

			// Shrinking a side below flipMinSize toggles its mirror flag once; canFlipX blocks
			// further toggles until the side is back at flipMinSize or more.
			if (canFlipX && intPar[0].getValue() < flipMinSize)
			{
				boolPar[12].value = !boolPar[12].value;
				canFlipX = false;
			}
			else if (intPar[0].getValue() >= flipMinSize)
				canFlipX = true;

			if (canFlipY && intPar[12].getValue() < flipMinSize)
			{
				boolPar[13].value = !boolPar[13].value;
				canFlipY = false;
			}
			else if (intPar[12].getValue() >= flipMinSize)
				canFlipY = true;
		}
	}

	public boolean flipX()
	{
		// A missing flip slot means no mirroring.
		return boolPar[12] == null ? false : boolPar[12].value;
	}

	public boolean flipY()
	{
		return boolPar[13] == null ? false : boolPar[13].value;
	}

	protected Shader getShader(RectF rect)
	{
		// Vertical gradient from Color1 at the top of the path bounds to Color2 at the bottom,
		// clamped beyond.
		return new LinearGradient(rect.centerX(), rect.top, rect.centerX(), rect.bottom, colorPar[0].getValue(), colorPar[1].getValue(), Shader.TileMode.CLAMP);
	}

	public void initBaseParams()
	{
		bubble = isSpeechBubble();
		int size = getSize();

		intPar[1] = new AngleParameter(!isGeneral || bubble);

		boolPar[14] = new BoolParameter("Gradient", true, !isGeneral);
		// Bubbles default to white fading to light grey with an outline; other shapes use fixed
		// colors and no outline.
		colorPar[0] = new ColorParameter("Color1", bubble ? Color.WHITE : 0xffe73228, !isGeneral);
		colorPar[1] = new ColorParameter("Color2", (bubble ? Color.rgb(224, 224, 224) : Color.rgb(0, 96, 200)), !isGeneral);


		// Default outline width is size/60, e.g. 12 for size 720.
		intPar[6] = new IntParameter("Outline Width", "px", size / 60, 1, MAX_STROKE_WIDTH, !isOutline);
		boolPar[1] = new BoolParameter("Outline", bubble, !isOutline);
		boolPar[2] = new BoolParameter("Fill", true, !isOutline);
		boolPar[15] = new BoolParameter("Dashed", false, !isOutline);
		colorPar[2] = new ColorParameter("Outline Color", Color.BLACK, !isOutline);

		intPar[2] = new OpacityParameter(50, !isShadow);
		intPar[3] = new IntParameter("Radius", "px", 15, 1, 100, !isShadow);
		intPar[4] = new IntParameter("dx", "px", 12, -100, 100, !isShadow);
		intPar[5] = new IntParameter("dy", "px", 16, -100, 100, !isShadow);
		boolPar[0] = new BoolParameter("Shadow", true, !isShadow);

		intPar[7] = new IntParameter("Count", "", 2, 0, 8, !isOutlineTool);
		intPar[8] = new IntParameter("Outline Width", "", 15, 1, MAX_STROKE_WIDTH, !isOutlineTool);
		boolPar[3] = new BoolParameter("Outline Effect", !bubble, !isOutlineTool);
		boolPar[4] = new BoolParameter("Alternating Colors", false, !isOutlineTool);
		boolPar[11] = new BoolParameter("Round Corners", true, !isOutlineTool && !isOutline);
		// White, black, then six random colors: one entry for each possible outline.
		colorPalette = new ColorParameter[8];
		colorPalette[0] = new ColorParameter(Color.WHITE);
		colorPalette[1] = new ColorParameter(Color.BLACK);
		for (int i = 2; i < colorPalette.length; i++)
			colorPalette[i] = new ColorParameter(PMS.RandomColor(rand));

		hidePalette = !isOutlineTool;

		intPar[9] = new IntParameter("3D Size", "", 12, 1, 200, !isD3Effect);
		listPar[1] = new ListParameter("Direction", 4, new String[]{"Top Left", "Top", "Top Right", "Right", "Bottom Right", "Bottom", "Bottom Left", "Left"}, !isD3Effect);
		boolPar[5] = new BoolParameter("3D Effect", false, !isD3Effect);
		colorPar[3] = new ColorParameter("3D Color", 0xff5a2a00, !isD3Effect);

		boolPar[6] = new BoolParameter("Glow Effect", false, !isGlowEffect);
		intPar[10] = new IntParameter("Glow Size", "", 40, 1, 100, !isGlowEffect);
		colorPar[4] = new ColorParameter("Glow Color", 0xff00c0ff, !isGlowEffect);
	}

	protected boolean getFill()
	{
		return boolPar[2].value;
	}

	public int getAngle()
	{
		// Bubbles are never rotated, and setAngle ignores them as well.
		return bubble ? 0 : intPar[1].getValue();
	}

	public void setAngle(int angle)
	{
		if (!bubble)
			intPar[1].setValue(angle);
	}

	public void ratioParameters(int w, int h)
	{
		int size = (w + h) / 2;
		flipMinSize = Math.max(1, size * 40 / 1000);

		if (size != parameterScale)
		{
			// Pixel values rescale with the image: at parameterScale 500, a 1000×1000 image gives
			// f 2 and doubles them, skipping angle, opacity, count and slots 11 and 13.
			float f = (float) size / parameterScale;
			parameterScale = size;

			for (int i = 0; i < intPar.length; i++)
				if (i != 1 && i != 2 && i != 7 && i != 11 && i != 13 && intPar[i] != null)
					intPar[i].setValue((int) (intPar[i].getValue() * f));
		}
	}

	public boolean drawOutline()
	{
		return boolPar[1].value;
	}

	public void drawOutline(boolean value)
	{
		boolPar[1].value = value;
	}

	public boolean drawOutlines()
	{
		// Speech bubbles never get multi-outline, 3D or glow, whatever their flags hold.
		return boolPar[3].value && !isSpeechBubble();
	}

	public void drawOutlines(boolean value)
	{
		boolPar[3].value = value;
	}

	public boolean drawD3Effect()
	{
		return boolPar[5].value && !isSpeechBubble();
	}

	public void drawD3Effect(boolean value)
	{
		boolPar[5].value = value;
	}

	public boolean drawGlowEffect()
	{
		return boolPar[6].value && !isSpeechBubble();
	}

	public void drawGlowEffect(boolean value)
	{
		boolPar[6].value = value;
	}

	public boolean drawShadow()
	{
		return boolPar[0].value;
	}

	public void drawShadow(boolean value)
	{
		boolPar[0].value = value;
	}

	public Path getPath(float cx, float cy, float r, boolean isTemp)
	{
		// Defines no shape at this level and returns null.
		return null;
	}

	public void setPosition(PointF p)
	{
		pos = p;
	}
}
