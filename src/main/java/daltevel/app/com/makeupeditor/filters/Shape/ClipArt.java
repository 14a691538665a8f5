/*
 * Draws one clip-art path, chosen by category and shape index from a shared table of 16
 * categories. GetClipArtData fills that table and must run first; until then the query methods
 * return an empty array, zero or null. getPath resolves the current PathData and builds the path
 * at the given position and scale. When the selection has changed, getPath also adopts the path's
 * natural size as its width and height parameters.
 */
package daltevel.app.com.makeupeditor.filters.Shape;

import android.graphics.Bitmap;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.Log;

import daltevel.app.com.makeupeditor.clipartcollection.Animals1;
import daltevel.app.com.makeupeditor.clipartcollection.Animals2;
import daltevel.app.com.makeupeditor.clipartcollection.Bubbles;
import daltevel.app.com.makeupeditor.clipartcollection.Christmas;
import daltevel.app.com.makeupeditor.clipartcollection.Comic;
import daltevel.app.com.makeupeditor.clipartcollection.Emoticons;
import daltevel.app.com.makeupeditor.clipartcollection.Flowers1;
import daltevel.app.com.makeupeditor.clipartcollection.Flowers2;
import daltevel.app.com.makeupeditor.clipartcollection.Food;
import daltevel.app.com.makeupeditor.clipartcollection.Hearts;
import daltevel.app.com.makeupeditor.clipartcollection.Hipster;
import daltevel.app.com.makeupeditor.clipartcollection.Kids;
import daltevel.app.com.makeupeditor.clipartcollection.Scribbles;
import daltevel.app.com.makeupeditor.clipartcollection.Various;
import daltevel.app.com.makeupeditor.clipartcollection.Web;
import daltevel.app.com.makeupeditor.clipartcollection.Zap;
import daltevel.app.com.makeupeditor.filters.Filter;
import daltevel.app.com.makeupeditor.util.MyPath;

public class ClipArt extends ShapeBase {

	public ClipArt(Filter.EffectType effectType, Bitmap bitmap) {
		super(effectType, bitmap);
	}

	/**
	 * Replaces the inherited static clipartData on every call, so all instances share it; the
	 * array index is the category number returned by getCategory.
	 */
	public static ClipArtData[] GetClipArtData() {
		clipartData = new ClipArtData[16];
		clipartData[0] = Animals1.Data();
		clipartData[1] = Animals2.Data();
		clipartData[2] = Christmas.Data();
		clipartData[3] = Comic.Data();
		clipartData[4] = Emoticons.Data();
		clipartData[5] = Hearts.Data();
		clipartData[6] = Flowers1.Data();
		clipartData[7] = Flowers2.Data();
		clipartData[8] = Food.Data();
		clipartData[9] = Hipster.Data();
		clipartData[10] = Kids.Data();
		clipartData[11] = Scribbles.Data();
		clipartData[12] = Bubbles.Data();
		clipartData[13] = Various.Data();
		clipartData[14] = Web.Data();
		clipartData[15] = Zap.Data();

		return clipartData;
	}

	@Override
	public String[] getCategories() {
		String[] categories = clipartData == null ? new String[0] : new String[clipartData.length];
		for (int i = 0; i < categories.length; i++)
			categories[i] = clipartData[i].name;

		return categories;
	}

	/**
	 * The shape type must lie within the category's path count, otherwise the array access throws.
	 */
	public PathData getClipArt() {
		int category = getCategory();
		PathData[] pathData = getPathData(category);
		if(pathData != null){
			int shapeType = getShapeType();
			return pathData[shapeType];
		}
		
		return null;
	}

	/**
	 * Largest shape count over all categories, so one index range covers every category.
	 */
	@Override
	public int getCount() {
		int count = 0;
		if (clipartData != null)
			for (int i = 0; i < clipartData.length; i++)
				if (clipartData[i].count > count)
					count = clipartData[i].count;

		return count;
	}

	@Override
	public Path getPath(float x, float y, float scale, boolean recalcDirty) {
		Path path = null;
		try {
			PathData clipart = getClipArt();
			if(clipart == null){
				return null;
			}
			
			// curCategory and curShape remember the last selection that was built; comparing
			// against them tells whether this is a newly chosen shape.
			boolean newPath = curCategory != getCategory() || curShape != getShapeType();
			
			if(newPath){
				curCategory = getCategory();
				curShape = getShapeType();
			}

			// Width comes from intPar[0] and height from intPar[12], both stored unscaled.
			float width = scale * intPar[0].getValue();
			float height = scale * intPar[12].getValue(); 
			
			path = MyPath.ParsePath(clipart, x, y, width, height, flipX(), flipY(), newPath);
	
			// a newly selected shape takes over its natural size and aspect ratio
			if(newPath){
				// Example: bounds of 300x150 at scale 2 set width 150, height 75 and orgRatio 2.0.
				RectF bounds = MyPath.computeBounds(path);
				intPar[0].setValue((int)(bounds.width() / scale));
				intPar[12].setValue((int)(bounds.height() / scale));

				orgRatio = bounds.width() / bounds.height();
			}

		} catch (Exception e) {
			// Errors are only logged; the method then returns whatever path was built, possibly
			// null.
			Log.e("Error in ClipArt:", e.toString());
		}

		return path;
	}

	/**
	 * Returns null for an out-of-range category or an unset table.
	 */
	public PathData[] getPathData(int index) {
		return clipartData != null && index >= 0 && index < clipartData.length ? clipartData[index].pathData : null;
	}

	@Override
	public int getShapeCount(int index) {
		PathData[] pathData = getPathData(index);
		return pathData == null ? 0 : pathData.length;
	}
}
