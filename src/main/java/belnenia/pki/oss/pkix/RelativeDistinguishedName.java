/*
 * Wraps a generated ASN.1 RelativeDistinguishedName, the set of attribute type/value pairs that
 * makes up one component of a distinguished name. The value comes from the empty constructor, from
 * decoded bytes or from an adopted AbstractData. get unwraps every pair into AttributeTypeAndValue
 * wrappers, and add appends one.
 */
package belnenia.pki.oss.pkix;

import com.obvivia.asn1.AbstractData;
import com.obvivia.asn1.DecodeFailedException;
import com.obvivia.asn1.DecodeNotSupportedException;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import belnenia.pkix.util.ASN1Util;
import belnenia.pkix.util.ASNMessageRoot;

public class RelativeDistinguishedName extends ASNMessageRoot {

	public RelativeDistinguishedName() {
		super("com.telrenex.asn1comp.pkix1explicit88.RelativeDistinguishedName");
		asn1_data = new com.telrenex.asn1comp.pkix1explicit88.RelativeDistinguishedName();
	}

	public RelativeDistinguishedName(byte[] source) throws DecodeFailedException, DecodeNotSupportedException, IOException {
		super("com.telrenex.asn1comp.pkix1explicit88.RelativeDistinguishedName");
		asn1_data = ASN1Util.decode(com.telrenex.asn1comp.pkix1explicit88.RelativeDistinguishedName.class.getName(), source);
	}

	public RelativeDistinguishedName(AbstractData source) {
		super("com.telrenex.asn1comp.pkix1explicit88.RelativeDistinguishedName");
		asn1_data = source;
	}

	public List<AttributeTypeAndValue> get() {
		// Builds a new list on each call, in stored order. Editing the returned list does not
		// change this RDN; use add for that.
		com.telrenex.asn1comp.pkix1explicit88.RelativeDistinguishedName rdn = (com.telrenex.asn1comp.pkix1explicit88.RelativeDistinguishedName) asn1_data;
		int size = rdn.getSize();
		List<AttributeTypeAndValue> list = new ArrayList<AttributeTypeAndValue>();
		for (int i = 0; i < size; i++) {
			list.add(new AttributeTypeAndValue(rdn.get(i)));
		}
		return list;
	}

	public void add(AttributeTypeAndValue atv) {
		// The cast requires atv to wrap a generated AttributeTypeAndValue. That value is handed to
		// the stored set as returned by toAbstractData.
		com.telrenex.asn1comp.pkix1explicit88.AttributeTypeAndValue data = (com.telrenex.asn1comp.pkix1explicit88.AttributeTypeAndValue) atv.toAbstractData();
		((com.telrenex.asn1comp.pkix1explicit88.RelativeDistinguishedName) asn1_data).add(data);
	}
}
