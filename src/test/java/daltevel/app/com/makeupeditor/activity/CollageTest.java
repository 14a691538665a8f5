/*
 * Robolectric tests of the collage tool with native graphics, so pixels can be read back. One test
 * drives the whole editor flow: it opens a picture, picks a two-cell template in
 * ParametersActivity, and fills the cells through picker results. It then runs cell commands from
 * each cell's dialog, applies the collage and checks pixels, editor state, undo and the tip. The
 * other two test Collage directly: finding the cell under a point, and dragging a photo within its
 * cell. twoTone, pngFile, touch and tapCell build the photos and input events.
 */
package daltevel.app.com.makeupeditor.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.net.Uri;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;

import daltevel.app.com.makeupeditor.R;
import daltevel.app.com.makeupeditor.filters.CollageMaker.Collage;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CollageTest {

    /**
     * Two distinct opaque ARGB colors, used to tell which half of a photo lands where.
     */
    static final int A = 0xFFFF0000, B = 0xFF0000FF;

    @Before
    public void start() {
        // Globals.srcImg is static, so it is cleared to stop a picture from an earlier test
        // reaching this one.
        Globals.srcImg = null;
    }

    // A photo whose first half (left, or top when tall) is A and the other half B.
    static Bitmap twoTone(int width, int height) {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(B);
        Canvas canvas = new Canvas(bitmap);
        // For example, 40x20 clips to x 0..20, the left half, and 20x40 clips to y 0..20, the top
        // half. The clipped area is painted A over the B fill.
        canvas.clipRect(0, 0, width > height ? width / 2 : width, width > height ? height : height / 2);
        canvas.drawColor(A);
        return bitmap;
    }

    static Uri pngFile(Bitmap bitmap) throws Exception {
        File file = File.createTempFile("photo", ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return Uri.fromFile(file);
    }

    static void touch(View view, int action, float x, float y) {
        long t = SystemClock.uptimeMillis();
        // The down time and event time are both now, and the meta state is 0.
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, action, x, y, 0));
    }

    // Taps the collage's cell at (fx, fy) of its drawn square and picks a command of the cell's list.
    static void tapCell(MainActivity main, float fx, float fy, int command) throws Exception {
        // Reads the tools view's private dstRect by reflection to get the square where the collage
        // is drawn.
        java.lang.reflect.Field field = ToolsView.class.getDeclaredField("dstRect");
        field.setAccessible(true);
        Rect rect = (Rect) field.get(main.toolsView);
        // Fractions map into that rectangle, for example (0.5, 0.25) on (0,0,400,400) gives the
        // point (200, 100).
        float x = rect.left + fx * rect.width(), y = rect.top + fy * rect.height();
        touch(main.toolsView, MotionEvent.ACTION_DOWN, x, y);
        touch(main.toolsView, MotionEvent.ACTION_UP, x, y);
        // A negative command means no dialog is expected, so none is clicked.
        if (command >= 0)
            shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(command);
    }

    @Test
    public void makesCollageOfTwoPhotos() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Opens a 40x30 picture first.
        EditorStartTest.openPicture(main, EditorStartTest.pngFile(40, 30));
        main.findViewById(R.id.filterCollage).performClick();
        Intent request = shadowOf(main).getNextStartedActivity();
        ParametersActivity dialog = Robolectric.buildActivity(ParametersActivity.class, request).setup().get();
        View templates = dialog.findViewById(R.id.PathListView1);
        float second = templates.getResources().getDisplayMetrics().density * 100;
        // The touch 100 dp from the left edge of the templates view chooses the two-cell template.
        touch(templates, MotionEvent.ACTION_DOWN, second, 20);
        touch(templates, MotionEvent.ACTION_UP, second, 20);
        dialog.onOkClicked(null);
        // The dialog's result is handed back to MainActivity as if it had finished, which switches
        // it into collage mode.
        shadowOf(main).receiveResult(request, Activity.RESULT_OK, shadowOf(dialog).getResultIntent());
        assertEquals(STATE.COLLAGE, main.program.state);
        // Draws the tools view once into an off-screen bitmap before the taps that read dstRect.
        main.toolsView.draw(new Canvas(Bitmap.createBitmap(main.toolsView.getWidth(), main.toolsView.getHeight(), Bitmap.Config.ARGB_8888)));

        // template 1: two cells, one above the other
        tapCell(main, 0.5f, 0.25f, 0);
        // Command 0 starts a picker, and its result fills the top cell with a 40x20 photo. The
        // bottom cell then gets the two-tone photo.
        shadowOf(main).receiveResult(shadowOf(main).getNextStartedActivity(), Activity.RESULT_OK, new Intent().setData(EditorStartTest.pngFile(40, 20)));
        tapCell(main, 0.5f, 0.75f, 0);
        shadowOf(main).receiveResult(shadowOf(main).getNextStartedActivity(), Activity.RESULT_OK, new Intent().setData(pngFile(twoTone(40, 20))));
        tapCell(main, 0.5f, 0.75f, 5);
        // These taps land on the gap, which opens no dialog, and on the top cell, which expects
        // none.
        tapCell(main, 0.5f, 0.5f, -1);// the gap between the cells
        tapCell(main, 0.5f, 0.25f, -1);
        assertEquals(View.GONE, MainActivity.tvhidetext.getVisibility());
        tapCell(main, 0.5f, 0.25f, 3);
        tapCell(main, 0.5f, 0.75f, 2);

        main.findViewById(R.id.ButtonApply).performClick();
        Bitmap picture = Globals.srcImg;
        // The applied collage is square with side MaxCollageSize.
        int size = Globals.MaxCollageSize();
        assertEquals(size, picture.getWidth());
        // After the commands, the top cell shows B on its left and A on its right, the two-tone
        // photo with its halves reversed left to right. The bottom cell's middle is white.
        assertEquals(B, picture.getPixel(size * 3 / 10, size / 4));
        assertEquals(A, picture.getPixel(size * 7 / 10, size / 4));
        assertEquals(0xFFFFFFFF, picture.getPixel(size / 2, size * 3 / 4));
        assertEquals(STATE.NONE, main.program.state);
        // Applying leaves collage mode, records one undo step and shows the tip for index 3.
        assertEquals(1, main.undoList.size());
        assertEquals(MainHelper.getTip2(3), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
    }

    @Test
    public void findsCellUnderPoint() {
        Collage collage = new Collage();
        collage.setCategory(1);
        // A 400x400 square at (100,50). With 8 px margins and gap, the cells span y offsets 8..196
        // and 204..392.
        Rect rect = new Rect(100, 50, 500, 450);
        // spacing 4: 8 pixels before, between and after the cells
        assertEquals(0, collage.getCurrentIndex(rect, 300, 150));
        // y 250 is offset 200, inside the gap, so no cell is found.
        assertEquals(-1, collage.getCurrentIndex(rect, 300, 250));
        assertEquals(1, collage.getCurrentIndex(rect, 300, 350));
        // x 104 is offset 4, inside the left margin, so no cell is found there either.
        assertEquals(-1, collage.getCurrentIndex(rect, 104, 150));
    }

    @Test
    public void dragMovesPhotoWithinItsCell() {
        Collage collage = new Collage();
        collage.setCategory(1);
        // The photo is 20x40, with A on its top half.
        collage.photo[0] = twoTone(20, 40);
        int size = Globals.MaxCollageSize();
        Rect view = new Rect(0, 0, size / 2, size / 2);
        // top and bottom are the y values near the cell's upper and lower edges that the
        // assertions probe from, and middle is their midpoint, (top + bottom) / 2 = (size + top) /
        // 4.
        float top = size / 50f, middle = (size + top) / 4, bottom = (size - top) / 2;

        // a drag of d view pixels moves the photo 2 d collage pixels
        collage.setCurIndex(view, size / 4f, size / 8f);
        // The view is half the collage's size, so this drag of size/20 view pixels moves the photo
        // size/10 down in the collage.
        collage.setCurDisplacement(0, size / 20f);
        collage.setDisplacement();
        Bitmap picture = collage.Apply(null);
        // A at size/20 below the middle and B at size/6 below it puts the photo's color boundary
        // between them, where a shift of size/10 from the middle places it.
        assertEquals(A, picture.getPixel(size / 2, (int) (middle + size / 20f)));
        assertEquals(B, picture.getPixel(size / 2, (int) (middle + size / 6f)));

        // no further than the photo still covers the cell
        collage.setCurIndex(view, size / 4f, size / 8f);
        // A drag far larger than the cell is clamped.
        collage.setCurDisplacement(0, size * 10);
        collage.setDisplacement();
        picture = collage.Apply(null);
        // A both near the top and near the bottom shows the photo's A half now spans that whole
        // part of the cell.
        assertEquals(A, picture.getPixel(size / 2, (int) (bottom - size / 20f)));
        assertEquals(A, picture.getPixel(size / 2, (int) (top + size / 20f)));
    }
}
