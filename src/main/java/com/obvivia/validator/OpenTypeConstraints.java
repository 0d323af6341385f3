package com.obvivia.validator;

import com.obvivia.asn1.AbstractData;
import com.obvivia.asn1.OpenType;
import com.obvivia.metadata.Constraints;
import com.obvivia.metadata.MetadataException;
import com.obvivia.metadata.TypeInfo;

/**
 * 
 * This is an implementation of the OpenType constraint checker primitive.
 * <p>
 * The checking is delegated to the PrimitiveConstraints primitive. If that 
 * succeeds and the value of the OpenType is decoded, the decoded value is 
 * also checked by the current ConstraintChecker object.
 */
public class OpenTypeConstraints extends PrimitiveConstraints
{
    /**
     * Shared instance; the class holds no fields.
     */
    static ConstraintCheckerPrimitive c_primitive = new OpenTypeConstraints();
    
    /**
     * 
     * Checks validity of the given data using the given constraints.
     * 
     * @param   ConstraintChecker  checker      The current ConstraintChecker 
     *                                             object.
     * 
     * @param   AbstractData       data          The AbstractData object that 
     *                                             is being checked.
     * 
     * @param   TypeInfo           info          The corresponding TypeInfo 
     *                                             object for the data.
     * 
     * @param   Constraints        constraints    The constraints to check 
     *                                            the data against.
     * 
     * @return  True if the data object is valid with respect to the 
     *          constraints.
     * 
     * @exception   com.obvivia.metadata.MetadataException  thrown if an error 
     *                                                  occurs while accessing
     *                                                  metadata.
     * 
     * @exception   com.obvivia.validator.ConstraintCheckerException
     */
    public boolean checkConstraints(ConstraintChecker checker,
                                            AbstractData data,
                                            TypeInfo info,
                                            Constraints constraints)
        throws ConstraintCheckerException, MetadataException
    {
        // The encoded form is checked first; the decoded value is looked at only if that passed.
        boolean result = super.checkConstraints(checker,
                                                data,
                                                info,
                                                constraints);
        if (result)
        {
            AbstractData decodedData = ((OpenType)data).getDecodedValue();
            // With no decoded value, only the encoded check counts.
            if (decodedData != null)
            {
                // Validated without type info, so the checker relies on the object's own type.
                // result is true here, so &= acts as a plain assignment.
                result &= checker.isValid(decodedData);
            }
        }
            
        return result;
    }
    
}
