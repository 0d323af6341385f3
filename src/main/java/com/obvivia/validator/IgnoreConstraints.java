package com.obvivia.validator;

import com.obvivia.asn1.AbstractData;
import com.obvivia.metadata.Constraints;
import com.obvivia.metadata.MetadataException;
import com.obvivia.metadata.TypeInfo;

/**
 * This is an implementation of the Ignore constraint checker primitive.
 * <p>
 * This implementation of check constraints() just returns true.
 */
public class IgnoreConstraints extends ConstraintCheckerPrimitive
{
    /**
     * Shared instance. checkConstraints returns true without reading its arguments, so any of them
     * may be null.
     */
    static ConstraintCheckerPrimitive c_primitive = new IgnoreConstraints();

    /**
     * Returns true.
     * 
     * @param checker The current ConstraintChecker object.
     * 
     * @param data The AbstractData objecct that is being checked.
     * 
     * @param info The corresponding TypeInfo object for the data.
     * 
     * @param constraints The constraints to check the data against
     * 
     * 
     * @return True.
     * 
     * @exception com.obvivia.metadata.MetadataException Thrown if an error occurs
     *            while accessing metadata.
     * @exception com.obvivia.validator.ConstraintCheckerException
     */
    public boolean checkConstraints(ConstraintChecker checker,
            AbstractData data, TypeInfo info, Constraints constraints)
            throws ConstraintCheckerException, MetadataException
    {
        return true;
    }
}
