/*
 * Holds the module-level values of the PKCS-1 ASN.1 module. It defines five information-object
 * sets, each pairing object identifiers with the ASN.1 type of their parameters, plus object
 * identifier constants and prebuilt default algorithm values. The static block assigns the sets
 * first and then the constants and defaults. The sequence types in this package read these sets
 * from their own static type-info initializers, so the sets must already be assigned when those
 * classes initialize.
 */
package com.telrenex.asn1comp.pkcs_1;

import com.obvivia.asn1.ASN1Module;
import com.obvivia.asn1.ASN1Type;
import com.obvivia.asn1.INTEGER;
import com.obvivia.asn1.ObjectIdentifier;
import com.obvivia.asn1.OpenType;

/**
 * Every field shown is static and the public constructor does nothing, so an instance carries no
 * state of its own.
 */
public abstract class PKCS_1 extends ASN1Module {

    /**
     * Four rows, each pairing a digest identifier with the Null type; their bytes equal those of
     * id_sha1, id_sha256, id_sha384 and id_sha512 below.
     */
    public static ALGORITHM_IDENTIFIER_OSET oAEP_PSSDigestAlgorithms;

    /**
     * One row whose identifier bytes equal id_mgf1 and whose parameter type is HashAlgorithm, so a
     * mask generation value carries a hash-algorithm value as its parameters.
     */
    public static ALGORITHM_IDENTIFIER_OSET pKCS1MGFAlgorithms;

    /**
     * Read by PSourceAlgorithm's type info for both of its fields; that type info keeps the
     * reference it read during class initialization, so assigning a different set here later does
     * not reach it.
     */
    public static ALGORITHM_IDENTIFIER_OSET pKCS1PSourceAlgorithms;

    /**
     * Read by RSAES_AlgorithmIdentifier's type info for both of its fields; as with
     * pKCS1PSourceAlgorithms, a later reassignment does not change an already-built type info.
     */
    public static ALGORITHM_IDENTIFIER_OSET pKCS1Algorithms;

    /**
     * Six rows with Null parameters: identifiers equal to id_md2 and id_md5, followed by the four
     * rows of oAEP_PSSDigestAlgorithms in the same order.
     */
    public static ALGORITHM_IDENTIFIER_OSET pKCS1_v1_5DigestAlgorithms;

    public static final ObjectIdentifier id_sha256;

    public static final ObjectIdentifier id_sha384;

    public static final ObjectIdentifier id_sha512;

    public static final ObjectIdentifier id_sha224;

    public static final ObjectIdentifier pkcs_1;

    public static final ObjectIdentifier rsaEncryption;

    public static final ObjectIdentifier id_RSAES_OAEP;

    public static final ObjectIdentifier id_pSpecified;

    public static final ObjectIdentifier id_RSASSA_PSS;

    public static final ObjectIdentifier md2WithRSAEncryption;

    public static final ObjectIdentifier md5WithRSAEncryption;

    public static final ObjectIdentifier sha1WithRSAEncryption;

    public static final ObjectIdentifier sha256WithRSAEncryption;

    public static final ObjectIdentifier sha384WithRSAEncryption;

    public static final ObjectIdentifier sha512WithRSAEncryption;

    public static final ObjectIdentifier id_sha1;

    public static final ObjectIdentifier id_md2;

    public static final ObjectIdentifier id_md5;

    public static final ObjectIdentifier id_mgf1;

    public static final HashAlgorithm sha1;

    public static final MaskGenAlgorithm mgf1SHA1;

    public static final PSourceAlgorithm pSpecifiedEmpty;

    public static final EncodingParameters emptyString;

    public static final RSAES_AlgorithmIdentifier rSAES_OAEP_Default_Identifier;

    public static final RSASSA_AlgorithmIdentifier rSASSA_PSS_Default_Identifier;

    public PKCS_1() {
    }

    static {

        // The sets must stay first in this block. The constructors further down initialize
        // PSourceAlgorithm and RSAES_AlgorithmIdentifier, whose type-info initializers read these
        // fields while this block is still running. Moving these statements lower would hand those
        // initializers null. Each set constructor takes the row array, a number (1 here, 0 only
        // for pKCS1_v1_5DigestAlgorithms), the ASN.1 module name and the set name.
        PKCS_1.oAEP_PSSDigestAlgorithms = new ALGORITHM_IDENTIFIER_OSET(
                    new ALGORITHM_IDENTIFIER[] {
                            new ALGORITHM_IDENTIFIER(new ObjectIdentifier(new byte[]{43, 14, 3, 2, 26}), new ASN1Type("com.obvivia.asn1", "Null")),
                            new ALGORITHM_IDENTIFIER(new ObjectIdentifier(new byte[]{96, -122, 72, 1, 101, 3, 4, 2, 1}), new ASN1Type("com.obvivia.asn1", "Null")),
                            new ALGORITHM_IDENTIFIER(new ObjectIdentifier(new byte[]{96, -122, 72, 1, 101, 3, 4, 2, 2}), new ASN1Type("com.obvivia.asn1", "Null")),
                            new ALGORITHM_IDENTIFIER(new ObjectIdentifier(new byte[]{96, -122, 72, 1, 101, 3, 4, 2, 3}), new ASN1Type("com.obvivia.asn1", "Null"))
                    },
                    1,
                    "PKCS-1",
                    "OAEP-PSSDigestAlgorithms");
        PKCS_1.pKCS1MGFAlgorithms = new ALGORITHM_IDENTIFIER_OSET(
                    new ALGORITHM_IDENTIFIER[] {
                            new ALGORITHM_IDENTIFIER(new ObjectIdentifier(new byte[]{42, -122, 72, -122, -9, 13, 1, 1, 8}), new ASN1Type("com.telrenex.asn1comp.pkcs_1", "HashAlgorithm"))
                    },
                    1,
                    "PKCS-1",
                    "PKCS1MGFAlgorithms");
        PKCS_1.pKCS1PSourceAlgorithms = new ALGORITHM_IDENTIFIER_OSET(
                    new ALGORITHM_IDENTIFIER[] {
                            new ALGORITHM_IDENTIFIER(new ObjectIdentifier(new byte[]{42, -122, 72, -122, -9, 13, 1, 1, 9}), new ASN1Type("com.telrenex.asn1comp.pkcs_1", "EncodingParameters"))
                    },
                    1,
                    "PKCS-1",
                    "PKCS1PSourceAlgorithms");
        // Ten rows: the first seven (identifiers equal to rsaEncryption and the six
        // ...WithRSAEncryption constants) take Null. The rows equal to id_RSAES_OAEP,
        // id_pSpecified and id_RSASSA_PSS name RSAES_OAEP_params, EncodingParameters and
        // RSASSA_PSS_params. Parameter types are given as package and type-name strings, not class
        // references.
        PKCS_1.pKCS1Algorithms = new ALGORITHM_IDENTIFIER_OSET(
                    new ALGORITHM_IDENTIFIER[] {
                            new ALGORITHM_IDENTIFIER(new ObjectIdentifier(new byte[]{42, -122, 72, -122, -9, 13, 1, 1, 1}), new ASN1Type("com.obvivia.asn1", "Null")),
                            new ALGORITHM_IDENTIFIER(new ObjectIdentifier(new byte[]{42, -122, 72, -122, -9, 13, 1, 1, 2}), new ASN1Type("com.obvivia.asn1", "Null")),
                            new ALGORITHM_IDENTIFIER(new ObjectIdentifier(new byte[]{42, -122, 72, -122, -9, 13, 1, 1, 4}), new ASN1Type("com.obvivia.asn1", "Null")),
                            new ALGORITHM_IDENTIFIER(new ObjectIdentifier(new byte[]{42, -122, 72, -122, -9, 13, 1, 1, 5}), new ASN1Type("com.obvivia.asn1", "Null")),
                            new ALGORITHM_IDENTIFIER(new ObjectIdentifier(new byte[]{42, -122, 72, -122, -9, 13, 1, 1, 11}), new ASN1Type("com.obvivia.asn1", "Null")),
                            new ALGORITHM_IDENTIFIER(new ObjectIdentifier(new byte[]{42, -122, 72, -122, -9, 13, 1, 1, 12}), new ASN1Type("com.obvivia.asn1", "Null")),
                            new ALGORITHM_IDENTIFIER(new ObjectIdentifier(new byte[]{42, -122, 72, -122, -9, 13, 1, 1, 13}), new ASN1Type("com.obvivia.asn1", "Null")),
                            new ALGORITHM_IDENTIFIER(new ObjectIdentifier(new byte[]{42, -122, 72, -122, -9, 13, 1, 1, 7}), new ASN1Type("com.telrenex.asn1comp.pkcs_1", "RSAES_OAEP_params")),
                            new ALGORITHM_IDENTIFIER(new ObjectIdentifier(new byte[]{42, -122, 72, -122, -9, 13, 1, 1, 9}), new ASN1Type("com.telrenex.asn1comp.pkcs_1", "EncodingParameters")),
                            new ALGORITHM_IDENTIFIER(new ObjectIdentifier(new byte[]{42, -122, 72, -122, -9, 13, 1, 1, 10}), new ASN1Type("com.telrenex.asn1comp.pkcs_1", "RSASSA_PSS_params"))
                    },
                    1,
                    "PKCS-1",
                    "PKCS1Algorithms");
        PKCS_1.pKCS1_v1_5DigestAlgorithms = new ALGORITHM_IDENTIFIER_OSET(
                    new ALGORITHM_IDENTIFIER[] {
                            new ALGORITHM_IDENTIFIER(new ObjectIdentifier(new byte[]{42, -122, 72, -122, -9, 13, 2, 2}), new ASN1Type("com.obvivia.asn1", "Null")),
                            new ALGORITHM_IDENTIFIER(new ObjectIdentifier(new byte[]{42, -122, 72, -122, -9, 13, 2, 5}), new ASN1Type("com.obvivia.asn1", "Null")),
                            new ALGORITHM_IDENTIFIER(new ObjectIdentifier(new byte[]{43, 14, 3, 2, 26}), new ASN1Type("com.obvivia.asn1", "Null")),
                            new ALGORITHM_IDENTIFIER(new ObjectIdentifier(new byte[]{96, -122, 72, 1, 101, 3, 4, 2, 1}), new ASN1Type("com.obvivia.asn1", "Null")),
                            new ALGORITHM_IDENTIFIER(new ObjectIdentifier(new byte[]{96, -122, 72, 1, 101, 3, 4, 2, 2}), new ASN1Type("com.obvivia.asn1", "Null")),
                            new ALGORITHM_IDENTIFIER(new ObjectIdentifier(new byte[]{96, -122, 72, 1, 101, 3, 4, 2, 3}), new ASN1Type("com.obvivia.asn1", "Null"))
                    },
                    0,
                    "PKCS-1",
                    "PKCS1-v1-5DigestAlgorithms");
        // These constants repeat the literal bytes used in the set rows rather than being shared
        // with them, so a set row and its matching constant are separate ObjectIdentifier
        // instances, and editing one literal leaves the other unchanged.
        id_sha256 = new ObjectIdentifier(new byte[]{96, -122, 72, 1, 101, 3, 4, 2, 1});
        id_sha384 = new ObjectIdentifier(new byte[]{96, -122, 72, 1, 101, 3, 4, 2, 2});
        id_sha512 = new ObjectIdentifier(new byte[]{96, -122, 72, 1, 101, 3, 4, 2, 3});
        // No row in any of the five sets above carries these bytes.
        id_sha224 = new ObjectIdentifier(new byte[]{96, -122, 72, 1, 101, 3, 4, 2, 4});
        // Its eight bytes are the leading bytes of rsaEncryption and of every other constant from
        // rsaEncryption to sha512WithRSAEncryption, each of which adds one final byte.
        pkcs_1 = new ObjectIdentifier(new byte[]{42, -122, 72, -122, -9, 13, 1, 1});
        rsaEncryption = new ObjectIdentifier(new byte[]{42, -122, 72, -122, -9, 13, 1, 1, 1});
        id_RSAES_OAEP = new ObjectIdentifier(new byte[]{42, -122, 72, -122, -9, 13, 1, 1, 7});
        id_pSpecified = new ObjectIdentifier(new byte[]{42, -122, 72, -122, -9, 13, 1, 1, 9});
        id_RSASSA_PSS = new ObjectIdentifier(new byte[]{42, -122, 72, -122, -9, 13, 1, 1, 10});
        md2WithRSAEncryption = new ObjectIdentifier(new byte[]{42, -122, 72, -122, -9, 13, 1, 1, 2});
        md5WithRSAEncryption = new ObjectIdentifier(new byte[]{42, -122, 72, -122, -9, 13, 1, 1, 4});
        sha1WithRSAEncryption = new ObjectIdentifier(new byte[]{42, -122, 72, -122, -9, 13, 1, 1, 5});
        sha256WithRSAEncryption = new ObjectIdentifier(new byte[]{42, -122, 72, -122, -9, 13, 1, 1, 11});
        sha384WithRSAEncryption = new ObjectIdentifier(new byte[]{42, -122, 72, -122, -9, 13, 1, 1, 12});
        sha512WithRSAEncryption = new ObjectIdentifier(new byte[]{42, -122, 72, -122, -9, 13, 1, 1, 13});
        id_sha1 = new ObjectIdentifier(new byte[]{43, 14, 3, 2, 26});
        id_md2 = new ObjectIdentifier(new byte[]{42, -122, 72, -122, -9, 13, 2, 2});
        id_md5 = new ObjectIdentifier(new byte[]{42, -122, 72, -122, -9, 13, 2, 5});
        id_mgf1 = new ObjectIdentifier(new byte[]{42, -122, 72, -122, -9, 13, 1, 1, 8});
        // Algorithm bytes equal id_sha1; the parameters wrap a new SHA1Parameters in an OpenType.
        sha1 = new HashAlgorithm(new ObjectIdentifier(new byte[]{43, 14, 3, 2, 26}), new OpenType(new SHA1Parameters()));
        // Nests its own HashAlgorithm, equal in content to sha1 but a separate instance, matching
        // the HashAlgorithm parameter type listed for this identifier in pKCS1MGFAlgorithms.
        mgf1SHA1 = new MaskGenAlgorithm(new ObjectIdentifier(new byte[]{42, -122, 72, -122, -9, 13, 1, 1, 8}), new OpenType(new HashAlgorithm(new ObjectIdentifier(new byte[]{43, 14, 3, 2, 26}), new OpenType(new SHA1Parameters()))));
        // Wraps a zero-length EncodingParameters; emptyString below is a different instance with
        // the same empty content.
        pSpecifiedEmpty = new PSourceAlgorithm(new ObjectIdentifier(new byte[]{42, -122, 72, -122, -9, 13, 1, 1, 9}), new OpenType(new EncodingParameters(new byte[0])));
        emptyString = new EncodingParameters(new byte[0]);
        // Spelled out in full rather than composed from sha1, mgf1SHA1 and pSpecifiedEmpty, so it
        // shares no objects with them. Its OAEP parameters hold a hash algorithm, a mask
        // generation algorithm and a p-source algorithm, each equal in content to one of those
        // three fields.
        rSAES_OAEP_Default_Identifier = new RSAES_AlgorithmIdentifier(new ObjectIdentifier(new byte[]{42, -122, 72, -122, -9, 13, 1, 1, 7}), new OpenType(new RSAES_OAEP_params(new HashAlgorithm(new ObjectIdentifier(new byte[]{43, 14, 3, 2, 26}), new OpenType(new SHA1Parameters())), new MaskGenAlgorithm(new ObjectIdentifier(new byte[]{42, -122, 72, -122, -9, 13, 1, 1, 8}), new OpenType(new HashAlgorithm(new ObjectIdentifier(new byte[]{43, 14, 3, 2, 26}), new OpenType(new SHA1Parameters())))), new PSourceAlgorithm(new ObjectIdentifier(new byte[]{42, -122, 72, -122, -9, 13, 1, 1, 9}), new OpenType(new EncodingParameters(new byte[0]))))));
        // Same pattern for the signature default: the hash and mask-generation parts equal sha1
        // and mgf1SHA1 in content and are followed by INTEGER(20) and TrailerField(1) as the last
        // two parameters.
        rSASSA_PSS_Default_Identifier = new RSASSA_AlgorithmIdentifier(new ObjectIdentifier(new byte[]{42, -122, 72, -122, -9, 13, 1, 1, 10}), new OpenType(new RSASSA_PSS_params(new HashAlgorithm(new ObjectIdentifier(new byte[]{43, 14, 3, 2, 26}), new OpenType(new SHA1Parameters())), new MaskGenAlgorithm(new ObjectIdentifier(new byte[]{42, -122, 72, -122, -9, 13, 1, 1, 8}), new OpenType(new HashAlgorithm(new ObjectIdentifier(new byte[]{43, 14, 3, 2, 26}), new OpenType(new SHA1Parameters())))), new INTEGER(20), new TrailerField(1))));
    }
}
