/*
 * Converts the identity data of the subjectAltName otherName between its DER SEQUENCE form and
 * fields. getInstance and the sequence constructor parse it, while the field constructor and
 * toASN1Object build it, so a parsed value encodes back to the same two-part structure.
 */
package com.ellazo.security.asn1.vid;

import org.bouncycastle.asn1.ASN1Encodable;
import org.bouncycastle.asn1.ASN1EncodableVector;
import org.bouncycastle.asn1.ASN1Sequence;
import org.bouncycastle.asn1.DERObject;
import org.bouncycastle.asn1.DERSequence;
import org.bouncycastle.asn1.DERUTF8String;
import org.bouncycastle.asn1.crmf.AttributeTypeAndValue;

/**
 * <p>
 * 	subjectAltName otherName (id_kisa_identifyData) 의 본인확인 정보.
 * </p>
 * <pre>
 * IdentifyData ::= SEQUENCE {
 *     realName  UTF8String,
 *     userInfo  SEQUENCE OF AttributeTypeAndValue OPTIONAL }   -- id_VID 의 값은 VID
 * </pre>
 */
public class IdentityData extends ASN1Encodable {

	private final DERUTF8String realName;

	private final AttributeTypeAndValue[] userInfo;

	public static IdentityData getInstance(Object obj) {
		// A null argument gives null, and an existing instance is returned as it is rather than
		// rebuilt.
		if (obj == null || obj instanceof IdentityData) {
			return (IdentityData) obj;
		}
		// Any other object must be accepted by ASN1Sequence.getInstance, which throws when it is
		// not a sequence.
		return new IdentityData(ASN1Sequence.getInstance(obj));
	}

	public IdentityData(ASN1Sequence seq) {
		realName = DERUTF8String.getInstance(seq.getObjectAt(0));
		// The userInfo sequence is optional, and elements after the second are ignored.
		if (seq.size() > 1) {
			ASN1Sequence infos = ASN1Sequence.getInstance(seq.getObjectAt(1));
			userInfo = new AttributeTypeAndValue[infos.size()];
			for (int i = 0; i < userInfo.length; i++) {
				userInfo[i] = AttributeTypeAndValue.getInstance(infos.getObjectAt(i));
			}
		} else {
			// Null, not an empty array, marks userInfo as absent, so toASN1Object leaves it out. A
			// present but empty sequence gives a zero-length array and is written back as an empty
			// SEQUENCE.
			userInfo = null;
		}
	}

	public IdentityData(DERUTF8String realName, AttributeTypeAndValue[] userInfo) {
		// The array is kept and later returned without copying, so changes made through it show in
		// the encoding.
		this.realName = realName;
		this.userInfo = userInfo;
	}

	public DERUTF8String getRealName() {
		return realName;
	}

	public AttributeTypeAndValue[] getUserInfo() {
		return userInfo;
	}

	public DERObject toASN1Object() {
		ASN1EncodableVector v = new ASN1EncodableVector();
		v.add(realName);
		if (userInfo != null) {
			v.add(new DERSequence(userInfo));
		}
		return new DERSequence(v);
	}
}
