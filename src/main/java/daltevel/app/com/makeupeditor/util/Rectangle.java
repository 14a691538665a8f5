/*
 * Draws outlined or filled rectangles on an Android Canvas. Every public overload picks a style
 * and an alpha, then forwards to one of two private Draw methods, which build a new
 * non-antialiased Paint on each call.
 */
package daltevel.app.com.makeupeditor.util;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;

public class Rectangle {
	
	//Static Functions
	
	private static void Draw(Canvas canvas,Rect rect,int color,Paint.Style style,int alpha){
		Paint paint = new Paint();
		paint.setColor(color);
		paint.setStyle(style);
		paint.setAntiAlias(false);
	
		// setColor already took the alpha byte of color, so an alpha of 255 keeps that byte:
		// 0x80FF0000 with alpha 255 draws at 0x80, while alpha 100 replaces it with 100.
		if(alpha<255){
			paint.setAlpha(alpha);
		}
		canvas.drawRect(rect,paint);
	}
	
	private static void Draw(Canvas canvas,RectF rect,int color,Paint.Style style,int alpha){
		Paint paint = new Paint();
		paint.setColor(color);
		paint.setStyle(style);
		paint.setAntiAlias(false);
	
		// Same alpha rule as the Rect version above.
		if(alpha<255){
			paint.setAlpha(alpha);
		}
		canvas.drawRect(rect,paint);
	}
	
	/**
	 * Draws the outline only and keeps the color's own alpha.
	 */
	public static void DrawRectangle(Canvas canvas,Rect rect,int color){
		Draw(canvas,rect,color,Paint.Style.STROKE,255);
	}
	
	public static void DrawRectangle(Canvas canvas,Rect rect,int color,int alpha){
		Draw(canvas,rect,color,Paint.Style.STROKE,alpha);
	}
	
	public static void DrawRectangle(Canvas canvas,RectF rect,int color){
		Draw(canvas,rect,color,Paint.Style.STROKE,255);
	}
	
	public static void FillRectangle(Canvas canvas,int x,int y,int width,int height,int color){
		// Turns the size into edges, so x=10 and width=5 give left 10 and right 15.
		Draw(canvas,new Rect(x,y,x+width,y+height),color,Paint.Style.FILL,255);
	}
	
	public static void FillRectangle(Canvas canvas,int x,int y,int width,int height,int color,int alpha){
		Draw(canvas,new Rect(x,y,x+width,y+height),color,Paint.Style.FILL,alpha);
	}
	
	public static void FillRectangle(Canvas canvas,Rect rect,int color){
		Draw(canvas,rect,color,Paint.Style.FILL,255);
	}
	
	public static void FillRectangle(Canvas canvas,Rect rect,int color,int alpha){
		Draw(canvas,rect,color,Paint.Style.FILL,alpha);
	}
	
	public static void FillRectangle(Canvas canvas,RectF rect,int color){
		Draw(canvas,rect,color,Paint.Style.FILL,255);
	}
	
	public static void FillRectangle(Canvas canvas,RectF rect,int color,int alpha){
		Draw(canvas,rect,color,Paint.Style.FILL,alpha);
	}
	
}
