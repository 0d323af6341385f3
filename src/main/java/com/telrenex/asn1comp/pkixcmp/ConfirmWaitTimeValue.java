/*
 * Gives the ConfirmWaitTimeValue ASN.1 type its own Java class by subclassing GeneralizedTime.
 * Each constructor passes its arguments unchanged to the matching superclass constructor, so
 * values are built, read and encoded as ordinary GeneralizedTime values. What this class adds is a
 * static type descriptor, returned by both getTypeInfo and getStaticTypeInfo, and an isPDU
 * override that returns true.
 */
package com.telrenex.asn1comp.pkixcmp;

import com.obvivia.asn1.GeneralizedTime;
import com.obvivia.metadata.QName;
import com.obvivia.metadata.Tags;
import com.obvivia.metadata.TypeInfo;
import com.obvivia.metadata.XTags;
import com.obvivia.util.BadTimeFormatException;

/**
 * Class representing the '<b>ConfirmWaitTimeValue</b>' ASN.1 type.<br><br>
 * <p/>
 * The ASN.1 grammar of this type is as follows:<br>
 * <pre>
 * ConfirmWaitTimeValue ::= GeneralizedTime
 * </pre>
 */
public class ConfirmWaitTimeValue
        extends GeneralizedTime {

    /**
     * Constructor for ConfirmWaitTimeValue
     */
    public ConfirmWaitTimeValue() {
        super();
    }

    public ConfirmWaitTimeValue(
            int year,
            int month,
            int day,
            int hour,
            int minute,
            int second,
            int fraction,
            int numFractionDigits,
            boolean startOfLocale) {
        super(
                year,
                month,
                day,
                hour,
                minute,
                second,
                fraction,
                numFractionDigits,
                startOfLocale);
    }

    public ConfirmWaitTimeValue(
            int[] x,
            boolean startOfLocale) {
        super(
                x,
                startOfLocale);
    }

    /**
     * Parsing of the text form is left to the GeneralizedTime constructor; if it throws
     * BadTimeFormatException, the exception reaches the caller and no object is created.
     */
    public ConfirmWaitTimeValue(String s) throws BadTimeFormatException {
        super(s);
    }

    public TypeInfo getTypeInfo() {
        return c_typeinfo;
    }

    /**
     * Tag 24 is the ASN.1 universal tag for GeneralizedTime, so the value keeps the base type's
     * tag. Only the Java type name and the PKIXCMP PDU name are specific to this class.
     */
    private static final TypeInfo c_typeinfo = new TypeInfo(
            /* tags        */  new Tags(new short[]{24}, new XTags(0, null, "ConfirmWaitTimeValue", null)),
            /* typename    */  new QName("com.telrenex.asn1comp.pkixcmp", "ConfirmWaitTimeValue"),
            /* pduname     */  new QName("PKIXCMP", "ConfirmWaitTimeValue"),
                               18,
                               null
    );

    public static TypeInfo getStaticTypeInfo() {
        return c_typeinfo;
    }

    /**
     * Returns true for every instance, which marks the type as a PDU.
     */
    public boolean isPDU() {
        return true;
    }
}
