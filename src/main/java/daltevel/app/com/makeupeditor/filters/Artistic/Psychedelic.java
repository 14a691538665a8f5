/*
 * Remaps each pixel's red, green and blue in place through one sine-shaped lookup table and keeps
 * alpha. Apply returns null, so the result is the modified pix array.
 */
package daltevel.app.com.makeupeditor.filters.Artistic;

import daltevel.app.com.makeupeditor.filters.Filter;
import daltevel.app.com.makeupeditor.filters.Parameter.IntParameter;

public class Psychedelic extends Filter {
		
		public Psychedelic() {
				effectType = EffectType.Psychedelic;
				// parâmetros
				intPar[0] = new IntParameter("Amount", 50, 0, 100);
				intPar[1] = new IntParameter("Frequency", 20, 0, 40);
		}
		
		@Override
		public int[] Apply(int[] pix, int w, int h) {
				try {
						// parâmetros do efeito

						int amount = intPar[0].getValue();
						int frequency = intPar[1].getValue();
						
						// tabela de conversão dos canais

						int[] lut = new int[256];
						for (int i = 0; i < 256; i++) {
								// Frequency/10 is the number of sine periods across 0..255, so the
								// default 20 gives two full waves.
								double sin = Math.sin((1.0 * i / 255.0 * 2 * Math.PI * frequency / 10.0));
								// A positive sine pulls the value toward 255 and a negative one
								// toward 0. For example, with amount 100, sin 1 gives 255 and sin
								// -1 gives 0; the result is then clamped.
								double value = (sin >= 0 ? 255 - i : i) * sin * amount / 100.0 + i;
								lut[i] = (int) Math.min(255, Math.max(0, value));
						}
						int l = pix.length;
						for (int k = 0; k < l; k++) {
								pix[k] = (pix[k] & 0xff000000) |
								(lut[(pix[k] >> 16) & 0xff] << 16 & 0x00ff0000) | (lut[(pix[k] >> 8) & 0xff] << 8 & 0x0000ff00) |
								(lut[(pix[k]) & 0xff] & 0x000000ff);
						}
				} catch (Exception ex) {
				}
				return null;
		}
}
