/*
 * Encodes and decodes name constraints as a SEQUENCE of up to two context-tagged parts, tag 0 for
 * permitted subtrees and tag 1 for excluded subtrees. toASN1 writes each array only when it is
 * non-null, and init fills the arrays back from the matching tags, parsing each through
 * SEQUENCE.parse with the GeneralSubtree class. That class is looked up by name on first use and
 * cached in a static field shared by all instances.
 */
package belnenia.pki.x509.exts;

import belnenia.pki.asn1.ASN1;
import belnenia.pki.asn1.ASN1Exception;
import belnenia.pki.asn1.ConSpec;
import belnenia.pki.asn1.GeneralSubtree;
import belnenia.pki.asn1.ObjectID;
import belnenia.pki.asn1.SEQUENCE;
import belnenia.pki.x509.X509BasicExtension;
import belnenia.pki.x509.X509ExtensionException;

/** 
 * 허용되는 서브트리와 배제되는 서브트리로 이름의 제한영역을 나타내는 확장필드. 
 *
 * @see belnenia.pki.x509.exts.PolicyMappings
 * @see belnenia.pki.asn1.GeneralSubtree
 */
public class NameConstraints extends X509BasicExtension {
  private static Class myClass;
  private GeneralSubtree[] permittedSubtrees;
  private GeneralSubtree[] excludedSubtrees;

  public static final ObjectID oid = new ObjectID("2.5.29.30", "NameConstraints");

  public belnenia.pki.asn1.ASN1 toASN1() throws X509ExtensionException { 
    SEQUENCE constraints = new SEQUENCE();
    try {
      if(permittedSubtrees != null) {
        // Building a SEQUENCE from the array may throw ASN1Exception, which is rewrapped below
        // using its toString.
        SEQUENCE pst = new SEQUENCE(permittedSubtrees);
        constraints.addComponent(new ConSpec(0, pst));
      }
      if(excludedSubtrees != null) {
        SEQUENCE est = new SEQUENCE(excludedSubtrees);
        constraints.addComponent(new ConSpec(1, est));
      }
    } catch (ASN1Exception e) {
      throw new X509ExtensionException(e.toString());
    }

    return constraints;
  }

  public void init(final belnenia.pki.asn1.ASN1 asn1) throws X509ExtensionException {
    try {
      // Components whose tag is neither 0 nor 1 are skipped, and a repeated tag overwrites the
      // array read earlier.
      for(int i=0; i<asn1.countComponents(); i++) {
        ConSpec cs = (ConSpec) asn1.getComponentAt(i);
        switch(cs.getAsn1Type().getTagNumber()) {
          case 0:
            ASN1   a0 = (ASN1) cs.getValue();
            // The first use loads the class and stores it in myClass, and later calls reuse the
            // stored value.
            Class  gc = myClass != null ? myClass : (myClass = getCls("belnenia.pki.asn1.GeneralSubtree"));
            permittedSubtrees = (GeneralSubtree[]) SEQUENCE.parse(a0, gc);
            break;

          case 1:
            ASN1 a1 = (ASN1) cs.getValue();
            Class c = myClass != null ? myClass : (myClass = getCls("belnenia.pki.asn1.GeneralSubtree"));
            excludedSubtrees = (GeneralSubtree[]) SEQUENCE.parse(a1, c);
            break;
        }
      } 
    } catch (Exception e) {
      // Any Exception, including a ClassCastException for a component that is not a ConSpec, is
      // rewrapped using its toString.
      throw new X509ExtensionException(e.toString());
    }
  }

  public int hashCode() {
    return oid.hashCode();
  }

  public ObjectID getOID() {
    return oid;
  }

  /** 
   * 허용되는 서브트리들을 설정한다. 
   * @param pst permitted subtrees. 
   */
  public void setPSTs(final GeneralSubtree[] pst) {
    permittedSubtrees = pst;
  }

  /** 
   * 배제되는 서브트리들을 설정한다. 
   * @param est excluded subtrees. 
   */
  public void setESTs(final GeneralSubtree[] est) {
    excludedSubtrees = est;
  }

  public GeneralSubtree[] getPSTs() {
    return permittedSubtrees;
  }

  public GeneralSubtree[] getESTs() {
    return excludedSubtrees;
  }

  /**
   * Each list prints numbered entries such as "(1) ...", each followed by a newline and four
   * spaces. The last five characters are then cut so the output does not end with that separator.
   */
  public String toString() {
    StringBuffer buf = new StringBuffer();

    if(permittedSubtrees != null) {
      buf.append("허용된 서브트리:\n    ");
      for(int i=0; i<permittedSubtrees.length; i++) {
        buf.append("(");
        buf.append(i+1 + ") ");
        buf.append(permittedSubtrees[i]);
        buf.append("\n    ");
      }
    }

    if(excludedSubtrees != null) {
      buf.append("제외된 서브트리:\n    ");
      for(int i=0; i<excludedSubtrees.length; i++) {
        buf.append("(");
        buf.append(i+1 + ") ");
        buf.append(excludedSubtrees[i]);
        buf.append("\n    ");
      }
    }

    // slice last lineSeperator.
    if(buf.length() > 0) buf.setLength(buf.length()-5);

    return buf.toString();
  }

  /**
   * A missing class becomes a NoClassDefFoundError, which is an Error and so passes through init's
   * catch of Exception.
   */
  private static Class getCls(final String name) {
    try {
      return Class.forName(name);
    } catch (ClassNotFoundException cnfe) {
      throw new NoClassDefFoundError(cnfe.getMessage());
    }
  }

} // end of class
