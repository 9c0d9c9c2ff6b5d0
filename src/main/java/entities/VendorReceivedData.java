/*
 * Pairs a vendor name with its version, as serialised by NameAndVersions.
 */
package entities;

public class VendorReceivedData {
	public double Version;
	public String VendorName;
}
