package belnenia.pki.x509.exts;

import belnenia.pki.asn1.ASN1;
import belnenia.pki.asn1.BitString;
import belnenia.pki.asn1.ObjectID;
import belnenia.pki.x509.X509BasicExtension;

/**
 * 키의 용도에 대한 정보를 갖는 속성.<p>
 *
 * 공개키의 용도 비트는 다음과 같다.
 * <pre>
 * 비트 번호         용도                       비트명
 *   0             전자 서명                    digitalSignature
 *   1             부인봉쇄                     nonRepudiation
 *   2             키 암호화                    keyEncipherment
 *   3             데이터 암호화                dataEncipherment
 *   4             키 교환                      keyAgreement
 *   5             인증서 서명                  keyCertSign
 *   6             CRL 서명                     cRLSign
 *   7             암호화 전용                  encipherOnly
 *   8             복호화 전용                  decipherOnly
 * </pre>
 * 인코딩 시에는 비트 0이 비트 문자열의 맨 앞에 오도록 이진 문자열을 거꾸로 뒤집는다.
 * 선언된 상수는 뒤집히지 않은 값이다.
 *
 * 중복되는 상수값을 갖는 상수는 없으므로 OR로 용도를 연결할 수 있다.
 */
public class KeyUsage extends X509BasicExtension {
  /**
   * Each constant is 1 << bit number, so they combine with OR. For example,
   * digitalSignature|keyCertSign|cRLSign = 1+32+64 = 97.
   */
  public static final int digitalSignature = 0b000000000000000000000000001;
  public static final int nonRepudiation   = 0b000000000000000000000000010;
  public static final int keyEncipherment  = 0b000000000000000000000000100;
  public static final int dataEncipherment = 0b000000000000000000000001000;
  public static final int keyAgreement     = 0b000000000000000000000010000;
  public static final int keyCertSign      = 0b000000000000000000000100000;
  public static final int cRLSign          = 0b000000000000000000001000000;
  public static final int encipherOnly     = 0b000000000000000000010000000;
  public static final int decipherOnly     = 0b000000000000000000100000000;

  public static final ObjectID oid = new ObjectID("2.5.29.15", "KeyUsage");

  private int usageBits;

  public KeyUsage() {
  }

  public KeyUsage(int use) {
    usageBits = use;
  }

  public ObjectID getOID() {
    return oid;
  }

  public void init(final belnenia.pki.asn1.ASN1 asn1) {
    // 비트 문자열의 순서와 KeyUsage의 상수 비트 순서를 일치시키기 위해 이런 식으로 뒤집음
    StringBuffer b = new StringBuffer(((BitString) asn1).getBinaryString()).reverse();
    // After reversal the first bit of the string is the least significant. BitString "1000011"
    // becomes "1100001", which is 97.
    usageBits = Integer.parseInt(b.toString(), 2);
  }

  public belnenia.pki.asn1.ASN1 toASN1() {
    // toBinaryString drops leading zeros, so the string ends at the highest set bit. 97 gives
    // "1100001", which is reversed to "1000011". A value of 0 encodes as the single bit "0".
    StringBuffer buf = new StringBuffer(Integer.toBinaryString(usageBits));
    return new BitString(buf.reverse().toString());
  }

  public int hashCode() {
    return oid.hashCode();
  }

  /**
   * 공개키의 용도와 관련된 비트를 설정한다. 가능한 값의 명료한 정의를 위해 아래와 같이
   * 9개의 상수가 정의되어 있다.
   * @see #digitalSignature
   * @see #nonRepudiation
   * @see #keyEncipherment
   * @see #dataEncipherment
   * @see #keyAgreement
   * @see #keyCertSign
   * @see #cRLSign
   * @see #encipherOnly
   * @see #decipherOnly
   */
  public void setUsage(int use) {
    usageBits = use;
  }

  /**
   * 현재 설정되어 있는 용도 비트 플래그를 반환한다.
   */
  public int getUsage() {
    return usageBits;
  }

  /**
   * 각 비트 플래그에 대해 용도가 설정된 것이면 true로 표시한 배열을 반환한다.
   */
  public boolean[] toBooleans() {
    // Index i is true when bit i is set. For example, 97 gives true at 0, 5 and 6. Only bits 0 to
    // 8 fit the array.
    int bufUsage = usageBits;
    boolean[] a = new boolean[9];
    int count = 0;

    // Stops at the highest set bit, so unset high slots stay false.
    while(bufUsage != 0) {
      if((bufUsage & 1) != 0) a[count] = true;
      count++;
      bufUsage >>= 1;
    }

    return a;
  }

  /** 용도 비트를 문자열 형태로 반환한다. */
  public String toString() {
    StringBuffer buf = new StringBuffer();

    if((usageBits & digitalSignature) != 0) 
      buf.append("전자서명용 | ");
    if((usageBits & nonRepudiation) != 0) 
      buf.append("부인봉쇄용 | ");
    if((usageBits & keyEncipherment) != 0) 
      buf.append("키 암호화용 | ");
    if((usageBits & dataEncipherment) != 0) 
      buf.append("데이터 암호화용 | ");
    if((usageBits & keyAgreement) != 0) 
      buf.append("키 교환용 | ");
    if((usageBits & keyCertSign) != 0) 
      buf.append("인증서 서명용 | ");
    if((usageBits & cRLSign) != 0) 
      buf.append("CRL 서명용 | ");
    if((usageBits & encipherOnly) != 0) 
      buf.append("암호화 전용 | ");
    if((usageBits & decipherOnly) != 0) 
      buf.append("복호화 전용 | ");

    // Removes the trailing " | " (three characters). When no bit is set the result is empty.
    if(buf.length() > 0) buf.setLength(buf.length()-3);
    return buf.toString();
  }

} // end of class
