/*
 * Holds a DigestedData value in memory: a version, a digest algorithm, a ContentInfo and the
 * digest bytes. It reuses the parent's aid field but keeps its own version, content and digest
 * fields. It overrides the getters, toASN1 and toString so they read these fields. Decoding from
 * an ASN1 tree goes through DER re-encoding into the stream parser. toASN1 writes the four fields
 * back in the same order that decode reads them.
 */
package belnenia.pki.pkcs;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

import belnenia.pki.asn1.ASN1;
import belnenia.pki.asn1.AlgorithmID;
import belnenia.pki.asn1.DERCoder;
import belnenia.pki.asn1.DERInputStream;
import belnenia.pki.asn1.INTEGER;
import belnenia.pki.asn1.ObjectID;
import belnenia.pki.asn1.OctetString;
import belnenia.pki.asn1.SEQUENCE;
import belnenia.pki.util.JetsUtil;

/**DigestedData 객체. */
public
  class DigestedData
    extends DigestedDataStream
      implements Content
{
  /**
   * Only decoding sets this, so an object built by any constructor encodes version 0.
   */
  private int v;
  private ContentInfo ci;
  private byte[] dv;

  protected DigestedData() { }
  public DigestedData(Content content, AlgorithmID da, byte[] d) throws PKCSException
  {
    ci = new ContentInfo(content);
    // aid is the package-visible field inherited from DigestedDataStream, so the parent's
    // getDigestAlgorithm returns it.
    aid = da;  dv = d;
  }
  public DigestedData(ObjectID contentType, AlgorithmID da, byte[] d)
  {
    ci = new ContentInfo(contentType);
    aid = da;  dv = d;
  }
  public DigestedData(ASN1 asn1) throws PKCSException
  {
    decode(asn1);
  }
  public DigestedData(InputStream is) throws IOException, PKCSException
  {
    decode(is);
  }

  @Override
public void decode(ASN1 asn1) throws PKCSException
  {
    try {
      // The ASN1 tree is DER-encoded and parsed again by decode(InputStream), so both entry points
      // share one parser.
      decode(new ByteArrayInputStream(DERCoder.encode(asn1)));
    } catch (IOException e) {
      throw new PKCSException(e.getMessage());
    }
  }

  // for DERInputStream
  @Override
public void decode(InputStream is) throws IOException, PKCSException
  {
/*
      DigestedData ::= SEQUENCE {
          v        Version,
          md       DigestAlgorithmIdentifier,
          contentInfo ContentInfo,
          dv    Digest }

      DigestAlgorithmIdentifier ::= AlgorithmIdentifier
 */
    DERInputStream dis = (is instanceof DERInputStream? (DERInputStream) is: new DERInputStream(is));
    // Fields are read in the same order toASN1 writes them: version, algorithm, content info,
    // digest.
    DERInputStream seq = dis.readSequence();

    v = seq.readInteger().intValue();  // v
    aid = new AlgorithmID(seq);   // da
    ci = new ContentInfo(seq);  // ci
    dv = seq.readOctetStringByteArray(); // dv
  }

  @Override
public Object getContentInfo()
  {
    return ci;
  }

  @Override
public byte[] getDigest()
  {
    return dv;
  }

  @Override
public int getVersion()
  {
    return v;
  }

public byte[] getEncoded() throws PKCSException
  {
    // An IOException from encoding is rethrown as PKCSException, keeping only its message.
    try {
      ByteArrayOutputStream baos = new ByteArrayOutputStream();
      DERCoder.encodeTo(toASN1(), baos);

      return baos.toByteArray();
    } catch (IOException e) {
      throw new PKCSException(e.getMessage());
    }
  }

  @Override
public ASN1 toASN1() throws PKCSException
  {
/*
    SEQUENCE {
          v     INTEGER (0 .. MAX),
          md  AlgorithmID,
          contentInfo   ContentInfo,
          dv   OCTET STRING }

 */
    SEQUENCE info = new SEQUENCE();
    info.addComponent(new INTEGER(v));  // v
    info.addComponent(aid.toASN1());   // md
    info.addComponent(ci.toASN1());  // contentInfo
    info.addComponent(new OctetString(dv)); // Digest
    return info;
  }

  @Override
public String toString(boolean verbose)
  {
    StringBuffer sb = new StringBuffer();
    sb.append("버전: "+v+"\n");
    if (aid != null) sb.append("다이제스트 알고리즘: "+aid.getName());
    sb.append("내용 정보: "+ci).append("\n");
    sb.append("다이제스트: "+JetsUtil.toString(dv));
    return sb.toString();
  }
}
