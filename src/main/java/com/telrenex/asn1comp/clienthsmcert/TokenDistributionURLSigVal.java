/*
 * Models a four-field SEQUENCE that wraps a TDUToBeSigned list with the signature algorithm, the
 * signer's issuer and serial number, and the signature as a BIT STRING. Components sit by position
 * in mComponents, and the metadata, initComponents, createInstance and the accessors share that
 * order. Reordering one of them without the others breaks the mapping. The layout mirrors
 * SignatureTokenSigVal except for the payload and signature types, and the class reports itself as
 * a PDU.
 */
package com.telrenex.asn1comp.clienthsmcert;

import com.telrenex.asn1comp.pkix1explicit88.AlgorithmIdentifier;
import com.obvivia.asn1.AbstractData;
import com.obvivia.asn1.BitString;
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

public class TokenDistributionURLSigVal extends Sequence {
  
  /**
   * Slots 0 to 2 all carry the universal SEQUENCE tag 16: the payload list, the algorithm
   * identifier and the issuer-and-serial pair. Only slot 3 has a distinct tag, 3, for BIT STRING.
   */
  private static final SequenceInfo c_typeinfo = 
    new SequenceInfo(new Tags(new short[] {16},
      new XTags(0, null, "TokenDistributionURLSigVal", null)),
        new QName("com.telrenex.asn1comp.clienthsmcert", "TokenDistributionURLSigVal"),
        new QName("ClientHSMCert", "TokenDistributionURLSigVal"), 18, null,
        new Fields(new SequenceFieldInfo[] {
          new SequenceFieldInfo(
            new TypeInfoRef(new QName("com.telrenex.asn1comp.clienthsmcert", "TDUToBeSigned")),
              "toBeSigned", 0, 2, null)
          , 
          new SequenceFieldInfo(
            new TypeInfoRef(new QName("com.telrenex.asn1comp.pkix1explicit88", "AlgorithmIdentifier")),
              "signatureAlgorithm", 1, 2, null)
          , 
          new SequenceFieldInfo(
            new TypeInfoRef(new QName("com.telrenex.asn1comp.clienthsmcert", "SignerAndSerialNumber")),
              "signerAndSerialNumber", 2, 2, null)
          , 
          new SequenceFieldInfo(
            new TypeInfoRef(new QName("com.obvivia.asn1", "BitString")),
              "signature", 3, 2, null)
        }), 0, new TagDecoders(new TagDecoder[] {new TagDecoder(
          new TagDecoderElement[] {new TagDecoderElement((short) 16, 0)})
        , new TagDecoder(
          new TagDecoderElement[] {new TagDecoderElement((short) 16, 1)})
        , new TagDecoder(
          new TagDecoderElement[] {new TagDecoderElement((short) 16, 2)})
        , new TagDecoder(
          new TagDecoderElement[] {new TagDecoderElement((short) 3, 3)})
        }), 0, null, null);

  
  public TokenDistributionURLSigVal() {
    // Four slots, one per field, and all stay null until they are filled.
    mComponents = new AbstractData[4];
  }
  
  
  public TokenDistributionURLSigVal(TDUToBeSigned toBeSigned, 
    AlgorithmIdentifier signatureAlgorithm, 
    SignerAndSerialNumber signerAndSerialNumber, BitString signature) {
    
    // Arguments are stored as given, and a null leaves its slot empty.
    mComponents = new AbstractData[4];
    setToBeSigned((TDUToBeSigned)toBeSigned);
    setSignatureAlgorithm((AlgorithmIdentifier)signatureAlgorithm);
    setSignerAndSerialNumber((SignerAndSerialNumber)signerAndSerialNumber);
    setSignature((BitString)signature);
  }
  
  /**
   * Fills every slot with a fresh empty value and replaces existing content, so slot 0 becomes an
   * empty list.
   */
  public void initComponents() {
    mComponents[0] = new TDUToBeSigned();
    mComponents[1] = new AlgorithmIdentifier();
    mComponents[2] = new SignerAndSerialNumber();
    mComponents[3] = new BitString();
  }
  
  /**
   * Index 3 yields an empty BitString here, where SignatureTokenSigVal returns an OctetString.
   * Indexes outside 0 to 3 throw InternalError.
   */
  public AbstractData createInstance(int index) {
    switch(index) {
      case 0:
        return(new TDUToBeSigned());
      case 1:
        return(new AlgorithmIdentifier());
      case 2:
        return(new SignerAndSerialNumber());
      case 3:
        return(new BitString());
      default:
        throw new InternalError("AbstractCollection.createInstance()");
    }
  }
  
  /**
   * Returns null when slot 0 has not been set.
   */
  public TDUToBeSigned getToBeSigned() {
    return (TDUToBeSigned)mComponents[0];
  }
  
  public void setToBeSigned(TDUToBeSigned component) {
    mComponents[0] = component;
  }
  
  public AlgorithmIdentifier getSignatureAlgorithm() {
    return (AlgorithmIdentifier)mComponents[1];
  }
  
  public void setSignatureAlgorithm(AlgorithmIdentifier component) {
    mComponents[1] = component;
  }
  
  public SignerAndSerialNumber getSignerAndSerialNumber() {
    return (SignerAndSerialNumber)mComponents[2];
  }
  
  public void setSignerAndSerialNumber(SignerAndSerialNumber component) {
    mComponents[2] = component;
  }
  
  /**
   * Returns null when slot 3 has not been set.
   */
  public BitString getSignature() {
    return (BitString)mComponents[3];
  }
  
  public void setSignature(BitString component) {
    mComponents[3] = component;
  }
  
  public TypeInfo getTypeInfo() {
    return c_typeinfo;
  }
  
  public static TypeInfo getStaticTypeInfo() {
    return c_typeinfo;
  }
  
  /**
   * Returns true, as SignatureTokenSigVal and TDUToBeSigned also do.
   */
  public boolean isPDU() {
    return true;
  }
}
