package com.obvivia.metadata;

import com.obvivia.asn1.AbstractData;

/**
 * Optional properties attached to tagging instructions.
 *
 * The following properties are defined:
 *		DEFAULT-VALUE	PI-OR-COMMENT	CONTROL-NAMESPACE
 *		NAMESPACE-RESTRICTION	USE-ORDER	XML-NAMES	UNION-DATA
 *		FIELD-ORDER
 *
 * An absent property is represented by a null value.
 */
public class XTagsProperties {

	/**	pi or comment	*/
	XPiORComment		mPiORComment		= null;

	/**	default value	*/
	AbstractData		mDefaultValue		= null;

	/**	control namespace	*/
	XNamespace			mControlNamespace	= null;

	/**	namespace restriction	*/
	XNamespaceRestriction	mNamespaceRestriction	= null;

	/**	use order	*/
	XUseOrder			mUseOrder			= null;

	/**	xml names	*/
	MemberList			mXMLNames			= null;

	/**	union data	*/
	XUnionData			mUnionData			= null;
	
	/**	field order	*/
	int[]				mFieldOrder			= null;
	
	/**
	 * Constructor for XTagsProperties.
	 */
	public XTagsProperties(XPiORComment piOrComment, AbstractData defaultValue,
			XNamespace controlNamespace, XNamespaceRestriction namespaceRestriction,
			XUseOrder useOrder, MemberList xmlNames) {
		super();

		mPiORComment = piOrComment;
		mDefaultValue = defaultValue;
		mControlNamespace = controlNamespace;
		mNamespaceRestriction = namespaceRestriction;
		mUseOrder = useOrder;
		mXMLNames = xmlNames;

		// The first constructor leaves both union data and field order null, so getUnionData and
		// getFieldOrder return null for such objects.
		mUnionData = null;
	}

	/**
	 * Constructor for XTagsProperties.
	 */
	public XTagsProperties(XPiORComment piOrComment, AbstractData defaultValue,
			XNamespace controlNamespace, XNamespaceRestriction namespaceRestriction,
			XUseOrder useOrder, MemberList xmlNames, XUnionData unionData,
			int[] fieldOrder) {
		// The six shared properties are set in one place. Only the union data and the field order
		// are added afterwards.
		this(piOrComment, defaultValue, controlNamespace, 
				namespaceRestriction, useOrder, xmlNames);

		mUnionData = unionData;
		
		// The array is kept by reference and not copied, so later changes made by the caller show
		// through getFieldOrder.
		mFieldOrder = fieldOrder;
	}
	
	/**
	 * Returns the defaultValue.
	 * @return AbstractData
	 */
	public AbstractData getDefaultValue() {
		return mDefaultValue;
	}

	/**
	 * Returns the piOrComment.
	 * @return XPiORComment
	 */
	public XPiORComment getPiORComment() {
		return mPiORComment;
	}

	/**
	 * Returns the controlNamespace.
	 * @return XNamespace
	 */
	public XNamespace getControlNamespace() {
		return mControlNamespace;
	}

	/**
	 * Returns the namespaceRestriction.
	 * @return XNamespaceRestriction
	 */
	public XNamespaceRestriction getNamespaceRestriction() {
		return mNamespaceRestriction;
	}

	/**
	 * Returns the useOrder.
	 * @return XUseOrder
	 */
	public XUseOrder getUseOrder() {
		return mUseOrder;
	}

	/**
	 * Returns the xMLNames.
	 * @return MemberList
	 */
	public MemberList getXMLNames() {
		return mXMLNames;
	}

	/**
	 * Returns the unionData.
	 * @return XUnionData
	 */
	public XUnionData getUnionData() {
		return mUnionData;
	}


	/**
	 * Returns the fieldOrder array.
	 * @return int[]
	 */
	public int[] getFieldOrder() {
		// This returns the stored array itself. Writes made by a caller change the order seen by
		// every other user.
		return mFieldOrder;
	}

}
