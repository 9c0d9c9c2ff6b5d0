/*
 * SearchView variant that keeps itself expanded. The XML constructor requests focus and expands at
 * once, and again on every click. The code constructor forces the soft keyboard open whenever the
 * view gains focus.
 */
package com.welletix.ISIC;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.SearchView;

public class ApplicationSearchView extends SearchView {
	private Context c; 
	public ApplicationSearchView(Context context) {
		super(context);
		c = context;
		// The focus listener is attached only when the view starts expanded; a view iconified by
		// default gets no keyboard handling here.
		if (isIconfiedByDefault()==false){
			setOnFocusChangeListener(new View.OnFocusChangeListener() {
				@Override
				public void onFocusChange(View v, boolean hasFocus) {
					if(hasFocus)
						((InputMethodManager)c.getSystemService(Context.INPUT_METHOD_SERVICE)).toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
				}
			});
		}
	}

	public ApplicationSearchView(Context context, AttributeSet attrs) {
		super(context, attrs);
		c = context;
		
        requestFocusFromTouch();
        setFocusable(true);
        setIconified(false);
		setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				requestFocusFromTouch();
                setFocusable(true);
                setIconified(false);
			}
		});
	}

	protected boolean isAlwaysExpanded()
	{
	    return true;
	}

	public boolean onQueryTextChange(String newText) {
		return false;
	}

	public boolean onQueryTextSubmit(String query) {
		return false;
	}

	public boolean onClose() {
		return true;
	}	
}
