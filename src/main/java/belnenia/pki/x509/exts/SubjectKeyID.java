/*
 * Holds the subject key identifier extension as raw bytes, which init reads from a decoded ASN.1
 * value and toASN1 writes as an OCTET STRING.
 */
package belnenia.pki.x509.exts;

import belnenia.pki.asn1.ASN1;
import belnenia.pki.asn1.ObjectID;
import belnenia.pki.asn1.OctetString;
import belnenia.pki.util.BlockUtil;
import belnenia.pki.util.JetsUtil;
import belnenia.pki.x509.X509BasicExtension;

public class SubjectKeyID extends X509BasicExtension {
    public static final ObjectID oid = new ObjectID("2.5.29.14", "SubjectKeyID");

    private byte[] ki;

    public SubjectKeyID() {}

    public SubjectKeyID(byte[] ki) { this.ki = ki; }

    public ObjectID getOID() { return oid; }

    public void init(final ASN1 asn) { ki = (byte[]) asn.getValue(); }

    public ASN1 toASN1() { return new OctetString(ki); }

    public void setKeyID(byte[] ki) { this.ki = ki; }

    public byte[] getKeyID() { return ki; }

    /**
     * Compares this key ID with the other extension's bytes through BlockUtil.equals; the argument
     * must not be null.
     */
    public boolean equals(SubjectKeyID key) {
        byte[] key2 = key.getKeyID();
        return BlockUtil.equals(ki, key2);
    }

    /**
     * Depends only on the OID, so all instances hash alike.
     */
    public int hashCode() {
        return oid.hashCode();
    }

    public String toString() {
        return new StringBuffer().append("소유자 키 식별자: " + JetsUtil.toString(ki)).toString();
    }
}
