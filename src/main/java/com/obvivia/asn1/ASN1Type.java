package com.obvivia.asn1;

import com.obvivia.metadata.MetadataException;
import com.obvivia.metadata.TypeInfo;

/**
The <code>ASN1Type</code> represents an arbitrary ASN.1 type reference.
*/
public class ASN1Type extends AbstractData {

    private String mPackageName;
    private String mClassName;
    private TypeInfo mTypeInfo;

/**
Constructs an <code>ASN1Type</code> object
and initializes it to <code>null</code>.
*/
public ASN1Type() {
    mPackageName = null;
    mClassName = null;
    mTypeInfo = null;
}

/**
    Constructs an <code>ASN1Type</code> object
    and initializes it for the given class name.

    @param packageName The package name of the class containing the type.
    May be <code>null</code> for classes in the default package.
    @param className The class name of the given class.
    */
public ASN1Type(String packageName, String className) {
	mPackageName = packageName;
	mClassName = className;
    mTypeInfo = null;
}

public Object selectPrimitive(AbstractDataVisitor visitor) {
    return visitor.getPrimitive(this);
}

public TypeInfo getTypeInfo() throws MetadataException {
    // The result is resolved lazily and cached. With no class name it stays null and is retried on
    // every call. If forName throws, nothing is cached.
    if (mTypeInfo == null) {
        String name = getName();
        if (name != null) {
            mTypeInfo = TypeInfo.forName(name);
        }
    }
    return mTypeInfo;
}

public boolean abstractEqualTo(AbstractData other) {
	// An argument that is not an ASN1Type throws ClassCastException.
	return equalTo((ASN1Type) other);
}

public boolean equalTo(ASN1Type other) {
    boolean b = true;

    if (other == null) {
        b = false;
    } else {
        String name1 = getName();
        String name2 = other.getName();
        // The identity test also covers two null names, so two uninitialized objects compare
        // equal.
        b = ((name1 == name2) || ((name1 != null) && name1.equals(name2)));
	}
	return b;
}

final String getName() {
    // For example "pkg" and "Foo" give "pkg.Foo". A null class name gives null even when a package
    // is set.
    return (mClassName != null) ?
           ((mPackageName != null) ?
            (mPackageName + "." + mClassName) : mClassName) : null;
}

/**
 * The cached mTypeInfo is left as is, so getTypeInfo keeps returning any earlier result.
 */
public void delete() {
    mPackageName = null;
    mClassName = null;    
}

}
