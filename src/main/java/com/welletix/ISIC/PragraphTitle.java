/*
 * A TextView that styles itself when built. It loads a condensed font asset into a static field
 * shared by every instance, then sets a fixed teal colour and a text size chosen by screen
 * density. All three constructors run the same steps. In the layout editor they stop right after
 * super, so the preview keeps the default look.
 */
package com.welletix.ISIC;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.widget.TextView;

import dataUtilities.Constants;

public class PragraphTitle extends TextView {
	/**
	 * Null until the first instance is built, then reused by every later one, so the asset is read
	 * only once per process.
	 */
	public static Typeface FONT_NAME = null;
	public PragraphTitle(Context context) {

		super(context);

		// isInEditMode is true in the layout editor preview, where the font asset is not loaded.
		if (isInEditMode())
			return;
		if (FONT_NAME == null)
			FONT_NAME = Typeface.createFromAsset(context.getAssets(),
					"fonts/DINCond-Medium.otf");
		this.setTypeface(FONT_NAME);

		this.setTextColor(Color.rgb(8, 176, 167));
		// The unit comes from ApplicationHelper.fontUnit() and the number from getFontSize(), so
		// both must agree on what the number means.
		this.setTextSize(ApplicationHelper.fontUnit(),
				this.getFontSize());

	}

	public PragraphTitle(Context context, AttributeSet attrs) {
		super(context, attrs);

		if (isInEditMode())
			return;
		if (FONT_NAME == null)
			FONT_NAME = Typeface.createFromAsset(context.getAssets(),
					"fonts/DINCond-Medium.otf");
		this.setTypeface(FONT_NAME);

		this.setTextColor(Color.rgb(8, 176, 167));
		this.setTextSize(ApplicationHelper.fontUnit(),
				this.getFontSize());
	}

	public PragraphTitle(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);

		if (isInEditMode())
			return;
		if (FONT_NAME == null)
			FONT_NAME = Typeface.createFromAsset(context.getAssets(),
					"fonts/DINCond-Medium.otf");
		this.setTypeface(FONT_NAME);

		this.setTextColor(Color.rgb(8, 176, 167));
		this.setTextSize(ApplicationHelper.fontUnit(),
				this.getFontSize());
	}

	/**
	 * Starts 14 below Constants.LargestfontSize, then subtracts a difference for the device
	 * density from Constants.Displaymetrics. High density keeps the base size. Any density not
	 * listed falls to the low-density difference. For example, with a largest size of 30 and a
	 * medium difference of 2, a medium-density screen gets 30 - 14 - 2 = 14.
	 */
	private int getFontSize() {
		int fontSize = Constants.LargestfontSize - 14;
		switch (Constants.Displaymetrics.densityDpi) {
		case DisplayMetrics.DENSITY_HIGH:
			break;
		case DisplayMetrics.DENSITY_MEDIUM:
			fontSize = (fontSize - Constants.MsizeDifference);
			break;
		case DisplayMetrics.DENSITY_LOW:
			fontSize = (fontSize - Constants.LsizeDifference);
			break;
		case DisplayMetrics.DENSITY_XHIGH:
			fontSize = (fontSize - Constants.HxsizeDifference);
			break;
		default:
			fontSize = (fontSize - Constants.LsizeDifference);
			break;
		}
		return fontSize;
	}

}
