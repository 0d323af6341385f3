/*
 * Holds a HashContent value in two slots: idn as a PrintableString at index 0 and randomNum as a
 * BitString at index 1. Neither component is optional or defaulted, so there are no has, delete or
 * default methods. Constructors and setters write the slots, initComponents and createInstance
 * supply empty instances for each index, and the static block builds the one shared SequenceInfo
 * that both type-info accessors return.
 */
package com.telrenex.asn1comp.idnumber88;

import com.obvivia.asn1.AbstractData;
import com.obvivia.asn1.BitString;
import com.obvivia.asn1.PrintableString;
import com.obvivia.asn1.Sequence;
import com.obvivia.metadata.Fields;
import com.obvivia.metadata.QName;
import com.obvivia.metadata.SequenceFieldInfo;
import com.obvivia.metadata.SequenceInfo;
import com.obvivia.metadata.TagDecoder;
import com.obvivia.metadata.TagDecoderElement;
import com.obvivia.metadata.TagDecoders;
import com.obvivia.metadata.Tags;
import com.obvivia.metadata.TypeInfo;
import com.obvivia.metadata.TypeInfoRef;
import com.obvivia.metadata.XTags;

/**
<pre>
HashContent ::= SEQUENCE {
    idn PrintableString, 
    randomNum BIT STRING
}
</pre>
*/
public class HashContent extends Sequence {

    /**
     * Leaves both slots null until they are set or initComponents runs.
     */
    public HashContent() {
        super();
        mComponents = new AbstractData[2];
    } 

    public HashContent(PrintableString idn, BitString randomNum) {
        super();
        mComponents = new AbstractData[2];
        setIdn(idn);
        setRandomNum(randomNum);
    } 

    /**
     * Overwrites both slots with empty values, discarding any values set earlier.
     */
    public void initComponents() {
        mComponents[0] = new PrintableString();
        mComponents[1] = new BitString();
    } 

    // create an instance of the component identified by index
    public AbstractData createInstance(int index) {
        switch (index) {
            case 0:
                return new PrintableString();

            case 1:
                return new BitString();
        }
        // Indices other than 0 and 1 fall through the switch to this InternalError.
        throw new InternalError("AbstractCollection.createInstance()");
    }

    public PrintableString getIdn() {
        return (PrintableString)mComponents[0];
    } 

    public void setIdn(PrintableString idn) {
        mComponents[0] = idn;
    } 

    public BitString getRandomNum() {
        return (BitString)mComponents[1];
    } 

    public void setRandomNum(BitString randomNum) {
        mComponents[1] = randomNum;
    } 

    //
    // Class metadata - PDU/Type information
    //
    public TypeInfo getTypeInfo() {
        return c_typeinfo;
    } 

    //
    // Stand-alone encoding/decoding support
    //
    public static TypeInfo getStaticTypeInfo() {
        return c_typeinfo;
    } 

    public boolean isPDU() {
        return true;
    } 

    // Type information
    private static final SequenceInfo c_typeinfo;

    static 
    {
        //
        // Component field information
        //
        SequenceFieldInfo[] fieldInfo = new SequenceFieldInfo[2];
        // Both field infos name their types by qualified name rather than embedding a type
        // descriptor.
        fieldInfo[0] = new SequenceFieldInfo(
            new TypeInfoRef( 
                new QName("com.obvivia.asn1", "PrintableString")), 
            "idn", 0, 2, null);
        fieldInfo[1] = new SequenceFieldInfo(
            new TypeInfoRef( 
                new QName("com.obvivia.asn1", "BitString")), 
            "randomNum", 1, 2, null);
        Fields fields = new Fields(fieldInfo);

        TagDecoder[] decoders = new TagDecoder[2];
        // Tags 19 and 3 are the ASN.1 universal tag numbers for PrintableString and BIT STRING;
        // each slot's decoder accepts only its own tag, so neither slot can be matched by the
        // other component.
        decoders[0] = new TagDecoder(new TagDecoderElement[] { new TagDecoderElement((short)19, 0) });
        decoders[1] = new TagDecoder(new TagDecoderElement[] { new TagDecoderElement((short)3, 1) });
        TagDecoders componentDecoders = new TagDecoders(decoders);

        // Create the type descriptor
        c_typeinfo = new SequenceInfo(new Tags(new short[] {(short) 0x0010}, new XTags(0, null, "HashContent", null)), new QName("com.telrenex.asn1comp.idnumber88", "HashContent"), new QName("IDNumber88", "HashContent"), 18, null, fields, 0, componentDecoders, 0, null, null);
    } 

}
