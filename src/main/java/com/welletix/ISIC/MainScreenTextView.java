/*
 * TextView that, outside the layout editor, gets white text, a density-scaled size and a font
 * loaded once into the static FONT_NAME. That cache belongs to this class alone, so the same asset
 * file is loaded again separately by MainScreenAddButtons.
 */
package com.welletix.ISIC;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.widget.TextView;

import dataUtilities.Constants;

public class MainScreenTextView extends TextView {
	public static Typeface FONT_NAME;

	public MainScreenTextView(Context context) {
		super(context);
		if (!isInEditMode()) {
			if (FONT_NAME == null) {
				FONT_NAME = Typeface.createFromAsset(context.getAssets(),
						"fonts/DINCond-Medium.otf");
			}
			setTypeface(FONT_NAME);
			setTextColor(Color.WHITE);
			setTextSize(
					ApplicationHelper.fontUnit(),
					getFontSize());
		}
	}

	public MainScreenTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		if (!isInEditMode()) {
			if (FONT_NAME == null) {
				FONT_NAME = Typeface.createFromAsset(context.getAssets(),
						"fonts/DINCond-Medium.otf");
			}
			setTypeface(FONT_NAME);
			setTextColor(Color.WHITE);
			setTextSize(
					ApplicationHelper.fontUnit(),
					getFontSize());
		}

	}

	public MainScreenTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		if (!isInEditMode()) {
			if (FONT_NAME == null) {
				FONT_NAME = Typeface.createFromAsset(context.getAssets(),
						"fonts/DINCond-Medium.otf");
			}
			setTypeface(FONT_NAME);
			setTextColor(Color.WHITE);
			setTextSize(
					ApplicationHelper.fontUnit(),
					getFontSize());
		}

	}

	/**
	 * Constants.LargestfontSize minus 14, less a per-density difference, with unlisted densities
	 * treated as low; with LargestfontSize 30 and HxsizeDifference 4, an extra-high-density screen
	 * gets 30 - 14 - 4 = 12.
	 */
	private int getFontSize() {
		int s = Constants.LargestfontSize - 14;
		switch (Constants.Displaymetrics.densityDpi) {
		case DisplayMetrics.DENSITY_LOW:
			s = s - Constants.LsizeDifference;
			break;
		case DisplayMetrics.DENSITY_MEDIUM:
			s = s - Constants.MsizeDifference;
			break;
		case DisplayMetrics.DENSITY_HIGH:
			// high density screens keep the base size
			break;
		case DisplayMetrics.DENSITY_XHIGH:
			s = s - Constants.HxsizeDifference;
			break;
		default:
			s = s - Constants.LsizeDifference;
			break;
		}
		return s;
	}
}
