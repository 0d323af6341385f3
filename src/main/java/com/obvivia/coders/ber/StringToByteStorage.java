package com.obvivia.coders.ber;

import com.obvivia.asn1.ByteStorage;
import com.obvivia.asn1.CharStorage;
import com.obvivia.asn1.Storage;
import com.obvivia.asn1.StorageException;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Reader;

/**
 * Read-only view of a character storage as the octets of its encoding: one octet per character, its low 8 bits.
 */
public class StringToByteStorage implements ByteStorage {
    protected final CharStorage mChars;

    public StringToByteStorage(CharStorage chars) {
        mChars = chars;

    }

    public int getKind() {
        return mChars.getKind();
    }

    public long getSize() {
        return mChars.getSize();
    }

    public void deallocate() throws StorageException {
        mChars.deallocate();
    }

    public Storage copy() throws StorageException {
        return this;
    }

    public OutputStream getWriter(boolean append) throws StorageException {
        throw new StorageException("read-only storage");
    }

    public InputStream getReader() throws StorageException {
        final Reader r = mChars.getReader();
        return new InputStream() {
            private int[] pending = new int[4];
            private int next = 0;
            private int count = 0;

            public int read() throws IOException {
                return (next < count || fill()) ? pending[next++] : -1;
            }

            public int available() throws IOException {
                return (next < count || fill()) ? count - next : 0;
            }

            // Converts the next character into pending octets; false at the end of the storage.
            private boolean fill() throws IOException {
                next = 0;
                count = 0;
                int c = r.read();
                if (c < 0) {
                    return false;
                }
                count = toOctets(c, r, pending);
                return true;
            }

            public void close() throws IOException {
                r.close();
            }
        };
    }

    /**
     * Puts the octets of the character <code>c</code> (read from <code>r</code>) into
     * <code>pending</code> and returns their number.
     */
    protected int toOctets(int c, Reader r, int[] pending) throws IOException {
        pending[0] = c & 0xFF;
        return 1;
    }
}
