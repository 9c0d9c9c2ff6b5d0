/*
 * Shows recently added vendors, each row with its name and a formatted date, and narrows the list
 * as the user types. onCreate loads the vendors through VendorGetter and wraps them in
 * ContentAdapter. The listeners set up in init read the adapter field only when an event arrives,
 * so assigning the adapter after init still works. Tapping a row opens VendorActivity with that
 * vendor's name. Every search event calls filter, which rebuilds the shown list from a copy taken
 * when the adapter was built.
 */
package com.welletix.ISIC;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.SearchView;
import android.widget.TextView;

import dataUtilities.DateHelper;

import entities.Vendor;
import entities.VendorGetter;

import java.util.ArrayList;

public class RecentlyAdded extends IsicParent {

	private ListView VendorsList;
	private SearchView searchEdt;

	private ContentAdapter adapter;
	/**
	 * The same list object the adapter displays. filter() clears and refills it, so after a search
	 * it holds only the matches.
	 */
	private ArrayList<Vendor> vendors;
	private ContentAdapter vendorListAdaptor;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.recentlyaddedlistview);
		init();
		// If loading fails for any reason, the list is left empty, so the screen still opens with
		// no rows.
		try {
			VendorGetter VG = new VendorGetter(RecentlyAdded.this);
			vendors = VG.getRecentlyAddedVendors();
		} catch (Exception ex) {
			vendors = new ArrayList<Vendor>();
		}
		adapter = new ContentAdapter(RecentlyAdded.this, R.layout.categorylist_item,
				vendors);
		VendorsList.setAdapter(adapter);
	}

	private void init() {
		VendorsList = (ListView) findViewById(R.id.VendorsList);
		VendorsList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {

				// arg2 indexes the current filtered list, so the name sent belongs to the row that
				// was tapped. If any exception is thrown, nothing opens.
				try {
					Vendor v = adapter.getItem(arg2);
					Intent in = new Intent(RecentlyAdded.this,
							VendorActivity.class);
					in.putExtra("vendorname", v.vendorname);
					startActivity(in);
				} catch (Exception ex) {

				}
			}
		});
		searchEdt = (SearchView) findViewById(R.id.searchEdt);
		searchEdt.setOnQueryTextListener(new SearchView.OnQueryTextListener() {

			@Override
			public boolean onQueryTextSubmit(String userInput) {
				adapter.filter(userInput.toLowerCase());

				InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
				imm.hideSoftInputFromWindow(searchEdt.getWindowToken(), 0);
				// Returning false leaves the default submit handling of SearchView in place after
				// the keyboard is hidden.
				return false;
			}

			@Override
			public boolean onQueryTextChange(String newText) {
				adapter.filter(newText.toLowerCase());
				return false;
			}
		});
		searchEdt.setOnCloseListener(new SearchView.OnCloseListener() {

			@Override
			public boolean onClose() {
				// An empty string makes filter restore the full original list.
				adapter.filter("");
				InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
				imm.hideSoftInputFromWindow(searchEdt.getWindowToken(), 0);
				// Returning true tells SearchView that this listener handled the close, so the
				// default clearing and dismissing is skipped.
				return true;
			}
		});
		setTitle("RECENTLY ADDED");
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		return true;
	}

	/**
	 * Keeps two lists. vlist is the caller's list and is what the rows show. listVendorOrigin is a
	 * copy made once at construction and is the source every filter reads from.
	 */
	private class ContentAdapter extends ArrayAdapter<Vendor> {
		private ArrayList<Vendor> vlist;
		private ArrayList<Vendor> listVendorOrigin = new ArrayList<Vendor>();

		public ContentAdapter(Context context, int textViewResourceId,
				ArrayList<Vendor> objects) {
			super(context, textViewResourceId, objects);
			vlist = objects;
			listVendorOrigin.addAll(vlist);
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {

			LayoutInflater inflater = getLayoutInflater();
			View row;
			// Reuses a recycled row when one is offered and inflates a new one only when there is
			// none.
			if (convertView == null) {
				row = inflater.inflate(R.layout.categorylist_item, parent,
						false);
			} else {
				row = convertView;
			}

			TextView vendortxt = (TextView) row.findViewById(R.id.VendorNameLabel);
			TextView vendordsct =(TextView)row.findViewById(R.id.discountLabel);
			vendortxt.setText(vlist.get(position).vendorname);
			// The second label shows the vendor's DisplayDate as formatted by
			// DateHelper.recentlyAddedDate.
			vendordsct.setText(DateHelper.recentlyAddedDate(vlist.get(position)
					.DisplayDate));

			return row;
		}

		/**
		 * getCount and getItem read vlist directly, so they always follow the current filter.
		 */
		@Override
		public int getCount() {

			return vlist.size();
		}

		@Override
		public Vendor getItem(int pos) {

			return vlist.get(pos);
		}

		// Matches on the vendor name first, then on any of its comma-separated tags
		public void filter(String charText) {
			// Lowercased here as well, so matching ignores case whatever the caller passes. For
			// example, "caf" matches a vendor named "Cafe Roma" by name, and matches "Bistro"
			// through its tags "food,Cafe".
			charText = charText.toLowerCase();
			vlist.clear();
			if (charText.length() == 0) {
				vlist.addAll(listVendorOrigin);
			} else {
				for (Vendor v : listVendorOrigin) {

					if (v.vendorname.toLowerCase().contains(charText)) {
						vlist.add(v);
					} else {
						// A vendor whose tag is null throws here; the exception is caught, so that
						// vendor is simply not matched by tags.
						try {
							String tag[] = v.tag.split(",");
							for (String s : tag) {
								if (s.toLowerCase().contains(charText)) {
									// Several tags can match the same text, so this check adds
									// each vendor at most once.
									if (!vlist.contains(v))
										vlist.add(v);
								}
							}
						} catch (Exception ex) {
						}
					}
				}
			}
			// Tells the ListView to redraw from the refilled vlist.
			notifyDataSetChanged();
		}
	}

}
