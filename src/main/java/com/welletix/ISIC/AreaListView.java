/*
 * Lists the vendors of one area, passed in as the "Area" extra, with a search box that narrows the
 * list as the user types and a fast-scroll letter index. onCreate loads the vendors through
 * VendorGetter and hands them to ContentAdapter. ContentAdapter's filter rebuilds the shown list
 * in place from an unfiltered copy. Tapping a row opens VendorActivity for that vendor's name.
 * VendorAlphabetListAdaptor is a second indexer adapter that builds its sections from the vendors'
 * first letters.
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

public class AreaListView extends IsicParent {



	/**
	 * Filled in onCreate. The same list object becomes ContentAdapter's shown list, so filtering
	 * changes its contents.
	 */
	private ArrayList<Vendor> vendors;
	private IndexableListView VendorsList;
	private ContentAdapter adapter;
	private ContentAdapter vendorListAdaptor;
	private TextView titletxt;
	private SearchView searchEdt;
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.arealistview);
		
		// init runs first because it looks up titletxt and VendorsList, which the load and
		// setAdapter steps below use.
		init();
		
		try
		{
			String Area=getIntent().getStringExtra("Area");
			VendorGetter VG=new VendorGetter(this);
			vendors=VG.getVendorsUnderArea(Area);
			titletxt.setText(Area);
		}catch(Exception ex)
		{}
		
        adapter = new ContentAdapter(this, R.layout.genericvendorcelltemplate, vendors);
        VendorsList.setAdapter(adapter);
        // Fast scroll shows the letter sections that ContentAdapter.getSections returns.
        VendorsList.setFastScrollEnabled(true);
	}
	private void init()
	{
		titletxt=(TextView)findViewById(R.id.titletxt);
		VendorsList=(IndexableListView)findViewById(R.id.VendorsList);
		VendorsList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			public void onItemClick(AdapterView<?> arg0,
					View arg1, int arg2, long arg3) {
			
				// The position refers to the adapter's current, possibly filtered, list, so the
				// vendor opened is the one shown in that row.
				Vendor v=adapter.getItem(arg2);
				Intent vendor=new Intent(AreaListView.this,VendorActivity.class);
				vendor.putExtra("vendorname", v.vendorname);
				startActivity(vendor);
			}
		});
		
		// Search Implementation
		
		searchEdt=(SearchView)findViewById(R.id.searchEdt);
		searchEdt.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
			
			@Override
			public boolean onQueryTextSubmit(String query) {
				 // Submitting applies the same filter as typing and also hides the keyboard.
				 // Returning false leaves the default submit handling to SearchView.
				 adapter.filter(query.toLowerCase());
			    InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
			    imm.hideSoftInputFromWindow(searchEdt.getWindowToken(), 0);
				return false;
			}
			
			@Override
			public boolean onQueryTextChange(String newText) {
				// Runs on every keystroke, so the list narrows as the user types.
				adapter.filter(newText.toLowerCase());
				return false;
			}
		});
		
		searchEdt.setOnCloseListener(new SearchView.OnCloseListener() {
			
			@Override
			public boolean onClose() {
				// An empty query restores the full list. Returning true overrides the default
				// close behaviour of clearing the text and collapsing the view.
				adapter.filter("");
			    InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
			    imm.hideSoftInputFromWindow(searchEdt.getWindowToken(), 0);
				return true;
			}
		});
		
	}
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		return true;
	}
	 /**
	  * Shows the filtered list VendorList while keeping listVendorOrigin, a copy taken at
	  * construction, as the source every filter starts from.
	  */
	 private class ContentAdapter extends ArrayAdapter<Vendor> implements SectionIndexer {
	        private ArrayList<Vendor> listVendorOrigin = new ArrayList<Vendor>();
	        private ArrayList<Vendor> VendorList = null;
	        /**
	         * 27 section labels: A to Z at indexes 0 to 25, and "#" at 26 for names starting with
	         * a digit.
	         */
	        private String mSections = "ABCDEFGHIJKLMNOPQRSTUVWXYZ#";
	        public ContentAdapter(Context context, int textViewResourceId,ArrayList<Vendor> objects) {
	            super(context, textViewResourceId, objects);
	            VendorList = objects;
	            // The copy is needed because filter clears VendorList, which is the same list
	            // passed to super and held in the activity's vendors field.
	            listVendorOrigin.addAll(VendorList);
	        }

	        @Override
	        public View getView(int position, View convertView, ViewGroup parent) {

	            LayoutInflater inflater = getLayoutInflater();
	            View row;
	            // A recycled row is reused as is. Both labels are overwritten and the star image
	            // is hidden on every call, so no stale data survives reuse.
	            if(convertView == null)
	            {
	                row = inflater.inflate(R.layout.genericvendorcelltemplate, parent, false);
	            }else{
	                row = convertView;
	            }
	            TextView vendortxt=(TextView)row.findViewById(R.id.VendorNameLabel);
	            TextView vendordsct=(TextView)row.findViewById(R.id.discountLabel);
	            vendortxt.setText(VendorList.get(position).vendorname);
	            vendordsct.setText(NumericFormatter.getDiscountFormat(VendorList.get(position).Discount));
	            ImageView img=(ImageView)row.findViewById(R.id.startImg);
	            img.setVisibility(View.GONE);
	            
	            return row;
	        }

		    /**
		     * Walks from the given section back toward 0 and returns the first vendor matching the
		     * first section that has one, so an empty letter falls back to an earlier one. The "#"
		     * section tests for a leading digit 0-9. Returns 0 if nothing matches; an empty
		     * vendor name throws at charAt(0).
		     */
		    @Override
		    public int getPositionForSection(int section) {
		    	int alphaListPosition=0;
		        for (int i= section; i >= 0; i--) {
		            for (int j = 0; j < getCount(); j++) {
		                if (mSections.charAt(i)=='#') {
		                	for(int k=0;k<=9;k++)
		                	{
		                		if(StringMatcher.match(String.valueOf(getItem(j).vendorname.charAt(0)), String.valueOf(k)))
		                		{
		                			alphaListPosition=j;
		                			return alphaListPosition;
		                		}
		                	}
		                } else {
		                    if (StringMatcher.match(String.valueOf(getItem(j).vendorname.charAt(0)), String.valueOf(mSections.charAt(i))))
		                    {
		                    	alphaListPosition=j;
		                		return alphaListPosition;
		                    }
		                }
		            }
		        }
		        return 0;
		    }

		    @Override
		    public int getSectionForPosition(int position) {
		        // Maps every position to section 0.
		        return 0;
		    }
		    	    
	        @Override
	        public int getCount() {

	            return VendorList.size();
	        }

	        @Override
	        public Vendor getItem(int i) {
	            return VendorList.get(i);
	        }

		    @Override
		    public Object[] getSections() {
		        // Builds one single-letter string per character of mSections, 27 in all.
		        String[] sections = new String[mSections.length()];
		        for (int i = 0; i < mSections.length(); i++)
		            sections[i] = String.valueOf(mSections.charAt(i));
		        return sections;
		    }
	        /**
	         * Rebuilds VendorList from listVendorOrigin. An empty query restores every vendor;
	         * otherwise a vendor stays if its name or any comma-separated tag contains the query,
	         * ignoring case. For the query "caf", a vendor named "Bistro" with tag "food,cafe" is
	         * kept through its second tag. notifyDataSetChanged then redraws the list.
	         */
	        public void filter(String charText) {
	            charText = charText.toLowerCase();
	            VendorList.clear();
	            if (charText.length() == 0) {
	            	VendorList.addAll(listVendorOrigin);
	            } else {	            	
	                for (Vendor s : listVendorOrigin) {
	                    if (s.vendorname.toLowerCase().contains(charText)) {
	                        VendorList.add(s);
	                    }
	                    else
	                    {
	                    	try{
	                    		String tags[]=s.tag.split(",");
	                    		for(String str:tags)
	                    		{
	                    			if(str.toLowerCase().contains(charText))
	                    			{
	                    				// A vendor with several matching tags is still added only
	                    				// once. If tag is null, split throws and the catch leaves
	                    				// that vendor out.
	                    				if(!VendorList.contains(s)){
	                    					VendorList.add(s);
	                    					}
	                    			}
	                    		}
	                    		}catch(Exception ex){}                  		
	                    }
	                }

	            }
	            notifyDataSetChanged();
	        }
	    }
	 /**
	  * Indexer adapter whose sections are the distinct upper-cased first letters of the vendor
	  * names, sorted, with each letter mapped to a list position.
	  */
	 class VendorAlphabetListAdaptor extends ArrayAdapter<Vendor> implements SectionIndexer {

		    HashMap<String, Integer> alphaIndexer;
		    String[] sections;

		    public VendorAlphabetListAdaptor(Context context, ArrayList<Vendor> items) {
		        super(context, R.layout.genericvendorcelltemplate, items);

		        alphaIndexer = new HashMap<String, Integer>();
		        int size = items.size();

		        
		        for (int x = 0; x < size; x++) {
		            Vendor s = items.get(x);
		            String ch = s.vendorname.substring(0, 1);
		            ch = ch.toUpperCase();
		            // put overwrites, so each letter keeps the last index with that initial. For
		            // "Apple", "Avis", "Bose", A maps to 1 and B maps to 2. An empty name throws
		            // at substring.
		            alphaIndexer.put(ch, x);
		        }

		        Set<String> sectionLetters = alphaIndexer.keySet();
		      
		        ArrayList<String> sectionList = new ArrayList<String>(sectionLetters);

		        Collections.sort(sectionList);

		        sections = new String[sectionList.size()];

		        sectionList.toArray(sections);
		    }

		    @Override
		    public View getView(int position, View convertView, ViewGroup parent) {

		        LayoutInflater inflater = getLayoutInflater();
		        View row;
		        if(convertView == null)
		        {
		            row = inflater.inflate(R.layout.vendorcelltemplate, parent, false);
		        }else{
		            row = convertView;
		        }
		        TextView vendortxt=(TextView)row.findViewById(R.id.VendorNameLabel);
		        TextView vendordsct=(TextView)row.findViewById(R.id.discountLabel);
		        // Row text is read from the activity's vendors list, not from items, and the name
		        // label loses its padding.
		        vendortxt.setText(vendors.get(position).vendorname);
		        vendordsct.setText(NumericFormatter.getDiscountFormat(vendors.get(position).Discount));
		        ImageView img=(ImageView)row.findViewById(R.id.startImg);
		        img.setVisibility(View.GONE);
		        vendortxt.setPadding(0, 0, 0, 0);
		        return row;
		    }

		    @Override
		    public int getPositionForSection(int section) {

		        // A section index outside sections throws; the Integer from the map is unboxed to
		        // int.
		        return alphaIndexer.get(sections[section]);
		    }

		    @Override
		    public int getSectionForPosition(int arg0) {
		        return 1;
		    }

		    @Override
		    public Object[] getSections() {
		        return sections;
		    }
		    
		    /**
		     * Rows whose view type is 1 cannot be tapped. Because areAllItemsEnabled returns
		     * false, the list asks this for each row.
		     */
		    @Override
		    public boolean isEnabled(int arg0) {
		        if (getItemViewType(arg0) == 1) {
		            return false;
		        }
		        else {
		                return true;
		        }
		    }
		    
		    @Override
		    public boolean areAllItemsEnabled() {
		        return false;
		    }

		}
}
