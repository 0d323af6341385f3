/*
 * Wraps a base SequenceOf as a list of InfoTypeAndValue elements. Its typed add, set, get, insert
 * and remove methods each delegate to the matching base-class element method. The metadata
 * declares a size lower bound of 1, no upper bound, and InfoTypeAndValue as the element type.
 * createInstance supplies new empty elements of that type, and isPDU reports true.
 */
package com.telrenex.asn1comp.pkixcmp;

public class InfoTypeAndValues extends com.obvivia.asn1.SequenceOf {
  
  /**
   * The lower bound of 1 appears twice, once as a size constraint and once as Bounds, so an empty
   * list does not meet the declared size.
   */
  private final static com.obvivia.metadata.ContainerInfo c_typeinfo =
    new com.obvivia.metadata.ContainerInfo(
        new com.obvivia.metadata.Tags(
          new short[] {
            (short)16          // HEADER Tag
          },
          new com.obvivia.metadata.XTags(
            0,
            null,
            "InfoTypeAndValues",
            null
          )
        ),
        new com.obvivia.metadata.QName(
          "com.telrenex.asn1comp.pkixcmp",
          "InfoTypeAndValues"
        ),
        new com.obvivia.metadata.QName(
          "PKIXCMP",
          "InfoTypeAndValues"
        ),
        18,
        new com.obvivia.metadata.SizeConstraint(
          new com.obvivia.metadata.ValueRangeConstraint(
            new com.obvivia.metadata.AbstractBounds(
              new com.obvivia.asn1.INTEGER(1),
              null,
              (byte)0
            )
          )
        ),
        new com.obvivia.metadata.Bounds(
          new Long(1L),
          null
        ),
        new com.obvivia.metadata.TypeInfoRef(
          new com.obvivia.metadata.QName(
            "com.telrenex.asn1comp.pkixcmp",
            "InfoTypeAndValue"
          )
        )
      );

  public InfoTypeAndValues() {
  }

  public InfoTypeAndValues(InfoTypeAndValue[] value) {
    super(value);
  }

  /**
   * Each typed method is synchronized on this list instance, so calls on one list from several
   * threads run one at a time.
   */
  public synchronized void add(InfoTypeAndValue element) {
    super.addElement(element);
  }

  public synchronized void set(InfoTypeAndValue element, int index) {
    super.setElement(element, index);
  }

  public synchronized InfoTypeAndValue get(int index) {
    // The cast relies on every element being an InfoTypeAndValue, which the typed add, set, insert
    // and array constructor keep true.
    return (InfoTypeAndValue)super.getElement(index);
  }

  public synchronized void insert(InfoTypeAndValue element, int index) {
    super.insertElement(element, index);
  }

  public synchronized void remove(InfoTypeAndValue element) {
    super.removeElement(element);
  }

  @Override
  public com.obvivia.asn1.AbstractData createInstance() {
    // Supplies a new empty element whenever the base class needs one.
    return new InfoTypeAndValue();
  }

  @Override
  public com.obvivia.metadata.TypeInfo getTypeInfo() {
    return c_typeinfo;
  }

  public static com.obvivia.metadata.TypeInfo getStaticTypeInfo() {
    return c_typeinfo;
  }

  @Override
  public boolean isPDU() {
    return true;
  }
}
