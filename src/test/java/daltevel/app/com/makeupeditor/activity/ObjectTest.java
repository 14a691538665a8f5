/*
 * Drives MainActivity under Robolectric to place shapes, typed text, speech bubbles and clip art
 * as movable objects on its ToolsView, then moves, scales, taps and applies them, checking pixels
 * of Globals.srcImg and the undo list. Each test starts from a fresh activity holding a 200 by 150
 * picture. open clicks a filter button and builds the ParametersActivity from the intent it
 * started, and ok sends that dialog's result back to the activity. A draw must come before the
 * view's private ratio and bounds fields are read by reflection, because the touch helpers turn
 * picture offsets into screen positions from them. Other tests call ShapeData, ShapeProvider,
 * PathData and FontInfo directly, with no touches.
 */
package daltevel.app.com.makeupeditor.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.util.ReflectionHelpers;

import daltevel.app.com.makeupeditor.R;
import daltevel.app.com.makeupeditor.filters.Filter;
import daltevel.app.com.makeupeditor.filters.Shape.ClipArtData;
import daltevel.app.com.makeupeditor.filters.Shape.FontInfo;
import daltevel.app.com.makeupeditor.filters.Shape.PathBase;
import daltevel.app.com.makeupeditor.filters.Shape.PathData;
import daltevel.app.com.makeupeditor.filters.Shape.Shape;
import daltevel.app.com.makeupeditor.filters.Shape.ShapeData;
import daltevel.app.com.makeupeditor.filters.Shape.ShapeProvider;
import daltevel.app.com.makeupeditor.filters.Shape.ShapeType;
import daltevel.app.com.makeupeditor.filters.Shape.SpeechBubble;
import daltevel.app.com.makeupeditor.util.MyPath;

/**
 * Native graphics mode makes Canvas draw real pixels, which the pixel assertions read back.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ObjectTest {

    /**
     * Colour the tests expect on picture pixels that no object has reached; near compares against
     * it, and undo must give it back exactly.
     */
    static final int BACK = 0xFF336699;
    MainActivity main;

    @Before
    public void start() throws Exception {
        // Globals.srcImg is static, so it is cleared before the activity is built; otherwise the
        // picture left by the previous test would still be there.
        Globals.srcImg = null;
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The 200 by 150 size is why dragAndApply takes (100, 75) as the picture's centre.
        EditorStartTest.openPicture(main, EditorStartTest.pngFile(200, 150));
    }

    // Clicks a button of MainActivity and builds the parameters dialog it opens.
    ParametersActivity open(int button) {
        main.findViewById(button).performClick();
        // Peeking leaves the intent queued, and the class check makes a button that opens some
        // other screen fail here rather than inside the builder.
        Intent request = shadowOf(main).peekNextStartedActivity();
        assertEquals(ParametersActivity.class.getName(), request.getComponent().getClassName());
        return Robolectric.buildActivity(ParametersActivity.class, request).setup().get();
    }

    // Clicks OK and hands MainActivity the dialog's result.
    void ok(ParametersActivity dialog) {
        dialog.onOkClicked(null);
        EditorStartTest.answer(main, dialog);
    }

    static void touch(View view, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
    }

    void draw() {
        draw(main.toolsView);
    }

    static void draw(ToolsView view) {
        // Renders into a throwaway bitmap the size of the view, so only the view's own drawing
        // effects matter; the view must already be laid out with a non-zero width and height.
        view.draw(new Canvas(Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888)));
    }

    // A finger down at (x, y), moved by (dx, dy) in two steps, and lifted.
    static void drag(View view, float x, float y, float dx, float dy) {
        touch(view, MotionEvent.ACTION_DOWN, x, y);
        // The halfway move gives the view a middle position before the final one, e.g. a drag by
        // (-110, 0) from (200, 150) passes (145, 150) and ends at (90, 150).
        touch(view, MotionEvent.ACTION_MOVE, x + dx / 2, y + dy / 2);
        touch(view, MotionEvent.ACTION_MOVE, x + dx, y + dy);
        touch(view, MotionEvent.ACTION_UP, x + dx, y + dy);
    }

    // Drags the placed object from the picture's centre by (dx, dy) picture pixels, then applies it; returns the new centre.
    int[] dragAndApply(int dx, int dy) {
        ToolsView view = main.toolsView;
        // Bitmap.createBitmap throws on a zero width, so the layout is checked before drawing.
        assertTrue(view.getWidth() > 0);
        draw();
        // ratio converts picture pixels to screen pixels: with a ratio of 2, a request of dx = -55
        // moves the finger 110 screen pixels to the left.
        float ratio = ReflectionHelpers.getField(view, "ratio");
        // bounds is the object's rectangle on screen, so the drag starts on the object's centre
        // and grabs the object.
        RectF bounds = ReflectionHelpers.getField(view, "bounds");
        drag(view, bounds.centerX(), bounds.centerY(), dx * ratio, dy * ratio);
        main.findViewById(R.id.ButtonSettings).performClick();// changes no parameter: the object stays where it was moved
        // The dialog started by Settings is built from the queued intent and confirmed as it is.
        ok(Robolectric.buildActivity(ParametersActivity.class, shadowOf(main).peekNextStartedActivity()).setup().get());
        draw();
        Bitmap before = Globals.srcImg;
        // Apply draws the object into a new picture; the checks below require the editor to be
        // back in NONE and the picture from before the apply to be the only undo entry.
        main.findViewById(R.id.ButtonApply).performClick();
        assertEquals(STATE.NONE, main.program.state);
        assertEquals(1, main.undoList.size());
        assertEquals(before, main.undoList.get(0));
        // The object was placed at the picture centre (100, 75), so the new centre is that plus
        // the offset, e.g. dx = -55, dy = 0 gives (45, 75).
        return new int[] {100 + dx, 75 + dy};
    }

    @Test
    public void placesMovesAndAppliesAShapeChosenInThePicker() {
        ParametersActivity dialog = open(R.id.filterShape1);
        PathListView list = dialog.findViewById(R.id.PathListView1);
        // Picker cells are 60 dp squares after 4 dp gaps, so the second cell's centre is at 4 + 60
        // + 4 + 30 = 98 dp across and 30 dp down.
        float item = 60 * dialog.getResources().getDisplayMetrics().density, space = 4 * dialog.getResources().getDisplayMetrics().density;
        touch(list, MotionEvent.ACTION_DOWN, space + item + space + item / 2, item / 2);
        touch(list, MotionEvent.ACTION_UP, space + item + space + item / 2, item / 2);
        assertEquals(1, list.shapeType);// the rectangle
        ok(dialog);
        assertEquals(STATE.OBJECT, main.program.state);
        assertTrue(MainActivity.isClipArtClicked);
        assertEquals(1, main.filter.getShapeType());

        int[] c = dragAndApply(-55, 0);
        // With the drag (-55, 0), the checked centre is (45, 75), which must now differ from BACK.
        assertTrue(!near(BACK, Globals.srcImg.getPixel(c[0], c[1])));
        assertTrue(near(BACK, Globals.srcImg.getPixel(130, 75)));// where it was placed, at most in its shadow
        main.findViewById(R.id.ButtonUndo).performClick();
        // Undo restores the earlier picture, so the pixel must equal BACK exactly, not just be
        // near it.
        assertEquals(BACK, Globals.srcImg.getPixel(c[0], c[1]));
    }

    static boolean near(int a, int b) {
        // Sums the absolute differences of the blue, green and red bytes, ignoring alpha; e.g.
        // BACK against 0xFF3A6A9F gives 6 + 4 + 7 = 17, under 40, so the two count as near.
        return Math.abs((a & 0xFF) - (b & 0xFF)) + Math.abs((a >> 8 & 0xFF) - (b >> 8 & 0xFF)) + Math.abs((a >> 16 & 0xFF) - (b >> 16 & 0xFF)) < 40;
    }

    /**
     * Counts pixels not near BACK in an 80 by 50 box with its top left at (left, top); a negative
     * left or top starts at zero, and rows stop at the picture's 150-pixel height.
     */
    static int changed(int left, int top) {
        int changed = 0;
        for (int x = Math.max(0, left); x < left + 80; x++)
            for (int y = Math.max(0, top); y < Math.min(150, top + 50); y++)
                if (!near(BACK, Globals.srcImg.getPixel(x, y)))
                    changed++;
        return changed;
    }

    @Test
    public void placesMovesAndAppliesATypedText() {
        ParametersActivity dialog = open(R.id.filterText);
        ((EditText) dialog.findViewById(R.id.edittextstring1)).setText("HI");
        ok(dialog);
        assertEquals(STATE.OBJECT, main.program.state);
        assertTrue(MainActivity.isTextClicked);
        assertEquals("HI", main.filter.stringPar[0].getValue());

        int[] c = dragAndApply(50, -40);
        // The text's new centre is (150, 35), so the box runs from (110, 5) to (190, 55) around it
        // and must hold more than 50 changed pixels.
        assertTrue(changed(c[0] - 40, c[1] - 30) > 50);
        assertEquals(0, changed(60, 100));// where it was placed
    }

    @Test
    public void placesASpeechBubbleWithItsText() {
        ok(open(R.id.filterSpeechBubble));
        assertEquals(STATE.OBJECT, main.program.state);
        // With a bubble already placed, the Text dialog's result becomes the bubble's textTool
        // string rather than a new object, as the assertion below reads it there.
        ParametersActivity text = open(R.id.filterText);
        ((EditText) text.findViewById(R.id.edittextstring1)).setText("HI");
        ok(text);
        assertEquals("HI", ((PathBase) main.filter).textTool.stringPar[0].getValue());
        int[] c = dragAndApply(20, -20);
        // After a drag of (20, -20) the centre is (120, 55), so the pixel 30 to its left, at (90,
        // 55), lies inside the bubble.
        assertTrue(!near(BACK, Globals.srcImg.getPixel(c[0] - 30, c[1])));
    }

    // Two fingers on opposite corners of a placed shape, moved 4 pixels apart, scale it from its own size.
    @Test
    public void twoFingersScaleAPlacedShape() {
        ok(open(R.id.filterShape1));
        draw();
        RectF b = new RectF((RectF) ReflectionHelpers.getField(main.toolsView, "bounds"));
        // intPar[0] is the width the two-finger gesture must change.
        int width = main.filter.intPar[0].getValue();
        touch2(main.toolsView, MotionEvent.ACTION_DOWN, b.right, b.bottom, b.left, b.top);
        // Pointer index 1 is shifted into the action's index bits, so the second finger joins the
        // gesture at the opposite corner.
        touch2(main.toolsView, MotionEvent.ACTION_POINTER_DOWN | 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT, b.right, b.bottom, b.left, b.top);
        touch2(main.toolsView, MotionEvent.ACTION_MOVE, b.right + 4, b.bottom + 4, b.left - 4, b.top - 4);
        // Each finger moves 4 screen pixels outward; the width must grow, but stay under 1.2 times
        // its starting value.
        assertTrue(main.filter.intPar[0].getValue() > width);
        assertTrue(main.filter.intPar[0].getValue() < width * 1.2);
    }

    static void touch2(View view, int action, float x0, float y0, float x1, float y1) {
        // Pointer ids 0 and 1 tell the two fingers apart across events; the first keeps the
        // default id of 0.
        MotionEvent.PointerProperties[] ids = {new MotionEvent.PointerProperties(), new MotionEvent.PointerProperties()};
        MotionEvent.PointerCoords[] at = {new MotionEvent.PointerCoords(), new MotionEvent.PointerCoords()};
        ids[1].id = 1;
        at[0].x = x0;
        at[0].y = y0;
        at[1].x = x1;
        at[1].y = y1;
        long now = SystemClock.uptimeMillis();
        // The arguments after the coordinates set meta and button state to 0, x and y precision to
        // 1, and device id, edge flags, source and flags to 0.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, 2, ids, at, 0, 0, 1, 1, 0, 0, 0, 0));
    }

    // A bubble with two tails: a touch on a tail moves that tail, a touch elsewhere moves the bubble.
    @Test
    public void doubleTailedBubbleMovesByItsBodyOrATail() {
        ParametersActivity dialog = open(R.id.filterSpeechBubble);
        ((CheckBox) dialog.findViewById(R.id.checkboxbool2)).setChecked(true);// Double Tail
        ok(dialog);
        SpeechBubble bubble = (SpeechBubble) main.filter;
        draw();
        RectF b = new RectF((RectF) ReflectionHelpers.getField(main.toolsView, "bounds"));
        // A copy, so the later comparison is against the tail as it was before the touches, even
        // if the view changes that PointF in place.
        PointF tail1 = new PointF(bubble.bubblePoint1.x, bubble.bubblePoint1.y);
        touch(main.toolsView, MotionEvent.ACTION_DOWN, b.centerX(), b.centerY());
        touch(main.toolsView, MotionEvent.ACTION_MOVE, b.centerX() + 20, b.centerY());
        touch(main.toolsView, MotionEvent.ACTION_UP, b.centerX() + 20, b.centerY());
        draw();
        // The bounds centre has followed the finger's 20 screen pixels, to within half a pixel.
        assertEquals(b.centerX() + 20, ((RectF) ReflectionHelpers.getField(main.toolsView, "bounds")).centerX(), 0.5);
        // bubblePointS2 is touched as it stands, in screen pixels, to grab the second tail.
        float tail2 = bubble.bubblePoint2.x, x = bubble.bubblePointS2.x, y = bubble.bubblePointS2.y;
        touch(main.toolsView, MotionEvent.ACTION_DOWN, x, y);
        touch(main.toolsView, MotionEvent.ACTION_MOVE, x + 10, y);
        touch(main.toolsView, MotionEvent.ACTION_UP, x + 10, y);
        assertEquals(tail1, bubble.bubblePoint1);
        // The tail moves in picture pixels, 10 screen pixels divided by the ratio, e.g. 5 when the
        // ratio is 2, while the first tail stays where it was.
        assertEquals(tail2 + 10 / (float) ReflectionHelpers.getField(main.toolsView, "ratio"), bubble.bubblePoint2.x, 0.5);
    }

    @Test
    public void everyClipArtCategoryOpensInThePicker() {
        ParametersActivity dialog = open(R.id.filterClipArt1);
        PathListView list = dialog.findViewById(R.id.PathListView1);
        android.widget.Spinner categories = dialog.findViewById(R.id.spinner1);
        // The category spinner holds sixteen entries, and each one is selected in turn.
        assertEquals(16, categories.getCount());
        for (int i = 0; i < categories.getCount(); i++) {
            categories.setSelection(i);
            // Idling the main looper lets the spinner's selection callback run before the picker
            // is checked.
            shadowOf(android.os.Looper.getMainLooper()).idle();
            assertEquals(i, list.selectedCategory);
            Bitmap shown = Bitmap.createBitmap(list.getWidth(), list.getHeight(), Bitmap.Config.ARGB_8888);
            list.draw(new Canvas(shown));
            // the first thumbnail's middle row crosses its clip art, drawn in the picker's random style (filled or outlined)
            int drawn = 0;
            float density = dialog.getResources().getDisplayMetrics().density;
            // The scan covers the first thumbnail's width, from the 4 dp left gap to 64 dp, along
            // the picker's middle row.
            for (int x = (int) (4 * density); x < 64 * density; x++) {
                int pixel = shown.getPixel(x, list.getHeight() / 2);
                drawn += pixel != 0xFFBDBDBD && pixel != 0xFF33B5E5 ? 1 : 0;// neither its background nor the selected one's
            }
            assertTrue("category " + i, drawn > 0);
        }
        ok(dialog);
        assertEquals(STATE.OBJECT, main.program.state);
    }

    @Test
    public void placeholderPathsParseIntoTheirShapes() {
        // PathData coordinates run from 0 to 1000, and the parsed path comes out on 0 to 10, i.e.
        // divided by 100, so 1000 becomes 10.
        RectF circle = MyPath.computeBounds(new PathData("1000|500|1000|776|776|1000|500|1000|224|1000|0|776|0|500|0|224|224|0|500|0|776|0|1000|224|1000|500", "033333333333|n163").getPath());
        assertEquals(new RectF(0, 0, 10, 10), circle);
        Path triangle = new PathData("500|0|1000|1000|0|1000", "01|n129").getPath();
        assertEquals(new RectF(0, 0, 10, 10), MyPath.computeBounds(triangle));
        assertTrue(triangle.isConvex());
        // Every path of every clip art must parse, with the clip art's name as the failure
        // message.
        for (ClipArtData data : Globals.clipartData())
            for (PathData path : data.pathData)
                assertNotNull(data.name, path.getPath());
    }

    @Test
    public void shapeCountsFollowTheCategories() {
        ShapeData shapes = new ShapeData();
        // Six categories; asking for category 6, one past the last, gives 0 shapes rather than
        // failing.
        assertEquals(6, shapes.getCategories().length);
        assertEquals(ShapeData.SHAPE_BASIC.length, shapes.getShapeCount(0));
        // getCount equals the length of the stars category, the longest list.
        assertEquals(ShapeData.SHAPE_STARS.length, shapes.getCount());// the longest category
        assertEquals(0, shapes.getShapeCount(6));
        // Only categories 0 to 3 are walked, mapped below to basic, arrows, stars and crosses;
        // each shape must yield a path for a 100 by 100 box.
        for (int category = 0; category < 4; category++)
            for (int i = 0; i < shapes.getShapeCount(category); i++) {
                ShapeType type = (category == 0 ? ShapeData.SHAPE_BASIC : category == 1 ? ShapeData.SHAPE_ARROWS : category == 2 ? ShapeData.SHAPE_STARS : ShapeData.SHAPE_CROSSES)[i];
                assertNotNull(type.name(), daltevel.app.com.makeupeditor.filters.Shape.ShapeProvider.GetPath(type, 0, 0, 100, 100, false, false));
            }
    }

    // A tap on a placed shape is told to the view's single-tap listener.
    @Test
    public void aTapOnAPlacedShapeIsReported() {
        ok(open(R.id.filterShape1));
        draw();
        RectF b = ReflectionHelpers.getField(main.toolsView, "bounds");
        // A one-element array, because a lambda cannot assign to a local variable but can change
        // an array element.
        int[] taps = {0};
        main.toolsView.setSingleTapListener(() -> taps[0]++);
        touch(main.toolsView, MotionEvent.ACTION_DOWN, b.centerX(), b.centerY());
        touch(main.toolsView, MotionEvent.ACTION_UP, b.centerX(), b.centerY());
        assertEquals(1, taps[0]);
    }

    // A bubble's text with a blank line between its lines is sized and drawn.
    @Test
    public void aBubbleTextWithABlankLineIsDrawn() throws Exception {
        ok(open(R.id.filterSpeechBubble));
        ParametersActivity text = open(R.id.filterText);
        ((EditText) text.findViewById(R.id.edittextstring1)).setText("HI\n\nYOU");
        ok(text);
        Thread drawing = new Thread(this::draw);// on its own, as a text that can't be sized keeps it busy
        drawing.setDaemon(true);
        drawing.start();
        // Waits at most 20 seconds; the daemon flag lets the test run end even if the drawing
        // thread never finishes.
        drawing.join(20000);
        assertFalse(drawing.isAlive());
        assertTrue(((PathBase) main.filter).textTool.intPar[0].getValue() > 8);
    }

    // Each shape's outline starts at its first corner, and every corner is set: spirals, blocks and the
    // triangles with their right angle at the top are whole, the notch of an arrow is a quarter of its width in,
    // and a path given to fit a box lands in it, flipped or not.
    @Test
    public void shapePathsHaveAllTheirCorners() {
        // filled draws the shape into a 100 by 100 box and tests one pixel; (3, 30) lies near the
        // left edge, where the shaft starts.
        assertTrue(filled(ShapeType.ArrowRight, 100, 100, 3, 30));// the shaft's first corner
        for (ShapeType type : new ShapeType[] {ShapeType.XFactor, ShapeType.ArrowPentagon, ShapeType.Block1, ShapeType.Block10, ShapeType.RightTriangleLeft})
            assertTrue(type.name(), filled(type, 100, 100, 3, 3));
        assertTrue(filled(ShapeType.RightTriangleTop, 100, 100, 90, 10));
        assertTrue(filled(ShapeType.TriangleTop, 100, 100, 50, 10));
        assertTrue(filled(ShapeType.Crown2, 100, 100, 30, 95));
        // turns starts at 5 and grows by 2, so the gap rows checked are 150 / 5 = 30, 150 / 7 =
        // 21, 150 / 9 = 16 and 150 / 11 = 13 in integer division.
        int turns = 5;
        for (ShapeType type : new ShapeType[] {ShapeType.Spiral1, ShapeType.Spiral2, ShapeType.Spiral3, ShapeType.Spiral4}) {
            // Each spiral's bounds fill the 100 by 100 box exactly.
            assertEquals(type.name(), new RectF(0, 0, 100, 100), MyPath.computeBounds(ShapeProvider.GetPath(type, 0, 0, 100, 100, false, false)));
            assertTrue(type.name(), filled(type, 100, 100, 3, 50));// its outer side
            assertTrue(type.name(), !filled(type, 100, 100, 50, 150 / turns));// the gap under its top
            turns += 2;
        }
        // In a 100 by 40 arrow the notch reaches a quarter of the width, 25 pixels, so on the
        // middle row x = 20 is empty and x = 30 is filled.
        assertTrue(!filled(ShapeType.ArrowNotched, 100, 40, 20, 20));
        assertTrue(filled(ShapeType.ArrowNotched, 100, 40, 30, 20));

        Path corner = new Path();// a right angle at (10, 10), 10 wide and 20 high
        corner.moveTo(10, 10);
        corner.lineTo(20, 10);
        corner.lineTo(10, 30);
        corner.close();
        // The corner's bounds are 10 wide and 20 high; fitted into the 40 by 40 box at (100, 50),
        // it scales by 2 to 20 by 40 and is centred across, giving x from 110 to 130 and y from 50
        // to 90.
        assertEquals(new RectF(110, 50, 130, 90), MyPath.computeBounds(ShapeProvider.GetPath(corner, 100, 50, 40, 40, 0)));
        // Same box, but the pixel checks below show the path mirrored left to right, with the
        // right angle moved to the top right.
        Path flipped = ShapeProvider.GetPath(corner, 100, 50, 40, 40, 0, true, false, false);
        assertEquals(new RectF(110, 50, 130, 90), MyPath.computeBounds(flipped));
        Bitmap box = Bitmap.createBitmap(140, 100, Bitmap.Config.ARGB_8888);
        new Canvas(box).drawPath(flipped, new Paint());
        // Near the top, both ends of the top edge are filled; (112, 86) lies left of the mirrored
        // slanted side, which at that row runs at x = 128, so it stays empty.
        assertTrue(box.getPixel(128, 52) != 0 && box.getPixel(112, 52) != 0 && box.getPixel(112, 86) == 0);
    }

    /**
     * The default Paint fills in opaque black on a transparent bitmap, so any non-zero pixel is
     * covered by the path.
     */
    static boolean filled(ShapeType type, int w, int h, int x, int y) {
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        new Canvas(bitmap).drawPath(ShapeProvider.GetPath(type, 0, 0, w, h, false, false), new Paint());
        return bitmap.getPixel(x, y) != 0;
    }

    // A Curved1 bubble has its tail, down from the bubble to where it points.
    @Test
    public void curvedBubbleReachesItsTailTip() {
        ParametersActivity dialog = open(R.id.filterSpeechBubble);
        ((android.widget.Spinner) dialog.findViewById(R.id.spinner1)).setSelection(1);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        ok(dialog);
        assertEquals(1, main.filter.getCategory());
        main.filter.boolPar[0].value = false;// no shadow
        int[] c = dragAndApply(0, 0);
        int tail = 0;// below the bubble (48 high), towards its tip (20 left, 48 down)
        // With the centre at (100, 75), the scanned block spans x 65 to 99 and y 105 to 119, below
        // and left of the bubble's centre.
        for (int x = c[0] - 35; x < c[0]; x++)
            for (int y = c[1] + 30; y < c[1] + 45; y++)
                tail += near(BACK, Globals.srcImg.getPixel(x, y)) ? 0 : 1;
        assertTrue(tail > 10);
    }

    // A new picture size scales the sizes of a placed object, not its angle or a bubble's tail width.
    @Test
    public void aNewPictureSizeScalesSizesButNotTheAngle() {
        PathBase shape = new Shape(Filter.EffectType.Shape1, Globals.srcImg);
        shape.setAngle(90);
        // size is twice parameterScale, so ratioParameters is asked to double the sizes, e.g. a
        // parameterScale of 100 gives 200.
        int width = shape.getSize(), size = 2 * shape.parameterScale;
        shape.ratioParameters(size, size);
        assertEquals(2 * width, shape.getSize());
        assertEquals(90, shape.getAngle());
        SpeechBubble bubble = new SpeechBubble(main, Filter.EffectType.SpeechBubble, Globals.srcImg);
        bubble.ratioParameters(size, size);
        // intPar[13] stays at 3 after the same doubling.
        assertEquals(3, bubble.intPar[13].getValue());
    }

    // A text font whose file is not there draws in the default typeface, from the first time on.
    @Test
    public void aFontThatCannotLoadGivesTheDefaultTypeface() {
        assertEquals(Typeface.DEFAULT, new FontInfo("Comic", "Laffayette_Comic_Pro.ttf").getTypeFace(main));
    }
}
