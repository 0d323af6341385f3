package com.sg.welleza.api.key.impl;

import org.bouncycastle.asn1.ASN1Object;
import org.bouncycastle.asn1.ASN1Set;
import org.bouncycastle.asn1.DERBitString;
import org.bouncycastle.asn1.DEREncodable;
import org.bouncycastle.asn1.ASN1EncodableVector;
import org.bouncycastle.asn1.DERObjectIdentifier;
import org.bouncycastle.asn1.DERSet;
import com.ellazo.security.asn1.kisa.KISAObjectIdentifiers;
import org.bouncycastle.asn1.pkcs.Attribute;
import org.bouncycastle.asn1.pkcs.PrivateKeyInfo;
import com.sg.welleza.api.key.SGPrivateKey;

import java.security.PrivateKey;
import java.util.Enumeration;

/**
 * RAW 인증서에 대한 개인키 구현<br>
 * 
 * @see SGPrivateKey
 */
public class RAWPrivateKey implements SGPrivateKey {
    /**
     * The random value travels with the key and, when present, is written into the PKCS#8 attributes
     * whenever the key is encoded.
     */
    private PrivateKey privKey;
    private int useType;
    private byte[] random;

    /**
     * 생성자<br>
     *
     * @param useType 키 용도
     * @param privKey PrivateKey
     * @param random 랜덤값
     */
    public RAWPrivateKey(int useType, PrivateKey privKey, byte[] random) {
        // The random array is stored by reference, so later changes by the caller show in
        // getRandom and getEncoded.
        this.privKey = privKey;
        this.useType = useType;
        this.random = random;
    }
    
    @Override
    public byte[] getEncoded() {
        // Rebuilds the key's PKCS#8 encoding so it carries exactly one id_randomNum attribute
        // holding this key's random value, or none when the key has no random value.
        try {
            PrivateKeyInfo info = PrivateKeyInfo.getInstance(ASN1Object.fromByteArray(privKey.getEncoded()));
            ASN1EncodableVector vec = new ASN1EncodableVector();
            ASN1Set sets = info.getAttributes();
            if (sets != null) {
                // keep every attribute except the random number, which is replaced below
                for (Enumeration e = sets.getObjects(); e.hasMoreElements(); ) {
                    DEREncodable element = (DEREncodable)e.nextElement();
                    Attribute attr = Attribute.getInstance(element);
                    DERObjectIdentifier attrType = attr.getAttrType();
                    // Attributes without a type are dropped along with the old random number.
                    if (attrType != null && !attrType.equals(KISAObjectIdentifiers.id_randomNum)) {
                        vec.add(element);
                    }
                }
            }

            if (random != null) {
                vec.add(new Attribute(
                    KISAObjectIdentifiers.id_randomNum,
                    new DERSet(new DERBitString(random))));
            }
            info = new PrivateKeyInfo(info.getAlgorithmId(), info.getPrivateKey(), new DERSet(vec));
            return info.getEncoded();
        } catch (Exception ex) {
            // getEncoded cannot throw checked exceptions, so failures surface as
            // IllegalArgumentException with the cause attached.
            IllegalArgumentException ae = new IllegalArgumentException("Failed to encode the private key.");
            ae.initCause(ex);
            throw ae;
        }
    }
    
    @Override
    public String getKeyType () {
        return "RAW";
    }

    @Override
    public int getUseType() {
        return useType;
    }

    @Override
    public String getPassword() {
        // Always throws; a RAW key holds no password.
        throw new IllegalStateException("not supported in RAWPrivateKey!");
    }

    @Override
    public boolean getIsEncPassword() {
        throw new IllegalStateException("not supported in RAWPrivateKey!");
    }

    @Override
    public byte[] getRandom() {
        return random;
    }

    @Override
    public PrivateKey getPrivateKey() {
        return privKey;
    }

}
