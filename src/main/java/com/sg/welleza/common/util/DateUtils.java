/*
 * Builds, reformats and shifts date-time strings in a few fixed layouts: 14-digit yyyyMMddHHmmss,
 * 8-digit yyyyMMdd, 6-digit yyyyMM, separated forms with dashes, '@' or spaces, and epoch
 * milliseconds. Every method is static and stands alone, with no shared state or required call
 * order. Each SimpleDateFormat is created inside its call, so no formatter is shared between
 * threads. The current time comes from the default clock and time zone. On bad input many methods
 * return "", null or 0, or hand the input back, instead of throwing.
 */
package com.sg.welleza.common.util;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

/**
 * Date 조작(격식등의 변환 등)을 위한 유틸리티 클래스입니다.
 */
public class DateUtils {

    /**
     * 기준 시간으로 부터 분동안 지속될 수 있는 만료 시간(형식 : "yyyyMMddHHmmss")을 반환한다.
     * 
     * @param minute	분
     * @return
     */
    public static String getExpiredTime(String minute) {
    	
    	// Calendar구하기
    	Calendar cal = Calendar.getInstance();
    	// A null or empty value counts as zero minutes, so the result is the current time.
    	// Negative values move back in time, and non-numeric text throws NumberFormatException
    	// from parseInt.
    	if ( minute == null || minute.equals("") ) minute = "0";
    	cal.add( Calendar.MINUTE, Integer.parseInt( minute ) );
    	
    	int iYear = cal.get(Calendar.YEAR);
    	// Calendar.MONTH is zero-based, with January as 0, so adding 1 gives the 1-12 value the
    	// string needs.
    	int iMonth = cal.get(Calendar.MONTH) + 1;
    	int iDay = cal.get(Calendar.DAY_OF_MONTH);
    	
    	// HOUR_OF_DAY is the 24-hour field, 0-23, so afternoon hours are not written as 1-12.
    	int iHour = cal.get(Calendar.HOUR_OF_DAY);
    	int iMinute = cal.get(Calendar.MINUTE);
    	int iSecond = cal.get(Calendar.SECOND);
    	
    	StringBuffer sbExpired = new StringBuffer();
    	sbExpired.append( iYear );
    	sbExpired.append( StringUtils.d00( iMonth ) );
    	sbExpired.append( StringUtils.d00( iDay ) );
    	sbExpired.append( StringUtils.d00( iHour ) );
    	sbExpired.append( StringUtils.d00( iMinute ) );
    	sbExpired.append( StringUtils.d00( iSecond ) );
    	
    	return sbExpired.toString();
    }



	/**
	 * XML에 기록되는 날짜 포맷으로 변경
	 */
	public static String xmlDateFormat() {
		// Puts '@' between date and time and ':' before milliseconds; getDateFromDb writes this
		// same layout and getMillisFromDate2 parses it.
		SimpleDateFormat tempDateFormat= new SimpleDateFormat("yyyy-MM-dd@HH:mm:ss:SSS");
		return tempDateFormat.format(new java.util.Date());
	}

	// stringToXmlDate
	public static String stringToXmlDate(String date) {
        String out = "";

        // Needs at least 14 characters and ignores any beyond them; "yyyyMMddHHmmss" becomes
        // "yyyy-MM-dd@HH:mm:ssZ", with a literal Z and no milliseconds, unlike xmlDateFormat.
        if ( date != null && date.length() > 13 ) {
            out = date.substring(0, 4) + "-";
            out += date.substring(4, 6) + "-";
            out += date.substring(6, 8) + "@";
            out += date.substring(8, 10) + ":";
            out += date.substring(10, 12) + ":";
            out += date.substring(12, 14) + "Z";
        }
        return out;
    }

	// strDataFormat
	public static String strDataFormat(String date) {
        String out = "";

        // Reads the 19-character separated layout (yyyy-MM-dd HH:mm:ss). It keeps characters 0-3,
        // 5-6, 8-9, 11-12, 14-15 and 17-18 and drops the one separator after each field, giving 14
        // digits. Null or input under 19 characters returns "".
        if ( date != null && date.length() > 18 ) {
            out = date.substring(0, 4);
            out += date.substring(5, 7);
            out += date.substring(8, 10);
            out += date.substring(11,13);
            out += date.substring(14,16);
            out += date.substring(17,19);
        }

        return out;
    }

	// getSystemDate
	public static String getSystemDate(){
		SimpleDateFormat tempDateFormat = new SimpleDateFormat("yyyyMMdd");
		return tempDateFormat.format(new java.util.Date());
	}

	// getDateTimeSec
	public static String getDateTimeSec(){
		GregorianCalendar cal = new GregorianCalendar();
		StringBuffer buffer = new StringBuffer();

		buffer.append(cal.get(Calendar.YEAR));
		// MONTH is zero-based, so a value below 9 means months 1 to 9, which need a leading zero;
		// a value of 9 is month 10.
		if (cal.get(Calendar.MONTH) < 9 )	{
			buffer.append("0");
		}
		buffer.append(cal.get(Calendar.MONTH) + 1);
		if (cal.get(Calendar.DATE) < 10 ) {
			buffer.append("0");
		}
		buffer.append(cal.get(Calendar.DATE));
		if (cal.get(Calendar.HOUR_OF_DAY) < 10) {
			buffer.append("0");
		}
		buffer.append(cal.get(Calendar.HOUR_OF_DAY));
		if (cal.get(Calendar.MINUTE) < 10) {
			buffer.append("0");
		}
		buffer.append(cal.get(Calendar.MINUTE));
		if (cal.get(Calendar.SECOND) < 10) {
			buffer.append("0");
		}
		buffer.append(cal.get(Calendar.SECOND));
		return buffer.toString();
	}

	// getFormattedDate (separator : 년월, 월일의 구분자)
	public static String getFormattedDate(String srcDate, String separator) {
		if (srcDate == null || srcDate.equals("")) {
			srcDate = "";
		} else {
			// Input shorter than 6 characters falls through and is returned unchanged; input
			// longer than 8 is cut to its first 8.
			if ( srcDate.length() < 6 ) {
			}	else {
				if ( srcDate.length() > 8 ) {
					srcDate = srcDate.substring(0,8);
				}
				StringBuffer formattedDate = new StringBuffer(srcDate);
				// The separator goes in at index 6 before index 4, so the first insert does not
				// shift the second position; "yyyyMMdd" with "-" gives "yyyy-MM-dd", while 6 or 7
				// characters get only the index-4 separator, e.g. "yyyy-MM".
				if ( srcDate.length() == 8 ) {
					formattedDate.insert(6,separator);
				}
				formattedDate.insert(4,separator);
				srcDate = formattedDate.toString();
			}
		}
		return srcDate;
	}

	// getFormattedDateTime : date(14자리) Format
	public static String getFormattedDateTime(String srcDate, String separator) {
		if (srcDate == null || srcDate.equals("")) {
			srcDate = "";
		}else {
			// Input shorter than 14 characters is returned unchanged.
			if ( srcDate.length() < 14 ) {
			}else {
		StringBuffer formattedDate = new StringBuffer(srcDate.substring(0,8));
				formattedDate.insert(6,separator);
				formattedDate.insert(4,separator);
				String tmpDate = formattedDate.toString();

				// Takes everything from index 8, so characters past the seconds stay on the end;
				// inserting ':' at 4 then at 2 turns "HHmmss" into "HH:mm:ss".
				StringBuffer formattedTime = new StringBuffer(srcDate.substring(8));
				formattedTime.insert(4, ":");
				formattedTime.insert(2, ":");
				srcDate = tmpDate + " " + formattedTime.toString();
			}
		}
		return srcDate;
	}

	// addMonth - "yyyymm" 형식으로부터 몇달 후를 계산함.
	public static String addMonth(String yearMontgetFormattedDateTimeh, int mv) {
		String dstDate = null;

		try {
			// Null input throws NullPointerException, which the catch below turns into null; any
			// length other than 6 gives "".
			if ( yearMontgetFormattedDateTimeh.length() != 6 ) {
				dstDate = "";
			} else {
				StringBuffer newDate = new StringBuffer();
				int iYear = Integer.parseInt( yearMontgetFormattedDateTimeh.substring( 0, 4 ) );
				int iMonth = Integer.parseInt( yearMontgetFormattedDateTimeh.substring( 4,
					6 ) ) - 1;

				// Starting on day 1 keeps the month shift from spilling over a short month, and
				// add carries into the year: month 11 plus 3 gives month 02 of the next year.
				GregorianCalendar cal = new GregorianCalendar( iYear,
					iMonth, 1 );
				cal.add( Calendar.MONTH, mv );

				int iYear2 = cal.get( Calendar.YEAR );
				int iMonth2 = cal.get( Calendar.MONTH ) + 1;
				newDate.append( iYear2 );
				if ( iMonth2 <= 9 ) {
					newDate.append( '0' );
				}
				newDate.append( iMonth2 );
				dstDate = newDate.toString();
			}
		}
		catch ( Exception e ) {
			// Non-digit text fails in parseInt and ends here, so the caller gets null after the
			// stack trace is printed.
			e.printStackTrace( System.err );
			dstDate = null;
		}
		return dstDate;
	}

	// addDay - ("yyyymmdd"로부터 몇일 후를 계산함.)
	public static String addDay( String startdate, int increment ) {
		String enddate = null;

		try {
			if ( startdate.length() != 8 ) {
				enddate = "";
			}
			else {
				StringBuffer newDate = new StringBuffer();

				int iYear = Integer.parseInt( startdate.substring( 0, 4 ) );
				int iMonth = Integer.parseInt( startdate.substring( 4, 6 ) ) - 1;
				int iDay = Integer.parseInt( startdate.substring( 6, 8 ) );

				// GregorianCalendar is lenient by default, so an out-of-range day such as 32 rolls
				// into the next month instead of failing.
				GregorianCalendar cal = new GregorianCalendar( iYear, iMonth, iDay );
				// The shift carries across month and year ends; day 31 of month 12 plus 1 gives
				// day 01 of month 01 of the following year.
				cal.add( Calendar.DAY_OF_MONTH, increment );

				int iYear2 = cal.get( Calendar.YEAR );
				int iMonth2 = cal.get( Calendar.MONTH ) + 1;
				int iDay2 = cal.get( Calendar.DAY_OF_MONTH );

				newDate.append( iYear2 );

				if ( iMonth2 <= 9 ) {
					newDate.append( '0' );
				}
				newDate.append( iMonth2 );

				if ( iDay2 <= 9 ) {
					newDate.append( '0' );
				}
				newDate.append( iDay2 );

				enddate = newDate.toString();
			}
		}
		catch ( Exception e ) {
			e.printStackTrace( System.err );
			enddate = null;
		}

		return enddate;
	}

	// lastDay
	public static int lastDay(int y,int m) throws java.text.ParseException {
		int lastDay;
		switch(m) {
			// m is 1-based here, unlike Calendar.MONTH, and any value outside 1-12 falls to the
			// default of 30.
			case 1: case 3: case 5: case 7: case 8: case 10: case 12:
				lastDay = 31;
				break;
			case 2:
			        // Gregorian leap rule: 1900 is divisible by 100 but not 400 and gets 28, while
			        // 2000 gets 29.
			        if ( y % 4 == 0 && ( !(y % 100 == 0) || y % 400 == 0)  )
						lastDay = 29;
					else
						lastDay = 28;
				break;
			default:
				lastDay = 30;
		}
		return lastDay;
	}

	public static String getNowSessionKey() {
        long now = System.currentTimeMillis();
        System.out.println(String.valueOf(now));
        System.out.println(new Date(System.currentTimeMillis()));

        return "";
    }

    public static String getFormattedDateTime(Date now) {
        // Writes the 14-digit layout that getDateFromDb parses.
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMddHHmmss");
        return format.format(now);
    }

    public static String getDateFromMillis(long millis) {
        Date date = new Date(millis);
        // 날짜 형식 지정
        SimpleDateFormat sdf   = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS");
        // 날짜 스트링으로 변환
        return sdf.format(date);
    }

    public static String getDateFromDb(String strDate) {

        SimpleDateFormat oldFormat = new SimpleDateFormat("yyyyMMddHHmmss");
        // The source layout has no milliseconds, so the output always ends in ":000".
        SimpleDateFormat sdf   = new SimpleDateFormat("yyyy-MM-dd@HH:mm:ss:SSS");

        Date date = null;
        String newDate = null;

        try {
        	date = oldFormat.parse( strDate );
        } catch(Exception e) {
        	// A parse failure returns null.
        	return newDate;
        }
        newDate = sdf.format( date );

        return newDate;
    }


    public static long getMillisFromDate(String dateStr) {

        // The layout getDateFromMillis writes, so its output parses back to the same millisecond.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS");

        Date date;
        long millis = 0;

        try {
            date = sdf.parse(dateStr);
        } catch (Exception e) {
            // A parse failure returns 0, which is also the value for the epoch instant itself.
            return millis;
        }

        Calendar c = Calendar.getInstance();
        c.setTime(date);

        millis = c.getTime().getTime();

        return millis;

    }

    public static long getMillisFromDate2(String dateStr) {

        // The layout of xmlDateFormat and getDateFromDb.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd@HH:mm:ss:SSS");

        Date date;
        long millis = 0;

        try {
            date = sdf.parse(dateStr);
        } catch (Exception e) {
            return millis;
        }

        Calendar c = Calendar.getInstance();
        c.setTime(date);

        millis = c.getTime().getTime();

        return millis;

    }
}
