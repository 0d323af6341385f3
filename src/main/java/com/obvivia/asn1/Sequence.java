package com.obvivia.asn1;

import com.obvivia.metadata.CollectionInfo;
import com.obvivia.metadata.FieldInfo;
import com.obvivia.metadata.Fields;
import com.obvivia.metadata.TypeInfo;

/**
The <code>Sequence</code> class represents the ASN.1 SEQUENCE type. Generated subclasses
size <code>mComponents</code> and describe the fields in their type information.
*/
public abstract class Sequence extends AbstractCollection {

protected Sequence() {
}

public Object selectPrimitive(AbstractDataVisitor visitor) {
    return visitor.getPrimitive(this);
}

/**
Fields with a default value are left out, since an absent one equals its default.
*/
public int hashCode() {
    return hash(this);
}

static int hash(AbstractCollection value) {
    int h = value.numComponents();
    try {
        Fields fields = ((CollectionInfo) value.getTypeInfo()).getFields();
        for (int k = 0; k < fields.count(); k++) {
            FieldInfo fi = fields.getFieldInfo(k);
            AbstractData c = fi.isRemoved() || fi.hasDefault() ? null : value.getComponent(fi.getFieldId());
            if (c != null) h += c.hashCode();
        }
    } catch (Exception e) {
    }
    return h;
}

/**
Prints the present components in value notation, for example <code>{ version 1, id { 1 2 } }</code>.
*/
public String toString() {
    return print(this);
}

static String print(AbstractCollection value) {
    StringBuffer sb = new StringBuffer("{");
    Fields fields = null;
    try {
        fields = ((CollectionInfo) value.getTypeInfo()).getFields();
    } catch (Exception e) {
    }
    boolean first = true;
    for (int i = 0; i < value.numComponents(); i++) {
        AbstractData c = value.getComponent(i);
        if (c == null) continue;
        String name = null;
        try {
            if (fields != null) {
                for (int k = 0; k < fields.count(); k++)
                    if (fields.getFieldInfo(k).getFieldId() == i)
                        name = fields.getFieldInfo(k).getFieldName();
            }
        } catch (Exception e) {
        }
        sb.append(first ? " " : ", ").append(name == null ? "" : name + " ").append(c);
        first = false;
    }
    return sb.append(first ? "}" : " }").toString();
}

public TypeInfo getBuiltinTypeInfo() {
    return c_typeinfo;
}

private static final TypeInfo c_typeinfo = builtin(16, "Sequence", "SEQUENCE");
}
