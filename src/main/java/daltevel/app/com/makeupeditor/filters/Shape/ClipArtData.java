/*
 * Groups an array of clip art paths under a name. count is set from the array's length in the
 * constructor, and is 0 when the array is null.
 */
package daltevel.app.com.makeupeditor.filters.Shape;

//--------------------------------------
// A named category of clip art paths
//--------------------------------------
public class ClipArtData
{
	public String name;
	public int count;
	public PathData[] pathData;

	//--------------------------------------
	public ClipArtData(String name, PathData[] pathData)
	//--------------------------------------
	{
		this.name = name;
		this.pathData = pathData;
		this.count = pathData == null ? 0 : pathData.length;
	}
}
