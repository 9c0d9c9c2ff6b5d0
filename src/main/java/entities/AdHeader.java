/*
 * Holds the advertising header shown in a left and a right slot, each with category, vendor, text
 * and image file name, plus a version number. The constructor passes the object to
 * DataHelper.getAdHeader to load the stored header. mustUpdateHeader compares a server version
 * reply with the loaded version, and didUpdateHeaders applies a full header reply: it saves both
 * images, copies the text fields, stores the header through DataHelper.updateAdHeader and reloads
 * it.
 */
package entities;

import android.content.Context;

import dataUtilities.DataHelper;
import dataUtilities.ImageHandler;

import org.json.JSONObject;

public class AdHeader {

	private Context _context;

	private double _version;
	private String _device;
	private String _leftcategory;
	private String _leftvendor;
	private String _lefttxt;
	private String _leftimgname;
	
	public AdHeader(Context context) throws Exception {
		try {
			this._context = context;
			DataHelper db;
			try {
				db = new DataHelper(_context);
				db.getAdHeader(this);

			} catch (Exception e) {
				// Any failure while opening or reading the database is replaced by this one
				// message, without the original cause.
				throw new Exception("Unable To Open DataBase");
			}

		} catch (Exception ex) {
			throw ex;
		}

	}
	
	public double get_version() {
		return _version;
	}

	public void set_version(double _version) {
		this._version = _version;
	}

	public String get_device() {
		return _device;
	}

	public void set_device(String _device) {
		this._device = _device;
	}

	public String get_leftcategory() {
		return _leftcategory;
	}

	public void set_leftcategory(String _leftcategory) {
		this._leftcategory = _leftcategory;
	}

	public String get_leftvendor() {
		return _leftvendor;
	}

	public void set_leftvendor(String _leftvendor) {
		this._leftvendor = _leftvendor;
	}

	public String get_lefttxt() {
		return _lefttxt;
	}

	public void set_lefttxt(String _lefttxt) {
		this._lefttxt = _lefttxt;
	}

	public String get_leftimgname() {
		return _leftimgname;
	}

	public void set_leftimgname(String _leftimgname) {
		this._leftimgname = _leftimgname;
	}

	private String _rightcategory;
	private String _rightvendor;
	private String _righttxt;
	private String _rightimgname;
	private String _error;
	
	public String get_rightcategory() {
		return _rightcategory;
	}

	public void set_rightcategory(String _rightcategory) {
		this._rightcategory = _rightcategory;
	}

	public String get_rightvendor() {
		return _rightvendor;
	}

	public void set_rightvendor(String _rightvendor) {
		this._rightvendor = _rightvendor;
	}

	public String get_righttxt() {
		return _righttxt;
	}

	public void set_righttxt(String _righttxt) {
		this._righttxt = _righttxt;
	}

	public String get_rightimgname() {
		return _rightimgname;
	}

	public void set_rightimgname(String _rightimgname) {
		this._rightimgname = _rightimgname;
	}



	public String get_error() {
		return _error;
	}

	public void set_error(String _error) {
		this._error = _error;
	}
	
	
	public boolean mustUpdateHeader(String res)
	{
		boolean mustUpdate = false;
		
		try 
		{
			JSONObject json;
			// The reply nests a JSON string, as in
			// {"getAdVersionResult":"{\"errorMessage\":\"\",\"Version\":3}"}, which returns true
			// when the loaded version is 2.
			json = new JSONObject(res);
			String jresult = json.getString("getAdVersionResult");
			json = new JSONObject(jresult);
			String Err = json.getString("errorMessage");
			double version = json.getDouble("Version");
			
			// Only an empty error message lets a different version count; malformed JSON or a
			// missing key is caught and gives false.
			if(Err.equals("")){
				
				if(version!= this.get_version())
				{
					mustUpdate = true;
				}
			}
		} catch (Exception e)
		{
			
		}
		
		return mustUpdate;
	}

	public boolean didUpdateHeaders(String res) {
		try 
		{
			
			// Each of the nine keys must be present, or getString throws before any image is saved
			// and the method returns false; this reply spells the key as lower-case "version".
			JSONObject 	json = new JSONObject(res);
			String jresult = json.getString("getAdHeaderResult");
			json = new JSONObject(jresult);
			String Err = json.getString("errorMessage");
			if (Err.equals(""))
			{
				String Display = json.getString("Display");
				String imageData = json.getString("LeftImage");
				String category = json.getString("category");
				String rightcategory = json.getString("rightcategory");
				String rightdisplay = json.getString("rightdisplay");
				String rightimage= json.getString("rightimage");
				String rightvendorname = json.getString("rightvendorname");
				String vendorname = json.getString("vendorname");
				double version = json.getDouble("version");
				ImageHandler ih = new ImageHandler(_context);
				// The images keep the file names stored with the header.
				ih.SaveImage(this.get_leftimgname(), imageData, true);
				ih.SaveImage(this.get_rightimgname(), rightimage, true);
				
				// The in-memory fields change before the database write, so they keep the new
				// values even when that write fails.
				this.set_leftcategory(category);
				this.set_rightcategory(rightcategory);
				this.set_lefttxt(Display);
				this.set_righttxt(rightdisplay);
				this.set_leftvendor(vendorname);
				this.set_rightvendor(rightvendorname);
				this.set_version(version);

				DataHelper db = new DataHelper(_context);

				int k = db.updateAdHeader(this);

				// Success means updateAdHeader returned 1; the object is then reloaded from the
				// database.
				if (k == 1) {
					db.getAdHeader(this);
					return true;
				}
			} 
		} catch (Exception ex) {

		}
		// Reached for a non-empty error message, a failed store or any exception.
		return false;
	}
	
	
}
