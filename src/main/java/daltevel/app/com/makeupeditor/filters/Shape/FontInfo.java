/*
 * Keeps a font's display name with asset file names for its regular, bold, italic and bold-italic
 * styles, and loads the regular style from the app's assets on demand, caching the resulting
 * Typeface.
 */
package daltevel.app.com.makeupeditor.filters.Shape;

import android.content.Context;
import android.graphics.Typeface;
import android.util.Log;

public class FontInfo
{
	public String name = "";
	private String regfile = "";
	/**
	 * The style file names are only stored; getTypeFace reads regfile alone.
	 */
	private String boldfile = "";
	private String italicfile = "";
	private String bolditalicfile = "";
	private Typeface regTypeFace = null;
	private Typeface boldTypeFace = null;
	private Typeface italicTypeFace = null;
	private Typeface bolditalicTypeFace = null;

	public FontInfo(String name)
	{
		this.name = name;
	}

	public FontInfo(String name, String regfile)
	{
		this.name = name;
		this.regfile = regfile;
	}

	public FontInfo(String name, String regfile, String boldfile, String italicfile, String bolditalicfile)
	{
		this.name = name;
		this.regfile = regfile;
		this.boldfile = boldfile;
		this.italicfile = italicfile;
		this.bolditalicfile = bolditalicfile;

	}

	public Typeface getTypeFace(Context context)
	{
		Typeface tf = null;
		try
		{
			if (tf == null)
			{
				// Loaded from regfile on first use only; a failed load is logged and leaves tf
				// null.
				if (this.regTypeFace == null)
					this.regTypeFace = Typeface.createFromAsset(context.getAssets(), this.regfile);
				tf = this.regTypeFace;
			}

		}
		catch (Exception e)
		{
			Log.e("Error:FontInfo", "" + e.toString());
		}

		// This and later calls fall back to the default typeface
		if (tf == null)
			tf = this.regTypeFace = Typeface.DEFAULT;

		return tf;
	}
}
