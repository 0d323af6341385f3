package com.obvivia.asn1;

/**
 * Writes objects to an ObjectStorage.
 */
public interface ObjectWriter
{
    public void writeObject(Object obj) throws StorageException;

    public void close() throws StorageException;
}
