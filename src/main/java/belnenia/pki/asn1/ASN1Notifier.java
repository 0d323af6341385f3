package belnenia.pki.asn1;

import java.util.EventListener;

/**
 * ASN1의 처리과정에서 해당 노드를 인지해야 하는 경우에 사용하는 리스너 인터페이스
 */
public interface ASN1Notifier extends EventListener {
	/**
	 * 노드를 인코딩하기 전에 호출될 콜백 메소드
	 * @param asnObject 대상 ASN1 객체
	 * @param nid 등록 시 지정한 식별값
	 * @throws ASN1Exception 처리 중 오류
	 */
	public void callNotified(ASN1 asnObject, int nid) throws ASN1Exception;
}
