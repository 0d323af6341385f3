package com.obvivia.asn1;

import com.obvivia.metadata.TypeInfo;

import java.util.Enumeration;
import java.util.Vector;

/**
The <code>InfoObjectSet</code> class represents an information object set: the objects of a
table constraint, looked up by the value of one of their fields.
*/
public abstract class InfoObjectSet {

protected Vector mObjects = new Vector();
protected int mFlags;
protected String mModuleName;
protected String mName;

protected InfoObjectSet() {
}

/**
@param objects The objects of the set.
@param flags Bit 0 set: the set is extensible.
@param moduleName The ASN.1 module that defines the set.
@param name The name of the set.
*/
protected InfoObjectSet(InfoObject[] objects, int flags, String moduleName, String name) {
    for (int i = 0; objects != null && i < objects.length; i++)
        mObjects.addElement(objects[i]);
    mFlags = flags;
    mModuleName = moduleName;
    mName = name;
}

public boolean isExtensible() {
    return (mFlags & 1) != 0;
}

/**
Returns the objects whose field <code>fieldIndex</code> equals <code>value</code>, taken from
<code>previous</code> (the result of an earlier lookup) or, when it is <code>null</code>, from
the whole set.
*/
public Enumeration lookup(Enumeration previous, int fieldIndex, AbstractData value) {
    Enumeration from = previous != null ? previous : mObjects.elements();
    Vector found = new Vector();
    while (from.hasMoreElements()) {
        InfoObject io = (InfoObject) from.nextElement();
        AbstractData field = io.getComponent(fieldIndex);
        if (field != null && value != null && (field.equals(value) || value.equals(field)))
            found.addElement(io);
    }
    return found.elements();
}

public String toString() {
    return mName;
}

public abstract TypeInfo getTypeInfo();

/**
Instantiates an object of the class of the set.
*/
public abstract AbstractData createInstance();
}
