/*
 * Shared setup for shape, clip-art and speech-bubble path effects, driven entirely by the effect
 * type. The constructor sets effectType first, because isShape, isClipArt and isSpeechBubble
 * decide from it which data source to load. That source has to exist before getCount,
 * getCategories and getShapeCount are called while the parameters are built. Here those three
 * return null or 0, and subclasses supply real values. The role flags (general, shadow, outline
 * and others) are also derived from the effect type.
 */
package daltevel.app.com.makeupeditor.filters.Shape;

import android.graphics.Bitmap;

import daltevel.app.com.makeupeditor.activity.Globals;
import daltevel.app.com.makeupeditor.filters.Filter;
import daltevel.app.com.makeupeditor.filters.Parameter.BoolParameter;
import daltevel.app.com.makeupeditor.filters.Parameter.IntParameter;
import daltevel.app.com.makeupeditor.filters.Parameter.ListParameter;
import daltevel.app.com.makeupeditor.util.MyImage;

//--------------------------------------
public class ShapeBase extends PathBase
//--------------------------------------
{
	protected ShapeData shapeData = null;
	/**
	 * Static, so every instance shares it; each constructor clears it and only clip-art effects
	 * reload it.
	 */
	protected static ClipArtData[] clipartData = null;

	//--------------------------------------------------
	public ShapeBase(Filter.EffectType effectType, Bitmap image)
	//--------------------------------------------------
	{
		super();

		clipartData = null;

		this.effectType = effectType;

		if (isShape())
			shapeData = new ShapeData();
		else if (isClipArt())
			clipartData = Globals.clipartData();

		int shape = 0;

		// For shapes, the default is index 11 in category 0, which is Star5_1 in SHAPE_BASIC.
		// Clip-art picks a random index from the count that subclasses report for category 0.
		if (isShape())
			shape = 11;
		else if (isClipArt())
			shape = rand.nextInt(getShapeCount(0));
		else if (isSpeechBubble())
		{
		}

		isGeneral = effectType == Filter.EffectType.Shape1 || effectType == Filter.EffectType.ClipArt1 || effectType == Filter.EffectType.SpeechBubble;
		isShadow = effectType == Filter.EffectType.ShapeShadow || effectType == Filter.EffectType.ClipArtShadow || effectType == Filter.EffectType.SpeechBubbleShadow;
		isOutline = effectType == Filter.EffectType.ShapeOutline || effectType == Filter.EffectType.ClipArtOutline || effectType == Filter.EffectType.SpeechBubbleOutline;
		isOutlineTool = effectType == Filter.EffectType.ShapeOutlineTool || effectType == Filter.EffectType.ClipArtOutlineTool;
		isD3Effect = effectType == Filter.EffectType.ShapeD3Effect || effectType == Filter.EffectType.ClipArtD3Effect;
		isGlowEffect = effectType == Filter.EffectType.ShapeGlowEffect || effectType == Filter.EffectType.ClipArtGlowEffect;
		isStyle = false;

		bubble = isSpeechBubble();

		// The default size is 400 for bubbles and 300 otherwise. With an image it becomes 40% of
		// the image width, so a 1000 px image gives 400.
		int d = bubble ? 400 : 300;

		if (image != null)
			d = (image.getWidth() * 4) / 10;

		int width = d;
		// Bubbles are 60% as tall as wide: 400 by 240.
		int height = bubble ? d * 6 / 10 : d;

		intPar[0] = new IntParameter("Width", "px", width, 1, MyImage.MaxSelectionSize(), true);
		intPar[12] = new IntParameter("Height", "px", height, 1, MyImage.MaxSelectionSize(), true);
		boolPar[12] = new BoolParameter("Flip Horizontal", false, true);
		boolPar[13] = new BoolParameter("Flip Vertical", false, true);

		// The upper bound is the largest category's size, so a value can exceed the current
		// category's count; RandomValues limits its picks to the selected category.
		intPar[11] = new IntParameter("Shape", "", shape, 0, getCount(), true);
		listPar[0] = new ListParameter("Category", 0, getCategories(), isGeneral ? false : true);

		categoryIndex = isGeneral ? 0 : -1;

		initBaseParams();

		// Runs after initBaseParams so that every parameter it randomizes already exists.
		if (isClipArt())
			RandomValues(false);
	}

	//--------------------------------------
	@Override
	public void RandomValues(boolean fast)
		//--------------------------------------
	{
		super.RandomValues(fast);

		// The category is chosen before the shape, so the shape range follows the new category:
		// Stars gives 0 to 20.
		if (!fast && isGeneral)
		{
			setRandomList(0);
			setRandomInt(11, 0, getShapeCount(getCategory()) - 1);
		}
	}

	//--------------------------------------
	@Override
	public int getShapeType()
		//--------------------------------------
	{
		return intPar[11].getValue();
	}

	//--------------------------------------
	@Override
	public void setShapeType(int shape)
		//--------------------------------------
	{
		intPar[11].setValue(shape);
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
		// Defaults for subclasses to override: no categories and zero counts.
		return null;
	}

	//--------------------------------------
	public int getCount()
		//--------------------------------------
	{
		return 0;
	}

	//--------------------------------------
	public int getShapeCount(int category)
		//--------------------------------------
	{
		return 0;
	}
}
