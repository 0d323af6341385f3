package com.ellazo.ucpid.resource;

import java.io.UnsupportedEncodingException;
import java.util.Enumeration;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.PropertyResourceBundle;
import java.util.ResourceBundle;

public abstract class Utf8ResourceBundle
{
	/**
	 * Looks keys up in the form a UTF-8 property file takes when it is loaded as ISO-8859-1, where
	 * each UTF-8 byte of the key becomes one character. Values are decoded back from that form.
	 */
	static class Utf8PropertyResourceBundle extends ResourceBundle
	{
		PropertyResourceBundle bundle;
		private static final byte[] byteOrderMark = { (byte) 239, (byte) 187, (byte) 191 }; //UTF-8
		
		private Utf8PropertyResourceBundle(PropertyResourceBundle bundle)
		{
			this.bundle = bundle;
		}
		
		@Override
		public Enumeration<String> getKeys()
		{
			// Keys come back in their stored form and are not converted back.
			return bundle.getKeys();
		}
		
		@Override
		protected Object handleGetObject(String key)
		{
			try
			{
				String value = bundle.getString(new String(key.getBytes("UTF-8"), "ISO-8859-1"));
				return value == null ? null : new String(value.getBytes("ISO-8859-1"), "UTF-8");
			}
			catch (MissingResourceException mre)
			{
				// Returning null makes ResourceBundle.getObject report the key as missing.
				return null;
			}
			catch (UnsupportedEncodingException e)
			{
				// Both charsets are standard on every Java platform.
				throw new RuntimeException(e);
			}
		}
	}
	
	/**
	 * 리소스 번들을 읽어들임
	 */
	public static final ResourceBundle getBundle(String base)
	{
		return createUtf8PropertyResourceBundle(ResourceBundle.getBundle(base));
	}
	
	/**
	 * 지정한 locale 의 리소스 번들을 읽어들임
	 */
	public static final ResourceBundle getBundle(String base, Locale locale)
	{
		return createUtf8PropertyResourceBundle(ResourceBundle.getBundle(base, locale));
	}
	
	public static ResourceBundle getBundle(String base, Locale locale, ClassLoader loader)
	{
		return createUtf8PropertyResourceBundle(ResourceBundle.getBundle(base, locale, loader));
	}
	
	/**
	 * 입력받은 ResourceBundle 객체로부터 Utf8PropertyResourceBundle 객체를 생성한다.<br>
	 * 입력받은 객체가 PropertyResourceBundle 이 아니면 그대로 리턴한다.<br>
	 */
	private static ResourceBundle createUtf8PropertyResourceBundle(ResourceBundle rb) {
		return (rb instanceof PropertyResourceBundle) ?
				new Utf8PropertyResourceBundle((PropertyResourceBundle) rb) : rb;
	}
}
