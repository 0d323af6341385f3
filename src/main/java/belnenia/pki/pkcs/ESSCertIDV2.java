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
import belnenia.pki.asn1.AlgorithmID;
import belnenia.pki.asn1.OctetString;
import belnenia.pki.asn1.SEQUENCE;

/**ESSCertIDV2 객체.
 * <!--<pre>
//ESSCertIDv2 ::= SEQUENCE {
//    hashAlgorithm           AlgorithmIdentifier
//          DEFAULT {sha256},
//    certHash                 Hash,
//    issuerSn			IssuerSerial OPTIONAL }
//
//Hash ::= OCTET STRING
//
//IssuerSerial ::= SEQUENCE {
//        발급자             GeneralNames,
//        serialNumber    CertificateSerialNumber  }
 * </pre>-->*/
public
  class ESSCertIDV2 implements ASN1Structure
{
  // 다이제스트 알고리즘으로 sha256을 사용하는것이 원칙.
  // AlgorithmIdentifier               DEFAULT { id-sha256 }
  private AlgorithmID aid = AlgorithmID.sha256;
  /**
   * The sha256 default applies only to the byte[] constructors that take no algorithm. The ASN1
   * constructor overwrites it in decode, and the other constructors store the given aid, even
   * null.
   */
  private byte[] certHash; // certHash
  private IssuerSerial issuerSerial;

  public ESSCertIDV2(ASN1 asn1) throws ASN1Exception
  {
    decode(asn1);
  }
  public ESSCertIDV2(AlgorithmID aid, byte[] certHash)
  {
    this.aid = aid;
    this.certHash = certHash;
  }
  public ESSCertIDV2(AlgorithmID aid, byte[] certHash, IssuerSerial issuerSerial)
  {
    this.aid = aid;
    this.certHash = certHash;
    this.issuerSerial = issuerSerial;
  }
  public void setCertHash(byte[] certHash)
  {
    this.certHash = certHash;
  }
  public void setHashAlgorithm(AlgorithmID da)
  {
    aid = da;
  }
  public void setIssuerSn(IssuerSerial issuerSerial)
  {
    this.issuerSerial = issuerSerial;
  }

  @Override
public ASN1 toASN1() throws ASN1Exception
  {
//ESSCertIDV2 ::=  SEQUENCE {
//    hashAlgorithm           AlgorithmIdentifier
//          DEFAULT {id-sha256},
//    certHash                 Hash,
//    issuerSn			IssuerSerial OPTIONAL }
//
//Hash ::= OCTET STRING
//
//IssuerSerial ::= SEQUENCE {
//    발급자         GeneralNames,
//    serialNumber    CertificateSerialNumber  }
    SEQUENCE structure = new SEQUENCE();
    // The algorithm is always written first, whatever its value. decode reads it back from
    // position 0.
    structure.addComponent(aid.toASN1());
    structure.addComponent(new OctetString(certHash));
    if (issuerSerial != null) {
      ByteArrayOutputStream baos = new ByteArrayOutputStream();
      try {
        // Encoding failures surface as the declared ASN1Exception. The re-parse into this
        // library's tree can throw ASN1Exception too.
        issuerSerial.encode(baos); // OSS API
      } catch (EncodeFailedException e) {
        throw new ASN1Exception(e.getMessage());
      } catch (EncodeNotSupportedException e) {
        throw new ASN1Exception(e.getMessage());
      }
      byte[] issuerSerialByteArray = baos.toByteArray();
      // OSS로 부호화한 IssuerSerial을 ASN.1 객체로 변환하여 삽입한다
      structure.addComponent(new ASN1Info(issuerSerialByteArray).toASN1());
    }

    return structure;
  }

  @Override
public void decode(ASN1 asn1) throws ASN1Exception
  {
    // If component 0 is an OctetString the algorithm was omitted as the sha256 default; otherwise
    // component 0 is the algorithm and the hash follows. A wrong type throws without being wrapped.
    int i = 0;
    if (asn1.getComponentAt(0) instanceof OctetString) {
      aid = AlgorithmID.sha256;
    } else {
      aid = new AlgorithmID(asn1.getComponentAt(i++));
    }
    certHash = (byte[])((OctetString)asn1.getComponentAt(i)).getValue();

    // One more component after the hash means an IssuerSerial is present. Otherwise issuerSerial
    // keeps its current value.
    if (asn1.countComponents() == i + 2) {
      // 세 번째 구성요소를 부호화하여 OSS IssuerSerial로 해독한다
      ASN1Info asn1Info = new ASN1Info(asn1.getComponentAt(i + 1));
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

  /** 인증서 해시값 산출에 사용된 다이제스트 알고리즘 식별을 위한 AlgorithmID를 반환한다.
   * @return 다이제스트 알고리즘 식별자 객체 */
  public AlgorithmID getAlgorithmID()
  {
      return aid;
  }
  /** 인증서 해시값을 반환한다.  */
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
    boolean equal;
    if (obj instanceof ESSCertIDV2) {
      // aid must be non-null or this throws NullPointerException. The hash is compared by content.
      equal = true & aid.equals(((ESSCertIDV2)obj).aid);
      equal &= Arrays.equals(certHash, ((ESSCertIDV2)obj).certHash);
      // Both null counts as equal, exactly one null as unequal, and both present are compared with
      // IssuerSerial.equals.
      if (this.issuerSerial != null & ((ESSCertIDV2) obj).issuerSerial != null)
        equal &= issuerSerial.equals(((ESSCertIDV2) obj).issuerSerial);
      else if (this.issuerSerial == null & ((ESSCertIDV2) obj).issuerSerial == null)
        equal &= true;
      else if (this.issuerSerial == null ^ ((ESSCertIDV2) obj).issuerSerial == null)
        equal &= false;
    } else
      equal = false;
    return equal;
  }
}
