package com.obvivia.asn1;

/**
 * Marks the coders whose encodings are XML documents.
 */
public interface XMLCoder {
}
