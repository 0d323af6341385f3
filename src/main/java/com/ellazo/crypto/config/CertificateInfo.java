package com.ellazo.crypto.config;

import org.w3c.dom.Element;

/**
 * The Certificates section of the configuration. Nothing in this library reads its entries; the
 * section is only checked to be what it claims.
 */
public class CertificateInfo {
	public CertificateInfo(Element e) {
		if (!e.getTagName().equals("Certificates"))
			throw new IllegalArgumentException("Illegal Configuration Data, Not Certificates Element");
	}
}
