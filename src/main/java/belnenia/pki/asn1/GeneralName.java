package belnenia.pki.asn1;

import java.nio.charset.StandardCharsets;
import java.security.InvalidParameterException;

/*
GeneralName ::= CHOICE {
     otherName                       [0]     OtherName,
     rfc822Name                      [1]     IA5String,
     dNSName                         [2]     IA5String,
     x400Address                     [3]     ORAddress,
     directoryName                   [4]     Name,
     ediPartyName                    [5]     EDIPartyName,
     uniformResourceIdentifier       [6]     IA5String,
     iPAddress                       [7]     OCTET STRING,
     registeredID                    [8]     OBJECT IDENTIFIER }

OtherName ::= SEQUENCE {
     type-id    OBJECT IDENTIFIER,
     value      [0] EXPLICIT ANY DEFINED BY type-id }

EDIPartyName ::= SEQUENCE {
     nameAssigner            [0]     DirectoryString OPTIONAL,
     partyName               [1]     DirectoryString }
*/
public class GeneralName {
	private static final int NOT_SET = -1;

	/**
	 * <b>otherName</b> 정의되지 않은 타입. 객체 타입에 따라 해석 방식이 달라진다.
	 */
	public static final int	otherName = 0;
	/** <b>rfc822Name</b> IA5String */
	public static final int	rfc822Name = 1;
	/** <b>dNSName</b> IA5String */
	public static final int	dNSName = 2;
	/** <b>x400Address</b> ORAddress. 아직 구현되지 않음. */
	public static final int	x400Address = 3;
	/** <b>directoryName</b> Name. */
	public static final int	directoryName = 4;
	/**
	 * <b>ediPartyName</b> EDIPartyName. 아직 구현되지 않음.
	 */
	public static final int	ediPartyName = 5;
	/** <b>uniformResourceIdentifier</b> IA5String */
	public static final int	uniformResourceIdentifier = 6;
	/** <b>iPAddress</b> OCTET STRING */
	public static final int	iPAddress = 7;
	/** <b>registeredID</b> OBJECT IDENTIFIER. */
	public static final int	registeredID = 8;

	private int type = NOT_SET;
	private Object value;

	public GeneralName(int type, Object value) {
		// A type outside 0 to 8 leaves the object unset: type stays NOT_SET, value stays null, and
		// toString prints only the Undefined label.
		if ((type >= 0) && (type < 9)) {
			this.value = value;
			this.type = type;
		}
	}
	/**
	 * CHOICE라서 콘텍스트 특정 헤더만 따서 오면 된다.
	 */
	public GeneralName(ASN1 asn1) throws ASN1Exception {
		if (!asn1.instanceOf(ASN1Type.ConSpec)) {
			throw new ASN1Exception("GeneralName 구조가 없습니다.");
		}

		type = asn1.getAsn1Type().TagNo;
		switch(type) {
		case otherName:
			// Component 0 of an otherName is the type-id OID. Only the KISA identify-data OID is
			// parsed into KisaName; any other otherName is kept as the raw ASN1.
			if (((ObjectID)((ConSpec)asn1).getComponentAt(0)).equals(ObjectID.id_kisa_identifyData)) {
				//	KISA 식별 체계
				value = new KisaName(asn1);
			} else {
				value = asn1;
			}
			break;

		case rfc822Name:
		case dNSName:
		case uniformResourceIdentifier:
			//	언마샬링
			value = new String((byte[])asn1.getValue());
			break;

		case iPAddress:
			value = new String((byte[])asn1.getValue(), StandardCharsets.ISO_8859_1);
			break;

		case x400Address:
			//	값의 언마샬링이 필요하지만 구현하지 않는다.
			value = new String("구현 안됨!");	// 값을 알 수 없음
			break;

		case directoryName:
			value = new Name((ASN1)asn1.getValue());
			break;

		case ediPartyName:
			//	값의 언마샬링이 필요하지만 구현하지 않는다.
			value = new String("구현 안됨!");	// 값을 알 수 없음
			break;

		case registeredID:
			value = (ObjectID)asn1.getValue();
			break;
		}
	}

	/**
	 * 이 객체를 감싸는 콘텍스트 특정 래퍼와 함께 ASN.1 객체로 만들어 돌려준다.
	 * otherName은 래퍼 없이 그대로 돌려준다.
	 */
	public ASN1 toASN1() {
		ASN1 result = null;
		boolean isExplicit = false;

		switch(type) {
		case otherName:
			//	result는 여기서 아직 null이므로 이 분기는 타지 않는다.
			if ((Object)result instanceof KisaName) {
				result = ((KisaName)value).toASN1();
			} else if (value instanceof ASN1Structure) {
				try {
					result = ((ASN1Structure)value).toASN1();
				} catch (ASN1Exception e) {
					throw new InvalidParameterException(e.toString());
				}
			} else if (value instanceof ASN1) {
				result = (ASN1)value;
			} else {
				throw new InvalidParameterException("value는 ASN1Structure 혹은 ASN1 이어야 합니다.");
			}

			//	마샬링하여 래핑하면 안됨.
			return result;

		case rfc822Name:
		case dNSName:
		case uniformResourceIdentifier:
			// The four string choices go out as an OctetString with the flag set to true,
			// while directoryName and registeredID pass false.
			isExplicit = true;
			result = new OctetString(((String)value).getBytes());
			break;

		case iPAddress:
			isExplicit = true;
			result = new OctetString(((String)value).getBytes(StandardCharsets.ISO_8859_1));
			break;

		case directoryName:
			result = ((Name)value).toASN1();
			break;

		case registeredID:
			result = (ObjectID)value;
			break;
		}

		// The context tag number equals the type constant, which the ASN1 constructor reads back
		// as the type.
		return new ConSpec(type, result, isExplicit);
	}

	public Object getName() {
		return value;
	}
	public int getType() {
		return type;
	}
	public String toString() {
		StringBuffer sb = new StringBuffer();
		switch(type) {
		case otherName:			sb.append("Other Name: ");		break;
		case rfc822Name:		sb.append("RFC822 Name: ");		break;
		case dNSName:			sb.append("DNS Name: ");		break;
		case x400Address:		sb.append("X.400 Address: ");	break;
		case directoryName:		sb.append("Directory Name: ");	break;
		case ediPartyName:		sb.append("EDI Party Name: ");	break;
		case uniformResourceIdentifier:	sb.append("URI: ");		break;
		case iPAddress:			sb.append("IP Address: ");		break;
		case registeredID:		sb.append("Registered ID: ");	break;
		default:			sb.append("Undefined: ");		break;
		}
		// This guard keeps an unset name, whose value is null, from being dereferenced.
		if (type >= 0) sb.append(value.toString());
		return sb.toString();
	}
}
