/*
 * Holds the optional start and end times of a private key's usage period. The Date constructor
 * wraps each non-null date in a ChoiceOfTime set to GeneralizedTime. toASN1 writes each present
 * time under context tag 0 or 1, and init reads them back by tag. Either bound may be absent and
 * is then left null.
 */
package belnenia.pki.x509.exts;

import java.util.Date;

import belnenia.pki.asn1.ASN1;
import belnenia.pki.asn1.ASN1Exception;
import belnenia.pki.asn1.ASN1Type;
import belnenia.pki.asn1.ChoiceOfTime;
import belnenia.pki.asn1.ConSpec;
import belnenia.pki.asn1.ObjectID;
import belnenia.pki.asn1.SEQUENCE;
import belnenia.pki.x509.X509BasicExtension;
import belnenia.pki.x509.X509ExtensionException;

/**
 * 개인키의 유효기간을 설정하기 위한 확장필드.<p>
 *
 * 별도의 유효기간을 설정하고 싶은 경우 사용할 수 있다. 시각은 GeneralizedTime으로
 * 인코딩된다.
 *
 * @see belnenia.pki.asn1.ChoiceOfTime
 * @see belnenia.pki.asn1.ASN1Type
 */
public class PrivateKeyUsagePeriod extends X509BasicExtension {
  public static final ObjectID oid = new ObjectID("2.5.29.16", "PrivateKeyUsagePeriod");

  private ChoiceOfTime notBefore;
  private ChoiceOfTime notAfter;

  public PrivateKeyUsagePeriod() { }

  public PrivateKeyUsagePeriod(final Date notBefore, final Date notAfter) {
    if(notBefore != null) {
      this.notBefore = new ChoiceOfTime(notBefore);
      this.notBefore.setEncodingType(ASN1Type.GeneralizedTime);
    }
    if(notAfter != null) {
      this.notAfter = new ChoiceOfTime(notAfter);
      this.notAfter.setEncodingType(ASN1Type.GeneralizedTime);
    }
  }

  public ObjectID getOID() {
    return oid;
  }

  public void init(final belnenia.pki.asn1.ASN1 asn1) throws X509ExtensionException {
    try {
      for(int i=0; i<asn1.countComponents(); i++) {
        ConSpec cs = (ConSpec) asn1.getComponentAt(i);
        // The implicit tag is set to GeneralizedTime before getValue, so the tagged content is
        // decoded as that time type.
        cs.setImplicitTag(ASN1Type.GeneralizedTime);
        ASN1 asn = (ASN1) cs.getValue();

        // Tags other than 0 and 1 are ignored, and a later component with the same tag replaces
        // the earlier time.
        switch(cs.getAsn1Type().getTagNumber()) {
          case 0: notBefore = new ChoiceOfTime(asn);
                  break;

          case 1: notAfter = new ChoiceOfTime(asn);
                  break;
        }
      }
    } catch (ASN1Exception e) {
      throw new X509ExtensionException(e.toString());
    }
  }

  public belnenia.pki.asn1.ASN1 toASN1() { 
    SEQUENCE validity = new SEQUENCE();

    // An absent time adds no component, so a period with neither bound encodes as an empty
    // SEQUENCE.
    if(notBefore != null) validity.addComponent(new ConSpec(0, notBefore.toASN1(), true));
    if(notAfter != null) validity.addComponent(new ConSpec(1, notAfter.toASN1(), true));

    return validity;
  }

  public Date getNotBefore() {
    // Requires a start time; when none was set, notBefore is null here.
    return notBefore.getDate();
  }

  public Date getNotAfter() {
    return notAfter.getDate();
  }

  public int hashCode() {
    return oid.hashCode();
  }

  public String toString() {
    StringBuffer buf = new StringBuffer();

    // A missing time prints as "null" through string concatenation.
    buf.append("유효기간 시작시각: " + notBefore + "\n");
    buf.append("유효기간 종료시각 : " + notAfter);

    return buf.toString();
  }

} // end of class
