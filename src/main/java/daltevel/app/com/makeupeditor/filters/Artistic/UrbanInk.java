/*
 * Tints a grayscale copy of the image with a four-colour gradient wherever the image is light. The
 * image is first grayscaled in place, and that gray copy is kept in pix2. Next, pix is brightened
 * and the gradient is rendered into a separate array using this filter's four colours. Each pixel
 * then takes the gradient colour, the brightened gray, or a 16-step blend of both, chosen by
 * comparing its inverted gray level with Threshold. Apply returns null, and the result is left in
 * pix.
 */
package daltevel.app.com.makeupeditor.filters.Artistic;

import daltevel.app.com.makeupeditor.filters.Adjust.HSLLinear;
import daltevel.app.com.makeupeditor.filters.Color.Grayscale;
import daltevel.app.com.makeupeditor.filters.Filter;
import daltevel.app.com.makeupeditor.filters.Parameter.IntParameter;
import daltevel.app.com.makeupeditor.filters.Tools.FourColorGradient;

public class UrbanInk extends Filter {
    // filtros
    private Grayscale grayscale = new Grayscale();
    private HSLLinear hslLinear = new HSLLinear();
    private FourColorGradient fourColorGradient = new FourColorGradient();

    public UrbanInk() {
        effectType = EffectType.UrbanInk;

        intPar[0] = new IntParameter("Threshold", 100, 0, 255);
        intPar[1] = new IntParameter("Brightness", 40, 0, 100);

        // The colour parameters start as clones of gradient colours 1 to 4, so the defaults match,
        // and edits reach the gradient only when Apply copies them back.
        colorPar[0] = fourColorGradient.colorPar[1].Clone();
        colorPar[1] = fourColorGradient.colorPar[2].Clone();
        colorPar[2] = fourColorGradient.colorPar[3].Clone();
        colorPar[3] = fourColorGradient.colorPar[4].Clone();
    }

    @Override
    public int[] Apply(int[] pix, int w, int h) {
        try {
            int threshold = intPar[0].getValue();
            // converte para escala de cinza
            grayscale.boolPar[0].value = true;
            grayscale.Apply(pix, w, h);
            // pix2 keeps the gray levels from before brightening and is used only for the
            // threshold test.
            int[] pix2 = copyPix(pix);
            // ajusta brilho
            hslLinear.setBrightness((intPar[1].getValue() + 100) / 200f);
            hslLinear.Apply(pix, w, h);
            // aplica o gradiente Four Colors
            int[] pix3 = new int[w * h];
            // ajuste das cores
            fourColorGradient.colorPar[1].copyColor(colorPar[0]);
            fourColorGradient.colorPar[2].copyColor(colorPar[1]);
            fourColorGradient.colorPar[3].copyColor(colorPar[2]);
            fourColorGradient.colorPar[4].copyColor(colorPar[3]);
            fourColorGradient.Apply(pix3, w, h);
            // faz a junção da imagem escala com cinza com a imagem degrade
            for (int j = 0; j < h; j++) {
                for (int i = 0; i < w; i++) {
                    // pixel original
                    int a = (pix[j * w + i] >> 24) & 0xff;
                    int r1 = (pix[j * w + i] >> 16) & 0xff;
                    int g1 = (pix[j * w + i] >> 8) & 0xff;
                    int b1 = (pix[j * w + i]) & 0xff;
                    // pixel degrade
                    int r2 = (pix3[j * w + i] >> 16) & 0xff;
                    int g2 = (pix3[j * w + i] >> 8) & 0xff;
                    int b2 = (pix3[j * w + i]) & 0xff;
                    // The subtraction applies to the whole int before the mask is taken, so gr is
                    // 255 minus the blue byte, the inverted gray level. Gray 40 gives 215.
                    int gr = 255 - (pix2[j * w + i]) & 0xff;
                    // Below the threshold, the gradient colour stays. For example, with threshold
                    // 100, gr 108 mixes gray and gradient half and half, and gr 116 or more uses
                    // the brightened gray alone.
                    if (gr >= threshold) {
                        if (gr < 16 + threshold) {
                            int temp = gr - threshold;
                            r2 = (r1 * temp + r2 * (16 - temp)) / 16;
                            g2 = (g1 * temp + g2 * (16 - temp)) / 16;
                            b2 = (b1 * temp + b2 * (16 - temp)) / 16;
                        } else {
                            r2 = r1;
                            g2 = g1;
                            b2 = b1;
                        }
                    }
                    // Alpha comes from the brightened pixel.
                    pix[j * w + i] = a << 24 | (r2 << 16 & 0x00ff0000) | (g2 << 8 & 0x0000ff00) | b2 & 0x000000ff;
                }
            }
        } catch (Exception ex) {
        }

        return null;
    }

    @Override
    public void RandomValues(boolean same) {
        // Only the gradient colours are randomised and mirrored into this filter; Threshold and
        // Brightness stay as they are.
        fourColorGradient.RandomValues(same);
        colorPar[0].copyColor(fourColorGradient.colorPar[1]);
        colorPar[1].copyColor(fourColorGradient.colorPar[2]);
        colorPar[2].copyColor(fourColorGradient.colorPar[3]);
        colorPar[3].copyColor(fourColorGradient.colorPar[4]);
    }
}
