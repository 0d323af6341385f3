/*
 * Holds an ordered list of SignatureToken elements as an ASN.1 SEQUENCE OF, with typed wrappers
 * over the base list operations. One static descriptor names SignatureToken as the element type,
 * and createInstance supplies an empty SignatureToken whenever a new element is needed.
 */
package com.telrenex.asn1comp.clienthsmcert;

import com.obvivia.asn1.AbstractData;
import com.obvivia.asn1.SequenceOf;
import com.obvivia.metadata.ContainerInfo;
import com.obvivia.metadata.QName;
import com.obvivia.metadata.Tags;
import com.obvivia.metadata.TypeInfo;
import com.obvivia.metadata.TypeInfoRef;
import com.obvivia.metadata.XTags;

public class CHSMToBeSigned extends SequenceOf {

	public CHSMToBeSigned() {
		super();
	}

	public CHSMToBeSigned(SignatureToken[] signatureTokens) {
		super(signatureTokens);
	}

	/**
	 * The add, set, get, insert and remove wrappers lock this instance, so two calls on one object
	 * never interleave; a run of several calls still needs outside locking.
	 */
	public synchronized void add(SignatureToken signatureToken) {
		super.addElement(signatureToken);
	}

	public synchronized void set(SignatureToken signatureToken, int index) {
		super.setElement(signatureToken, index);
	}

	public synchronized SignatureToken get(int index) {
		return (SignatureToken)super.getElement(index);
	}

	public synchronized void insert(SignatureToken signatureToken, int index) {
		super.insertElement(signatureToken, index);
	}

	public synchronized void remove(SignatureToken signatureToken) {
		super.removeElement(signatureToken);
	}

    public AbstractData createInstance() {
	    return new SignatureToken();
    }    
    
	/**
	 * Tag 16 is the universal SEQUENCE tag, which SEQUENCE OF also uses; one static instance is
	 * shared by every object and returned by both type-info getters.
	 */
	private static final ContainerInfo c_typeinfo = new ContainerInfo(
		new Tags(new short[] {
					16
				},
			new XTags(
				0,
				null,
				"CHSMToBeSigned",
				null)),

		new QName("com.telrenex.asn1comp.clienthsmcert", "CHSMToBeSigned"), 

		new QName("ClientHSMCert", "CHSMToBeSigned"),

		18,

		null,

		null,

		/* element type */
		new TypeInfoRef(
			new QName("com.telrenex.asn1comp.clienthsmcert", "SignatureToken")
		)
	);

    public static TypeInfo getStaticTypeInfo() {
    	return c_typeinfo;
    }

	public TypeInfo getTypeInfo() {
    	return c_typeinfo;
    }
       
	public boolean isPDU() {
		return true;
	}
	
}
