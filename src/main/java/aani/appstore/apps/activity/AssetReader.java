/*
 * Reads a named asset into a String decoded with the platform default charset, sizing the buffer
 * from available() and making a single read; returns null if opening or reading throws
 * IOException.
 */
package aani.appstore.apps.activity;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;

public class AssetReader {
    public static String readAsset(Context context, String fileName) {
        String text = null;
        try (InputStream is = context.getAssets().open(fileName)) {
            int size = is.available();
            byte[] buffer = new byte[size];
            is.read(buffer);
            text = new String(buffer);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return text;
    }
}
