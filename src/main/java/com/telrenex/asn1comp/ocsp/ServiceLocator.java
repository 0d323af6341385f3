/*
 * Models the ServiceLocator sequence: an issuer Name at index 0 and a locator
 * AuthorityInfoAccessSyntax at index 1, both required, so there are no has or delete methods.
 * Values go straight into mComponents through the constructor or setters, and initComponents or
 * createInstance supplies an empty instance for each index. The class reports itself as a PDU, and
 * c_typeinfo gives the runtime the two fields by type name, together with their tag tables.
 */
package com.telrenex.asn1comp.ocsp;

import com.telrenex.asn1comp.pkix1explicit88.Name;
import com.telrenex.asn1comp.pkix1implicit88.AuthorityInfoAccessSyntax;
import com.obvivia.asn1.AbstractData;
import com.obvivia.asn1.Sequence;
import com.obvivia.metadata.Fields;
import com.obvivia.metadata.QName;
import com.obvivia.metadata.SequenceFieldInfo;
import com.obvivia.metadata.SequenceInfo;
import com.obvivia.metadata.TagDecoder;
import com.obvivia.metadata.TagDecoderElement;
import com.obvivia.metadata.TagDecoders;
import com.obvivia.metadata.Tags;
import com.obvivia.metadata.TypeInfo;
import com.obvivia.metadata.TypeInfoRef;
import com.obvivia.metadata.XTags;

public class ServiceLocator extends Sequence {

    /**
     * Either argument may be null and is stored as given.
     */
    public ServiceLocator(Name issuer, AuthorityInfoAccessSyntax locator) {
        this.mComponents = new AbstractData[2];
        this.setIssuer(issuer);
        this.setLocator(locator);
    }

    /**
     * Both slots stay null until set or until initComponents runs.
     */
    public ServiceLocator() {
        this.mComponents = new AbstractData[2];
    }

    public void initComponents() {
        this.mComponents[0] = new Name();
        this.mComponents[1] = new AuthorityInfoAccessSyntax();
    }

    /**
     * Index 0 yields a new Name and index 1 a new AuthorityInfoAccessSyntax; any other index
     * throws InternalError.
     */
    public AbstractData createInstance(int index) {
        AbstractData data;
        switch (index) {
            case 0:
                data = new Name();
                break;
            case 1:
                data = new AuthorityInfoAccessSyntax();
                break;
            default:
                throw new InternalError("AbstractCollection.createInstance()");

        }

        return data;
    }

    /**
     * Getters cast the slot without a presence check, so an unset field comes back as null.
     */
    public Name getIssuer() {
        return (Name) this.mComponents[0];
    }

    public void setIssuer(Name issuer) {
        this.mComponents[0] = issuer;
    }

    public AuthorityInfoAccessSyntax getLocator() {
        return (AuthorityInfoAccessSyntax) this.mComponents[1];
    }

    public void setLocator(AuthorityInfoAccessSyntax locator) {
        this.mComponents[1] = locator;
    }

    public TypeInfo getTypeInfo() {
        return c_typeinfo;
    }

    public static TypeInfo getStaticTypeInfo() {
        return c_typeinfo;
    }

    /**
     * Always true; RevokedInfo and Signature do not override isPDU.
     */
    public boolean isPDU() {
        return true;
    }

    /**
     * Both fields carry 2, like the other required fields in this package. Both decoder tables map
     * the same tag value, 16, each to its own index, so issuer and locator are told apart by
     * position rather than by tag.
     */
    private static final SequenceInfo c_typeinfo = new SequenceInfo(
            new Tags(new short[]{16}, new XTags(0, null, "ServiceLocator", null)),
            new QName("com.telrenex.asn1comp.ocsp", "ServiceLocator"),
            new QName("OCSP", "ServiceLocator"),
            18,
            null,
            new Fields(
                    new SequenceFieldInfo[]{
                            new SequenceFieldInfo(
                                    new TypeInfoRef(
                                            new QName("com.telrenex.asn1comp.pkix1explicit88", "Name")
                                    ),
                                    "issuer",
                                    0,
                                    2,
                                    null
                            ),
                            new SequenceFieldInfo(
                                    new TypeInfoRef(
                                            new QName("com.telrenex.asn1comp.pkix1implicit88", "AuthorityInfoAccessSyntax")
                                    ),
                                    "locator",
                                    1,
                                    2,
                                    null
                            )
                    }
            ),
            0,
            new TagDecoders(
                    new TagDecoder[]{
                            new TagDecoder(
                                    new TagDecoderElement[]{
                                            new TagDecoderElement((short) 16, 0)
                                    }
                            ), new TagDecoder(
                    new TagDecoderElement[]{
                            new TagDecoderElement((short) 16, 1)
                    }
            )
                    }
            ),
            0,
            null,
            null);
}
