/*
 * Converts a CRL distribution point between its ASN.1 SEQUENCE form and three optional fields: a
 * name that is either GeneralNames or an RDN, a reason bit mask, and CRL issuer names. The ASN.1
 * constructor reads context tags 0, 1 and 2 into the fields. toASN1 writes back only the fields
 * that are set, in tag order 0, 1, 2, and toString prints them. reasons stays NOT_SET until it is
 * decoded or set, so an absent reasons field is also left out on output.
 */
package belnenia.pki.asn1;

import belnenia.pki.util.JetsErrorException;

public class DistributionPoint {
	//	사유 플래그가 설정되지 않았음을 나타내는 값
	private static final int NOT_SET = -1;

	/**
	 * Each flag is a power of two, so flag n is bit n of the reasons mask after the bit-string
	 * reversal used in decoding and encoding.
	 */
	public static int unused = 1;
	public static int keyCompromise = 2;
	public static int cACompromise = 4;
	public static int affiliationChanged = 8;
	public static int superseded = 16;
	public static int cessationOfOperation = 32;
	public static int certificateHold = 64;

	private ASN1Structure distributionPointName;	//	GeneralNames 또는 RDN
	private int reasons = NOT_SET;
	private GeneralNames crlIssuer;

	public DistributionPoint() {
	}
	/**
	 * DistributionPointName만 설정함
	 */
	public DistributionPoint(ASN1Structure name) throws IllegalArgumentException {
		setDistributionPointName(name);
	}
	public DistributionPoint(ASN1 asn1) throws ASN1Exception {
		if (!asn1.instanceOf(ASN1Type.Sequence)) {
			throw new ASN1Exception("DistributionPoint가 없습니다.");
		}

		for (int i=0;i<asn1.countComponents();i++) {
			ASN1 component = asn1.getComponentAt(i);
			if (!component.instanceOf(ASN1Type.ConSpec)) {
				throw new ASN1Exception("DistributionPoint가 없습니다.");
			}

			switch(component.getAsn1Type().TagNo) {
			case 0:
				//	DistributionPointName
				ASN1 dpn = null;
				// With a single component, the wrapper's value is the choice itself; with more,
				// the component at index 1 is taken.
				if (component.countComponents() == 1) {
					//	[0] GeneralNames
					//	[1] RDN
					dpn = (ASN1)component.getValue();

				} else if (component.countComponents() > 1) {
					//	[0] 생략 가능
					//	[1] 필수
					dpn = ((ASN1[])component.getValue())[1];
				}

				if (dpn.getAsn1Type().TagNo == 0) {
					distributionPointName = new GeneralNames((ASN1)dpn.getValue());

				} else if (dpn.getAsn1Type().TagNo == 1) {
					distributionPointName = new RDN((ASN1)dpn.getValue());

				} else {
					throw new JetsErrorException("알 수 없는 DistributionPointName 타입입니다.");
				}

				break;

			case 1:
				//	reasons
				BitString reasonBits = (BitString)component.getValue();
				// The reversal treats the first character as the lowest bit. For example, "011"
				// reverses to "110", which parses to 6, that is keyCompromise (2) plus
				// cACompromise (4).
				String binString = new StringBuffer(reasonBits.getBinaryString()).reverse().toString();
				reasons = Integer.parseInt(binString, 2);
				break;

			case 2:
				//	cRLIssuer
				crlIssuer = new GeneralNames((ASN1)component.getValue());
				break;
			}
		}
	}

	public ASN1 toASN1() throws ASN1Exception {
		SEQUENCE seq = new SEQUENCE();

		if (distributionPointName != null) {
			int GeneralNamesType;
			if (distributionPointName instanceof GeneralNames) {
				GeneralNamesType = 0;
			} else if (distributionPointName instanceof RDN) {
				GeneralNamesType = 1;
			} else {
				throw new JetsErrorException("DistributionPointName이 알 수 없는 타입입니다.");
			}

			ConSpec dpn = new ConSpec(
				GeneralNamesType, distributionPointName.toASN1(), true
			);
			// The choice tag (0 for GeneralNames, 1 for RDN) is nested inside an outer [0],
			// matching what the decoder unwraps.
			seq.addComponent(new ConSpec(0, dpn));
		}

		if (reasons != NOT_SET) {
			//	Java에서 int를 2진수로 바꾸려면 MS단위부터 나오니까
			//	비트를 뒤집어줘야 함.
			StringBuffer sb = new StringBuffer(Integer.toBinaryString(reasons));
			sb.reverse();
			seq.addComponent(new ConSpec(1, new BitString(sb.toString())));
		}

		if (crlIssuer != null) {
			seq.addComponent(new ConSpec(2, crlIssuer.toASN1()));
		}

		return seq;
	}

	/**
	 * Limiting the value to these two types lets toASN1 always pick choice tag 0 or 1.
	 */
	public void setDistributionPointName(ASN1Structure value) throws IllegalArgumentException {
		if (
			(value instanceof GeneralNames) ||
			(value instanceof RDN)
		) {
			distributionPointName = value;
		} else {
			throw new IllegalArgumentException("GeneralNames이나 RDN의 인스턴스만 허용됩니다.");
		}
	}
	public void setReasons(int reasons) {
		this.reasons = reasons;
	}
	public void setCrlIssuer(GeneralNames value) {
		crlIssuer = value;
	}

	public ASN1Structure getDistributionPointName() {
		return distributionPointName;
	}
	public int getReasons() {
		return reasons;
	}
	public GeneralNames getCrlIssuer() {
		return crlIssuer;
	}

	public String toString() {
		StringBuffer sb = new StringBuffer();

		if (distributionPointName != null) {
			sb.append("배포 지점: ");
			sb.append(distributionPointName.toString() + "\n");
		}

		// The condition skips both NOT_SET and an empty mask. After the flags are appended, the
		// trailing " | " separator is trimmed.
		if (reasons > 0) {
			sb.append("사유 플래그: ");
			if ((reasons & unused) > 0)				sb.append("미사용 | ");
			if ((reasons & keyCompromise) > 0)		sb.append("키 손상 | ");
			if ((reasons & cACompromise) > 0)			sb.append("CA 손상 | ");
			if ((reasons & affiliationChanged) > 0)	sb.append("소속 변경 | ");
			if ((reasons & superseded) > 0)			sb.append("대체 | ");
			if ((reasons & cessationOfOperation) > 0)	sb.append("운영 중지 | ");
			if ((reasons & certificateHold) > 0)		sb.append("발급 지연 | ");
			if (sb.toString().endsWith(" | "))		sb.setLength(sb.length() - 3);
			sb.append("\n");
		}

		if (crlIssuer != null) {
			sb.append("CRL 발급자:\n");
			sb.append(crlIssuer.toString() + "\n");
		}

		// Every section ends with a newline, and this removes the last one.
		if (sb.length() > 0) {
			sb.setLength(sb.length() - 1);
		}
		return sb.toString();
	}
}
