package daltevel.app.com.makeupeditor.colorpicker2;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * A view class that measures itself as a square.
 */
class SquareView extends View {

	private static final int MIN_SIZE_DIP = 200;

	private final int minSizePx;


	public SquareView(Context context, final AttributeSet attrs) {
		super(context, attrs);
        this.minSizePx =
        	(int)Resources.dipToPixels(context, MIN_SIZE_DIP);
	}


	/**
	 * The result is never below minSizePx, so the view can report more than an EXACTLY or AT_MOST
	 * spec allows. Example: width EXACTLY 600 and height AT_MOST 400 give 400 by 400.
	 */
	@Override
	protected void onMeasure(final int widthMeasureSpec,
		final int heightMeasureSpec) {
		// Square views are the size of one of its sides...
		final int widthSize = MeasureSpec.getSize(widthMeasureSpec);
		final int heightSize= MeasureSpec.getSize(heightMeasureSpec);

		final int widthSpecMode = MeasureSpec.getMode(widthMeasureSpec);
		final int heightSpecMode = MeasureSpec.getMode(heightMeasureSpec);
		int newSize = minSizePx;

		// If the width is unspecified, use the height.  Else if the height
		// is unspecified, use the width.  Else use the smaller of the two
		// sides.  The result is never below the minimum size.
		if (widthSpecMode == MeasureSpec.UNSPECIFIED) {
			// An UNSPECIFIED spec often carries size 0; the clamp below then yields minSizePx.
			newSize = heightSize;
		} else {
			newSize = heightSpecMode == MeasureSpec.UNSPECIFIED
				? widthSize
				: Math.min(widthSize, heightSize);
		}

		newSize = Math.max(newSize, minSizePx);

		// Direct subclasses must explicitly call this method to report
		// their actual dimension...
		setMeasuredDimension(newSize, newSize);
	}
}
