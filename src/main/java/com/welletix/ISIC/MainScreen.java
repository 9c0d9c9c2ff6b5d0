/*
 * Home screen activity that shows two ads from an AdHeader, opens other screens from six buttons,
 * and on creation runs a chain of RestClient requests that refresh ad headers and vendor data.
 * Each request is tagged with a flag string, and its result arrives in onTaskComplete, which
 * checks that step's HasError before starting the next. The order is ad header version, an
 * optional header download, vendor version, then deleted, added and updated vendors, ending in a
 * database sync. An error or a false result from AdHeader or VendorController stops the chain with
 * no retry, and Vc, built at the vendor version step, is shared by the later steps.
 */
package com.welletix.ISIC;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import configs.App;

import dataUtilities.AsyncTaskListener;
import dataUtilities.RestClient;

import entities.AdHeader;
import entities.VendorController;

public class MainScreen extends IsicParent implements AsyncTaskListener{
	
	private Button LeftAddbtn;
	private Button RightAddbtn;
	private Button DiscountListbtn;
	private Button FeaturedListbtn;
	private Button AboutIsicbtn;
	private Button ContactIsicbtn;
	/**
	 * Each step keeps its RestClient in its own field so onTaskComplete can read that task's
	 * HasError; the field is replaced each time the step runs.
	 */
	private RestClient Adversiontask;
	private RestClient VendorVersiontask;
	private RestClient AddedVendorstask;
	private RestClient UpdatedVendorstask;
	private RestClient DeletedVendorstask;
	/**
	 * Holds either the normal header download or the forced one from ForceUpdatedHeaders,
	 * whichever ran last.
	 */
	private RestClient UpdateHeadertask;
	private TextView RightAddtxtview;
	private TextView LeftAddtxtview;
	/**
	 * Set in the VendorVersiontask branch of onTaskComplete; the deleted, added and updated vendor
	 * steps call it, so they depend on that step having run.
	 */
	private VendorController Vc;
	/**
	 * Counts calls to getServerVersion and ForceUpdatedHeaders. LoadAds starts the chain only
	 * while this is 0, so reloading ads after a header update does not restart it.
	 */
	private int ServiceTrials = 0;
	private AdHeader AH = null;
	
	
    
	
	@Override    
	protected void onCreate(Bundle savedInstanceState) {
		        super.onCreate(savedInstanceState);
		        setContentView(R.layout.mainscreen);
		        // init must run before LoadAds, which writes to the buttons and text views that
		        // init looks up.
		        init();
		        try {
		        	AH = new AdHeader(this);
		        	LoadAds();
					 
				} catch (Exception e) {
					// If the AdHeader constructor or LoadAds throws, both ad texts are blanked
					// when the header exists, and this catch starts no request.
					if (AH != null) {
						AH.set_lefttxt("");
						AH.set_righttxt("");
					}
				}
		          
		          
		        
	}
	
	private void getServerVersion() {
	        ServiceTrials++;
	        Adversiontask = new RestClient(this, "Loading", true,
	                "Adversiontask");
	        Adversiontask.isGet = true;
	        Adversiontask.GetHeader = RequestHeaderGenerator.getAdHeaderVersion();
	        Adversiontask.execute();
    }
	
	private void getUpdatedHeaders() {
        UpdateHeadertask = new RestClient(this, "Loading", true,
                "UpdateHeadertask");
        UpdateHeadertask.isGet = true;
        UpdateHeadertask.GetHeader = RequestHeaderGenerator.getAdHeader();
        UpdateHeadertask.execute();
	}
	
	private void getVendorVersion() {
        VendorVersiontask = new RestClient(this, "Loading", true,
                "VendorVersiontask");
        VendorVersiontask.isGet = true;
        VendorVersiontask.GetHeader = RequestHeaderGenerator.getVendorVersion();
        VendorVersiontask.execute();
	}
	
	private void getDeletedVendors() {
        DeletedVendorstask = new RestClient(this, "Loading", true,
                "DeletedVendorstask");
        DeletedVendorstask.isGet = true;
        DeletedVendorstask.GetHeader = RequestHeaderGenerator.getdeletedVendors();
        DeletedVendorstask.execute();
	}
	
	private void getAddedVendors() {
        AddedVendorstask = new RestClient(this, "Loading", true,
                "AddedVendorstask");
        // POST request: the path from RequestHeaderGenerator is appended to the client's
        // SERVICE_URI and the body is the JSON from Vc.NameAndVersions, so Vc must already exist.
        AddedVendorstask.SERVICE_URI = AddedVendorstask.SERVICE_URI + RequestHeaderGenerator.getAddedVendors();
        AddedVendorstask.isGet = false;
        AddedVendorstask.jsonString = Vc.NameAndVersions();
        AddedVendorstask.execute();
	}
	
	private void getUpdatedVendors() {
        UpdatedVendorstask = new RestClient(this, "Loading", true,
                "UpdatedVendorstask");
        UpdatedVendorstask.SERVICE_URI = UpdatedVendorstask.SERVICE_URI + RequestHeaderGenerator.getUpdatedVendors();
        UpdatedVendorstask.isGet = false;
        UpdatedVendorstask.jsonString = Vc.NameAndVersions();
        UpdatedVendorstask.execute();
	}

	private void init()
	{
		
		LeftAddbtn = (Button) findViewById(R.id.LeftAddbtn);
		RightAddbtn = (Button) findViewById(R.id.RightAddbtn);
		DiscountListbtn = (Button) findViewById(R.id.DiscountListbtn);
		FeaturedListbtn = (Button) findViewById(R.id.FeaturedListbtn);
		AboutIsicbtn = (Button) findViewById(R.id.AboutIsicbtn);
		ContactIsicbtn = (Button) findViewById(R.id.ContactIsicbtn);
		
		RightAddtxtview = (TextView) findViewById(R.id.rightaddtxt);
		LeftAddtxtview = (TextView) findViewById(R.id.leftaddtxt);
		
		
		LeftAddbtn.setOnClickListener(LeftAddbtnListener);
	    RightAddbtn.setOnClickListener(RightAddbtnListener);
		DiscountListbtn.setOnClickListener(DiscountListbtnListener);
		FeaturedListbtn.setOnClickListener(FeaturedListbtnListener);
		AboutIsicbtn.setOnClickListener(AboutIsicbtnListener);
		ContactIsicbtn.setOnClickListener(ContactIsicbtnListener);
		
		hideBackButton();
		setTitle("ISIC LEBANON");
	}
	
	/**
	 * Adds no items to the options menu.
	 */
	@Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return true;
    }
	
	View.OnClickListener LeftAddbtnListener = new View.OnClickListener() {

		@Override
		public void onClick(View arg0) {
			Intent intent = new Intent(MainScreen.this,
					VendorActivity.class);
		     // The left ad opens VendorActivity for the vendor that the header names on that side,
		     // passed as the extra "vendorname"; the right ad button does the same with its own
		     // vendor.
		     intent.putExtra("vendorname", AH.get_leftvendor());
	         startActivity(intent);
			
		}
	};
	
View.OnClickListener RightAddbtnListener = new View.OnClickListener() {

	@Override
	public void onClick(View arg0) {
		Intent intent = new Intent(MainScreen.this,
				VendorActivity.class);
	     intent.putExtra("vendorname", AH.get_rightvendor());
         startActivity(intent);
		
	}
};

View.OnClickListener DiscountListbtnListener = new View.OnClickListener() {
	
	@Override
	public void onClick(View arg0) {
		
		Intent nextScreen = new Intent(getApplicationContext(), SortListBy.class); 
	        startActivity(nextScreen);
		
	}
};

View.OnClickListener FeaturedListbtnListener = new View.OnClickListener() {
	
	@Override
	public void onClick(View arg0) {
		
		  Intent nextScreen = new Intent(getApplicationContext(), FeaturedDiscounts.class); 
	      startActivity(nextScreen);
		
	}
};

View.OnClickListener AboutIsicbtnListener = new View.OnClickListener() {
	
	@Override
	public void onClick(View arg0) {
		
		 Intent nextScreen = new Intent(getApplicationContext(), AboutIsic.class); 
	     startActivity(nextScreen);
		
	}
};

View.OnClickListener ContactIsicbtnListener = new View.OnClickListener() {
	
	@Override
	public void onClick(View arg0) {
		
		Intent nextScreen = new Intent(getApplicationContext(), ContactIsic.class); 
	    startActivity(nextScreen);
		
	}
};

		@Override
		public void onTaskComplete(String Result, String Serviceflag) {
			   
					// Dispatches on the flag each RestClient was created with; a step whose task
					// reports HasError starts nothing, so the chain ends there.
					if(Serviceflag.equals("Adversiontask"))
					{
						if(!Adversiontask.HasError)
						{
							// When the server's ad version calls for new headers they are
							// downloaded first; otherwise the chain goes straight to the vendor
							// version check.
							if(AH.mustUpdateHeader(Result))
							{
								getUpdatedHeaders();
							}
							else 
								getVendorVersion();
						}						
					}
					else if(Serviceflag.equals("UpdateHeadertask"))
					{
						if(!UpdateHeadertask.HasError){
							// The chain goes on to the vendor version whether or not the headers
							// changed; only a successful update redraws the ads.
							if(AH.didUpdateHeaders(Result))
							{
								LoadAds();
								getVendorVersion();
							}
						else 
							getVendorVersion();
						}						
					}
					else if(Serviceflag.equals("VendorVersiontask"))
					{
						if(!VendorVersiontask.HasError)
						{
                             try {
                            	 // A fresh VendorController is built for each version result; if
                            	 // it or mustUpdateVendors throws, the stack trace is printed and
                            	 // the chain stops, and when no update is needed nothing further
                            	 // runs.
                            	 Vc = new VendorController(this);
								if(Vc.mustUpdateVendors(Result))
								{
									getDeletedVendors();
									
								}
								
								
							} catch (Exception e) {
								
								e.printStackTrace();
							}                     
						}						
					}
					else if(Serviceflag.equals("DeletedVendorstask"))
					{
						if(!DeletedVendorstask.HasError) 
						{
							if(Vc.didProcessDeletedVendors(Result))
							{
							 getAddedVendors();
							}
						}			
					}
                    else if(Serviceflag.equals("AddedVendorstask"))
					{
						if(!AddedVendorstask.HasError)
						{
							if(Vc.didProcessAddedVendors(Result))
							{
							 getUpdatedVendors();
							}
						}			
					}
                    else if(Serviceflag.equals("UpdatedVendorstask"))
					{
						if(!UpdatedVendorstask.HasError)
						{
							
							// The && short-circuits, so SynchronizeDb runs only after the updated
							// vendors were processed, and a backup is taken only when both succeed
							// and App.isdebugMode is the string "true".
							if(Vc.didProcessUpdatedVendors(Result) && Vc.SynchronizeDb())
							{
								if(App.isdebugMode.equals("true"))
								{
									Vc.backup();	
								}
	
							}
						}			
					}
                    else if(Serviceflag.equals("ForceUpdateHeadertask"))
					{
						// ForceUpdatedHeaders stores its task in UpdateHeadertask, so the error is
						// read there; the handling then matches the normal header branch.
						if(!UpdateHeadertask.HasError)
						{
							if(AH.didUpdateHeaders(Result))
							{
								LoadAds();
								getVendorVersion();
							}
							else 
								getVendorVersion();
						}								
					}
		}
		
		/**
		 * Shows each ad whose text is non-empty. Before the chain has started, an empty text on
		 * either side, or an exception while filling them, forces a fresh header download instead
		 * of the version check.
		 */
		private void LoadAds()
		{
			 boolean error = false;
		     try {
		          if (!AH.get_lefttxt().equals("")) 
		           {
		          LeftAddbtn.setBackgroundResource(AdIconHelper.getHeaderImage(AH.get_leftcategory()));
		     
		          LeftAddtxtview.setText(AH.get_lefttxt());
		          }
		         } 
		         catch (Exception err) 
		         {
		          error = true;
		         }

		         try {
		          if (!AH.get_righttxt().equals("")) 
		           {
		           RightAddtxtview.setText(AH.get_righttxt());
		          RightAddbtn.setBackgroundResource(AdIconHelper.getHeaderImage(AH.get_rightcategory()));
		          }
		         } 
		         catch (Exception err) 
		         {
		          error = true;
		         }
		         // An empty text on either side marks an error even without an exception: with
		         // left text "" and right text set, only the right ad is shown, and if
		         // ServiceTrials is still 0 the headers are force-downloaded instead of checking
		         // the version.
		         if(AH.get_righttxt().equals("") || AH.get_lefttxt().equals(""))
			          error = true;
		         
		         if(error && ServiceTrials == 0)
		         {
		        	 ForceUpdatedHeaders();
		         }
		         else
		         {
		        	 if(ServiceTrials ==0)
		        		 getServerVersion();	 
		         }
		}
		
    	/**
    	 * Sends the same GET as getUpdatedHeaders but under the flag "ForceUpdateHeadertask", so
    	 * its result reaches the forced branch of onTaskComplete.
    	 */
    	private void ForceUpdatedHeaders()
    	{
    		ServiceTrials++;
    		UpdateHeadertask = new RestClient(this, "Loading", true,
                    "ForceUpdateHeadertask");
    		UpdateHeadertask.isGet = true;
    		UpdateHeadertask.GetHeader = RequestHeaderGenerator.getAdHeader();
    		UpdateHeadertask.execute();
    	}
}
