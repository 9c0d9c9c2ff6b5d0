/*
 * Synchronises the local vendor database with JSON responses from a server. mustUpdateVendors
 * compares the server's vendor version with the stored one and records newVersion. The didProcess
 * methods parse deleted names, added vendors and updated vendors into three pending lists held on
 * the instance, saving each parsed vendor's logo image as they go. SynchronizeDb applies those
 * lists through DataHelper and commits the new version. The deleted, added and updated didProcess
 * calls must all run before SynchronizeDb, because it reads all three lists. backup copies the
 * database file to external storage.
 */
package entities;

import android.content.Context;
import android.os.Environment;

import configs.App;

import dataUtilities.DataHelper;
import dataUtilities.ImageHandler;
import dataUtilities.ImageNameGenerator;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class VendorController {
	private Context _context;
	public double Version;
	/**
	 * Passed to every ImageHandler.SaveImage call; nothing in this class sets it, so it stays
	 * false.
	 */
	private boolean saveImagesToDirectory = false;
	private ArrayList<Vendor>VendorsToUpdate;
	private ArrayList<Vendor>VendorsToadd;
	/**
	 * Holds vendor names rather than Vendor objects; the same names are used to build the logo
	 * image names to delete.
	 */
	private ArrayList<String>VendorsTodelete;
	/**
	 * Recorded by mustUpdateVendors; SynchronizeDb writes it to the header and copies it into
	 * Version only when every step succeeds.
	 */
	public double newVersion;
	/**
	 * Reads the stored vendor version once; any failure surfaces only as an Exception with the
	 * message below, and the cause is not kept.
	 */
	public VendorController(Context c) throws Exception
	{
		try
		{
		_context=c;
		DataHelper db=new DataHelper(_context);
		Version=db.getVendorVersion();
		}
		catch(Exception ex)
		{
			throw new Exception("Unable To Open DataBase");
		}
	}
	/**
	 * The response nests a JSON string under getVendorVersionResult, so it is parsed twice. Any
	 * difference counts, not just a higher number: with 3.0 stored and 2.0 from the server it
	 * returns true and sets newVersion to 2.0. Parse errors or a non-empty errorMessage return
	 * false and leave newVersion unchanged.
	 */
	public boolean mustUpdateVendors(String res)
	{
		boolean success;
		success=false;
		String jresult;
		try
		{
			JSONObject json=new JSONObject(res);
			jresult = json.getString("getVendorVersionResult");
			json=new JSONObject(jresult);
			String Err=json.getString("errorMessage");
			double v=json.getDouble("Version");
			if(Err.equals("")&& v!=Version)
			{
				newVersion=v;
				success=true;
			}
		}
		catch(Exception ex)
		{
			
		}
		return success;
	}
	public boolean didProcessDeletedVendors(String res)
	{
		boolean success;
		String jresult;
		String Err;
		success=false;
		// Reset before parsing, so after any failure the list is empty instead of holding names
		// from an earlier call.
		VendorsTodelete=new ArrayList<String>();
		try{
		JSONObject json=new JSONObject(res);
		jresult = json.getString("getDeletedVendorsResult");
		 json=new JSONObject(jresult);
		 Err=json.getString("errorMessage");
		// An errorMessage of "-1" counts as success with nothing to delete; any other non-empty
		// message counts as failure.
		if(Err.equals("-1"))
		{
			success=true;
		}
		else if(Err.equals(""))
		{
			success=true;
			JSONArray array=json.getJSONArray("vendors");
			for(int i=0;i<array.length();i++)
			{
				VendorsTodelete.add(array.getString(i));
			}
		}
		else
		{
			success=false;
		}
		}
		catch(Exception ex)
		{
		}
		
		return success;
	}
	/**
	 * Returns a JSON array like [{"VendorName":"A","Version":2.0}], with one object per stored
	 * vendor key. On any failure, including opening the database, it returns an empty string,
	 * because the exception thrown below is caught at once.
	 */
	public String NameAndVersions()
	{
		String result="";
		
		try
		{
			DataHelper db=new DataHelper(_context);
			ArrayList<VendorReceivedData> vrd=db.getVendorKeys();
			JSONArray jarr=new JSONArray();
			for(int i=0;i<vrd.size();i++)
			{
				VendorReceivedData vr=vrd.get(i);
				JSONObject jo=new JSONObject();
				jo.put("VendorName", vr.VendorName);
				jo.put("Version", vr.Version);
				jarr.put(jo);
			}
			result=jarr.toString();
		}
		catch(Exception ex)
		{
			try
			{
			throw new Exception("Unable To Open DataBase");
			}
			catch(Exception ex2)
			{
				
			}
		}
		return result;
	}
	/**
	 * Unlike the deleted and updated responses, this one carries vendors and errorMessage at its
	 * top level. A parse failure returns false, but vendors parsed before the failure stay in
	 * VendorsToadd.
	 */
	public boolean didProcessAddedVendors(String res)
	{
		boolean success=false;
		try
		{
			VendorsToadd=new ArrayList<Vendor>();
			deserializeVendors(VendorsToadd,res);
			success=true;
		}
		catch(Exception ex)
		{
			
		}
		return success;
	}
	/**
	 * Writes at once instead of queuing. It returns true only if at least one vendor parsed and
	 * UpdateVendors returned 1, so an empty or "-1" response gives false. It replaces
	 * VendorsToadd, so calling it between didProcessAddedVendors and SynchronizeDb drops the
	 * queued additions.
	 */
	public boolean didProcessForceAddVendor(String res)
	{
		boolean success=false;
		try
		{
			VendorsToadd=new ArrayList<Vendor>();
			deserializeForceAddVendors(VendorsToadd,res);
			if(VendorsToadd.size()>0)
			{
				DataHelper dh=new DataHelper(_context);
				int ret=dh.UpdateVendors(VendorsToadd);
				if(ret==1)
				{
					success=true;
				}
				
			}
		}
		catch(Exception ex)
		{
			
		}
		return success;
	}
	/**
	 * Expects the result under getUpdatedVendorsResult as a JSON object, not as a string like the
	 * version and deleted responses.
	 */
	public boolean didProcessUpdatedVendors(String res)
	{
		boolean success=false;
		try
		{
			VendorsToUpdate=new ArrayList<Vendor>();
			deserializeUpdatedVendors(VendorsToUpdate,res);
			success=true;
		}
		catch(Exception ex)
		{
			
		}
		return success;
	}
	/**
	 * Empties the pending lists so a later SynchronizeDb cannot apply them again; all three lists
	 * must already exist.
	 */
	void clear()
	{
		VendorsTodelete.clear();
		VendorsToadd.clear();
		VendorsToUpdate.clear();
	}
	/**
	 * Applies deletions, then insertions, then updates, then the header version, and each step
	 * runs only while the previous DataHelper call returned 1. res starts at 1 so that insertion
	 * and update still run when nothing is deleted. UpdateVendors is called even when
	 * VendorsToUpdate is empty. Only full success moves Version to newVersion. Any exception
	 * returns false.
	 */
	public boolean SynchronizeDb()
	{
		boolean success=false;
		try
		{
		int res=1;
		ImageHandler Ih=new ImageHandler(_context);
		if(VendorsTodelete.size()>0)
		{
			DataHelper dh=new DataHelper(_context);
			res=dh.DeleteVendors(VendorsTodelete);
			if(res!=1)
			{
				clear();
				return false;
			}
			// Logo files are removed only after the database delete returns 1, using the same name
			// generation that was used to save them.
			for(int i=0;i<VendorsTodelete.size();i++)
			{
				Ih.DeleteFile(ImageNameGenerator.GenerateImageName(VendorsTodelete.get(i)));
			}

		}
		if(res==1&&VendorsToadd.size()>0)
		{
			DataHelper dh=new DataHelper(_context);
			res=dh.InsertVendors(VendorsToadd);
		}
		if(res==1)
		{
			DataHelper dh=new DataHelper(_context);
			res=dh.UpdateVendors(VendorsToUpdate);
			if(res==1)
			{
				DataHelper dh1=new DataHelper(_context);
				res=dh1.UpdateVendorHeader(newVersion);
			}
			if(res==1)
			{
				Version=newVersion;
				clear();
					success=true;
			}
			else
			{
			
				// When the update or header write fails, the pending lists are kept, unlike the
				// other failure paths.
				success=false;
			}
		}
		else
		{clear();
			success=false;
		}
		
		}
		catch(Exception ex)
		{
			
		}
		return success;
	}
	/**
	 * Reads the vendors array before errorMessage, so a response without vendors fails even when
	 * errorMessage is "-1". For each vendor, LogoData keeps the logo string as received, the image
	 * is saved under a name generated from vendorname, and logo is then replaced by that name. Any
	 * failure is rethrown as "Unable To Process Vendors", and entries appended before it stay in
	 * the list.
	 */
	private void deserializeVendors(ArrayList<Vendor> Vendors,String res)throws Exception
	{
		String Err;
		try
		{
		JSONObject json=new JSONObject(res);
		JSONArray jresult = json.getJSONArray("vendors");
		Err=json.getString("errorMessage");
		if(Err.equals("-1"))
		{
			
		}
		else if(Err.equals(""))
		{
			JSONObject jsonvendor;
			JSONArray jbranches;
			JSONObject jsonbranch;
			ImageHandler Ih=new ImageHandler(_context);
			for(int i=0;i<jresult.length();i++)
			{
				Vendor v= new Vendor();
				jsonvendor=jresult.getJSONObject(i);
				v.vendorname=jsonvendor.getString("vendorname");
				v.Discount=jsonvendor.getDouble("Discount");
				v.Version=jsonvendor.getDouble("Version");
				v.logo=jsonvendor.getString("logo");
				v.category=jsonvendor.getString("category");
				v.enabled=jsonvendor.getString("enabled");
				v.offer=jsonvendor.getString("offer");
				v.openinghours=jsonvendor.getString("openinghours");
				v.openinghours2=jsonvendor.getString("openinghours2");
				v.tag=jsonvendor.getString("tag");
				v.website=jsonvendor.getString("website");
				v.Featured=jsonvendor.getString("Featured");
				v.DisplayDate=jsonvendor.getString("DisplayDate");
				v.branches=new ArrayList<Vendor_Branch>();
				v.LogoData=v.logo;
				v.FbLink=jsonvendor.getString("FbLink");
				jbranches=jsonvendor.getJSONArray("branches");
				for(int x=0;x<jbranches.length();x++)
				{
					Vendor_Branch vb=new Vendor_Branch();
					jsonbranch=jbranches.getJSONObject(x);
					vb.address=jsonbranch.getString("address");
					vb.branchname=jsonbranch.getString("branchname");
					vb.latitude=jsonbranch.getDouble("latitude");
					vb.longitude=jsonbranch.getDouble("longitude");
					vb.phone=jsonbranch.getString("phone");
					vb.phone2=jsonbranch.getString("phone2");
					vb.phone3=jsonbranch.getString("phone3");
					vb.vendorname=jsonbranch.getString("vendorname");
					vb.IntersectingBranch=jsonbranch.getString("IntersectingBranch");
					v.branches.add(vb);
				}
				String generatedImageName=ImageNameGenerator.GenerateImageName(v.vendorname);
				Ih.SaveImage(generatedImageName , v.logo,saveImagesToDirectory);
				v.logo=generatedImageName;
				Vendors.add(v);
			}
		}
		}
		catch(Exception ex)
		{
			throw new Exception("Unable To Process Vendors");
		}
		
	}
	/**
	 * Parses exactly as deserializeVendors does; only didProcessForceAddVendor uses it.
	 */
	private void deserializeForceAddVendors(ArrayList<Vendor> Vendors,String res)throws Exception
	{
		String Err;
		try
		{
		JSONObject json=new JSONObject(res);
		JSONArray jresult = json.getJSONArray("vendors");
		Err=json.getString("errorMessage");
		if(Err.equals("-1"))
		{
			
		}
		else if(Err.equals(""))
		{
			JSONObject jsonvendor;
			JSONArray jbranches;
			JSONObject jsonbranch;
			ImageHandler Ih=new ImageHandler(_context);
			for(int i=0;i<jresult.length();i++)
			{
				Vendor v= new Vendor();
				jsonvendor=jresult.getJSONObject(i);
				v.vendorname=jsonvendor.getString("vendorname");
				v.Discount=jsonvendor.getDouble("Discount");
				v.Version=jsonvendor.getDouble("Version");
				v.logo=jsonvendor.getString("logo");
				v.category=jsonvendor.getString("category");
				v.enabled=jsonvendor.getString("enabled");
				v.offer=jsonvendor.getString("offer");
				v.openinghours=jsonvendor.getString("openinghours");
				v.openinghours2=jsonvendor.getString("openinghours2");
				v.tag=jsonvendor.getString("tag");
				v.website=jsonvendor.getString("website");
				v.Featured=jsonvendor.getString("Featured");
				v.DisplayDate=jsonvendor.getString("DisplayDate");
				v.branches=new ArrayList<Vendor_Branch>();
				v.LogoData=v.logo;
				v.FbLink=jsonvendor.getString("FbLink");
				jbranches=jsonvendor.getJSONArray("branches");
				for(int x=0;x<jbranches.length();x++)
				{
					Vendor_Branch vb=new Vendor_Branch();
					jsonbranch=jbranches.getJSONObject(x);
					vb.address=jsonbranch.getString("address");
					vb.branchname=jsonbranch.getString("branchname");
					vb.latitude=jsonbranch.getDouble("latitude");
					vb.longitude=jsonbranch.getDouble("longitude");
					vb.phone=jsonbranch.getString("phone");
					vb.phone2=jsonbranch.getString("phone2");
					vb.phone3=jsonbranch.getString("phone3");
					vb.vendorname=jsonbranch.getString("vendorname");
					vb.IntersectingBranch=jsonbranch.getString("IntersectingBranch");
					v.branches.add(vb);
				}
				String generatedImageName=ImageNameGenerator.GenerateImageName(v.vendorname);
				Ih.SaveImage(generatedImageName , v.logo,saveImagesToDirectory);
				v.logo=generatedImageName;
				Vendors.add(v);
			}
		}
		}
		catch(Exception ex)
		{
			throw new Exception("Unable To Process Vendors");
		}
		
	}
	private void deserializeUpdatedVendors(ArrayList<Vendor> Vendors,String res)throws Exception
	{
		String Err;
		try
		{
		JSONObject json=new JSONObject(res);
		json=json.getJSONObject("getUpdatedVendorsResult");
		JSONArray jresult = json.getJSONArray("vendors");
		Err=json.getString("errorMessage");
		if(Err.equals("-1"))
		{
			
		}
		else if(Err.equals(""))
		{
			JSONObject jsonvendor;
			JSONArray jbranches;
			JSONObject jsonbranch;
			ImageHandler Ih=new ImageHandler(_context);
			VendorGetter vg=new VendorGetter(_context);
			for(int i=0;i<jresult.length();i++)
			{
				Vendor v= new Vendor();
				jsonvendor=jresult.getJSONObject(i);
				v.vendorname=jsonvendor.getString("vendorname");
				// Each updated vendor must already be stored: if getVendor returns null, reading
				// LogoData below throws and the whole batch fails.
				Vendor tempVendor=vg.getVendor(v.vendorname);
				v.Discount=jsonvendor.getDouble("Discount");
				v.Version=jsonvendor.getDouble("Version");
				// the stored logo data is reused instead of the one sent with the update
				v.logo=tempVendor.LogoData;
				v.category=jsonvendor.getString("category");
				v.enabled=jsonvendor.getString("enabled");
				v.offer=jsonvendor.getString("offer");
				v.openinghours=jsonvendor.getString("openinghours");
				v.openinghours2=jsonvendor.getString("openinghours2");
				v.tag=jsonvendor.getString("tag");
				v.website=jsonvendor.getString("website");
				v.Featured=jsonvendor.getString("Featured");
				v.DisplayDate=jsonvendor.getString("DisplayDate");
				v.branches=new ArrayList<Vendor_Branch>();
				v.LogoData=tempVendor.LogoData;
				v.FbLink=jsonvendor.getString("FbLink");
				jbranches=jsonvendor.getJSONArray("branches");
				for(int x=0;x<jbranches.length();x++)
				{
					Vendor_Branch vb=new Vendor_Branch();
					jsonbranch=jbranches.getJSONObject(x);
					vb.address=jsonbranch.getString("address");
					vb.branchname=jsonbranch.getString("branchname");
					vb.latitude=jsonbranch.getDouble("latitude");
					vb.longitude=jsonbranch.getDouble("longitude");
					vb.phone=jsonbranch.getString("phone");
					vb.phone2=jsonbranch.getString("phone2");
					vb.phone3=jsonbranch.getString("phone3");
					vb.vendorname=jsonbranch.getString("vendorname");
					vb.IntersectingBranch=jsonbranch.getString("IntersectingBranch");
					v.branches.add(vb);
				}
				// The stored logo data goes to SaveImage again under the regenerated name, and
				// logo then holds that name.
				String generatedImageName=ImageNameGenerator.GenerateImageName(v.vendorname);
				Ih.SaveImage(generatedImageName , v.logo,saveImagesToDirectory);
				v.logo=generatedImageName;
				Vendors.add(v);
			}
		}}
		catch(Exception ex)
		{
			throw new Exception("Unable To Process Vendors");
		}
		
	}
	
	/**
	 * Copies the app's database file, named by App.dbname, from the app data directory to the root
	 * of external storage in 1024-byte chunks, overwriting any earlier copy. An IOException is
	 * printed and turned into an Error, which callers that catch Exception will not catch.
	 */
	public void backup()
	{
		
		try
		{
		File sd=Environment.getExternalStorageDirectory();
		File outfile=new File(sd,App.dbname);
		if(!outfile.exists())
		{
			outfile.createNewFile();
		}
		File data = Environment.getDataDirectory();
		File infile=new File(data,"data/" + _context.getPackageName() + "/databases/"+ App.dbname);
		InputStream input = new FileInputStream(infile);
		OutputStream out=new FileOutputStream(outfile);
		byte[] buffer=new byte[1024];
		int length;
		// read returns -1 at end of file, so the > 0 test ends the loop there.
		while((length=input.read(buffer))>0)
		{
			out.write(buffer,0,length);
		}
		out.flush();
		out.close();
		input.close();
		
		}
		catch(IOException ex)
		{
			ex.printStackTrace();
			throw new Error("Copying Failed");
		}
	}
}
