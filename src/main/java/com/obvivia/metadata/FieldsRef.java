package com.obvivia.metadata;

/**
 * The fields of the SEQUENCE, SET or CHOICE type named by a QName, looked up on first use.
 */
public class FieldsRef extends Fields {

	protected QName		mName;
	protected Fields	mTarget;

	public FieldsRef(QName name) {
		super(null);
		mName = name;
	}

	protected Fields resolve() throws MetadataException {
		if (mTarget == null) {
			TypeInfo info = mName.resolveTypeInfo();
			Fields f = (info instanceof CollectionInfo) ? ((CollectionInfo) info).getFields() : null;
			if (f == null || f == this)
				throw new MetadataException("no fields in " + mName);
			mTarget = f;
		}
		return mTarget;
	}

	public int count() throws MetadataException {
		return resolve().count();
	}

	public FieldInfo getFieldInfo(int index) throws MetadataException {
		return resolve().getFieldInfo(index);
	}
}
