package daltevel.app.com.makeupeditor.filters.CollageMaker;

import android.graphics.Point;
import android.graphics.RectF;

/*
 * Template for creating Collage
 */
public class CollageTemplate {
    //Count of items in template
    public int count=0;
    //Count of columns and rows
    public int cols=0,rows=0;

    /**
     * Grid cell of each item's top-left corner, in column and row units; size holds how many cells
     * it spans. Both arrays need at least count entries.
     */
    Point[] pos=null;
    Point[] size=null;

    public CollageTemplate(int itemsCount, int itemsColumns, int itemsRows, Point[] pos, Point[] size){
        this.count=itemsCount;
        this.cols=itemsColumns;
        this.rows=itemsRows;
        this.pos=pos;
        this.size=size;
    }

    //Get index of element under point (x,y). If element is not detected returns -1
    public int getIndex(float x, float y, float width, float height, int space){
        // Returns the first matching index, so where rectangles overlap the lower index wins.
        for(int i=0;i<count;i++){
            RectF r=getRectangle(i, width, height,space);
            if(r.contains(x,y))return i;
        }
        return -1;
    }

    //Get rectangle of element according to index in collage preview
    public RectF getRectangle(int index, float width, float height, int space){
        // The gap scales with the preview's width plus height, e.g. width 600, height 400, space 2
        // gives (1000)*2/400 = 5 px.
        float space_size=(width+height)*space/400;
        float img_height=height;
        // One gap is taken off the whole extent before dividing into cells, so the leading gap on
        // the left and top stays inside the preview.
        if(space_size>0)img_height-=space_size;

        float img_width=width;
        if(space_size>0)img_width-=space_size;
        img_width /=cols;
        img_height/=rows;

        // only the left and top edges are shifted, which leaves the gap between cells
        return new RectF(
                pos[index].x*img_width+space_size,
                pos[index].y*img_height+space_size,
                pos[index].x*img_width+img_width*size[index].x,
                pos[index].y*img_height+img_height*size[index].y);
    }
}
