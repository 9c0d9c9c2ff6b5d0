/*
 * Button based on SAutoBgButton that applies the DINCond-Medium typeface, white text and a
 * density-scaled text size in each constructor. The typeface is loaded from assets once into a
 * static field shared by all instances. This cache is separate from the one in the text view
 * class, so each typeface is loaded on its own. Edit mode returns before any styling, so the
 * layout editor never loads the asset.
 */
package com.welletix.ISIC;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.DisplayMetrics;

import dataUtilities.Constants;

public class DinCondButton extends SAutoBgButton {

	public DinCondButton(Context context) {
		super(context);
		if (isInEditMode())
			return;

		if (FONT_NAME == null) {
			FONT_NAME = Typeface.createFromAsset(context.getAssets(),
					"fonts/DINCond-Medium.otf");
		}
		setTypeface(FONT_NAME);
		// Text colour is fixed to white here, overriding any colour set in the layout XML, since
		// this runs after the superclass constructor.
		setTextColor(Color.WHITE);
		setTextSize(ApplicationHelper.fontUnit(), getFontSize());
	}

	public DinCondButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		if (isInEditMode())
			return;

		if (FONT_NAME == null) {
			FONT_NAME = Typeface.createFromAsset(context.getAssets(),
					"fonts/DINCond-Medium.otf");
		}
		setTypeface(FONT_NAME);
		setTextColor(Color.WHITE);
		setTextSize(ApplicationHelper.fontUnit(), getFontSize());
	}

	public DinCondButton(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		if (isInEditMode())
			return;

		if (FONT_NAME == null) {
			FONT_NAME = Typeface.createFromAsset(context.getAssets(),
					"fonts/DINCond-Medium.otf");
		}
		setTypeface(FONT_NAME);
		setTextColor(Color.WHITE);
		setTextSize(ApplicationHelper.fontUnit(), getFontSize());
	}

	/**
	 * Static cache of the loaded typeface, null until the first non-editor instance is built.
	 */
	public static Typeface FONT_NAME = null;

	private int getFontSize() {
		// Starts 11 below the largest size, so buttons come out 9 larger than the cell text on the
		// same screen. Example: with LargestfontSize 40 and MsizeDifference 3, a medium-density
		// screen gets 26.
		int s = Constants.LargestfontSize - 11;
		switch (Constants.Displaymetrics.densityDpi) {
		case DisplayMetrics.DENSITY_LOW:
			s = s - (Constants.LsizeDifference);
			break;
		case DisplayMetrics.DENSITY_MEDIUM:
			s = s - (Constants.MsizeDifference);
			break;
		case DisplayMetrics.DENSITY_HIGH:
			break;
		case DisplayMetrics.DENSITY_XHIGH:
			s = s - (Constants.HxsizeDifference);
			break;
		// Unlisted densities take the low-density reduction, as in the cell text view.
		default:
			s = s - Constants.LsizeDifference;
			break;
		}
		return s;
	}
}
