package com.obvivia.util;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UTFDataFormatException;

/**
 * A class to write characters to a stream in UTF-8 encoding.
 *
 */
public abstract class UTF8Writer extends java.io.OutputStream {

    /**
     * Write a character to an <CODE>java.io.OutputStream</CODE> in UTF-8 encoding.
     *
     * @param ch UCS-4 character
     * @param out java.io.OutputStream in UTF-8 encoding to which ch is to be written
     * @return number of bytes written
     * @exception IOException if, unexpectedly, the bytes cannot be written
     * @exception UTFDataFormatException if the UCS-4 character is negative,
     *             a surrogate, 0xFFFE or 0xFFFF
     */
    public static int writeChar(int ch, OutputStream out) throws IOException {
        // Up to 0x7F takes one byte and up to 0x7FF two. 0x800 to 0xFFFD, outside the surrogates,
        // takes three, and above 0xFFFF four to six. Rejected values throw before any byte is
        // written.
        int n = 0;

        if (ch < 0) {
            throw new UTFDataFormatException("bad UCS-4 character");
        } else if (ch <= 0x7F) {
            out.write(ch);
            n = 1;
        } else if (ch <= 0x7FF) {
            // Example: 0xE9 becomes 0xC3 0xA9.
            out.write(0xc0 | (ch >> 6));
            out.write(0x80 | (ch & 0x3F));
            n = 2;
        } else if (ch >= 0xD800 && (ch <= 0xDFFF || ch >= 0xFFFE)) {
            // The enclosing test also admits every value above 0xFFFF, which is encoded below.
            // Only 0xD800–0xDFFF, 0xFFFE and 0xFFFF are rejected here.
            if (ch <= 0xFFFF) {
                // surrogates and the two non-characters 0xFFFE, 0xFFFF
                throw new UTFDataFormatException("bad UCS-4 character");
            } else if (ch <= 0x1FFFFF) {
                // The four-byte form reaches 0x1FFFFF, beyond 0x10FFFF. The five- and six-byte
                // forms follow the same pattern for larger values.
                out.write(0xf0 | (ch >> 18));
                out.write(0x80 | ((ch >> 12) & 0x3F));
                out.write(0x80 | ((ch >> 6) & 0x3F));
                out.write(0x80 | (ch & 0x3F));
                n = 4;
            } else if (ch <= 0x3FFFFFF) {
                out.write(0xf8 | (ch >> 24));
                out.write(0x80 | ((ch >> 18) & 0x3F));
                out.write(0x80 | ((ch >> 12) & 0x3F));
                out.write(0x80 | ((ch >> 6) & 0x3F));
                out.write(0x80 | (ch & 0x3F));
                n = 5;
            } else if (ch <= 0x7FFFFFFF) {
                out.write(0xfc | (ch >> 30));
                out.write(0x80 | ((ch >> 24) & 0x3F));
                out.write(0x80 | ((ch >> 18) & 0x3F));
                out.write(0x80 | ((ch >> 12) & 0x3F));
                out.write(0x80 | ((ch >> 6) & 0x3F));
                out.write(0x80 | (ch & 0x3F));
                n = 6;
            } else {
                throw new UTFDataFormatException("bad UCS-4 character");
            }
        } else {
            // 3 byte character
            out.write(0xe0 | (ch >> 12));
            // Together with the line above, 0x20AC becomes 0xE2 0x82 0xAC.
            out.write(0x80 | ((ch >> 6) & 0x3F));
            out.write(0x80 | (ch & 0x3F));
            n = 3;
        }

        return n;
    }

    /**
     * Write a UCS-4 character into an array of bytes in UTF-8 encoding.
     *
     * @param ch the UCS-4 character to be written
     * @param pos position where to start writing character
     * @param buf array of byte in UTF-8 encoding
     * @return number of bytes written
     * @exception UTFDataFormatException if the UCS-4 character is negative,
     *             a surrogate, 0xFFFE or 0xFFFF
     */
    public static int writeChar(int ch, int pos, byte[] buf) throws IOException {
        // The caller must leave room for charWidth(ch) bytes from pos. A short buffer throws
        // ArrayIndexOutOfBoundsException, possibly after the first bytes of the character are
        // stored.
        int n = 0;

        if (ch < 0) {
            throw new UTFDataFormatException("bad UCS-4 character");
        } else if (ch <= 0x7F) {
            // The casts keep the low 8 bits, so values above 0x7F are stored as negative bytes,
            // e.g. 0xC3 as -61.
            buf[pos] = (byte)ch;
            n = 1;
        } else if (ch <= 0x7FF) {
            buf[pos] = (byte)(0xc0 | (ch >> 6));
            buf[pos + 1] = (byte)(0x80 | (ch & 0x3F));
            n = 2;
        } else if (ch >= 0xD800 && (ch <= 0xDFFF || ch >= 0xFFFE)) {
            if (ch <= 0xFFFF) {
                // surrogates and the two non-characters 0xFFFE, 0xFFFF
                throw new UTFDataFormatException("bad UCS-4 character");
            } else if (ch <= 0x1FFFFF) {
                buf[pos] = (byte)(0xf0 | (ch >> 18));
                buf[pos + 1] = (byte)(0x80 | ((ch >> 12) & 0x3F));
                buf[pos + 2] = (byte)(0x80 | ((ch >> 6) & 0x3F));
                buf[pos + 3] = (byte)(0x80 | (ch & 0x3F));
                n = 4;
            } else if (ch <= 0x3FFFFFF) {
                buf[pos] = (byte)(0xf8 | (ch >> 24));
                buf[pos + 1] = (byte)(0x80 | ((ch >> 18) & 0x3F));
                buf[pos + 2] = (byte)(0x80 | ((ch >> 12) & 0x3F));
                buf[pos + 3] = (byte)(0x80 | ((ch >> 6) & 0x3F));
                buf[pos + 4] = (byte)(0x80 | (ch & 0x3F));
                n = 5;
            } else if (ch <= 0x7FFFFFFF) {
                buf[pos] = (byte)(0xfc | (ch >> 30));
                buf[pos + 1] = (byte)(0x80 | ((ch >> 24) & 0x3F));
                buf[pos + 2] = (byte)(0x80 | ((ch >> 18) & 0x3F));
                buf[pos + 3] = (byte)(0x80 | ((ch >> 12) & 0x3F));
                buf[pos + 4] = (byte)(0x80 | ((ch >> 6) & 0x3F));
                buf[pos + 5] = (byte)(0x80 | (ch & 0x3F));
                n = 6;
            } else {
                throw new UTFDataFormatException("bad UCS-4 character");
            }
        } else {
            // 3 byte character
            buf[pos] = (byte)(0xe0 | (ch >> 12));
            buf[pos + 1] = (byte)(0x80 | ((ch >> 6) & 0x3F));
            buf[pos + 2] = (byte)(0x80 | (ch & 0x3F));
            n = 3;
        }

        return n;
    }

    /**
     * Determine the number of octets needed to UTF-8 encode this UCS-4 character.
     *
     * @return number of bytes needed, -1 if it cannot be UTF-8 encoded
     */
    public static int charWidth(int ch) {
        // Uses the same ranges as writeChar. -1 marks exactly the values writeChar rejects, so
        // callers can check before writing.
        int n = -1;

        if (ch < 0) {
        } else if (ch <= 0x7F) {
            n = 1;
        } else if (ch <= 0x7FF) {
            n = 2;
        } else if (ch >= 0xD800 && (ch <= 0xDFFF || ch >= 0xFFFE)) {
            // surrogates, 0xFFFE and 0xFFFF cannot be encoded
            if (ch > 0xFFFF) {
                if (ch <= 0x1FFFFF) {
                    n = 4;
                } else if (ch <= 0x3FFFFFF) {
                    n = 5;
                } else if (ch <= 0x7FFFFFFF) {
                    n = 6;
                }
            }
        } else {
            // 3 byte character
            n = 3;
        }

        return n;
    }

    /**
     * Write a character to this stream in UTF-8 encoding.
     *
     * @param ch character to be written
     * @return number of bytes written
     * @exception IOException if, unexpectedly, the character cannot be written
     * @exception UTFDataFormatException if the UCS-4 character cannot be
     *             UTF-8 encoded
     */
    public int writeChar(int ch) throws IOException {
        return writeChar(ch, this);
    }
}
