/*
 * Keeps a list of Qualification values on top of SequenceOf, with typed wrappers around the
 * inherited element operations. Every wrapper is synchronized on the list, so calls made through
 * these wrappers do not interleave with each other. createInstance returns a fresh empty
 * Qualification, the same element type the descriptor names. The static descriptor declares a
 * minimum of one element and no upper limit.
 */
package com.telrenex.asn1comp.arccertificate;

import com.obvivia.asn1.AbstractData;
import com.obvivia.asn1.INTEGER;
import com.obvivia.asn1.SequenceOf;
import com.obvivia.metadata.AbstractBounds;
import com.obvivia.metadata.Bounds;
import com.obvivia.metadata.ContainerInfo;
import com.obvivia.metadata.QName;
import com.obvivia.metadata.SizeConstraint;
import com.obvivia.metadata.Tags;
import com.obvivia.metadata.TypeInfo;
import com.obvivia.metadata.TypeInfoRef;
import com.obvivia.metadata.ValueRangeConstraint;
import com.obvivia.metadata.XTags;

public class Qualifications extends SequenceOf {

  public Qualifications() {
    super();
  }

  public Qualifications(Qualification[] values) {
    super((AbstractData[]) values);
  }

  public synchronized void add(Qualification value) {
    super.addElement(value);
  }

  public synchronized void set(Qualification value, int index) {
    super.setElement(value, index);
  }

  public synchronized Qualification get(int index) {
    return (Qualification) super.getElement(index);
  }

  public synchronized void insert(Qualification value, int index) {
    super.insertElement(value, index);
  }

  public synchronized void remove(Qualification value) {
    super.removeElement(value);
  }


  public TypeInfo getTypeInfo() {
    return (TypeInfo) c_typeinfo;
  }


  public static TypeInfo getStaticTypeInfo() {
    return (TypeInfo) c_typeinfo;
  }

  public AbstractData createInstance() {
    return (AbstractData) new Qualification();
  }

  /**
   * The SizeConstraint has a lower bound of INTEGER 1 and no upper bound, and Bounds(1, null)
   * states the same limit as a Long. An empty list therefore falls outside the declared size, so a
   * list built with the no-argument constructor should have at least one Qualification added.
   */
  private static final ContainerInfo c_typeinfo =
    new ContainerInfo(
      // TypeInfoSpecification
      new Tags(
        // Tags
        new short[] {
          0x10
        },
        new XTags(
          0,
          // XTags
          null,
          "Qualifications",
          null)),
      new QName(
        "com.telrenex.asn1comp.arccertificate",
        "Qualifications"), // QName
      new QName(
        "ARCCertificate",
        "Qualifications"), // QName
      18,
      new SizeConstraint(
        // SizeConstraint
        new ValueRangeConstraint(
          // ValueRangeConstraint
          new AbstractBounds(
            // Bounds
            new INTEGER(1),
            null,
            0)
        )),
      new Bounds(
        // Bounds
        new Long(1),
        null),
      new TypeInfoRef(
        new QName(
          "com.telrenex.asn1comp.arccertificate",
          "Qualification")) // TypeInfoRef
    );

  /**
   * Answers true, like Qualification, which marks the list type itself as a PDU.
   */
  public boolean isPDU() {
    return true;
  }
}
