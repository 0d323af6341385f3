package com.obvivia.metadata;

import com.obvivia.asn1.AbstractData;

/**
 * The field with the given index of the type named by a QName, looked up on first use.
 */
public class FieldInfoRef extends FieldInfo {

	protected QName		mTypeName;
	protected int		mIndex;
	protected FieldInfo	mTarget;

	public FieldInfoRef(QName typeName, int index) {
		super(null, null, index, 0);
		mTypeName = typeName;
		mIndex = index;
	}

	/**
	 * Returns the field this reference denotes.
	 */
	public FieldInfo resolve() throws MetadataException {
		if (mTarget == null) {
			FieldInfo f = new FieldsRef(mTypeName).getFieldInfo(mIndex);
			mTarget = (f instanceof FieldInfoRef) ? ((FieldInfoRef) f).resolve() : f;
		}
		return mTarget;
	}

	private FieldInfo target() {
		try {
			return resolve();
		} catch (MetadataException e) {
			throw new IllegalStateException(e.getMessage());
		}
	}

	public TypeInfo getTypeInfo() throws MetadataException {
		return resolve().getTypeInfo();
	}

	public String getFieldName() {
		return target().getFieldName();
	}

	public int getFieldId() {
		return target().getFieldId();
	}

	public int getFlags() {
		return target().getFlags();
	}

	public AbstractData getDefaultValue() {
		return target().getDefaultValue();
	}
}
