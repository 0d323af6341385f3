package com.ellazo.trace;

import org.junit.Test;

public class StackTraceCollectorTest {

	/** The no-argument printStackTrace prints and returns. */
	@Test
	public void printStackTraceReturns() {
		new StackTraceCollector().printStackTrace();
	}
}
