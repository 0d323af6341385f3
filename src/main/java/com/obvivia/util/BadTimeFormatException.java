package com.obvivia.util;

/**
*  Indicates that a string could not be interpreted as an ISO time
*  value according to the time value rules of ASN.1.
*
*  @see  com.obvivia.util.ASN1TimeFormat
*/

public class BadTimeFormatException extends Exception {
  /**
  *  Creates a BadTimeFormatException with no detailed message.
  */

  public BadTimeFormatException(){
  super();
  }

  /**  Constructs a BadTimeFormatException with a detailed message.  The detail
    *  message is a String that describes this particular exception.
   */

  public BadTimeFormatException(String s){
  // Parse methods pass a position-prefixed message, including messages carried over from
  // NumberFormatException.
  super(s);
   }

}
