/*
 * Byte-array helpers: content equality and copying, conversion between packed decimal digits (two
 * per octet, high nibble first) and digit strings, and between the first four octets of an array
 * and dotted IPv4 text. parseBCD and toBCD undo each other: an odd digit count is padded with a
 * 0xF low nibble, which toBCD drops again from the last octet.
 */
package com.obvivia.util;

public abstract class ByteTool {

    private static String        cSymbolString  = "0123456789";
    private static char[]        cSymbols       = cSymbolString.toCharArray ();

    public static boolean compare (byte[] aB1, byte[] aB2) {
        int    i;

        // The same reference, including two nulls, is equal; a single null or differing lengths
        // are not.
        if (aB1 == aB2) return true;
        if (aB1 == null || aB2 == null || aB1.length != aB2.length)
            return false;
        for (i = 0; i < aB1.length; i ++)
            if (aB1[i] != aB2[i])
                return false;
        return true;
    }

    public static byte[] copy (byte[] aValue) {
        // A null argument throws NullPointerException when its length is read.
        byte[]    retval = new byte[aValue.length];

        java.lang.System.arraycopy (aValue, 0, retval, 0, aValue.length);
        return retval;
    }

    public static String toBCD (byte[] aValue)
        throws NumberFormatException {

        // Null input produces an empty string.
        StringBuffer retval = new StringBuffer ((aValue == null ? 0 : aValue.length) * 2);
        int          i, c = aValue == null ? 0 : aValue.length, j, k;

        for (i = 0; i < c; i ++) {
            // Masking after the shift discards sign extension, so octet 0x9F gives high nibble 9
            // rather than a negative value.
            j = (aValue[i] >> 4) & 0xf; k = aValue[i] & 0xf;
            if (j > 9)
                throw new NumberFormatException ("Illegal nibble: " + j);
            else
                retval.append (cSymbols[j]);
            // A low nibble above 9 is allowed only in the last octet, where it is filler and
            // skipped: octets 12 3F give "123".
            if (k > 9)
                if (i != c - 1)
                    throw new NumberFormatException ("Illegal nibble: " + k);
                else {}
            else
                retval.append (cSymbols[k]);
        }
        return retval.toString ();
    }

    public static byte[] parseBCD (String aValue)
        throws NumberFormatException {

        int    c = aValue == null ? 0 : aValue.length ();
        // Two digits per octet, so an odd length rounds up: "123" needs two octets, and null gives
        // an empty array.
        byte[] retval = new byte[(c + 1) / 2];
        int    i, l, h, m, n;

        // i walks the high-digit positions and h the low-digit positions, two characters per
        // octet.
        for (i = 0, l = 0, h = 1; l < retval.length; l ++, i += 2, h += 2) {
            // Character.digit returns -1 for any non-digit, which raises the error; it also
            // accepts non-ASCII Unicode decimal digits.
            m = Character.digit (aValue.charAt (i), 10);
            if (m < 0 || m > 10)
                throw new NumberFormatException ("Bad character '" + aValue.charAt (i) + "' at position " +  i);
            else
                n = (m << 4) & 0xf0;
            // With an odd length the last octet gets 0xF as its low nibble, so "123" becomes 12
            // 3F.
            if (h < c) {
                m = Character.digit (aValue.charAt (h), 10);
                if (m < 0 || m > 10)
                    throw new NumberFormatException ("Bad character '" + aValue.charAt (h) + "' at position " +  h);
                else
                    n += m;
            }
            else
                n += 0xf;
            retval[l] = (byte) (n & 0xff);
        }
        return retval;
    }

    public static String toIPAddress (byte[] aValue)
        throws NumberFormatException {

        StringBuffer retval;
        int          i, s = aValue == null ? 0 : aValue.length, n;

        // Only the first four octets are formatted and any others are ignored; each prints
        // unsigned, so 0xC0 shows as 192.
        if (s < 4) throw new NumberFormatException ("The array has less than 4 octets");
        retval = new StringBuffer (15);
        for (i = 0; i < 4; i ++) {
            n = ((int) aValue[i]) & 0xff;
            if (i > 0) retval.append ('.');
            retval.append (Integer.toString (n));
        }
        return retval.toString ();
    }

    public static byte[] parseIPAddress (String aValue)
        throws NumberFormatException {

        byte[]        retval  = new byte[4];
        int          i, n, k;

        // A null string yields four zero octets rather than an error.
        if (aValue == null) return retval;
        for (n = 0, i = 0; i < 4; i ++) {
            k = aValue.indexOf (".", n);
            // The first three fields must end at a dot; the fourth ends at the next dot if there
            // is one, otherwise at the end of the string.
            if (k == -1) {
                if (i <= 2)
                    throw new NumberFormatException ("Bad IP address: " +
                        aValue);
                else
                    k = aValue.length ();
            }
            // A field that is not a number or lies outside 0..255 is reported below with the whole
            // address in the message.
            try {
                int l = Integer.parseInt (aValue.substring (n, k));

                if (l < 0 || l > 255)
                    throw new NumberFormatException ();
                retval[i] = (byte) l;
                n = k + 1;
            }
            catch (NumberFormatException ex) {
                throw new NumberFormatException ("Bad IP address: " +
                    aValue);
            }
        }
        return retval;
    }

}
