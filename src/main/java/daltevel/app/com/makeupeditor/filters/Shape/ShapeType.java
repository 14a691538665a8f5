/*
 * Names every shape type as an enum constant, grouped by the comments into basic shapes, arrows,
 * stars, crosses, curves and spirals, blocks, and patterns. Each constant's ordinal is its
 * position in this list, counting from 0 at Rectangle, so code that stores or compares ordinals
 * depends on this exact order.
 */
package daltevel.app.com.makeupeditor.filters.Shape;

//--------------------------------------
// All shapes ShapeProvider can produce. Only the names matter:
// ShapeProvider maps them to its cases by ordinal at runtime.
//--------------------------------------
public enum ShapeType
{
	// basic
	Rectangle, RoundedRectangle1, RoundedRectangle2, RoundedRectangle3, RoundedRectangle4, RoundedRectangle5, Capsule,
	/**
	 * Ellipse is ordinal 7, coming after Rectangle, the five rounded rectangles and Capsule.
	 * Inserting, removing or reordering any constant shifts the ordinal of every constant after
	 * it.
	 */
	Ellipse, Pacman, TriangleTop, TriangleBottom, TriangleLeft, TriangleRight,
	RightTriangleTop, RightTriangleBottom, RightTriangleLeft, RightTriangleRight,
	Rhombus, Kite, Pentagon, Hexagon, Octagon, Heart, Lightning, SandGlass, XFactor, Dart,
	Banner1, Banner2, Crown1, Crown2, Bin, Lasso, Text,

	// arrows
	ArrowLeft, ArrowRight, ArrowUp, ArrowDown, ArrowRightLeft, ArrowUpDown, ArrowQuad,
	ArrowNotched, ArrowPentagon, ArrowChevron,

	// stars
	Star3_1, Star3_2, Star4_1, Star4_2, Star5_1, Star5_2, Star6, Star6_Alternating, Star7_1, Star7_2,
	Star8, Star8_Alternating, Star16_1, Star16_2, Star16_Alternating, Star24_1, Star24_2, Star24_Alternating,
	Star32_1, Star32_2, Star32_Alternating,

	// crosses
	Cross1, Cross2, Cross3, Cross4, Cross5, Cross6, Cross7, Cross8,
	BlockCross6_1, BlockCross6_2, BlockCross8_1, BlockCross8_2, BlockCross16_1, BlockCross16_2,
	BlockCross24_1, BlockCross24_2, BlockCross32_1, BlockCross32_2,

	// curves and spirals
	Bezier1, Bezier2, Bezier3, Bezier4, Bezier5, Bezier6, Bezier7, Bezier8,
	Spiral1, Spiral2, Spiral3, Spiral4,

	// blocks
	Block1, Block2, Block3, Block4, Block5, Block6, Block7, Block8, Block9, Block10,

	// patterns
	Stripes1, Stripes2, Squares1, Squares2, Squares3, InsideSquares, JamesBond,
	Circles1, Circles2, Circles3, InsideCircles1, InsideCircles2, AcentricCircles,
	Rays1, Rays2, Rays3, Rays4, Pie1, Pie2
}
