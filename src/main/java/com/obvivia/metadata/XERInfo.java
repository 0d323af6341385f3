package com.obvivia.metadata;

/**
 * The XER information of a project: its namespaces, control namespace and PDU decoders.
 */
public class XERInfo {

	protected XNamespace	mControlNamespace;
	protected XNamespace[]	mNamespaces;
	protected XPDUDecoder	mPDUDecoder;
	protected XPDUDecoder	mEXerPDUDecoder;

	public XERInfo(XNamespace controlNamespace, XNamespace[] namespaces,
			XPDUDecoder pduDecoder, XPDUDecoder exerPDUDecoder) {
		mControlNamespace = controlNamespace;
		mNamespaces = namespaces;
		mPDUDecoder = pduDecoder;
		mEXerPDUDecoder = exerPDUDecoder;
	}

	public XNamespace getControlNamespace() {
		return mControlNamespace;
	}

	public XNamespace[] getNamespaces() {
		return mNamespaces;
	}

	/**
	 * Returns the decoder of the basic and canonical XER PDUs.
	 */
	public XPDUDecoder getPDUDecoder() {
		return mPDUDecoder;
	}

	public XPDUDecoder getEXerPDUDecoder() {
		return mEXerPDUDecoder;
	}
}
