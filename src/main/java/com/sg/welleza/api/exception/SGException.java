package com.sg.welleza.api.exception;

import com.sg.welleza.api.util.SGI18n;

import java.io.PrintStream;
import java.io.PrintWriter;
import java.text.MessageFormat;

/**
 * Base Exception for all development-time exceptions in the WelleZa SDK.
 * SGException keeps the original exception to allow chaining.
 *  
 * These exceptions are meant to be used exactly like other exceptions:
 * 
 * try {
 *    [...]
 * } catch (WrappedException sge) {
 *    throw new SGException("someKey", sge);
 * }
 */
public class SGException extends Exception {

	private static final long serialVersionUID = 1L;
   protected static String _resourceBundleBase = "org/apache/xml/security/resource/welleza";

   /**
    * Held separately from the standard cause. The printStackTrace overrides print it after this
    * exception's trace.
    */
   protected Exception originalException = null;
   /**
    * Null only after the no-argument constructor. It is "NONE" when built from an exception alone.
    */
   protected String messageId;

   /**
    * Constructor SGException.
    * 
    */
   public SGException() {
      super("Missing message string");

      this.messageId = null;
      this.originalException = null;
   }
  
   /**
    * Constructor SGException.
    * 
    * @param e
    */
   public SGException(Exception e) {
      super(e.getMessage());
      // "NONE" marks a message copied from the wrapped exception rather than looked up. A null e
      // throws NullPointerException.
      this.messageId = "NONE";
      this.originalException = e;
   }
  
   /**
    * Constructor SGException.
    * 
    * @param messageId
    */
   public SGException(String messageId) {
      // The text is resolved through SGI18n when the exception is constructed, not when it is
      // read.
      super(SGI18n.getExceptionMessage(messageId));
      this.messageId = messageId;
      this.originalException = null;
   }
  
   /**
    * Constructor SGException.
    * 
    * @param messageId
    * @param originalException
    */
   public SGException(String messageId, Exception originalException) {
      super(SGI18n.getExceptionMessage(messageId, originalException));
      this.messageId = messageId;
      this.originalException = originalException;
   }

   /**
    * Construct a SGException with a message ID and the exception which caused
    * this exception, and String parameters for the message
    *
    * @param messageId id of the message in the resource bundle
    * @param msgParameters array of objects to fill in the {0}, {1}, etc. in the
    *        message from the resource bundle
    * @param originalException original exception that is the cause of this
    *        exception
    */
   public SGException(String messageId, Object msgParameters[], Exception originalException) {
      
      // MessageFormat fills {0}, {1} and so on from msgParameters. For example, "Bad {0}" with
      // {"key"} gives "Bad key". Single quotes in the bundle text act as MessageFormat escapes.
      super(MessageFormat.format(SGI18n.getExceptionMessage(messageId), msgParameters));
      this.messageId = messageId;
      this.originalException = originalException;
   }

   /**
    * Construct a SGException with a message ID and String parameters for the message
    *
    * @param messageId id of the message in the resource bundle
    * @param msgParameters array of objects to fill in the {0}, {1}, etc. in the
    *        message from the resource bundle
    */
   public SGException(String messageId, Object msgParameters[]) {
      
      super(MessageFormat.format(SGI18n.getExceptionMessage(messageId), msgParameters));
      this.messageId = messageId;
      this.originalException = null;
   }

   /**
    * getMessageId.
    *
    * @return the messageId
    */
   public String getMessageId() {
      
      // Never returns null. A fixed text replaces a missing id.
      return(null == this.messageId) ? "Message Id is null" : this.messageId;
   }

   /**
    * Return the exception as a string
    * @return return as string
    */
   public String toString() {

       String s = getClass().getName();

       String message = super.getLocalizedMessage();

       return (message != null) ? (s + ": " + message) : s;
   }

   /**
    * Prints the stacktrace of this Exception
    */
   public void printStackTrace()
   {
       // Locks System.err so this trace and the original's stay together against other writers
       // using the same lock.
       synchronized (System.err) {
         super.printStackTrace(System.err);
         if (this.originalException != null)
            this.originalException.printStackTrace(System.err);
      }
   }

   /**
    * Print stack trace to writer
    */
   public void printStackTrace(PrintWriter writer) {

       // This trace is printed first, then the original exception's trace, if any.
       super.printStackTrace(writer);

      if (this.originalException != null)
         this.originalException.printStackTrace(writer);
   }

   /**
    * Print stack trace to stream
    */
   public void printStackTrace(PrintStream ps) {

       super.printStackTrace(ps);

       if (this.originalException != null)
         this.originalException.printStackTrace(ps);
   }

   /**
    * Returns the original Exception if there was one
    * @return originalException
    */
   public Exception getOriginalException() {

       return this.originalException;
   }
   	
}
