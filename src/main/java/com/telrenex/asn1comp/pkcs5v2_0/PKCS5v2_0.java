/*
 * Holds the module's information object sets and object identifier values as static fields of an
 * abstract ASN1Module subclass, reached as PKCS5v2_0.name without an instance. Each set is an
 * ALGORITHM_IDENTIFIER_OSET of rows, and each row pairs an ObjectIdentifier with an ASN1Type that
 * names a class by package and simple name, for example PBKDF2_params in this package.
 * PBMAC1_params reads pBMAC1_KDFs and pBMAC1_MACs through table constraints, matching an algorithm
 * value against a row's identifier and taking the parameters type from that row. Every identifier
 * is built from its own byte array, so equal values in different fields are separate objects.
 */
package com.telrenex.asn1comp.pkcs5v2_0;

import com.obvivia.asn1.ASN1Module;
import com.obvivia.asn1.ASN1Type;
import com.obvivia.asn1.Null;
import com.obvivia.asn1.ObjectIdentifier;
import com.obvivia.asn1.OpenType;

public abstract class PKCS5v2_0 extends ASN1Module
{
    /**
     * pBKDF2Algorithms, pBES2_KDFs and pBMAC1_KDFs each hold one row with the id_PBKDF2 bytes
     * mapped to PBKDF2_params, but as three separate objects, so editing one set leaves the others
     * unchanged. The trailing strings give the module name used in PBMAC1_params's QNames and the
     * set's ASN.1 name.
     */
    public static ALGORITHM_IDENTIFIER_OSET pBKDF2Algorithms = new ALGORITHM_IDENTIFIER_OSET(new ALGORITHM_IDENTIFIER[] {
        new ALGORITHM_IDENTIFIER(new ObjectIdentifier(new byte[]{42, -122, 72, -122, -9, 13, 1, 5, 12}), new ASN1Type("com.telrenex.asn1comp.pkcs5v2_0", "PBKDF2_params"))}, 1,
                                                                                              "PKCS5v2-0", "PBKDF2Algorithms");
    /**
     * Like pBES2_Encs and pBMAC1_MACs, this set is built from an empty row array.
     */
    public static ALGORITHM_IDENTIFIER_OSET pBKDF2_SaltSources = new ALGORITHM_IDENTIFIER_OSET(new ALGORITHM_IDENTIFIER[0],
                                                                                                1, "PKCS5v2-0",
                                                                                                "PBKDF2-SaltSources");
    /**
     * Its only row pairs the id_hmacWithSHA1 bytes with the Null type, the same pairing as the
     * first row of supportingAlgorithms.
     */
    public static ALGORITHM_IDENTIFIER_OSET pBKDF2_PRFs = new ALGORITHM_IDENTIFIER_OSET(new ALGORITHM_IDENTIFIER[] {
        new ALGORITHM_IDENTIFIER(new ObjectIdentifier(new byte[]{42, -122, 72, -122, -9, 13, 2, 7}), new ASN1Type("com.obvivia.asn1", "Null"))},
                                                                                        1, "PKCS5v2-0",
                                                                                        "PBKDF2-PRFs");
    /**
     * Both rows map to PBEParameter, with identifiers matching pbeWithSHA1AndDES_CBC and
     * pbeWithSHA1AndSEED_CBC, so one parameters type serves two algorithms.
     */
    public static ALGORITHM_IDENTIFIER_OSET pBES1Algorithms = new ALGORITHM_IDENTIFIER_OSET(new ALGORITHM_IDENTIFIER[] {
        new ALGORITHM_IDENTIFIER(new ObjectIdentifier(new byte[]{42, -122, 72, -122, -9, 13, 1, 5, 10}), new ASN1Type("com.telrenex.asn1comp.pkcs5v2_0", "PBEParameter")),
        new ALGORITHM_IDENTIFIER(new ObjectIdentifier(new byte[]{42, -125, 26, -116, -102, 68, 1, 15}), new ASN1Type("com.telrenex.asn1comp.pkcs5v2_0", "PBEParameter"))},
                                                                                           1, "PKCS5v2-0",
                                                                                           "PBES1Algorithms");
    /**
     * The row's bytes equal id_PBES2 and select PBES2_params.
     */
    public static ALGORITHM_IDENTIFIER_OSET pBES2Algorithms = new ALGORITHM_IDENTIFIER_OSET(new ALGORITHM_IDENTIFIER[] {
        new ALGORITHM_IDENTIFIER(new ObjectIdentifier(new byte[]{42, -122, 72, -122, -9, 13, 1, 5, 13}), new ASN1Type("com.telrenex.asn1comp.pkcs5v2_0", "PBES2_params"))},
                                                                                            1, "PKCS5v2-0",
                                                                                            "PBES2Algorithms");
    public static ALGORITHM_IDENTIFIER_OSET pBES2_KDFs = new ALGORITHM_IDENTIFIER_OSET(new ALGORITHM_IDENTIFIER[] {
        new ALGORITHM_IDENTIFIER(new ObjectIdentifier(new byte[]{42, -122, 72, -122, -9, 13, 1, 5, 12}), new ASN1Type("com.telrenex.asn1comp.pkcs5v2_0", "PBKDF2_params"))}, 1,
                                                                                        "PKCS5v2-0", "PBES2-KDFs");
    public static ALGORITHM_IDENTIFIER_OSET pBES2_Encs = new ALGORITHM_IDENTIFIER_OSET(new ALGORITHM_IDENTIFIER[0],
                                                                                       1, "PKCS5v2-0",
                                                                                       "PBES2-Encs");
    /**
     * Pairs the id_PBMAC1 bytes with the outer PBMAC1_params class, so that type can be reached
     * from its identifier through this set.
     */
    public static ALGORITHM_IDENTIFIER_OSET pBMAC1Algorithms = new ALGORITHM_IDENTIFIER_OSET(new ALGORITHM_IDENTIFIER[] {
        new ALGORITHM_IDENTIFIER(new ObjectIdentifier(new byte[]{42, -122, 72, -122, -9, 13, 1, 5, 14}), new ASN1Type("com.telrenex.asn1comp.pkcs5v2_0", "PBMAC1_params"))},
                                                                                            1, "PKCS5v2-0",
                                                                                            "PBMAC1Algorithms");
    /**
     * These set fields are not final. PBMAC1_params.KeyDerivationFunc passes this set object into
     * its type info during its own static initialization, so assigning a new set to this field
     * afterwards does not reach that type info.
     */
    public static ALGORITHM_IDENTIFIER_OSET pBMAC1_KDFs = new ALGORITHM_IDENTIFIER_OSET(new ALGORITHM_IDENTIFIER[] {
        new ALGORITHM_IDENTIFIER(new ObjectIdentifier(new byte[]{42, -122, 72, -122, -9, 13, 1, 5, 12}), new ASN1Type("com.telrenex.asn1comp.pkcs5v2_0", "PBKDF2_params"))}, 1,
                                                                                        "PKCS5v2-0", "PBMAC1-KDFs");
    public static ALGORITHM_IDENTIFIER_OSET pBMAC1_MACs = new ALGORITHM_IDENTIFIER_OSET(new ALGORITHM_IDENTIFIER[0],
                                                                                        1, "PKCS5v2-0", "PBMAC1-MACs");
    /**
     * Rows two and three pair the desCBC and des_EDE3_CBC bytes with
     * SupportingAlgorithms_octetString_1 and _2, each an OCTET STRING limited to exactly 8 bytes.
     */
    public static ALGORITHM_IDENTIFIER_OSET supportingAlgorithms = new ALGORITHM_IDENTIFIER_OSET(new ALGORITHM_IDENTIFIER[] {
        new ALGORITHM_IDENTIFIER(new ObjectIdentifier(new byte[]{42, -122, 72, -122, -9, 13, 2, 7}), new ASN1Type("com.obvivia.asn1", "Null")),
        new ALGORITHM_IDENTIFIER(new ObjectIdentifier(new byte[]{43, 14, 3, 2, 7}),
                                 new ASN1Type("com.telrenex.asn1comp.pkcs5v2_0", "SupportingAlgorithms_octetString_1")),
        new ALGORITHM_IDENTIFIER(new ObjectIdentifier(new byte[]{42, -122, 72, -122, -9, 13, 3, 7}),
                                 new ASN1Type("com.telrenex.asn1comp.pkcs5v2_0", "SupportingAlgorithms_octetString_2"))},
                                                                                               1, "PKCS5v2-0",
                                                                                               "SupportingAlgorithms");
    /**
     * Most identifiers below extend a shorter one by one trailing byte: pkcs is rsadsi plus one
     * byte, pkcs_5 is pkcs plus one, and id_PBKDF2 is pkcs_5 plus one. desCBC and
     * pbeWithSHA1AndSEED_CBC do not share this prefix. Because every array is written out in full,
     * changing a parent does not update its children.
     */
    public static final ObjectIdentifier rsadsi = new ObjectIdentifier(new byte[]{42, -122, 72, -122, -9, 13});
    public static final ObjectIdentifier pkcs = new ObjectIdentifier(new byte[]{42, -122, 72, -122, -9, 13, 1});
    public static final ObjectIdentifier pkcs_5 = new ObjectIdentifier(new byte[]{42, -122, 72, -122, -9, 13, 1, 5});
    public static final ObjectIdentifier id_PBKDF2 = new ObjectIdentifier(new byte[]{42, -122, 72, -122, -9, 13, 1, 5, 12});
    /**
     * A ready-made value rather than an identifier, built from the id_hmacWithSHA1 bytes and an
     * OpenType wrapping a new Null, which matches the Null type in the pBKDF2_PRFs row.
     */
    public static final Algid_hmacWithSHA1_Sequence algid_hmacWithSHA1 = new Algid_hmacWithSHA1_Sequence(
        new ObjectIdentifier(new byte[]{42, -122, 72, -122, -9, 13, 2, 7}),

        new OpenType(new Null())
    );
    /**
     * These identifiers also appear as row keys in the sets above, but the sets use separate
     * arrays rather than referring to these fields.
     */
    public static final ObjectIdentifier pbeWithSHA1AndDES_CBC = new ObjectIdentifier(new byte[]{42, -122, 72, -122, -9, 13, 1, 5, 10});
    public static final ObjectIdentifier pbeWithSHA1AndSEED_CBC = new ObjectIdentifier(new byte[]{42, -125, 26, -116, -102, 68, 1, 15});
    public static final ObjectIdentifier id_PBES2 = new ObjectIdentifier(new byte[]{42, -122, 72, -122, -9, 13, 1, 5, 13});
    public static final ObjectIdentifier id_PBMAC1 = new ObjectIdentifier(new byte[]{42, -122, 72, -122, -9, 13, 1, 5, 14});
    public static final ObjectIdentifier digestAlgorithm = new ObjectIdentifier(new byte[]{42, -122, 72, -122, -9, 13, 2});
    public static final ObjectIdentifier encryptionAlgorithm = new ObjectIdentifier(new byte[]{42, -122, 72, -122, -9, 13, 3});
    public static final ObjectIdentifier id_hmacWithSHA1 = new ObjectIdentifier(new byte[]{42, -122, 72, -122, -9, 13, 2, 7});
    public static final ObjectIdentifier desCBC = new ObjectIdentifier(new byte[]{43, 14, 3, 2, 7});
    public static final ObjectIdentifier des_EDE3_CBC = new ObjectIdentifier(new byte[]{42, -122, 72, -122, -9, 13, 3, 7});
}
