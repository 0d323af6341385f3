package com.sg.welleza.api.pkcs7;

import com.sg.welleza.api.exception.SGPkcs7Exception;

/**
 * Reads a PKCS#7 message: for a detached one the message comes through setDetachedData and the
 * content piece by piece through update and doFinal, which give the recovered content.
 */
public interface DataParser {

	void setDetachedData(byte[] data) throws SGPkcs7Exception;

	byte[] update(byte[] data) throws SGPkcs7Exception;

	byte[] update(byte[] data, int offset, int length) throws SGPkcs7Exception;

	byte[] doFinal() throws SGPkcs7Exception;

	byte[] doFinal(byte[] data) throws SGPkcs7Exception;

	byte[] doFinal(byte[] data, int offset, int length) throws SGPkcs7Exception;

	byte[] getEncoded();
}
