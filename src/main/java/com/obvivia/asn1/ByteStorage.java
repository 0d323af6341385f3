package com.obvivia.asn1;

import java.io.InputStream;
import java.io.OutputStream;

/**
 * Storage of a sequence of bytes.
 */
public interface ByteStorage extends Storage
{
    public InputStream getReader() throws StorageException;

    public OutputStream getWriter(boolean append) throws StorageException;
}
