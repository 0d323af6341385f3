/*
 * Picks the PDU type for a root element by scanning three parallel arrays (names, namespaces and
 * type references) and creating an instance of the type at the first matching index; null means no
 * entry matched.
 */
package com.obvivia.metadata;

import com.obvivia.asn1.AbstractData;

/**
 * Finds the PDU type of an XML document by the name (and namespace) of its root element.
 */
public class XPDUDecoder {

	protected String[]		mNames;
	protected XNamespace[]	mNamespaces;
	protected QName[]		mTypes;

	public XPDUDecoder(String[] names, XNamespace[] namespaces, QName[] types) {
		mNames = names;
		mNamespaces = namespaces;
		mTypes = types;
	}

	/**
	 * Matches the name alone and ignores namespaces, so the first entry with that name wins.
	 */
	public AbstractData createInstance(String name) throws MetadataException {
		for (int i = 0; i < mNames.length; i++)
			if (mNames[i].equals(name))
				return mTypes[i].resolveTypeInfo().createInstance();
		return null;
	}

	/**
	 * Namespaces are compared by reference; with no namespace array, only a null namespace
	 * matches.
	 */
	public AbstractData createInstance(String name, XNamespace namespace) throws MetadataException {
		for (int i = 0; i < mNames.length; i++)
			if (mNames[i].equals(name) && (mNamespaces == null ? namespace == null : mNamespaces[i] == namespace))
				return mTypes[i].resolveTypeInfo().createInstance();
		return null;
	}
}
