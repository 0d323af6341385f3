package belnenia.pki.asn1;

import java.math.BigInteger;

import belnenia.pki.util.JetsErrorException;

/**
 * RFC 5280에 정의된 구조인,
 * 인증서 정책 정보의 정책 한정자를 나타낸다.<br>
 * 한정자는 CPS URI 또는 사용자 공지(UserNotice)이다.
 */
public class PolicyQualifierInfo {

    /*
     * ASN.1 구조
     * <hr><pre>
     * <b>PolicyQualifierInfo ::= SEQUENCE {
     *       policyQualifierId   PolicyQualifierId,
     *       qualifier           ANY DEFINED BY policyQualifierId }
     *
     *       id-qt          OBJECT IDENTIFIER ::=  { id-pkix 2 }
     *       id-qt-cps      OBJECT IDENTIFIER ::=  { id-qt 1 }
     *       id-qt-unotice  OBJECT IDENTIFIER ::=  { id-qt 2 }
     *
     *       PolicyQualifierId ::= OBJECT IDENTIFIER ( id-qt-cps | id-qt-unotice )
     *
     *       Qualifier ::= CHOICE {
     *           cPSuri           CPSuri,
     *           userNotice       UserNotice }
     *
     *       CPSuri ::= IA5String
     *
     *       UserNotice ::= SEQUENCE {
     *           noticeRef        NoticeReference OPTIONAL,
     *           explicitText     DisplayText OPTIONAL }
     *
     *       NoticeReference ::= SEQUENCE {
     *           organization     DisplayText,
     *           noticeNumbers    SEQUENCE OF INTEGER }
     *
     *               </pre><hr>
     */

    /**
     * 정책 한정자 정보의 객체 식별자.
     */
    private ObjectID qualifierId;

    /**
     * CPS(Certification Practice Statement; 인증 업무규정) URI(Uniform Resource Identifier; 통합자원 식별자) 문자열.
     */
    private String cpsUri;

    /**
     * 사용자 공지와 관련된 기관(organization)의 이름.
     */
    private String org;

    /**
     * 기관의 공지 번호들
     */
    private int[] noticeNumbers;

    /**
     * 정책 사용자 공지 사항에 대한 텍스트 설명. 
     */
    private String userNotice;

    /**
     * CPS URI 한정자로 정책 한정자 정보를 생성한다.
     * @param cpsUri CPS를 위한 URI 문자열
     */
    public PolicyQualifierInfo(String cpsUri) {

        // The user-notice fields stay null, so toASN1 writes only an IA5String.
        this.qualifierId = ObjectID.id_pkix_cps;
        this.cpsUri = cpsUri;

        this.org = null;
        this.noticeNumbers = null;
        this.userNotice = null;
    }

    /**
     * 사용자 공지 한정자로 정책 한정자 정보를 생성한다.
     * 기관명과 공지 번호 중 하나라도 null이면 둘 다 사용되지 않는다.
     * @param org 공지와 관련된 기관(organization)
     * @param noticeNumbers 공지 번호들
     * @param userNotice 사용자 공지사항
     */
    public PolicyQualifierInfo (String org,
                                int[] noticeNumbers,
                                String userNotice) {

        this.qualifierId = ObjectID.id_pkix_unotice;
        this.org = org;
        this.noticeNumbers = noticeNumbers;

        // The organization and the notice numbers are kept together or dropped together, because a
        // NoticeReference needs both. toASN1 relies on this when it reads noticeNumbers.
        if (this.org == null) {
            this.noticeNumbers = null;
        }

        if (this.noticeNumbers == null) {
            this.org = null;
        }

        this.userNotice = userNotice;

        this.cpsUri = null;

    }

    /**
     * PolicyQualifierInfo의 ASN.1 표현을 이용해서 정책 한정자 정보 인스턴스를 생성한다.
     * @param pqi ASN.1 정책 한정자 정보
     * @exception ASN1Exception ASN.1 객체가 SEQUENCE가 아니거나, 알 수 없는 한정자 또는 사용자 공지인 경우
     */
    public PolicyQualifierInfo (ASN1 pqi) throws ASN1Exception {

        if (!pqi.instanceOf(ASN1Type.Sequence)) {

            throw new ASN1Exception("PolicyQualifierInfo가 없습니다.");
        }

        // A first component that is not an ObjectID throws ClassCastException.
        qualifierId = (ObjectID)pqi.getComponentAt(0);

        if(qualifierId.equals(ObjectID.id_pkix_cps)) {
            ASN1 cpsUri = pqi.getComponentAt(1);
            this.cpsUri = (String)cpsUri.getValue();
        }
        else
        if(qualifierId.equals(ObjectID.id_pkix_unotice)) {

            ASN1 un = pqi.getComponentAt(1);
            // Elements are told apart by type, not by position. A later element of the same kind
            // overwrites the earlier one.
            for (int i = 0; i < un.countComponents(); i++) {

                ASN1 ui = un.getComponentAt(i);

                if (ui.instanceOf(ASN1Type.Sequence)) {
                    // The organization is taken from any first component whose value is a String.
                    org = (String)ui.getComponentAt(0).getValue();
                    ASN1 nbr = ui.getComponentAt(1);
                    this.noticeNumbers = new int[nbr.countComponents()];
                    for (int j = 0; j < nbr.countComponents(); j++) {
                        // intValue keeps the low 32 bits, so 2^32+5 becomes 5.
                        noticeNumbers[j] = ((BigInteger)nbr.getComponentAt(j).getValue()).intValue();
                    }
                }
                else
                if(ui.instanceOf(ASN1Type.UTF8String) ||
                    ui.instanceOf(ASN1Type.VisibleString) ||
                    ui.instanceOf(ASN1Type.IA5String) ||
                    ui.instanceOf(ASN1Type.BMPString)) {
                    // Only these four string types are accepted for explicitText. Any other type
                    // throws below.
                    userNotice = (String)ui.getValue();
                }
                else {

                    throw new ASN1Exception("알 수 없는 사용자 공지(UserNotice)입니다.");
                }
            }
        }
        else {
            throw new ASN1Exception("알 수 없는 정책 한정 식별자(policyQualifierId)입니다.");
        }
    }

    /**
     * 정책 한정자 정보의 객체 식별자를 반환한다.
     * @return 이 정책 한정자 정보의 OID(Object Identifier)
     */
    public ObjectID getPolicyQualifierID() {
        return qualifierId;
    }

    /**
     * CPS(Certification Practice Statement; 인증 업무규정) URI(Uniform Resource Identifier; 통합자원 식별자) 문자열.
     */
    public String getCpsUri() {
        return cpsUri;
    }

    /**
     * 기관(organization) 명칭을 반환한다.
     */
    public String getOrganizationName() {
        return org;
    }

    /**
     * 기관의 공지 번호들을 반환한다.
     */
    public int[] getNoticeNumbers() {
        return noticeNumbers;
    }

    /**
     * 정책 사용자 공지사항에 대한 텍스트
     */
    public String getUserNotice() {
        return userNotice;
    }

    public ASN1 toASN1() {

        SEQUENCE pqi = new SEQUENCE();
        pqi.addComponent(qualifierId);

        if (qualifierId.equals(ObjectID.id_pkix_cps)) {
            pqi.addComponent(new IA5String(cpsUri));
        }
        else
        if (qualifierId.equals(ObjectID.id_pkix_unotice)) {

            SEQUENCE us = new SEQUENCE();

            if (org != null) {
                SEQUENCE nic = new SEQUENCE();
                // The organization and the notice text are always written as BMPString, whatever
                // type they were decoded from.
                nic.addComponent(new BMPString(org));
                SEQUENCE nba = new SEQUENCE();
                // noticeNumbers is non-null whenever org is, by the constructor pairing or by
                // decoding both together.
                for (int i = 0; i < noticeNumbers.length; i++) {
                    nba.addComponent(new INTEGER(noticeNumbers[i]));
                }
                nic.addComponent(nba);
                us.addComponent(nic);
            }

            if (userNotice != null) {
                us.addComponent(new BMPString(userNotice));
            }
            // With neither part present, an empty UserNotice SEQUENCE is written.
            pqi.addComponent(us);
        }
        else { // 여기까지 오면 안된다.

            // Both constructors set only the two known identifiers, and the ASN.1 constructor
            // throws on any other.
            throw new JetsErrorException("알 수 없는 policyQualifierId입니다.");
        }

        return pqi;
    }

    /**
     * 정책 한정자 정보를 텍스트로 출력한다. 개행문자로 정보가 구분된다.
     */
    @Override
    public String toString() {

        StringBuffer info = new StringBuffer();
        info.append("정책 한정 식별자: " + qualifierId.getName() + "\n");

        if (qualifierId.equals(ObjectID.id_pkix_cps)) {
            info.append("CPS URI: " + cpsUri + "\n");
        }
        else {
            if (org != null) {
                info.append("기관명: " + org + "\n");
            }

            if (noticeNumbers != null) {
                for (int i = 0; i < noticeNumbers.length; i++) {
                    info.append("공지번호["+i+"]: " + noticeNumbers[i] + "\n");
                }
            }

            if (userNotice != null) {
                info.append("사용자 공지: " + userNotice + "\n");
            }
        }

        // 마지막 개행문자 제거
        info.setLength(info.length()-1);
        return info.toString();
    }
}
