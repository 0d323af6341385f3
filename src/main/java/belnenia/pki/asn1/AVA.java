package belnenia.pki.asn1;

import java.security.InvalidParameterException;
import java.util.Hashtable;

import belnenia.pki.util.JetsErrorException;

/** AttributeValueAssertion 정보를 제공해주는 클래스로
 *  AVA = {AttributeType, AttributeValue} 형태로 제공된다.
 *  Distinguished Name의 세부 식별자를 제공한다.
 *
 * @see DN */ 
public class AVA implements ASN1Structure {

	private ObjectID type;
	private Object value;
	/**
	 * Fixed encoding type per attribute OID, used by toASN1. OIDs not listed are encoded by
	 * inspecting the string's bytes.
	 */
	private static Hashtable attributeTypes;
	private boolean nonAscii = false;

	/** 인증서의 DN을 AVA 형태로 생성 */
	public AVA(ASN1 seq) throws ASN1Exception {
		decode(seq);
	}

	/** AVA를 직접 생성시 사용 */
	public AVA(ObjectID type, Object value) {
		this.type = type;
		this.value = value;
	}

	/**
	 * 인증서로부터 얻어진 AVA값을 ASN1 AVA로 디코딩하여 AVA에 정의된 필드에 저장합니다.<br>
	 * 이때 value가 DER 인코딩의 uniqueIdenitifer 객체인 경우 value필드에는 실제 디코딩 된 대상 객체가 저장된다.<br>
	 *
	 * @param seqAVA AttributeValueAssertion(AttributeType, AttributeValue) 정보를 ASN.1 객체 형태로 가져옴
	 * @throws ASN1Exception 디코딩 중 오류가 발생했을때 예외처리
	 */
	public void decode(ASN1 seqAVA) throws ASN1Exception {
		
		// Component 0 must be an ObjectID, otherwise a ClassCastException is thrown.
		type = (ObjectID)seqAVA.getComponentAt(0);
		ASN1 tagged = seqAVA.getComponentAt(1);
		
		// The raw value bytes are DER-decoded and the inner value is kept; bytes that are not DER
		// are kept as they are. A failure in the next branch is reported as ASN1Exception.
		if (type.equals(ObjectID.uniqueIdentifier) && !tagged.instanceOf(ASN1Type.PrintableString) ) {
			try {
				value = DERCoder.decode((byte[])tagged.getValue()).getValue();
			} catch (Exception e) {
				value = tagged.getValue();
			}
		} else if(type.equals(ObjectID.id_VID)) {
			try {
				value = new VirtualID(tagged);
			} catch (Exception e) {
				throw new ASN1Exception(e.toString());
			}
		} else if(type.equals(ObjectID.id_kiec_HashedIDNInfo)) {
			try {
				// The ASN1 object itself is kept so toASN1 can add it back unchanged.
				value = tagged;
			} catch (Exception e) {
				
			}
		} else {
			value = tagged.getValue();
		}
	}

	/**
	 * AVA의 TYPE과 VALUE정보를 시퀸스(SEQUENCE={AttributeType, AttributeValue})로 인코딩한다.
	 * @return DER 인코딩된 AttributeValueAssertion 정보
	 */
	public ASN1 toASN1() {

		SEQUENCE seq = new SEQUENCE();

		seq.addComponent(this.type);

		// For this OID the value must be a VirtualID, otherwise a ClassCastException is thrown.
		if(type.equals(ObjectID.id_VID)) {
			seq.addComponent(((VirtualID) value).toASN1());
		} else if(type.equals(ObjectID.id_kiec_HashedIDNInfo)) {
			try {
				if( value instanceof ASN1Structure ) {
					seq.addComponent(((ASN1Structure) value).toASN1());
				} else if( value instanceof ASN1 ) {
					seq.addComponent((ASN1) value);
				} else {
					throw new InvalidParameterException("id_kiec_HashedIDNInfo 생성중 오류발생 : Value instance는 ASN1Structure or ASN1 이어야 합니다.  " );
				}
			} catch (ASN1Exception e) {
				throw new InvalidParameterException("id_kiec_HashedIDNInfo 생성중 오류발생 : " + e.toString() );
				
			}
		}
		else {
			try {
				ASN1Type componentType = (ASN1Type)this.attributeTypes.get(this.type);

				// Unmapped attributes need a String value. An empty string makes bytes[0] throw,
				// which surfaces as JetsErrorException. The scan stops at the first byte with the
				// high bit set and records the result in the nonAscii field.
				if (componentType == null) {
					int i = 0;
					byte bytes[] = ((String)value).getBytes();

					do {
						nonAscii = (bytes[i++] & 0x80) == 0x80;
					} while (!nonAscii && i < bytes.length);

					if (nonAscii) {
						componentType = ASN1Type.UTF8String;
						char chars[] = ((String)value).toCharArray();
						// Each char below takes at most three bytes, a surrogate pair four. For example, 'é' (0xE9)
						// becomes C3 A9 and '한' (U+D55C) becomes ED 95 9C.
						byte encodedBytes[] = new byte[chars.length*3];

						int encodedBytesIdx = 0;

						for (i = 0; i < chars.length; i++) {
							char c = chars[i];

							if (c < 0x80) {
								encodedBytes[encodedBytesIdx++] = (byte)c;
							} else if ( c < 0x800 ) {
								encodedBytes[encodedBytesIdx++] = (byte)(0xc0 | ((c >> 6) & 0x1f));
								encodedBytes[encodedBytesIdx++] = (byte)(0x80 | (c & 0x3f));
							} else if (Character.isHighSurrogate(c) && i + 1 < chars.length
									&& Character.isLowSurrogate(chars[i + 1])) {
								int cp = Character.toCodePoint(c, chars[++i]);
								encodedBytes[encodedBytesIdx++] = (byte)(0xf0 | ((cp >> 18) & 0x7));
								encodedBytes[encodedBytesIdx++] = (byte)(0x80 | ((cp >> 12) & 0x3f));
								encodedBytes[encodedBytesIdx++] = (byte)(0x80 | ((cp >> 6) & 0x3f));
								encodedBytes[encodedBytesIdx++] = (byte)(0x80 | (cp & 0x3f));
							} else {
								encodedBytes[encodedBytesIdx++] = (byte)(0xe0 | ((c >> 12) & 0xf));
								encodedBytes[encodedBytesIdx++] = (byte)(0x80 | ((c >> 6) & 0x3f));
								encodedBytes[encodedBytesIdx++] = (byte)(0x80 | (c & 0x3f));
							}
						}
						byte newEncoded[] = new byte[encodedBytesIdx];
						System.arraycopy(encodedBytes, 0, newEncoded, 0, encodedBytesIdx);

						// Decoding back with UTF8 leaves value as a String for create().
						value = new String(newEncoded, "UTF8");
					} else {
						// Values whose default-charset bytes are all below 0x80 are encoded as
						// PrintableString.
						componentType = ASN1Type.PrintableString;
					}
				}

				seq.addComponent(ASN1Type.create(componentType, value));

			} catch (Exception e) {
				// Every failure, including bad casts, reaches the caller as JetsErrorException.
				throw new JetsErrorException(e);
			}
		}

		return seq;
	}

	/** DN의 세부식별자 타입을 리턴한다.(ex. {type : countryType, value : KR}
	 ** @return countryType */
	public ObjectID getType() {
		return type;
	}

	/** DN의 세부식별자 값을 리턴한다.(ex. {type : countryType, value : KR}
	 ** @return KR */
	public Object getValue() {
		return value;
	}

	/** AVA 객체의 Hash 값을 리턴한다.(중복 확인용) */
	public int hashCode() {
		// This is built from the same type and value that equals compares, so equal AVAs hash
		// alike.
		return toString().hashCode();
	}

	/** AVA 객채의 일치 여부룰 확인한다 */
	public boolean equals(Object obj) {
		if (!(obj instanceof AVA)) return false;
		if (!type.equals(((AVA)obj).type)) return false;
		// A null value throws NullPointerException here.
		return value.equals(((AVA)obj).value);
	}

	/** AVA의 TYPE과 VALUE정보를 short name형태로 리턴한다. (ex. C = KR (countryType = KR)) */
	public String toString() {
		return toString(false);
	}

	/** 풀 네임을 지정하여 AVA의 TYPE과 VALUE정보를 리턴한다. */
	public String toString(boolean fullname) {

		return (fullname ? type.getName() : type.getShortName()) + "=" + value;
	}

	static {
		attributeTypes = new Hashtable();
		attributeTypes.put(ObjectID.emailAddress, ASN1Type.IA5String);
		attributeTypes.put(ObjectID.uniqueIdentifier, ASN1Type.BitString);
		attributeTypes.put(ObjectID.country, ASN1Type.PrintableString);
		attributeTypes.put(ObjectID.organization, ASN1Type.UTF8String);
		attributeTypes.put(ObjectID.organizationalUnit, ASN1Type.UTF8String);
		attributeTypes.put(ObjectID.commonName, ASN1Type.UTF8String);
	}
}
