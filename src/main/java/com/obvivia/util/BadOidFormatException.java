package com.obvivia.util;

/**
*  Indicates that a string could not be interpreted as an object
*  identifier value.
*/

public class BadOidFormatException extends Exception {

  /**
  *  Creates a BadOidFormatException with no detailed message.  */

  public BadOidFormatException() {
   // Used when no detail message is available; getMessage() then returns null.
   super();
  }

  /**  Constructs a BadOidFormatException with a detailed message.  The detail
    *  message is a String that describes this particular exception. */

  public BadOidFormatException(String s) {
    // The detail message is kept by Exception and returned unchanged by getMessage().
    super(s);
  }

}
