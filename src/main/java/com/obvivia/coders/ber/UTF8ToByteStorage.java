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
 * Read-only view of a character storage as the octets of its encoding: the UTF-8 form of the characters.
 */
public class UTF8ToByteStorage implements ByteStorage {
    private final CharStorage mChars;
    // Number of octets of the UTF-8 form
    private final long mLength;

    public UTF8ToByteStorage(CharStorage chars, int length) {
        mChars = chars;
        mLength = length;
    }

    public int getKind() {
        return mChars.getKind();
    }

    public long getSize() {
        return mLength;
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
                if (Character.isHighSurrogate((char) c)) {
                    int d = r.read();
                    if (d >= 0) {
                        c = Character.toCodePoint((char) c, (char) d);
                    }
                }
                byte[] b = new String(Character.toChars(c)).getBytes(java.nio.charset.StandardCharsets.UTF_8);
                for (int i = 0; i < b.length; i++) {
                    pending[count++] = b[i] & 0xFF;
                }
                return true;
            }

            public void close() throws IOException {
                r.close();
            }
        };
    }
}
