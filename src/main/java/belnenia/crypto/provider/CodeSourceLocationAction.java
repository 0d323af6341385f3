/*
 * Privileged action whose run returns the code-source location URL of the JeTS class.
 */
package belnenia.crypto.provider;

import java.security.PrivilegedAction;

class CodeSourceLocationAction implements PrivilegedAction {
	final JeTS jets;

	CodeSourceLocationAction(JeTS jets) {
		this.jets = jets;
	}

	public Object run() {
		return JeTS.class.getProtectionDomain().getCodeSource()
				.getLocation();
	}
}
