/*
 * Tracks one splash screen image, its file name and version, for screen 1 or screen 2. The
 * constructor copies the database through DatabaseHelper when dataBaseExists reports none, then
 * loads the stored name and version through the DataHelper call for that screen. The
 * mustCheckHeader methods compare a server version reply with the loaded version, and the
 * loadnewSplashImage methods save a new image under the stored name and persist the new version;
 * each has a second variant using the screen-2 reply keys and update call.
 */
package entities;

import android.content.Context;
import android.util.Log;

import dataUtilities.DataHelper;
import dataUtilities.DatabaseHelper;
import dataUtilities.ImageHandler;

import org.json.JSONObject;

public class SplashHeader {
	
	private Context _context;
	private String imageName;
	/**
	 * A boxed Double that stays null until set, for example when the screen number is neither 1
	 * nor 2.
	 */
	private Double version;
	public SplashHeader(Context context, int ScreenNumber)throws Exception  {
		
		try 
		{
			
			this._context = context;
			
			DatabaseHelper dh = new DatabaseHelper(_context);
			boolean DatabaseExists = dh.dataBaseExists();
			
			if (DatabaseExists == false) {
				try {
					dh.copyDataBase();

				} catch (Exception e) {
					throw new Exception("Unable To Copy DataBase");
				}
			}

			DataHelper db;
			try {
				db = new DataHelper(_context);
				
				if(ScreenNumber==1)
				{
					db.getSplashHeaderVersion(this);
				}else if(ScreenNumber==2)
				{
					db.getSplashHeaderVersion2(this);
				}
				

			} catch (Exception e) {
				throw new Exception("Unable To Open DataBase");
			}

		} catch (Exception ex) {
			throw ex;
		}
	}

	public String getImageName() {
		return imageName;
	}

	public void setImageName(String imageName) {
		this.imageName = imageName;
	}

	public Double getVersion() {
		return version;
	}

	public void setVersion(double version) {
		this.version = version;
	}
	
	public boolean mustCheckHeader(String res)
	{
		boolean mustCheck = false;
		
		try 
		{
			JSONObject json;
			json = new JSONObject(res);
			String jresult = json.getString("getSplashVersionResult");
			json = new JSONObject(jresult);
			String Err = json.getString("errorMessage");
			double newVersion = json.getDouble("Version");
			
			// Comparing with the boxed version unboxes it, so a null version throws inside the try
			// and the method returns false.
			if(Err.equals("") && newVersion != version){
				
				mustCheck = true;
			}
		} catch (Exception e)
		{
			
		}
		
		return mustCheck;
	}
	
	public boolean mustCheckHeader2(String res)
	{
		boolean mustCheck = false;
		
		try 
		{
			JSONObject json;
			json = new JSONObject(res);
			String jresult = json.getString("getSplashVersion2Result");
			json = new JSONObject(jresult);
			String Err = json.getString("errorMessage");
			double newVersion = json.getDouble("Version");
			
			if(Err.equals("") && newVersion != version){
				
				mustCheck = true;
			}
		} catch (Exception e)
		{
			
		}
		
		return mustCheck;
	}
	
	public int loadnewSplashImage(String res) 
	{
		int ret = -1;
		
		try 
		{
			JSONObject 	json = new JSONObject(res);
			String jresult = json.getString("getSplashHeaderResult");
			json = new JSONObject(jresult);
			String Err = json.getString("errorMessage");
			double newVersion = json.getDouble("Version");
			String imageData = json.getString("splashimg");
			
			// A non-empty error message or an empty image leaves ret at -1 and the stored version
			// unchanged.
			if(Err.equals("") && !imageData.equals("") && !imageData.equals(null))
			{
				ImageHandler imageHandler = new ImageHandler(_context);
				
				ret = imageHandler.SaveImage(imageName, imageData, true);
				
				// The version is raised and stored only after the image file was written, so after
				// a failed save the next version check still reports a difference.
				if(ret == 1)
				{
					this.setVersion(newVersion);
					
					DataHelper db = new DataHelper(_context);
					db.UpdateSplashHeader(this);
				}
			}
		} catch (Exception e)
		{
			
		}
		
		return ret;
	}
	
	public int loadnewSplashImage2(String res) 
	{
		int ret = -1;
		
		try 
		{
			JSONObject 	json = new JSONObject(res);
			String jresult = json.getString("getSplashHeader2Result");
			json = new JSONObject(jresult);
			String Err = json.getString("errorMessage");
			double newVersion = json.getDouble("Version");
			String imageData = json.getString("splashimg");
			
			// Same rules as loadnewSplashImage, with the screen-2 reply key and
			// UpdateSplashHeader2.
			if(Err.equals("") && !imageData.equals("") && !imageData.equals(null))
			{
				ImageHandler imageHandler = new ImageHandler(_context);
				
				ret = imageHandler.SaveImage(imageName, imageData, true);
				Log.d("IMAGE NAME", imageName);
				if(ret == 1)
				{
					this.setVersion(newVersion);
					
					DataHelper db = new DataHelper(_context);
					db.UpdateSplashHeader2(this);
				}
			}
		} catch (Exception e)
		{
			
		}
		
		return ret;
	}

}
