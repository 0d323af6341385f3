package com.obvivia.asn1;

import com.obvivia.util.ExceptionDescriptor;

/**
 * Thrown when decoding fails.
 */
public class DecodeFailedException extends VisitorException
{

    /**
     * Create an instance of DecodeFailedException with all values supplied
     */
    protected DecodeFailedException(int reason, String errorMessage, 
                                    int errorCode)
    {
	super(reason, errorMessage, errorCode);
    }

    /**
     * Create an instance of DecodeFailedException with all values supplied
     */
    protected DecodeFailedException(String reasonString, 
                                    ExceptionDescriptor descriptor, 
                                    String errorMessage)
    {
	super(reasonString, descriptor, errorMessage);
    }

    /**
     * Create an instance of DecodeFailedException from another
     * VisitorException, copying its context and back traces.
     */
    public DecodeFailedException(VisitorException e)
    {
	// The other exception's flags become this one's error code.
	super(e.getReason(), e.getMessage(), e.getFlags());
	// The context and back traces are copied so the wrapped exception keeps the location of the
	// original failure.
	fillInContextTrace(e.getContextTrace());
	fillInBackTrace(e.getBackTrace());
    }


    /**
     * If some partial data has been decoded before a failure, this returns
     * that partially decoded data.
     */
    public AbstractData getDecodedData()
    {
	// This base class never holds partial data. Subclasses may override this to return it.
	return null;
    }
	
    /**
     * Urge any implementation of this class to clean up any resources
     * still being held on behalf of this exception (probably the decoded data).
     */
    public void cleanup()
    {
    }
}
