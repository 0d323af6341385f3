package com.obvivia.metadata;

/**
 * An XML namespace: its URI and preferred prefix.
 */
public class XNamespace {

	/** the namespace of the E-XER control attributes (X.693) */
	public static final XNamespace	cASN1			= new XNamespace("urn:oid:2.1.5.2.0.1", "asn1");
	/** the namespace bound to the prefix xml */
	public static final XNamespace	cXML			= new XNamespace("http://www.w3.org/XML/1998/namespace", "xml");
	/** names in no namespace */
	public static final XNamespace	cNo_namespace	= new XNamespace("", "");

	protected String	mURI;
	protected String	mPrefix;

	public XNamespace(String uri, String prefix) {
		mURI = uri;
		mPrefix = prefix;
	}

	public String getURI() {
		return mURI;
	}

	public String getPrefix() {
		return mPrefix;
	}

	/**
	 * Orders namespaces by URI, then by prefix; null sorts first.
	 */
	public int compareTo(Object o) {
		XNamespace other = (XNamespace) o;
		int r = compare(mURI, other.mURI);
		return r != 0 ? r : compare(mPrefix, other.mPrefix);
	}

	private static int compare(String a, String b) {
		return a == null ? (b == null ? 0 : -1) : (b == null ? 1 : a.compareTo(b));
	}
}
