/*
 * Turns certificate bytes into an SGCertificate by detecting whether they are a GPKI or an NPKI
 * certificate and handing them to the matching factory. engineGenerateCertificate first converts
 * PEM input to DER, then getCertificateType reads the raw ASN.1 structure to choose the type, and
 * getCertificateFactorySPI builds a new factory that parses the same bytes. The class keeps no
 * state, so each call is independent.
 */
package com.sg.welleza.api.key.impl;

import org.bouncycastle.asn1.ASN1Object;
import org.bouncycastle.asn1.ASN1Sequence;
import org.bouncycastle.asn1.DERTaggedObject;
import org.bouncycastle.asn1.x509.SubjectPublicKeyInfo;
import org.bouncycastle.asn1.x509.X509Name;
import com.sg.welleza.api.exception.SGCryptoException;
import com.sg.welleza.api.key.CertificateFactorySPI;
import com.sg.welleza.api.key.SGCertificate;
import com.sg.welleza.common.util.Base64;
import com.sg.welleza.common.util.StringUtils;

import java.io.IOException;
import java.security.cert.X509Certificate;

/**
 * CertificateFactoryFacade Class
 */
public class CertificateFactoryFacade implements CertificateFactorySPI {
	
    @Override
    public SGCertificate engineGenerateCertificate(byte[] encodedBytes) throws SGCryptoException {
    	
    	// PEM input is reduced to DER by removing CR/LF and Base64-decoding only the text between
    	// the BEGIN and END markers; the type check below always works on DER.
    	if (!isDER(encodedBytes)) {
    		String str = new String(encodedBytes);
			str = StringUtils.delCRLF(str);
			encodedBytes = Base64.decode(StringUtils.substring(str, "-----BEGIN CERTIFICATE-----", "-----END CERTIFICATE-----"));
		}
        
        try {
        	String certificateType = getCertificateType(encodedBytes);
    		CertificateFactorySPI certificateFactory = getCertificateFactorySPI(certificateType);
    		return certificateFactory.engineGenerateCertificate(encodedBytes);
			
		} catch (IOException e) {
			// Only ASN.1 read failures are wrapped here; an IllegalArgumentException from a bad
			// sequence size or an unknown type passes through unchanged.
			throw new SGCryptoException(e);
		}
        
    }
    
    /**
     * Compares the first 27 bytes, the exact length of the BEGIN marker, so input with any other
     * leading bytes counts as DER; input shorter than 27 bytes makes arraycopy throw an
     * IndexOutOfBoundsException.
     */
    private boolean isDER(byte[] encodedBytes) {
        byte[] start = new byte[27];
        System.arraycopy(encodedBytes, 0, start, 0, start.length);
        return !StringUtils.equalsBinData(start, "-----BEGIN CERTIFICATE-----".getBytes());
    }
    
	/**
	 * A new factory is built on each call; any type other than "NPKI" or "GPKI" is rejected with
	 * an IllegalArgumentException.
	 */
	private CertificateFactorySPI getCertificateFactorySPI(String certificateType) {
		CertificateFactorySPI factorySPI = null;
		if (certificateType.equals("NPKI")) {
			factorySPI = new NPKICertificateFactory();
		} else if (certificateType.equals("GPKI")) {
			factorySPI = new GPKICertificateFactory();
		} else {
            throw new IllegalArgumentException(certificateType + " KeyFactory not available");
		}
		
		return factorySPI;
	}
	
	/**
	 * The match is case-insensitive, because the name is upper-cased before either marker
	 * substring is searched, and any name with neither marker falls back to "NPKI".
	 */
	private String getType(String subjectName) {
		if (subjectName.toUpperCase().indexOf("OU=GPKI") != -1
				|| subjectName.toUpperCase().indexOf("O=GOVERNMENT OF KOREA") != -1) {
			return "GPKI";
		} else { 
			return "NPKI";
		}
	}
    
    /**
     * Decides by the public key's algorithm name, checking the two listed OIDs first and only then
     * falling back to the issuer name test.
     */
    private String getType(X509Certificate x509certificate) {
    	X509Certificate certificate = x509certificate;
    	String alg = certificate.getPublicKey().getAlgorithm();
    	
    	if(alg.equals("1.2.410.200004.1.21")) {
    		return "GPKI";
    	} else if(alg.equals("1.2.840.113549.1.1.1")) {
    		return "NPKI";
    	} else {
    		return getType(certificate.getIssuerDN().getName());
    	}
    }
    
    /**
     * The bytes must be a whole certificate, a SEQUENCE of exactly three elements, and only its
     * first element, the tbsCertificate, is inspected.
     */
    String getCertificateType(byte[] publicKey) throws IOException {
        
        ASN1Sequence seq = ASN1Sequence.getInstance(ASN1Object.fromByteArray(publicKey));
        
        if (seq.size() != 3)
        {
            throw new IllegalArgumentException("sequence wrong size for a certificate");
        }

        //
        // lets see if we have the optional explicit version tag.
        //
        
        ASN1Sequence tbsCertificate = (ASN1Sequence)seq.getObjectAt(0);
        
        int index = 0;
        
        // The version field is an optional explicit tag, so index becomes -1 when it is missing
        // and every later field shifts left by one.
        if (!(tbsCertificate.getObjectAt(0) instanceof DERTaggedObject))
        {
            index = -1;
        }
        
        // SubjectPublicKeyInfo sits at position 6 with a version field and at 5 without one (6 +
        // -1).
        SubjectPublicKeyInfo subjectPublicKeyInfo = SubjectPublicKeyInfo.getInstance(tbsCertificate.getObjectAt(6 + index));
        
        String publicKeyAlg = subjectPublicKeyInfo.getAlgorithmId().getObjectId().getId();
        
        
        // This is the same OID as GPKICertificate.id_kcdsa; any other key algorithm is decided by
        // the issuer name.
        if(publicKeyAlg.equals("1.2.410.200004.1.21")) {
        	return "GPKI";
        } else {
        	
        	// The issuer sits three fields after the offset, so it is at position 3 with a version
        	// field and at 2 without one.
        	index = index + 3;
        	
        	X509Name issuerDN = X509Name.getInstance(tbsCertificate.getObjectAt(index));
            
            return getType(issuerDN.toString(true, X509Name.DefaultSymbols));
        	
        }
        
        
    }
    


}
