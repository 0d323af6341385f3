/*
 * Holds an extension that could not be parsed, keeping its OID, critical flag and error message
 * for display only. It cannot be encoded back, and init ignores its input.
 */
package belnenia.pki.x509.exts;

import belnenia.pki.asn1.ASN1;
import belnenia.pki.asn1.ObjectID;
import belnenia.pki.x509.X509BasicExtension;
import belnenia.pki.x509.X509ExtensionException;

/**
 * 파싱이 불가하거나 예외가 발생한 확장필드들을 담기 위해 사용하는 클래스.
 */
public class ErrorExtension extends X509BasicExtension {
  private ObjectID oid;
  private boolean critical2; 
  private String  errorMessage;

  public ErrorExtension(final ObjectID oid, boolean critical2, final String errorMessage) {
    this.oid           = oid;
    this.critical2     = critical2;
    this.errorMessage  = errorMessage;
  }

  /**
   * Encoding always fails with an exception, so an extension held in this form cannot be written
   * back out.
   */
  public belnenia.pki.asn1.ASN1 toASN1() throws X509ExtensionException { 
    throw new X509ExtensionException("ErrorExtension은 손상된 확장필드를 보여줄 때만 사용됩니다.");
  }

  public void init(final belnenia.pki.asn1.ASN1 asn1) { } 

  public int hashCode() {
    return oid.hashCode();
  }

  public ObjectID getOID() {
    return oid;
  }

  public String toString() {
    StringBuffer buf = new StringBuffer();

    buf.append("이 확장필드는 초기화할 수 없습니다.");
    // A null message leaves only the fixed notice line.
    if(errorMessage != null) buf.append("\n" + errorMessage);

    return buf.toString();
  }

} // end of class
