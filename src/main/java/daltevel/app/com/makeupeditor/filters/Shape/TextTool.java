/*
 * Draws user-entered text as a vector path, using the drawing that PathBase provides. The
 * constructor turns the effect type into flags, and those flags decide the last constructor
 * argument of the text, size, font and style parameters. Apply measures the path at the origin to
 * centre it on pos, then draws it. getPath builds that outline, using getPaint for the typeface,
 * and records lineCount. getShader reads lineCount, so getPath must run before any gradient is
 * built for multi-line text. Apply guarantees this because it calls getPath before draw.
 */
package daltevel.app.com.makeupeditor.filters.Shape;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.Typeface;

import daltevel.app.com.makeupeditor.activity.Globals;
import daltevel.app.com.makeupeditor.colorspace.PMS;
import daltevel.app.com.makeupeditor.filters.Filter;
import daltevel.app.com.makeupeditor.filters.Parameter.BoolParameter;
import daltevel.app.com.makeupeditor.filters.Parameter.IntParameter;
import daltevel.app.com.makeupeditor.filters.Parameter.ListParameter;
import daltevel.app.com.makeupeditor.filters.Parameter.StringParameter;
import daltevel.app.com.makeupeditor.util.MyImage;
import daltevel.app.com.makeupeditor.util.MyPath;

public class TextTool extends PathBase {
    /**
     * Needed only by getPaint, to load typefaces for list entries at index 4 and above.
     */
    private Context context = null;

    /**
     * Shared state: getPath writes it, and getShader reads it to repeat the gradient once per
     * line.
     */
    private int lineCount = 1;
    public TextTool(Context inContext, Filter.EffectType type, Bitmap bmp, int extra) {
        context = inContext;

        effectType = type;
        extraInfo = extra;

        // Exactly one of these flags is true for a given type. The flags feed the last argument of
        // the parameter constructors below and select branches in RandomValues.
        isGeneral = (type == EffectType.Text);
        isStyle = (type == EffectType.TextStyle);
        isShadow = (type == EffectType.TextShadow);
        isOutline = (type == EffectType.TextOutline);
        isOutlineTool = (type == EffectType.TextOutlineTool);
        isD3Effect = (type == EffectType.TextD3Effect);
        isGlowEffect = (type == EffectType.TextGlowEffect);

        stringPar[0] =  new StringParameter("Text", "");

        // The default size is a fifth of the bitmap height: a 1000 px tall image gives 200 px.
        // With no bitmap it is 200.
        intPar[0] = new IntParameter("Size", "px",
                (bmp == null ? 200 : bmp.getHeight() / 5),
                1, MyImage.MaxSelectionSize(), isStyle || isOutline || isShadow || isOutlineTool);

        String[] list = new String[Globals.fonts().size()];
        for (int i = 0; i < list.length; i++) {
            list[i] = Globals.fonts().get(i).name;
        }

        // Picks a random start font from index 4 upward, because indices 0 to 3 are the built-in
        // typefaces in getPaint. nextInt needs a positive bound, so the font list must hold at
        // least five entries.
        listPar[0] = new ListParameter("Font", rand.nextInt(list.length - 4) + 4, list, !(isGeneral || isStyle));
        listPar[0].isFont = true;

        boolPar[7] = new BoolParameter("Bold", false, !(isStyle));
        boolPar[8] = new BoolParameter("Italic", false, !(isStyle));
        boolPar[10] = new BoolParameter("Align center", true, !(isStyle));

        initBaseParams();

        // With extra equal to 1, initBubbleText(true) runs after initBaseParams, so its settings
        // override the base defaults.
        if (extra == 1) {
            initBubbleText(true);
        }
    }


    @Override
    public Bitmap Apply(Bitmap source) {
        Bitmap output = null;
        try {
            output = MyImage.Clone(source);

            Canvas canvas = new Canvas(output);

            // Measures the outline at scale 1 with its left edge at x 0. Half its width is then
            // subtracted so the text is centred on pos.x, while pos.y stays the baseline of the
            // first line. This call also sets lineCount before draw builds the shader.
            RectF srcRect = MyPath.computeBounds(getPath(0, 0, 1, true));

            draw(canvas, pos.x - srcRect.width() / 2, pos.y, 1);

        } catch (Exception e) {
            // Any failure yields null instead of a partly drawn image.
            output = null;
        }
        return output;
    }

    @Override
    public void RandomValues(boolean firstTime) {
        // On the first call the colour, bold and italic are always randomised. Later calls
        // randomise only what the tool's type exposes: colour for Text, and font plus bold and
        // italic for TextStyle.
        if (firstTime || isGeneral) {
            colorPar[0].setValue(PMS.RandomColor(rand));
        }
        if (firstTime || isStyle) {
            if (!firstTime) {
                setRandomList(0);
            }
            this.boolPar[7].value = rand.nextBoolean();
            this.boolPar[8].value = rand.nextBoolean();
        }
        // When random(25) holds for a bubble tool, the bubble preset replaces the base
        // randomisation for this call.
        if (extraInfo == 1 && random(25)) {
            initBubbleText(false);
        }
        else {
            super.RandomValues(firstTime);
        }
    }
    /**
     * Font indices below 4 use a built-in typeface with the Bold and Italic switches applied.
     * Other indices load the font's own typeface and ignore both switches. On any exception the
     * anti-aliased paint comes back with its default typeface.
     */
    public Paint getPaint() {
        Paint paint = new android.graphics.Paint();
        try {
            paint.setFlags(android.graphics.Paint.ANTI_ALIAS_FLAG);
            int font = listPar[0].getValue();
            boolean bold = boolPar[7].value;
            boolean italic = boolPar[8].value;

            if (font < 4) {
                Typeface tf = typeFaces[font];

                if (bold && italic) {
                    paint.setTypeface(Typeface.create(tf, Typeface.BOLD_ITALIC));
                }
                else if (bold) {
                    paint.setTypeface(Typeface.create(tf, Typeface.BOLD));
                }
                else if (italic) {
                    paint.setTypeface(Typeface.create(tf, Typeface.ITALIC));
                }
                else {
                    paint.setTypeface(tf);
                }
            } else {
                FontInfo fontInf = Globals.fonts().get(font);
                paint.setTypeface(fontInf.getTypeFace(context));
            }
        }
        catch (Exception e) {
        }
        return paint;
    }
    /**
     * Order matches font list indices 0 to 3 as used in getPaint.
     */
    private Typeface[] typeFaces = new Typeface[] {
            Typeface.SERIF,
            Typeface.MONOSPACE,
            Typeface.SANS_SERIF,
            Typeface.DEFAULT
    };

    /**
     * An empty or null string is outlined as "Text". Lines are split on newline, and Math.max
     * keeps lineCount at least 1 even when split yields no element. The outline is left empty if
     * anything throws.
     */
    @Override
    public Path getPath(float x, float y, float scale, boolean skipPadding) {
        Path path = new Path();
        try {
            Paint paint = getPaint();

            paint.setTextSize(intPar[0].getValue() * scale);

            String str = stringPar[0].getValue();
            if (str == null || str.length() == 0) {
                str = "Text";
            }

            String[] lines = str.split("\n");

            lineCount =  Math.max(1, lines.length);

            if (lines.length > 1) {
                Path tmpPath = new Path();
                // Line spacing comes from a fixed sample string, not the line itself, so lines
                // with or without tall letters are evenly spaced. A sample height of 80 gives dy =
                // 100.
                paint.getTextPath("ABCDEF", 0, "ABCDEF".length(), x, y, tmpPath);
                RectF box = new RectF();
                tmpPath.computeBounds(box, true);
                float dy = box.height() * 5 / 4;

                paint.getTextPath(lines[0], 0, lines[0].length(), x, y, path);

                box = new RectF();
                path.computeBounds(box, true);
                // The first line's width is the reference for centring every later line.
                float width = box.width();

                for (int i = 1; i < lines.length; i++) {
                    y += dy;
                    tmpPath = new Path();
                    String strLine = lines[i];
                    paint.getTextPath(strLine, 0, strLine.length(), x, y, tmpPath);
                    box = new RectF();
                    tmpPath.computeBounds(box, true);

                    float dx = 0;
                    if (boolPar[10].value) {//center
                        // A line shorter than the first is shifted right by half the difference. A
                        // longer line gets a negative dx and sticks out on both sides.
                        dx = (width - box.width()) / 2;
                    }

                    // Only x is offset here, because y was already advanced by dy before the line
                    // was outlined.
                    path.addPath(tmpPath, dx, 0);
                }
            }
            else {
                paint.getTextPath(str, 0, str.length(), x, y, path);
            }
        } catch (Exception e) {
        }
        return path;
    }

    @Override
    protected Shader getShader(RectF srcRect) {
        Shader shader;

        // One line, or an angle that is not a multiple of 180, gets a single clamped gradient from
        // top to bottom. Otherwise the gradient spans one line's share of the height and repeats.
        // For example, bounds 300 high with 3 lines give a 100 px period, so each line runs from
        // the first colour to the second.
        if (lineCount == 1 || getAngle() % 180 != 0) {
           shader = new LinearGradient(srcRect.centerX(), srcRect.top, srcRect.centerX(), srcRect.bottom, colorPar[0].getValue(), colorPar[1].getValue(), Shader.TileMode.CLAMP);
        }
        else {
            shader = new LinearGradient(srcRect.centerX(), srcRect.top, srcRect.centerX(), srcRect.top + srcRect.height() / lineCount, colorPar[0].getValue(), colorPar[1].getValue(), Shader.TileMode.REPEAT);
        }
        return shader;
    }

    /**
     * Hides size and intPar[1], forces black text and clears a fixed set of base switches. Only on
     * the first call does it select the font named "Comic" (case-insensitive), falling back to
     * index 0 if none matches. Later calls keep the user's font.
     */
    public void initBubbleText(boolean first) {
        this.intPar[0].hide = true;
        this.intPar[1].hide = true;
        colorPar[0].setValue(Color.BLACK);
        if (first) {
            int index = 0;
            for (int i = 0; i < Globals.fonts().size(); i++) {
                if (Globals.fonts().get(i).name.equalsIgnoreCase("Comic")) {
                    index = i;
                    break;
                }
            }
            listPar[0].setValue(index);
        }
        boolPar[0].value = false;
        boolPar[1].value = false;
        boolPar[3].value = false;
        boolPar[5].value = false;
        boolPar[6].value = false;
        boolPar[14].value = false;
    }
}
