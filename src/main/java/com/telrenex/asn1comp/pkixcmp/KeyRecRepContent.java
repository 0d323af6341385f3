/*
 * Models a four-field SEQUENCE: status (PKIStatusInfo), newSigCert (CMPCertificate), caCerts (a
 * list of CMPCertificate) and keyPairHist (a list of CertifiedKeyPair). Each field is held in a
 * fixed slot, 0 to 3, of the base class's mComponents array. The two nested SequenceOf classes are
 * the typed list wrappers for slots 2 and 3, and each has its own metadata with a two-tag header
 * and a lower size bound of 1. Status has no presence check or delete, while the other three
 * fields have has and delete methods backed by the base class. The metadata, initComponents,
 * createInstance and the accessors must all keep the same slot order.
 */
package com.telrenex.asn1comp.pkixcmp;

public class KeyRecRepContent extends com.obvivia.asn1.Sequence {
  /**
   * Field entries follow slot order, and the newSigCert entry embeds a ChoiceInfo whose field list
   * names CMPCertificate. Status carries flag 2 and the others carry 3; the fields with 3 are the
   * ones given has and delete methods. The decoder table has one entry per position. Position 0
   * maps tag 16 to field 0, and position 1 maps -32768, -32767 and -32766 to fields 1, 2 and 3.
   * Position 2 lists only fields 2 and 3, and position 3 lists only field 3. For example, -32767
   * at position 1 maps to field 2, passing over newSigCert.
   */
  private final static com.obvivia.metadata.SequenceInfo c_typeinfo =
    new com.obvivia.metadata.SequenceInfo(
        new com.obvivia.metadata.Tags(
          new short[] {
            (short)16          // HEADER Tag
          },
          new com.obvivia.metadata.XTags(
            0,
            null,
            "KeyRecRepContent",
            null
          )
        ),
        new com.obvivia.metadata.QName(
          "com.telrenex.asn1comp.pkixcmp",
          "KeyRecRepContent"
        ),
        new com.obvivia.metadata.QName(
          "PKIXCMP",
          "KeyRecRepContent"
        ),
        18,
        null,
        new com.obvivia.metadata.Fields(
          new com.obvivia.metadata.SequenceFieldInfo[] {
            new com.obvivia.metadata.SequenceFieldInfo(
              new com.obvivia.metadata.TypeInfoRef(
                new com.obvivia.metadata.QName(
                  "com.telrenex.asn1comp.pkixcmp",
                  "PKIStatusInfo"
                )
              ),
              "status",
              (byte)0,
              (byte)2,
              null
            ),
            new com.obvivia.metadata.SequenceFieldInfo(
              new com.obvivia.metadata.TypeInfoRef(
                new com.obvivia.metadata.ChoiceInfo(
                  new com.obvivia.metadata.Tags(
                    new short[] {
                      (short)-32768          // HEADER Tag
                    },
                    new com.obvivia.metadata.XTags(
                      0,
                      null,
                      "CMPCertificate",
                      null
                    )
                  ),
                  new com.obvivia.metadata.QName(
                    "com.telrenex.asn1comp.pkixcmp",
                    "CMPCertificate"
                  ),
                  new com.obvivia.metadata.QName(
                    "PKIXCMP",
                    "CMPCertificate"
                  ),
                  18,
                  null,
                  new com.obvivia.metadata.FieldsRef(
                    new com.obvivia.metadata.QName(
                      "com.telrenex.asn1comp.pkixcmp",
                      "CMPCertificate"
                    )
                  ),
                  (byte)0,
                  new com.obvivia.metadata.TagDecoder(
                    new com.obvivia.metadata.TagDecoderElement[] {
                      new com.obvivia.metadata.TagDecoderElement(
                        (short)16,
                        0
                      )
                    }
                  ),
                  null
                )
              ),
              "newSigCert",
              (byte)1,
              (byte)3,
              null
            ),
            new com.obvivia.metadata.SequenceFieldInfo(
              new com.obvivia.metadata.TypeInfoRef(
                new com.obvivia.metadata.QName(
                  "com.telrenex.asn1comp.pkixcmp",
                  "KeyRecRepContent$CaCerts"
                )
              ),
              "caCerts",
              (byte)2,
              (byte)3,
              null
            ),
            new com.obvivia.metadata.SequenceFieldInfo(
              new com.obvivia.metadata.TypeInfoRef(
                new com.obvivia.metadata.QName(
                  "com.telrenex.asn1comp.pkixcmp",
                  "KeyRecRepContent$KeyPairHist"
                )
              ),
              "keyPairHist",
              (byte)3,
              (byte)3,
              null
            )
          }
        ),
        (byte)0,
        new com.obvivia.metadata.TagDecoders(
          new com.obvivia.metadata.TagDecoder[] {
            new com.obvivia.metadata.TagDecoder(
              new com.obvivia.metadata.TagDecoderElement[] {
                new com.obvivia.metadata.TagDecoderElement(
                  (short)16,
                  0
                )
              }
            ),
            new com.obvivia.metadata.TagDecoder(
              new com.obvivia.metadata.TagDecoderElement[] {
                new com.obvivia.metadata.TagDecoderElement(
                  (short)-32768,
                  1
                ),
                new com.obvivia.metadata.TagDecoderElement(
                  (short)-32767,
                  2
                ),
                new com.obvivia.metadata.TagDecoderElement(
                  (short)-32766,
                  3
                )
              }
            ),
            new com.obvivia.metadata.TagDecoder(
              new com.obvivia.metadata.TagDecoderElement[] {
                new com.obvivia.metadata.TagDecoderElement(
                  (short)-32767,
                  2
                ),
                new com.obvivia.metadata.TagDecoderElement(
                  (short)-32766,
                  3
                )
              }
            ),
            new com.obvivia.metadata.TagDecoder(
              new com.obvivia.metadata.TagDecoderElement[] {
                new com.obvivia.metadata.TagDecoderElement(
                  (short)-32766,
                  3
                )
              }
            )
          }
        ),
        ((byte)0),
        null,
        null
      );

  /**
   * Four slots, all null, so every getter returns null until a setter or initComponents fills it.
   */
  public KeyRecRepContent() {
    mComponents = new com.obvivia.asn1.AbstractData[4];
  }

  /**
   * Each argument is stored as given, so a null argument leaves its slot empty, the same as with
   * the one-argument form.
   */
  public KeyRecRepContent(PKIStatusInfo status,
                          CMPCertificate newSigCert,
                          CaCerts caCerts,
                          KeyPairHist keyPairHist
  ) {
    mComponents = new com.obvivia.asn1.AbstractData[4];
    setStatus( status);
    setNewSigCert( newSigCert);
    setCaCerts( caCerts);
    setKeyPairHist( keyPairHist);
  }

  /**
   * Sets only status; newSigCert, caCerts and keyPairHist stay null.
   */
  public KeyRecRepContent(PKIStatusInfo status
  ) {
    mComponents = new com.obvivia.asn1.AbstractData[4];
    setStatus( status);
  }

  @Override
  public void initComponents() {
    mComponents[0] = new PKIStatusInfo();
    mComponents[1] = new CMPCertificate();
    mComponents[2] = new CaCerts();
    mComponents[3] = new KeyPairHist();
  }

  @Override
  public com.obvivia.asn1.AbstractData createInstance(int fieldIndex) {
    com.obvivia.asn1.AbstractData value;
    switch (fieldIndex) {
    case 0:
      value = new PKIStatusInfo();
      break;
    case 1:
      value = new CMPCertificate();
      break;
    case 2:
      value = new CaCerts();
      break;
    case 3:
      value = new KeyPairHist();
      break;
    default:
      throw new java.lang.InternalError("AbstractCollection.createInstance()");
    }
    return value;
  }

  /**
   * Status has no has or delete method, so there is no way here to mark it absent.
   */
  public PKIStatusInfo getStatus() {
    return (PKIStatusInfo)mComponents[0];
  }

  public void setStatus(PKIStatusInfo value) {
    mComponents[0] = value;
  }

  public CMPCertificate getNewSigCert() {
    return (CMPCertificate)mComponents[1];
  }

  public void setNewSigCert(CMPCertificate value) {
    mComponents[1] = value;
  }

  /**
   * Presence is asked of the base class by slot index, so this index must match the one the getter
   * and setter use; the same holds for hasCaCerts and hasKeyPairHist.
   */
  public boolean hasNewSigCert() {
    return componentIsPresent(1);
  }

  /**
   * Marks slot 1 absent through the base class rather than by writing null into mComponents.
   */
  public void deleteNewSigCert() {
    setComponentAbsent(1);
  }

  /**
   * Returns the stored CaCerts object itself, so adding to the returned list changes this value.
   */
  public CaCerts getCaCerts() {
    return (CaCerts)mComponents[2];
  }

  public void setCaCerts(CaCerts value) {
    mComponents[2] = value;
  }

  public boolean hasCaCerts() {
    return componentIsPresent(2);
  }

  public void deleteCaCerts() {
    setComponentAbsent(2);
  }

  /**
   * Returns the stored list itself, just as getCaCerts does.
   */
  public KeyPairHist getKeyPairHist() {
    return (KeyPairHist)mComponents[3];
  }

  public void setKeyPairHist(KeyPairHist value) {
    mComponents[3] = value;
  }

  public boolean hasKeyPairHist() {
    return componentIsPresent(3);
  }

  public void deleteKeyPairHist() {
    setComponentAbsent(3);
  }

  @Override
  public com.obvivia.metadata.TypeInfo getTypeInfo() {
    return c_typeinfo;
  }

  /**
   * Returns the same shared metadata as getTypeInfo without needing an instance.
   */
  public static com.obvivia.metadata.TypeInfo getStaticTypeInfo() {
    return c_typeinfo;
  }
  
  /**
   * Typed list of CMPCertificate used for the caCerts field. Its methods are synchronized on the
   * list object and delegate to the base SequenceOf element methods.
   */
  public static class CaCerts extends com.obvivia.asn1.SequenceOf {
    
    /**
     * The header has two tags, -32767 then 16; the first is the tag that the outer decoder table
     * maps to field 2. The ASN.1 name is the builtin SEQUENCE OF, and the size bound calls for at
     * least one certificate.
     */
    private final static com.obvivia.metadata.ContainerInfo c_typeinfo =
      new com.obvivia.metadata.ContainerInfo(
          new com.obvivia.metadata.Tags(
            new short[] {
              (short)-32767,          // HEADER Tag
              (short)16
            },
            new com.obvivia.metadata.XTags(
              0,
              null,
              "SEQUENCE_OF",
              null
            )
          ),
          new com.obvivia.metadata.QName(
            "com.telrenex.asn1comp.pkixcmp",
            "KeyRecRepContent$CaCerts"
          ),
          new com.obvivia.metadata.QName(
            "builtin",
            "SEQUENCE OF"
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
              "CMPCertificate"
            )
          )
        );

    public CaCerts() {
    }

    /**
     * Passes the array to the base constructor, and every entry is then read back as a
     * CMPCertificate by get.
     */
    public CaCerts(CMPCertificate[] value) {
      super(value);
    }

    public synchronized void add(CMPCertificate element) {
      super.addElement(element);
    }

    public synchronized void set(CMPCertificate element, int index) {
      super.setElement(element, index);
    }

    /**
     * The cast relies on every element being a CMPCertificate, which the typed add, set, insert
     * and array constructor keep true.
     */
    public synchronized CMPCertificate get(int index) {
      return (CMPCertificate)super.getElement(index);
    }

    public synchronized void insert(CMPCertificate element, int index) {
      super.insertElement(element, index);
    }

    public synchronized void remove(CMPCertificate element) {
      super.removeElement(element);
    }

    /**
     * Supplies an empty CMPCertificate whenever the base class needs a new element.
     */
    @Override
    public com.obvivia.asn1.AbstractData createInstance() {
      return new CMPCertificate();
    }

    @Override
    public com.obvivia.metadata.TypeInfo getTypeInfo() {
      return c_typeinfo;
    }

    public static com.obvivia.metadata.TypeInfo getStaticTypeInfo() {
      return c_typeinfo;
    }

  }

  /**
   * Same structure as CaCerts, but for CertifiedKeyPair elements in the keyPairHist field.
   */
  public static class KeyPairHist extends com.obvivia.asn1.SequenceOf {
    
    /**
     * The header starts with -32766, the tag the outer decoder table maps to field 3. The lower
     * bound of 1 means a present keyPairHist is declared to hold at least one CertifiedKeyPair.
     */
    private final static com.obvivia.metadata.ContainerInfo c_typeinfo =
      new com.obvivia.metadata.ContainerInfo(
          new com.obvivia.metadata.Tags(
            new short[] {
              (short)-32766,          // HEADER Tag
              (short)16
            },
            new com.obvivia.metadata.XTags(
              0,
              null,
              "SEQUENCE_OF",
              null
            )
          ),
          new com.obvivia.metadata.QName(
            "com.telrenex.asn1comp.pkixcmp",
            "KeyRecRepContent$KeyPairHist"
          ),
          new com.obvivia.metadata.QName(
            "builtin",
            "SEQUENCE OF"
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
              "CertifiedKeyPair"
            )
          )
        );

    public KeyPairHist() {
    }

    public KeyPairHist(CertifiedKeyPair[] value) {
      super(value);
    }

    public synchronized void add(CertifiedKeyPair element) {
      super.addElement(element);
    }

    public synchronized void set(CertifiedKeyPair element, int index) {
      super.setElement(element, index);
    }

    public synchronized CertifiedKeyPair get(int index) {
      // The cast holds because the typed add, set, insert and array constructor admit only
      // CertifiedKeyPair.
      return (CertifiedKeyPair)super.getElement(index);
    }

    public synchronized void insert(CertifiedKeyPair element, int index) {
      super.insertElement(element, index);
    }

    public synchronized void remove(CertifiedKeyPair element) {
      super.removeElement(element);
    }

    @Override
    public com.obvivia.asn1.AbstractData createInstance() {
      // Supplies an empty CertifiedKeyPair whenever the base class needs a new element.
      return new CertifiedKeyPair();
    }

    @Override
    public com.obvivia.metadata.TypeInfo getTypeInfo() {
      return c_typeinfo;
    }

    public static com.obvivia.metadata.TypeInfo getStaticTypeInfo() {
      return c_typeinfo;
    }

  }

}
