package com.obvivia.asn1;

import com.obvivia.metadata.FieldInfo;
import com.obvivia.metadata.TypeInfo;
import com.obvivia.util.ExceptionDescriptor;

/**
 * Base of the exceptions thrown while a visitor (coder or constraint checker)
 * walks a value. It carries a reason code, flags, a context trace (where in the
 * value the failure happened) and a back trace (the exception that caused it).
 */
public class VisitorException extends Exception
{
    private int mReason;
    private int mFlags;
    private Object mContextTrace;
    private Object mBackTrace;

    /**
     * Create an instance with all values supplied.
     */
    protected VisitorException(int reason, String errorMessage, int flags)
    {
	super(errorMessage);
	mReason = reason;
	mFlags = flags;
    }

    /**
     * Create an instance from a descriptor. <code>kind</code> names the
     * visitor ("E" encoder, "D" decoder, "V" validator).
     */
    protected VisitorException(String kind, ExceptionDescriptor descriptor,
			       String errorMessage)
    {
	super(message(kind, descriptor, errorMessage));
	mReason = descriptor == null ? 0 : descriptor.getReason();
	mFlags = descriptor == null ? 0 : descriptor.getFlags();
    }

    private static String message(String kind, ExceptionDescriptor d, String extra)
    {
	// For example "D0012: bad_tag: field3".
	String s = (kind == null ? "" : kind)
	    + (d == null ? "" : String.format("%04d: %s", d.getReason(), d.getText()));
	return extra == null ? s : s + ": " + extra;
    }

    public int getReason()
    {
	return mReason;
    }

    public int getFlags()
    {
	return mFlags;
    }

    public Object getContextTrace()
    {
	return mContextTrace;
    }

    public Object getBackTrace()
    {
	return mBackTrace;
    }

    public void fillInContextTrace(Object trace)
    {
	mContextTrace = trace;
    }

    public void fillInBackTrace(Object trace)
    {
	mBackTrace = trace;
	if (trace instanceof Throwable && getCause() == null && trace != this) {
	    try {
		initCause((Throwable) trace);
	    } catch (IllegalStateException e) {
	    }
	}
    }

    /**
     * Adds an outer context to the trace, so the trace reads from the
     * outermost type to the place of the failure.
     */
    public void appendToContextTrace(Object context)
    {
	if (context == null)
	    return;
	mContextTrace = (mContextTrace == null) ? context : context + "." + mContextTrace;
    }

    /**
     * Describes a place in a value: the type, the field and the element index.
     */
    public static Object constructContext(TypeInfo type, FieldInfo field, int index)
    {
	StringBuffer sb = new StringBuffer();
	if (type != null)
	    sb.append(type.getASN1TypeName());
	if (field != null)
	    sb.append(sb.length() > 0 ? "." : "").append(field.getFieldName());
	if (index >= 0)
	    sb.append('[').append(index).append(']');
	return sb.length() == 0 ? null : sb.toString();
    }

    public String toString()
    {
	String s = super.toString();
	return mContextTrace == null ? s : s + " (" + mContextTrace + ")";
    }
}
