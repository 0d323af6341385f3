package com.obvivia.util;

import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.io.UTFDataFormatException;

/**
 * A class to read characters from a stream in UTF-8 encoding.
 *
 */
public abstract class UTF8Reader extends java.io.InputStream {

    /**
     * Read a character from a <CODE>java.io.InputStream</CODE>.
     *
     * @param in java.io.InputStream
     * @return the read UCS-4 character, or -1 at end of stream
     * @exception IOException if, unexpectedly, the character cannot be read
     */
    public static int readChar (InputStream in) throws IOException {
        // -1 is returned both at end of stream and when the stream throws EOFException.
        int ch = -1;
        try {
            ch = in.read();
            if (ch == -1)
                return ch;
        } catch (EOFException ex) {
            return -1;
        }

        // Rejects continuation bytes, 0xFE and 0xFF as leading bytes before any further byte is
        // read.
        int charlen = charWidth(ch);

        if (charlen > 1) { // 2 or more bytes

            // Keeps the payload bits of the leading byte. For charlen 2 the mask is 0x3F and for 3
            // it is 0x1F. The extra bit kept is the zero just below the length prefix, so it adds
            // nothing.
            ch = ch & (0xff >> charlen);
            for (int i = 1; i < charlen; i++) {
                ch = ch << 6;
                int b = in.read();
                // A -1 from end of stream also fails this test, so a truncated sequence throws
                // UTFDataFormatException.
                if ((b & 0xc0) != 0x80)
                    throw new UTFDataFormatException("octet does not start with '10'B");
                ch |= (b & 0x3f);
            }
        }
        
        return ch;
    }

    /**
     * Read a character from this stream.
     *
     * @return the read UCS-4 character
     * @exception IOException if, unexpectedly, the character cannot be read
     */
    public int readChar () throws IOException {
        return readChar(this);
    }

    /**
     * Determine the length of the UTF-8 encoded character starting with
     * this byte.
     *
     * @param ch the leading byte of a UTF-8 character
     * @return number of bytes of the character
     */
    public static int charWidth(int ch) throws UTFDataFormatException {
        int charlen = 0;
        // Counts leading 1 bits: 0xxxxxxx gives 0 (one byte), 110xxxxx gives 2 and 1110xxxx gives
        // 3.
        while ((ch & 0x80) != 0) {
          ch = ch << 1;
          charlen++;
        }
        // One leading 1 marks a continuation byte. More than six means 0xFE or 0xFF, which start
        // no sequence.
        if ((charlen == 1) || charlen > 6) {
           throw new UTFDataFormatException("bad leading octet");
        }
        if (charlen <= 0) {
           charlen = 1;
        }
        return charlen;
    }


    /**
     * Read a character from a string in UTF-8 encoding.
     *
     * @param in String of characters in UTF-8 encoding
     * @param pos position where to start reading character
     * @param charlen the length of the UTF-8 encoded character
     * @return UCS-4 character; -1 if <CODE>pos</CODE> is not within
     *         the string
     */
    public static int readChar (String in, int pos, int charlen) {
        int ch;

        if (pos >= in.length()) 
            return -1;

        ch = (byte)in.charAt(pos);

        if (charlen == 1) 
            return ch;

        ch = (byte)(ch & (0xff >> charlen + 1));

        for (int i = 1; i < charlen; i++) {
            ch = ch << 6;
            ch |= (byte)(in.charAt(pos + i) & 0x3f);
        }

        return ch;
    }

    /**
     * Read a character from an array of bytes in UTF-8 encoding.
     *
     * @param in array of byte in UTF-8 encoding
     * @param pos position where to start reading character
     * @param charlen the length of the UTF-8 encoded character
     * @return UCS-4 character
     */
    public static int readChar (byte[] in, int pos, int charlen) throws UTFDataFormatException {
        int ch;

        // Masked to 0..255 because Java bytes are signed.
        if (charlen == 1) {
            ch = in[pos] & 0xff;
        } else {
            // charlen is taken as given and not checked against the byte. The sign extension is
            // removed by the mask on the next line.
            ch = in[pos];
            ch = ch & (0xff >> charlen);
            for (int i = 1; i < charlen; i++) {
                ch = ch << 6;
                int b = in[pos + i] & 0xff;
                if ((b & 0xc0) != 0x80)
                    throw new UTFDataFormatException("octet does not start with '10'B");
                ch |= (b & 0x3f);
            }
        }
        return ch;
    }
}
