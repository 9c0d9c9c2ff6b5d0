/*
 * Lists vendors from VendorGetter.getAlphabetVendors in an IndexableListView with fast scroll.
 * Text typed in a SearchView filters the list, and tapping a row opens VendorActivity with that
 * vendor's name. The ContentAdapter on the list shares its backing ArrayList with the activity's
 * vendors field. It keeps its own snapshot copy and rebuilds the shared list from that copy on
 * every filter call, matching the lowercased query against names and comma-separated tags. Its
 * section index is the fixed string A–Z followed by '#'. For a fast-scroll letter, it returns the
 * first row whose initial StringMatcher.match accepts, stepping back to earlier letters when none
 * match.
 */
package com.welletix.ISIC;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.SearchView;
import android.widget.SectionIndexer;
import android.widget.TextView;

import dataUtilities.NumericFormatter;

import entities.Vendor;
import entities.VendorGetter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Set;

public class VendorAlphabeticalList extends IsicParent
{
	private IndexableListView VendorsList;
	private SearchView searchEdt;
	private ArrayList<Vendor> vendors;
	private ContentAdapter adapter;
	private ContentAdapter vendorListAdaptor;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.vendor_alphabetical_list_layout);
		init();
		try
		{
			VendorGetter VG = new VendorGetter(this);
			// If loading fails, an empty list is used so the adapter can still be built and the
			// screen shows no rows.
			this.vendors = VG.getAlphabetVendors();
		} catch (Exception ex)
		{
			this.vendors = new ArrayList<Vendor>();
		}

		// The adapter keeps this same ArrayList as its display list, so filtering clears and
		// refills this.vendors in place.
		adapter = new ContentAdapter(this, R.layout.genericvendorcelltemplate, vendors);
		VendorsList.setAdapter(adapter);
		VendorsList.setFastScrollEnabled(true);

	}

	private void init()
	{
		VendorsList = (IndexableListView) findViewById(R.id.VendorsList);
		VendorsList.setOnItemClickListener(new AdapterView.OnItemClickListener()
		{
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3)
			{
				// The position is taken from the filtered list, so the tapped row maps to the
				// vendor shown there, not to its place in the full list.
				Vendor v = adapter.getItem(arg2);
				Intent showContent = new Intent(VendorAlphabeticalList.this, VendorActivity.class);
				showContent.putExtra("vendorname", v.vendorname);
				startActivity(showContent);
			}
		});
		searchEdt = (SearchView) findViewById(R.id.searchEdt);
		searchEdt.setOnQueryTextListener(new SearchView.OnQueryTextListener()
		{

			@Override
			public boolean onQueryTextSubmit(String query)
			{
				// Submitting filters the list the same way as typing, and also hides the soft
				// keyboard. Returning false leaves the SearchView's default handling in place.
				adapter.filter(query.toLowerCase());
				InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
				imm.hideSoftInputFromWindow(searchEdt.getWindowToken(), 0);
				return false;
			}

			@Override
			public boolean onQueryTextChange(String newText)
			{
				adapter.filter(newText.toLowerCase());
				return false;
			}
		});

		searchEdt.setOnCloseListener(new SearchView.OnCloseListener()
		{
			@Override
			public boolean onClose()
			{
				// Closing the search restores every vendor, because an empty query copies the
				// whole snapshot back.
				adapter.filter("");
				InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
				imm.hideSoftInputFromWindow(searchEdt.getWindowToken(), 0);
				return true;
			}

		});

		setTitle("ALPHABETICALLY");
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu)
	{
		return true;
	}

	class VendorAlphabetListAdaptor extends ArrayAdapter<Vendor> implements SectionIndexer
	{
		/**
		 * Maps each upper-cased first letter to a row index. sections holds those letters sorted,
		 * for the fast-scroll index.
		 */
		HashMap<String, Integer> alphaIndexer;
		String[] sections;

		public VendorAlphabetListAdaptor(Context context, ArrayList<Vendor> items)
		{
			super(context, R.layout.genericvendorcelltemplate, items);
			alphaIndexer = new HashMap<String, Integer>();
			int size = items.size();
			for (int x = 0; x < size; x++)
			{
				Vendor s = items.get(x);
				String ch = s.vendorname.substring(0, 1);
				ch = ch.toUpperCase();
				alphaIndexer.put(ch, x);
			}

			Set<String> sectionLetters = alphaIndexer.keySet();

			ArrayList<String> sectionList = new ArrayList<String>(sectionLetters);
			Collections.sort(sectionList);
			sections = new String[sectionList.size()];
			sectionList.toArray(sections);

		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent)
		{
			View row = convertView;
			LayoutInflater inflater = getLayoutInflater();
			if (row == null)
			{
				row = inflater.inflate(R.layout.genericvendorcelltemplate, parent, false);
			}
			TextView vendortxt = (TextView) row.findViewById(R.id.VendorNameLabel);
			TextView vendordsct = (TextView) row.findViewById(R.id.discountLabel);
			vendortxt.setText(vendors.get(position).vendorname);
			vendordsct.setText(NumericFormatter.getDiscountFormat(vendors.get(position).Discount));
			ImageView im = (ImageView) row.findViewById(R.id.startImg);

			if (!vendors.get(position).Featured.equals("T"))
			{
				vendortxt.setTextColor(Color.BLACK);
				vendordsct.setTextColor(Color.parseColor(getString(R.color.discountColor)));

				im.setVisibility(View.GONE);
				vendortxt.setPadding(0, 0, 0, 0);

			} else
			{
				im.setVisibility(View.VISIBLE);
				Log.d("Featued  adapter", vendors.get(position).vendorname);
				vendordsct.setTextColor(Color.parseColor(getString(R.color.FeautredDiscountColor)));
				vendortxt.setTextColor(Color.parseColor(getString(R.color.FeautredDiscountColor)));
			}

			return row;
		}

		@Override
		public int getPositionForSection(int section)
		{

			return alphaIndexer.get(sections[section]);
		}

		@Override
		public int getSectionForPosition(int position)
		{
			return 1;
		}

		@Override
		public Object[] getSections()
		{
			return sections;
		}

		@Override
		public boolean areAllItemsEnabled()
		{
			return false;
		}

		@Override
		public boolean isEnabled(int position)
		{
			return getItemViewType(position) != 1;
		}
	}

	private class ContentAdapter extends ArrayAdapter<Vendor> implements SectionIndexer
	{

		/**
		 * Snapshot taken at construction. Every filter starts from it, so rows removed by one
		 * query come back when a later query matches them.
		 */
		private ArrayList<Vendor> listVendorOrigin = new ArrayList<Vendor>();
		private ArrayList<Vendor> VendorList = null;
		/**
		 * 27 sections: indexes 0–25 are letters, and index 26 is '#'.
		 */
		private String mSections = "ABCDEFGHIJKLMNOPQRSTUVWXYZ#";

		public ContentAdapter(Context context, int textViewResourceId, ArrayList<Vendor> objects)
		{
			super(context, textViewResourceId, objects);
			this.VendorList = objects;
			this.listVendorOrigin.addAll(VendorList);
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent)
		{
			View row = convertView;
			LayoutInflater inflater = getLayoutInflater();
			if (row == null)
			{
				row = inflater.inflate(R.layout.genericvendorcelltemplate, parent, false);
			}
			TextView vendortxt = (TextView) row.findViewById(R.id.VendorNameLabel);
			TextView vendordsct = (TextView) row.findViewById(R.id.discountLabel);
			ImageView im = (ImageView) row.findViewById(R.id.startImg);

			vendortxt.setText(VendorList.get(position).vendorname);
			vendordsct.setText(NumericFormatter.getDiscountFormat(VendorList.get(position).Discount));
			// A Featured value of "T" shows the star image and uses the featured colour for both
			// labels. Any other value hides the star and uses a black name with the normal
			// discount colour.
			if (!VendorList.get(position).Featured.equals("T"))
			{
				im.setVisibility(View.GONE);
				vendortxt.setPadding(0, 0, 0, 0);
				vendordsct.setTextColor(Color.parseColor(getString(R.color.discountColor)));
				vendortxt.setTextColor(Color.BLACK);
			} else
			{
				im.setVisibility(View.VISIBLE);
				Log.d("Featued  sorter", VendorList.get(position).vendorname);
				vendordsct.setTextColor(Color.parseColor(getString(R.color.FeautredDiscountColor)));
				vendortxt.setTextColor(Color.parseColor(getString(R.color.FeautredDiscountColor)));
			}

			return row;
		}

		@Override
		public int getPositionForSection(int section)
		{
			// Walk back from the requested section to the first one that has a matching vendor
			for (int i = section; i >= 0; i--)
			{
				// For the requested section and each earlier one in turn, every visible row is
				// scanned in order. For example, asking for 'C' when no name matches C but one
				// matches B returns the first B row.
				for (int j = 0; j < getCount(); j++)
				{
					// The '#' section tests each row's first character against the digits 0 to 9.
					if (mSections.charAt(i) == '#')
					{
						// The "#" section matches names starting with a digit
						for (int k = 0; k <= 9; k++)
						{
							if (StringMatcher.match(String.valueOf(getItem(j).vendorname.charAt(0)), String.valueOf(k)))
								return j;
						}
					} else
					{
						if (StringMatcher.match(String.valueOf(getItem(j).vendorname.charAt(0)), String.valueOf(mSections.charAt(i))))
							return j;
					}
				}
			}
			// Falls back to the first row when no section from the requested one down to 'A'
			// matches.
			return 0;
		}

		@Override
		public int getSectionForPosition(int position)
		{
			return 0;
		}

		@Override
		public int getCount()
		{
			return VendorList.size();
		}

		@Override
		public Vendor getItem(int position)
		{
			return VendorList.get(position);
		}

		@Override
		public Object[] getSections()
		{
			// Builds a fresh array of one-character strings from mSections on every call.
			String[] sections = new String[mSections.length()];
			for (int i = 0; i < mSections.length(); i++)
				sections[i] = String.valueOf(mSections.charAt(i));
			return sections;
		}

		/**
		 * An empty query restores the full snapshot. Otherwise a vendor is kept if its lowercased
		 * name contains the query, or failing that, if any of its tags does. For example, "piz"
		 * keeps a vendor whose only match is a " Pizza" tag. A vendor with a null tag and no name
		 * match throws inside the try and is left out. The contains check stops a vendor being
		 * added twice when several of its tags match.
		 */
		public void filter(String charText)
		{
			charText = charText.toLowerCase();
			VendorList.clear();
			if (charText.length() == 0)
			{
				VendorList.addAll(listVendorOrigin);
			} else
			{
				for (Vendor v : listVendorOrigin)
				{
					if (v.vendorname.toLowerCase().contains(charText))
					{
						VendorList.add(v);
					} else
					{
						try
						{
							String[] tags = v.tag.split(",");
							for (String tag : tags)
							{
								if (tag.toLowerCase().contains(charText))
								{
									if (!VendorList.contains(v))
									{
										VendorList.add(v);
									}
								}
							}
						} catch (Exception ex)
						{

						}

					}

				}
			}
			// Tells the list to redraw from the rebuilt display list.
			notifyDataSetChanged();
		}

	}
}
