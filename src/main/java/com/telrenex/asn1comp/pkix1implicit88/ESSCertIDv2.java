/*
 * Holds a three-part ASN.1 SEQUENCE value (an AlgorithmIdentifier, a Hash and an IssuerSerial) in
 * the inherited mComponents array, at slots 0, 1 and 2. Constructors size that array to three.
 * Setters write slots directly, while initComponents and createInstance give the base Sequence
 * code fresh empty components by position. The hashAlgorithm slot may be left absent;
 * getHashAlgorithm then falls back to a clone of a shared static default. The static c_typeinfo
 * gives the field names, their order, the default and the tag-to-component mapping, and
 * getTypeInfo hands it to the library.
 */
package com.telrenex.asn1comp.pkix1implicit88;

import com.telrenex.asn1comp.pkix1explicit88.AlgorithmIdentifier;
import com.obvivia.asn1.AbstractData;
import com.obvivia.asn1.ObjectIdentifier;
import com.obvivia.asn1.Sequence;

public class ESSCertIDv2 extends Sequence
{
	
	/**
	 * Shared default for slot 0, built from a fixed object identifier byte array and a null second
	 * argument. The same object is passed to the hashAlgorithm field in c_typeinfo, so the
	 * getter's fallback and the type metadata refer to one instance.
	 */
	public static final AlgorithmIdentifier hashAlgorithm__default = new AlgorithmIdentifier(new ObjectIdentifier(new byte [] {(byte)0x60, (byte)0x86, (byte)0x48, (byte)0x01, (byte)0x65, (byte)0x03, (byte)0x04, (byte)0x02, (byte)0x01}), null);
	
  /**
   * Leaves all three slots null; getCertHash and getIssuerSerial return null until a setter or
   * initComponents fills them.
   */
  public ESSCertIDv2()
  {
    mComponents = new AbstractData[3];
  }

  /**
   * Sets the slots in the fixed order 0, 1, 2. Passing null for hashAlgorithm or issuerSerial
   * stores null in that slot; no default is substituted here.
   */
  public ESSCertIDv2(AlgorithmIdentifier hashAlgorithm,
                     Hash certHash,
                     IssuerSerial issuerSerial)
  {
    mComponents = new AbstractData[3];
    setHashAlgorithm(hashAlgorithm);
    setCertHash(certHash);
    setIssuerSerial(issuerSerial);
  }

  /**
   * Only slot 1 is set; slots 0 and 2 stay null until a setter or initComponents writes them.
   */
  public ESSCertIDv2(Hash certHash)
  {
    mComponents = new AbstractData[3];
    setCertHash(certHash);
  }
  
  public void initComponents()
  {

    // Replaces every slot with a new empty instance of its type, discarding any values set
    // earlier; the slot order matches the index mapping in createInstance.
    mComponents[0] = new AlgorithmIdentifier();
    mComponents[1] = new Hash();
    mComponents[2] = new IssuerSerial();
  }

  
  /**
   * Maps a component position to a new empty instance: 0 gives AlgorithmIdentifier, 1 gives Hash
   * and 2 gives IssuerSerial. Any other index, such as 3 or -1, throws InternalError instead of
   * returning null.
   */
  public AbstractData createInstance(final int index)
  {
    final AbstractData instance;
    switch (index) {
    case 0:    instance = new AlgorithmIdentifier();
      break;
    case 1:    instance = new Hash();
      break;
    case 2:    instance = new IssuerSerial();
      break;
    default:    throw new InternalError("AbstractCollection.createInstance()");
    }
    return instance;
  }
  
  public AlgorithmIdentifier getHashAlgorithm()
  {
    // When slot 0 is not present, returns clone() of the shared default rather than the shared
    // object, giving a separate instance on each call; that result is never stored back into slot
    // 0.
    return hasHashAlgorithm() ? 
      (AlgorithmIdentifier)mComponents[0] : (AlgorithmIdentifier)hashAlgorithm__default.clone();  }
  
  public void setHashAlgorithm(AlgorithmIdentifier value)
  {
    mComponents[0] = value;
    
  }
  public void setHashAlgorithmToDefault()
  {
    // Stores the shared static default object itself in slot 0, not a clone, so afterwards the
    // slot and hashAlgorithm__default are one instance.
    setHashAlgorithm(hashAlgorithm__default);
  }
  public boolean hasDefaultHashAlgorithm()
  {
    // Constant true: the hashAlgorithm field has a default value whatever slot 0 holds.
    return true;
  }
  public boolean hasHashAlgorithm()
  {
    return componentIsPresent(0);
  }
  public void deleteHashAlgorithm()
  {
    // Marks slot 0 absent through the base class; getHashAlgorithm takes its default branch
    // whenever hasHashAlgorithm reports false.
    setComponentAbsent(0);
  }
  
  public Hash getCertHash()
  {
    // certHash has no presence test, default or delete method, unlike the other two components;
    // this getter casts slot 1 directly and returns null if it was never set.
    return (Hash)mComponents[1];
  }
  
  public void setCertHash(Hash value)
  {
    mComponents[1] = value;
  }
  
  public IssuerSerial getIssuerSerial()
  {
    return (IssuerSerial)mComponents[2];
  }
  
  public void setIssuerSerial(IssuerSerial value)
  {
    mComponents[2] = value;
  }
  public boolean hasIssuerSerial()
  {
    // Unlike hashAlgorithm, issuerSerial has no default, so getIssuerSerial returns slot 2 as it
    // stands with no fallback.
    return componentIsPresent(2);
  }
  public void deleteIssuerSerial()
  {
    setComponentAbsent(2);
  }
  
  public com.obvivia.metadata.TypeInfo getTypeInfo()
  {
    // Returns the one static metadata object, so every ESSCertIDv2 instance is described to the
    // base classes by the same SequenceInfo.
    return c_typeinfo;
  }
  
  public static com.obvivia.metadata.TypeInfo getStaticTypeInfo()
  {
    return c_typeinfo;
  }
  

  /**
   * Lists the fields hashAlgorithm, certHash and issuerSerial at indexes 0 to 2, matching the
   * mComponents slots, with hashAlgorithm__default attached to index 0. There are three tag
   * decoders. The first accepts tag 16 for index 0 or tag 4 for index 1, the second accepts only
   * tag 4 for index 1, and the third accepts tag 16 for index 2. So the first decoder lets the
   * leading element be either hashAlgorithm or certHash.
   */
  private static final com.obvivia.metadata.SequenceInfo c_typeinfo = 
    new com.obvivia.metadata.SequenceInfo(
      new com.obvivia.metadata.Tags(
        new short[] {(short)16 }, 
        new com.obvivia.metadata.XTags(
          0,
          null, 
          "ESSCertIDv2", 
          null
          )
        ),
      new com.obvivia.metadata.QName(
        "com.telrenex.asn1comp.pkix1implicit88",
        "ESSCertIDv2"
        ),
      new com.obvivia.metadata.QName(
        "PKIX1Implicit88",
        "ESSCertIDv2"
        ),
      (short)18,
      null,
      new com.obvivia.metadata.Fields(
        new com.obvivia.metadata.SequenceFieldInfo[] {
          new com.obvivia.metadata.SequenceFieldInfo(
            new com.obvivia.metadata.TypeInfoRef(
              new com.obvivia.metadata.QName(
                "com.telrenex.asn1comp.pkix1explicit88",
                "AlgorithmIdentifier"
                )
              ),
            "hashAlgorithm",
            (short)0,
            3,
            hashAlgorithm__default
            )
          ,
          new com.obvivia.metadata.SequenceFieldInfo(
            new com.obvivia.metadata.TypeInfoRef(
              new com.obvivia.metadata.QName(
                "com.telrenex.asn1comp.pkix1implicit88",
                "Hash"
                )
              ),
            "certHash",
            (short)1,
            2,
            null
            )
          ,
          new com.obvivia.metadata.SequenceFieldInfo(
            new com.obvivia.metadata.TypeInfoRef(
              new com.obvivia.metadata.QName(
                "com.telrenex.asn1comp.pkix1implicit88",
                "IssuerSerial"
                )
              ),
            "issuerSerial",
            (short)2,
            3,
            null
            )
          }
        ),
      (short)0,
      new com.obvivia.metadata.TagDecoders(
        new com.obvivia.metadata.TagDecoder[] {
          new com.obvivia.metadata.TagDecoder(
            new com.obvivia.metadata.TagDecoderElement[] {
              new com.obvivia.metadata.TagDecoderElement(
                (short)4,
                (short)1
                ),
              new com.obvivia.metadata.TagDecoderElement(
                (short)16,
                (short)0
                )
              }
            ),
          new com.obvivia.metadata.TagDecoder(
            new com.obvivia.metadata.TagDecoderElement[] {
              new com.obvivia.metadata.TagDecoderElement(
                (short)4,
                (short)1
                )
              }
            ),
          new com.obvivia.metadata.TagDecoder(
            new com.obvivia.metadata.TagDecoderElement[] {
              new com.obvivia.metadata.TagDecoderElement(
                (short)16,
                (short)2
                )
              }
            )
          }
        ),
      0,
      null,
      null
      );
  
}
