/*
 * Writes the method name from the logging call's stack frame as a format segment.
 */
package com.ellazo.logging.layout;

import com.ellazo.trace.StackFrame;

/** The method that logs. */
final class MethodNameLayout implements LoggingEventFormatter {
	@Override
	public final String format(StackFrame frame) {
		return frame.getMethodName();
	}
}
