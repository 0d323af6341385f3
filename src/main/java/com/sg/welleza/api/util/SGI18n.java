package com.sg.welleza.api.util;

import java.text.MessageFormat;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * Looks exception message ids up in the bundle SGException names. An id the bundle lacks is
 * returned as it is, so plain texts pass through.
 */
public class SGI18n {

	private static final String BUNDLE = "org/apache/xml/security/resource/welleza";

	public static String getExceptionMessage(String messageId) {
		if (messageId == null)
			return null;
		try {
			return ResourceBundle.getBundle(BUNDLE).getString(messageId);
		} catch (MissingResourceException e) {
			return messageId;
		}
	}

	/**
	 * The original exception's message fills {0}.
	 */
	public static String getExceptionMessage(String messageId, Exception originalException) {
		String text = getExceptionMessage(messageId);
		if (text == null || originalException == null)
			return text;
		try {
			return MessageFormat.format(text, new Object[] { originalException.getMessage() });
		} catch (IllegalArgumentException e) {
			return text;
		}
	}
}
