/*
 * Models a two-field SEQUENCE that pairs a token identifier, held as an IA5String in slot 0, with
 * a list of driver descriptions in slot 1. The list is the nested DriverInfo class, a SEQUENCE OF
 * whose elements are the separate top-level DriverInfo type from the same package. Inside this
 * class the simple name DriverInfo resolves to the nested list, so the element type has to be
 * written fully qualified. Instances are the elements collected by TDUToBeSigned.
 */
package com.telrenex.asn1comp.clienthsmcert;

import com.obvivia.asn1.AbstractData;
import com.obvivia.asn1.IA5String;
import com.obvivia.asn1.Sequence;
import com.obvivia.asn1.SequenceOf;
import com.obvivia.metadata.ContainerInfo;
import com.obvivia.metadata.Fields;
import com.obvivia.metadata.QName;
import com.obvivia.metadata.SequenceFieldInfo;
import com.obvivia.metadata.SequenceInfo;
import com.obvivia.metadata.TagDecoder;
import com.obvivia.metadata.TagDecoderElement;
import com.obvivia.metadata.TagDecoders;
import com.obvivia.metadata.Tags;
import com.obvivia.metadata.TypeInfo;
import com.obvivia.metadata.TypeInfoRef;
import com.obvivia.metadata.XTags;

public class TokenDistributionURL extends Sequence {
  
  /**
   * Tag 22 is the universal IA5String tag and 16 is the SEQUENCE tag used by the list, so the two
   * fields carry different tags. The field type is referenced by the binary name
   * TokenDistributionURL$DriverInfo, which matches the nested class below.
   */
  private static final SequenceInfo c_typeinfo = 
    new SequenceInfo(new Tags(new short[] {16},
      new XTags(0, null, "TokenDistributionURL", null)),
        new QName("com.telrenex.asn1comp.clienthsmcert", "TokenDistributionURL"),
        new QName("ClientHSMCert", "TokenDistributionURL"), 18, null,
        new Fields(new SequenceFieldInfo[] {
          new SequenceFieldInfo(
            new TypeInfoRef(new QName("com.obvivia.asn1", "IA5String")),
              "tokenID", 0, 2, null)
          , 
          new SequenceFieldInfo(
            new TypeInfoRef(new QName("com.telrenex.asn1comp.clienthsmcert", "TokenDistributionURL$DriverInfo")),
              "driverInfo", 1, 2, null)
        }), 0, new TagDecoders(new TagDecoder[] {new TagDecoder(
          new TagDecoderElement[] {new TagDecoderElement((short) 22, 0)})
        , new TagDecoder(
          new TagDecoderElement[] {new TagDecoderElement((short) 16, 1)})
        }), 0, null, null);

  
  public TokenDistributionURL() {
    // Two slots, and both stay null until they are set.
    mComponents = new AbstractData[2];
  }
  
  
  public TokenDistributionURL(IA5String tokenID, DriverInfo driverInfo) {
    
    // Stored as given, and null arguments leave their slots empty.
    mComponents = new AbstractData[2];
    setTokenID((IA5String)tokenID);
    setDriverInfo((DriverInfo)driverInfo);
  }
  
  /**
   * Fills both slots with fresh empty values. Slot 1 gets an empty nested list, not a top-level
   * DriverInfo.
   */
  public void initComponents() {
    mComponents[0] = new IA5String();
    mComponents[1] = new DriverInfo();
  }
  
  /**
   * Index 0 yields an empty IA5String and index 1 an empty nested list. Any other index throws
   * InternalError.
   */
  public AbstractData createInstance(int index) {
    switch(index) {
      case 0:
        return(new IA5String());
      case 1:
        return(new DriverInfo());
      default:
        throw new InternalError("AbstractCollection.createInstance()");
    }
  }
  
  public IA5String getTokenID() {
    return (IA5String)mComponents[0];
  }
  
  public void setTokenID(IA5String component) {
    mComponents[0] = component;
  }
  
  /**
   * Returns the nested list type, or null when the slot is unset.
   */
  public DriverInfo getDriverInfo() {
    return (DriverInfo)mComponents[1];
  }
  
  public void setDriverInfo(DriverInfo component) {
    mComponents[1] = component;
  }
  
  public TypeInfo getTypeInfo() {
    return c_typeinfo;
  }
  
  public static TypeInfo getStaticTypeInfo() {
    return c_typeinfo;
  }
  
  /**
   * List of top-level DriverInfo values used as the driverInfo field. Its metadata names it under
   * the builtin SEQUENCE OF type and gives the element type by the qualified name of the top-level
   * class.
   */
  public static class DriverInfo extends SequenceOf {
    
    private static final ContainerInfo c_typeinfo = 
      new ContainerInfo(new Tags(new short[] {16},
        new XTags(0, null, "SEQUENCE_OF", null)),
          new QName("com.telrenex.asn1comp.clienthsmcert", "TokenDistributionURL$DriverInfo"),
          new QName("builtin", "SEQUENCE OF"), 18, null, null,
          new TypeInfoRef(
            new QName("com.telrenex.asn1comp.clienthsmcert", "DriverInfo")));

    
    public DriverInfo() {
    }
    
    
    /**
     * The array holds top-level DriverInfo values, not instances of this nested class.
     */
    public DriverInfo(com.telrenex.asn1comp.clienthsmcert.DriverInfo[] value) {
      
      super(value);
    }
    
    /**
     * Like the other typed wrappers here, this is synchronized on the list and delegates to the
     * matching SequenceOf method.
     */
    public synchronized void add(com.telrenex.asn1comp.clienthsmcert.DriverInfo value) {
      super.addElement(value);
    }
    
    public synchronized void set(com.telrenex.asn1comp.clienthsmcert.DriverInfo value, int index) {
      super.setElement(value, index);
    }
    
    public synchronized com.telrenex.asn1comp.clienthsmcert.DriverInfo get(int index) {
      return (com.telrenex.asn1comp.clienthsmcert.DriverInfo)super.getElement(index);
    }
    
    public synchronized void insert(com.telrenex.asn1comp.clienthsmcert.DriverInfo value, int index) {
      super.insertElement(value, index);
    }
    
    public synchronized void remove(com.telrenex.asn1comp.clienthsmcert.DriverInfo value) {
      super.removeElement(value);
    }
    
    /**
     * Builds an empty element of the top-level type, which matches the element reference in
     * c_typeinfo.
     */
    public AbstractData createInstance() {
      return new com.telrenex.asn1comp.clienthsmcert.DriverInfo();
    }
    
    public TypeInfo getTypeInfo() {
      return c_typeinfo;
    }
    
    public static TypeInfo getStaticTypeInfo() {
      return c_typeinfo;
    }
  }
}
