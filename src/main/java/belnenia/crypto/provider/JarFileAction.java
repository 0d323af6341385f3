/*
 * Privileged action that opens the verifier's jar URL with caching disabled, so a cached JarFile
 * is not reused, and returns that JarFile.
 */
package belnenia.crypto.provider;

import java.net.JarURLConnection;
import java.security.PrivilegedExceptionAction;

class JarFileAction implements PrivilegedExceptionAction {
	final JeTS.JarVerifier verifier;

	JarFileAction(JeTS.JarVerifier verifier) {
		this.verifier = verifier;
	}

	public Object run() throws Exception {
		JarURLConnection jurlc = (JarURLConnection) verifier.jarURL
				.openConnection();
		jurlc.setUseCaches(false);
		return jurlc.getJarFile();
	}
}
