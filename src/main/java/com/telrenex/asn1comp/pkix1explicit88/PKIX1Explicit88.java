/*
 * Holds module-level constants for certificate naming: object identifiers built from token arrays,
 * attribute definitions that pair a type reference with one of those identifiers, and a set of
 * those attributes. Everything is assigned once in the static block when the class loads. The
 * class is abstract and its constructor is empty, so it serves only as a holder of these statics.
 */
package com.telrenex.asn1comp.pkix1explicit88;

import com.obvivia.asn1.ASN1Module;
import com.obvivia.asn1.ASN1Type;
import com.obvivia.asn1.ObjectIdentifier;

/**
 * Values of the PKIX1Explicit88 module (RFC 5280): object identifiers and the attribute set that
 * constrains AttributeTypeAndValue and Attribute.
 */
public abstract class PKIX1Explicit88 extends ASN1Module {
    /**
     * Each identifier below is built from its own full token array. Child arcs such as id_pe
     * repeat all of id_pkix's tokens and add one more, so changing a parent arc means editing
     * every child's array by hand as well.
     */
    public static final ObjectIdentifier id_pkix;

    public static final ObjectIdentifier id_pe;

    public static final ObjectIdentifier id_qt;

    public static final ObjectIdentifier id_kp;

    public static final ObjectIdentifier id_ad;

    public static final ObjectIdentifier id_qt_cps;

    public static final ObjectIdentifier id_qt_unotice;

    public static final ObjectIdentifier id_ad_ocsp;

    public static final ObjectIdentifier id_ad_caIssuers;

    /**
     * The two tokens of id_at begin every id_at_* array, while id_emailAddress extends the pkcs_9
     * array instead.
     */
    public static final ObjectIdentifier id_at;

    public static final ObjectIdentifier id_at_name;

    public static final ObjectIdentifier id_at_surname;

    public static final ObjectIdentifier id_at_givenName;

    public static final ObjectIdentifier id_at_initials;

    public static final ObjectIdentifier id_at_generationQualifier;

    public static final ObjectIdentifier id_at_commonName;

    public static final ObjectIdentifier id_at_localityName;

    public static final ObjectIdentifier id_at_stateOrProvinceName;

    public static final ObjectIdentifier id_at_organizationName;

    public static final ObjectIdentifier id_at_organizationalUnitName;

    public static final ObjectIdentifier id_at_title;

    public static final ObjectIdentifier id_at_dnQualifier;

    public static final ObjectIdentifier id_at_countryName;

    public static final ObjectIdentifier id_at_serialNumber;

    public static final ObjectIdentifier id_at_pseudonym;

    public static final ObjectIdentifier id_domainComponent;

    public static final ObjectIdentifier pkcs_9;

    public static final ObjectIdentifier id_emailAddress;

    /**
     * Each ATTRIBUTE_2 field becomes one entry of supportedAttributes. The identifiers
     * id_at_dnQualifier, id_at_serialNumber, id_at_pseudonym and id_domainComponent get no
     * attribute in this class.
     */
    public static final ATTRIBUTE_2 name;

    public static final ATTRIBUTE_2 surname;

    public static final ATTRIBUTE_2 givenName;

    public static final ATTRIBUTE_2 initials;

    public static final ATTRIBUTE_2 generationQualifier;

    public static final ATTRIBUTE_2 commonName;

    public static final ATTRIBUTE_2 localityName;

    public static final ATTRIBUTE_2 stateOrProvinceName;

    public static final ATTRIBUTE_2 organizationName;

    public static final ATTRIBUTE_2 organizationalUnitName;

    public static final ATTRIBUTE_2 title;

    public static final ATTRIBUTE_2 countryName;

    public static final ATTRIBUTE_2 emailAddress;

    /**
     * Built last in the static block from the thirteen ATTRIBUTE_2 fields, in the order they are
     * declared.
     */
    public static ATTRIBUTE_2_OSET supportedAttributes;

    public PKIX1Explicit88() {
    }

    static {
        // Order in this block matters: Java forbids reading a blank static final before it is
        // assigned. So the identifiers come first, then the ATTRIBUTE_2 values that read them,
        // then the set that reads those; moving a line above its inputs stops compilation.
        id_pkix = new ObjectIdentifier(new byte[]{43, 6, 1, 5, 5, 7});
        id_pe = new ObjectIdentifier(new byte[]{43, 6, 1, 5, 5, 7, 1});
        id_qt = new ObjectIdentifier(new byte[]{43, 6, 1, 5, 5, 7, 2});
        id_kp = new ObjectIdentifier(new byte[]{43, 6, 1, 5, 5, 7, 3});
        id_ad = new ObjectIdentifier(new byte[]{43, 6, 1, 5, 5, 7, 48});
        id_qt_cps = new ObjectIdentifier(new byte[]{43, 6, 1, 5, 5, 7, 2, 1});
        id_qt_unotice = new ObjectIdentifier(new byte[]{43, 6, 1, 5, 5, 7, 2, 2});
        id_ad_ocsp = new ObjectIdentifier(new byte[]{43, 6, 1, 5, 5, 7, 48, 1});
        id_ad_caIssuers = new ObjectIdentifier(new byte[]{43, 6, 1, 5, 5, 7, 48, 2});
        id_at = new ObjectIdentifier(new byte[]{85, 4});
        id_at_name = new ObjectIdentifier(new byte[]{85, 4, 41});
        id_at_surname = new ObjectIdentifier(new byte[]{85, 4, 4});
        id_at_givenName = new ObjectIdentifier(new byte[]{85, 4, 42});
        id_at_initials = new ObjectIdentifier(new byte[]{85, 4, 43});
        id_at_generationQualifier = new ObjectIdentifier(new byte[]{85, 4, 44});
        id_at_commonName = new ObjectIdentifier(new byte[]{85, 4, 3});
        id_at_localityName = new ObjectIdentifier(new byte[]{85, 4, 7});
        id_at_stateOrProvinceName = new ObjectIdentifier(new byte[]{85, 4, 8});
        id_at_organizationName = new ObjectIdentifier(new byte[]{85, 4, 10});
        id_at_organizationalUnitName = new ObjectIdentifier(new byte[]{85, 4, 11});
        id_at_title = new ObjectIdentifier(new byte[]{85, 4, 12});
        id_at_dnQualifier = new ObjectIdentifier(new byte[]{85, 4, 46});
        id_at_countryName = new ObjectIdentifier(new byte[]{85, 4, 6});
        id_at_serialNumber = new ObjectIdentifier(new byte[]{85, 4, 5});
        id_at_pseudonym = new ObjectIdentifier(new byte[]{85, 4, 65});
        // Values with the high bit set are written as negative literals because Java's byte type
        // is signed.
        id_domainComponent = new ObjectIdentifier(new byte[]{9, -110, 38, -119, -109, -14, 44, 100, 1, 25});
        pkcs_9 = new ObjectIdentifier(new byte[]{42, -122, 72, -122, -9, 13, 1, 9});
        id_emailAddress = new ObjectIdentifier(new byte[]{42, -122, 72, -122, -9, 13, 1, 9, 1});
        // The attribute's type is named by a package string and a type-name string rather than a
        // class literal, so the compiler does not check that the named type exists, and a renamed
        // class must be updated here by hand.
        name = new ATTRIBUTE_2(new ASN1Type("com.telrenex.asn1comp.pkix1explicit88", "Name_WITH_SYNTAX"), id_at_name);
        surname = new ATTRIBUTE_2(new ASN1Type("com.telrenex.asn1comp.pkix1explicit88", "Surname_WITH_SYNTAX"), id_at_surname);
        givenName = new ATTRIBUTE_2(new ASN1Type("com.telrenex.asn1comp.pkix1explicit88", "GivenName_WITH_SYNTAX"), id_at_givenName);
        initials = new ATTRIBUTE_2(new ASN1Type("com.telrenex.asn1comp.pkix1explicit88", "Initials_WITH_SYNTAX"), id_at_initials);
        generationQualifier = new ATTRIBUTE_2(new ASN1Type("com.telrenex.asn1comp.pkix1explicit88", "GenerationQualifier_WITH_SYNTAX"), id_at_generationQualifier);
        commonName = new ATTRIBUTE_2(new ASN1Type("com.telrenex.asn1comp.pkix1explicit88", "CommonName_WITH_SYNTAX"), id_at_commonName);
        localityName = new ATTRIBUTE_2(new ASN1Type("com.telrenex.asn1comp.pkix1explicit88", "LocalityName_WITH_SYNTAX"), id_at_localityName);
        stateOrProvinceName = new ATTRIBUTE_2(new ASN1Type("com.telrenex.asn1comp.pkix1explicit88", "StateOrProvinceName_WITH_SYNTAX"), id_at_stateOrProvinceName);
        organizationName = new ATTRIBUTE_2(new ASN1Type("com.telrenex.asn1comp.pkix1explicit88", "OrganizationName_WITH_SYNTAX"), id_at_organizationName);
        organizationalUnitName = new ATTRIBUTE_2(new ASN1Type("com.telrenex.asn1comp.pkix1explicit88", "OrganizationalUnitName_WITH_SYNTAX"), id_at_organizationalUnitName);
        title = new ATTRIBUTE_2(new ASN1Type("com.telrenex.asn1comp.pkix1explicit88", "Title_WITH_SYNTAX"), id_at_title);
        countryName = new ATTRIBUTE_2(new ASN1Type("com.telrenex.asn1comp.pkix1explicit88", "CountryName_WITH_SYNTAX"), id_at_countryName);
        // The only attribute whose identifier does not begin with the id_at tokens; it pairs the
        // Pkcs9email type with id_emailAddress.
        emailAddress = new ATTRIBUTE_2(new ASN1Type("com.telrenex.asn1comp.pkix1explicit88", "Pkcs9email_WITH_SYNTAX"), id_emailAddress);
        // Lists every ATTRIBUTE_2 field built above, thirteen in all. An attribute added to this
        // class is not in the set until it is appended to this array.
        supportedAttributes = new ATTRIBUTE_2_OSET(
                new ATTRIBUTE_2[] {name, surname, givenName, initials, generationQualifier, commonName, localityName, stateOrProvinceName, organizationName, organizationalUnitName, title, countryName, emailAddress},
                1, "PKIX1Explicit88", "SupportedAttributes");
    }
}
