/*
 * Shared helpers for the PKCS#7 classes: wrapping DER bytes in PEM text between the PKCS7 header
 * and footer lines, building an issuer-and-serial identifier from a certificate, and mapping a
 * parsed ContentInfo's content-type OID to a small integer code. Both the encrypted-data parser
 * and its generator call toPEM for their string form.
 */
package com.sg.welleza.api.pkcs7;

import org.bouncycastle.asn1.cms.ContentInfo;
import org.bouncycastle.asn1.cms.IssuerAndSerialNumber;
import org.bouncycastle.asn1.pkcs.PKCSObjectIdentifiers;
import org.bouncycastle.asn1.x509.X509Name;
import com.sg.welleza.api.pem.PemOutputStream;
import com.sg.welleza.api.exception.SGPkcs7Exception;
import com.sg.welleza.api.key.SGCertificate;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

public class P7Utillities {
	static final String P7_HEADER = "-----BEGIN PKCS7-----";
	static final String p7_FOOTER = "-----END PKCS7-----";
	
	/**
	 * Pairs the wrapped certificate's issuer DN, cast to X509Name, with that certificate's serial
	 * number.
	 */
	public static IssuerAndSerialNumber getIssuerAndSerialNumber(SGCertificate certificate) {
		return new IssuerAndSerialNumber((X509Name)(certificate.getX509Certificate().getIssuerDN()), certificate.getX509Certificate().getSerialNumber());
	}
	
	public static String toPEM(byte[] data) {
		PemOutputStream pemOut = null;
		try {
			ByteArrayOutputStream tmp = new ByteArrayOutputStream();
			pemOut = new PemOutputStream(tmp, P7_HEADER, p7_FOOTER);
			pemOut.write(data);
			pemOut.flush();
			return tmp.toString();
		} catch (IOException e) {
			// An IOException from the PEM stream is rethrown unchecked, so callers need no throws
			// clause.
			throw new RuntimeException(e);
		} finally {
			if(pemOut != null) {
				try {
					pemOut.close();
				} catch (IOException e) {
					; // ignore
				}
			}
		}		
	}
	
	// 0: data, 1: signedData, 2: envelopedData, 3: signedAndEnvelopedData
	public static int getP7MessageType(byte[] data) throws SGPkcs7Exception {
		ContentInfo ci = SGPKCS7Data.getContentInfo(data);
		// -1 is only a placeholder: every branch either assigns a code from 0 to 3 or throws, so
		// the method never returns it.
		int msgType = -1;
		
		if (ci.getContentType().equals(PKCSObjectIdentifiers.signedData))   msgType = 1;
	    else if (ci.getContentType().equals(PKCSObjectIdentifiers.envelopedData))  msgType = 2;
	    else if (ci.getContentType().equals(PKCSObjectIdentifiers.signedAndEnvelopedData))   msgType = 3;
	    else if (ci.getContentType().equals(PKCSObjectIdentifiers.data))   msgType = 0;
	    else{
	      throw new SGPkcs7Exception("not supported content type: " + ci.getContentType().getId());
	    }
		
	    return msgType;
	}
	
	public static int getP7MessageType(String pemString) throws SGPkcs7Exception {
		// String.getBytes uses the platform default charset before the bytes are parsed.
		return getP7MessageType(pemString.getBytes());
	}	
}
