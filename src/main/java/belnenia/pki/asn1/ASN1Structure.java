/*
 * Maps a structure to and from an ASN1 tree through decode and toASN1.
 */
package belnenia.pki.asn1;

public interface ASN1Structure {
    public abstract void decode(ASN1 asn) throws ASN1Exception;
    public abstract ASN1 toASN1() throws ASN1Exception;
}
