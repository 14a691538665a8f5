/*
 * Holds a shape as two pipe-separated strings and turns them into an android Path the first time
 * getPath() is called. parsePath reads the point string as coordinate pairs divided by 100. It
 * expands the type string into one int per point and hands both arrays to getPath(points, types),
 * which issues move, line, cubic and close commands in order. The strings are dropped only after a
 * successful parse. If anything throws, path stays null, so the next getPath() call parses again.
 */
package daltevel.app.com.makeupeditor.filters.Shape;

import android.graphics.Path;
import android.graphics.PointF;

public class PathData
{
	private String pathPoints;
	private String pathTypes;
	private Path path = null;

	public PathData(String pathPoints, String pathTypes)
	{
		super();
		this.pathPoints = pathPoints;
		this.pathTypes = pathTypes;
	}

	/**
	 * Type 3 uses the current point and the next two as the two control points and end point of
	 * one cubic. If fewer than two points follow, that segment is skipped.
	 */
	private Path getPath(PointF[] points, int[] types)
	{
		Path path = new Path();

		for (int i = 0, n = points.length; i < n; i++)
		{
			PointF pt = points[i];

			switch (types[i])
			{
				case 0: // start new polygon at specified position
					{
						path.moveTo(pt.x, pt.y);
						break;
					}
				case 1: // add line segment to specified position in current polygon
					{
						path.lineTo(pt.x, pt.y);
						break;
					}
				case 3: // add Bezier curve through the current and the next two points
					{
						if (i + 2 >= points.length)
							break;

						PointF pt0 = pt;

						pt = points[++i];
						PointF pt1 = pt;

						pt = points[++i];
						PointF pt2 = pt;

						path.cubicTo(pt0.x, pt0.y, pt1.x, pt1.y, pt2.x, pt2.y);
						// After the two increments, i points at the curve's end point, so its type
						// decides whether to close here; the loop's i++ then moves past it.
						int t = types[i];

						switch (t)
						{
							case 131: // Close polygon
							case 163: // Close polygon
								{
									path.close();
									break;
								}
						}

						break;
					}

				case 129: // Close polygon
				case (129 | 32): // Close polygon
					{
						pt = points[i];
						path.lineTo(pt.x, pt.y);
						path.close();
						break;
					}

				case 131: // Close polygon
				case 163: // Close polygon
					{
						path.close();
						break;
					}
			}
		}

		// The result is always closed, even when the last type did not close it.
		path.close();

		return path;
	}

	private void parsePath()
	{
		try
		{
			String[] s = pathPoints.split("\\|");

			// A trailing unpaired value is ignored: "100|250|300" yields one point, (1.0, 2.5).
			PointF[] points = new PointF[s.length / 2];

			for (int i = 0, k = 0; i < points.length; i++, k += 2)
				points[i] = new PointF(Float.parseFloat(s[k]) / 100, Float.parseFloat(s[k + 1]) / 100);

			s = pathTypes.split("\\|");
			int typeCount = 0;

			for (String t : s)
			{
				// A token starting with 'n' is one multi-digit type ("n129" gives 129); any other
				// token gives one type per digit ("0113" gives 0, 1, 1, 3). An empty token throws
				// at charAt and leaves path null.
				if (t.charAt(0) == 'n')
				{
					typeCount++;
				}
				else
					typeCount += t.length();
			}

			int[] types = new int[typeCount];
			int c = 0;

			for (String t : s)
			{
				if (t.charAt(0) == 'n')
				{
					types[c++] = Integer.parseInt(t.substring(1, t.length()));
				}
				else
				{
					for (int k = 0; k < t.length(); k++)
						types[c++] = Integer.parseInt(t.substring(k, k + 1));
				}
			}

			path = getPath(points, types);

			// Cleared only on success, so a failed parse can be retried with the same input.
			pathPoints = null;
			pathTypes = null;
		}
		catch (Exception err)
		{

		}
	}

	public Path getPath()
	{
		if (path == null)
			parsePath();

		return path;
	}
}
