/*
 * Builds the outline of the currently selected shape, centred on a given point and scaled by a
 * factor. Width and height come from parameters 0 and 12 of ShapeBase. Categories 4 and 5 are
 * parsed from clip-art path strings around the centre. Categories 0 to 3 map the shape index
 * through ShapeData's enum arrays and pass a top-left corner to ShapeProvider. If building fails
 * or yields null, an axis-aligned rectangle of the same size is returned instead. Category and
 * count queries are forwarded to shapeData.
 */
package daltevel.app.com.makeupeditor.filters.Shape;

import android.graphics.Bitmap;
import android.graphics.Path;

import daltevel.app.com.makeupeditor.filters.Filter;
import daltevel.app.com.makeupeditor.util.MyPath;

//--------------------------------------
public class Shape extends ShapeBase
//--------------------------------------
{
	//--------------------------------------------------
	public Shape(Filter.EffectType effectType, Bitmap image)
	//--------------------------------------------------
	{
		super(effectType, image);
	}

	//--------------------------------------
	@Override
	public Path getPath(float xc, float yc, float scaleValue, boolean centerRect)
	//--------------------------------------
	{
		// Sizes are in image pixels times the scale: a width of 300 at scale 0.5 gives 150, so
		// halfWidth is 75.
		float width = intPar[0].getValue() * scaleValue;
		float height = intPar[12].getValue() * scaleValue;
		float halfWidth = width / 2;
		float halfHeight = height / 2;
		Path path = null;

		try
		{
			int category = getCategory();
			int shapeType = getShapeType();

			// MyPath.ParsePath takes the centre point itself, unlike ShapeProvider below.
			if (category == 4)
				path = MyPath.ParsePath(shapeData.SHAPE_HEARTS.pathData[shapeType], xc, yc, width, height, flipX(), flipY(), false);
			else if (category == 5)
				path = MyPath.ParsePath(shapeData.SHAPE_VARIOUS.pathData[shapeType], xc, yc, width, height, flipX(), flipY(), false);
			else
			{
				// A category above 5 keeps this default and draws Circles1.
				ShapeType shape = ShapeType.Circles1;

				if (category == 0)
					shape = shapeData.SHAPE_BASIC[shapeType];
				else if (category == 1)
					shape = shapeData.SHAPE_ARROWS[shapeType];
				else if (category == 2)
					shape = shapeData.SHAPE_STARS[shapeType];
				else if (category == 3)
					shape = shapeData.SHAPE_CROSSES[shapeType];

				// ShapeProvider expects the top-left corner: with xc 200 and width 150, the left
				// edge is 125.
				path = ShapeProvider.GetPath(shape, xc - halfWidth, yc - halfHeight, width, height, flipX(), flipY());
			}
		}
		catch (Exception err)
		{
			// An out-of-range shape index throws here and ends in the rectangle fallback below.
			path = null;
		}

		if (path == null)
		{
			try
			{
				path = new Path();
				path.addRect(xc - halfWidth, yc - halfHeight, xc + halfWidth, yc + halfHeight, Path.Direction.CW);
			}
			catch (Exception err)
			{
			}
		}

		return path;
	}

	//--------------------------------------
	@Override
	public String[] getCategories()
		//--------------------------------------
	{
		// The order of these names fixes the category numbers tested in getPath.
		return shapeData.getCategories();
	}

	//--------------------------------------
	@Override
	public int getCount()
		//--------------------------------------
	{
		return shapeData.getCount();
	}

	//--------------------------------------
	@Override
	public int getShapeCount(int category)
		//--------------------------------------
	{
		return shapeData.getShapeCount(category);
	}
}
