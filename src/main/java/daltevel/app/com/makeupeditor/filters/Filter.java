/*
 * Turns an EffectType into a display label and, through a factory, into a concrete Filter
 * subclass, then runs that filter over a bitmap. Apply(Bitmap) copies the bitmap into a row-major
 * ARGB int array, hands it to the per-pixel hook Apply(int[], int, int), and builds a new bitmap
 * from whatever the hook returns. Each instance holds fixed-size slots of int, boolean, color,
 * list and string parameters, plus an optional color palette. getParameters writes these as one
 * comma-separated string and setParameters reads them back by position. Many constructors called
 * by the factory read the shared Globals.srcImg, so it must hold the current source image before a
 * filter is built. A fixed brush list gives the indices that the brush helpers use to name, build
 * and apply nested filters.
 */
package daltevel.app.com.makeupeditor.filters;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.Log;

import java.util.Random;

import daltevel.app.com.makeupeditor.activity.Globals;
import daltevel.app.com.makeupeditor.activity.MainActivity;
import daltevel.app.com.makeupeditor.colorspace.PMS;
import daltevel.app.com.makeupeditor.filters.Adjust.AddNoise;
import daltevel.app.com.makeupeditor.filters.Adjust.AndroidGammaCorrection;
import daltevel.app.com.makeupeditor.filters.Adjust.BrightnessContrast;
import daltevel.app.com.makeupeditor.filters.Adjust.CyanMagentaYellowKey;
import daltevel.app.com.makeupeditor.filters.Adjust.HSLCorrection;
import daltevel.app.com.makeupeditor.filters.Adjust.Opacity;
import daltevel.app.com.makeupeditor.filters.Adjust.RedGreenBlue;
import daltevel.app.com.makeupeditor.filters.Adjust.Sharpen;
import daltevel.app.com.makeupeditor.filters.Adjust.UnsharpMask;
import daltevel.app.com.makeupeditor.filters.AndyWarhol.BrooklynBridge1;
import daltevel.app.com.makeupeditor.filters.AndyWarhol.BrooklynBridge2;
import daltevel.app.com.makeupeditor.filters.AndyWarhol.BrooklynBridge3;
import daltevel.app.com.makeupeditor.filters.AndyWarhol.Che;
import daltevel.app.com.makeupeditor.filters.AndyWarhol.CocaCola;
import daltevel.app.com.makeupeditor.filters.AndyWarhol.DollarSign;
import daltevel.app.com.makeupeditor.filters.AndyWarhol.Guns;
import daltevel.app.com.makeupeditor.filters.AndyWarhol.Mao;
import daltevel.app.com.makeupeditor.filters.AndyWarhol.Marilyn;
import daltevel.app.com.makeupeditor.filters.AndyWarhol.Mercedes;
import daltevel.app.com.makeupeditor.filters.AndyWarhol.Sachiko;
import daltevel.app.com.makeupeditor.filters.AndyWarhol.SelfPortrait2;
import daltevel.app.com.makeupeditor.filters.AndyWarhol.SpeedSkater1;
import daltevel.app.com.makeupeditor.filters.AndyWarhol.TenMarilyns;
import daltevel.app.com.makeupeditor.filters.Artistic.Holga;
import daltevel.app.com.makeupeditor.filters.Artistic.HolgaLeft;
import daltevel.app.com.makeupeditor.filters.Artistic.Mondriaan;
import daltevel.app.com.makeupeditor.filters.Artistic.MondriaanMosaic;
import daltevel.app.com.makeupeditor.filters.Artistic.OilPainting;
import daltevel.app.com.makeupeditor.filters.Artistic.Psychedelic;
import daltevel.app.com.makeupeditor.filters.Artistic.StainedGlass;
import daltevel.app.com.makeupeditor.filters.Artistic.UrbanInk;
import daltevel.app.com.makeupeditor.filters.Artistic.Vignette;
import daltevel.app.com.makeupeditor.filters.Blur.EdgePreservingBlur;
import daltevel.app.com.makeupeditor.filters.Blur.GaussianBlur;
import daltevel.app.com.makeupeditor.filters.Blur.MotionBlur;
import daltevel.app.com.makeupeditor.filters.Blur.SpinBlur;
import daltevel.app.com.makeupeditor.filters.Blur.ZoomBlur;
import daltevel.app.com.makeupeditor.filters.CollageMaker.Collage;
import daltevel.app.com.makeupeditor.filters.Color.Colorize;
import daltevel.app.com.makeupeditor.filters.Color.Grayscale;
import daltevel.app.com.makeupeditor.filters.Color.Invert;
import daltevel.app.com.makeupeditor.filters.Color.InvertLuminance;
import daltevel.app.com.makeupeditor.filters.Color.Posterize;
import daltevel.app.com.makeupeditor.filters.Color.RotateColors;
import daltevel.app.com.makeupeditor.filters.Color.Sepia;
import daltevel.app.com.makeupeditor.filters.Color.Solarize;
import daltevel.app.com.makeupeditor.filters.Color.Threshold;
import daltevel.app.com.makeupeditor.filters.D3Effects.BevelEdges;
import daltevel.app.com.makeupeditor.filters.D3Effects.Cone;
import daltevel.app.com.makeupeditor.filters.D3Effects.Cube;
import daltevel.app.com.makeupeditor.filters.D3Effects.Minecraft;
import daltevel.app.com.makeupeditor.filters.D3Effects.Sphere;
import daltevel.app.com.makeupeditor.filters.Design.Checkerboard;
import daltevel.app.com.makeupeditor.filters.Design.Circles;
import daltevel.app.com.makeupeditor.filters.Design.ColoredCircles;
import daltevel.app.com.makeupeditor.filters.Design.Dots;
import daltevel.app.com.makeupeditor.filters.Design.Fifties;
import daltevel.app.com.makeupeditor.filters.Design.Honeycomb;
import daltevel.app.com.makeupeditor.filters.Design.OpArt;
import daltevel.app.com.makeupeditor.filters.Design.RandomSizedDots;
import daltevel.app.com.makeupeditor.filters.Design.Rays;
import daltevel.app.com.makeupeditor.filters.Design.Stripes;
import daltevel.app.com.makeupeditor.filters.Design.TechnoDots;
import daltevel.app.com.makeupeditor.filters.Distort.Curls;
import daltevel.app.com.makeupeditor.filters.Distort.Glass;
import daltevel.app.com.makeupeditor.filters.Distort.InsideOut;
import daltevel.app.com.makeupeditor.filters.Distort.PolarInversion;
import daltevel.app.com.makeupeditor.filters.Distort.Ripple;
import daltevel.app.com.makeupeditor.filters.Distort.Swirl;
import daltevel.app.com.makeupeditor.filters.Distort.TimeWarp;
import daltevel.app.com.makeupeditor.filters.Distort.Twist;
import daltevel.app.com.makeupeditor.filters.File.FileInsert;
import daltevel.app.com.makeupeditor.filters.File.FileNew;
import daltevel.app.com.makeupeditor.filters.Image.CanvasSize;
import daltevel.app.com.makeupeditor.filters.Image.DropShadow;
import daltevel.app.com.makeupeditor.filters.Image.Multiply;
import daltevel.app.com.makeupeditor.filters.Image.OutsideFrame;
import daltevel.app.com.makeupeditor.filters.Image.Resize;
import daltevel.app.com.makeupeditor.filters.Image.RotateByAngle;
import daltevel.app.com.makeupeditor.filters.Image.RotateFlip;
import daltevel.app.com.makeupeditor.filters.Parameter.BoolParameter;
import daltevel.app.com.makeupeditor.filters.Parameter.ColorParameter;
import daltevel.app.com.makeupeditor.filters.Parameter.IntParameter;
import daltevel.app.com.makeupeditor.filters.Parameter.ListParameter;
import daltevel.app.com.makeupeditor.filters.Parameter.StringParameter;
import daltevel.app.com.makeupeditor.filters.Polaroid.BigPicture;
import daltevel.app.com.makeupeditor.filters.Polaroid.PolaroidDrosteEffect;
import daltevel.app.com.makeupeditor.filters.Polaroid.PolaroidPhoto;
import daltevel.app.com.makeupeditor.filters.Polaroid.PolaroidStack;
import daltevel.app.com.makeupeditor.filters.Polaroid.SinglePhotoCollage;
import daltevel.app.com.makeupeditor.filters.PopArt.CocaCola2;
import daltevel.app.com.makeupeditor.filters.PopArt.ColorizeMe;
import daltevel.app.com.makeupeditor.filters.PopArt.Martini;
import daltevel.app.com.makeupeditor.filters.PopArt.NeonGlow2;
import daltevel.app.com.makeupeditor.filters.PopArt.PopArtGirls;
import daltevel.app.com.makeupeditor.filters.PopArt.YesWeCan;
import daltevel.app.com.makeupeditor.filters.Reflection.Mirror;
import daltevel.app.com.makeupeditor.filters.Reflection.TileReflection;
import daltevel.app.com.makeupeditor.filters.Reflection.WaterReflection;
import daltevel.app.com.makeupeditor.filters.Reflection.WetFloorReflection;
import daltevel.app.com.makeupeditor.filters.Render.Clouds;
import daltevel.app.com.makeupeditor.filters.Render.Sand;
import daltevel.app.com.makeupeditor.filters.Render.Snow;
import daltevel.app.com.makeupeditor.filters.Render.Stars;
import daltevel.app.com.makeupeditor.filters.Render.WaterDrop;
import daltevel.app.com.makeupeditor.filters.Render.WaterDrops;
import daltevel.app.com.makeupeditor.filters.Shape.ClipArt;
import daltevel.app.com.makeupeditor.filters.Shape.ClipArt2;
import daltevel.app.com.makeupeditor.filters.Shape.Shape;
import daltevel.app.com.makeupeditor.filters.Shape.ShapeCutout;
import daltevel.app.com.makeupeditor.filters.Shape.SpeechBubble;
import daltevel.app.com.makeupeditor.filters.Shape.TextTool;
import daltevel.app.com.makeupeditor.filters.Stylize.Emboss;
import daltevel.app.com.makeupeditor.filters.Stylize.Extrude;
import daltevel.app.com.makeupeditor.filters.Stylize.FrostedGlass;
import daltevel.app.com.makeupeditor.filters.Stylize.Galatea;
import daltevel.app.com.makeupeditor.filters.Stylize.Pixelate;
import daltevel.app.com.makeupeditor.filters.Stylize.ReliefMap;
import daltevel.app.com.makeupeditor.filters.Stylize.Shatter;
import daltevel.app.com.makeupeditor.filters.Stylize.SlidingPuzzle;
import daltevel.app.com.makeupeditor.filters.Stylize.WovenPhoto;
import daltevel.app.com.makeupeditor.filters.Tools.Brush;
import daltevel.app.com.makeupeditor.filters.Tools.ConicalGradient;
import daltevel.app.com.makeupeditor.filters.Tools.Effectbrush;
import daltevel.app.com.makeupeditor.filters.Tools.Eraser;
import daltevel.app.com.makeupeditor.filters.Tools.FourColorGradient;
import daltevel.app.com.makeupeditor.filters.Tools.Gradient;
import daltevel.app.com.makeupeditor.filters.Tools.Grid;
import daltevel.app.com.makeupeditor.filters.Tools.ImageFill;
import daltevel.app.com.makeupeditor.filters.Tools.Line;
import daltevel.app.com.makeupeditor.filters.Tools.Pencil;
import daltevel.app.com.makeupeditor.filters.Tools.Polygon;
import daltevel.app.com.makeupeditor.filters.Tools.Polyline;
import daltevel.app.com.makeupeditor.filters.Tools.RoundCorner;
import daltevel.app.com.makeupeditor.util.MyImage;

/**
 * An instance is a configurable object. The factory builds it, its parameter slots are read or
 * changed through RandomValues, setParameters and the setters, and Apply or ApplyLeft runs it. The
 * static helpers need no instance: AndroidName and Name give labels, GetFilter builds filters, and
 * the IsBrush family groups types. None of the state below is synchronized, and one rand is shared
 * by every randomizing method of an instance.
 */
public abstract class Filter {
	/**
	 * These limits set the lengths of the slot arrays below, and so the fixed layout of the
	 * parameter string. It holds 2 header fields, then 20 int, 20 boolean, 10 color, 2 list and 1
	 * string field: 55 fields before any palette values. Changing a limit shifts every later
	 * field, so strings saved under the old limits would be read into the wrong slots by
	 * setParameters.
	 */
	public static final int MAX_INTPAR = 20;
	public static final int MAX_BOOLPAR = 20;
	public static final int MAX_COLORPAR = 10;
	public static final int MAX_LISTPAR = 2;
	public static final int MAX_STRINGPAR = 1;
	/**
	 * Default for parameterScale. getParameters writes the scale as its first field and
	 * setParameters reads it first, so a saved string carries it back. Nothing in this class
	 * computes with it, and scaleParameters does nothing in the base class.
	 */
	public static final int INITIAL_PARAMETER_SCALE = 1000;
	/**
	 * Written for a null slot and also for an empty string parameter. setParameters skips a field
	 * holding this token, so the target slot keeps its current value instead of being reset.
	 */
	public static final String PAR_NULL = "[<NULL>]";// marks an unset parameter in the parameter string
	/**
	 * String.split treats its argument as a regular expression, but a comma has no special meaning
	 * there, so splitting happens on literal commas. split also drops trailing empty strings, so
	 * the separator that getParameters appends after its last field adds no extra element.
	 */
	public static final String SEPARATOR = ",";
	/**
	 * Only string parameters need this escape. Int, color and list values are written as decimal
	 * numbers and booleans as true or false, and none of these contain a comma. The text a,b is
	 * stored as a[<COMMA>]b, and setParameters turns the token back into a comma.
	 */
	public static final String ESCAPE_SEPARATOR = "[<COMMA>]";// replaces the separator inside String parameters
	// ---------public---------
	public EffectType effectType = EffectType.None;
	/**
	 * Second header field of the parameter string. getParameters stores it and setParameters
	 * restores it, but nothing else in this class reads it.
	 */
	public int extraInfo = 0;
	public int parameterScale = INITIAL_PARAMETER_SCALE;
	/**
	 * Every slot starts null. RandomValues, hasParameters and the contrast and threshold helpers
	 * skip null slots, while getParameters writes PAR_NULL for them. A slot's index, not its
	 * presence, therefore fixes its place in the saved string.
	 */
	public IntParameter[] intPar = new IntParameter[MAX_INTPAR];
	public BoolParameter[] boolPar = new BoolParameter[MAX_BOOLPAR];
	public ColorParameter[] colorPar = new ColorParameter[MAX_COLORPAR];
	public ListParameter[] listPar = new ListParameter[MAX_LISTPAR];
	public StringParameter[] stringPar = new StringParameter[MAX_STRINGPAR];
	/**
	 * Null means this filter has no palette: getColorPalette returns null, getParameters appends
	 * nothing and setParameters reads nothing more. When a palette is set, its values follow the
	 * string slot, one per entry, so a string reads back correctly only into a filter whose
	 * palette has the same length. Entries are used without null checks in RandomValues,
	 * getColorPalette and setColorPalette.
	 */
	public ColorParameter[] colorPalette = null;
	/**
	 * Only RandomValues consults this flag, leaving the palette colors as they are when it is
	 * true. hasParameters, getParameters and setParameters treat a hidden palette like any other.
	 */
	public boolean hidePalette = false;
	public String tip = null;
	public int categoryIndex = -1;
	// ---------protected---------
	protected Random rand = new Random();
	/**
	 * The position of an entry in this list is its brush index throughout the class, and the list
	 * holds 85 entries, indices 0 to 84. brushNames labels the entries in this order, getBrushType
	 * and getBrushFilter read the entry at an index, and getEffectIndex searches for a type's
	 * index. Inserting, removing or reordering entries changes what every stored index refers to.
	 * Index 0, FourColorGradient, is also what getEffectIndex returns for a type not in the list.
	 */
	protected EffectType[] brushTypes = { 
		EffectType.FourColorGradient,
		EffectType.BrooklynBridge1,
		EffectType.BrooklynBridge2,
		EffectType.BrooklynBridge3,
		EffectType.Checkerboard,
		EffectType.Circles,
		EffectType.ClipArtBackground,
		EffectType.ClipArt2,
		EffectType.Clouds,
		EffectType.CocaCola2,
		EffectType.ColoredCircles,
		EffectType.Colorize,
		EffectType.ConicalGradient,
		EffectType.Curls,
		EffectType.Dots,
		EffectType.EdgePreservingBlur,
		EffectType.Emboss,
		EffectType.Extrude,
		EffectType.ImageFill,	
		EffectType.Fifties,
		EffectType.Fire,		
		EffectType.FrostedGlass,
		EffectType.GaussianBlur,
		EffectType.Glass,
		EffectType.Glow,
		EffectType.Gradient,
		EffectType.MCGradientColorize,
		EffectType.Grayscale,
		EffectType.Guns,
		EffectType.Holga1Right,
		EffectType.Holga1Left,
		EffectType.Holga2Right,
		EffectType.Holga2Left,
		EffectType.Honeycomb,
		EffectType.InsideOut,
		EffectType.Invert,
		EffectType.InvertLuminance,
		EffectType.Martini,
		EffectType.Mirror,
		EffectType.Mondriaan,
		EffectType.MondriaanMosaic,
		EffectType.MotionBlur,
		EffectType.MCGradient,
		EffectType.NeonGlow,
		EffectType.OilPainting,
		EffectType.OpArt,
		EffectType.Pixelate,		
		EffectType.PolarInversion,
		EffectType.PopArtGirls,
		EffectType.Posterize,
		EffectType.Psychedelic,
		EffectType.RadialGradient,
		EffectType.RandomSizedDots,
		EffectType.Rays,
		EffectType.ReliefMap,
		EffectType.RetroPopCircles1,
		EffectType.Ripple,
		EffectType.RotateColors,
		EffectType.Galatea,
		EffectType.Sachiko1,
		EffectType.Sachiko2,
		EffectType.Sand,
		EffectType.SandsOfTime,
		EffectType.Sepia,
		EffectType.Sharpen,
		EffectType.Shatter,
		EffectType.SlidingPuzzle,
		EffectType.Snow,
		EffectType.Solarize,
		EffectType.SpeedSkater1,
		EffectType.SpinBlur,
		EffectType.Stars,
		EffectType.Stripes,
		EffectType.Swirl,
		EffectType.TechnoDots,
		EffectType.Threshold,
		EffectType.TimeWarp,
		EffectType.Twist,
		EffectType.UrbanInk,
		EffectType.ValentineStripes,
		EffectType.Vignette,
		EffectType.WaterDrops,
		EffectType.WovenPhoto,
		EffectType.YesWeCan,
		EffectType.ZoomBlur,
		};

	// ---------public---------
	public static String AndroidName(EffectType effectType) {
		// A switch on an enum reads the constant's ordinal, so a null effectType throws
		// NullPointerException here, as it does in Name. A type without a case falls through to
		// the empty string after the switch. Labels are not unique: Text is returned for Text,
		// CmdPropertiesText, TextMain, ToolbarText and ViewToolbarText. A label therefore cannot
		// be mapped back to a single type.
		switch (effectType) {
// ---------Adjust---------
                case AddRemoveNoise: return "Add / Remove Noise";
                case Brightness: return "Brightness";
                case BrightnessContrast: return "Brightness / Contrast";
                case ColorBalance: return "Color Balance";
                // Name has no override for brush list entries such as Colorize, so the label
                // returned here is the one brushNames shows for them.
                case Colorize: return "Colorize";
                case ContrastCorrection: return "Contrast Correction";
                case Curves: return "Curves";
                case CyanMagentaYellowKey: return "CMYK";
                case GammaCorrection: return "Gamma Correction";
                // GaussianBlur is the one brush list entry that getBrushBitmap adjusts before
                // applying it: its first int parameter is set from the bitmap's size.
                case GaussianBlur: return "Gaussian Blur";
                case HSLFiltering: return "HSL Filtering";
                case HSLLinear: return "HSL Linear";
                case HSLCorrection: return "Hue / Saturation / Luminance";
                case Levels: return "Levels";
                case Mean: return "Mean";
                case RedGreenBlue: return "RGBA";
                case Sharpen: return "Sharpen";
                case TransparencyFromColor: return "Transparency from Color";
                case UnsharpMask: return "Unsharp Mask";
// ---------Andy Warhol---------
                case Coupe: return "300 SL Coupe, 1954";
                case SelfPortrait1: return "Andy Warhol Self Portrait";
                case BasicEffect: return "Basic Andy Warhol Effect";
                case BrooklynBridge1: return "Brooklyn Bridge, 1983 (1)";
                case BrooklynBridge2: return "Brooklyn Bridge, 1983 (2)";
                case BrooklynBridge3: return "Brooklyn Bridge, 1983 (3)";
                case Che: return "Che";
                case CocaCola: return "Coca Cola";
                case DollarSign: return "Dollar Sign, 1982";
                case Guns: return "Guns, 1981-82";
                case KarenKain: return "Karen Kain, 1980";
                case Mao: return "Mao, 1972";
                case Marilyn: return "Marilyn";
                case Mercedes: return "Mercedes Type 400, 1925";
                case MildredScheel: return "Mildred Scheel, 1980";
                case Sachiko1: return "Sachiko, 1977 (1)";
                case Sachiko2: return "Sachiko, 1977 (2)";
                case SelfPortrait2: return "Self Portrait, 1966";
                case SpeedSkater1: return "Speed Skater, 1983 (1)";
                case SpeedSkater2: return "Speed Skater, 1983 (2)";
                case SpeedSkater3: return "Speed Skater, 1983 (3)";
                case TenMarilyns: return "Ten Marilyns";
                case WillyBrandt: return "Willy Brandt, 1976";
// ---------Animation---------
                case AnimationWizard: return "Animation Wizard";
                case AnimationConvertToImage: return "Convert Animation to Image";
                case AnimationConvertImageToAnimation: return "Convert Image to Animation";
                case AnimationDeleteFrame: return "Delete Frame";
                case AnimationDuplicateFrame: return "Duplicate Frame";
                case AnimationExport: return "Export";
                case AnimationLayerFrameProperties: return "Modify Frame Properties";
                case AnimationMoveFrameLeft: return "Move Frame Left";
                case AnimationMoveFrameRight: return "Move Frame Right";
                case AnimationNew: return "New animation";
                case AnimationOpenTemplate: return "Open Template";
                case AnimationPreviewInBrowser: return "Preview in Browser";
                case AnimationReverseFrames: return "Reverse Frames";
                case AnimationThumbnailSize: return "Thumbnail Size";
                case AnimationTween: return "Tween";
// ---------Edit---------
                case EditCopy: return "Copy";
                case EditCut: return "Cut";
                case EditInsertImage: return "Insert Image From File";
                case EditPaste: return "Paste";
                case EditPasteAsNewImage: return "Paste as New Image";
                case EditPasteFromClipboard: return "Paste from Clipboard";
                case EditPasteFromClipboardAsNewImage: return "Paste from Clipboard as New Image";
                case EditRedo: return "Redo";
                case EditRedoAll: return "Redo All";
                case EditReload: return "Reload Image";
                case EditReset: return "Reset";
                case EditUndo: return "Undo";
                case EditUndoAll: return "Undo All";
// ---------Effects---------
                case D3Effects: return "3D Effects";
                case BatchWarhol: return "Andy Warhol Batch Conversion";
                case EffectsArtistic: return "Artistic";
                case EffectsBlur: return "Blur";
                case EffectsCollage: return "Collage";
                case EffectsColors: return "Colors";
                case EffectsDesign: return "Design";
                case EffectsDistort: return "Distort";
                case EffectsEdge: return "Edge";
                case EffectBrowser: return "Effect Browser";
                case EffectsFlags: return "Flags";
                case EffectsFrame: return "Frame";
                case EffectsGames: return "Games";
                case EffectsKaleidoscope: return "Kaleidoscope";
                case EffectsMaze: return "Maze";
                case EffectsMosaic: return "Mosaic";
                case EffectsPainting: return "Painting";
                case EffectsPolaroid: return "Polaroid Madness";
                case EffectsReflection: return "Reflection";
                case EffectsRender: return "Render";
                case RepeatLastAction: return "Repeat Last Action";
                case EffectsSpecial: return "Special Effects";
                case EffectsStylize: return "Stylize";
                case EffectsTessellation: return "Tessellation";
                case EffectsTexture: return "Texture";
                case EffectsTwoColors: return "Two Colors";
                case EffectsTypographic: return "Typographic Effects";
                case UltimateFractal: return "Ultimate Fractal";
// ---------File---------
                case FileClearList: return "Clear List";
                case FileClose: return "Close";
                case FileCloseAll: return "Close All";
                case FileCloseAllButThis: return "Close All But This";
                case FileOpenContainingFolder: return "Open Containing Folder";
                case FileDelete: return "Delete";
                case FileExit: return "Exit";
                case FileFormatAssociations: return "File Format Associations";
                case GIFQuality: return "GIF Quality";
                case JPGQuality: return "JPG Quality";
                case FileNew: return "New";
                case FileOpen: return "Open";
                case FilePageSetup: return "Page Setup";
                case FilePrint: return "Print";
                case FilePrintPreview: return "Print Preview";
                case FileRecentFiles: return "Recent Files";
                case FileSave: return "Save";
                case FileSaveAs: return "Save As";
                case FileSaveImage: return "Save Image";
                case FileSaveParameters: return "Save Parameters";
                case WebcamSnapshot: return "Webcam Snapshot";
// ---------Functions---------
                case CheckAll: return "Check All";
                case FunctionsClearList: return "Clear List";
                case Examples: return "Examples";
                case FunctionsRemove: return "Remove";
                case UncheckAll: return "Uncheck All";
// ---------Help---------
                case FavoritesAndHistory: return "Favorites and History";
                case MenuBar: return "Menu bar";
                case Palettes: return "Palettes";
                case ShortcutandFunctionKeys: return "Shortcut and Function Keys";
                case StatusBar: return "Status Bar";
                case Toolbars: return "Toolbars";
                case UsingPreviewWindows: return "Using Preview Windows";
                case HelpAbout: return "About";
                case HelpAboutFotoviewGraphing: return "About Fotoview Graphing";
                case HelpAboutPopArtBooth: return "About Pop Art Booth";
                case HelpAboutPopArtStudio: return "About Pop Art Studio";
                case HelpAboutUltimateFractal: return "About Ultimate Fractal";
                case HelpAboutWordArtist: return "About Word Artist";
                case HelpEnterKey: return "Enter Registration Key";
                case HelpIndex: return "Index and Search";
                case HelpLanguage: return "Language";
                case HelpOnlineHelpFile: return "Online Help File";
                case HelpOrder: return "Order";
// ---------How Do I---------
                case HowDoIOpenATemplateInAnExistingImage: return "Add a Template to my Image";
                case HowDoIAddTextBalloon: return "Add a Text Balloon to my Image";
                case HowDoIApplyEffectsToRasterLayers: return "Apply Effects to a Raster Layer";
                case HowDoIRemoveRedEyes: return "Automatically correct red eyes";
                case HowDoICreateACollage: return "Create a Collage";
                case HowDoIColorAccent: return "Create a Color Accent";
                case HowDoICreateAPopArtImage: return "Create a Pop Art Image";
                case HowDoICreateALayeredImage: return "Create a Vector Logo";
                case HowDoICreateAnAnimatedGIF: return "Create an animated Gif";
                case HowDoICreatePolygonsAndBeziers: return "Create Polygons and Beziers";
                case HowDoICropImage: return "Crop an Image";
                case HowDoIDrawTextAlongAPath: return "Draw Text along a Path";
                case HowDoIMakeSelections: return "Make Selections";
                case HowDoIMovePixels: return "Move Pixels in a Raster Layer";
                case HowDoIEditPSDFiles: return "Open, edit and save files and layers in Adobe Photoshop (PSD) format";
                case HowDoITheLittleBoyPopArtTutorial: return "The 'Little Boy' Pop Art Tutorial";
                case HowDoIUseAndyWarholBatchConversion: return "Use Andy Warhol Batch Conversion";
                case HowDoIUsePopArtBooth: return "Use Pop Art Booth";
                case HowDoITextArt: return "Use the Text Art Tool";
                case HowDoIUseTween: return "Use the Tween command";
                case HowDoIWorkWithLayers: return "Work with Layers";
// ---------Image---------
                case AdvancedMultiply: return "Advanced Multiply";
                case CanvasSize: return "Canvas Size";
                case ColorCount: return "Color Count";
                case ContentAwareScale: return "Content-Aware Scale";
                case CropNonRectangular: return "Crop non rectangular selection";
                case Crop: return "Crop to Selection";
                case DropShadow: return "Drop Shadow";
                case Duplicate: return "Duplicate";
                case ImageFill: return "Fill";
                case ImageFlip: return "Flip";
                case GalleryWrap: return "Gallery Wrap";
                case Multiply: return "Multiply";
                case Offset: return "Offset";
                case PrintSize: return "Print Size";
                case ImageProperties: return "Properties";
                case Resize: return "Resize";
                case ImageRotate: return "Rotate";
                case Split: return "Split";
                case Watermark: return "Watermark";
// ---------Layer---------
                case LayerApplyToBackground: return "Apply to Background";
                case LayerBringToFront: return "Bring to Front";
                case LayerCopy: return "Copy";
                case LayerDelete: return "Delete";
                case LayerDeleteGroup: return "Delete Group";
                case LayerDuplicate: return "Duplicate";
                case LayerFlattenImage: return "Flatten Image";
                case LayerHideAll: return "Hide All";
                case LayerHide: return "Hide Layer";
                case LBLayerBasics: return "Layer Basics";
                case LayerName: return "Layer Name";
                case LayerNameAndVisibility: return "Layer Name and Visibility";
                case LayerMergeDown: return "Merge Down";
                case LayerMergeGroup: return "Merge Group";
                case LayerMergeVisible: return "Merge Visible";
                case LayerMoveDown: return "Move Down";
                case LayerMoveUp: return "Move Up";
                case LayerNew: return "New";
                case LayerOpacity: return "Opacity";
                case LayerPaste: return "Paste";
                case LayerProperties: return "Properties";
                case LayerSendToBack: return "Send to Back";
                case LayerShowAll: return "Show All";
                case LayerShow: return "Show Layer";
                case LayerThumbnailSize: return "Thumbnail Size";
// ---------Options---------
                case OptionsAddToFavorites: return "Add to Favorites";
                case OptionsColors: return "Colors";
                case OptionsDeleteAllFavorites: return "Delete All Favorites";
                case OptionsDeleteFavorite: return "Delete Favorite";
                case OptionsDownloadFavorites: return "Download Favorites";
                case FractalEditGradient: return "Edit Gradient";
                case OptionsOpenGradient: return "Open Gradient";
                case OptionsOrganizeFavorites: return "Organize Favorites";
                case OptionsPredefinedGradients: return "Predefined Gradients";
                case OptionsRandomColors: return "Random Colors";
                case ViewFavoritesAndHistory: return "View Favorites and History";
// ---------Pop Art---------
                case Buddha1: return "Buddha (1)";
                case Buddha2: return "Buddha (2)";
                case CocaCola2: return "Coca Cola";
                case Dots: return "Dots";
                case Elvis1: return "Elvis (1)";
                case Elvis2: return "Elvis (2)";
                case Elvis3: return "Elvis (3)";
                case Halftone: return "Halftone";
                case Martini: return "Martini";
                case NeonArt: return "Neon Art";
                case NeonGlow2: return "Neon Glow n x n";
                case Panels: return "Panels";
                case PopArtGirls: return "Pop Art Girls";
                case RobertRauschenberg: return "Robert Rauschenberg";
                case Lichtenstein: return "Roy Lichtenstein";
                case EndlessSummer: return "The Endless Summer";
                case TomSlaughter: return "Tom Slaughter";
                case Whisky: return "Whisky A Go Go";
                case YesWeCan: return "Yes We Can";
// ---------Selection---------
                case ClearImage: return "Clear Image";
                case SelectionClipArt: return "Clip Art Selection";
                case SelectionDeselect: return "Deselect / Apply";
                case SelectionEllipse: return "Ellipse";
                case SelectionErase: return "Erase Selected Pixels";
                case SelectionExpandContract: return "Expand / Contract Selection";
                case SelectionInvert: return "Invert";
                case SelectionLasso: return "Lasso";
                case MagicWand: return "Magic Wand";
                case SelectionMove: return "Move Selection";
                case SelectionOpenPolygon: return "Open Points";
                case SelectionPolygon: return "Polygon";
                case SelectionRectangle: return "Rectangle";
                case SelectionRotate: return "Rotate Selection";
                case SelectionSavePolygon: return "Save Points";
                case SelectionScale: return "Scale Selection";
                case SelectionSelectAll: return "Select All";
                case SelectionBrush: return "Selection Brush";
                case SelectionText: return "Text Selection";
                case SelectionCurve: return "Transform into Curve";
// ---------Text---------
                case Dingbats: return "Dingbats";
                case TextEllipse: return "Draw along Ellipse";
                case TextDrawAlongPath: return "Draw along Path";
                case TextSpiral: return "Spiral Text";
                case Symbol: return "Symbol";
                case Text: return "Text";
                case TextArt: return "Text Art";
// ---------Tools---------
                case Batch: return "Batch Conversion";
                case ToolsBrush: return "Brush";
                case ToolsClipArt: return "Clip Art";
                case CloneStampTool: return "Clone Stamp Tool";
                case ToolsPalette: return "Color Palette";
                case ColorPicker: return "Color Selection";
                case ToolsColors: return "Colors";
                case ToolsDistort: return "Distort";
                case ToolsEraser: return "Eraser";
                case FotoviewGraphing: return "Fotoview Graphing";
                case ToolsGradient: return "Gradient";
                case Line: return "Line";
                case LineStyle: return "Line Style";
                case ToolsMagicPen: return "Magic Pen";
                case Measure: return "Measure";
                case MovePixels: return "Move Pixels";
                case OutlineTool: return "Outline Tool";
                case PaintBucket: return "Paint Bucket";
                case Hand: return "Pan";
                case ToolsPath: return "Path";
                case Pencil: return "Pencil";
                case RedEyeRemoval: return "Red-eye Removal";
                case ToolsRetouch: return "Retouch";
                case ToolsShape: return "Shapes";
                case ToolsSS: return "Symmetric Shape";
// ---------View---------
                case ViewAxes: return "Axes";
                case ViewDefaultValues: return "Default values";
                case ViewDerivative: return "Derivative";
                case ViewFullScreen: return "Full screen";
                case ViewGrid: return "Grid";
                case ViewGridProperties: return "Grid Properties";
                case Histogram: return "Histogram";
                case ViewLegend: return "Legend";
                case ViewMagnifier: return "Magnifier";
                case ViewMultiplesOfPi: return "Multiples of Pi";
                case ViewNextImage: return "Next Image";
                case ViewOptions: return "Options";
                case ViewPreviewInBrowser: return "Preview in Browser";
                case ViewPreviousImage: return "Previous image";
                case ViewRefresh: return "Refresh";
                case ViewRulers: return "Rulers";
                case SlideShow: return "Slide Show";
                case ViewSnapToGrid: return "Snap to Grid";
                case ViewStatusBar: return "Status Bar";
                case ViewToolbars: return "Toolbars";
                case ViewUnits: return "Units";
                case ViewWindows: return "Window";
                case ViewZoom: return "Zoom";
                case ViewZoomInX: return "Zoom in the X-Axis";
                case ViewZoomInY: return "Zoom in the Y-Axis";
                case ViewZoomOutX: return "Zoom out the X-Axis";
                case ViewZoomOutY: return "Zoom out the Y-Axis";
// ---------Filter---------
                case AddNoise: return "Add Noise";
                case Despeckle: return "Despeckle";
                case EdgePreservingBlur: return "Edge Preserving Smooth";
                case Median: return "Median";
                case ChannelFiltering: return "Channel Filtering";
                case AnimationExportAllFrames: return "Export All Frames";
                case AnimationExportToGif: return "Export to Animated GIF";
                case AnimationExportToAVI: return "Export to AVI";
                case AnimationExportToFlash: return "Export to Flash";
                case AnimationLarge: return "Large";
                case AnimationMedium: return "Medium";
                case AnimationSmall: return "Small";
                case Blue: return "Blue";
                case Cyan: return "Cyan";
                // MCGradientColorize, Gradient, MCGradient and RadialGradient are all built by the
                // same Gradient class. Their labels still differ, because each type has its own
                // case here or in Name.
                case MCGradientColorize: return "Gradient Colorization";
                case Green: return "Green";
                case Hue: return "Hue";
                case Magenta: return "Magenta";
                case Red: return "Red";
                case Yellow: return "Yellow";
                case BevelEdges: return "Bevel Edges";
                case Cube: return "Cube";
                case MapImage: return "Map Image to 3D Object";
                case Photobend: return "Photobend";
                case Photofold: return "Photofold";
                case MapImageRandom: return "Random 3D Object";
                case BlackPencil: return "Black Pencil";
                case ClipArtCutOut1: return "Clip Art Cut Out (1)";
                case ClipArtCutOut2: return "Clip Art Cut Out (2)";
                case ColorAccent: return "Color Accent";
                case DiscoLights: return "Disco Lights";
                case Glow: return "Glow";
                case Graffiti: return "Graffiti";
                case NeonGlow: return "Neon Glow";
                case PhotoMosaicSimple: return "Photo Mosaic (Simple)";
                case Posterize: return "Posterize";
                case Psychedelic: return "Psychedelic";
                case Sketch: return "Sketch";
                case Solarize: return "Solarize";
                case StainedGlass: return "Stained Glass";
                case StreetArtStencil: return "Street Art Stencil";
                case ThresholdLines: return "Threshold Lines";
                case UrbanInk: return "Urban Ink";
                case UserDefined: return "User Defined";
                case MotionBlur: return "Motion Blur";
                case RadialBlur: return "Radial Blur";
                case SpinBlur: return "Spin Blur";
                case ZoomBlur: return "Zoom Blur";
                case CollageOfHangingPolaroids: return "Collage of Hanging Polaroids";
                case FilmStripCollage: return "Film Strips";
                case GalateaCollage: return "Galatea Collage";
                case PhotoCollage: return "Photo Collage";
                case PictureWallCollage: return "Picture Wall Collage";
                case PostageStampCollage: return "Postage Stamps";
                case ShapeCollage: return "Shape Collage";
                case StampSheetCollage: return "Stamp Sheets";
                case Grayscale: return "Grayscale";
                case Holga: return "Holga";
                case Holga1Left: return "Holga (1)";
                case Holga2Right: return "Holga (2)";
                case Invert: return "Invert";
                case InvertLuminance: return "Invert Lightness";
                case ReduceColors: return "Reduce Colors";
                case ReplaceColor: return "Replace Color";
                case RotateColors: return "Rotate Color Channels";
                case Sepia: return "Sepia";
                case Swap: return "Swap Color Channels";
                case BrickWall: return "Brick Wall";
                case Checkerboard: return "Checkerboard";
                case RenderCircles: return "Circles";
                case ColoredCircles: return "Colored Circles";
                case Fifties: return "Fifties";
                case Honeycomb: return "Honeycomb";
                case RenderLines: return "Lines";
                case Maze: return "Maze";
                case RandomSizedDots: return "Random Sized Dots";
                case Rays: return "Rays";
                case RenderRectangles: return "Rectangles";
                case RetroCircles: return "Retro Circles";
                case RetroPopCircles1: return "Retro Pop Circles (1)";
                case RetroPopCircles2: return "Retro Pop Circles (2)";
                case RetroPopSquares: return "Retro Pop Squares";
                case RetroSquares: return "Retro Squares";
                case TechnoDots: return "Techno Dots";
                case TechnoSquares: return "Techno Squares";
                case RenderWaves: return "Waves";
                case BendImage: return "Bend Image";
                case Bulge: return "Bulge";
                case CurledPage: return "Curled Page";
                case Curls: return "Curls";
                case DistortFlag: return "Flag";
                case Fold: return "Fold";
                case Glass: return "Glass";
                case InsideOut: return "Inside Out";
                case Pixelate: return "Pixelate";
                case PolarCoordinates: return "Polar Coordinates";
                case PolarInversion: return "Polar Inversion";
                case Ripple: return "Ripple";
                case Shift: return "Shift";
                case Skew: return "Skew";
                case Sphere: return "Spherize";
                case Swirl: return "Swirl";
                case TimeWarp: return "Timewarp";
                case Twist: return "Twist";
                case Waves: return "Waves";
                case Contour: return "Contour";
                case GlowingEdges: return "Glowing Edges";
                case Laplace: return "Laplace";
                case Outline: return "Outline";
                case Sobel: return "Sobel";
                case Canny: return "Canny";
                case Australia: return "Australia";
                case Canada: return "Canada";
                case FlagBackground: return "Flag as background";
                case Flags: return "Flags";
                case Germany: return "Germany";
                case UnitedKingdom: return "United Kingdom";
                case UnitedStates: return "United States";
                case FrameBrush: return "Brush";
                case InsideCircles: return "Circles";
                case FrameEffect: return "Effect";
                case FrameImage: return "Image";
                case MeanderBorder: return "Meander";
                case OutsideFrame: return "Outside Frame";
                case FrameParty: return "Party";
                case PictureFrame: return "Picture Frame";
                case RadialStripes: return "Radial Stripes";
                case InsideSquares: return "Rectangles";
                case Squares: return "Squares";
                case Stripes: return "Stripes";
                case Vignette: return "Vignette";
                case Lego: return "Lego Mosaic";
                case Ministeck: return "Ministeck Mosaic";
                case Puzzle: return "Puzzle";
                case SlidingPuzzle: return "Sliding Puzzle";
                case Tetris: return "Tetris";
                // The degree signs here, and the arrows and language names further down, are
                // non-ASCII. The source must be compiled with an encoding that matches the file,
                // such as UTF-8, or these labels come out garbled.
                case Kaleidoscope30: return "Kaleidoscope (30°)";
                case Kaleidoscope45: return "Kaleidoscope (45°)";
                case Kaleidoscope60: return "Kaleidoscope (60°)";
                case KaleidoscopeDouble: return "Kaleidoscope (double)";
                case KaleidoscopePattern: return "Kaleidoscope Pattern";
                case RandomKaleidoscope: return "Random Kaleidoscope";
                case KaleidoscopeSeamlessTile: return "Seamless Tile";
                case ArcadeStyle: return "Arcade Style";
                case HexagonMaze: return "Hexagon Maze";
                case MazeFromClipArt: return "Maze from Clip Art";
                case MazeFromShape: return "Maze from Image";
                case MazeGenerator: return "Maze Generator";
                case PacMan: return "Pac-Man";
                case TankBattalion: return "Tank Battalion";
                case ClipArtMosaic: return "Clip Art Mosaic";
                case PhotoMosaic: return "Photo Mosaic";
                case TextMosaic: return "Text Mosaic";
                case Cubism: return "Cubism";
                case Impressionism: return "Impressionism";
                case Klee: return "Klee";
                case Mondriaan: return "Mondriaan";
                case MondriaanMosaic: return "Mondriaan Mosaic";
                case OilPainting: return "Oil Painting";
                case Pointillism: return "Pointillism";
                case Galatea: return "Salvador Dali - Galatea of the Spheres";
                case TridemK: return "Victor Vasarely - Tridem K";
                case BigPicture: return "Big Picture";
                case PolaroidDrosteEffect: return "Droste Effect";
                case HangingPolaroids: return "Hanging Polaroids";
                case InsertImageAsBendedPhoto: return "Insert Image As Bended Photo";
                case InsertImageAsPolaroid: return "Insert Image As Polaroid";
                case PolaroidPhoto: return "Polaroid";
                case SinglePhotoCollage: return "Single Photo Collage";
                case PolaroidStack: return "Stack of Polaroids";
                case VintagePolaroid1: return "Vintage Polaroid Effect (1)";
                case VintagePolaroid2: return "Vintage Polaroid Effect (2)";
                case Mirror: return "Mirror";
                case TileReflection: return "Tile Reflection";
                case WaterReflection: return "Water Reflection";
                case WetFloorReflection: return "Wet Floor Reflection";
                case BloodSplatters: return "Blood Splatters";
                case Canvas: return "Canvas";
                case Clouds: return "Clouds";
                case CubicMandelbrotFractal: return "Cubic Mandelbrot Fractal";
                case Earth: return "Earth";
                case Fire: return "Fire";
                case Mars: return "Mars";
                case Moon: return "Moon";
                case NewtonFractal: return "Newton Fractal";
                case QuarticMandelbrotFractal: return "Quartic Mandelbrot Fractal";
                case Rain: return "Rain";
                case Rainbow: return "Rainbow";
                case RandomImage: return "Random Image";
                case RandomShape: return "Random Shape";
                case Sand: return "Sand";
                case Snow: return "Snow";
                case Stars: return "Stars";
                case Universe: return "Universe";
                case WaterDrop: return "Water Drop";
                case WaterDrops: return "Water Drops";
                case BackgroundOfDollarBills: return "Background of Dollar Bills";
                case Blueprint: return "Blueprint";
                case CloudsPortrait: return "Clouds Portrait";
                case DiscoBall: return "Disco Ball";
                case DollarBill: return "Dollar Bill";
                case DollarBillsInACircle: return "Dollar Bills in a Circle";
                case DrosteEffect: return "Droste Effect";
                case FadeToEffect: return "Fade To Effect";
                case MoneySky: return "Money Sky";
                case Movie: return "Movie";
                case NightVision: return "Night Vision";
                case OldPhoto: return "Old Photo";
                case OutOfBounds: return "Out of Bounds";
                case PhotosInTheSky: return "Photos in the Sky";
                case SandsOfTime: return "Sands of Time";
                case TheMatrix: return "The Matrix";
                case TiltShift: return "Tilt-Shift";
                case BrokenGlass: return "Broken Glass";
                case Extrude: return "Extrude";
                case FrostedGlass: return "Frosted Glass";
                case ImageOnFire: return "Image on Fire";
                case Shatter: return "Shatter";
                case Smooth: return "Smooth";
                case StarLens: return "Star Lens Filter";
                case Wind: return "Wind";
                case TessellationHexagons: return "Hexagons";
                case MCEscher: return "M.C. Escher";
                case Meander: return "Meander";
                case TessellationSquares: return "Squares";
                case TessellationTriangles: return "Triangles";
                case Emboss: return "Emboss";
                case Engraved: return "Engraved";
                case MosaicTiles: return "Mosaic Tiles";
                case PaintingOnCrackedWall: return "Painting on a Cracked Wall";
                case ReliefMap: return "Relief Map";
                case SeamlessBackground: return "Seamless Background";
                case SeamlessTile: return "Seamless Tile";
                case Texture: return "Texture";
                case WaveEngraving: return "Wave Engraving";
                case WovenPhoto: return "Woven Photo";
                case DitheringBurkes: return "Burkes Dithering";
                case Dithering: return "Dithering";
                case TwoColorsDots: return "Dots";
                case ErrorDiffusion: return "Error Diffusion";
                case DitheringFloydSteinberg: return "Floyd-Steinberg Dithering";
                case DitheringOrdered: return "Ordered Dithering";
                case TwoColorsSquares: return "Squares";
                case DitheringStucki: return "Stucki Dithering";
                case Threshold: return "Threshold";
                case AsciiArt: return "Ascii Art";
                case GrammyArt: return "Grammy Art";
                case SkyWriting: return "Sky Writing";
                case TypoEffect: return "Typo Effect";
// ---------FileOpen---------
                case FileOpenAnimation: return "Animation";
                case FileOpenButton: return "Button";
                case FileOpenFile: return "File";
                case FileOpenLogo: return "Logo";
                case OIOpeningImages: return "Opening Images";
                case FileOpenSpeechBubble: return "Speech Bubble";
                case FileOpenTemplate: return "Template Library";
// ---------Help---------
                case HelpGerman: return "Deutsch";
                case HelpEnglish: return "English";
                case HelpSpanish: return "Español";
                case HelpFrench: return "Français";
                case HelpItalian: return "Italiano";
                case HelpDutch: return "Nederlands";
                case HelpPolish: return "Polski";
                case HelpPortuguese: return "Português";
                // The language entries are labelled in their own languages and scripts rather than
                // in English. This is one place where the encoding requirement noted above
                // matters.
                case HelpRussian: return "Русский";
                case HelpJapanese: return "日本語";
// ---------Image Rotate---------
                case FlipHorizontal: return "Flip horizontal";
                case FlipVertical: return "Flip vertical";
                case Rotate180: return "Rotate 180°";
                case Rotate270: return "Rotate 270°";
                case Rotate90: return "Rotate 90°";
                case RotateByAngle: return "Rotate by angle";
// ---------Layer---------
                case LayerNewGroup: return "New Group";
                case LayerNewRasterLayer: return "New Raster Layer";
                case LayerNewVectorLayer: return "New Vector Layer";
// ---------Layer Basics---------
                case LBBackgroundlayer: return "Background layer";
                case LBCopyAndPaste: return "Copy and Paste";
                case LBGroups: return "Groups";
                case LBLayerOpacity: return "Layer Opacity";
                case LBRasterlayers: return "Raster layers";
                case LBShowingAndHidingLayers: return "Showing and hiding layers";
                case LBVectorlayers: return "Vector layers";
// ---------Map Image---------
                case MapOneEightSphere1: return "1/8 Sphere1";
                case MapOneEightSphere2: return "1/8 Sphere2";
                case MapOneEightSphere3: return "1/8 Sphere3";
                case MapOneEightSphere4: return "1/8 Sphere4";
                case MapCone1: return "Cone1";
                case MapCone2: return "Cone2";
                case MapCube1: return "Cube1";
                case MapCube2: return "Cube2";
                case MapCube3: return "Cube3";
                case MapCube4: return "Cube4";
                case MapCylinder1: return "Cylinder1";
                case MapCylinder2: return "Cylinder2";
                case MapPrism1: return "Prism1";
                case MapPrism2: return "Prism2";
                case MapPrism3: return "Prism3";
                case MapPrism4: return "Prism4";
                case MapPyramid: return "Pyramid";
                case MapSphere: return "Sphere";
// ---------Options---------
                case OptionsGradient: return "Gradient";
                case OptionsHue: return "Hue Variation";
// ---------Palettes---------
                case AnimationPalette: return "Animation";
                case ColorPalette: return "Colors";
                case HistoryPalette: return "History";
                case ImagesPalette: return "Images";
                case LayersPalette: return "Layers";
                case NavigatorPalette: return "Navigator";
                case PastePropertiesPalette: return "Paste Properties";
                case SelectionPalette: return "Selection";
                case ToolOptionsPalette: return "Tool Options";
// ---------Panels---------
                case PanelsBasic: return "Basic";
                case PanelsHue: return "Hue";
                case PanelsHueModifier: return "Hue Shift";
                case PanelsNeonArt: return "Neon Art";
                case PanelsNeonGlow: return "Neon Glow";
                case PanelsPsychedelic: return "Psychedelic";
                case PanelsThreshold: return "Threshold";
// ---------Pop Art Girls---------
                case PopArtGirlsCaramel: return "Pop Art Girls - Caramel";
                case PopArtGirlsLemon: return "Pop Art Girls - Lemon";
                case PopArtGirlsRed: return "Pop Art Girls - Red";
// ---------Ruminations---------
                case AceRuminations: return "Ace Ruminations";
                case JapRuminations: return "Jap Ruminations";
                case JohnRuminations: return "John Ruminations";
// ---------TextArt---------
                case TextBezier: return "Bezier";
                case TextPolygon: return "Polygon";
                case TextPolyline: return "Polyline";
                case AdirondackChair: return "Adirondack Chair";
                case Camera: return "Camera";
                case Hats: return "Nine Hats";
                case Watches: return "Nine Watches";
                case Suitcase: return "Suitcase";
// ---------Toolbars---------
                case ToolbarEffects: return "Effects";
                case ToolbarStandard: return "Standard";
                case ToolbarText: return "Text";
                case ToolbarTools: return "Tools";
// ---------Tools---------
                case ToolsAirbrush: return "Airbrush";
                case Effectbrush: return "Effect Brush";
                case Historybrush: return "History Brush";
                case Brush: return "Paintbrush";
                case SplatterBrush: return "Splatter Brush";
                case AddClipArt: return "Add Clip Art";
                case ClipArt1: return "Clip Art";
                case ClipArt2: return "Clip Art Extra";
                case OrganizeClipArt: return "Organize Clip Art";
                case BurnTool: return "Burn Tool";
                case DodgeTool: return "Dodge Tool";
                case SpongeTool: return "Sponge Tool";
                case CornerPin: return "Corner Pin";
                case Liquify: return "Liquify";
                case MeshWarp: return "Mesh Warp";
                case Eraser: return "Eraser";
                case MagicEraser: return "Magic Eraser";
                case FourColorGradient: return "4-Color Gradient";
                case SolidColor: return "Color and Texture";
                case ConicalGradient: return "Conical Gradient";
                case Gradient: return "Gradient";
                case TransparencyGradient: return "Gradient Transparency";
                case MCGradient: return "Multi Color Gradient";
                case ClipArtPen: return "Clip Art Pen";
                case RetroPen: return "Retro Pen";
                case TetrisPen: return "Tetris Pen";
                case ColorPalettes: return "Color Palettes";
                case PaletteFromImage: return "Palette from Image";
                case PaletteSelection: return "Palette Selection";
// ---------Path---------
                case PathAsymmetricPoint: return "Asymmetric";
                case PathBezier: return "Bezier";
                case PathCurveAfter: return "Curve After";
                case PathCurveBefore: return "Curve Before";
                case PathCuspPoint: return "Cusp";
                case PathFlipPolygon: return "Flip";
                case PathFlipHorizontalPolygon: return "Flip horizontal";
                case PathFlipVerticalPolygon: return "Flip vertical";
                case PathInsertPoint: return "Insert Node";
                case PathLineAfter: return "Line After";
                case PathLineBefore: return "Line Before";
                case PathMovePoint: return "Move Node";
                case PathPoint: return "Node";
                case PathOpenPath: return "Open Nodes";
                case PathPolygon: return "Polygon";
                case PathPolyline: return "Polyline";
                case PathRemovePoint: return "Remove Node";
                case PathSavePath: return "Save Nodes";
                case PathSymmetricPoint: return "Symmetric";
                case PathPolygonToBezier: return "Transform Polygon into Bezier";
// ---------Retouch Tools---------
                case BlurTool: return "Blur Tool";
                case ContentAwareFill: return "Content-Aware Fill";
                case HealingBrush: return "Healing Brush";
                case SharpenTool: return "Sharpen Tool";
                case SmudgeTool: return "Smudge Tool";
                case SpotHealingBrush: return "Spot Healing Brush";
// ---------Shape---------
                case D3Object: return "3D Object";
                case CircularShape: return "Circular Shape";
                case GridLines: return "Grid Lines";
                case MCShape: return "Multi Color Shape";
                case Shape1: return "Shape";
                case Shape: return "Shapes and Patterns";
                case SSNSidedShape2: return "2 - Points";
                case SSNSidedShape3: return "3 - Points";
                case SSNSidedShape4: return "4 - Points";
                case SSNPointedCross: return "N - Pointed Cross";
                case SSNPointedStar: return "N - Pointed Star";
                case SSNSidedPolygon: return "N - Sided Polygon";
                case SSSymmetricShapeToBezier: return "Transform into Bezier";
                case SSSymmetricShapeToPolygon: return "Transform into Polygon";
                case SSSymmetricShapeToSelection: return "Transform into Selection";
// ---------Preview Window---------
                case PWRestore: return "Default Values";
                case PWHelp: return "Help";
                case PWNavigate: return "Navigate";
                case PWOpacity: return "Opacity";
                case PWOpen: return "Open Effect Settings";
                case PWRandomValues: return "Random Values";
                case PWSave: return "Save Effect Settings";
                case PWSplitWindow: return "Split Window";
// ---------View Magnifier---------
                case ViewMagnifier500: return "500%";
                case ViewMagnifier1000: return "1000%";
                case ViewMagnifier3000: return "3000%";
                case ViewMagnifierHide: return "Hide";
// ---------View Toolbars---------
                case ViewToolbarEffects: return "Effects";
                case ViewToolbarStandard: return "Standard";
                case ViewToolbarText: return "Text";
// ---------View Units---------
                case ViewUnitsCentimeters: return "Centimeter";
                case ViewUnitsInches: return "Inch";
                case ViewUnitsPixels: return "Pixel";
// ---------View---------
                case ViewAnimationWindow: return "Animation";
                case ViewFitToWindow: return "Fit to window";
                case ViewActualSize: return "Zoom 100%";
                case ViewZoomIn: return "Zoom in";
                case ViewZoomOut: return "Zoom out";
// ---------WebCam---------
                case WebCamFitToWindow: return "Fit to window";
                case WebCamFlash: return "Flash";
                case WebCamHelp: return "Help";
                case WebCamProperties: return "Properties";
                case WebCamSound: return "Sound";
                case WebCamZoomNormal: return "Zoom 100%";
// ---------Whisky---------
                case Whisky1: return "Cream";
                case Whisky4: return "Iggy Pop";
                case Whisky3: return "The Animals";
                case Whisky6: return "The Beach Boys";
                case Whisky2: return "Them";
                case Whisky5: return "Van Morrison";
// ---------new---------
                case ColorPaletteColor: return "Use a color to fill the interior of a shape or an area of the image.";
                case ColorPaletteMCGradient: return "Use a multi color gradient to fill the interior of a shape or an area of the image.";
                case ColorPalettePattern: return "Use a pattern to fill the interior of a shape or an area of the image.";
                case ColorPaletteImage: return "Use an image to fill the interior of a shape or an area of the image.";
                case MovePaletteDown: return "Move palette down";
                case MovePaletteUp: return "Move palette up";
                case NewColorPalette: return "New Color Palette";
                case OpenASE: return "Open Adobe Swatch Exchange (ASE) file";
                case OpenColorPalettes: return "Open Color Palettes as XML file";
                case RandomColorPalette: return "Random Color Palette";
                case ReloadColorPalettes: return "Reload Color Palettes";
                case RemovePalette: return "Remove palette";
                case SaveAllColorPalettes: return "Save all Color Palettes as XML file";
                case SaveASE: return "Save as Adobe Swatch Exchange (ASE) file";
                case FrameParty0: return "Party - Image Colors";
                case FrameParty1: return "Party - Random Colors";
                case FrameParty2: return "Party - Two Colors";
                case FileClose2: return "Close";
                case LiquifyGrow: return "Grow";
                case LiquifyMove: return "Move";
                case LiquifyPushLeft: return "Push Left";
                case LiquifyRotate: return "Rotate";
                case LiquifyShrink: return "Shrink";
                case OICapturingImages: return "Capturing Images from the Computer Screen";
                case OIDragAndDrop: return "Drag and Drop Images";
                case OIOpeningExistingImages: return "Opening Existing Images";
                case OIPASFileformat: return "Pop Art Studio (PAS) file format";
                case SwapBGR: return "RGB → BGR";
                case SwapBRG: return "RGB → BRG";
                case SwapGBR: return "RGB → GBR";
                case SwapGRB: return "RGB → GRB";
                case SwapRBG: return "RGB → RBG";
                case Adjust: return "Adjust";
                case AndyWarhol: return "Andy Warhol";
                case Animation: return "Animation";
                case CmdApply: return "Apply";
                case CmdApplyAsNewRasterLayer: return "Apply as new Raster Layer";
                case CmdApplyAsNewVectorLayer: return "Apply as new Vector Layer";
                case CmdApplyToBackground: return "Apply to Background";
                case CmdApplyToRaster: return "Apply to Raster Layer";
                case CmdPropertiesShape: return "Background";
                case BlackMask: return "BlackMask";
                case CmdCancel: return "Cancel";
                case Chrome: return "Chrome";
                case CmdConvertToRasterLayer: return "Convert to Raster Layer";
                case Darken: return "Darken";
                case Edit: return "Edit";
                case Effect: return "Effect";
                case Effects: return "Effects";
                case File: return "File";
                case Functions: return "Functions";
                case GettingToKnowTheProgram: return "Getting to know the program";
                case Help: return "Help";
                case HowDoI: return "How Do I";
                case Image: return "Image";
                case LayerBackground: return "Layer Background";
                case Layers: return "Layers";
                case Miscallenous: return "Miscallenous";
                case AnimationNewLayersVisibleInFrames: return "New Layers Visible in All Frames";
                // None and Null are separate constants with separate labels. The factory returns
                // null for None before trying any branch, and Null runs through the whole dispatch
                // without a match, ending with the same null.
                case None: return "None";
                case Null: return "Null";
                case OpenFolder: return "Open Folder";
                case Options: return "Options";
                case PopArt: return "Pop Art";
                case PopArtBooth: return "Pop Art Booth";
                case Selection: return "Selection";
                case Shadow: return "Shadow";
                case ShadowProperties: return "Shadow Properties";
                case CmdPropertiesText: return "Text";
                case TextMain: return "Text";
                case Tools: return "Tools";
                case CmdPolygonToBezier: return "Transform Polygon into Bezier";
                case Transition: return "Transition";
                case View: return "View";
                case AbstractBackground: return "Abstract Background";
                case AboriginalArt: return "Aboriginal Art";
                case PopArtBackground: return "Pop Art Background";
                case Banksy: return "Banksy";
                case Vectorize: return "Vectorize Image";
                case VectorPopArt: return "Vector Pop Art";
                case PopArtBackground1: return "Pop Art Background 1";
                case PopArtBackground2: return "Pop Art Background 2";
                case PopArtBackground3: return "Pop Art Background 3";
                case TripleElvis: return "Triple Elvis, 1964";
                case BohemianRhapsody: return "Bohemian Rhapsody";
			}
		// Reached by every type without a case above. Name uses this method as its last fallback,
		// so any label from Name or AndroidName is a string and never null.
		return "";
		}	
	/**
	 * Maps an effect type to a newly built filter. context reaches only the speech bubble and text
	 * constructors, and frameIndex only the text constructor. The result is null for None, for any
	 * type that no branch or case handles, and when a constructor throws an Exception, so callers
	 * must check for null.
	 */
	public static Filter GetFilter(Context context, EffectType effectType, int frameIndex, Bitmap frameImage) {
		Filter filter = null;
		// None is answered before the try block, with filter still null.
		if (effectType == EffectType.None) return filter;
		// The whole dispatch runs inside one try. A constructor that throws an Exception, for
		// example one reading Globals.srcImg, is caught below and turned into a null result
		// instead of reaching the caller.
		try {
			// The if-else chain is checked first, top to bottom, and the first match wins. Several
			// types share one class and pass effectType so the constructor can pick the variant:
			// Fire uses Clouds, SandsOfTime uses Sand, Glow and NeonGlow use UnsharpMask, Circle
			// uses RoundCorner, and Sticker uses FileInsert. Constructors that take Globals.srcImg
			// read that static at this moment, so it must already hold the image being edited.
			if (effectType == EffectType.AddNoise) filter = new AddNoise();
			else if (effectType == EffectType.BevelEdges) filter = new BevelEdges(Globals.srcImg);
			else if (effectType == EffectType.BigPicture) filter = new BigPicture(Globals.srcImg);
			else if (effectType == EffectType.BrightnessContrast) filter = new BrightnessContrast();
			else if (effectType == EffectType.BrooklynBridge1) filter = new BrooklynBridge1();
			else if (effectType == EffectType.BrooklynBridge2) filter = new BrooklynBridge2();
			else if (effectType == EffectType.BrooklynBridge3) filter = new BrooklynBridge3();
			else if (effectType == EffectType.Brush) filter = new Brush(Globals.srcImg);
			else if (effectType == EffectType.CanvasSize) filter = new CanvasSize();
			else if (effectType == EffectType.Che) filter = new Che();
			else if (effectType == EffectType.Checkerboard) filter = new Checkerboard();
			else if (effectType == EffectType.Circle) filter = new RoundCorner(effectType);
			else if (effectType == EffectType.Circles) filter = new Circles();
			else if (effectType == EffectType.Clouds) filter = new Clouds(effectType);
			else if (effectType == EffectType.CocaCola) filter = new CocaCola();
			else if (effectType == EffectType.CocaCola2) filter = new CocaCola2();
			else if (effectType == EffectType.Collage) filter = new Collage();
			else if (effectType == EffectType.ColorAccent) filter = new Effectbrush(Globals.srcImg, effectType);
			else if (effectType == EffectType.ColoredCircles) filter = new ColoredCircles(effectType);
			else if (effectType == EffectType.Colorize) filter = new Colorize();
			else if (effectType == EffectType.ColorizeMe) filter = new ColorizeMe();
			else if (effectType == EffectType.Cone) filter = new Cone();
			else if (effectType == EffectType.ConicalGradient) filter = new ConicalGradient();
			else if (effectType == EffectType.Cube) filter = new Cube();
			else if (effectType == EffectType.Curls) filter = new Curls();
			else if (effectType == EffectType.CyanMagentaYellowKey) filter = new CyanMagentaYellowKey();
			else if (effectType == EffectType.DollarSign) filter = new DollarSign();
			else if (effectType == EffectType.Dots) filter = new Dots();
			else if (effectType == EffectType.DropShadow) filter = new DropShadow();
			else if (effectType == EffectType.EdgePreservingBlur) filter = new EdgePreservingBlur();
			else if (effectType == EffectType.Effectbrush) filter = new Effectbrush(Globals.srcImg, effectType);
			else if (effectType == EffectType.Emboss) filter = new Emboss();
			else if (effectType == EffectType.Eraser) filter = new Eraser(Globals.srcImg);
			else if (effectType == EffectType.Extrude) filter = new Extrude(Globals.srcImg);
			else if (effectType == EffectType.Fifties) filter = new Fifties();
			else if (effectType == EffectType.FileInsert) filter = new FileInsert(effectType);
			else if (effectType == EffectType.FileNew) filter = new FileNew();
			else if (effectType == EffectType.Fire) filter = new Clouds(effectType);
			else if (effectType == EffectType.FourColorGradient) filter = new FourColorGradient();
			else if (effectType == EffectType.Frame) filter = new Frame();
			else if (effectType == EffectType.FrostedGlass) filter = new FrostedGlass();
			else if (effectType == EffectType.Galatea) filter = new Galatea();
			else if (effectType == EffectType.GammaCorrection) filter = new AndroidGammaCorrection();
			else if (effectType == EffectType.GaussianBlur) filter = new GaussianBlur();
			else if (effectType == EffectType.Glass) filter = new Glass();
			else if (effectType == EffectType.Glow) filter = new UnsharpMask(effectType);
			else if (effectType == EffectType.Grayscale) filter = new Grayscale();
			else if (effectType == EffectType.Grid) filter = new Grid();
			else if (effectType == EffectType.Guns) filter = new Guns();
			else if (effectType == EffectType.HSLCorrection) filter = new HSLCorrection();
			else if (effectType == EffectType.Holga1Right) filter = new Holga(effectType);
			else if (effectType == EffectType.Holga2Right) filter = new Holga(effectType);
			else if (effectType == EffectType.Holga1Left) filter = new HolgaLeft(effectType);
			else if (effectType == EffectType.Holga2Left) filter = new HolgaLeft(effectType);
			else if (effectType == EffectType.Honeycomb) filter = new Honeycomb();
			else if (effectType == EffectType.ImageFill) filter = new ImageFill();
			else if (effectType == EffectType.InsideOut) filter = new InsideOut();
			else if (effectType == EffectType.Invert) filter = new Invert();
			else if (effectType == EffectType.InvertLuminance) filter = new InvertLuminance();
			else if (effectType == EffectType.Line) filter = new Line(Globals.srcImg);
			else if (effectType == EffectType.Mao) filter = new Mao();
			else if (effectType == EffectType.Marilyn) filter = new Marilyn();
			else if (effectType == EffectType.Martini) filter = new Martini();
			else if (effectType == EffectType.Mercedes) filter = new Mercedes();
			else if (effectType == EffectType.Minecraft) filter = new Minecraft();
			else if (effectType == EffectType.Mirror) filter = new Mirror();
			else if (effectType == EffectType.Mondriaan) filter = new Mondriaan();
			else if (effectType == EffectType.MondriaanMosaic) filter = new MondriaanMosaic(Globals.srcImg);
			else if (effectType == EffectType.MotionBlur) filter = new MotionBlur();
			else if (effectType == EffectType.Multiply) filter = new Multiply();
			else if (effectType == EffectType.NeonGlow) filter = new UnsharpMask(effectType);
			else if (effectType == EffectType.NeonGlow2) filter = new NeonGlow2();
			else if (effectType == EffectType.OilPainting) filter = new OilPainting();
			else if (effectType == EffectType.Opacity) filter = new Opacity();
			else if (effectType == EffectType.OpArt) filter = new OpArt();
			else if (effectType == EffectType.OutsideFrame) filter = new OutsideFrame();
			else if (effectType == EffectType.Pencil) filter = new Pencil(Globals.srcImg);
			else if (effectType == EffectType.Pixelate) filter = new Pixelate(Globals.srcImg);
			else if (effectType == EffectType.PolarInversion) filter = new PolarInversion();
			else if (effectType == EffectType.PolaroidPhoto) filter = new PolaroidPhoto();
			else if (effectType == EffectType.PolaroidDrosteEffect) filter = new PolaroidDrosteEffect();
			else if (effectType == EffectType.PolaroidStack) filter = new PolaroidStack(Globals.srcImg);
			else if (effectType == EffectType.Polygon) filter = new Polygon(Globals.srcImg);
			else if (effectType == EffectType.Polyline) filter = new Polyline(Globals.srcImg);
			else if (effectType == EffectType.PopArtGirls) filter = new PopArtGirls();
			else if (effectType == EffectType.Posterize) filter = new Posterize();
			else if (effectType == EffectType.Psychedelic) filter = new Psychedelic();
			else if (effectType == EffectType.RandomSizedDots) filter = new RandomSizedDots();
			else if (effectType == EffectType.Rays) filter = new Rays();
			else if (effectType == EffectType.RedGreenBlue) filter = new RedGreenBlue();
			else if (effectType == EffectType.ReliefMap) filter = new ReliefMap();
			else if (effectType == EffectType.Resize) filter = new Resize();
			else if (effectType == EffectType.RetroPopCircles1) filter = new ColoredCircles(effectType);
			else if (effectType == EffectType.Ripple) filter = new Ripple();
			else if (effectType == EffectType.RotateColors) filter = new RotateColors();
			else if (effectType == EffectType.RoundCorner) filter = new RoundCorner(effectType);
			else if (effectType == EffectType.Sachiko1) filter = new Sachiko(effectType);
			else if (effectType == EffectType.Sachiko2) filter = new Sachiko(effectType);
			else if (effectType == EffectType.Sand) filter = new Sand(effectType);
			else if (effectType == EffectType.SandsOfTime) filter = new Sand(effectType);
			else if (effectType == EffectType.Selection) filter = new Selection();
			else if (effectType == EffectType.SelfPortrait2) filter = new SelfPortrait2();
			else if (effectType == EffectType.Sepia) filter = new Sepia();
			else if (effectType == EffectType.ShapeCutout) filter = new ShapeCutout();
			else if (effectType == EffectType.Sharpen) filter = new Sharpen();
			else if (effectType == EffectType.Shatter) filter = new Shatter();
			else if (effectType == EffectType.SinglePhotoCollage) filter = new SinglePhotoCollage(Globals.srcImg, effectType);
			else if (effectType == EffectType.Solarize) filter = new Solarize();
			else if (effectType == EffectType.SlidingPuzzle) filter = new SlidingPuzzle(Globals.srcImg);
			else if (effectType == EffectType.SnapshotFocus) filter = new SinglePhotoCollage(Globals.srcImg, effectType);
			else if (effectType == EffectType.Snow) filter = new Snow();  
			else if (effectType == EffectType.SpeedSkater1) filter = new SpeedSkater1();
			else if (effectType == EffectType.Sphere) filter = new Sphere();
			else if (effectType == EffectType.SpinBlur) filter = new SpinBlur();
			else if (effectType == EffectType.StainedGlass) filter = new StainedGlass(Globals.srcImg);
			else if (effectType == EffectType.Stars) filter = new Stars();
			else if (effectType == EffectType.Sticker) filter = new FileInsert(effectType);
			else if (effectType == EffectType.Stripes) filter = new Stripes();
			else if (effectType == EffectType.Swirl) filter = new Swirl();
			else if (effectType == EffectType.TechnoDots) filter = new TechnoDots();
			else if (effectType == EffectType.TenMarilyns) filter = new TenMarilyns();
			else if (effectType == EffectType.Threshold) filter = new Threshold();
			else if (effectType == EffectType.TileReflection) filter = new TileReflection();
			else if (effectType == EffectType.TimeWarp) filter = new TimeWarp();
			else if (effectType == EffectType.Twist) filter = new Twist();
			else if (effectType == EffectType.UnsharpMask) filter = new UnsharpMask(effectType);
			else if (effectType == EffectType.UrbanInk) filter = new UrbanInk();
			else if (effectType == EffectType.Vignette) filter = new Vignette();
			else if (effectType == EffectType.WaterDrop) filter = new WaterDrop();
			else if (effectType == EffectType.WaterDrops) filter = new WaterDrops();
			else if (effectType == EffectType.WaterReflection) filter = new WaterReflection();
			else if (effectType == EffectType.WetFloorReflection) filter = new WetFloorReflection();
			else if (effectType == EffectType.WovenPhoto) filter = new WovenPhoto();
			else if (effectType == EffectType.YesWeCan) filter = new YesWeCan();
			else if (effectType == EffectType.ZoomBlur) filter = new ZoomBlur();
			else if (effectType == EffectType.ClipArt1) filter = new ClipArt(effectType, Globals.srcImg);
			else if (effectType == EffectType.ClipArtOutline) filter = new ClipArt(effectType, Globals.srcImg);
			else if (effectType == EffectType.ClipArtShadow) filter = new ClipArt(effectType, Globals.srcImg);
			else if (effectType == EffectType.ClipArtOutlineTool) filter = new ClipArt(effectType, Globals.srcImg);
			else if (effectType == EffectType.ClipArtD3Effect) filter = new ClipArt(effectType, Globals.srcImg);
			else if (effectType == EffectType.ClipArtGlowEffect) filter = new ClipArt(effectType, Globals.srcImg);
			else if (effectType == EffectType.ShapeShadow) filter = new Shape(effectType, Globals.srcImg);
			else if (effectType == EffectType.ShapeOutline) filter = new Shape(effectType, Globals.srcImg);
			else if (effectType == EffectType.ShapeOutlineTool) filter = new Shape(effectType, Globals.srcImg);
			else if (effectType == EffectType.ShapeD3Effect) filter = new Shape(effectType, Globals.srcImg);
			else if (effectType == EffectType.ShapeGlowEffect) filter = new Shape(effectType, Globals.srcImg);
			else if (effectType == EffectType.ToolsMagicPen) filter = new ClipArt2(Globals.srcImg, effectType);
			else if (effectType == EffectType.Shape) filter = new Shape(effectType, Globals.srcImg);
			else if (effectType == EffectType.Shape1) filter = new Shape(effectType, Globals.srcImg);
			else if (effectType == EffectType.SpeechBubble) filter = new SpeechBubble(context, effectType, Globals.srcImg);
			else if (effectType == EffectType.FlipHorizontal) filter = new RotateFlip(effectType);
			else if (effectType == EffectType.FlipVertical) filter = new RotateFlip(effectType);
			else if (effectType == EffectType.Text) filter = new TextTool(context, effectType, Globals.srcImg, frameIndex);
			else if (effectType == EffectType.Gradient) filter = new Gradient(effectType);
			else if (effectType == EffectType.MCGradient) filter = new Gradient(effectType);
			else if (effectType == EffectType.MCGradientColorize) filter = new Gradient(effectType);
			else if (effectType == EffectType.RadialGradient) filter = new Gradient(effectType);
			else if (effectType == EffectType.TextStyle) filter = new TextTool(context, effectType, Globals.srcImg, frameIndex);
			else if (effectType == EffectType.TextOutline) filter = new TextTool(context, effectType, Globals.srcImg, frameIndex);
			else if (effectType == EffectType.TextShadow) filter = new TextTool(context, effectType, Globals.srcImg, frameIndex);
			else if (effectType == EffectType.TextGlowEffect) filter = new TextTool(context, effectType, Globals.srcImg, frameIndex);
			else if (effectType == EffectType.TextArt) filter = new TextTool(context, effectType, Globals.srcImg, frameIndex);
			else if (effectType == EffectType.TextOutlineTool) filter = new TextTool(context, effectType, Globals.srcImg, frameIndex);
			else if (effectType == EffectType.TextD3Effect) filter = new TextTool(context, effectType, Globals.srcImg, frameIndex);
			else if (effectType == EffectType.TextGlowEffect) filter = new TextTool(context, effectType, Globals.srcImg, frameIndex);
			//--------- remaining types sharing one filter class ---------
			else switch (effectType) {
				// The switch sees only types that no branch of the chain matched, so a type listed
				// in both places gets the chain's class. OutlineTool, SpeechBubbleOutline,
				// SpeechBubbleShadow, ClipArtBackground, ValentineStripes and ClipArt2 reach this
				// group. Each is built as ClipArt2 with its own type passed in.
				case ClipArt1:
				case ClipArtD3Effect:
				case ShapeD3Effect:
				case TextD3Effect:
				case OutlineTool:
				case ClipArtGlowEffect:
				case ShapeGlowEffect:
				case ClipArtOutline:
				case ShapeOutline:
				case TextOutline:
				case SpeechBubbleOutline:
				case ClipArtOutlineTool:
				case ShapeOutlineTool:
				case TextOutlineTool:
				case ClipArtShadow:
				case ShapeShadow:
				case TextShadow:
				case SpeechBubbleShadow:
				case ClipArtBackground:
				case SpeechBubble:
				case TextStyle:
				case ValentineStripes:
				case Text:
				case ToolsMagicPen:
				case ClipArt2:
				case Shape:
					filter = new ClipArt2(Globals.srcImg, effectType);
					break;
				case RadialGradient:
				case MCGradientColorize:
				case Gradient:
				case MCGradient:
					filter = new Gradient(effectType);
					break;
				// FlipHorizontal and FlipVertical are built as RotateFlip by the chain above.
				// Rotate180, Rotate270 and RotateByAngle land here and are built with the
				// no-argument RotateByAngle constructor, which receives no effect type.
				case FlipHorizontal: 
				case FlipVertical: 
				case Rotate180: 
				case Rotate270: 
				case RotateByAngle: 
					filter = new RotateByAngle();
					break;
				// Types with neither a branch nor a case, such as the help and menu entries, leave
				// filter null.
				default:
					break;
				}			
		} 
		catch (Exception e) {
			// The message is fetched and then discarded, so the failure is neither logged nor
			// rethrown. The throw happened before the assignment, so filter is still null when it
			// is returned.
			e.getMessage();
		}
		return filter;
		}
	/**
	 * Passes a null Context, so speech bubble and text filters built this way receive null for it.
	 * getBrushFilter uses this overload, and no brush list entry maps to either of those two
	 * classes.
	 */
	public static Filter GetFilter(EffectType effectType, int frameIndex, Bitmap frameImage) {
		return GetFilter(null, effectType, frameIndex, frameImage);
		}	
	/**
	 * Five types count as brushes. IsPath begins by calling this method, so each of them is also a
	 * path type, and changing this list changes IsPath too.
	 */
	public static boolean IsBrush(EffectType effectType) {
		return 
			effectType == EffectType.Brush || 
			effectType == EffectType.Effectbrush || 
			effectType == EffectType.ColorAccent || 
			effectType == EffectType.Eraser || 
			effectType == EffectType.ToolsMagicPen 
			;
		}
	/**
	 * The trailing false closes the chain of || terms, so every condition line can end with || and
	 * a type can be added or removed as a single line. Only the six ClipArt1-family types match;
	 * ClipArt2 and ClipArtBackground do not.
	 */
	public static boolean IsClipArt(EffectType effectType) {
		return 
			effectType == EffectType.ClipArt1 || 
			effectType == EffectType.ClipArtD3Effect || 
			effectType == EffectType.ClipArtGlowEffect || 
			effectType == EffectType.ClipArtOutline ||
			effectType == EffectType.ClipArtOutlineTool ||
			effectType == EffectType.ClipArtShadow ||
			false;
		}	
	/**
	 * Path types are the five brushes plus Pencil, Line, Polyline and Polygon, nine types in all.
	 * The trailing false plays the same role as in IsClipArt.
	 */
	public static boolean IsPath(EffectType effectType) {
		return 
			IsBrush(effectType) ||
			effectType == EffectType.Pencil || 
			effectType == EffectType.Line || 
			effectType == EffectType.Polyline || 
			effectType == EffectType.Polygon || 
			false;
		}		
	/**
	 * Shape1 and its five effect variants match, six types in all. The plain Shape type, which the
	 * factory also builds as Shape, is not among them.
	 */
	public static boolean IsShape(EffectType effectType) {
		return 
			effectType == EffectType.Shape1 || 
			effectType == EffectType.ShapeD3Effect || 
			effectType == EffectType.ShapeGlowEffect || 
			effectType == EffectType.ShapeOutline ||
			effectType == EffectType.ShapeOutlineTool ||
			effectType == EffectType.ShapeShadow ||
			false;
		}
	/**
	 * Three types match: SpeechBubble and its outline and shadow variants. The factory builds the
	 * first with SpeechBubble and the other two with ClipArt2.
	 */
	public static boolean IsSpeechBubble(EffectType effectType) {
		return 
			effectType == EffectType.SpeechBubble || 
			effectType == EffectType.SpeechBubbleOutline ||
			effectType == EffectType.SpeechBubbleShadow ||
			false;
		}
	/**
	 * Seven text types match. TextArt, which the factory also builds as TextTool, is not one of
	 * them, so isText returns false for a TextArt filter.
	 */
	public static boolean IsText(EffectType effectType) {
		return 
			effectType == EffectType.Text || 
			effectType == EffectType.TextStyle || 
			effectType == EffectType.TextOutline || 
			effectType == EffectType.TextShadow || 
			effectType == EffectType.TextOutlineTool || 
			effectType == EffectType.TextD3Effect || 
			effectType == EffectType.TextGlowEffect || 
			false;
		}	
	/**
	 * Cases here take precedence, and anything else is passed to AndroidName. Several variant
	 * types share one label: ClipArtOutline, ShapeOutline, TextOutline and SpeechBubbleOutline all
	 * give Outline, so the label alone does not identify the type. A null effectType throws
	 * NullPointerException at the switch.
	 */
	public static String Name(EffectType effectType) {
		switch (effectType) {
		case Circle: return "Circle"; 
		case Circles: return "Circles"; 		
		// ClipArt1 has the same label in AndroidName, but because this switch runs first, the case
		// here is the one that is used.
		case ClipArt1: return "Clip Art"; 
		case ClipArtD3Effect:
		case ShapeD3Effect:
		case TextD3Effect: return "3D Effect"; 
		case TextGlowEffect:
		case ClipArtGlowEffect:
		case ShapeGlowEffect: return "Glow Effect"; 
		case ClipArtOutline:
		case ShapeOutline:
		case TextOutline:
		case SpeechBubbleOutline: return "Outline";
		case ClipArtOutlineTool:
		case ShapeOutlineTool:
		case TextOutlineTool:
		case OutlineTool: return "Outline Effect";  
		case ClipArtShadow:
		case ShapeShadow:
		case TextShadow:
		case SpeechBubbleShadow: return "Shadow"; 
		// ClipArtBackground is a brush list entry, so this is the label brushNames shows for it.
		case ClipArtBackground: return "ClipArt Background";
		case Collage: return "Collage"; 		
		case ColorizeMe: return "Colorize Me";
		case Cone: return "Cone";
		// ----- File	
		case FileCamera: return "Take a Picture"; 	
		case FileCameraInsert: return "Insert Image"; 		
		case FileOpenFromURL: return "Open Image from URL"; 		
		case FileShare: return "Share"; 
		// -----
		case Frame: return "Frame"; 		
		case Grid: return "Grid"; 		
		case Minecraft: return "Minecraft"; 		
		case Opacity: return "Opacity"; 
		case OpArt: return "Op-Art"; 		
		case Polygon: return "Polygon"; 		
		case Polyline: return "Polyline"; 		
		case RadialGradient: return "Radial Gradient"; 
		case RoundCorner: return "Round Corner"; 		
		case SpeechBubble: return "Speech Bubble"; 		
		case TextStyle: return "Style"; 		
		case ShapeCutout: return "Shape Cutout"; 		
		case SnapshotFocus: return "Snapshot Focus"; 		
		case Sticker: return "Sticker"; 		
		case ValentineStripes: return "Valentine Stripes"; 		
		// Types without a case here, such as most brush list entries, get their labels from
		// AndroidName.
		default: return AndroidName(effectType);
			}
		}
// ---------public---------
	public Bitmap Apply(Bitmap srcBM) {
		try {
			if (srcBM == null) return null;
			Bitmap image = null;
			int width = srcBM.getWidth(); 
			int height = srcBM.getHeight(); 
			// Row-major copy of the source: getPixels is given a stride of width, so pixel (x, y)
			// sits at y * width + x. A 3 x 2 bitmap gives six entries, with pixel (0, 1) at index
			// 3.
			int[] pixels = new int[width * height];
			srcBM.getPixels(pixels, 0, width, 0, 0, width, height);
			// The hook may return a full new array, a one-element opacity value or null, and it
			// may also change pixels in place. The null branch and the opacity branch both read
			// pixels after this call, so in-place changes appear in their output.
			int[] resultPix = Apply(pixels, width, height);
			if (resultPix != null)
				if (resultPix.length == 1 && width * height > 1) {// special case for opacity
					// Writes an error-level log line each time this branch runs. The tag and text
					// only mark which branch was taken.
					Log.e("GGGGGGGGGGGG", "..............");
					image = MyImage.Clone(srcBM);
					Bitmap bm = Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888);
					// Converts the percentage to alpha with integer arithmetic: 100 gives 255, 40
					// gives 4080 / 100 = 102, and 0 gives 0.
					Paint paint = new Paint(); paint.setAlpha(resultPix[0] * 255 / 100);
					// Draws the pixel array over the clone at that alpha. At 100 percent the array
					// replaces the clone wherever the array's own pixels are opaque; at 0 percent
					// the clone's pixels are left as they are.
					Canvas cv = new Canvas(image); cv.drawBitmap(bm, 0, 0, paint);
					// The temporary bitmap is needed only for the draw, so it is recycled at once
					// to free its pixel memory.
					bm.recycle(); bm = null;
					}
				else {
					Log.e("oooooooooooooooooooooo", "..............");
					// Normal case: the result must hold width * height pixels in the same
					// row-major layout. A shorter array makes setPixels throw, and the method then
					// returns null through the outer catch.
					image = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
					image.setPixels(resultPix, 0, width, 0, 0, width, height);
					}		
			else {
				// The base hook returns null, so a filter that does not override it lands here.
				// The output is a new bitmap holding pixels, that is, the source content plus any
				// in-place changes the hook made.
				image = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
				// An Exception from this setPixels is dropped, and the blank bitmap created above
				// is returned instead of null.
				try {
					image.setPixels(pixels, 0, width, 0, 0, width, height);
					Log.e("ppppppppppppppppp", "..............");
					}
				catch(Exception e) {}
				}
			return image;
			}
		catch (Exception e) {
			}
		return null;
	    }
	/**
	 * Receives width * height row-major ARGB ints, which it may change in place. The base version
	 * returns null, which Apply and ApplyLeft treat as having no separate result.
	 */
	public int[] Apply(int[] pix, int width, int height) {return null;}
	/**
	 * Handles the result in the same three ways as Apply, but runs the filter on a horizontally
	 * mirrored copy and mirrors the result back. An effect that works from one edge therefore ends
	 * up at the opposite edge, while the image keeps its orientation.
	 * MainActivity.flipHorizontally does both mirrors.
	 */
	public Bitmap ApplyLeft(Bitmap srcBM) {
		try {
			if (srcBM == null) return null;			
			Bitmap image = null;			
			int width = 0, height = 0; 
			int[] pixels = null;
			// From here on bm, not srcBM, is the input. The opacity branch clones bm, so its blend
			// is also done in mirrored space and undone by the final flip.
			Bitmap bm = MainActivity.flipHorizontally(srcBM);
			width = bm.getWidth(); height = bm.getHeight(); 
			pixels = new int[width * height];
			bm.getPixels(pixels, 0, width, 0, 0, width, height);
			int[] resultPix = Apply(pixels, width, height);
			if (resultPix != null)
				if (resultPix.length == 1 && width * height > 1) {// special case for opacity
					Log.e("GGGGGGGGGGGG", "..............");
					image = MyImage.Clone(bm); 
					Bitmap b = Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888);
					Paint paint = new Paint(); paint.setAlpha(resultPix[0] * 255 / 100);
					Canvas cv = new Canvas(image); cv.drawBitmap(b, 0, 0, paint);
					b.recycle(); b = null;
					}
				else {
					Log.e("oooooooooooooooooooooo", "..............");
					image = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
					image.setPixels(resultPix, 0, width, 0, 0, width, height);
					}
			else {
				image = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
				try {
					image.setPixels(pixels, 0, width, 0, 0, width, height);
					Log.e("ppppppppppppppppp", "..............");
					}
				catch(Exception e) {}
				}
			// The second mirror restores the orientation. In a W-wide image, the hook saw the
			// pixel at x at position W - 1 - x, and this flip puts its result back at x.
			return MainActivity.flipHorizontally(image);
			}
		catch (Exception e) {
			}
		return null;
	    }
	// ---------protected---------
	protected int ClampBilinear(int[] pix, int width, int height, float fx, float fy, int value) {
		// Samples pix at a fractional position by bilinear interpolation, one channel at a time. A
		// position outside [0, width) by [0, height) returns the caller's fallback value
		// unchanged; fx equal to width, for example, counts as outside.
		if (fx < 0 || fy < 0 || fx >= width || fy >= height) return value;
	    final int x = (int)fx, y = (int)fy;
        // The right and bottom neighbours are clamped to the last column and row. A sample on the
        // last column blends its pixel with itself horizontally instead of reading past the end of
        // the row.
        final int x1 = x == (width - 1) ? x : x + 1, y1 = y == (height - 1) ? y : y + 1;
        // fx and fy become the fractional parts, which weight the right and bottom neighbours,
        // while rx and ry weight the left and top ones. The checks for negative values keep every
        // weight at zero or above.
        fx -= x; if (fx < 0) fx = 0;
        float rx =  (1 - fx); 
        fy -= y; if (fy < 0) fy = 0;
        float ry = (1 - fy); 
        // a: top left, b: top right, c: bottom left, d: bottom right
        int a = y * width + x, b = y * width + x1, c = y1 * width + x, d = y1 * width + x1;
		// Each channel is ry * (rx * a + fx * b) + fy * (rx * c + fx * d), truncated by the cast.
		// Take red at fx = 2.25 and fy = 0.5, with a = 100, b = 200 and c = d = 0. Weights 0.75
		// and 0.25 give 125 across the top row and 0 across the bottom, and 0.5 * 125 = 62.5 is
		// stored as 62.
		int A = (int)(ry * (rx * ((pix[a] >> 24) & 0xFF) + fx * ((pix[b] >> 24) & 0xFF)) + fy * (rx * ((pix[c] >> 24) & 0xFF) + fx * ((pix[d] >> 24) & 0xFF)));
		int R = (int)(ry * (rx * ((pix[a] >> 16) & 0xFF) + fx * ((pix[b] >> 16) & 0xFF)) + fy * (rx * ((pix[c] >> 16) & 0xFF) + fx * ((pix[d] >> 16) & 0xFF)));
		int G = (int)(ry * (rx * ((pix[a] >> 8) & 0xFF) + fx * ((pix[b] >> 8) & 0xFF)) + fy * (rx * ((pix[c] >> 8) & 0xFF) + fx * ((pix[d] >> 8) & 0xFF)));
		int B = (int)(ry * (rx * (pix[a] & 0xFF) + fx * (pix[b] & 0xFF)) + fy * (rx * (pix[c] & 0xFF) + fx * (pix[d] & 0xFF)));
		// Repacks A, R, G and B into one int; each mask keeps its channel inside its own byte.
		return (A << 24) & 0xFF000000 | (R << 16) & 0xFF0000 | (G << 8) & 0xFF00 | B & 0xFF;
	}
	/**
	 * Gives every present parameter a random value. Ints and lists are drawn uniformly between
	 * their min and max inclusive, booleans by coin flip, and colors from PMS.RandomColor. Int
	 * parameters flagged as threshold are skipped, and so are all string parameters. The palette
	 * is randomized as well unless hidePalette is set.
	 */
	public void RandomValues(boolean notFirstValue) {
		// setRandomInt(i) calls rand.nextInt(max - min + 1). A parameter whose max is below its
		// min gives a bound of zero or less, and nextInt then throws IllegalArgumentException,
		// which this method does not catch.
		for (int i = 0; i < intPar.length; i++) if (intPar[i] != null  && !intPar[i].isThreshold()) setRandomInt(i);
		for (int i = 0; i < boolPar.length; i++) if (boolPar[i] != null ) boolPar[i].value = rand.nextBoolean(); 
		for (int i = 0; i < colorPar.length; i++) if (colorPar[i] != null ) colorPar[i].setValue(PMS.RandomColor(rand)); 
		for (int i = 0; i < listPar.length; i++) if (listPar[i] != null ) setRandomList(i); 
		if (colorPalette != null && ! hidePalette) {
			for (int i = 0; i < colorPalette.length; i++) colorPalette[i].setValue(PMS.RandomColor(rand));
			}
		}
	/**
	 * Labels the brush list entry by entry through Name, so the index of each label matches its
	 * brush index. With withTransparent, a Transparent label is appended at index 85. That index
	 * lies past the list, so getBrushType returns None for it and getBrushFilter returns null.
	 */
	protected String[] brushNames(boolean withTransparent) {
		String[] names = new String[brushTypes.length + (withTransparent ? 1 : 0)]; 
		for (int i = 0; i < brushTypes.length; i++)
			names[i] = Filter.Name(brushTypes[i]);
		if (withTransparent)
			names[names.length - 1] = "Transparent";
		return names;
		}
	/**
	 * Carries transparency from bmOld into bmNew, which must have the same size. Where the old
	 * pixel's alpha is below 255, the new pixel keeps its color and takes the old alpha; where the
	 * old pixel is opaque, the new one is left as it is. For example, old 0x80FF0000 with new
	 * 0xFF00FF00 gives 0x8000FF00. If bmOld has no alpha or the sizes differ, nothing changes, and
	 * any Exception is swallowed.
	 */
	protected void copyAlpha(Bitmap bmOld, Bitmap bmNew) {
		try {
			if (bmOld.hasAlpha()) {
				int newWidth = bmOld.getWidth(), newHeight = bmOld.getHeight();
				if (newWidth != bmNew.getWidth() || newHeight != bmNew.getHeight()) return;
				int[] newPixels = new int[newWidth * newHeight];
				bmNew.getPixels(newPixels, 0, newWidth, 0, 0, newWidth, newHeight);
				for (int y = 0; y < newHeight; y++)
					for (int x = 0; x < newWidth; x++) {
						// The mask keeps alpha in the top byte, and the unsigned shift >>> below
						// brings it down as 0 to 255. A signed shift would turn alpha 255 into -1
						// and fail the comparison.
						int alpha = 0xFF000000 & bmOld.getPixel(x, y);
						if ((alpha >>> 24) < 255)
							newPixels[y * newWidth + x] = (newPixels[y * newWidth + x] & 0xFFFFFF | alpha);
					}
				bmNew.setPixels(newPixels, 0, newWidth, 0, 0, newWidth, newHeight);
			}
		}
		catch (Exception e) {}
	}
	/**
	 * Returns a new array with the same values, so later writes to the copy do not reach pix. A
	 * null array gives null, and an empty array gives an empty copy.
	 */
	protected int[] copyPix(int[] pix) {
		int[] ret = null;
		if (pix == null) return ret;
		ret = new int[pix.length];
		for (int i = 0; i < pix.length; i++) ret[i] = pix[i];
		return ret;
		}
	/**
	 * Runs the brush list filter at index category over bm and returns Apply's new bitmap. The
	 * result is null when the index is outside the list, when bm is null, or when the factory or
	 * Apply returns null.
	 */
	public Bitmap getBrushBitmap(int category, Bitmap bm) {
		Bitmap ret = null;
		Filter f = getBrushFilter(category);
		if (f != null && bm != null) {
			// The blur is scaled to the bitmap: the first int parameter becomes max(5, (width +
			// height) / 40). A 400 x 200 bitmap gives 600 / 40 = 15; a 100 x 60 bitmap gives 4,
			// which is raised to the minimum of 5.
			if (f.effectType == EffectType.GaussianBlur)
				f.intPar[0].setValue(Math.max(5, (bm.getWidth() + bm.getHeight()) / 40));
			ret = f.Apply(bm);
			}
		return ret;
		}
	/**
	 * Builds a new filter for a brush index through the factory without a context, with frame
	 * index 0 and no frame image, so each call returns a separate instance. An index outside the
	 * list gives null.
	 */
	public Filter getBrushFilter(int brushType) {
		Filter f = null;
		if (brushType >= 0 && brushType < brushTypes.length)
			f = GetFilter(brushTypes[brushType], 0, null);
		return f;
		}	
	/**
	 * Bounds-checked lookup. Any index outside the list, including the Transparent slot that
	 * brushNames can add, returns None.
	 */
	public EffectType getBrushType(int index) {
		return index >= 0 && index < brushTypes.length ? brushTypes[index] : EffectType.None;
		}
	/**
	 * The base class has no category and returns 0; setCategory is the matching no-op.
	 */
	public int getCategory() {return 0;}
	/**
	 * Copies palette colors out. A count of 0 or less means all entries; otherwise at most count
	 * are copied. With an 8-color palette, count 3 gives the first 3 colors and count 12 gives all
	 * 8. Returns null when there is no palette.
	 */
	public int[] getColorPalette(int count) {
		int ret[] = null;
		if (colorPalette == null) return ret;
		int n = colorPalette.length;
		if (count > 0) n = Math.min(n, count);
		ret = new int[n];
		for (int i = 0; i < n; i++) ret[i] = colorPalette[i].getValue();
		return ret;
		}
	/**
	 * Returns the value of the first int parameter flagged as contrast, scanning by slot index. If
	 * none is flagged, param is returned unchanged, so it acts as the default.
	 */
	public int getContrastParameter(int param) {
		for (int i = 0; i < intPar.length; i++)
			if (intPar[i] != null && intPar[i].isContrast()) {
				 param = intPar[i].getValue(); break;
				 } 
	    return param;
		}
	/**
	 * Linear search for a type's brush index. A type not in the list also returns 0, the index of
	 * FourColorGradient, so a miss cannot be told apart from the first entry.
	 */
	protected int getEffectIndex(EffectType filter) {
		for (int i = 0; i < brushTypes.length; i++)
			if (brushTypes[i] == filter)
				return i;
		return 0;
		}
	/**
	 * Unpacks bm into map[x][y][channel], with x first and channels in the order A, R, G, B, each
	 * from 0 to 255. A 2 x 1 bitmap, for example, gives map[0][0] and map[1][0]. Any Exception,
	 * for example from a null bm, yields null.
	 */
	protected int[][][] getMap(Bitmap bm) {
		int[][][] map = null;
		try {
			int width = bm.getWidth(), height = bm.getHeight();
			map = new int[width][height][4];
			int[] pix = new int[width * height];
			bm.getPixels(pix, 0, width, 0, 0, width, height);
			for (int i = 0; i < height; i++)
				for (int j = 0; j < width; j++) {
					int argb =  pix[i * width + j];
					// The index order is [x][y], the reverse of the row-major y * width + x used
					// for pix, so the outer loop here runs over rows while map is indexed by
					// column first.
					map[j][i][0] = ((argb >> 24) & 0xFF);// A
					map[j][i][1] = ((argb >> 16) & 0xFF);// R
					map[j][i][2] = ((argb >> 8) & 0xFF);// G
					map[j][i][3] = (argb & 0xFF);// B
				}
			}
		catch (Exception e) {map = null;}
		return map;
		}
	/**
	 * Instance form of Name, so the label follows effectType; a filter still at None gets the
	 * label None.
	 */
	public String getName() {
		return Name(effectType);
		}	
	/**
	 * Writes every slot in a fixed order: parameterScale, extraInfo, then the int, boolean, color,
	 * list and string slots, then palette values if there is a palette. Each field is followed by
	 * a comma, including the last. A fresh filter with only intPar[0] = 5 and no palette writes
	 * 1000,0,5, followed by 52 PAR_NULL fields.
	 */
	public String getParameters() {
		String pars = parameterScale + SEPARATOR + extraInfo + SEPARATOR;
		for (int i = 0; i < intPar.length; i++)
			pars += ((intPar[i] == null) ? PAR_NULL: intPar[i].getValue()) + SEPARATOR;
		for (int i = 0; i < boolPar.length; i++)
			pars += ((boolPar[i] == null) ? PAR_NULL: boolPar[i].value) + SEPARATOR;
		for (int i = 0; i < colorPar.length; i++)
			pars += (colorPar[i] == null ? PAR_NULL : colorPar[i].getValue()) + SEPARATOR;	
		for (int i = 0; i < listPar.length; i++)
			pars += (listPar[i] == null ? PAR_NULL : listPar[i].getValue()) + SEPARATOR;	
		// An empty string parameter is written as PAR_NULL, the same as a missing one, so on
		// reading back the target keeps its current text instead of being cleared. Commas inside
		// the text are escaped so that the value stays one field.
		for (int i = 0; i < stringPar.length; i++)
			pars += (stringPar[i] == null || stringPar[i].getValue().length() == 0 ? PAR_NULL : stringPar[i].getValue().replace(SEPARATOR, ESCAPE_SEPARATOR)) + SEPARATOR;	
		// Palette values get no PAR_NULL placeholder and no count. The reader knows how many to
		// read only from the length of its own palette.
		if (colorPalette != null) {
			for (int i = 0; i < colorPalette.length; i++)
				pars += colorPalette[i].getValue() + SEPARATOR;
			}
		return pars;
		}	
	/**
	 * Converts an origin and a size into the left, top, right and bottom that Rect takes: (10, 20,
	 * 30, 40) gives right 40 and bottom 60.
	 */
	protected Rect getRect(int x0, int y0, int width, int height) {
		return new Rect(x0, y0, x0 + width, y0 + height);
		}
	/**
	 * Float form of getRect, with the same conversion from origin and size to right and bottom
	 * edges.
	 */
	protected RectF getRectF(float x0, float y0, float width, float height) {
		return new RectF(x0, y0, x0 + width, y0 + height);
		}
	/**
	 * The base class has no shape type: it returns 0, and setShapeType ignores its argument.
	 */
	public int getShapeType() {return 0;}
	/**
	 * Same lookup as getContrastParameter, but for the first int parameter flagged as threshold;
	 * param is returned when none is flagged.
	 */
	public int getThresholdParameter(int param) {
		for (int i = 0; i < intPar.length; i++)
			if (intPar[i] != null && intPar[i].isThreshold()) {
				 param = intPar[i].getValue(); break;
				 } 
	    return param;
		}	
	/**
	 * True if any slot is present and not hidden, or if the palette has at least one entry.
	 * hidePalette is not consulted here, so a hidden but non-empty palette still counts as a
	 * parameter.
	 */
	public boolean hasParameters() {
		for (int i = 0; i < intPar.length; i++)
			if (intPar[i] != null && ! intPar[i].hide) return true;
		for (int i = 0; i < boolPar.length; i++)
			if (boolPar[i] != null && ! boolPar[i].hide) return true;
		for (int i = 0; i < colorPar.length; i++)
			if (colorPar[i] != null && ! colorPar[i].hide) return true;	
		for (int i = 0; i < listPar.length; i++)
			if (listPar[i] != null && ! listPar[i].hide) return true;	
		for (int i = 0; i < stringPar.length; i++)
			if (stringPar[i] != null && ! stringPar[i].hide) return true;	
		return colorPalette != null && colorPalette.length > 0;
		}
	public boolean hasTip() {return tip != null && tip.length() > 0;}	
	/**
	 * Instance forms of the static predicates, all keyed on effectType. A filter whose effectType
	 * is still None answers false to each.
	 */
	public boolean isBrush() {return IsBrush(effectType);}	
	public boolean isClipArt() {return IsClipArt(effectType);}
	public boolean isPath() {return IsPath(effectType);}	
	public boolean isShape() {return IsShape(effectType);}
	public boolean isSpeechBubble() {return IsSpeechBubble(effectType);}	
	public boolean isText() {return IsText(effectType);}
	/**
	 * True for these ten types only. Other types from the same AndroidName section, such as
	 * BrooklynBridge1, Guns or Sachiko1, return false.
	 */
	public boolean isWarholFilter() {return effectType == EffectType.Che|| effectType == EffectType.CocaCola|| effectType == EffectType.Coupe|| effectType == EffectType.DollarSign|| effectType == EffectType.Mao|| effectType == EffectType.Marilyn|| effectType == EffectType.Mercedes|| effectType == EffectType.SelfPortrait1|| effectType == EffectType.SelfPortrait2|| effectType == EffectType.TenMarilyns;}	
	// ---------protected---------
	protected boolean random(int percentage) {	return rand.nextInt(100) < percentage;}
	/**
	 * No-op in the base class: parameterScale is stored and serialized here but applied to no
	 * parameter.
	 */
	public void scaleParameters(int scale, int index) {}
	public void setCategory(int category) {}
	/**
	 * Copies colors into the existing palette entries, up to the shorter of the two lengths. Extra
	 * colors are ignored and extra entries keep their values. Without a palette nothing happens;
	 * with one, colors must not be null.
	 */
	public void setColorPalette(int[] colors) {
		if (colorPalette != null) {
			int n = Math.min(colorPalette.length, colors.length);
			for (int i = 0; i < n; i++)
				colorPalette[i].setValue(colors[i]);			
			}
		}
	/**
	 * Unlike getContrastParameter, which reads only the first match, this writes value into every
	 * int parameter flagged as contrast.
	 */
	public void setContrastParameter(int value) {
		for (int i = 0; i < intPar.length; i++)
			if (intPar[i] != null && intPar[i].isContrast())
				 intPar[i].setValue(value);
		}
	/**
	 * Null or empty input reads nothing and returns 0. Otherwise the string is split on commas and
	 * read from index 0. For a string from getParameters of a filter with no palette, the return
	 * is 55, its field count.
	 */
	public int setParameters(String pars) {return pars == null || pars.length() == 0 ? 0 : setParameters(pars.split(SEPARATOR), 0);}
	/**
	 * Reads fields by position, the reverse of getParameters, starting at index, and returns the
	 * index just past the last field read. A caller can therefore read several filters from one
	 * array in turn; with no palette, reading from index 10 returns 65. When index is already at
	 * or past the end, nothing is read and 0 is returned, not index.
	 */
	public int setParameters(String[] pars, int index) {// returns the index after the last parameter read
		int i = 0;
		int di = 0;
		if (pars != null && index < pars.length) {
			// Header fields go through Integer.parseInt, and a non-numeric field throws
			// NumberFormatException, which is not caught here. The array must also hold all 55
			// fields from index on, or the reads below throw ArrayIndexOutOfBoundsException.
			parameterScale = Integer.parseInt(pars[index]);
			extraInfo = Integer.parseInt(pars[index + 1]);
			di = index + 2;
			// di advances for every slot, present or not. Positions therefore stay aligned with
			// getParameters even when this filter has different non-null slots than the filter
			// that wrote the string.
			for (i = 0; i < intPar.length; i++) {
				if (intPar[i] != null && ! pars[di].equals(PAR_NULL))
					intPar[i].setValue(Integer.parseInt(pars[di]));
				di++;
			}
			for (i = 0; i < boolPar.length; i++) {
				// Boolean.parseBoolean gives true only for the text true, in any letter case; any
				// other text reads as false.
				if (boolPar[i] != null && ! pars[di].equals(PAR_NULL))
					boolPar[i].value = Boolean.parseBoolean(pars[di]);
				di++;
			}
			for (i = 0; i < colorPar.length; i++) {
				if (colorPar[i] != null && ! pars[di].equals(PAR_NULL))
					colorPar[i].setValue(Integer.parseInt(pars[di]));
				di++;
			}
			for (i = 0; i < listPar.length; i++) {
				if (listPar[i] != null && ! pars[di].equals(PAR_NULL))
					listPar[i].setValue(Integer.parseInt(pars[di]));
				di++;
			}
			for (i = 0; i < stringPar.length; i++) {
				if (stringPar[i] != null && ! pars[di].equals(PAR_NULL))
					stringPar[i].setValue(pars[di].replace(ESCAPE_SEPARATOR, SEPARATOR));
				di++;
			}
			// Palette values are read only when this filter has a palette, one field per entry. If
			// the writing filter's palette had a different length, the returned index and any
			// further reads from it are off by the difference.
			if (colorPalette != null) {
				for (i = 0; i < colorPalette.length; i++) {
					if (i < colorPalette.length && ! pars[di].equals(PAR_NULL))
						colorPalette[i].setValue(Integer.parseInt(pars[di]));
					di++;
				}
			}
		}
		return di;
	}
	/**
	 * Draws uniformly over the slot's own min to max, inclusive. With min 1 and max 10,
	 * nextInt(10) gives 0 to 9, and adding 1 gives 1 to 10. Equal min and max give nextInt(1),
	 * which returns 0, so the value becomes min.
	 */
	protected void setRandomInt(int i) {
		if (intPar[i] != null) {
			int first = intPar[i].min, last = intPar[i].max;
			intPar[i].setValue(first + rand.nextInt(last - first + 1));
		}
	}	
	/**
	 * Uses the caller's range instead of the slot's own. A range whose last value is not greater
	 * than its first leaves the value unchanged rather than setting it to first.
	 */
	protected void setRandomInt(int i, int first, int last) {
		if (last > first && intPar[i] != null)	intPar[i].setValue(first + rand.nextInt(last - first + 1));
	}
	/**
	 * List form of setRandomInt(int), drawing uniformly from the list slot's own min to max,
	 * inclusive.
	 */
	protected void setRandomList(int i) {
		if (listPar[i] != null) {
			int first = listPar[i].min, last = listPar[i].max;
			listPar[i].setValue(first + rand.nextInt(last - first + 1));
		}
	}	
	/**
	 * List form of the explicit-range setter. A range with last not greater than first leaves the
	 * value unchanged.
	 */
	protected void setRandomList(int i, int first, int last) {
		if (last > first && listPar[i] != null)	listPar[i].setValue(first + rand.nextInt(last - first + 1));
	}
	public void setShapeType(int shapeType) {}
	/**
	 * Writes value into every int parameter flagged as threshold, whereas getThresholdParameter
	 * reads only the first match.
	 */
	public void setThresholdParameter(int value) {
		for (int i = 0; i < intPar.length; i++)
			if (intPar[i] != null && intPar[i].isThreshold())
				 intPar[i].setValue(value);
		}
	// ---------public inner types---------
	public enum EffectType {
		/**
		 * EffectType is the one set of identifiers used for effects, tools, menu commands and help
		 * topics alike. Many constants from here down to ValentineStripes are labelled in Name
		 * rather than in AndroidName.
		 */
		Circle,	
		RotateByAngle,	
		Circles,  
		// ---------- Clip Art --------
		ClipArtD3Effect,
		ClipArtGlowEffect,
		ClipArtOutline,
		ClipArtOutlineTool,
		ClipArtShadow,
		ClipArtBackground,
		// ---------- Collage --------
		Collage,
		CollageCamera,
		CollageDelete,
		CollageOpen,
		// -----------------------------------
		ColorizeMe,	
		Cone,	
		// -----------------------------------	
		FileCamera,	
		FileCameraInsert,
		FileInsert,
		FileOpenFromURL,
		FileShare,	
		// -----------------------------------	
		Frame,
		Minecraft,	
		Opacity,	
		OpArt,	
		Polygon,
		Polyline,
		RadialGradient,
		RoundCorner,
		// ---------- Text tool --------
		TextD3Effect,
		TextGlowEffect,
		TextOutline,
		TextOutlineTool,
		TextShadow,
		TextStyle,
		// ---------- Shape --------
		ShapeCutout,	
		ShapeD3Effect,
		ShapeGlowEffect,
		ShapeOutline,
		ShapeOutlineTool,
		ShapeShadow,
		SnapshotFocus,	
		SpeechBubble,	
		SpeechBubbleOutline,	
		SpeechBubbleShadow,	
		ValentineStripes,	
		// ---------- Adjust --------
		AddRemoveNoise,
		Brightness,
		BrightnessContrast,
		ColorBalance,
		Colorize,
		ContrastCorrection,
		Curves,
		CyanMagentaYellowKey,
		GammaCorrection,
		GaussianBlur,
		Grid,	
		HSLFiltering,
		HSLLinear,
		HSLCorrection,
		Levels,
		Mean,
		RedGreenBlue,
		Sharpen,
		TransparencyFromColor,
		UnsharpMask,
		// ---------- Andy Warhol --------
		Coupe,  
		SelfPortrait1,  
		BasicEffect,
		BrooklynBridge1,
		BrooklynBridge2,
		BrooklynBridge3,
		Che,
		CocaCola,
		DollarSign,
		Guns,
		KarenKain,
		Mao,
		Marilyn,
		Mercedes,
		MildredScheel,
		Sachiko1,
		Sachiko2,
		SelfPortrait2,
		SpeedSkater1,
		SpeedSkater2,
		SpeedSkater3,
		/**
		 * Sticker sits among the constants of this section but is built by the factory as
		 * FileInsert, with its own type passed to the constructor.
		 */
		Sticker,
		TenMarilyns,
		WillyBrandt,
		// ---------- Animation --------
		AnimationWizard, 
		AnimationConvertToImage, 
		AnimationConvertImageToAnimation, 
		AnimationDeleteFrame, 
		AnimationDuplicateFrame, 
		AnimationExport,  
		AnimationLayerFrameProperties,	
		AnimationMoveFrameLeft, 
		AnimationMoveFrameRight,
		AnimationNew,
		AnimationOpenTemplate, 
		AnimationPreviewInBrowser,
		AnimationReverseFrames,
		AnimationThumbnailSize,
		AnimationTween,
		// ---------- Edit --------
		EditCopy,
		EditCut,
		EditInsertImage,
		EditPaste,
		EditPasteAsNewImage,
		EditPasteFromClipboard,
		EditPasteFromClipboardAsNewImage,
		EditRedo,
		EditRedoAll,
		EditReload,
		EditReset,
		EditUndo,
		EditUndoAll,
		// ---------- Effects --------
		D3Effects,
		BatchWarhol, 
		EffectsArtistic, 
		EffectsBlur, 
		EffectsCollage, 
		EffectsColors, 
		EffectsDesign, 
		EffectsDistort, 
		EffectsEdge, 
		EffectBrowser, 
		EffectsFlags, 
		EffectsFrame, 
		EffectsGames, 
		EffectsKaleidoscope, 
		EffectsMaze, 
		EffectsMosaic, 
		EffectsPainting, 
		EffectsPolaroid,
		EffectsReflection,
		EffectsRender,
		RepeatLastAction,	
		EffectsSpecial,
		EffectsStylize,
		EffectsTessellation, 
		EffectsTexture,
		EffectsTwoColors, 
		EffectsTypographic, 
		UltimateFractal,
		// ---------- File --------
		FileClearList,
		FileClose,
		FileCloseAll,
		FileCloseAllButThis,
		FileOpenContainingFolder,
		FileDelete,
		FileExit,
		FileFormatAssociations,
		GIFQuality,
		JPGQuality,
		FileNew,
		FileOpen,
		FilePageSetup,
		FilePrint,
		FilePrintPreview,
		FileRecentFiles,
		FileSave,
		FileSaveAs,
		FileSaveImage,
		FileSaveParameters,
		WebcamSnapshot,	
		// ---------- Functions --------
		CheckAll,
		FunctionsClearList,
		Examples,  
		FunctionsRemove,
		UncheckAll,		
		// ---------- Help --------
		FavoritesAndHistory,
		MenuBar,
		Palettes,
		ShortcutandFunctionKeys,
		StatusBar,
		Toolbars,
		UsingPreviewWindows,
		HelpAbout,
		HelpAboutFotoviewGraphing,
		HelpAboutPopArtBooth,
		HelpAboutPopArtStudio,
		HelpAboutUltimateFractal,
		HelpAboutWordArtist,
		HelpEnterKey,
		HelpIndex,
		HelpLanguage,
		HelpOnlineHelpFile,
		HelpOrder,
		// ---------- How Do I --------
		HowDoIOpenATemplateInAnExistingImage,		
		HowDoIAddTextBalloon,		
		HowDoIApplyEffectsToRasterLayers,		
		HowDoIRemoveRedEyes,		
		HowDoICreateACollage,		
		HowDoIColorAccent,		
		HowDoICreateAPopArtImage,		
		HowDoICreateALayeredImage,		
		HowDoICreateAnAnimatedGIF,		
		HowDoICreatePolygonsAndBeziers,		
		HowDoICropImage,		
		HowDoIDrawTextAlongAPath,	
		HowDoIMakeSelections,	
		HowDoIMovePixels,	
		HowDoIEditPSDFiles,	
		HowDoITheLittleBoyPopArtTutorial,	
		HowDoIUseAndyWarholBatchConversion,	
		HowDoIUsePopArtBooth,		
		HowDoITextArt,	
		HowDoIUseTween,		
		HowDoIWorkWithLayers,		
		// ---------- Image --------
		AdvancedMultiply,
		CanvasSize,
		ColorCount,
		ContentAwareScale,
		CropNonRectangular,
		Crop,
		DropShadow,
		Duplicate,
		ImageFill,
		ImageFlip,
		GalleryWrap,
		Multiply,
		Offset,
		PrintSize,
		ImageProperties,
		Resize,
		ImageRotate,
		Split,
		Watermark,
		// ---------- Layer --------
		LayerApplyToBackground,
		LayerBringToFront,
		LayerCopy,
		LayerDelete,
		LayerDeleteGroup,
		LayerDuplicate,
		LayerFlattenImage,
		LayerHideAll,
		LayerHide,	
		LBLayerBasics,
		LayerName,
		LayerNameAndVisibility,
		LayerMergeDown,
		LayerMergeGroup,
		LayerMergeVisible,
		LayerMoveDown,
		LayerMoveUp,
		LayerNew,
		LayerOpacity,
		LayerPaste,
		LayerProperties,
		LayerSendToBack,
		LayerShowAll,
		LayerShow,
		LayerThumbnailSize,
		// ---------- Options --------
		OptionsAddToFavorites,
		OptionsColors,
		OptionsDeleteAllFavorites,
		OptionsDeleteFavorite,
		OptionsDownloadFavorites,
		FractalEditGradient,
		OptionsOpenGradient,
		OptionsOrganizeFavorites,
		OptionsPredefinedGradients,
		OptionsRandomColors,
		ViewFavoritesAndHistory,
		// ---------- Pop Art --------
		Buddha1,
		Buddha2,
		CocaCola2,
		Dots,
		Elvis1,
		Elvis2,
		Elvis3,
		Halftone,
		Martini,
		NeonArt,
		NeonGlow2,
		Panels,
		PopArtGirls,
		RobertRauschenberg,
		Lichtenstein,
		EndlessSummer,
		TomSlaughter,
		Whisky,	
		YesWeCan,	
		// ---------- Selection --------
		ClearImage,
		SelectionClipArt,
		SelectionDeselect,
		SelectionEllipse,
		SelectionErase,
		SelectionExpandContract,
		SelectionInvert,
		SelectionLasso,
		MagicWand,
		SelectionMove,
		SelectionOpenPolygon,
		SelectionPolygon,
		SelectionRectangle,
		SelectionRotate,
		SelectionSavePolygon,
		SelectionScale,
		SelectionSelectAll,
		SelectionBrush,	
		SelectionText,	
		SelectionCurve,	
		// ---------- Text --------
		Dingbats,
		TextEllipse,
		TextDrawAlongPath,
		TextSpiral,
		Symbol,
		Text,
		TextArt,
		// ---------- Tools --------
		Batch,
		ToolsBrush,
		ToolsClipArt,
		CloneStampTool, 
		ToolsPalette,
		ColorPicker,
		ToolsColors,
		ToolsDistort,
		ToolsEraser,
		FotoviewGraphing,
		ToolsGradient,
		Line,
		LineStyle,
		ToolsMagicPen,
		Measure,
		MovePixels,
		OutlineTool,
		PaintBucket,
		Hand,
		ToolsPath,
		Pencil,
		RedEyeRemoval,
		ToolsRetouch,
		ToolsShape,
		ToolsSS,	
		// ---------- View --------
		ViewAxes,
		ViewDefaultValues,
		ViewDerivative,
		ViewFullScreen,
		ViewGrid,
		ViewGridProperties,
		Histogram,
		ViewLegend,
		ViewMagnifier,
		ViewMultiplesOfPi,
		ViewNextImage,
		ViewOptions,
		ViewPreviewInBrowser,
		ViewPreviousImage,
		ViewRefresh,
		ViewRulers,
		SlideShow,
		ViewSnapToGrid,
		ViewStatusBar,
		ViewToolbars,
		ViewUnits,
		ViewWindows,
		ViewZoom,
		ViewZoomInX,
		ViewZoomInY,
		ViewZoomOutX,
		ViewZoomOutY,
		// ---------filter ---------
		AddNoise,
		Despeckle,
		EdgePreservingBlur,
		Median,
		ChannelFiltering,
		AnimationExportAllFrames,
		AnimationExportToGif,
		AnimationExportToAVI,
		AnimationExportToFlash, 
		AnimationLarge,
		AnimationMedium,
		AnimationSmall,
		Blue,
		Cyan,
		MCGradientColorize, 
		Green,
		Hue,
		Magenta,
		Red,
		Yellow,
		BevelEdges,
		Cube,
		MapImage,
		Photobend,
		Photofold,
		MapImageRandom,
		BlackPencil,	
		ClipArtCutOut1,	
		ClipArtCutOut2,	
		ColorAccent,	
		DiscoLights,	
		/**
		 * Glow and NeonGlow are both in the brush list and are both built by UnsharpMask, the same
		 * class as the UnsharpMask constant in the Adjust group.
		 */
		Glow,	
		Graffiti,	
		NeonGlow,	
		PhotoMosaicSimple,
		Posterize,
		Psychedelic,
		Sketch,
		Solarize,
		StainedGlass,
		StreetArtStencil,
		ThresholdLines,
		UrbanInk,		
		UserDefined,
		MotionBlur,
		RadialBlur,
		SpinBlur,
		ZoomBlur,		
		CollageOfHangingPolaroids,
		FilmStripCollage,
		GalateaCollage,
		PhotoCollage,
		PictureWallCollage,
		PostageStampCollage,
		ShapeCollage,
		StampSheetCollage,
		Grayscale, 
		/**
		 * Holga has a label but no factory branch. Of the four numbered variants below, the Right
		 * ones are built by Holga and the Left ones by HolgaLeft.
		 */
		Holga,
		Holga1Left,
		Holga1Right,
		Holga2Left,
		Holga2Right,
		Invert,
		InvertLuminance,
		ReduceColors,
		ReplaceColor,
		RotateColors,
		Sepia,
		Swap, 
		BrickWall,
		Checkerboard,
		RenderCircles,
		/**
		 * ColoredCircles and RetroPopCircles1 share the ColoredCircles class and are told apart by
		 * the type passed to its constructor.
		 */
		ColoredCircles,
		Fifties,
		Honeycomb,
		RenderLines,
		Maze,
		RandomSizedDots,
		Rays,
		RenderRectangles,
		RetroCircles,
		RetroPopCircles1,
		RetroPopCircles2,
		RetroPopSquares,
		RetroSquares,
		TechnoDots,
		TechnoSquares,		
		RenderWaves,	
		BendImage,
		Bulge,
		CurledPage,		
		Curls,
		DistortFlag,
		Fold,
		Glass,
		InsideOut,
		Pixelate,
		PolarCoordinates,
		PolarInversion,
		Ripple,
		Shift,
		Skew,		
		Sphere,
		Swirl,
		TimeWarp,
		Twist,
		Waves,	
		Contour,
		GlowingEdges,
		Laplace,
		Outline,
		Sobel,
		Canny,		
		Australia,
		Canada,
		FlagBackground,
		Flags,
		Germany, 
		UnitedKingdom,
		UnitedStates,		
		FrameBrush,		
		InsideCircles,
		FrameEffect,
		FrameImage,	
		MeanderBorder,
		OutsideFrame,
		FrameParty,
		PictureFrame,
		RadialStripes,
		InsideSquares,
		Squares,
		Stripes,
		Vignette,		
		Lego,
		Ministeck,
		Puzzle,
		SlidingPuzzle,
		Tetris,
		Kaleidoscope30,
		Kaleidoscope45, 
		Kaleidoscope60, 
		KaleidoscopeDouble,
		KaleidoscopePattern,
		RandomKaleidoscope,
		KaleidoscopeSeamlessTile,		
		ArcadeStyle,
		HexagonMaze,
		MazeFromClipArt,
		MazeFromShape,
		MazeGenerator,
		PacMan,
		TankBattalion,		
		ClipArtMosaic,
		PhotoMosaic,
		TextMosaic,		
		Cubism,
		Impressionism,
		Klee,
		Mondriaan,
		MondriaanMosaic,
		OilPainting, 
		Pointillism,	
		Galatea,
		TridemK,		
		BigPicture,
		PolaroidDrosteEffect,
		HangingPolaroids,
		InsertImageAsBendedPhoto,
		InsertImageAsPolaroid,
		PolaroidPhoto,
		SinglePhotoCollage,	
		PolaroidStack,	
		VintagePolaroid1,
		VintagePolaroid2,	
		Mirror,
		TileReflection,
		WaterReflection,
		WetFloorReflection,		
		BloodSplatters,
		Canvas, 
		Clouds,
		CubicMandelbrotFractal,
		Earth, 
		/**
		 * Fire is built by Clouds with its type passed in, and it appears in the brush list under
		 * its AndroidName label.
		 */
		Fire,
		Mars, 
		Moon, 
		NewtonFractal,
		QuarticMandelbrotFractal,
		Rain, 
		Rainbow,
		RandomImage, 
		RandomShape,
		Sand,
		Snow,
		Stars, 
		Universe,
		WaterDrop,
		WaterDrops, 		
		BackgroundOfDollarBills,
		Blueprint,
		CloudsPortrait,
		DiscoBall,
		DollarBill,
		DollarBillsInACircle,
		DrosteEffect,
		FadeToEffect,
		MoneySky,
		Movie,  
		NightVision,
		OldPhoto, 
		OutOfBounds,
		PhotosInTheSky,	
		/**
		 * SandsOfTime is declared among the special effects but built by Sand, like the Sand
		 * constant, with its type passed in.
		 */
		SandsOfTime,
		TheMatrix,
		TiltShift,		
		BrokenGlass,
		Extrude,
		FrostedGlass, 
		ImageOnFire,
		Shatter, 
		Smooth,
		StarLens,
		Wind,		
		TessellationHexagons,
		MCEscher,
		Meander,
		TessellationSquares,
		TessellationTriangles,	
		Emboss,
		Engraved,
		MosaicTiles, 
		PaintingOnCrackedWall,
		ReliefMap,
		SeamlessBackground,
		SeamlessTile,
		Texture, 
		WaveEngraving, 
		WovenPhoto, 		
		DitheringBurkes,
		Dithering,
		TwoColorsDots,
		ErrorDiffusion,
		DitheringFloydSteinberg,
		DitheringOrdered,
		TwoColorsSquares,
		DitheringStucki,
		Threshold,
		AsciiArt, 
		GrammyArt,
		SkyWriting,
		TypoEffect,
		// ---------- File Open --------
		FileOpenAnimation,  
		FileOpenButton, 
		FileOpenFile, 
		FileOpenLogo,
		OIOpeningImages,
		FileOpenSpeechBubble, 
		FileOpenTemplate,
		// ---------- Help --------
		HelpGerman,
		HelpEnglish,
		HelpSpanish,
		HelpFrench,
		HelpItalian,
		HelpDutch,
		HelpPolish,
		HelpPortuguese,
		HelpRussian,
		HelpJapanese,
		// ---------- Image Rotate --------
		FlipHorizontal,
		FlipVertical,
		Rotate180,
		Rotate270,
		Rotate90,
		/**
		 * The three LayerNew constants follow the rotate constants without a header of their own;
		 * AndroidName lists them under Layer.
		 */
		LayerNewGroup,
		LayerNewRasterLayer,
		LayerNewVectorLayer,
		// ---------- Layer Basics --------
		LBBackgroundlayer,
		LBCopyAndPaste,
		LBGroups,
		LBLayerOpacity,
		LBRasterlayers,
		LBShowingAndHidingLayers,
		LBVectorlayers,
		// ---------- Map Image --------
		MapOneEightSphere1,
		MapOneEightSphere2,
		MapOneEightSphere3,
		MapOneEightSphere4,
		MapCone1,
		MapCone2,
		MapCube1,
		MapCube2,
		MapCube3,
		MapCube4,
		MapCylinder1,
		MapCylinder2,
		MapPrism1,
		MapPrism2,
		MapPrism3,
		MapPrism4,
		MapPyramid,
		MapSphere,
		// ---------- Options --------
		OptionsGradient,
		OptionsHue,
		// ---------- Palettes --------
		AnimationPalette, 
		ColorPalette, 
		HistoryPalette, 
		ImagesPalette, 
		LayersPalette, 
		NavigatorPalette, 
		PastePropertiesPalette, 
		SelectionPalette, 
		ToolOptionsPalette, 
		// ---------- Panels --------
		PanelsBasic,
		PanelsHue,
		PanelsHueModifier,
		PanelsNeonArt,
		PanelsNeonGlow,
		PanelsPsychedelic,
		PanelsThreshold,
		// ---------- Pop Art Girls --------
		PopArtGirlsCaramel,
		PopArtGirlsLemon,
		PopArtGirlsRed,
		// ---------- Ruminations --------
		AceRuminations,
		JapRuminations,
		JohnRuminations,
		// ---------- TextArt --------
		TextBezier,
		TextPolygon,
		TextPolyline,
		AdirondackChair,
		Camera,
		Hats,
		Watches,
		Suitcase,
		// ---------- Toolbars --------
		ToolbarEffects,
		ToolbarStandard,
		ToolbarText,
		ToolbarTools,
		// ---------- Tools --------
		ToolsAirbrush,
		/**
		 * Effectbrush and ColorAccent, which is declared in another section, are both built as
		 * Effectbrush with their type passed in, and IsBrush counts both.
		 */
		Effectbrush,
		Historybrush,
		Brush,
		SplatterBrush,
		AddClipArt,
		/**
		 * ClipArt1 is built as ClipArt, while ClipArt2 below is built as ClipArt2. Only ClipArt1
		 * and its variants satisfy IsClipArt.
		 */
		ClipArt1,
		ClipArt2,
		OrganizeClipArt,
		BurnTool,
		DodgeTool,
		SpongeTool,
		CornerPin,
		Liquify,
		MeshWarp,
		Eraser,
		MagicEraser,
		FourColorGradient,
		SolidColor,
		ConicalGradient,
		Gradient,
		TransparencyGradient,
		MCGradient,
		ClipArtPen,
		RetroPen,
		TetrisPen,
		ColorPalettes,
		PaletteFromImage,
		PaletteSelection,		
		// ---------- Path --------
		PathAsymmetricPoint,
		PathBezier,
		PathCurveAfter,
		PathCurveBefore,
		PathCuspPoint,
		PathFlipPolygon,
		PathFlipHorizontalPolygon,
		PathFlipVerticalPolygon,		
		PathInsertPoint,
		PathLineAfter,
		PathLineBefore,
		PathMovePoint,
		PathPoint,
		PathOpenPath,
		PathPolygon,
		PathPolyline,
		PathRemovePoint,
		PathSavePath,
		PathSymmetricPoint,		
		PathPolygonToBezier,
		// ---------- Retouch Tools --------
		BlurTool,
		ContentAwareFill,
		HealingBrush,
		SharpenTool,
		SmudgeTool,
		SpotHealingBrush,
		// ---------- Shape --------
		D3Object,	
		CircularShape,
		GridLines,
		MCShape,
		/**
		 * Shape1 and Shape both map to the Shape class. AndroidName labels them Shape and Shapes
		 * and Patterns, and only Shape1 counts for IsShape.
		 */
		Shape1,
		Shape,
		SSNSidedShape2,
		SSNSidedShape3,
		SSNSidedShape4,	
		SSNPointedCross,
		SSNPointedStar,
		SSNSidedPolygon,
		SSSymmetricShapeToBezier,
		SSSymmetricShapeToPolygon,
		SSSymmetricShapeToSelection,		
		// ---------- Preview Window --------
		PWRestore,
		PWHelp,
		PWNavigate,
		PWOpacity,
		PWOpen,
		PWRandomValues,
		PWSave,
		PWSplitWindow,
		// ---------- View Magnifier --------
		ViewMagnifier500,
		ViewMagnifier1000,
		ViewMagnifier3000,
		ViewMagnifierHide,
		// ---------- View Toolbars ---------
		ViewToolbarEffects,
		ViewToolbarStandard,
		ViewToolbarText,
		ViewUnitsCentimeters,
		ViewUnitsInches,
		ViewUnitsPixels,
		// ---------- View Windows --------
		ViewAnimationWindow,
		ViewFitToWindow,
		ViewActualSize,
		ViewZoomIn,
		ViewZoomOut,
		// ---------- WebCam ---------
		WebCamFitToWindow,
		WebCamFlash,
		WebCamHelp,
		WebCamProperties,
		WebCamSound,
		WebCamZoomNormal,
		// ---------- Whisky --------
		Whisky1,
		/**
		 * The Whisky constants are declared in the order 1, 4, 3, 6, 2, 5; with their AndroidName
		 * labels, that order is alphabetical.
		 */
		Whisky4,
		Whisky3,
		Whisky6,
		Whisky2,
		Whisky5,
		// ---------- new --------
		ColorPaletteColor,
		ColorPaletteMCGradient,
		ColorPalettePattern,
		ColorPaletteImage,
		MovePaletteDown,
		MovePaletteUp,
		NewColorPalette,		
		OpenASE,		
		OpenColorPalettes,
		RandomColorPalette,	
		ReloadColorPalettes,
		RemovePalette,		
		SaveAllColorPalettes,
		SaveASE,		
		FrameParty0,
		FrameParty1,
		FrameParty2,
		FileClose2,
		LiquifyGrow,
		LiquifyMove,
		LiquifyPushLeft,
		LiquifyRotate,
		LiquifyShrink,		
		OICapturingImages,
		OIDragAndDrop,
		OIOpeningExistingImages,
		OIPASFileformat,
		SwapBGR,
		SwapBRG,
		SwapGBR,
		SwapGRB,
		SwapRBG,		
        Adjust, 
        AndyWarhol, 
        Animation, 
        CmdApply, 
        CmdApplyAsNewRasterLayer, 
        CmdApplyAsNewVectorLayer, 
        CmdApplyToBackground, 
        CmdApplyToRaster, 
        CmdPropertiesShape, 
        BlackMask, 
        CmdCancel, 
        Chrome, 
        CmdConvertToRasterLayer, 
        Darken, 
        Edit, 
        Effect, 
        Effects, 
        File, 
        Functions, 
        GettingToKnowTheProgram, 
        Help, 
        HowDoI, 
        Image, 
        LayerBackground, 
        Layers, 
        Miscallenous,
        AnimationNewLayersVisibleInFrames,
        /**
         * None is every filter's default effectType and what getBrushType returns for an index
         * outside the list; GetFilter returns null for it at once.
         */
        None, 
        /**
         * Null is a separate constant from None. It has a label, but GetFilter has no branch for
         * it and returns null after the full dispatch.
         */
        Null, 
        OpenFolder, 
        Options, 
        PopArt, 
        PopArtBooth, 
        Selection, 
        Shadow, 
        ShadowProperties, 
        CmdPropertiesText, 
        TextMain, 
        Tools, 
        CmdPolygonToBezier, 
        Transition, 
        View, 
        AbstractBackground, 
        AboriginalArt, 
        PopArtBackground, 
        Banksy, 
        Vectorize, 
        VectorPopArt, 
        PopArtBackground1, 
        PopArtBackground2, 
        PopArtBackground3, 
        TripleElvis, 
        /**
         * The last constant. The enum ends without a trailing comma or semicolon, which Java
         * allows when no fields or methods follow, so a constant added after it needs a comma
         * placed here first.
         */
        BohemianRhapsody
		}	
}
