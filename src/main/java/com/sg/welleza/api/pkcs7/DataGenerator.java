package com.sg.welleza.api.pkcs7;

import com.sg.welleza.api.exception.SGPkcs7Exception;

/**
 * Makes a PKCS#7 message from content given piece by piece; update and doFinal give what is to be
 * written out (the processed content of a detached message), getEncoded the message.
 */
public interface DataGenerator {

	byte[] update(byte[] data) throws SGPkcs7Exception;

	byte[] update(byte[] data, int offset, int length) throws SGPkcs7Exception;

	byte[] doFinal() throws SGPkcs7Exception;

	byte[] doFinal(byte[] data) throws SGPkcs7Exception;

	byte[] doFinal(byte[] data, int offset, int length) throws SGPkcs7Exception;

	byte[] getEncoded() throws SGPkcs7Exception;
}
