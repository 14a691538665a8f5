/*
 * Tests the freehand tools under Robolectric on a 100 by 80 picture: each tool is chosen by its
 * MainActivity button or set on the ToolsView directly, stroked with touches given in picture
 * coordinates, applied, and checked pixel by pixel. stroke maps picture points to the screen
 * through the fitted thumbnail rectangle and redraws before and after the touches. apply and undo
 * check that the view shows the same bitmap object as Globals.srcImg and that undo brings back the
 * very bitmap from before the apply. Some tests call a tool's Apply directly on Globals.srcImg
 * instead of pressing the button.
 */
package daltevel.app.com.makeupeditor.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PointF;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.widget.CheckBox;
import android.widget.Spinner;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import daltevel.app.com.makeupeditor.R;
import daltevel.app.com.makeupeditor.filters.Filter;
import daltevel.app.com.makeupeditor.filters.Shape.ClipArt2;
import daltevel.app.com.makeupeditor.filters.Tools.Brush;
import daltevel.app.com.makeupeditor.filters.Tools.LineBase;
import daltevel.app.com.makeupeditor.filters.Tools.Pencil;
import daltevel.app.com.makeupeditor.filters.Tools.Polygon;
import daltevel.app.com.makeupeditor.util.MyImage;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ToolsTest {

    /**
     * INVERTED is BLUE with each colour byte subtracted from 0xFF: 0x33 becomes 0xCC, 0x66 becomes
     * 0x99 and 0x99 becomes 0x66, with alpha kept.
     */
    static final int BLUE = 0xFF336699, INVERTED = 0xFFCC9966;

    MainActivity main;

    @Before
    public void start() throws Exception {
        // Globals.srcImg is static, so it is cleared before each test builds its activity.
        Globals.srcImg = null;
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        EditorStartTest.openPicture(main, EditorStartTest.pngFile(100, 80));
        // draw creates bitmaps the size of the view, which would fail with a zero width.
        assertTrue(main.toolsView.getWidth() > 0);
    }

    // Lays the picture out on the ToolsView as its onDraw does, so touches map to the picture.
    void draw() {
        main.toolsView.draw(new Canvas(Bitmap.createBitmap(main.toolsView.getWidth(), main.toolsView.getHeight(), Bitmap.Config.ARGB_8888)));
    }

    // Strokes through points given in picture coordinates (x, y, x, y, ...), touching the screen.
    void stroke(float... points) {
        draw();
        Bitmap bitmap = main.toolsView.getBitmap();
        // CreateThumbnail gives where the picture sits when fitted into the view; ratio is screen
        // pixels per picture pixel, e.g. a 400-wide rectangle for the 100-pixel picture gives 4,
        // so x = 10.5 maps to rect.left + 42.
        Rect rect = MyImage.CreateThumbnail(bitmap, 0, 0, main.toolsView.getWidth(), main.toolsView.getHeight(), true);
        float ratio = (float) rect.width() / bitmap.getWidth();
        for (int i = 0; i < points.length; i += 2) {
            // The first point is a DOWN and the rest are MOVEs, with event times taken from the
            // index i so that they increase.
            int action = i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE;
            main.toolsView.dispatchTouchEvent(MotionEvent.obtain(0, i, action, rect.left + points[i] * ratio, rect.top + points[i + 1] * ratio, 0));
        }
        main.toolsView.dispatchTouchEvent(MotionEvent.obtain(0, points.length, MotionEvent.ACTION_UP, 0, 0, 0));
        // The second draw lets the view render the finished stroke.
        draw();
    }

    // Presses Apply: the picture shown is the one kept, a new one after the picture before, which it returns.
    Bitmap apply() {
        Bitmap before = Globals.srcImg;
        main.findViewById(R.id.ButtonApply).performClick();
        assertEquals(STATE.NONE, main.program.state);
        // After Apply, the view shows exactly Globals.srcImg, which is a new bitmap, so the one
        // from before can be handed back by undo.
        assertSame(Globals.srcImg, main.toolsView.getBitmap());
        assertNotSame(before, Globals.srcImg);
        return before;
    }

    void undo(Bitmap before, int x, int y) {
        main.findViewById(R.id.ButtonUndo).performClick();
        // Undo must hand the same bitmap object, not a copy, back to both Globals.srcImg and the
        // view.
        assertSame(before, Globals.srcImg);
        assertSame(before, main.toolsView.getBitmap());
        assertEquals(BLUE, before.getPixel(x, y));
    }

    @Test
    public void lineIsDrawnBetweenTheTouchedPointsInItsColorAndWidth() {
        main.findViewById(R.id.filterLine).performClick();
        assertEquals(STATE.EDIT_IMAGE, main.program.state);
        main.filter.colorPar[0].setValue(0xFFFF0000);
        main.filter.intPar[0].setValue(6);
        // The points sit at pixel centres; the line runs from (10.5, 20.5) through (50.5, 40.5) to
        // (90.5, 60.5) with a slope of 0.5.
        stroke(10.5f, 20.5f, 50.5f, 40.5f, 90.5f, 60.5f);
        apply();
        assertEquals(0xFFFF0000, Globals.srcImg.getPixel(50, 41));
        assertEquals(0xFFFF0000, Globals.srcImg.getPixel(85, 56));
        // (50, 47) is 7 rows below the middle point, about 6.3 pixels from the line at that slope,
        // beyond the half width of 3, so it stays BLUE.
        assertEquals(BLUE, Globals.srcImg.getPixel(50, 47));
        assertEquals(BLUE, Globals.srcImg.getPixel(50, 34));
        // (95, 70) lies past the line's end at (90.5, 60.5).
        assertEquals(BLUE, Globals.srcImg.getPixel(95, 70));
    }

    @Test
    public void pencilDrawsAlongThePathAndUndoRemovesIt() {
        main.findViewById(R.id.filterPencil).performClick();
        stroke(10.5f, 10.5f, 20.5f, 10.5f, 30.5f, 10.5f, 40.5f, 10.5f, 50.5f, 10.5f, 50.5f, 20.5f, 50.5f, 30.5f, 50.5f, 40.5f, 50.5f, 50.5f);
        // Before Apply, the stroked point (30, 10) in the view's bitmap is still BLUE.
        assertEquals(BLUE, main.toolsView.getBitmap().getPixel(30, 10));
        Bitmap before = apply();
        assertEquals(0xFF000000, Globals.srcImg.getPixel(30, 10));
        assertEquals(0xFF000000, Globals.srcImg.getPixel(50, 30));
        assertEquals(BLUE, Globals.srcImg.getPixel(30, 30));
        undo(before, 30, 10);
    }

    @Test
    public void eraserClearsToTheBackground() {
        main.findViewById(R.id.filterEraser).performClick();
        stroke(10.5f, 40.5f, 50.5f, 40.5f, 90.5f, 40.5f);
        Bitmap before = apply();
        // The eraser leaves a pixel value of 0, fully transparent, on the stroked row.
        assertEquals(0, Globals.srcImg.getPixel(50, 40));
        assertEquals(BLUE, Globals.srcImg.getPixel(50, 20));
        undo(before, 50, 40);
    }

    // Starts the effect brush through its parameters dialog with the Invert effect. The dialog's OK may
    // overwrite its result with its fall-through; then MainActivity gets the same choices as the brush's PARAMETERS.
    void startEffectBrush(boolean drawOriginal) {
        main.findViewById(R.id.filterEffectBrush).performClick();
        ParametersActivity dialog = Robolectric.buildActivity(ParametersActivity.class, shadowOf(main).peekNextStartedActivity()).setup().get();
        Spinner effects = dialog.findViewById(R.id.spinner2);
        // The Invert entry is found by its label, so its position in the spinner list does not
        // matter.
        int invert = 0;
        while (!"Invert".equals(effects.getItemAtPosition(invert).toString()))
            invert++;
        effects.setSelection(invert);
        ((CheckBox) dialog.findViewById(R.id.checkboxbool2)).setChecked(drawOriginal);
        dialog.onOkClicked(null);
        EditorStartTest.answer(main, dialog);
        assertEquals(STATE.EDIT_IMAGE, main.program.state);
        stroke(10.5f, 40.5f, 50.5f, 40.5f, 90.5f, 40.5f);
    }

    @Test
    public void effectBrushPaintsItsEffectOnlyWhereStroked() {
        startEffectBrush(false);
        Bitmap before = apply();
        // Invert turns BLUE into INVERTED on the stroked row y = 40 and leaves row 20 untouched.
        assertEquals(INVERTED, Globals.srcImg.getPixel(50, 40));
        assertEquals(BLUE, Globals.srcImg.getPixel(50, 20));
        undo(before, 50, 40);
    }

    @Test
    public void drawOriginalPaintsThePictureBackOverTheEffect() {
        startEffectBrush(true);
        apply();
        // With draw original the result is reversed: the stroked row keeps BLUE, while the rest of
        // the picture is inverted.
        assertEquals(BLUE, Globals.srcImg.getPixel(50, 40));
        assertEquals(INVERTED, Globals.srcImg.getPixel(50, 20));
    }

    @Test
    public void magicPenStampsItsShapesAlongThePath() {
        main.findViewById(R.id.filterMagicPen).performClick();
        assertEquals(STATE.EDIT_IMAGE, main.program.state);
        stroke(10.5f, 20.5f, 30.5f, 20.5f, 50.5f, 20.5f, 70.5f, 20.5f, 90.5f, 20.5f);
        apply();
        int[] pixels = new int[100 * 80];
        // i / 100 is the row of pixel i, since the picture is 100 wide; the stroke runs along row
        // 20, so rows past 40 must keep BLUE, and more than 20 pixels must carry the pen colour
        // 0xFFD00000.
        Globals.srcImg.getPixels(pixels, 0, 100, 0, 0, 100, 80);
        int pen = 0, far = 0;
        for (int i = 0; i < pixels.length; i++)
            if (pixels[i] == 0xFFD00000)
                pen++;
            else if (i / 100 > 40 && pixels[i] != BLUE)
                far++;
        assertTrue(pen > 20);
        assertEquals(0, far);
    }

    // The ToolsView records freehand strokes for the paintbrush too.
    @Test
    public void brushStrokesAreRecorded() {
        Brush brush = new Brush(Globals.srcImg);
        main.toolsView.setFilter(brush);
        // The state is set by hand because no button was clicked, so the helper's touches act on
        // the filter given to the view.
        main.program.state = STATE.EDIT_IMAGE;
        stroke(10.5f, 40.5f, 90.5f, 40.5f);
        // One gesture from DOWN to UP counts as one stroke.
        assertEquals(1, brush.pencilCount);
        assertNotEquals(BLUE, brush.Apply(Globals.srcImg).getPixel(50, 40));
    }

    // A polygon starts with a drag from its first to its second point; each tap adds a point; it is filled with its fill colour.
    @Test
    public void polygonPointsAreTapped() {
        LineBase polygon = new Polygon(Globals.srcImg);
        main.toolsView.setFilter(polygon);
        main.program.state = STATE.EDIT_IMAGE;
        // The first stroke is a drag that gives the first two points; a lone point, a DOWN then an
        // UP, adds the third.
        stroke(10.5f, 10.5f, 90.5f, 10.5f);
        stroke(50.5f, 70.5f);
        assertEquals(3, polygon.polyLineData.count);
        Bitmap result = polygon.Apply(Globals.srcImg);
        // (50, 30) lies inside the triangle (10, 10), (90, 10), (50, 70) and takes its white fill;
        // (10, 60) lies outside it.
        assertEquals(0xFFFFFFFF, result.getPixel(50, 30));
        assertEquals(BLUE, result.getPixel(10, 60));
    }

    // A point set before any stroke was started starts one: for the magic pen and the pencil.
    @Test
    public void aPointWithoutAStartedStrokeStartsOne() {
        ClipArt2 pen = new ClipArt2(Globals.srcImg, Filter.EffectType.ToolsMagicPen);
        pen.setPencilPoint(new PointF(50, 40));
        // Setting a point with no stroke open starts one, so the count is 1.
        assertEquals(1, pen.pencilCount);
        Bitmap stamped = pen.Apply(Globals.srcImg);
        int drawn = 0;
        // Scans row 40 from x = 30 to 69 around the stamped point for any pixel that is no longer
        // BLUE.
        for (int x = 30; x < 70; x++)
            drawn += stamped.getPixel(x, 40) != BLUE ? 1 : 0;
        assertTrue(drawn > 0);
        LineBase pencil = new Pencil(Globals.srcImg);
        pencil.setPencilPoint(new PointF(10.5f, 20.5f));
        pencil.setPencilPoint(new PointF(90.5f, 20.5f));
        // Both points land in a single stroke, and the line between them turns (50, 20) black.
        assertEquals(1, pencil.pencilCount);
        assertEquals(0xFF000000, pencil.Apply(Globals.srcImg).getPixel(50, 20));
    }
}
