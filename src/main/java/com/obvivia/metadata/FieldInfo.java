package com.obvivia.metadata;

import com.obvivia.asn1.AbstractData;

/**
 * A component of a SEQUENCE, SET or CHOICE type, or a field of an information object class.
 * <p>
 * Flag bits, as read off the generated metadata: 0x01 optional (set with 0x02 as 3 on every
 * OPTIONAL and DEFAULT component, 2 on mandatory ones); 0x100 referenced and 0x10 referenced by
 * an open type (set, as 274 = 0x112, exactly on the components that a component relation of an
 * open type names, e.g. the algorithm of an AlgorithmIdentifier). The other bits appear on no
 * generated component: 0x04 extension addition, 0x08 removed, 0x20 deferred, 0x200 member of an
 * extension addition group and 0x80 the group toggle that tells adjacent groups apart.
 */
public class FieldInfo {

	static final int	cOPTIONAL		= 0x01;
	static final int	cEXTENSION		= 0x04;
	static final int	cREMOVED		= 0x08;
	static final int	cREF_BY_OPENTYPE	= 0x10;
	static final int	cDEFERRED		= 0x20;
	static final int	cGROUP			= 0x80;
	static final int	cREFERENCED		= 0x100;
	static final int	cGROUPED		= 0x200;

	protected TypeInfoRef	mType;
	protected String		mName;
	protected int			mFieldId;
	protected int			mFlags;

	public FieldInfo(TypeInfoRef type, String name, int fieldId, int flags) {
		mType = type;
		mName = name;
		mFieldId = fieldId;
		mFlags = flags;
	}

	public TypeInfo getTypeInfo() throws MetadataException {
		return mType.getTypeInfo();
	}

	public String getFieldName() {
		return mName;
	}

	public int getFieldId() {
		return mFieldId;
	}

	public int getFlags() {
		return mFlags;
	}

	/**
	 * Returns the DEFAULT value, or null.
	 */
	public AbstractData getDefaultValue() {
		return null;
	}

	public boolean hasDefault() {
		return getDefaultValue() != null;
	}

	public boolean isOptional() {
		return (getFlags() & cOPTIONAL) != 0;
	}

	public boolean isExtension() {
		return (getFlags() & cEXTENSION) != 0;
	}

	public boolean isRemoved() {
		return (getFlags() & cREMOVED) != 0;
	}

	public boolean isDeferred() {
		return (getFlags() & cDEFERRED) != 0;
	}

	public boolean isReferenced() {
		return (getFlags() & cREFERENCED) != 0;
	}

	public boolean isReferencedByOpenType() {
		return (getFlags() & cREF_BY_OPENTYPE) != 0;
	}

	public boolean isGrouped() {
		return (getFlags() & cGROUPED) != 0;
	}

	public boolean isGroup() {
		return (getFlags() & cGROUP) != 0;
	}

	/**
	 * True when this field belongs to the same extension addition group as the field whose
	 * isGroup() gave <code>group</code>.
	 */
	public boolean isGroup(boolean group) {
		return isGrouped() && isGroup() == group;
	}

	public String toString() {
		return mName;
	}
}
