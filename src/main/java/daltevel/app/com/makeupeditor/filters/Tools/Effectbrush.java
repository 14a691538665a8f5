package daltevel.app.com.makeupeditor.filters.Tools;

import android.graphics.Bitmap;

import daltevel.app.com.makeupeditor.util.MyImage;

// Paints the effect chosen in the "Effect" list where the picture is stroked.
// With "Draw original" the effect covers the picture and the strokes paint the
// original back. Color Accent is this brush with a fixed Grayscale effect drawn
// under the original colors.
public class Effectbrush extends LineBase {

	// Member Variables ===========================================================================

	private final boolean colorAccent;

	// Constructors ===============================================================================

	public Effectbrush(Bitmap bm, EffectType effectType) {
		super(EffectType.Effectbrush, bm);
		// Only ColorAccent sets this flag; the tool's effect type stays Effectbrush either way.
		colorAccent = effectType == EffectType.ColorAccent;
		if (colorAccent) {
			// Grayscale is fixed and hidden, and Draw original is forced on and hidden, so neither
			// can be changed.
			listPar[1].setValue(getEffectIndex(EffectType.Grayscale));
			listPar[1].hide = true;
			boolPar[3].value = true;
			boolPar[3].hide = true;
			tip = "Paint over the grayscale picture to bring back its original colors.";
		}
	}

	// Methods ====================================================================================

	@Override
	public Bitmap Apply(Bitmap original) {
		// The editor normally supplies the effect image through setShader
		if (effectImg != null || original == null)
			return super.Apply(original);

		// Without an effect bitmap the strokes are drawn as a plain line tool.
		Bitmap effect = getBrushBitmap(listPar[1].getValue(), original);
		if (effect == null)
			return super.Apply(original);

		Bitmap result = null;
		try {
			if (boolPar[3].value) {
				// Effect everywhere, the strokes paint the original back
				effectImg = original;
				result = super.Apply(effect);
			} else {
				effectImg = effect;
				result = super.Apply(original);
			}
		} finally {
			// Clearing effectImg sends the next call down this path again instead of the early
			// return.
			effectImg = null;
			paint.setShader(null);
			// The effect bitmap is disposed even when drawing throws, so super.Apply must return a
			// new bitmap, not its input.
			MyImage.DisposeBitmap(effect);
		}
		return result;
	}

	@Override
	public String getName() {
		// Color Accent keeps its own name even though it is built as an Effectbrush.
		return Name(colorAccent ? EffectType.ColorAccent : effectType);
	}

}
