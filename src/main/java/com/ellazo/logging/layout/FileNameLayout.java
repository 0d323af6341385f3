package com.ellazo.logging.layout;

import com.ellazo.trace.StackFrame;

/** The source file of the logging call. */
final class FileNameLayout implements LoggingEventFormatter {
	@Override
	public final String format(StackFrame frame) {
		return frame.getFileName();
	}
}
