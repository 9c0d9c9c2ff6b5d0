/*
 * Text view that applies the Cambo-Regular typeface and a text size scaled to the screen density,
 * set in each constructor. The typeface is loaded from assets on first use and kept in a static
 * field, so all instances share one Typeface object. In the layout editor the styling is skipped,
 * because edit mode returns early.
 */
package com.welletix.ISIC;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.widget.TextView;

import dataUtilities.Constants;

public class CellTextView extends TextView {

	public CellTextView(Context context) {
		super(context);
		// Returning early here keeps the layout editor from loading assets or reading runtime
		// constants.
		if (isInEditMode())
			return;

		if (FONT_NAME == null) {
			FONT_NAME = Typeface.createFromAsset(context.getAssets(),
					"fonts/Cambo-Regular.otf");
		}
		setTypeface(FONT_NAME);
		setTextSize(ApplicationHelper.fontUnit(), getFontSize());

	}

	public CellTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		if (isInEditMode())
			return;

		if (FONT_NAME == null) {
			FONT_NAME = Typeface.createFromAsset(context.getAssets(),
					"fonts/Cambo-Regular.otf");
		}
		setTypeface(FONT_NAME);
		setTextSize(ApplicationHelper.fontUnit(), getFontSize());
	}

	public CellTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		if (isInEditMode())
			return;

		if (FONT_NAME == null) {
			FONT_NAME = Typeface.createFromAsset(context.getAssets(),
					"fonts/Cambo-Regular.otf");
		}
		setTypeface(FONT_NAME);
		setTextSize(ApplicationHelper.fontUnit(), getFontSize());
	}

	/**
	 * Shared across all instances of this class, separate from the font cached in other view
	 * classes.
	 */
	public static Typeface FONT_NAME = null;

	private int getFontSize() {
		// Starts 20 below the largest size, then subtracts a density-specific amount. Example:
		// with LargestfontSize 40 and HxsizeDifference 4, an extra-high-density screen gets 16.
		int s = Constants.LargestfontSize - 20;
		switch (Constants.Displaymetrics.densityDpi) {
		case DisplayMetrics.DENSITY_LOW:
			s = s - (Constants.LsizeDifference);
			break;
		case DisplayMetrics.DENSITY_MEDIUM:
			s = s - (Constants.MsizeDifference);
			break;
		case DisplayMetrics.DENSITY_HIGH:
			// High density keeps the base size with nothing subtracted.
			break;
		case DisplayMetrics.DENSITY_XHIGH:
			s = s - (Constants.HxsizeDifference);
			break;
		// Densities not listed above use the same reduction as low density.
		default:
			s = s - Constants.LsizeDifference;
			break;
		}
		return s;
	}
}
