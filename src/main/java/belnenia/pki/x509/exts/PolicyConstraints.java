package belnenia.pki.x509.exts;

import java.math.BigInteger;

import belnenia.pki.asn1.ASN1;
import belnenia.pki.asn1.ASN1Exception;
import belnenia.pki.asn1.ConSpec;
import belnenia.pki.asn1.INTEGER;
import belnenia.pki.asn1.ObjectID;
import belnenia.pki.asn1.SEQUENCE;
import belnenia.pki.x509.X509BasicExtension;
import belnenia.pki.x509.X509ExtensionException;

/**
 * 인증정책의 검증 경로에서 사용되는 속성이다. 사용되는 속성은 다음과 같다.<p>
 *
 * 1) requireExplicitPolicy. 인증서 정책 검사 요구. 태그 0으로 인코딩된다.<p>
 *
 * 2) inhibitPolicyMapping. 인증서 정책 매핑 금지. 태그 1로 인코딩된다.<p>
 *
 * 값이 -1이면 설정되지 않은 것으로 보고 인코딩하지 않는다.
 *
 * @see belnenia.pki.x509.exts.PolicyMappings
 */
public class PolicyConstraints extends X509BasicExtension {
  public static final ObjectID oid = new ObjectID("2.5.29.36", "PolicyConstraints");

  /**
   * -1 means absent and is never encoded. Any other value, including other negatives, is written.
   */
  private int requireExplicitPolicy = -1;
  private int inhibitPolicyMapping  = -1;

  public PolicyConstraints() { }

  /**
   * Writes tag 0 before tag 1. With both at -1 the result is an empty SEQUENCE.
   */
  public belnenia.pki.asn1.ASN1 toASN1() {
    SEQUENCE constraints = new SEQUENCE();

    if(requireExplicitPolicy != -1) 
      constraints.addComponent(new ConSpec(0, 
            new INTEGER(requireExplicitPolicy), 
            true
      ));
    if(inhibitPolicyMapping != -1) 
      constraints.addComponent(new ConSpec(1, 
            new INTEGER(inhibitPolicyMapping), 
            true
      ));

    return constraints;
  }

  public void init(final belnenia.pki.asn1.ASN1 asn1) throws X509ExtensionException {
    try {
      for(int i=0; i<asn1.countComponents(); i++) {
        ConSpec cs = (ConSpec) asn1.getComponentAt(i);
        // Unknown tags are ignored. Fields not found keep their earlier values, because init does
        // not reset them.
        switch(cs.getAsn1Type().getTagNumber()) {
          case 0:
            // The value may arrive parsed or as raw bytes. Raw bytes are read as a big-endian
            // two's-complement integer, so {0x01, 0x00} gives 256. intValue keeps only the low 32
            // bits.
            if(cs.getValue() instanceof ASN1) 
              requireExplicitPolicy = 
                ((BigInteger) ((ASN1) cs.getValue()).getValue()).intValue();
            else
              requireExplicitPolicy = new BigInteger((byte[]) cs.getValue()).intValue();
            break;

          case 1:
            if(cs.getValue() instanceof ASN1) 
              inhibitPolicyMapping = 
                ((BigInteger) ((ASN1) cs.getValue()).getValue()).intValue();
            else
              inhibitPolicyMapping = new BigInteger((byte[]) cs.getValue()).intValue();
            break;
        }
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

  /**  
   * 인증서 정책 검사 요구(requireExplicitPolicy) 값을 설정한다.
   * -1이면 인코딩하지 않는다.
   * 
   * @param requireExplicitPolicy 인증서 정책 검사 요구 값
   */
  public void setREP(int requireExplicitPolicy) {
    this.requireExplicitPolicy = requireExplicitPolicy;
  }

  /**
   * 인증서 정책 매핑 금지(inhibitPolicyMapping) 값을 설정한다.
   * -1이면 인코딩하지 않는다.
   * 
   * @param inhibitPolicyMapping 인증서 정책 매핑 금지 값
   */
  public void setIPM(int inhibitPolicyMapping) {
    this.inhibitPolicyMapping = inhibitPolicyMapping;
  }

  public int getREP() {
    return requireExplicitPolicy;
  }

  public int getIPM() {
    return inhibitPolicyMapping;
  }

  public String toString() {
    StringBuffer buf = new StringBuffer();

    if(requireExplicitPolicy != -1) 
      buf.append("인증서 정책 검사 요구: " + requireExplicitPolicy + "\n");
    if(inhibitPolicyMapping != -1) 
      buf.append("인증서 정책 매핑 금지: " + inhibitPolicyMapping + "\n");
    // Drops the trailing newline. The result is empty when both values are -1.
    if(buf.length() > 0) buf.setLength(buf.length()-1);

    return buf.toString();
  }

} // end of class
