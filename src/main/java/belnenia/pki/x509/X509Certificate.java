/*
 * Holds an X.509 certificate that can either be decoded from DER (bytes, a stream or an ASN1
 * value) or assembled field by field through the setters and then signed. Decoding stores the
 * whole Certificate structure in certInfo, and parseFields copies the TBS components into the
 * fields. Building runs the other way: buildTBSCertificate checks the required fields, settles the
 * version and encodes the TBS SEQUENCE, and sign wraps it with the algorithm and signature bits
 * into a new certInfo. Encoding, signature bytes, fingerprint and verification all read certInfo,
 * so setter changes show up there only after sign runs again. getVID and VerifyIDN check a virtual
 * ID held in a subjectAltName entry.
 */
package belnenia.pki.x509;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Serializable;
import java.math.BigInteger;
import java.security.InvalidKeyException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.Principal;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.Signature;
import java.security.SignatureException;
import java.security.cert.CertificateEncodingException;
import java.security.cert.CertificateException;
import java.security.cert.CertificateExpiredException;
import java.security.cert.CertificateNotYetValidException;
import java.util.Date;
import java.util.Enumeration;
import java.util.Set;

import belnenia.pki.asn1.ASN1;
import belnenia.pki.asn1.ASN1Exception;
import belnenia.pki.asn1.ASN1Info;
import belnenia.pki.asn1.ASN1Structure;
import belnenia.pki.asn1.ASN1Type;
import belnenia.pki.asn1.AlgorithmID;
import belnenia.pki.asn1.BitString;
import belnenia.pki.asn1.ChoiceOfTime;
import belnenia.pki.asn1.ConSpec;
import belnenia.pki.asn1.DERCoder;
import belnenia.pki.asn1.GeneralName;
import belnenia.pki.asn1.INTEGER;
import belnenia.pki.asn1.KisaName;
import belnenia.pki.asn1.Name;
import belnenia.pki.asn1.ObjectID;
import belnenia.pki.asn1.PrintableString;
import belnenia.pki.asn1.SEQUENCE;
import belnenia.pki.asn1.VirtualID;
import belnenia.pki.util.JetsUtil;
import belnenia.pki.x509.exts.BasicConstraints;
import belnenia.pki.x509.exts.KeyUsage;
import belnenia.pki.x509.exts.SubjectAltName;

/**
 * Extends the JCA X509Certificate so it can be passed wherever the standard type is expected, and
 * implements ASN1Structure so the library's ASN.1 code can treat it as a value.
 */
public class X509Certificate
extends java.security.cert.X509Certificate
implements Serializable, ASN1Structure {
	  private static final long serialVersionUID = 1L;
	  private BigInteger serialNumber;
	  /**
	   * Used both as the signature field inside the TBS part and as the outer signatureAlgorithm,
	   * since sign adds this same object to both places.
	   */
	  private AlgorithmID sigAlgorithm;
	  private Name issuerDN;
	  private ChoiceOfTime notBefore;
	  private ChoiceOfTime notAfter;
	  private Name subjectDN;
	  /**
	   * Unique IDs are held as non-negative integers built from bit-string bytes, and converted to
	   * and from boolean flags through binary digit strings.
	   */
	  private BigInteger issuerUniqueID;
	  private BigInteger subjectUniqueID;
	  private PublicKey publicKey;
	  private X509Extensions extensions;
	  private Signature signature;
	  /**
	   * Starts at 1; parseFields sets it from an explicit version tag, and buildTBSCertificate
	   * raises it to 2 or 3.
	   */
	  private int version = 1;
	  /**
	   * Set only as a side effect of getVID, and VerifyIDN reads it to choose its digest.
	   */
	  private AlgorithmID vidHashOID;
	  /**
	   * The TBS part, either component 0 of a decoded certificate or the SEQUENCE built by
	   * buildTBSCertificate.
	   */
	  private transient ASN1Info tbsCertificate;
	  /**
	   * The full Certificate SEQUENCE of TBS part, algorithm and signature BIT STRING; component 2
	   * is the signature value.
	   */
	  private transient ASN1Info certInfo;

	  public X509Certificate()
	  {
	    // Starts with an empty ASN1Info, so a certificate made this way needs its fields set and
	    // sign called before its encoding means anything.
	    this.certInfo = new ASN1Info();
	  }

	  public X509Certificate(byte[] derData) throws CertificateException
	  {
	    try {
	      // Parse failures surface as CertificateException built from toString, so the message
	      // keeps the original exception's class name.
	      this.certInfo = new ASN1Info(derData);
	      if (this.certInfo != null)
	        parseFields();
	    } catch (ASN1Exception e) {
	      throw new CertificateException(e.toString());
	    } catch (X509ExtensionException e) {
	      throw new CertificateException(e.toString());
	    }
	  }

	  public X509Certificate(InputStream is) throws IOException, CertificateException
	  {
	    decode(is);
	  }

	  public SubjectAltName getSubjectAltName()
	    throws X509ExtensionInitException, ASN1Exception
	  {
	    return (SubjectAltName)getExtension(SubjectAltName.oid);
	  }

	  /**
	   * Throws if there is no subjectAltName, or if a matching entry has no VID. Returns null when
	   * no general name has type 0.
	   */
	  public byte[] getVID() throws ASN1Exception, X509ExtensionException {
	    GeneralName gName = null;
	    byte[] vid = null;
	    SubjectAltName subjectALT = (SubjectAltName)getExtension(SubjectAltName.oid);

	    if (subjectALT == null)
	      throw new X509ExtensionException("SubjectAltName 정보가 없습니다.");
	    Enumeration elements = subjectALT.getNames().getNames();
	    while (elements.hasMoreElements()) {
	      gName = (GeneralName)elements.nextElement();
	      // Each type 0 entry overwrites vid and vidHashOID, so the result comes from the last
	      // such entry in the list.
	      if (gName.getType() == 0) {
	        KisaName name = (KisaName)gName.getName();
	        VirtualID vidName = (VirtualID)name.getInfo().getValue();
	        this.vidHashOID = vidName.getHashAlg();
	        vid = vidName.getVirtualID();
	        if (vid == null) {
	          throw new X509ExtensionException("VID 정보가 없습니다");
	        }

	      }

	    }

	    return vid;
	  }

	  /**
	   * Any failure while parsing fields, including certificate and extension errors, is rethrown
	   * as ASN1Exception.
	   */
	  public void decode(ASN1 derData)
	    throws ASN1Exception
	  {
	    this.certInfo = new ASN1Info(derData);
	    try {
	      if (this.certInfo != null)
	        parseFields();
	    } catch (Exception e) {
	      throw new ASN1Exception(e.toString());
	    }
	  }

	  public void decode(InputStream is) throws IOException, CertificateException {
	    try {
	      this.certInfo = new ASN1Info(is);
	      if (this.certInfo != null)
	        parseFields();
	    } catch (ASN1Exception e)
	    {
	      throw new CertificateException(e.toString());
	    } catch (X509ExtensionException ext) {
	      // Extension errors leave this method unchecked, unlike the ASN.1 errors above.
	      throw new RuntimeException(ext.getMessage());
	    }
	  }

	  /**
	   * The VID argument is the random value that goes into the hashed SEQUENCE, not the stored
	   * VID; the stored one comes from getVID.
	   */
	  public boolean VerifyIDN(String IDN, byte[] VID)
	    throws X509ExtensionException, ASN1Exception, NoSuchAlgorithmException
	  {
	    boolean result = false;
	    SEQUENCE seq = new SEQUENCE();
	    PrintableString IDNVal = new PrintableString(IDN);
	    BitString salt = new BitString(VID);
	    seq.addComponent(IDNVal);
	    seq.addComponent(salt);
	    ASN1Info vidPlain = new ASN1Info(seq);
	    // Must run before the digest lookup below because it is what sets vidHashOID.
	    byte[] vid = getVID();
	    if (vid == null)
	      return result;

	    // The stored VID is the double hash of the encoded SEQUENCE { IDN, random }
	    MessageDigest digest = MessageDigest.getInstance(this.vidHashOID.getName());
	    byte[] phase1 = digest.digest(vidPlain.toByteArray());
	    digest.reset();
	    byte[] phase2 = digest.digest(phase1);

	    // Compares over the length of the computed digest and returns false at the first differing
	    // byte.
	    for (int i = 0; i < phase2.length; i++) {
	      if (phase2[i] != vid[i]) {
	        return result;
	      }
	    }

	    result = true;
	    return result;
	  }

	  public void checkValidity()
	    throws CertificateExpiredException, CertificateNotYetValidException
	  {
	    checkValidity(new Date());
	  }

	  /**
	   * Both bounds are inclusive, because before and after are strict: a date equal to notBefore
	   * or notAfter passes.
	   */
	  public void checkValidity(Date date)
	    throws CertificateExpiredException, CertificateNotYetValidException
	  {
	    if (date.before(this.notBefore.getDate()))
	      throw new CertificateNotYetValidException();
	    if (date.after(this.notAfter.getDate()))
	      throw new CertificateExpiredException();
	  }

	  /**
	   * Returns -1 when there are no extensions, no BasicConstraints extension, or any exception
	   * while reading it; otherwise returns the extension's getPLC value.
	   */
	  public int getBasicConstraints()
	  {
	    if (this.extensions == null)
	      return -1;
	    int plc = -1;
	    try {
	      BasicConstraints bcExt = (BasicConstraints)this.extensions.getExtension(BasicConstraints.oid);

	      plc = bcExt == null ? -1 : bcExt.getPLC(); } catch (Exception e) {
	    }
	    return plc;
	  }

	  public Principal getIssuerDN()
	  {
	    return this.issuerDN;
	  }

	  /**
	   * Each binary digit becomes one flag, most significant first; for example, a stored value of
	   * 5 gives "101" and so {true, false, true}.
	   */
	  public boolean[] getIssuerUniqueID()
	  {
	    return this.issuerUniqueID == null ? null : bitStringToBooleans(this.issuerUniqueID.toString(2));
	  }

	  public boolean[] getKeyUsage()
	  {
	    if (this.extensions ==  null)
	        return null;
	    boolean[] keyUsage = null;
	    try {
	        KeyUsage ku = (KeyUsage)this.extensions.getExtension(KeyUsage.oid);
	        if (ku != null)
	            keyUsage = ku.toBooleans();
	        } 
	    catch (Exception e) {}
	    return keyUsage;
	  }

	  public Date getNotAfter()
	  {
	    return this.notAfter.getDate();
	  }

	  public Date getNotBefore()
	  {
	    return this.notBefore.getDate();
	  }

	  public BigInteger getSerialNumber()
	  {
	    return this.serialNumber;
	  }

	  public String getSigAlgName()
	  {
	    return this.sigAlgorithm.getName();
	  }

	  public String getSigAlgOID()
	  {
	    return this.sigAlgorithm.getOID();
	  }

	  /**
	   * Returns the DER bytes of the algorithm parameters, or null when there are none. ASN.1
	   * errors become unchecked because the overridden JCA method declares no checked exception.
	   */
	  public byte[] getSigAlgParams()
	  {
	    try
	    {
	      ASN1 params = this.sigAlgorithm.getParameter();

	      return params == null ? null : new ASN1Info(params).toByteArray();
	    }
	    catch (ASN1Exception e) {
	      throw new RuntimeException(e.toString());
	    }
	  }

	  public byte[] getSignature()
	  {
	    try {
	      // Reads certInfo, so it needs a decoded or signed certificate.
	      BitString sigValue = (BitString)this.certInfo.getComponentAt(2);

	      return (byte[])sigValue.getValue();
	    } catch (ASN1Exception e) {
	      throw new RuntimeException(e.toString());
	    }
	  }

	  public Principal getSubjectDN()
	  {
	    return this.subjectDN;
	  }

	  public boolean[] getSubjectUniqueID()
	  {
	    return this.subjectUniqueID == null ? null : bitStringToBooleans(this.subjectUniqueID.toString(2));
	  }

	  /**
	   * The build branch runs only when certInfo is null, and every constructor sets certInfo.
	   */
	  public byte[] getTBSCertificate()
	    throws CertificateEncodingException
	  {
	    try
	    {
	      byte[] tbsData;
	      if (this.certInfo != null) {
	        tbsData = this.certInfo.getFirstSequence();
	      } else {
	        buildTBSCertificate();
	        tbsData = this.tbsCertificate.toByteArray();
	      }
	      return tbsData;
	    }
	    catch (ASN1Exception e) {
	      throw new CertificateEncodingException(e.toString());
	    }
	  }

	  public int getVersion()
	  {
	    return this.version;
	  }

	  public byte[] getEncoded() throws CertificateEncodingException {
	    return toByteArray();
	  }

	  /**
	   * The steps run in order: set the algorithm, get the Signature from it, build and check the
	   * TBS part (this throws if a required field is missing), sign the TBS DER, then replace
	   * certInfo with the new Certificate SEQUENCE.
	   */
	  public void sign(AlgorithmID signAlg, PrivateKey issuerKey)
	    throws CertificateException, InvalidKeyException, NoSuchAlgorithmException
	  {
	    this.sigAlgorithm = signAlg;
	    this.signature = ((Signature)this.sigAlgorithm.getInstance());
	    buildTBSCertificate();
	    this.signature.initSign(issuerKey);
	    try
	    {
	      this.signature.update(this.tbsCertificate.toByteArray());

	      BitString sigValue = new BitString(this.signature.sign());
	      SEQUENCE sequence = new SEQUENCE();

	      sequence.addComponent(this.tbsCertificate.toASN1());
	      // Reuses the same AlgorithmID that buildTBSCertificate put into the TBS part, so the
	      // inner and outer algorithm fields match.
	      sequence.addComponent(this.sigAlgorithm.toASN1());
	      sequence.addComponent(sigValue);
	      this.certInfo = new ASN1Info(sequence); } catch (ASN1Exception e) {
	      throw new CertificateException(e.getMessage());
	    }
	    catch (SignatureException e) {
	      throw new CertificateException(e.getMessage());
	    }
	  }

	  /**
	   * Checks against the certificate's own public key, so it succeeds only for a certificate
	   * signed by its own subject key.
	   */
	  public void verify()
	    throws CertificateException, NoSuchAlgorithmException, InvalidKeyException, NoSuchProviderException, SignatureException
	  {
	    verify(this.publicKey);
	  }

	  /**
	   * A null provider falls back to "JeTS". The Signature is looked up by the algorithm's OID
	   * string and replaces the signature field.
	   */
	  public void verify(PublicKey key, String sigProvider)
	    throws CertificateException, NoSuchAlgorithmException, InvalidKeyException, NoSuchProviderException, SignatureException
	  {
	    if (sigProvider == null)
	      this.signature = Signature.getInstance(this.sigAlgorithm.getOID(), "JeTS");
	    else {
	      this.signature = Signature.getInstance(this.sigAlgorithm.getOID(), sigProvider);
	    }
	    byte[] sigValue = null;
	    byte[] certData = null;
	    try {
	      BitString bs = (BitString)this.certInfo.getComponentAt(2);

	      sigValue = (byte[])bs.getValue();
	      // Verifies over the TBS bytes held in certInfo rather than re-encoding the fields, so
	      // setter changes after decoding do not affect the result.
	      certData = this.certInfo.getFirstSequence();
	    } catch (ASN1Exception e) {
	      throw new CertificateException(e.toString());
	    }

	    this.signature.initVerify(key);
	    this.signature.update(certData);
	    // A false result becomes a SignatureException, matching the JCA contract that verify
	    // returns normally only on success.
	    if (!this.signature.verify(sigValue))
	      throw new SignatureException("서명 검증 오류 발생!");
	  }

	  public void verify(PublicKey key)
	    throws CertificateException, NoSuchAlgorithmException, InvalidKeyException, NoSuchProviderException, SignatureException
	  {
	    verify(key, "JeTS");
	  }

	  public ASN1 toASN1()
	  {
	    return this.certInfo.toASN1();
	  }

	  public byte[] toByteArray()
	  {
	    return this.certInfo.toByteArray();
	  }

	  public void writeTo(OutputStream out) throws IOException {
	    this.certInfo.writeTo(out);
	  }

	  public void setSerialNumber(BigInteger serialNumber)
	  {
	    this.serialNumber = serialNumber;
	  }

	  /**
	   * A Principal that is not a Name fails the cast and is reported as IllegalArgumentException.
	   * A null passes the cast and is stored, and buildTBSCertificate rejects it later.
	   */
	  public void setIssuerDN(Principal issuer)
	    throws IllegalArgumentException
	  {
	    try
	    {
	      this.issuerDN = ((Name)issuer);
	    } catch (Exception e) {
	      throw new IllegalArgumentException("발급자가 Name의 인스턴스가 아닙니다.");
	    }
	  }

	  public void setValidNotBefore(Date date)
	  {
	    this.notBefore = new ChoiceOfTime(date);
	  }

	  public void setValidNotAfter(Date date)
	  {
	    this.notAfter = new ChoiceOfTime(date);
	  }

	  public void setSubjectDN(Principal subject)
	    throws IllegalArgumentException
	  {
	    try
	    {
	      this.subjectDN = ((Name)subject);
	    } catch (Exception e) {
	      throw new IllegalArgumentException("소유자가 Name의 인스턴스가 아닙니다.");
	    }
	  }

	  public void setPublicKey(PublicKey subjectKey)
	    throws InvalidKeyException
	  {
	    this.publicKey = subjectKey;
	  }

	  /**
	   * The flags become a binary string parsed in base 2, for example {true, false, true} to
	   * "101" to 5. An empty array gives an empty string, which BigInteger rejects with
	   * NumberFormatException.
	   */
	  public void setIssuerUniqueID(boolean[] issuerUniqueID)
	  {
	    this.issuerUniqueID = new BigInteger(booleansToBitString(issuerUniqueID), 2);
	  }

	  public void setSubjectUniqueID(boolean[] subjectUniqueID)
	  {
	    this.subjectUniqueID = new BigInteger(booleansToBitString(subjectUniqueID), 2);
	  }

	  public AlgorithmID getSignatureAlgorithm()
	  {
	    return this.sigAlgorithm;
	  }

	  public PublicKey getPublicKey()
	  {
	    return this.publicKey;
	  }

	  /**
	   * Computed by certInfo, so it reflects the last decode or sign, not later setter calls.
	   */
	  public byte[] getFingerprint() {
	    return this.certInfo.getFingerprint();
	  }

	  public String toString()
	  {
	    return toString(false);
	  }

	  /**
	   * Returns null rather than an empty set when the certificate has no extensions container.
	   */
	  public Set getCriticalExtensionOIDs()
	  {
	    return this.extensions == null ? null : this.extensions.getCriticalExtensionOIDs();
	  }

	  public Set getNonCriticalExtensionOIDs()
	  {
	    return this.extensions == null ? null : this.extensions.getNonCriticalExtensionOIDs();
	  }

	  public byte[] getExtensionValue(String oid)
	  {
	    return this.extensions == null ? null : this.extensions.getExtensionValue(oid);
	  }

	  /**
	   * Creates the container on first use, which lets buildTBSCertificate later raise the version
	   * to 3.
	   */
	  public void addExtension(X509BasicExtension ext)
	    throws X509ExtensionException
	  {
	    if (this.extensions == null)
	      this.extensions = new X509Extensions();
	    this.extensions.addExtension(ext);
	  }

	  public boolean removeExtension(ObjectID oid)
	  {
	    return this.extensions == null ? false : this.extensions.removeExtension(oid);
	  }

	  public void removeAllExtensions()
	  {
	    if (this.extensions != null) this.extensions.removeAllExtensions();
	    // Dropping the container means the next build omits the [3] field and does not raise the
	    // version to 3 on its account.
	    this.extensions = null;
	  }

	  public Enumeration listExtensions()
	  {
	    return this.extensions == null ? null : this.extensions.listExtensions();
	  }

	  public boolean hasExtensions()
	  {
	    return this.extensions == null ? false : this.extensions.hasExtensions();
	  }

	  public boolean hasUnsupportedCriticalExtension()
	  {
	    return this.extensions == null ? false : this.extensions.hasUnsupportedCriticalExtension();
	  }

	  public int countExtensions()
	  {
	    return this.extensions == null ? 0 : this.extensions.countExtensions();
	  }

	  public X509BasicExtension getExtension(ObjectID oid)
	    throws X509ExtensionInitException
	  {
	    return this.extensions == null ? null : this.extensions.getExtension(oid);
	  }

	  /**
	   * Builds multi-line text with Korean labels and skips fields that are null. printExt chooses
	   * between the full extensions text and just their count. The fingerprint line is always
	   * added and reads certInfo.
	   */
	  public String toString(boolean printExt)
	  {
	    StringBuffer sb = new StringBuffer();

	    sb.append("버전: X.509 v" + this.version + "\n");
	    if (this.serialNumber != null) {
	      sb.append("일련번호: " + this.serialNumber + "\n");
	    }
	    if (this.sigAlgorithm != null) {
	      try {
	        sb.append("서명 알고리즘: " + this.sigAlgorithm.getImplName() + "\n");
	      }
	      catch (Exception e) {
	        throw new RuntimeException(e.toString());
	      }
	    }
	    if (this.issuerDN != null) {
	      sb.append("발급자: " + this.issuerDN + "\n");
	    }
	    if (this.notBefore != null) {
	      sb.append("유효기간 시작시각: " + this.notBefore + "\n");
	    }
	    if (this.notAfter != null) {
	      sb.append("유효기간 종료시각: " + this.notAfter + "\n");
	    }
	    if (this.subjectDN != null) {
	      sb.append("소유자: " + this.subjectDN + "\n");
	    }
	    if (this.publicKey != null)
	    {
	      // The key text is added without a trailing newline.
	      sb.append(this.publicKey.toString());
	    }

	    if (this.issuerUniqueID != null) {
	      sb.append("발급자 UID: " + this.issuerUniqueID + "\n");
	    }
	    if (this.subjectUniqueID != null) {
	      sb.append("소유자 UID: " + this.subjectUniqueID + "\n");
	    }
	    sb.append("\n");
	    if (this.extensions != null) {
	      if (printExt)
	        sb.append(this.extensions);
	      else {
	        sb.append("확장필드: " + this.extensions.countExtensions() + "개\n");
	      }
	    }
	    sb.append("인증서 Fingerprint: " + JetsUtil.toString(getFingerprint()) + "\n");

	    return sb.toString();
	  }

	  /**
	   * Reads the TBS components in X.509 order: optional version, serial, algorithm, issuer,
	   * validity, subject, key info, then optional tagged fields. The public key is converted
	   * last, after the structural parse.
	   */
	  private void parseFields()
	    throws X509ExtensionException, CertificateException
	  {
	    try
	    {
	      this.tbsCertificate = new ASN1Info(this.certInfo.getComponentAt(0));
	    }
	    catch (ASN1Exception e) {
	      e.printStackTrace();
	      throw new CertificateException(e.toString());
	    }

	    int offset = 0;
	    ASN1 pk;
	    try
	    {
	      ASN1 temp = this.tbsCertificate.getComponentAt(0);

	      // An explicit [0] version tag shifts the remaining fields by one
	      if (temp.instanceOf(ASN1Type.ConSpec)) {
	        offset = 1;
	        // The tag holds the encoded INTEGER v and the field stores v+1; for example, an
	        // encoded 2 gives version 3.
	        this.version = (((BigInteger)((ASN1)temp.getValue()).getValue()).intValue() + 1);
	      }

	      this.serialNumber = ((BigInteger)this.tbsCertificate.getComponentAt(offset + 0).getValue());

	      this.sigAlgorithm = new AlgorithmID(this.tbsCertificate.getComponentAt(offset + 1));

	      this.issuerDN = new Name(this.tbsCertificate.getComponentAt(offset + 2));

	      // Validity is its own SEQUENCE of two times, notBefore then notAfter.
	      ASN1Info validity = new ASN1Info(this.tbsCertificate.getComponentAt(offset + 3));
	      this.notBefore = new ChoiceOfTime(validity.getComponentAt(0));
	      this.notAfter = new ChoiceOfTime(validity.getComponentAt(1));

	      this.subjectDN = new Name(this.tbsCertificate.getComponentAt(offset + 4));

	      pk = this.tbsCertificate.getComponentAt(offset + 5);

	      // Optional tagged fields: [1] issuerUniqueID, [2] subjectUniqueID, [3] extensions
	      for (int i = offset + 6; i < this.tbsCertificate.countComponents(); i++)
	      {
	        // Every component after the key info is cast to ConSpec and handled by its tag number;
	        // tags other than 1, 2 and 3 are skipped.
	        ConSpec tagged = (ConSpec)this.tbsCertificate.getComponentAt(i);

	        if (tagged.getAsn1Type().getTagNumber() == 1)
	        {
	          // The unique IDs are implicitly tagged, so the content must be read as a BIT STRING
	          // before its bytes are taken as an unsigned integer (signum 1).
	          tagged.setImplicitTag(ASN1Type.BitString);

	          this.issuerUniqueID = new BigInteger(1, (byte[])((ASN1)tagged.getValue()).getValue());
	        }
	        else if (tagged.getAsn1Type().getTagNumber() == 2)
	        {
	          tagged.setImplicitTag(ASN1Type.BitString);

	          this.subjectUniqueID = new BigInteger(1, (byte[])((ASN1)tagged.getValue()).getValue());
	        }
	        else if (tagged.getAsn1Type().getTagNumber() == 3)
	        {
	          this.extensions = new X509Extensions((ASN1)tagged.getValue());
	        }
	      }
	    } catch (ASN1Exception e) {
	      e.printStackTrace();
	      throw new CertificateException(e.toString());
	    }
	    try
	    {
	      // Converts the subjectPublicKeyInfo element; an invalid key makes the whole parse fail
	      // with CertificateException.
	      this.publicKey = X509PublicKeyInfo.getPublicKey(pk);
	    }
	    catch (InvalidKeyException e) {
	      e.printStackTrace();
	      throw new CertificateException(e.getMessage());
	    }
	  }

	  /**
	   * Checks the required fields in a fixed order and throws on the first one that is missing.
	   */
	  private void buildTBSCertificate() throws CertificateEncodingException {
	    if (this.serialNumber == null)
	      throw new CertificateEncodingException("일련번호가 설정되지 않았습니다.");
	    if (this.sigAlgorithm == null)
	      throw new CertificateEncodingException("서명 알고리즘이 설정되지 않았습니다.");
	    if (this.issuerDN == null)
	      throw new CertificateEncodingException("발급자가 설정되지 않았습니다.");
	    if (this.notBefore == null)
	      throw new CertificateEncodingException("유효기간 시작시각이 설정되지 않았습니다.");
	    if (this.notAfter == null)
	      throw new CertificateEncodingException("유효기간 종료시각이 설정되지 않았습니다.");
	    if (this.subjectDN == null)
	      throw new CertificateEncodingException("소유자가 설정되지 않았습니다.");
	    if (this.publicKey == null) {
	      throw new CertificateEncodingException("공개키가 설정되지 않았습니다.");
	    }

	    // The version is only raised here, never lowered. An empty extensions container is
	    // discarded, so no empty [3] field is written.
	    if ((this.issuerUniqueID != null) || (this.subjectUniqueID != null))
	      this.version = 2;
	    if (this.extensions != null)
	      if (this.extensions.hasExtensions())
	        this.version = 3;
	      else {
	        this.extensions = null;
	      }
	    try
	    {
	      SEQUENCE tbsCert = new SEQUENCE();
	      if (this.version > 1) {
	        // The explicit [0] tag holds version minus one; for example, version 3 encodes 2, and
	        // version 1 writes no tag at all.
	        tbsCert.addComponent(new ConSpec(0, new INTEGER(this.version - 1)));
	      }

	      tbsCert.addComponent(new INTEGER(this.serialNumber));

	      tbsCert.addComponent(this.sigAlgorithm.toASN1());

	      tbsCert.addComponent(this.issuerDN.toASN1());

	      SEQUENCE validity = new SEQUENCE();
	      validity.addComponent(this.notBefore.toASN1());
	      validity.addComponent(this.notAfter.toASN1());
	      tbsCert.addComponent(validity);

	      tbsCert.addComponent(this.subjectDN.toASN1());

	      // getEncoded of the key gives SubjectPublicKeyInfo DER, which is decoded back to ASN1 so
	      // it can be embedded as a component.
	      tbsCert.addComponent(DERCoder.decode(this.publicKey.getEncoded()));

	      if (this.issuerUniqueID != null) {
	        // toByteArray gives two's-complement bytes, so a value whose top bit is set gains a
	        // leading zero byte; for example, 128 gives {0x00, 0x80}.
	        BitString uid = new BitString(this.issuerUniqueID.toByteArray());
	        tbsCert.addComponent(new ConSpec(1, uid, true));
	      }

	      if (this.subjectUniqueID != null) {
	        BitString uid = new BitString(this.subjectUniqueID.toByteArray());
	        tbsCert.addComponent(new ConSpec(2, uid, true));
	      }

	      if (this.extensions != null) {
	        tbsCert.addComponent(new ConSpec(3, this.extensions.toASN1()));
	      }
	      this.tbsCertificate = new ASN1Info(tbsCert);
	    } catch (ASN1Exception e) {
	      throw new CertificateEncodingException(e.getMessage());
	    } catch (X509ExtensionException e) {
	      throw new CertificateEncodingException(e.getMessage());
	    }
	  }

	  /**
	   * Makes one flag per character, true for '1'.
	   */
	  private boolean[] bitStringToBooleans(String bitString)
	  {
	    boolean[] flags = new boolean[bitString.length()];

	    for (int i = 0; i < flags.length; i++)
	      flags[i] = (bitString.charAt(i) == '1');
	    return flags;
	  }

	  private String booleansToBitString(boolean[] flags)
	  {
	    StringBuffer sb = new StringBuffer();

	    for (int i = 0; i < flags.length; i++) {
	      if (flags[i])
	        sb.append('1');
	      else {
	        sb.append('0');
	      }
	    }
	    return sb.toString();
	  }
	  /**
	   * Unlike getBasicConstraints, this returns the extension object itself and passes extension
	   * errors on to the caller.
	   */
	  public BasicConstraints getBasicConstraintsExt () throws X509ExtensionInitException{
		  return this.extensions == null ? null : (BasicConstraints) this.extensions.getExtension(BasicConstraints.oid);
	  }

	}
