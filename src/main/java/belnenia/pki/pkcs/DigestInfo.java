package belnenia.pki.pkcs;

import belnenia.pki.asn1.ASN1;
import belnenia.pki.asn1.ASN1Exception;
import belnenia.pki.asn1.ASN1Structure;
import belnenia.pki.asn1.AlgorithmID;
import belnenia.pki.asn1.DERCoder;
import belnenia.pki.asn1.OctetString;
import belnenia.pki.asn1.SEQUENCE;
import belnenia.pki.util.JetsUtil;

/**다이제스트 정보가 기록된 PKCS#1 구조체.
 * <!--<pre>
// DigestInfo ::= SEQUENCE {
//  aid       AlgorithmID,
//  dv     OCTET STRING }
 * </pre>-->*/
public class DigestInfo implements ASN1Structure
{
    //ALGORITHM-IDENTIFIER ::= CLASS {
    //        &id  OBJECT IDENTIFIER UNIQUE,
    //        &Type OPTIONAL }
    private AlgorithmID aid;

    private byte[] dv;

    /**다이제스트 정보를 생성한다.
     * @param aid 다이제스트 알고리즘 식별자
     * @param dv 다이제스트 */
    public DigestInfo(AlgorithmID aid, byte[] dv)
    {
        // Both values are stored by reference, so later changes to the caller's array show
        // through.
        this.aid = aid;
        this.dv = dv;
    }
    /**DigestInfo ASN.1을 파싱처리한다.
     * @param asn1 파싱처리할 ASN.1 객체
     * @throws ASN1Exception ASN.1이 잘못 구성된 경우 */
    public DigestInfo(ASN1 asn1) throws ASN1Exception
    {
        decode(asn1);
    }

    @Override
	public void decode(ASN1 asn1) throws ASN1Exception
    {
        try {
            // Component 0 must be the algorithm and component 1 the digest octets. A missing
            // component or a wrong type is rethrown as ASN1Exception carrying only the text of the
            // cause.
            aid = new AlgorithmID(asn1.getComponentAt(0));
            dv = (byte[])asn1.getComponentAt(1).getValue();
        } catch (Exception e) {
            throw new ASN1Exception(e.toString());
        }
    }

    @Override
	public ASN1 toASN1()
    {
        // DigestInfo ::= SEQUENCE {
        //  aid       AlgorithmID,
        //  dv     OCTET STRING }
        SEQUENCE structure = new SEQUENCE();
        // Algorithm first, digest second. decode reads these same positions, so reordering breaks
        // the round trip.
        structure.addComponent(aid.toASN1());
        structure.addComponent(new OctetString(dv));
        return structure;
    }

    /**기록된 다이제스트 정보를 DER 부호화한다.
     * @return 부호화된 DigestInfo */
    public byte[] toByteArray()
    {
        return DERCoder.encode(toASN1());
    }

    /**다이제스트 알고리즘 식별을 위한 AlgorithmID를 반환한다.
     * @return 다이제스트 알고리즘 식별자 객체 */
    public AlgorithmID getDigestAlgorithm()
    {
        return aid;
    }
    /**기록된 다이제스트를 반환한다.
     * @return 다이제스트 */
    public byte[] getDigest()
    {
        return dv;
    }
    /**담고있는 다이제스트 정보를 문자열로 반환한다.
     * @return 구조체 정보 */
    @Override
	public String toString()
    {
        return toString(false);
    }
    /**담고있는 다이제스트 정보를 문자열로 반환한다.
     * @param verbose 사용되지 않음
     * @return 구조체 정보 */
    public String toString(boolean verbose)
    {
        // dv must be non-null here, since its length is read.
        return  new StringBuffer()
        .append("다이제스트 알고리즘: "+aid+"\n")
        .append("다이제스트: "+dv.length+" 바이트 ["+JetsUtil.toString(dv, 0, 5)+"...]\n")
        .toString();
    }
}
