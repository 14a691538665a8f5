/*
 * Custom Android View that draws the working bitmap, fitted or zoomed into the padded content area
 * over a checkerboard, then an optional grid and the active tool on top. The tool can be freehand
 * brushes, lines and polylines, a movable object (shape, text, speech bubble, inserted file or
 * sticker, selection) or a collage. setFilter decides which tool object is active by effect type,
 * and setBitmap and setEffectImg supply the images. onDraw rebuilds dstRect, srcRect, realRect and
 * ratio on every pass, and the touch handlers map screen points through those values. onTouchEvent
 * routes by program.state to the collage, line-tool or object handlers, which update offsets, zoom
 * and tool data, call invalidate and notify the listeners. pathBase, fileInsert and the drag and
 * touch-point fields are static, so every instance shares them.
 */
package daltevel.app.com.makeupeditor.activity;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.provider.MediaStore;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.View;

import java.io.IOException;

import daltevel.app.com.makeupeditor.colorspace.ColorUtil;
import daltevel.app.com.makeupeditor.filters.CollageMaker.Collage;
import daltevel.app.com.makeupeditor.filters.File.FileInsert;
import daltevel.app.com.makeupeditor.filters.Filter;
import daltevel.app.com.makeupeditor.filters.Selection;
import daltevel.app.com.makeupeditor.filters.Shape.ClipArt2;
import daltevel.app.com.makeupeditor.filters.Shape.PathBase;
import daltevel.app.com.makeupeditor.filters.Shape.ShapeProvider;
import daltevel.app.com.makeupeditor.filters.Shape.ShapeType;
import daltevel.app.com.makeupeditor.filters.Shape.SpeechBubble;
import daltevel.app.com.makeupeditor.filters.Tools.LineBase;
import daltevel.app.com.makeupeditor.filters.Tools.LineData;
import daltevel.app.com.makeupeditor.filters.Tools.PencilData;
import daltevel.app.com.makeupeditor.util.MyImage;
import daltevel.app.com.makeupeditor.util.MyPath;

public class ToolsView extends View {
    /**
     * Time of the latest finger down; in the object handler a release counts as a tap only when it
     * comes less than 150 ms after this.
     */
    long startTime;

    /**
     * Gesture chosen when a finger goes down and read by the move and release handlers;
     * POINTER_DOWN is a finger down that hit no handle, SCALE a two-finger pinch.
     */
    public enum TOUCH_STATE {NONE, DEFORM, MOVE, MOVEBUBBLE, MOVEIMAGE, SCALE, POINTER_DOWN, ROTATE}

    /**
     * Log tag used by onTouchToolsView while it tracks drag versus pinch mode.
     */
    public static String TAG = "ZOOM";
    PointF start = new PointF();
    PointF mid = new PointF();
    /**
     * Finger spacing in pixels when the second finger lands; a pinch switches mode to ZOOM only if
     * this exceeds 10.
     */
    float oldDist = 1f;
    PointF oldDistPoint = new PointF();
    /**
     * Pinch tracking mode, one of NONE, DRAG or ZOOM below; it is separate from touchState and
     * only onTouchToolsView reads it.
     */
    int mode = 0;

    static final int NONE = 0;
    static final int DRAG = 1;
    static final int ZOOM = 2;

    /**
     * Padding and content size, filled on the first onDraw that sees contentWidth as 0 and reused
     * by every later draw to fit the image.
     */
    private int paddingLeft = 0,
            paddingTop = 0,
            paddingRight = 0,
            paddingBottom = 0,
            contentWidth = 0,
            contentHeight = 0;

    /**
     * Shared editor state: its state picks the draw and touch path, and its colorIndex turns
     * touches into color picking. It is used without null checks, so it must be set before the
     * view draws or gets touches.
     */
    public Program program = null;
    /**
     * Tool currently driven by this view, set by setFilter; drawing and touch handling branch on
     * it.
     */
    public Filter.EffectType effectType = Filter.EffectType.None;

    private ClipArt2 magicPen = null;
    /**
     * Static, so every ToolsView shares the same shape, text or speech bubble. Init replaces it
     * with a new PathBase, and setFilter with useFilter true swaps in the given filter.
     */
    public static PathBase pathBase = null;

    /**
     * Static inserted image or sticker, set by setFilter for those effect types; Init clears it.
     */
    public static FileInsert fileInsert = null;

    private Selection selection;

    /**
     * bounds is the on-screen box of the current object, refreshed by drawObject and used to
     * hit-test drags. rotateRect and deformRect are the hit boxes of the rotate and corner
     * handles, stored by the polar drawCircle.
     */
    private RectF bounds = new RectF(0, 0, 0, 0),
            rotateRect = new RectF(0, 0, 0, 0);

    /**
     * Collage being edited when effectType is Collage; onDraw fits its background instead of
     * srcImg.
     */
    private Collage collage = null;
    private boolean drawSelectedPhoto = false;

    private LineBase lineBase = null;
    /**
     * Line handle grabbed on finger down: -2 none (a new line is drawn), -1 the centre move
     * handle, 0 the start point, 1 the stop point.
     */
    private int linePointIndex = -2;
    /**
     * Screen position of the line's centre handle from the last draw, used to hit-test the next
     * finger down.
     */
    private PointF centerLine = null;
    /**
     * Polyline handle grabbed on finger down: -3 after a point was deleted, so moves do nothing;
     * -2 a new point; -1 the centre handle that moves the whole polyline; 0 or more a vertex.
     */
    private int polygonPointIndex = -2;
    private PointF centerPolyLine = null;
    /**
     * Vertex next to which the delete icon is drawn; -2 when none.
     */
    private int polygonPointLastIndex = -2;
    /**
     * Screen centre of the delete icon from the last draw, checked on the next finger down.
     */
    private PointF deletePolyLinePoint = null;

    /**
     * Handle size in screen pixels, set in Init from HANDLE_RADIUS_DP; circles, the move icon, the
     * bin icon and the hit boxes are all sized from it.
     */
    private float rotateRadius = 20;
    private RectF deformRect = new RectF(0, 0, 0, 0);
    /**
     * Speech bubble tail being dragged: -1 none, 0 the single tail, 1 or 2 the first or second of
     * a double tail.
     */
    private int bubbleIndex = -1;

    /**
     * srcImg is the working bitmap and effectImg its processed copy for the effect brush;
     * scaledImg holds the latest scaled copy or checker tile handed to the line tool as a shader.
     */
    private Bitmap srcImg = null,
            effectImg = null,
            scaledImg = null;
    /**
     * srcRect is the part of the bitmap shown and dstRect where it lands on screen; realRect is
     * the whole image at the current zoom, which can reach past the view. All three are rebuilt in
     * onDraw.
     */
    private Rect srcRect = null, dstRect = null;
    private RectF realRect = null;

    /**
     * Grid display and snapping; snapping applies only while the grid is shown.
     */
    public boolean showGrid = false, snapToGrid = false;
    /**
     * Grid spacing is in bitmap pixels and is multiplied by ratio on screen.
     */
    public int gridSizePixels = 50, gridColor = Color.BLACK;
    private final Paint gridPaint = new Paint();

    /**
     * Zoom in percent, where 100 fits the image to the content area; setScale keeps it between
     * minScale and maxScale.
     */
    private float scale = 100;

    private int minScale = 25,
            maxScale = 2000;

    /**
     * Screen pixels per bitmap pixel, recomputed in each onDraw; dividing a screen distance by it
     * gives bitmap pixels.
     */
    private float ratio = 1;

    /**
     * True only while zoomed above 100 percent, when a drag on the image pans it.
     */
    private boolean canMove = false;

    /**
     * Image pan in screen pixels: dragImage is the offset of the running gesture and posImage the
     * committed part. onDraw clamps their sum so the zoomed image keeps covering the visible area.
     */
    public static float dragImageX = 0, dragImageY = 0;
    private float posImageX = 0, posImageY = 0;

    /**
     * Outline width and handle radius are in dp and go through dpToPx; HANDLE_MARGIN_PX widens
     * each handle's hit box by 5 pixels on every side.
     */
    private static final float OUTLINE_DP = 2;
    private static final float HANDLE_RADIUS_DP = 16;
    private static final float HANDLE_MARGIN_PX = 5;

    /**
     * Opaque ARGB color for the handles; handlePaint2 and handlePaint3 are built from it with
     * other alpha values.
     */
    private static final int DEFAULT_HIGHLIGHT_COLOR = 0xFF33B5E5;

    /**
     * Paints are configured once in Init and reused on every draw.
     */
    private final Paint blackPaint = new Paint();
    private final Paint whitePaint = new Paint();
    private final Paint darkPaint = new Paint();
    private final Paint lightPaint = new Paint();
    private final Paint outlinePaint = new Paint();
    private final Paint handlePaint1 = new Paint();
    private final Paint handlePaint2 = new Paint();
    private final Paint handlePaint3 = new Paint();
    private final Paint imagePaint = new Paint();

    /**
     * Object offset from the image centre in screen pixels: drag is the running gesture and pos
     * the committed sum; each release folds drag into pos.
     */
    public static float dragX = 0, dragY = 0;
    private float posX = 0, posY = 0;

    /**
     * Squared distance between the two fingers at the last zoom step; comparing against it decides
     * between zooming in and out.
     */
    private float prevDistance = 0;

    /**
     * Taken from the range of the first integer parameter when a path filter is set.
     */
    private int minSize = 0,
            maxSize = Globals.MaxSize();

    private TOUCH_STATE touchState = TOUCH_STATE.NONE;

    /**
     * Static per-finger touch points, index 0 for the first finger and 1 for the second: start is
     * where it went down, cur where it is now.
     */
    public static float[] startX = new float[2],
            startY = new float[2],
            curX = new float[2],
            curY = new float[2];

    /**
     * End point of the line being drawn, moved with the finger in onTouchEventLine.
     */
    private float[] stopX = new float[2],
            stopY = new float[2];


    private int highlightColor = DEFAULT_HIGHLIGHT_COLOR;

    /**
     * Every constructor runs Init, which also resets the static touch fields, so creating a
     * ToolsView clears drag state shared with any other instance.
     */
    public ToolsView(Context context) {
        super(context);

        Init();
    }

    public ToolsView(Context context, AttributeSet attrs) {
        super(context, attrs);

        Init();
    }

    public ToolsView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        Init();
    }

    /**
     * Prepares paints and sizes from the screen density and resets the shared object state.
     */
    private void Init() {
        // The shared touch state starts fresh with every new view.
        fileInsert = null;
        dragImageX = dragImageY = 0;
        dragX = dragY = 0;
        startX = new float[2];
        startY = new float[2];
        curX = new float[2];
        curY = new float[2];

        // Renders this view in software onto a bitmap layer instead of through hardware
        // acceleration.
        setLayerType(LAYER_TYPE_SOFTWARE, null);

        final float outlinePx = dpToPx(OUTLINE_DP);

        gridPaint.setStyle(Paint.Style.STROKE);
        gridPaint.setAntiAlias(false);
        gridPaint.setStrokeWidth(dpToPx(1f));
        gridPaint.setColor(ColorUtil.getColor(128, gridColor));

        blackPaint.setStyle(Paint.Style.STROKE);
        blackPaint.setAntiAlias(false);
        blackPaint.setStrokeWidth(outlinePx);
        blackPaint.setColor(Color.BLACK);

        whitePaint.setStyle(Paint.Style.STROKE);
        whitePaint.setAntiAlias(false);
        whitePaint.setStrokeWidth(outlinePx);
        whitePaint.setColor(Color.WHITE);
        // Dashes are twice the outline width on and three times off; at density 2 the outline is 4
        // pixels, giving 8 on and 12 off. drawHandle lays this over a solid black stroke, so the
        // border alternates black and white.
        whitePaint.setPathEffect(new DashPathEffect(new float[]{outlinePx * 2, outlinePx * 3}, 0));

        outlinePaint.setStyle(Paint.Style.STROKE);
        outlinePaint.setAntiAlias(true);
        outlinePaint.setStrokeWidth(outlinePx);
        outlinePaint.setColor(Color.parseColor("#ffffff"));

        // The two greys form the checkerboard behind the image that shows through transparent
        // pixels.
        darkPaint.setStyle(Paint.Style.FILL);
        darkPaint.setAntiAlias(false);
        darkPaint.setColor(0xFF404040);

        lightPaint.setStyle(Paint.Style.FILL);
        lightPaint.setAntiAlias(false);
        lightPaint.setColor(0xFF606060);

        handlePaint1.setColor(highlightColor);
        handlePaint1.setStyle(Paint.Style.FILL);
        handlePaint1.setAntiAlias(true);

        handlePaint2.setColor(ColorUtil.getColor(160, highlightColor));
        handlePaint2.setStyle(Paint.Style.FILL);
        handlePaint2.setAntiAlias(true);

        handlePaint3.setColor(ColorUtil.getColor(200, highlightColor));
        handlePaint3.setStyle(Paint.Style.FILL);
        handlePaint3.setAntiAlias(true);

        // At density 3 the handle radius is 48 pixels.
        rotateRadius = dpToPx(HANDLE_RADIUS_DP);

        pathBase = new PathBase();

    }

    /**
     * Maps a bitmap point to the screen: scales by ratio, then offsets by the full zoomed image's
     * origin when zoomed, or by dstRect's when not. With ratio 0.5 and dstRect.left 40, bitmap x
     * 100 lands at screen x 90.
     */
    private PointF bitmap2screen(float x, float y) {
        x *= ratio;
        y *= ratio;
        PointF pt;
        if (scale > 100) {
            pt = new PointF(x + realRect.left, y + realRect.top);
        } else {
            pt = new PointF(x + dstRect.left, y + dstRect.top);
        }
        return pt;
    }

    private float dpToPx(float dp) {
        return dp * getResources().getDisplayMetrics().density;
    }

    /**
     * Fills a checkerboard of pixelsPerBlock squares. With r null it covers the canvas's clip
     * bounds, as for the eraser tile; otherwise it covers dstRect and clips to it.
     */
    private void drawBackground(Canvas canvas, Rect r, float pixelsPerBlock) {
        float w;
        float h;

        Rect currentRect;

        if (r == null) {
            currentRect = canvas.getClipBounds();
        } else {
            currentRect = dstRect;
        }

        // The clip keeps the last partial row and column inside dstRect, and the restore at the
        // end removes it for the drawing that follows.
        if (r != null) {
            canvas.save();
            canvas.clipRect(currentRect);
        }

        // One extra block covers a partial remainder: a 300 pixel width with 40 pixel blocks gives
        // 8 blocks, the last cut by the clip.
        int blocksX = (int) (currentRect.width() / pixelsPerBlock) + 1;
        int blocksY = (int) (currentRect.height() / pixelsPerBlock) + 1;

        // The dark fill makes up every square whose x plus y is even, so only the odd ones are
        // painted light below.
        canvas.drawRect(currentRect, darkPaint);

        for (int x = 0; x < blocksX; x++) {
            for (int y = 0; y < blocksY; y++) {
                if ((x + y) % 2 == 1) {
                    w = x * pixelsPerBlock + currentRect.left;
                    h = y * pixelsPerBlock + currentRect.top;

                    canvas.drawRect(w, h, w + pixelsPerBlock, h + pixelsPerBlock, lightPaint);
                }
            }
        }

        if (r != null) {
            canvas.restore();
        }
    }

    /**
     * Draws the delete icon as a square of 1.6 handle radii centred on x and y.
     */
    private void drawBin(Canvas canvas, float x, float y) {

        Path path = ShapeProvider.GetPath(ShapeType.Bin, x - rotateRadius * 4 / 5, y - rotateRadius * 4 / 5, rotateRadius * 8 / 5, rotateRadius * 8 / 5, false, false);
        canvas.drawPath(path, handlePaint3);
    }

    private void drawCircle(Canvas canvas, float x, float y) {
        canvas.drawCircle(x, y, rotateRadius / 3, handlePaint1);
    }

    /**
     * Places a handle at distance r and angle in radians from cx, cy and stores its hit box, in
     * rotateRect when rotate is set and in deformRect otherwise, for the next finger down.
     */
    private void drawCircle(Canvas canvas, float cx, float cy, float r, double angle, boolean rotate) {
        float x = (float) (cx + r * Math.cos(angle));
        float y = (float) (cy + r * Math.sin(angle));

        drawCircle(canvas, x, y);

        if (rotate) {
            rotateRect = getCircleRect(x, y);
        } else {
            deformRect = getCircleRect(x, y);
        }
    }

    /**
     * The collage draws its photos against srcImg inside dstRect.
     */
    private void drawCollage(Canvas canvas, Bitmap bitmap) {
        collage.draw(canvas, srcImg, dstRect, true, false);
    }

    private void drawGrid(Canvas canvas) {
        float pixelsPerBlock = gridSizePixels * ratio;

        int blocksX = (int) (realRect.width() / pixelsPerBlock) + 1;
        int blocksY = (int) (realRect.height() / pixelsPerBlock) + 1;

        gridPaint.setColor(ColorUtil.getColor(128, gridColor));

        for (int x = 1; x < blocksX; x++) {
            float cx = x * pixelsPerBlock + realRect.left;
            canvas.drawLine(cx, realRect.top, cx, realRect.bottom, gridPaint);
        }

        for (int y = 1; y < blocksY; y++) {
            float cy = y * pixelsPerBlock + realRect.top;
            canvas.drawLine(realRect.left, cy, realRect.right, cy, gridPaint);
        }
    }

    /**
     * Draws the object's outline and its corner handle. A selection shows an oval or rectangle,
     * per its first boolean parameter, as a black stroke on the rotated path under a white dashed
     * stroke on the unrotated one; a speech bubble gets a plain white box; other objects get their
     * box rotated by angle.
     */
    private void drawHandle(Canvas canvas, int angle) {

        float circleRadius = rotateRadius * 2,
                width = bounds.width(), height = bounds.height(),
                centerX = bounds.centerX(), centerY = bounds.centerY();
        Path path = new Path();
        if (program.isSelection()) {
            if (selection.boolPar[0].value)
                path.addOval(bounds, Path.Direction.CW);
            else
                path.addRect(bounds, Path.Direction.CW);
            canvas.drawPath(MyPath.RotatePath(path, bounds, angle), blackPaint);
            canvas.drawPath(path, whitePaint);
        } else {
            path.addRect(bounds, Path.Direction.CW);

            if (isBubble())
                canvas.drawPath(path, outlinePaint);
            else {
                path.moveTo(centerX, bounds.top);
                outlinePaint.setColor(Color.parseColor("#ffffff"));

                path = MyPath.RotatePath(path, bounds, angle);
                canvas.drawPath(path, outlinePaint);
            }
        }

        // The handle sits half a diagonal from the centre. For angle 0 and a 200 by 100 box, atan2
        // gives about 0.464 radians and the angle is minus pi minus that, with cosine -0.894 and
        // sine 0.447; times 111.8 that is 100 pixels left and 50 down, the bottom-left corner,
        // which then turns with the object.
        double diagonal = Math.sqrt(width * width + height * height),
                radian = (angle - 180) * Math.PI / 180 - Math.atan2(height, width);

        drawCircle(canvas, centerX, centerY, (float) diagonal / 2, radian, false);
    }

    /**
     * Draws the image and the line-type tools for the edit states, which get all of their image
     * drawing from here rather than from onDraw.
     */
    private void drawLine(Canvas canvas) {
        // Freehand tools are clipped to the image; line, polyline and polygon are not, so their
        // handles still show when a point lies near or past the edge.
        if (effectType != Filter.EffectType.Line &&
                effectType != Filter.EffectType.Polyline &&
                effectType != Filter.EffectType.Polygon)
            canvas.clipRect(dstRect);

        // The effect brush paints with a shader built from one image scaled to the on-screen size,
        // built only while the tool has none. Its fourth boolean parameter picks the source image
        // as that paint, otherwise the effect image.
        if (effectType == Filter.EffectType.Effectbrush) {
            if (lineBase.effectImg == null) {
                if (lineBase.boolPar[3].value) {
                    scaledImg = Bitmap.createScaledBitmap(srcImg, dstRect.width(), dstRect.height(), true);
                    lineBase.setShader(srcImg, scaledImg, dstRect.left, dstRect.top);
                } else {
                    scaledImg = Bitmap.createScaledBitmap(effectImg, dstRect.width(), dstRect.height(), true);
                    lineBase.setShader(effectImg, scaledImg, dstRect.left, dstRect.top);
                }
            }
        }

        // The eraser paints with a checker tile of 4 by 4 blocks of 20 dp, built once, so erased
        // areas show the same pattern as the background.
        if (effectType == Filter.EffectType.Eraser && lineBase.backgroundImg == null) {
            float blockSize = dpToPx(20);

            scaledImg = MyImage.NewImage((int) (4 * blockSize), (int) (4 * blockSize));
            Canvas backgroundCanvas = new Canvas(scaledImg);
            drawBackground(backgroundCanvas, null, blockSize);

            lineBase.setBackgroundShader(scaledImg, dstRect.left, dstRect.top);
        }

        // With the fourth boolean parameter set, the effect image is the base and strokes paint
        // the source image over it; otherwise the source image is the base.
        if (effectType == Filter.EffectType.Effectbrush && lineBase != null && lineBase.boolPar[3].value)
            canvas.drawBitmap(effectImg, srcRect, dstRect, imagePaint);
        else
            canvas.drawBitmap(srcImg, srcRect, dstRect, imagePaint);

        if (showGrid)
            drawGrid(canvas);

        // Screen origin of bitmap pixel 0,0: dstRect's corner when not zoomed, the full zoomed
        // image's corner when zoomed. The tools turn their bitmap points into screen points from
        // it.
        float startX, startY;

        if (scale <= 100) {
            startX = dstRect.left;
            startY = dstRect.top;
        } else {
            startX = realRect.left;
            startY = realRect.top;
        }

        if (effectType == Filter.EffectType.ToolsMagicPen) {
            magicPen.updateScreenPoints(startX, startY, ratio);
            magicPen.draw(canvas, false, ratio);
        } else {
            lineBase.updateScreenPoints(startX, startY, ratio);
            lineBase.draw(canvas, false, ratio);


            // A finished line gets circles at both ends and a move icon at its centre; the centre
            // is kept for the next finger down.
            if (lineBase.effectType == Filter.EffectType.Line) {
                LineData line = lineBase.getLastLine();
                if (line != null) {
                    drawCircle(canvas, line.startSX, line.startSY);
                    drawCircle(canvas, line.stopSX, line.stopSY);

                    PointF cp = lineBase.getLineCenterPoint();
                    centerLine = cp;
                    drawQuad(canvas, cp.x, cp.y);
                }
            } else if (lineBase.effectType == Filter.EffectType.Polyline || lineBase.effectType == Filter.EffectType.Polygon) {
                // Each polyline vertex gets a circle and the whole shape a move icon. The vertex
                // touched last also gets a delete icon three handle radii to its right, and that
                // position is kept for hit-testing.
                PencilData polylineData = lineBase.polyLineData;
                if (polylineData != null && polylineData.count > 0) {
                    for (int i = 0; i < polylineData.count; i++) {
                        drawCircle(canvas, polylineData.pointsS[i].x, polylineData.pointsS[i].y);
                    }

                    PointF cp = lineBase.getPolyLineCenterPoint();
                    centerPolyLine = cp;
                    drawQuad(canvas, cp.x, cp.y);

                    if (polygonPointLastIndex >= 0) {
                        float x = polylineData.pointsS[polygonPointLastIndex].x + rotateRadius * 3,
                                y = polylineData.pointsS[polygonPointLastIndex].y;

                        drawBin(canvas, x, y);

                        deletePolyLinePoint = new PointF(x, y);
                    }
                }
            }
        }
    }

    /**
     * Draws the movable object for the object and selection states and writes its bitmap position
     * back. x and y are its screen centre: the image centre plus the object offset and the image
     * pan.
     */
    private void drawObject(Canvas canvas, int bW, int bH) {
        float offsetX = (posX + dragX);
        float x = (posX + dragX) + dstRect.centerX() + posImageX + dragImageX;
        float y = (posY + dragY) + dstRect.centerY() + posImageY + dragImageY;


        if (effectType == Filter.EffectType.Selection) {
            selection.setDisplayRect(x, y, ratio);
            bounds = selection.displayRect;
            drawHandle(canvas, 0);
            // The bitmap position is the bitmap centre plus the object offset turned into bitmap
            // pixels: with bW 1000, a 60 pixel offset and ratio 0.5, it is 500 plus 120, so 620.
            selection.setPosition(new PointF(bW / 2 + offsetX / ratio, bH / 2 + (posY + dragY) / ratio));
        } else {
            if (effectType == Filter.EffectType.FileInsert || effectType == Filter.EffectType.Sticker) {
                fileInsert.setDisplayRect(x, y, ratio);
                fileInsert.draw(canvas, false);
                bounds = fileInsert.displayRect;
                int angle = fileInsert.getAngle();
                drawHandle(canvas, angle);
                fileInsert.setPosition(new PointF(bW / 2 + offsetX / ratio, bH / 2 + (posY + dragY) / ratio));
            } else {
                // Text paths are built from their left edge, so half the text width is taken off x
                // to centre the text.
                if (effectType == Filter.EffectType.Text) {
                    Path p = pathBase.getPath(0, 0, ratio, false);
                    RectF rf = MyPath.computeBounds(p);
                    x -= rf.width() / 2;
                }
                // A speech bubble measures its tail points from the image origin, as the line
                // tools do. When setBubblePoint returns false, updateScreenPoints runs from that
                // origin instead; then the bubble, its text and one or two tail handles are drawn,
                // and bounds becomes the text area.
                if (isBubble()) {
                    float left;
                    float top;

                    if (scale <= 100) {
                        left = dstRect.left;
                        top = dstRect.top;
                    } else {
                        left = realRect.left;
                        top = realRect.top;
                    }

                    SpeechBubble bubble = (SpeechBubble) pathBase;

                    if (!bubble.setBubblePoint(x, y, left, top, ratio)) {
                        bubble.updateScreenPoints(left, top, ratio);
                    }

                    bubble.draw(canvas, x, y, ratio);
                    bubble.drawText(canvas, x, y, ratio);

                    bounds = bubble.getTextArea(x, y, ratio);
                    if (bubble.singleTail()) {
                        drawCircle(canvas, bubble.bubblePointS.x, bubble.bubblePointS.y);
                    } else if (bubble.doubleTail()) {
                        drawCircle(canvas, bubble.bubblePointS1.x, bubble.bubblePointS1.y);
                        drawCircle(canvas, bubble.bubblePointS2.x, bubble.bubblePointS2.y);
                    }
                } else {
                    // Other shapes draw at x, y, and bounds becomes the bounding box of the same
                    // path.
                    pathBase.draw(canvas, x, y, ratio);
                    pathBase.getPath(x, y, ratio, false).computeBounds(bounds, true);
                }

                int angle = pathBase.getAngle();
                drawHandle(canvas, angle);
                pathBase.setPosition(new PointF(bW / 2 + offsetX / ratio, bH / 2 + (posY + dragY) / ratio));
            }
        }
    }

    /**
     * Draws the four-arrow move icon, two handle radii wide, with a dot in the middle;
     * handlePaint2 is set to white on each call.
     */
    private void drawQuad(Canvas canvas, float x, float y) {
        Path path;

        handlePaint2.setColor(Color.parseColor("#ffffff"));
        path = ShapeProvider.GetPath(ShapeType.ArrowQuad, x - rotateRadius, y - rotateRadius, rotateRadius * 2, rotateRadius * 2, false, false);
        canvas.drawPath(path, handlePaint2);

        canvas.drawCircle(x, y, rotateRadius / 3, handlePaint1);
    }

    /**
     * Hit box for a handle: a square reaching the handle radius plus 5 pixels from its centre, so
     * 106 pixels wide for a 48 pixel radius.
     */
    private RectF getCircleRect(float x, float y) {
        float w = rotateRadius;

        return new RectF(x - (w + HANDLE_MARGIN_PX), y - (w + HANDLE_MARGIN_PX), x + (w + HANDLE_MARGIN_PX), y + (w + HANDLE_MARGIN_PX));
    }

    private RectF getCircleRect(PointF centerPoint) {
        return getCircleRect(centerPoint.x, centerPoint.y);
    }

    /**
     * Returns the grid intersection nearest the screen point by squared distance, for snapping.
     * Intersections at negative screen coordinates are skipped, and -1 marks that none has been
     * found yet. With realRect.left 20 and 100 pixel cells, x 140 picks 120 over 20 and 220. If
     * every intersection is skipped, the result is 0,0.
     */
    private PointF gridPoint(float fx, float fy) {
        float pixelsPerBlock = gridSizePixels * ratio;

        int blocksX = (int) (realRect.width() / pixelsPerBlock) + 1;
        int blocksY = (int) (realRect.height() / pixelsPerBlock) + 1;

        float x, y;
        PointF pt = new PointF(0, 0);
        float minDistance = -1;
        float distance;
        for (int ix = 0; ix < blocksX; ix++) {
            x = ix * pixelsPerBlock + realRect.left;

            for (int iy = 0; iy < blocksY; iy++) {
                y = iy * pixelsPerBlock + realRect.top;

                if ((x < 0) || (y < 0))
                    continue;

                distance = (fx - x) * (fx - x) + (fy - y) * (fy - y);

                if ((distance < minDistance) || (minDistance == -1)) {
                    minDistance = distance;
                    pt.x = x;
                    pt.y = y;
                }
            }
        }

        return pt;
    }

    /**
     * True only in the object state while a bubble path is active.
     */
    private boolean isBubble() {
        if (program.state == STATE.OBJECT) {
            if (pathBase != null && pathBase.bubble) {
                return true;
            }
        }

        return false;
    }

    /**
     * Sets point to the middle between the first two pointers.
     */
    private void midPoint(PointF point, MotionEvent event) {
        float x = event.getX(0) + event.getX(1);
        float y = event.getY(0) + event.getY(1);
        point.set(x / 2, y / 2);
    }

    /**
     * Maps a screen point to bitmap pixels, the inverse of bitmap2screen. When zoomed, dstRect
     * shows only srcRect, so srcRect's corner is added: with dstRect.left 0, ratio 2 and
     * srcRect.left 300, screen x 100 becomes 350. Unzoomed, with dstRect.left 40 and ratio 0.5,
     * screen x 140 becomes 200.
     */
    private PointF screen2bitmap(float x, float y) {
        float x1, y1;

        x1 = ((x - dstRect.left) / ratio);
        y1 = ((y - dstRect.top) / ratio);

        PointF pt;
        if (scale > 100) {
            pt = new PointF(x1 + srcRect.left, y1 + srcRect.top);
        } else {
            pt = new PointF(x1, y1);
        }
        return pt;
    }

    /**
     * Distance between the first two pointers; the event must hold at least two.
     */
    private float spacing(MotionEvent event) {
        float x = event.getX(0) - event.getX(1);
        float y = event.getY(0) - event.getY(1);
        return (float) Math.sqrt(x * x + y * y);
    }


    /**
     * Offset from the second pointer to the first, as a vector.
     */
    private PointF spacingPoint(MotionEvent event) {
        PointF point = new PointF();
        float x = event.getX(0) - event.getX(1);
        point.x = x;
        float y = event.getY(0) - event.getY(1);
        point.y = y;
        return point;
    }

    /**
     * Clears the strokes, lines and polyline of each tool that holds any, redrawing after each,
     * and returns true if anything was cleared.
     */
    public boolean clear() {
        boolean result = false;
        if (magicPen != null && magicPen.pencilCount > 0) {
            magicPen.clear();
            invalidate();
            result = true;
        }
        if (lineBase != null && (lineBase.pencilCount > 0 || lineBase.lineCount > 0 || lineBase.polyLineData.count > 0)) {
            lineBase.clear();
            invalidate();
            result = true;
        }
        return result;
    }

    public Bitmap getBitmap() {
        return srcImg;
    }

    public Bitmap getEffectImg() {
        return effectImg;
    }

    public LineBase getLineBase() {
        return lineBase;
    }

    public ClipArt2 getMagicPen() {
        return magicPen;
    }

    public PathBase getPathBase() {
        return pathBase;
    }

    /**
     * Always returns null.
     */
    public SurfaceHolder getSurfaceHolder() {
        return null;
    }

    /**
     * Fits the image to the view on each draw, then draws it with the active tool. The rectangles
     * and ratio worked out here are what the touch handlers map points with, so the view must have
     * drawn once before touches are mapped.
     */
    @Override
    protected void onDraw(Canvas canvas) {

        if (program.state == STATE.COLLAGE && !drawSelectedPhoto) {

            super.onDraw(canvas);
        } else {

            super.onDraw(canvas);
        }


        // Width and height are read here because they are known only once the view has been laid
        // out.
        if (contentWidth == 0) {
            paddingLeft = getPaddingLeft();
            paddingTop = getPaddingTop();
            paddingRight = getPaddingRight();
            paddingBottom = getPaddingBottom();

            contentWidth = getWidth() - paddingLeft - paddingRight;
            contentHeight = getHeight() - paddingTop - paddingBottom;
        }

        Bitmap bitmap;

        // A collage fits its background; every other state fits the working bitmap, and nothing is
        // drawn while that bitmap is missing.
        if (program.state == STATE.COLLAGE) {
            bitmap = collage.getBackground();
        } else {
            bitmap = srcImg;
        }

        if (bitmap == null)
            return;

        // By default the whole bitmap is shown.
        int bW = bitmap.getWidth();
        int bH = bitmap.getHeight();
        srcRect = new Rect(0, 0, bW, bH);

        // rect is the image's on-screen rectangle at 100 percent inside the padded content area.
        Rect rect = MyImage.CreateThumbnail(bitmap, paddingLeft,
                paddingTop, contentWidth, contentHeight, true);

        // Collages, the effect brush and color accent always draw at 100 percent, resetting any
        // zoom on every draw.
        if (program.state == STATE.COLLAGE) {
            scale = 100;
        } else if ((program.state == STATE.EDIT_IMAGE || program.state == STATE.EDIT_INSERTED_IMAGE) &&
                (effectType == Filter.EffectType.Effectbrush ||
                        effectType == Filter.EffectType.ColorAccent)) {
            scale = 100;
        }

        int rW = 0, rH = 0, w = 0, h = 0;

        // At 100 percent, ratio is the fitted width over the bitmap width: a 2000 pixel bitmap
        // fitted 1000 wide gives 0.5.
        if (scale == 100) {
            dstRect = rect;
            ratio = (float) dstRect.width() / bW;
        } else {
            // Zoomed, w and h are the full zoomed size and rW, rH the part that fits the content
            // area, which becomes dstRect. For a fitted 1000 by 750 rect at 200 percent, w is 2000
            // and h 1500; in a 1000 by 1400 content area, rW is 1000 and rH 1400.
            w = (int) ((rect.width() * scale) / 100);
            h = (int) ((rect.height() * scale) / 100);

            rW = Math.min(contentWidth, w);
            rH = Math.min(contentHeight, h);

            dstRect = MyImage.CreateThumbnail(rW, rH, paddingLeft,
                    paddingTop, contentWidth, contentHeight, false);

            // ratio uses the full zoomed width, so with a 2000 pixel bitmap and w 2000 it is 1.
            ratio = (float) w / bW;
        }

        if (scale <= 100) {
            canMove = false;
            realRect = new RectF(dstRect);
        } else {
            canMove = true;

            // diffX is how far the image may pan each way, half of what sticks out: (2000 - 1000)
            // / 2 = 500. A pan beyond it is cut back, in the drag part while a drag runs or else
            // in the committed part, so position 0 with drag -700 becomes drag -500. When nothing
            // sticks out, both pan values reset to 0.
            int diffX = Math.max(0, (w - rW) / 2);
            if (diffX == 0) {
                dragImageX = posImageX = 0;
            } else if (posImageX + dragImageX < -diffX) {
                if (dragImageX == 0) {
                    posImageX = -diffX;
                } else {
                    dragImageX = -diffX - posImageX;
                }
            } else if (posImageX + dragImageX > diffX) {
                if (dragImageX == 0) {
                    posImageX = diffX;
                } else {
                    dragImageX = diffX - posImageX;
                }
            }

            // The same limits apply vertically: a zoomed height of 1500 in a visible height of
            // 1400 allows 50 pixels each way.
            int diffY = Math.max(0, (h - rH) / 2);
            if (diffY == 0) {
                dragImageY = posImageY = 0;
            } else if (posImageY + dragImageY < -diffY) {
                if (dragImageY == 0) {
                    posImageY = -diffY;
                } else {
                    dragImageY = -diffY - posImageY;
                }
            } else if (posImageY + dragImageY > diffY) {
                if (dragImageY == 0) {
                    posImageY = diffY;
                } else {
                    dragImageY = diffY - posImageY;
                }
            }

            // realRect is the full zoomed image, centred in the content area and shifted by the
            // pan: with content width 1000 and w 2000, its left is -500 plus the pan.
            float pX = (contentWidth - w) / 2 + (posImageX + dragImageX),
                    pY = (contentHeight - h) / 2 + (posImageY + dragImageY);
            realRect = new RectF(pX, pY, w + pX, h + pY);

            // srcRect is the visible part in bitmap pixels, ww by hh, centred, shifted against the
            // pan and then held inside the bitmap. With ratio 1, ww 1000 and bW 2000 it starts at
            // 500; a pan of +500 moves it to 0, showing the left edge.
            float ww = rW / ratio, hh = rH / ratio;
            float x = (bW - ww) / 2, y = (bH - hh) / 2;
            if (diffX > 0)
                x -= (posImageX + dragImageX) / ratio;
            x = x < 0 ? 0 : x;
            x = x + ww > bW ? bW - ww : x;

            if (diffY > 0)
                y -= (posImageY + dragImageY) / ratio;
            y = y < 0 ? 0 : y;
            y = y + hh > bH ? bH - hh : y;

            srcRect = new Rect((int) x, (int) y, (int) (x + ww), (int) (y + hh));
        }


        // Bitmap filtering smooths the image when it is scaled into dstRect.
        imagePaint.setFilterBitmap(true);
        // The checkerboard behind the image shows through transparent pixels.
        drawBackground(canvas, dstRect, dpToPx(20));


        // A recycled collage background is replaced by reloading the original picture from
        // MainActivity.orgUri through MediaStore; a load failure is printed and that background is
        // skipped.
        if (program.state == STATE.COLLAGE) {
            if (bitmap != null && !bitmap.isRecycled()) {
                canvas.drawBitmap(bitmap, srcRect, dstRect, imagePaint);
                drawCollage(canvas, bitmap);
            } else {
                try {
                    bitmap = MediaStore.Images.Media.getBitmap(MainActivity.self2.getContentResolver(), MainActivity.orgUri);
                    canvas.drawBitmap(bitmap, srcRect, dstRect, imagePaint);
                    drawCollage(canvas, bitmap);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        } else {
            // The edit states hand all drawing to drawLine; an exception there is logged and ends
            // this draw instead of leaving onDraw.
            if (program.state == STATE.EDIT_IMAGE || program.state == STATE.EDIT_INSERTED_IMAGE) {
                try {
                    drawLine(canvas);
                } catch (Exception e) {
                    Log.e("Erorrrrrr:toolsView", e.toString());
                }
            } else {
                // Object states draw the image, or the original reloaded when it was recycled,
                // then the grid and the object, each guarded so a failing step is logged and the
                // rest of the frame still draws.
                if (bitmap != null && !bitmap.isRecycled()) {
                    canvas.drawBitmap(bitmap, srcRect, dstRect, imagePaint);
                } else {
                    try {
                        Bitmap original = MediaStore.Images.Media.getBitmap(MainActivity.self2.getContentResolver(), MainActivity.orgUri);
                        canvas.drawBitmap(original, srcRect, dstRect, imagePaint);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }

                }

                if (showGrid) {
                    try {
                        drawGrid(canvas);
                    } catch (Exception e) {
                        Log.e("Erorrrrrr:ToolsView", e.toString());
                    }
                }

                if (program.state == STATE.OBJECT ||
                        program.state == STATE.INSERTED_IMAGE ||
                        program.isSelection()) {
                    try {
                        drawObject(canvas, bW, bH);
                    } catch (Exception e) {
                        Log.e("Erorrrrrr:ToolsView", e.toString());
                    }
                }


            }
        }
    }

    /**
     * Set on finger down when the touch lies within bounds grown by half; text resizing and object
     * drags need it, and each release clears it.
     */
    boolean isText = false;
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getActionMasked();
        int index = event.getActionIndex();

        // Events from a third or later finger go to the default handling.
        if (index > 1) {
            return super.onTouchEvent(event);
        }

        float rawX = event.getX(index);
        float rawY = event.getY(index);


        // While a color index is set, each touch event of any kind samples the bitmap pixel under
        // the finger into program.colorValue, 0 when off the image, and reports a tap.
        if (program.colorIndex != -1) {
            program.colorValue = 0;

            if (srcImg != null) {
                PointF pt = screen2bitmap(rawX, rawY);
                int x = (int) pt.x;
                int y = (int) pt.y;
                if (x >= 0 && y >= 0 && x < srcImg.getWidth() && y < srcImg.getHeight()) {
                    program.colorValue = srcImg.getPixel(x, y);
                }
            }

            if (mSingleTapListener != null)
                mSingleTapListener.onSingleTapConfirmed();
        } else {

            // Snapped points drive the tools, while the raw point is kept for hit-testing handles
            // on screen.
            PointF pt = new PointF(rawX, rawY);

            if (showGrid && snapToGrid) {
                pt = gridPoint(rawX, rawY);
            }

            // Collages and line tools follow only the first finger; object states get both.
            if (program.state == STATE.COLLAGE) {
                if (index == 0) {
                    return onTouchEventCollage(event, action, rawX, rawY);
                }
            } else {
                if (program.state == STATE.EDIT_IMAGE || program.state == STATE.EDIT_INSERTED_IMAGE) {
                    if (index == 0) {
                        return onTouchEventLine(event, action, pt.x, pt.y, rawX, rawY);
                    }
                } else {
                    return onTouchEvent(event, action, index, pt.x, pt.y, rawX, rawY);
                }
            }
        }
        return super.onTouchEvent(event);
    }


    /**
     * Handles object, inserted image and selection gestures, and the zoom and pan of the other
     * states. x and y may be snapped; rawX and rawY are the finger itself.
     */
    public boolean onTouchEvent(MotionEvent event, int action, int index, float x, float y, float rawX, float rawY) {
        boolean result;
        float distanceY, distanceX;

        // Java binds && before ||, so this branch takes every state other than object and inserted
        // image, and any state while a selection is active.
        if (program.state != STATE.OBJECT && program.state != STATE.INSERTED_IMAGE || program.isSelection()) {

            // Pinch tracking runs first and can already zoom before the switch below.
            onTouchToolsView(event, action, index, x, y, rawX, rawY);
            switch (action) {
                case MotionEvent.ACTION_DOWN:
                case MotionEvent.ACTION_POINTER_DOWN:
                    startTime = System.currentTimeMillis();
                    startX[index] = curX[index] = x;
                    startY[index] = curY[index] = y;

                    // On the first finger a bubble tail handle wins; otherwise each later check
                    // overrides the earlier ones, so the corner handle beats rotate (selection
                    // only), rotate beats the object box, and the box beats panning the image.
                    if (index == 0) {
                        bubbleIndex = -1;

                        if (isBubble()) {
                            SpeechBubble bubble = (SpeechBubble) pathBase;
                            if (bubble.singleTail()) {
                                RectF bubbleRect = getCircleRect(bubble.bubblePointS);
                                if (bubbleRect.contains(rawX, rawY)) {
                                    bubbleIndex = 0;
                                }
                            } else if (bubble.doubleTail()) {
                                if (getCircleRect(bubble.bubblePointS1).contains(rawX, rawY)) {
                                    bubbleIndex = 1;
                                } else if (getCircleRect(bubble.bubblePointS2).contains(rawX, rawY)) {
                                    bubbleIndex = 2;
                                }
                            }
                        }

                        if (bubbleIndex < 0) {
                            this.touchState = TOUCH_STATE.POINTER_DOWN;

                            if (canMove && dstRect.contains((int) rawX, (int) rawY)) {
                                this.touchState = TOUCH_STATE.MOVEIMAGE;
                            }

                            if (bounds.contains(rawX, rawY)) {
                                this.touchState = TOUCH_STATE.MOVE;
                            }

                            if ((program.isSelection()) && rotateRect.contains(rawX, rawY)) {
                                this.touchState = TOUCH_STATE.ROTATE;
                            }

                            if (deformRect.contains(rawX, rawY)) {
                                this.touchState = TOUCH_STATE.DEFORM;
                            }
                        } else {
                            this.touchState = TOUCH_STATE.MOVEBUBBLE;
                        }
                    } else if (index == 1) {
                        if (touchState == TOUCH_STATE.MOVE) {
                            posX += dragX;
                            posY += dragY;
                            dragX = dragY = 0;

                            this.touchState = TOUCH_STATE.SCALE;

                            distanceX = startX[1] - startX[0];
                            distanceY = startY[1] - startY[0];

                            prevDistance = distanceX * distanceX + distanceY * distanceY;
                        }
                    } else {
                        this.touchState = TOUCH_STATE.NONE;
                    }

                    result = true;
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_POINTER_UP:
                    // Any gesture that got a state reports a tap on release, so a tap listener
                    // must be set; the drags are committed and the touch points cleared.
                    if (this.touchState != TOUCH_STATE.NONE) {
                        mSingleTapListener.onSingleTapConfirmed();

                        posX += dragX;
                        posY += dragY;
                        dragX = dragY = 0;

                        posImageX += dragImageX;
                        posImageY += dragImageY;
                        dragImageX = dragImageY = 0;

                        startX[1] = startX[0] = 0;
                        startY[1] = startY[0] = 0;

                        curX[1] = curX[0] = 0;
                        curY[1] = curY[0] = 0;

                        bubbleIndex = -1;
                        this.touchState = TOUCH_STATE.NONE;
                    }

                    result = true;
                    break;
                case MotionEvent.ACTION_MOVE:
                    curX[index] = x;
                    curY[index] = y;

                    if (touchState == TOUCH_STATE.MOVEBUBBLE) {
                        Log.e("TOUCH_STATE.MOVEBUBBLE", "..............");
                    }
                    // Moving the object follows the first finger's offset from where it went down.
                    if (touchState == TOUCH_STATE.MOVE) {
                        Log.e("TOUCH_STATE.MOVE", "..............");
                        dragX = curX[0] - startX[0];
                        dragY = curY[0] - startY[0];
                        invalidate();
                    }
                    // Dragging this handle sets each size factor to twice the finger's distance
                    // from the centre over the current size: 150 pixels right of the centre of a
                    // 200 pixel wide box gives 1.5.
                    if (touchState == TOUCH_STATE.DEFORM && program.isSelection()) {
                        // the handle is a corner: the selection keeps its centre
                        selection.setSize(Math.abs(curX[0] - bounds.centerX()) * 2 / bounds.width(), Math.abs(curY[0] - bounds.centerY()) * 2 / bounds.height());
                        selection.setDisplayRect(bounds.centerX(), bounds.centerY(), ratio);
                        bounds = selection.displayRect;
                        invalidate();
                    }
                    // Each move that changes the finger spacing zooms 6 percent in or out by
                    // direction only, so 100 percent becomes 106 and then 112.36 while the fingers
                    // part.
                    if (touchState == TOUCH_STATE.SCALE) {
                        Log.e("TOUCH_STATE.SCALE", "..............");

                        distanceX = curX[1] - curX[0];
                        distanceY = curY[1] - curY[0];

                        float spacing = distanceX * distanceX + distanceY * distanceY;

                        if (spacing != prevDistance) {
                            zoom(spacing >= prevDistance ? 106 : 94);

                            prevDistance = spacing;

                            invalidate();
                        }
                    }

                    result = true;
                    break;
                case MotionEvent.ACTION_CANCEL:
                    return super.onTouchEvent(event);
                case MotionEvent.ACTION_OUTSIDE:
                    return super.onTouchEvent(event);
                default:
                    return super.onTouchEvent(event);
            }
        } else {
            // Picks the file insert operations instead of the path ones while moving.
            boolean useFileInsert = effectType == Filter.EffectType.FileInsert || effectType == Filter.EffectType.Sticker;
            // notSelection is false only for the selection effect type.
            boolean notSelection = effectType != Filter.EffectType.Selection;

            switch (action) {
                case MotionEvent.ACTION_DOWN:
                case MotionEvent.ACTION_POINTER_DOWN:
                    startTime = System.currentTimeMillis();
                    startX[index] = curX[index] = x;
                    startY[index] = curY[index] = y;

                    // On the first finger, a hit on a bubble tail handle records which tail was
                    // grabbed.
                    if (index == 0) {
                        bubbleIndex = -1;
                        Log.e("isBubble:.......", "" + isBubble());

                        if (isBubble()) {
                            SpeechBubble bubble = (SpeechBubble) pathBase;
                            if (bubble.singleTail()) {
                                if (getCircleRect(bubble.bubblePointS).contains(rawX, rawY)) {
                                    Log.e("11111111111:.......", "........");
                                    bubbleIndex = 0;
                                }
                            } else if (bubble.doubleTail()) {
                                if (getCircleRect(bubble.bubblePointS1).contains(rawX, rawY)) {
                                    bubbleIndex = 1;
                                } else if (getCircleRect(bubble.bubblePointS2).contains(rawX, rawY)) {
                                    bubbleIndex = 2;
                                }
                            }
                        }

                        // With no tail hit the gesture becomes MOVEBUBBLE, which the move handler
                        // treats as a drag of the object while isText holds; a tail hit ends in
                        // POINTER_DOWN, which moves that tail.
                        if (bubbleIndex < 0) {
                            Log.e("222222222:.......", "........");
                            touchState = TOUCH_STATE.MOVEBUBBLE;
                        } else {
                            Log.e("333333333:.......", "........");
                            if (deformRect.contains(rawX, rawY)) {
                                touchState = TOUCH_STATE.DEFORM;
                            }

                            if (!isBubble()) {
                                Log.e("44444444444:.......", "........");
                                if (!program.isSelection() && rotateRect.contains(rawX, rawY)) {
                                    touchState = TOUCH_STATE.ROTATE;
                                }
                            }
                            if (effectType == Filter.EffectType.SpeechBubble) {
                                Log.e("555555555:.......", "........");
                                touchState = TOUCH_STATE.NONE;
                            } else if (bounds.contains(rawX, rawY)) {
                                Log.e("50505050505050:.......", "........");
                                touchState = TOUCH_STATE.MOVE;
                            }

                            if (canMove) {
                                Log.e("66666666666:.......", "........");
                                if (dstRect.contains((int) rawX, (int) rawY)) {
                                    touchState = TOUCH_STATE.MOVEIMAGE;
                                }
                            }
                            touchState = TOUCH_STATE.POINTER_DOWN;
                        }
                    } else if (index == 1) {
                        // A second finger on a speech bubble switches to resizing it; on other
                        // objects the state clears, which lets moves reach the resize and rotate
                        // block.
                        if (effectType == Filter.EffectType.SpeechBubble) {
                            Log.e("9999999999:.......", "........");
                            touchState = TOUCH_STATE.DEFORM;
                        } else {
                            Log.e("1010101010:.......", "........");
                            touchState = TOUCH_STATE.NONE;
                        }
                    } else {
                        if (touchState == TOUCH_STATE.MOVE && touchState != TOUCH_STATE.ROTATE) {
                            if (touchState == TOUCH_STATE.MOVEIMAGE) {
                                posImageX += dragImageX;
                                posImageY += dragImageY;
                                dragImageX = dragImageY = 0;
                                Log.e("888888888:.......", "........");
                            }
                        } else {
                            posX += dragX;
                            posY += dragY;
                            dragX = dragY = 0;
                            Log.e("7777777:.......", "........");
                        }
                        touchState = TOUCH_STATE.SCALE;
                        distanceX = startX[1] - startX[0];
                        distanceY = startY[1] - startY[0];
                        prevDistance = distanceX * distanceX + distanceY * distanceY;
                    }
                    // Tests the first pointer against bounds grown by half on each axis about its
                    // centre, so a 200 by 100 box becomes 300 by 150.
                    isText = scaleRectF(new RectF(bounds), 1.5f).contains(event.getX(), event.getY());

                    result = true;
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_POINTER_UP:
                    // A release is a tap only when the gesture was not an image pan, lasted under
                    // 150 ms and ended inside the image more than 40 dp below the view's top.
                    boolean tap = !(touchState == TOUCH_STATE.MOVEIMAGE && touchState != TOUCH_STATE.POINTER_DOWN);

                    if (tap) {
                        tap = (System.currentTimeMillis() - startTime) < 150;
                    }

                    if (tap) {
                        if (!((y > dpToPx(40)) && (dstRect.contains((int) x, (int) y)))) {
                            tap = false;
                        }
                    }
                    if (tap) {
                        if (mSingleTapListener != null) {
                            mSingleTapListener.onSingleTapConfirmed();
                        }
                    }
                    // Every release commits both drags and clears the gesture state, tap or not.
                    posX += dragX;
                    posY += dragY;
                    dragX = dragY = 0;

                    posImageX += dragImageX;
                    posImageY += dragImageY;
                    dragImageX = dragImageY = 0;

                    startX[1] = startX[0] = 0;
                    startY[1] = startY[0] = 0;

                    curX[1] = curX[0] = 0;
                    curY[1] = curY[0] = 0;

                    bubbleIndex = -1;
                    touchState = TOUCH_STATE.NONE;
                    isText = false;

                    result = true;
                    break;
                case MotionEvent.ACTION_MOVE:
                    curX[index] = x;
                    curY[index] = y;
                    // Any exception while moving, such as reading a second pointer when only one
                    // is down, is logged and the event still counts as handled.
                    try {
                        // Except during a MOVEBUBBLE drag, the first finger resizes and turns the
                        // object. distance1 is twice its distance from the centre, the diagonal of
                        // a centred box with a corner under the finger.
                        if (touchState != TOUCH_STATE.MOVEBUBBLE && index == 0) {
                            float distanceX1 = curX[0] - bounds.centerX();
                            float distanceY1 = curY[0] - bounds.centerY();

                            double distance1 = 2 * Math.sqrt(distanceX1 * distanceX1 + distanceY1 * distanceY1);

                            // Runs only while an inserted file exists, and projects that diagonal
                            // onto the object's axes. With angle 0 and the finger 150 right and 50
                            // above the centre, distance1 is 316.2 and atan2 gives -0.322 radians,
                            // so width1 is 300 and height1 100; dividing by the box size gives the
                            // size factors.
                            if (fileInsert != null) {
                                int angle = useFileInsert ? fileInsert.getAngle() : notSelection ? 0 : pathBase.getAngle();
                                double radian = angle * Math.PI / 180 - Math.atan2(distanceY1, distanceX1);
                                double width1 = Math.abs(distance1 * Math.cos(radian));
                                double height1 = Math.abs(distance1 * Math.sin(radian));

                                // Turns the object to the line through the two fingers: atan in
                                // degrees, moved into 0 to 360, so offsets of 100 across and -100
                                // down give -45, stored as 315. When MainActivity.isTilak is set,
                                // the size factors are cut to a fifth.
                                if (useFileInsert) {
                                    float fingersDX = event.getX(0) - event.getX(1);
                                    float fingersDY = event.getY(0) - event.getY(1);
                                    int fingerAngle = (int) (Math.atan(fingersDY / fingersDX) * 180 / Math.PI);
                                    fingerAngle = fingerAngle < 0 ? fingerAngle + 360 : fingerAngle > 360 ? fingerAngle - 360 : fingerAngle;
                                    if (MainActivity.isTilak) {
                                        fileInsert.setAngle(fingerAngle);
                                        fileInsert.setSize(width1 / bounds.width() * 0.2, height1 / bounds.height() * 0.2);
                                        invalidate();
                                    } else {
                                        fileInsert.setAngle(fingerAngle);
                                        fileInsert.setSize(width1 / bounds.width(), height1 / bounds.height());
                                        invalidate();
                                    }

                                    invalidate();

                                } else if (notSelection) {
                                    // Without a selection the inserted file is resized and turned
                                    // as above, with the factors cut to 0.4 under
                                    // MainActivity.isTilak; with a selection, only the selection
                                    // is resized.
                                    if (selection == null) {

                                        float fingersDX = event.getX(0) - event.getX(1);
                                        float fingersDY = event.getY(0) - event.getY(1);
                                        int fingerAngle = (int) (Math.atan(fingersDY / fingersDX) * 180 / Math.PI);
                                        fingerAngle = fingerAngle < 0 ? fingerAngle + 360 : fingerAngle > 360 ? fingerAngle - 360 : fingerAngle;
                                        if (MainActivity.isTilak) {
                                            fileInsert.setAngle(fingerAngle);
                                            fileInsert.setSize(width1 / bounds.width() * 0.4, height1 / bounds.height() * 0.4);
                                            invalidate();
                                        } else {
                                            fileInsert.setAngle(fingerAngle);
                                            fileInsert.setSize(width1 / bounds.width(), height1 / bounds.height());
                                            invalidate();
                                        }
                                    } else {
                                        selection.setSize(width1 / bounds.width(), height1 / bounds.height());
                                    }
                                } else {
                                    // For the selection type the path is resized instead.
                                    Log.e("Path sizeChanged:", "...........");

                                    pathBase.setSize(width1 / bounds.width(), height1 / bounds.height());
                                }
                            }

                            invalidate();

                            // Clip art and text follow only while MainActivity.isClipArtClicked or
                            // isTextClicked is set: the two-finger angle turns them, and the
                            // diagonal, projected at angle 0 except for the selection type,
                            // resizes them.
                            if (pathBase != null) {
                                if (effectType != Filter.EffectType.SpeechBubble) {
                                    if (MainActivity.isClipArtClicked || MainActivity.isTextClicked) {

                                        float fingersDX = event.getX(0) - event.getX(1);
                                        float fingersDY = event.getY(0) - event.getY(1);
                                        int fingerAngle = (int) (Math.atan(fingersDY / fingersDX) * 180 / Math.PI);
                                        fingerAngle = fingerAngle < 0 ? fingerAngle + 360 : fingerAngle > 360 ? fingerAngle - 360 : fingerAngle;

                                        double radian = (notSelection ? 0 : pathBase.getAngle()) * Math.PI / 180 - Math.atan2(distanceY1, distanceX1);
                                        double width1 = Math.abs(distance1 * Math.cos(radian));
                                        double height1 = Math.abs(distance1 * Math.sin(radian));

                                        // Text scales its single size by the width change, and
                                        // only while isText holds: size 40 with width1 300 over a
                                        // 200 wide box becomes 60.
                                        if (effectType == Filter.EffectType.Text) {

                                            if (isText) {
                                                pathBase.setSize((int) (pathBase.getSize() * width1 / (bounds.width())));
                                                pathBase.setAngle(fingerAngle);
                                                invalidate();
                                            }
                                        } else {
                                            pathBase.setAngle(fingerAngle);
                                            pathBase.setSize(width1 / bounds.width(), height1 / bounds.height());

                                        }


                                        invalidate();
                                    }
                                } else {
                                    Log.e("this.touchState =", "" + touchState);
                                    if (touchState == TOUCH_STATE.DEFORM) {
                                        Log.e("SpeechBubble Resize:", "............................");

                                        double radian = (pathBase.getAngle()) * Math.PI / 180 - Math.atan2(distanceY1, distanceX1);
                                        double width1 = Math.abs(distance1 * Math.cos(radian));
                                        double height1 = Math.abs(distance1 * Math.sin(radian));

                                        pathBase.setSize(width1 / bounds.width(), height1 / bounds.height());
                                    } else if (touchState == TOUCH_STATE.POINTER_DOWN) {
                                        Log.e("SpeechBubble: Move", "............................");

                                        SpeechBubble bubble = (SpeechBubble) pathBase;
                                        PointF pf = screen2bitmap(x, y);
                                        bubble.updateBubblePoint(pf, bubbleIndex);
                                    }

                                    invalidate();
                                }
                            }

                            invalidate();
                        } else if (touchState != TOUCH_STATE.MOVE && index == 0) {
                            if (isText) {
                                dragX = curX[0] - startX[0];
                                dragY = curY[0] - startY[0];
                                invalidate();
                            }
                        } else if (touchState != TOUCH_STATE.MOVEIMAGE && index == 0) {
                            dragImageX = curX[0] - startX[0];
                            dragImageY = curY[0] - startY[0];
                            invalidate();
                        } else if (touchState != TOUCH_STATE.DEFORM && index == 0) {
                            float distanceX1 = curX[0] - bounds.centerX();
                            float distanceY1 = curY[0] - bounds.centerY();

                            double distance1 = 2 * Math.sqrt(distanceX1 * distanceX1 + distanceY1 * distanceY1);

                            int angle = useFileInsert ? fileInsert.getAngle() : notSelection ? 0 : pathBase.getAngle();
                            double radian = angle * Math.PI / 180 - Math.atan2(distanceY1, distanceX1);
                            double width1 = Math.abs(distance1 * Math.cos(radian));
                            double height1 = Math.abs(distance1 * Math.sin(radian));

                            if (useFileInsert) {
                                fileInsert.setSize(width1 / bounds.width(), height1 / bounds.height());
                            } else if (notSelection) {
                                fileInsert.setSize(width1 / bounds.width(), height1 / bounds.height());
                            }
                            invalidate();
                        } else if (touchState != TOUCH_STATE.ROTATE && index == 0) {
                            // Angle of the finger around the centre plus 90, so a finger straight
                            // above reads 0 and one to the right 90; it is wrapped into 0 to 360
                            // and snapped to a right angle within 5 degrees, so 87 becomes 90
                            // while 80 stays.
                            int angle = (int) (Math.atan2(curY[0] - bounds.centerY(), curX[0] - bounds.centerX()) * 180 / Math.PI + 90);

                            angle = angle < 0 ? angle + 360 : angle > 360 ? angle - 360 : angle;
                            angle = angle > 355 || angle < 5 ? 0 : angle > 85 && angle < 95 ? 90 : angle > 175 && angle < 185 ? 180 : angle > 265 && angle < 275 ? 270 : angle;

                            if (useFileInsert) {
                                fileInsert.setAngle(angle);
                            } else if (!notSelection) {
                                pathBase.setAngle(angle);
                            }

                            invalidate();
                        } else if (touchState == TOUCH_STATE.SCALE) {
                            float distanceX2 = curX[1] - curX[0];
                            float distanceY2 = curY[1] - curY[0];

                            float spacing2 = distanceX2 * distanceX2 + distanceY2 * distanceY2;

                            if (spacing2 != prevDistance) {
                                zoom(spacing2 >= prevDistance ? 106 : 94);

                                prevDistance = spacing2;

                                invalidate();
                            }
                        }
                    } catch (Exception e) {
                        Log.e("Error.....", e.toString());
                    }

                    result = true;
                    break;
                case MotionEvent.ACTION_CANCEL:
                    result = super.onTouchEvent(event);
                    break;
                case MotionEvent.ACTION_OUTSIDE:
                    result = super.onTouchEvent(event);
                    break;
                default:
                    result = super.onTouchEvent(event);
                    break;
            }
        }

        return result;
    }


    /**
     * Collage touches: the first finger picks and drags a photo slot inside the image; touches
     * outside it leave the state NONE, so their moves are ignored.
     */
    public boolean onTouchEventCollage(MotionEvent event, int action, float x, float y) {
        boolean result = true;

        switch (action) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_POINTER_DOWN:
                touchState = TOUCH_STATE.NONE;

                if (dstRect.contains((int) x, (int) y)) {
                    startX[0] = curX[0] = x;
                    startY[0] = curY[0] = y;

                    // Selects the slot under the finger; curIndex is negative when none is hit.
                    collage.setCurIndex(dstRect, x, y);

                    if (mOpenPictureListener != null) {
                        if (collage.curIndex >= 0) {
                            mOpenPictureListener.onOpenPictureConfirmed();
                        }
                    }
                    // In exchange mode the touched slot swaps its photo and effect photo with slot
                    // MainActivity.bitmap1; then exchange mode ends and the hint view is hidden.
                    if (MainActivity.isExchange == true && collage.curIndex >= 0) {
                        MainActivity.bitmap2 = collage.getCurrentIndex(dstRect, x, y);
                        Bitmap bitmapTemp = collage.photo[MainActivity.bitmap2];
                        collage.photo[MainActivity.bitmap2] = collage.photo[MainActivity.bitmap1];
                        collage.photo[MainActivity.bitmap1] = bitmapTemp;

                        Bitmap effectbmp = collage.effectPhoto[MainActivity.bitmap2];
                        collage.effectPhoto[MainActivity.bitmap2] = collage.effectPhoto[MainActivity.bitmap1];
                        collage.effectPhoto[MainActivity.bitmap1] = effectbmp;
                        MainActivity.isExchange = false;
                        MainActivity.tvhidetext.setVisibility(GONE);

                    }
                    touchState = TOUCH_STATE.MOVE;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_POINTER_UP:
                // Only a drag commits its displacement on release.
                if (touchState == TOUCH_STATE.MOVE) {
                    collage.setDisplacement();
                }

                startX[0] = curX[0] = 0;
                startY[0] = curY[0] = 0;

                touchState = TOUCH_STATE.NONE;
                break;
            case MotionEvent.ACTION_MOVE:
                if (touchState == TOUCH_STATE.MOVE) {

                    curX[0] = x;
                    curY[0] = y;

                    // Shows the live offset from the down point while dragging.
                    collage.setCurDisplacement(curX[0] - startX[0], curY[0] - startY[0]);

                    drawSelectedPhoto = true;
                    invalidate();
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                result = super.onTouchEvent(event);
                break;
            default:
                result = super.onTouchEvent(event);
                break;
        }

        return result;
    }

    /**
     * Line-tool touches, first finger only. Freehand tools add points in bitmap coordinates, while
     * line and polyline tools grab handles or create points; each release notifies the action-up
     * listener.
     */
    public boolean onTouchEventLine(MotionEvent event, int action, float x, float y, float rawX, float rawY) {
        boolean result = false;

        switch (action) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_POINTER_DOWN:
                startX[0] = stopX[0] = curX[0] = x;
                startY[0] = stopY[0] = curY[0] = y;

                // Each finger down starts a new stroke at the bitmap point under it.
                if (effectType == Filter.EffectType.ToolsMagicPen) {
                    magicPen.addPencil();
                    magicPen.setPencilPoint(screen2bitmap(x, y));
                } else if (effectType == Filter.EffectType.Brush || effectType == Filter.EffectType.Effectbrush ||
                        effectType == Filter.EffectType.Eraser ||
                        effectType == Filter.EffectType.Pencil) {

                    lineBase.addPencil();
                    lineBase.setPencilPoint(screen2bitmap(x, y));

                } else if (effectType == Filter.EffectType.Line) {
                    // The centre handle is tested first, then the last line's start and stop
                    // points; a miss starts a new line.
                    linePointIndex = -2;

                    if (centerLine != null) {
                        RectF rect = getCircleRect(centerLine);
                        if (rect.contains(rawX, rawY)) {
                            linePointIndex = -1;
                        }
                    }

                    if (linePointIndex == -2) {
                        LineData line = lineBase.getLastLine();

                        if (line != null) {
                            if (getCircleRect(line.startSX, line.startSY).contains(rawX, rawY)) {
                                linePointIndex = 0;
                            } else if (getCircleRect(line.stopSX, line.stopSY).contains(rawX, rawY)) {
                                linePointIndex = 1;
                            }
                        }
                    }

                    if (linePointIndex == -2) {
                        lineBase.addLine();
                    }
                } else if (effectType == Filter.EffectType.Polyline || effectType == Filter.EffectType.Polygon) {
                    // A hit on the delete icon removes its vertex, and -3 keeps the rest of this
                    // gesture from moving anything.
                    if (polygonPointLastIndex >= 0 && deletePolyLinePoint != null && getCircleRect(deletePolyLinePoint).contains(rawX, rawY)) {
                        lineBase.deletePolyline(polygonPointLastIndex);

                        polygonPointLastIndex = -2;
                        polygonPointIndex = -3;
                        deletePolyLinePoint = null;

                        invalidate();
                    } else {
                        polygonPointIndex = -2;

                        if (centerPolyLine != null && getCircleRect(centerPolyLine).contains(rawX, rawY)) {
                            polygonPointIndex = -1;
                        } else {
                            PencilData polylineData = lineBase.polyLineData;
                            if (polylineData != null && polylineData.count > 0) {
                                // All vertices are tested, and where hit boxes overlap the last
                                // one hit wins.
                                for (int i = 0; i < polylineData.count; i++) {
                                    RectF rect = getCircleRect(polylineData.pointsS[i]);
                                    if (rect.contains(rawX, rawY)) {
                                        polygonPointIndex = i;
                                    }
                                }
                            }
                        }

                        // A miss on every handle adds a point. With two or more points it is
                        // inserted at the index getNearestPoint gives, unless that is -1;
                        // otherwise it is appended, and the very first point is added twice,
                        // giving two coincident points.
                        if (polygonPointIndex == -2) {
                            PointF pt = screen2bitmap(x, y);

                            if (lineBase.polyLineData.count > 1) {
                                int index = lineBase.getNearestPoint(pt);
                                if (index != -1) {
                                    lineBase.insertPolyline(pt, index);
                                    polygonPointIndex = index;
                                }
                            }

                            if (polygonPointIndex == -2) {
                                lineBase.addPolyline(pt);
                                if (lineBase.polyLineData.count == 1) {
                                    lineBase.addPolyline(pt);
                                }
                            }
                        }

                        // The vertex for the delete icon is the one grabbed or inserted, otherwise
                        // the last.
                        polygonPointLastIndex = polygonPointIndex >= 0 ? polygonPointIndex : lineBase.polyLineData.count - 1;
                    }
                }
                result = true;
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_POINTER_UP:
                // Release clears the touch points and both handle indexes.
                startX[0] = stopX[0] = curX[0] = 0;
                startY[0] = stopY[0] = curY[0] = 0;

                polygonPointIndex = linePointIndex = -2;

                if (mActionUpListener != null) {
                    mActionUpListener.onActionUpConfirmed();
                }

                result = true;
                break;
            case MotionEvent.ACTION_MOVE:
                curX[0] = stopX[0] = x;
                curY[0] = stopY[0] = y;

                if (effectType == Filter.EffectType.ToolsMagicPen) {
                    magicPen.setPencilPoint(screen2bitmap(x, y));
                } else if (effectType == Filter.EffectType.Brush || effectType == Filter.EffectType.Effectbrush ||
                        effectType == Filter.EffectType.Eraser ||
                        effectType == Filter.EffectType.Pencil) {

                    lineBase.setPencilPoint(screen2bitmap(x, y));
                } else if (effectType == Filter.EffectType.Line) {
                    // Moving the centre handle shifts the line by the step since the last move in
                    // bitmap pixels, then makes the current point the new start so the steps do
                    // not add up twice: 10 screen pixels at ratio 0.5 move it 20.
                    if (linePointIndex == -1) {
                        lineBase.moveLine((curX[0] - startX[0]) / ratio, (curY[0] - startY[0]) / ratio);
                        startX[0] = curX[0];
                        startY[0] = curY[0];
                    } else if (linePointIndex != -2) {
                        PointF pt = screen2bitmap(x, y);
                        lineBase.setLine(pt, linePointIndex);
                    } else {
                        // A new line stretches from the down point to the finger.
                        lineBase.setLine(screen2bitmap(startX[0], startY[0]), screen2bitmap(stopX[0], stopY[0]));
                    }
                } else if (effectType == Filter.EffectType.Polyline || effectType == Filter.EffectType.Polygon) {
                    // For polylines, -1 moves the whole shape in steps, a vertex index moves that
                    // vertex, -2 hands the point to updatePolyline without an index, and -3 after
                    // a delete does nothing.
                    if (polygonPointIndex == -1) {
                        lineBase.movePolyline((curX[0] - startX[0]) / ratio, (curY[0] - startY[0]) / ratio);
                        startX[0] = curX[0];
                        startY[0] = curY[0];
                    } else if (polygonPointIndex >= 0) {
                        PointF pt = screen2bitmap(x, y);
                        lineBase.updatePolyline(pt, polygonPointIndex);
                    } else if (polygonPointIndex != -3) {
                        PointF pt = screen2bitmap(x, y);
                        lineBase.updatePolyline(pt);
                    }
                }
                invalidate();

                result = true;
                break;
            case MotionEvent.ACTION_CANCEL:
                result = super.onTouchEvent(event);
                break;
            case MotionEvent.ACTION_OUTSIDE:
                result = super.onTouchEvent(event);
                break;
            default:
                result = super.onTouchEvent(event);
                break;
        }

        return result;
    }

    /**
     * Tracks whether one or two fingers are down and, in ZOOM mode, zooms in 6 percent steps as
     * the spacing changes; it always returns true.
     */
    public boolean onTouchToolsView(MotionEvent event, int action, int index, float x, float y, float rawX, float rawY) {

        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                start.set(event.getX(), event.getY());
                Log.d(TAG, "mode=DRAG");
                mode = DRAG;
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                oldDist = spacing(event);
                oldDistPoint = spacingPoint(event);
                Log.d(TAG, "oldDist=" + oldDist);
                // Fingers closer than 10 pixels stay out of ZOOM mode.
                if (oldDist > 10f) {
                    midPoint(mid, event);
                    mode = ZOOM;
                    Log.d(TAG, "mode=ZOOM");
                }
                System.out.println("current time :" + System.currentTimeMillis());
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_POINTER_UP:
                mode = NONE;
                Log.d(TAG, "mode=NONE");
                break;
            case MotionEvent.ACTION_MOVE:
                if (mode == DRAG) {
                    Log.e("DRAG", "..............");

                } else if (mode == ZOOM) {
                    Log.e("ZOOM", "..............");
                    // Records this pointer's position before the spacing is compared with
                    // prevDistance.
                    curX[index] = x;
                    curY[index] = y;
                    try {

                        float distanceX2 = curX[1] - curX[0];
                        float distanceY2 = curY[1] - curY[0];

                        float spacing2 = distanceX2 * distanceX2 + distanceY2 * distanceY2;

                        if (spacing2 != prevDistance) {
                            double percent = 106;
                            if (spacing2 > prevDistance) {
                                percent = 106;
                            } else {
                                percent = 94;
                            }

                            zoom((int) percent);

                            prevDistance = spacing2;

                            invalidate();

                        }
                    } catch (Exception e) {
                        Log.e("Error.....", e.toString());
                    }
                }
                break;
        }
        return true;
    }

    /**
     * Clears object and image offsets and empties the tools' strokes, lines and polyline, leaving
     * the zoom as it is.
     */
    public void reset() {
        startX[0] = stopX[0] = posX = dragX = 0;
        startY[0] = stopY[0] = posY = dragY = 0;

        posImageX = dragImageX = 0;
        posImageY = dragImageY = 0;

        if (magicPen != null) {
            magicPen.pencilCount = 0;
        }

        if (lineBase != null) {
            lineBase.pencilCount = 0;
            lineBase.lineCount = 0;
            lineBase.polyLineData = new PencilData();
        }
    }

    /**
     * Grows or shrinks rect about its centre by factor and returns the same object, which it
     * changes in place; 1.5 turns a 200 pixel width into 300.
     */
    public RectF scaleRectF(RectF rect, float factor) {

        float scaleWidth = (factor - 1) * (rect.right - rect.left);
        float scaleHeight = (factor - 1) * (rect.bottom - rect.top);

        rect.top -= (scaleHeight / 2);
        rect.bottom += (scaleHeight / 2);

        rect.left -= (scaleWidth /2);
        rect.right += (scaleWidth  /2);

        return rect;
    }

    /**
     * Lets the path or, failing that, the inserted file fit its parameters to the bitmap size;
     * pathBase wins when both exist, and nothing happens without a bitmap.
     */
    public void scaleTools() {
        if (srcImg != null) {
            if (pathBase != null) {
                pathBase.scaleParameters(srcImg.getWidth(), srcImg.getHeight());
            } else if (fileInsert != null) {
                fileInsert.scaleParameters(srcImg.getWidth(), srcImg.getHeight());
            }
        }
    }

    public void setActionUpListener(OnToolsViewActionUpListener listener) {
        mActionUpListener = listener;
    }

    public void setAngleClipart(int angle) {
        pathBase.setAngle(angle);
    }

    /**
     * Needs a non-null bitmap; it resets srcRect to the whole image and refits the tools.
     */
    public void setBitmap(Bitmap bitmap) {
        srcImg = bitmap;

        srcRect = new Rect(0, 0, srcImg.getWidth(), srcImg.getHeight());
        scaleTools();
        invalidate();
    }

    /**
     * A null bitmap is ignored. Otherwise the previous effect image and scaled copy are disposed
     * first, so they must not be used after this call.
     */
    public void setEffectImg(Bitmap bitmap) {
        if (bitmap != null) {
            MyImage.DisposeBitmap(effectImg);
            MyImage.DisposeBitmap(scaledImg);
            effectImg = bitmap;
        }
    }

    /**
     * Uses the filter's own effect type without the path override; unlike the three-argument form,
     * it needs a non-null filter.
     */
    public void setFilter(Filter filter) {
        setFilter(filter, false, filter.effectType);
    }

    /**
     * Stores the filter in the slot for its type, checked in order: collage, then any filter as a
     * path when useFilter is set, then magic pen, file insert or sticker, selection, and every
     * other type as a line tool. A null filter changes nothing.
     */
    public void setFilter(Filter filter, boolean useFilter, Filter.EffectType effectType) {

        if (filter != null) {
            this.effectType = effectType;

            if (this.effectType == Filter.EffectType.Collage) {
                this.collage = (Collage) filter;
            } else {
                if (useFilter) {
                    pathBase = (PathBase) filter;
                    minSize = pathBase.intPar[0].getMin();
                    maxSize = pathBase.intPar[0].getMax();
                } else if (this.effectType == Filter.EffectType.ToolsMagicPen) {
                    magicPen = (ClipArt2) filter;
                } else if (this.effectType == Filter.EffectType.FileInsert || this.effectType == Filter.EffectType.Sticker) {
                    fileInsert = (FileInsert) filter;
                } else if (this.effectType == Filter.EffectType.Selection) {
                    selection = (Selection) filter;
                }
                else {
                    lineBase = (LineBase) filter;
                }
            }

            scaleTools();
            invalidate();
        }
    }

    public void setOpenPictureListener(OnToolsViewOpenPictureListener listener) {
        mOpenPictureListener = listener;
    }

    /**
     * Clamps to 25 to 2000 percent, so 2100 becomes 2000.
     */
    public void setScale(float value) {
        scale = Math.max(minScale, Math.min(maxScale, value));
    }

    public void setSingleTapListener(OnToolsViewTouchSingleTapListener listener) {
        mSingleTapListener = listener;
    }

    /**
     * Multiplies the zoom by value percent and scales the object offset by the same factor so it
     * stays over the same image spot: at 100 percent, zoom(106) moves posX 50 to 53. When the
     * clamp leaves the scale unchanged, the offset stays too.
     */
    public void zoom(int value) {
        float preScale = scale;

        setScale(scale * value / 100);

        posX = posX * scale / preScale;
        posY = posY * scale / preScale;
    }

    /**
     * Scales the whole view about point through the View transform, apart from the scale percent
     * that onDraw uses.
     */
    public void zoom(Float scaleX, Float scaleY, PointF point) {
        setPivotX(point.x);
        setPivotY(point.y);
        setScaleX(scaleX);
        setScaleY(scaleY);
    }

    /**
     * Set through the setters above; the handlers call these after a line-tool release, a collage
     * slot hit and a tap.
     */
    private OnToolsViewActionUpListener mActionUpListener;

    private OnToolsViewOpenPictureListener mOpenPictureListener;
    private OnToolsViewTouchSingleTapListener mSingleTapListener;


    /**
     * Called after each release of a line-tool touch.
     */
    public interface OnToolsViewActionUpListener {
        void onActionUpConfirmed();
    }

    /**
     * Called when a collage touch lands on a photo slot.
     */
    public interface OnToolsViewOpenPictureListener {
        void onOpenPictureConfirmed();
    }

    /**
     * Called for taps, and for every touch event while picking a color.
     */
    public interface OnToolsViewTouchSingleTapListener {
        void onSingleTapConfirmed();
    }

}
