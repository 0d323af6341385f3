package com.obvivia.asn1;

/**
 * Storage that holds the contents of a huge value outside of memory.
 * The kind is 0 for bytes, 1 for characters and 2 for objects. Storage is serializable, so a
 * huge value can itself be kept in object storage.
 */
public interface Storage extends java.io.Serializable
{
    public int getKind();

    /**
     * Returns the number of bytes, characters or objects stored.
     */
    public long getSize();

    public void deallocate() throws StorageException;

    public Storage copy() throws StorageException;
}
