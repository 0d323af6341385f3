package com.obvivia.asn1;

import com.obvivia.metadata.MetadataException;
import com.obvivia.metadata.TypeInfo;
import com.obvivia.validator.ConstraintChecker;
import com.obvivia.validator.ConstraintCheckerException;

/**
The <code>AbstractData</code> class is the root of all ASN.1 values.
Two values are equal when they are of the same class and
<code>abstractEqualTo</code> holds.
*/
public abstract class AbstractData implements Cloneable, java.io.Serializable {

/*
 **********************************
 *      Constructors              *
 **********************************
 */
protected AbstractData() {
}

/*
 **********************************
 *      Public methods            *
 **********************************
 */
/**
Calls the visitor's <code>getPrimitive</code> overload for the class of this value.
*/
public abstract Object selectPrimitive(AbstractDataVisitor visitor);

/**
Returns the type information of this value.
*/
public abstract TypeInfo getTypeInfo() throws MetadataException;

/**
Returns the type information of the builtin type this value derives from.
*/
public TypeInfo getBuiltinTypeInfo() {
    return null;
}

/**
Generated classes that are PDUs override this.
*/
public boolean isPDU() {
    return false;
}

/**
Compares the values of two objects of the same ASN.1 type.
*/
public abstract boolean abstractEqualTo(AbstractData other);

public boolean equals(Object other) {
    // One class must be the other's or derive from it, so values of two unrelated generated
    // types are never equal.
    if (this == other) return true;
    if (!(getClass().isInstance(other) || (other != null && other.getClass().isInstance(this))))
        return false;
    return abstractEqualTo((AbstractData) other);
}

/**
Values that can be equal share their builtin type; classes hash their contents where they can.
*/
public int hashCode() {
    TypeInfo builtin = getBuiltinTypeInfo();
    return builtin == null ? 0 : builtin.hashCode();
}

/**
Checks the constraints of this value against its type information.
*/
public boolean isValid() throws ValidateFailedException, ValidateNotSupportedException {
    try {
        return new ConstraintChecker().isValid(this);
    } catch (ConstraintCheckerException e) {
        throw new ValidateFailedException(e);
    }
}

public Object clone() {
    try {
        return super.clone();
    } catch (CloneNotSupportedException e) {
        throw new InternalError(e.toString());
    }
}

/**
Releases the value held by this object.
*/
public void delete() {
}

/*
 **********************************
 *      Protected methods         *
 **********************************
 */
/**
Builds the type information of a builtin type with one universal tag.
*/
static TypeInfo builtin(int tag, String javaName, String asn1Name) {
    return new TypeInfo(
        tag < 0 ? null : new com.obvivia.metadata.Tags(new short[]{(short) tag}),
        new com.obvivia.metadata.QName("com.obvivia.asn1", javaName),
        new com.obvivia.metadata.QName("builtin", asn1Name),
        0,
        null);
}

}
