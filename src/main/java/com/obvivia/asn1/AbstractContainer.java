package com.obvivia.asn1;

import java.util.Enumeration;
import java.util.Vector;

/**
The <code>AbstractContainer</code> class is a base abstract class
for representing ASN.1 types that
are defined as <UL>
<LI>SEQUENCE OF [element-type]</LI>
<LI>SET OF [element-type]</LI>
</UL>

An <code>AbstractContainer</code> can grow and shrink in size
as needed. Internally it uses a <code>Vector</code> for storing the list of contained objects.
In addition, this class is modeled after the <code>Vector</code> class, thus making it easier
to work with objects of this class.

@see Vector
@see SetOf
*/

public abstract class AbstractContainer extends AbstractData implements Sizeable {

/*
**********************************
*      Instance variables        *
**********************************
*/
/** The internal <code>Vector</code> used to hold the ASN.1 set or sequence. */
private Vector mElements;

/*
**********************************
*      Constructors              *
**********************************
*/
/**
Constructs an empty <code>AbstractContainer</code>.
<P>
This constructor is invoked by subclass constructors.
*/
protected AbstractContainer() {
    mElements = new Vector();
}

/**
Constructs an <code>AbstractContainer</code>, initializing
its elements to the specified array.

@param elements The contents of the <code>Vector</code>
    of the container, supplied as an array of <code>AbstractData</code> objects.
*/
protected AbstractContainer(AbstractData elements[]) {
    mElements = new Vector();
    // A null array gives an empty container. Elements are added by reference, not copied.
    int size = (elements == null) ? 0 : elements.length;
    for (int i = 0; i < size; i++) {
        mElements.addElement(elements[i]);
    }
}

/*
**********************************
*      Public methods            *
**********************************
*/
/**
Adds the specified AbstractData object to the end of the
internal <code>Vector</code> of the container.
@param element Element to be added.
*/
public void addElement(AbstractData element) {
    mElements.addElement(element);
}

/**
Updates <code>AbstractData</code> object in the internal
<code>Vector</code> of the container.
@param element The element to be updated.
@param index The index of the element to update.
*/
public void setElement(AbstractData element, int index) {
    mElements.setElementAt(element, index);
}

/**
Returns the <code>AbstractData</code> object from the specified
position in the internal <code>Vector</code> of the container.
@param index An index into the internal <code>Vector</code> of the container.
@return The <code>AbstractData</code> element.
*/
public AbstractData getElement(int index) {
    return (AbstractData) mElements.elementAt(index);
}

/**
Inserts the specified AbstractData object as a component
in the container at the specified index.
@param element The AbstractData object to be inserted into
the container.
@param index An integer value indicating the location at
which to insert the specified AbstractData object.
*/
public void insertElement(AbstractData element, int index) {
    mElements.insertElementAt(element, index);
}

/**
Removes a single component from this container.
@param element The element to be deleted from the SEQUENCE/SET OF.
*/
public void removeElement(AbstractData element) {
    // Only the first element equal to the argument under Vector's equals rule is removed. With no
    // match the container is unchanged.
    mElements.removeElement(element);
}

/**
Removes a specific component from this container.
@param index An integer value indicating the location from which
to remove the component.
*/
public void remove(int index) {
    mElements.removeElementAt(index);
}

/**
Removes all of the components from this container.
*/
public void removeAllElements() {
    mElements.removeAllElements();
}

/**
Returns the number of elements in the container.
@return The number of elements in the container.
*/
public final int size() {
    return mElements.size();
}

/**
Returns the same value as method <code>size()</code>.
<code>getSize()</code> is a method in the <code>Sizeable</code> interface.
@return The number of elements in the container.
@see #size()
* @see Sizeable
*/
public final int getSize() {
    return mElements.size();
}

/**
Returns an enumeration of AbstractData objects which
belong to this container.

@return Enumeration of container's objects.
*/
public final Enumeration elements() {
    return mElements.elements();
}

public final boolean abstractEqualTo(AbstractData other) {
    return doEqualTo((AbstractContainer) other);
}

protected boolean doEqualTo(AbstractContainer other) {
    if (this == other || other == null) return this == other;
    // Delegating to SetOf lets its own comparison apply whichever side the SetOf is on.
    if (other instanceof SetOf) 
        return ((SetOf) other).doEqualTo(this);
    Enumeration enum1 = this.elements();
    Enumeration enum2 = other.elements();
    int size1 = other.size();
    int size2 = this.size();
    // Sizes are checked first so the two enumerations run out together.
    if (size2 != size1) return false;
    while (enum1.hasMoreElements()) {
        AbstractData v1 = (AbstractData) enum1.nextElement();
        AbstractData v2 = (AbstractData) enum2.nextElement();       
        // A null element equals only a null element at the same position. Order matters here.
        if (v1 != v2 && (v1 == null || v2 == null || !v1.abstractEqualTo(v2)))
            return false;
    }
    return true;
}

public Object clone() {
    AbstractContainer cloned = (AbstractContainer) super.clone();
    int size = mElements.size();
    // Each element is cloned into a new Vector so the copies share no elements. Null entries are
    // kept at their positions.
    cloned.mElements = new Vector(size);
    for (int i = 0; i < size; i++) {
        AbstractData v = (AbstractData) mElements.elementAt(i);
        cloned.addElement(v == null ? null : (AbstractData) (v.clone()));
    }
    return cloned;
}

/*
**********************************
*      Protected methods         *
**********************************
*/
static protected final AbstractData[] convertToDeferred(AbstractData[] list) {
    AbstractData[] newList = new AbstractData[list.length];
    for (int i = 0; i < newList.length; i++) {
        newList[i] = (AbstractData) new DeferredComponent(list[i]);
    }
    return newList;
}

static protected final AbstractData[] convertToHugeDeferred(AbstractData[] list) {
    // The array's runtime type is HugeDeferredComponent[], so storing any other AbstractData into
    // it later throws ArrayStoreException.
    AbstractData[] newList = new HugeDeferredComponent[list.length];
    for (int i = 0; i < newList.length; i++) {
        newList[i] = (AbstractData) new HugeDeferredComponent(list[i]);
    }
    return newList;
}

protected final void removeDeferredElement(AbstractData element) {
    int size = this.getSize();
    // Every element must be an AbstractOpenType or ClassCastException is thrown. A null argument
    // matches a null decoded value by identity. Only the first match is removed, and with no match
    // nothing changes.
    if (element == null) {
        for (int i = 0; i < size; i++) {
            AbstractOpenType open = (AbstractOpenType) this.getElement(i);
            AbstractData v = open.getDecodedValue();
            if (v == element) {
                remove(i);
                return;
            }
        }
    } else {
        for (int i = 0; i < size; i++) {
            AbstractOpenType open = (AbstractOpenType) this.getElement(i);
            AbstractData v = open.getDecodedValue();
            // This uses equals, not abstractEqualTo, so matching depends on the value class's
            // equals.
            if (element.equals(v)) {
                remove(i);
                return;
            }
        }
    }
}

protected final void removeHugeDeferredElement(AbstractData element) {
    removeDeferredElement(element);
}

public void delete() {
    if (mElements != null) {
        int size = mElements.size();
        for (int i = 0; i < size; i++) {
            AbstractData v = (AbstractData) mElements.elementAt(i);
            if (v != null) v.delete();
        }
        // After delete the Vector is gone, so any later call on this container throws
        // NullPointerException. A second delete does nothing.
        mElements.removeAllElements();
        mElements = null;
    }
}

/**
Instantiates a component of a type associated with the container.
*/
abstract public AbstractData createInstance();
    
}
