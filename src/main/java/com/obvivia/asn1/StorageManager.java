package com.obvivia.asn1;

/**
 * Allocates storage of a kind (0 bytes, 1 characters, 2 objects) for huge values.
 */
public interface StorageManager
{
    public Storage allocate(int kind) throws StorageException;

    public void close();
}
