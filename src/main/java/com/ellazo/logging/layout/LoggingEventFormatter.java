package com.ellazo.logging.layout;

import com.ellazo.trace.StackFrame;

/** A segment written from the stack frame of the logging call. */
public interface LoggingEventFormatter extends FormatSegment {
	String format(StackFrame frame);
}
