/*
 * Adapts RevokedCertificate to the standard X509CRLEntry API, decoding one entry from bytes and
 * passing each query on to it. The extension queries return null when the entry has no extensions.
 */
package zenvetia.core.crypto.x509;

import java.math.BigInteger;
import java.security.cert.CRLException;
import java.security.cert.X509CRLEntry;
import java.util.Date;
import java.util.Set;

import zenvetia.core.crypto.asn1.Asn1Exception;

public class X509CRLEntryImpl extends X509CRLEntry {

    private RevokedCertificate revCert;
    
    /**
     * Decoding errors reach callers as Asn1Exception carrying only the message of the
     * IllegalArgumentException.
     */
    public X509CRLEntryImpl(byte[] encoded) throws Asn1Exception {
        try {
            revCert = new RevokedCertificate(encoded);
        } catch (IllegalArgumentException e) {
            throw new Asn1Exception(e.getMessage());
        }
    }

    public byte[] getEncoded() throws CRLException {
        return revCert.encode();
    }

    public BigInteger getSerialNumber() {
        return revCert.getSerialNumber();
    }

    public Date getRevocationDate() {
        // Converts the UtcTime string through Validity.getDate, so a value not ending in Z yields
        // null.
        return Validity.getDate(revCert.getRevocationDate().getValue());
    }

    public boolean hasExtensions() {
        return !(null == revCert.getCrlExtns());
    }

    public String toString() {
        return "Not yet implemented";
    }
    
    public Set getCriticalExtensionOIDs() {
        if (revCert.getCrlExtns() == null) {
            return null;
        }
        return revCert.getCrlExtns().getCriticalOIDs();
    }

    public Set getNonCriticalExtensionOIDs() {
        if (revCert.getCrlExtns() == null) {
            return null;
        }
        return revCert.getCrlExtns().getNonCriticalOIDs();
    }

    public byte[] getExtensionValue(String oid) {
        if (revCert.getCrlExtns() == null) {
            return null;
        }
        return revCert.getCrlExtns().getValue(oid);
    }

    /**
     * Reports false without looking at the critical extension OIDs.
     */
    public boolean hasUnsupportedCriticalExtension() {
        return false;
    }

}
