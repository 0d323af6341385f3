/*
 * Gives AlgorithmIdentifier a distinct type name, HashAlgorithm, while reusing its structure. The
 * constructors pass straight to the parent, and the static block builds a SequenceInfo that
 * borrows the parent's fields and tag decoders by qualified name.
 */
package com.telrenex.asn1comp.idnumber88;

import com.telrenex.asn1comp.pkix1explicit88.AlgorithmIdentifier;
import com.obvivia.asn1.ObjectIdentifier;
import com.obvivia.asn1.OpenType;
import com.obvivia.metadata.FieldsRef;
import com.obvivia.metadata.QName;
import com.obvivia.metadata.SequenceInfo;
import com.obvivia.metadata.TagDecodersRef;
import com.obvivia.metadata.Tags;
import com.obvivia.metadata.TypeInfo;
import com.obvivia.metadata.XTags;

/**
<pre>
HashAlgorithm ::= AlgorithmIdentifier
</pre>
*/
public class HashAlgorithm extends AlgorithmIdentifier {

    public HashAlgorithm() {
        super();
    } 

    public HashAlgorithm(ObjectIdentifier algorithm, OpenType parameters) {
        super(algorithm, parameters);
    } 

    public HashAlgorithm(ObjectIdentifier algorithm) {
        super(algorithm);
    } 

    //
    // Class metadata - PDU/Type information
    //
    public TypeInfo getTypeInfo() {
        // Overriding getTypeInfo makes an instance report HashAlgorithm's descriptor instead of
        // the one inherited from AlgorithmIdentifier.
        return c_typeinfo;
    } 

    //
    // Stand-alone encoding/decoding support
    //
    public static TypeInfo getStaticTypeInfo() {
        return c_typeinfo;
    } 

    // Type information
    private static final SequenceInfo c_typeinfo;

    static 
    {
        //
        // Component field information
        //

        FieldsRef fields = new FieldsRef(new QName("com.telrenex.asn1comp.pkix1explicit88","AlgorithmIdentifier"));
        // Both references name AlgorithmIdentifier, so the component layout comes from that type's
        // metadata, and only the names given to c_typeinfo belong to this type.
        TagDecodersRef componentDecoders = new TagDecodersRef(new QName("com.telrenex.asn1comp.pkix1explicit88","AlgorithmIdentifier"));

        // Create the type descriptor
        c_typeinfo = new SequenceInfo(new Tags(new short[] {(short) 0x0010}, new XTags(0, null, "HashAlgorithm", null)), new QName("com.telrenex.asn1comp.idnumber88", "HashAlgorithm"), new QName("IDNumber88", "HashAlgorithm"), 18, null, fields, 0, componentDecoders, 0, null, null);
    } 

}
