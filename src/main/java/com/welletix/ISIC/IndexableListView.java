/*
 * A ListView subclass that adds no behaviour of its own; only the two-argument constructor that
 * XML inflation calls is declared, so it cannot be built in code from a context alone.
 */
package com.welletix.ISIC;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * The vendor lists' ListView; with fast scroll on, its index comes from the adapter's
 * SectionIndexer.
 */
public class IndexableListView extends ListView {

	public IndexableListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
