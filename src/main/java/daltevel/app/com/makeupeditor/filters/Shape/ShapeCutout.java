/*
 * Filter that cuts the whole image to a chosen shape. It builds the shape's path at the full image
 * size, using the same category switch as Shape. It then paints that path onto a new image filled
 * with the background colour, using a paint built from the source bitmap. Parameter layout: shape
 * index in int 0, transparency and flips in bools 0 to 2, background in colour 0, and category in
 * list 0, which defaults to 4 (Hearts). A failed path gives an unchanged copy, and a failure in
 * Apply gives null.
 */
package daltevel.app.com.makeupeditor.filters.Shape;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.Log;

import daltevel.app.com.makeupeditor.colorspace.PMS;
import daltevel.app.com.makeupeditor.filters.Filter;
import daltevel.app.com.makeupeditor.filters.Parameter.BackColorParameter;
import daltevel.app.com.makeupeditor.filters.Parameter.BoolParameter;
import daltevel.app.com.makeupeditor.filters.Parameter.IntParameter;
import daltevel.app.com.makeupeditor.filters.Parameter.ListParameter;
import daltevel.app.com.makeupeditor.filters.Parameter.TransparentParameter;
import daltevel.app.com.makeupeditor.util.MyImage;
import daltevel.app.com.makeupeditor.util.MyPaint;
import daltevel.app.com.makeupeditor.util.MyPath;

public class ShapeCutout extends Filter
{
	/**
	 * An instance field, but everything it reads from ShapeData is static.
	 */
	private ShapeData shapeData = new ShapeData();

	// --------------------------------------
	public ShapeCutout()
		// --------------------------------------
	{
		effectType = Filter.EffectType.ShapeCutout;

		intPar[0] = new IntParameter("Shape", "", 0, 0, getCount(), true);
		boolPar[0] = new TransparentParameter(true);
		boolPar[1] = new BoolParameter("Flip Horizontal", false);
		boolPar[2] = new BoolParameter("Flip Vertical", false);
		colorPar[0] = new BackColorParameter();
		// The default category is 4 (Hearts), so the default shape index 0 is the first heart.
		listPar[0] = new ListParameter("Category", 4, getCategories(), false);

		categoryIndex = 0;
	}

	private Path getPath(Bitmap image)
	{
		Path path = null;

		float width = image.getWidth();
		float height = image.getHeight();

		try
		{
			float halfWidth = width / 2;
			float halfHeight = height / 2;
			boolean flipX = boolPar[1].value;
			boolean flipY = boolPar[2].value;

			int category = getCategory();
			int shapeType = getShapeType();

			// The centre is the image centre: an 800x600 image gives (400, 300) and a shape
			// spanning the whole image.
			if (category == 4)
				path = MyPath.ParsePath(shapeData.SHAPE_HEARTS.pathData[shapeType], halfWidth, halfHeight, width, height, flipX, flipY, false);
			else if (category == 5)
				path = MyPath.ParsePath(shapeData.SHAPE_VARIOUS.pathData[shapeType], halfWidth, halfHeight, width, height, flipX, flipY, false);
			else
			{
				ShapeType shape = ShapeType.Circles1;

				if (category == 0)
					shape = shapeData.SHAPE_BASIC[shapeType];
				else if (category == 1)
					shape = shapeData.SHAPE_ARROWS[shapeType];
				else if (category == 2)
					shape = shapeData.SHAPE_STARS[shapeType];
				else if (category == 3)
					shape = shapeData.SHAPE_CROSSES[shapeType];

				// halfWidth - width/2 is always 0, so the shape's box starts at the top-left
				// corner and covers the image: 0,0 to 800,600.
				path = ShapeProvider.GetPath(shape, halfWidth - (width / 2), halfHeight - (height / 2), width, height, flipX, flipY);
			}
		}
		catch (Exception err)
		{
			// An out-of-range index or a bad category lands here; Apply then returns a plain copy.
			Log.e("Error:ShapeCutout:", err.toString());
			path = null;
		}

		return path;
	}

	// --------------------------------------
	@Override
	public Bitmap Apply(Bitmap src)
		// --------------------------------------
	{
		Bitmap destImage = null;

		try
		{
			if (src != null)
			{
				int width = src.getWidth();
				int height = src.getHeight();

				// The path is in source pixel coordinates, so the new image keeps the source size.
				Path path = getPath(src);

				if (path == null)
					destImage = MyImage.Clone(src);
				else
				{
					Paint paint = MyPaint.getTexturePaint(src);
					paint.setFilterBitmap(true);
					// The pixels outside the path take the colour parameter, or transparency when
					// boolPar[0] is set.
					Bitmap newImage = MyImage.NewImage(width, height, colorPar[0].getValue(), boolPar[0].value);
					Canvas canvas = new Canvas(newImage);
					// Only the area inside the path receives the source paint.
					canvas.drawPath(path, paint);
					destImage = newImage;
				}
			}
		}
		catch (Exception err)
		{
		}

		// Null when src is null or when an exception occurs during drawing.
		return destImage;
	}

	// --------------------------------------
	@Override
	public void RandomValues(boolean fast)
		// --------------------------------------
	{
		// Picks a random colour, then a category, then a shape within that category. Crosses, for
		// example, gives 0 to 17.
		colorPar[0].setValue(PMS.RandomColor(rand));
		setRandomList(0);
		setRandomInt(0, 0, getShapeCount(getCategory()) - 1);
	}

	//--------------------------------------
	@Override
	public int getShapeType()
		//--------------------------------------
	{
		// The index is into the array of the current category, not a global index.
		return intPar[0].getValue();
	}

	//--------------------------------------
	@Override
	public void setShapeType(int shape)
		//--------------------------------------
	{
		intPar[0].setValue(shape);
	}

	//--------------------------------------
	@Override
	public int getCategory()
		//--------------------------------------
	{
		return listPar[0].getValue();
	}

	//--------------------------------------
	@Override
	public void setCategory(int category)
		//--------------------------------------
	{
		listPar[0].setValue(category);
	}

	//--------------------------------------
	public String[] getCategories()
		//--------------------------------------
	{
		// The order of these names fixes the category numbers used in getPath.
		return shapeData.getCategories();
	}

	//--------------------------------------
	public int getCount()
		//--------------------------------------
	{
		// The largest category's size, used as the upper bound of the Shape parameter.
		return shapeData.getCount();
	}

	//--------------------------------------
	public int getShapeCount(int category)
		//--------------------------------------
	{
		return shapeData.getShapeCount(category);
	}
}
