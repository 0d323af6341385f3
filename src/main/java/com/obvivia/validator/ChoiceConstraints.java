package com.obvivia.validator;

import com.obvivia.asn1.AbstractData;
import com.obvivia.asn1.Choice;
import com.obvivia.metadata.ChoiceInfo;
import com.obvivia.metadata.Constraints;
import com.obvivia.metadata.FieldInfo;
import com.obvivia.metadata.Fields;
import com.obvivia.metadata.MetadataException;
import com.obvivia.metadata.TypeInfo;
import com.obvivia.util.ExceptionDescriptor;

/** 
 * 
 * A subtype of ConstraintCheckerPrimitive that has methods needed to check ASN.1
 * constraints for Choice types and values.
 * <blockquote>
 * For internal library use only.
 * </blockquote>
 * 
 * @see com.obvivia.metadata.ChoiceInfo
 */
public class ChoiceConstraints
  extends ConstraintCheckerPrimitive
{
    static ConstraintCheckerPrimitive c_primitive =
	new ChoiceConstraints();

/**
 * Checks the ASN.1 constraint of a Choice type or value.
 * @param tc A <code>ConstraintChecker</code> object instance or 
 * subclass instance used to report check results.
 * @param choice A Choice type instance
 * @param type The metadata corresponding to <code>choice</code>
 *  @param constraints The element constraint of the choice value.
 * @exception MetadataException  The metadata information is invalid in 
 * some way
 * @exception ConstraintCheckerException  The constraint is invalid in 
 * some way
 * @exception ClassNotFoundException  The metadata corresponding to the 
 * constraint is missing.
 */
public boolean
checkConstraints(ConstraintChecker tc,
		 AbstractData choice, 
		 TypeInfo type,
		 Constraints constraints)
  throws ClassNotFoundException, MetadataException, ConstraintCheckerException
{
    boolean result = true;
    ChoiceInfo cinfo = (ChoiceInfo)type;
    Choice c = (Choice)choice;
    ConstraintCheckerPrimitive cchecker;
    FieldInfo finfo;

    // Constraints on the choice value as a whole are checked before the chosen alternative. If
    // this check returns false, the alternative is not checked.
    cchecker = PrimitiveConstraints.c_primitive;
    result = cchecker.checkConstraints(tc, choice, cinfo, constraints);

    AbstractData elem = c.getTrueChosenValue();
    Fields fields = cinfo.getFields();
    if (fields != null) {
	// The chosen flag is 1-based, so flag 3 selects the field at index 2. A flag outside 1..count
	// is an unknown alternative, accepted only when the choice is extensible.
	int fieldNumber = c.getChosenFlag();
	if (fieldNumber >= 1 && fieldNumber <= fields.count()) {
	    finfo = fields.getFieldInfo(fieldNumber-1);
	    TypeInfo typeinfo = finfo.getTypeInfo();

	    if (!result)
		return false;
	    else {
		try {
		    cchecker = tc.primitive(elem);
		    result = cchecker.checkConstraints(tc, elem, typeinfo, 
						       typeinfo.getConstraints());
		} catch (ConstraintCheckerException e) {
		    // Adds the alternative's type, field and flag to the trace so the failure can be
		    // located.
		    e.appendToContextTrace(e.constructContext(typeinfo, 
							      finfo,
							      fieldNumber));
		    throw e;
		}
		
		if (result)
		    return true;
	    }
	}
	else if (!cinfo.isExtensible())
	    throw new ConstraintCheckerException(ExceptionDescriptor._bad_choice,
						 null, 
						 fieldNumber);
	else
	    return result;
    }
    // Holds the choice-level result when there are no fields, or false when the alternative's
    // check returned false.
    return result;
}

}
