/*
 * Holds a list of GeneralSubtree elements through the library's SequenceOf, adding typed,
 * synchronized wrappers around its element methods. c_typeinfo names the element type and sets a
 * size lower bound of 1 with no upper bound. createInstance supplies an empty GeneralSubtree
 * whenever the superclass needs a new element.
 */
package com.telrenex.asn1comp.pkix1implicit88;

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

public class GeneralSubtrees extends SequenceOf {
  private static final ContainerInfo c_typeinfo = new ContainerInfo(new Tags(new short[] {(short)16}, new XTags(0, null, "GeneralSubtrees", null)), new QName("com.telrenex.asn1comp.pkix1implicit88", "GeneralSubtrees"), new QName("PKIX1Implicit88", "GeneralSubtrees"), 18, new SizeConstraint(new ValueRangeConstraint(new AbstractBounds(new INTEGER(1), null, 0))), new Bounds(new Long(1L), null), new TypeInfoRef(new QName("com.telrenex.asn1comp.pkix1implicit88", "GeneralSubtree")));

  public GeneralSubtrees() {}

  public GeneralSubtrees(GeneralSubtree[] generalSubtrees) {
    super(generalSubtrees);
  }

  /**
   * Each wrapper locks this instance, so calls from different threads on one list do not
   * interleave.
   */
  public synchronized void add(GeneralSubtree generalSubtree) {
    super.addElement(generalSubtree);
  }

  public synchronized void set(GeneralSubtree generalSubtree, int n) {
    super.setElement(generalSubtree, n);
  }

  /**
   * The element at index n is cast to GeneralSubtree before it is returned.
   */
  public synchronized GeneralSubtree get(int n) {
    return (GeneralSubtree)super.getElement(n);
  }

  public synchronized void insert(GeneralSubtree generalSubtree, int n) {
    super.insertElement(generalSubtree, n);
  }

  public synchronized void remove(GeneralSubtree generalSubtree) {
    super.removeElement(generalSubtree);
  }

  /**
   * Returns a blank GeneralSubtree whose three slots are still null.
   */
  public AbstractData createInstance() {
    return new GeneralSubtree();
  }

  public TypeInfo getTypeInfo() {
    return c_typeinfo;
  }

  public static TypeInfo getStaticTypeInfo() {
    return c_typeinfo;
  }
}
