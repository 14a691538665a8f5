/*
 * Writes error messages, with or without a throwable, to the Android error log under one shared
 * tag.
 */
package daltevel.app.com.makeupeditor.crop;

class Log {
    private static final String TAG = "android-crop";

    public static void logErrorWithThrowable(String message, Throwable throwable) {
        android.util.Log.e(TAG, message, throwable);
    }

    public static void logError(String message) {
        android.util.Log.e(TAG, message);
    }
}
