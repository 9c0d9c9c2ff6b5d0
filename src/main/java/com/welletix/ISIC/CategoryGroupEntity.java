/*
 * Groups vendor entries under one category name. The inner item class is not static, so each item
 * needs an enclosing group instance.
 */
package com.welletix.ISIC;

import java.util.List;

public class CategoryGroupEntity 
{
	 	public String Category;
	    public List<CategoryGroupItemEntity> GroupItemCollection;
	    
	     public class CategoryGroupItemEntity
	     {
	        public String VendorName;
	        public String tag;
	        public String Discount;

	     }
}
