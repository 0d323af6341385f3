package com.ellazo.logging;

/**
 * What the library logs through: debug and info messages, and whether debug output is on.
 */
public abstract class AbstractLogger {
	public abstract void debug(Object message);

	public abstract void info(Object message);

	public abstract boolean isDebugEnabled();
}
