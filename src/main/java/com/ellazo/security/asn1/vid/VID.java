/*
 * Holds a virtual ID as its hash algorithm and its octets, and converts it to and from the DER
 * SEQUENCE. getInstance and the sequence constructor parse; the byte constructor and toASN1Object
 * build.
 */
package com.ellazo.security.asn1.vid;

import org.bouncycastle.asn1.ASN1Encodable;
import org.bouncycastle.asn1.ASN1EncodableVector;
import org.bouncycastle.asn1.ASN1OctetString;
import org.bouncycastle.asn1.ASN1Sequence;
import org.bouncycastle.asn1.ASN1TaggedObject;
import org.bouncycastle.asn1.DERObject;
import org.bouncycastle.asn1.DEROctetString;
import org.bouncycastle.asn1.DERSequence;
import org.bouncycastle.asn1.DERTaggedObject;
import org.bouncycastle.asn1.x509.AlgorithmIdentifier;

/**
 * <p>
 * 	가상 식별번호 (VID).
 * </p>
 * <pre>
 * VID ::= SEQUENCE {
 *     hashAlg    AlgorithmIdentifier,
 *     virtualID  [0] EXPLICIT OCTET STRING }
 * </pre>
 * virtualID 는 hash(hash(HashContent)) 이다.
 */
public class VID extends ASN1Encodable {

	private final AlgorithmIdentifier hashAlg;

	private final ASN1OctetString virtualID;

	public static VID getInstance(Object obj) {
		// Null gives null, and an existing VID is returned unchanged.
		if (obj == null || obj instanceof VID) {
			return (VID) obj;
		}
		return new VID(ASN1Sequence.getInstance(obj));
	}

	public VID(ASN1Sequence seq) {
		hashAlg = AlgorithmIdentifier.getInstance(seq.getObjectAt(0));
		// The second element is unwrapped when it carries a tag, such as [0], and otherwise read
		// as a plain OCTET STRING. Both forms therefore parse, although toASN1Object always writes
		// the tagged form.
		Object id = seq.getObjectAt(1);
		virtualID = ASN1OctetString.getInstance(id instanceof ASN1TaggedObject ? ((ASN1TaggedObject) id).getObject() : id);
	}

	public VID(AlgorithmIdentifier hashAlg, byte[] virtualID) {
		this.hashAlg = hashAlg;
		// The bytes are wrapped in a DER OCTET STRING.
		this.virtualID = new DEROctetString(virtualID);
	}

	public AlgorithmIdentifier getHashAlg() {
		return hashAlg;
	}

	public ASN1OctetString getVirtualID() {
		return virtualID;
	}

	public DERObject toASN1Object() {
		ASN1EncodableVector v = new ASN1EncodableVector();
		v.add(hashAlg);
		// An explicit tag 0 keeps the OCTET STRING whole inside the [0] wrapper, which the parsing
		// constructor undoes with getObject.
		v.add(new DERTaggedObject(true, 0, virtualID));
		return new DERSequence(v);
	}
}
