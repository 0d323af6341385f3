package belnenia.pki.pkcs;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import belnenia.pki.asn1.ASN1;
import belnenia.pki.asn1.DERCoder;
import belnenia.pki.asn1.DERInputStream;
import belnenia.pki.asn1.ObjectID;
import belnenia.pki.asn1.OctetString;

/**
 * Data 의 InputStream 처리 버젼
 */
public class DataStream implements ContentStream {
  /**
   * Any value of zero or below means the OctetString is built without a block size.
   */
  protected int bs = -1; // block size for encoding; not set while <= 0
  protected InputStream inStream; // stream with contents read
  
  protected DataStream() {}
  
  /**
   * for sending DataStream
   */
  public DataStream(InputStream in, int bs) {
    this();
    this.inStream = in;
    // A non-positive bs is ignored here, but setBlockSize stores any value.
    if(bs > 0) this.bs = bs;
  }
  /**
   * for receiving DataStream to read
   */
  public DataStream(InputStream in)
      throws IOException, PKCSException {
    this();
    decode(in);
  }
  
  /**
   * Data 객체 생성
   */
  public void decode(InputStream in)
      throws IOException, PKCSException {
    DERInputStream din;
    if(in instanceof DERInputStream) din = (DERInputStream)in;
    else din = new DERInputStream(in);
    // 4: OCTET STRING tag
    if(din.nextTag() == 4) {
      // inStream reads directly from din, and the octets are not buffered.
      inStream = din.readOctetString();
    } else {
      // Any tag other than OCTET STRING is rejected.
      throw new IOException("다음 태그가 OctetString이 아닙니다.");
    }
  }
  /**
   * 컨텐츠 InputStream의 블럭 사이즈 설정
   */
  public void setBlockSize(int bs) {
    this.bs = bs;
  }
  
  public ObjectID getType() { return ObjectID.pkcs7_data; }
  public InputStream getInputStream() { return inStream; }
  
  /**
   * 콘텐츠의 ASN1객체로의 리턴
   */
  public ASN1 toASN1() throws PKCSException {
    // Encoding reads from inStream. Data resets inStream before calling this; a plain DataStream
    // does not.
    return bs > 0?  new OctetString(inStream, bs): new OctetString(inStream);
  }
  
  /**
   * DER 코딩된 자료를 OutputStream으로 출력한다.
   * @exception PKCSException if encoding error occurred
   */
  public void writeTo(OutputStream out)
      throws PKCSException, IOException {
    DERCoder.encodeTo(toASN1(), out);
  }
  
  /**
   * 콘텐츠 정보를 문자열로 Dumping 한다.
   */
  public String toString() { return toString(false); }
  public String toString(boolean clarify) {
    StringBuffer buf = new StringBuffer();
    buf.append("PKCS#7 Data: ");
    try {
      // available() counts only the bytes readable without blocking, not the total length.
      buf.append("입력 스트림에서 " + inStream.available() + " 바이트가 가용합니다.");
    } catch(IOException e) { throw new RuntimeException(e.toString()); }
    // This appends the stream object's toString, not its bytes.
    if(clarify) buf.append(inStream);
    return buf.toString();
  }
}
