package belnenia.pki.x509.exts;

import java.util.Vector;

import belnenia.pki.asn1.ASN1;
import belnenia.pki.asn1.ASN1Exception;
import belnenia.pki.asn1.ObjectID;
import belnenia.pki.asn1.SEQUENCE;
import belnenia.pki.x509.X509BasicExtension;
import belnenia.pki.x509.X509ExtensionException;

/**
 * 추가적 키 용도를 위한 확장필드.<p>
 *
 * 다음 6개 용도에 대해 objectID를 상수로 정의하고 있다.
 * <p>
 * <pre>
 * 필드명                속성의 용도
 * serverAuth           TLS 웹서버 인증
 * clientAuth           TLS 웹 클라이언트 인증
 * codeSigning          코드 서명
 * emailProtection      전자우편 보호
 * timeStamping         타임스탬프
 * ocspSigning          OCSP 서명
 * </pre>
 *
 * @see belnenia.pki.x509.exts.KeyUsage
 */
public class ExtendedKeyUsage extends X509BasicExtension {
  /**
   * Holds the key purpose IDs in insertion order, and duplicates are kept. toASN1 and toString
   * treat every element as an ObjectID.
   */
  private Vector kpis = new Vector();

  public static final ObjectID oid = new ObjectID("2.5.29.37", "ExtendedKeyUsage");
  public static final ObjectID serverAuth     = new ObjectID("1.3.6.1.5.5.7.3.1", "TLS 웹 서버 인증");
  public static final ObjectID clientAuth     = new ObjectID("1.3.6.1.5.5.7.3.2", "TLS 웹 클라이언트 인증");
  public static final ObjectID codeSigning    = new ObjectID("1.3.6.1.5.5.7.3.3", "코드 서명");
  public static final ObjectID emailProtection= new ObjectID("1.3.6.1.5.5.7.3.4", "전자우편 보호");
  public static final ObjectID timeStamping   = new ObjectID("1.3.6.1.5.5.7.3.8", "타임스탬프");
  public static final ObjectID ocspSigning    = new ObjectID("1.3.6.1.5.5.7.3.9", "OCSP 서명");

  /**
   * 키 용도를 위한 object identifier를 추가한다.
   *
   * @param kpi key purpose identifier.
   */
  public void addKeyPurposeID(final ObjectID kpi) {
    // No duplicate check. removeKeyPurposeID removes only the first equal entry.
    kpis.addElement(kpi);
  }

  /**
   * 키 용도를 위한 object identifier를 제거한다.
   *
   * @param kpi key purpose identifier.
   * @return true - 제거에 성공한 경우.
   *         false - 제거할 속성이 존재하지 않는 경우.
   */
  public boolean removeKeyPurposeID(final ObjectID kpi) {
    return kpis.removeElement(kpi);
  }

  /**
   * 현재 설정된 키 용도를 위한 object identifier들을 모두 제거한다.
   */
  public void removeAllKeyPurposeIDs() {
    kpis.removeAllElements();
  }

  /**
   * 현재 설정된 키 용도를 위한 object identifier들을 반환한다.
   */
  public ObjectID[] getKeyPurposeIDs() {
    // Returns a new array on each call, so changing it leaves the stored list untouched.
    ObjectID[] o = new ObjectID[kpis.size()];
    kpis.copyInto(o);
    return o;
  }

  public belnenia.pki.asn1.ASN1 toASN1() throws X509ExtensionException { 
    SEQUENCE seq = new SEQUENCE();

    // Encodes in insertion order. An empty list gives an empty SEQUENCE.
    for(int i=0; i<kpis.size(); i++) seq.addComponent((belnenia.pki.asn1.ASN1) kpis.elementAt(i));

    return seq;
  }

  /**
   * Appends to the IDs already held instead of replacing them, so calling this on a filled
   * instance keeps the earlier entries.
   */
  public void init(final belnenia.pki.asn1.ASN1 asn1) throws X509ExtensionException {
    try {
      for(int i=0; i<asn1.countComponents(); i++)
        kpis.addElement(asn1.getComponentAt(i));
    } catch (ASN1Exception e) {
      throw new X509ExtensionException("복호화 예외 오류: " + e.getMessage());
    }
  }

  public int hashCode() {
    return oid.hashCode();
  }

  public ObjectID getOID() {
    return oid;
  }

  public String toString() {
    StringBuffer buf = new StringBuffer();

    for(int i=0; i<kpis.size(); i++) 
      buf.append("키 용도 식별자 " + i + ": " +
            ((ObjectID) kpis.elementAt(i)).getName() + "\n"
      );
    // Drops the last newline, so two IDs print as two lines with no trailing break.
    if(buf.length() > 0) buf.setLength(buf.length()-1);
    return buf.toString();
  }

} // end of class
