/*
 * Date arithmetic and conversion helpers built on Calendar and SimpleDateFormat, all static and
 * stateless. The add methods shift a Date by calendar fields in the default time zone,
 * subtractDays and monthsBetween measure spans, and the string methods convert between Date and
 * the "dd/MM/yyyy" or "yyyy-MM-dd" text forms. Each call builds its own Calendar or format object,
 * so nothing is shared between calls.
 */
package dataUtilities;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class DateHelper {

	public static Date addDays(Date date, int days) {
		Calendar cal = Calendar.getInstance();
		cal.setTime(date);
		cal.add(Calendar.DATE, days);
		return cal.getTime();
	}

	/**
	 * Calendar.add keeps the day inside the target month, so the 31st plus one month gives the
	 * last day of the next month when that month is shorter.
	 */
	public static Date addMonth(Date date, int months) {
		Calendar cal = Calendar.getInstance();
		cal.setTime(date);
		cal.add(Calendar.MONTH, months);
		return cal.getTime();
	}

	public static Date addYear(Date date, int years) {
		Calendar cal = Calendar.getInstance();
		cal.setTime(date);
		cal.add(Calendar.YEAR, years);
		return cal.getTime();
	}

	/**
	 * Counts whole 24-hour spans from d2 to d1, truncated toward zero, so 36 hours gives 1 and
	 * minus 36 hours gives -1.
	 */
	public static int subtractDays(Date d1, Date d2) {
		long diff = d1.getTime() - d2.getTime();
		return (int) (diff / (1000 * 60 * 60 * 24));
	}

	public static Date getdate(String givendate) 
	{
		SimpleDateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy"); 
		// A string that fails to parse leaves this current date and time in place, and it is
		// returned without its time zeroed.
		Date convertedDate = new Date();

		try {
			try {
				convertedDate = dateFormat.parse(givendate);
				Calendar c = Calendar.getInstance();
				c.setTime(convertedDate); 
				c.set(Calendar.MINUTE, 0);
				c.set(Calendar.SECOND, 0);
				c.set(Calendar.HOUR, 0);
				c.set(Calendar.HOUR_OF_DAY, 0);
				
				convertedDate = c.getTime();
			} catch (ParseException e) {
				e.printStackTrace();
			}
		} catch (android.net.ParseException e) {
			e.printStackTrace();
		}

		return convertedDate;

	}
	
	public static String getdatestring(Date givendate) 
	{
		SimpleDateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy"); 
		String convertedDate = "";

		try {
			convertedDate =dateFormat.format(givendate);
		} catch (android.net.ParseException e) {
			e.printStackTrace();
		}

		return convertedDate;

	}
	
	public static int monthsBetween(Calendar date1, Calendar date2) 
	{
	    int monthsBetween = (date1.get(Calendar.YEAR)-date2.get(Calendar.YEAR))*12;
	    monthsBetween += date1.get(Calendar.MONTH)-date2.get(Calendar.MONTH);
	    
	    // When either date is the last day of its month the day gap is ignored, so day 31 of a
	    // month against day 28 of a 28-day month one month earlier counts as exactly 1.
	    if(date1.get(Calendar.DAY_OF_MONTH) == date1.getActualMaximum(Calendar.DAY_OF_MONTH) || date2.get(Calendar.DAY_OF_MONTH) == date2.getActualMaximum(Calendar.DAY_OF_MONTH))
	    {
	    	
	    }
	    else
	    {
	    	// The compound assignment truncates the sum to int, so a nonzero day gap can move the
	    	// count by one: day 10 of month 3 against day 20 of month 1 gives 2, then 2 - 10/31 =
	    	// 1.68, stored as 1.
	    	monthsBetween += (date1.get(Calendar.DAY_OF_MONTH) - date2.get(Calendar.DAY_OF_MONTH)) / 31.0;
	    }
	    
	    return monthsBetween;
	}

	/**
	 * Turns "yyyy-MM-dd" into "MMM-dd", with the month name in the default locale; a string in
	 * another form is returned as it is.
	 */
	public static String recentlyAddedDate (String s){

	        SimpleDateFormat form = new SimpleDateFormat("yyyy-MM-dd");
	        Date date = null;

	        try {
	            try {
	                // parse reads from the start of the text and may leave trailing characters
	                // unread, so a date followed by a time still parses and keeps only the date.
	                date = form.parse(s);
	            } catch (ParseException e) {
	                e.printStackTrace();
	            }
	        } catch (android.net.ParseException e) {
	            e.printStackTrace();
	        }
	        if (date == null)
	            return s;
	        SimpleDateFormat postFormater = new SimpleDateFormat("MMM-dd");

	        String newDateStr = postFormater.format(date);

	        return newDateStr;
	    }
	
	
	
}
