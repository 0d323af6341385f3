/*
 * Holds the subject alternative names extension as a GeneralNames value, which init parses from
 * ASN.1 and toASN1 encodes back.
 */
package belnenia.pki.x509.exts;

import belnenia.pki.asn1.ASN1;
import belnenia.pki.asn1.ASN1Exception;
import belnenia.pki.asn1.GeneralNames;
import belnenia.pki.asn1.ObjectID;
import belnenia.pki.x509.X509BasicExtension;
import belnenia.pki.x509.X509ExtensionException;

public class SubjectAltName extends X509BasicExtension {
    public static final ObjectID oid = new ObjectID("2.5.29.17", "SubjectAltName");

    private GeneralNames san;

    public SubjectAltName() {}

    public SubjectAltName(GeneralNames san) { this.san = san; }

    public ObjectID getOID() { return oid; }

    /**
     * A parse failure surfaces as an X509ExtensionException that carries only the original
     * message, not the cause.
     */
    public void init(final ASN1 asn) throws X509ExtensionException {
        try {
            san = new GeneralNames(asn);
        } catch (ASN1Exception ae) {
            throw new X509ExtensionException(ae.getMessage());
        }
    }

    /**
     * Needs names set first by the constructor, setNames or init; with none set, this method and
     * toString throw a NullPointerException.
     */
    public ASN1 toASN1() { return san.toASN1(); }

    public void setNames(GeneralNames san) { this.san = san; }

    public GeneralNames getNames() { return san; }

    public int hashCode() {
        return oid.hashCode();
    }

    public String toString() {
        return san.toString();
    }
}
