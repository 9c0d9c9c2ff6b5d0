/*
 * A white text label in the DINCond-Medium asset font whose size depends on screen density. Each
 * constructor loads the typeface once into a static cache, then sizes the text in scaled pixels
 * from getFontSize. getFontSize reads the display metrics stored in Constants, so those metrics
 * must be set before any of these views is built.
 */
package com.welletix.ISIC;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.widget.TextView;

import dataUtilities.Constants;

public class SortCategoryTextView extends TextView {

    public static Typeface FONT_NAME;

    public SortCategoryTextView(Context context) {
        super(context);
        if (!isInEditMode()) {
            if (FONT_NAME == null) {
                FONT_NAME = Typeface.createFromAsset(context.getAssets(),
                        "fonts/DINCond-Medium.otf");
            }

            setTypeface(FONT_NAME);
            setTextColor(Color.WHITE);
            // Unlike the button and title views, the unit here is fixed to scaled pixels (sp), so
            // the user's system font scale also applies.
            setTextSize(TypedValue.COMPLEX_UNIT_SP, getFontSize());
        }
    }

    public SortCategoryTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (!isInEditMode()) {
            if (FONT_NAME == null) {
                FONT_NAME = Typeface.createFromAsset(context.getAssets(),
                        "fonts/DINCond-Medium.otf");
            }

            setTypeface(FONT_NAME);
            setTextColor(Color.WHITE);
            setTextSize(TypedValue.COMPLEX_UNIT_SP, getFontSize());
        }
    }

    public SortCategoryTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        if (!isInEditMode()) {
            if (FONT_NAME == null) {
                FONT_NAME = Typeface.createFromAsset(context.getAssets(),
                        "fonts/DINCond-Medium.otf");
            }

            setTypeface(FONT_NAME);
            setTextColor(Color.WHITE);
            setTextSize(TypedValue.COMPLEX_UNIT_SP, getFontSize());
        }
    }

    private int getFontSize(){
        int fontSize;
        // The base size is ten below the shared largest size; high density uses it unchanged, and
        // each other branch subtracts a per-density difference.
        int LargestfontSize = Constants.LargestfontSize - 10;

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
            // Any density not listed, including those above extra-high, gets the same offset as
            // low density; for example a largest size of 30 with a low difference of 4 yields 30 -
            // 10 - 4 = 16.
            default:
                fontSize = LargestfontSize - Constants.LsizeDifference;
                break;
        }
        return fontSize;
    }


}
