package com.obvivia.asn1;

import java.io.Reader;
import java.io.Writer;

/**
 * Storage of a sequence of characters.
 */
public interface CharStorage extends Storage
{
    public Reader getReader() throws StorageException;

    public Writer getWriter(boolean append) throws StorageException;
}
