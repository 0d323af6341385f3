/*
 * Models a certificate identifier as an ASN.1 SEQUENCE of four components held in the inherited
 * mComponents array: a hash algorithm, two hash octet strings and a serial number. Each field
 * keeps one slot number across the c_typeinfo field list and tag decoders, initComponents,
 * createInstance and the getters and setters. The four-argument constructor fills every slot at
 * once, while the no-argument one leaves all four null until initComponents or the setters run.
 */
package com.telrenex.asn1comp.ocsp;

import com.telrenex.asn1comp.pkix1explicit88.AlgorithmIdentifier;
import com.telrenex.asn1comp.pkix1explicit88.CertificateSerialNumber;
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

/*
CertID ::= SEQUENCE
{ hashAlgorithm AlgorithmIdentifier, issuerNameHash OCTET STRING,
-- Hash of Issuer's DN
  issuerKeyHash OCTET STRING,
-- Hash of Issuers public key
  serialNumber CertificateSerialNumber }
*/
public class CertID extends Sequence {

   /**
    * All four field descriptors carry 2 in the position where BasicOCSPResponse's optional certs
    * carries 3. issuerNameHash and issuerKeyHash share tag value 4, so the tag alone cannot tell
    * them apart, and the order of slots 1 and 2 must match across the field list, the decoder
    * list, mComponents and createInstance.
    */
   private static final SequenceInfo c_typeinfo = new SequenceInfo(new Tags(new short[] {(short) 16},
      new XTags(0, null, "CertID", null)), new QName("com.telrenex.asn1comp.ocsp", "CertID"),
      new QName("OCSP", "CertID"), (short) 18, null, new Fields(new SequenceFieldInfo []
      { new SequenceFieldInfo(new TypeInfoRef(new QName("com.telrenex.asn1comp.pkix1explicit88", "AlgorithmIdentifier")), "hashAlgorithm",
      0, (short) 2, null), new SequenceFieldInfo(new TypeInfoRef(new QName("com.obvivia.asn1",
      "OctetString")), "issuerNameHash", 1, (short) 2, null), new SequenceFieldInfo(
      new TypeInfoRef(new QName("com.obvivia.asn1", "OctetString")), "issuerKeyHash", 2, (short) 2, null),
      new SequenceFieldInfo(new TypeInfoRef(new QName("com.telrenex.asn1comp.pkix1explicit88", "CertificateSerialNumber")), "serialNumber",
      3, (short) 2, null) }), 0, 
      new TagDecoders(new TagDecoder []
      { new TagDecoder(new TagDecoderElement []
      { new TagDecoderElement((short) 16, 0) }), new TagDecoder(new TagDecoderElement []
      { new TagDecoderElement((short) 4, 1) }), new TagDecoder(new TagDecoderElement []
      { new TagDecoderElement((short) 4, 2) }), new TagDecoder(new TagDecoderElement []
      { new TagDecoderElement((short) 2, 3) }) }), 0, null, null);

   /**
    * Allocates four null slots; every getter returns null until its slot is set.
    */
   public CertID() {
      this.mComponents = new AbstractData[4];
   }

   public CertID(AlgorithmIdentifier hashAlgorithm, OctetString issuerNameHash, OctetString issuerKeyHash, CertificateSerialNumber serialNumber) {
      this.mComponents = new AbstractData[4];
      this.setHashAlgorithm(hashAlgorithm);
      this.setIssuerNameHash(issuerNameHash);
      this.setIssuerKeyHash(issuerKeyHash);
      this.setSerialNumber(serialNumber);
   }

   /**
    * Replaces all four slots with fresh empty values, discarding any set earlier.
    */
   public void initComponents() {
      this.mComponents[0] = new AlgorithmIdentifier();
      this.mComponents[1] = new OctetString();
      this.mComponents[2] = new OctetString();
      this.mComponents[3] = new CertificateSerialNumber();
   }

   /**
    * Slots 1 and 2 both yield an OctetString; an index outside 0 to 3 throws InternalError.
    */
   public AbstractData createInstance(int index) {
      switch(index) {
      case 0:
         return new AlgorithmIdentifier();
      case 1:
         return new OctetString();
      case 2:
         return new OctetString();
      case 3:
         return new CertificateSerialNumber();
      default:
         throw new InternalError("AbstractCollection.createInstance()");
      }
   }

   public AlgorithmIdentifier getHashAlgorithm()
   {
      return (AlgorithmIdentifier)this.mComponents[0];
   }

   public void setHashAlgorithm(AlgorithmIdentifier hashAlgorithm)
   {
      this.mComponents[0] = hashAlgorithm;
   }

   /**
    * Per the ASN.1 comment this is the hash of the issuer's distinguished name; the getter returns
    * the stored reference itself.
    */
   public OctetString getIssuerNameHash()
   {
      return (OctetString)this.mComponents[1];
   }

   public void setIssuerNameHash(OctetString issuerNameHash)
   {
      this.mComponents[1] = issuerNameHash;
   }

   /**
    * Per the ASN.1 comment this is the hash of the issuer's public key, stored and returned by
    * reference like the other fields.
    */
   public OctetString getIssuerKeyHash()
   {
      return (OctetString)this.mComponents[2];
   }

   public void setIssuerKeyHash(OctetString issuerKeyHash)
   {
      this.mComponents[2] = issuerKeyHash;
   }

   public CertificateSerialNumber getSerialNumber()
   {
      return (CertificateSerialNumber)this.mComponents[3];
   }

   public void setSerialNumber(CertificateSerialNumber serialNumber)
   {
      this.mComponents[3] = serialNumber;
   }

   public TypeInfo getTypeInfo() {
      return c_typeinfo;
   }

   public static TypeInfo getStaticTypeInfo() {
      return c_typeinfo;
   }
}
