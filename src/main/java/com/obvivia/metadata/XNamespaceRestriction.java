package com.obvivia.metadata;

/**
 * The namespace restriction of ANY-ELEMENT or ANY-ATTRIBUTES: FROM the listed namespaces, or
 * EXCEPT them.
 */
public class XNamespaceRestriction {

	protected XNamespace[]	mNamespaces;
	protected boolean		mExcept;

	public XNamespaceRestriction(XNamespace[] namespaces, boolean except) {
		mNamespaces = namespaces;
		mExcept = except;
	}

	public boolean isValidNamespace(XNamespace namespace) {
		boolean listed = false;
		for (int i = 0; i < mNamespaces.length && !listed; i++)
			listed = (mNamespaces[i] == namespace)
					|| (mNamespaces[i] != null && namespace != null && mNamespaces[i].getURI().equals(namespace.getURI()));
		return listed != mExcept;
	}
}
