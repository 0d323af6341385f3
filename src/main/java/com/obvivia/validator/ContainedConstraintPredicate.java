/*
 * Checks a value against every constraint of the type named in a ContainedConstraint, using the
 * value's own primitive together with that type's TypeInfo and constraints.
 */
package com.obvivia.validator;

import com.obvivia.asn1.AbstractData;
import com.obvivia.metadata.Constraints;
import com.obvivia.metadata.ContainedConstraint;
import com.obvivia.metadata.TypeInfo;

class ContainedConstraintPredicate extends ConstraintPredicate
{
	static ConstraintPredicate c_predicate = new ContainedConstraintPredicate();

	boolean checkPredicate( ConstraintChecker classNamePattern,
									 AbstractData generatedClassObj,
									 TypeInfo generatedClassInfo,
									 Constraints constraintsObj )
		throws ConstraintCheckerException
	{
		try{
		ContainedConstraint c = (ContainedConstraint) constraintsObj;
		TypeInfo ti = c.getTypeInfo();
		// An enumerated value is turned into an instance of the contained type by looking up its
		// number there, so that type's constraints test its own item. For example, value 3 is
		// looked up among the contained type's items.
		if ( generatedClassObj instanceof com.obvivia.asn1.Enumerated)
		{
			// map the value onto the contained enumerated type
			com.obvivia.asn1.Enumerated enumerated =
				( (com.obvivia.asn1.Enumerated)ti.createInstance() ).
				lookupValue( ((com.obvivia.asn1.Enumerated)generatedClassObj).longValue() );
				
			// A number with no matching item in the contained type makes the constraint fail
			// without throwing.
			if ( enumerated == null ) return false;
			else
				return classNamePattern.primitive( enumerated ).checkConstraints( classNamePattern, enumerated, ti, ti.getConstraints() );
		}
		else
		{
			return classNamePattern.primitive( generatedClassObj ).checkConstraints( classNamePattern, generatedClassObj, ti, ti.getConstraints() );
		}
		}catch( Exception e ){throw ConstraintCheckerException.wrapException( e );}
	}
}
