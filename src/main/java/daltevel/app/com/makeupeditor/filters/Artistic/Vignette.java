/*
 * Darkens the image towards its edges by drawing a blurred black alpha mask over the bitmap from
 * MyImage.Clone. The mask is built at a quarter of the image size and is transparent inside a
 * radius set by Size. Beyond that radius, its alpha grows with distance up to the Opacity share of
 * 255. It is then blurred and stretched over the full image with bitmap filtering. Null is
 * returned on any error.
 */
package daltevel.app.com.makeupeditor.filters.Artistic;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

import daltevel.app.com.makeupeditor.filters.Blur.GaussianBlur;
import daltevel.app.com.makeupeditor.filters.Filter;
import daltevel.app.com.makeupeditor.filters.Parameter.IntParameter;
import daltevel.app.com.makeupeditor.filters.Parameter.OpacityParameter;
import daltevel.app.com.makeupeditor.util.MyImage;
import daltevel.app.com.makeupeditor.util.MyMath;

public class Vignette extends Filter {

		public Vignette() {
				effectType = EffectType.Vignette;
				// parâmetros
				intPar[0] = new IntParameter("Size", "%", 50, 1, 100);
				intPar[1] = new OpacityParameter(75);
		}
		@Override
		public Bitmap Apply(Bitmap bm) {
				try {
						// parâmetros

						int size = intPar[0].getValue();
						int opacity = intPar[1].getValue();
						// máscara com um quarto do tamanho da imagem
						int width = bm.getWidth() / 4;
						int height = bm.getHeight() / 4;
						// cria a mask

						int[] maskPix = new int[width * height];
						// maxD is half the mask's diagonal, so the shading reaches full strength
						// at the corners. midD is where the shading starts: Size 50 puts it at
						// half of maxD, and Size 100 at the centre.
						float maxD = MyMath.Pythagoras(width, height) / 2;
						float midD = maxD * (100 - size) / 100f;
						float rangeD = maxD - midD;
						float xc = width / 2;
						float yc = height / 2;
						for (int j = 0; j < height; j++) {
								for (int i = 0; i < width; i++) {
										float d = MyMath.Pythagoras(i - xc, j - yc);
										if (d > midD) {
												// Alpha rises linearly from 0 at midD to opacity% of
												// 255 at maxD, with RGB left at zero. With opacity
												// 75, a point halfway gets about 95.
												maskPix[j * width + i] = (int) (opacity < 100 ? ((d - midD) * (opacity * 255) / rangeD / 100f) : ((d - midD) * 255 / rangeD)) << 24 & 0xff000000;
										} else {
												//transparente
												maskPix[j * width + i] = 0;
										}
								}
						}
						Bitmap mask = Bitmap.createBitmap(maskPix, width, height, Bitmap.Config.ARGB_8888);
						GaussianBlur gb = new GaussianBlur(true, 50);
						Bitmap blurred = gb.Apply(mask);
						// The unblurred mask is recycled as soon as its blurred copy replaces it.
						mask.recycle();
						mask = blurred;
						// The mask is drawn onto the bitmap from MyImage.Clone, not onto the bm
						// that was passed in.
						bm = MyImage.Clone(bm);
						Canvas c = new Canvas(bm);
						Paint pFilter = new Paint();
						pFilter.setFilterBitmap(true);
						c.drawBitmap(mask, new Rect(0, 0, width, height), new Rect(0, 0, bm.getWidth(), bm.getHeight()), pFilter);
						mask.recycle();
						return bm;
				} catch (Exception ex) {
				}
				// retorna nulo em caso de erro
				return null;
		}

		@Override
		public void RandomValues(boolean same) {
				// Both parameters are randomised with setRandomInt, using the bounds 20 and 80 for
				// Size and 50 and 100 for opacity.
				setRandomInt(0, 20, 80);
				setRandomInt(1, 50, 100);
		}
}
