/*
 * Renders one of four clip-art effects chosen by effect type: a magic pen that stamps shapes along
 * drawn strokes, a scattered background, a checkerboard tiling and valentine stripes. The
 * constructor sets up each type's own parameters, and Apply dispatches to the matching method. All
 * four read the same selection: the category in listPar[0] and the shape index in intPar[2],
 * resolved to a PathData through getClipArt. The magic pen also keeps stroke state. addPencil and
 * setPencilPoint record points, updateScreenPoints refreshes their screen positions, draw stamps
 * the shape at each point, and clear discards everything.
 */
package daltevel.app.com.makeupeditor.filters.Shape;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.Rect;

import daltevel.app.com.makeupeditor.activity.Globals;
import daltevel.app.com.makeupeditor.colorspace.ColorUtil;
import daltevel.app.com.makeupeditor.colorspace.PMS;
import daltevel.app.com.makeupeditor.filters.Filter;
import daltevel.app.com.makeupeditor.filters.Parameter.BackColorParameter;
import daltevel.app.com.makeupeditor.filters.Parameter.BoolParameter;
import daltevel.app.com.makeupeditor.filters.Parameter.ColorParameter;
import daltevel.app.com.makeupeditor.filters.Parameter.IntParameter;
import daltevel.app.com.makeupeditor.filters.Parameter.ListParameter;
import daltevel.app.com.makeupeditor.filters.Parameter.OpacityParameter;
import daltevel.app.com.makeupeditor.filters.Parameter.PreserveTransparencyParameter;
import daltevel.app.com.makeupeditor.filters.Parameter.TransparentParameter;
import daltevel.app.com.makeupeditor.filters.Tools.PencilData;
import daltevel.app.com.makeupeditor.util.MyImage;
import daltevel.app.com.makeupeditor.util.MyPaint;
import daltevel.app.com.makeupeditor.util.MyPath;

public class ClipArt2 extends Filter{
	private Paint paint = new Paint();
	
	/**
	 * Category table taken from Globals in the constructor; each entry supplies a name, a shape
	 * count and its PathData array.
	 */
	protected ClipArtData[] clipartData;
	
	public int pencilCount = 0;				// number of actually started pencils
	private PencilData[] pencilData;		// pencil objects
	
	public ClipArt2(Bitmap bitmap, EffectType effectType){
		this.effectType = effectType;
		
		clipartData = Globals.clipartData();
		// Fixed capacity of 100 strokes; addPencil ignores requests beyond it.
		pencilData = new PencilData[100];

		categoryIndex = 0;

		paint.setAntiAlias(true);
		
		// The Shape range is sized from getCount, the largest shape count over all categories.
		intPar[2] = new IntParameter("Shape", "", 0, 0, getCount(), true);
		
		listPar[0] = new ListParameter("Category", 5, getCategories(), false);
		
		// Magic pen size defaults to a 25th of the shorter side, at least 10: a 1000x750 image
		// gives 30, and no bitmap gives 32.
		if(effectType == EffectType.ToolsMagicPen){
			int size = 32;
			if(bitmap != null){
				int bmpSize = Math.min(bitmap.getWidth(), bitmap.getHeight());
				size = Math.max(10, bmpSize / 25);
			}
			
			intPar[0] = new IntParameter("Size", "", size, 1, 400 );
			intPar[1] = new OpacityParameter();
			boolPar[0] = new BoolParameter("Rotate randomly", true);
			boolPar[1] = new BoolParameter("Increase size", false);
			
			colorPar[0] = new ColorParameter("Color", 0xFFD0_0000);
		}
		else if(effectType == EffectType.ClipArtBackground){
			intPar[0] = new IntParameter("Count", "", 100, 1, 200);
			boolPar[0] = new TransparentParameter(false);
			boolPar[1] = new BoolParameter("Random", true);
			boolPar[2] = new PreserveTransparencyParameter(false);
			
			colorPar[0] = new ColorParameter("Color", PMS.RandomColor(rand));
			colorPar[1] = new BackColorParameter(Color.WHITE);
		}
		else if(effectType == EffectType.ClipArt2){
			intPar[0] = new IntParameter("Count", "", 4, 1, 40);
			boolPar[0] = new BoolParameter("Alternating colors",true);
			boolPar[1] = new BoolParameter("Flip",true);
			
			colorPar[0] = new ColorParameter("Color1", PMS.RandomColor(rand));
			colorPar[1] = new ColorParameter("Color2", PMS.RandomColor(rand));
		}
		else if(effectType == EffectType.ValentineStripes){
			intPar[0] = new IntParameter("Count", "", 10, 2, 100);
			colorPar[0] = new ColorParameter("Color1", 200, 64, 96);
			colorPar[1] = new ColorParameter("Color2", 252, 191, 201);
			boolPar[0] = new BoolParameter("Random", true);
		}
		
		// Magic pen keeps its default size and colors and valentine stripes keep their fixed
		// pinks; the other types start from random values.
		if(effectType != EffectType.ToolsMagicPen && effectType != EffectType.ValentineStripes)
			RandomValues(true);
	}
	
	@Override
	public Bitmap Apply(Bitmap bitmap) {
		Bitmap resultBitmap = null;
		
		// An effect type not listed here returns null.
		if(effectType == EffectType.ToolsMagicPen)
			resultBitmap = ApplyMagicPen(bitmap);
		else if(effectType == EffectType.ClipArtBackground)
			resultBitmap = ApplyClipArtBackground(bitmap);
		else if(effectType == EffectType.ClipArt2)
			resultBitmap = ApplyClipArt2(bitmap);
		else if(effectType == EffectType.ValentineStripes)
			resultBitmap = ApplyValentineStripes(bitmap);
			
		return resultBitmap;
	}
	
	public Bitmap ApplyClipArt2( Bitmap source ){
		Bitmap bitmap = null;
		
		try{
			int w = source.getWidth();
			int h = source.getHeight();
			
			PathData clipart = getClipArt(false);
			if(clipart == null)
				return null;
			
			int count = intPar[0].getValue();
			boolean alt = boolPar[0].value;
			boolean flip = boolPar[1].value;
			
			// Integer division: a 1000x600 source with Count 4 gives size 150, a 6x4 grid of tiles
			// and a 900x600 result, so the output is cropped to whole tiles and can be smaller
			// than the source.
			float size = Math.max(1, Math.min(w, h) / count);
			float circle = size / 2f;
			float off = size / 10f;
			
			int count2x = (int)(Math.max(1, (float)w / size));
			int count2y = (int)(Math.max(1, (float)h / size));
				
			int bW = (int)(count2x * size);
			int bH = (int)(count2y * size);
			
			// The background is filled with Color2.
			bitmap = MyImage.NewImage(
				bW, bH,	// adapt to max. n clipart fits 
				colorPar[1].getValue(), false);
			
			Canvas canvas = new Canvas(bitmap);
			
			paint.setColor(colorPar[0].getValue());
			Paint paint2 = paint;
			if(alt){
				paint2 = new Paint(paint);
				paint2.setColor(colorPar[1].getValue());
			}
			
			for(int x = 0; x < count2x; x++){
				for(int y = 0; y < count2y; y++){
					// Each shape is centred in its cell and shrunk by 10% (135 for size 150); with
					// Flip on, cells where x + y is odd get the x-flip.
					Path path = MyPath.ParsePath(clipart, x * size + circle, y * size + circle, size - off, size - off, flip && (x + y) % 2 == 1, false, false);
					
					// Checkerboard: odd cells get a Color1 square with the shape in Color2, and
					// even cells show a Color1 shape on the Color2 background. Without
					// alternation, every shape is Color1.
					if(alt){
						if((x + y) % 2 == 1)
							canvas.drawRect(x * size, y * size, x * size + size, y * size + size, paint);
						canvas.drawPath(path, (x + y) % 2 == 1 ? paint2 : paint);
					}
					else 
						canvas.drawPath(path, paint);
				}
			}
			
		} catch (Exception e) {
			bitmap = null;
		}
		
		return bitmap;
	}
	
	public Bitmap ApplyClipArtBackground(Bitmap bitmap){
		Bitmap resultBitmap = null;
		try {
			int width = bitmap.getWidth();
			int height = bitmap.getHeight();
			
			resultBitmap = MyImage.Clone(bitmap);
			
			// Unless Transparent is set, the copy is wiped to the background color before shapes
			// are drawn.
			if(!boolPar[0].value)
				resultBitmap.eraseColor(colorPar[1].getValue());
			
			
			boolean random = boolPar[1].value;
			PathData clipart = getClipArt(random);
			
			Canvas canvas = new Canvas(resultBitmap);
			paint.setColor(colorPar[0].getValue());
			
			int n = intPar[0].getValue();
			Rect[] rects = new Rect[n];
			int placed = 0;
			// Example: on 1000x800, minSize is 20 and sizeRange 200, so s falls in 20..219; maxTry
			// allows 50 attempts per wanted shape.
			int minSize = Math.max(8, Math.min(width, height) / 40);
			int sizeRange = Math.max(1, Math.min(width, height) / 4);
			int maxTry = n * 50;
			
			
			for(int i = 0; i < maxTry; i++){
				if(placed == n)
					break;
				
				int x = rand.nextInt(width);
				int y = rand.nextInt(height);
				int s = minSize + rand.nextInt(sizeRange);
				int sw = s / 2;
				int sh;
				Path path = null;
				// With a fixed shape, the path is built first so that its real height, which
				// follows its aspect ratio, sizes the collision box; in random mode the box is
				// square.
				if(!random){
					path = MyPath.ParsePath(clipart, x, y, s, s,  false, false, true);
					sh = (int)MyPath.computeBounds(path).height();
				}
				else{
					sh = s;
				}
				
				int shw = sh / 2;
				int safety = 11;
				// The test box is 10% larger than the stored box (s of 100 gives half-width 55
				// versus 50), which keeps a gap between neighbours.
				Rect newRect = new Rect(x - sw * safety / 10, y - shw * safety / 10, x + sw * safety / 10, y + shw * safety / 10);
				
				boolean collides = false;
				for(int j = 0; j < placed; j++){
					if(Rect.intersects(rects[j], newRect)){
						collides = true;
						break;
					}
				}
				if(!collides){
					// In random mode the shape is picked and parsed only for an accepted position,
					// at the size already tested.
					if(clipart != null && random){
						clipart = getClipArt(true);
						path = MyPath.ParsePath(clipart, x, y, s, sh, false, false, false);
					}
							
					if(path != null)
						canvas.drawPath(path, paint);
					
					// The stored box is the unenlarged footprint, and it is reserved even when no
					// path was drawn.
					rects[placed] = new Rect(x - sw, y - shw, x + sw, y + shw);
					placed++;
				}
			}
			
			
			// With Preserve transparency on, copyAlpha is applied from the source onto the result.
			if(boolPar[2].value)
				copyAlpha(bitmap, resultBitmap);
		} catch (Exception e) {
			resultBitmap = null;
		}
		
		return resultBitmap;
	}
	
	public Bitmap ApplyMagicPen(Bitmap bitmap) {
		Bitmap resultBitmap = null;
		try {
			resultBitmap = MyImage.Clone(bitmap);
			
			Canvas canvas = new Canvas(resultBitmap);
			
			draw(canvas, true, 1);
			

		} catch (Exception e) {
			resultBitmap = null;
		}
		return resultBitmap;
	}

	public Bitmap ApplyValentineStripes(Bitmap bitmap) {
		Bitmap resultBitmap = null;
		try {
			int width = bitmap.getWidth();
			int height = bitmap.getHeight();
			
			int n = intPar[0].getValue();
			// Example: a width of 1000 or 1050 with Count 10 gives stripes 100 wide, so the result
			// is 1000 wide and can be narrower than the source.
			int size = Math.max(1, width / n);
			int size2 = size / 2;
			float size4 = size / 4f;
			
			
			// The background starts filled with Color1, which is also the even-stripe color.
			resultBitmap = MyImage.NewImage(size * n, height, colorPar[0].getValue(), false);
			Canvas canvas = new Canvas(resultBitmap);
			
			
			Paint paint = MyPaint.getPaint(colorPar[0].getValue(), true);
			Paint paint2 = MyPaint.getPaint(colorPar[1].getValue(), false);
			
			
			boolean random = boolPar[0].value;
			PathData clipart = getClipArt(random);
			
			height = canvas.getHeight();
			
			int line = 0;
			
			for(int i = 0; i < n;i++){
				// Odd stripes are Color2 with Color1 shapes every 2*size down the stripe. The
				// first shape sits at size or 2*size, alternating from one odd stripe to the next,
				// so the rows are staggered.
				if(i % 2 == 1){
					canvas.drawRect(size * i, 0, size * i + size, height, paint2);
					int startLine = (line % 2 ==  0 ? 0 : size);
					line++;
					
					for(float y = startLine + size; y < height; y += 2 * size){
						Path path = null;
						if(clipart != null){
							// The shape is centred in the stripe at 75% of its width; with Random
							// on, a new shape is picked after each one.
							path = MyPath.ParsePath(clipart, size * i + size2, y, size - size4, 0, false, false, true);
							if(random)
								clipart = getClipArt(true);
						}
						
						if(path != null)
							canvas.drawPath(path, paint);
					}
				}
				else
					canvas.drawRect(size * i, 0, size * i + size, height, paint);
			}
			
		} catch (Exception e) {
			resultBitmap = null;
		}
		
		return resultBitmap;
	}
	
	@Override
	public void RandomValues(boolean keepColors) {
		// Values captured here are overwritten by super.RandomValues and restored below; the null
		// checks cover types that leave a slot unset.
		int scount = intPar[0].getValue();
		boolean boolPar0Value = boolPar[0] == null ? false : boolPar[0].value;
		boolean boolPar2Value = boolPar[2] == null ? false : boolPar[2].value;
		super.RandomValues(keepColors);
		
		
			
		if(effectType == EffectType.ToolsMagicPen){
			intPar[0].setValue(scount);	// RandomValues for colors, but not for the size
			// Opacity is reset to fully opaque.
			intPar[1].setValue(100);
		}
		else if(effectType == EffectType.ClipArtBackground){
			setRandomInt(0, 75, 125);
			// The Transparent and Preserve transparency choices survive randomizing.
			boolPar[0].value = boolPar0Value;
			boolPar[2].value = boolPar2Value;
		}
		else if(effectType == EffectType.ClipArt2){
			setRandomInt(0, 2, 10);
		}
		else if(effectType == EffectType.ValentineStripes)
			setRandomInt(0, 4, 20);

		
		// A random category is chosen first, then a shape index valid for that category,
		// 0..count-1.
		setRandomList(0);
		setRandomInt(2, 0, getShapeCount(getCategory()) - 1);
	}
	
	public void addPencil(){
		// Once the capacity is reached, new strokes are dropped silently and setPencilPoint keeps
		// extending the last stroke.
		if(pencilCount < pencilData.length){
			pencilData[pencilCount] = new PencilData();
			pencilCount++;
		}
	}
	
	public void clear(){
		pencilCount = 0;
		pencilData = new PencilData[100];
	}
	
	/**
	 * Stamps the current shape at every recorded point of every stroke; calculated selects the
	 * points array over pointsS, and scale multiplies the size.
	 */
	public void draw(Canvas canvas, boolean calculated, float scale){
		try{
			if(pencilCount == 0)
				return;


			int tr = intPar[1].getValue();
			boolean rotate = boolPar[0].value;
			boolean increase = boolPar[1].value;
			
			// The opacity percent maps to alpha, e.g. 50 becomes 127.
			if(tr == 100)
				paint.setColor(colorPar[0].getValue());
			else
				paint.setColor(ColorUtil.getColor(tr * 255 / 100, colorPar[0].getValue()));
			
			PathData clipart = getClipArt(false);
			if(clipart == null)
				return;
			
			for(int pc = 0; pc < pencilCount; pc++){
				int count = pencilData[pc].count;
				
				PointF[] pts = calculated ? pencilData[pc].points : pencilData[pc].pointsS;
				float size = scale * intPar[0].getValue();
				// The path is built once at the origin and moved to each point by translating the
				// canvas.
				Path path = MyPath.ParsePath(clipart, 0, 0, size, 0, false, false, true);
				
				for(int p = 0; p < count; p++){
					int ang = pencilData[pc].angles[p];
					float x = pts[p].x;
					float y = pts[p].y;
					
					// Rotate about the point, translate, draw, then undo both in reverse order, so
					// the canvas matrix is back to its prior state for the next stamp.
					if(rotate)
						canvas.rotate(ang, x, y);
					
					canvas.translate(x, y);
					
					canvas.drawPath(path, paint);
					
					canvas.translate(-x, -y);
					if(rotate)
						canvas.rotate(-ang, x, y);
					
					// With Increase size on, each stamp is 5% larger than the last: 30, 31.5,
					// about 33.1.
					if(increase){
						size *= 1.05f;
						path = MyPath.ParsePath(clipart, 0, 0, size, 0, false, false, true);
					}
				}
			}
			
		} catch (Exception e) {
		}
	}
	
	public String[] getCategories() {
		String[] categories = clipartData == null ? new String[0] : new String[clipartData.length];
		for (int i = 0; i < categories.length; i++)
			categories[i] = clipartData[i].name;

		return categories;
	}

	@Override
	public int getCategory() {
		return listPar[0].getValue();
	}

	/**
	 * In random mode, any shape of the current category is picked uniformly; otherwise the
	 * selected Shape index is used and must be in range.
	 */
	public PathData getClipArt(boolean random) {
		int category = getCategory();
		
		PathData[] pathData = getPathData(category);
		if (pathData == null)
			return null;

		return random ? pathData[rand.nextInt(pathData.length)] : pathData[getShapeType()];
	}

	public int getCount() {
		int count = 0;
		if (clipartData != null)
			for (int i = 0; i < clipartData.length; i++)
				if (clipartData[i].count > count)
					count = clipartData[i].count;

		return count;
	}

	public PathData[] getPathData(int index) {
		return clipartData != null && index >= 0 && index < clipartData.length ? clipartData[index].pathData : null;
	}

	public int getShapeCount(int index) {
		PathData[] pathData = getPathData(index);
		return pathData == null ? 0 : pathData.length;
	}

	@Override
	public int getShapeType() {
		return intPar[2].getValue();
	}

	@Override
	public void setCategory(int category) {
		listPar[0].setValue(category);
	}

	public void setPencilPoint(PointF point){
		// The first point starts a stroke when none exists yet.
		if(pencilCount == 0)
			addPencil();
		
		
		float size = intPar[0].getValue();
		// With Increase size on, the size is multiplied by 1.05 once for each of count - 1 points
		// already in the latest stroke. The point is stored with a random angle of 0..359 and 1.5
		// times that size.
		if(boolPar[1].value){
			for(int i = 0; i < pencilData[pencilCount - 1].count - 1;i++)
				size *= 1.05f;
		}
		
		pencilData[pencilCount - 1].setPoint(
				point.x, point.y, 
				rand.nextInt(360),
				size * 3f / 2f );
	}
	
	@Override
	public void setShapeType(int value) {
		intPar[2].setValue(value);
	}
	
	/**
	 * Passes the offset and scale to every started stroke so each recomputes its screen points.
	 */
	public void updateScreenPoints(float left, float top, float scale){
		if(pencilCount > 0){
			for(int pc = 0; pc < pencilCount; pc++){
				pencilData[pc].updateScreenPoints(left, top, scale);
			}
		}
	}
}
