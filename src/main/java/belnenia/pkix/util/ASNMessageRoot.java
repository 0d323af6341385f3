/*
 * Base class that holds one ASN.1 value in asn1_data, together with the coder used to decode it
 * and encode it again. The constructor takes the coder from Asn1comp.getDERCoder() and sets
 * relaxed decoding, debugging, automatic encoding and decoding, and constraints from system
 * properties; the public setters change these afterwards. methodName is used as a class name:
 * decode(ByteArrayInputStream), decodeFile(String) and reset() create that class by reflection.
 * asn1_data stays null until a decode or reset() fills it.
 */
package belnenia.pkix.util;

import com.telrenex.asn1comp.Asn1comp;
import com.obvivia.asn1.AbstractBinary;
import com.obvivia.asn1.AbstractCollection;
import com.obvivia.asn1.AbstractContainer;
import com.obvivia.asn1.AbstractData;
import com.obvivia.asn1.AbstractObjectIdentifier;
import com.obvivia.asn1.Coder;
import com.obvivia.asn1.DecodeFailedException;
import com.obvivia.asn1.DecodeNotSupportedException;
import com.obvivia.asn1.EncodeFailedException;
import com.obvivia.asn1.EncodeNotSupportedException;
import com.obvivia.metadata.MetadataException;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import belnenia.util.IOUtil;

public abstract class ASNMessageRoot {
	protected Coder coder;
	protected com.obvivia.asn1.AbstractData asn1_data;
	protected String methodName;
	public static final String PROP_OSS_RELAXED_MODE = "telrenex.oss.relaxedmode";
	public static final String PROP_OSS_DEBUG_MODE = "telrenex.oss.debugmode";
	public static final String PROP_OSS_CONSTRAINT_MOD = "telrenex.oss.constraintmode";
	public static final String PROP_OSS_AUTO_ENDECODING = "telrenex.oss.autoendecoding";

	/**
	 * Relaxed decoding and debugging are on only when their property is "on". Automatic encoding
	 * and decoding and constraints are on unless their property is "off". With no properties set,
	 * the coder is therefore strict, not debugging, automatic and constrained.
	 */
	public ASNMessageRoot(String method_name) {
		this.methodName = method_name;
		coder = Asn1comp.getDERCoder();

		String support = System.getProperty(PROP_OSS_RELAXED_MODE);
		if (support != null && support.equalsIgnoreCase("on")) {
			setRelaxDecoding(true);
		} else {
			setRelaxDecoding(false);
		}

		support = System.getProperty(PROP_OSS_DEBUG_MODE);
		if (support != null && support.equalsIgnoreCase("on")) {
			setDebug(true);
		} else {
			setDebug(false);
		}

		support = System.getProperty(PROP_OSS_AUTO_ENDECODING);
		if (support != null && support.equalsIgnoreCase("off")) {
			setAutoEnDecoding(false);
		} else {
			setAutoEnDecoding(true);
		}

		support = System.getProperty(PROP_OSS_CONSTRAINT_MOD);
		if (support != null && support.equalsIgnoreCase("off")) {
			setConstraint(false);
		} else {
			setConstraint(true);
		}

		asn1_data = null;
	}

	public void setRelaxDecoding(boolean type) {
		if (type) {
			coder.enableRelaxedDecoding();
		} else {
			coder.enableStrictDecoding();
		}
	}

	public void setDebug(boolean type) {
		if (type) {
			coder.enableEncoderDebugging();
			coder.enableDecoderDebugging();
		} else {
			coder.disableEncoderDebugging();
			coder.disableDecoderDebugging();
		}
	}

	public void setConstraint(boolean type) {
		if (type) {
			coder.enableEncoderConstraints();
			coder.enableDecoderConstraints();
		} else {
			coder.disableEncoderConstraints();
			coder.disableDecoderConstraints();
		}
	}

	public void setAutoEnDecoding(boolean type) {
		if (type) {
			coder.enableAutomaticEncoding();
			coder.enableAutomaticDecoding();
		} else {
			coder.disableAutomaticEncoding();
			coder.disableAutomaticDecoding();
		}
	}

	/**
	 * Creates className by reflection as the decode target; any failure becomes
	 * NoClassDefFoundError. The coder's result is stored in asn1_data, so a later encode writes it
	 * back out.
	 */
	protected AbstractData decode(String className, InputStream is)
			throws DecodeNotSupportedException, DecodeFailedException {
		AbstractData data = null;

		try {
			data = (AbstractData) Class.forName(className).newInstance();
		} catch (InstantiationException e) {
			throw new NoClassDefFoundError(e.toString());
		} catch (IllegalAccessException e) {
			throw new NoClassDefFoundError(e.toString());
		} catch (ClassNotFoundException e) {
			throw new NoClassDefFoundError(e.toString());
		}

		asn1_data = coder.decode(is, data);
		return asn1_data;
	}

	public AbstractData decode(ByteArrayInputStream is) throws DecodeNotSupportedException, DecodeFailedException {
		return decode(methodName, is);
	}

	/**
	 * The file stream is closed in finally whether decoding succeeds or throws.
	 */
	public AbstractData decodeFile(String className, String path)
			throws IOException, DecodeNotSupportedException,
			DecodeFailedException {
		AbstractData result = null;
		FileInputStream fis = null;
		try {
			fis = new FileInputStream(path);
			result = decode(className, fis);
		} finally {
			IOUtil.closeQuietly(fis);
		}
		return result;
	}

	public AbstractData decodeFile(String file_name)
			throws DecodeFailedException, IOException,
			DecodeNotSupportedException {
		return decodeFile(methodName, file_name);
	}

	public byte[] encode() throws EncodeFailedException,
			EncodeNotSupportedException {

		ByteArrayOutputStream baos = null;
		byte[] result;
		try {
			baos = new ByteArrayOutputStream();
			this.encode(baos);

			result = baos.toByteArray();
		} finally {
			IOUtil.closeQuietly(baos);
		}

		return result;
	}

	/**
	 * Writes asn1_data with the coder's current settings and leaves the stream open for the
	 * caller.
	 */
	public void encode(OutputStream os) throws EncodeNotSupportedException, EncodeFailedException {

		this.coder.encode(this.asn1_data, os);
	}

	/**
	 * The file is created or truncated before encoding, so a failed encode can leave an incomplete
	 * file. Errors on close are ignored.
	 */
	public void encodeFile(String fileName) throws IOException, EncodeNotSupportedException, EncodeFailedException {
		FileOutputStream fos = new FileOutputStream(fileName);
		try {
			encode(fos);
		} finally {
			try {
				fos.close();
			} catch (Exception e) {
			}
		}
	}

	/**
	 * Replaces asn1_data with a fresh empty instance of the class named by methodName, letting
	 * reflection exceptions through unchanged.
	 */
	protected void reset() throws InstantiationException,
			IllegalAccessException,
			ClassNotFoundException {
		this.asn1_data = (com.obvivia.asn1.AbstractData) Class.forName(methodName)
				.newInstance();
	}

	/**
	 * Needs asn1_data set first: if it is null, no branch matches and value is dropped. When
	 * asn1_data is a container, a container value replaces it and any other value is appended as
	 * an element. For every other current type, value simply replaces it.
	 */
	public void set(AbstractData value) throws MetadataException,
			DecodeFailedException, DecodeNotSupportedException {

		if (this.asn1_data instanceof AbstractContainer) {
			AbstractContainer cont = (AbstractContainer) this.asn1_data;
			if (value instanceof AbstractContainer) {
				this.asn1_data = value;
			} else if (value instanceof AbstractData) {
				cont.addElement(value);
			}
		} else if (this.asn1_data instanceof AbstractCollection) {
			this.asn1_data = value;
		} else if (this.asn1_data instanceof AbstractBinary) {
			this.asn1_data = value;
		} else if (this.asn1_data instanceof AbstractData) {
			this.asn1_data = value;
		} else if (this.asn1_data instanceof AbstractObjectIdentifier) {
			this.asn1_data = value;
		}
	}

	public AbstractData toAbstractData() {
		return this.asn1_data;
	}

	/**
	 * Compares only the held ASN.1 values. asn1_data must be non-null, otherwise a
	 * NullPointerException is thrown.
	 */
	public boolean equals(Object obj) {
		if (!(obj instanceof ASNMessageRoot))
			return false;
		ASNMessageRoot root = (ASNMessageRoot) obj;

		return this.asn1_data.equals(root.toAbstractData());
	}

	/**
	 * Delegates to the held value, so asn1_data must be set.
	 */
	public String toString() {
		return this.asn1_data.toString();
	}
}
