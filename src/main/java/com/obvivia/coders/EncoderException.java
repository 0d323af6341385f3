package com.obvivia.coders;

import com.obvivia.asn1.EncodeFailedException;
import com.obvivia.asn1.VisitorException;
import com.obvivia.util.ExceptionDescriptor;

/**
 * This class represents encoding exception. 
 */
public class EncoderException extends EncodeFailedException
{
    /**
     * Creates new EncoderException object.
     * @param descr type of internal error.
     * @param s internal error (stack) trace.
     */
    public EncoderException(ExceptionDescriptor descr, String s)
    {
        // The cast selects the String overload, not the long one.
        this(descr, s, (String)null);
    }

    /**
     * Creates new EncoderException object.
     * @param descr type of internal error.
     * @param s internal error (stack) trace.
     * @param messageCode error message code.
     */
    public EncoderException(ExceptionDescriptor descr, String s,
            long messageCode)
    {
        this(descr, s, Long.toString(messageCode));
    }

    /**
     * Creates new EncoderException object.
     * @param descr type of internal error.
     * @param s internal error (stack) trace.
     * @param messageText error message text.
     */
    public EncoderException(ExceptionDescriptor descr, String s, String messageText)
    {
        super("E", descr, messageText);
        fillInContextTrace(s);
    }

    /**
     * Creates new EncoderException object.
     * @param visEx previous visitors exception.
     */
    public EncoderException(VisitorException visEx)
    {
        // Carries over the reason, message, flags, context trace and back trace of the visitor
        // exception.
        super(visEx.getReason(), visEx.getMessage(), visEx.getFlags());
        fillInContextTrace(visEx.getContextTrace());
        fillInBackTrace(visEx.getBackTrace());
    }

    /**
     * An existing EncoderException is returned as is, so repeated wrapping never nests. Any other
     * exception becomes _other_error, with its toString() as the text and itself as the back
     * trace. e must not be null.
     */
    public static EncoderException wrapException(Exception e)
    {
        if (e instanceof EncoderException) {
            return (EncoderException)e;
        }
        else {
            EncoderException ee = new EncoderException(
                    ExceptionDescriptor._other_error, null, e.toString());
            return wrapException(ee, e);
        }
    }

    public static EncoderException wrapException(EncoderException de, Exception e)
    {
        de.fillInBackTrace(e);
        return de;
    }

    /**
     * Maps reason codes 66 through 83 to reason code 17.
     */
    @Override
    public int getReason()
    {
        int ret = super.getReason();

        // Reasons 66 to 83 inclusive are reported as 17. All others pass through unchanged.
        if (ret < 66 || ret > 83) {
            return ret;
        }
        else {
            return 17;
        }
    }
}
