package com.obvivia.asn1;

import com.obvivia.metadata.CollectionInfo;
import com.obvivia.metadata.FieldInfo;
import com.obvivia.metadata.Fields;
import com.obvivia.metadata.MetadataException;

import java.util.Enumeration;
import java.util.Vector;

/**
The <code>AbstractCollection</code> class defines a structured
ASN.1 data type that contains a fixed number of named data elements.
*/
public abstract class AbstractCollection extends AbstractData {

/*
**********************************
*      Instance variables        *
**********************************
*/
/**
The <code>mComponents</code> array contains references
to the components or elements in the structured type.
It is an array of <code>AbstractData</code> objects.
*/
protected AbstractData[] mComponents;

/*
**********************************
*      Constructors              *
**********************************
*/
/**
Constructs an <code>AbstractCollection</code>
object. The <code>AbstractCollection</code>
represents a structured type where the
number of data elements is fixed.
<P>
This constructor is invoked by subclass constructors.
*/
protected AbstractCollection() { 
}

/**
Instantiates an object of type associated with given field.
@param fieldId Field identifier.
*/
public AbstractData createInstance(int fieldId) {
    try {
        CollectionInfo typeInfo = (CollectionInfo) getTypeInfo();
        Fields fields = typeInfo.getFields();
        FieldInfo fi = fields.getFieldInfo(fieldId);
        int v = fi.getFieldId();
        // A field's position in the table can differ from its id, or the entry can be removed. The
        // loop then scans forward from fieldId + 1 for a live entry with a matching id.
        if (fieldId != v || fi.isRemoved()) {
            int size = fields.count();
            for (int k = fieldId + 1; k < size; k++) {
                fi = fields.getFieldInfo(k);
                v = fi.getFieldId();
                if (fieldId == v && !fi.isRemoved()) break;
            }
        }
        return fi.getTypeInfo().createInstance();
    }
    catch (Exception exc) {
        // Every failure, including a bad id or missing metadata, surfaces as InternalError rather
        // than a checked exception.
        throw new InternalError("AbstractCollection.createInstance(): " + exc);
    }
}

/*
**********************************
*      Public methods            *
**********************************
*/
/**
Returns the component whose index is <code>index</code>.
If the component is not present in the data object the <code>null</code> 
value is returned.
@param index The ordinal value of the component in the type being queried.
@return The <code>AbstractData</code> object that represents
    the component of the structure located at the position <code>index</code>.
*/
public final AbstractData getComponent(int index) {
    // index is a raw array position; an index out of range throws ArrayIndexOutOfBoundsException.
    return mComponents[index];
}

/**
Returns all the components of the structured type, including
<code>null</code> entries for absent components.
@return An <code>Enumeration</code> of the <code>AbstractData</code>
components inside the structure.
*/
public final Enumeration enumeratedComponents() {
    Vector componentsEnumeration = new Vector(mComponents.length);

    for (int k = 0; k < mComponents.length; k++) {
        // The Vector is a snapshot, so later setComponent calls do not show in an enumeration
        // already returned.
        componentsEnumeration.addElement(mComponents[k]);
    }
    return componentsEnumeration.elements();
}

/**
Indicates whether the the component indexed by <code>index</code>
is present in the structured type.
@param index The index in the <code>mComponents</code> array.
@return <code>true</code> if component is present, <code>false</code>
    otherwise.
*/
public final boolean componentIsPresent(int index) {
    // With no components this gives false for any index. Otherwise an out-of-range index throws.
    return (mComponents.length != 0) ? mComponents[index] != null : false;
}

/**
Assigns a specific value to a component.
@param componentInfo The value to be assigned to the component.
@param index The ordinal value indicating the position of the
    component in the type being set.
@see #getComponent
@see #setComponentAbsent
*/
public final void setComponent(AbstractData componentInfo, int index) {
    mComponents[index] = componentInfo;
}

/**
This method has no effect.
*/
public final void setComponentPresent(int componentIndex) {
}

/**
Used to indicate that a component of a structure is present and to assign
it a value.
@param componentInfo The value to be assigned to the component.
@param index The ordinal value indicating the position of the
    component in the type being set.
@see #setComponentAbsent
*/
public final void setComponentPresent(AbstractData componentInfo, int index) {
    this.setComponent(componentInfo, index);
}

/**
Used to indicate that a component of a structure is not present.
@param index The ordinal value indicating the position of the
    component in the type being set.
@see #setComponentPresent(AbstractData,int)
@see #setComponentPresent
*/
public final void setComponentAbsent(int index) {
    mComponents[index] = null;
}

/**
Initializes all components of the structured type. This method is
implemented by any subclass that represents a structure.
*/
public abstract void initComponents();

/*
**********************************
*      Protected methods         *
**********************************
*/
/**
Returns the number of components of this
<code>AbstractCollection</code> object.
@return The number of components contained in this
    <code>AbstractCollection</code> object.
*/
protected final int numComponents() {
    return mComponents.length;
}

public final boolean abstractEqualTo(AbstractData other) {
    return doEqualTo((AbstractCollection) other);
}

protected boolean doEqualTo(AbstractCollection other) {

    // The same object is equal to itself; null is never equal.
    if (this == other || other == null) return this == other;

    // Delegating to Set lets its own comparison apply whichever side the Set is on.
    if (other instanceof Set)     
        return ((Set) other).doEqualTo(this); 

    if (numComponents() != other.numComponents()) return false;

    CollectionInfo thisType = null;
    CollectionInfo otherType = null;
    try {
        thisType = (CollectionInfo) this.getTypeInfo();
        otherType = (CollectionInfo) other.getTypeInfo();
    } catch (MetadataException exc) {
        // Missing metadata on either side counts as unequal.
        return false;
    }
    Fields thisFields = thisType.getFields();
    Fields otherFields = otherType.getFields();
    try {
        int size = thisFields.count();
        // Fields are paired by position in the two type descriptions. A field removed on both
        // sides is skipped; removed on only one side means unequal.
        for (int i = 0; i < size; i++) {
            FieldInfo thisfi = thisFields.getFieldInfo(i);
            FieldInfo otherfi = otherFields.getFieldInfo(i);
            boolean removed = thisfi.isRemoved();
            boolean thatremoved = otherfi.isRemoved();
            if (removed && thatremoved) continue;
            if (removed != thatremoved) return false;
            // Components are looked up by field id, not by loop position.
            AbstractData data = getComponent(thisfi.getFieldId());
            AbstractData otherData = other.getComponent(otherfi.getFieldId());
            if (data == otherData) continue;
            // absent components are compared by their default values
            if (data == null && thisfi.hasDefault()) {
                data = thisfi.getDefaultValue();
                if (thisfi.isDeferred())
                    data = new DeferredComponent(data);
            }
            if (otherData == null && otherfi.hasDefault()) {
                otherData = otherfi.getDefaultValue();
                if (otherfi.isDeferred())
                    otherData = new DeferredComponent(otherData);
            }
            // An absent component with no default equals only another absent one, which the
            // identity test above already covers.
            if (data == null || otherData == null) return false;
            if (!data.abstractEqualTo(otherData)) return false;
        }
    }
    catch (MetadataException exc) {
        return false;
    }
    return true;
}

public Object clone() {
    AbstractCollection cloned = (AbstractCollection) super.clone();
    // A fresh array keeps the clone's slots apart from the original's. Absent components stay
    // null.
    cloned.mComponents = new AbstractData[mComponents.length];
    for (int i = 0; i < mComponents.length; i++) {
        if (mComponents[i] != null)
            cloned.mComponents[i] = (AbstractData) mComponents[i].clone();
    }
    return cloned;
}

/**
 * Components are deleted recursively and the array is dropped, so later accessors throw
 * NullPointerException. A second call does nothing.
 */
public void delete() {
    if (mComponents != null) {
        for (int i=0; i<mComponents.length; i++)
           if (mComponents[i] != null) {
                 mComponents[i].delete(); mComponents[i] = null; 
           }
        mComponents = null;
    }
}    

}
