package com.obvivia.asn1;

/**
 * Thrown when storage for a huge value cannot be allocated, read or written.
 * It is unchecked: the storage constructors throw it undeclared.
 */
public class StorageException extends RuntimeException
{
    public StorageException(String message)
    {
	super(message);
    }
}
