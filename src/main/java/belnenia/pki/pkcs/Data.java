package belnenia.pki.pkcs;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

import belnenia.pki.asn1.ASN1;
import belnenia.pki.asn1.DERCoder;
import belnenia.pki.util.In2OutStream;
import belnenia.pki.util.JetsUtil;

/**
 * Data 는 "임의의 자료"를 나타내는 PKCS#7 콘텐츠이다.
 * <p>
 * DataStream 과 달리 자료를 내부의 byte[]에 보관한다.
 */
public class Data extends DataStream implements Content {
  byte[] c = null;
  
  protected Data() {}
  public Data(byte[] octets) {
    this.c = octets;
  }
  public Data(byte[] octets, int threshold) {
    this.c  = octets;
    // bs is inherited and only takes effect when positive.
    this.bs = threshold;
  }
  public Data(ASN1 content) throws PKCSException {
    decode(content);
  }
  public Data(InputStream datain) throws IOException, PKCSException {
    decode(datain);
  }
  /**
   * Data 객체 생성
   * @exception PKCSException if unexpected data came in
   */
  public void decode(ASN1 content) throws PKCSException {
    try {
      // Re-encoding to DER lets the ASN1 form go through the same stream decoder.
      decode(new ByteArrayInputStream(DERCoder.encode(content)));
    } catch(IOException e) { throw new PKCSException(e.getMessage()); }
  }
  public void decode(InputStream in) throws IOException, PKCSException {
    // super.decode leaves inStream over the OCTET STRING contents. All of it is copied into c so
    // the data can be read more than once.
    super.decode(in);
    ByteArrayOutputStream cbout = new ByteArrayOutputStream();
    new In2OutStream(inStream, cbout).copy();
    c = cbout.toByteArray();
  }
  public byte[]      getData() { return c; }
  public InputStream getInputStream() { return new ByteArrayInputStream(c); }
  
  /**
   * 콘텐츠의 ASN1객체로의 리턴
   */
  public ASN1 toASN1() throws PKCSException {
    // inStream is rebuilt from c on every call, so repeated encoding sees the full data each time.
    inStream = new ByteArrayInputStream(c);
    return super.toASN1();
  }
  
  /**
   * DER 코딩된 객체를 연속된 바이트열로 리턴한다.
   * @return 바이트 배열
   * @exception PKCSException if encoding error occurred
   */
  public byte[] getEncoded() throws PKCSException {
    try {
      ByteArrayOutputStream bout = new ByteArrayOutputStream();
      DERCoder.encodeTo(toASN1(), bout);
      return bout.toByteArray();
    } catch(IOException e) {
      throw new PKCSException(e.getMessage());
    }
  }
  
  /**
   * 콘텐츠 정보를 문자열로 Dumping 한다.
   */
  public String toString(boolean clarify) {
    StringBuffer buf = new StringBuffer();
    buf.append("PKCS#7 Data: ");
    buf.append(c.length + " 바이트");
    if(clarify) {
      buf.append(": " + JetsUtil.toString(c, 0, 15));
      // With clarify set, at most 15 bytes are printed, and "..." marks data longer than that.
      if(c.length > 15) buf.append("...");
    }
    return buf.toString();
  }
}
