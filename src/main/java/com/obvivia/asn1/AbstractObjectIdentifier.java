package com.obvivia.asn1;

import com.obvivia.util.ASN1ObjidFormat;
import com.obvivia.util.BadOidFormatException;
import com.obvivia.util.BadOidValueException;

/**
The <code>AbstractObjectIdentifier</code> class is the base of OBJECT IDENTIFIER and
RELATIVE-OID. The value is kept as the contents octets of its encoding, so values made
from bytes and from text compare and print alike.
*/
public abstract class AbstractObjectIdentifier extends AbstractBinary {

protected AbstractObjectIdentifier() {
}

protected AbstractObjectIdentifier(byte[] value) {
    super(value);
}

protected AbstractObjectIdentifier(String value, boolean relative) throws BadObjectIdentifierException {
    super(parse(value, relative));
}

static byte[] parse(String value, boolean relative) throws BadObjectIdentifierException {
    try {
        // Accepts "{ 1 2 840 }", "1.2.840" and the name forms.
        return ASN1ObjidFormat.toByteArray(value, relative);
    } catch (BadOidFormatException e) {
        throw new BadObjectIdentifierException(e.getMessage());
    }
}

abstract boolean isRelative();

public boolean abstractEqualTo(AbstractData other) {
    return doEqualTo((AbstractBinary) other);
}

public int hashCode() {
    return java.util.Arrays.hashCode(mValue);
}

/**
Prints the value in ASN.1 value notation, for example <code>{ 1 2 840 }</code>.
*/
public String toString() {
    try {
        return ASN1ObjidFormat.formatOID(mValue, isRelative());
    } catch (BadOidValueException e) {
        return "{ <bad value> }";
    }
}

}
