package com.obvivia.metadata;

/**
 * Refers to the type information of a component: given directly, or by the QName of the
 * generated class whose static type information is looked up on first use.
 */
public class TypeInfoRef {

	protected Object	mRef;

	public TypeInfoRef(QName name) {
		mRef = name;
	}

	public TypeInfoRef(TypeInfo info) {
		mRef = info;
	}

	public TypeInfo getTypeInfo() throws MetadataException {
		if (mRef instanceof QName)
			mRef = ((QName) mRef).resolveTypeInfo();
		return (TypeInfo) mRef;
	}
}
