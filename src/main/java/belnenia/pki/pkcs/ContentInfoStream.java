package belnenia.pki.pkcs;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import belnenia.pki.asn1.ASN1;
import belnenia.pki.asn1.ConSpec;
import belnenia.pki.asn1.DERCoder;
import belnenia.pki.asn1.DERInputStream;
import belnenia.pki.asn1.ObjectID;
import belnenia.pki.asn1.SEQUENCE;
import belnenia.pki.util.SecretObject;

/**
 * ContentInfo의 InputStream 버젼
 */
public class ContentInfoStream {
  private ObjectID ct;
  private ContentStream c;
  
  // 새로 content 타입을 만들려면 이렇게...
  private static PKCS7Register registry = new PKCS7Register();
  /**
   * This must stay above the static block, because static initialisers run in source order.
   */
  private static Class contentClass = getCls("belnenia.pki.pkcs.ContentStream");
  static {
    // This registry is separate from the one in ContentInfo and holds only these six types. Any
    // other OID must be registered here before decode meets it.
    register(ObjectID.pkcs7_data,                getCls("belnenia.pki.pkcs.DataStream"));
    register(ObjectID.pkcs7_digestedData,        getCls("belnenia.pki.pkcs.DigestedDataStream"));
    register(ObjectID.pkcs7_signedData,          getCls("belnenia.pki.pkcs.SignedDataStream"));
    register(ObjectID.pkcs7_envelopedData,       getCls("belnenia.pki.pkcs.EnvelopedDataStream"));
    register(ObjectID.pkcs7_signedAndEnvelopedData, getCls("belnenia.pki.pkcs.SignedAndEnvelopedDataStream"));
    register(ObjectID.pkcs7_encryptedData,       getCls("belnenia.pki.pkcs.EncryptedDataStream"));
  }
  
  private ContentInfoStream() {}
  
  /**
   * 콘텐츠 스트림을 적용한 ContentInfoStream 생성자
   * @param c a ContentStream to be treated
   */
  public ContentInfoStream(ContentStream c) {
    this.ct = c.getType();
    this.c  = c;
  }
  
  /**
   * 콘텐츠 없이 타입만으로 ContentInfoStream 을 생성한다.
   * @param type the content type
   */
  public ContentInfoStream(ObjectID type) {
    this.ct = type;
    c   = null;
  }
  
  /**
   * DER 코딩된 ContentInfo(InputStream)의 생성자
   */
  public ContentInfoStream(InputStream in)
      throws IOException, PKCSException {
    if(in instanceof DERInputStream) {
      decode((DERInputStream)in);
    } else {
      decode(new DERInputStream(in));
    }
  }
  
  /**
   * PKCS#7 타입 OID로 부터 ContentStream 객체를 생성한다.
   * 등록되지 않은 OID 에 대해서는 register 메소드로 먼저
   * 클래스를 등록해야 한다.
   */
  public static ContentStream create(ObjectID oid)
      throws PKCSException {
    ContentStream c;
    try {
      c = (ContentStream)registry.create(contentClass, oid, false);
    } catch(java.lang.InstantiationException e) {
      throw new PKCSException("주어진 객체 식별자(OID)에 대해 등록된 PKCS#7 타입이 없습니다.");
    }
    return c;
  }
  
  /**
   * ContentStream 객체 생성자
   */
  public static ContentStream create(ObjectID oid, InputStream in)
      throws IOException, PKCSException {
    ContentStream c = null;
    try {
      c = create(oid);
      c.decode(in);
    } catch(PKCSException e) {
      throw new PKCSException(e.getMessage());
    }
    return c;
  }
  
  /**
   * 새롭게 구현된 PKCS#7 모듈을 PKCS#7 등록 정보에 추가한다.
   * 이 메소드를 이용해 여러분들이 정의한 PKCS#7 콘텐츠를 등록해 놓으면
   * 이후 사용자 코드에서 ContentInfoStream.create(ObjectID) 메소드를 이용해
   * 이 클래스를 사용할 수 있다.
   */
  public static void register(ObjectID oid, Class newClass) {
    registry.register(contentClass, oid, newClass);
  }
  
  /**
   * InputStream에서 읽어 ContentInfoStream 객체를 생성한다.
   */
  protected void decode(DERInputStream in)
      throws IOException, PKCSException {
    DERInputStream sin = in.readSequence();
    ct = sin.readOid();
    // As in ContentInfo, a missing [0] element leaves c null.
    if(sin.nextTag() == -1) c = null;
    else {
      DERInputStream tag0in = sin.readConSpec();
      try {
        c = create(ct);
      } catch(PKCSException e) { throw new PKCSException(e.getMessage()); }
      // The content may keep reading from tag0in lazily; DataStream, for one, does not buffer the
      // octets. The underlying input must therefore stay open until the content has been consumed.
      c.decode(tag0in);
    }
  }
  
  /**
   * ASN1객체의 생성
   */
  public ASN1 toASN1() throws PKCSException {
    SEQUENCE seq = new SEQUENCE(true);
    seq.addComponent(ct);
    if(c != null) {
      ConSpec cs = new ConSpec(0, c.toASN1());
      // The [0] wrapper is marked indefinite-length, so content of unknown size can be written
      // without measuring it first.
      cs.setIndefinite(true);
      seq.addComponent(cs);
    }
    return seq;
  }
  
  /**
   * 이 객체를 스트림으로 출력한다.
   */
  public void writeTo(OutputStream out)
      throws IOException, PKCSException {
    DERCoder.encodeTo(toASN1(), out);
  }
  
  public boolean          hasContent() { return c != null; }
  public ContentStream    getContent() { return c; }
  public ObjectID         getType()    { return ct; }
  
  /**
   * 담고 있는 콘텐츠의 비밀 데이터(SecretObject)를 삭제한다.
   */
  public void clearSecretData() {
    SecretObject.clear(c);
  }
  public String toString() {
    return toString(false);
  }
  public String toString(boolean clarify) {
    StringBuffer buf = new StringBuffer();
    buf.append("내용 타입: " + ct.getName() + " {\n");
    if(c == null) buf.append("내용이 없습니다.\n}");
    else buf.append(c.toString(clarify) + "\n}");
    return buf.toString();
  }
  private static Class getCls(String name) {
    try {
      return Class.forName(name);
    } catch(ClassNotFoundException e) {
      throw new NoClassDefFoundError(e.getMessage());
    }
  }
}
