package com.obvivia.metadata;

/**
 * Maps an E-XER element or attribute name to the index of the field it stands for.
 */
public class XTagDecoder {

	public XTagDecoder() {
	}

	/**
	 * Returns the field index, -1 when the name is unknown, or -2 when the namespace is not the
	 * one of this decoder.
	 */
	public int getFieldIndex(XNamespace namespace, String value) {
		return -1;
	}
}
