package belnenia.pki.pkcs;

import belnenia.pki.asn1.ASN1;

/**
 * 모든 PKCS#7 콘텐츠 클래스가 구현해야 하는 인터페이스
 */
public interface Content extends ContentStream {
  /**
   * ASN1 객체를 이용해 내용을 설정한다.
   * @param c 콘텐츠를 나타내는 ASN1 객체
   * @exception PKCSException PKCS#7 콘텐츠 생산에 관련된 오류 발생시
   */
  void decode(ASN1 c) throws PKCSException;
}
