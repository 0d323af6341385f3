/*
 * Holds an ASN.1 binary value in the byte array mValue, which subclasses share; equality goes
 * through compareByteArrays, clone copies the array with ByteTool.copy, and delete drops it.
 */
package com.obvivia.asn1;

import com.obvivia.util.ByteTool;

public abstract class AbstractBinary extends AbstractData {

/*
 **********************************
 *      Instance variables        *
 **********************************
 */
protected byte[] mValue;

/*
 **********************************
 *      Constructors              *
 **********************************
 */
protected AbstractBinary() {
    mValue = new byte[0];
}

protected AbstractBinary(byte[] value) {
    // The caller's array is stored by reference, so later changes to it change this value.
    mValue = value;
}

/*
 **********************************
 *      Public methods            *
 **********************************
 */
public void setValue(byte[] value) {
    mValue = value;
}

public final byte[] byteArrayValue() {
    return mValue;
}

/*
 **********************************
 *      Protected methods         *
 **********************************
 */
protected final boolean doEqualTo(AbstractBinary other) {
    return other == null ? false : compareByteArrays(this, mValue, other, other.mValue);
}

/*
 **********************************
 *      Static  methods           *
 **********************************
 */
protected final static boolean compareByteArrays(AbstractData thisObj, byte[] thisByteArray,
                                                 Object otherObj, byte[] otherByteArray) {
    boolean b = true;

    // Cases: other null or same object gives thisObj == otherObj; the same array gives true; one
    // null array gives false; otherwise ByteTool.compare decides.
    if ((otherObj != null) && (thisObj != otherObj)) {
        if (thisByteArray != otherByteArray) {
          b = (thisByteArray != null) &
              (otherByteArray != null) ?
              ByteTool.compare(thisByteArray, otherByteArray) : false;
        }
    } else {
        b = thisObj == otherObj;
    }
    return b;
}

public Object clone() {
    AbstractBinary cloned = (AbstractBinary) super.clone();

    // After delete, mValue is null and the clone keeps that null.
    if (mValue != null) {
        cloned.mValue = ByteTool.copy(mValue);
    }

    return cloned;
}

/**
 * Afterwards byteArrayValue returns null.
 */
public void delete() {
    mValue = null;
}

}
