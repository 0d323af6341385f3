/*
 * Models the PKIXAttributeCertificate Holder as an ASN.1 SEQUENCE of three components:
 * baseCertificateID, entityName and objectDigestInfo. They live in slots 0, 1 and 2 of the
 * mComponents array inherited from Sequence. The static c_typeinfo metadata gives each slot's
 * type, name and position, and its tag decoders map incoming tag values to those positions, so the
 * Sequence base class can build children through createInstance. The typed accessors just cast
 * from, or store into, those fixed slots, and that slot order must match the field order in the
 * metadata.
 */
package com.telrenex.asn1comp.pkixattributecertificate;

import com.telrenex.asn1comp.pkix1implicit88.GeneralNames;
import com.obvivia.asn1.AbstractData;
import com.obvivia.asn1.INTEGER;
import com.obvivia.asn1.Sequence;
import com.obvivia.metadata.AbstractBounds;
import com.obvivia.metadata.Bounds;
import com.obvivia.metadata.ContainerInfo;
import com.obvivia.metadata.Fields;
import com.obvivia.metadata.FieldsRef;
import com.obvivia.metadata.QName;
import com.obvivia.metadata.SequenceFieldInfo;
import com.obvivia.metadata.SequenceInfo;
import com.obvivia.metadata.SizeConstraint;
import com.obvivia.metadata.TagDecoder;
import com.obvivia.metadata.TagDecoderElement;
import com.obvivia.metadata.TagDecoders;
import com.obvivia.metadata.TagDecodersRef;
import com.obvivia.metadata.Tags;
import com.obvivia.metadata.TypeInfo;
import com.obvivia.metadata.TypeInfoRef;
import com.obvivia.metadata.ValueRangeConstraint;
import com.obvivia.metadata.XTags;

public class Holder extends Sequence
{
  /**
   * Field positions 0 to 2 here must match the slot indices used by the accessors, initComponents
   * and createInstance. Every field is flagged 3, the flag the other two types in this package
   * give only to fields with has/delete accessors. The nested IssuerSerial and ObjectDigestInfo
   * entries carry their own tag values but refer to their fields and decoders by qualified name
   * instead of copying them. The GeneralNames entry has a size constraint with lower bound 1 and
   * no upper bound. The k-th decoder lists the tags accepted from position k onward: all three
   * fields, then entityName and objectDigestInfo, then objectDigestInfo alone.
   */
  private static final SequenceInfo c_typeinfo = new SequenceInfo(new Tags(new short[] { 16 }, new XTags(0, null,
    "Holder", null)), new QName("com.telrenex.asn1comp.pkixattributecertificate", "Holder"), new QName(
    "PKIXAttributeCertificate", "Holder"), 18, null, new Fields(new SequenceFieldInfo[] {
    new SequenceFieldInfo(new TypeInfoRef(new SequenceInfo(new Tags(new short[] { -32768 }, new XTags(0, null,
      "IssuerSerial", null)), new QName("com.telrenex.asn1comp.pkixattributecertificate", "IssuerSerial"), new QName(
      "PKIXAttributeCertificate", "IssuerSerial"), 18, null,
      new FieldsRef(new QName("com.telrenex.asn1comp.pkixattributecertificate", "IssuerSerial")), 0,
      new TagDecodersRef(new QName("com.telrenex.asn1comp.pkixattributecertificate", "IssuerSerial")), 0, null, null)),
      "baseCertificateID", 0, 3, null),
    new SequenceFieldInfo(new TypeInfoRef(new ContainerInfo(new Tags(new short[] { -32767 }, new XTags(0, null,
      "GeneralNames", null)), new QName("com.telrenex.asn1comp.pkix1implicit88", "GeneralNames"), new QName("PKIX1Implicit88",
      "GeneralNames"), 18, new SizeConstraint(new ValueRangeConstraint(new AbstractBounds(new INTEGER(1), null, 0))),
      new Bounds(new Long(1), null), new TypeInfoRef(new QName("com.telrenex.asn1comp.pkix1implicit88", "GeneralName")))),
      "entityName", 1, 3, null),
    new SequenceFieldInfo(new TypeInfoRef(new SequenceInfo(new Tags(new short[] { -32766 }, new XTags(0, null,
      "ObjectDigestInfo", null)), new QName("com.telrenex.asn1comp.pkixattributecertificate", "ObjectDigestInfo"),
      new QName("PKIXAttributeCertificate", "ObjectDigestInfo"), 18, null,
      new FieldsRef(new QName("com.telrenex.asn1comp.pkixattributecertificate", "ObjectDigestInfo")), 0,
      new TagDecodersRef(new QName("com.telrenex.asn1comp.pkixattributecertificate", "ObjectDigestInfo")), 0, null, null)),
      "objectDigestInfo", 2, 3, null) }), 0, new TagDecoders(new TagDecoder[] {
    new TagDecoder(new TagDecoderElement[] { new TagDecoderElement((short) -32768, 0),
      new TagDecoderElement((short) -32767, 1), new TagDecoderElement((short) -32766, 2) }),
    new TagDecoder(new TagDecoderElement[] { new TagDecoderElement((short) -32767, 1),
      new TagDecoderElement((short) -32766, 2) }),
    new TagDecoder(new TagDecoderElement[] { new TagDecoderElement((short) -32766, 2) }) }), 0, null, null);

  /**
   * Allocates the three slots but leaves each one null until initComponents or a setter fills it.
   */
  public Holder()
  {
    mComponents = new AbstractData[3];
  }

  /**
   * Stores the three arguments through the setters exactly as given, nulls included.
   */
  public Holder(IssuerSerial baseCertificateID, GeneralNames entityName, ObjectDigestInfo objectDigestInfo)
  {
    mComponents = new AbstractData[3];
    setBaseCertificateID(baseCertificateID);
    setEntityName(entityName);
    setObjectDigestInfo(objectDigestInfo);
  }

  /**
   * Replaces every slot with a fresh empty instance, discarding any values already set.
   */
  public void initComponents()
  {
    mComponents[0] = new IssuerSerial();
    mComponents[1] = new GeneralNames();
    mComponents[2] = new ObjectDigestInfo();
  }

  /**
   * Positions follow the field order in c_typeinfo; any other position raises InternalError rather
   * than returning null.
   */
  public AbstractData createInstance(int pos)
  {
    switch (pos) {
      case 0:
        return new IssuerSerial();

      case 1:
        return new GeneralNames();

      case 2:
        return new ObjectDigestInfo();
    }
    throw new InternalError("AbstractCollection.createInstance()");
  }

  /**
   * Returns null if slot 0 was never set, and throws ClassCastException if the base class stored
   * some other type there.
   */
  public IssuerSerial getBaseCertificateID()
  {
    return (IssuerSerial)mComponents[0];
  }

  public void setBaseCertificateID(IssuerSerial baseCertificateID)
  {
    mComponents[0] = baseCertificateID;
  }

  /**
   * Presence is decided by the Sequence base class, not by a null check on the getter's result.
   */
  public boolean hasBaseCertificateID()
  {
    return componentIsPresent(0);
  }

  public void deleteBaseCertificateID()
  {
    setComponentAbsent(0);
  }

  public GeneralNames getEntityName()
  {
    return (GeneralNames)mComponents[1];
  }

  public void setEntityName(GeneralNames entityName)
  {
    mComponents[1] = entityName;
  }

  public boolean hasEntityName()
  {
    return componentIsPresent(1);
  }

  public void deleteEntityName()
  {
    setComponentAbsent(1);
  }

  public ObjectDigestInfo getObjectDigestInfo()
  {
    return (ObjectDigestInfo)mComponents[2];
  }

  public void setObjectDigestInfo(ObjectDigestInfo objectDigestInfo)
  {
    mComponents[2] = objectDigestInfo;
  }

  public boolean hasObjectDigestInfo()
  {
    return componentIsPresent(2);
  }

  public void deleteObjectDigestInfo()
  {
    setComponentAbsent(2);
  }

  public TypeInfo getTypeInfo()
  {
    return c_typeinfo;
  }

  public static TypeInfo getStaticTypeInfo()
  {
    return c_typeinfo;
  }
}
