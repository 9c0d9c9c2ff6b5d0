/*
 * Styles every instance as a category header cell: white text in a bold condensed asset font,
 * sized by screen density through getFontSize, with ApplicationHelper.fontUnit as the size unit.
 * All three constructors repeat the same setup and skip it in the layout editor.
 */
package com.welletix.ISIC;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.widget.TextView;

import dataUtilities.Constants;

public class CategogryHeaderCellTextView extends TextView {
	/**
	 * Cached across instances of this class only. The font is read from assets on the first
	 * constructor call outside the layout editor.
	 */
	public static Typeface FONT_NAME = null;

	public CategogryHeaderCellTextView(Context context) {
		super(context);
		 if (!isInEditMode()) {
		        if (FONT_NAME == null) {
		            FONT_NAME = Typeface.createFromAsset(context.getAssets(), "fonts/DINCond-Bold.otf");
		        }
		        setTypeface(FONT_NAME);
		        setTextColor(Color.WHITE);
		        setTextSize(ApplicationHelper.fontUnit(), getFontSize());
		    }
		
	}

	public CategogryHeaderCellTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		 if (!isInEditMode()) {
		        if (FONT_NAME == null) {
		            FONT_NAME = Typeface.createFromAsset(context.getAssets(), "fonts/DINCond-Bold.otf");
		        }
		        setTypeface(FONT_NAME);
		        setTextColor(Color.WHITE);
		        setTextSize(ApplicationHelper.fontUnit(), getFontSize());
		    }
	}

	public CategogryHeaderCellTextView(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
		 if (!isInEditMode()) {
		        if (FONT_NAME == null) {
		            FONT_NAME = Typeface.createFromAsset(context.getAssets(), "fonts/DINCond-Bold.otf");
		        }
		        setTypeface(FONT_NAME);
		        setTextColor(Color.WHITE);
		        setTextSize(ApplicationHelper.fontUnit(), getFontSize());
		    }
	}
	/**
	 * The base is Constants.LargestfontSize minus 14, three below AreaButton. High density keeps
	 * it, extra-high subtracts HxsizeDifference, medium subtracts MsizeDifference, and low or any
	 * other density subtracts LsizeDifference. With LargestfontSize 30 on a medium screen, the
	 * result is 16 minus MsizeDifference.
	 */
	private int getFontSize()
	{
		int fontsize=0;
		fontsize=Constants.LargestfontSize-14;
		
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
