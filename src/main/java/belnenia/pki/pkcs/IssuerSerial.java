/*
 * Wraps a generated pkix1implicit88 IssuerSerial held in asn1_data, which is either created empty
 * or decoded from a stream or byte array through ASN1Util. setIssuer turns a certificate's issuer
 * into a directory-name GeneralName, appends it through addIssuer and copies the serial number.
 * The names list is kept alongside asn1_data so that addIssuer can append one name and then hand
 * the whole list back to the generated object. getIssuer encodes the stored list to DER and parses
 * it to return the belnenia GeneralNames type, while getSerialNumber reads the serial directly
 * from asn1_data.
 */
package belnenia.pki.pkcs;

import com.telrenex.asn1comp.pkix1explicit88.CertificateSerialNumber;
import com.telrenex.asn1comp.pkix1implicit88.GeneralName;
import com.telrenex.asn1comp.pkix1implicit88.GeneralNames;
import com.obvivia.asn1.DecodeFailedException;
import com.obvivia.asn1.DecodeNotSupportedException;
import com.obvivia.asn1.EncodeFailedException;
import com.obvivia.asn1.EncodeNotSupportedException;

import java.io.IOException;
import java.io.InputStream;
import java.math.BigInteger;

import belnenia.pki.asn1.ASN1Exception;
import belnenia.pki.asn1.ASN1Info;
import belnenia.pki.asn1.Name;
import belnenia.pki.pkix.X509Certificate;
import belnenia.pkix.util.ASN1Util;
import belnenia.pkix.util.ASNMessageRoot;

public class IssuerSerial extends ASNMessageRoot {
	GeneralNames names;
	
	public IssuerSerial() {
		super("com.telrenex.asn1comp.pkix1implicit88.IssuerSerial");
		asn1_data	= new com.telrenex.asn1comp.pkix1implicit88.IssuerSerial();
		names 		= new GeneralNames();
	}
	
	public IssuerSerial(InputStream is) throws DecodeFailedException, DecodeNotSupportedException, IOException {
		super("com.telrenex.asn1comp.pkix1implicit88.IssuerSerial");
		// The decoding constructors leave names null. The first addIssuer after decoding therefore
		// starts a new list, and its setIssuer call replaces the decoded issuer names.
		asn1_data = ASN1Util.decode(com.telrenex.asn1comp.pkix1implicit88.IssuerSerial.class.getName(), is);
	}
	
	public IssuerSerial(byte[] b) throws DecodeFailedException, DecodeNotSupportedException, IOException {
		super("com.telrenex.asn1comp.pkix1implicit88.IssuerSerial");
		asn1_data = ASN1Util.decode(com.telrenex.asn1comp.pkix1implicit88.IssuerSerial.class.getName(), b);
	}

	public void setIssuer(X509Certificate cert)
		throws DecodeFailedException, DecodeNotSupportedException, IOException {
		com.telrenex.asn1comp.pkix1explicit88.Name name = null;
		GeneralName generalName = null;
		// A fresh list makes each call replace any issuer names added earlier instead of appending
		// to them.
		names = new GeneralNames();
		// The cast requires getIssuerDN to return a belnenia Name; any other Principal type throws
		// ClassCastException.
		Name issuer = (Name)cert.getIssuerDN();
		// The issuer's DER is decoded again to turn the belnenia Name into the generated Name
		// type that GeneralName accepts.
		name = (com.telrenex.asn1comp.pkix1explicit88.Name)ASN1Util.decode(com.telrenex.asn1comp.pkix1explicit88.Name.class.getName(), issuer.getEncoded());
		
		generalName = new GeneralName();
		generalName.setDirectoryName(name);
		addIssuer(generalName);
		setSerial(cert.getSerialNumber());
	}

	public void addIssuer(GeneralName issuer) {
		if (names == null) names = new GeneralNames();
		names.add(issuer);
		((com.telrenex.asn1comp.pkix1implicit88.IssuerSerial)asn1_data).setIssuer(names);
	}
	
	public void setSerial(BigInteger sn) {
		CertificateSerialNumber serialNumber = new CertificateSerialNumber(sn);
		((com.telrenex.asn1comp.pkix1implicit88.IssuerSerial)asn1_data).setSerialNumber(serialNumber);
	}
	
	/**
	 * Converts the generated GeneralNames to the belnenia type by encoding to DER and parsing
	 * that.
	 */
	public belnenia.pki.asn1.GeneralNames getIssuer() throws ASN1Exception, EncodeFailedException, EncodeNotSupportedException {
		byte[] encoded = ASN1Util.encode(((com.telrenex.asn1comp.pkix1implicit88.IssuerSerial)asn1_data).getIssuer());
		ASN1Info info = new ASN1Info(encoded);
		return new belnenia.pki.asn1.GeneralNames(info.toASN1());
	}
	
	public BigInteger getSerialNumber() {
		// Converts the generated CertificateSerialNumber back to a BigInteger, so asn1_data must
		// already hold a serial number.
		return ((com.telrenex.asn1comp.pkix1implicit88.IssuerSerial)asn1_data).getSerialNumber().bigIntegerValue();
	}

	public String toString() {
		return null;
	}
}
