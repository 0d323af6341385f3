/*
 * Reads an OCSPValidation element into connection and authentication settings. A missing
 * Connection element keeps a null URL and a 30000 timeout. Authentication ends up as "none", as
 * "sign" with a certificate id, or as "password" with an id and password.
 */
package com.ellazo.crypto.config;

import com.sg.welleza.common.util.XmlUtils;

import org.w3c.dom.Element;

public class OcspValidation {

	private String connectionUrl = null;
	private int connectionTimeout = 30000;
	private String authenticationType = "none";
	private String signCertificateId = null;
	private String id = null;
	private String password = null;
	
	public OcspValidation(Element e) {
		if (!e.getTagName().equals("OCSPValidation"))
			throw new IllegalArgumentException("Not OCSPValidation Element");
		
		Element element = XmlUtils.getFirstChildElement(e, "Connection");
		if (element != null) {
			connectionUrl = element.getAttribute("url");
			// A missing or non-numeric timeout makes parseInt throw NumberFormatException.
			connectionTimeout = Integer.parseInt(element.getAttribute("timeout"));
		}
		
		element = XmlUtils.getFirstChildElement(e, "Authentication");
		if (element != null) {
			authenticationType = element.getAttribute("type");
			if ((authenticationType == null) || (authenticationType.trim().length() <= 0))
				authenticationType = "none";
			
			// Type names are compared case-sensitively, so "Sign", or any unknown type, falls
			// through to "none" below.
			if (authenticationType.equals("sign")) {
				Element cert_el = XmlUtils.getFirstChildElement(element, "Certificate");
				// A missing id attribute reads as an empty string and fails the length check,
				// which throws just as a missing element does.
				if ((cert_el != null) && (cert_el.getAttribute("id").length() > 0)) {
					signCertificateId = cert_el.getAttribute("id");
				} else
					throw new IllegalArgumentException("Not found Certificate Element");
			} else if (authenticationType.equals("password")) {
				Element account_el = XmlUtils.getFirstChildElement(element, "Account");
				if (account_el != null) {
					id = account_el.getAttribute("id");
					// Absent id or password attributes are stored as empty strings, not null.
					password = account_el.getAttribute("password");
				} else
					throw new IllegalArgumentException("Not found Account Element");
			} else {
				authenticationType = "none";
			}
		}
	}

	public String getConnectionUrl() {
		return connectionUrl;
	}

	public int getConnectionTimeout() {
		return connectionTimeout;
	}

	public String getAuthenticationType() {
		return authenticationType;
	}

	public String getSignCertificateId() {
		return signCertificateId;
	}

	public String getId() {
		return id;
	}

	public String getPassword() {
		return password;
	}


	
	
}
