/*
 * Keeps an ordered list of policy mappings, each pairing an issuer policy with a subject policy.
 * Mappings are added one at a time or replaced as a whole. They are encoded by copying the list
 * into an array for a SEQUENCE, and decoded by building a PolicyMapping from each component.
 */
package belnenia.pki.x509.exts;

import java.util.Vector;

import belnenia.pki.asn1.ASN1;
import belnenia.pki.asn1.ASN1Exception;
import belnenia.pki.asn1.ObjectID;
import belnenia.pki.asn1.PolicyMapping;
import belnenia.pki.asn1.SEQUENCE;
import belnenia.pki.x509.X509BasicExtension;
import belnenia.pki.x509.X509ExtensionException;

/** 
 * 인증정책의 매핑이 필요할 때 사용되도록 한 확장필드.<p>
 *
 * 발급자의 정책과 주체의 정책을 매핑(mapping)시키고자 할 때 사용된다.
 *
 * @see belnenia.pki.x509.exts.PolicyConstraints
 * @see belnenia.pki.asn1.PolicyMapping
 */
public class PolicyMappings extends X509BasicExtension {
  public static final ObjectID oid = new ObjectID("2.5.29.33", "PolicyMappings");

  private Vector policyMappings = new Vector();

  public void addMapping(final PolicyMapping pm) {
    policyMappings.addElement(pm);
  }

  public void setMappings(final PolicyMapping[] pms) {
    // A new Vector is created, so mappings held before this call are dropped.
    policyMappings = new Vector();
    for(int i=0; i<pms.length; i++) policyMappings.addElement(pms[i]);
  }

  public PolicyMapping[] getMappings() {
    PolicyMapping[] m = new PolicyMapping[policyMappings.size()];
    policyMappings.copyInto(m);
    return m;
  }

  public belnenia.pki.asn1.ASN1 toASN1() throws X509ExtensionException {
    try {
      // getMappings supplies an array snapshot in insertion order, so the encoded order matches
      // the order in which mappings were added.
      return new SEQUENCE(getMappings());
    } catch (ASN1Exception e) {
      throw new X509ExtensionException(e.toString());
    }
  }

  public void init(final belnenia.pki.asn1.ASN1 asn1) throws X509ExtensionException {
    try {
      for(int i=0; i<asn1.countComponents(); i++) {
        // Decoded mappings are appended to any already held rather than replacing them.
        policyMappings.addElement(new PolicyMapping(asn1.getComponentAt(i)));
      }
    } catch (ASN1Exception e) {
      throw new X509ExtensionException(e.toString());
    }
  }

  public int hashCode() {
    return oid.hashCode();
  }

  public ObjectID getOID() {
    return oid;
  } 

  public String toString() {
    StringBuffer buf = new StringBuffer();

    for(int i=0; i<policyMappings.size(); i++) {
      buf.append("매핑 " + (i+1) + ": ");
      // Each entry shows the names of the issuer and subject policy OIDs, joined by " = ".
      buf.append(((PolicyMapping) policyMappings.elementAt(i)).getIssuerPolicy().getName());
      buf.append(" = ");
      buf.append(((PolicyMapping) policyMappings.elementAt(i)).getSubjectPolicy().getName());
      // Newlines go only between entries, so the output has no trailing newline, and an empty list
      // gives an empty string.
      if(i < policyMappings.size()-1) buf.append("\n");
    }
    return buf.toString();
  }

} // end of class
