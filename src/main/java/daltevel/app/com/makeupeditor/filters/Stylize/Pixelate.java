package daltevel.app.com.makeupeditor.filters.Stylize;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

import daltevel.app.com.makeupeditor.colorspace.PMS;
import daltevel.app.com.makeupeditor.filters.Filter;
import daltevel.app.com.makeupeditor.filters.Parameter.BackColorParameter;
import daltevel.app.com.makeupeditor.filters.Parameter.BoolParameter;
import daltevel.app.com.makeupeditor.filters.Parameter.IntParameter;
import daltevel.app.com.makeupeditor.filters.Parameter.TransparentParameter;
import daltevel.app.com.makeupeditor.util.MyImage;

/*
 * Pixelate: Average Pixels
 */
public class Pixelate extends Filter
{
    // COSTRUCTOR 
    // a) Constructor; setta i parametri del filtro
    public Pixelate (Bitmap image)
    {
        this.effectType = EffectType.Pixelate;
        // Default size is a twentieth of the shorter side, at least 5: 1080x720 gives 36 and 60x80
        // gives 5. Without an image it is 40. The allowed range is 1 to 400.
        this.intPar[0] = new IntParameter ("Size", "px", image == null ? 40 : Math.max (5, Math.min (image.getWidth(), image.getHeight()) / 20), 1, 400);
        this.boolPar[0] = new BoolParameter ("Grid", false);
        this.boolPar[1] = new BoolParameter ("Dots", false);
        this.boolPar[2] = new TransparentParameter (true);
        this.colorPar[0] = new BackColorParameter (0, 0, 0);
    }
    
    
    @Override
    public Bitmap Apply (Bitmap image)
    {
        Bitmap result;
        
        if (image == null)
            result = null;
        else
        try
        {
            int i, j;
            
            int dimension = this.intPar[0].getValue();
            boolean grid = this.boolPar[0].value;
            boolean dot = this.boolPar[1].value;
                    
            // A size of 1 would reproduce the image, so a copy is returned and GetMap is never
            // reached.
            if (dimension == 1)
            {   // nessun effetto, la dimensione ha valore 1
                result = MyImage.Clone (image);
                return result;
            }
            
            // Prendo complessivamente info sull'immagine...
            int[][] map = GetMap (image);
            int dx = map.length;
            int dy = map[0].length;
            
            // Creo l'immagine di risultato
            result = MyImage.NewImage (image, this.colorPar[0].getValue(), this.boolPar[2].value);
            Canvas canvas = new Canvas (result);
            Paint paint = new Paint();
            paint.setStyle (Paint.Style.FILL);
            if (dot)
                paint.setFlags (Paint.ANTI_ALIAS_FLAG);
            
            // Uso 2 variabili 'radius', la prima è metà del quadretto (centro del punto)
            // mentre l'altra è il raggio dei punti, un po' più piccolo per lasciare spazio tra loro
            float radius = (float) dimension / 2;
            // Dots shrink by a twentieth of the cell, at least 1 px. Size 40 gives radius 20 and a
            // dot radius of 18, while size 2 gives a dot radius of 0.
            float gridRadius = radius - Math.max (1, (float) dimension / 20);  
            
            for (i = 0; i < dx; i ++)
                for (j = 0; j < dy; j ++)
                {
                    // Plotto un punto (o un rettangolo) del colore colorMap[i][j] 
                    // in posiz: (i*dimension, j*dimension) di dimensione 'dimension'
                    paint.setColor (map[i][j]);
                    if (dot)
                        // Se dot == true, disegno cerchietti
                        canvas.drawCircle (i * dimension + radius, j * dimension + radius, gridRadius, paint);
                    else
                    {
                        // Altrimenti disegna rettangoli
                        canvas.drawRect (i * dimension, j * dimension, i * dimension + dimension, j * dimension + dimension, paint);
                        if (grid)
                            // Se variabile grid == true, disegno la griglia
                            if (dx - 1 - i >= 0)
                                if (dy - 1 - j >= 0)
                                {
                                    // Grid lines take the original pixel at the cell's top-left
                                    // corner, not the cell's average. i*dimension stays inside the
                                    // image because dx is width/dimension rounded up.
                                    int gridColor = image.getPixel (i * dimension, j * dimension);
                                    paint.setColor (gridColor);
                                    canvas.drawLine (i * dimension, j * dimension, (i + 1) * dimension, j * dimension, paint);
                                    canvas.drawLine (i * dimension, j * dimension, i * dimension, (j + 1) * dimension, paint);
                                }
                    }
                }                        
        }
        catch (Exception x)
        {
            // Any failure yields null rather than a partial image.
            result = null;
        }
        return  result;
    }
    
    // funzione che calcola la color map
    // Map è una matrice che rappresenta l'immagine visualizzata con i quadretti medi
    public int[][] GetMap (Bitmap image)
    {
        int dimension = this.intPar[0].getValue();
        
        int[][] map;
        int x, y;
        int width = image.getWidth();
        int height = image.getHeight();
        int[] pixels; 

        if (dimension == 1)
        {   // Nessun effetto, la dimensione ha valore 1
            map = new int[width][height];
            pixels = new int[width * height];
            image.getPixels (pixels, 0, width, 0, 0, width, height);
            for (x = 0; x < width; x ++) 
                for (y = 0; y < height; y ++)
                    map[x][y] = pixels[y * width + x]; 
        }
        else
        {  
            // calcolo la dimensione della mappa...
            int dx = width / dimension;
            // Both counts are rounded up below so a partial last block still gets a cell. Width
            // 1010 at size 40 gives 25, then 26.
            int dy = height / dimension;
            
            // ...e se il resto di tale divisione non è zero aggiungo una riga di pixels
            if (dx * dimension < width)
                dx ++;
            if (dy * dimension < height)
                dy ++;
            map = new int[dx][dy];
            
            // The averaging is a filtered downscale of the whole image to dx by dy, one pixel per
            // cell.
            Bitmap bitmap = Bitmap.createBitmap (dx, dy, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas (bitmap);
            Paint paint = new Paint (Paint.FILTER_BITMAP_FLAG);
            canvas.drawBitmap (image, new Rect (0, 0, width, height), new Rect (0, 0, dx, dy), paint);
            
            pixels = new int[dx * dy];
            bitmap.getPixels (pixels, 0, dx, 0, 0, dx, dy);
            
            // getPixels fills the array row by row, while map is indexed [x][y].
            for (x = 0; x < dx; x ++) 
                for (y = 0; y < dy; y ++)
                    map[x][y] = pixels[y * dx + x]; 
        }
        
        return map;
    }
    

    @Override
    public void RandomValues (boolean strongEffect)
    {
        super.RandomValues (strongEffect);
        setRandomInt (0, 10, 100);
        boolPar[0].value = false;
        // Random runs switch off grid and transparency and pick a dark background, which shows
        // between dots.
        boolPar[2].value = false;
        colorPar[0].setValue (PMS.GetDarkColor (rand));
    }
}
