/*
 * TextView for category headers that applies white text in a bold condensed font and a
 * density-scaled size in each constructor, except inside the layout editor.
 */
package com.welletix.ISIC;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.widget.TextView;

import dataUtilities.Constants;

public class CategoryHeaderText extends TextView {
    /**
     * This cache is separate from the other views' font caches. It loads "DINCond-Bold.otf" from
     * the root of assets rather than the fonts folder, once, and shares it across instances.
     */
    public static Typeface FONT_NAME = null;

    public CategoryHeaderText(Context context) {
        super(context);
        if (!isInEditMode()) {
            if (FONT_NAME == null) {
                FONT_NAME = Typeface.createFromAsset(context.getAssets(), "DINCond-Bold.otf");
            }
            setTypeface(FONT_NAME);
            setTextColor(Color.WHITE);
            // The single-argument setTextSize takes the value in scaled pixels (sp), unlike the
            // views that pass ApplicationHelper.fontUnit.
            setTextSize(getFontSize());
        }
    }

    public CategoryHeaderText(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (!isInEditMode()) {
            if (FONT_NAME == null) {
                FONT_NAME = Typeface.createFromAsset(context.getAssets(), "DINCond-Bold.otf");
            }
            setTypeface(FONT_NAME);
            setTextColor(Color.WHITE);
            setTextSize(getFontSize());
        }
    }

    public CategoryHeaderText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        if (!isInEditMode()) {
            if (FONT_NAME == null) {
                FONT_NAME = Typeface.createFromAsset(context.getAssets(), "DINCond-Bold.otf");
            }
            setTypeface(FONT_NAME);
            setTextColor(Color.WHITE);
            setTextSize(getFontSize());
        }
    }

    /**
     * Smallest offset of the header views: Constants.LargestfontSize minus 10. High density then
     * keeps it, extra-high subtracts HxsizeDifference, medium subtracts MsizeDifference, and low
     * and all other densities subtract LsizeDifference. With LargestfontSize 30 on a high-density
     * screen, the size is 20 sp.
     */
    private int getFontSize() {
        int fontsize = 0;
        fontsize = Constants.LargestfontSize - 10;

        switch (Constants.Displaymetrics.densityDpi) {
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
            default:
                fontsize = fontsize - Constants.LsizeDifference;
        }

        return fontsize;
    }
}
