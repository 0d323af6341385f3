package com.obvivia.metadata;

import com.obvivia.asn1.AbstractData;

/**
 * Runtime information about an ASN.1 type: its tags, Java and ASN.1 names, flags and constraints.
 * <p>
 * Meaning of the flag bits, as read off the generated metadata and the coders that ask for them:
 * <ul>
 * <li>0x04 extensible: set (flags 22) exactly on the types with an extension marker or an
 *     extensible constraint (sec1_v1_9 SEC1_PDU and SpecifiedECDomain, the version INTEGERs of
 *     pkcs_10 CertificationRequestInfo and pkcs_12 PFX) and on no other type.</li>
 * <li>0x200 scope: set (flags 530) exactly on the SEQUENCEs that the FieldInfoRef of a component
 *     relation names, i.e. the types in which the relation is resolved (coders open a resolver
 *     scope there, BerSequence/BerChoice/PerSequence). Such a scope starts afresh (isNewScope).</li>
 * <li>0x02 and 0x10: set on every type the compiler generated (flags 18), clear on the runtime's
 *     own builtin metadata (DecimalReal, DeferredComponent: 0) and on the information object set
 *     holders (*_OSET ContainerInfo: 0). They are read as user class (0x02, a type of the user's
 *     specification) and rigorous (0x10, a compiled type the coders code only for an attached
 *     project, BerCoder.initPDUInfo). No type in the code base carries one without the other.</li>
 * <li>The coders refuse a type that is not useable by their rules. Builtin metadata (flags 0) is
 *     coded by every coder (Ber/Per/Xer/EXer primitives exist for it) and the generated types carry
 *     metadata for every rule set (tag decoders, bounds, E-XER tags), so these are negative bits
 *     that no type in the code base sets: 0x1000 not BER (BER, CER, DER), 0x2000 not PER,
 *     0x4000 not XER, 0x8000 not E-XER.</li>
 * <li>0x400 incremental scope: no type in the code base carries it.</li>
 * <li>0x20000 is carried by every SET; no caller asks for it.</li>
 * </ul>
 */
public class TypeInfo {

	static final int	cUSER_CLASS		= 0x02;
	static final int	cEXTENSIBLE		= 0x04;
	static final int	cRIGOROUS		= 0x10;
	static final int	cSCOPE			= 0x200;
	static final int	cINC_SCOPE		= 0x400;
	static final int	cNOT_BER		= 0x1000;
	static final int	cNOT_PER		= 0x2000;
	static final int	cNOT_XER		= 0x4000;
	static final int	cNOT_EXER		= 0x8000;

	protected Tags			mTags;
	protected QName			mJavaName;
	protected QName			mASN1Name;
	protected int			mFlags;
	protected Constraints	mConstraints;

	public TypeInfo(Tags tags, QName javaName, QName asn1Name, int flags, Constraints constraints) {
		mTags = tags;
		mJavaName = javaName;
		mASN1Name = asn1Name;
		mFlags = flags;
		mConstraints = constraints;
	}

	/**
	 * Returns the static type information of the class with the given name.
	 */
	public static TypeInfo forName(String className) throws MetadataException {
		int dot = className.lastIndexOf('.');
		return new QName(dot < 0 ? "" : className.substring(0, dot), className.substring(dot + 1)).resolveTypeInfo();
	}

	public Tags getTags() {
		return mTags;
	}

	public Constraints getConstraints() {
		return mConstraints;
	}

	public String getASN1TypeName() {
		return mASN1Name == null ? null : mASN1Name.getName();
	}

	public String getASN1ModuleName() {
		return mASN1Name == null ? null : mASN1Name.getPackageName();
	}

	public int getFlags() {
		return mFlags;
	}

	/**
	 * Creates a new value of the Java class this type information describes.
	 */
	public AbstractData createInstance() throws MetadataException {
		try {
			return (AbstractData) Class.forName(mJavaName.toString()).newInstance();
		} catch (Exception e) {
			throw new MetadataException("cannot create " + mJavaName + ": " + e);
		}
	}

	public boolean isExtensible() {
		return (mFlags & cEXTENSIBLE) != 0;
	}

	public boolean isUserClass() {
		return (mFlags & cUSER_CLASS) != 0;
	}

	public boolean isRigorous() {
		return (mFlags & cRIGOROUS) != 0;
	}

	public boolean isScope() {
		return (mFlags & (cSCOPE | cINC_SCOPE)) != 0;
	}

	public boolean isIncScope() {
		return (mFlags & cINC_SCOPE) != 0;
	}

	public boolean isUseableByBER() {
		return (mFlags & cNOT_BER) == 0;
	}

	public boolean isUseableByPER() {
		return (mFlags & cNOT_PER) == 0;
	}

	public boolean isUseableByXER() {
		return (mFlags & cNOT_XER) == 0;
	}

	public boolean isUseableByEXER() {
		return (mFlags & cNOT_EXER) == 0;
	}

	public String toString() {
		return mASN1Name == null ? String.valueOf(mJavaName) : mASN1Name.toString();
	}
}
