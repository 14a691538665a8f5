/*
 * Draws fractal value noise over a picture as a cloud layer, or as flames rising from the bottom
 * when the effect type is Fire. Apply seeds the noise tables from the hidden Seed parameter and
 * starts from either the source pixels or a solid background. It then builds a noise map with one
 * value per pixel and hands it to ApplyClouds or ApplyFire, which blend colours into the pixel
 * array before it becomes a new bitmap. The lattice and permutation tables are shared instance
 * state, so InitNoise must run before any noise is sampled; the same seed always rebuilds the same
 * tables.
 */
package daltevel.app.com.makeupeditor.filters.Render;

import android.graphics.Bitmap;
import android.graphics.Color;

import java.util.Arrays;
import java.util.Random;

import daltevel.app.com.makeupeditor.colorspace.PMS;
import daltevel.app.com.makeupeditor.filters.Filter;
import daltevel.app.com.makeupeditor.filters.Parameter.BackColorParameter;
import daltevel.app.com.makeupeditor.filters.Parameter.ColorParameter;
import daltevel.app.com.makeupeditor.filters.Parameter.IntParameter;
import daltevel.app.com.makeupeditor.filters.Parameter.OpacityParameter;
import daltevel.app.com.makeupeditor.filters.Parameter.TransparentParameter;

/*
 * Renders clouds or fire (Filter.EffectType.Fire) from fractal value noise over the picture
 */
public class Clouds extends Filter
{
    /**
     * Lookups wrap by masking with TABLE_SIZE - 1, which only works while this stays a power of
     * two.
     */
    private static final int TABLE_SIZE = 256;
    /**
     * Once the picture's longer side exceeds this, NoiseMap samples only every step-th pixel and
     * interpolates between the samples.
     */
    private static final int MAX_NOISE_SIZE = 600;

    /**
     * lattice holds a random value in 0..1 for each hashed grid point; permutation holds a shuffle
     * of 0..255 that is used to hash coordinates.
     */
    private float[] lattice = new float[TABLE_SIZE];
    private int[] permutation = new int[TABLE_SIZE];

    public Clouds(Filter.EffectType effectType)
    {
        // Only Fire gets the flame parameters; every other effect type gets the cloud parameters.
        this.effectType = effectType;

        if (effectType == Filter.EffectType.Fire)
        {
            intPar[0] = new IntParameter("Scale", "", 30, 1, 100);
            intPar[1] = new IntParameter("Height", "%", 60, 10, 100);
            boolPar[0] = new TransparentParameter(true);
            colorPar[0] = new BackColorParameter(Color.BLACK);
            colorPar[1] = new ColorParameter("Outer Color", 200, 24, 0);
            colorPar[2] = new ColorParameter("Middle Color", 255, 128, 0);
            colorPar[3] = new ColorParameter("Inner Color", 255, 236, 120);
        }
        else
        {
            intPar[0] = new IntParameter("Scale", "", 50, 1, 100);
            intPar[1] = new IntParameter("Coverage", "%", 50, 0, 100);
            boolPar[0] = new TransparentParameter(true);
            colorPar[0] = new BackColorParameter(96, 136, 200);
            colorPar[1] = new ColorParameter("Cloud Color", Color.WHITE);
        }
        intPar[2] = new OpacityParameter();
        // keeps the same pattern between preview and result
        intPar[3] = new IntParameter("Seed", "", rand.nextInt(10000), 0, 9999, true);
    }

    // Noise ======================================================================================

    private void InitNoise(long seed)
    {
        // A Random seeded with the Seed value makes both tables reproducible.
        Random random = new Random(seed);
        for (int i = 0; i < TABLE_SIZE; i++)
        {
            lattice[i] = random.nextFloat();
            permutation[i] = i;
        }
        // Fisher-Yates shuffle: each position swaps with a random position at or below it, so
        // every ordering of 0..255 is equally likely.
        for (int i = TABLE_SIZE - 1; i > 0; i--)
        {
            int j = random.nextInt(i + 1);
            int t = permutation[i];
            permutation[i] = permutation[j];
            permutation[j] = t;
        }
    }

    private float Lattice(int x, int y)
    {
        // Hashes x through the permutation, adds y, and hashes again. Masking with 255 keeps both
        // indices in range for any int, including negative ones, so the pattern repeats every 256
        // cells: x = 257 reads the same values as x = 1.
        return lattice[permutation[(permutation[x & (TABLE_SIZE - 1)] + y) & (TABLE_SIZE - 1)]];
    }

    // smoothly interpolated value noise, 0..1
    private float Noise(float x, float y)
    {
        // floor rather than a cast, so a negative coordinate still selects the cell on its left.
        int ix = (int) Math.floor(x);
        int iy = (int) Math.floor(y);
        float fx = x - ix;
        float fy = y - iy;
        // Smoothstep 3t^2 - 2t^3 flattens the blend at cell edges so neighbouring cells meet
        // without creases; for example, fx = 0.25 becomes 0.15625.
        fx = fx * fx * (3 - 2 * fx);
        fy = fy * fy * (3 - 2 * fy);

        // Bilinear blend of the four corner values, first along x and then along y.
        float top = Lattice(ix, iy) + fx * (Lattice(ix + 1, iy) - Lattice(ix, iy));
        float bottom = Lattice(ix, iy + 1) + fx * (Lattice(ix + 1, iy + 1) - Lattice(ix, iy + 1));
        return top + fy * (bottom - top);
    }

    // sum of octaves, 0..1
    private float FractalNoise(float x, float y, int octaves)
    {
        // Each octave halves the amplitude and doubles the frequency. Dividing by total keeps the
        // result in 0..1; for example, three octaves are weighted 1, 0.5 and 0.25 over a total of
        // 1.75.
        float sum = 0, total = 0, amplitude = 1, frequency = 1;
        for (int i = 0; i < octaves; i++)
        {
            // offset each octave to hide the lattice
            sum += amplitude * Noise(x * frequency + i * 17.3f, y * frequency + i * 31.7f);
            total += amplitude;
            amplitude *= 0.5f;
            frequency *= 2;
        }
        return sum / total;
    }

    // noise for each pixel, computed on a smaller grid for big pictures
    private float[] NoiseMap(int w, int h, float scaleX, float scaleY)
    {
        // Equals ceil(longer side / 600), but at least 1. For 1500x1000 it is (1500 + 599) / 600 =
        // 3, giving a grid of 502 by 335.
        int step = Math.max(1, (Math.max(w, h) + MAX_NOISE_SIZE - 1) / MAX_NOISE_SIZE);
        // The extra column and row lie past the last pixel's cell, so the interpolation below can
        // read grid[i + 1] and grid[i + nw] for the last pixels.
        int nw = w / step + 2;
        int nh = h / step + 2;

        int octaves = 1;
        // One octave is added for each halving of the feature size while it is above 2 grid cells,
        // up to 8. For scale 50 with step 1, the size runs 50, 25, 12.5, 6.25, 3.125, which gives
        // 6 octaves.
        for (float s = Math.max(scaleX, scaleY) / step; s > 2 && octaves < 8; s /= 2) octaves++;

        float[] grid = new float[nw * nh];
        for (int y = 0; y < nh; y++)
            for (int x = 0; x < nw; x++)
                grid[y * nw + x] = FractalNoise(x * step / scaleX, y * step / scaleY, octaves);

        // With step 1 there is one grid point per pixel, so only the extra columns and rows need
        // to be dropped.
        if (step == 1) return grid.length == w * h ? grid : Crop(grid, nw, w, h);

        float[] map = new float[w * h];
        for (int y = 0; y < h; y++)
        {
            // gy and fy are the grid cell above the pixel and how far the pixel lies down it (0 up
            // to just under 1).
            int gy = y / step;
            float fy = (float) (y % step) / step;
            for (int x = 0; x < w; x++)
            {
                int gx = x / step;
                float fx = (float) (x % step) / step;
                int i = gy * nw + gx;
                float top = grid[i] + fx * (grid[i + 1] - grid[i]);
                float bottom = grid[i + nw] + fx * (grid[i + nw + 1] - grid[i + nw]);
                map[y * w + x] = top + fy * (bottom - top);
            }
        }
        return map;
    }

    /**
     * Copies the first w values of each nw-wide grid row for the first h rows.
     */
    private float[] Crop(float[] grid, int nw, int w, int h)
    {
        float[] map = new float[w * h];
        for (int y = 0; y < h; y++)
            System.arraycopy(grid, y * nw, map, y * w, w);
        return map;
    }

    // Apply ======================================================================================

    @Override
    public Bitmap Apply(Bitmap bitmap)
    {
        Bitmap result = null;

        // A null picture yields a null result.
        if (bitmap == null) return result;

        try
        {
            int w = bitmap.getWidth();
            int h = bitmap.getHeight();

            // Re-seeding on every call means the preview and the final image get identical tables
            // for the same Seed.
            InitNoise(intPar[3].getValue());

            int[] pixels = new int[w * h];
            // With the Transparent flag set, the effect is drawn over the source pixels. Otherwise
            // it is drawn over the background colour, with alpha forced to 0xFF.
            if (boolPar[0].value)
            {
                bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
            }
            else
            {
                Arrays.fill(pixels, colorPar[0].getValue() | 0xff000000);
            }

            // Feature size in pixels is Scale times the shorter side / 200, at least 2; for
            // example, the cloud default of 50 on 800x600 gives 150.
            float scale = Math.max(2, intPar[0].getValue() * Math.min(w, h) / 200f);
            float opacity = intPar[2].getValue() / 100f;

            if (effectType == Filter.EffectType.Fire)
            {
                ApplyFire(pixels, w, h, scale, opacity);
            }
            else
            {
                ApplyClouds(pixels, w, h, scale, opacity);
            }

            result = Bitmap.createBitmap(pixels, w, h, Bitmap.Config.ARGB_8888);
        }
        catch (Exception ex)
        {
            // Any failure, such as running out of memory for a large picture, gives a null result.
            result = null;
        }

        return result;
    }

    private void ApplyClouds(int[] pixels, int w, int h, float scale, float opacity)
    {
        float[] noise = NoiseMap(w, h, scale, scale);

        int cloud = colorPar[1].getValue();
        int sky = colorPar[0].getValue();
        // the thin parts of the clouds take some of the sky color
        int shade = Mix(cloud, sky, 0.4f);

        // Noise below low leaves the pixel untouched, and noise above high gets full cloud
        // opacity. At Coverage 50, low = 0.3 and high = 0.7. At 100, low is -0.2, so even zero
        // noise is half covered.
        float low = 1 - intPar[1].getValue() / 100f - 0.2f;
        float high = low + 0.4f;

        for (int i = 0; i < pixels.length; i++)
        {
            float n = noise[i];
            float alpha = Clamp((n - low) / (high - low));
            // Pixels outside the clouds are skipped and keep their colour and alpha.
            if (alpha <= 0) continue;

            // The colour ramp is 0.3 wider than the alpha ramp, so the pure cloud colour needs
            // noise of high + 0.3. With the defaults, n = 0.7 is fully opaque but only 0.4 / 0.7,
            // about 0.57, of the way from shade to cloud.
            int color = Mix(shade, cloud, Clamp((n - low) / (high - low + 0.3f)));
            pixels[i] = Blend(pixels[i], color, alpha * opacity);
        }
    }

    private void ApplyFire(int[] pixels, int w, int h, float scale, float opacity)
    {
        // stretched vertically for tongues of flame
        float[] noise = NoiseMap(w, h, scale, scale * 2.5f);

        int outer = colorPar[1].getValue();
        int middle = colorPar[2].getValue();
        int inner = colorPar[3].getValue();

        float flameHeight = intPar[1].getValue() / 100f;
        // Fraction of the height where the flames begin; a Height of 60% gives top = 0.4.
        float top = 1 - flameHeight;

        for (int y = 0; y < h; y++)
        {
            // 0 at the top of the flames, 1 at the bottom of the picture
            float v = ((float) y / h - top) / flameHeight;
            // Rows above the flames are skipped. For h = 1000 and Height 60%, row 700 gets v =
            // (0.7 - 0.4) / 0.6 = 0.5.
            if (v <= 0) continue;

            for (int x = 0; x < w; x++)
            {
                int i = y * w + x;
                // Heat grows toward the bottom and with the noise. For example, v = 0.5 and n =
                // 0.5 give 0.5 * 1.0 - 0.15 = 0.35.
                float heat = Clamp(v * (0.3f + 1.4f * noise[i]) - 0.15f);
                if (heat <= 0) continue;

                int color;
                // Below 0.35 the flame uses the outer colour alone; from 0.35 to 0.7 it blends
                // outer into middle, and from 0.7 up it blends middle into inner.
                if (heat < 0.35f) color = outer;
                else if (heat < 0.7f) color = Mix(outer, middle, (heat - 0.35f) / 0.35f);
                else color = Mix(middle, inner, (heat - 0.7f) / 0.3f);

                // Opacity reaches full at heat 0.3, so the outer edge fades in over the lowest
                // heat values.
                pixels[i] = Blend(pixels[i], color, Clamp(heat / 0.3f) * opacity);
            }
        }
    }

    // Helpers ====================================================================================

    private static float Clamp(float value)
    {
        // Limits a value to the range 0..1.
        return value < 0 ? 0 : (value > 1 ? 1 : value);
    }

    private static int Mix(int c0, int c1, float t)
    {
        // Interpolates each channel linearly and drops both alphas, so the result is opaque. t is
        // expected in 0..1, and every caller here passes a value clamped or derived in that range.
        int r = (int) (((c0 >> 16) & 0xff) + t * (((c1 >> 16) & 0xff) - ((c0 >> 16) & 0xff)));
        int g = (int) (((c0 >> 8) & 0xff) + t * (((c1 >> 8) & 0xff) - ((c0 >> 8) & 0xff)));
        int b = (int) ((c0 & 0xff) + t * ((c1 & 0xff) - (c0 & 0xff)));
        return 0xff000000 | (r << 16) | (g << 8) | b;
    }

    // color over the pixel, transparent pixels become covered as well
    private static int Blend(int p, int color, float alpha)
    {
        // The unsigned shift reads alpha as 0..255 even when the pixel's top bit is set.
        int a = (p >>> 24) & 0xff;
        // Alpha of "colour over pixel": a + (255 - a) * alpha. For a transparent pixel at alpha
        // 0.5 this gives 127.
        int na = (int) (a + (255 - a) * alpha);
        // na is 0 only for a transparent pixel with a near-zero alpha; the pixel is returned as it
        // is.
        if (na == 0) return p;
        // weight of the new color in the result
        float t = alpha * 255 / na;
        if (t > 1) t = 1;
        return (na << 24) | (Mix(p, color, t) & 0xffffff);
    }

    @Override
    public void RandomValues(boolean isImage)
    {
        // Random values always restore full opacity, pick a new seed and draw over the source
        // picture.
        intPar[2].setValue(100);
        intPar[3].setValue(rand.nextInt(10000));
        boolPar[0].value = true;

        if (effectType == Filter.EffectType.Fire)
        {
            setRandomInt(0, 10, 50);
            setRandomInt(1, 30, 90);
        }
        else
        {
            setRandomInt(0, 20, 80);
            setRandomInt(1, 30, 80);
            // The sky is either the constructor's default blue or a random colour; the cloud is
            // either white or a random light colour.
            colorPar[0].setValue(random(50) ? Color.rgb(96, 136, 200) : PMS.RandomColor(rand));
            colorPar[1].setValue(random(75) ? Color.WHITE : PMS.GetLightColor(rand));
        }
    }
}
