/*
 * Holds the CMS ContentInfo SEQUENCE for the Asn1comp runtime as two component slots: contentType
 * at index 0 and an open-type content at index 1. The accessors read and write mComponents
 * directly, casting each slot to its fixed type. initComponents and createInstance make empty
 * values for the same two indexes. The static c_typeinfo gives the tags and field order that the
 * runtime matches against those indexes.
 */
package com.telrenex.asn1comp.cms;

import com.obvivia.asn1.AbstractData;
import com.obvivia.asn1.OpenType;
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

public class ContentInfo extends Sequence
{
    // default constructor

    public ContentInfo()
    {
        // Both slots stay null until they are set or initComponents fills them; the size must
        // match the two fields declared in c_typeinfo.
        mComponents = new AbstractData[2];
    }

    // initializing constructors

    public ContentInfo(ContentType aContentType, OpenType aContent)
    {
        mComponents = new AbstractData[2];

        // The arguments are stored as given, and a null argument leaves its slot null.
        setContentType(aContentType);
        setContent(aContent);
    }

    public void initComponents()
    {
        mComponents[0] = new ContentType();
        mComponents[1] = new OpenType();
    }

    public AbstractData createInstance(int aIndex)
    {
        AbstractData objectToCreate;
        // Index 0 gives a ContentType and index 1 an OpenType; any other index, such as 2, throws
        // InternalError.
        switch (aIndex)
        {
            case 0:
                objectToCreate = new ContentType();
                break;
            case 1:
                objectToCreate = new OpenType();
                break;
            default:
                throw new InternalError("AbstractCollection.createInstance()");
        }
        return objectToCreate;
    }

    // accessor methods for contentType component

    public ContentType getContentType()
    {
        return (ContentType)mComponents[0];
    }

    public void setContentType(ContentType aContentType)
    {
        mComponents[0] = aContentType;
    }

    // accessor methods for content component

    public OpenType getContent()
    {
        return (OpenType)mComponents[1];
    }

    public void setContent(OpenType aContent)
    {
        mComponents[1] = aContent;
    }

    public boolean isPDU()
    {
        return true;
    }

    public TypeInfo getTypeInfo()
    {
        return c_typeinfo;
    }

    public static TypeInfo getStaticTypeInfo()
    {
        return c_typeinfo;
    }

    /**
     * Tag 16 is the universal SEQUENCE tag. Each field lists its index out of a total of two. The
     * tag decoders route universal tag 6 (OBJECT IDENTIFIER) to field 0 and the open-type tag to
     * field 1, so this order must stay aligned with the mComponents indexes.
     */
    private final static SequenceInfo c_typeinfo = new SequenceInfo(
            new Tags(new short[]{16}, new XTags(0, null, "ContentInfo", null)),
            new QName("com.telrenex.asn1comp.cms", "ContentInfo"),
            new QName("CMS", "ContentInfo"), 18, null, new Fields(new SequenceFieldInfo[]{
            new SequenceFieldInfo(new TypeInfoRef(new QName("com.telrenex.asn1comp.cms", "ContentType")),
                    "contentType", 0, 2, null), new SequenceFieldInfo(new TypeInfoRef(new TypeInfo(
            new Tags(new short[]{-32768}, new XTags(0, null, "OPEN_TYPE", null)),
            new QName("com.obvivia.asn1", "OpenType"), new QName("builtin", "OpenType"), 18, null)), "content", 1, 2,
            null)}), 0,
            new TagDecoders(new TagDecoder[]{new TagDecoder(new TagDecoderElement[]{new TagDecoderElement((short)6, 0)}),
                    new TagDecoder(new TagDecoderElement[]{new TagDecoderElement((short)-32768, 1)})}), 0, null, null);
}
