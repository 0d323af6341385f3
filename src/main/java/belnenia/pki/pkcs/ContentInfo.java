package belnenia.pki.pkcs;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import belnenia.pki.asn1.ASN1;
import belnenia.pki.asn1.ConSpec;
import belnenia.pki.asn1.DERCoder;
import belnenia.pki.asn1.DERInputStream;
import belnenia.pki.asn1.ObjectID;
import belnenia.pki.asn1.SEQUENCE;
import belnenia.pki.util.JetsErrorException;
import belnenia.pki.util.SecretObject;

/**
 * PKCS#7 표준에서 ContentInfo 는 암호 메시지와 같은 객체의 콘텐츠를 담고 그 타입을 나타내기 위한 방법을
 * 정의한다. 이 클래스는 그 내용 값을 객체 식별자(ObjectID)와 "명시적(explicit) 태그된" 형태로 보유한다.
 * <p>
 * 콘텐츠 타입별 클래스는 PKCS7Register 에 등록되며, register 메소드로 새로운 콘텐츠 타입을
 * 추가할 수 있다. 스트림으로 처리하는 같은 기능의 클래스로 ContentInfoStream 이 있다.
 * <p><code><code><blockquote><pre>
 *   ContentInfo ::= SEQUENCE {
 *     contentType           ContentType,
 *     content
 *           [0] EXPLICIT ANY DEFINED BY contentType OPTIONAL
 *   }
 *   ContentType ::= OBJECT IDENTIFIER
 * </pre></blockquote></code></code>
 */
public class ContentInfo {
  private ObjectID ct;
  private Content c;
  
  // 새로 content 타입을 만들려면 이렇게...
  private static PKCS7Register registry = new PKCS7Register();
  /**
   * Static initialisers run in source order, so this must stay above the static block. Otherwise
   * register would receive a null contentClass.
   */
  private static Class contentClass = getCls("belnenia.pki.pkcs.Content");
  static {
    register(ObjectID.pkcs7_data,                getCls("belnenia.pki.pkcs.Data"));
    register(ObjectID.pkcs7_digestedData,        getCls("belnenia.pki.pkcs.DigestedData"));
    register(ObjectID.pkcs7_signedData,          getCls("belnenia.pki.pkcs.SignedData"));
    register(ObjectID.pkcs7_envelopedData,       getCls("belnenia.pki.pkcs.EnvelopedData"));
    register(ObjectID.pkcs7_signedAndEnvelopedData, getCls("belnenia.pki.pkcs.SignedAndEnvelopedData"));
    register(ObjectID.pkcs7_encryptedData,       getCls("belnenia.pki.pkcs.EncryptedData"));
    // These OIDs all decode through Data, and Data.getType always reports pkcs7_data. Use
    // ContentInfo(Content, ObjectID) to keep one of these OIDs as the type.
    register(ObjectID.id_ct_TSTInfo,             getCls("belnenia.pki.pkcs.Data"));
    register(ObjectID.id_ct_DVCSRequestData,     getCls("belnenia.pki.pkcs.Data"));
    register(ObjectID.id_ct_DVCSResponseData,    getCls("belnenia.pki.pkcs.Data"));
    register(ObjectID.id_kiec_arcCertRequest,    getCls("belnenia.pki.pkcs.Data"));
    register(ObjectID.id_kiec_arcCertResponse,   getCls("belnenia.pki.pkcs.Data"));
    register(ObjectID.id_nipa_ecsConfDoc,        getCls("belnenia.pki.pkcs.Data"));
    register(ObjectID.id_Data,                   getCls("belnenia.pki.pkcs.Data"));
  }
  
  private ContentInfo() {}
  
  /**
   * 주어진 콘텐츠를 위한 ContentInfo 생성자
   * @param c an instance of Content
   */
  public ContentInfo(Content c) {
    // The type comes from the content itself, so a Data always records pkcs7_data here.
    this.ct = c.getType();
    this.c  = c;
  }
  
  /**
   * 타입과 콘텐츠 객체를 기반으로 하는 ContentInfo 생성자
   * @param c an instance of Content
   * @param type the type of c
   */
  public ContentInfo(Content c, ObjectID type) {
    this.ct = type;
    this.c  = c;
  }
  
  /**
   * 콘텐츠 없이 타입만으로 ContentInfo 를 생성한다.
   * @param type the content type
   */
  public ContentInfo(ObjectID type) {
    this.ct = type;
    // With no content, toASN1 writes only the OID and no [0] element.
    c   = null;
  }
  
  /**
   * ASN1객체로 부터의 ContentInfo 생성자
   * @param c ContentInfo 를 나타내는 ASN1 객체
   */
  public ContentInfo(ASN1 c) throws PKCSException {
    // The ASN1 object is re-encoded to DER and parsed by the stream decoder, so both constructors
    // share decode.
    ByteArrayInputStream bin
      = new ByteArrayInputStream(DERCoder.encode(c));
    try {
      decode(new DERInputStream(bin));
    } catch(IOException e) {
      throw new JetsErrorException("ByteArrayInputStream에서 오류 발생!", e);
    }
  }
  
  /**
   * DER 코딩된 ContentInfo(InputStream)의 생성자
   */
  public ContentInfo(InputStream in) throws IOException, PKCSException {
    if(in instanceof DERInputStream) {
      decode((DERInputStream)in);
    } else {
      decode(new DERInputStream(in));
    }
  }
  
  /**
   * PKCS#7 타입 OID로 부터 Content 객체를 생성한다. 등록되지 않은 OID 에 대해서는
   * register 메소드로 먼저 클래스를 등록해야 한다.
   */
  public static Content create(ObjectID oid) throws PKCSException {
    Content c;
    try {
      // An OID with no registered class surfaces here as PKCSException rather than a null result.
      c = (Content)registry.create(contentClass, oid, false);
    } catch(java.lang.InstantiationException e) {
      throw new PKCSException("주어진 객체 식별자(OID)에 대해 등록된 PKCS#7 타입이 없습니다.");
    }
    return c;
  }
  
  /**
   * Content 객체 생성자
   */
  public static Content create(ObjectID oid, ASN1 data)
      throws PKCSException {
    Content c = null;
    try {
      c = create(oid);
      c.decode(data);
    } catch(PKCSException e) {
      // Only the message is carried into the new exception.
      throw new PKCSException(e.getMessage());
    }
    return c;
  }
  
  /**
   * 새롭게 구현된 PKCS#7 모듈을 PKCS#7 등록 정보에 추가한다.
   * 이 메소드를 이용해 여러분들이 정의한 PKCS#7 콘텐츠를 등록해 놓으면
   * 이후 사용자 코드에서 ContentInfo.create(ObjectID) 메소드를 이용해
   * 이 클래스를 사용할 수 있다.
   */
  public static void register(ObjectID oid, Class newClass) {
    registry.register(contentClass, oid, newClass);
  }
  
  /**
   * InputStream에서 읽어 ContentInfo 객체를 생성한다.
   */
  protected void decode(DERInputStream in)
      throws IOException, PKCSException {
    DERInputStream sin = in.readSequence();
    ct = sin.readOid();
    // The content is OPTIONAL, so a sequence that ends right after the OID leaves c null.
    if(sin.nextTag() == -1) c = null;
    else {
      // The explicit [0] wrapper is opened first, so the content decodes only the bytes inside it.
      DERInputStream tag0in = sin.readConSpec();
      try {
        c = create(ct);
      } catch(Exception e) { throw new PKCSException(e.getMessage()); }
      c.decode(tag0in);
      tag0in.nextTag();
    }
  }
  
  /**
   * ASN1객체의 생성
   */
  public ASN1 toASN1() throws PKCSException {
    SEQUENCE seq = new SEQUENCE();
    seq.addComponent(ct);
    if(c != null)
      seq.addComponent(new ConSpec(0, c.toASN1()));
    return seq;
  }
  
  /**
   * DER 코딩된 객체를 연속된 바이트열로 리턴한다.
   * @return 바이트 배열
   * @exception PKCSException if encoding error occurred
   */
  public byte[] toByteArray() throws PKCSException {
    try {
      ByteArrayOutputStream bout = new ByteArrayOutputStream();
      DERCoder.encodeTo(toASN1(), bout);
      return bout.toByteArray();
    } catch(IOException e) {
      throw new PKCSException(e.getMessage());
    }
  }
  
  /**
   * DER 코딩된 자료를 OutputStream으로 출력한다.
   * 이 메소드는 toByteArray()메소드에 비해 코딩이 긴 자료를
   * 다룰 때 유용하다.
   */
  public void writeTo(OutputStream out)
      throws IOException, PKCSException {
    DERCoder.encodeTo(toASN1(), out);
  }
  
  public boolean hasContent() { return c != null; }
  public Content getContent() { return c; }
  public ObjectID getType()   { return ct; }
  
  /**
   * 담고 있는 콘텐츠의 비밀 데이터(SecretObject)를 삭제한다.
   */
  public void clearSecretData() {
    // This clears the held content; the type OID is kept.
    SecretObject.clear(c);
  }
  public String toString() {
    return toString(false);
  }
  public String toString(boolean clarify) {
    StringBuffer buf = new StringBuffer();
    buf.append("    내용 타입: " + ct.getName() + " {\n");
    if(c == null) buf.append(
      "    " + "내용이 없습니다.\n" + "    " + "}");
    else buf.append("    " + c.toString(clarify) + "\n    }");
    return buf.toString();
  }
  private static Class getCls(String name) {
    Class cls = null;
    try {
      cls = Class.forName(name);
    } catch(ClassNotFoundException e) {
      // A missing content class fails class initialisation instead of being skipped.
      throw new NoClassDefFoundError(e.getMessage());
    }
    return cls;
  }
}
