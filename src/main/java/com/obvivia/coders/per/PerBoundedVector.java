package com.obvivia.coders.per;

import com.obvivia.metadata.Bounds;
import com.obvivia.metadata.VectorInfo;

/**
 * This class stores some of the common methods for bounded vector types.
 * The common X.691 functions for getting extensibility and size constraints
 * of a bounded type are defined in this class.
 */
abstract class PerBoundedVector extends PerCoderPrimitive
{
    /**
     * Determines if the type is extensible or not.
     *
     * @param argType the VectorInfo of the type
     *
     * @return return true if the argType is extensible and isBounded, if not
     * return false.
     */
    boolean typeIsExtensible(VectorInfo argType) 
    {
        // Only bounded types count as extensible. An unbounded type therefore never gets a
        // presence bit, even if it is marked extensible.
        return argType.isBounded() && argType.isExtensible();
    }

    /**
     * Determines if the value is in the extension root.
     *
     * @param aValueSize the size of the value.
     * @param argType the VectorInfo of the type
     *
     * @return return true if the vector size is within the size range bounds, it
     * is considered to be in root.
     */
    boolean valueIsInExtensionRoot(int aValueSize, VectorInfo argType)
    {
        Bounds bounds = argType.getBounds();
        // Callers reach this only after typeIsExtensible returns true, so the type has bounds
        // here.
        return bounds.contains(aValueSize, true);
    }
}
