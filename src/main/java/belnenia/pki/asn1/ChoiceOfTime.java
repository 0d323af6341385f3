/*
 * Holds one instant in a GMT calendar and converts it to and from the text of an ASN.1 UTCTime or
 * GeneralizedTime value. Constructors take the current time, a Date, or a string that parseTime
 * reads field by field, shifting any ±hhmm offset into GMT. The type field sets the year width for
 * both parsing and formatting, so it must be set before parsing. toASN1 formats the calendar and
 * wraps the text in a value of that type.
 */
package belnenia.pki.asn1;

import java.text.ParseException;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.TimeZone;

/**
 * UTCTime과 GeneralizedTime 을 하나의 타입(CHOICE)으로 관리한다.
 * 기본 인코딩 타입은 UTCTime 이며, GMT를 기준시로 한다.
 */

public class ChoiceOfTime
{
    /**
     * Every parse and format step reads or writes this calendar's fields in GMT.
     */
    private GregorianCalendar calendar;
    private ASN1Type type;

    /**
     * 현재 날짜/시간을 기준으로 객체를 생성한다.
     */
    public ChoiceOfTime() {
        this.calendar = new GregorianCalendar(TimeZone.getTimeZone("GMT"));
        this.type = ASN1Type.UTCTime;
        calendar.setTime(new Date());
    }

    public ChoiceOfTime(Date date) {
        this.calendar = new GregorianCalendar(TimeZone.getTimeZone("GMT"));
        this.type = ASN1Type.UTCTime;
        calendar.setTime(date);
    }

    public ChoiceOfTime(ASN1 value) throws ASN1Exception {
        this.calendar = new GregorianCalendar(TimeZone.getTimeZone("GMT"));
        this.type = ASN1Type.UTCTime;

        try
        {
            // The type has to be taken from the value before parseTime runs, because it picks a
            // two-digit or four-digit year.
            this.type = value.getAsn1Type(); 
            parseTime((String) value.getValue());
        }
        catch(ParseException e)
        {
            // A ParseException from bad digits is rethrown here as an ASN1Exception.
            throw new ASN1Exception("ChoiceOfTime 타입이 없습니다.");
        }
    }

    public ChoiceOfTime(String value, ASN1Type type) throws ParseException {
        this.calendar = new GregorianCalendar(TimeZone.getTimeZone("GMT"));
        this.type = type;
        parseTime(value);
    }

    public ASN1 toASN1() {
        ASN1 asn1 = null;
        try {
            // If create throws InstantiationException, the method returns null.
            asn1 = ASN1Type.create(type, formatTime());
        } catch(InstantiationException e) { }
        return asn1;
    }

    public ASN1Type getEncodingType() { 
        return type;
    }

    /**
     * Changing the type affects only later formatting. After switching to GeneralizedTime,
     * formatTime writes the full four-digit year.
     */
    public void setEncodingType(ASN1Type type) {
        this.type = type;
    }

    public Date getDate() { 
        return calendar.getTime(); 
    }

    public String toString() {
        return calendar.getTime().toString();
    }

    private void parseTime(String date) throws ParseException{
        int index = 0, offset1 = 0, offset2 = 0;
        // Seconds and milliseconds are cleared first, so a string without a seconds field yields
        // zero seconds.
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0); // 부호화에는 초 단위까지만 있다.

        try {
            // The loop stops once one character or less remains. For "240315093000Z" it ends after
            // the seconds, and the trailing Z is never read.
            for(int i = 0; index < date.length() - 1; i++) {
                switch(i) {
                case 0: //Year
                    if(type.equals(ASN1Type.UTCTime)) {
                        int year = Integer.parseInt(date.substring(index, index += 2));
                        // Two-digit years from 50 to 99 map to 1950 to 1999, and 00 to 49 map to
                        // 2000 to 2049. For example, "24" becomes 2024.
                        year += (year >= 50) ? 1900 : 2000;
                        calendar.set(Calendar.YEAR, year);
                    } else {
                        int year = new Integer(date.substring(index, index += 4)).intValue();
                        calendar.set(Calendar.YEAR, year);
                    }
                    break;
                case 1: //Month
                    // Calendar months start at zero, so "03" is stored as 2.
                    int month = new Integer(date.substring(index, index += 2)).intValue() - 1;
                    calendar.set(Calendar.MONTH, month);
                    break;
                case 2: //Day
                    int day = new Integer(date.substring(index, index += 2)).intValue();
                    calendar.set(Calendar.DAY_OF_MONTH, day);
                    break;
                case 3: //Hour
                    int hour = new Integer(date.substring(index, index += 2)).intValue();
                    calendar.set(Calendar.HOUR_OF_DAY, hour);
                    break;
                case 4: //Minute
                    int minute = new Integer(date.substring(index, index += 2)).intValue();
                    calendar.set(Calendar.MINUTE, minute);
                    break;
                case 5: //Second
                    int second = new Integer(date.substring(index, index += 2)).intValue();
                    calendar.set(Calendar.SECOND, second);
                    break;
                case 6: //±hhmm, 시간대 오프셋을 빼서 GMT 로 환산한다.
                    // The offset is subtracted to reach GMT. For "20240315093000+0900", -9 hours
                    // turns 09:30 into 00:30 GMT; a '-' offset is added instead.
                    if(date.charAt(index) == '+') {
                        offset1 = -new Integer(date.substring(++index, index += 2)).intValue();
                        calendar.add(Calendar.HOUR_OF_DAY, offset1);
                        offset2 = -new Integer(date.substring(index, index += 2)).intValue();
                        calendar.add(Calendar.MINUTE, offset2);
                    } else if(date.charAt(index) == '-') {
                        offset1 = new Integer(date.substring(++index, index += 2)).intValue();
                        calendar.add(Calendar.HOUR_OF_DAY, offset1);
                        offset2 = new Integer(date.substring(index, index += 2)).intValue();
                        calendar.add(Calendar.MINUTE, offset2);
                    } else index = date.length();
                    break;
                case 7: //Z
                    index += date.length();
                    break;
                default:
                    break;
                }
            }
        } catch(NumberFormatException e) { throw new ParseException("시각(date) 파싱 오류.", index); }
    }

    /**
     * The output always has seconds and a trailing Z. For 2024-03-15 09:30:00 GMT it gives
     * "240315093000Z" as UTCTime and "20240315093000Z" otherwise.
     */
    private String formatTime() {
        String date = new String();

        //Year
        if(type.equals(ASN1Type.UTCTime)) date = date.concat(padTwoDigits(calendar.get(Calendar.YEAR)));
        else date = date.concat(String.valueOf(calendar.get(Calendar.YEAR)));
        date = date.concat(padTwoDigits(calendar.get(Calendar.MONTH) + 1)); //Month
        date = date.concat(padTwoDigits(calendar.get(Calendar.DAY_OF_MONTH))); //Day
        date = date.concat(padTwoDigits(calendar.get(Calendar.HOUR_OF_DAY))); //Hour
        date = date.concat(padTwoDigits(calendar.get(Calendar.MINUTE))); //Minute
        date = date.concat(padTwoDigits(calendar.get(Calendar.SECOND))); //Second
        date = date.concat("Z"); //Z

        return date;
    }

    private static String padTwoDigits(int anInt) {
        // The value is prefixed with "0" and its last two characters are kept. So 7 gives "07",
        // and 2024 gives "02024", which becomes "24".
        String sInt = new String("0").concat(String.valueOf(anInt));
        return sInt.substring(sInt.length() - 2);
    }
}
