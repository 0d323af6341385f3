/*
 * Wraps a library AttributeTypeAndValue ASN.1 value pairing a type OID with one value held as an
 * OpenType. The value can be given as already-encoded bytes, as a library data object that is
 * encoded first, or as another wrapper whose data object is stored. The getters return the OID and
 * the value's encoded bytes, or null when a field is unset.
 */
package belnenia.pki.oss.pkix;

import com.obvivia.asn1.AbstractData;
import com.obvivia.asn1.DecodeFailedException;
import com.obvivia.asn1.DecodeNotSupportedException;
import com.obvivia.asn1.EncodeFailedException;
import com.obvivia.asn1.EncodeNotSupportedException;
import com.obvivia.asn1.ObjectIdentifier;
import com.obvivia.asn1.OpenType;

import java.io.IOException;

import belnenia.pkix.util.ASN1Util;
import belnenia.pkix.util.ASNMessageRoot;

public class AttributeTypeAndValue extends ASNMessageRoot {
    public AttributeTypeAndValue() {
        super("com.telrenex.asn1comp.pkix1explicit88.AttributeTypeAndValue");
        asn1_data = new com.telrenex.asn1comp.pkix1explicit88.AttributeTypeAndValue();
    }

    /**
     * Decodes raw bytes as the library AttributeTypeAndValue type and throws on malformed input.
     */
    public AttributeTypeAndValue(byte[] raw) throws DecodeFailedException,
            DecodeNotSupportedException, IOException {
        super("com.telrenex.asn1comp.pkix1explicit88.AttributeTypeAndValue");
        asn1_data = ASN1Util.decode("com.telrenex.asn1comp.pkix1explicit88.AttributeTypeAndValue", raw);
    }

    /**
     * Stores the given object reference as is, so changes made through either reference are
     * shared.
     */
    public AttributeTypeAndValue(AbstractData asn1_data) {
        super("com.telrenex.asn1comp.pkix1explicit88.AttributeTypeAndValue");
        this.asn1_data = asn1_data;
    }

    /**
     * The value bytes should already be an encoded ASN.1 value, since they go into the OpenType
     * unchanged.
     */
    public AttributeTypeAndValue(ObjectIdentifier type, byte[] value) {
        super("com.telrenex.asn1comp.pkix1explicit88.AttributeTypeAndValue");
        asn1_data = new com.telrenex.asn1comp.pkix1explicit88.AttributeTypeAndValue(type, new OpenType(value));
    }

    /**
     * Encodes the value with ASN1Util.encode before wrapping it, so encoding failures surface here
     * as EncodeFailedException or EncodeNotSupportedException.
     */
    public AttributeTypeAndValue(ObjectIdentifier type, AbstractData value) throws EncodeFailedException, EncodeNotSupportedException {
        super("com.telrenex.asn1comp.pkix1explicit88.AttributeTypeAndValue");
        asn1_data = new com.telrenex.asn1comp.pkix1explicit88.AttributeTypeAndValue(type, new OpenType(ASN1Util.encode(value)));
    }

    public void setType(ObjectIdentifier type) {
        ((com.telrenex.asn1comp.pkix1explicit88.AttributeTypeAndValue) asn1_data).setType(type);
    }

    /**
     * Unlike the constructor taking AbstractData, this stores the wrapper's data object in the
     * OpenType without encoding it first.
     */
    public void setValue(ASNMessageRoot value) {
        ((com.telrenex.asn1comp.pkix1explicit88.AttributeTypeAndValue) asn1_data).setValue(new OpenType(value.toAbstractData()));
    }

    public void setValue(byte[] value) {
        ((com.telrenex.asn1comp.pkix1explicit88.AttributeTypeAndValue) asn1_data).setValue(new OpenType(value));
    }

    public ObjectIdentifier getType() {
        return (((com.telrenex.asn1comp.pkix1explicit88.AttributeTypeAndValue) asn1_data).getType() == null) ? null
               : ((com.telrenex.asn1comp.pkix1explicit88.AttributeTypeAndValue) asn1_data).getType();
    }

    /**
     * Returns the OpenType's encoded bytes, or null when no value has been set.
     */
    public byte[] getValue() {
        return (((com.telrenex.asn1comp.pkix1explicit88.AttributeTypeAndValue) asn1_data).getValue() == null) ? null
               : ((com.telrenex.asn1comp.pkix1explicit88.AttributeTypeAndValue) asn1_data).getValue().getEncodedValue();
    }
}
