package com.obvivia.util;

/**
 * Indicates that a time object could not be interpreted as a time value
 * (broken field relationship, etc).
 *
 * @see com.obvivia.util.ASN1TimeFormat
 */
public class BadTimeValueException extends Exception {

  /**
   * Creates a BadTimeValueException with no detailed message.
   */
  public BadTimeValueException() {
    super();
  }

    /**  Constructs a BadTimeValueException with a detailed message.  The detail
    *  message is a String that describes this particular exception.
   */

  public BadTimeValueException(String s) {
   // Format methods pass the field name and the rejected value, such as "Month = 13".
   super(s);
  }

}
