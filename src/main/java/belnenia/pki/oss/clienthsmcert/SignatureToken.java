/*
 * Wraps a client HSM signature token that holds a driver name as a printable string, a hash
 * algorithm identifier, and a hash value as an octet string. Each getter casts asn1_data to the
 * generated token type and converts the field to a Java value or an AlgorithmIdentifier wrapper.
 * Each setter converts the other way, unwrapping the wrapper through toAbstractData.
 * SignatureTokenSigVal collects these tokens into the list that it signs and verifies.
 */
package belnenia.pki.oss.clienthsmcert;

import com.obvivia.asn1.AbstractData;
import com.obvivia.asn1.DecodeFailedException;
import com.obvivia.asn1.DecodeNotSupportedException;
import com.obvivia.asn1.OctetString;
import com.obvivia.asn1.PrintableString;

import java.io.IOException;
import java.io.InputStream;

import belnenia.pki.oss.pkix.AlgorithmIdentifier;
import belnenia.pkix.util.ASN1Util;
import belnenia.pkix.util.ASNMessageRoot;

public class SignatureToken extends ASNMessageRoot{

  /**
   * SignatureToken constructor
   */
  public SignatureToken() {
    super("com.telrenex.asn1comp.clienthsmcert.SignatureToken");
    this.asn1_data = new com.telrenex.asn1comp.clienthsmcert.SignatureToken();
    ((com.telrenex.asn1comp.clienthsmcert.SignatureToken)this.asn1_data).setHashValue(new OctetString());
  }
  
  /**
   * SignatureToken constructor
   * @param asn1_bytes
   * @throws DecodeFailedException
   * @throws DecodeNotSupportedException
   * @throws IOException
   */
  public SignatureToken(byte[] asn1_bytes)
      throws DecodeFailedException, DecodeNotSupportedException, IOException {
    super("com.telrenex.asn1comp.clienthsmcert.SignatureToken");
    this.asn1_data = ASN1Util.decode(
        com.telrenex.asn1comp.clienthsmcert.SignatureToken.class.getName(), 
        asn1_bytes);
  }
  
  public SignatureToken(InputStream is)
      throws DecodeFailedException, DecodeNotSupportedException, IOException {
    super("com.telrenex.asn1comp.clienthsmcert.SignatureToken");
    this.asn1_data = ASN1Util.decode(
        com.telrenex.asn1comp.clienthsmcert.SignatureToken.class.getName(), 
        is);
  }
  
  
  /**
   * SignatureToken constructor
   * @param asn1_data
   */
  public SignatureToken(AbstractData asn1_data) {
    super("com.telrenex.asn1comp.clienthsmcert.SignatureToken");
    // Stored as given, not copied; SignatureTokenSigVal.getToBeSigned passes list elements here,
    // and the value must be the generated token type because every accessor casts to it.
    this.asn1_data = asn1_data;
  }
  
  public String getDriverName() {
    return ((com.telrenex.asn1comp.clienthsmcert.SignatureToken)this.asn1_data)
        .getDriverName().stringValue();
  }
  
  public AlgorithmIdentifier getHashID() { 
    return new AlgorithmIdentifier(
        ((com.telrenex.asn1comp.clienthsmcert.SignatureToken)this.asn1_data)
        .getHashID());
  }
  
  public byte[] getHashValue() {
    return ((com.telrenex.asn1comp.clienthsmcert.SignatureToken)this.asn1_data)
        .getHashValue().byteArrayValue();
  }
  
  public void setDriverName(String driverName) {
    ((com.telrenex.asn1comp.clienthsmcert.SignatureToken)this.asn1_data)
        .setDriverName(new PrintableString(driverName));
  }
  
  /**
   * The wrapper's toAbstractData result must be the pkix1explicit88 AlgorithmIdentifier, or the
   * cast throws ClassCastException.
   */
  public void setHashID(AlgorithmIdentifier hashAlgorithmIdentifier) {
    ((com.telrenex.asn1comp.clienthsmcert.SignatureToken)this.asn1_data)
        .setHashID((com.telrenex.asn1comp.pkix1explicit88.AlgorithmIdentifier)
            hashAlgorithmIdentifier.toAbstractData());
  }
  
  /**
   * A new OctetString replaces the empty one that the no-argument constructor set.
   */
  public void setHashValue(byte[] hashValue) {
    ((com.telrenex.asn1comp.clienthsmcert.SignatureToken)this.asn1_data)
        .setHashValue(new OctetString(hashValue));
  }
}
