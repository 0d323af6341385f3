package com.ellazo.security.asn1.vid;

import org.bouncycastle.asn1.ASN1Encodable;
import org.bouncycastle.asn1.ASN1EncodableVector;
import org.bouncycastle.asn1.DERBitString;
import org.bouncycastle.asn1.DERObject;
import org.bouncycastle.asn1.DERPrintableString;
import org.bouncycastle.asn1.DERSequence;

/**
 * <p>
 * 	VID 를 만드는 해시의 입력.
 * </p>
 * <pre>
 * HashContent ::= SEQUENCE {
 *     idn        PrintableString,   -- 식별번호
 *     randomNum  BIT STRING }       -- 개인키의 난수
 * </pre>
 */
public class HashContent extends ASN1Encodable {

	private final DERPrintableString idn;

	private final DERBitString randomNum;

	public HashContent(DERPrintableString idn, DERBitString randomNum) {
		this.idn = idn;
		this.randomNum = randomNum;
	}

	public DERObject toASN1Object() {
		ASN1EncodableVector v = new ASN1EncodableVector();
		v.add(idn);
		v.add(randomNum);
		return new DERSequence(v);
	}
}
