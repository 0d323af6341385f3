/*
 * Groups the module's object identifier constants as static final fields of an abstract class,
 * which is not instantiated directly. Callers get one shared ObjectIdentifier instance per name,
 * covering the request and response identifiers and the identifiers for individual request and
 * certificate attributes.
 */
package com.telrenex.asn1comp.arccertificate;

import com.obvivia.asn1.ASN1Module;
import com.obvivia.asn1.ObjectIdentifier;

/**
 * <B>Definition of Module:</B> ARCCertificate
 */
public abstract class ARCCertificate
    extends ASN1Module
{

    public static final ObjectIdentifier id_kiec_arcCertRequest =
    new ObjectIdentifier(
        new byte[]{});

    public static final ObjectIdentifier id_kiec_HashedIDNInfo =
    new ObjectIdentifier(
        new byte[]{});

    public static final ObjectIdentifier id_kiec_qualifications =
    new ObjectIdentifier(
        new byte[]{});

    public static final ObjectIdentifier id_kiec_usageType =
    new ObjectIdentifier(
        new byte[]{});

    public static final ObjectIdentifier id_kiec_dateOfExpiration =
    new ObjectIdentifier(
        new byte[]{});

    public static final ObjectIdentifier id_kiec_certifiedTime =
    new ObjectIdentifier(
        new byte[]{});

    public static final ObjectIdentifier id_kiec_arcCertResponse =
    new ObjectIdentifier(
        new byte[]{});

}
