package belnenia.pki.pkcs;

import java.io.IOException;
import java.util.EventListener;

/**EOF를 만났을 때 통보를 받기 위한 리스너.
 */
public
  interface EOFListener extends EventListener
{
  /**입력 스트림이 EOF를 만났을 때 실행된다.
   * @throws IOException 처리 중 입출력 오류가 발생한 경우 */
  void notifyEOF() throws IOException;
}
