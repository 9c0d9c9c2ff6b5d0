/*
 * Gives read-only access to vendor data in the local database. Each method opens its own
 * DataHelper and swallows any exception, returning a default instead. The defaults are null from
 * getVendor, an empty string from getLogo, and an empty list from the list getters.
 */
package entities;

import android.content.Context;

import com.welletix.ISIC.CategoryGroupEntity;

import dataUtilities.DataHelper;

import java.util.ArrayList;
import java.util.List;

public class VendorGetter {
	private Context _context;
	/**
	 * Only stores the context; no database is opened until a getter runs.
	 */
	public VendorGetter(Context c) throws Exception
	{
		try
		{
		_context=c;
		}
		catch(Exception ex)
		{
			throw new Exception("Unable To Open DataBase");
		}
	}
	/**
	 * A null result can mean either a failed lookup or that DataHelper returned null; callers
	 * cannot tell the two apart.
	 */
	public Vendor getVendor(String VendorName)
	{
		Vendor v=null;
		try
		{
			DataHelper db=new DataHelper(_context);
			v=db.getVendor(VendorName);
		}
		catch(Exception ex)
		{
			
		}
		return v;
	}
	public String getLogo(String VendorName)
	{
		String ret="";
		try
		{
			DataHelper db=new DataHelper(_context);
			ret=db.getLogo(VendorName);
		}
		catch(Exception ex)
		{
			
		}
		return ret;
	}
	/**
	 * The list built here is returned only if DataHelper throws; otherwise DataHelper's result
	 * replaces it, whatever that result is.
	 */
	public List<CategoryGroupEntity>getVendorCategories()
	{
		List<CategoryGroupEntity> retlist=new ArrayList<CategoryGroupEntity>();
		try
		{
			
			DataHelper db=new DataHelper(_context);
			retlist=db.getVendorCategories();
		}
		catch(Exception ex)
		{
			
		}
		return retlist;
	}
	public List<CategoryGroupEntity>getVendorUnderCategories(String Cat)
	{
		List<CategoryGroupEntity> retlist=new ArrayList<CategoryGroupEntity>();
		try
		{
			
			DataHelper db=new DataHelper(_context);
			retlist=db.getVendorsUnderSpecificCategory(Cat);
		}
		catch(Exception ex)
		{
			
		}
		return retlist;
	}
	/**
	 * Any ordering comes from DataHelper.getVendors, since nothing here sorts.
	 */
	public ArrayList<Vendor>getAlphabetVendors()
	{
		ArrayList<Vendor> retlist=new ArrayList<Vendor>();
		try
		{
			
			DataHelper db=new DataHelper(_context);
			retlist=db.getVendors();
		}
		catch(Exception ex)
		{
			
		}
		return retlist;
	}
	public ArrayList<Vendor>getFeaturedVendors()
	{
		ArrayList<Vendor> retlist=new ArrayList<Vendor>();
		try
		{
			
			DataHelper db=new DataHelper(_context);
			retlist=db.getFeaturedVendors();
		}
		catch(Exception ex)
		{
			
		}
		return retlist;
	}
	public ArrayList<Vendor>getDiscountVendors()
	{
		ArrayList<Vendor> retlist=new ArrayList<Vendor>();
		try
		{
			
			DataHelper db=new DataHelper(_context);
			retlist=db.getDiscountVendors();
		}
		catch(Exception ex)
		{
			
		}
		return retlist;
	}
	/**
	 * Cat is passed through unchanged; DataHelper does the matching.
	 */
	public ArrayList<Vendor>getVendorsUnderCategory(String Cat)
	{
		ArrayList<Vendor> retlist=new ArrayList<Vendor>();
		try
		{
			
			DataHelper db=new DataHelper(_context);
			retlist=db.getVendorsUnderCategory(Cat);
		}
		catch(Exception ex)
		{
			
		}
		return retlist;
	}
	public ArrayList<Vendor>getVendorsUnderArea(String Area)
	{
		ArrayList<Vendor> retlist=new ArrayList<Vendor>();
		try
		{
			
			DataHelper db=new DataHelper(_context);
			retlist=db.getVendorsUnderArea(Area);
		}
		catch(Exception ex)
		{
			
		}
		return retlist;
	}
	public ArrayList<Vendor>getRecentlyAddedVendors()
	{
		ArrayList<Vendor> retlist=new ArrayList<Vendor>();
		try
		{
			
			DataHelper db=new DataHelper(_context);
			retlist=db.getVendorsRecentlyAdded();
		}
		catch(Exception ex)
		{
			
		}
		return retlist;
	}
}
