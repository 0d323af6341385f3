package com.obvivia.coders;

import com.obvivia.util.ASN1ObjidFormat;
import com.obvivia.util.BadOidValueException;
import com.obvivia.util.HexTool;

/**
 * This class contains debug utilities to dump information to strings.
 */
public class Debug {

    /**
     * Constructor.
     * This class does not serve instances.
     */
    protected Debug()
    {
    }

    /**
     * Writes the low 8 bits of val as two hex digits, high nibble first. Higher bits are ignored,
     * so a sign-extended byte of -1 prints as FF, and 0x1A5 prints as A5.
     */
    static void debugOctet(StringBuffer to, int val)
    {
        to.append(HexTool.hexDigit((val>>4) & 0xf));
        to.append(HexTool.hexDigit(val & 0xf));
    }

    /**
     * Writes the low 16 bits as four hex digits, high octet first. For example, 0x1234 prints as
     * 1234.
     */
    static void debugChar(StringBuffer to, int val)
    {
        debugOctet(to, val >>> 8);
        debugOctet(to, val);
    }

    /**
     * Writes all 32 bits as eight hex digits, most significant octet first.
     */
    static void debugInt(StringBuffer to, int val)
    {
        debugChar(to, val >>> 16);
        debugChar(to, val);
    }

    /**
     * Converts a number of bits into a hex string. Optionally the output
     * is prefixed with an octet holding the number of padding bits.
     *
     * @param maxOctets maximum allowed octets.
     * @param leadingPad whether leading bit padding has to be done.
     */
    public static String debugBits(byte[] bits, int start, int startBit,
            int leadBits, int maxOctets, boolean leadingPad)
    {
        boolean ellipses = false;
        // Caps the dump at maxOctets octets and marks the cut with "...". A maxOctets of zero or
        // less means no limit.
        if (maxOctets > 0 && leadBits > maxOctets * 8) {
            leadBits = maxOctets * 8;
            ellipses = true;
        }

        int lsize = 0;
        if (leadBits > 0) {
            // Rounds leadBits up to whole octets. For example, 9 bits gives 2 octets, 8 bits gives
            // 1, and 0 gives 0.
            lsize = (leadBits - 1) / 8 + 1;
        }

        int firstValId = 0;
        if (startBit > 0) {
            // Index of the octet that contains startBit, e.g. startBit 11 falls in octet 1.
            firstValId = startBit / 8;
        }

        // This is only a capacity hint: "0x", two digits per octet, "..." when truncated, plus two
        // more digits for the pad octet.
        int valLen = (lsize * 2) + 2 + (ellipses ? 3 : 0);

        if (leadingPad) valLen += 2;

        StringBuffer buf = new StringBuffer(valLen);

        buf.append("0x");

        if (leadingPad) {
            // The pad count is (8 - startBit % 8) & 7. For startBit 3 that is 5, and for startBit
            // 8 it is 0, not 8.
            int shift = 8 - (startBit % 8);
            debugOctet(buf, shift & 7);
        }

        // When startBit lies inside the dumped range, octets before it print as stored. The octet
        // holding startBit keeps only its bits before startBit. All later octets print as 00.
        if (firstValId < lsize) {
            for (int i = 0; i < firstValId; ++i) {
                byte v = Debug.getOctet(bits, start + i);
                debugOctet(buf, v);
            }

            int left = lsize - firstValId;
            int shift = startBit % 8;
            if (shift > 0) {
                // For shift 3 the mask is 0xFF << 5. ANDed with the unsigned octet, it keeps the
                // top 3 bits, so 0xFF becomes E0.
                int mask = ((1 << 8) - 1) << (8 - shift);
                byte v = Debug.getOctet(bits, start + firstValId);
                debugOctet(buf, (v & 0xFF) & mask);
                --left;
            }
            for (int i = 0; i < left; ++i) {
                buf.append("00");
            }
        }
        else {
            // startBit is at or beyond the dumped range, so every octet prints unchanged.
            for (int i = 0; i < lsize; ++i) {
                byte v = Debug.getOctet(bits, start + i);
                debugOctet(buf, v);
            }
        }

        if (ellipses) buf.append("...");

        return buf.toString();
    }

    /**
     * Positions outside the array read as 0, so a dump running past the end shows 00 instead of
     * throwing.
     */
    static byte getOctet(byte[] bits, int pos)
    {
        if (pos < 0 || pos >= bits.length) return 0;
        return bits[pos];
    }

    /**
     * Writes the contents of the specified byte array to string.
     *
     * @param bytes byte array serving as an input to process.
     * @param offset start offset within the bytes array.
     * @param size number of bytes to write to string.
     * @param maxBytes maximum number of characters in a trace.
     */
    public static String debugOctets(byte[] bytes, int offset, int size,
            int maxBytes)
    {
        boolean ellipses = false;
        // Caps the dump at maxBytes values and appends "...". A maxBytes of zero or less means no
        // limit. offset + size must stay within the array.
        if (maxBytes > 0 && size > maxBytes) {
            size = maxBytes;
            ellipses = true;
        }

        int valLen = size * 2 + 2 + (ellipses ? 3 : 0);;
        StringBuffer buf = new StringBuffer(valLen);

        buf.append("0x");

        for (int i = 0; i < size; ++i) {
            debugOctet(buf, bytes[offset + i]);
        }

        if (ellipses) buf.append("...");

        return buf.toString();
    }

    /**
     * Writes the contents of the specified char array to string.
     *
     * @param chars char array serving as an input to process.
     * @param offset start offset within the chars array.
     * @param size number of bytes to write to string.
     * @param maxBytes maximum number of characters in a trace.
     */
    public static String debugOctets(char[] chars, int offset, int size,
            int maxBytes)
    {
        boolean ellipses = false;
        if (maxBytes > 0 && size > maxBytes) {
            size = maxBytes;
            ellipses = true;
        }

        int valLen = size * 2 + 2 + (ellipses ? 3 : 0);;
        StringBuffer buf = new StringBuffer(valLen);

        buf.append("0x");

        for (int i = 0; i < size; ++i) {
            debugOctet(buf, (int)chars[offset + i]);
        }

        if (ellipses) buf.append("...");

        return buf.toString();
    }

    /**
     * Writes the contents of the specified String to string.
     *
     * @param str String serving as an input to process.
     * @param offset start offset within the str String.
     * @param size number of bytes to write to string.
     * @param maxBytes maximum number of characters in a trace.
     */
    public static String debugOctets(String str, int offset, int size,
            int maxBytes)
    {
        boolean ellipses = false;
        if (maxBytes > 0 && size > maxBytes) {
            size = maxBytes;
            ellipses = true;
        }

        int valLen = size * 2 + 2 + (ellipses ? 3 : 0);;
        StringBuffer buf = new StringBuffer(valLen);

        buf.append("0x");

        for (int i = 0; i < size; ++i) {
            // Only the low 8 bits of each char are shown.
            debugOctet(buf, (int)str.charAt(offset + i));
        }

        if (ellipses) buf.append("...");

        return buf.toString();
    }

    /**
     * Writes the contents of the specified String to string. Interprets the
     * contents as an array of chars and prints chars instead of codes.
     *
     * @param str String serving as an input to process.
     * @param offset start offset within the str String.
     * @param size number of bytes to write to string.
     * @param maxBytes maximum number of characters in a trace.
     */
    public static String debugChars(String str, int offset, int size,
            int maxBytes)
    {
        boolean ellipses = false;
        // The cap is counted as two bytes per char, so maxBytes 3 allows 6 chars. The "..." goes
        // inside the closing quote.
        if (maxBytes > 0 && size > maxBytes * 2) {
            size = maxBytes * 2;
            ellipses = true;
        }

        int valLen = 2 + size + (ellipses ? 3 : 0);;
        StringBuffer buf = new StringBuffer(valLen);

        buf.append('\"');

        for (int i = 0; i < size; ++i) {
            buf.append(str.charAt(offset + i));
        }

        if (ellipses) buf.append("...");

        buf.append('\"');

        return buf.toString();
    }

    /**
     * Writes the contents of the specified char array to string. Interprets the
     * contents as an array of chars and prints chars instead of codes.
     *
     * @param chars char array serving as an input to process.
     * @param offset start offset within the chars array.
     * @param size number of bytes to write to string.
     * @param maxBytes maximum number of characters in a trace.
     */
    public static String debugChars(char[] chars, int offset, int size,
            int maxBytes)
    {
        boolean ellipses = false;
        // The cap is counted as two bytes per char. The "..." goes inside the closing quote.
        if (maxBytes > 0 && size > maxBytes * 2) {
            size = maxBytes * 2;
            ellipses = true;
        }

        int valLen = 2 + size + (ellipses ? 3 : 0);;
        StringBuffer buf = new StringBuffer(valLen);

        buf.append('\"');

        buf.append(chars, offset, size);

        if (ellipses) buf.append("...");

        buf.append('\"');

        return buf.toString();
    }

    /**
     * Converts the specified OBJECT IDENTIFIER octet buffer to an ASCII string.
     *
     * @param bbytes The 8-bit raw binary bytes of the ASN.1 OBJECT IDENTIFIER.
     * @param fmLessFormat formatting flag passed to ASN1ObjidFormat.formatOID.
     * @param maxLen max length to dump in the case that this string must be
     *      output raw.
     *
     * @return The String representing the ASN.1 OBJECT IDENTIFIER.
     */
    public static String debugObjid(byte[] bbytes, boolean fmLessFormat,
            int maxLen)
    {
        String value = null;
        try {
            // If the octets cannot be formatted as an OID, they are dumped in hex instead. A null
            // array dumps with length 0.
            value = ASN1ObjidFormat.formatOID(bbytes, fmLessFormat);
        }
        catch (BadOidValueException e) {
            value = debugOctets(bbytes, 0, bbytes == null ? 0 : bbytes.length,
                    maxLen);
        }

        return value;
    }

    /**
     * Writes the contents of the specified String to string.
     *
     * @param str String serving as an input to process.
     * @param offset start offset within the str String.
     * @param size number of characters to write to string.
     * @param maxBytes maximum number of bytes in a trace.
     */
    public static String debugWideChars(String str, int offset, int size,
            int maxBytes)
    {
        boolean ellipses = false;
        // Caps at ceil(maxBytes / 2) chars, each printed as four digits. For example, maxBytes 5
        // allows 3 chars.
        if (maxBytes > 0 && size > (maxBytes - 1) / 2 + 1) {
            size = (maxBytes - 1) / 2 + 1;
            ellipses = true;
        }

        int valLen = size * 4 + 2 + (ellipses ? 3 : 0);;
        StringBuffer buf = new StringBuffer(valLen);

        buf.append("0x");

        for (int i = 0; i < size; ++i) {
            debugChar(buf, (int)str.charAt(offset + i));
        }

        if (ellipses) buf.append("...");

        return buf.toString();
    }

    /**
     * Writes the contents of the specified char array to string.
     *
     * @param chars char array serving as an input to process.
     * @param offset start offset within the chars array.
     * @param size number of characters to write to string.
     * @param maxBytes maximum number of bytes in a trace.
     */
    public static String debugWideChars(char[] chars, int offset, int size,
            int maxBytes)
    {
        boolean ellipses = false;
        // Caps at ceil(maxBytes / 2) chars, each printed as four digits.
        if (maxBytes > 0 && size > (maxBytes - 1) / 2 + 1) {
            size = (maxBytes - 1) / 2 + 1;
            ellipses = true;
        }

        int valLen = size * 4 + 2 + (ellipses ? 3 : 0);;
        StringBuffer buf = new StringBuffer(valLen);

        buf.append("0x");

        for (int i = 0; i < size; ++i) {
            debugChar(buf, (int)chars[offset + i]);
        }

        if (ellipses) buf.append("...");

        return buf.toString();
    }

    /**
     * Writes the contents of the specified int array to string.
     *
     * @param ucs4 int array serving as an input to process.
     * @param offset start offset within the ucs4 int array.
     * @param size number of characters to write to string.
     * @param maxBytes maximum number of bytes in a trace.
     */
    public static String debugWideChars(int[] ucs4, int offset, int size,
            int maxBytes)
    {
        boolean ellipses = false;
        // Caps at ceil(maxBytes / 4) values, each printed as eight digits. For example, maxBytes 5
        // allows 2 values.
        if (maxBytes > 0 && size > (maxBytes - 1) / 4 + 1) {
            size = (maxBytes - 1) / 4 + 1;
            ellipses = true;
        }

        int valLen = size * 8 + 2 + (ellipses ? 3 : 0);;
        StringBuffer buf = new StringBuffer(valLen);

        buf.append("0x");

        for (int i = 0; i < size; ++i) {
            debugInt(buf, ucs4[offset + i]);
        }

        if (ellipses) buf.append("...");

        return buf.toString();
    }
}
