/*
 * Maps a category name to one of two drawables, a background image or a header image, by comparing
 * it against seven fixed category strings. An unmatched name yields -1, and a null name throws at
 * the first equals call.
 */
package com.welletix.ISIC;

public class AdIconHelper {
	
	
	/**
	 * These fields are public and not final, so reassigning one changes which text both lookups
	 * match.
	 */
	public static String BA = "BEAUTY & ACCESSORIES";
	public static String CE = "CULTURE & EDUCATION";
	public static String ES = "ELECTRONICS & STATIONERY";
	public static String FB = "FOOD & BEVERAGE";
	public static String GRE= "GIFT, RETAIL, & FASHION";
	public static String ST = "SERVICES & TRAVEL";
	public static String SE = "SPORTS & ENTERTAINMENT";
	
	
	public static int getHeaderImage(String Category) {
		
		return Category.equals(BA) ? R.drawable.bandaback : Category
				.equals(CE) ? R.drawable.candeback : Category
				.equals(ES) ? R.drawable.eandsback : Category
				.equals(FB) ? R.drawable.fandbback : Category
				.equals(GRE) ? R.drawable.gandrback : Category
				.equals(ST) ? R.drawable.sandtback : Category
				.equals(SE) ? R.drawable.sandeback : -1;
	}


	public static int getHeaderId(String Category) {
		
		return Category.equals(BA) ? R.drawable.bandaheader : Category
				.equals(CE) ? R.drawable.candeheader : Category
				.equals(ES) ? R.drawable.eandsheader : Category
				.equals(FB) ? R.drawable.fandbheader : Category
				.equals(GRE) ? R.drawable.gandrheader : Category
				.equals(ST) ? R.drawable.sandtheader: Category
				.equals(SE) ? R.drawable.sandeheader : -1;
	}
	
}
