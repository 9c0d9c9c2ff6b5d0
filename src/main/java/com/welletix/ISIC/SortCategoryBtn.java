/*
 * A white button label in the DINCond-Medium asset font at a fixed size of 16, applied in each of
 * the three standard view constructors. The typeface is loaded from assets once and kept in a
 * static field that all instances of this class share.
 */
package com.welletix.ISIC;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.AttributeSet;

public class SortCategoryBtn extends SAutoBgButton {

    /**
     * Filled on the first non-preview construction and reused afterwards; being static, it belongs
     * to the class rather than to each view.
     */
    public static Typeface FONT_NAME;

    public SortCategoryBtn(Context context) {
        super(context);
        // Skipped in the layout editor preview, where the asset font and the helper call are not
        // used.
        if (!isInEditMode()) {
            if (FONT_NAME == null) {
                FONT_NAME = Typeface.createFromAsset(context.getAssets(),
                        "fonts/DINCond-Medium.otf");
            }

            setTypeface(FONT_NAME);
            setTextColor(Color.WHITE);
            // The unit comes from ApplicationHelper.fontUnit(), so 16 is read in whatever unit
            // that returns.
            setTextSize(ApplicationHelper.fontUnit(), getFontSize());
        }
    }

    public SortCategoryBtn(Context context, AttributeSet attrs) {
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

    public SortCategoryBtn(Context context, AttributeSet attrs, int defStyle) {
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
        return 16;
    }
}
