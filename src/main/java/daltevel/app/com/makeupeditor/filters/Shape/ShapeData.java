/*
 * Catalogue behind the shape filters, with six categories. Four are arrays of ShapeType values,
 * and two are clip-art path sets loaded once, when the class initializes, from Hearts and
 * VariousShapes. Category numbers follow the order of getCategories: 0 Basic, 1 Arrows, 2 Stars, 3
 * Crosses, 4 Hearts, 5 Various. Shape, ShapeCutout and getShapeCount all branch on those same
 * numbers. getCount gives the size of the largest category, which callers use as the upper bound
 * for a shape index.
 */
package daltevel.app.com.makeupeditor.filters.Shape;

import daltevel.app.com.makeupeditor.clipartcollection.Hearts;
import daltevel.app.com.makeupeditor.clipartcollection.VariousShapes;

//--------------------------------------
public class ShapeData
//--------------------------------------
{
	//--------------------------------------
	public static final ShapeType[] SHAPE_BASIC = {
			ShapeType.Circles1, ShapeType.Rectangle, ShapeType.TriangleBottom, ShapeType.RightTriangleBottom, ShapeType.Rhombus,
			ShapeType.Pentagon, ShapeType.Hexagon, ShapeType.Octagon, ShapeType.ArrowRight, ShapeType.Cross1,
			ShapeType.BlockCross6_1, ShapeType.Star5_1, ShapeType.Star6, ShapeType.Heart, ShapeType.Kite,
			ShapeType.Lightning, ShapeType.SandGlass, ShapeType.Banner2, ShapeType.XFactor };

	//--------------------------------------
	public static final ShapeType[] SHAPE_ARROWS = {
			ShapeType.ArrowLeft, ShapeType.ArrowRight, ShapeType.ArrowUp, ShapeType.ArrowDown, ShapeType.ArrowRightLeft,
			ShapeType.ArrowUpDown, ShapeType.ArrowQuad, ShapeType.ArrowNotched, ShapeType.ArrowPentagon, ShapeType.ArrowChevron,
			ShapeType.Dart };

	//--------------------------------------
	public static final ShapeType[] SHAPE_STARS = {
			ShapeType.Star3_1, ShapeType.Star3_2, ShapeType.Star4_1, ShapeType.Star4_2, ShapeType.Star5_1, ShapeType.Star5_2,
			ShapeType.Star6, ShapeType.Star6_Alternating, ShapeType.Star7_1, ShapeType.Star7_2, ShapeType.Star8, ShapeType.Star8_Alternating,
			ShapeType.Star16_1, ShapeType.Star16_2, ShapeType.Star16_Alternating, ShapeType.Star24_1, ShapeType.Star24_2, ShapeType.Star24_Alternating,
			ShapeType.Star32_1, ShapeType.Star32_2, ShapeType.Star32_Alternating };

	//--------------------------------------
	public static final ShapeType[] SHAPE_CROSSES = {
			ShapeType.Cross1, ShapeType.Cross2, ShapeType.Cross3, ShapeType.Cross4, ShapeType.Cross5,
			ShapeType.Cross6, ShapeType.Cross7, ShapeType.Cross8, ShapeType.BlockCross6_1, ShapeType.BlockCross6_2,
			ShapeType.BlockCross8_1, ShapeType.BlockCross8_2, ShapeType.BlockCross16_1, ShapeType.BlockCross16_2, ShapeType.BlockCross24_1,
			ShapeType.BlockCross24_2, ShapeType.BlockCross32_1, ShapeType.BlockCross32_2 };

	//--------------------------------------
	public static final ClipArtData SHAPE_HEARTS = Hearts.Data();

	//--------------------------------------
	public static final ClipArtData SHAPE_VARIOUS = VariousShapes.Data();

	//--------------------------------------
	public String[] getCategories()
		//--------------------------------------
	{
		// A new array is returned each call; reordering it would change which category each number
		// selects.
		return new String[] {
				"Basic", "Arrows", "Stars", "Crosses", "Hearts", "Various"
													};
	}

	//--------------------------------------
	public int getCount()
		//--------------------------------------
	{
		// The result is max(21, hearts count, various count), since Stars is the largest of the
		// four arrays.
		int count = 0;
		if (SHAPE_BASIC.length > count)
			count = SHAPE_BASIC.length;
		if (SHAPE_ARROWS.length > count)
			count = SHAPE_ARROWS.length;
		if (SHAPE_STARS.length > count)
			count = SHAPE_STARS.length;
		if (SHAPE_CROSSES.length > count)
			count = SHAPE_CROSSES.length;
		if (SHAPE_HEARTS.count > count)
			count = SHAPE_HEARTS.count;
		if (SHAPE_VARIOUS.count > count)
			count = SHAPE_VARIOUS.count;

		return count;
	}

	//--------------------------------------
	public int getShapeCount(int category)
		//--------------------------------------
	{
		// Any category outside 0 to 5 gives 0, so random picks that use count - 1 get an upper
		// bound of -1.
		if (category == 0)
			return SHAPE_BASIC.length;
		else if (category == 1)
			return SHAPE_ARROWS.length;
		else if (category == 2)
			return SHAPE_STARS.length;
		else if (category == 3)
			return SHAPE_CROSSES.length;
		else if (category == 4)
			return SHAPE_HEARTS.count;
		else if (category == 5)
			return SHAPE_VARIOUS.count;
		else
			return 0;
	}
}
