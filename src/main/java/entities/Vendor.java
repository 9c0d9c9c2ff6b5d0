/*
 * Public-field data holder for one vendor's listing details, its discount and versions, and its
 * list of branches.
 */
package entities;

import java.util.ArrayList;

public class Vendor {

	public String category;
	public String Featured;
	public String vendorname;
	public double Discount;
	public String tag;
	public String website;
	public String openinghours;
	public String openinghours2;
	/**
	 * Returns an empty string for every vendor, whatever its Discount.
	 */
	public String dsctDisplay()
	{
		String s = "";
		
		return s;
	}
	
	public String enabled;
	public String offer;
	public String DisplayDate;
	public String logo;
	public String FbLink;
	public String lastTimeNotified;
	public ArrayList<Vendor_Branch> branches;
	public String LogoData;
	public double VendorsHeaderVersion;
	public double Version;
	
	



}
