package belnenia.pki.pkcs;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import belnenia.pki.asn1.ASN1;
import belnenia.pki.asn1.AlgorithmID;
import belnenia.pki.asn1.DERCoder;
import belnenia.pki.asn1.DERInputStream;
import belnenia.pki.asn1.INTEGER;
import belnenia.pki.asn1.ObjectID;
import belnenia.pki.asn1.OctetString;
import belnenia.pki.asn1.SEQUENCE;
import belnenia.pki.util.JetsUtil;

/**PKCS#7 DigestedData 구조의 CMS 해시데이터 클래스.
 * <!-- <pre>
// DigestedData ::= SEQUENCE {
//     v        Version,
//     md       DigestAlgorithmIdentifier,
//     contentInfo ContentInfo,
//     dv    Digest }
 * </pre> -->*/
public
  class DigestedDataStream
    implements ContentStream
{
  // CMSVersion ::= INTEGER
  private int v;
  private ContentInfoStream cis;
  /**
   * Package-visible so that other classes in this package, such as the DigestedData subclass, can
   * set it directly.
   */
  AlgorithmID aid;   // da
  private byte[] dv;   // 해시값

  protected DigestedDataStream() { }

  /**
   * 데이터정보(<code>contentInfo</code>)와 다이제스트 알고리즘(<code>da</code>),
   * 그리고 미리 계산된 메시지 다이제스트(<code>dv</code>)로 DigestedData를 구성한다.
   *
   * @param contentInfo 해시를 계산할 데이터 스트림
   * @param da        다이제스트 알고리즘
   * @param d        메시지 다이제스트
   * @throws PKCSException contentInfo가 잘못되었을 경우  */
  public DigestedDataStream(ContentStream contentInfo, AlgorithmID da, byte[] d)
      throws PKCSException
  {
    // v stays 0 for objects built here.
    cis = new ContentInfoStream(contentInfo);
    aid = da;  dv = d;
  }

  /**
   * 다이제스트 정보(<code>contentInfo</code>와 <code>da</code>,
   * 미리 계산된 메시지 다이제스트(<code>dv</code>)를 이용해
   * DigestedData를 구성한다.
   *
   * @param contentType 해시를 수행한 데이터 타입 식별자
   * @param da        다이제스트 알고리즘
   * @param d        메시지 다이제스트  */
  public DigestedDataStream(ObjectID contentType, AlgorithmID da, byte[] d)
  {
    cis = new ContentInfoStream(contentType);
    aid = da;  dv = d;
  }

  /**
   * DigestedData의 DER-인코딩된 정보로부터 DigestedData 객체를 구성한다.
   *
   * @param is 객체를 생성할 InputStream
   * @throws IOException 읽기중 입출력예외   */
  public DigestedDataStream(InputStream is) throws IOException, PKCSException
  {
    decode(is);
  }

  /**
   * A DERInputStream passed in is used as-is rather than wrapped again, so reading continues from
   * its current position. Exactly one SEQUENCE is read.
   */
  @Override
public void decode(InputStream is) throws IOException, PKCSException
  {
/*
SEQUENCE {
    v        Version,
    md       DigestAlgorithmIdentifier,
    contentInfo ContentInfo,
    dv    Digest }

DigestAlgorithmIdentifier ::= AlgorithmIdentifier
 */
    DERInputStream dis = (is instanceof DERInputStream? (DERInputStream) is: new DERInputStream(is));
    DERInputStream seq = dis.readSequence();

    v = seq.readInteger().intValue();  // v
    aid = new AlgorithmID(seq);   // md
    // The content info is read before the digest, so ContentInfoStream must consume exactly its
    // own element or the digest read that follows fails.
    cis = new ContentInfoStream(seq);  // contentInfo
    dv = seq.readOctetStringByteArray(); // dv
  }

  @Override
public ObjectID getType()
  {
    // Always the PKCS#7 digestedData type, whatever the content type is.
    return ObjectID.pkcs7_digestedData;
  }

  /**버전 값을 반환한다.
   * @return 버전 값  */
  public int getVersion()
  {
    return v;
  }

  /**다이제스트 알고리즘 식별을 위한 AlgorithmID를 반환한다.
   * @return 다이제스트 알고리즘 식별자 객체 */
  public AlgorithmID getDigestAlgorithm()
  {
      return aid;
  }

  /** 내부 데이터 정보를 반환한다.
   * @return 내부 데이터 정보(ContentInfoStream)  */
  public Object getContentInfo()
  {
    return cis;
  }

  /**메시지 다이제스트를 반환한다.
   * @return 다이제스트  */
  public byte[] getDigest()
  {
    return dv;
  }

  /**
   * Fields are written in the order decode expects. A null aid, cis or dv throws here.
   */
  @Override
public ASN1 toASN1() throws PKCSException
  {
/*
    // DigestedData ::= SEQUENCE {
    //     v        Version,
    //     md       DigestAlgorithmIdentifier,
    //     contentInfo ContentInfo,
    //     dv    Digest }

    // DigestAlgorithmIdentifier ::= AlgorithmIdentifier
 */
    SEQUENCE info = new SEQUENCE();
    info.addComponent(new INTEGER(v));  // v
    info.addComponent(aid.toASN1());     // md
    info.addComponent(cis.toASN1());     // contentInfo
    info.addComponent(new OctetString(dv)); // dv
    return info;
  }

/**
 * PKCSException is rethrown as IOException, keeping only its text, so this method throws only I/O
 * errors.
 */
public void writeTo(OutputStream os) throws IOException
  {
    try {
      DERCoder.encodeTo(toASN1(), os);
    } catch (PKCSException e) {
      throw new IOException(e.toString());
    }
  }

  @Override
public String toString()
  {
    return toString(false);
  }

  /**
   * A null aid is skipped. The content info and digest are printed as held.
   */
  @Override
public String toString(boolean verbose)
  {
    StringBuffer sb = new StringBuffer();
    sb.append("버전: "+v+"\n");
    if (aid != null) sb.append("다이제스트 알고리즘: "+aid.getName());
    sb.append("내용 정보: "+cis).append("\n");
    sb.append("다이제스트: "+JetsUtil.toString(dv));
    return sb.toString();
  }
}
