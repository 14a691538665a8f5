// Placeholder art: the original clip art is missing, these are blank geometric outlines.
package daltevel.app.com.makeupeditor.clipartcollection;

import daltevel.app.com.makeupeditor.filters.Shape.ClipArtData;
import daltevel.app.com.makeupeditor.filters.Shape.PathData;

public class Scribbles {

	/**
	 * Fresh objects per call; both outlines stretch over the whole 0 to 1000 box on each axis.
	 */
	public static ClipArtData Data() {
		return new ClipArtData("Scribbles", new PathData[] {
				new PathData("0|0|1000|0|1000|1000|0|1000", "011|n129"),	// square
				new PathData("500|0|1000|500|500|1000|0|500", "011|n129")	// diamond
		});
	}
}
