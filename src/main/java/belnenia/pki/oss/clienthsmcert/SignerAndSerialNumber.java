/*
 * Pairs an issuer name with a certificate serial number to identify a signer's certificate;
 * SignatureTokenSigVal.verify uses the issuer to fetch the certificate and the serial to confirm
 * it. Getters wrap the issuer in the pkix Name wrapper and read the serial as a BigInteger.
 * Setters unwrap the Name through toAbstractData and put the BigInteger inside a
 * CertificateSerialNumber.
 */
package belnenia.pki.oss.clienthsmcert;

import com.telrenex.asn1comp.pkix1explicit88.CertificateSerialNumber;
import com.obvivia.asn1.AbstractData;
import com.obvivia.asn1.DecodeFailedException;
import com.obvivia.asn1.DecodeNotSupportedException;

import java.io.IOException;
import java.io.InputStream;
import java.math.BigInteger;

import belnenia.pki.oss.pkix.Name;
import belnenia.pkix.util.ASN1Util;
import belnenia.pkix.util.ASNMessageRoot;

public class SignerAndSerialNumber extends ASNMessageRoot {

    public SignerAndSerialNumber() {
        super("com.telrenex.asn1comp.clienthsmcert.SignerAndSerialNumber");
        asn1_data = new com.telrenex.asn1comp.clienthsmcert.SignerAndSerialNumber();
    }
    
    public SignerAndSerialNumber(byte[] data)
        throws DecodeFailedException, DecodeNotSupportedException, IOException {
        super("com.telrenex.asn1comp.clienthsmcert.SignerAndSerialNumber");
        asn1_data = ASN1Util.decode(
            com.telrenex.asn1comp.clienthsmcert.SignerAndSerialNumber.class.getName(),
            data);
    }

    public SignerAndSerialNumber(InputStream is)
        throws DecodeFailedException, DecodeNotSupportedException, IOException {
        super("com.telrenex.asn1comp.clienthsmcert.SignerAndSerialNumber");
        asn1_data = ASN1Util.decode(
            com.telrenex.asn1comp.clienthsmcert.SignerAndSerialNumber.class.getName(),
            is);
    }

    public SignerAndSerialNumber(AbstractData asn1_data) {
        super("com.telrenex.asn1comp.clienthsmcert.SignerAndSerialNumber");
        // Stored as given, not copied; it must be the generated SignerAndSerialNumber type because
        // each accessor casts to it.
        this.asn1_data = asn1_data;
    }
    
    /**
     * Each call builds a new Name wrapper around the generated issuer field.
     */
    public Name getIssuer() {
        return new Name(
            ((com.telrenex.asn1comp.clienthsmcert.SignerAndSerialNumber)asn1_data).getIssuer());
    }
    
    public BigInteger getSerialNumber() {
        return ((com.telrenex.asn1comp.clienthsmcert.SignerAndSerialNumber)asn1_data)
            .getSerialNumber().bigIntegerValue();
    }
    
    /**
     * The wrapper's toAbstractData result must be the pkix1explicit88 Name, or the cast throws
     * ClassCastException.
     */
    public void setIssuer(Name issuer) {
        ((com.telrenex.asn1comp.clienthsmcert.SignerAndSerialNumber)asn1_data).setIssuer(
            (com.telrenex.asn1comp.pkix1explicit88.Name)issuer.toAbstractData());
    }
    
    /**
     * The serial is stored as the ASN.1 CertificateSerialNumber type, and getSerialNumber converts
     * it back with bigIntegerValue, so a value such as 1001 comes back as BigInteger 1001.
     */
    public void setSerialNumber(BigInteger serialNumber) {
        CertificateSerialNumber sn = new CertificateSerialNumber(serialNumber);
        ((com.telrenex.asn1comp.clienthsmcert.SignerAndSerialNumber)asn1_data).setSerialNumber(sn);
    }
}
