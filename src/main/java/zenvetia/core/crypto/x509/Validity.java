/*
 * Represents a certificate validity period as an ASN.1 sequence of two UtcTime components,
 * notBefore then notAfter, keeping each also as its raw string. Instances are built from the
 * current GMT time plus a day count, from two ready strings, or decoded from bytes or an existing
 * sequence. getNotBefore and getNotAfter turn the stored strings into Date values through the
 * static getDate, which X509CRLEntryImpl also uses for revocation dates.
 */
package zenvetia.core.crypto.x509;

import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;
import java.util.Vector;

import zenvetia.core.crypto.asn1.Asn1Exception;
import zenvetia.core.crypto.asn1.Asn1Sequence;
import zenvetia.core.crypto.asn1.UtcTime;

public class Validity extends Asn1Sequence {

    private String notBefore;
    private String notAfter;

    /**
     * Produces YYMMDDhhmmssZ strings; for example 2025-03-07 09:05:02 GMT with days 30 gives
     * notBefore 250307090502Z and notAfter 250406090502Z, because Calendar.add rolls the month
     * over.
     */
    public Validity(int days) {
        super();

        Calendar cal = Calendar.getInstance(TimeZone.getTimeZone("GMT"));
        StringBuffer date = new StringBuffer();

        // Keeps the last two digits of a four-digit year, so 2025 becomes 25; Calendar months are
        // zero-based, hence the +1 below.
        date.append(String.valueOf(cal.get(Calendar.YEAR)).substring(2, 4));
        append(date, cal.get(Calendar.MONTH) + 1);
        append(date, cal.get(Calendar.DAY_OF_MONTH));
        append(date, cal.get(Calendar.HOUR_OF_DAY));
        append(date, cal.get(Calendar.MINUTE));
        append(date, cal.get(Calendar.SECOND));
        date.append("Z");

        notBefore = date.toString();
        addComponent(new UtcTime(notBefore));

        cal.add(Calendar.DATE, days);
        date = new StringBuffer();
        date.append(String.valueOf(cal.get(Calendar.YEAR)).substring(2, 4));

        append(date, cal.get(Calendar.MONTH) + 1);
        append(date, cal.get(Calendar.DAY_OF_MONTH));
        append(date, cal.get(Calendar.HOUR_OF_DAY));
        append(date, cal.get(Calendar.MINUTE));
        append(date, cal.get(Calendar.SECOND));
        date.append("Z");
        notAfter = date.toString();
        addComponent(new UtcTime(notAfter));
    }

    Validity(String beginDate, String endDate) {
        notBefore = beginDate;
        addComponent(new UtcTime(notBefore));
        notAfter = endDate;
        addComponent(new UtcTime(notAfter));
    }

    Validity(byte[] encoded) throws Asn1Exception {
        doDecode(encoded);
        notBefore = ((UtcTime) components.elementAt(0)).getValue();
        notAfter = ((UtcTime) components.elementAt(1)).getValue();
    }

    /**
     * Rejects anything that is not an Asn1Sequence; the two times are read from seq's own
     * components, while this object's components come from decoding seq's encoding.
     */
    Validity(Object o) throws Asn1Exception {
        if (!(o instanceof Asn1Sequence)) {
            throw new Asn1Exception("Bad Validity info...");
        }
        Asn1Sequence seq = (Asn1Sequence) o;
        doDecode(seq.encode());
        Vector components = seq.getComponents();
        notBefore = ((UtcTime) components.elementAt(0)).getValue();
        notAfter = ((UtcTime) components.elementAt(1)).getValue();

    }

    public String toString() {
        StringBuffer s = new StringBuffer();
        s.append("Not Before: ").append(notBefore);
        s.append("\nNot After:\t ").append(notAfter);
        return s.toString();
    }

    Date getNotBefore() {
        return getDate(notBefore);
    }

    Date getNotAfter() {
        return getDate(notAfter);
    }

    /**
     * Returns null unless the string ends in Z. Two-digit years 50 to 99 map to 19xx and 00 to 49
     * to 20xx, so 490101000000Z falls in 2049 and 500101000000Z in 1950; the month field is
     * reduced by one for Calendar.
     */
    static final Date getDate(String date) {
        int year;
        Date d = null;
        if (date.endsWith("Z")) {
            Calendar cal = Calendar.getInstance(TimeZone.getTimeZone("GMT"));
            switch (date.length()) {
                // Length 11 is YYMMDDhhmmZ, with seconds set to zero.
                case 11:
                    year = Integer.parseInt(date.substring(0, 2));
                    if (year >= 50) {
                        year = 1900 + year;
                    } else {
                        year = 2000 + year;
                    }
                    cal.set(year, Integer
                            .parseInt(date.substring(2, 4)) - 1, Integer
                            .parseInt(date.substring(4, 6)), Integer
                            .parseInt(date.substring(6, 8)), Integer
                            .parseInt(date.substring(8, 10)), 0);
                    break;
                case 13:
                    year = Integer.parseInt(date.substring(0, 2));
                    if (year >= 50) {
                        year = 1900 + year;
                    } else {
                        year = 2000 + year;
                    }
                    cal.set(year, Integer
                            .parseInt(date.substring(2, 4)) - 1, Integer
                            .parseInt(date.substring(4, 6)), Integer
                            .parseInt(date.substring(6, 8)), Integer
                            .parseInt(date.substring(8, 10)), Integer
                            .parseInt(date.substring(10, 12)));
                    break;
                // Any other length leaves the calendar at the current time, so a Date is still
                // returned rather than null.
                default:
            }
            // Clears the milliseconds taken from the current time by getInstance, which the
            // six-field set call does not touch.
            cal.set(Calendar.MILLISECOND, 0);
            d = cal.getTime();
        }
        return d;
    }

    /**
     * Zero-pads to two digits, so 7 becomes 07; values of 10 or more are written unchanged.
     */
    private void append(StringBuffer sb, int v) {
        if (v < 10) {
            sb.append(new StringBuffer("0").append(v).toString());
        } else {
            sb.append(v);
        }
    }
}
