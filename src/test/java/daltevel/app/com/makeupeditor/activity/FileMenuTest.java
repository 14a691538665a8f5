/*
 * Exercises the file and geometry buttons of MainActivity on a 40 x 30 picture with a red band at
 * x < 10. Where the red and blue pixels end up shows how the picture was moved, cut or mirrored.
 * The tests go through New, Save, Copy and Paste, inserting from the gallery or camera, cropping
 * with a moved and resized selection, and running effects on an inserted picture, then check
 * pixels of Globals.srcImg after Apply. Touches go through ObjectTest helpers, with picture
 * offsets scaled by the view's private ratio and positions read from its private bounds by
 * reflection. An inserted picture lives in ToolsView.fileInsert, in STATE.INSERTED_IMAGE, until
 * Apply draws it in.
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
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PointF;
import android.graphics.RectF;
import android.net.Uri;
import android.view.MotionEvent;
import android.widget.CheckBox;
import android.widget.RadioButton;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.util.ReflectionHelpers;

import daltevel.app.com.makeupeditor.R;
import daltevel.app.com.makeupeditor.filters.File.FileInsert;
import daltevel.app.com.makeupeditor.filters.Selection;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FileMenuTest {

    MainActivity main;

    // Opens a 40 x 30 picture: red where x < 10, blue elsewhere.
    @Before
    public void start() throws Exception {
        // srcImg is static, so it is cleared before a new activity is built.
        Globals.srcImg = null;
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.BLUE);
        for (int x = 0; x < 10; x++)
            for (int y = 0; y < 30; y++)
                bitmap.setPixel(x, y, Color.RED);
        // PNG is lossless, so the pure red and blue survive the round trip through the temp file.
        File file = File.createTempFile("banded", ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Consumes the OpenActivity request and opens the banded file through the gallery path.
        EditorStartTest.openPicture(main, Uri.fromFile(file));
    }

    void click(int id) {
        main.findViewById(id).performClick();
    }

    @Test
    public void newGivesBlankPictureOfChosenSize() {
        click(R.id.filterFileNew);
        Intent request = shadowOf(main).peekNextStartedActivity();
        ParametersActivity dialog = Robolectric.buildActivity(ParametersActivity.class, request).setup().get();
        ((ButtonSeekBar) dialog.findViewById(R.id.seekbar1)).setProgress(30 - 1);
        ((ButtonSeekBar) dialog.findViewById(R.id.seekbar2)).setProgress(20 - 1);
        // Progress 29 and 19 give a width of 30 and a height of 20.
        dialog.onOkClicked(null);
        EditorStartTest.answer(main, dialog);
        // The blank picture becomes srcImg only on Apply.
        click(R.id.ButtonApply);
        assertEquals(30, Globals.srcImg.getWidth());
        assertEquals(20, Globals.srcImg.getHeight());
        assertEquals(Color.WHITE, Globals.srcImg.getPixel(15, 10));
    }

    String save(boolean jpg) {
        click(R.id.filterFileSave);
        FileFormatActivity dialog = Robolectric.buildActivity(FileFormatActivity.class, shadowOf(main).peekNextStartedActivity()).setup().get();
        ((RadioButton) dialog.findViewById(jpg ? R.id.radioButtonJPG : R.id.radioButtonPNG)).setChecked(true);
        // Picks PNG or JPG before confirming the format dialog.
        dialog.onOkClicked(null);
        EditorStartTest.answer(main, dialog);
        // Save reports the file in an alert. The path is taken from the message's first '/' to its
        // end; a message with no '/' makes indexOf return -1 and substring throw.
        String message = shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
        return message.substring(message.indexOf('/'));
    }

    @Test
    public void savesAsPngAndJpg() throws Exception {
        // Each save reads the latest alert, so PNG and JPG are saved one after the other.
        String png = save(false), jpg = save(true);
        assertTrue(png.endsWith(".png") && jpg.endsWith(".jpg"));
        for (String path : new String[] {png, jpg}) {
            // JPEG is lossy, so only the size of the saved file is checked, not its colours.
            Bitmap saved = BitmapFactory.decodeStream(new FileInputStream(path));
            assertEquals(40, saved.getWidth());
            assertEquals(30, saved.getHeight());
        }
    }

    @Test
    public void copyThenPastePlacesTheCopyAndApplyDrawsItIn() {
        click(R.id.filterFileCopy);
        click(R.id.filterFilePaste);
        // Pasting the copy puts it on top as an inserted picture.
        assertEquals(STATE.INSERTED_IMAGE, main.program.state);
        click(R.id.ButtonApply);
        // the copy is placed at 80 %, centred: its red band reaches x = 4 + 10 * 0.8
        assertEquals(Color.RED, Globals.srcImg.getPixel(11, 15));
        // x = 13 is past the end of the scaled red band at 12, so it is blue.
        assertEquals(Color.BLUE, Globals.srcImg.getPixel(13, 15));
        assertEquals(STATE.NONE, main.program.state);
        click(R.id.ButtonUndo);
        // In the original picture the red band ends at x = 10, so after Undo x = 11 is blue.
        assertEquals(Color.BLUE, Globals.srcImg.getPixel(11, 15));

        // Crop puts up a selection, and Copy then takes only the selection, so the pasted picture
        // is 20 wide.
        click(R.id.filterCrop);
        click(R.id.filterFileCopy);
        click(R.id.filterFilePaste);
        assertEquals(20, ((FileInsert) main.filter).getOrgImg().getWidth());
    }

    // The selection (20 x 15 at the centre) is dragged by (-5.8, -3.8) picture pixels, its corner handle
    // out to 12.3 and 10.3 pixels from its centre; Oval is ticked in its dialog.
    @Test
    public void cropsTheSelectionWhereItIsMovedAndSized() {
        click(R.id.filterCrop);
        assertTrue(main.program.isSelection());
        ToolsView view = main.toolsView;
        // The view is drawn before ratio and bounds are read, and again after each drag, as the
        // screen would be.
        ObjectTest.draw(view);
        // Screen pixels per picture pixel; each drag multiplies its picture offsets by it.
        float r = ReflectionHelpers.getField(view, "ratio");
        RectF b = ReflectionHelpers.getField(view, "bounds");
        // Dragging from the centre moves the selection's centre from (20, 15) to (14.2, 11.2).
        ObjectTest.drag(view, b.centerX(), b.centerY(), -5.8f * r, -3.8f * r);
        ObjectTest.draw(view);
        // bounds is read again because the move changed it.
        b = ReflectionHelpers.getField(view, "bounds");
        // The bottom-left handle goes to 12.3 left of and 10.3 below the centre, which puts the
        // edges near x = 1.9 and 26.5 and y = 0.9 and 21.5.
        ObjectTest.drag(view, b.left, b.bottom, b.centerX() - 12.3f * r - b.left, b.centerY() + 10.3f * r - b.bottom);
        ObjectTest.draw(view);
        click(R.id.ButtonSettings);
        ParametersActivity dialog = Robolectric.buildActivity(ParametersActivity.class, shadowOf(main).peekNextStartedActivity()).setup().get();
        ((CheckBox) dialog.findViewById(R.id.checkboxbool1)).setChecked(true);
        // Oval has just been ticked.
        dialog.onOkClicked(null);
        EditorStartTest.answer(main, dialog);
        ObjectTest.draw(view);
        click(R.id.ButtonApply);
        // (2, 1) to (26, 21) of the picture, whose red band ends at x = 10
        assertEquals(24, Globals.srcImg.getWidth());
        assertEquals(20, Globals.srcImg.getHeight());
        // Cropped x = 4 is source x = 6, inside the red band; x = 12 is source x = 14, which is
        // blue.
        assertEquals(Color.RED, Globals.srcImg.getPixel(4, 10));
        assertEquals(Color.BLUE, Globals.srcImg.getPixel(12, 10));
        // The oval leaves the corner transparent.
        assertEquals(0, Globals.srcImg.getPixel(0, 0) >>> 24);
        assertFalse(main.program.isSelection());
    }

    @Test
    public void flipHorizontalMirrorsPixels() {
        click(R.id.filterFlipHorizontal);
        click(R.id.ButtonApply);
        // The red band at x = 0..9 is mirrored to x = 30..39.
        assertEquals(Color.RED, Globals.srcImg.getPixel(39, 0));
        assertEquals(Color.BLUE, Globals.srcImg.getPixel(0, 0));
    }

    @Test
    public void insertsAPictureFromGalleryOrCamera() throws Exception {
        click(R.id.filterFileInsertImage);
        // Insert starts the gallery request directly, with no OpenActivity step, and it is
        // answered with a 20 x 10 file.
        shadowOf(main).receiveResult(shadowOf(main).getNextStartedActivity(), Activity.RESULT_OK, new Intent().setData(EditorStartTest.pngFile(20, 10)));
        assertEquals(STATE.INSERTED_IMAGE, main.program.state);
        click(R.id.ButtonApply);
        // The inserted fill covers (20, 15), while (0, 0), outside it, stays red.
        assertEquals(0xFF336699, Globals.srcImg.getPixel(20, 15));
        assertEquals(Color.RED, Globals.srcImg.getPixel(0, 0));

        click(R.id.filterFileCameraInsert);
        Bitmap photo = Bitmap.createBitmap(8, 6, Bitmap.Config.ARGB_8888);
        // A camera insert takes the "data" photo, 8 px wide, as its current picture.
        shadowOf(main).receiveResult(shadowOf(main).getNextStartedActivity(), Activity.RESULT_OK, new Intent().putExtra("data", photo));
        assertEquals(8, ((FileInsert) main.filter).getCurImg().getWidth());
    }

    // A Polaroid collage on a transparent background, then Grayscale, go to the inserted picture (20 x 10,
    // moved by (3, 2) to (13, 12)); Apply keeps each there, Apply again draws it in, the picture showing around it.
    @Test
    public void effectsGoToTheInsertedPictureUntilItIsDrawnIn() throws Exception {
        Bitmap original = Globals.srcImg;
        click(R.id.filterFileInsertImage);
        shadowOf(main).receiveResult(shadowOf(main).getNextStartedActivity(), Activity.RESULT_OK, new Intent().setData(EditorStartTest.pngFile(20, 10)));
        ObjectTest.draw(main.toolsView);
        float r = ReflectionHelpers.getField(main.toolsView, "ratio");
        RectF b = ReflectionHelpers.getField(main.toolsView, "bounds");
        // Drags the inserted picture by (3, 2) picture pixels from its centre.
        ObjectTest.drag(main.toolsView, b.centerX(), b.centerY(), 3 * r, 2 * r);
        ObjectTest.draw(main.toolsView);// the screen shows the move, as it does after each touch
        click(R.id.filterSinglePhotoCollage);
        click(R.id.ButtonSettings);
        ParametersActivity dialog = Robolectric.buildActivity(ParametersActivity.class, shadowOf(main).peekNextStartedActivity()).setup().get();
        ((CheckBox) dialog.findViewById(R.id.checkboxbool2)).setChecked(true);// Transparent
        dialog.onOkClicked(null);
        EditorStartTest.answer(main, dialog);
        // This first Apply keeps the collage in the inserted picture and shows the one-time tip
        // getTip2(0).
        click(R.id.ButtonApply);
        assertEquals(MainHelper.getTip2(0), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
        click(R.id.filterGrayscale);
        click(R.id.filterGaussianBlur);// takes the Grayscale back, as another effect does on the whole picture
        assertTrue(ToolsView.fileInsert.getCurImg().sameAs(ToolsView.fileInsert.getOrgImg()));
        click(R.id.filterGrayscale);
        click(R.id.ButtonCancel);// takes back the Grayscale only
        assertEquals(STATE.INSERTED_IMAGE, main.program.state);
        assertTrue(ToolsView.fileInsert.getCurImg().sameAs(ToolsView.fileInsert.getOrgImg()));
        click(R.id.filterGrayscale);
        click(R.id.ButtonApply);
        click(R.id.ButtonApply);
        assertEquals(STATE.NONE, main.program.state);
        // Scans a box around the moved insert and counts three kinds of pixel: those unchanged
        // from the original (seen through the transparent background), those that are grey, and
        // those still in the inserted fill.
        int beneath = 0, grey = 0, colored = 0;
        for (int x = 7; x < 39; x++)
            for (int y = 9; y < 25; y++) {
                int pixel = Globals.srcImg.getPixel(x, y);
                beneath += pixel == original.getPixel(x, y) ? 1 : 0;
                grey += Color.red(pixel) == Color.green(pixel) && Color.green(pixel) == Color.blue(pixel) ? 1 : 0;
                colored += pixel == 0xFF336699 ? 1 : 0;
            }
        assertTrue(beneath > 0 && grey > 0);
        // Grayscale left no pixel in the inserted colour.
        assertEquals(0, colored);
        for (int y = 10; y < 20; y++)// inside where it was inserted, outside where it was moved
            assertEquals(original.getPixel(12, y), Globals.srcImg.getPixel(12, y));
        click(R.id.ButtonUndo);
        // Undo gives back the picture from before the insert.
        assertEquals(original, Globals.srcImg);
    }

    // Wet Floor Reflection doubles the height of the inserted picture (100 x 50, placed 32 x 16): its box doubles
    // with it, Cancel gives the box back, and Apply, Apply draws in the whole reflected picture, 32 x 32.
    @Test
    public void anEffectThatReshapesTheInsertedPictureReshapesItsBox() throws Exception {
        click(R.id.filterFileInsertImage);
        shadowOf(main).receiveResult(shadowOf(main).getNextStartedActivity(), Activity.RESULT_OK, new Intent().setData(EditorStartTest.pngFile(100, 50)));
        FileInsert insert = ToolsView.fileInsert;
        click(R.id.filterWetFloorReflection);
        // 16 is 32 · 50 / 100, the picture's own shape; the reflection doubles the height to 32.
        assertEquals(new PointF(32, 32), insert.curImgSize);
        click(R.id.ButtonCancel);
        // Cancel takes the reflection back, and the box shrinks with it.
        assertEquals(new PointF(32, 16), insert.curImgSize);
        click(R.id.filterWetFloorReflection);
        click(R.id.ButtonApply);
        click(R.id.ButtonApply);
        // (20, 2) falls inside the drawn-in box and shows the inserted fill.
        assertEquals(0xFF336699, Globals.srcImg.getPixel(20, 2));
    }

    @Test
    public void cropToSelectionKeepsOddSizesAndClipsToThePicture() {
        Selection selection = new Selection();
        // An odd size of 7 x 5 is kept as it is, not rounded to an even one.
        selection.intPar[0].setValue(7);
        selection.intPar[1].setValue(5);
        selection.setPosition(new PointF(20, 15));
        assertEquals(7, selection.cropToSelection(Globals.srcImg).getWidth());
        assertEquals(5, selection.cropToSelection(Globals.srcImg).getHeight());
        // Centred on the picture's corner, only the part inside the picture remains: 4 of the 7
        // columns.
        selection.setPosition(new PointF(0, 0));
        assertEquals(4, selection.cropToSelection(Globals.srcImg).getWidth());
    }

    // After a crop is cancelled, two fingers on the inserted picture's corners, moved apart, make it larger.
    @Test
    public void twoFingersScaleTheInsertedPictureAfterACrop() throws Exception {
        // A crop is started and cancelled first, so the gesture is tested after a selection has
        // come and gone.
        click(R.id.filterCrop);
        click(R.id.ButtonCancel);
        click(R.id.filterFileInsertImage);
        shadowOf(main).receiveResult(shadowOf(main).getNextStartedActivity(), Activity.RESULT_OK, new Intent().setData(EditorStartTest.pngFile(20, 10)));
        ObjectTest.draw(main.toolsView);
        // A copy of bounds, so the start points stay fixed while the touches change the view.
        RectF b = new RectF((RectF) ReflectionHelpers.getField(main.toolsView, "bounds"));
        float width = ToolsView.fileInsert.curImgSize.x;
        // The first finger goes down on the bottom-right corner; the second point is sent as well.
        ObjectTest.touch2(main.toolsView, MotionEvent.ACTION_DOWN, b.right, b.bottom, b.left, b.top);
        // The second finger comes down, with pointer index 1 encoded by
        // ACTION_POINTER_INDEX_SHIFT.
        ObjectTest.touch2(main.toolsView, MotionEvent.ACTION_POINTER_DOWN | 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT, b.right, b.bottom, b.left, b.top);
        // Both fingers move 4 px outward on each axis, spreading apart, so the inserted picture
        // grows wider than before.
        ObjectTest.touch2(main.toolsView, MotionEvent.ACTION_MOVE, b.right + 4, b.bottom + 4, b.left - 4, b.top - 4);
        assertTrue(ToolsView.fileInsert.curImgSize.x > width);
    }
}
