/*
 * Runs each program's start screens under Robolectric with native graphics, so views draw real
 * pixels. For each screen it prints the visible non-empty texts and saves the drawn window as a
 * PNG under target/screens. catalogue lets the catalogue's asynchronous loading settle first.
 * editor also builds the picture picker activity that MainActivity starts.
 */
package daltevel.app.com.makeupeditor;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import aani.appstore.apps.activity.MoreAppsActivity;
import daltevel.app.com.makeupeditor.activity.MainActivity;
import daltevel.app.com.makeupeditor.activity.OpenActivity;

/** Starts each program as its user does, prints its screen's visible texts and writes target/screens/NAME.png. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

    @Test
    public void catalogue() throws Exception {
        Activity activity = Robolectric.buildActivity(MoreAppsActivity.class).setup().get();
        settle();
        show("catalogue", activity);
    }

    /** Runs the main looper for two seconds, for what arrives off it (the online catalogue and its images) */
    static void settle() throws InterruptedException {
        // Forty turns of 50 ms looper time, each with a real 50 ms sleep, give background threads
        // wall time to deliver their results.
        for (int i = 0; i < 40; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(50);
        }
    }

    @Test
    public void editor() throws Exception {
        Activity editor = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The intent MainActivity starts during setup builds OpenActivity, so its screen is
        // captured as "open" before the editor's own screen.
        show("open", Robolectric.buildActivity(OpenActivity.class, shadowOf(editor).getNextStartedActivity()).setup().get());
        show("editor", editor);
    }

    public static void show(String name, Activity activity) throws Exception {
        View root = activity.getWindow().getDecorView();
        System.out.println("== " + name + " ==");
        printTexts(root);
        // createBitmap rejects a zero size, so a window that was never laid out still yields a 1x1
        // picture.
        Bitmap picture = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(picture));
        new File("target/screens").mkdirs();
        try (FileOutputStream out = new FileOutputStream("target/screens/" + name + ".png")) {
            // PNG is lossless, so the quality argument of 100 has no effect on the output.
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        assertNotNull(picture);
    }

    static void printTexts(View view) {
        // A hidden view ends the walk for its whole subtree.
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
