/*
 * A button that styles itself in each constructor: a Cambo font from the app's assets, light-blue
 * text, and a text size in ApplicationHelper's font unit that depends on screen density. All of
 * this is skipped in edit mode. The font is loaded once and cached in a static field, so later
 * buttons reuse it.
 */
package com.welletix.ISIC;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.DisplayMetrics;

import dataUtilities.Constants;

public class WebsiteButton extends SAutoBgButton {
	/**
	 * Shared by all instances. The first constructor that runs outside edit mode loads it from
	 * assets.
	 */
	public static Typeface FONT_NAME ;
	
    public WebsiteButton(Context context) {
        super(context);
        if (!isInEditMode()) {
            if (FONT_NAME == null) FONT_NAME = Typeface.createFromAsset(context.getAssets(), "fonts/Cambo-Regular.otf");
            setTypeface(FONT_NAME);
            this.setTextColor(Color.rgb(153, 207, 236));
            this.setTextSize(ApplicationHelper.fontUnit(), getFontSize());
        }
    }

    public WebsiteButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (!isInEditMode()) {
            if (FONT_NAME == null) FONT_NAME = Typeface.createFromAsset(context.getAssets(), "fonts/Cambo-Regular.otf");
            setTypeface(FONT_NAME);
            this.setTextColor(Color.rgb(153, 207, 236));
            this.setTextSize(ApplicationHelper.fontUnit(), getFontSize());
        }
    }

    public WebsiteButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        if (!isInEditMode()) {
            if (FONT_NAME == null) FONT_NAME = Typeface.createFromAsset(context.getAssets(), "fonts/Cambo-Regular.otf");
            setTypeface(FONT_NAME);
            this.setTextColor(Color.rgb(153, 207, 236));
            this.setTextSize(ApplicationHelper.fontUnit(), getFontSize());
        }
    }

	/**
	 * Starts at Constants.LargestfontSize minus 22, then subtracts a per-density difference: the
	 * low difference for low density, the medium difference for medium, nothing for high, and the
	 * xhigh difference for xhigh. Any other density, including higher ones, falls to the low
	 * difference. For example, with a largest size of 40 and a medium difference of 2, a
	 * medium-density screen gets 16.
	 */
	private int getFontSize() {
    	int s = Constants.LargestfontSize - 22;
    	switch(Constants.Displaymetrics.densityDpi)
    	{
	    	case DisplayMetrics.DENSITY_LOW:
	    		s-= Constants.LsizeDifference;
	    		break;
	    	case  DisplayMetrics.DENSITY_MEDIUM:
	    		s-= Constants.MsizeDifference;
	    		break;
	    	case  DisplayMetrics.DENSITY_HIGH:
	    		break;
	    	case  DisplayMetrics.DENSITY_XHIGH:
	    		s-= Constants.HxsizeDifference;
	    		break;
	    	default:
	    		s-=Constants.LsizeDifference;
	    		break;
    		
    	}
    	return s;
	}
	
}
