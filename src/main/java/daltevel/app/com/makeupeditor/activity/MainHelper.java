/*
 * Turns user-interface identifiers into editor decisions through static lookups that keep no
 * state. getEffectType maps a clicked view ID to a Filter.EffectType. getTip and getTip2 supply
 * help text for a tip button ID or a numbered message index. showParametersDialog says whether a
 * filter's effect type gets a parameters dialog. Each lookup is an if/else chain that returns on
 * the first match, so calls share nothing and may come in any order. Unknown input falls through
 * to a default: EffectType.None, null or false.
 */
package daltevel.app.com.makeupeditor.activity;

import daltevel.app.com.makeupeditor.R;
import daltevel.app.com.makeupeditor.filters.Filter;

/**
 * Holds no fields. Each static method reads only its argument and R or enum constants and writes
 * nothing, so its result depends on the argument alone.
 */
public class MainHelper {
	/**
	 * Compares resourceId with each R.id constant in turn and returns the first match. Any ID
	 * without a branch, such as 0 or an ID from another screen, returns EffectType.None rather
	 * than null, so callers can compare the result without a null check. For example,
	 * getEffectType(R.id.filterSepia) returns Sepia, while an unlisted ID returns None.
	 */
	public static Filter.EffectType getEffectType(int resourceId) {
		// The mapping is mostly name for name, with exceptions. filterFlipHorizontal and
		// filterCollageFlipHorizontal both give FlipHorizontal, and the vertical pair both give
		// FlipVertical. Some IDs map to differently named types: filterFileCopy to EditCopy,
		// filterFilePaste to EditPaste, filterFileInsertImage to FileInsert, filterMagicPen to
		// ToolsMagicPen and filterEffectBrush to Effectbrush. A new effect ID needs its own branch
		// before the final else, or it quietly yields None.
		if (resourceId == R.id.filterAddNoise)
			return Filter.EffectType.AddNoise;
		else if (resourceId == R.id.filterBevelEdges)
			return Filter.EffectType.BevelEdges;
		else if (resourceId == R.id.filterBigPicture)
			return Filter.EffectType.BigPicture;
		else if (resourceId == R.id.filterBrightnessContrast)
			return Filter.EffectType.BrightnessContrast;
		else if (resourceId == R.id.filterBrooklynBridge1)
			return Filter.EffectType.BrooklynBridge1;
		else if (resourceId == R.id.filterBrooklynBridge2)
			return Filter.EffectType.BrooklynBridge2;
		else if (resourceId == R.id.filterBrooklynBridge3)
			return Filter.EffectType.BrooklynBridge3;
		else if (resourceId == R.id.filterCanvasSize)
			return Filter.EffectType.CanvasSize;
		else if (resourceId == R.id.filterChe)
			return Filter.EffectType.Che;
		else if (resourceId == R.id.filterCrop)
			return Filter.EffectType.Crop;
		else if (resourceId == R.id.filterCircle)
			return Filter.EffectType.Circle;
		else if (resourceId == R.id.filterClipArt1)
			return Filter.EffectType.ClipArt1;
		else if (resourceId == R.id.filterClipArtD3Effect)
			return Filter.EffectType.ClipArtD3Effect;
		else if (resourceId == R.id.filterClipArtGlowEffect)
			return Filter.EffectType.ClipArtGlowEffect;
		else if (resourceId == R.id.filterClipArtOutline)
			return Filter.EffectType.ClipArtOutline;
		else if (resourceId == R.id.filterClipArtOutlineTool)
			return Filter.EffectType.ClipArtOutlineTool;
		else if (resourceId == R.id.filterClipArtShadow)
			return Filter.EffectType.ClipArtShadow;
		else if (resourceId == R.id.filterCocaCola2)
			return Filter.EffectType.CocaCola2;
		else if (resourceId == R.id.filterCollage)
			return Filter.EffectType.Collage;
		else if (resourceId == R.id.filterCollageCamera)
			return Filter.EffectType.CollageCamera;
		else if (resourceId == R.id.filterCollageDelete)
			return Filter.EffectType.CollageDelete;
		else if (resourceId == R.id.filterCollageOpen)
			return Filter.EffectType.CollageOpen;
		else if (resourceId == R.id.filterColorize)
			return Filter.EffectType.Colorize;
		else if (resourceId == R.id.filterColorizeMe)
			return Filter.EffectType.ColorizeMe;
		else if (resourceId == R.id.filterCone)
			return Filter.EffectType.Cone;
		else if (resourceId == R.id.filterCube)
			return Filter.EffectType.Cube;
		else if (resourceId == R.id.filterCurls)
			return Filter.EffectType.Curls;
		else if (resourceId == R.id.filterCyanMagentaYellowKey)
			return Filter.EffectType.CyanMagentaYellowKey;
		else if (resourceId == R.id.filterDropShadow)
			return Filter.EffectType.DropShadow;
		else if (resourceId == R.id.filterEdgePreservingBlur)
			return Filter.EffectType.EdgePreservingBlur;
		else if (resourceId == R.id.filterEffectBrush)
			return Filter.EffectType.Effectbrush;
		else if (resourceId == R.id.filterEmboss)
			return Filter.EffectType.Emboss;
		else if (resourceId == R.id.filterEraser)
			return Filter.EffectType.Eraser;
		else if (resourceId == R.id.filterExtrude)
			return Filter.EffectType.Extrude;
		else if (resourceId == R.id.filterFileCamera)
			return Filter.EffectType.FileCamera;
		else if (resourceId == R.id.filterFileCameraInsert)
			return Filter.EffectType.FileCameraInsert;
		else if (resourceId == R.id.filterFileCopy)
			return Filter.EffectType.EditCopy;
		else if (resourceId == R.id.filterFileInsertImage)
			return Filter.EffectType.FileInsert;
		else if (resourceId == R.id.filterFileNew)
			return Filter.EffectType.FileNew;
		else if (resourceId == R.id.filterFileOpen)
			return Filter.EffectType.FileOpen;
		else if (resourceId == R.id.filterFilePaste)
			return Filter.EffectType.EditPaste;
		else if (resourceId == R.id.filterFileSave)
			return Filter.EffectType.FileSave;
		else if (resourceId == R.id.filterFlipHorizontal
				|| resourceId == R.id.filterCollageFlipHorizontal)
			return Filter.EffectType.FlipHorizontal;
		else if (resourceId == R.id.filterFlipVertical
				|| resourceId == R.id.filterCollageFlipVertical)
			return Filter.EffectType.FlipVertical;
		else if (resourceId == R.id.filterFourColorGradient)
			return Filter.EffectType.FourColorGradient;
		else if (resourceId == R.id.filterFrostedGlass)
			return Filter.EffectType.FrostedGlass;
		else if (resourceId == R.id.filterGalatea)
			return Filter.EffectType.Galatea;
		else if (resourceId == R.id.filterGammaCorrection)
			return Filter.EffectType.GammaCorrection;
		else if (resourceId == R.id.filterGaussianBlur)
			return Filter.EffectType.GaussianBlur;
		else if (resourceId == R.id.filterGlass)
			return Filter.EffectType.Glass;
		else if (resourceId == R.id.filterGlow)
			return Filter.EffectType.Glow;
		else if (resourceId == R.id.filterGradient)
			return Filter.EffectType.Gradient;
		else if (resourceId == R.id.filterGrayscale)
			return Filter.EffectType.Grayscale;
		else if (resourceId == R.id.filterGuns)
			return Filter.EffectType.Guns;
		else if (resourceId == R.id.filterHolga1Right)
			return Filter.EffectType.Holga1Right;
		else if (resourceId == R.id.filterHolga1Left)
			return Filter.EffectType.Holga1Left;
		else if (resourceId == R.id.filterHolga2Left)
			return Filter.EffectType.Holga2Left;
		else if (resourceId == R.id.filterHolga2Right)
			return Filter.EffectType.Holga2Right;
		else if (resourceId == R.id.filterHSLCorrection)
			return Filter.EffectType.HSLCorrection;
		else if (resourceId == R.id.filterInsideOut)
			return Filter.EffectType.InsideOut;
		else if (resourceId == R.id.filterInvert)
			return Filter.EffectType.Invert;
		else if (resourceId == R.id.filterInvertLuminance)
			return Filter.EffectType.InvertLuminance;
		else if (resourceId == R.id.filterLine)
			return Filter.EffectType.Line;
		else if (resourceId == R.id.filterMagicPen)
			return Filter.EffectType.ToolsMagicPen;
		else if (resourceId == R.id.filterMao)
			return Filter.EffectType.Mao;
		else if (resourceId == R.id.filterMarilyn)
			return Filter.EffectType.Marilyn;
		else if (resourceId == R.id.filterMartini)
			return Filter.EffectType.Martini;
		else if (resourceId == R.id.filterMCGradientColorize)
			return Filter.EffectType.MCGradientColorize;
		else if (resourceId == R.id.filterMercedes)
			return Filter.EffectType.Mercedes;
		else if (resourceId == R.id.filterMinecraft)
			return Filter.EffectType.Minecraft;
		else if (resourceId == R.id.filterMirror)
			return Filter.EffectType.Mirror;
		else if (resourceId == R.id.filterMondriaanMosaic)
			return Filter.EffectType.MondriaanMosaic;
		else if (resourceId == R.id.filterMotionBlur)
			return Filter.EffectType.MotionBlur;
		else if (resourceId == R.id.filterMultiply)
			return Filter.EffectType.Multiply;
		else if (resourceId == R.id.filterNeonGlow)
			return Filter.EffectType.NeonGlow;
		else if (resourceId == R.id.filterNeonGlow2)
			return Filter.EffectType.NeonGlow2;
		else if (resourceId == R.id.filterOilPainting)
			return Filter.EffectType.OilPainting;
		else if (resourceId == R.id.filterOpacity)
			return Filter.EffectType.Opacity;
		else if (resourceId == R.id.filterPencil)
			return Filter.EffectType.Pencil;
		else if (resourceId == R.id.filterPixelate)
			return Filter.EffectType.Pixelate;
		else if (resourceId == R.id.filterPolarInversion)
			return Filter.EffectType.PolarInversion;
		else if (resourceId == R.id.filterPolaroidDrosteEffect)
			return Filter.EffectType.PolaroidDrosteEffect;
		else if (resourceId == R.id.filterPolaroidPhoto)
			return Filter.EffectType.PolaroidPhoto;
		else if (resourceId == R.id.filterPopArtGirls)
			return Filter.EffectType.PopArtGirls;
		else if (resourceId == R.id.filterPosterize)
			return Filter.EffectType.Posterize;
		else if (resourceId == R.id.filterPsychedelic)
			return Filter.EffectType.Psychedelic;
		else if (resourceId == R.id.filterRadialGradient)
			return Filter.EffectType.RadialGradient;
		else if (resourceId == R.id.filterRedGreenBlue)
			return Filter.EffectType.RedGreenBlue;
		else if (resourceId == R.id.filterReliefMap)
			return Filter.EffectType.ReliefMap;
		else if (resourceId == R.id.filterResize)
			return Filter.EffectType.Resize;
		else if (resourceId == R.id.filterRipple)
			return Filter.EffectType.Ripple;
		else if (resourceId == R.id.filterRotateColors)
			return Filter.EffectType.RotateColors;
		else if (resourceId == R.id.filterRoundCorner)
			return Filter.EffectType.RoundCorner;
		else if (resourceId == R.id.filterSachiko1)
			return Filter.EffectType.Sachiko1;
		else if (resourceId == R.id.filterSachiko2)
			return Filter.EffectType.Sachiko2;
		else if (resourceId == R.id.filterSandsOfTime)
			return Filter.EffectType.SandsOfTime;
		else if (resourceId == R.id.filterSelfPortrait2)
			return Filter.EffectType.SelfPortrait2;
		else if (resourceId == R.id.filterSepia)
			return Filter.EffectType.Sepia;
		else if (resourceId == R.id.filterShape1)
			return Filter.EffectType.Shape1;
		else if (resourceId == R.id.filterShapeCutout)
			return Filter.EffectType.ShapeCutout;
		else if (resourceId == R.id.filterShapeD3Effect)
			return Filter.EffectType.ShapeD3Effect;
		else if (resourceId == R.id.filterShapeGlowEffect)
			return Filter.EffectType.ShapeGlowEffect;
		else if (resourceId == R.id.filterShapeOutline)
			return Filter.EffectType.ShapeOutline;
		else if (resourceId == R.id.filterShapeOutlineTool)
			return Filter.EffectType.ShapeOutlineTool;
		else if (resourceId == R.id.filterShapeShadow)
			return Filter.EffectType.ShapeShadow;
		else if (resourceId == R.id.filterSharpen)
			return Filter.EffectType.Sharpen;
		else if (resourceId == R.id.filterShatter)
			return Filter.EffectType.Shatter;
		else if (resourceId == R.id.filterSinglePhotoCollage)
			return Filter.EffectType.SinglePhotoCollage;
		else if (resourceId == R.id.filterSlidingPuzzle)
			return Filter.EffectType.SlidingPuzzle;
		else if (resourceId == R.id.filterSnapshotFocus)
			return Filter.EffectType.SnapshotFocus;
		else if (resourceId == R.id.filterSnow)
			return Filter.EffectType.Snow;
		else if (resourceId == R.id.filterSolarize)
			return Filter.EffectType.Solarize;
		else if (resourceId == R.id.filterSphere)
			return Filter.EffectType.Sphere;
		else if (resourceId == R.id.filterSpeechBubble)
			return Filter.EffectType.SpeechBubble;
		else if (resourceId == R.id.filterSpeedSkater1)
			return Filter.EffectType.SpeedSkater1;
		else if (resourceId == R.id.filterSpinBlur)
			return Filter.EffectType.SpinBlur;
		else if (resourceId == R.id.filterStars)
			return Filter.EffectType.Stars;
		else if (resourceId == R.id.filterSwirl)
			return Filter.EffectType.Swirl;
		else if (resourceId == R.id.filterTenMarilyns)
			return Filter.EffectType.TenMarilyns;
		else if (resourceId == R.id.filterText)
			return Filter.EffectType.Text;
		else if (resourceId == R.id.filterTextD3Effect)
			return Filter.EffectType.TextD3Effect;
		else if (resourceId == R.id.filterTextGlowEffect)
			return Filter.EffectType.TextGlowEffect;
		else if (resourceId == R.id.filterTextOutlineTool)
			return Filter.EffectType.TextOutlineTool;
		else if (resourceId == R.id.filterTextShadow)
			return Filter.EffectType.TextShadow;
		else if (resourceId == R.id.filterThreshold)
			return Filter.EffectType.Threshold;
		else if (resourceId == R.id.filterTileReflection)
			return Filter.EffectType.TileReflection;
		else if (resourceId == R.id.filterTimeWarp)
			return Filter.EffectType.TimeWarp;
		else if (resourceId == R.id.filterTwist)
			return Filter.EffectType.Twist;
		else if (resourceId == R.id.filterUnsharpMask)
			return Filter.EffectType.UnsharpMask;
		else if (resourceId == R.id.filterUrbanInk)
			return Filter.EffectType.UrbanInk;
		else if (resourceId == R.id.filterVignette)
			return Filter.EffectType.Vignette;
		else if (resourceId == R.id.filterWaterDrops)
			return Filter.EffectType.WaterDrops;
		else if (resourceId == R.id.filterWaterReflection)
			return Filter.EffectType.WaterReflection;
		else if (resourceId == R.id.filterWetFloorReflection)
			return Filter.EffectType.WetFloorReflection;
		else if (resourceId == R.id.filterWovenPhoto)
			return Filter.EffectType.WovenPhoto;
		else if (resourceId == R.id.filterYesWeCan)
			return Filter.EffectType.YesWeCan;
		else if (resourceId == R.id.filterZoomBlur)
			return Filter.EffectType.ZoomBlur;
		else
			return Filter.EffectType.None;
	}
	/**
	 * Returns the help paragraph for one of four tip button IDs (File, Collage, Effect Brush,
	 * Polaroid) and null for any other ID, so a caller has to check for null before showing the
	 * text. The branches test distinct IDs and return string literals unchanged; the Effect Brush
	 * text keeps its trailing space.
	 */
	public static String getTip(int resourceId) {
		if (resourceId == R.id.ButtonFileTip)
			return "Use the File menu to open a new file or to save or share your picture. The Insert File option, unlike Open, allows you to insert a picture into your drawing. The Copy and Paste options allows you to store an intermediate result and use it later. This way you can create complex designs and photo collages.";
		else if (resourceId == R.id.ButtonCollageTip)
			return "The effects in this menu are randomly applied to all the photos in the collage. Navigate back to the other effect menus to perform all kind of effects to the individual photos. Press the Apply button to flatten your collage and to add text, stickers, and speech bubbles.";
		else if (resourceId == R.id.ButtonEffectBrushTip)
			return "Tap the Effect icon to change the Effect Brush parameters. Tap the Settings icon to change the parameters for the selected effect type. For example, select 'Pixelate' in the Effect Brush dialog box and change the Pixelate parameters in the Settings dialog box. Choose the option 'Draw original' to apply an effect and to paint back portions of the image from the previous state. ";
		else if (resourceId == R.id.ButtonPolaroidTip)
			return "Choose Insert Picture (or File > Insert) to insert a picture into your drawing. Apply the Polaroid effects to your inserted picture and choose a transparent background. This way you can create a unique polaroid photo collage.";
		else
			return null;
	}
	/**
	 * Takes a plain position from 0 to 3, not a resource ID, and returns, in that order, the
	 * messages for effect applied, image copied, tap to pick a color and collage about to be
	 * flattened. A negative or larger index gives null. Each message joins its own sentence to the
	 * shared "displayed once" sentence. This method only returns text and records nothing about
	 * what was shown, so it does not itself enforce the once-only promise.
	 */
	public static String getTip2(int index) {
		if (index == 0)
			return "The effect has been applied to the image. Apply any other effect or press a second time on the Apply button to draw the picture on the canvas. Press the Cancel button to remove the picture. "
					+ "This message will only be displayed once.";
		else if (index == 1)
			return "The image has been copied to the clipboard. Choose Paste to paste the image into the drawing. "
					+ "This message will only be displayed once.";
		else if (index == 2)
			return "Tap in the image to select the color. "
					+ "This message will only be displayed once.";
		else if (index == 3)
			return "You are about to flatten your collage. Press the Undo button and naviate to the Collage menu to continue working on your collage. "
					+ "This message will only be displayed once.";
		else
			return null;
	}
	/**
	 * Decides from filter.effectType alone. A null filter returns false before the field is read,
	 * so a null argument does not throw. Exactly 21 types return true: FileNew, Resize,
	 * CanvasSize, Grid, DropShadow, ImageFill, Effectbrush, RoundCorner, BrightnessContrast,
	 * HSLCorrection, RedGreenBlue, CyanMagentaYellowKey, GammaCorrection, Opacity, UnsharpMask,
	 * GaussianBlur, MotionBlur, SpinBlur, ZoomBlur, EdgePreservingBlur and SnapshotFocus. Every
	 * other type, None included, returns false.
	 */
	public static boolean showParametersDialog(Filter filter) {
		if (filter == null)
			return false;
		// Grid and ImageFill are tested here, although no view ID handled by getEffectType
		// produces them. For example, a filter typed from getEffectType(R.id.filterResize) gives
		// Resize and returns true, while one from R.id.filterSepia gives Sepia, which is not
		// listed, and returns false.
		if (filter.effectType == Filter.EffectType.FileNew)
			return true;
		else if (filter.effectType == Filter.EffectType.Resize)
			return true;
		else if (filter.effectType == Filter.EffectType.CanvasSize)
			return true;
		else if (filter.effectType == Filter.EffectType.Grid)
			return true;
		else if (filter.effectType == Filter.EffectType.DropShadow)
			return true;
		else if (filter.effectType == Filter.EffectType.ImageFill)
			return true;
		else if (filter.effectType == Filter.EffectType.Effectbrush)
			return true;
		else if (filter.effectType == Filter.EffectType.RoundCorner)
			return true;
		else if (filter.effectType == Filter.EffectType.BrightnessContrast)
			return true;
		else if (filter.effectType == Filter.EffectType.HSLCorrection)
			return true;
		else if (filter.effectType == Filter.EffectType.RedGreenBlue)
			return true;
		else if (filter.effectType == Filter.EffectType.CyanMagentaYellowKey)
			return true;
		else if (filter.effectType == Filter.EffectType.GammaCorrection)
			return true;
		else if (filter.effectType == Filter.EffectType.Opacity)
			return true;
		else if (filter.effectType == Filter.EffectType.UnsharpMask)
			return true;
		else if (filter.effectType == Filter.EffectType.GaussianBlur)
			return true;
		else if (filter.effectType == Filter.EffectType.MotionBlur)
			return true;
		else if (filter.effectType == Filter.EffectType.SpinBlur)
			return true;
		else if (filter.effectType == Filter.EffectType.ZoomBlur)
			return true;
		else if (filter.effectType == Filter.EffectType.EdgePreservingBlur)
			return true;
		else if (filter.effectType == Filter.EffectType.SnapshotFocus)
			return true;
		else
			return false;
	}
}
