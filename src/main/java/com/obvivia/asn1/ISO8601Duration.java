/*
 * Holds a DURATION component by component through AbstractISO8601Time. Text is turned into those
 * components by ISO8601TimeFormat.
 */
package com.obvivia.asn1;

import com.obvivia.metadata.TypeInfo;
import com.obvivia.util.BadTimeFormatException;
import com.obvivia.util.ISO8601TimeFormat;

/**
The <code>ISO8601Duration</code> class represents the ASN.1 DURATION type, for example
<code>P1Y2M10DT2H30M</code>.
*/
public class ISO8601Duration extends AbstractISO8601Time {

public ISO8601Duration() {
    // Marks every instance as a duration from construction, so getDuration reports true before any
    // value is set.
    mDuration = true;
}

/**
 * Clears first so that components absent from the new text do not keep old values. The previous
 * value is therefore lost even if parsing then throws.
 */
public void setValue(String value) throws BadTimeFormatException {
    clear();
    ISO8601TimeFormat.parseISO8601Duration(value, this, true);
}

public TypeInfo getTypeInfo() {
    return c_typeinfo;
}

public static TypeInfo getStaticTypeInfo() {
    return c_typeinfo;
}

private static final TypeInfo c_typeinfo = builtin(34, "ISO8601Duration", "DURATION");
}
