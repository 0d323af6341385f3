/*
 * Defines ASN.1 type descriptors (tag number, display name, tag class) as shared constants, and
 * its static initializer fills a registry that maps each descriptor to the ASN1 subclass
 * implementing it, loading those classes by name. The package-private create methods are the
 * factory path: they pick the descriptor, ask the registry for a new ASN1 instance and can then
 * set its value. All context-specific types share one registry entry, and the caller's tag number
 * is written onto the created object afterwards. Equality and hashing use only tag number and
 * class.
 */
package belnenia.pki.asn1;

public class ASN1Type implements Cloneable, ASN1Constant {

	public static final ASN1Type Unknown;
	public static final ASN1Type Boolean;
	public static final ASN1Type Integer;
	public static final ASN1Type BitString;
	public static final ASN1Type OctetString;
	public static final ASN1Type Null;
	public static final ASN1Type OID;
	public static final ASN1Type Enumerated;
	public static final ASN1Type Sequence;
	public static final ASN1Type Set;
	public static final ASN1Type UTF8String;
	public static final ASN1Type NumericString;
	public static final ASN1Type PrintableString;
	public static final ASN1Type T61String;
	public static final ASN1Type IA5String;
	public static final ASN1Type UTCTime;
	public static final ASN1Type GeneralizedTime;
	public static final ASN1Type VisibleString;
	public static final ASN1Type GeneralString;
	public static final ASN1Type MSString;
	public static final ASN1Type BMPString;
	public static final ASN1Type UniString;
	public static final ASN1Type ConSpec;
	/**
	 * Registry key for every context-specific type: tag number 0 with class 0x80. The create
	 * method maps any descriptor of class 128 onto this entry.
	 */
	private static final ASN1Type contextSpecificType;
	private static final Class asnClass;

	private static final ASN1Register registry;

	/**
	 * These caches are still null when the static block runs, because their initializers come
	 * earlier in the class, so each ternary below loads the class by name and stores it.
	 */
	private static Class bitStringClass = null;
	private static Class booleanClass = null; 
	private static Class objectIdClass = null;
	private static Class enumeratedClass = null;
	private static Class ia5StringClass = null;
	private static Class integerClass = null;
	private static Class nullClass = null;
	private static Class octetStringClass = null;
	private static Class printableStringClass = null;
	private static Class utf8StringClass = null;
	private static Class msStringClass = null;
	private static Class t61StringClass = null;
	private static Class generalStringClass = null;
	private static Class uniStringClass = null;
	private static Class utcTimeClass = null;
	private static Class generalizedTimeClass = null;
	private static Class visibleStringClass = null;
	private static Class sequenceClass = null;
	private static Class setClass = null;
	private static Class conSpecClass = null;
	private static Class unknownClass = null;

	private static Class numericStringClass = null;
	private static Class asnClassRef = null;

	/**
	 * This field is not final because create overwrites TagNo on a newly created context-specific
	 * object so that it carries the requested tag number.
	 */
	protected int TagNo;
	protected String TypeName;
	protected int TagClass;

	static {
		// Initialize static ASN.1 Type objects.
		Unknown = new ASN1Type(0x00, "UNKNOWN", 0);
		Boolean = new ASN1Type(0x01, "BOOLEAN", 0);
		Integer = new ASN1Type(0x02, "INTEGER", 0);
		BitString = new ASN1Type(0x03, "BIT STRING", 0);
		OctetString = new ASN1Type(0x04, "OCTET STRING", 0);
		Null = new ASN1Type(0x05, "NULL", 0);
		OID = new ASN1Type(0x06, "OBJECT IDENTIFIER", 0);
		Enumerated = new ASN1Type(0x0a, "ENUMERATED", 0);
		Sequence = new ASN1Type(0x10, "SEQUENCE", 0);
		Set = new ASN1Type(0x11, "SET", 0);
		UTF8String = new ASN1Type(0x0c, "UTF8String", 0);
		NumericString = new ASN1Type(0x12, "NumericString", 0);
		PrintableString = new ASN1Type(0x13, "PrintableString", 0);
		T61String = new ASN1Type(0x14, "T61String", 0);
		IA5String = new ASN1Type(0x16, "IA5String", 0);
		UTCTime = new ASN1Type(0x17, "UTCTime", 0);
		GeneralizedTime = new ASN1Type(0x18, "GeneralizedTime", 0);
		VisibleString = new ASN1Type(0x1a, "VisibleString", 0);
		GeneralString = new ASN1Type(0x1b, "GeneralString", 0);
		MSString = new ASN1Type(0x1c, "MSString", 0);
		BMPString = new ASN1Type(0x1e, "BMPString", 0);
		// UniString has the same tag number and class as BMPString, so equals treats the two as
		// the same type. Only UniString is registered below.
		UniString = new ASN1Type(0x1e, "UNIString", 0);
		ConSpec = new ASN1Type(0x80, "CONTEXT-SPECIFIC", 0x80);
		contextSpecificType = new ASN1Type(0x00, "CONTEXT-SPECIFIC", 0x80);

		// Initialize registry
		asnClass = asnClassRef != null ? asnClassRef : (asnClassRef = getCls("belnenia.pki.asn1.ASN1"));

		registry = new ASN1Register();

		// Register standard ASN.1 Type/Class
		register(BitString, bitStringClass != null ? bitStringClass : (bitStringClass = getCls("belnenia.pki.asn1.BitString")));
		register(Boolean, booleanClass != null ? booleanClass : (booleanClass = getCls("belnenia.pki.asn1.BOOLEAN")));
		register(OID, objectIdClass != null ? objectIdClass : (objectIdClass = getCls("belnenia.pki.asn1.ObjectID")));
		register(Enumerated, enumeratedClass != null ? enumeratedClass : (enumeratedClass = getCls("belnenia.pki.asn1.ENUMERATED")));
		register(IA5String, ia5StringClass != null ? ia5StringClass : (ia5StringClass = getCls("belnenia.pki.asn1.IA5String")));
		register(Integer, integerClass != null ? integerClass : (integerClass = getCls("belnenia.pki.asn1.INTEGER")));
		register(Null, nullClass != null ? nullClass : (nullClass = getCls("belnenia.pki.asn1.NULL")));
		register(OctetString, octetStringClass != null ? octetStringClass : (octetStringClass = getCls("belnenia.pki.asn1.OctetString")));
		register(NumericString, numericStringClass != null ? numericStringClass : (numericStringClass = getCls("belnenia.pki.asn1.NumericString")));
		register(PrintableString, printableStringClass != null ? printableStringClass : (printableStringClass = getCls("belnenia.pki.asn1.PrintableString")));
		register(UTF8String, utf8StringClass != null ? utf8StringClass : (utf8StringClass = getCls("belnenia.pki.asn1.UTF8String")));
		register(MSString, msStringClass != null ? msStringClass : (msStringClass = getCls("belnenia.pki.asn1.MSString")));
		register(T61String, t61StringClass != null ? t61StringClass : (t61StringClass = getCls("belnenia.pki.asn1.T61String")));
		register(GeneralString, generalStringClass != null ? generalStringClass : (generalStringClass = getCls("belnenia.pki.asn1.GeneralString")));
		register(UniString, uniStringClass != null ? uniStringClass : (uniStringClass = getCls("belnenia.pki.asn1.UNIString")));
		register(UTCTime, utcTimeClass != null ? utcTimeClass : (utcTimeClass = getCls("belnenia.pki.asn1.UTCTime")));
		register(GeneralizedTime, generalizedTimeClass != null ? generalizedTimeClass : (generalizedTimeClass = getCls("belnenia.pki.asn1.GeneralizedTime")));
		register(VisibleString, visibleStringClass != null ? visibleStringClass : (visibleStringClass = getCls("belnenia.pki.asn1.VisibleString")));
		register(Sequence, sequenceClass != null ? sequenceClass : (sequenceClass = getCls("belnenia.pki.asn1.SEQUENCE")));
		register(Set, setClass != null ? setClass : (setClass = getCls("belnenia.pki.asn1.SET")));
		// The registered key is contextSpecificType, not ConSpec, so this one tag-number-0 entry
		// serves every context-specific tag.
		register(contextSpecificType, conSpecClass != null ? conSpecClass : (conSpecClass = getCls("belnenia.pki.asn1.ConSpec")));
		register(Unknown, unknownClass != null ? unknownClass : (unknownClass = getCls("belnenia.pki.asn1.UNKNOWN")));
	}

	public ASN1Type(int tagNo, String typeName, int tagClass) {
		this.TagNo = tagNo;
		this.TypeName = typeName;
		this.TagClass = tagClass;
	}

	/**
	 * A null type falls back to Null. For example, create(ConSpec) has class 128, so the class
	 * registered for contextSpecificType is instantiated and its TYPE.TagNo is set to 0x80.
	 */
	static ASN1 create(ASN1Type type) throws InstantiationException {
		if (type == null)
			type = Null;

		ASN1 asn = null;

		if (type.TagClass == 128) {
			asn = (ASN1) registry.create(asnClass, contextSpecificType, false);
			asn.TYPE.TagNo = type.TagNo;
		} else {
			asn = (ASN1) registry.create(asnClass, type, false);
		}

		return asn;
	}

	static ASN1 create(ASN1Type type, Object value) throws InstantiationException {
		// Any InstantiationException from the factory propagates before setValue is reached.
		ASN1 asn = create(type);

		asn.setValue(value);

		return asn;
	}

	static void register(ASN1Type type, Class klass) {
		registry.register(asnClass, type, klass);
	}

	public String getName() {
		return TypeName;
	}

	public int getTagNumber() {
		return TagNo;
	}

	public int getTagClass() {
		return TagClass;
	}

	/**
	 * TypeName is ignored, so descriptors with the same tag number and class compare equal even
	 * when their names differ.
	 */
	public boolean equals(Object obj) {
		boolean result = false;

		if (obj instanceof ASN1Type) {
			ASN1Type t = (ASN1Type) obj;
			result = (this.TagNo == t.TagNo && this.TagClass == t.TagClass);
		}

		return result;
	}

	public int hashCode() {
		// The tag class is shifted into the top byte. For example, Integer gives 2, and ConSpec
		// gives 0x80 | 0x80000000 = 0x80000080.
		return this.TagNo | (this.TagClass << 24);
	}

	public Object clone() {
		// Builds a new descriptor from the three fields instead of calling Object.clone, so no
		// CloneNotSupportedException can arise.
		return new ASN1Type(this.TagNo, this.TypeName, this.TagClass);
	}

	public String toString() {
		StringBuffer buff = new StringBuffer();

		buff.append("ASN.1 ");

		// Class values 64, 128 and 192 print as APPLICATION, CONTEXT-SPECIFIC and PRIVATE. Every
		// other value, including 0, prints as UNIVERSAL, so Integer shows the UNIVERSAL label
		// followed by its name and tag number 2.
		if (this.TagClass == 64) {
			buff.append("APPLICATION");
		} else if (this.TagClass == 128) {
			buff.append("CONTEXT-SPECIFIC");
		} else if (this.TagClass == 192) {
			buff.append("PRIVATE");
		} else {
			buff.append("UNIVERSAL");
		}

		buff.append(" 클래스 " + "[타입명 = " + this.TypeName + " | 태그 번호 = " + this.TagNo + "]");

		return buff.toString();
	}

	/**
	 * A missing class becomes NoClassDefFoundError, which is an Error, so a failure here during
	 * the static block stops ASN1Type from initializing.
	 */
	private static Class getCls(String className) {
		try {
			return Class.forName(className);
		} catch (ClassNotFoundException ex) {
			throw new NoClassDefFoundError(ex.getMessage());
		}
	}
}
