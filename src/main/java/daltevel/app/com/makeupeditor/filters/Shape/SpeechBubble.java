/*
 * Builds a speech-bubble outline as an Android Path and lays out comic text inside it. getPath
 * draws a body picked by getShapeType inside an intPar[0] by intPar[12] box, then unions one or
 * two tails whose style follows getCategory, running from each tail tip toward the body's center.
 * Each tail tip is stored twice, once in image units (bubblePoint fields) and once in screen units
 * (the S fields), and setBubblePoint, updateScreenPoints and setParameters convert or restore
 * them. The initialized flag decides whether getPath places the tips itself and whether
 * getParameters writes them out. drawText sizes the text to the same box and draws it line by line
 * through the shared TextTool.
 */
package daltevel.app.com.makeupeditor.filters.Shape;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Build;

import daltevel.app.com.makeupeditor.filters.Filter;
import daltevel.app.com.makeupeditor.filters.Parameter.BoolParameter;
import daltevel.app.com.makeupeditor.filters.Parameter.IntParameter;
import daltevel.app.com.makeupeditor.util.MyPath;
import daltevel.app.com.makeupeditor.util.MyText;
import daltevel.app.com.makeupeditor.util.Polygon;

public class SpeechBubble extends ShapeBase {
    /**
     * Placed in each new bubble's TextTool by the constructor; its newlines make drawText lay it
     * out as three lines.
     */
    static public String defaultComicText = "Press\nthe Text\nbutton!";

    /**
     * Pipe-separated numbers read together with types by the PathData built in the constructor;
     * getPath scales the result to the bubble box for shape 4.
     */
    private String points = "2937|14|3191|50|3419|148|3619|309|3699|378|3754|459|3786|552|3817|646|3839|766|3852|915|3864|1063|3873|1151|3878|1179|3914|1071|3944|986|3967|922|3990|858|4025|808|4072|772|4119|736|4195|719|4302|718|4314|719|4332|720|4358|722|4383|724|4401|726|4412|725|4610|742|4741|855|4805|1065|4814|1112|4819|1143|4819|1158|4819|1210|4811|1258|4793|1303|4775|1348|4753|1389|4726|1424|4699|1460|4668|1496|4634|1532|4599|1569|4560|1610|4515|1655|4740|1692|4916|1726|5044|1759|5172|1792|5285|1851|5384|1937|5542|2074|5621|2256|5621|2483|5621|2592|5597|2696|5547|2793|5420|3038|5183|3160|4835|3160|4729|3160|4638|3150|4560|3130|4660|3247|4731|3349|4773|3433|4815|3519|4835|3634|4835|3779|4828|3860|4788|3933|4715|4000|4642|4066|4551|4115|4441|4146|4417|4156|4382|4160|4338|4160|4246|4160|4181|4128|4141|4063|4102|3998|4049|3879|3983|3707|3970|3794|3930|3921|3863|4088|3723|4373|3565|4537|3389|4579|3176|4617|2975|4637|2788|4637|2447|4637|2145|4576|1883|4456|1813|4422|1758|4377|1718|4323|1679|4268|1651|4211|1635|4151|1619|4090|1607|4005|1597|3893|1587|3782|1581|3715|1579|3693|1532|3840|1472|3946|1400|4008|1328|4071|1227|4102|1098|4102|1012|4088|933|4046|861|3974|789|3903|737|3814|706|3707|701|3688|698|3662|698|3628|698|3536|739|3463|820|3409|900|3354|1008|3300|1143|3246|1035|3256|948|3260|882|3260|482|3260|220|3133|96|2879|32|2732|0|2591|0|2453|0|2204|81|1993|244|1821|334|1720|478|1670|676|1669|735|1670|824|1679|943|1698|879|1514|847|1365|847|1251|847|1134|879|1028|943|935|1005|825|1102|770|1232|769|1252|770|1282|774|1320|783|1367|796|1404|823|1430|864|1456|904|1483|967|1512|1052|1541|1137|1563|1196|1579|1230|1583|1191|1589|1108|1598|980|1607|853|1623|749|1647|669|1670|590|1710|510|1765|430|1863|290|2002|183|2181|109|2360|36|2547|0|2743|0|2792|0|2857|4|2937|14";
    private String types = "033333333333333333333333333333333333333333333333333333333333333333333333333333333333333333333333333333333333333333333333333333333333333333333333333333333333333333333333333333333333333333|n163";
    /**
     * Built once in the constructor and reused on every getPath call that draws shape 4.
     */
    private PathData pathData;

    /**
     * Stores the given object itself as an image-space tip: 0 selects the single tail, 1 and 2 the
     * two double-tail tips, and any other value is ignored. The screen copies are not touched, so
     * updateScreenPoints must run before they match.
     */
    public void updateBubblePoint(PointF newPoint, int which) {
        if (which == 0)
            bubblePoint = newPoint;
        else if (which == 1)
            bubblePoint1 = newPoint;
        else if (which == 2)
            bubblePoint2 = newPoint;
    }

    /**
     * Each tip has two fields: the plain one in image coordinates and the S one in screen
     * coordinates, related by S = left + plain * scale.
     */
    public PointF bubblePoint = new PointF(0, 0), bubblePointS = new PointF(0, 0);
    public PointF bubblePoint1 = new PointF(0, 0), bubblePointS1 = new PointF(0, 0);
    public PointF bubblePoint2 = new PointF(0, 0), bubblePointS2 = new PointF(0, 0);
    /**
     * Becomes true after setBubblePoint or a successful setParameters; while false, getPath
     * recomputes the screen tips below the bubble on every call and getParameters writes no tip
     * data.
     */
    private boolean initialized = false;

    public SpeechBubble(Context context, Filter.EffectType effectType, Bitmap origBitmap) {
        super(effectType, origBitmap);
        pathData = new PathData(points, types);
        // Tail Width defaults to 3 within 1 to 10; getPath multiplies it by the smaller box side
        // over 20 to get the tail half-width.
        intPar[13] = new IntParameter("Tail Width", "", 3, 1, 10, effectType != Filter.EffectType.SpeechBubble);
        // Switches between one tail and two; singleTail and doubleTail both read this flag, so
        // exactly one of them is true.
        boolPar[16] = new BoolParameter("Double Tail", false);
        textTool = new TextTool(context, Filter.EffectType.Text, origBitmap, 1);
        textTool.stringPar[0].setValue(defaultComicText);
    }

    /**
     * Only the tips of the active tail mode are refreshed, so after toggling Double Tail the other
     * pair stays stale until the next call. Example: left 100, scale 0.5 and bubblePoint.x 400
     * give bubblePointS.x 300.
     */
    public void updateScreenPoints(float left, float top, float scale) {
        if (singleTail()) {
            bubblePointS.x = left + bubblePoint.x * scale;
            bubblePointS.y = top + bubblePoint.y * scale;
        } else if (doubleTail()) {
            bubblePointS1.x = left + bubblePoint1.x * scale;
            bubblePointS1.y = top + bubblePoint1.y * scale;
            bubblePointS2.x = left + bubblePoint2.x * scale;
            bubblePointS2.y = top + bubblePoint2.y * scale;
        }
    }

    /**
     * The category numbers tested here follow the order of getCategories: 0 Talk, 1 Curved1, 2
     * Curved2, 3 Jagged, 4 Circles, 5 No tail.
     */
    public boolean isPolygon() {
        return getCategory() == 0;
    }

    public boolean isCurved() {
        return getCategory() == 1 || getCategory() == 2;
    }

    public boolean isJagged() {
        return getCategory() == 3;
    }

    public boolean isCircles() {
        return getCategory() == 4;
    }

    public boolean noTail() {
        return getCategory() == 5;
    }

    // Chain of growing ovals from the tail tip towards the bubble
    private void addCircles(Path path, PointF source, float destinationX, float destinationY, float tailWidth) {
        float dx = destinationX - source.x;
        float dy = destinationY - source.y;
        float distance = (float) Math.sqrt(dx * dx + dy * dy);
        // Step count is about distance over tailWidth, but at least 2, so n - 1 never reaches
        // zero. Example: distance 100 and tailWidth 20 give n 5, so distx and disty are a quarter
        // of dx and dy.
        float n = Math.max(2f, distance / tailWidth);
        float disty = dy / (n - 1);
        float distx = dx / (n - 1);
        float x = source.x;
        float y = source.y;
        int i = 0;
        // Stops once the current center is at least distance from the tip; when tip and target
        // coincide, distance is 0 and no oval is added.
        while ((x - source.x) * (x - source.x) + (y - source.y) * (y - source.y) < distance * distance) {
            // Radius grows linearly from a quarter of tailWidth at the tip to the full tailWidth
            // at step n - 1; with tailWidth 20 and n 5 the radii run 5, 8.75, 12.5 and so on.
            float r = tailWidth / 4 + (3 * tailWidth / 4) * i / (n - 1);
            // Ovals are a little wider than tall, and neither semi-axis drops below 2.
            float rx = Math.max(2f, r * 8f / 10);
            float ry = Math.max(2f, r * 7f / 10);
            RectF oval = new RectF(x - rx, y - ry, x + rx, y + ry);
            Path path2 = new Path();
            path2.addOval(oval, Path.Direction.CW);
            // Path.op exists only from API 19, so older devices get no circle tail.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                path.op(path2, Path.Op.UNION);
            }
            // Each step scales with the current radius, so small circles near the tip sit close
            // together and spacing widens toward the bubble; the first step uses 2.4 instead of 2.
            // Example: distx 25, r 5 and tailWidth 20 move x by 2.4 * 25 * 5 / 20 = 15.
            x += (distx * (i == 0 ? 2.4f : 2.0f)) * r / tailWidth;
            y += (disty * (i == 0 ? 2.4f : 2.0f)) * r / tailWidth;
            i++;
        }
    }

    private void addTail(Path path, PointF source, float destinationX, float destinationY, float tailWidth) {
        // alpha is the direction from the target to the tip; (tailDX, tailDY) turns it into a
        // sideways offset of length tailWidth. Example: tip straight below the center gives alpha
        // pi/2, tailDX = tailWidth and tailDY 0, so the base runs horizontally.
        double alpha = Math.atan2(source.y - destinationY, source.x - destinationX);
        float tailDX = tailWidth * (float) Math.sin(alpha);
        float tailDY = tailWidth * (float) Math.cos(alpha);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // Triangle with a base of twice tailWidth centered on the target point and its apex at
            // the tip; the base lies inside the body, so the union merges the two.
            PointF points[] = new PointF[]{new PointF(destinationX - tailDX, destinationY + tailDY), source, new PointF(destinationX + tailDX, destinationY - tailDY)};
            Path path2 = Polygon.getPath(points);
            path.op(path2, Path.Op.UNION);
        }
    }

    /**
     * Uses the same base as addTail, but both quadratic curves share one control point, pushed
     * sideways from intermediatePoint, so the tail bends instead of running straight.
     */
    private void addCurvedTail(Path path, PointF source, float destinationX, float destinationY, float tailWidth, float tailRatio1) {
        double alpha = Math.atan2(source.y - destinationY, source.x - destinationX);
        float tailDX = tailWidth * (float) Math.sin(alpha);
        float tailDY = tailWidth * (float) Math.cos(alpha);
        // Lies tailRatio1 of the way from the tip to the target, for example 35 percent once
        // initialized.
        PointF intermediatePoint = new PointF(source.x + (destinationX - source.x) * tailRatio1, source.y + (destinationY - source.y) * tailRatio1);
        // Category 1 uses a negative factor and category 2 a positive one, so Curved1 and Curved2
        // bend to opposite sides and by different amounts; the x and y factors are always equal.
        float ratio = getCategory() == 1 ? -2.5f : 1.75f;
        float ratioY = getCategory() == 1 ? -2.5f : 1.75f;
        Path curvePath = new Path();
        curvePath.moveTo(destinationX - tailDX, destinationY + tailDY);
        curvePath.quadTo(intermediatePoint.x - ratio * tailDX, intermediatePoint.y + ratioY * tailDY, source.x, source.y);
        curvePath.quadTo(intermediatePoint.x - ratio * tailDX, intermediatePoint.y + ratioY * tailDY, destinationX + tailDX, destinationY - tailDY);
        curvePath.close();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            path.op(curvePath, Path.Op.UNION);
        }
    }

    private void addJaggedTail(Path path, PointF source, float destinationX, float destinationY, float tailWidth, int rotation, float tailRatio1) {
        double alpha = Math.atan2(source.y - destinationY, source.x - destinationX);
        float tailDX = tailWidth * (float) Math.sin(alpha);
        float tailDY = tailWidth * (float) Math.cos(alpha);
        PointF intermediatePoint = new PointF(source.x + (destinationX - source.x) * tailRatio1, source.y + (destinationY - source.y) * tailRatio1);
        float len = (float) Math.sqrt((source.x - destinationX) * (source.x - destinationX) + (source.y - destinationY) * (source.y - destinationY));
        // len is one ninth of the tip-to-target distance; the zigzag points sit len and len / 2
        // from intermediatePoint, along directions turned 20 degrees from the sideways offset.
        len /= 9.0f;
        float angleDeg = rotation == 0 ? 20.0f : -20.0f;
        double alphaRadians = angleDeg * Math.PI / 180.0;
        float deltaX2 = len * (float) Math.sin(alpha + alphaRadians);
        float deltaY2 = len * (float) Math.cos(alpha + alphaRadians);
        float deltaX3 = len / 2 * (float) Math.sin(alpha - alphaRadians);
        float deltaY3 = len / 2 * (float) Math.cos(alpha - alphaRadians);
        PointF intermediatePoint2 = new PointF(intermediatePoint.x - deltaX2, intermediatePoint.y + deltaY2);
        PointF intermediatePoint3 = new PointF(intermediatePoint.x + deltaX2, intermediatePoint.y - deltaY2);
        PointF intermediatePoint4 = new PointF(intermediatePoint.x - deltaX3, intermediatePoint.y + deltaY3);
        PointF intermediatePoint5 = new PointF(intermediatePoint.x + deltaX3, intermediatePoint.y - deltaY3);

        // Outline order is base left, zigzag points, tip, zigzag back, base right; rotation swaps
        // the zigzag points so getPath can mirror the second of two tails.
        PointF points[] = rotation == 0 ?
                new PointF[]{new PointF(destinationX - tailDX, destinationY + tailDY), intermediatePoint5, intermediatePoint2, source, intermediatePoint4, intermediatePoint3, new PointF(destinationX + tailDX, destinationY - tailDY)} :
                new PointF[]{new PointF(destinationX - tailDX, destinationY + tailDY), intermediatePoint2, intermediatePoint5, source, intermediatePoint3, intermediatePoint4, new PointF(destinationX + tailDX, destinationY - tailDY)};
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            Path tailPath = Polygon.getPath(points);
            path.op(tailPath, Path.Op.UNION);
        }
    }

    public boolean singleTail() {
        return !boolPar[16].value;
    }

    public boolean doubleTail() {
        return boolPar[16].value;
    }

    /**
     * Same box getPath uses for the body. Example: 200 by 100 at scale 1 centered on (300, 300)
     * gives left 200, top 250, right 400, bottom 350.
     */
    public RectF getTextArea(float center_x, float center_y, float scale) {
        float sizeX = intPar[0].getValue() * scale;
        float sizeY = intPar[12].getValue() * scale;
        return new RectF(center_x - sizeX / 2, center_y - sizeY / 2, center_x - sizeX / 2 + sizeX, center_y - sizeY / 2 + sizeY);
    }

    @Override
    public void drawText(Canvas canvas, float center_x, float center_y, float scale) {
        String text = textTool.stringPar[0].getValue();
        if (text.trim().length() <= 0)
            return;
        // The box is measured at scale 1, so the text size is in image units and scale is applied
        // only to draw positions; a box under 8 pixels on either side draws nothing.
        RectF r = getTextArea(center_x, center_y, 1f);
        if (r.width() < 8 || r.height() < 8)
            return;
        String[] texts = text.split("\n");
        int lines = Math.max(1, texts.length);

        float textSize;
        Paint paint = textTool.getPaint();

        // Shape 0 fits the text into 90 percent of the box, shape 5 and multi-line shape 4 into 75
        // percent, single-line shape 4 into 90 by 80 percent, and other shapes into the full box.
        int shape = getShapeType();
        if (shape == 0)
            textSize = MyText.getTextSize(paint, text, r.width() * 9f / 10f, r.height() * 9f / 10f);
        else if (shape == 4)
            textSize = lines == 1 ? MyText.getTextSize(paint, text, r.width() * 9f / 10f, r.height() * 8f / 10f) :
                    MyText.getTextSize(paint, text, r.width() * 75f / 100f, r.height() * 75f / 100f);
        else if (shape == 5)
            textSize = MyText.getTextSize(paint, text, r.width() * 75f / 100f, r.height() * 75f / 100f);
        else
            textSize = MyText.getTextSize(paint, text, r.width(), r.height());
        // The fitted size is cut to 75 percent, but not below 8: a fitted 40 becomes 30.
        textSize = Math.max(8, textSize * 75f / 100f);
        // The size goes into the text tool's first integer parameter as well as into the paint
        // used for measuring below.
        textTool.intPar[0].setValue((int) textSize);
        paint.setTextSize(textSize);
        Rect bounds = new Rect();
        paint.getTextBounds(text, 0, text.length(), bounds);
        // A single line is centered horizontally, with its baseline half the text height below the
        // center.
        if (lines == 1)
            textTool.draw(canvas, center_x - scale * bounds.width() / 2, center_y + scale * bounds.height() / 2, scale);
        else {
            // Line pitch is 5/4 of the measured height, and y0 is half the block height, so the
            // block is centered. Example: height 20 and 3 lines give dh 25 and y0 37.5, so
            // baselines sit at -17.5, 7.5 and 32.5 times scale from center_y.
            float dh = bounds.height() * 5 / 4;
            float y0 = dh * lines / 2;
            // When the text tool's boolPar[10] is false, every line starts at the left edge of the
            // widest line; otherwise each line is centered on its own.
            boolean constantWidth = !textTool.boolPar[10].value;
            float maxWidth = 0;
            if (constantWidth) {
                for (int i = 0; i < lines; i++) {
                    paint.getTextBounds(texts[i], 0, texts[i].length(), bounds);
                    if (bounds.width() > maxWidth)
                        maxWidth = bounds.width();
                }
            }
            for (int i = 0; i < lines; i++) {
                textTool.stringPar[0].setValue(texts[i]);
                if (constantWidth)
                    textTool.draw(canvas, center_x - maxWidth * scale / 2,
                            center_y + (i * dh - y0 + dh * 4 / 5) * scale, scale);
                else {
                    paint.getTextBounds(texts[i], 0, texts[i].length(), bounds);
                    textTool.draw(canvas, center_x - scale * bounds.width() / 2,
                            center_y + (i * dh - y0 + dh * 4 / 5) * scale,
                            scale);
                }
            }
            // The per-line loop overwrote the text tool's string, so the full text is put back for
            // later draws and for getParameters.
            textTool.stringPar[0].setValue(text);
        }
    }

    /**
     * Places the tips relative to a touch point: the single tip a quarter of the width left and
     * one full height below, the double tips 3/8 of the width to each side. Returns false and
     * changes nothing once initialized or when the category is No tail; the image values come from
     * (S - left) / scale.
     */
    public boolean setBubblePoint(float x_, float y_, float left, float top, float scale) {
        if (initialized || noTail())
            return false;
        float sizeX = intPar[0].getValue() * scale;
        float sizeY = intPar[12].getValue() * scale;
        bubblePointS = new PointF(x_ - sizeX / 4, y_ + sizeY);
        bubblePointS1 = new PointF(x_ - sizeX * 3f / 8, y_ + sizeY);
        bubblePointS2 = new PointF(x_ + sizeX * 3f / 8, y_ + sizeY);

        bubblePoint.x = (bubblePointS.x - left) / scale;
        bubblePoint.y = (bubblePointS.y - top) / scale;
        bubblePoint1.x = (bubblePointS1.x - left) / scale;
        bubblePoint1.y = (bubblePointS1.y - top) / scale;
        bubblePoint2.x = (bubblePointS2.x - left) / scale;
        bubblePoint2.y = (bubblePointS2.y - top) / scale;
        initialized = true;
        return true;
    }

    @Override
    public String getParameters() {
        String res = super.getParameters();
        if (!initialized)
            return res;
        // The six tip coordinates are cast to int, dropping fractions, and are followed by the
        // text tool's own parameters, all comma-separated.
        res += "" + (int) bubblePoint.x + "," + (int) bubblePoint.y + ","
                + (int) bubblePoint1.x + "," + (int) bubblePoint1.y + ","
                + (int) bubblePoint2.x + "," + (int) bubblePoint2.y + "," + textTool.getParameters();
        return res;
    }

    @Override
    public int setParameters(String str) {
        if (str == null || str.length() == 0)
            return 0;
        // The base class returns the index of the first comma field after its own values; an empty
        // remainder marks the bubble as uninitialized.
        int index = super.setParameters(str);
        String[] s = str.split(",");
        if (index >= s.length) {
            initialized = false;
            return 0;
        }
        // New PointF objects replace the old tips; the screen copies keep their old values until
        // updateScreenPoints runs.
        bubblePoint = new PointF(Integer.parseInt(s[index]), Integer.parseInt(s[index + 1]));
        bubblePoint1 = new PointF(Integer.parseInt(s[index + 2]), Integer.parseInt(s[index + 3]));
        bubblePoint2 = new PointF(Integer.parseInt(s[index + 4]), Integer.parseInt(s[index + 5]));
        index += 6;
        textTool.setParameters(s, index);
        initialized = true;
        return 0;
    }

    @Override
    public int getCount() {
        // Every category has the same count, 6, so category 0 stands for all.
        return getShapeCount(0);
    }

    @Override
    public String[] getCategories() {
        // Array positions are the category numbers tested by isPolygon through noTail and by
        // addCurvedTail.
        return new String[]{"Talk", "Curved1", "Curved2", "Jagged", "Circles", "No tail"};
    }

    @Override
    public int getShapeCount(int category) {
        return 6;
    }

    @Override
    public Path getPath(float center_x, float center_y, float scale, boolean fromScreen) {
        // fromScreen true draws tails from the plain tip fields and false from the S fields; the
        // body uses center and scale as passed.
        float sizeX = intPar[0].getValue() * scale;
        float sizeY = intPar[12].getValue() * scale;
        RectF oval = new RectF(center_x - sizeX / 2, center_y - sizeY / 2, center_x - sizeX / 2 + sizeX, center_y - sizeY / 2 + sizeY);
        int shape;
        Path basePath;
        // If getShapeType throws, callers receive null instead of a path.
        try {
            shape = getShapeType();
            basePath = new Path();
        } catch (Exception ex) {
            return null;
        }
        Path path = basePath;
        try {
            // Winding fill makes overlapping contours, such as the polygon built for shape 5, fill
            // as one region.
            path.setFillType(Path.FillType.WINDING);
            if (shape == 0)
                path.addOval(oval, Path.Direction.CW);
            else if (shape == 1 || shape == 2)
                path.addRoundRect(oval, Math.min(sizeX, sizeY) / (shape == 1 ? 2 : 8), Math.min(sizeX, sizeY) / (shape == 1 ? 2 : 8), Path.Direction.CW);
            else if (shape == 3)
                path.addRect(oval, Path.Direction.CW);
            else if (shape == 4) {
                // path now points to the parsed outline rather than basePath, so the catch below
                // would return the still-empty basePath.
                path = MyPath.ParsePath(pathData, center_x, center_y, sizeX, sizeY, false, false, false);
            } else if (shape == 5) {
                PointF[] pp = new PointF[]{new PointF(30, 0), new PointF(70, 28), new PointF(80, 0),
                        new PointF(102, 30), new PointF(117, 0), new PointF(127, 36),
                        new PointF(150, 0), new PointF(150, 40), new PointF(188, 27),
                        new PointF(164, 70), new PointF(200, 80), new PointF(172, 104),
                        new PointF(190, 125), new PointF(165, 130), new PointF(190, 180),
                        new PointF(146, 157), new PointF(148, 190), new PointF(122, 164),
                        new PointF(105, 184), new PointF(88, 165), new PointF(52, 200),
                        new PointF(56, 160), new PointF(35, 168), new PointF(40, 142),
                        new PointF(10, 140), new PointF(35, 110), new PointF(0, 88),
                        new PointF(34, 72), new PointF(20, 44), new PointF(44, 44)};

                // The points are given in a 200 by 200 box and mapped into the bubble box.
                // Example: (200, 80) with a 400 by 200 box centered on (500, 500) lands at (700,
                // 480).
                float scaleX = sizeX / 200f;
                float scaleY = sizeY / 200f;
                for (int i = 0; i < pp.length; i++) {
                    pp[i].x = center_x - sizeX / 2 + pp[i].x * scaleX;
                    pp[i].y = center_y - sizeY / 2 + pp[i].y * scaleY;
                }
                Polygon.getPath(path, pp);
            }

            if (!noTail()) {
                // The bend point of curved and jagged tails sits slightly farther from the tip
                // once the tips are placed.
                float tailRatio1 = initialized ? 0.35f : 0.3f;
                // Before placement, tips sit one box height below the center; shape 4 puts a
                // single tip straight below the center instead of a quarter width to the left.
                if (!initialized) {
                    if (singleTail()) {
                        bubblePointS = shape == 4 ? new PointF(center_x, center_y + sizeY) : new PointF(center_x - sizeX / 4, center_y + sizeY);
                    } else if (doubleTail()) {
                        bubblePointS1 = new PointF(center_x - sizeX * 3f / 8, center_y + sizeY);
                        bubblePointS2 = new PointF(center_x + sizeX * 3f / 8, center_y + sizeY);
                    }
                }
                // Double tails aim at center_x plus or minus sizeX / t: with sizeX 200 that is 20
                // for shape 4 and 25 for other shapes.
                float t = shape == 4 ? 10f : 8;
                float distance = Math.min(sizeX, sizeY);

                // Tail half-width is the smaller box side times Tail Width over 20, at least 1: a
                // 100 side with the default 3 gives 15.
                float length = Math.max(1, distance * (intPar[13].getValue()) / 20f);
                if (isPolygon()) {
                    if (singleTail())
                        addTail(path, fromScreen ? bubblePoint : bubblePointS,
                                center_x, center_y, length);
                    else if (doubleTail()) {
                        addTail(path, fromScreen ? bubblePoint1 : bubblePointS1,
                                center_x - sizeX / t, center_y, length);
                        addTail(path, fromScreen ? bubblePoint2 : bubblePointS2,
                                center_x + sizeX / t, center_y, length);
                    }
                } else if (isCurved()) {
                    if (singleTail())
                        addCurvedTail(path, fromScreen ? bubblePoint : bubblePointS, center_x, center_y, length, tailRatio1);
                    else if (doubleTail()) {
                        addCurvedTail(path, fromScreen ? bubblePoint1 : bubblePointS1, center_x - sizeX / t, center_y, length, tailRatio1);
                        addCurvedTail(path, fromScreen ? bubblePoint2 : bubblePointS2, center_x + sizeX / t, center_y, length, tailRatio1);
                    }
                } else if (isJagged()) {
                    if (singleTail())
                        addJaggedTail(path, fromScreen ? bubblePoint : bubblePointS, center_x, center_y, length, 0, tailRatio1);
                    else if (doubleTail()) {
                        addJaggedTail(path, fromScreen ? bubblePoint1 : bubblePointS1, center_x - sizeX / t, center_y, length, 0, tailRatio1);
                        addJaggedTail(path, fromScreen ? bubblePoint2 : bubblePointS2, center_x + sizeX / t, center_y, length, 1, tailRatio1);
                    }
                } else if (isCircles()) {
                    // Circle tails use Tail Width plus 1, so a 100 side with the default 3 gives
                    // an ll of 20.
                    float ll = Math.max(1, distance * (1 + intPar[13].getValue()) / 20f);
                    if (singleTail())
                        addCircles(path, fromScreen ? bubblePoint : bubblePointS, center_x, center_y, ll);
                    else if (doubleTail()) {
                        addCircles(path, fromScreen ? bubblePoint1 : bubblePointS1, center_x - sizeX / t, center_y, ll);
                        addCircles(path, fromScreen ? bubblePoint2 : bubblePointS2, center_x + sizeX / t, center_y, ll);
                    }
                }
            }
            return path;
        } catch (Exception ex) {
            // On failure fall back to the path created at the start
            return basePath;
        }
    }

}
