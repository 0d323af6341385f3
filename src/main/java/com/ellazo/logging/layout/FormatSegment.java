package com.ellazo.logging.layout;

/**
 * One part of a message format: message text, level, logger name or a stack-frame detail.
 */
public interface FormatSegment {
}
