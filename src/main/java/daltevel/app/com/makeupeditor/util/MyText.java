/*
 * Finds a text size that fits text into a given width and height, measured with
 * Paint.getTextBounds. The paint passed in is left set to the last size it measured.
 */
package daltevel.app.com.makeupeditor.util;

import android.graphics.Paint;
import android.graphics.Rect;

public class MyText {
    public static float getTextSize(Paint paint, String text, float width, float height) {
        final String[] lines = text.split("\n");
        final int lineCount = Math.max(1, lines.length);
        float size;
        if (lineCount == 1) {
            size = getTextSizeSingleLine(paint, text, width, height);
        } else {
            size = 800f;
            for (int i = 0; i < lineCount; i++) {
                final float linesize = getTextSizeSingleLine(paint, lines[i], width, height / lineCount * 4f / 5f);
                if (linesize < size) {
                    size = linesize;
                }
            }
        }
        return size;
    }
    
    public static float getTextSizeSingleLine(Paint paint, String text, float width, float height) {
        // Three passes starting from 800. First halve until the text fits, returning 8 once the
        // size drops to 8 or below (800 reaches 6 after seven halvings). Then grow by a quarter
        // while both sides are under the box. Finally step down by one until it fits, with 8 as
        // the floor.
        int size = 800;
        final Rect target = new Rect();
        paint.setTextSize(size);
        paint.getTextBounds(text, 0, text.length(), target);
        while (target.width() > width || target.height() > height) {
            size = Math.max(1, size / 2);
            if (size <= 8) {
                return 8f;
            }
            paint.setTextSize(size);
            paint.getTextBounds(text, 0, text.length(), target);
        }
        // isEmpty ends the growth loop for text with no measurable bounds, such as an empty
        // string.
        while (target.width() < width && target.height() < height && !target.isEmpty()) {
            size = size * 5 / 4;
            paint.setTextSize(size);
            paint.getTextBounds(text, 0, text.length(), target);
        }
        while (target.width() > width || target.height() > height) {
            size--;
            if (size <= 8) {
                size = 8;
                break;
            }
            paint.setTextSize(size);
            paint.getTextBounds(text, 0, text.length(), target);
        }
        return size;
    }
}
