/*
 * Binds the AbstractString16 character handling to PrintableString metadata and visitor dispatch.
 * The constructors forward their text as given.
 */
package com.obvivia.asn1;

import com.obvivia.metadata.KMCStringInfo;
import com.obvivia.metadata.PrintableStringPAInfo;
import com.obvivia.metadata.QName;
import com.obvivia.metadata.Tags;
import com.obvivia.metadata.TypeInfo;

/**
The <code>PrintableString</code> class represents the ASN.1 PrintableString type.
*/
public class PrintableString extends AbstractString16 {

public PrintableString() {
}

/**
 * No check against the PrintableString character set is made here; the text goes straight to
 * AbstractString16.
 */
public PrintableString(String value) {
    super(value);
}

public PrintableString(char[] value) {
    super(value);
}

public Object selectPrimitive(AbstractDataVisitor visitor) {
    return visitor.getPrimitive(this);
}

public TypeInfo getTypeInfo() {
    return c_typeinfo;
}

public static TypeInfo getStaticTypeInfo() {
    return c_typeinfo;
}

public final TypeInfo getBuiltinTypeInfo() {
    return c_typeinfo;
}

/**
 * KMCStringInfo metadata whose extra argument is PrintableStringPAInfo.paInfo, in the same way as
 * IA5String and NumericString.
 */
private static final TypeInfo c_typeinfo = new KMCStringInfo(new Tags(new short[]{19}),
    new QName("com.obvivia.asn1", "PrintableString"), new QName("builtin", "PrintableString"), 0, null, null, PrintableStringPAInfo.paInfo);
}
