package com.ellazo.logging.layout;

import com.ellazo.trace.StackFrame;

/** The line number of the logging call. */
final class LineNumberLayout implements LoggingEventFormatter {
	@Override
	public final String format(StackFrame frame) {
		return String.valueOf(frame.getLineNumber());
	}
}
