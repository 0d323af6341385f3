package com.obvivia.validator;

import com.obvivia.asn1.AbstractBinary;
import com.obvivia.asn1.AbstractData;
import com.obvivia.asn1.ContainingBitString;
import com.obvivia.asn1.ContainingOctetString;
import com.obvivia.metadata.Constraints;
import com.obvivia.metadata.ContainingBitStringInfo;
import com.obvivia.metadata.ContainingOctetStringInfo;
import com.obvivia.metadata.MetadataException;
import com.obvivia.metadata.TypeInfo;

/**
 * 
 * This is an implementation of the Containing constraint checker primitive.
 * <p>
 * If the value of the binary object has been decoded, then this primitive 
 * delegates checking of the constraints to the current ConstraintChecker 
 * object. Otherwise, the checking is delegated to the PrimitiveConstraints 
 * primitive.
 */
public class ContainingConstraints extends PrimitiveConstraints
{
    /**
     * Shared instance; the class holds no fields, so one object can serve every check.
     */
    static ConstraintCheckerPrimitive c_primitive = new ContainingConstraints();
    
    /**
     * 
     * Checks validity of the given data using the given constraints for data 
     * that has not been decoded, otherwise it delegates checking of the 
     * constraints to the current ConstraintChecker object.
     * 
     * @param      ConstraintChecker checker         The current
     *                                               ConstraintChecker 
     *                                               object.
     * 
     * @param      AbstractData      data            The AbstractData
     *                                               object that is 
     *                                               being checked.
     * 
     * @param      TypeInfo          info            The corresponding TypeInfo 
     *                                               object for the data.
     * 
     * @param      Constraints       constraints     The constraints to check
     *                                               the data against.
     * 
     * @return      True if the data object is valid with respect to the 
     *              constraints.
     * 
     * @exception   com.obvivia.metadata.MetadataException  thrown if an error 
     *                                                  occurs while accessing 
     *                                                  metadata.
     * @exception   com.obvivia.validator.ConstraintCheckerException
     */
    public boolean checkConstraints(ConstraintChecker checker, AbstractData data,
                                    TypeInfo info, Constraints constraints)
        throws ConstraintCheckerException, MetadataException
    {
        // The cast assumes only binary containing types reach this primitive; any other
        // AbstractData throws ClassCastException here.
        AbstractBinary binaryData = (AbstractBinary)data;
        AbstractData decodedData;
        boolean result = true;
        
        //
        // If the value is still held in encoded form, check it as an 
        // ordinary binary value.
        //
        if (binaryData.byteArrayValue() != null)
        {
            result = super.checkConstraints(checker, data, info, constraints);
        }
        else
        {
            TypeInfo typeInfo = null;
            
            // Anything that is not a ContainingOctetString is taken to be a ContainingBitString,
            // so info must be the matching metadata kind or its cast fails.
            if (binaryData instanceof ContainingOctetString)
            {
                typeInfo = ((ContainingOctetStringInfo)info).getContainedType();
                decodedData = 
                    ((ContainingOctetString)binaryData).getDecodedValue();
            }
            else
            {
                typeInfo = ((ContainingBitStringInfo)info).getContainedType();
                decodedData = 
                    ((ContainingBitString)binaryData).getDecodedValue();
            }
            //
            // Make sure the data was actually decoded. In some cases, the 
            // decoder may opt to not decode the data.
            //
            if (decodedData != null)
            {
                //
                // If there's no type info, then check constraints on the object.
                //
                if (typeInfo != null)
                    result = checker.isValid(decodedData, typeInfo);
                else
                    result = checker.isValid(decodedData);
            }
        }
        // Stays true when there are neither encoded bytes nor a decoded value, so such a value
        // passes unchecked.
        return result;
    }
}
