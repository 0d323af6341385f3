package com.obvivia.asn1;

/**
 * Reads the objects of an ObjectStorage in order.
 */
public interface ObjectReader
{
    public boolean hasMoreObjects();

    public Object readObject() throws StorageException;

    public void close() throws StorageException;
}
