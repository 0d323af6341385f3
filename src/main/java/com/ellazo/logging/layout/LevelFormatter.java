package com.ellazo.logging.layout;

/** A segment written from the message's level. */
public interface LevelFormatter extends FormatSegment {
	String format(int level);
}
