package daltevel.app.com.makeupeditor.filters;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Random;
import java.util.Set;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import daltevel.app.com.makeupeditor.R;
import daltevel.app.com.makeupeditor.activity.ButtonSeekBar;
import daltevel.app.com.makeupeditor.activity.EditorStartTest;
import daltevel.app.com.makeupeditor.activity.Globals;
import daltevel.app.com.makeupeditor.activity.MainActivity;
import daltevel.app.com.makeupeditor.activity.ParametersActivity;
import daltevel.app.com.makeupeditor.filters.Adjust.RedGreenBlue;
import daltevel.app.com.makeupeditor.filters.AndyWarhol.AndyWarhol;
import daltevel.app.com.makeupeditor.filters.Artistic.Mondriaan;
import daltevel.app.com.makeupeditor.filters.Color.InvertLuminance;
import daltevel.app.com.makeupeditor.filters.Filter.EffectType;

/**
 * NATIVE graphics mode gives real Bitmap pixel storage and drawing, which every pixel comparison
 * below relies on.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EffectsTest {

    MainActivity main;

    @Before
    public void start() {
        // Globals.srcImg is static, so without this reset a picture opened by an earlier test
        // would still be there when the activity starts.
        Globals.srcImg = null;
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    // 40x30, dark to light from left to right, blue above and orange below.
    static Bitmap gradient() {
        Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        // Every channel stays within 0..255. At x = 0 the rows are (0, 0, 40) and (40, 20, 0); at
        // x = 39 they are (117, 156, 235) and (235, 176, 78).
        for (int y = 0; y < 30; y++)
            for (int x = 0; x < 40; x++)
                bitmap.setPixel(x, y, y < 15 ? Color.rgb(x * 3, x * 4, 40 + x * 5) : Color.rgb(40 + x * 5, 20 + x * 4, x * 2));
        return bitmap;
    }

    static Uri gradientPng() throws Exception {
        File file = File.createTempFile("gradient", ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless and ignores the quality argument, so opening this file gives back
            // the gradient's exact pixels.
            gradient().compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return Uri.fromFile(file);
    }

    static int[] pixels(Bitmap bitmap, int x, int y, int w, int h) {
        // The rectangle must lie inside the bitmap, or getPixels throws. A stride of w packs the
        // rows back to back.
        int[] pix = new int[w * h];
        bitmap.getPixels(pix, 0, w, x, y, w, h);
        return pix;
    }

    static int[] pixels(Bitmap bitmap) {
        return pixels(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight());
    }

    /**
     * Sums one channel: shift 16 is red, 8 green and 0 blue. The mask drops the higher channels,
     * so 0xFF102030 with shift 8 adds 0x20. A 40x30 picture sums to at most 306000.
     */
    static int sum(int[] pix, int shift) {
        int s = 0;
        for (int p : pix) s += (p >> shift) & 0xFF;
        return s;
    }

    // Clicks an effect's button, then Random; gives the previews shown after each.
    Bitmap[] clickThenRandom(int id) {
        main.findViewById(id).performClick();
        // This preview is taken before Random is clicked, so the pair holds the effect before and
        // after a random setting.
        Bitmap preview = main.toolsView.getBitmap();
        assertEquals(View.VISIBLE, main.findViewById(R.id.ButtonRandom2).getVisibility());
        main.findViewById(R.id.ButtonRandom2).performClick();
        return new Bitmap[] { preview, main.toolsView.getBitmap() };
    }

    @Test
    public void effectButtonsChangeThePicture() throws Exception {
        EditorStartTest.openPicture(main, gradientPng());
        Bitmap src = Globals.srcImg;

        for (int id : new int[] { R.id.filterChe, R.id.filterMao, R.id.filterMarilyn, R.id.filterMercedes, R.id.filterSelfPortrait2, R.id.filterTenMarilyns }) {
            Bitmap[] warhol = clickThenRandom(id);
            // The preview tiles the 40x30 picture, so values 2 and 3 give an 80x90 preview.
            assertEquals(40 * main.filter.intPar[0].getValue(), warhol[0].getWidth());
            assertEquals(30 * main.filter.intPar[1].getValue(), warhol[0].getHeight());
            assertFalse(Arrays.equals(pixels(warhol[0]), pixels(warhol[1])));
        }

        Bitmap inverted = clickThenRandom(R.id.filterInvertLuminance)[0];
        // Pixel (0, 0) starts as (0, 0, 40), which inverts to (215, 215, 255), as
        // invertLuminanceSwapsDarkAndLightKeepingHues shows.
        assertTrue(Color.red(inverted.getPixel(0, 0)) > 200 && Color.blue(inverted.getPixel(0, 0)) == 255);
        // These are the green sums (shift 8) of the five leftmost and five rightmost columns. The
        // dark left edge must come out lighter than the light right edge.
        assertTrue(sum(pixels(inverted, 0, 0, 5, 30), 8) > sum(pixels(inverted, 35, 0, 5, 30), 8));

        Bitmap[] shatter = clickThenRandom(R.id.filterShatter);
        assertEquals(40, shatter[0].getWidth());
        assertFalse(Arrays.equals(pixels(src), pixels(shatter[0])));
        assertFalse(Arrays.equals(pixels(shatter[0]), pixels(shatter[1])));

        // Clouds and Fire below run on Globals.srcImg as it stands after this Apply.
        main.findViewById(R.id.ButtonApply).performClick();
        Bitmap clouds = Filter.GetFilter(EffectType.Clouds, 0, null).Apply(Globals.srcImg);
        assertTrue(sum(pixels(clouds), 8) > sum(pixels(Globals.srcImg), 8));
        Bitmap fire = Filter.GetFilter(EffectType.Fire, 0, null).Apply(Globals.srcImg);
        // The top 12 rows, 40 x 12 pixels, must come out unchanged.
        assertTrue(Arrays.equals(pixels(Globals.srcImg, 0, 0, 40, 12), pixels(fire, 0, 0, 40, 12)));
        // Red (shift 16) must rise in the bottom five rows, 25 to 29.
        assertTrue(sum(pixels(fire, 0, 25, 40, 5), 16) > sum(pixels(Globals.srcImg, 0, 25, 40, 5), 16));
    }

    // Drops smaller than 64 pixels take GaussianBlur's exact path for their shadows; the smallest have no room for a highlight.
    @Test
    public void waterDropsShowOnASmallPicture() throws Exception {
        EditorStartTest.openPicture(main, EditorStartTest.pngFile(200, 150));
        main.findViewById(R.id.filterWaterDrops).performClick();
        int[] before = pixels(Globals.srcImg), after = pixels(main.preview);
        int changed = 0;
        for (int i = 0; i < before.length; i++)
            if (before[i] != after[i])
                changed++;
        // With 200 x 150 = 30000 pixels, more than 3000 must change.
        assertTrue(changed > before.length / 10);
    }

    @Test
    public void invertLuminanceSwapsDarkAndLightKeepingHues() {
        int[] pix = { Color.BLACK, Color.WHITE, Color.RED, Color.rgb(0, 0, 40), Color.argb(128, 40, 0, 0) };
        // The five colours form one row, 5 wide and 1 high, and are changed in place.
        new InvertLuminance().Apply(pix, 5, 1);
        assertEquals(Color.WHITE, pix[0]);
        assertEquals(Color.BLACK, pix[1]);
        assertEquals(Color.RED, pix[2]);
        // 40 becomes 215, which is 255 − 40, while the full channel stays 255. Alpha 128 is kept
        // in pix[4].
        assertEquals(Color.rgb(215, 215, 255), pix[3]);
        assertEquals(Color.argb(128, 255, 215, 215), pix[4]);
    }

    @Test
    public void warholGridGivesEachTileItsOwnPalette() {
        Bitmap src = gradient();
        for (EffectType type : new EffectType[] { EffectType.Che, EffectType.CocaCola, EffectType.DollarSign, EffectType.Mao,
                EffectType.Marilyn, EffectType.Mercedes, EffectType.SelfPortrait2, EffectType.TenMarilyns }) {
            AndyWarhol warhol = (AndyWarhol) Filter.GetFilter(type, 0, null);
            int columns = warhol.intPar[0].getValue();
            Bitmap grid = warhol.Apply(src);
            Set<String> tiles = new HashSet<>();
            for (int i = 0; i < warhol.paletteCount; i++) {
                // Tile i sits at column i % columns and row i / columns, so with 2 columns tile 3
                // starts at (40, 30).
                int[] tile = pixels(grid, 40 * (i % columns), 30 * (i / columns), 40, 30);
                tiles.add(Arrays.toString(tile));
                Set<Integer> palette = new HashSet<>();
                // Zero entries are left out, so a tile pixel of 0 fails the check.
                for (int c : warhol.getColors(i)) if (c != 0) palette.add(c);
                for (int p : tile) assertTrue(type + " tile " + i, palette.contains(p));
            }
            assertEquals(type.toString(), columns * warhol.intPar[1].getValue(), warhol.paletteCount);
            // Tiles are compared by their pixel strings, so no two tiles may be equal.
            assertEquals(type.toString(), warhol.paletteCount, tiles.size());
        }
    }

    // Extrude's pixelated background takes the Size just set, as its front faces do: applying it again changes nothing.
    @Test
    public void extrudeTakesTheNewSizeAtOnce() throws Exception {
        EditorStartTest.openPicture(main, gradientPng());
        main.findViewById(R.id.filterExtrude).performClick();
        Bitmap[] previews = new Bitmap[2];
        // The same Size is set twice. The second preview must match the first, so no part of the
        // picture may lag a setting behind.
        for (int i = 0; i < 2; i++) {
            main.findViewById(R.id.ButtonSettings).performClick();
            ParametersActivity dialog = Robolectric.buildActivity(ParametersActivity.class, shadowOf(main).peekNextStartedActivity()).setup().get();
            ((ButtonSeekBar) dialog.findViewById(R.id.seekbar1)).setProgress(11);
            dialog.onOkClicked(null);
            EditorStartTest.answer(main, dialog);
            previews[i] = main.preview;
        }
        // Progress 11 reads back as a value of 12.
        assertEquals(12, main.filter.intPar[0].getValue());
        assertTrue(previews[0].sameAs(previews[1]));
    }

    // The frame, drawn by the given filter (white turned black), surrounds the picture by the borders asked for.
    @Test
    public void frameSurroundsThePicture() {
        Bitmap src = Bitmap.createBitmap(100, 50, Bitmap.Config.ARGB_8888);
        src.eraseColor(Color.RED);
        Filter invert = Filter.GetFilter(EffectType.Invert, 0, null);
        Frame frame = new Frame();
        Bitmap framed = frame.Apply(src, invert);// 10 % of the width on each side, an oval picture
        // 10 % of 100 is 10 pixels on each side, so the frame is 100 + 20 wide by 50 + 20 high.
        assertEquals(120, framed.getWidth());
        assertEquals(70, framed.getHeight());
        assertEquals(Color.BLACK, framed.getPixel(2, 2));
        // Red at the centre shows the filter leaves the picture itself alone; inverted, it would
        // be cyan.
        assertEquals(Color.RED, framed.getPixel(60, 35));

        frame.boolPar[0].value = false;// a vertical border of its own, 40 % of the height, and a square picture
        frame.intPar[1].setValue(40);
        frame.listPar[0].setValue(3);
        framed = frame.Apply(src, invert);
        assertEquals(120, framed.getWidth());
        // 40 % of 50 is 20 pixels above and below, giving 50 + 40 = 90, while the width stays 120.
        assertEquals(90, framed.getHeight());
        // (60, 15) falls in the 20-pixel top border.
        assertEquals(Color.BLACK, framed.getPixel(60, 15));
        // (12, 22) lies just inside the picture's top-left corner at (10, 20), which a square
        // picture fills.
        assertEquals(Color.RED, framed.getPixel(12, 22));
    }

    // Mondriaan draws each line of its grid: in the fixed layout the short one down from the top at a fifth of the width,
    // in the random one (all choices 0, random() false) the same line, met by no other, runs on to the bottom.
    @Test
    public void mondriaanDrawsEveryLine() {
        Bitmap src = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
        Mondriaan mondriaan = new Mondriaan();
        // The anonymous Random subclasses pin every choice, so each layout comes out the same on
        // every run.
        mondriaan.rand = new Random() { public int nextInt(int n) { return 0; } };
        // 40 is a fifth of the 200-pixel width.
        assertEquals(Color.BLACK, mondriaan.Apply(src).getPixel(40, 10));
        mondriaan.rand = new Random() { public int nextInt(int n) { return n == 100 ? 50 : 0; } };
        Bitmap random = mondriaan.Apply(src);
        assertEquals(Color.BLACK, random.getPixel(41, 10));
        assertEquals(Color.BLACK, random.getPixel(41, 190));
    }

    // With Squares set, as Random sets it a quarter of the time, Random Sized Dots gives its picture, mostly covered by
    // its squares (10 across); with no picture it gives none. It runs on a thread of its own, so that a hang fails the
    // test and leaves the other tests free to run (a timeout on the test alone would keep Robolectric's thread busy).
    @Test
    public void randomSizedDotsEnds() throws Exception {
        Filter dots = Filter.GetFilter(EffectType.RandomSizedDots, 0, null);
        dots.boolPar[1].value = true;
        dots.intPar[0].setValue(10);
        Bitmap src = gradient();
        // results[1] starts as src, not null, so the assertNull below proves that Apply(null) ran
        // and gave null.
        Bitmap[] results = { null, src };
        Thread apply = new Thread(() -> { results[0] = dots.Apply(src); results[1] = dots.Apply(null); });
        // A daemon thread left hanging does not keep the JVM from exiting.
        apply.setDaemon(true);
        apply.start();
        // join returns after 60 s even if Apply is still running; isAlive then tells a hang apart.
        apply.join(60000);
        assertFalse(apply.isAlive());
        assertEquals(40, results[0].getWidth());
        int dotted = 0;
        // Pixels other than colorPar[0] count as dotted, and more than half of the 1200 must be.
        for (int p : pixels(results[0])) if (p != dots.colorPar[0].getValue()) dotted++;
        assertTrue(dotted > 40 * 30 / 2);
        assertNull(results[1]);
    }

    // ApplyLeft runs a filter on the mirrored picture and mirrors it back, also when the filter leaves the pixels as they are.
    @Test
    public void applyLeftMirrorsBack() {
        Bitmap src = gradient();
        // The result must equal the source pixel for pixel, not come back mirrored.
        assertTrue(Arrays.equals(pixels(src), pixels(new RedGreenBlue().ApplyLeft(src))));
    }
}
