/*
 * Shows a discount as a whole percent truncated toward zero: 12.7 gives "12%", and anything
 * between -1 and 1 gives "*".
 */
package dataUtilities;

public class NumericFormatter 
{
	public static String getDiscountFormat(double d)
	{
		String ret = "0%";
		
		try
		{
			Double x = d;
			
			if(x.intValue() != 0)
			{
				ret = x.intValue() + "%";
			}
			else
			{
				ret = "*";
			}
			
		}
		catch(Exception ex)
		{
			
		}
		
		return ret;
	}
}
