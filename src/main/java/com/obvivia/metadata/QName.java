package com.obvivia.metadata;

/**
 * A qualified name: a Java package and class name, or an ASN.1 module and type name.
 * Nested classes carry their '$' separated binary name, so the Java form can be loaded.
 */
public class QName {

	protected String	mPackageName;
	protected String	mName;

	public QName(String packageName, String name) {
		mPackageName = packageName;
		mName = name;
	}

	public String getPackageName() {
		return mPackageName;
	}

	public String getName() {
		return mName;
	}

	/**
	 * Returns the fully qualified name, e.g. "com.obvivia.asn1.INTEGER".
	 */
	public String toString() {
		return (mPackageName == null || mPackageName.length() == 0) ? mName : mPackageName + "." + mName;
	}

	public boolean equals(Object o) {
		return (o instanceof QName) && toString().equals(o.toString());
	}

	public int hashCode() {
		return toString().hashCode();
	}

	/**
	 * Returns the static type information of the class this name denotes: its static
	 * getStaticTypeInfo(), or else the type information of a new instance.
	 */
	TypeInfo resolveTypeInfo() throws MetadataException {
		try {
			Class c = Class.forName(toString());
			try {
				return (TypeInfo) c.getMethod("getStaticTypeInfo", new Class[0]).invoke(null, new Object[0]);
			} catch (NoSuchMethodException e) {
				return ((com.obvivia.asn1.AbstractData) c.newInstance()).getTypeInfo();
			}
		} catch (MetadataException e) {
			throw e;
		} catch (Exception e) {
			throw new MetadataException("no type information for " + this + ": " + e);
		}
	}
}
