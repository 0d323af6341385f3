/*
 * Represents the OCSP Version INTEGER, whose only named number is v1 = 0; that value appears both
 * in the cNamedNumbers array and in the MemberList of its IntegerInfo. getNamedNumbers,
 * hasLinearNumbers and getFirstNumber return the static constants, and the metadata carries
 * universal tag 2 (INTEGER).
 */
package com.telrenex.asn1comp.ocsp;

import com.obvivia.asn1.INTEGER;
import com.obvivia.metadata.IntegerInfo;
import com.obvivia.metadata.MemberList;
import com.obvivia.metadata.MemberListElement;
import com.obvivia.metadata.QName;
import com.obvivia.metadata.Tags;
import com.obvivia.metadata.TypeInfo;
import com.obvivia.metadata.XTags;

public class Version extends INTEGER {
    public static final Version v1 = new Version(0);
    protected static final boolean cLinearNumbers = false;
    protected static final long cFirstNumber = 0L;
    /**
     * Must be declared after v1, because Java runs static initializers in textual order and moving
     * this array above v1 would fill it with null.
     */
    private static final Version[] cNamedNumbers = new Version[] {
            v1,
    };
    public Version(){
        super();
    }
    public Version(short _i){
        super(_i);
    }
    public Version(int _i){
        super(_i);
    }
    public Version(long _l){
        super(_l);
    }
    public INTEGER[] getNamedNumbers() {
        return cNamedNumbers;
    }
    public boolean hasLinearNumbers() {
        return cLinearNumbers;
    }
    public long getFirstNumber() {
        return cFirstNumber;
    }
    @Override
    public TypeInfo getTypeInfo()     {
        return c_typeinfo;
    }
    public static TypeInfo getStaticTypeInfo()     {
        return c_typeinfo;
    }
    private static final IntegerInfo c_typeinfo = new IntegerInfo(
            new Tags(new short[] {2}, new XTags(0, null, "Version", null)),
            new QName("com.telrenex.asn1comp.ocsp","Version"),
            new QName("OCSP","Version"),
            18,
            null,
            null,
            new MemberList(new MemberListElement[] {
                    new MemberListElement("v1", 0L),
            }));
}
