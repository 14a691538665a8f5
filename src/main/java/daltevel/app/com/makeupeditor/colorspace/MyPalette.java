/*
 * Keeps five colors twice: colors in the given order, sorted in ascending Grayscale.grayValue
 * order.
 */
package daltevel.app.com.makeupeditor.colorspace;

import daltevel.app.com.makeupeditor.filters.Color.Grayscale;

public class MyPalette {
	public int[] colors	= null;
	public int[] sorted = null;

	public MyPalette(int c0, int c1, int c2, int c3, int c4) {
		colors = new int[] { c0, c1, c2, c3, c4 };
		sorted = new int[] { c0, c1, c2, c3, c4 };

		// Any later entry with a lower gray value is swapped into slot i and g refreshed, so slot
		// i ends holding the lowest remaining.
		for(int i = 0 ; i < 4 ; i++) {
			int g = Grayscale.grayValue(sorted[i]);
			for(int j = i + 1 ; j < 5 ; j++) {
				if(Grayscale.grayValue(sorted[j]) < g) {
					int t = sorted[i];
					sorted[i] = sorted[j];
					sorted[j] = t;
					g = Grayscale.grayValue(sorted[i]);
				}
			}
		}
	}
}
