/*
 * Checks the effect buttons of MainActivity on a 40 x 30 picture. A click shows a preview in
 * toolsView, Apply makes it the new Globals.srcImg, and Cancel and Undo take it back. Settings,
 * and effects that ask for parameters first, go through ParametersActivity, whose result goes back
 * to main with EditorStartTest.answer. Colour parameters arrive through ColorPickerActivity or
 * through the pipette, a touch on toolsView. Other tests cover one-time tips, palette sorting and
 * low parameter values.
 */
package daltevel.app.com.makeupeditor.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;

import daltevel.app.com.makeupeditor.R;
import daltevel.app.com.makeupeditor.colorpicker2.ColorPickerView;
import daltevel.app.com.makeupeditor.colorspace.MyPalette;
import daltevel.app.com.makeupeditor.filters.Color.Grayscale;
import daltevel.app.com.makeupeditor.filters.Color.Invert;
import daltevel.app.com.makeupeditor.filters.Color.Posterize;
import daltevel.app.com.makeupeditor.filters.Color.Sepia;
import daltevel.app.com.makeupeditor.filters.AndyWarhol.AndyWarhol;
import daltevel.app.com.makeupeditor.filters.Filter;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EffectsTest {

    MainActivity main;

    @Before
    public void openPicture() throws Exception {
        Globals.srcImg = null;
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        EditorStartTest.openPicture(main, EditorStartTest.pngFile(40, 30));
        for (int x = 0; x < 40; x++) {
            // Writes a colour ramp into row 0 so effects change pixels there. Shift binds looser
            // than * and -, so this is (x·6)<<16 | (255 - x·6)<<8 | x·3. At x = 39 the channels
            // are 234, 21 and 117, all within 0–255, so no channel spills into the next; x = 10
            // gives 0xFF3CC31E.
            Globals.srcImg.setPixel(x, 0, 0xFF000000 | (x * 6 << 16) | (255 - x * 6 << 8) | x * 3);
        }
    }

    static void assertSamePixels(Bitmap expected, Bitmap actual) {
        // Only row 0 carries the ramp, while the other rows keep the flat fill, so only that row
        // is compared, over the expected bitmap's width.
        for (int x = 0; x < expected.getWidth(); x++) {
            assertEquals(expected.getPixel(x, 0), actual.getPixel(x, 0));
        }
    }

    void click(int id) {
        main.findViewById(id).performClick();
    }

    // Opens the dialog MainActivity started, lets the test change it, clicks OK and hands back its result.
    ParametersActivity dialog() {
        // Peeking leaves the request queued, so answer in ok can still pop it.
        return Robolectric.buildActivity(ParametersActivity.class, shadowOf(main).peekNextStartedActivity()).setup().get();
    }

    void ok(ParametersActivity dialog) {
        // onOkClicked sets the dialog's result, and answer delivers that result to main.
        dialog.onOkClicked(null);
        EditorStartTest.answer(main, dialog);
    }

    @Test
    public void appliesCancelsAndUndoesEffects() {
        Bitmap original = Globals.srcImg;
        // Filters and button ids pair by index. Each expected result is computed from the picture
        // left by the previous Apply, so the expected chain follows the on-screen one.
        Filter[] filters = {new Grayscale(), new Invert(), new Sepia(), new Posterize()};
        int[] ids = {R.id.filterGrayscale, R.id.filterInvert, R.id.filterSepia, R.id.filterPosterize};
        Bitmap before = original;
        for (int i = 0; i < ids.length; i++) {
            click(ids[i]);
            assertSamePixels(filters[i].Apply(before), main.toolsView.getBitmap());
            click(R.id.ButtonApply);
            // After Apply, the shown bitmap is the same object as srcImg.
            assertSame(main.toolsView.getBitmap(), Globals.srcImg);
            before = Globals.srcImg;
        }
        click(R.id.filterInvert);
        // Cancel drops the Invert preview and shows the last applied picture again.
        click(R.id.ButtonCancel);
        assertSame(before, main.toolsView.getBitmap());

        // Four Undos, one for each Apply, give back the very first bitmap object.
        click(R.id.ButtonUndo);
        click(R.id.ButtonUndo);
        click(R.id.ButtonUndo);
        click(R.id.ButtonUndo);
        assertSame(original, Globals.srcImg);
        assertSame(original, main.toolsView.getBitmap());

        click(R.id.filterPosterize);
        Bitmap first = main.toolsView.getBitmap();
        // Random draws new Posterize settings, so the preview differs from the first one.
        click(R.id.ButtonRandom2);
        assertFalse(first.sameAs(main.toolsView.getBitmap()));
        click(R.id.ButtonSettings);
        ParametersActivity dialog = dialog();
        // Cancelling the Settings dialog keeps the preview, and Random stays visible with it.
        dialog.onCancelClicked(null);
        EditorStartTest.answer(main, dialog);
        assertEquals(View.VISIBLE, MainActivity.ButtonRandom2.getVisibility());
    }

    // On the 320-px screen, with Random hidden and then shown (a preview on), each shown button of the top row is whole, on one line.
    @Test
    public void topRowFitsTheScreen() {
        for (int pass = 0; pass < 2; pass++) {
            // Idling runs pending layout, so getRight and getLineCount describe laid-out buttons.
            // In pass 0 there is no preview; the Grayscale click at the end of that pass turns one
            // on for pass 1.
            shadowOf(Looper.getMainLooper()).idle();
            for (int id : new int[] {R.id.ButtonUndo, R.id.ButtonCancel, R.id.ButtonRandom2, R.id.ButtonSettings, R.id.ButtonApply}) {
                Button button = main.findViewById(id);
                if (button.isShown()) {
                    assertTrue(button.getRight() <= 320 && button.getWidth() > 0);
                    assertEquals(1, button.getLineCount());
                }
            }
            click(R.id.filterGrayscale);
        }
        assertTrue(MainActivity.ButtonRandom2.isShown());
    }

    @Test
    public void blurOpensItsParametersFirst() {
        click(R.id.filterGaussianBlur);
        // Gaussian Blur shows no preview until its dialog is confirmed.
        assertNull(main.preview);
        ParametersActivity dialog = dialog();
        ok(dialog);
        Bitmap blurred = main.preview;
        assertNotNull(blurred);

        click(R.id.filterGaussianBlur);
        dialog = dialog();
        ((ButtonSeekBar) dialog.findViewById(R.id.seekbar1)).setProgress(40);
        ok(dialog);
        // Seekbar progress 40 gives the value 41, and the stronger blur differs from the first
        // one.
        assertEquals(41, main.filter.intPar[0].getValue());
        assertFalse(blurred.sameAs(main.preview));
    }

    @Test
    public void colorsComeFromThePickerAndThePipette() {
        click(R.id.filterDropShadow);
        ParametersActivity dialog = dialog();
        dialog.findViewById(R.id.buttoncolor1).performClick();
        // The colour button is in the dialog, so the picker is started from the dialog, and its
        // result goes back through the dialog's shadow rather than main's.
        Intent pick = shadowOf(dialog).getNextStartedActivity();
        ColorPickerActivity picker = Robolectric.buildActivity(ColorPickerActivity.class, pick).setup().get();
        // The picker opens on the colour sent to it as COLOR.
        assertEquals(pick.getIntExtra("COLOR", 0), ((ColorPickerView) picker.findViewById(R.id.colorPicker)).getColor());
        picker.onBlackClicked(null);
        // After Black is chosen, button1 sets the picker's result, which is then handed to the
        // dialog.
        picker.findViewById(R.id.button1).performClick();
        shadowOf(dialog).receiveResult(pick, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        ok(dialog);
        assertEquals(0xFF000000, main.filter.colorPar[0].getValue());

        click(R.id.filterDropShadow);
        dialog = dialog();
        dialog.findViewById(R.id.buttonpipette1).performClick();
        EditorStartTest.answer(main, dialog);
        // With the pipette chosen, colorIndex 0 marks the first colour parameter as waiting for a
        // touch.
        assertEquals(0, main.program.colorIndex);
        // Clears recorded alerts so later checks see only new ones.
        ShadowAlertDialog.reset();

        Globals.srcImg.eraseColor(0xFF445566);
        // Draws the view once into an off-screen canvas, as the screen would, before it is
        // touched.
        main.toolsView.draw(new Canvas(Bitmap.createBitmap(main.toolsView.getWidth(), main.toolsView.getHeight(), Bitmap.Config.ARGB_8888)));
        long now = SystemClock.uptimeMillis();
        // Touches the middle of the view, over the flat 0xFF445566 picture.
        main.toolsView.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, main.toolsView.getWidth() / 2, main.toolsView.getHeight() / 2, 0));
        assertEquals(0xFF445566, main.filter.colorPar[0].getValue());
        assertEquals(-1, main.program.colorIndex);
        // After the pick, colorIndex returns to -1 and main opens the dialog again, sending the
        // filter's current parameters.
        assertTrue(main.filter.getParameters().equals(shadowOf(main).getNextStartedActivity().getStringExtra("PARAMETERS")));
    }

    @Test
    public void parametersComeBackFromTheDialogAsTheyWent() {
        int[] ids = {R.id.filterBrightnessContrast, R.id.filterHSLCorrection, R.id.filterRedGreenBlue, R.id.filterCyanMagentaYellowKey,
                R.id.filterGammaCorrection, R.id.filterOpacity, R.id.filterUnsharpMask, R.id.filterMotionBlur, R.id.filterSpinBlur,
                R.id.filterZoomBlur, R.id.filterEdgePreservingBlur, R.id.filterSnapshotFocus, R.id.filterDropShadow,
                R.id.filterRoundCorner, R.id.filterCanvasSize, R.id.filterResize};
        for (int id : ids) {
            click(id);
            // The PARAMETERS string sent to the dialog; OK with nothing changed must return the
            // same string.
            String sent = shadowOf(main).peekNextStartedActivity().getStringExtra("PARAMETERS");
            ParametersActivity dialog = dialog();
            dialog.onOkClicked(null);
            assertEquals(sent, shadowOf(dialog).getResultIntent().getStringExtra("PARAMETERS"));
            // Pops the dialog request, which is never answered, so the next peek sees the next
            // filter's request.
            shadowOf(main).getNextStartedActivity();
            // Cancel drops this preview before the next effect is clicked.
            click(R.id.ButtonCancel);
        }
    }

    @Test
    public void warholColorsChangeThePalettes() {
        click(R.id.filterMarilyn);
        Bitmap first = main.preview;
        click(R.id.ButtonSettings);
        ParametersActivity dialog = dialog();
        // Cloned, so the comparison still holds if the filter changes this array in place.
        int[] before = ((AndyWarhol) main.filter).getColors(0).clone();
        dialog.findViewById(R.id.buttoncolors).performClick();
        // The colours button's result is handed to main, which gives the filter new palettes and a
        // new preview.
        EditorStartTest.answer(main, dialog);
        assertFalse(java.util.Arrays.equals(before, ((AndyWarhol) main.filter).getColors(0)));
        assertFalse(first.sameAs(main.preview));
    }

    @Test
    public void tipsShowAndOneTimeTipsOnlyOnce() {
        click(R.id.ButtonFileTip);
        // The tip button shows the tip that getTip returns for its own id.
        assertEquals(MainHelper.getTip(R.id.ButtonFileTip), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
        ShadowAlertDialog.reset();

        click(R.id.filterInvert);
        click(R.id.ButtonApply);
        assertNull(ShadowAlertDialog.getLatestAlertDialog());// its tip is for effects on an inserted picture
        click(R.id.filterFileCopy);
        // The first Copy shows the one-time tip getTip2(1).
        assertEquals(MainHelper.getTip2(1), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
        ShadowAlertDialog.reset();
        click(R.id.filterFileCopy);
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Even on a new activity, Copy shows no alert again, so the record that the tip was shown
        // outlives the activity.
        click(R.id.filterFileCopy);
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    // Five colours, the lightest first and the darkest second, are sorted from dark to light.
    @Test
    public void palettesSortTheirColoursByGrayLevel() {
        MyPalette palette = new MyPalette(0xFFFAFAFA, 0xFF0A0A0A, 0xFF646464, 0xFF323232, 0xFFC8C8C8);
        // The grey levels are 250, 10, 100, 50 and 200, so the sorted order is 10, 50, 100, 200,
        // 250.
        assertArrayEquals(new int[] {0xFF0A0A0A, 0xFF323232, 0xFF646464, 0xFFC8C8C8, 0xFFFAFAFA}, palette.sorted);
    }

    // Black sand has no lightness to spread its rare light and dark grains over.
    @Test
    public void sandsOfTimeTakesBlackSand() {
        click(R.id.filterSandsOfTime);
        click(R.id.ButtonSettings);
        ParametersActivity dialog = dialog();
        dialog.findViewById(R.id.buttoncolor1).performClick();
        Intent pick = shadowOf(dialog).getNextStartedActivity();
        ColorPickerActivity picker = Robolectric.buildActivity(ColorPickerActivity.class, pick).setup().get();
        picker.onBlackClicked(null);
        picker.findViewById(R.id.button1).performClick();
        // The picker's result, black, goes to the dialog, and OK passes it on to the filter.
        shadowOf(dialog).receiveResult(pick, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        ok(dialog);
        assertEquals(0xFF000000, main.filter.colorPar[0].getValue());
        // A preview is still produced with black sand.
        assertNotNull(main.preview);
    }

    // Low values set in the dialog take effect: no contrast leaves each pixel at mid lightness, a threshold of 0 keeps
    // the picture as it is, and 15 curls on the 40-px picture fill it to its right edge.
    @Test
    public void lowParametersFromTheDialogTakeEffect() {
        click(R.id.filterBrightnessContrast);
        ParametersActivity dialog = dialog();
        ((ButtonSeekBar) dialog.findViewById(R.id.seekbar2)).setProgress(0);
        // Contrast, the second seekbar, is set to 0.
        ok(dialog);
        assertEquals(0, main.filter.intPar[1].getValue());
        for (int x = 0; x < 40; x++) {
            int p = main.preview.getPixel(x, 0);
            int r = (p >> 16) & 0xFF, g = (p >> 8) & 0xFF, b = p & 0xFF;
            // The largest plus the smallest channel is twice the HSL lightness, so 255 ± 2 means a
            // lightness of about 127.5 for every ramp pixel.
            assertEquals(255, Math.max(r, Math.max(g, b)) + Math.min(r, Math.min(g, b)), 2);
        }
        click(R.id.ButtonCancel);

        click(R.id.filterEdgePreservingBlur);
        dialog = dialog();
        ((ButtonSeekBar) dialog.findViewById(R.id.seekbar2)).setProgress(0);
        // Threshold, the second seekbar, is set to 0.
        ok(dialog);
        assertEquals(0, main.filter.intPar[1].getValue());
        // Row 0 of the preview matches the source exactly.
        assertSamePixels(Globals.srcImg, main.preview);
        click(R.id.ButtonCancel);

        click(R.id.filterCurls);
        click(R.id.ButtonSettings);
        dialog = dialog();
        ((ButtonSeekBar) dialog.findViewById(R.id.seekbar1)).setProgress(14);
        // Progress 14 gives 15 curls.
        ok(dialog);
        assertEquals(15, main.filter.intPar[0].getValue());
        for (int y = 0; y < 30; y++) {
            // Column 39 is the picture's right edge, and it is opaque in all 30 rows.
            assertEquals(255, Color.alpha(main.preview.getPixel(39, y)));
        }
    }
}
