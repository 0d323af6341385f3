package belnenia.pki.asn1;

/**
 * The policy mappings extension can be used [in certificates issued to CAs]
 * to indicate that a specific issuer domain policy is equivalent to a
 * different policy in the subject CA's domain.<br>
 * <p>
 * CA 인증서에 사용되는 정책 매핑 확장필드는 발급자 도메인의 특정 정책이
 * 소유자 CA 도메인의 다른 정책과 같다는 것을 나타내는 데 쓰일 수 있다.<p>
 *
 * <hr><pre>
 * policyMappings EXTENSION ::= { SYNTAX PolicyMappings
 *                                IDENTIFIED BY id-ce-policyMappings }
 *
 * PolicyMappings ::= SEQUENCE SIZE (1..MAX) OF SEQUENCE {
 *    issuerDomainPolicy      CertPolicyId,
 *    subjectDomainPolicy     CertPolicyId }
 *
 *              </pre><hr>
 */
public class PolicyMapping implements ASN1Structure {

    /**
     * 발급자 도메인 정책을 나타내는 ASN.1 객체 식별자.
     */
    private ObjectID issuerPolicy;

    /**
     * 발급자 도메인 정책과 같은 것으로 대응되는,
     * 소유자 도메인 정책을 나타내는 ASN.1 객체 식별자.
     */
    private ObjectID subjectPolicy;

    /**
     * 정책 매핑 객체용 기본 생성자.
     */
    public PolicyMapping () {}

    /**
     * ASN.1 표현형으로부터 정책 매핑 객체를 생성한다.
     * @param asn1pm ASN.1 정책 매핑 스트럭처
     * @exception ASN1Exception ASN.1 패턴에 의해 확인된 파싱 에러
     */
	public PolicyMapping (ASN1 asn1pm) throws ASN1Exception {
        // A wrong component type becomes ASN1Exception. Nothing checks that the input is a
        // SEQUENCE.
        decode(asn1pm);
	}

    /**
     * 주어진 정책 식별자들로 정책 매핑 객체를 생성한다.
     * 
     * @param issuerDomainPolicy 발급자 도메인 정책을 나타내는 ASN.1 객체 식별자.
     * @param subjectDomainPolicy 발급자 도메인 정책과 같은 것으로 대응되는, 소유자 도메인 정책을 나타내는 ASN.1 객체 식별자.
     */
	public PolicyMapping (ObjectID issuerDomainPolicy,
                          ObjectID subjectDomainPolicy) {
        this.issuerPolicy = issuerDomainPolicy;
        this.subjectPolicy = subjectDomainPolicy;
	}

    /**
     * 정책 매핑의 ASN.1 구조를 작성한다.
     * @return ASN.1 정책 매핑 SEQUENCE
     */
    @Override
    public ASN1 toASN1() {
        SEQUENCE pm = new SEQUENCE();
        pm.addComponent(issuerPolicy);
        pm.addComponent(subjectPolicy);
        // Issuer before subject, in the order the ASN.1 defines.
        return pm;
    }

    /**
     * ASN.1 정책 매핑 스트럭처를 현재 객체에 복제한다.
     * @param asn1pm ASN.1 정책 매핑
     * @exception ASN1Exception ASN.1 패턴에 의해 확인된 파싱 에러
     */
    @Override
	public void decode (ASN1 asn1pm) throws ASN1Exception {
        try {
            // Only ClassCastException is turned into ASN1Exception. Any other failure from
            // getComponentAt passes through.
            issuerPolicy = (ObjectID)asn1pm.getComponentAt(0);
            subjectPolicy = (ObjectID)asn1pm.getComponentAt(1);
        }
        catch (ClassCastException cce) {
            throw new ASN1Exception("PolicyMapping이 없습니다.");
        }
	}

    /**
     * 발급자 도메인 정책의 객체 식별자를 제공한다.
     * @return 발급자 도메인 정책을 나타내는 ASN.1 객체 식별자.
     */
	public ObjectID getIssuerPolicy() {
        return issuerPolicy;
	}

    /**
     * 소유자 도메인 정책의 객체 식별자를 제공한다.
     * @return 발급자 도메인 정책과 같은 것으로 대응되는,
     *          소유자 도메인 정책을 나타내는 ASN.1 객체 식별자.
     */
	public ObjectID getSubjectPolicy() {
        return subjectPolicy;
	}

    /**
     * 디버깅을 위해 설명을 사람이 이해할수 있는 형태로 반환한다.
     */
    @Override
    public String toString() {
        // Both policies must be set. After the default constructor they are null and this throws.
        return "발급자 도메인 정책: " + issuerPolicy.getName() +
                " <=> 소유자 도메인 정책: " + subjectPolicy.getName();
    }
}
