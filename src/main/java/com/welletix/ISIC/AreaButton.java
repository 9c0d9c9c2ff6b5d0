/*
 * Button built on SAutoBgButton that gives every instance white text in a medium condensed asset
 * font, at a size scaled to screen density. Each constructor does the same setup and skips it in
 * the layout editor.
 */
package com.welletix.ISIC;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.DisplayMetrics;

import dataUtilities.Constants;

public class AreaButton extends SAutoBgButton {

	/**
	 * Shared by all instances: the font file is read once, by the first constructor that runs
	 * outside the layout editor, and reused after that.
	 */
	public static Typeface FONT_NAME = null;


	public AreaButton(Context context) {
        super(context);
        if (!isInEditMode()) {
			if (FONT_NAME == null) {
				FONT_NAME = Typeface.createFromAsset(context.getAssets(), "fonts/DINCond-Medium.otf");
			}
			setTypeface(FONT_NAME);
			setTextColor(Color.WHITE);
			setTextSize(ApplicationHelper.fontUnit(), getFontSize());
		}
	}

    public AreaButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (!isInEditMode()) {
            if (FONT_NAME == null) {
                FONT_NAME = Typeface.createFromAsset(context.getAssets(), "fonts/DINCond-Medium.otf");
            }
            setTypeface(FONT_NAME);
            setTextColor(Color.WHITE);
            setTextSize(ApplicationHelper.fontUnit(), getFontSize());
        }
    }

	public AreaButton(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
        if (!isInEditMode()) {
			if (FONT_NAME == null) {
				FONT_NAME = Typeface.createFromAsset(context.getAssets(), "fonts/DINCond-Medium.otf");
			}
			setTypeface(FONT_NAME);
			setTextColor(Color.WHITE);
			setTextSize(ApplicationHelper.fontUnit(), getFontSize());
		}
	}

	/**
	 * Starts from Constants.LargestfontSize minus 11, then subtracts a density offset. High
	 * density gets none, extra-high gets HxsizeDifference, medium gets MsizeDifference, and low or
	 * any other density gets LsizeDifference. With LargestfontSize 30, a high-density screen gets
	 * 19. Constants.Displaymetrics must be set before any button is built.
	 */
	private int getFontSize()
	{
		int fontsize=0;
		fontsize=Constants.LargestfontSize-11;

		switch(Constants.Displaymetrics.densityDpi)
		{
			case DisplayMetrics.DENSITY_LOW:
				fontsize = fontsize - Constants.LsizeDifference;
				break;
			case DisplayMetrics.DENSITY_MEDIUM:
				fontsize = fontsize - Constants.MsizeDifference;
				break;
			case DisplayMetrics.DENSITY_HIGH:
				break;
			case DisplayMetrics.DENSITY_XHIGH:
				fontsize = fontsize - Constants.HxsizeDifference;
				break;
			default :
				fontsize = fontsize - Constants.LsizeDifference;
		}

		return fontsize;
	}
}
