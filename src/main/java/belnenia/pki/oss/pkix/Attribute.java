/*
 * Wraps a library attribute value made of a type OID and a collection of values. Callers pass and
 * receive the values as raw encoded byte arrays, which are converted to and from OpenType one
 * element at a time. The value collection can be set or decoded from bytes.
 */
package belnenia.pki.oss.pkix;

import com.telrenex.asn1comp.pkix1explicit88.Attribute_1;
import com.obvivia.asn1.AbstractData;
import com.obvivia.asn1.DecodeFailedException;
import com.obvivia.asn1.DecodeNotSupportedException;
import com.obvivia.asn1.ObjectIdentifier;
import com.obvivia.asn1.OpenType;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import belnenia.pkix.util.ASN1Util;
import belnenia.pkix.util.ASNMessageRoot;

public class Attribute extends ASNMessageRoot {
    /**
     * Starts with an empty library Attribute_1, with type and values unset.
     */
    public Attribute() {
        super("com.telrenex.asn1comp.pkix1explicit88.Attribute_1");
        asn1_data = new Attribute_1();
    }

    public Attribute(byte[] raw) throws DecodeFailedException,
            DecodeNotSupportedException, IOException {
        super("com.telrenex.asn1comp.pkix1explicit88.Attribute_1");
        asn1_data = ASN1Util.decode("com.telrenex.asn1comp.pkix1explicit88.Attribute_1", raw);
    }

    public Attribute(AbstractData asn1_data) {
        super("com.telrenex.asn1comp.pkix1explicit88.Attribute_1");
        this.asn1_data = asn1_data;
    }

    public Attribute(ObjectIdentifier type, List values) {
        super("com.telrenex.asn1comp.pkix1explicit88.Attribute_1");
        setType(type);
        setValues(values);
    }

    public void setType(ObjectIdentifier type) {
        ((Attribute_1) asn1_data).setType(type);
    }

    /**
     * Every list element must be a byte[] or the cast throws; the whole value set is replaced, and
     * an empty list produces an empty set.
     */
    public void setValues(List values) {
        OpenType[] openType = new OpenType[values.size()];
        for (int i = 0; i < values.size(); i++) {
            openType[i] = new OpenType((byte[]) values.get(i));
        }
        ((Attribute_1) asn1_data).setValues(new Attribute_1.Values(openType));
    }

    public ObjectIdentifier getType() {
        return (((Attribute_1) asn1_data).getType() == null) ? null : ((Attribute_1) asn1_data).getType();
    }

    /**
     * Returns null when values are unset, which differs from an empty list for an empty set;
     * otherwise returns a new list of encoded values in stored order.
     */
    public List getValues() {
        List result = null;
        if (((Attribute_1) asn1_data).getValues() != null) {
            Attribute_1.Values values;

            values = ((Attribute_1) asn1_data).getValues();
            result = new ArrayList();
            for (int i = 0; i < values.getSize(); i++) {
                result.add(values.get(i).getEncodedValue());
            }
        }
        return result;
    }
}
