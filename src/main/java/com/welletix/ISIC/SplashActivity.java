/*
 * Full-screen splash with a skip button that steps through two downloadable splash images before
 * opening the main screen. onCreate records the display metrics in Constants for later font
 * sizing, registers the device once by sending a random GUID to the analytics URL, and builds two
 * SplashHeader objects. Each tap advances SkipCount: tap one shows cached image one and starts its
 * version check, tap two does the same for image two, and tap three launches MainScreen. Network
 * replies arrive in onTaskComplete, matched by the flag string given to each RestClient, and chain
 * the version check, header fetch and background refresh.
 */
package com.welletix.ISIC;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Menu;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;

import configs.App;

import dataUtilities.AsyncTaskListener;
import dataUtilities.Constants;
import dataUtilities.RestClient;

import entities.SplashHeader;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.UUID;

public class SplashActivity extends Activity implements AsyncTaskListener{

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,  WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.activity_splash);
		 
		DisplayMetrics metrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metrics);
		// Stored globally; the custom text views read densityDpi from it when they compute their
		// text size.
		Constants.Displaymetrics = metrics;	
		
		
		init();
		SharedPreferences sharedPref = getSharedPreferences("MyPreferences",Activity.MODE_PRIVATE);
		// Only the exact value 1234 counts as registered; a missing key returns the default of 0,
		// so a fresh install registers.
		boolean deviceDidRegister = sharedPref.getInt("deviceDidRegister",0) == 1234;
		if (!deviceDidRegister) {
		   registerDeviceGUID();
		}
		
		// If either constructor throws, that field stays null; the skip taps check for null before
		// starting a version request.
		try{
			SH = new SplashHeader(this, 1);
			SH2 = new SplashHeader(this, 2);
		}
		catch(Exception e){
			e.printStackTrace();
		}
	}
	private void getServerVersion() {
		// The last argument comes back as Serviceflag in onTaskComplete and must match the string
		// compared there.
		Splashversiontask = new RestClient(this,"Loading",true,"Splashversiontask");
		Splashversiontask.isGet = true;
		Splashversiontask.GetHeader = RequestHeaderGenerator.GetSplashVersion();
	    Splashversiontask.execute();
	}
	private void getServerVersion2() {
		Splashversiontask2 = new RestClient(this,"Loading",true,"Splashversiontask2");
		Splashversiontask2.isGet = true;
		Splashversiontask2.GetHeader = RequestHeaderGenerator.GetSplashVersion2();
		Splashversiontask2.execute();
	}
	 private void init() {
		 
		 skipbtn = (Button) findViewById(R.id.skipbtn);
		 SkipcontainerLayout = (LinearLayout) findViewById(R.id.SkipcontainerLayout);
		 skipbtn.setOnClickListener(skipListener);
	 }
	 
	 public boolean onCreateOptionsMenu(Menu menu) {
		 return true;
	 }
	 
	  private SplashHeader SH = null;
	  private SplashHeader SH2 = null;
	 private void registerDeviceGUID() {
		 registerTask = new RestClient(this,"Loading",true,"registerTask");
		 registerTask.isGet = true;
		 // A new GUID is made on every attempt, and the flag is stored only on success, so a
		 // failed attempt retries with a different GUID on the next launch.
		 String myGUID = UUID.randomUUID().toString();
		 registerTask.GetHeader = App.analyticsurl + myGUID;
		 registerTask.execute();
	 }
	 
	 private void getServerSplash() {
		 SplashHeadertask = new RestClient(this,"Loading",true,"SplashHeadertask");
		 SplashHeadertask.isGet = true;	
		 SplashHeadertask.GetHeader = RequestHeaderGenerator.GetSplashHeader();  
		 SplashHeadertask.execute();
	 }
	 
	 private void getServerSplash2() {
		 SplashHeadertask2 = new RestClient(this,"Loading",true,"SplashHeadertask2");
		 SplashHeadertask2.isGet = true;	
		 SplashHeadertask2.GetHeader = RequestHeaderGenerator.GetSplashHeader2();
		 SplashHeadertask2.execute();
	 }
	 
	 @Override
	 public void onTaskComplete(String Result, String Serviceflag) {
		 if(Serviceflag.equals("Splashversiontask"))
		 {
			 // Errors are ignored and the current background stays; otherwise a header is
			 // requested only when mustCheckHeader returns true.
			 if (Splashversiontask.HasError) {
		        
		     }
			 else if (SH.mustCheckHeader(Result)){
				 getServerSplash();
			 }
		 }
		 
		 else if(Serviceflag.equals("SplashHeadertask"))
		 {
			 if (SplashHeadertask.HasError) {
				 
			  }
			 else if((SH.loadnewSplashImage(Result)==1)){
				 loadSplash();  
			 }
		 }
		 
		 else if(Serviceflag.equals("Splashversiontask2"))
		 {
			 if (Splashversiontask2.HasError ) {
			        Log.d("T", "VERSION ERROR");
			     }
				 else if (SH2.mustCheckHeader2(Result)){
					 getServerSplash2();
				 }
		 }
		 else if(Serviceflag.equals("SplashHeadertask2"))
		 {
			 if (SplashHeadertask2.HasError ) {
				 
			  }
			 else if((SH2.loadnewSplashImage2(Result) == 1)){
				 loadSplash2();  
				 Log.i("LOADING SPLASH 2 ", SH2.getImageName());
			 }
		 }
		 
		 else if(Serviceflag.equals("registerTask"))
		 {
			 if (registerTask.HasError) {
			      
			    } else {
			      SharedPreferences sharedPref = getSharedPreferences("MyPreferences",Activity.MODE_PRIVATE);
			      SharedPreferences.Editor preferencesEditor = sharedPref.edit();
			      preferencesEditor.putInt("deviceDidRegister", 1234);
			      // commit writes synchronously, so the flag is on disk before the next launch
			      // reads it.
			      preferencesEditor.commit();

			    }
		 }
	 }
	 
	 private void loadSplash(){
		 File file;
		try {
			file = getFileStreamPath(SH.getImageName());
		
		 // A missing or empty file leaves the background unchanged.
		 if (file.exists() &&  file.length()>0) {
				 FileInputStream in = getBaseContext().openFileInput(SH.getImageName());
				 Log.i("LOAD SPLASH ", SH.getImageName());
			   if(!in.equals(null)){
				   
				   Drawable d;
				try {
					// Decoding and background errors are swallowed, so the close below still runs.
					d = new BitmapDrawable(BitmapFactory.decodeStream(in));
					
					SkipcontainerLayout.setBackground(d);
				} catch (Exception e) {
					
				}
				in.close();
			   }
			 }
		  } catch (IOException e) {
			  e.printStackTrace();
		}
		 
 }
	 private void loadSplash2(){

		 File file;
		try {
			// Same steps as loadSplash, but using the second header's image name.
			file = getFileStreamPath(SH2.getImageName());
		
		 if (file.exists() &&  file.length()>0) {
				 FileInputStream in = getBaseContext().openFileInput(SH2.getImageName());
				 Log.i("LOAD SPLASH 2 ", SH2.getImageName());
			   if(!in.equals(null)){
				   
				   Drawable d;
				try {
					d = new BitmapDrawable(BitmapFactory.decodeStream(in));
					SkipcontainerLayout.setBackground(d);
				} catch (Exception e) {
					
				}
				in.close();
			   }
			 }
		  } catch (IOException e) {
			  e.printStackTrace();
		}
		 
 }
	
	
	 private Button skipbtn;
	 private LinearLayout SkipcontainerLayout;
	 private RestClient registerTask;
	 private RestClient Splashversiontask;
	 private RestClient Splashversiontask2;
	 private RestClient SplashHeadertask;
	 private RestClient SplashHeadertask2;
	 /**
	  * Tap counter: 0 before any tap, then 1 and 2. It is never reset, so the activity finishes on
	  * the third tap.
	  */
	 int SkipCount = 0;
	 // Each tap shows the next splash image; the third tap opens the main screen
	 View.OnClickListener skipListener = new View.OnClickListener() {
		  public void onClick(View v) {
			  if(SkipCount==0){
				  // Advanced before loading, so a failure in loadSplash still moves the next tap
				  // on to stage two.
				  SkipCount = 1;
			  try{ 
				   loadSplash();
			  }
			  catch(Exception e){
				  
			  }
			   if ((SH!=null)){
				   // A version of -1 skips the server check, leaving only the cached image shown.
				   if(SH.getVersion()!=-1)
					   getServerVersion();     
			   }
			  }
			  else if(SkipCount == 1){
				 SkipCount = 2; 
				  try{
					   loadSplash2();
				  }
				  catch(Exception e){
					  
				  }
				   if ((SH2!=null)){
					   if(SH2.getVersion()!=-1){
							   getServerVersion2();
							   Log.i("SH2 IS NOT NULL ", SH2.getImageName());
					   }
				   }		  
			  }
			  else if(SkipCount == 2){
				  Intent nextScreen = new Intent(getApplicationContext(), MainScreen.class);	
				  startActivity(nextScreen);
				  // Finishing removes the splash from the back stack, so Back from MainScreen does
				  // not return here.
				  SplashActivity.this.finish();
			  }
		  }
		 };
	
	 
}
