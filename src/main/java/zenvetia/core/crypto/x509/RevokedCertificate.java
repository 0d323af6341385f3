/*
 * Models one entry of a certificate revocation list as an ASN.1 sequence of serial number,
 * revocation date and optional extensions. It is either built from values, added as components in
 * that order, or read back from an existing sequence or encoded bytes, where serial and date are
 * mandatory and a read failure becomes IllegalArgumentException. When reading, the third
 * component, if present, supplies the dotted OID returned by getRevocationReasonCode and, with
 * exactly three components, the Extensions object; both stay null otherwise.
 */
package zenvetia.core.crypto.x509;

import java.math.BigInteger;

import zenvetia.core.crypto.asn1.Asn1Integer;
import zenvetia.core.crypto.asn1.Asn1Object;
import zenvetia.core.crypto.asn1.Asn1Sequence;
import zenvetia.core.crypto.asn1.ObjectIdentifier2;
import zenvetia.core.crypto.asn1.UtcTime;

public class RevokedCertificate extends Asn1Sequence {

    private BigInteger userCertificate;
    private UtcTime revocationDate;
    private String revocationReasonOid;
    private Extensions crlExtns = null;

    /**
     * Component order sets the encoding: serial, then date, then extensions only when non-null, so
     * a null crlExtns gives a two-element sequence.
     */
    public RevokedCertificate(BigInteger serial, UtcTime date, Extensions crlExtns) {
        super();
        this.userCertificate = serial;
        this.addComponent(new Asn1Integer(serial));
        this.revocationDate = date;
        this.addComponent(date);
        if(crlExtns != null) {
            this.crlExtns = crlExtns;
            this.addComponent(crlExtns);
        }
    }

    /**
     * Shares the component vector of seq instead of decoding again; elements 0 and 1 must be an
     * Asn1Integer and a UtcTime, or the cast failure is rethrown as IllegalArgumentException.
     */
    public RevokedCertificate(Asn1Sequence seq) {

        this.components = seq.getComponents();
        try {
            userCertificate = ((Asn1Integer) components.elementAt(0)).getValue();
            revocationDate = (UtcTime) components.elementAt(1);
        } catch (Exception e) {
            throw new IllegalArgumentException("Bad RevokedCertificate info...", e);
        }
        checkMandatoryFields();
        // Any exception here is ignored, so a two-component entry leaves revocationReasonOid and
        // crlExtns null; since the OID is read first, crlExtns also stays null when the third
        // component holds no sequence starting with an OID.
        try {
            // first OID of the first sequence inside the third component
            Asn1Sequence asn1Seq = (Asn1Sequence) components.elementAt(2);
            asn1Seq = (Asn1Sequence) asn1Seq.getComponents().elementAt(0);
            ObjectIdentifier2 oid = (ObjectIdentifier2) asn1Seq.getComponents().elementAt(0);
            revocationReasonOid = oid.getDottedString();
            
            // Only exactly three components produce Extensions; a longer sequence leaves crlExtns
            // null.
            if(3 == components.size()) {
                crlExtns = new Extensions(((Asn1Object) components.elementAt(2)).encode());
            }
            
        } catch (Exception e) { }

    }
    
    /**
     * Same steps as the sequence constructor, but the components come from decoding the bytes into
     * this object first.
     */
    public RevokedCertificate(byte[] encoded) {
        
        try {
            this.doDecode(encoded);
            userCertificate = ((Asn1Integer) components.elementAt(0)).getValue();
            revocationDate = (UtcTime) components.elementAt(1);
        } catch (Exception e) {
            throw new IllegalArgumentException("Bad RevokedCertificate info...", e);
        }
        checkMandatoryFields();
        try {
            // first OID of the first sequence inside the third component
            Asn1Sequence asn1Seq = (Asn1Sequence) components.elementAt(2);
            asn1Seq = (Asn1Sequence) asn1Seq.getComponents().elementAt(0);
            ObjectIdentifier2 oid = (ObjectIdentifier2) asn1Seq.getComponents().elementAt(0);
            revocationReasonOid = oid.getDottedString();
            
            if(3 == components.size()) {
                crlExtns = new Extensions(((Asn1Object) components.elementAt(2)).encode());
            }
            
        } catch (Exception e) { }

    }

    private void checkMandatoryFields() {
        if (userCertificate == null || revocationDate == null) {
            throw new IllegalArgumentException("Bad RevokedCertificate info...");
        }
    }

    public BigInteger getSerialNumber() {
        return userCertificate;
    }

    public UtcTime getRevocationDate() {
        return revocationDate;
    }

    public Extensions getCrlExtns() {
        return crlExtns;
    }
    
    public String getRevocationReasonCode() {
        return revocationReasonOid;
    }

}
