/*
 * Converts between octets and hexadecimal text. getHex writes two uppercase digits per octet in
 * spaced groups and lines, and printHex sends that text to standard output. parseHex reads digits
 * while skipping whitespace; parseHstring takes the text between the quotes of a 'hex'H literal
 * and passes it to parseHex with right padding.
 */
package com.obvivia.util;

public abstract class HexTool {

    private static final int            cDefaultBytesPerLine = 32;

    private static String               cSymbolString        = "0123456789ABCDEF";
    private static char[]               cSymbols             = cSymbolString.toCharArray ();

    public static void printHex (byte[] aValue) { HexTool.printHex (aValue, HexTool.cDefaultBytesPerLine); }

    public static void printHex (byte[] aValue, int aBytesPerLine) {
        System.out.println (getHex (aValue, aBytesPerLine));
    }

    public static String getHex (byte[] aValue) {
        return HexTool.getHex (aValue, HexTool.cDefaultBytesPerLine);
    }

    public static String getHex (byte[] aValue, int aBytesPerLine) {
        StringBuffer retval;
        int          i, b = 0;

        // A null array prints as the marker "{null}" rather than throwing.
        if (aValue == null)
            retval = new StringBuffer ("{null}");
        else {
            retval = new StringBuffer (aValue.length * 2);
            // b counts down the octets left on the line: a newline follows when it reaches zero,
            // and a space follows whenever it is a multiple of 4, so with 32 per line a space
            // comes after every fourth octet.
            b = aBytesPerLine;
            for (i = 0; i < aValue.length; i ++) {
                retval.append (cSymbols[(aValue[i] >> 4) & 0xf]);
                retval.append (cSymbols[aValue[i] & 0xf]);
                if (-- b == 0) {
                    retval.append ('\n');
                    b = aBytesPerLine;
                }
                else if ((b & 3) == 0)
                    retval.append (' ');
            }
        }
        return retval.toString ();
    }

    public static byte[] parseHex (String aValue, boolean aHstring)
        throws NumberFormatException {

        int    c = aValue == null ? 0 : aValue.length (), n = 0, i, k;
        byte[] retval;
        boolean    h;

        // First pass validates and counts the digits so the array can be sized (n + 1) / 2; null
        // input gives an empty array.
        for (i = 0; i < c; i ++) {
            char    ch = aValue.charAt (i);

            if (!HexTool.isWhitespace (ch))
                if (Character.digit (ch, 16) == -1)
                    throw new NumberFormatException ("Invalid hex digit '" + ch + "' at position " + i);
                else
                    n ++;
        }
        retval = new byte[(n + 1) / 2];
        // h true means the next digit fills a low nibble. For an odd count in plain mode the first
        // digit goes low, padding on the left ("ABC" gives 0A BC); in hstring mode the last octet
        // is padded on the right ("ABC" gives AB C0).
        h = n % 2 != 0 && !aHstring;
        for (i = 0, k = 0; i < c; i ++) {
            char    ch = aValue.charAt (i);

            if (!HexTool.isWhitespace (ch)) {
                int l = Character.digit (ch, 16);

                if (l == -1)
                    throw new NumberFormatException ("Invalid hex digit '" + ch + "' at position " + i);
                else
                    if (h) {
                        // The stored high nibble has a zero low half, so adding the digit
                        // completes the octet.
                        retval[k ++] += (byte) l;
                    }
                    else
                        retval[k] = (byte) (l << 4);
                h = !h;
            }
        }
        return retval;
    }

    public static byte[] parseHstring (String aValue)
        throws NumberFormatException {

        int    i = aValue.indexOf ('\''), j;
        boolean     b = i == -1;

        // Requires a quote before the first "'H", and only an uppercase H matches; '01BC1E'H gives
        // 01 BC 1E.
        if ((j = aValue.indexOf ("'H")) == -1 || i >= j) b = true;
        if (b)
            throw new NumberFormatException (
                "Bad value notation: expected 'hex string'H, e.g. '01BC1E'H");
        else
            return parseHex (aValue.substring (i + 1, j), true);
    }

    public static char hexDigit (int aValue) {
        // Values outside 0..15 give the NUL character.
        return aValue < 16 && aValue >= 0 ? cSymbols[aValue] : (char) 0;
    }

    static boolean isWhitespace (char aChar) {
        // Anything Java treats as a space separator or as whitespace is skipped, which includes
        // non-breaking spaces.
        return Character.isSpaceChar (aChar) || Character.isWhitespace (aChar);
    }

}
