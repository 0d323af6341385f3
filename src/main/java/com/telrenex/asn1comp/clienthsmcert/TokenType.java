/*
 * Models an ASN.1 INTEGER with two named values, usb as 0 and smartcard as 1, exposed as shared
 * constants. The cNamedNumbers array and the MemberList in c_typeinfo list the same names with the
 * same numbers in the same order, so adding a value means changing both. The constructors still
 * accept numbers outside the named set.
 */
package com.telrenex.asn1comp.clienthsmcert;

import com.obvivia.asn1.INTEGER;
import com.obvivia.metadata.IntegerInfo;
import com.obvivia.metadata.MemberList;
import com.obvivia.metadata.MemberListElement;
import com.obvivia.metadata.QName;
import com.obvivia.metadata.Tags;
import com.obvivia.metadata.TypeInfo;
import com.obvivia.metadata.XTags;

public class TokenType extends INTEGER {

  /**
   * Returned by getFirstNumber, and it equals usb's value, the lowest named number.
   */
  protected static final long cFirstNumber = 0;
  
  protected static final boolean cLinearNumbers = false;
  
  /**
   * Static instances shared by all callers.
   */
  public static final TokenType usb = new TokenType(0);
  public static final TokenType smartcard = new TokenType(1);
  /**
   * Must be declared after usb and smartcard, because static fields initialize in textual order
   * and an earlier position would fill the array with nulls.
   */
  private static final TokenType[] cNamedNumbers = {
    usb,
    smartcard,
  };
  
  
  /**
   * Tag 2 is the universal INTEGER tag.
   */
  private static final IntegerInfo c_typeinfo = 
    new IntegerInfo(new Tags(new short[] {2},
      new XTags(0, null, "TokenType", null)),
        new QName("com.telrenex.asn1comp.clienthsmcert", "TokenType"),
        new QName("ClientHSMCert", "TokenType"), 18, null, null,
        new MemberList(new MemberListElement[] {
          new MemberListElement("usb", 0)
          , 
          new MemberListElement("smartcard", 1)
        }));

  
  public TokenType() {
  }
  
  
  public TokenType(short value) {
    
    super(value);
  }
  
  public TokenType(int value) {
    
    super(value);
  }
  
  public TokenType(long value) {
    
    super(value);
  }
  
  /**
   * Returns the shared static array itself rather than a copy.
   */
  public INTEGER[] getNamedNumbers() {
    return cNamedNumbers;
  }
  
  public boolean hasLinearNumbers() {
    return cLinearNumbers;
  }
  
  public long getFirstNumber() {
    return cFirstNumber;
  }
  
  public TypeInfo getTypeInfo() {
    return c_typeinfo;
  }
  
  public static TypeInfo getStaticTypeInfo() {
    return c_typeinfo;
  }
  
}
