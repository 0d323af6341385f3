package com.ellazo.logging.layout;

/** The name of the thread that logs. */
final class ThreadNameLayout implements MessageSegment {
	@Override
	public final String format(String s) {
		return Thread.currentThread().getName();
	}
}
