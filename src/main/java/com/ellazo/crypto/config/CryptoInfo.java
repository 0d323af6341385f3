package com.ellazo.crypto.config;

import com.sg.welleza.common.util.XmlUtils;

import org.w3c.dom.Element;

/**
 * Default algorithms, read from the Crypto element:
 * <pre>
 * &lt;Crypto&gt;
 *   &lt;EncryptionAlgorithm name="SEED/CBC/PKCS5"/&gt;
 *   &lt;SignatureAlgorithm name="SHA1withRSA"/&gt;
 *   &lt;MessageDigestAlgorithm name="SHA1"/&gt;
 * &lt;/Crypto&gt;
 * </pre>
 * An element left out keeps the default shown, the one the facades use without a configuration.
 */
public class CryptoInfo {
	private Algorithm encryptionAlg = new Algorithm("SEED/CBC/PKCS5");
	private Algorithm signatureAlg = new Algorithm("SHA1withRSA");
	private Algorithm messageDigestAlg = new Algorithm("SHA1");

	public CryptoInfo(Element e) {
		if (!e.getTagName().equals("Crypto"))
			throw new IllegalArgumentException("Illegal Configuration Data, Not Crypto Element");
		encryptionAlg = read(e, "EncryptionAlgorithm", encryptionAlg);
		signatureAlg = read(e, "SignatureAlgorithm", signatureAlg);
		messageDigestAlg = read(e, "MessageDigestAlgorithm", messageDigestAlg);
	}

	private static Algorithm read(Element e, String tag, Algorithm def) {
		Element el = XmlUtils.getFirstChildElement(e, tag);
		return el == null ? def : new Algorithm(GlobalProperties.getInstance().getGlobalValue(el.getAttribute("name")));
	}

	public Algorithm getEncryptionAlg() {
		return encryptionAlg;
	}

	public Algorithm getSignatureAlg() {
		return signatureAlg;
	}

	public Algorithm getMessageDigestAlg() {
		return messageDigestAlg;
	}

	public static class Algorithm {
		private String name;

		Algorithm(String name) {
			this.name = name;
		}

		public String getName() {
			return name;
		}
	}
}
