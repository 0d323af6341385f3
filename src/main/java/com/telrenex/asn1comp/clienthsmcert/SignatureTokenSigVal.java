/*
 * Models a four-field SEQUENCE that carries a CHSMToBeSigned payload, the signature algorithm, the
 * signer's issuer and serial number, and the signature bytes as an OCTET STRING. The fields live
 * by position in mComponents, in slots 0 through 3. The metadata, createInstance, initComponents
 * and the accessors all use that same order. The layout mirrors TokenDistributionURLSigVal except
 * for the payload type and the signature type, and unlike SignatureToken it reports itself as a
 * PDU.
 */
package com.telrenex.asn1comp.clienthsmcert;

import com.telrenex.asn1comp.pkix1explicit88.AlgorithmIdentifier;
import com.obvivia.asn1.AbstractData;
import com.obvivia.asn1.OctetString;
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

public class SignatureTokenSigVal extends Sequence {
  
  /**
   * Three of the four fields carry the universal SEQUENCE tag 16, so the decoder table lists tag
   * 16 for indexes 0, 1 and 2, in that order. Only index 3 has a distinct tag, 4, for OCTET
   * STRING. The tag alone therefore does not tell the first three fields apart.
   */
  private static final SequenceInfo c_typeinfo = 
    new SequenceInfo(new Tags(new short[] {16},
      new XTags(0, null, "SignatureTokenSigVal", null)),
        new QName("com.telrenex.asn1comp.clienthsmcert", "SignatureTokenSigVal"),
        new QName("ClientHSMCert", "SignatureTokenSigVal"), 18, null,
        new Fields(new SequenceFieldInfo[] {
          new SequenceFieldInfo(
            new TypeInfoRef(new QName("com.telrenex.asn1comp.clienthsmcert", "CHSMToBeSigned")),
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
            new TypeInfoRef(new QName("com.obvivia.asn1", "OctetString")),
              "signature", 3, 2, null)
        }), 0, new TagDecoders(new TagDecoder[] {new TagDecoder(
          new TagDecoderElement[] {new TagDecoderElement((short) 16, 0)})
        , new TagDecoder(
          new TagDecoderElement[] {new TagDecoderElement((short) 16, 1)})
        , new TagDecoder(
          new TagDecoderElement[] {new TagDecoderElement((short) 16, 2)})
        , new TagDecoder(
          new TagDecoderElement[] {new TagDecoderElement((short) 4, 3)})
        }), 0, null, null);

  
  public SignatureTokenSigVal() {
    // Four slots, one per field, and all stay null until they are filled.
    mComponents = new AbstractData[4];
  }
  
  
  public SignatureTokenSigVal(CHSMToBeSigned toBeSigned, 
    AlgorithmIdentifier signatureAlgorithm, 
    SignerAndSerialNumber signerAndSerialNumber, OctetString signature) {
    
    // Each argument is stored as given, and a null leaves that slot empty.
    mComponents = new AbstractData[4];
    setToBeSigned((CHSMToBeSigned)toBeSigned);
    setSignatureAlgorithm((AlgorithmIdentifier)signatureAlgorithm);
    setSignerAndSerialNumber((SignerAndSerialNumber)signerAndSerialNumber);
    setSignature((OctetString)signature);
  }
  
  /**
   * Fills every slot with a fresh empty value and replaces whatever was there.
   */
  public void initComponents() {
    mComponents[0] = new CHSMToBeSigned();
    mComponents[1] = new AlgorithmIdentifier();
    mComponents[2] = new SignerAndSerialNumber();
    mComponents[3] = new OctetString();
  }
  
  /**
   * Returns a new empty value for the field at the index, so index 2 yields a
   * SignerAndSerialNumber. Indexes outside 0 to 3 throw InternalError.
   */
  public AbstractData createInstance(int index) {
    switch(index) {
      case 0:
        return(new CHSMToBeSigned());
      case 1:
        return(new AlgorithmIdentifier());
      case 2:
        return(new SignerAndSerialNumber());
      case 3:
        return(new OctetString());
      default:
        throw new InternalError("AbstractCollection.createInstance()");
    }
  }
  
  /**
   * Returns null when slot 0 has not been set.
   */
  public CHSMToBeSigned getToBeSigned() {
    return (CHSMToBeSigned)mComponents[0];
  }
  
  public void setToBeSigned(CHSMToBeSigned component) {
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
   * The signature here is an OCTET STRING, while TokenDistributionURLSigVal uses BitString for the
   * same field.
   */
  public OctetString getSignature() {
    return (OctetString)mComponents[3];
  }
  
  public void setSignature(OctetString component) {
    mComponents[3] = component;
  }
  
  public TypeInfo getTypeInfo() {
    return c_typeinfo;
  }
  
  public static TypeInfo getStaticTypeInfo() {
    return c_typeinfo;
  }
  
  /**
   * Returns true, whereas SignatureToken and TokenDistributionURL do not override this method.
   */
  public boolean isPDU() {
    return true;
  }
}
