/*
 * SAutoBgButton with the same font asset and size rule as ParagraphTextView but with its own
 * static typeface cache and a fixed text color of RGB (8, 176, 167); nothing is applied in the
 * layout editor.
 */
package com.welletix.ISIC;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.DisplayMetrics;

import dataUtilities.Constants;

public class PhoneButton extends SAutoBgButton {
	public static Typeface FONT_NAME;

	public PhoneButton(Context context) {
		super(context);
		if (!isInEditMode()) {
			if (FONT_NAME == null) {
				FONT_NAME = Typeface.createFromAsset(context.getAssets(),
						"fonts/Cambo-Regular.otf");
			}
			setTypeface(FONT_NAME);
			setTextColor(Color.rgb(8, 176, 167));
			setTextSize(
					ApplicationHelper.fontUnit(),
					getFontSize());
		}
	}

	public PhoneButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		if (!isInEditMode()) {
			if (FONT_NAME == null) {
				FONT_NAME = Typeface.createFromAsset(context.getAssets(),
						"fonts/Cambo-Regular.otf");
			}
			setTypeface(FONT_NAME);
			setTextColor(Color.rgb(8, 176, 167));
			setTextSize(
					ApplicationHelper.fontUnit(),
					getFontSize());
		}
	}

	public PhoneButton(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		if (!isInEditMode()) {
			if (FONT_NAME == null) {
				FONT_NAME = Typeface.createFromAsset(context.getAssets(),
						"fonts/Cambo-Regular.otf");
			}
			setTypeface(FONT_NAME);
			setTextColor(Color.rgb(8, 176, 167));
			setTextSize(
					ApplicationHelper.fontUnit(),
					getFontSize());
		}

	}

	/**
	 * Constants.LargestfontSize minus 22, less the density difference; a density not listed, such
	 * as DENSITY_XXHIGH, falls to the default and subtracts LsizeDifference like a low-density
	 * screen, while high density keeps the base, so LargestfontSize 30 gives 8.
	 */
	private int getFontSize() {
		int s = Constants.LargestfontSize - 22;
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
