package com.obvivia.asn1;

/**
 * Storage of a sequence of serialized objects, such as the elements of a huge SEQUENCE OF.
 */
public interface ObjectStorage extends Storage
{
    public ObjectReader getReader() throws StorageException;

    public ObjectWriter getWriter(boolean append) throws StorageException;
}
