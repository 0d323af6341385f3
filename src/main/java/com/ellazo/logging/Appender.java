package com.ellazo.logging;

import java.util.Map;

/**
 * A log destination. initLogger hands the appender its configuration entry (id, type,
 * classname, MessageFormat, ...); write passes one message with its level.
 */
public abstract class Appender {
	public final void initLogger(Map config) {
		innerInit(config);
	}

	public final void write(int level, String message) {
		innerWrite(level, message);
	}

	protected abstract void innerInit(Map config);

	protected abstract void innerWrite(int level, String message);

	protected abstract void innerFlush();

	protected abstract void innerClose();
}
