/*
 * Shows discount values in a bold condensed font from the app's assets, at a size chosen from the
 * screen density. The three constructors do the same setup. They load the typeface into a shared
 * static the first time any instance is built, apply it, and set the text size from getFontSize
 * using the unit from ApplicationHelper.fontUnit.
 */
package com.welletix.ISIC;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.widget.TextView;

import dataUtilities.Constants;

public class DiscountTextView extends TextView
{
	/**
	 * Shared by every instance, so the asset font is read only on first use and reused after that.
	 */
	public static Typeface FONT_NAME = null;
	
	public DiscountTextView(Context context) 
	{
		super(context);			
		
		// Skipped while the layout editor renders the view, so the asset font and the density
		// constants are not needed there.
		if (!isInEditMode())
        {
	        if(FONT_NAME == null)
	        {
	        	FONT_NAME = Typeface.createFromAsset(context.getAssets(), "fonts/DINCond-Bold.otf"); 
	        }
	        
	        setTypeface(FONT_NAME);
	        this.setTextSize(ApplicationHelper.fontUnit(), getFontSize());
        }		
	}
	
	public DiscountTextView(Context context, AttributeSet attrs) 
	{
		super(context, attrs);			
		
		if (!isInEditMode())
        {

	        if(FONT_NAME == null)
	        {
	        	FONT_NAME = Typeface.createFromAsset(context.getAssets(), "fonts/DINCond-Bold.otf"); 
	        }
	        
	        setTypeface(FONT_NAME);
	        this.setTextSize(ApplicationHelper.fontUnit(), getFontSize());
        }
	}
	
	public DiscountTextView(Context context, AttributeSet attrs,int defStyle) 
	{
		super(context, attrs,defStyle);			
		
		if (!isInEditMode())
        {

	        if(FONT_NAME == null)
	        {
	        	FONT_NAME = Typeface.createFromAsset(context.getAssets(), "fonts/DINCond-Bold.otf"); 
	        }
	        
	        setTypeface(FONT_NAME);
	        this.setTextSize(ApplicationHelper.fontUnit(), getFontSize());
        }
		
		
	}	
	
	/**
	 * Starts at LargestfontSize minus 20 and subtracts a difference that depends on density. High
	 * density keeps the base size, and any density not listed uses the low-density difference. For
	 * example, 40 minus 20 minus 4 gives 16.
	 */
	private int getFontSize()
	{
		int FontSize= 0;
		int sizediff=0;	
		
		// Every density starts from the same base of LargestfontSize minus 20, so changing
		// LargestfontSize moves all of the sizes together.
		FontSize = Constants.LargestfontSize-20;
		
		switch(Constants.Displaymetrics.densityDpi)
		{
			case DisplayMetrics.DENSITY_MEDIUM:
			sizediff = Constants.MsizeDifference;
			
			FontSize = FontSize - sizediff; 			
			break;

			case DisplayMetrics.DENSITY_HIGH:
			break;		

			case DisplayMetrics.DENSITY_XHIGH:
			sizediff = Constants.HxsizeDifference;
			
			FontSize = FontSize - sizediff; 
			
			break;
			
			case DisplayMetrics.DENSITY_LOW:
			sizediff = Constants.LsizeDifference; 
			
			FontSize = FontSize - sizediff; 
			break;	
				
			default:			
			sizediff = Constants.LsizeDifference; 
			
			FontSize = FontSize - sizediff; 
			break;
			
		}
		return FontSize;
	}

}
