/*
 * Holds the fixed values of the PKCS-12 module as static fields, all set once in the static
 * initializer. It first builds object identifiers from their encoded content bytes, then builds
 * bag types, matching rules and attributes, each pairing an identifier with a referenced ASN.1
 * type. Finally it groups these into the object sets that constrain other types. The class has no
 * instance state.
 */
package com.telrenex.asn1comp.pkcs_12;

import com.obvivia.asn1.ASN1Module;
import com.obvivia.asn1.ASN1Type;
import com.obvivia.asn1.ObjectIdentifier;

/**
 * Values of the PKCS-12 module (RFC 7292): object identifiers, the bag types and the object sets
 * that SafeBag, CertBag, CRLBag, SecretBag and PKCS12Attribute are constrained by.
 */
public abstract class PKCS_12 extends ASN1Module {
    /**
     * Every field is set by the static block below. None of them are assigned anywhere else in
     * this class.
     */
    public static final ObjectIdentifier pkcs_12;

    public static final ObjectIdentifier pkcs_12PbeIds;

    public static final ObjectIdentifier pbeWithSHAAnd128BitRC4;

    public static final ObjectIdentifier pbeWithSHAAnd40BitRC4;

    public static final ObjectIdentifier pbeWithSHAAnd3_KeyTripleDES_CBC;

    public static final ObjectIdentifier pbeWithSHAAnd2_KeyTripleDES_CBC;

    public static final ObjectIdentifier pbeWithSHAAnd128BitRC2_CBC;

    public static final ObjectIdentifier pbewithSHAAnd40BitRC2_CBC;

    public static final ObjectIdentifier bagtypes;

    public static final ObjectIdentifier pkcs_9;

    public static final ObjectIdentifier certTypes;

    public static final ObjectIdentifier crlTypes;

    public static final ObjectIdentifier pkcs_9_at_friendlyName;

    public static final ObjectIdentifier pkcs_9_at_localKeyId;

    /**
     * The BAG_TYPE constants are also placed into TYPE_IDENTIFIER arrays below, so BAG_TYPE must
     * stay assignable to TYPE_IDENTIFIER.
     */
    public static final BAG_TYPE keyBag;

    public static final BAG_TYPE pkcs8ShroudedKeyBag;

    public static final BAG_TYPE certBag;

    public static final BAG_TYPE crlBag;

    public static final BAG_TYPE secretBag;

    public static final BAG_TYPE safeContentsBag;

    public static final BAG_TYPE x509Certificate;

    public static final BAG_TYPE sdsiCertificate;

    public static final BAG_TYPE x509CRL;

    public static final MATCHING_RULE caseIgnoreMatch;

    public static final MATCHING_RULE octetStringMatch;

    public static final ATTRIBUTE friendlyName;

    public static final ATTRIBUTE localKeyId;

    /**
     * Unlike the constants above, the object-set fields are not final. SafeBag's typeInfo stores
     * the set object that this field holds when SafeBag is initialized, so assigning a new set
     * here afterwards does not change that constraint.
     */
    public static BAG_TYPE_OSET pKCS12BagSet;

    public static TYPE_IDENTIFIER_OSET certTypes_1;

    public static TYPE_IDENTIFIER_OSET cRLTypes;

    public static TYPE_IDENTIFIER_OSET secretTypes;

    public static ATTRIBUTE_OSET pKCS12AttrSet;

    public PKCS_12() {
    }

    static {
        // Each ObjectIdentifier is built from its encoded content bytes rather than from dotted
        // numbers. Each longer identifier repeats the bytes of its parent and adds one or two
        // more.
        pkcs_12 = new ObjectIdentifier(new byte[]{42, -122, 72, -122, -9, 13, 1, 12});
        pkcs_12PbeIds = new ObjectIdentifier(new byte[]{42, -122, 72, -122, -9, 13, 1, 12, 1});
        pbeWithSHAAnd128BitRC4 = new ObjectIdentifier(new byte[]{42, -122, 72, -122, -9, 13, 1, 12, 1, 1});
        pbeWithSHAAnd40BitRC4 = new ObjectIdentifier(new byte[]{42, -122, 72, -122, -9, 13, 1, 12, 1, 2});
        pbeWithSHAAnd3_KeyTripleDES_CBC = new ObjectIdentifier(new byte[]{42, -122, 72, -122, -9, 13, 1, 12, 1, 3});
        pbeWithSHAAnd2_KeyTripleDES_CBC = new ObjectIdentifier(new byte[]{42, -122, 72, -122, -9, 13, 1, 12, 1, 4});
        pbeWithSHAAnd128BitRC2_CBC = new ObjectIdentifier(new byte[]{42, -122, 72, -122, -9, 13, 1, 12, 1, 5});
        pbewithSHAAnd40BitRC2_CBC = new ObjectIdentifier(new byte[]{42, -122, 72, -122, -9, 13, 1, 12, 1, 6});
        bagtypes = new ObjectIdentifier(new byte[]{42, -122, 72, -122, -9, 13, 1, 12, 10, 1});
        pkcs_9 = new ObjectIdentifier(new byte[]{42, -122, 72, -122, -9, 13, 1, 9});
        certTypes = new ObjectIdentifier(new byte[]{42, -122, 72, -122, -9, 13, 1, 9, 22});
        crlTypes = new ObjectIdentifier(new byte[]{42, -122, 72, -122, -9, 13, 1, 9, 23});
        pkcs_9_at_friendlyName = new ObjectIdentifier(new byte[]{42, -122, 72, -122, -9, 13, 1, 9, 20});
        pkcs_9_at_localKeyId = new ObjectIdentifier(new byte[]{42, -122, 72, -122, -9, 13, 1, 9, 21});
        // The type is referenced by package and class name as strings. Renaming or moving the
        // referenced class therefore needs the matching string updated here, because the compiler
        // will not catch the mismatch.
        keyBag = new BAG_TYPE(new ObjectIdentifier(new byte[]{42, -122, 72, -122, -9, 13, 1, 12, 10, 1, 1}), new ASN1Type("com.telrenex.asn1comp.pkcs_12", "KeyBag"));
        pkcs8ShroudedKeyBag = new BAG_TYPE(new ObjectIdentifier(new byte[]{42, -122, 72, -122, -9, 13, 1, 12, 10, 1, 2}), new ASN1Type("com.telrenex.asn1comp.pkcs_12", "PKCS8ShroudedKeyBag"));
        certBag = new BAG_TYPE(new ObjectIdentifier(new byte[]{42, -122, 72, -122, -9, 13, 1, 12, 10, 1, 3}), new ASN1Type("com.telrenex.asn1comp.pkcs_12", "CertBag"));
        crlBag = new BAG_TYPE(new ObjectIdentifier(new byte[]{42, -122, 72, -122, -9, 13, 1, 12, 10, 1, 4}), new ASN1Type("com.telrenex.asn1comp.pkcs_12", "CRLBag"));
        secretBag = new BAG_TYPE(new ObjectIdentifier(new byte[]{42, -122, 72, -122, -9, 13, 1, 12, 10, 1, 5}), new ASN1Type("com.telrenex.asn1comp.pkcs_12", "SecretBag"));
        safeContentsBag = new BAG_TYPE(new ObjectIdentifier(new byte[]{42, -122, 72, -122, -9, 13, 1, 12, 10, 1, 6}), new ASN1Type("com.telrenex.asn1comp.pkcs_12", "SafeContents"));
        x509Certificate = new BAG_TYPE(new ObjectIdentifier(new byte[]{42, -122, 72, -122, -9, 13, 1, 9, 22, 1}), new ASN1Type("com.telrenex.asn1comp.pkcs_12", "X509Certificate_octetString"));
        sdsiCertificate = new BAG_TYPE(new ObjectIdentifier(new byte[]{42, -122, 72, -122, -9, 13, 1, 9, 22, 2}), new ASN1Type("com.obvivia.asn1", "IA5String"));
        x509CRL = new BAG_TYPE(new ObjectIdentifier(new byte[]{42, -122, 72, -122, -9, 13, 1, 9, 23, 1}), new ASN1Type("com.telrenex.asn1comp.pkcs_12", "X509CRL_octetString"));
        // MATCHING_RULE takes the syntax type first and the identifier second, which is the
        // reverse of BAG_TYPE's argument order.
        caseIgnoreMatch = new MATCHING_RULE(new ASN1Type("com.telrenex.asn1comp.pkcs_12", "CaseIgnoreMatch_SYNTAX"), new ObjectIdentifier(new byte[]{85, 13, 2}));
        octetStringMatch = new MATCHING_RULE(new ASN1Type("com.telrenex.asn1comp.pkcs_12", "OctetStringMatch_SYNTAX"), new ObjectIdentifier(new byte[]{85, 13, 17}));
        // This must run after caseIgnoreMatch and pkcs_9_at_friendlyName are assigned. Before
        // that, both static finals would still be null when passed in.
        friendlyName = new ATTRIBUTE(new ASN1Type("com.telrenex.asn1comp.pkcs_12", "FriendlyName_WITH_SYNTAX"), caseIgnoreMatch, true, pkcs_9_at_friendlyName);
        localKeyId = new ATTRIBUTE(new ASN1Type("com.telrenex.asn1comp.pkcs_12", "LocalKeyId_WITH_SYNTAX"), octetStringMatch, true, pkcs_9_at_localKeyId);
        // Lists six of the bag types declared above; x509Certificate, sdsiCertificate and x509CRL
        // go into the certificate and CRL sets instead.
        pKCS12BagSet = new BAG_TYPE_OSET(
                new BAG_TYPE[] {keyBag, pkcs8ShroudedKeyBag, certBag, crlBag, secretBag, safeContentsBag},
                1, "PKCS-12", "PKCS12BagSet");
        certTypes_1 = new TYPE_IDENTIFIER_OSET(new TYPE_IDENTIFIER[] {x509Certificate, sdsiCertificate}, 1, "PKCS-12", "CertTypes");
        cRLTypes = new TYPE_IDENTIFIER_OSET(new TYPE_IDENTIFIER[] {x509CRL}, 1, "PKCS-12", "CRLTypes");
        // The secret-type set is built from an empty array, so it contains no entries.
        secretTypes = new TYPE_IDENTIFIER_OSET(new TYPE_IDENTIFIER[] {}, 1, "PKCS-12", "SecretTypes");
        pKCS12AttrSet = new ATTRIBUTE_OSET(new ATTRIBUTE[] {friendlyName, localKeyId}, 1, "PKCS-12", "PKCS12AttrSet");
    }
}
