/*
 * Lists featured vendors with search and a fast-scroll letter index, and opens a vendor's detail
 * screen on tap. Loading, filtering and the search listeners work the same way as in the discount
 * list. ContentAdapter edits the activity's vendors list in place and keeps a snapshot to restore
 * from. It also implements SectionIndexer over 27 sections, A to Z then "#", so the indexable list
 * can jump to the first vendor whose name begins with a letter or digit. VendorAlphabetListAdaptor
 * is a second indexer that builds its sections from the first letters of the names it is given.
 */
package com.welletix.ISIC;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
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

public class FeaturedDiscounts extends IsicParent 
{
	private ContentAdapter adapter;
	private ArrayList<Vendor> vendors;
	private SearchView searchEdt;
	private IndexableListView VendorsList;
	private ContentAdapter vendorListAdaptor;
	
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);		
		setContentView(R.layout.featureddiscountslistview);
		init();
		
		try
		{
			VendorGetter VG=new VendorGetter(this);			
			vendors=VG.getFeaturedVendors();						
		}
		catch(Exception ex)
		{
			vendors=new ArrayList<Vendor>();
		}
		
		adapter=new ContentAdapter(FeaturedDiscounts.this, R.layout.genericvendorcelltemplate, vendors);
		this.VendorsList.setAdapter(adapter);
		// Fast scrolling reads its sections and jump targets from the adapter's SectionIndexer
		// methods.
		this.VendorsList.setFastScrollEnabled(true);
	}

	private void init() 
	{
		VendorsList=(IndexableListView)findViewById(R.id.VendorsList);
		VendorsList.setOnItemClickListener(new AdapterView.OnItemClickListener() 
		{
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,long arg3) 
			{				
				Vendor v=adapter.getItem(arg2);				
				Intent intent=new Intent(FeaturedDiscounts.this,VendorActivity.class);
				intent.putExtra("vendorname", v.vendorname);
				startActivity(intent);
			}					
		});
		
		searchEdt=(SearchView)findViewById(R.id.searchEdt);
		
		searchEdt.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
			
			@Override
			public boolean onQueryTextSubmit(String query) 
			{
				adapter.filter(query.toLowerCase());
				
				InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(searchEdt.getWindowToken(), 0);
				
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
				adapter.filter("");
				InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(searchEdt.getWindowToken(), 0);
				return true;
			}
		});
		
		this.setTitle("FEATURED DISCOUNTS");
		
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) 
	{
		
		return true;
	}
	
	//Adaptor and Views
	private class ContentAdapter extends ArrayAdapter<Vendor> implements SectionIndexer
	{		
		private ArrayList<Vendor> listVendorOrigin=new ArrayList<Vendor>();		
		private ArrayList<Vendor> VendorList=null;
		
		/**
		 * Section i is the character at index i here, giving indices 0 to 25 for A to Z and 26 for
		 * "#", which stands for names that start with a digit.
		 */
		private String mSections = "ABCDEFGHIJKLMNOPQRSTUVWXYZ#";
		
		public ContentAdapter(Context context, int textViewResourceId,ArrayList<Vendor> objects) 
		{
			super(context, textViewResourceId, objects);
			this.VendorList=objects;
			listVendorOrigin.addAll(VendorList);			
		}
		
		public View getView(int position, View convertView, ViewGroup parent) 
		{
			LayoutInflater inflater=FeaturedDiscounts.this.getLayoutInflater();
			View row;
			
			if(convertView==null)
			{
				row=inflater.inflate(R.layout.genericvendorcelltemplate, parent, false);
			}
			else
			{
				row=convertView;
			}
			
			TextView vendortxt=(TextView)row.findViewById(R.id.VendorNameLabel);
			TextView vendordsct=(TextView)row.findViewById(R.id.discountLabel);
			
			vendortxt.setText(VendorList.get(position).vendorname);
			vendordsct.setText(NumericFormatter.getDiscountFormat(VendorList.get(position).Discount));
			// The color is looked up from a resource and parsed on every row bind, so it replaces
			// any color the recycled row had before.
			vendordsct.setTextColor(Color.parseColor(getString(R.color.FeautredDiscountColor)));
			
			return row;
		}
		/**
		 * Scans the current filtered rows for the first one whose initial StringMatcher.match
		 * pairs with the section's letter. If no row matches, it steps back one section at a time.
		 * At the "#" section it compares against the digits 0 to 9 instead of the letter. For example,
		 * if there are no "C" rows, section 2 lands on the first "B" row. If nothing matches at
		 * all, the result is row 0.
		 */
		@Override
		public int getPositionForSection(int section) 
		{
			
	    	for(int i=section;i>=0;i--)
	    	{
	    		for(int j=0;j<getCount();j++)
	    		{
	    			// This test depends on i, not j, so for the "#" section every row is checked
	    			// against all ten digits before the scan moves to the next row.
	    			if(mSections.charAt(i)=='#')
	    			{
	    				for(int k=0;k<=9;k++)
	    				{
	    					// charAt(0) means every vendorname must be non-empty; an empty name
	    					// throws here.
	    					if(StringMatcher.match(String.valueOf(getItem(j).vendorname.charAt(0)), String.valueOf(k)))
	            			{
	            				return j;
	            			}
	    				}
	    			}
	    			else
	    			{
	    				if(StringMatcher.match(String.valueOf(getItem(j).vendorname.charAt(0)), String.valueOf(mSections.charAt(i))))
	        			{
	        				return j;
	        			}
	    			}	    			
	    		}
	    	}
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
			// Builds one single-character string per section in the same order as mSections, so
			// section indices from the fast scroller line up with getPositionForSection.
			String[] sections = new String[mSections.length()];
			for (int i = 0; i < mSections.length(); i++)
				sections[i] = String.valueOf(mSections.charAt(i));
			return sections;
		}
		
		public void filter(String charText) 
		{
		    // Lowercasing here means callers may pass the query in any case.
		    charText = charText.toLowerCase();
		    
		    VendorList.clear();
		    
		    if (charText.length() == 0) 
		    {
		    	VendorList.addAll(listVendorOrigin);
		    } 
		    else
		    {
		    	for (Vendor vendor : listVendorOrigin) 
		    	{
		    	if (vendor.vendorname.toLowerCase().contains(charText)) 
		    	{
		    		VendorList.add(vendor);
		    	}	
		    	else
		    	{							
					try
					{
						// Tags are split on commas and each piece is matched on its own; a null
						// tag throws and the empty catch skips that vendor.
						String tag[]=vendor.tag.split(",");
						
						for(String t:tag)
						{
							if(t.toLowerCase().contains(charText))
							{
								if(!VendorList.contains(vendor))
									VendorList.add(vendor);							
							}
						}
					}
					catch(Exception ex)
					{}					
				}
		    	}
		    }
		    // Tells the list to redraw from the rebuilt list, which also changes what
		    // getPositionForSection scans.
		    notifyDataSetChanged();
		}		
	}
	
	//Vendor Adaptor with Alphabets view
	class VendorAlphabetListAdaptor extends ArrayAdapter<Vendor> implements SectionIndexer
	{
		/**
		 * Maps an uppercase first letter to a row position. Because put overwrites, each letter
		 * keeps the last position seen: for "Apple", "Avis", "Bolt" the map holds A to 1 and B to
		 * 2.
		 */
		HashMap<String, Integer> alphaIndexer = new HashMap<String, Integer>();
	    String[] sections;

	    public VendorAlphabetListAdaptor(Context context, ArrayList<Vendor> items)
	    {
	        super(context, R.layout.genericvendorcelltemplate, items);
	        
	        int size = items.size();

	        for (int x = 0; x < size; x++)
	        {
	        	Vendor s = items.get(x);
	            // get the first letter of the vendor name
	        	String ch = s.vendorname.substring(0, 1);
	            ch = ch.toUpperCase();

	            // HashMap will prevent duplicates
	            alphaIndexer.put(ch, x);
	        }

	        Set<String> sectionLetters = alphaIndexer.keySet();

	        // create a list from the set to sort
	        ArrayList<String> sectionList = new ArrayList<String>(sectionLetters);

	        // Sorts the distinct letters so that section indices follow alphabetical order,
	        // whatever order the vendors arrived in.
	        Collections.sort(sectionList);

	        sections = new String[sectionList.size()];

	        sectionList.toArray(sections);
	    }
	    
	    public View getView(int position, View convertView, ViewGroup parent) 
		{
			LayoutInflater inflater=getLayoutInflater();
			View row;
			
			if(convertView==null)
			{
				row=inflater.inflate(R.layout.vendorcelltemplate, parent, false);
			}
			else
			{
				row=convertView;
			}
			
			TextView vendortxt=(TextView)row.findViewById(R.id.VendorNameLabel);
			TextView vendordsct=(TextView)row.findViewById(R.id.discountLabel);
			
			vendortxt.setText(vendors.get(position).vendorname);
			vendordsct.setText(NumericFormatter.getDiscountFormat(vendors.get(position).Discount));
			vendordsct.setTextColor(Color.parseColor(FeaturedDiscounts.this.getString(R.color.FeautredDiscountColor)));			

			return row;
		}
	    
	    @Override
		public boolean areAllItemsEnabled() 
		{ 
			return false; 
		}

	    @Override
		public boolean isEnabled(int position) 
		{ 
			// With the adapter's default single view type, type 0, this returns true for every
			// row.
			return getItemViewType(position) != 1; 
		}
	    
	    @Override
	    public int getPositionForSection(int section) 
	    {
	        // Looks up the letter's stored position; the section index must be within sections, or
	        // the array access throws.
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
	}
}
