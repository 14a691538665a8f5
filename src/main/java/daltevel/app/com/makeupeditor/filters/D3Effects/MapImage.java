/*
 * Projects a bitmap onto a sphere, cone or cube, choosing the projection from the effect type
 * given to the constructor or to Apply. Each projection first crops a centered region with GetImg
 * and reads its pixels. It then walks every output pixel, computes where that pixel lands in the
 * source, samples there with ClampBilinear and dims it by a shading factor. The shadow and
 * isWaterDrop flags affect only the sphere. Failures inside a projection are caught, so the caller
 * may get null, an undrawn bitmap or, for the cube, the input itself.
 */
package daltevel.app.com.makeupeditor.filters.D3Effects;

import android.graphics.Bitmap;

import daltevel.app.com.makeupeditor.filters.Filter;
import daltevel.app.com.makeupeditor.util.MyImage;

public class MapImage extends Filter {
	public MapImage(EffectType effectType) {
		this.effectType = effectType;
	}

	/**
	 * shadow and isWaterDrop are read only by the sphere projection.
	 */
	public boolean shadow = true;
	public boolean isWaterDrop = false;

	private Bitmap ApplyCone(Bitmap img) {
		Bitmap out = null;
		try {
			int w = img.getWidth(), h = img.getHeight();
			Bitmap tmpImg = GetImg(img, w, h);
			w = tmpImg.getWidth();
			h = tmpImg.getHeight();
			int[] in = new int[w * h];
			tmpImg.getPixels(in, 0, w, 0, 0, w, h);

			// The source width becomes half the circumference of a base of radius r (w = πr), so
			// the visible half of the cone shows the whole width; e.g. w=314 and h=200 give
			// r≈99.95, Lz≈66.6, W=199 and H=267.
			float r = (w / (float) Math.PI);
			float Lz = (2 * r / 3.0f);
			int W = (int) r * 2 + 1, H = (int) Lz + h + 1, x, y;
			float y1, k1, AngProgress;

			out = MyImage.NewImage(W, H);
			int[] outPix = new int[W * H];
			out.getPixels(outPix, 0, W, 0, 0, W, H);

			for (y = 0; y < H; y++)
				for (x = 0; x < W; x++) {
					// y1 and k1 are the left and right slanted sides running from the apex at
					// (W/2, 0) to the bottom corners, and pixels above either line lie outside the
					// cone.
					y1 = H - (float) H * x / (W / 2);
					k1 = (float) H * x / (W / 2) - H;
					if (y < y1 - 1 || y < k1 - 1)
						continue; // to get one bellow line
					// AngProgress is the radius of the cone's cross-section at row y, growing from
					// 0 at the apex to r at the bottom row.
					AngProgress = y * r / (H - 1);
					float angle = (float) Math.acos(Math.min(1, ((r - x) / AngProgress)));// the angle of the chord to the x axis
					double w_sag = y * Lz / (H - 1) * Math.sin(angle); // vertical shift of the point on the cone surface
					// xZ unrolls the cross-section: the arc length angle*AngProgress is measured
					// from the left end of a source span centered on w/2 whose width shrinks
					// linearly toward the apex, so the bottom row spans 0..w and narrow top rows
					// sample the middle.
					float xZ = w / 2f - (float) w * y / 2f / (H - 1) + angle * AngProgress;
					// yZ lifts the sample by the sag of the curved surface so rows bend into arcs,
					// and samples outside the source rows are skipped.
					float yZ = (float) (y - Math.abs(w_sag));
					if (yZ < 0 || yZ >= h)
						continue;
					outPix[y * W + x] = ClampBilinear(in, w, h, xZ, yZ, outPix[y * W + x]);
					float R = Math.abs(r - x) / AngProgress;
					float light = 1 - R * R * R;
					light = light + (1 - light) / 3; // light effect: 1 in the middle, 1/3 at the sides
					float fade;
					// fade is the pixel's fractional coverage near the slanted sides and the
					// bottom edge; values in [0,1) scale alpha for a soft edge, while 1 or more
					// leaves alpha alone.
					if (x < r && y < y1)
						fade = 1 - (y1 - y); // fade the upper left edge
					else if (x > r && y < k1)
						fade = 1 - (k1 - y); // fade the upper right edge
					else if (yZ > h - 1)
						fade = h - yZ; // fade the bottom edge
					else
						fade = 1;
					if (fade >= 0 && fade < 1) {
						int c = outPix[y * W + x];
						int alpha = (c >> 24) & 0xff;
						int red = (c >> 16) & 0xff;
						int green = (c >> 8) & 0xff;
						int blue = c & 0xff;
						alpha *= fade;
						if (light >= 0 && light < 1) {
							red *= light;
							green *= light;
							blue *= light;
						}
						c = (red << 16) & 0x00FF0000;
						c |= (green << 8) & 0x0000FF00;
						c |= blue & 0x000000FF;
						c |= (alpha << 24) & 0xFF000000;
						outPix[y * W + x] = c;
					} else if (light >= 0 && light < 1) {
						int blue = (outPix[y * W + x]) & 0xff;
						int green = ((outPix[y * W + x] >> 8) & 0xff);
						int red = ((outPix[y * W + x] >> 16) & 0xff);
						int alpha = ((outPix[y * W + x] >> 24) & 0xff);
						red *= light;
						green *= light;
						blue *= light;
						outPix[y * W + x] = (blue) & 0x000000FF | ((green << 8) & 0x0000ff00) | ((red << 16) & 0x00ff0000) | ((alpha << 24) & 0xff000000);
					}
				}
			tmpImg.recycle();
			out.setPixels(outPix, 0, W, 0, 0, W, H);
		} catch (Exception e) {
		}

		return out;
	}

	private Bitmap ApplyCube(Bitmap img0) {
		int w, W, size;
		float r, W2;
		Bitmap out;
		Bitmap img;
		int[] pix;
		try {
			// For a 600 px square crop, r=300, W=400 and W2=100, so the front face fills x<300,
			// y≥100, and the right and top faces are sheared strips 100 px deep; r = w/2 uses
			// integer division before becoming float.
			w = Math.min(img0.getWidth(), img0.getHeight());
			r = w / 2;
			W = w * 4 / 6;
			W2 = w / 6;
			img = GetImg(img0, w, w);
			pix = new int[w * w];
			img.getPixels(pix, 0, w, 0, 0, w, w);

			out = MyImage.NewImage(W, W);
			size = W * W;
		} catch (Exception e) {
			// If cropping or allocation fails, the input bitmap itself is returned rather than a
			// new one.
			return img0;
		}
		try {
			int[] outPix = new int[size];
			out.getPixels(outPix, 0, W, 0, 0, W, W);

			for (int y = 0; y < W; y++)
				for (int x = 0; x < W; x++) {
					if (x < r && y >= W2) { // front rectangle
						// The front face reads source rows from r onward, the lower half of the
						// crop, shifted so output row W2 maps to source row r.
						outPix[y * W + x] = ClampBilinear(pix, w, w, x, r + (y - W2), outPix[y * W + x]);
					} else if (y >= W2 - x && y <= w + W2 - x) {
						float xZ = -1;
						float yZ = -1;
						float shade = 1;
						if (x >= r) { // right side
							xZ = r + (x - r) * r / W2;
							yZ = y - W2 + x;
							// The right-face shade rises from 2/3 at x=r to 1 at x=r+W2, the
							// top-face shade falls from 1 at y=0 to 2/3 at y=W2, and the front
							// face keeps full brightness.
							shade = (2 + (x - r) / W2) / 3f;
						}
						if (y < W2 && x + y < W) { // top side
							xZ = x - W2 + y;
							yZ = y * r / W2;
							shade = (2 + (W2 - y) / W2) / 3f;
						}
						// The coordinates stay -1 when neither face test matched, which leaves
						// that pixel untouched; shade then stays 1, so it is skipped too.
						if (xZ >= 0 && xZ < w && yZ >= 0 && yZ < w)
							outPix[y * W + x] = ClampBilinear(pix, w, w, xZ, yZ, outPix[y * W + x]);
						if (shade >= 0 && shade < 1) {
							int c1 = outPix[y * W + x];
							int alpha = (c1 >> 24) & 0xff;
							int red = (c1 >> 16) & 0xff;
							int green = (c1 >> 8) & 0xff;
							int blue = c1 & 0xff;
							red = (int) (red * shade);
							green = (int) (green * shade);
							blue = (int) (blue * shade);
							c1 = (red << 16) & 0x00FF0000;
							c1 |= (green << 8) & 0x0000FF00;
							c1 |= blue & 0x000000FF;
							c1 |= (alpha << 24) & 0xFF000000;
							outPix[y * W + x] = c1;
						}
					}
				}
			img.recycle();
			out.setPixels(outPix, 0, W, 0, 0, W, W);
		} catch (Exception e) {
		}
		return out;
	}

	private Bitmap ApplySphere(Bitmap img) {
		Bitmap out = null;
		try {
			int w = img.getWidth(), h = img.getHeight();
			w = Math.min(w, h);
			h = w;// img size
			// As with the cone, r = w/π makes the source width equal half the sphere's
			// circumference; w=314 gives r≈99.95, R=99 and a 199 px output.
			float r = (w / (float) Math.PI); // sphere radius
			int R = (int) r;
			int R2 = R * R;
			int R2_1 = (R - 1) * (R - 1);
			int W1 = 2 * R + 1; // new w,h sphere diameter

			Bitmap tmpImg = GetImg(img, w, h);
			int[] in = new int[w * h];
			tmpImg.getPixels(in, 0, w, 0, 0, w, h);

			out = MyImage.NewImage(W1, W1);
			int[] outPix = new int[W1 * W1];
			out.getPixels(outPix, 0, W1, 0, 0, W1, W1);

			int x, y;
			float dx, dy, LS, xM, yM, kx, ky;
			kx = ky = 0;
			// find the smallest mapped coordinates
			for (y = 0; y < W1; y++)
				for (x = 0; x < W1; x++) {
					dx = x - r;
					dy = y - r;
					if (dx * dx + dy * dy >= R2)
						continue;
					LS = (float) Math.sqrt(dx * dx + dy * dy); // distance
																// point
																// from
																// center
					float LI = (float) Math.asin(LS / r) * r; // distance
																// point
																// from
																// globe
																// bottom
					float yz = (float) Math.atan2(dy, dx);
					// Each point is placed at arc length LI from the center along its own
					// direction, which reaches πr/2 = w/2 at the rim; this unrolls the hemisphere
					// so xM spans roughly -57..257 for w=314.
					xM = LI * (float) Math.cos(yz) + r;
					yM = LI * (float) Math.sin(yz) + r;
					// kx and ky start at 0 and only decrease, so they record the most negative
					// mapped coordinates; the second pass subtracts them to shift the mapped area
					// to start near 0.
					if (xM < kx)
						kx = xM;
					if (yM < ky)
						ky = yM;
				}

			for (y = 0; y < W1; y++)
				for (x = 0; x < W1; x++) {
					dx = x - r;
					dy = y - r;
					if (dx * dx + dy * dy >= R2)
						continue;

					LS = (float) Math.sqrt(dx * dx + dy * dy); // distance
																// point
																// from
																// center
					float LI = (float) Math.asin(LS / r) * r; // distance
																// point
																// from
																// globe
																// bottom
					float yz = (float) Math.atan2(dy, dx);
					xM = LI * (float) Math.cos(yz) + r;
					yM = LI * (float) Math.sin(yz) + r;

					xM -= kx;
					yM -= ky;
					outPix[y * W1 + x] = ClampBilinear(in, w, h, xM, yM, outPix[y * W1 + x]);
					if (dx * dx + dy * dy >= R2_1) // if (x,y) close to the border of the sphere make smooth transition
					{
						int c = outPix[y * W1 + x];
						int alpha = (c >> 24) & 0xff;
						// Inside the one-pixel rim, alpha is scaled by one minus the fractional
						// part of LS, which smooths the outline at sub-pixel precision.
						alpha *= (1 - (LS - (int) LS));
						c &= 0x00FFFFFF; // alpha = 0.
						c |= (alpha << 24) & 0xFF000000;
						outPix[y * W1 + x] = c;
					}
					// Shade falls from 1.1 at the center, which is ignored since it is not below
					// 1, to 0.225 at the rim where LI=w/2; a water drop moves it three quarters of
					// the way to 1, about 0.81 at the rim.
					float shade = 1.1f - 7f * LI / 4f / w;
					if (isWaterDrop)
						shade += 3f * (1 - shade) / 4f;
					if (shadow && shade >= 0 && shade < 1) {
						int c = outPix[y * W1 + x];
						int alpha = (c >> 24) & 0xff;
						int red = (c >> 16) & 0xff;
						int green = (c >> 8) & 0xff;
						int blue = c & 0xff;
						red = (int) (red * shade);
						green = (int) (green * shade);
						blue = (int) (blue * shade);
						c = (red << 16) & 0x00FF0000;
						c |= (green << 8) & 0x0000FF00;
						c |= blue & 0x000000FF;
						c |= (alpha << 24) & 0xFF000000;
						outPix[y * W1 + x] = c;
					}

				}
			tmpImg.recycle();
			out.setPixels(outPix, 0, W1, 0, 0, W1, W1);
		} catch (Exception e) {
		}
		return out;
	}

	private Bitmap GetImg(Bitmap img0, int width, int height) {
		Bitmap bmp = null;
		try {
			int left = 0, top = 0;
			int w0 = img0.getWidth(), h0 = img0.getHeight();
			// Only the longer dimension is offset to center the crop, and a square source keeps
			// (0,0); if cropping fails or gives null, a full copy of the source is used instead.
			if (w0 > h0)
				left = (w0 - width) / 2;
			else if (h0 > w0)
				top = (h0 - height) / 2;
			bmp = MyImage.Clone(img0, left, top, width, height);
		} catch (Exception e) {
		}
		if (bmp == null)
			bmp = MyImage.Clone(img0);

		return bmp;
	}

	@Override
	public Bitmap Apply(Bitmap img) {

		return Apply(img, this.effectType);
	}

	/**
	 * Effect types other than MapSphere, MapCone1 and MapCube1 yield null.
	 */
	public Bitmap Apply(Bitmap img, EffectType effectType){
		Bitmap out=null;
		if (effectType==EffectType.MapSphere)
			out=ApplySphere(img);
		else if (effectType==EffectType.MapCone1)
			out=ApplyCone(img);
		else if (effectType==EffectType.MapCube1)
			out=ApplyCube(img);
		return out;
	}


}
