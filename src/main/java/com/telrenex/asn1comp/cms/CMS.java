/*
 * Groups the CMS module's object identifier values as public static final constants on an abstract
 * class, which cannot itself be instantiated. Each constant is built once, at class
 * initialization, from a byte array handed to the library's ObjectIdentifier constructor.
 */
package com.telrenex.asn1comp.cms;

//
// ASN.1 module: CMS
//
public abstract class CMS extends com.obvivia.asn1.ASN1Module {

    //
    //  Values and Value Sets
    //
    final public static com.obvivia.asn1.ObjectIdentifier id_ct_contentInfo =
            new com.obvivia.asn1.ObjectIdentifier(new byte[]{42, -122, 72, -122, -9, 13, 1, 9, 16, 1, 6});
    /**
     * final stops only reassignment of the reference, and every user of id_data receives the same
     * ObjectIdentifier instance.
     */
    final public static com.obvivia.asn1.ObjectIdentifier id_data =
            new com.obvivia.asn1.ObjectIdentifier(new byte[]{42, -122, 72, -122, -9, 13, 1, 7, 1});
    final public static com.obvivia.asn1.ObjectIdentifier id_signedData =
            new com.obvivia.asn1.ObjectIdentifier(new byte[]{42, -122, 72, -122, -9, 13, 1, 7, 2});
    final public static com.obvivia.asn1.ObjectIdentifier id_envelopedData =
            new com.obvivia.asn1.ObjectIdentifier(new byte[]{42, -122, 72, -122, -9, 13, 1, 7, 3});
    final public static com.obvivia.asn1.ObjectIdentifier id_digestedData =
            new com.obvivia.asn1.ObjectIdentifier(new byte[]{42, -122, 72, -122, -9, 13, 1, 7, 5});
    final public static com.obvivia.asn1.ObjectIdentifier id_encryptedData =
            new com.obvivia.asn1.ObjectIdentifier(new byte[]{42, -122, 72, -122, -9, 13, 1, 7, 6});
    final public static com.obvivia.asn1.ObjectIdentifier id_ct_authData =
            new com.obvivia.asn1.ObjectIdentifier(new byte[]{42, -122, 72, -122, -9, 13, 1, 9, 16, 1, 2});
}
