/*
 * Wraps a generated ASN.1 RDNSequence value, kept in the inherited asn1_data field, so callers can
 * build and read a distinguished name as an ordered list of RelativeDistinguishedName wrappers. A
 * constructor either creates an empty sequence, decodes bytes through ASN1Util.decode keyed by the
 * generated class name, or adopts an already decoded AbstractData by reference. Every other method
 * casts asn1_data back to the generated RDNSequence type on each call.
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

public class RDNSequence extends ASNMessageRoot {

	public RDNSequence() {
		super("com.telrenex.asn1comp.pkix1explicit88.RDNSequence");
		asn1_data = new com.telrenex.asn1comp.pkix1explicit88.RDNSequence();
	}

	public RDNSequence(byte[] source) throws DecodeFailedException, DecodeNotSupportedException, IOException {
		super("com.telrenex.asn1comp.pkix1explicit88.RDNSequence");
		asn1_data = ASN1Util.decode(com.telrenex.asn1comp.pkix1explicit88.RDNSequence.class.getName(), source);
	}

	public RDNSequence(AbstractData source) throws DecodeFailedException, DecodeNotSupportedException, IOException {
		super("com.telrenex.asn1comp.pkix1explicit88.RDNSequence");
		asn1_data = source;
	}

	/**
	 * Appends at the end of the sequence. The cast requires rdn to wrap a generated
	 * RelativeDistinguishedName; any other value throws ClassCastException.
	 */
	public void add(RelativeDistinguishedName rdn) {
		((com.telrenex.asn1comp.pkix1explicit88.RDNSequence) asn1_data)
				.add((com.telrenex.asn1comp.pkix1explicit88.RelativeDistinguishedName) rdn.toAbstractData());
	}

	public RelativeDistinguishedName get(int index) throws DecodeFailedException, DecodeNotSupportedException, IOException {
		// Reads the element twice so that a null element yields null rather than a wrapper around
		// null. Index range checks are left to the generated get.
		return (((com.telrenex.asn1comp.pkix1explicit88.RDNSequence) asn1_data).get(index) == null) ? null : new RelativeDistinguishedName(
				((com.telrenex.asn1comp.pkix1explicit88.RDNSequence) asn1_data).get(index));
	}

	public List<RelativeDistinguishedName> getList() throws DecodeFailedException, DecodeNotSupportedException, IOException {
		// Builds a fresh list on each call, in sequence order, so adding to or removing from it
		// leaves the stored sequence unchanged. An empty sequence gives an empty list, and null
		// elements are not filtered as they are in get.
		com.telrenex.asn1comp.pkix1explicit88.RDNSequence rdnSqucene = (com.telrenex.asn1comp.pkix1explicit88.RDNSequence) asn1_data;
		int size = rdnSqucene.getSize();
		List<RelativeDistinguishedName> list = new ArrayList<RelativeDistinguishedName>();
		for (int i = 0; i < size; i++) {
			list.add(new RelativeDistinguishedName(rdnSqucene.get(i)));
		}
		return list;
	}

	public int getSize() {
		return ((com.telrenex.asn1comp.pkix1explicit88.RDNSequence) asn1_data).getSize();
	}
}
