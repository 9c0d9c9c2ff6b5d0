/*
 * A white title label in the DINCond-Medium asset font, sized by screen density in the unit
 * returned by ApplicationHelper.fontUnit(). Each constructor loads the typeface once into this
 * class's own static cache, separate from the other label classes. getFontSize reads
 * Constants.Displaymetrics, so the metrics must be stored before the first title view is built.
 */
package com.welletix.ISIC;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.widget.TextView;

import dataUtilities.Constants;

public class TitleTextView extends TextView {

    /**
     * Shared by all title views; loaded on the first non-preview construction.
     */
    public static Typeface FONT_NAME;

    public TitleTextView(Context context) {
        super(context);
        if (!isInEditMode()) {
            if (FONT_NAME == null) {
                FONT_NAME = Typeface.createFromAsset(context.getAssets(),
                        "fonts/DINCond-Medium.otf");
            }

            setTypeface(FONT_NAME);
            setTextColor(Color.WHITE);
            setTextSize(ApplicationHelper.fontUnit(), getFontSize());
        }
    }

    public TitleTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (!isInEditMode()) {
            if (FONT_NAME == null) {
                FONT_NAME = Typeface.createFromAsset(context.getAssets(),
                        "fonts/DINCond-Medium.otf");
            }

            setTypeface(FONT_NAME);
            setTextColor(Color.WHITE);
            setTextSize(ApplicationHelper.fontUnit(), getFontSize());
        }
    }

    public TitleTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        if (!isInEditMode()) {
            if (FONT_NAME == null) {
                FONT_NAME = Typeface.createFromAsset(context.getAssets(),
                        "fonts/DINCond-Medium.otf");
            }

            setTypeface(FONT_NAME);
            setTextColor(Color.WHITE);
            setTextSize(ApplicationHelper.fontUnit(), getFontSize());
        }
    }

    private int getFontSize(){
        int fontSize;
        // Fourteen below the shared largest size, which is four smaller than the sort-category
        // label before the density adjustment.
        int LargestfontSize = Constants.LargestfontSize - 14;

        switch(Constants.Displaymetrics.densityDpi)
        {
            case DisplayMetrics.DENSITY_LOW:
                fontSize = LargestfontSize - Constants.LsizeDifference;
                break;
            case DisplayMetrics.DENSITY_MEDIUM:
                fontSize = LargestfontSize - Constants.MsizeDifference;
                break;
            case DisplayMetrics.DENSITY_HIGH:
                fontSize = LargestfontSize;
                break;
            case DisplayMetrics.DENSITY_XHIGH:
                fontSize = LargestfontSize -  Constants.HxsizeDifference;
                break;
            // Unlisted densities fall back to the low-density difference. With a largest size of
            // 34 and a low difference of 4 the result is 34 - 14 - 4 = 16, and on high density it
            // would be 20.
            default:
                fontSize = LargestfontSize - Constants.LsizeDifference;
                break;
        }
        return fontSize;
    }


}
