/*
 * Holds the PKCS-8 module's information object sets as static fields. Type metadata reads these
 * fields by reference; the table constraints in EncryptionAlgorithm use keyEncryptionAlgorithms
 * for both its OID and its parameters.
 */
package com.telrenex.asn1comp.pkcs_8;

import com.telrenex.asn1comp.pkcs5v2_0.ALGORITHM_IDENTIFIER;
import com.telrenex.asn1comp.pkcs5v2_0.ALGORITHM_IDENTIFIER_OSET;
import com.obvivia.asn1.ASN1Module;

public abstract class PKCS_8
        extends ASN1Module
        {

    public static ALGORITHM_IDENTIFIER_OSET privateKeyAlgorithms = new ALGORITHM_IDENTIFIER_OSET(new ALGORITHM_IDENTIFIER[] {  }, 1, "PKCS-8", "PrivateKeyAlgorithms");
    public static ALGORITHM_IDENTIFIER_OSET keyEncryptionAlgorithms = new ALGORITHM_IDENTIFIER_OSET(new ALGORITHM_IDENTIFIER[] {  }, 1, "PKCS-8", "KeyEncryptionAlgorithms");
}
