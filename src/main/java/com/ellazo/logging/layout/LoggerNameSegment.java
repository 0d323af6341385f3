package com.ellazo.logging.layout;

/** A segment written from the logger's name. */
public interface LoggerNameSegment extends FormatSegment {
	String format(String loggerName);
}
