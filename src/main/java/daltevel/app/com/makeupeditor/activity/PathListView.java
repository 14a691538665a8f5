/*
 * Draws one category's cells in a horizontal row, either a ShapeBase's shapes or the collage
 * templates, and records a tap as the selection. init() switches to templates and init(ShapeBase,
 * boolean) to shapes; both remeasure and redraw. The view is as wide as its longest category, and
 * getPosition gives the scroll offset that brings the selected cell into view. In template mode
 * all templates form one category, and the tapped index goes into category as well as shapeType.
 */
package daltevel.app.com.makeupeditor.activity;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import daltevel.app.com.makeupeditor.filters.CollageMaker.Collage;
import daltevel.app.com.makeupeditor.filters.CollageMaker.CollageTemplate;
import daltevel.app.com.makeupeditor.filters.Shape.ShapeBase;
import daltevel.app.com.makeupeditor.util.MyPaint;
import daltevel.app.com.makeupeditor.util.Rectangle;

/*
 * Row of thumbnails of the shapes (clip arts, speech bubbles) of one category,
 * or of the collage templates. A tap selects a thumbnail.
 */
public class PathListView extends View {
    private static final int BACK_COLOR = 0xFFBDBDBD;
    private static final int SELECTED_COLOR = 0xFF33B5E5;
    private static final int COLLAGE_COLOR = 0xFF616161;
    /**
     * Passed to getRectangle as the gap between a template's rectangles.
     */
    private static final int COLLAGE_SPACE = 8;

    // category and index of the selected thumbnail
    public int category = 0;
    public int shapeType = 0;
    // category whose thumbnails are shown
    public int selectedCategory = 0;

    private ShapeBase effect = null;
    private boolean blackPictures = true;
    /**
     * The shape's width and height parameters saved at init, at least 1. drawShape writes them
     * back into the effect before drawing each cell.
     */
    private int effectWidth = 1, effectHeight = 1;
    private CollageTemplate[][] collageTemplates = null;

    /**
     * Set from the display density in the constructor: 60dp cells and 4dp gaps. For example,
     * density 2 gives 120px cells and 8px gaps.
     */
    private final float itemSize;
    private final float itemSpace;
    private final Paint blackPaint = MyPaint.getPaint(Color.BLACK, true);
    private final Paint collagePaint = MyPaint.getPaint(COLLAGE_COLOR, false);

    public PathListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        itemSize = 60 * density;
        itemSpace = 4 * density;
    }

    // show the collage templates
    public void init() {
        effect = null;
        collageTemplates = getCollageTemplates();
        requestLayout();
        invalidate();
    }

    // show the shapes of effect; blackPictures draws plain black paths instead of the effect's style
    public void init(ShapeBase effect, boolean blackPictures) {
        this.effect = effect;
        this.blackPictures = blackPictures;
        collageTemplates = null;
        if (effect != null) {
            effectWidth = Math.max(1, effect.intPar[0].getValue());
            // A null twelfth int parameter means the shape has no separate height, so the height
            // follows the width.
            effectHeight = effect.intPar[12] == null ? effectWidth : Math.max(1, effect.intPar[12].getValue());
        }
        requestLayout();
        invalidate();
    }

    // scroll position showing the selected thumbnail (0 if it's in another category; a collage's category is its template)
    public int getPosition() {
        if (collageTemplates == null && category != selectedCategory)
            return 0;
        // The scroll leaves one cell width before the selected cell. For example, at density 2 and
        // index 3, the left edge is 8 + 3·128 = 392, giving 272; index 0 gives 8 − 120, clamped to
        // 0.
        return (int) Math.max(0, getItemLeft(collageTemplates != null ? category : shapeType) - itemSize);
    }

    private float getItemLeft(int index) {
        // Cells start one gap in and repeat every cell plus gap. For example, at density 2, index
        // 2 starts at 8 + 2·128 = 264.
        return itemSpace + index * (itemSize + itemSpace);
    }

    private int getCategoryCount() {
        if (collageTemplates != null)
            return collageTemplates.length;
        if (effect != null) {
            String[] categories = effect.getCategories();
            return categories == null ? 0 : categories.length;
        }
        return 0;
    }

    private int getItemCount(int category) {
        // An out-of-range category counts as empty, so nothing is drawn or can be tapped for it.
        if (category < 0 || category >= getCategoryCount())
            return 0;
        if (collageTemplates != null)
            return collageTemplates[category].length;
        return effect.getShapeCount(category);
    }

    private int getMaxItemCount() {
        int max = 0;
        for (int i = 0; i < getCategoryCount(); i++)
            max = Math.max(max, getItemCount(i));
        return max;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // as wide as the longest category, so the scroll range doesn't depend on the shown one
        int width = (int) Math.ceil(getItemLeft(getMaxItemCount())) + getPaddingLeft() + getPaddingRight();
        // The height is one cell plus a gap above and below it.
        int height = (int) Math.ceil(itemSize + 2 * itemSpace) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        int count = getItemCount(selectedCategory);
        float top = getPaddingTop() + itemSpace;
        for (int i = 0; i < count; i++) {
            float left = getPaddingLeft() + getItemLeft(i);
            RectF cell = new RectF(left, top, left + itemSize, top + itemSize);
            // In template mode a cell is selected when its index equals category. In shape mode
            // both the category and the index must match.
            boolean selected = collageTemplates != null ? i == category : category == selectedCategory && i == shapeType;
            Rectangle.FillRectangle(canvas, cell, selected ? SELECTED_COLOR : BACK_COLOR);

            if (collageTemplates != null)
                drawTemplate(canvas, collageTemplates[selectedCategory][i], cell);
            else
                drawShape(canvas, i, cell);
        }
    }

    private void drawShape(Canvas canvas, int index, RectF cell) {
        // The single effect is reconfigured for each cell. A shape that throws while drawing
        // leaves its cell showing only the background.
        try {
            effect.setCategory(selectedCategory);
            effect.setShapeType(index);
            effect.intPar[0].setValue(effectWidth);
            if (effect.intPar[12] != null)
                effect.intPar[12].setValue(effectHeight);

            // Scales so that the larger side fits 80% of the cell. For example, a 120px cell with
            // width 4 and height 2 gives r = 96 / 4 = 24.
            float r = cell.width() * 0.8f / Math.max(effectWidth, effectHeight);
            if (blackPictures) {
                Path path = effect.getPath(cell.centerX(), cell.centerY(), r, false);
                if (path != null)
                    canvas.drawPath(path, blackPaint);
            } else
                effect.draw(canvas, cell.centerX(), cell.centerY(), r);
        } catch (Exception e) {
        }
    }

    private void drawTemplate(Canvas canvas, CollageTemplate template, RectF cell) {
        for (int i = 0; i < template.count; i++) {
            // Rectangles are computed for the cell's size, then moved to the cell's position.
            RectF r = template.getRectangle(i, cell.width(), cell.height(), COLLAGE_SPACE);
            r.offset(cell.left, cell.top);
            canvas.drawRect(r, collagePaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            // Claiming the down event is what makes the matching up event arrive here.
            case MotionEvent.ACTION_DOWN:
                return true;
            case MotionEvent.ACTION_UP:
                // x is measured from the first cell's left edge, and each cell owns the gap after
                // it. For example, at density 2, a tap at 140 gives (140 − 8) / 128, which is
                // index 1. Taps left of the first cell or past the last cell select nothing, but
                // performClick still runs.
                float x = ev.getX() - getPaddingLeft() - itemSpace;
                int index = (int) Math.floor(x / (itemSize + itemSpace));
                if (x >= 0 && index < getItemCount(selectedCategory)) {
                    category = collageTemplates != null ? index : selectedCategory;// a collage's category is its template
                    shapeType = index;
                    invalidate();
                }
                performClick();
                return true;
        }
        return super.onTouchEvent(ev);
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    // collage templates: Collage's template list, in one row
    private static CollageTemplate[][] getCollageTemplates() {
        // All templates form a single category holding Collage.templates.
        return new CollageTemplate[][] { Collage.templates };
    }
}
