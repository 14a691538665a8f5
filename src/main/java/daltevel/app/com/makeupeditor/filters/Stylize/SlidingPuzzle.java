/*
 * Cuts a centred square region of the source into a count-by-count grid of tiles and optionally
 * bevels each tile. It draws them onto a new square canvas and then plays a number of random
 * sliding-puzzle moves, starting with the bottom-right cell empty. The tiles array tracks which
 * tile sits in each grid cell while the canvas is repainted one move at a time. Finally the last
 * empty cell is filled with the background colour, and RandomValues ties the move count to the
 * grid size.
 */
package daltevel.app.com.makeupeditor.filters.Stylize;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import daltevel.app.com.makeupeditor.filters.D3Effects.BevelEdges;
import daltevel.app.com.makeupeditor.filters.Filter;
import daltevel.app.com.makeupeditor.filters.Parameter.BackColorParameter;
import daltevel.app.com.makeupeditor.filters.Parameter.BoolParameter;
import daltevel.app.com.makeupeditor.filters.Parameter.IntParameter;
import daltevel.app.com.makeupeditor.util.MyImage;
import daltevel.app.com.makeupeditor.util.MyPaint;

public class SlidingPuzzle extends Filter {

    /**
     * Reused for every tile; Apply overwrites its first int parameter so the bevel width scales
     * with the tile size.
     */
    BevelEdges bevelEdges;
    public SlidingPuzzle(Bitmap bmp){
        effectType=EffectType.SlidingPuzzle;
        intPar[0]=new IntParameter("Count", "", 4, 2 , 100);
        intPar[1]=new IntParameter("Slides", "", 10, 1, 1000);
        boolPar[0]=new BoolParameter("Flat", false);
        boolPar[1]=new BoolParameter("Space between tiles", true);
        colorPar[0]=new BackColorParameter(Color.rgb(32, 32, 32));
        bevelEdges=new BevelEdges(bmp);
    }

    public Bitmap Apply(Bitmap src){
        Bitmap bmp=null;
        try{
            final int width=src.getWidth();
            final int height=src.getHeight();
            final int count=intPar[0].getValue();
            // Tile side lets count tiles fit along the shorter side; e.g. 800x600 with count 4
            // gives min(200,150)=150, a 600x600 grid.
            final int size=Math.min(width/count,height/count);
            // If a side is shorter than count pixels, size is 0, so an unchanged copy is returned
            // instead.
            if(size==0) return MyImage.Clone(src);
            int extraX=0;
            int extraY=0;
            if(width>count*size|| height>count*size){
                // Centres the grid in the source; in the 800x600 example extraX=(800-600)/2=100
                // and extraY=0.
                extraX=(width-count*size)/2;
                extraY=(height-count*size)/2;
            }
            int jump=size;
            if(boolPar[1].value){
                // Gap of at least one pixel; size 150 gives 3, an output side of 4*150+3*3=609 and
                // a tile step (jump) of 153.
                int margin=Math.max(1,size/40);
                bmp=MyImage.NewImage(count*size+(count-1)*margin,(count-1)*margin+size*count,colorPar[0].getValue(),false);
                jump+=margin;
            }else
            bmp=MyImage.NewImage(count*size, count*size, colorPar[0].getValue(), false);
            Canvas cv=new Canvas(bmp);
            Paint paint=MyPaint.getPaint(colorPar[0].getValue(),false);
            bevelEdges.intPar[0].setValue(Math.max(2, size/25));
            Bitmap[][] tiles=new Bitmap[count][count];
            // tiles is indexed [column][row], matching i*jump as x and j*jump as y.
            for(int i=0;i<count;i++) for(int j=0;j<count;j++){
                Bitmap tile=MyImage.Clone(src, i*size+extraX,j*size+extraY, size, size);
                if(boolPar[0].value) tiles[i][j]=tile;
                else{
                    tiles[i][j]=bevelEdges.Apply(tile);
                    // The beveled copy replaces the raw cut, which is disposed at once; flat mode
                    // keeps the raw cut itself.
                    MyImage.DisposeBitmap(tile);
                }
                cv.drawBitmap(tiles[i][j], i*jump, j*jump, null);
            }
            int BackX, BackY, SpaceX, SpaceY;
            // -1 means there is no previous empty cell, so the first move may go in any direction.
            BackX=BackY=-1;
            // The empty slot starts at bottom-right; its tile stays drawn there until the final
            // fill covers it.
            SpaceX=SpaceY=count-1;

            for(int i=0;i<intPar[1].getValue();i++){
                int X=-1;
                int Y=-1;
                // pick a random neighbour of the empty slot that is not the tile moved last
                while((X==SpaceX && Y==SpaceY) || (X==BackX && Y==BackY) || X<0 || X>=count || Y<0 || Y>=count){
                    int dir=rand.nextInt(4);
                    if(dir==0){
                        X=SpaceX;
                        Y=SpaceY-1;
                    }else if(dir==1){
                        X=SpaceX;
                        Y=SpaceY+1;
                    }else if(dir==2){
                        X=SpaceX-1;
                        Y=SpaceY;
                    }else if(dir==3){
                        X=SpaceX+1;
                        Y=SpaceY;
                    }else{
                        X=SpaceX;
                        Y=SpaceY;
                    }
                }
                // Only the destination is redrawn; the vacated cell still shows the moved tile
                // until the next move draws into it, and the final vacated cell is covered by
                // drawRect.
                cv.drawBitmap(tiles[X][Y], SpaceX*jump, SpaceY*jump, null);
                Bitmap temp=tiles[X][Y];
                tiles[X][Y]=tiles[SpaceX][SpaceY];
                tiles[SpaceX][SpaceY]=temp;
                BackX=SpaceX;
                BackY=SpaceY;
                SpaceX=X;
                SpaceY=Y;
            }
            // Swaps only move bitmaps between cells, so each tile is still held exactly once and
            // all are disposed.
            for(int i=0;i<count;i++) for(int j=0;j<count;j++)
                MyImage.DisposeBitmap(tiles[j][i]);
            cv.drawRect(SpaceX*jump, SpaceY*jump, SpaceX*jump+size, SpaceY*jump+size, paint);
        }catch(Exception e){
            // Any failure yields null rather than a partly drawn puzzle.
            bmp=null;
        }
        return bmp;
    }

    public void RandomValues(boolean human){
        setRandomInt(0,2, 20);
        // Move count equals count squared, e.g. a 5x5 grid gets 25 slides.
        intPar[1].setValue(intPar[0].getValue()*intPar[0].getValue());
        boolPar[0].value=rand.nextBoolean();
        boolPar[1].value=rand.nextBoolean();
        colorPar[0].setValue(Color.rgb(32, 32, 32));
    }
}
