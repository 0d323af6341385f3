/*
 * Models a signed response as an ASN.1 SEQUENCE of four components kept in the inherited
 * mComponents array: response data, signature algorithm, signature bits and an optional list of
 * certificates. Slot numbers 0 to 3 tie the parts together, because the field list and tag
 * decoders in c_typeinfo, the switch in createInstance, initComponents and each getter and setter
 * use the same index for the same field. Getters cast the slot to its type and setters store the
 * reference as given. The nested Certs class is the typed list that fills slot 3.
 */
package com.telrenex.asn1comp.ocsp;

import com.telrenex.asn1comp.pkix1explicit88.AlgorithmIdentifier;
import com.telrenex.asn1comp.pkix1explicit88.Certificate;
import com.obvivia.asn1.AbstractData;
import com.obvivia.asn1.BitString;
import com.obvivia.asn1.Sequence;
import com.obvivia.asn1.SequenceOf;
import com.obvivia.metadata.ContainerInfo;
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
BasicOCSPResponse ::= SEQUENCE
{ tbsResponseData ResponseData,
  signatureAlgorithm AlgorithmIdentifier,
  signature BIT STRING,
  certs [0] EXPLICIT SEQUENCE OF Certificate OPTIONAL
}
*/
public class BasicOCSPResponse extends Sequence {

   /**
    * Field descriptors and tag decoder entries are listed in slot order, and each decoder maps one
    * tag value to a field index, so reordering fields means changing both lists, the array slots
    * and createInstance together. Only certs carries 3 instead of 2 in its descriptor, and it is
    * the one field the ASN.1 comment marks OPTIONAL.
    */
   private static final SequenceInfo c_typeinfo = new SequenceInfo(new Tags(new short[] {(short) 16},
      new XTags(0, null, "BasicOCSPResponse", null)),
      new QName("com.telrenex.asn1comp.ocsp", "BasicOCSPResponse"), new QName("OCSP", "BasicOCSPResponse"), (short) 18,
      null, new Fields(new SequenceFieldInfo []{new SequenceFieldInfo(
      new TypeInfoRef(new QName("com.telrenex.asn1comp.ocsp", "ResponseData")), "tbsResponseData", 0, (short) 2, null),
      new SequenceFieldInfo(new TypeInfoRef(new QName("com.telrenex.asn1comp.pkix1explicit88", "AlgorithmIdentifier")), "signatureAlgorithm", 1,
      (short) 2, null), new SequenceFieldInfo(new TypeInfoRef(new QName("com.obvivia.asn1", "BitString")),
      "signature", 2, (short) 2, null), new SequenceFieldInfo(
      new TypeInfoRef(new QName("com.telrenex.asn1comp.ocsp", "BasicOCSPResponse$Certs")), "certs", 3, (short) 3, null)}), 0, 
      new TagDecoders(new TagDecoder[] { new TagDecoder(new TagDecoderElement [] {new TagDecoderElement((short) 16, 0)}), 
      new TagDecoder(new TagDecoderElement []{new TagDecoderElement((short) 16, 1)}), new TagDecoder(new TagDecoderElement []{new TagDecoderElement((short) 3, 2)}), 
      new TagDecoder(new TagDecoderElement []{new TagDecoderElement((short) -32768, 3)})}), 0, null, null);


   /**
    * Allocates four empty slots and fills none of them, so every getter returns null until
    * initComponents or a setter fills its slot.
    */
   public BasicOCSPResponse() {
      this.mComponents = new AbstractData[4];
   }

   public BasicOCSPResponse(ResponseData responseData, AlgorithmIdentifier algorithm, BitString signature, BasicOCSPResponse.Certs certs) {
      this.mComponents = new AbstractData[4];
      this.setTbsResponseData(responseData);
      this.setSignatureAlgorithm(algorithm);
      this.setSignature(signature);
      this.setCerts(certs);
   }

   /**
    * Leaves slot 3 null, so no certificate list is set.
    */
   public BasicOCSPResponse(ResponseData responseData, AlgorithmIdentifier algorithm, BitString signature) {
      this.mComponents = new AbstractData[4];
      this.setTbsResponseData(responseData);
      this.setSignatureAlgorithm(algorithm);
      this.setSignature(signature);
   }

   /**
    * Puts a fresh empty value in every slot, certs included, so afterwards slot 3 holds an empty
    * Certs rather than null.
    */
   public void initComponents() {
      this.mComponents[0] = new ResponseData();
      this.mComponents[1] = new AlgorithmIdentifier();
      this.mComponents[2] = new BitString();
      this.mComponents[3] = new BasicOCSPResponse.Certs();
   }

   /**
    * Returns a new empty value for the field at the given slot; any index outside 0 to 3 throws
    * InternalError.
    */
   public AbstractData createInstance(int index) {
      switch(index) {
      case 0:
         return new ResponseData();
      case 1:
         return new AlgorithmIdentifier();
      case 2:
         return new BitString();
      case 3:
         return new BasicOCSPResponse.Certs();
      default:
         throw new InternalError("AbstractCollection.createInstance()");
      }
   }

   public ResponseData getTbsResponseData()
   {
      return (ResponseData)this.mComponents[0];
   }

   public void setTbsResponseData(ResponseData responseData)
   {
      this.mComponents[0] = responseData;
   }

   public AlgorithmIdentifier getSignatureAlgorithm()
   {
      return (AlgorithmIdentifier)this.mComponents[1];
   }

   public void setSignatureAlgorithm(AlgorithmIdentifier algorithm)
   {
      this.mComponents[1] = algorithm;
   }

   public BitString getSignature()
   {
      return (BitString)this.mComponents[2];
   }

   public void setSignature(BitString signature)
   {
      this.mComponents[2] = signature;
   }

   public BasicOCSPResponse.Certs getCerts()
   {
      return (BasicOCSPResponse.Certs)this.mComponents[3];
   }

   public void setCerts(BasicOCSPResponse.Certs certs)
   {
      this.mComponents[3] = certs;
   }

   /**
    * Presence is decided by the base class for slot 3, not by checking the reference here.
    */
   public boolean hasCerts()
   {
      return this.componentIsPresent(3);
   }

   /**
    * Marks slot 3 absent through the base class rather than writing null into mComponents
    * directly.
    */
   public void deleteCerts()
   {
      this.setComponentAbsent(3);
   }

   public TypeInfo getTypeInfo() {
      return c_typeinfo;
   }

   public static TypeInfo getStaticTypeInfo() {
      return c_typeinfo;
   }

   public boolean isPDU() {
      return true;
   }

   /**
    * Typed SEQUENCE OF list of Certificate values for the certs field. Its add, set, get, insert
    * and remove calls are synchronized on the list and forward to the untyped element methods, and
    * get casts the element it returns.
    */
   public static class Certs extends SequenceOf {

      /**
       * Its Tags hold two values, -32768 followed by 16; -32768 is the same value the enclosing
       * tag decoder routes to index 3.
       */
      private static final ContainerInfo c_typeinfo = new ContainerInfo(
         new Tags(new short[]{ (short) -32768, (short) 16 },
            new XTags(0, null, "SEQUENCE_OF", null)),
         new QName("com.telrenex.asn1comp.ocsp", "BasicOCSPResponse$Certs"), new QName("builtin", "SEQUENCE OF"),
         (short)18, null, null,
         new TypeInfoRef(new QName("com.telrenex.asn1comp.pkix1explicit88", "Certificate")));

      public Certs() {}

      public Certs(Certificate[] certificates) {
         super(certificates);
      }

      public synchronized void add(Certificate certificate) {
         super.addElement(certificate);
      }

      public synchronized void set(Certificate certificate, int index) {
         super.setElement(certificate, index);
      }

      public synchronized Certificate get(int index) {
         return (Certificate)super.getElement(index);
      }

      public synchronized void insert(Certificate certificate, int index) {
         super.insertElement(certificate, index);
      }

      public synchronized void remove(Certificate certificate) {
         super.removeElement(certificate);
      }

      /**
       * Supplies a new empty Certificate, matching the element type named in c_typeinfo.
       */
      public AbstractData createInstance() {
         return new Certificate();
      }

      public TypeInfo getTypeInfo() {
         return c_typeinfo;
      }

      public static TypeInfo getStaticTypeInfo() {
         return c_typeinfo;
      }
   }
}
