/*
 * Parses PKCS#8 private key bytes into a RAWPrivateKey holding an RSA CRT key, and picks up the
 * optional KISA random-number attribute on the way. engineGetKeySpec goes back through
 * RAWPrivateKey.getEncoded, which writes that random value into the attributes again, so the bytes
 * round-trip through both methods.
 */
package com.sg.welleza.api.key.impl;

import org.bouncycastle.asn1.ASN1Object;
import org.bouncycastle.asn1.DERBitString;
import com.ellazo.security.asn1.kisa.KISAObjectIdentifiers;
import org.bouncycastle.asn1.pkcs.Attribute;
import org.bouncycastle.asn1.pkcs.PrivateKeyInfo;
import com.sg.welleza.api.exception.SGCryptoException;
import com.sg.welleza.api.key.KeyFactorySPI;
import com.sg.welleza.api.key.SGPrivateKey;
import com.sg.welleza.api.key.spec.AllKeySpec;

import java.io.IOException;
import java.security.Key;
import java.security.spec.KeySpec;
import java.util.Enumeration;

import zenvetia.core.provider.rsa.RSAPrivateCrtKey;

/**
 * RAW Key Factory 구현<br>
 */
public class RAWKeyFactory implements KeyFactorySPI {

    @Override
    public SGPrivateKey engineGeneratePrivate(KeySpec keySpec) throws SGCryptoException {
        // Only AllKeySpec is accepted; the cast selects the AllKeySpec overload.
        if (keySpec instanceof AllKeySpec) {
            return engineGeneratePrivate((AllKeySpec)keySpec);
        } else {
            throw new SGCryptoException("KeySpec is invalided: " + keySpec.toString());
        }
    }
    
    @Override
	public KeySpec engineGetKeySpec(Key key, Class keySpecClass) throws SGCryptoException {
        if (key instanceof RAWPrivateKey) {
            RAWPrivateKey k = (RAWPrivateKey) key;
            // keySpecClass is ignored and the spec's third argument is left null.
            return new AllKeySpec (k.getUseType(), k.getEncoded(), null);
        } else {
            throw new SGCryptoException("not PrivateKeyImpl: " + key.toString());
        }
    }

    public SGPrivateKey engineGeneratePrivate(AllKeySpec spec) throws SGCryptoException {
        PrivateKeyInfo info;
        try {
            info = PrivateKeyInfo.getInstance(ASN1Object.fromByteArray(spec.getKeyBytes()));
        } catch (IOException ex) {
            throw new SGCryptoException("PrivateKey Decoding Error", ex);
        }
        
        // Stays null when the key has no attributes or none of id_randomNum type.
        byte[] random = null;
        if (info.getAttributes() != null) {
            Enumeration e = info.getAttributes().getObjects();
            while (e.hasMoreElements()) {
                Attribute attr = Attribute.getInstance(e.nextElement());
                // The first matching attribute with a first value wins; the break skips any later
                // ones.
                if (attr.getAttrType().equals(KISAObjectIdentifiers.id_randomNum)
                    && attr.getAttrValues() != null
                    && attr.getAttrValues().getObjectAt(0) != null) {

                    random = DERBitString.getInstance(attr.getAttrValues().getObjectAt(0)).getBytes();
                    break;
                }
            }
        }

        try {
            // The use type is fixed at 0 and the spec's is not read; any failure building the RSA
            // key, such as a non-RSA key body, becomes SGCryptoException.
            return new RAWPrivateKey(0,
                new RSAPrivateCrtKey(info.getPrivateKey().getDEREncoded()), random);
        } catch (Exception ex) {
            throw new SGCryptoException("private key is not rsa key: " + ex.getMessage(), ex);
        }
    }

}
