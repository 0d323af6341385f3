/*
 * Models an ASN.1 SEQUENCE of three components: an issuer GeneralName, a serial INTEGER and a
 * nested list of Attribute_1 values, held in slots 0 to 2 of mComponents. There are no has or
 * delete methods, and the constructors and setters write the slots directly. The nested Attrs
 * class is the SEQUENCE OF type used for slot 2. Each class returns its own static type info.
 */
package com.telrenex.asn1comp.pkixattributecertificate;

import com.telrenex.asn1comp.pkix1explicit88.Attribute_1;
import com.telrenex.asn1comp.pkix1implicit88.GeneralName;
import com.obvivia.asn1.AbstractData;
import com.obvivia.asn1.INTEGER;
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

public class ACClearAttrs extends Sequence {

  public ACClearAttrs() {
    // New array slots are null, so getAcSerial throws NullPointerException until slot 1 is filled.
    super.mComponents = new AbstractData[3];
  }

  public ACClearAttrs(GeneralName acIssuer, 
                      INTEGER acSerial, 
                      Attrs attrs) { 
    super.mComponents = new AbstractData[3];
    setAcIssuer(acIssuer);
    setAcSerial(acSerial);
    setAttrs(attrs);
  }
  
  public ACClearAttrs(GeneralName acIssuer, 
                      long acSerial, 
                      Attrs attrs) { 
    // Wraps the serial in a new INTEGER, so an acSerial of 7 is stored as INTEGER 7 in slot 1.
    this(acIssuer,
         new INTEGER(acSerial),
         attrs);
  }
  
  public void initComponents() {
    // Fills every slot with a fresh empty value, in the field order of c_typeinfo, discarding any
    // stored values.
    super.mComponents[0] = new GeneralName();
    super.mComponents[1] = new INTEGER();
    super.mComponents[2] = new Attrs();
  }
  
  public AbstractData createInstance(int cindex) {
    switch (cindex) {
    case 0:
      return new GeneralName();
    case 1:
      return new INTEGER();
    case 2:
      return new Attrs();
    default:
      throw new InternalError("AbstractCollection.createInstance()");
    }
  }

  public GeneralName getAcIssuer() {
    return (GeneralName)super.mComponents[0];
  }

  public void setAcIssuer(GeneralName acIssuer) {
    super.mComponents[0] = acIssuer;
  }

  public long getAcSerial() {
    return ((INTEGER)super.mComponents[1]).longValue();
  }

  public void setAcSerial(long acSerial) {
    setAcSerial(new INTEGER(acSerial));
  }

  public void setAcSerial(INTEGER acSerial) {
    super.mComponents[1] = acSerial;
  }

  public Attrs getAttrs() {
    return (Attrs)super.mComponents[2];
  }

  public void setAttrs(Attrs attrs) {
    super.mComponents[2] = attrs;
  }

  public boolean isPDU() {
    return true;
  }

  public TypeInfo getTypeInfo() { 
    return c_typeinfo;
  }

  public static TypeInfo getStaticTypeInfo() {
    return c_typeinfo;
  }
  
  /**
   * Field indexes 0 to 2 match the slots. The attrs field refers to the nested class by its binary
   * name ACClearAttrs$Attrs, which must track both the nested class and its own QName. The decoder
   * for position 0 lists nine tag values, 0xffff8000 through 0xffff8008, all leading to slot 0.
   * Position 1 accepts INTEGER tag 2 for slot 1. Position 2 accepts tag 16, which is 0x10, the
   * SEQUENCE tag that Attrs declares.
   */
  private static final SequenceInfo c_typeinfo =
  new SequenceInfo(
  new Tags(new short[] {0x10},
  new XTags(0, null, "ACClearAttrs", null)),
  new QName("com.telrenex.asn1comp.pkixattributecertificate", "ACClearAttrs"),
  new QName("PKIXAttributeCertificate", "ACClearAttrs"),
  18,
  null,
  new Fields(new SequenceFieldInfo[] {
    new SequenceFieldInfo(new TypeInfoRef(new QName("com.telrenex.asn1comp.pkix1implicit88", "GeneralName")),
    "acIssuer",
    0,
    2,
    null),
    new SequenceFieldInfo(new TypeInfoRef(new QName("com.obvivia.asn1", "INTEGER")),
    "acSerial",
    1,
    2,
    null),
    new SequenceFieldInfo(new TypeInfoRef(new QName("com.telrenex.asn1comp.pkixattributecertificate", "ACClearAttrs$Attrs")),
    "attrs",
    2,
    2,
    null)}),
  0,
  new TagDecoders(new TagDecoder[] {
    new TagDecoder(new TagDecoderElement[] {
      new TagDecoderElement((short) 0xffff8000, 0),
      new TagDecoderElement((short) 0xffff8001, 0),
      new TagDecoderElement((short) 0xffff8002, 0),
      new TagDecoderElement((short) 0xffff8003, 0),
      new TagDecoderElement((short) 0xffff8004, 0),
      new TagDecoderElement((short) 0xffff8005, 0),
      new TagDecoderElement((short) 0xffff8006, 0),
      new TagDecoderElement((short) 0xffff8007, 0),
      new TagDecoderElement((short) 0xffff8008, 0)}),
    new TagDecoder(new TagDecoderElement[] {
      new TagDecoderElement((short) 2, 1)}),
    new TagDecoder(new TagDecoderElement[] {
      new TagDecoderElement((short) 16, 2)})}),
  0, null, null);


  /**
   * Holds the attrs list as a SEQUENCE OF Attribute_1. Its typed methods are synchronized wrappers
   * that cast to and from the untyped element methods of SequenceOf.
   */
  public static class Attrs extends SequenceOf {

    public Attrs() {
      super();
    }

    public Attrs(Attribute_1[] array) {
      super(array);
    }
    
    public synchronized void add(Attribute_1 element) {
      super.addElement(element);
    }

    public synchronized void set(Attribute_1 element, int index) {
      super.setElement(element, index);
    }

    public synchronized Attribute_1 get(int index) {
      // The cast throws ClassCastException if the element at that index is not an Attribute_1.
      return (Attribute_1)super.getElement(index);
    }
    
    public synchronized void insert(Attribute_1 element, int index) {
      super.insertElement(element, index);
    }

    public synchronized void remove(Attribute_1 element) {
      super.removeElement(element);
    }

    public AbstractData createInstance() {
      // Produces one empty element of the list type, Attribute_1.
      return new Attribute_1();
    }

    public TypeInfo getTypeInfo() {
      return c_typeinfo;
    }

    public static TypeInfo getStaticTypeInfo() {
      return c_typeinfo;
    }
    
    /**
     * Its QName uses the binary nested name, the same string that the attrs field in the outer
     * c_typeinfo refers to.
     */
    private static final ContainerInfo c_typeinfo =
    new ContainerInfo(
    new Tags(new short[] {0x10},
    new XTags(0, null, "SEQUENCE_OF", null)),
    new QName("com.telrenex.asn1comp.pkixattributecertificate", "ACClearAttrs$Attrs"),
    new QName("builtin", "SEQUENCE OF"),
    18,
    null,
    null,
    new TypeInfoRef(new QName("com.telrenex.asn1comp.pkix1explicit88", "Attribute_1")));

  }

}
