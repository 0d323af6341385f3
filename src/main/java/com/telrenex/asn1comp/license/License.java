/*
 * Marks the License ASN.1 module as an abstract ASN1Module with no added members.
 */
package com.telrenex.asn1comp.license;

import com.obvivia.asn1.ASN1Module;

public abstract class License extends ASN1Module {
}
