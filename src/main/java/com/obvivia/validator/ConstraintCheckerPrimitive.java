/*
 * Strategy for validating one family of value classes. ConstraintChecker picks the shared instance
 * by value class, and checkConstraints tests a value against a TypeInfo and a constraint tree.
 */
package com.obvivia.validator;

import com.obvivia.asn1.AbstractData;
import com.obvivia.metadata.Constraints;
import com.obvivia.metadata.MetadataException;
import com.obvivia.metadata.TypeInfo;

public abstract class ConstraintCheckerPrimitive
{
	abstract boolean checkConstraints( ConstraintChecker classNamePattern,
									   AbstractData generatedClassObj,
									   TypeInfo generatedClassInfo,
									   Constraints constraintsObj )
		throws ConstraintCheckerException,
			   ClassNotFoundException,
			   MetadataException;
}
