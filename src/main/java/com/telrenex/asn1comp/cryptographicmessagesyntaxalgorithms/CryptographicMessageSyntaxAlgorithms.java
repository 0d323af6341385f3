/*
 * An abstract ASN.1 module class whose only member is one public static object identifier
 * constant.
 */
package com.telrenex.asn1comp.cryptographicmessagesyntaxalgorithms;

/**
 * Class CryptographicMessageSyntaxAlgorithms
 */
public abstract class CryptographicMessageSyntaxAlgorithms extends com.obvivia.asn1.ASN1Module
{
    /**
     * One shared instance, built from this byte array once when the class loads.
     */
    public static final com.obvivia.asn1.ObjectIdentifier sha_1 = new com.obvivia.asn1.ObjectIdentifier(new byte[]{
            (byte)0x2B, (byte)0x0E, (byte)0x03, (byte)0x02, (byte)0x1A});
    
}
