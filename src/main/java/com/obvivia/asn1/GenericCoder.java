package com.obvivia.asn1;

import com.obvivia.coders.BitInput;
import com.obvivia.coders.BitOutput;
import com.obvivia.metadata.TypeInfo;

import java.io.InputStream;
import java.io.OutputStream;

/**
 * Encodes and decodes a value of a type given by its metadata. Used for the values carried in a
 * CONTAINING BIT STRING or OCTET STRING, which may use other encoding rules.
 */
public interface GenericCoder {
    void encode(AbstractData data, BitOutput output, TypeInfo type) throws EncodeFailedException;

    void encode(AbstractData data, OutputStream output, TypeInfo type) throws EncodeFailedException;

    AbstractData decode(BitInput input, TypeInfo type) throws DecodeFailedException;

    AbstractData decode(InputStream input, TypeInfo type) throws DecodeFailedException;
}
