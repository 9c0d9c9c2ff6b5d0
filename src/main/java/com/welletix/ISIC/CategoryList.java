/*
 * Shows the vendor categories from VendorGetter as an expandable list with every group kept open,
 * and scrolls to the header of the category named in the "Category" intent extra. Tapping a vendor
 * row opens VendorActivity with that vendor's name. Search text rebuilds tempCollection from
 * mGroupCollection, keeping only matching vendors. Reset then binds a fresh adapter to that list
 * and registers the listeners again. After any search, positions refer to tempCollection, so the
 * child listener must index the same list the current adapter shows.
 */
package com.welletix.ISIC;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ExpandableListView;
import android.widget.SearchView;

import entities.VendorGetter;

import java.util.ArrayList;
import java.util.List;

public class CategoryList extends IsicParent {
	private ExpandableListView mExpandableListView;
	/**
	 * Full, unfiltered category list loaded once in onCreate; filtering reads it but never changes
	 * it.
	 */
	private List<CategoryGroupEntity> mGroupCollection;
	CategoryListAdapeter adapter;
	/**
	 * Filtered view of the groups. The adapter built in Reset holds this list, so it is cleared
	 * and refilled in place on each search.
	 */
	private List<CategoryGroupEntity> tempCollection;
	private SearchView searchEdt;
	/**
	 * Cleared before the first scroll so the jump to the requested category happens at most once.
	 */
	boolean MustScroll = true;
	/**
	 * Category name to scroll to, compared with each group's Category; null when the extra is
	 * absent, so nothing matches.
	 */
	String Cat;
	/**
	 * Any failure while loading or building the list is swallowed, leaving the screen with
	 * whatever was set up before the exception.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.categorylist);

		try {
			Cat = getIntent().getStringExtra("Category");
			VendorGetter Vg = new VendorGetter(this);
			mGroupCollection = Vg.getVendorCategories();
			init();
		} catch (Exception ex) {

		}

	}

	/**
	 * Binds the full list, wires the click and search listeners, expands every group and computes
	 * where the requested category header sits.
	 */
	private void init() {
		// Flat row index of the target header, counted with all groups expanded.
		int groupLocation = 0;
		tempCollection = new ArrayList<CategoryGroupEntity>();
		mExpandableListView = (ExpandableListView) findViewById(R.id.CategoryListAdapter);
		adapter = new CategoryListAdapeter(this, mExpandableListView,
				mGroupCollection, this);
		mExpandableListView.setAdapter(adapter);

		try {

			// Consuming group clicks keeps the headers from collapsing their groups.
			mExpandableListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {

				@Override
				public boolean onGroupClick(ExpandableListView parent, View v,
						int groupPosition, long id) {

					return true;
				}

			});

			// Positions here index mGroupCollection because this adapter shows the unfiltered
			// list.
			mExpandableListView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {

				@Override
				public boolean onChildClick(ExpandableListView parent, View v,
						int groupPosition, int childPosition, long id) {

					String Vendor = mGroupCollection.get(groupPosition).GroupItemCollection
							.get(childPosition).VendorName;

					Intent intent = new Intent(
							CategoryList.this,
							VendorActivity.class);

					intent.putExtra("vendorname", Vendor);
					startActivity(intent);

					return false;
				}

			});
			// flat list position of the requested category's header
			boolean foundpos=false;
			// Each group before the match adds its children plus one header row. Example: groups A
			// (3 vendors), B (2), C with Cat "C" gives 4 + 3 = 7, C's header row. If nothing
			// matches, the sum covers all rows.
			for (int i = 0; i < mGroupCollection.size(); i++) {
				mExpandableListView.expandGroup(i);
				if(mGroupCollection.get(i).Category.equals(Cat))
					foundpos=true;
				else if(!foundpos)
					groupLocation=groupLocation+mGroupCollection.get(i).GroupItemCollection.size()+1;
			}
		} catch (Exception ex) {

		}
		searchEdt = (SearchView) findViewById(R.id.searchEdt);

		// Both typing and submitting refilter on lowercase text; submit also hides the keyboard.
		searchEdt
				.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
					@Override
					public boolean onQueryTextSubmit(String query) {
						filter(query.toLowerCase());
						InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
						imm.hideSoftInputFromWindow(
								searchEdt.getWindowToken(), 0);
						return false;
					}

					@Override
					public boolean onQueryTextChange(String newText) {
						filter(newText.toLowerCase());
						return false;
					}
				});

		// Closing the search restores the full list, because empty text copies all groups back.
		searchEdt
				.setOnCloseListener(new SearchView.OnCloseListener() {
					@Override
					public boolean onClose() {
						filter("");
						InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
						imm.hideSoftInputFromWindow(
								searchEdt.getWindowToken(), 0);
						return true;
					}
				});

		setTitle("CATEGORY");
		// Places the target header at the top edge of the list; a value of 0 (first group matched)
		// keeps the list at its start.
		if(MustScroll && groupLocation!=1)
		{
			try{
			MustScroll=false;
			mExpandableListView.setSelectionFromTop(groupLocation,0);
			}catch(Exception ex){
				
			}
		}
	}

	/**
	 * A vendor matches when its name or any comma-separated tag contains the text, ignoring case.
	 * Each matching group is copied with only its matching vendors, and groups without matches are
	 * left out.
	 */
	public void filter(String charText) {

		// Emptied first because the current adapter may be reading this same list.
		tempCollection.clear();
		if (charText.length() != 0) {
			// Lowercased again so direct callers that pass mixed case still match the lowercased
			// names and tags.
			charText = charText.toLowerCase();

			for (CategoryGroupEntity g : mGroupCollection) {
				// The copy is created on the first match only, so a group with no match never
				// reaches tempCollection.
				CategoryGroupEntity n = null;
				for (CategoryGroupEntity.CategoryGroupItemEntity cgi : g.GroupItemCollection) {
					if (cgi.VendorName.toLowerCase().contains(charText)) {
						if (n == null) {
							n = new CategoryGroupEntity();
							n.Category = g.Category;
							n.GroupItemCollection = new ArrayList<CategoryGroupEntity.CategoryGroupItemEntity>();
							// The contains checks stop a vendor being added twice when both its
							// name and several tags match.
							if (!n.GroupItemCollection.contains(cgi))
								n.GroupItemCollection.add(cgi);
						} else {
							if (!n.GroupItemCollection.contains(cgi))
								n.GroupItemCollection.add(cgi);
						}

					}else{
						// If tag is null, split throws and the exception is caught, so that vendor
						// just doesn't match by tag.
						try {
							String[] tags=cgi.tag.split(",");
							for(String tag:tags){
								
								if(tag.toLowerCase().contains(charText)){
									if (n == null) {
										n = new CategoryGroupEntity();
										n.Category = g.Category;
										n.GroupItemCollection = new ArrayList<CategoryGroupEntity.CategoryGroupItemEntity>();
										if (!n.GroupItemCollection.contains(cgi))
											n.GroupItemCollection.add(cgi);
									} else {
										if (!n.GroupItemCollection.contains(cgi))
											n.GroupItemCollection.add(cgi);
									}
								}
							}
						} catch (Exception e) {
				
						}
					}
				}
				if (n != null)
					tempCollection.add(n);
			}
			Reset();
		} else {
			// Empty text restores every group; these are the same objects as in mGroupCollection,
			// not copies.
			tempCollection.addAll(mGroupCollection);
			Reset();
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {

		return true;
	}

	/**
	 * A new adapter is built rather than updated, so its expand-state array is sized to the new
	 * group count.
	 */
	private void Reset() {

		adapter = new CategoryListAdapeter(this, mExpandableListView,
				tempCollection, this);
		mExpandableListView.setAdapter(adapter);
		try {

			mExpandableListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {

				@Override
				public boolean onGroupClick(ExpandableListView parent, View v,
						int groupPosition, long id) {

					return true;
				}

			});

			mExpandableListView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {

				@Override
				public boolean onChildClick(ExpandableListView parent, View v,
						int groupPosition, int childPosition, long id) {

					// Reads tempCollection, the list this adapter now shows, so filtered positions
					// resolve to the right vendor.
					String Vendor = tempCollection.get(groupPosition).GroupItemCollection
							.get(childPosition).VendorName;

					Intent intent = new Intent(
							CategoryList.this,
							VendorActivity.class);

					intent.putExtra("vendorname", Vendor);
					startActivity(intent);

					return false;
				}

			});

			// Groups start collapsed under a new adapter, so each is expanded again.
			for (int i = 0; i < tempCollection.size(); i++) {
				mExpandableListView.expandGroup(i);
			}
		} catch (Exception ex) {

		}

	}
}
