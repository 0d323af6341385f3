package com.telrenex.asn1comp.pkcs_1;

import com.obvivia.asn1.ASN1Module;
import com.obvivia.asn1.ASN1Type;
import com.obvivia.asn1.INTEGER;
import com.obvivia.asn1.ObjectIdentifier;
import com.obvivia.asn1.OpenType;

public abstract class PKCS_1 extends ASN1Module {

    public static ALGORITHM_IDENTIFIER_OSET oAEP_PSSDigestAlgorithms;

    public static ALGORITHM_IDENTIFIER_OSET pKCS1MGFAlgorithms;

    public static ALGORITHM_IDENTIFIER_OSET pKCS1PSourceAlgorithms;

    public static ALGORITHM_IDENTIFIER_OSET pKCS1Algorithms;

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

        PKCS_1.oAEP_PSSDigestAlgorithms = new ALGORITHM_IDENTIFIER_OSET(
                    new ALGORITHM_IDENTIFIER[] {
                            new ALGORITHM_IDENTIFIER(new ObjectIdentifier(new byte[]{}), new ASN1Type("", "Null")),
                            new ALGORITHM_IDENTIFIER(new ObjectIdentifier(new byte[]{}), new ASN1Type("", "Null")),
                            new ALGORITHM_IDENTIFIER(new ObjectIdentifier(new byte[]{}), new ASN1Type("", "Null")),
                            new ALGORITHM_IDENTIFIER(new ObjectIdentifier(new byte[]{}), new ASN1Type("", "Null"))
                    },
                    1,
                    "PKCS-1",
                    "OAEP-PSSDigestAlgorithms");
        PKCS_1.pKCS1MGFAlgorithms = new ALGORITHM_IDENTIFIER_OSET(
                    new ALGORITHM_IDENTIFIER[] {
                            new ALGORITHM_IDENTIFIER(new ObjectIdentifier(new byte[]{}), new ASN1Type("", "HashAlgorithm"))
                    },
                    1,
                    "PKCS-1",
                    "");
        PKCS_1.pKCS1PSourceAlgorithms = new ALGORITHM_IDENTIFIER_OSET(
                    new ALGORITHM_IDENTIFIER[] {
                            new ALGORITHM_IDENTIFIER(new ObjectIdentifier(new byte[]{}), new ASN1Type("", "EncodingParameters"))
                    },
                    1,
                    "PKCS-1",
                    "PKCS1PSourceAlgorithms");
        PKCS_1.pKCS1Algorithms = new ALGORITHM_IDENTIFIER_OSET(
                    new ALGORITHM_IDENTIFIER[] {
                            new ALGORITHM_IDENTIFIER(new ObjectIdentifier(new byte[]{}), new ASN1Type("", "Null")),
                            new ALGORITHM_IDENTIFIER(new ObjectIdentifier(new byte[]{}), new ASN1Type("", "Null")),
                            new ALGORITHM_IDENTIFIER(new ObjectIdentifier(new byte[]{}), new ASN1Type("", "Null")),
                            new ALGORITHM_IDENTIFIER(new ObjectIdentifier(new byte[]{}), new ASN1Type("", "Null")),
                            new ALGORITHM_IDENTIFIER(new ObjectIdentifier(new byte[]{}), new ASN1Type("", "Null")),
                            new ALGORITHM_IDENTIFIER(new ObjectIdentifier(new byte[]{}), new ASN1Type("", "Null")),
                            new ALGORITHM_IDENTIFIER(new ObjectIdentifier(new byte[]{}), new ASN1Type("", "Null")),
                            new ALGORITHM_IDENTIFIER(new ObjectIdentifier(new byte[]{}), new ASN1Type("", "RSAES_OAEP_params")),
                            new ALGORITHM_IDENTIFIER(new ObjectIdentifier(new byte[]{}), new ASN1Type("", "EncodingParameters")),
                            new ALGORITHM_IDENTIFIER(new ObjectIdentifier(new byte[]{}), new ASN1Type("", "RSASSA_PSS_params"))
                    },
                    1,
                    "PKCS-1",
                    "PKCS1Algorithms");
        PKCS_1.pKCS1_v1_5DigestAlgorithms = new ALGORITHM_IDENTIFIER_OSET(
                    new ALGORITHM_IDENTIFIER[] {
                            new ALGORITHM_IDENTIFIER(new ObjectIdentifier(new byte[]{}), new ASN1Type("", "Null")),
                            new ALGORITHM_IDENTIFIER(new ObjectIdentifier(new byte[]{}), new ASN1Type("", "Null")),
                            new ALGORITHM_IDENTIFIER(new ObjectIdentifier(new byte[]{}), new ASN1Type("", "Null")),
                            new ALGORITHM_IDENTIFIER(new ObjectIdentifier(new byte[]{}), new ASN1Type("", "Null")),
                            new ALGORITHM_IDENTIFIER(new ObjectIdentifier(new byte[]{}), new ASN1Type("", "Null")),
                            new ALGORITHM_IDENTIFIER(new ObjectIdentifier(new byte[]{}), new ASN1Type("", "Null"))
                    },
                    0,
                    "PKCS-1",
                    "PKCS1-v1-5DigestAlgorithms");
        id_sha256 = new ObjectIdentifier(new byte[]{});
        id_sha384 = new ObjectIdentifier(new byte[]{});
        id_sha512 = new ObjectIdentifier(new byte[]{});
        id_sha224 = new ObjectIdentifier(new byte[]{});
        pkcs_1 = new ObjectIdentifier(new byte[]{});
        rsaEncryption = new ObjectIdentifier(new byte[]{});
        id_RSAES_OAEP = new ObjectIdentifier(new byte[]{});
        id_pSpecified = new ObjectIdentifier(new byte[]{});
        id_RSASSA_PSS = new ObjectIdentifier(new byte[]{});
        md2WithRSAEncryption = new ObjectIdentifier(new byte[]{});
        md5WithRSAEncryption = new ObjectIdentifier(new byte[]{});
        sha1WithRSAEncryption = new ObjectIdentifier(new byte[]{});
        sha256WithRSAEncryption = new ObjectIdentifier(new byte[]{});
        sha384WithRSAEncryption = new ObjectIdentifier(new byte[]{});
        sha512WithRSAEncryption = new ObjectIdentifier(new byte[]{});
        id_sha1 = new ObjectIdentifier(new byte[]{});
        id_md2 = new ObjectIdentifier(new byte[]{});
        id_md5 = new ObjectIdentifier(new byte[]{});
        id_mgf1 = new ObjectIdentifier(new byte[]{});
        sha1 = new HashAlgorithm(new ObjectIdentifier(new byte[]{}), new OpenType(new SHA1Parameters()));
        mgf1SHA1 = new MaskGenAlgorithm(new ObjectIdentifier(new byte[]{}), new OpenType(new HashAlgorithm(new ObjectIdentifier(new byte[]{}), new OpenType(new SHA1Parameters()))));
        pSpecifiedEmpty = new PSourceAlgorithm(new ObjectIdentifier(new byte[]{}), new OpenType(new EncodingParameters(new byte[0])));
        emptyString = new EncodingParameters(new byte[0]);
        rSAES_OAEP_Default_Identifier = new RSAES_AlgorithmIdentifier(new ObjectIdentifier(new byte[]{}), new OpenType(new RSAES_OAEP_params(new HashAlgorithm(new ObjectIdentifier(new byte[]{}), new OpenType(new SHA1Parameters())), new MaskGenAlgorithm(new ObjectIdentifier(new byte[]{}), new OpenType(new HashAlgorithm(new ObjectIdentifier(new byte[]{}), new OpenType(new SHA1Parameters())))), new PSourceAlgorithm(new ObjectIdentifier(new byte[]{}), new OpenType(new EncodingParameters(new byte[0]))))));
        rSASSA_PSS_Default_Identifier = new RSASSA_AlgorithmIdentifier(new ObjectIdentifier(new byte[]{}), new OpenType(new RSASSA_PSS_params(new HashAlgorithm(new ObjectIdentifier(new byte[]{}), new OpenType(new SHA1Parameters())), new MaskGenAlgorithm(new ObjectIdentifier(new byte[]{}), new OpenType(new HashAlgorithm(new ObjectIdentifier(new byte[]{}), new OpenType(new SHA1Parameters())))), new INTEGER(20), new TrailerField(1))));
    }
}
