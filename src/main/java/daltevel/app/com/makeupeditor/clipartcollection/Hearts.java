// Placeholder art: the original clip art is missing, these are blank geometric outlines.
package daltevel.app.com.makeupeditor.clipartcollection;

import daltevel.app.com.makeupeditor.filters.Shape.ClipArtData;
import daltevel.app.com.makeupeditor.filters.Shape.PathData;

public class Hearts {

	/**
	 * Builds four new outlines on every call; each spans the full 0 to 1000 range on both axes, so
	 * none is smaller.
	 */
	public static ClipArtData Data() {
		return new ClipArtData("Hearts", new PathData[] {
				new PathData("500|0|1000|500|500|1000|0|500", "011|n129"),	// diamond
				new PathData("1000|500|1000|776|776|1000|500|1000|224|1000|0|776|0|500|0|224|224|0|500|0|776|0|1000|224|1000|500", "033333333333|n163"),	// circle
				new PathData("500|0|1000|1000|0|1000", "01|n129"),	// triangle
				new PathData("0|0|1000|0|1000|1000|0|1000", "011|n129")	// square
		});
	}
}
