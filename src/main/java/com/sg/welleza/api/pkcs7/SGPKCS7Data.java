/*
 * Holds decoded content bytes and a vector of unprotected attributes, plus static helpers for
 * PKCS#7 handling. setUnprotectedAttributes appends to the vector from an ASN.1 set, and
 * getAttrubuteValues and getAttrubuteValue read it back by OID. getContentInfo accepts either PEM
 * text or a binary encoding, and getCertificate turns an ASN.1 certificate set into SGCertificate
 * objects. toDigestAlgorithm reduces an algorithm string to one of three digest names.
 */
package com.sg.welleza.api.pkcs7;

import org.bouncycastle.asn1.ASN1Object;
import org.bouncycastle.asn1.ASN1Set;
import org.bouncycastle.asn1.DEREncodable;
import org.bouncycastle.asn1.ASN1EncodableVector;
import org.bouncycastle.asn1.DERObjectIdentifier;
import org.bouncycastle.asn1.DEROctetString;
import org.bouncycastle.asn1.cms.Attribute;
import org.bouncycastle.asn1.cms.ContentInfo;
import com.sg.welleza.api.crypto.SGPEMReader;
import com.sg.welleza.api.exception.SGCryptoException;
import com.sg.welleza.api.exception.SGPkcs7Exception;
import com.sg.welleza.api.key.SGCertificate;
import com.sg.welleza.api.key.SGCertificateFactory;
import com.sg.welleza.common.util.ByteUtils;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;

public class SGPKCS7Data {
	/**
	 * Mode codes for attached or detached content, each with or without attributes.
	 */
	public static final int ATTACHED = 0;
	public static final int DETACHED = 1;
	public static final int ATTACHED_NO_ATTRIBUTE = 2;
	public static final int DETACHED_NO_ATTRIBUTE = 3;

	protected static final String P7_HEADER = "-----BEGIN PKCS7-----";
	protected static final String p7_FOOTER = "-----END PKCS7-----";

	/**
	 * Codes for the four PKCS#7 content types.
	 */
	public static final int P7_TYPE_DATA = 0;
	public static final int P7_TYPE_SIGNED_DATA = 1;
	public static final int P7_TYPE_ENVELOPED_DATA = 2;
	public static final int P7_TYPE_SIGNEDANDENVELOPED_DATA = 3;

	protected byte[] contentData;
	/**
	 * Starts empty and only grows, since every setUnprotectedAttributes call appends to it.
	 */
	protected ASN1EncodableVector unprotectedAttrs = new ASN1EncodableVector();
	
	public byte[] getContentData() {
		return contentData;
	}

	public String getContentType(byte[] p7) throws SGPkcs7Exception {
		return getContentInfo(p7).getContentType().getId();
	}

	/**
	 * Returns the first value matching oid, or null when none match.
	 */
	public byte[] getAttrubuteValue(String oid) {
		List values = getAttrubuteValues(oid);
		return values.size() > 0 ? (byte[]) values.get(0) : null;
	}

	/* unprotectedAttribute 값을 가져오는 메서드 */
	public List getAttrubuteValues(String oid) {
		List values = new ArrayList();
		DERObjectIdentifier attrOid = new DERObjectIdentifier(oid);
		
		for (int i = 0; i < unprotectedAttrs.size(); i++) {
			Attribute attribute = Attribute.getInstance(unprotectedAttrs.get(i));
			
			// Every attribute with the OID contributes all its values, each decoded as an OCTET
			// STRING. Values from repeated attributes are all returned, in vector order.
			if (attribute.getAttrType().equals(attrOid)) {
				for (int j = 0; j < attribute.getAttrValues().size(); j++)
					values.add(DEROctetString.getInstance(attribute.getAttrValues().getObjectAt(j)).getOctets());
			}
		}
		
		return values;
	}
	
	@SuppressWarnings("unchecked")
	protected void setUnprotectedAttributes(ASN1Set unAuthenticatedAttrsASN1Set) {
		// A null set leaves the vector unchanged.
		if (unAuthenticatedAttrsASN1Set != null) {
			Enumeration e = unAuthenticatedAttrsASN1Set.getObjects();
			while (e.hasMoreElements()) {
				unprotectedAttrs.add((DEREncodable) e.nextElement());
			}			
		}
	}
	
	public static ContentInfo getContentInfo(byte[] p7) throws SGPkcs7Exception {

		// 21 is the length of P7_HEADER; input shorter than that makes System.arraycopy throw
		// IndexOutOfBoundsException before the try.
		byte[] buf = new byte[21];
		System.arraycopy(p7, 0, buf, 0, buf.length);
		
		try {

			// A leading PEM header sends the data through SGPEMReader; otherwise the bytes are
			// parsed directly as ASN.1.
			if (ByteUtils.equals(buf, P7_HEADER.getBytes())) {

				SGPEMReader pemReader = null;

				try {

					pemReader	= new SGPEMReader(new InputStreamReader(new ByteArrayInputStream(p7)));
					return ContentInfo.getInstance(ASN1Object.fromByteArray(pemReader.readBytes()));

				} catch (Exception ex) {
					throw new SGPkcs7Exception("decodeingFailInComponent", ex);
				} finally {
					if (pemReader != null) {
						try {
							pemReader.close();
						} catch (IOException ioex) {
						}
					}
				}
			}

			return ContentInfo.getInstance(ASN1Object.fromByteArray(p7));
		} catch (Exception ex) {
			throw new SGPkcs7Exception("decodeingFailInComponent", ex);
		}
	}

	static SGCertificate[] getCertificate(ASN1Set certs) throws SGPkcs7Exception {

		// A missing certificate set is an error, reported with SGSignedData as its argument.
		if (certs == null) {
			Object[] args = new Object[] { "SGSignedData" };
			throw new SGPkcs7Exception("sg.pkcs7.certNotInitialized", args);
		}

		// The array is sized from the set, and each element is re-encoded as DER before it goes to
		// the certificate factory.
		SGCertificate[] sgCertificate = new SGCertificate[certs.size()];
		Enumeration co = certs.getObjects();

		int index = 0;

		try {

			while (co.hasMoreElements()) {
				sgCertificate[index++] = SGCertificateFactory.getInstance().generateCertificate(((ASN1Object) co.nextElement()).getDEREncoded());
			}

		} catch (SGCryptoException e) {
			throw new SGPkcs7Exception(e);
		}

		return sgCertificate;
	}

	static String toDigestAlgorithm(String aStrAlgorithm) {

		// Matching is by substring after trimming and upper-casing, checked in the order HAS160,
		// SHA1, SHA256. For example, sha1WithRSA becomes SHA1WITHRSA and yields SHA1, while
		// SHA-256 has no SHA256 substring and is rejected.
		String strAlgorithm = aStrAlgorithm.trim().toUpperCase();

		if (strAlgorithm.indexOf("HAS160") >= 0)
			return "HAS160";
		else if (strAlgorithm.indexOf("SHA1") >= 0)
			return "SHA1";
		else if (strAlgorithm.indexOf("SHA256") >= 0)
			return "SHA256";
		else
			throw new IllegalArgumentException("not supported algorithm: " + aStrAlgorithm);
	}
}
