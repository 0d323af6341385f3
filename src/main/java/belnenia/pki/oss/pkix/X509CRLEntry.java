/*
 * Adapts a RevokedCertificate to the JCA java.security.cert.X509CRLEntry API, so CRL entries built
 * on the generated ASN.1 types can be passed where the standard type is expected. Every accessor
 * reads from the wrapped entry on demand, and extension lookups go through X509CrlUtils. Checked
 * ASN.1 failures are rethrown as IllegalStateException.
 */
package belnenia.pki.oss.pkix;

import com.obvivia.asn1.AbstractData;
import com.obvivia.util.BadOidValueException;

import java.math.BigInteger;
import java.security.cert.CRLException;
import java.util.Date;
import java.util.Set;

import belnenia.pkix.util.ASN1Util;

public class X509CRLEntry extends java.security.cert.X509CRLEntry {
	/**
	 * Holds false unless assigned, and is passed as the criticality argument of
	 * X509CrlUtils.getExtensionValue.
	 */
	private boolean critical;
	private RevokedCertificate rc;

	public X509CRLEntry(AbstractData data) {
		rc = new RevokedCertificate(data);
	}

	@Override
	public boolean hasUnsupportedCriticalExtension() {
		// Treats any critical extension as unsupported. It returns true as soon as the set of
		// critical OIDs is non-empty.
		return !getCriticalExtensionOIDs().isEmpty();
	}

	@Override
	public Set<String> getCriticalExtensionOIDs() {
		Extensions extensions = rc.getCrlEntryExtensions();
		try {
			// The boolean argument selects the critical extensions (true) or the non-critical ones
			// (false).
			return X509CrlUtils.getExtensionOIDs(extensions, true);
		} catch (BadOidValueException e) {
			throw new IllegalStateException(e.toString());
		}
	}

	@Override
	public Set<String> getNonCriticalExtensionOIDs() {
		Extensions extensions = rc.getCrlEntryExtensions();
		try {
			return X509CrlUtils.getExtensionOIDs(extensions, false);
		} catch (BadOidValueException e) {
			throw new IllegalStateException(e.toString());
		}
	}

	@Override
	public byte[] getExtensionValue(String arg0) {
		Extensions extensions = rc.getCrlEntryExtensions();
		try {
			// Any exception from the lookup, checked or not, is rethrown as IllegalStateException
			// carrying only its text.
			return X509CrlUtils.getExtensionValue(arg0, extensions, critical);
		} catch (Exception e) {
			throw new IllegalStateException(e.toString());
		}
	}

	@Override
	public byte[] getEncoded() throws CRLException {
		try {
			// Encodes just this entry's RevokedCertificate, not the CRL that contains it.
			return ASN1Util.encode(rc.toAbstractData());
		} catch (Exception e) {
			throw new IllegalStateException(e.toString());
		}
	}

	@Override
	public BigInteger getSerialNumber() {
		return rc.getUserCertificate();
	}

	@Override
	public Date getRevocationDate() {
		return rc.getRevocationDate();
	}

	@Override
	public boolean hasExtensions() {
		return rc.getCrlEntryExtensions() != null;
	}

	@Override
	public String toString() {
		return rc.toString();
	}

}
