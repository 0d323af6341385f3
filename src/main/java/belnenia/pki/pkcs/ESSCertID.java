package belnenia.pki.pkcs;

import com.obvivia.asn1.DecodeFailedException;
import com.obvivia.asn1.DecodeNotSupportedException;
import com.obvivia.asn1.EncodeFailedException;
import com.obvivia.asn1.EncodeNotSupportedException;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Arrays;

import belnenia.pki.asn1.ASN1;
import belnenia.pki.asn1.ASN1Exception;
import belnenia.pki.asn1.ASN1Info;
import belnenia.pki.asn1.ASN1Structure;
import belnenia.pki.asn1.OctetString;
import belnenia.pki.asn1.SEQUENCE;

/**ESSCertID 객체.
 * <!--<pre>
//ESSCertID ::= SEQUENCE {
//      certHash                 Hash(DER encoded X.509 certificate),
//      issuerSn			IssuerSerial OPTIONAL }
//
// Hash ::= OCTET STRING -- SHA1 다이제스트
//
//IssuerSerial ::= SEQUENCE {
//        발급자             GeneralNames,
//        serialNumber    CertificateSerialNumber  }
 * </pre>-->*/
public
  class ESSCertID implements ASN1Structure
{
  /**
   * Stored exactly as given, with no check of length or algorithm.
   */
  private byte[] certHash; // SHA1 다이제스트 (certHash)
  private IssuerSerial issuerSerial;

  public ESSCertID(ASN1 asn1) throws ASN1Exception
  {
    decode(asn1);
  }
  public ESSCertID(byte[] certHash)
  {
    this.certHash = certHash;
  }
  public ESSCertID(byte[] certHash, IssuerSerial issuerSerial)
  {
    this.certHash = certHash;
    this.issuerSerial = issuerSerial;
  }

  public void setCertHash(byte[] certHash)
  {
    this.certHash = certHash;
  }
  public void setIssuerSn(IssuerSerial issuerSn)
  {
    this.issuerSerial = issuerSn;
  }

  @Override
public ASN1 toASN1()
  {
// ESSCertID ::= SEQUENCE {
//    certHash             Hash, // DER encoded X.509 certificate
//    issuerSn		IssuerSerial OPTIONAL }
//
//Hash ::= OCTET STRING
//
//IssuerSerial ::= SEQUENCE {
//    발급자         GeneralNames,
//    serialNumber    CertificateSerialNumber  }
    SEQUENCE structure = new SEQUENCE();
    // certHash always comes first. issuerSerial is appended only when set, because it is OPTIONAL.
    structure.addComponent(new OctetString(certHash));
    if (issuerSerial != null) {
      ByteArrayOutputStream baos = new ByteArrayOutputStream();
      try {
        // IssuerSerial is encoded by its own OSS API, then re-parsed into this library's ASN.1
        // tree so the two codecs can be mixed. Failures become unchecked RuntimeException because
        // this toASN1 declares no checked exception.
        issuerSerial.encode(baos); // OSS API
        byte[] issuerSerialByteArray = baos.toByteArray();
        // OSS로 부호화한 IssuerSerial을 ASN.1 객체로 변환하여 삽입한다
        structure.addComponent(new ASN1Info(issuerSerialByteArray).toASN1());
      } catch (EncodeFailedException e) {
        throw new RuntimeException(e.getMessage());
      } catch (EncodeNotSupportedException e) {
        throw new RuntimeException(e.getMessage());
      } catch (ASN1Exception e) {
        throw new RuntimeException(e.getMessage());
      }
    }

    return structure;
  }

  @Override
public void decode(ASN1 asn1) throws ASN1Exception
  {
    // A first component that is not an OctetString throws ClassCastException, which is not
    // wrapped.
    certHash = (byte[])((OctetString)asn1.getComponentAt(0)).getValue();

    // Exactly two components means an IssuerSerial is present. With any other count, issuerSerial
    // keeps its current value, which is null for a newly decoded object.
    if (asn1.countComponents() == 2) {
      // 두 번째 구성요소를 부호화하여 OSS IssuerSerial로 해독한다
      ASN1Info asn1Info = new ASN1Info(asn1.getComponentAt(1));
      try {
        issuerSerial = new IssuerSerial(asn1Info.toByteArray());
      } catch (DecodeFailedException e) {
        throw new ASN1Exception(e.getMessage());
      } catch (DecodeNotSupportedException e) {
        throw new ASN1Exception(e.getMessage());
      } catch (IOException e) {
        throw new ASN1Exception(e.getMessage());
      }
    }
  }

  /** SHA1 다이제스트 인증서 해시값을 반환한다.  */
  public byte[] getCertHash()
  {
    return certHash;
  }
  /** 인증서 식별정보를 반환한다.  */
  public IssuerSerial getIssuerSn()
  {
    return issuerSerial;
  }

  @Override
public boolean equals(Object obj)
  {
    // certHash is compared by content. issuerSerial is compared with IssuerSerial.equals, and a
    // null equals only a null. The non-short-circuit & evaluates both parts.
    if (obj instanceof ESSCertID) {
      IssuerSerial other = ((ESSCertID) obj).issuerSerial;
      return Arrays.equals(certHash, ((ESSCertID)obj).certHash)
        & (issuerSerial == null ? other == null : issuerSerial.equals(other));
    } else
      return false;
  }

}
