/*
 * Stream form of PKCS#7 content; ContentInfoStream creates implementations by their type OID,
 * calls decode, and wraps toASN1 in explicit tag [0].
 */
package belnenia.pki.pkcs;

import java.io.IOException;
import java.io.InputStream;

import belnenia.pki.asn1.ASN1;
import belnenia.pki.asn1.ObjectID;

public interface ContentStream {
  void                    decode(InputStream datain)
    throws IOException, PKCSException;
  ObjectID                getType();
  ASN1                    toASN1() throws PKCSException;
  String                  toString(boolean clarify);
}
