/*
 * Drives MainActivity under Robolectric through opening a picture. On start it asks OpenActivity
 * what to open, and the answer leads to a gallery chooser, the camera or a URL dialog, whose
 * results the tests feed back by hand. The static helpers answer, png, pngFile and openPicture are
 * reused by the other test classes, so every suite opens its picture the same way. Each test
 * starts from a fresh activity whose started-activity queue still holds the OpenActivity request,
 * and openPicture consumes that request first.
 */
package daltevel.app.com.makeupeditor.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.widget.EditText;

import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.net.InetSocketAddress;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import daltevel.app.com.makeupeditor.R;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EditorStartTest {

    MainActivity main;

    @Before
    public void start() {
        // Globals.srcImg is static, so it is cleared before a new activity is built; otherwise a
        // picture left by an earlier test would already be loaded.
        Globals.srcImg = null;
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    // Answers the activity MainActivity started last with the result that activity gives.
    public static Intent answer(Activity main, Activity started) {
        ShadowActivity shadow = shadowOf(main);
        // getNextStartedActivity pops the request, so the caller must not have popped it already;
        // tests that only peeked at it leave it here for this call.
        Intent request = shadow.getNextStartedActivity();
        shadowOf(main).receiveResult(request, shadowOf(started).getResultCode(), shadowOf(started).getResultIntent());
        // Returns what main started on receiving the result, such as the gallery chooser after
        // OpenActivity, or null when it started nothing.
        return shadow.getNextStartedActivity();
    }

    static byte[] png(int width, int height) {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        // Opaque 0xFF336699 fill; other tests look for this exact colour to find where an opened
        // or inserted picture landed.
        bitmap.eraseColor(0xFF336699);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        return out.toByteArray();
    }

    public static Uri pngFile(int width, int height) throws Exception {
        File file = File.createTempFile("picture", ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(png(width, height));
        }
        return Uri.fromFile(file);
    }

    // Opens a picture as the user does: the gallery's result Uri goes back to MainActivity.
    public static void openPicture(MainActivity main, Uri uri) {
        // The first request is OpenActivity's, and ACTION 1 picks the gallery, which main then
        // starts; the second call answers that gallery request with the file Uri.
        shadowOf(main).receiveResult(shadowOf(main).getNextStartedActivity(), Activity.RESULT_OK, new Intent().putExtra("ACTION", 1));
        shadowOf(main).receiveResult(shadowOf(main).getNextStartedActivity(), Activity.RESULT_OK, new Intent().setData(uri));
    }

    @Test
    public void startAsksWhatToOpen() {
        Intent open = shadowOf(main).peekNextStartedActivity();
        assertEquals(OpenActivity.class.getName(), open.getComponent().getClassName());

        OpenActivity openActivity = Robolectric.buildActivity(OpenActivity.class, open).setup().get();
        openActivity.findViewById(R.id.firstFileOpen).performClick();
        Intent gallery = answer(main, openActivity);
        Intent chooser = gallery.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("image/*", chooser.getType());

        // Cancelling the OpenActivity request starts nothing and leaves toolsView without a
        // bitmap.
        shadowOf(main).receiveResult(open, Activity.RESULT_CANCELED, null);
        assertNull(shadowOf(main).getNextStartedActivity());
        assertNull(main.toolsView.getBitmap());

        // ACTION 2 picks the camera instead of the gallery.
        shadowOf(main).receiveResult(open, Activity.RESULT_OK, new Intent().putExtra("ACTION", 2));
        Intent camera = shadowOf(main).getNextStartedActivity();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        Bitmap photo = Bitmap.createBitmap(8, 6, Bitmap.Config.ARGB_8888);
        // The camera hands back its photo in the "data" extra, and that 8 x 6 bitmap becomes the
        // picture.
        shadowOf(main).receiveResult(camera, Activity.RESULT_OK, new Intent().putExtra("data", photo));
        assertEquals(8, main.toolsView.getBitmap().getWidth());
    }

    @Test
    public void opensPicturesFromGalleryCameraAndUrl() throws Exception {
        Uri uri = pngFile(40, 30);
        openPicture(main, uri);
        assertEquals(40, main.toolsView.getBitmap().getWidth());
        assertEquals(30, main.toolsView.getBitmap().getHeight());
        // The shown bitmap is the same object as the shared source picture, not a copy.
        assertSame(Globals.srcImg, main.toolsView.getBitmap());
        assertEquals(uri, MainActivity.orgUri);


        // Port 0 lets the system choose a free port, which is read back when the URL is built.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        final byte[] body = png(20, 10);
        server.createContext("/p.png", exchange -> {
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        try {
            String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/p.png";
            main.findViewById(R.id.filterFileOpen).performClick();
            Intent request = shadowOf(main).peekNextStartedActivity();
            OpenFromUrlActivity dialog = Robolectric.buildActivity(OpenFromUrlActivity.class, request).setup().get();
            ((EditText) dialog.findViewById(R.id.editTextURL)).setText("  ");
            // A blank URL gives no new picture: after OK and answer, the 40-px picture is still
            // shown.
            dialog.onOkClicked(null);
            answer(main, dialog);
            assertEquals(40, main.toolsView.getBitmap().getWidth());

            main.findViewById(R.id.filterFileOpen).performClick();
            dialog = Robolectric.buildActivity(OpenFromUrlActivity.class, shadowOf(main).peekNextStartedActivity()).setup().get();
            ((EditText) dialog.findViewById(R.id.editTextURL)).setText(url);
            dialog.onOkClicked(null);
            answer(main, dialog);
            // The download has not finished when answer returns, so the loop idles the main looper
            // every 20 ms, at most 100 times (about 2 s), until the 20-px picture appears.
            for (int i = 0; i < 100 && main.toolsView.getBitmap().getWidth() != 20; i++) {
                Thread.sleep(20);
                shadowOf(Looper.getMainLooper()).idle();
            }
            assertEquals(20, main.toolsView.getBitmap().getWidth());
            assertEquals(url, MainActivity.orgUri.toString());
        } finally {
            // Stops the server with no delay, even when an assertion failed.
            server.stop(0);
        }
    }

    @Test
    public void scalesLargePicturesToMaxSize() throws Exception {
        int max = Globals.MaxSize();
        openPicture(main, pngFile(max * 2, 10));
        // A 2·max x 10 picture is scaled to max wide, keeping its shape: 10 · max / (2 · max) = 5.
        assertEquals(max, main.toolsView.getBitmap().getWidth());
        assertEquals(5, main.toolsView.getBitmap().getHeight());
    }
}
