package com.obvivia.asn1;

/**
The <code>ASN1Module</code> class is the base class used to
represent ASN.1 module metadata. The class is empty and
defines the root of the module hierarchy.
*/
public abstract class ASN1Module {

/**
 * Protected, so only subclasses describing concrete modules are created.
 */
protected ASN1Module()
{
}

}
