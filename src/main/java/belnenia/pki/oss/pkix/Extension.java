/*
 * Wraps the generated X.509 Extension structure (OID, critical flag, octet-string value) held in
 * asn1_data. It can be built from parts, decoded from DER, or wrapped around an existing generated
 * object. Setters write straight into that object and getters unwrap its fields. Extensions.add
 * passes this wrapper's toAbstractData into its list, and Extensions.get wraps list entries back
 * through the AbstractData constructor.
 */
package belnenia.pki.oss.pkix;

import com.obvivia.asn1.AbstractData;
import com.obvivia.asn1.DecodeFailedException;
import com.obvivia.asn1.DecodeNotSupportedException;
import com.obvivia.asn1.ObjectIdentifier;
import com.obvivia.asn1.OctetString;

import java.io.IOException;

import belnenia.pkix.util.ASN1Util;
import belnenia.pkix.util.ASNMessageRoot;

public class Extension extends ASNMessageRoot {
    /**
     * Constructs...
     */
    public Extension() {
        super("com.telrenex.asn1comp.pkix1explicit88.Extension");

        asn1_data = new com.telrenex.asn1comp.pkix1explicit88.Extension();
    }

    /**
     * Constructs...
     *
     * @param extnID
     * @param critical
     * @param extnValue
     */
    public Extension(ObjectIdentifier extnID, boolean critical, byte[] extnValue) {
        super("com.telrenex.asn1comp.pkix1explicit88.Extension");

        asn1_data = new com.telrenex.asn1comp.pkix1explicit88.Extension();

        // The three-argument form sets the critical flag explicitly, while the two-argument
        // constructor below leaves it untouched.
        setExtnID(extnID);
        setCritical(critical);
        setExtnValue(extnValue);
    }

    /**
     * Constructs...
     *
     * @param encoded_asn1
     * @throws DecodeFailedException
     * @throws DecodeNotSupportedException
     * @throws IOException
     */
    public Extension(byte[] encoded_asn1) throws DecodeFailedException, DecodeNotSupportedException,
            IOException {
        super("com.telrenex.asn1comp.pkix1explicit88.Extension");

        // Decodes a DER-encoded Extension, and decoding errors propagate as the declared
        // exceptions.
        asn1_data = ASN1Util.
                    decode(com.telrenex.asn1comp.pkix1explicit88.Extension.class.getName(), encoded_asn1);
    }

    public Extension(AbstractData in) {
        super("com.telrenex.asn1comp.pkix1explicit88.Extension");
        
        // The given object is kept by reference, so setters on this wrapper change the caller's
        // object as well.
        this.asn1_data = in;
    }


    /**
     * Constructs...
     *
     * @param extnID
     * @param extnValue
     */
    public Extension(ObjectIdentifier extnID, byte[] extnValue) {
        super("com.telrenex.asn1comp.pkix1explicit88.Extension");

        asn1_data = new com.telrenex.asn1comp.pkix1explicit88.Extension();

        setExtnID(extnID);
        setExtnValue(extnValue);
    }

    /**
     * 확장필드의 OID 값을 설정한다.
     *
     * @param extnID : 확장필드 OID
     */
    public void setExtnID(ObjectIdentifier extnID) {
        ((com.telrenex.asn1comp.pkix1explicit88.Extension)asn1_data).setExtnID(extnID);
    }

    /**
     * 확장필드의 값을 설정한다.
     *
     * @param extnValue : 확장필드의 값(ASN.1 DER)
     */
    public void setExtnValue(byte[] extnValue) {
        ((com.telrenex.asn1comp.pkix1explicit88.Extension)asn1_data).setExtnValue(new OctetString(extnValue));
    }

    /**
     * 확장필드의 CRITICAL 값을 설정한다.
     *
     * @param critical : critical 값
     */
    public void setCritical(boolean critical) {
        ((com.telrenex.asn1comp.pkix1explicit88.Extension)asn1_data).setCritical(critical);
    }

    /**
     * 확장필드의 OID 값을 반환한다.
     */
    public ObjectIdentifier getExtnID() {
        // Returns the stored OID, or null when none was set.
        return (((com.telrenex.asn1comp.pkix1explicit88.Extension)asn1_data).getExtnID() == null)? null :
                ((com.telrenex.asn1comp.pkix1explicit88.Extension)asn1_data).getExtnID();
    }

    /**
     * 확장필드의 값(ASN.1 DER)을 반환한다.
     */
    public byte[] getExtnValue() {
        // The extension value is held inside an octet string; this unwraps it to the raw DER
        // bytes, or returns null when unset.
        return (((com.telrenex.asn1comp.pkix1explicit88.Extension)asn1_data).getExtnValue() == null)? null :
                ((com.telrenex.asn1comp.pkix1explicit88.Extension)asn1_data).getExtnValue().byteArrayValue();
    }

    /**
     * 확장필드의 CRITICAL 값을 반환한다.
     */
    public boolean getCritical() {
        // Reads the flag directly with no null check, unlike the other getters.
        return ((com.telrenex.asn1comp.pkix1explicit88.Extension)asn1_data).getCritical();
    }
}
