/*
 * Process-wide static state shared between the app's activities: images being edited, the selected
 * view, touch coordinates and a photo URI. It also holds singletons built on first use for the
 * collage, the clip-art data and the font list, plus image size limits based on available memory.
 * Each accessor builds its value on its first call and returns that same instance afterwards. All
 * callers therefore share and can change it, for as long as the process lives.
 */
package daltevel.app.com.makeupeditor.activity;

import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import daltevel.app.com.makeupeditor.filters.CollageMaker.Collage;
import daltevel.app.com.makeupeditor.filters.Shape.ClipArt;
import daltevel.app.com.makeupeditor.filters.Shape.ClipArtData;
import daltevel.app.com.makeupeditor.filters.Shape.FontInfo;

public class Globals {
    public static int selectedViewID = 0;
    public static boolean isFirsttime = true;

    public static boolean fromPhotoSelectAct = false;

    public static Bitmap srcImg = null;
    public static Bitmap cropImg = null;
    public static Bitmap croppedImg = null;
    public static Bitmap defaultBitmap;
    public static String photoPath;
    public static float xCordinate;
    public static float yCordinate;
    public static Uri uriGlobal;
    public static View selectedView;

    private static Collage _collage = null;
    private static ClipArtData[] _clipartData = null;
    /**
     * The order of this list matters. FontSpinnerAdapter treats indices 0 to 3 as the built-in
     * typefaces and reads later indices from this list.
     */
    private static List<FontInfo> _fonts = null;

    /**
     * Zero means the limit has not been computed yet. Every computed value is nonzero, so each
     * limit is computed once.
     */
    private static int _maxSize = 0;
    private static int _maxCollageSize = 0;


    public static ClipArtData[] clipartData() {
        if (_clipartData == null)
            _clipartData = ClipArt.GetClipArtData();
        // Every caller gets the same array, so a change made through it is seen everywhere.
        return _clipartData;
    }


    public static Collage collage() {
        if (_collage == null)
            _collage = new Collage();
        return _collage;
    }
	
	
    public static List<FontInfo> fonts() {
        if (_fonts == null) {
            // The first four entries carry only a name and match the built-in typefaces. Every
            // later entry names one or more font files. Caviar Dreams and Quicksand pass four file
            // names, listed as regular, bold, italic and bold italic.
            _fonts = new ArrayList<FontInfo>();    
            _fonts.add(new FontInfo("Default"));
            _fonts.add(new FontInfo("Monospace"));
            _fonts.add(new FontInfo("Sans Serif"));
            _fonts.add(new FontInfo("Serif"));
            
            _fonts.add(new FontInfo("ArmaliteRifle", "ArmaliteRifle.ttf"));
           _fonts.add(new FontInfo("Aldo", "Aldo.ttf"));
           _fonts.add(new FontInfo("Alex Brush", "AlexBrush.ttf"));
           _fonts.add(new FontInfo("Badaboom", "BADABB__.TTF"));
		   _fonts.add(new FontInfo("BubbleGums", "BubbleGums.ttf"));
           _fonts.add(new FontInfo("Bebas Neue", "BebasNeue.otf"));
           _fonts.add(new FontInfo("CarbonType", "carbon.ttf"));
		   _fonts.add(new FontInfo("CorpulentCaps", "CorpulentCaps.ttf"));
           _fonts.add(new FontInfo("Caviar Dreams", "CaviarDreams.ttf", "CaviarDreams_Bold.ttf", "CaviarDreams_Italic.ttf", "CaviarDreams_Bold_Italic.ttf"));
           

			_fonts.add(new FontInfo("Chunk Five", "Chunkfive.otf"));
			_fonts.add(new FontInfo("Comic", "Laffayette_Comic_Pro.ttf"));
			_fonts.add(new FontInfo("Dancing Script OT", "DancingScript-Regular.otf"));
			_fonts.add(new FontInfo("Edo", "Edo.ttf"));
			_fonts.add(new FontInfo("Gilgongo", "Gilgongo.ttf"));
			_fonts.add(new FontInfo("Helsinki", "helsinki.ttf"));
			_fonts.add(new FontInfo("Komika Axis", "KOMIKAX_.ttf"));
			_fonts.add(new FontInfo("Luckiest Guy", "LuckiestGuy.ttf"));
			_fonts.add(new FontInfo("Minecrafter Alt", "Minecrafter.Alt.ttf"));
			_fonts.add(new FontInfo("Minecrafter Reg", "Minecrafter.Reg.ttf"));
			_fonts.add(new FontInfo("Pacifico", "Pacifico.ttf"));
			_fonts.add(new FontInfo("Quicksand", "Quicksand.otf", "Quicksand_Bold.otf", "Quicksand_Italic.otf", "Quicksand_Bold_Italic.otf"));
			_fonts.add(new FontInfo("Redressed", "Redressed.ttf"));
			_fonts.add(new FontInfo("Sabo", "Sabo_Filled.otf"));
			_fonts.add(new FontInfo("Spicy Rice", "SpicyRice-Regular.otf"));
			_fonts.add(new FontInfo("Stencil", "STENCIL.TTF"));
			
			_fonts.add(new FontInfo("Streetwear", "Streetwear.otf"));
			_fonts.add(new FontInfo("Varela Round", "VarelaRound-Regular.otf"));
			_fonts.add(new FontInfo("Veggieburger", "VeggiMed.otf"));
			_fonts.add(new FontInfo("Vinque", "Vinque.ttf"));
			
           
        }
        return _fonts;
    }
    
    public static int MaxSize() {
    	if(_maxSize == 0){
			_maxSize = 1200;
			try {
	           // maxMemory is in bytes and is converted to whole megabytes. A heap of 96 MB or
	           // less gives 800. Up to 256 MB gives 1200, up to 512 MB gives 2400, and anything
	           // larger gives 3200. For example, 384 MB yields 2400. If the query throws, the
	           // limit stays at 1200.
	           long mem = Runtime.getRuntime().maxMemory() / (1024*1024);
	           if (mem <= 96)
	           _maxSize = 800;	
	           else if (mem <= 192)
	           _maxSize = 1200;
	           else if (mem <= 256)
	           _maxSize = 1200;
	           else if (mem <= 512)
	           _maxSize = 2400;
	           else
               _maxSize = 3200;
			} catch(Exception e) { }
			
    	}
    	return _maxSize;
    }
    
    public static int MaxCollageSize() {
    	if(_maxCollageSize == 0){
			_maxCollageSize = 1200;
			try {
	           long mem = Runtime.getRuntime().maxMemory() / (1024*1024);
	           
	           // Uses the same heap bands as MaxSize but with lower limits: 600, 800, 800, 1200
	           // and 1600. For example, 512 MB yields 1200. If the query throws, the limit stays
	           // at 1200.
	           if (mem <= 96)
	        	   _maxCollageSize = 600;	
	           else if (mem <= 192)
	        	   _maxCollageSize = 800;
	           else if (mem <= 256)
	        	   _maxCollageSize = 800;
	           else if (mem <= 512)
	        	   _maxCollageSize = 1200;
	           else
	        	   _maxCollageSize = 1600;
			} catch(Exception e) { }
			
    	}
    	return _maxCollageSize;
    }
}
