/*
 * Models a SEQUENCE OF TokenDistributionURL entries. The container metadata names the element
 * type, and createInstance builds empty elements of that same type. The typed add, set, get,
 * insert and remove methods delegate to the matching SequenceOf element methods and are
 * synchronized on the instance, so concurrent calls through these wrappers run one at a time. The
 * list is the toBeSigned field of TokenDistributionURLSigVal and reports itself as a PDU.
 */
package com.telrenex.asn1comp.clienthsmcert;

import com.obvivia.asn1.AbstractData;
import com.obvivia.asn1.SequenceOf;
import com.obvivia.metadata.ContainerInfo;
import com.obvivia.metadata.QName;
import com.obvivia.metadata.Tags;
import com.obvivia.metadata.TypeInfo;
import com.obvivia.metadata.TypeInfoRef;
import com.obvivia.metadata.XTags;

public class TDUToBeSigned extends SequenceOf {
  
  private static final ContainerInfo c_typeinfo = 
    new ContainerInfo(new Tags(new short[] {16},
      new XTags(0, null, "TDUToBeSigned", null)),
        new QName("com.telrenex.asn1comp.clienthsmcert", "TDUToBeSigned"),
        new QName("ClientHSMCert", "TDUToBeSigned"), 18, null, null,
        new TypeInfoRef(
          new QName("com.telrenex.asn1comp.clienthsmcert", "TokenDistributionURL")));

  
  public TDUToBeSigned() {
  }
  
  
  public TDUToBeSigned(TokenDistributionURL[] value) {
    
    super(value);
  }
  
  public synchronized void add(TokenDistributionURL value) {
    super.addElement(value);
  }
  
  public synchronized void set(TokenDistributionURL value, int index) {
    super.setElement(value, index);
  }
  
  /**
   * The cast relies on every stored element being a TokenDistributionURL, which the typed wrappers
   * in this class keep true.
   */
  public synchronized TokenDistributionURL get(int index) {
    return (TokenDistributionURL)super.getElement(index);
  }
  
  public synchronized void insert(TokenDistributionURL value, int index) {
    super.insertElement(value, index);
  }
  
  public synchronized void remove(TokenDistributionURL value) {
    super.removeElement(value);
  }
  
  /**
   * Must match the element type named in c_typeinfo, or the metadata and the built elements
   * disagree.
   */
  public AbstractData createInstance() {
    return new TokenDistributionURL();
  }
  
  public TypeInfo getTypeInfo() {
    return c_typeinfo;
  }
  
  public static TypeInfo getStaticTypeInfo() {
    return c_typeinfo;
  }
  
  public boolean isPDU() {
    return true;
  }
}
