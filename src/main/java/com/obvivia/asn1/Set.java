package com.obvivia.asn1;

import com.obvivia.metadata.CollectionInfo;
import com.obvivia.metadata.FieldInfo;
import com.obvivia.metadata.Fields;
import com.obvivia.metadata.MetadataException;
import com.obvivia.metadata.TypeInfo;

/**
The <code>Set</code> class represents the ASN.1 SET type. Its fields may be listed in the
type information in another order than their ids, so components are paired by field id.
*/
public abstract class Set extends AbstractCollection {

protected Set() {
}

protected boolean doEqualTo(AbstractCollection other) {
    if (this == other || other == null) return this == other;
    if (numComponents() != other.numComponents()) return false;
    Fields thisFields, otherFields;
    try {
        thisFields = ((CollectionInfo) getTypeInfo()).getFields();
        otherFields = ((CollectionInfo) other.getTypeInfo()).getFields();
        for (int id = 0; id < numComponents(); id++) {
            AbstractData data = component(this, thisFields, id);
            AbstractData otherData = component(other, otherFields, id);
            if (data == otherData) continue;
            if (data == null || otherData == null || !data.abstractEqualTo(otherData))
                return false;
        }
    } catch (MetadataException exc) {
        return false;
    }
    return true;
}

/**
Returns the component with the given id, or the field's default value when it is absent.
*/
private static AbstractData component(AbstractCollection value, Fields fields, int id)
    throws MetadataException {
    AbstractData data = value.getComponent(id);
    if (data != null) return data;
    for (int k = 0; k < fields.count(); k++) {
        FieldInfo fi = fields.getFieldInfo(k);
        if (fi.getFieldId() == id && !fi.isRemoved() && fi.hasDefault()) {
            data = fi.getDefaultValue();
            return fi.isDeferred() ? new DeferredComponent(data) : data;
        }
    }
    return null;
}

public Object selectPrimitive(AbstractDataVisitor visitor) {
    return visitor.getPrimitive(this);
}

public int hashCode() {
    return Sequence.hash(this);
}

public String toString() {
    return Sequence.print(this);
}

public TypeInfo getBuiltinTypeInfo() {
    return c_typeinfo;
}

private static final TypeInfo c_typeinfo = builtin(17, "Set", "SET");
}
