/*
 * Bitmap helpers for copying, cropping, sizing, clearing alpha and allocating images, all in
 * ARGB_8888. Most methods accept a null bitmap by returning null or doing nothing, and several
 * swallow exceptions and return null. Cropping goes through Intersection, so a copy never reaches
 * outside its source. GetMaxSize and Resize cap dimensions at Globals.MaxSize() while keeping the
 * aspect ratio.
 */
package daltevel.app.com.makeupeditor.util;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.RectF;

import daltevel.app.com.makeupeditor.activity.Globals;

@SuppressWarnings("WeakerAccess")
public class MyImage {
    public static Bitmap Clone(Bitmap bitmap) {
        Bitmap clone = null;
        if (bitmap != null) {
            try {
                // The first attempt is a mutable ARGB_8888 copy. If copy throws, the fallback is a
                // blank transparent bitmap of the same size, which has no source pixels. If both
                // fail, the result is null.
                clone = bitmap.copy(Bitmap.Config.ARGB_8888, true);
            } catch (Exception e) {
                try {
                    clone = NewImage(bitmap);
                } catch (Exception ignored) {
                }
            }
        }
        return clone;
    }

    public static Bitmap Clone(Bitmap bitmap, int x, int y, int width, int height) {
        // width and height become exclusive right and bottom edges of the Rect.
        return Clone(bitmap, new Rect(x, y, x + width, y + height));
    }

    public static Bitmap Clone(Bitmap bitmap, Rect sourceRect) {
        Bitmap clone = null;
        if (bitmap != null) {
            try {
                // The crop is clipped to the bitmap bounds first, so a rectangle partly outside
                // gives a smaller image and one wholly outside gives null.
                Rect srcRect = Intersection(bitmap, sourceRect);
                if (srcRect != null) {
                    clone = NewImage(srcRect.width(), srcRect.height());
                    // Drawing the source at the negated crop origin puts the crop's top-left at
                    // (0,0) of the new bitmap. Everything else falls outside the canvas and is
                    // dropped.
                    new Canvas(clone).drawBitmap(bitmap, -srcRect.left, -srcRect.top, null);
                }
            } catch (Exception e) {
                //noinspection ReturnOfNull
                return null;
            }
            return clone;
        } else {
            return null;
        }
    }

    public static Bitmap Clone(Bitmap bitmap, boolean squared) {
        Bitmap rs;
        {
            if (bitmap == null) {
                rs = null;
            } else if (!squared) {
                rs = Clone(bitmap);
            } else {
                int imW = bitmap.getWidth();
                int imH = bitmap.getHeight();
                if (imW == imH) {
                    rs = Clone(bitmap);
                } else {
                    // Centre square crop. For example, a 400x300 image gives rsz 300, imX 50 and
                    // imY 0, so columns 50 to 349 are kept.
                    int rsz = Math.min(imW, imH);
                    int imX = (imW - rsz) / 2;
                    int imY = (imH - rsz) / 2;
                    rs = Clone(bitmap, imX, imY, rsz, rsz);
                }
            }
        }
        return rs;
    }

    public static Rect CreateThumbnail(int sourceWidth, int sourceHeight, int x, int y, int maxWidth, int maxHeight, boolean enlarge) {
        final RectF r = CreateThumbnailF(sourceWidth, sourceHeight, x, y, maxWidth, maxHeight, enlarge);
        // Float edges are truncated toward zero, not rounded.
        return new Rect((int) (r.left), (int) (r.top), (int) (r.right), (int) (r.bottom));
    }

    public static Rect CreateThumbnail(Bitmap bitmap, int x, int y, int maxWidth, int maxHeight, boolean enlarge) {
        return CreateThumbnail(bitmap.getWidth(), bitmap.getHeight(), x, y, maxWidth, maxHeight, enlarge);
    }

    public static RectF CreateThumbnailF(float sourceWidth, float sourceHeight, float ox, float oy, float maxWidth, float maxHeight, boolean enlarge) {
        float w;
        float h;
        // The image scales down when either side exceeds the box, and comparing cross products
        // decides whether width or height limits the fit. Example: a source of 800x400 in a
        // 200x200 box gives 200*400 <= 200*800, so w=200 and h=100, and the result is centred at y
        // offset 50.
        if ((sourceWidth > maxWidth) || (sourceHeight > maxHeight)) {
            if (maxWidth * sourceHeight <= maxHeight * sourceWidth) {
                w = Math.min(maxWidth, sourceWidth);
                h = Math.max(1f, w * sourceHeight / sourceWidth);
            } else {
                h = Math.min(maxHeight, sourceHeight);
                w = Math.max(1f, h * sourceWidth / sourceHeight);
            }
        } else if (enlarge) {
            if (maxWidth * sourceHeight <= maxHeight * sourceWidth) {
                w = maxWidth;
                h = Math.max(1f, w * sourceHeight / sourceWidth);
            } else {
                h = maxHeight;
                w = Math.max(1f, h * sourceWidth / sourceHeight);
            }
        } else {
            w = sourceWidth;
            h = sourceHeight;
        }
        // The rectangle is centred in the box whose top-left is (ox, oy). When the source fits and
        // enlarge is off, it keeps its own size.
        float x = (maxWidth - w) / 2.0f + ox;
        float y = (maxHeight - h) / 2.0f + oy;
        return new RectF(x, y, x + w, y + h);
    }

    public static RectF CreateThumbnailF(Bitmap bitmap, float x, float y, float maxWidth, float maxHeight, boolean enlarge) {
        return CreateThumbnailF(bitmap.getWidth(), bitmap.getHeight(), x, y, maxWidth, maxHeight, enlarge);
    }

    // DisposeBitmap

    public static Bitmap DisposeBitmap(Bitmap bitmap) {
        // The method returns null so callers can write bmp = DisposeBitmap(bmp) and drop their
        // reference in one step. A bitmap that is already recycled is left alone.
        if (bitmap != null) {
            if (!bitmap.isRecycled()) {
                bitmap.recycle();
            }
        }
        return null;
    }

    public static Point GetMaxSize(int sourceWidth, int sourceHeight) {
        int maxsize = Globals.MaxSize();
        int width;
        int height;
        // This only shrinks: the longer side becomes the cap and the other side is scaled with
        // integer division. With a cap of 1000, for example, 3000x2000 gives 1000x666.
        if (sourceWidth > maxsize || sourceHeight > maxsize) {
            if (sourceWidth == sourceHeight) {
                width = height = maxsize;
            } else if (sourceWidth > sourceHeight) {
                width = maxsize;
                height = maxsize * sourceHeight / sourceWidth;
            } else {
                width = maxsize * sourceWidth / sourceHeight;
                height = maxsize;
            }
        } else {
            width = sourceWidth;
            height = sourceHeight;
        }
        return new Point(width, height);
    }

    // HalfSize

    public static Bitmap HalfSize(Bitmap bitmap) {
        // The floor of 1 keeps a 1-pixel image valid. Resize then also applies the max-size cap.
        int width = Math.max(1, bitmap.getWidth() / 2);
        int height = Math.max(1, bitmap.getHeight() / 2);
        return (Resize(bitmap, width, height));
    }

    // Rect

    public static Rect Intersection(Bitmap bitmap, Rect sourceRect) {
        Rect rect = null;
        if (bitmap != null) {
            rect = new Rect();
            final Rect r = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
            // setIntersect returns false when the rectangles do not overlap, and that case is
            // turned into null.
            if (!rect.setIntersect(sourceRect, r)) {
                //noinspection ReturnOfNull
                rect = null;
            }
        }
        return rect;
    }

    // Clears the alpha channel of every pixel, keeping its colour.
    public static void MakeTransparent(Bitmap bitmap) {
        if (bitmap != null) {
            try {
                int w = bitmap.getWidth();
                int h = bitmap.getHeight();
                // Pixels are read into a row-major array where index i*w+j is row i, column j.
                // Each value is rebuilt from only its red, green and blue bytes, so the top byte
                // becomes zero. Any failure, such as setPixels on an immutable bitmap, is
                // swallowed.
                int[] argb = new int[w * h];
                bitmap.getPixels(argb, 0, w, 0, 0, w, h);
                for (int i = 0; i < h; i++) {
                    for (int j = 0; j < w; j++) {
                        int r = (argb[i * w + j] >> 16) & 0xFF;
                        int g = (argb[i * w + j] >> 8) & 0xFF;
                        int b = argb[i * w + j] & 0xFF;

                        argb[i * w + j] = (r & 0xFF) << 16 | (g & 0xFF) << 8 | (b & 0xFF);
                    }
                }
                bitmap.setPixels(argb, 0, w, 0, 0, w, h);
            } catch (Exception ignored) {
            }
        }
    }

    // Clears the alpha channel of the pixels inside the given area, keeping their colour.
    public static void MakeTransparent(Bitmap bitmap, int left, int top, int width, int height) {
        if (bitmap != null) {
            try {
                int w = bitmap.getWidth();
                int h = bitmap.getHeight();
                int[] argb = new int[w * h];
                bitmap.getPixels(argb, 0, w, 0, 0, w, h);
                // Here i runs over columns and j over rows, so the index is j*w+i. Coordinates
                // outside the bitmap are skipped, which clips a partly off-image area, and the
                // whole bitmap is still read and written back.
                for (int i = left; i < left + width; i++) {
                    for (int j = top; j < top + height; j++) {
                        if (i >= 0 && i < w && j >= 0 && j < h) {
                            int r = (argb[j * w + i] >> 16) & 0xFF;
                            int g = (argb[j * w + i] >> 8) & 0xFF;
                            int b = argb[j * w + i] & 0xFF;

                            argb[j * w + i] = (r & 0xFF) << 16 | (g & 0xFF) << 8 | (b & 0xFF);
                        }
                    }
                }
                bitmap.setPixels(argb, 0, w, 0, 0, w, h);
            } catch (Exception ignored) {
            }
        }
    }

    public static int MaxSelectionSize() {
        // This is twice the cap used by GetMaxSize and Resize.
        return Globals.MaxSize() * 2;
    }

    // NewImage

    public static Bitmap NewImage(int width, int height) {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        // eraseColor sets every pixel, so the image starts fully transparent.
        bitmap.eraseColor(Color.TRANSPARENT);
        return bitmap;
    }

    public static Bitmap NewImage(int width, int height, int clr, boolean transparent) {
        Bitmap bitmap;
        // transparent takes precedence, and clr is used only for an opaque fill.
        if (transparent) {
            bitmap = NewImage(width, height);
        } else {
            bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            bitmap.eraseColor(clr);
        }
        return bitmap;
    }

    public static Bitmap NewImage(Bitmap bitmap) {
        // Only the size is taken from the source; its pixels are not copied.
        return (bitmap == null ? null : NewImage(bitmap.getWidth(), bitmap.getHeight()));
    }

    public static Bitmap NewImage(Bitmap bitmap, int clr, boolean transparent) {
        return NewImage(bitmap.getWidth(), bitmap.getHeight(), clr, transparent);
    }

    public static Bitmap Resize(Bitmap bitmap, int width, int height) {
        Bitmap rs = null;
        if (bitmap != null) {
            try {
                int maxsize = Globals.MaxSize();
                int h;
                int w;
                // The cap is applied to width first, and then the resulting height is checked. For
                // example, 4000x8000 with a cap of 1000 first becomes 1000x2000; since 2000 >
                // 1000, w = 1000*4000/8000 = 500 and h = 1000.
                if (width > maxsize) {
                    h = maxsize * height / width;
                    w = maxsize;
                } else {
                    w = width;
                    h = height;
                }
                if (h > maxsize) {
                    w = maxsize * width / height;
                    h = maxsize;
                }
                // A filtered scale runs only when the size changes. Otherwise Clone is used, so
                // the caller gets a separate bitmap in either case.
                if (w != bitmap.getWidth() || h != bitmap.getHeight()) {
                    rs = Bitmap.createScaledBitmap(bitmap, w, h, true);
                } else {
                    rs = Clone(bitmap);
                }
            } catch (Exception ignored) {
                //noinspection ReturnOfNull
                return null;
            }
            return rs;
        } else {
            return null;
        }
    }
}
