package com.obvivia.util;

/**
*  Indicates that an object identifier value is not valid.
*/

public class BadOidValueException extends Exception {
  /**
  *  Creates a BadOidValueException with no detailed message.
  */

  public BadOidValueException() {
    super();
  }

  /**  Constructs a BadOidValueException with a detailed message.  The detail
    *  message is a String that describes this particular exception. */

  public BadOidValueException(String s) {
    // The detail message is stored by Exception and returned unchanged by getMessage().
    super(s);
  }

}
