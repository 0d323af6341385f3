/*
 * Parses and builds PKCS#7 SignedData and verifies its signers. decodeSignedData reads the
 * structure, optionally inside a ContentInfo, and decodeTail collects the certificates, crls and
 * SignerInfos; SignedAndEnvelopedDataStream reuses both with a different start index. When
 * encoding, toASN1 first digests the content into digestAlgorithms, and encodeTail then points
 * each SignerInfo back at this object so that it can fetch those digests through getMessageDigest.
 * verify finds the signer's certificate among the embedded ones, recomputes the digest, and
 * compares it with the digest that recoverDigest obtains from the signature value.
 */
package belnenia.pki.pkcs;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.PublicKey;
import java.security.SignatureException;
import java.security.cert.CertificateException;
import java.util.Vector;

import belnenia.pki.asn1.ASN1;
import belnenia.pki.asn1.ASN1Exception;
import belnenia.pki.asn1.ASN1Type;
import belnenia.pki.asn1.AlgorithmID;
import belnenia.pki.asn1.Attribute;
import belnenia.pki.asn1.ConSpec;
import belnenia.pki.asn1.DERCoder;
import belnenia.pki.asn1.INTEGER;
import belnenia.pki.asn1.ObjectID;
import belnenia.pki.asn1.OctetString;
import belnenia.pki.asn1.SEQUENCE;
import belnenia.pki.asn1.SET;
import belnenia.pki.pkix.X509CRL;
import belnenia.pki.pkix.X509Certificate;
import belnenia.pki.util.BlockUtil;

/**
 * PKCS#7 SignedData read from or written to a stream.
 * <pre>
 * SignedData ::= SEQUENCE {
 *     version          Version,
 *     digestAlgorithms SET OF DigestAlgorithmIdentifier,
 *     contentInfo      ContentInfo,
 *     certificates     [0] IMPLICIT SET OF Certificate OPTIONAL,
 *     crls             [1] IMPLICIT SET OF CertificateRevocationList OPTIONAL,
 *     signerInfos      SET OF SignerInfo }
 * </pre>
 * Mode 1 (implicit) carries the content in contentInfo, mode 2 (explicit) leaves it out. The
 * SignerInfos take their message digests from this object (DigestProvider) while they are encoded.
 */
public class SignedDataStream implements ContentStream, DigestProvider {
  /**
   * Mode values: IMPLICIT keeps the content inside contentInfo, EXPLICIT leaves it out.
   */
  public static final int IMPLICIT = 1;
  public static final int EXPLICIT = 2;

  int version = 1;
  int mode = IMPLICIT;
  ObjectID contentType = ObjectID.pkcs7_data;
  /**
   * Null when the signed bytes were left out of the encoding (explicit mode), so verify must be
   * given them.
   */
  byte[] content;
  X509Certificate[] certificates;
  X509CRL[] crls;
  Vector signerInfos = new Vector();
  /**
   * Holds the digest algorithms and, after setDigest, the content digests for each of them.
   */
  DigestAlgorithms digestAlgorithms = new DigestAlgorithms(this);

  protected SignedDataStream() {}

  public void decode(InputStream in) throws IOException, PKCSException {
    try {
      decodeSignedData(DERCoder.decode(in));
    } catch (ASN1Exception e) {
      throw new PKCSException(e.getMessage());
    }
  }

  /**
   * The tree may be the SignedData itself or a ContentInfo wrapping it.
   */
  void decodeSignedData(ASN1 sd) throws PKCSException {
    try {
      // A leading ObjectID means a ContentInfo wrapper, and the [0] value inside it is the
      // SignedData itself.
      if (sd.getComponentAt(0) instanceof ObjectID)
        sd = (ASN1)((ConSpec)sd.getComponentAt(1)).getValue();
      version = ((BigInteger)sd.getComponentAt(0).getValue()).intValue();
      // Rebuilt so that algorithms from an earlier decode or from addSignerInfo do not carry over.
      digestAlgorithms = new DigestAlgorithms(this);
      ASN1 algs = sd.getComponentAt(1);
      for (int i = 0; i < algs.countComponents(); i++)
        digestAlgorithms.setAlgorithm(new AlgorithmID(algs.getComponentAt(i)));
      ASN1 ci = sd.getComponentAt(2);
      contentType = (ObjectID)ci.getComponentAt(0);
      content = null;
      // EXPLICIT is assumed until a content component turns up in contentInfo.
      mode = EXPLICIT;
      if (ci.countComponents() > 1) {
        ASN1 c = (ASN1)((ConSpec)ci.getComponentAt(1)).getValue();
        // An OCTET STRING gives its raw bytes; any other type is re-encoded in full, so for
        // example a SEQUENCE body keeps its own tag and length bytes.
        content = c instanceof OctetString ? ((OctetString)c).toByteArray() : DERCoder.encode(c);
        mode = IMPLICIT;
      }
      decodeTail(sd, 3);
    } catch (PKCSException e) {
      throw e;
    } catch (Exception e) {
      throw new PKCSException("SignedData 파싱 오류: " + e.toString());
    }
  }

  /**
   * Reads the optional [0] certificates and [1] crls and the SignerInfos from component from on.
   */
  void decodeTail(ASN1 sd, int from) throws Exception {
    // Reset first so that nothing from an earlier decode survives when the new input lacks these
    // fields.
    certificates = null;
    crls = null;
    signerInfos = new Vector();
    for (int i = from; i < sd.countComponents(); i++) {
      ASN1 a = sd.getComponentAt(i);
      // Context-tagged components are certificates or crls; an untagged one is the SET of
      // SignerInfos.
      if (a instanceof ConSpec) {
        ConSpec cs = (ConSpec)a;
        // The tag is implicit, so the value has to be read as a SET before its elements can be
        // counted.
        cs.setImplicitTag(ASN1Type.Set);
        ASN1 set = (ASN1)cs.getValue();
        int n = set.countComponents();
        // Tag 0 is read as certificates; any other tag number is read as crls.
        if (cs.getAsn1Type().getTagNumber() == 0) {
          certificates = new X509Certificate[n];
          for (int j = 0; j < n; j++)
            certificates[j] = new X509Certificate(DERCoder.encode(set.getComponentAt(j)));
        } else {
          crls = new X509CRL[n];
          for (int j = 0; j < n; j++)
            crls[j] = new X509CRL(DERCoder.encode(set.getComponentAt(j)));
        }
      } else {
        // Each untagged component appends its elements, so two such SETs would both add to
        // signerInfos.
        for (int j = 0; j < a.countComponents(); j++)
          signerInfos.addElement(new SignerInfo(a.getComponentAt(j)));
      }
    }
  }

  public ObjectID getType() { return ObjectID.pkcs7_signedData; }
  public ObjectID getContentType() { return contentType; }
  public int getVersion() { return version; }
  public void setMode(int mode) { this.mode = mode; }
  public byte[] getContent() { return content; }
  public InputStream getInputStream() { return content == null ? null : new ByteArrayInputStream(content); }
  public X509Certificate[] getCertificates() { return certificates; }
  public void setCertificates(X509Certificate[] certs) { certificates = certs; }
  public X509CRL[] getCRLs() { return crls; }
  public void setCRLs(X509CRL[] crls) { this.crls = crls; }
  public AlgorithmID[] getAlgorithms() { return digestAlgorithms.getAlgorithms(); }

  public SignerInfo[] getSignerInfos() {
    SignerInfo[] sis = new SignerInfo[signerInfos.size()];
    signerInfos.copyInto(sis);
    return sis;
  }

  /**
   * The signer's digest algorithm joins digestAlgorithms once.
   */
  public void addSignerInfo(SignerInfo si) {
    // Signers that share an algorithm add only one entry; for example, two SHA-256 signers leave
    // one SHA-256 identifier.
    if (!digestAlgorithms.isAvailable(si.getDigestAlgorithm()))
      digestAlgorithms.setAlgorithm(si.getDigestAlgorithm());
    signerInfos.addElement(si);
  }

  /**
   * Replaces the signers and rebuilds digestAlgorithms from those left.
   */
  public void setSignerInfosStrict(SignerInfo[] sis) {
    // Both lists are rebuilt, so the algorithms of signers that are dropped no longer appear in
    // the encoding.
    signerInfos = new Vector();
    digestAlgorithms = new DigestAlgorithms(this);
    for (int i = 0; i < sis.length; i++) addSignerInfo(sis[i]);
  }

  public byte[] getMessageDigest(AlgorithmID aid) throws NoSuchAlgorithmException {
    // Returns the digest that toASN1 stored through setDigest; SignerInfo calls this while it is
    // being encoded.
    return digestAlgorithms.getDigest(aid);
  }

  public X509Certificate getCertificate(IssuerAndSerialNumber isn) throws PKCSException {
    // The null test in the loop condition lets a SignedData without certificates fall straight
    // through to the exception; the first certificate that matches is returned.
    for (int i = 0; certificates != null && i < certificates.length; i++)
      if (isn.sameIssuer(certificates[i])) return certificates[i];
    throw new PKCSException("서명자 인증서가 없습니다: " + isn);
  }

  public ASN1 toASN1() throws PKCSException {
    return toASN1(false);
  }

  /**
   * @param noContent true leaves the content out whatever the mode
   */
  public ASN1 toASN1(boolean noContent) throws PKCSException {
    try {
      // The SignerInfos are encoded before the content (DER writes backwards), so the digests
      // are computed here first.
      if (content != null) digestAlgorithms.setDigest(content);
      SEQUENCE seq = new SEQUENCE();
      seq.addComponent(new INTEGER(version));
      seq.addComponent(digestAlgorithmSet());
      SEQUENCE ci = new SEQUENCE();
      ci.addComponent(contentType);
      // The content is written only when it exists, the mode is not EXPLICIT and noContent is
      // false; it always goes out as [0] OCTET STRING.
      if (content != null && mode != EXPLICIT && !noContent)
        ci.addComponent(new ConSpec(0, new OctetString(content)));
      seq.addComponent(ci);
      encodeTail(seq);
      return seq;
    } catch (NoSuchAlgorithmException e) {
      throw new PKCSException(e.getMessage());
    } catch (ASN1Exception e) {
      throw new PKCSException(e.getMessage());
    }
  }

  /**
   * Elements appear in the order returned by getAlgorithms.
   */
  SET digestAlgorithmSet() {
    SET algs = new SET();
    AlgorithmID[] aids = digestAlgorithms.getAlgorithms();
    for (int i = 0; i < aids.length; i++) algs.addComponent(aids[i].toASN1());
    return algs;
  }

  /**
   * Appends [0] certificates, [1] crls and the SignerInfos, which take their digests from this.
   */
  void encodeTail(SEQUENCE seq) throws ASN1Exception {
    // An empty array is left out just like null, so neither [0] nor [1] is ever written empty.
    if (certificates != null && certificates.length > 0) {
      SET set = new SET();
      for (int i = 0; i < certificates.length; i++) set.addComponent(certificates[i].toASN1());
      seq.addComponent(new ConSpec(0, set, true));
    }
    if (crls != null && crls.length > 0) {
      SET set = new SET();
      for (int i = 0; i < crls.length; i++) set.addComponent(crls[i].toASN1());
      seq.addComponent(new ConSpec(1, set, true));
    }
    SET sis = new SET();
    for (int i = 0; i < signerInfos.size(); i++) {
      SignerInfo si = (SignerInfo)signerInfos.elementAt(i);
      // Set before toASN1 so that the SignerInfo reads its digest from this object, which toASN1
      // filled beforehand.
      si.dprv = this;
      sis.addComponent(si.toASN1());
    }
    seq.addComponent(sis);
  }

  /**
   * The digest the signer's key recovers from its signature value.
   */
  byte[] recoverDigest(SignerInfo si, PublicKey key) throws Exception {
    // The base case lets SignerInfo recover the digest with the key; SignedAndEnvelopedDataStream
    // overrides this to strip the content-key layer first.
    return si.getDigest(key);
  }

  public void writeTo(OutputStream out) throws PKCSException, IOException {
    DERCoder.encodeTo(toASN1(), out);
  }

  /**
   * Verifies SignerInfo idx against the content and returns the signer's certificate.
   * @param check also checks that the signer's certificate is within its validity period
   * @param data the signed bytes when this SignedData carries none (explicit mode)
   */
  public X509Certificate verify(int idx, boolean check, byte[] data)
      throws PKCSException, SignatureException, CertificateException {
    SignerInfo si = (SignerInfo)signerInfos.elementAt(idx);
    X509Certificate cert = getCertificate(si.getIssuerAndSerialNumber());
    if (check) cert.checkValidity();
    // Content carried in the structure takes precedence over the data argument.
    byte[] c = content != null ? content : data;
    if (c == null) throw new PKCSException("검증할 내용이 없습니다.");
    try {
      byte[] digest = MessageDigest.getInstance(si.getDigestAlgorithm().getImplName(), "JeTS").digest(c);
      Attribute[] aa = si.getAuthAttrs();
      // With authenticated attributes, the messageDigest attribute must equal the content digest,
      // and the signature then covers the DER encoding of the attribute SET, not the content. If
      // the attribute appears more than once, the last one wins because the loop does not stop at
      // the first.
      if (aa != null) {
        byte[] md = null;
        for (int i = 0; i < aa.length; i++)
          if (aa[i].getType().equals(ObjectID.messageDigest))
            md = ((OctetString)aa[i].getValue()[0]).toByteArray();
        if (md == null || !BlockUtil.equals(md, digest))
          throw new SignatureException("메시지 다이제스트가 일치하지 않습니다.");
        digest = MessageDigest.getInstance(si.getDigestAlgorithm().getImplName(), "JeTS")
          .digest(DERCoder.encode(new SET(aa)));
      }
      // The final digest, of either the content or the attributes, must equal the digest recovered
      // from the signature value.
      if (!BlockUtil.equals(digest, recoverDigest(si, cert.getPublicKey())))
        throw new SignatureException("서명값이 일치하지 않습니다.");
    } catch (SignatureException e) {
      throw e;
    } catch (Exception e) {
      // Other failures, such as an unknown algorithm or a decoding error, are reported as
      // SignatureException carrying their text.
      throw new SignatureException(e.toString());
    }
    return cert;
  }

  public String toString() { return toString(false); }

  public String toString(boolean detail) {
    StringBuffer buf = new StringBuffer();
    buf.append("버전: " + version + "\n내용 타입: " + contentType.getName() + "\n");
    buf.append("인증서: " + (certificates == null ? 0 : certificates.length) + "\n");
    buf.append("CRL: " + (crls == null ? 0 : crls.length) + "\n");
    for (int i = 0; i < signerInfos.size(); i++)
      buf.append("서명자 정보 " + (i + 1) + ":\n" + ((SignerInfo)signerInfos.elementAt(i)).toString(detail));
    return buf.toString();
  }
}
