package com.ellazo.logging.layout;

/** A segment written from the message text (or in place of it). */
public interface MessageSegment extends FormatSegment {
	String format(String message);
}
