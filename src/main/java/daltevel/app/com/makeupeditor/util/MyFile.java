/*
 * Locates and names image files in a "Beauty Camera" folder under the shared pictures directory,
 * or under the external storage root when the pictures directory is not a directory. Every
 * path-building method goes through getStorageDir, which creates the folder on demand and falls
 * back to its parent if mkdir fails. Names come from getFileName's timestamp, and extensions come
 * from getSuffix, where JPEG maps to jpg and every other format to png.
 */
package daltevel.app.com.makeupeditor.util;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class MyFile {
    public static final String FOLDER_NAME = "Beauty Camera";
    public static final Bitmap.CompressFormat DEFAULT_COMPRESSFORMAT = Bitmap.CompressFormat.PNG;

    /**
     * File.createTempFile inserts a random part between prefix and suffix and creates the empty
     * file on disk, so two calls within the same second still give distinct files.
     */
    public static File createTempFile(Bitmap.CompressFormat compressformat) throws IOException {
        String suffix = '.' + getSuffix(compressformat);
        File storageDir = getStorageDir();
        String timeStamp = getFileName() + "_";
        return File.createTempFile(timeStamp, suffix, storageDir);
    }

    /**
     * Only the Uri's path component is used. A null Uri is skipped, any exception (for example a
     * null path) is swallowed, and the result of delete is discarded.
     */
    public static void deleteFile(Uri uri) {
        try {
            if (uri != null) {
                File f = new File(uri.getPath());
                if (f.exists()) {
                    //noinspection ResultOfMethodCallIgnored
                    f.delete();
                }
            }
        } catch (Exception ignored) {
        }
    }

    public static File getFile(String filename, Bitmap.CompressFormat compressformat) {
        File directory = getStorageDir();
        File file;
        // An empty filename means a generated timestamp name with the extension from getSuffix. A
        // non-empty one is used as given, extension included, and a null one throws.
        if (filename.length() > 0) {
            file = new File(directory + File.separator + "/" + filename);
        } else {
            file = new File(directory + File.separator + '/' + getFileName() + '.' + getSuffix(compressformat));
        }
        return file;
    }

    public static String getFileName() {
        // The timestamp has one-second resolution, so calls within the same second return the same
        // name.
        return "BeautyCamera_" + new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
    }

    /**
     * index only picks the starting candidate and must be a valid position in the listing. The
     * loop then keeps the most recently modified entry, so any valid index gives the newest file,
     * except among equal timestamps, where the earlier choice stays. An unreadable directory or an
     * out-of-range index gives null.
     */
    public static File getLatestFilefromDir(int index){
        File dir = getStorageDir();
        File[] files = dir.listFiles();
        File chosenFile = null;
        if(files != null && index >=0 && index<files.length){
            chosenFile=files[index];
            for (int i = 0; i < files.length; i++) {
                if (chosenFile.lastModified() < files[i].lastModified()) {
                    chosenFile = files[i];
                }
            }
        }
        return chosenFile;
    }

    public static File getStorageDir() {
        File directory;
        boolean success = true;
        directory = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        if (!directory.isDirectory()) {
            directory = Environment.getExternalStorageDirectory();
        }
        File folder = new File(directory + File.separator + FOLDER_NAME);
        if (!folder.exists()) {
            // If mkdir fails, success is false and the parent directory is returned instead of the
            // missing folder.
            success = folder.mkdir();
        }
        if (success) {
            directory = folder;
        }
        return directory;
    }

    public static String getSuffix(Bitmap.CompressFormat compressformat) {
        return compressformat == Bitmap.CompressFormat.JPEG ? "jpg" : "png";
    }
}
