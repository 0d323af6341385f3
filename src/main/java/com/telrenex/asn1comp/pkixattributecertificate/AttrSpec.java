/*
 * Models an ASN.1 SEQUENCE OF object identifiers on top of SequenceOf. It adds synchronized typed
 * wrappers for adding, replacing, reading, inserting and removing elements, plus a factory for
 * empty elements.
 */
package com.telrenex.asn1comp.pkixattributecertificate;

import com.obvivia.asn1.AbstractData;
import com.obvivia.asn1.ObjectIdentifier;
import com.obvivia.asn1.SequenceOf;
import com.obvivia.metadata.ContainerInfo;
import com.obvivia.metadata.QName;
import com.obvivia.metadata.Tags;
import com.obvivia.metadata.TypeInfo;
import com.obvivia.metadata.TypeInfoRef;
import com.obvivia.metadata.XTags;

public class AttrSpec extends SequenceOf {

  public AttrSpec() {
    super();
  }

  public AttrSpec(ObjectIdentifier[] array) {
    super(array);
  }
  
  /**
   * Each wrapper locks the list object, so calls made through these wrappers from different
   * threads do not interleave.
   */
  public synchronized void add(ObjectIdentifier element) {
    super.addElement(element);
  }

  public synchronized void set(ObjectIdentifier element, int index) {
    super.setElement(element, index);
  }

  public synchronized ObjectIdentifier get(int index) {
    return (ObjectIdentifier)super.getElement(index);
  }
  
  public synchronized void insert(ObjectIdentifier element, int index) {
    super.insertElement(element, index);
  }

  public synchronized void remove(ObjectIdentifier element) {
    super.removeElement(element);
  }

  public AbstractData createInstance() {
    // Builds one empty ObjectIdentifier, the element type named in c_typeinfo.
    return new ObjectIdentifier();
  }

  public TypeInfo getTypeInfo() {
    return c_typeinfo;
  }

  public static TypeInfo getStaticTypeInfo() {
    return c_typeinfo;
  }
  
  /**
   * Declares SEQUENCE tag 0x10. AAControls describes its two AttrSpec fields with other tag values
   * in its own metadata.
   */
  private static final ContainerInfo c_typeinfo =
  new ContainerInfo(
  new Tags(new short[] {0x10},
  new XTags(0, null, "AttrSpec", null)),
  new QName("com.telrenex.asn1comp.pkixattributecertificate", "AttrSpec"),
  new QName("PKIXAttributeCertificate", "AttrSpec"),
  18,
  null,
  null,
  new TypeInfoRef(new QName("com.obvivia.asn1", "ObjectIdentifier")));

}
