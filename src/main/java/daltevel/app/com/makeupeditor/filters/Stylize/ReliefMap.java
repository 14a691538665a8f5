/*
 * Turns an image into a shaded relief map: it blurs the source with GaussianBlur, posterizes the
 * blur into flat Levels, then uses each posterized pixel twice. A 3x3 directional kernel over the
 * pixel's neighbourhood gives a lighting value, and the pixel's own luminance picks one of five
 * terrain colours (sea, hill, plain, rock, snow), which that lighting value then scales. The
 * kernel is shared instance state, so Apply rebuilds it through UpdateAngle before the pixel loop.
 * Any exception makes Apply return null.
 */
package daltevel.app.com.makeupeditor.filters.Stylize;

import android.graphics.Bitmap;

import daltevel.app.com.makeupeditor.filters.Blur.GaussianBlur;
import daltevel.app.com.makeupeditor.filters.Color.Posterize;
import daltevel.app.com.makeupeditor.filters.Filter;
import daltevel.app.com.makeupeditor.filters.Parameter.AngleParameter;
import daltevel.app.com.makeupeditor.filters.Parameter.ColorParameter;
import daltevel.app.com.makeupeditor.filters.Parameter.IntParameter;

public class ReliefMap extends Filter
{
    // COCOSTRUTTORE
    // a) Costruttore standard
    public ReliefMap ()
    {
        this.effectType = EffectType.ReliefMap;
        // Levels is handed to Posterize, and Blur, with a floor of 5, is handed to GaussianBlur;
        // together they set how many flat terraces appear.
        this.intPar[0] = new IntParameter ("Levels", "", 180, 0, 255);
        this.intPar[1] = new IntParameter ("Blur", "", 5, 5, 100);
        // The angle is in degrees, and UpdateAngle turns it into the direction of the light
        // through the kernel weights.
        this.intPar[2] = new AngleParameter (45);
        
        this.colorPar[0] = new ColorParameter ("Sea", 58, 207, 224);
        this.colorPar[1] = new ColorParameter ("Hill", 117, 215, 106);
        this.colorPar[2] = new ColorParameter ("Plain", 55, 160, 44);
        this.colorPar[3] = new ColorParameter ("Rock", 179, 120, 32);
        this.colorPar[4] = new ColorParameter ("Snow", 247, 247, 247);
    }
    
    // METODI

    // Parametri di ReliefMap
    public float[][] kernel; // matrice 3*3
    /**
     * size must be declared before the initializer block below, because field initializers and
     * initializer blocks run in textual order; declared after it, the kernel would be allocated
     * while size was still 0.
     */
    private int size = 3;
    
    {
        kernel = new float[size][size];
    }

    
    // Funzione che converte i valori rgb del colore in input in intensità luminosa
    private float GetIntensity (int color)
    {
        // Alpha is ignored; only the three 8-bit colour channels are read.
        float red = (color >> 16) & 0xFF;
        float green = (color >> 8) & 0xFF;
        float blue = color & 0xFF;
        // Standard luma weights divided by 255 give a value from 0 to 1, so white gives 1 and
        // black gives 0.
        return (0.114f * blue + 0.587f * green + 0.299f * red) / 255;
    }
       
    @Override
    public Bitmap Apply (Bitmap image)
    {
        // The do/while(false) lets the catch use break to leave with result still null.
        Bitmap result = null;
        do
        {
            try
            {
                int x, y, i, j;
                int color;
                
                // Prendo complessivamente info sull'immagine...
                int dx = image.getWidth();
                int dy = image.getHeight();
                
                // Calcolo i valori della kernel (ovvero della matrice)
                UpdateAngle ();
                
                // Genero microdune
                Bitmap temp = new GaussianBlur (this.intPar[1].getValue()).Apply (image);
                Bitmap plains = new Posterize (this.intPar[0].getValue()).Apply (temp);
                // The blurred copy is only an intermediate, so its memory is released as soon as
                // the posterized image exists.
                temp.recycle ();

                int[] sourcePixels = new int[dx * dy];
                int[] resultPixels = new int[dx * dy];

                // Leggo i pixel dell'immagine sfocata e posterizzata
                plains.getPixels (sourcePixels, 0, dx, 0, 0, dx, dy);

                int seaRed = colorPar[0].getRed ();
                int seaGreen = colorPar[0].getGreen ();
                int seaBlue = colorPar[0].getBlue ();

                int hillRed = colorPar[1].getRed ();
                int hillGreen = colorPar[1].getGreen ();
                int hillBlue = colorPar[1].getBlue ();

                int plainRed = colorPar[2].getRed ();
                int plainGreen = colorPar[2].getGreen ();
                int plainBlue = colorPar[2].getBlue ();

                int rockRed = colorPar[3].getRed ();
                int rockGreen = colorPar[3].getGreen ();
                int rockBlue = colorPar[3].getBlue ();

                int snowRed = colorPar[4].getRed ();
                int snowGreen = colorPar[4].getGreen ();
                int snowBlue = colorPar[4].getBlue ();


                for (x = 0; x < dx; x ++)
                    for (y = 0; y < dy; y ++)
                    {
                        // Gestisco i bordi dell'immagine
                        float A = 0;
                        for (j = 0; j < size; j ++)
                        {
                            // At an edge the offset is pulled one step inward, so the border row
                            // is read twice instead of indexing outside the array; at y = 0, j = 0
                            // the offset -1 becomes 0.
                            int dr2 = j - 1;
                            if (y + dr2 < 0)
                                dr2 ++;
                            if (y + dr2 > dy - 1)
                                dr2 --;

                            for (i = 0; i < size; i ++)
                            {
                                int dc2 = i - 1;
                                if (x + dc2 < 0)
                                    dc2 ++;
                                if (x + dc2 > dx - 1)
                                    dc2 --;

                                // Calcolo il valore
                                float value = kernel[j][i] * 255.0f;
                                // Calcolo 'A', ovvero il valore del pixel nuovo in scala di grigio
                                A += GetIntensity (sourcePixels[(y + dr2) * dx + dc2 + x]) * value;
                            }
                        }

                        // A sums intensity times kernel times 255 over the neighbourhood, and
                        // adding 128 centres it. A flat area gives A = 0, so av = 128, which
                        // reproduces the terrain colour unchanged.
                        int av = (int) A + 128;
                        if (av > 255)
                            av = 255;
                        if (av < 0)
                            av = 0;

                        color = sourcePixels[y * dx + x];
                        // The weights add up to 10000, so level runs from 0 to 2550000. For
                        // example, a gray of 128 in every channel gives 1280000, which falls in
                        // the Rock band.
                        int level = ((color >> 16) & 0xFF) * 2125 + ((color >> 8) & 0xFF) * 7154 + (color & 0xFF) * 721;

                        int r, g, b;
                        // level below 1 happens only when all three channels are 0, so only pure
                        // black becomes sea.
                        if (level < 1)
                        {   // Sea
                            // av/128 scales the band colour: av 128 keeps it, lower values darken
                            // it and higher values brighten it, capped at 255. For example, av 64
                            // turns seaRed 58 into 29.
                            r = Math.min (255, av * seaRed / 128);
                            g = Math.min (255, av * seaGreen / 128);
                            b = Math.min (255, av * seaBlue / 128);
                        }
                        else if (level < 500000)
                        {   // Hill
                            r = Math.min (255, av * hillRed / 128);
                            g = Math.min (255, av * hillGreen / 128);
                            b = Math.min (255, av * hillBlue / 128);
                        }
                        else if (level < 1200000)
                        {   // Plain
                            r = Math.min (255, av * plainRed / 128);
                            g = Math.min (255, av * plainGreen / 128);
                            b = Math.min (255, av * plainBlue / 128);
                        }
                        else if (level < 1850000)
                        {   // Rock
                            r = Math.min (255, av * rockRed / 128);
                            g = Math.min (255, av * rockGreen / 128);
                            b = Math.min (255, av * rockBlue / 128);
                        }
                        else if (level < 2560000)
                        {   // Snow
                            r = Math.min (255, av * snowRed / 128);
                            g = Math.min (255, av * snowGreen/ 128);
                            b = Math.min (255, av * snowBlue/ 128);
                        }
                        else
                        {
                            r = g = b = av;
                        }

                        // The alpha of the posterized pixel is kept, and each channel is masked
                        // into its own byte.
                        resultPixels[y * dx + x] = (color & 0xFF000000) | ((r << 16) & 0xFF0000) | ((g << 8) & 0xFF00) | (b & 0xFF);
                    }
                plains.recycle ();
                // Creo bitmap risultato del filtro
                result = Bitmap.createBitmap (resultPixels, dx, dy, Bitmap.Config.ARGB_8888);
            }
            catch (Exception e)
            {
                break;
            }
        } while (false);
        return  result;
    }

    @Override
    public void RandomValues (boolean strongEffect)
    {
        super.RandomValues (strongEffect);
        // Only Levels and Blur are randomized; the angle is reset to 45 below, so the light keeps
        // its default direction.
        setRandomInt (0, 150, 200);
        setRandomInt (1, 5, 20);
        intPar[2].setValue (45);
    }

    public void UpdateAngle ()
    {
        // Converts degrees to radians.
        double ang = intPar[2].getValue() * 2.0 * Math.PI / 360;
        kernel[0][0] = (float) Math.cos (ang + Math.PI / 4);
        kernel[0][1] = (float) Math.cos (Math.PI / 2 + ang);
        kernel[0][2] = (float) Math.cos (2.4347343065320897 + ang);
        // Each kernel entry is the cosine of the angle plus a fixed phase for that neighbour, and
        // the centre is 0. At angle 0 the left neighbour weighs 1, the right weighs -1 and the top
        // and bottom weigh 0, so the result is a horizontal emboss.
        kernel[1][0] = (float) Math.cos (0 + ang);
        kernel[1][1] = 0;
        kernel[1][2] = (float) Math.cos (Math.PI + ang);
        kernel[2][0] = (float) Math.cos (-Math.PI / 4 + ang);
        kernel[2][1] = (float) Math.cos (-Math.PI / 2 + ang);
        kernel[2][2] = (float) Math.cos (-2.4347343065320897 + ang);
    }
}
