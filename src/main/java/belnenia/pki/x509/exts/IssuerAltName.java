/*
 * Wraps the issuer's alternative names as a GeneralNames value. init parses the extension value
 * into it, toASN1 and toString delegate to it, and the constructor or setNames can supply it
 * directly.
 */
package belnenia.pki.x509.exts;

import belnenia.pki.asn1.ASN1;
import belnenia.pki.asn1.ASN1Exception;
import belnenia.pki.asn1.GeneralNames;
import belnenia.pki.asn1.ObjectID;
import belnenia.pki.x509.X509BasicExtension;
import belnenia.pki.x509.X509ExtensionException;

/**
 * 발행자에 대한 추가적 정보(alias, 전자우편 주소 등)를 위한 확장필드.
 */
public class IssuerAltName extends X509BasicExtension {
  public static final ObjectID oid = new ObjectID("2.5.29.18", "IssuerAltName");

  private GeneralNames generalNames;

  public IssuerAltName() {
  }

  public IssuerAltName(final GeneralNames gns) {
    this.generalNames = gns;
  }

  public ObjectID getOID() {
    return oid;
  }

  public void init(final ASN1 asn1) throws X509ExtensionException {
    try {
      generalNames = new GeneralNames(asn1);
    } catch (ASN1Exception e) {
      // Only the parse message is kept when the ASN1Exception is rewrapped.
      throw new X509ExtensionException(e.getMessage());
    }
  }

  /**
   * The names must first be supplied by the constructor, setNames or init; a no-argument instance
   * holds null here.
   */
  public ASN1 toASN1() {
    return generalNames.toASN1();
  }

  public void setNames(final GeneralNames gns) {
    generalNames = gns;
  }

  public GeneralNames getNames() {
    return generalNames;
  }

  /**
   * Every instance hashes alike, by the extension OID alone, whatever names it holds.
   */
  public int hashCode() {
    return oid.hashCode();
  }

  public String toString() {
    return generalNames.toString();
  }

} // end of class
