package com.obvivia.asn1;

import com.obvivia.metadata.QName;
import com.obvivia.metadata.Tags;
import com.obvivia.metadata.TypeInfo;
import com.obvivia.util.NRxReal;

/**
 * A concrete implementation of {@link Real} that holds its value as a decimal
 * String, with constants for plus infinity, minus infinity, and "not a number".
 * 
 * <p>
 * The value is stored as it was set. Internally, no conversions will be
 * performed.
 */
public class DecimalReal extends AbstractReal
{
	/**
	 * A convenience constant. After decoding a real, the application can
	 * special-case infinity, even without ASN.1.
	 */
	public static final DecimalReal PLUS_INFINITY = 
		new DecimalReal(Double.toString(Double.POSITIVE_INFINITY));

	/**
	 * A convenience constant. After decoding a real, the application can
	 * special-case infinity, even without ASN.1.
	 */
	public static final DecimalReal MINUS_INFINITY = 
		new DecimalReal(Double.toString(Double.NEGATIVE_INFINITY));

	/**
	 * A convenience constant. After decoding a real, the application can
	 * special-case not a number, even without ASN.1.
	 */
	public static final DecimalReal NOT_A_NUMBER = 
		new DecimalReal(Double.toString(Double.NaN));

	/**
	 * Create an null-instance of this class.
	 */
	public DecimalReal()
	{
	}

	/**
	 * Create an instance of this class initialized to the supplied value.
	 * 
	 * @param value
	 *            The initial value.
	 */
	public DecimalReal(String value)
	{
		// The string is kept exactly as given, with no parsing or checking, and may be null.
		mValue = value;
	}

    /**
     * Create an instance of this class initialized to the supplied value.
     * 
     * @param number
     *            The initial value.
     */
    public DecimalReal(double number)
    {
		// Double.toString writes the special values as the same strings the three constants hold,
		// so equalTo and compareTo can recognise them by string.
		mValue = Double.toString(number);
    }

    /**
     * Create an instance of this class initialized to the supplied value.
     * 
     * @param number
     *            The initial value.
     */
    public DecimalReal(float number)
    {
		// Float.toString keeps the float's shortest form, so 0.1f is stored as "0.1" rather than
		// the longer double expansion.
		mValue = Float.toString(number);
    }

    /**
     * Set the value of this object to the supplied value.
     * 
     * @param value
     *            The new value.
     */
    public final void setValue(float value)
    {
	mValue = Float.toString(value);
    }

    /**
     * Set the value of this object to the supplied value.
     * 
     * @param value
     *            The new value.
     */
    public final void setValue(double value)
    {
	mValue = Double.toString(value);
    }

    /**
     * Set the value of this object to the supplied value.
     * 
     * @param value
     *            The new value.
     */
    public final void setValue(String value)
    {
	mValue = value;
    }

    /**
     * Return the value of this DecimalReal expressed as a float.
     * 
     * @return The value expressed as a float.
     */
    public final float floatValue()
    {
	// Narrowing from double: values beyond float range become infinity and small ones may round to
	// zero.
	return (float)doubleValue();
    }

    /**
     * Return the value of this DecimalReal expressed as a double.
     * 
     * @return The value expressed as a double.
     */
	public final double doubleValue()
	{
		double retval;

		try {
			// Double.valueOf accepts decimal and exponent forms as well as "Infinity", "-Infinity"
			// and "NaN".
			retval= mValue == null ? Double.NaN : Double.valueOf(mValue);
		}
		catch(NumberFormatException e) {
			// A string that does not parse gives infinity only if it matches an infinity constant,
			// and NaN otherwise.
			if (equalTo(PLUS_INFINITY)) {
				retval= Double.POSITIVE_INFINITY;
			} else if (equalTo(MINUS_INFINITY)) {
				retval= Double.NEGATIVE_INFINITY;
			} else {
				retval= Double.NaN;
			}
				
		}
		
		return retval;
	}

    /**
     * Return the value of this DecimalReal expressed as a String.
     * 
     * @return The value expressed as a String.
     */
    public final String decimalValue()
    {
	return mValue;
    }

    /**
     * Return a boolean indicating whether this Real and that supplied Real have
     * the same numeric value.
     * 
     * @param that
     *            A Real.
     * @return A boolean indicating whether the two Reals have the same numeric
     *         value.
     */
    public final boolean equalTo(Real that)
    {
		// The other Real is passed first and this decimal second.
		return binaryEqualToDecimal(that, this);
	}

    /**
     * Return a boolean indicating whether this DecimalReal and that
     * supplied DecimalReal have the same numeric value.
     * 
     * @param that
     *            A DecimalReal.
     * @return A boolean indicating whether the two DecimalReals have the
     *         same numeric value.
     */
    public final boolean equalTo(DecimalReal that)
    {
		boolean retval= true;
	
		// The same object is equal to itself, and a null argument is handled in the else branch as
		// unequal.
		if (this != that && that !=null) {
			// A null value equals only another null value.
			if(this.mValue == null || that.mValue == null) {
				if (this.mValue != that.mValue) {
					retval= false;
				}
			} else {
			   // Identical strings are equal without parsing, so "NaN" equals "NaN" here, unlike
			   // double NaN.
			   if (!this.mValue.equals(that.mValue)) {	
				    // Once the strings differ, a special value on either side is never equal to
				    // anything else.
				    if(that.mValue.equals(PLUS_INFINITY.mValue)
				    		|| that.mValue.equals(MINUS_INFINITY.mValue)
				    		|| that.mValue.equals(NOT_A_NUMBER.mValue)) 
				    	retval= false;
				    else if(this.mValue.equals(PLUS_INFINITY.mValue)
				    		|| this.mValue.equals(MINUS_INFINITY.mValue)
				    		|| this.mValue.equals(NOT_A_NUMBER.mValue)) 
			    		retval= false;
				    else {
				    	// Ordinary numbers with different spellings are compared by numeric value,
				    	// not by text.
				    	NRxReal lhs = new NRxReal(this.mValue); 
				    	NRxReal rhs = new NRxReal(that.mValue);
				    	int c=  lhs.compareTo(rhs);
				    	if (c != 0) {
				    		retval= false;
				    	}
				    }
			    }
			}
		} else {
			if (this != that) {
				retval= false ;
			}
		}
		
		return retval;
    }

    /**
     * Return a boolean indicating whether this decimal and that supplied mixed
     * real have the same numeric value.
     * 
     * @param that
     *            A mixed real.
     * @return A boolean indicating whether the two have the same numeric value.
     */
    public final boolean equalTo(MixedReal that)
    {
		return decimalEqualToMixed(this, that);
	}

    /**
     * Compare this Real with another supplied real.
     * 
     * @param that
     *            The Real to compare this Real to.
     * @return A positive, zero, or negative number indicating the comparison
     *         result.
     */
    public final int compareTo(Real that)
    {
		// The helper is called with the operands swapped, so its sign is inverted and reduced to
		// -1, 0 or 1.
		int retval = binaryCompareToDecimal(that, this);
		int terval= 0;
		
		if(retval == 0){
			return terval;
		}
		else if(retval > 0){
			terval= -1;
		}
		else
			terval= 1;
		
		return terval;
	}
    
	/**
	 * Compare this DecimalReal with another supplied DecimalReal.
	 * 
	 * @param that
	 *            The DecimalReal to compare this DecimalReal to.
	 * @return A positive, zero, or negative number indicating the comparison
	 *         result.
	 */
	public final int compareTo(DecimalReal that)
	{
		// A null argument throws instead of being ordered.
		if (that == null) {
			throw new NullPointerException();
		}

		int retval = 0;
		
		// The same object, or two null values, compare as 0.
		if (this != that && (this.mValue != null || that.mValue != null) ) {
			// Null and NaN sort below every other value. The receiver is checked first, so this is
			// -1 when both sides are NaN.
			if(this.mValue == null || this.mValue.equals(NOT_A_NUMBER.mValue) ) {
				retval= -1;
			} else if(that.mValue == null || that.mValue.equals(NOT_A_NUMBER.mValue) ) {
				retval= 1;
			}
				
			else if (this.mValue.equals(that.mValue)) {
				retval= 0;
			} else if (this.mValue.equals(MINUS_INFINITY.mValue) ||
					that.mValue.equals(PLUS_INFINITY.mValue)) {
				retval= -1;
			} else if(this.mValue.equals(PLUS_INFINITY.mValue) ||
					that.mValue.equals(MINUS_INFINITY.mValue)) {
				retval= 1;
			} else {
			
				// Only ordinary numeric strings reach NRxReal. The result is clamped to -1, 0 or
				// 1.
				NRxReal lhs = new NRxReal(this.mValue); 
				NRxReal rhs = new NRxReal(that.mValue);
				retval=  lhs.compareTo(rhs);
				if (retval != 0) {
					retval= retval<0 ? -1 : 1;
				}
			}
		}
		
		return retval;
	}

    /**
     * Compare this DecimalReal with supplied MixedReal.
     * 
     * @param that
     *            The MixedReal to compare this DecimalReal to.
     * @return A positive, zero, or negative number indicating the comparison
     *         result.
     */
    public final int compareTo(MixedReal that)
    {
		return decimalCompareToMixed(this, that);
	}

    /**
     * Create a copy of this object.
     * 
     * A call to <code>a.clone().equalTo(a)</code> will yield
     * <code>true</code> for any <code>a</code> of this type.
     * 
     * @return A clone of this object.
     */
    public Object clone()
    {
	// super.clone copies the field reference, and the new String gives the clone its own instance
	// with equal content.
	DecimalReal retval = (DecimalReal)super.clone();
	
	if (mValue != null) {
		retval.mValue= new String(this.mValue.toCharArray());
	}
	
	return retval;
    }

    /**
     * Call the supplied visitor's getPrimitive method to retrieve a reference
     * to a secondary data object.
     * 
     * @param visitor
     *            An AbstractDataVisitor.
     * @return A Primitive.
     */
    public final Object selectPrimitive(AbstractDataVisitor visitor)
    {
	return visitor.getPrimitive(this);
    }


    //	 metadata methods
    public TypeInfo getTypeInfo()
    {
	return c_typeinfo;
    }

    public static TypeInfo getStaticTypeInfo()
    {
	return c_typeinfo;
    }

    /**
     * Get the type information for this builtin.
     * 
     * @return The type information (in this case, the same as
     *         <code>getTypeInfo()</code>.
     */
    public final TypeInfo getBuiltinTypeInfo()
    {
	return c_typeinfo;
    }

    /**
     * Tag 9 is the ASN.1 universal tag for REAL.
     */
    private static final TypeInfo c_typeinfo

    = 
	new TypeInfo(
	    new Tags(new short[]{9}),
	    new QName("com.obvivia.asn1", "DecimalReal"),
	    new QName("builtin", "REAL"),
	    0,
	    null);

    /**
     * Call this method to release the value held by this object.
     */
    public void delete()
    {
	mValue = null;
    }

    /**
     * Holds the value exactly as set. It is null after the no-argument constructor or delete.
     */
    protected String mValue;
}
