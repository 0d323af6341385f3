package belnenia.pki.pkcs;

import java.security.NoSuchAlgorithmException;

import belnenia.pki.asn1.AlgorithmID;

/**사용자정의 메시지 다이제스트 수행 인터페이스.*/
public interface DigestProvider
{
    /**요청된 알고리즘으로 생성된 메시지 다이제스트를 반환한다.<p> 사용자가 정의한 메시지 다이제스트를 프로그램에 확장할 수 있는 API이다.
     * @param aid 그 식별자(<code>ALGORITHM-IDENTIFIER.&id</code>) 정보가 전달되는 메시지 다이제스트 알고리즘 객체
     * @return 요청한 알고리즘으로 계산된 메시지 다이제스트
     * @throws NoSuchAlgorithmException 요청한 알고리즘으로 메시지 다이제스트를 생성해줄 수 없을 때
     */
    byte[] getMessageDigest(AlgorithmID aid) throws NoSuchAlgorithmException;
}
