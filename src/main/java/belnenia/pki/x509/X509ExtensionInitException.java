/*
 * Extension error that also carries the failing extension's object identifier and criticality
 * flag, both fixed at construction, so a handler can report which extension failed.
 */
package belnenia.pki.x509;

import belnenia.pki.asn1.ObjectID;

public class X509ExtensionInitException extends X509ExtensionException {
	private static final long serialVersionUID = 1L;

	private ObjectID extensionID;
	private boolean critical;
	
	public X509ExtensionInitException(ObjectID oid, boolean critical, String msg) {
		super(msg);
		extensionID = oid;
		this.critical = critical;
	}
	
	public ObjectID getExtensionID() {
		return extensionID;
	}
	public boolean isCriticalExtension() {
		return critical;
	}
}
