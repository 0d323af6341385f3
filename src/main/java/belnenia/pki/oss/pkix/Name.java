/*
 * Represents an X.509 distinguished name as the generated Name CHOICE, whose only handled
 * alternative is rdnSequence, and implements Principal through getName. getName walks the RDN
 * sequence and reads the first attribute of each RDN, keeping country, organization, common name
 * and every organizational unit. It joins them as cn, then the units in reverse order, then o,
 * then c, separated by commas, and drops other attribute types. Any failure on that path is
 * rethrown as InvalidParameterException.
 */
package belnenia.pki.oss.pkix;

import com.telrenex.asn1comp.pkix1explicit88.PKIX1Explicit88;
import com.obvivia.asn1.AbstractData;
import com.obvivia.asn1.DecodeFailedException;
import com.obvivia.asn1.DecodeNotSupportedException;
import com.obvivia.asn1.PrintableString;
import com.obvivia.asn1.UTF8String16;

import java.io.IOException;
import java.security.InvalidParameterException;
import java.security.Principal;
import java.util.ArrayList;
import java.util.List;

import belnenia.pki.asn1.exception.ASN1ChoiceException;
import belnenia.pkix.util.ASN1Util;
import belnenia.pkix.util.ASNMessageRoot;

public class Name extends ASNMessageRoot implements Principal {
    /**
     * rdnSequence
     */
    public final static int rdnSequence_chosen = 1;

    /**
     * Lower-case labels written before each value in the string that getName builds.
     */
    private static final String DN_COMMON_NAME = "cn";
    private static final String DN_ORGANIZATION_UNIT_NAME = "ou";
    private static final String DN_ORGANIZATION_NAME = "o";
    private static final String DN_COUNTRY_NAME = "c";

    private static final String DN_EQUALS = "=";
    private static final String DN_SEPARATOR = ",";

    /**
     * Constructs...
     */
    public Name() {
        super("com.telrenex.asn1comp.pkix1explicit88.Name");

        asn1_data = new com.telrenex.asn1comp.pkix1explicit88.Name();
    }

    /**
     * Constructs...
     *
     * @param rdnSequence
     */
    public Name(RDNSequence rdnSequence) {
        super("com.telrenex.asn1comp.pkix1explicit88.Name");

        // No empty structure is made first, because setRdnSequence replaces asn1_data with a new
        // generated Name.
        setRdnSequence(rdnSequence);
    }

    /**
     * Constructs...
     *
     * @param encoded_asn1
     * @throws DecodeFailedException
     * @throws DecodeNotSupportedException
     * @throws IOException
     */
    public Name(byte[] encoded_asn1) throws DecodeFailedException, DecodeNotSupportedException,
            IOException {
        super("com.telrenex.asn1comp.pkix1explicit88.Name");

        asn1_data = ASN1Util.
                decode(com.telrenex.asn1comp.pkix1explicit88.Name.class.getName(), encoded_asn1);
    }

    public Name(AbstractData in) {
        super("com.telrenex.asn1comp.pkix1explicit88.Name");

        // Kept by reference, which is how GeneralName.getDirectoryName wraps its chosen value.
        this.asn1_data = in;
    }

    /**
     * CHOICE name 중 rdnSequence 의 값을 설정한다.
     *
     * @param rdnSequence : RDNSequence
     */
    public void setRdnSequence(RDNSequence rdnSequence) {
        // Builds a new Name with the rdnSequence alternative from the wrapper's generated value,
        // replacing any previous content.
        asn1_data = com.telrenex.asn1comp.pkix1explicit88.Name.createNameWithRdnSequence(
                (com.telrenex.asn1comp.pkix1explicit88.RDNSequence) rdnSequence.toAbstractData());
    }

    /**
     * CHOICE name 중 rdnSequence 의 값을 반환한다.
     *
     * @return : RDNSequence
     * @throws DecodeFailedException
     * @throws DecodeNotSupportedException
     * @throws IOException
     * @throws ASN1ChoiceException
     */
    public RDNSequence getRdnSequence() throws DecodeFailedException, DecodeNotSupportedException,
            IOException, ASN1ChoiceException {
        // Rejects any alternative other than rdnSequence before the chosen value is wrapped.
        if (((com.telrenex.asn1comp.pkix1explicit88.Name) asn1_data).getChosenFlag() != rdnSequence_chosen) {
            throw new ASN1ChoiceException("Name은 rdnSqeuence 이어야 합니다.");
        }

        return new RDNSequence(((com.telrenex.asn1comp.pkix1explicit88.Name) asn1_data).getChosenValue());
    }

    @Override
    public String getName() {
        try {
            // A non-rdnSequence name throws ASN1ChoiceException here, and the catch below turns it
            // into InvalidParameterException.
            RDNSequence rdnSequence = getRdnSequence();

            List<RelativeDistinguishedName> rdnList = rdnSequence.getList();

            // Each single-valued component keeps only the last value seen, so a second o attribute
            // overwrites the first.
            String c = null;
            String o = null;
            String cn = null;

            // Units are collected in encounter order and reversed when written.
            List<String> ouList = new ArrayList<String>();

            for (RelativeDistinguishedName rdn: rdnList) {
                // Only the first attribute of each RDN is read, so further attributes in a
                // multi-valued RDN are ignored, and an empty RDN makes get(0) throw.
                AttributeTypeAndValue type = rdn.get().get(0);

                // Country is decoded as a PrintableString. ou, o and cn are decoded as a UTF8String,
                // so a value of theirs in another string type makes the decode fail.
                if (type.getType().equals(PKIX1Explicit88.id_at_countryName)) {
                    PrintableString ps = (PrintableString) ASN1Util.decode("com.obvivia.asn1.PrintableString", type.getValue());

                    c = DN_COUNTRY_NAME + DN_EQUALS + ps.stringValue();
                } else if (type.getType().equals(PKIX1Explicit88.id_at_organizationalUnitName)
                        || type.getType().equals(PKIX1Explicit88.id_at_organizationName)
                        || type.getType().equals(PKIX1Explicit88.id_at_commonName)) {
                    UTF8String16 us = (UTF8String16) ASN1Util.decode("com.obvivia.asn1.UTF8String16", type.getValue());

                    if (type.getType().equals(PKIX1Explicit88.id_at_organizationalUnitName)) {
                        ouList.add(DN_ORGANIZATION_UNIT_NAME + DN_EQUALS + us.stringValue());
                    } else if (type.getType().equals(PKIX1Explicit88.id_at_organizationName)) {
                        o = DN_ORGANIZATION_NAME + DN_EQUALS + us.stringValue();
                    } else if (type.getType().equals(PKIX1Explicit88.id_at_commonName)) {
                        cn = DN_COMMON_NAME + DN_EQUALS + us.stringValue();
                    }
                }
            }
            // Example: RDNs c=XX, o=Org, ou=Dept, ou=Team, cn=User give
            // cn=User,ou=Team,ou=Dept,o=Org,c=XX.
            StringBuilder sb = new StringBuilder();

            sb.append(cn + DN_SEPARATOR);

            // OU values are written in reverse order of appearance
            for (int i = ouList.size() - 1; i >= 0; i--) {
                sb.append(ouList.get(i) + DN_SEPARATOR);
            }
            sb.append(o + DN_SEPARATOR);

            sb.append(c);

            return sb.toString();
        } catch(Exception e) {
            // Every checked or runtime failure, including decode errors and choice mismatches, is
            // rethrown carrying only the exception's toString text, not the exception as its
            // cause.
            throw new InvalidParameterException(e.toString());
        }
    }
}
