/*
 * Holds a complete SignedData in memory as a byte array and relies on SignedDataStream for parsing
 * and encoding. Each constructor either decodes an encoding, a parsed tree or a stream, or stores
 * content and a mode so that signers can be added and the result encoded. getEncoded DER-encodes
 * toASN1 into a fresh byte array.
 */
package belnenia.pki.pkcs;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

import belnenia.pki.asn1.ASN1;
import belnenia.pki.asn1.ASN1Exception;
import belnenia.pki.asn1.DERCoder;
import belnenia.pki.asn1.ObjectID;

/**
 * SignedData 객체. 내용은 내부의 byte[]에 보관한다.
 */
public class SignedData extends SignedDataStream implements Content {

  protected SignedData() {}

  /**
   * 내용 없이 내용 타입만으로 생성한다(인증서 목록 등).
   */
  public SignedData(ObjectID contentType) {
    this.contentType = contentType;
  }

  /**
   * DER 부호화된 SignedData(또는 그것을 담은 ContentInfo)로부터 생성한다.
   */
  public SignedData(byte[] encoded) throws PKCSException {
    try {
      decode(DERCoder.decode(encoded));
    } catch (ASN1Exception e) {
      throw new PKCSException(e.getMessage());
    }
  }

  /**
   * 서명할 내용과 모드(1: implicit, 2: explicit)로 생성한다.
   */
  public SignedData(byte[] content, int mode) {
    this.content = content;
    this.mode = mode;
  }

  public SignedData(byte[] content, int mode, ObjectID contentType) {
    this(content, mode);
    // A null type keeps the inherited default, pkcs7_data.
    if (contentType != null) this.contentType = contentType;
  }

  public SignedData(ASN1 asn) throws PKCSException {
    decode(asn);
  }

  public SignedData(InputStream in) throws IOException, PKCSException {
    decode(in);
  }

  public void decode(ASN1 asn) throws PKCSException {
    decodeSignedData(asn);
  }

  public byte[] getEncoded() throws PKCSException {
    try {
      ByteArrayOutputStream bout = new ByteArrayOutputStream();
      // toASN1 computes the content digests and encodes every SignerInfo, so all signers have to
      // be added before this call.
      DERCoder.encodeTo(toASN1(), bout);
      return bout.toByteArray();
    } catch (IOException e) {
      throw new PKCSException(e.getMessage());
    }
  }
}
