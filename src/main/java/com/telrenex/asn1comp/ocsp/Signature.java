/*
 * Models the Signature sequence: signatureAlgorithm at index 0, the signature BitString at index
 * 1, and an optional certs list at index 2, held in the nested Certs SequenceOf of Certificate.
 * The three-argument constructor fills all slots and the two-argument one leaves certs null;
 * hasCerts and deleteCerts work on slot 2. initComponents and createInstance produce an empty
 * value for each index. c_typeinfo describes the same three fields and their tag tables to the
 * ASN.1 runtime.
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

public class Signature extends Sequence {

    /**
     * Typed view over SequenceOf for Certificate elements, built like ResponseData.Responses: add,
     * set, get, insert and remove are synchronized on the list and forward to the base methods,
     * and get casts each element to Certificate.
     */
    public static class Certs extends SequenceOf {

        public Certs(Certificate[] certificates) {
            super(certificates);
        }

        public Certs() {
            super();
        }

        public synchronized void add(Certificate certificate) {
            super.addElement(certificate);
        }

        public synchronized void set(Certificate certificate, int index) {
            super.setElement(certificate, index);
        }

        public synchronized Certificate get(int index) {
            return (Certificate) super.getElement(index);
        }

        public synchronized void insert(Certificate certificate, int index) {
            super.insertElement(certificate, index);
        }

        public synchronized void remove(Certificate certificate) {
            super.removeElement(certificate);
        }

        /**
         * Returns a new empty Certificate, the element type named in c_typeinfo below.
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

        /**
         * Unlike Responses, whose tags are just {16}, this list's Tags begin with -32768, the same
         * value that Signature's certs decoder entry maps to index 2.
         */
        private static final ContainerInfo c_typeinfo = new ContainerInfo(
                new Tags(new short[]{-32768, 16}, new XTags(0, null, "SEQUENCE_OF", null)),
                new QName("com.telrenex.asn1comp.ocsp", "Signature$Certs"),
                new QName("builtin", "SEQUENCE OF"),
                18,
                null,
                null,
                new TypeInfoRef(new QName("com.telrenex.asn1comp.pkix1explicit88", "Certificate")));

    }


    public Signature(AlgorithmIdentifier signatureAlgorithm, BitString signature, Certs certs) {
        this.mComponents = new AbstractData[3];
        this.setSignatureAlgorithm(signatureAlgorithm);
        this.setSignature(signature);
        this.setCerts(certs);
    }

    /**
     * Slot 2 stays null; use this constructor when no certificates go with the signature.
     */
    public Signature(AlgorithmIdentifier signatureAlgorithm, BitString signature) {
        this.mComponents = new AbstractData[3];
        this.setSignatureAlgorithm(signatureAlgorithm);
        this.setSignature(signature);
    }

    public Signature() {
        this.mComponents = new AbstractData[3];
    }

    /**
     * Every slot gets a new empty value, certs included, so after this call certs is an empty list
     * rather than null.
     */
    public void initComponents() {
        this.mComponents[0] = new AlgorithmIdentifier();
        this.mComponents[1] = new BitString();
        AbstractData certs = new Certs();
        this.mComponents[2] = certs;
    }

    /**
     * The cases must use the same indices as c_typeinfo; index 3 or higher, or any negative index,
     * throws InternalError.
     */
    public AbstractData createInstance(int index) {
        AbstractData data;
        switch (index) {
            case 0:
                data = new AlgorithmIdentifier();
                break;
            case 1:
                data = new BitString();
                break;
            case 2:
                data = new Certs();
                break;
            default:
                throw new InternalError("AbstractCollection.createInstance()");

        }

        return data;
    }

    public AlgorithmIdentifier getSignatureAlgorithm() {
        return (AlgorithmIdentifier) this.mComponents[0];
    }

    public void setSignatureAlgorithm(AlgorithmIdentifier signatureAlgorithm) {
        this.mComponents[0] = signatureAlgorithm;
    }

    public BitString getSignature() {
        return (BitString) this.mComponents[1];
    }

    public void setSignature(BitString signature) {
        this.mComponents[1] = signature;
    }

    /**
     * Returns slot 2 as stored, which is null when certs was never set.
     */
    public Certs getCerts() {
        return (Certs) this.mComponents[2];
    }

    public void setCerts(Certs certs) {
        this.mComponents[2] = certs;
    }

    /**
     * hasCerts and deleteCerts pass index 2, which must match both the certs slot and its field
     * entry.
     */
    public boolean hasCerts() {
        return this.componentIsPresent(2);
    }

    public void deleteCerts() {
        this.setComponentAbsent(2);
    }

    public TypeInfo getTypeInfo() {
        return c_typeinfo;
    }

    public static TypeInfo getStaticTypeInfo() {
        return c_typeinfo;
    }

    /**
     * Only the certs entry carries 3, matching the one field with has and delete methods. The tag
     * decoders follow field order and each maps one tag value to one index: 16 to
     * signatureAlgorithm, 3 to signature and -32768 to certs.
     */
    private static final SequenceInfo c_typeinfo = new SequenceInfo(
            new Tags(new short[]{16}, new XTags(0, null, "Signature", null)),
            new QName("com.telrenex.asn1comp.ocsp", "Signature"),
            new QName("OCSP", "Signature"),
            18,
            null,
            new Fields(
                    new SequenceFieldInfo[]{
                            new SequenceFieldInfo(
                                    new TypeInfoRef(new QName("com.telrenex.asn1comp.pkix1explicit88", "AlgorithmIdentifier")),
                                    "signatureAlgorithm",
                                    0,
                                    2,
                                    null
                            ),
                            new SequenceFieldInfo(
                                    new TypeInfoRef(new QName("com.obvivia.asn1", "BitString")),
                                    "signature",
                                    1,
                                    2,
                                    null
                            ),
                            new SequenceFieldInfo(
                                    new TypeInfoRef(new QName("com.telrenex.asn1comp.ocsp", "Signature$Certs")),
                                    "certs",
                                    2,
                                    3,
                                    null
                            )
                    }
            ),
            0,
            new TagDecoders(
                    new TagDecoder[]{
                            new TagDecoder(
                                    new TagDecoderElement[]{
                                            new TagDecoderElement((short) 16, 0)
                                    }
                            ),
                            new TagDecoder(
                                    new TagDecoderElement[]{
                                            new TagDecoderElement((short) 3, 1)
                                    }
                            ),
                            new TagDecoder(
                                    new TagDecoderElement[]{
                                            new TagDecoderElement((short) -32768, 2)
                                    }
                            )
                    }
            ),
            0,
            null,
            null);
}
