/*
 * Models a three-field ASN.1 SEQUENCE that holds a driver name, a hash algorithm identifier and a
 * hash value. Each value is stored by position in the inherited mComponents array. The static
 * c_typeinfo describes the fields by name and order, and its tag decoders pair each field's
 * universal tag with that field's index. The metadata, the array slots, createInstance and the
 * accessors must therefore all keep the same field order. A new instance starts with empty slots,
 * which initComponents or the setters then fill.
 */
package com.telrenex.asn1comp.clienthsmcert;

import com.telrenex.asn1comp.pkix1explicit88.AlgorithmIdentifier;
import com.obvivia.asn1.AbstractData;
import com.obvivia.asn1.OctetString;
import com.obvivia.asn1.PrintableString;
import com.obvivia.asn1.Sequence;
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

public class SignatureToken extends Sequence {
  
  /**
   * Shared by every instance, and the outer tag 16 is the universal SEQUENCE tag. The decoders
   * pair tag 19 (PrintableString) with slot 0, tag 16 (the AlgorithmIdentifier SEQUENCE) with slot
   * 1 and tag 4 (OCTET STRING) with slot 2. Because the three tags differ, a tag alone identifies
   * its field.
   */
  private static final SequenceInfo c_typeinfo = 
    new SequenceInfo(new Tags(new short[] {16},
      new XTags(0, null, "SignatureToken", null)),
        new QName("com.telrenex.asn1comp.clienthsmcert", "SignatureToken"),
        new QName("ClientHSMCert", "SignatureToken"), 18, null,
        new Fields(new SequenceFieldInfo[] {
          new SequenceFieldInfo(
            new TypeInfoRef(new QName("com.obvivia.asn1", "PrintableString")),
              "driverName", 0, 2, null)
          , 
          new SequenceFieldInfo(
            new TypeInfoRef(new QName("com.telrenex.asn1comp.pkix1explicit88", "AlgorithmIdentifier")),
              "hashID", 1, 2, null)
          , 
          new SequenceFieldInfo(
            new TypeInfoRef(new QName("com.obvivia.asn1", "OctetString")),
              "hashValue", 2, 2, null)
        }), 0, new TagDecoders(new TagDecoder[] {new TagDecoder(
          new TagDecoderElement[] {new TagDecoderElement((short) 19, 0)})
        , new TagDecoder(
          new TagDecoderElement[] {new TagDecoderElement((short) 16, 1)})
        , new TagDecoder(
          new TagDecoderElement[] {new TagDecoderElement((short) 4, 2)})
        }), 0, null, null);

  
  public SignatureToken() {
    // Sized to the three declared fields, and every slot stays null until it is set.
    mComponents = new AbstractData[3];
  }
  
  
  public SignatureToken(PrintableString driverName, 
    AlgorithmIdentifier hashID, OctetString hashValue) {
    
    // Each argument is stored as given, including null, because the setters assign the reference
    // directly.
    mComponents = new AbstractData[3];
    setDriverName((PrintableString)driverName);
    setHashID((AlgorithmIdentifier)hashID);
    setHashValue((OctetString)hashValue);
  }
  
  /**
   * Replaces all three slots with fresh empty values and discards any existing content.
   */
  public void initComponents() {
    mComponents[0] = new PrintableString();
    mComponents[1] = new AlgorithmIdentifier();
    mComponents[2] = new OctetString();
  }
  
  /**
   * The index follows field order, so index 1 yields an empty AlgorithmIdentifier. Any index
   * outside 0 to 2 throws InternalError.
   */
  public AbstractData createInstance(int index) {
    switch(index) {
      case 0:
        return(new PrintableString());
      case 1:
        return(new AlgorithmIdentifier());
      case 2:
        return(new OctetString());
      default:
        throw new InternalError("AbstractCollection.createInstance()");
    }
  }
  
  public PrintableString getDriverName() {
    // Returns null when slot 0 has not been filled.
    return (PrintableString)mComponents[0];
  }
  
  public void setDriverName(PrintableString component) {
    mComponents[0] = component;
  }
  
  public AlgorithmIdentifier getHashID() {
    return (AlgorithmIdentifier)mComponents[1];
  }
  
  public void setHashID(AlgorithmIdentifier component) {
    mComponents[1] = component;
  }
  
  public OctetString getHashValue() {
    return (OctetString)mComponents[2];
  }
  
  public void setHashValue(OctetString component) {
    mComponents[2] = component;
  }
  
  /**
   * Instance form of getStaticTypeInfo, and both return the same shared object.
   */
  public TypeInfo getTypeInfo() {
    return c_typeinfo;
  }
  
  public static TypeInfo getStaticTypeInfo() {
    return c_typeinfo;
  }
  
}
