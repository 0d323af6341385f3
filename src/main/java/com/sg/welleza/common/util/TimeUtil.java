package com.sg.welleza.common.util;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * Time Utility Class .
 */
public class TimeUtil {

    protected long startTime;
    protected long stopTime;
    protected long midTime;

	/**
	 * Constructor.
	 */
	public TimeUtil() {
		this.start();
	}

    /**
     * Starts the timer.
     */
    public void start() {
        startTime = System.currentTimeMillis();
    }

    /**
     * Prints the time elapsed since the last check (or since start).
     */
    public void check() {
        stopTime = System.currentTimeMillis();
        // A midTime of 0 means check has not run yet, so the first check measures from startTime.
        if (midTime == 0) {
        	midTime = startTime;
        }
        
        print(midTime, stopTime, "   Elapsed Time");

        // The next check measures from this point, not from start.
        midTime = stopTime;
        return;
    }

    /**
     * Stop timer.
     */
    public void stop() {
        stopTime = System.currentTimeMillis();
        // A check after stop measures from this stop.
        midTime = stopTime;       
        print(startTime, stopTime, "Total Elapsed Time");

        System.out.println(">>>>>>>>>>>  TimeUtil Finished !  >>>>>>>>>>>>>>>");
        return;
    }

    /**
     * Stop timer.
     * 
     * @param str the str
     */
    public void stop(String str) {
        stopTime = System.currentTimeMillis();
        midTime = stopTime;       
        print(startTime, stopTime, str);

        return;
    }

    /**
     * Print Time .
     *
     * @param start the start
     * @param stop the stop
     * @param str the str
     */
    protected void print(long start, long stop, String str) {
        long elapsed = stop - start;

        // The divisors nest, so this equals elapsed % 1000. For example, 3723456 ms prints as
        // 1hour 2min 3sec 456msec.
        long milsec = elapsed % (1000*60*60) % (1000*60) % 1000;
        long sec = elapsed % (1000*60*60) % (1000*60) / 1000;
        long min = elapsed % (1000*60*60) / (1000*60);
        long hour = elapsed / (1000*60*60);

        StringBuffer buf = new StringBuffer();
        buf.append(str).append("  :  ");
        buf.append(hour).append("hour ");
        buf.append(min).append("min ");
        buf.append(sec).append("sec ");
        buf.append(milsec).append("msec ");
        System.out.println(buf);
        return;
    }

    /**
     * return current time String (using default format style).
     *
     * @return the String
     */
    public static String getTime() {
        // This default pattern yields the 14-character form that getTime(String, String) parses.
        return getTime("yyyyMMddHHmmss");
    }

    /**
     * return current time String (using format style).
     * 
     * @param pattern the pattern
     * 
     * @return the String
     */
    public static String getTime(String pattern) {
        return getTime(new Date(), pattern);
    }

    /**
     * return Time String (using default format style).
     * 
     * @param date the date
     * 
     * @return the String
     */
    public static String getTime(Date date) {
        return getTime(date, "yyyyMMddHHmmss");
    }

    /**
     * return Time String (using format style).
     *
     * @param date the date
     * @param pattern the pattern
     *
     * @return the String
     */
    public static String getTime(Date date, String pattern) {
        // Each call builds its own formatter because SimpleDateFormat instances cannot be shared
        // across threads.
        SimpleDateFormat formatter = new SimpleDateFormat(pattern);
        return formatter.format(date);
    }

    /**
     * return Time String (using format style).
     * 
     * @param timeString the timeString
     * @param pattern the pattern
     * 
     * @return the String
     */
    public static String getTime(String timeString, String pattern) {
    	// Only the 14-character yyyyMMddHHmmss form is parsed; any other length returns null.
    	// Non-digit fields throw NumberFormatException.
    	if (timeString.length() == 14) {
    		int iYear = Integer.parseInt(timeString.substring(0, 4));
    		// Calendar months are zero-based, so "03" becomes 2.
    		int iMonth = Integer.parseInt(timeString.substring(4, 6)) - 1;
    		int iDate = Integer.parseInt(timeString.substring(6, 8));
    		int iHour = Integer.parseInt(timeString.substring(8, 10));
    		int iMinute = Integer.parseInt(timeString.substring(10, 12));
    		int iSecond = Integer.parseInt(timeString.substring(12));
    		
    		Calendar cal = Calendar.getInstance();
    		// This leaves the current millisecond from getInstance in place. Out-of-range fields
    		// roll over under the default lenient calendar.
    		cal.set(iYear, iMonth, iDate, iHour, iMinute, iSecond);
            SimpleDateFormat formatter = new SimpleDateFormat(pattern);
            return formatter.format(cal.getTime());
    	} else {
    		return null;
    	}
    }
}
