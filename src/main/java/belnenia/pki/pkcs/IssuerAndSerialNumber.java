/*
 * Holds the issuer name and serial number that identify one certificate. It can be built from
 * explicit values, from an X509Certificate, or from a parsed ASN.1 structure. toASN1 writes it as
 * a SEQUENCE of the issuer name followed by an INTEGER, and the ASN.1 constructor reads the
 * components back in that same order.
 */
package belnenia.pki.pkcs;

import java.math.BigInteger;
import java.security.cert.X509Certificate;

import belnenia.pki.asn1.ASN1;
import belnenia.pki.asn1.ASN1Exception;
import belnenia.pki.asn1.INTEGER;
import belnenia.pki.asn1.Name;
import belnenia.pki.asn1.SEQUENCE;

public class IssuerAndSerialNumber {
	private Name issuer;
	private BigInteger serialNumber;
	
	public IssuerAndSerialNumber(Name issuer, BigInteger serial) {
		this.issuer = issuer;
		this.serialNumber = serial;
	}
	
	public IssuerAndSerialNumber(X509Certificate cert) {
		// The cast requires the certificate's getIssuerDN() to return a belnenia Name; any other
		// Principal type throws ClassCastException.
		this.issuer = (Name)cert.getIssuerDN();
		this.serialNumber = cert.getSerialNumber();
	}

	public IssuerAndSerialNumber(ASN1 asn1) throws ASN1Exception {
		issuer = new Name(asn1.getComponentAt(0));
		// Component 1 must yield a BigInteger from getValue; any other value makes the cast throw
		// ClassCastException.
		serialNumber = (BigInteger)asn1.getComponentAt(1).getValue();
	}
	
	public ASN1 toASN1() {
		SEQUENCE asn1 = new SEQUENCE();
		
		asn1.addComponent(issuer.toASN1());
		asn1.addComponent(new INTEGER(serialNumber));
		
		return asn1;
	}
	
	public Name getIssuer() {
		return issuer;
	}
	
	public BigInteger getSerialNumber() {
		return serialNumber;
	}
	
	public boolean equals(Object obj) {
		return ((obj instanceof IssuerAndSerialNumber) &&
				this.issuer.equals(((IssuerAndSerialNumber)obj).issuer) &&
				this.serialNumber.compareTo(((IssuerAndSerialNumber)obj).serialNumber)==0);
	}
	
	public boolean sameIssuer(X509Certificate cert) {
		// Compares both the issuer and the serial number with the certificate's values, not the
		// issuer alone.
		return (this.issuer.equals(cert.getIssuerDN()) &&
				this.serialNumber.compareTo(cert.getSerialNumber())==0);
	}
	
	public String toString() {
		StringBuffer sb = new StringBuffer();
		sb.append("일련번호: " + this.serialNumber + "\n");
		sb.append("발급자: " + this.issuer + "\n");
		
		return sb.toString();
	}

}
