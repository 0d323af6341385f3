package com.obvivia.asn1;

import com.obvivia.metadata.ChoiceInfo;
import com.obvivia.metadata.TypeInfo;

/**
The <code>Choice</code> class represents the ASN.1 CHOICE type. It holds one alternative
and its flag; flags count from 1, and 0 means that nothing is chosen.
*/
public abstract class Choice extends AbstractData {

protected int mChosenFlag;
protected AbstractData mChosenValue;

protected Choice() {
}

public final int getChosenFlag() {
    return mChosenFlag;
}

public final void setChosenFlag(int flag) {
    mChosenFlag = flag;
}

public final AbstractData getChosenValue() {
    return mChosenValue;
}

public final void setChosenValue(AbstractData value) {
    mChosenValue = value;
}

/**
Returns the chosen value, or the decoded value of a deferred alternative.
*/
public final AbstractData getTrueChosenValue() {
    if (mChosenValue instanceof DeferredComponent)
        return ((DeferredComponent) mChosenValue).getDecodedValue();
    if (mChosenValue instanceof HugeDeferredComponent)
        return ((HugeDeferredComponent) mChosenValue).getDecodedValue();
    return mChosenValue;
}

/**
Instantiates the type of the alternative with flag <code>flag</code>.
*/
public abstract AbstractData createInstance(int flag);

public boolean abstractEqualTo(AbstractData other) {
    Choice that = (Choice) other;
    if (that == null || mChosenFlag != that.mChosenFlag) return false;
    if (mChosenValue == that.mChosenValue) return true;
    return mChosenValue != null && that.mChosenValue != null
        && mChosenValue.abstractEqualTo(that.mChosenValue);
}

public int hashCode() {
    return 31 * mChosenFlag + (mChosenValue == null ? 0 : mChosenValue.hashCode());
}

/**
Prints the alternative in value notation, for example <code>rfc822Name : a@b</code>.
*/
public String toString() {
    String name = null;
    try {
        name = ((ChoiceInfo) getTypeInfo()).getFields().getFieldInfo(mChosenFlag - 1).getFieldName();
    } catch (Exception e) {
    }
    return (name == null ? "#" + mChosenFlag : name) + " : " + mChosenValue;
}

public Object clone() {
    Choice cloned = (Choice) super.clone();
    if (mChosenValue != null)
        cloned.mChosenValue = (AbstractData) mChosenValue.clone();
    return cloned;
}

public void delete() {
    if (mChosenValue != null)
        mChosenValue.delete();
    mChosenValue = null;
    mChosenFlag = 0;
}

public Object selectPrimitive(AbstractDataVisitor visitor) {
    return visitor.getPrimitive(this);
}

public TypeInfo getBuiltinTypeInfo() {
    return c_typeinfo;
}

private static final TypeInfo c_typeinfo = builtin(-1, "Choice", "CHOICE");
}
