/*
 * Builds timestamp strings from the current local date and time, plus a static counter for making
 * identifiers.
 */
package cds.jlow.client.util;

import java.util.Calendar;

public class Utils {
	
	
	public static int cpt=0;
	
	public static String getDate(){
		Calendar today = Calendar.getInstance();
		String day=""+today.get(Calendar.DAY_OF_MONTH);
		// Calendar counts months from 0.
		String month=""+(today.get(Calendar.MONTH)+1);
		String year=""+today.get(Calendar.YEAR);
		// Fields are joined without padding or separators, so two different dates can give the
		// same string.
		return ""+day+""+month+""+year;
	}
	
	public static String getTime(){
		Calendar today = Calendar.getInstance();
		
		String hour=""+today.get(Calendar.HOUR_OF_DAY);
		String min=""+today.get(Calendar.MINUTE);
		String sec=""+today.get(Calendar.SECOND);
		return ""+hour+""+min+""+sec;
	}
	
	public static String getIdUnique(){
		// The counter makes identifiers created within the same second differ, since each call in
		// a thread uses the next count.
		return ""+getDate()+""+getTime()+""+(cpt++);	
	}
}
