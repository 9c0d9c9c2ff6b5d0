/*
 * One vendor branch: coordinates, address, three phones and owning vendor name, parsed from JSON.
 */
package entities;

public class Vendor_Branch {
	public String vendorname;
	public String branchname;
	public double latitude;
	public double longitude;
	public String address;
	public String phone;
	public String phone2;
	public String phone3;
	public String IntersectingBranch;
	
}
