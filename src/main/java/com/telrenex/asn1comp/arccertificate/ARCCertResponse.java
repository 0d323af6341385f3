/*
 * Represents a response that carries exactly one of two alternatives, certificate info or an error
 * notice, by storing the chosen value together with an integer flag. The flag constants 1 and 2
 * are what the has methods compare against and what createInstance switches on, while the field
 * entries in c_typeinfo number the same alternatives 0 and 1, so the flag is one more than the
 * field index. The static factory methods create an instance and select one alternative in a
 * single call.
 */
package com.telrenex.asn1comp.arccertificate;

import com.obvivia.asn1.AbstractData;
import com.obvivia.asn1.Choice;
import com.obvivia.asn1.Sequence;
import com.obvivia.metadata.ChoiceInfo;
import com.obvivia.metadata.FieldInfo;
import com.obvivia.metadata.Fields;
import com.obvivia.metadata.FieldsRef;
import com.obvivia.metadata.QName;
import com.obvivia.metadata.SequenceInfo;
import com.obvivia.metadata.TagDecoder;
import com.obvivia.metadata.TagDecoderElement;
import com.obvivia.metadata.TagDecodersRef;
import com.obvivia.metadata.Tags;
import com.obvivia.metadata.TypeInfo;
import com.obvivia.metadata.TypeInfoRef;
import com.obvivia.metadata.XTags;

/**
 * <B>Definition of Choice: <PRE>
  ARCCertResponse ::= CHOICE
  {
    arcCertInfo ARCCertInfo
    arcErrorNotice ARCErrorNotice
  }
</PRE></B>
 * <B>Original ASN.1 Source Text: <DL><DT></DT>
<DD>
        ARCCertResponse ::= CHOICE {
        arcCertInfo                [0] ARCCertInfo,
        arcErrorNotice      [1] ARCErrorNotice
        }
</DD>
</DL></B>
  */
public class ARCCertResponse
    extends Choice
{

    /**
     * Returns a new response whose chosen alternative is arcCertInfo, holding p_arcCertInfo as
     * given.
     */
    public static ARCCertResponse createARCCertResponseWithArcCertInfo(ARCCertInfo p_arcCertInfo)
    {
        ARCCertResponse result = new ARCCertResponse();
        result.setArcCertInfo(p_arcCertInfo);
        return result;
    }

    /**
     * Flag value for arcCertInfo; it matches case 1 in createInstance and field index 0 in
     * c_typeinfo.
     */
    public static final int arcCertInfo_chosen = 1;

    public boolean hasArcCertInfo ()
    {
        return this.getChosenFlag() == ARCCertResponse.arcCertInfo_chosen;
    }

    /**
     * Stores the value and then sets the flag, replacing whichever alternative was chosen before;
     * both steps are needed, since the has methods look only at the flag.
     */
    public void setArcCertInfo (ARCCertInfo p_arcCertInfo)
    {
        this.setChosenValue(p_arcCertInfo);
        this.setChosenFlag(ARCCertResponse.arcCertInfo_chosen);
    }


    public static ARCCertResponse createARCCertResponseWithArcErrorNotice(ARCErrorNotice p_arcErrorNotice)
    {
        ARCCertResponse result = new ARCCertResponse();
        result.setArcErrorNotice(p_arcErrorNotice);
        return result;
    }

    /**
     * Flag value for arcErrorNotice, one more than its field index 1.
     */
    public static final int arcErrorNotice_chosen = 2;

    public boolean hasArcErrorNotice ()
    {
        return this.getChosenFlag() == ARCCertResponse.arcErrorNotice_chosen;
    }

    public void setArcErrorNotice (ARCErrorNotice p_arcErrorNotice)
    {
        this.setChosenValue(p_arcErrorNotice);
        this.setChosenFlag(ARCCertResponse.arcErrorNotice_chosen);
    }


    /**
     * Takes a chosen flag value, 1 or 2, not a field index; 0 or any other value throws
     * InternalError. The local is typed Sequence, which both alternatives extend.
     */
    @Override
    public AbstractData createInstance(int p_typeIndex)
    {
        Sequence result = null;
        switch (p_typeIndex)
        {
            case 1:
                result = new ARCCertInfo();
                break;
            case 2:
                result = new ARCErrorNotice();
                break;
            default:
                throw new InternalError("Choice.createInstance()");
        }
       return result;
    }

    /**
     * The choice gets no tag array of its own; its single decoder picks the alternative from the
     * incoming tag, -32768 selecting field 0 and -32767 field 1. Each alternative's SequenceInfo
     * takes its fields and decoders by reference to the named ARCCertInfo or ARCErrorNotice type,
     * and the two differ in the first entry of their tag arrays, the value that decoder matches.
     */
    private static final ChoiceInfo c_typeinfo = 
    new ChoiceInfo(
        new Tags(null, new XTags(0, null, "ARCCertResponse", null)), 
    new QName("com.telrenex.asn1comp.arccertificate", "ARCCertResponse"), new QName("ARCCertificate", "ARCCertResponse"), 18, null, 
    new Fields(new FieldInfo[]{
    new FieldInfo(new TypeInfoRef(new SequenceInfo(new Tags(new short[]{(short) -32768, 16}, 
                                                            new XTags(0, null, "ARCCertInfo", 
                                                                      null)), new QName("com.telrenex.asn1comp.arccertificate", "ARCCertInfo"), 
                                                   new QName("ARCCertificate", "ARCCertInfo"), 18, null, 
                                      
                                                                  new FieldsRef(new QName("com.telrenex.asn1comp.arccertificate", "ARCCertInfo")), 
                                                                  0, 
                                                                  new TagDecodersRef(new QName("com.telrenex.asn1comp.arccertificate", 
                                                                                               "ARCCertInfo")), 
                                                                  0, 
                                                                  null, 
                                                                  null)), "arcCertInfo", 0, 2), 
    new FieldInfo(new TypeInfoRef(new SequenceInfo(new Tags(new short[]{(short) -32767, 16}, 
                                                            new XTags(0, null, "ARCErrorNotice", 
                                                                      null)), new QName("com.telrenex.asn1comp.arccertificate", "ARCErrorNotice"), 
                                                   new QName("ARCCertificate", "ARCErrorNotice"), 18, 
                                                   null, 
                                      
                                                                  new FieldsRef(new QName("com.telrenex.asn1comp.arccertificate", 
                                                                                          "ARCErrorNotice")), 
                                                                  0, 
                                                                  new TagDecodersRef(new QName("com.telrenex.asn1comp.arccertificate", 
                                                                                               "ARCErrorNotice")), 
                                                                  0, 
                                                                  null, 
                                                                  null)), "arcErrorNotice", 1, 2)}), 0, new TagDecoder(new TagDecoderElement[]{
    new TagDecoderElement((short) -32768, 0), 
    new TagDecoderElement((short) -32767, 1)
}), null);

    @Override
    public TypeInfo getTypeInfo()
    {
        return c_typeinfo;
    }

    /**
     * Returns the same c_typeinfo object as getTypeInfo.
     */
    public static TypeInfo getStaticTypeInfo ()
    {
        return c_typeinfo;
    }


    /**
     * True, so a response can be encoded and decoded as a top-level protocol data unit.
     */
    @Override
    public boolean isPDU()
    {
        return true;
    }

}
