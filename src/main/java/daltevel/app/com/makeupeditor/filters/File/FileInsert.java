package daltevel.app.com.makeupeditor.filters.File;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;

import daltevel.app.com.makeupeditor.filters.Filter;
import daltevel.app.com.makeupeditor.filters.Parameter.AngleParameter;
import daltevel.app.com.makeupeditor.filters.Parameter.BoolParameter;
import daltevel.app.com.makeupeditor.filters.Parameter.IntParameter;
import daltevel.app.com.makeupeditor.filters.Parameter.OpacityParameter;
import daltevel.app.com.makeupeditor.filters.Parameter.OpacityParameter2;
import daltevel.app.com.makeupeditor.util.MyImage;

/**
 * Overlay picture, from a file or a sticker, drawn over the image; orgImg is the committed state
 * that revert restores, curImg is what is drawn.
 */
public class FileInsert extends Filter 
{
	private Paint paint = new Paint();				// paint for displaying bitmap
	private Bitmap orgImg = null,					// original image
				   curImg = null;					// current image

	public PointF  curImgSize = null,				// size of current image
				   curImgOrgSize = null;			// original size of current image
	public RectF   displayRect = null;				// display rectangle (absolute position)
	public int	   stickerId = -1;					// sticker id (-1 = no sticker)
	public boolean canCommit = false;				// true if image can be commited
	public boolean hasCommited = false;				// true if image is commited

	protected PointF pos = new PointF(0, 0);		// center position of image
	private boolean	canFlipX = true, 				// true if image can flip horizontally (width >= flipMinSize)
					canFlipY = true; 				// true if image can flip vertically (height >= flipMinSize)
	private int		flipMinSize = 40;				// scaled to screen size


	public FileInsert(Filter.EffectType _effectType)
	{
		effectType = _effectType;
		// Stickers use a different opacity parameter from inserted files.
		if (effectType == Filter.EffectType.Sticker)
			intPar[0] = new OpacityParameter2();
		else
			intPar[0] = new OpacityParameter();
		intPar[1] = new AngleParameter();
		intPar[2] = new IntParameter("Width", "px", 200, 1, MyImage.MaxSelectionSize(), true);
		intPar[3] = new IntParameter("Height", "px", 200, 1, MyImage.MaxSelectionSize(), true);
		boolPar[0] = new BoolParameter("Flip Horizontal", false);
		boolPar[1] = new BoolParameter("Flip Vertical", false);

		paint.setFilterBitmap(true);
		paint.setAntiAlias(true);

		tip = "Search the Internet for more pictures (preferably in PNG format with transparent background). " +
				"Save the pictures to the Download folder of your device. " +
				"Go to the File menu and choose Insert. " +
				"Navigate to the Download folder and open a picture. " +
				"You can scale and rotate your picture and move it into position. " +
				"Navigate through the effect menus and apply any effect to your picture.";
	}


	@Override
	public Bitmap Apply(Bitmap _img)
	{
		Bitmap bmp;
		try
		{
			bmp = MyImage.Clone(_img);
			Canvas canvas = new Canvas(bmp);
			// The overlay is drawn onto a clone, so _img itself is left unchanged; any failure
			// returns null.
			draw(canvas, true);
		}
		catch (Exception e) { bmp = null; }
		return bmp;
	}


	public void commit()
	{
		// Commit bitmap to original image
		MyImage.DisposeBitmap(orgImg);
		// A clone, so orgImg and curImg are separate bitmaps and disposing one leaves the other.
		orgImg = MyImage.Clone(curImg);
		canCommit = false;
		hasCommited = true;
	}


	public void dispose()
	{	// dispose memory
		orgImg = MyImage.DisposeBitmap(orgImg);
		curImg = MyImage.DisposeBitmap(curImg);
	}


	public void draw(Canvas _canvas, boolean absolute)
	{	// draw bitmap overlay on canvas
		try
		{
			if (curImg != null)
			{
				// Draw image on canvas
				int opacity = intPar[0].getValue();
				// Percent to alpha with integer division, e.g. 50 gives 255 * 50 / 100 = 127; 100
				// maps straight to 255.
				if (opacity == 100)
					paint.setAlpha(255);
				else
					paint.setAlpha(255 * opacity / 100);
				Rect src = new Rect(0, 0, curImg.getWidth(), curImg.getHeight());
				Rect dst;
				// absolute: centered on pos with curImgSize, in image pixels; otherwise
				// displayRect, the on-screen rectangle.
				if (absolute)
					dst = new Rect((int)(pos.x - curImgSize.x / 2f),
								   (int)(pos.y - curImgSize.y / 2f),
								   (int)(pos.x + curImgSize.x / 2f),
								   (int)(pos.y + curImgSize.y / 2f));
				else
					dst = new Rect((int)displayRect.left, (int)displayRect.top, (int)displayRect.right, (int)displayRect.bottom);

				// Draw with rotation
				int angle = getAngle();
				_canvas.save();
				if (flipX() || flipY())
				{	// flip x/y
					// A scale of -1 mirrors about the origin, so dst is mirrored too, e.g. left
					// 10, width 100 becomes left -110, right -10.
					_canvas.scale(flipX() ? -1 : 1, flipY() ? -1 : 1);
					Rect dstNew = new Rect(dst);
					if (flipX())
					{
						dst.left = -dstNew.left - dstNew.width();
						dst.right = -dstNew.left;
						// Mirroring reverses the turn direction, so the angle is negated; flipping
						// both axes negates it twice and keeps it.
						angle = -angle;
					}
					if (flipY())
					{
						dst.top = -dstNew.top - dstNew.height();
						dst.bottom = -dstNew.top;
						angle = -angle;
					}
				}
				// 0 and 360 both mean no rotation.
				if (angle != 0 && angle != 360)
					_canvas.rotate(angle, dst.centerX(), dst.centerY());
				_canvas.drawBitmap(curImg, src, dst, paint);
				// Undoes the flip and rotation so later drawing on the canvas is not affected.
				_canvas.restore();
			}
		}
		catch (Exception ignored) { }
	}


	protected boolean flipX()
	{
		return boolPar[0].value;
	}


	protected boolean flipY()
	{
		return boolPar[1].value;
	}


	public int getAngle()
	{	// return rotation angle 0..360 degrees
		return intPar[1].getValue();
	}


	public Bitmap getCurImg()
	{	// return current bitmap
		return curImg;
	}


	public Bitmap getOrgImg()
	{	// return original bitmap
		return orgImg;
	}


	public int getSize()
	{	// return width in pixels
		return (int)curImgSize.x;
	}


	public void revert()
	{	// revert to original
		Bitmap bmp = curImg;
		// setCurImg runs while curImg is still the old bitmap, so the size is rescaled from it;
		// only then is the old bitmap disposed.
		setCurImg(MyImage.Clone(orgImg));
		MyImage.DisposeBitmap(bmp);
		canCommit = false;
		hasCommited = false;
	}


	@Override
	public void scaleParameters(int w, int h)
	{
		// 4% of the mean side, e.g. 1000 x 800 gives 900 * 40 / 1000 = 36; never below 1.
		flipMinSize = Math.max(1, (w + h) / 2 * 40 / 1000);
	}


	public void setAngle(int angle)
	{	// set rotation angle (0..360 degrees)
		intPar[1].setValue(angle);
	}


	public void setBitmapRect(Bitmap _parent)
	{
		if (_parent != null && curImg != null)
		{
			// Set current bitmap rect
			int scale = effectType == Filter.EffectType.Sticker ? 50 : 80;	// stickers have default scale 50%
			// Starting size fits the image into 80% of the parent (50% for stickers).
			Rect r = MyImage.CreateThumbnail(curImg, 0, 0, _parent.getWidth() * scale / 100, scale * _parent.getHeight() / 100, false);
			curImgSize = new PointF(r.width(), r.height());
			// Starting size is kept as the aspect reference for setSize.
			curImgOrgSize = new PointF(curImgSize.x, curImgSize.y);
		}
	}


	public void setCurImg(Bitmap cur)
	{	// the size keeps its scale: each side changes as that side of the image does
		if (curImg != null && cur != null && curImgSize != null)
		{
			// E.g. old width 200, new width 100 gives sx = 0.5, halving the drawn width.
			float sx = (float)cur.getWidth() / curImg.getWidth(), sy = (float)cur.getHeight() / curImg.getHeight();
			curImgSize = new PointF(curImgSize.x * sx, curImgSize.y * sy);
			curImgOrgSize = new PointF(curImgOrgSize.x * sx, curImgOrgSize.y * sy);
		}
		curImg = cur;
	}


	public void setDisplayRect(float x, float y, float scaleFactor)
	{	// set display rect
		float sx = curImgSize.x * scaleFactor, sy = curImgSize.y * scaleFactor;
		displayRect = new RectF(x - sx / 2, y - sy / 2, x + sx / 2, y + sy / 2);
	}


	public void setOrgImg(Bitmap org)
	{
		orgImg = org;
	}


	public void setPosition(PointF _pos)
	{
		pos = _pos;
	}


	public void setSize(double dx, double dy)
	{	// set width and height in pixels
		curImgSize = new PointF((float)Math.max(1, curImgSize.x * dx),
								(float)Math.max(1, curImgSize.y * dy));

		// Same ratio: scale image size so it has the same ratio as the original bitmap
		float ratioCur = curImgSize.x / curImgSize.y,
			  ratioOrg = curImgOrgSize.x / curImgOrgSize.y;
		// Within 0.1 of the original ratio it snaps to it, height taken from width.
		if (ratioCur >= ratioOrg - 0.1f && ratioCur <= ratioOrg + 0.1f)
			curImgSize.y = Math.max(1, curImgSize.x * curImgOrgSize.y / curImgOrgSize.x);

		// Set flipX and FlipY
		if (canFlipX && curImgSize.x < flipMinSize)
		{   // toggle flipX when width shrinks below flipMinSize
			boolPar[0].value = !boolPar[0].value;
			canFlipX = false;
		}
		else if (curImgSize.x >= flipMinSize)
			canFlipX = true;
		if (canFlipY && curImgSize.y < flipMinSize)
		{	// toggle flipY when height shrinks below flipMinSize
			boolPar[1].value = !boolPar[1].value;
			canFlipY = false;
		}
		else if (curImgSize.y >= flipMinSize)
			canFlipY = true;
	}


	public void setSize(int width)
	{	// set width in pixels, height keeps the current ratio
		float oldWidth = curImgSize.x;
		curImgSize.x = Math.max(1, width);
		// E.g. 200 x 100 set to width 300 gives height 150; sizes stay at least 1, so oldWidth is
		// never 0.
		curImgSize.y = Math.max(1, width * curImgSize.y / oldWidth);
	}
}
