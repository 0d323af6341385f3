package com.obvivia.metadata;

/**
 * This class contains static attribute to describe tagging instructions for
 * metadata.
 * Each static attribute is represented by a bit.
 * Hence both stand alone and composed attributes can be expressed
 */
public class XTags {
	// Attributes
	public static final int		cANY_ATTRIBURES			= (1);
	/**
	 * Every value from here to cWHITESPACE_COLLAPSE doubles the one before, 1 up to 524288 (bits 0
	 * to 19), so each flag owns one bit and tests made with & never overlap.
	 */
	public static final int		cANY_ELEMENT			= (2);
	public static final int		cATTRIBUTE				= (4);
	public static final int		cBASE64					= (8);
	public static final int		cDECIMAL				= (16);
	public static final int		cDEFAULT_FOR_EMPTY		= (32);
	public static final int		cEMBED_VALUES			= (64);
	public static final int		cLIST					= (128);
	public static final int		cMODIFIED_ENCODING		= (256);
	public static final int		cQUALIFIED				= (512);
	public static final int		cTEXT					= (1024);
	public static final int		cUSE_NUMBER				= (2048);
	public static final int		cUSE_ORDER				= (4096);
	public static final int		cUSE_UNION				= (8192);
	public static final int		cUSE_NIL				= (16384);
	public static final int		cUSE_QNAME				= (32768);
	public static final int		cUSE_TYPE				= (65536);
	public static final int		cPI_OR_COMMENT			= (131072);
	public static final int		cWHITESPACE_REPLACE		= (262144);
	public static final int		cWHITESPACE_COLLAPSE	= (524288);
	/**
	 * cUNTAGGED takes bit 26 (67108864), which lies among the composed bits below rather than
	 * after bit 19. A new flag must take a bit that no other constant uses.
	 */
	public static final int		cUNTAGGED				= (67108864);

	// Composed
	public static final int		cHAS_ATTRIBUTES			= (1048576);
	/**
	 * The composed values continue on bit 20 (1048576) and run up to bit 25 (33554432), skipping
	 * the bit used by cUNTAGGED.
	 */
	public static final int		cHAS_ANY_ATTRIBUTES		= (2097152);
	public static final int		cHAS_NAMELIST			= (4194304);
	public static final int		cNAME					= (8388608);
	public static final int		cNAMESPACE_ALL			= (16777216);
	public static final int		cCONTAINS_QNAME			= (33554432);
	/**
	 * Bit 27 is the highest one in use. Bits 28 to 30 are free. Bit 31 would make the int
	 * negative, which the != 0 tests would still handle.
	 */
	public static final int		cSAFE_UNION				= (134217728);

	
	
	/** instructions	*/
	protected int					mInstructions	= 0;

	/** namespace	*/
	protected XNamespace			mNamespace		= null;

	/** name	*/
	protected java.lang.String		mName			= null;
	
	/** properties	*/
	protected XTagsProperties		mProperties		= null;

	/**
	 * Constructor
	 */
	public XTags(int instructions, XNamespace namespace, String name,
			XTagsProperties properties) {
		super();

		// The bits are stored as given, with no check that they are known. A value of 0 makes
		// every predicate below return false.
		mInstructions = instructions;
		mNamespace = namespace;
		mName = name;
		mProperties = properties;
	}
	
	
	/**
	 * Returns true when instructions contain ANY-ATTRIBUTES
	 * @return true when instructions contain ANY-ATTRIBUTES
	 */
	public boolean isAnyAttributes() {
		// Example: instructions 516 = cATTRIBUTE | cQUALIFIED (4 | 512) make isAttribute and
		// isQualified true and every other predicate false.
		return (mInstructions & cANY_ATTRIBURES) != 0;
	}

	/**
	 * Returns true when instructions contain ANY-ELEMENTS
	 * @return true when instructions contain ANY-ELEMENTS
	 */
	public boolean isAnyElement() {
		return (mInstructions & cANY_ELEMENT) != 0;
	}

	/**
	 * Returns true when instructions contain ATTRIBUTE
	 * @return true when instructions contain ATTRIBUTE
	 */
	public boolean isAttribute() {
		return (mInstructions & cATTRIBUTE) != 0;
	}

	/**
	 * Return true when instructions contain BASE-64
	 * @return true when instructions contain BASE-64
	 */
	public boolean isBase64() {
		return (mInstructions & cBASE64) != 0;
	}

	/**
	 *	Return true when instructions contain DECIMAL
	 * @return true when instructions contain DECIMAL
	 */
	public boolean isDecimal() {
		return (mInstructions & cDECIMAL) != 0;
	}

	/**
	 * Return true when instructions contain DEFAULT FOR EMPTY
	 * @return true when instructions contain DEFAULT FOR EMPTY
	 */
	public boolean isDefaultForEmpty() {
		return (mInstructions & cDEFAULT_FOR_EMPTY) != 0;
	}

	/**
	 * Return true when instructions contain EMBED-VALUES
	 * @return true when instructions contain EMBED-VALUES
	 */
	public boolean isEmbedValues() {
		return (mInstructions & cEMBED_VALUES) != 0;
	}

	/**
	 * Return true when instructions contain LIST
	 * @return true when instructions contain LIST
	 */
	public boolean isList() {
		return (mInstructions & cLIST) != 0;
	}

	/**
	 * Return true when instructions contain MODIFIED-ENCODINGS
	 * @return true when instructions contain MODIFIED-ENCODINGS
	 */
	public boolean isModifiedEncodings() {
		return (mInstructions & cMODIFIED_ENCODING) != 0;
	}

	/**
	 * Return true when instructions contain QUALIFIED
	 * @return true when instructions contain QUALIFIED
	 */
	public boolean isQualified() {
		return (mInstructions & cQUALIFIED) != 0;
	}

	/**
	 * Return true when instructions contain NAMESPACE-ALL
	 * @return true when instructions contain NAMESPACE-ALL
	 */
	public boolean isNamespaceAll() {
		// This tests a composed bit (bit 24), not one of the attribute bits.
		return (mInstructions & cNAMESPACE_ALL) != 0;
	}

	/**
	 * Return true when instructions contain TEXT
	 * @return true when instructions contain TEXT
	 */
	public boolean isText() {
		return (mInstructions & cTEXT) != 0;
	}

	/**
	 * Return true when instructions contain USE-NUMBER
	 * @return true when instructions contain USE-NUMBER
	 */
	public boolean isUseNumber() {
		return (mInstructions & cUSE_NUMBER) != 0;
	}

	/**
	 * Return true when instructions contain USE-ORDER
	 * @return true when instructions contain USE-ORDER
	 */
	public boolean isUseOrder() {
		return (mInstructions & cUSE_ORDER) != 0;
	}

	/**
	 * Return true when instructions contain USE-UNION
	 * @return true when instructions contain USE-UNION
	 */
	public boolean isUseUnion() {
		return (mInstructions & cUSE_UNION) != 0;
	}

	/**
	 * Return true when instructions contain USE-NIL
	 * @return true when instructions contain USE-NIL
	 */
	public boolean isUseNil() {
		return (mInstructions & cUSE_NIL) != 0;
	}

	/**
	 * Return true when instructions contain USE-QNAME
	 * @return true when instructions contain USE-QNAME
	 */
	public boolean isUseQname() {
		return (mInstructions & cUSE_QNAME) != 0;
	}

	/**
	 * Return true when instructions contain USE-TYPE
	 * @return true when instructions contain USE-TYPE
	 */
	public boolean isUseType() {
		return (mInstructions & cUSE_TYPE) != 0;
	}

	/**
	 * Return true when instructions contain PROCESSING-INSTRUCTION or COMMENT
	 * @return true when instructions contain PROCESSING-INSTRUCTION or COMMENT
	 */
	public boolean isPIOrComment() {
		return (mInstructions & cPI_OR_COMMENT) != 0;
	}

	/**
	 * Return true when instructions contain WHITE-SPACE-REPLACE
	 * @return true when instructions contain WHITE-SPACE-REPLACE
	 */
	public boolean isWhitespaceReplace() {
		return (mInstructions & cWHITESPACE_REPLACE) != 0;
	}

	/**
	 * Return true when instructions contain WHITE-SPACE-COLLAPSE
	 * @return true when instructions contain WHITE-SPACE-COLLAPSE
	 */
	public boolean isWhitespaceCollapse() {
		return (mInstructions & cWHITESPACE_COLLAPSE) != 0;
	}

	/**
	 * Return true when instructions contain UNTAGGED
	 * @return true when instructions contain UNTAGGED
	 */
	public boolean isUntagged() {
		return (mInstructions & cUNTAGGED) != 0;
	}

	/**
	 * True when instructions contain HAS-ATTRIBUTES
	 * @return true when instructions contain HAS-ATTRIBUTES
	 */
	public boolean hasAttributes() {
		return (mInstructions & cHAS_ATTRIBUTES) != 0;
	}

	/**
	 * Return true when instructions contain HAS-ANY-ATTRIBUTES
	 * @return true when instructions contain HAS-ANY-ATTRIBUTES
	 */
	public boolean hasAnyAttributes() {
		return (mInstructions & cHAS_ANY_ATTRIBUTES) != 0;
	}

	/**
	 * Return true when instructions contain NAME
	 * @return true when instructions contain NAME
	 */
	public boolean hasName() {
		return (mInstructions & cNAME) != 0;
	}

	/**
	 * Return true when instructions contain HAS-NAMELIST
	 * @return true when instructions contain HAS-NAMELIST
	 */
	public boolean hasNamelist() {
		return (mInstructions & cHAS_NAMELIST) != 0;
	}

	/**
	 * Return true when instructions contain CONTAINS-QNAME
	 * @return true when instructions contain CONTAINS-QNAME
	 */
	public boolean containsUseQname() {
		// This tests the composed cCONTAINS_QNAME bit (bit 25), which is independent of
		// cUSE_QNAME. isUseQname and this method can differ.
		return (mInstructions & cCONTAINS_QNAME) != 0;
	}

	/**
	 * Return true when instructions contain SAFE-UNION
	 * @return true when instructions contain SAFE-UNION
	 */
	public boolean isSafeUnion() {
		return (mInstructions & cSAFE_UNION) != 0;
	}

	/**
	 * Returns the namespace.
	 * @return XNamespace
	 */
	public XNamespace getNamespace() {
		return mNamespace;
	}

	/**
	 * Returns the name.
	 * @return String
	 */
	public String getName() {
		return mName;
	}

	/**
	 * Returns the properties.
	 * @return XTagsProperties
	 */
	public XTagsProperties getProperties() {
		// This is null when the object was built with null properties. Callers must check before
		// reading any property.
		return mProperties;
	}

}
