package com.obvivia.metadata;

/**
 *  class XtendedTagDecoderSegment 
 *  Maps any tag in its namespace to the wildcard field index.
 */
public class XtendedTagDecoderSegment extends XTagDecoder {

	protected XNamespace	mNamespace = null;				/* extended tags namespace		*/
	protected int			mWildcardIndex = -1;		/* field index of @any		*/

	/* CONSTRUCTOR*/
	public XtendedTagDecoderSegment(XNamespace namespace, int wildcardIndex)
	{
		super();
		mNamespace = namespace;
		mWildcardIndex = wildcardIndex;
	}
	
	/**
	 *  getFieldIndex
	 *  Returns the field index from the given tag, when it's a match.
	 *  This decoder segment doesn't descend to subsegments.
	 *
	 * @param namespace The "current" namespace
	 * @param value The string representing the current tag
	 *
	 * @return The index of the corresponding field, or -2 when the namespace doesn't match
	 */
	public int getFieldIndex (
							   XNamespace  		namespace,
							   String		  	value		    
							 ) {

		// The namespace is compared by reference and the tag text is ignored, so any tag in this
		// namespace object maps to the wildcard index. A mismatch gives -2.
		return (mNamespace == namespace)?mWildcardIndex:-2;
	}
}
