/*
 * Shows the discount vendors in a searchable list and opens a vendor's detail screen when a row is
 * tapped. onCreate sets the layout, wires the list and search listeners in init, then loads
 * vendors from VendorGetter, falling back to an empty list if that throws. The listeners only
 * reach the adapter field when they fire, so creating the adapter after init works. ContentAdapter
 * keeps a full snapshot of the vendors and rebuilds the visible list in place on every query;
 * typing and submitting both filter, while closing the search view restores the full list.
 */
package com.welletix.ISIC;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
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

import dataUtilities.NumericFormatter;

import entities.Vendor;
import entities.VendorGetter;

import java.util.ArrayList;

public class DiscountRange extends IsicParent 
{

	private ContentAdapter adapter;
	private ArrayList<Vendor> vendors;
	private SearchView searchEdt;
	private ListView VendorsList;
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.discountrangelistview);		
		
		init();
		
		try
		{
			VendorGetter VG=new VendorGetter(this);			
			vendors=VG.getDiscountVendors();
						
		}
		catch(Exception ex)
		{
			// Any failure while loading leaves an empty list, so the adapter and the list view
			// still get a valid, empty data set.
			vendors=new ArrayList<Vendor>();
		}
		
		adapter=new ContentAdapter(DiscountRange.this, R.layout.categorylist_item, vendors);
		this.VendorsList.setAdapter(adapter);
	}

	private void init() 
	{
		VendorsList=(ListView)findViewById(R.id.VendorsList);
		
		VendorsList.setOnItemClickListener(new AdapterView.OnItemClickListener() 
		{
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,long arg3) 
			{				
				// arg2 is the row's position in the current filtered list, so it maps to the
				// vendor that is actually on screen.
				Vendor v=adapter.getItem(arg2);				
				Intent intent=new Intent(DiscountRange.this,VendorActivity.class);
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
				
				// Returning false leaves SearchView's own submit handling in place; the filtering
				// and keyboard hiding happen on top of it.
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
				// The empty query takes filter's branch that copies back every vendor from the
				// snapshot.
				adapter.filter("");
				InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(searchEdt.getWindowToken(), 0);
				// Returning true tells SearchView that this listener handled the close itself.
				return true;
			}
		});
		
		this.setTitle("DISCOUNT RANGE");
		
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) 
	{
		return true;
	}
	
	private class ContentAdapter extends ArrayAdapter<Vendor>
	{		
		/**
		 * Snapshot taken once in the constructor and the only full copy of the data; filter reads
		 * from it and never changes it.
		 */
		private ArrayList<Vendor> listVendorOrigin=new ArrayList<Vendor>();		
		/**
		 * The same list object as the activity's vendors and the adapter's backing list, so
		 * filter's clear and add calls edit what the list view shows.
		 */
		private ArrayList<Vendor> VendorList=null;
		
		public ContentAdapter(Context context, int textViewResourceId,
				ArrayList<Vendor> objects) 
		{
			super(context, textViewResourceId, objects);
			this.VendorList=objects;
			listVendorOrigin.addAll(VendorList);
		}
		
		public View getView(int position, View convertView, ViewGroup parent) 
		{
			// If inflating or binding throws, the exception is logged and whatever row was set by
			// then is returned.
			View row=null;		
			try
			{
				LayoutInflater inflater=DiscountRange.this.getLayoutInflater();
				if(convertView==null)
				{
					row=inflater.inflate(R.layout.categorylist_item, parent, false);
				}
				else
				{
					row=convertView;
				}

				TextView vendortxt=(TextView)row.findViewById(R.id.VendorNameLabel);
				TextView vendordsct=(TextView)row.findViewById(R.id.discountLabel);				
				
				vendortxt.setText(VendorList.get(position).vendorname);
				vendordsct.setText(NumericFormatter.getDiscountFormat(VendorList.get(position).Discount));
				
			}
			catch(Exception ex)
			{
				Log.d("Exception ", ex.getMessage());
			}
			return row;
		}
		
		@Override
		public int getCount() 
		{
			return VendorList.size();
		}
		
		@Override
		public Vendor getItem(int position) 
		{
			Vendor vendor = null;
			try
			{
				vendor = VendorList.get(position);
			}
			catch(Exception ex)
			{
				Log.d("Exception ", ex.getMessage());
			}
			return vendor;
		}
		
		public void filter(String charText) 
		{
		    charText = charText.toLowerCase();
		    
		    // The visible list is cleared before it is refilled from the snapshot; clearing the
		    // snapshot as well would make the lost vendors unrecoverable.
		    VendorList.clear();
		    
		    if (charText.length() == 0) 
		    {
		    	VendorList.addAll(listVendorOrigin);
		    } 
		    else
		    {
		    	for (Vendor vendor : listVendorOrigin) 
		    	{
		    	// A vendor matches when its lowercased name or any comma-separated tag contains
		    	// the query. For example, "caf" matches a vendor named "Cafe Roma" or one tagged
		    	// "coffee,cafe".
		    	if (vendor.vendorname.toLowerCase().contains(charText)) 
		    	{
		    		VendorList.add(vendor);
		    	}	
		    	else
		    	{							
					try
					{
						String tag[]=vendor.tag.split(",");
						
						for(String t:tag)
						{
							if(t.toLowerCase().contains(charText))
							{
								// When several tags match, this check keeps the vendor from being
								// added more than once.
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
		    notifyDataSetChanged();
		}		
	}
}
