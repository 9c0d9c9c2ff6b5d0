/*
 * Strips all whitespace from a vendor name and appends "img.png", so " Big Shop " gives
 * "BigShopimg.png".
 */
package dataUtilities;

public class ImageNameGenerator {

	
	public static String GenerateImageName(String vendorName)
	{
		String s = vendorName.trim().replaceAll("\\s","");
		
		return s + "img.png";

	}
	
}
