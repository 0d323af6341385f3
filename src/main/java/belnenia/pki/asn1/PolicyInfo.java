package belnenia.pki.asn1;

/**
 * RFC 5280에 정의된 구조인, 인증서에 대한 정책 정보를 나타낸다.<br>
 * 정책은 객체 식별자로 식별되며,
 * 선택적으로 정책 한정자(PolicyQualifierInfo)들을 지닐 수 있다.
 */
public class PolicyInfo {

    /*
     * ASN.1 구조
     * <hr><pre>
     * PolicyInformation ::= SEQUENCE {
     *       policyIdentifier   PolicyIdentifier,
     *       policyQualifiers   OPTIONAL,
     *               SEQUENCE SIZE (1..MAX) OF
     *                       PolicyQualifierInfo }
     *
     * </pre><hr>
     */

    /**
     * 정책(policy)에 대한 객체 식별자
     */
    private ObjectID policyIdentifier;

    /**
     * 이 정책 식별자의 한정자들
     */
    private PolicyQualifierInfo[] policyQualifiers;

    /**
     * 인증서에 대한 정책 정보 인스턴스를 생성한다.
     * @param policyIdentifier 정책에 대한 객체 식별자
     * @param policyQualifiers 이 정책 식별자의 한정자들
     */
    public PolicyInfo (ObjectID policyIdentifier,
                       PolicyQualifierInfo[] policyQualifiers) {

        this.policyIdentifier = policyIdentifier;
        this.policyQualifiers = policyQualifiers;
    }

    /**
     * ASN.1 객체로부터 인증서에 대한 정책 정보 인스턴스를 생성한다.
     * @param policyInfo ASN.1 정책 정보
     * @exception ASN1Exception ASN.1 객체가 SEQUENCE가 아닌 경우
     */
    public PolicyInfo (ASN1 policyInfo) throws ASN1Exception {

        // Only a SEQUENCE is accepted.
        if (!policyInfo.instanceOf(ASN1Type.Sequence)) {
            throw new ASN1Exception("PolicyInfo가 없습니다.");
        }

        // A first component that is not an ObjectID throws ClassCastException.
        policyIdentifier = (ObjectID)policyInfo.getComponentAt(0);

        // Qualifiers are read only when there are exactly two components. Otherwise
        // policyQualifiers stays null.
        if (policyInfo.countComponents() == 2) {

            ASN1 pqi = policyInfo.getComponentAt(1);

            policyQualifiers = new PolicyQualifierInfo[pqi.countComponents()];

            for (int i = 0; i < pqi.countComponents(); i++) {
                policyQualifiers[i] = new PolicyQualifierInfo(pqi.getComponentAt(i));
            }
        }
    }

    /**
     * 이 객체의 ASN.1 표현형을 생성한다.
     * @return ASN.1 정책 정보
     */
    public ASN1 toASN1() {

        SEQUENCE pi = new SEQUENCE();
        pi.addComponent(policyIdentifier);
        // A null or empty array omits the field, since the ASN.1 requires at least one qualifier
        // when present.
        if (policyQualifiers != null && policyQualifiers.length != 0) {
            SEQUENCE pql = new SEQUENCE();
            for (int i = 0; i < policyQualifiers.length; i++) {
                pql.addComponent(policyQualifiers[i].toASN1());
            }
            pi.addComponent(pql);
        }
        return pi;
    }

    /**
     * 정책의 식별자를 가져온다.
     * @return 정책의 식별자
     */
    public ObjectID getPolicyIdentifier() {
        return policyIdentifier;
    }

    /**
     * 정책의 식별자에 대한 한정자 정보를 가져온다.
     * @return 이 정책 식별자에 대한 한정자(qualifiers)
     */
    public PolicyQualifierInfo[] getPolicyQualifiers() {
        return policyQualifiers;
    }

    @Override
    public String toString() {

        StringBuffer info = new StringBuffer();
        // policyIdentifier must be non-null here.
        info.append("정책 식별자: " + policyIdentifier.getName() + "\n");

        if (policyQualifiers != null) {

            for (int i = 0; i < policyQualifiers.length; i++) {

                info.append("정책 한정자[" + i + "]: " + policyQualifiers[i] + "\n");
            }
        }

        // 마지막 개행문자 제거
        info.setLength(info.length()-1);
        return info.toString();
    }
}
