package com.obvivia.asn1;

import com.obvivia.metadata.DeferredComponentInfo;
import com.obvivia.metadata.QName;
import com.obvivia.metadata.TypeInfo;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

/**
 * DeferredComponent.
 * 
 * A DeferredComponent Object represents an open type value that is kept
 * encoded until it is explicitly decoded.
 *
 */
public class DeferredComponent extends OpenType
{

    /**
     * Create an instance of DeferredComponent.
     */
    public DeferredComponent()
    {
	// An empty array rather than null, so a decode before any value is set reads zero bytes.
	mEncodedValue = new byte[0];
	mDecodedValue = null;
    }

    /**
     * Create an instance of DeferredComponent with value supplied.
     */
    public DeferredComponent(byte[] value)
    {
	// The array is kept by reference, so later changes by the caller show through.
	mEncodedValue = value;
	mDecodedValue = null;
    }

    /**
     * Create an instance of DeferredComponent with value supplied.
    * 
    * @param value Decoded AbstractData.
    */
    public DeferredComponent(AbstractData value)
    {
	// Only the decoded form is held, so call encode before decode. ByteArrayInputStream rejects a
	// null array.
	mEncodedValue = null;
	mDecodedValue = value;
    }


    /**
     * Decode the contained open type into the data specified in the
     * <code>object</code> argument.
     * <p>
     * Note that decoding the open type is not done automatically. It is your
     * responsibility to know what the type is.
     * 
     * @param coder
     *            The coder to decode the contained encoding with.
     * @param object
     *            An AbstractData, whose type is the type of
     *            <code>this</code> as specified in the ASN.1 hierarchy.
     * @exception DecodeNotSupportedException
     *                Thrown if
     *                <code>coder</code> does not support decoding.
     * @exception DecodeFailedException
     *                Thrown if the <code>coder</code> encountered an error
     *                decoding this object.
     */
    public final void decode(Coder coder, AbstractData object)
    throws DecodeNotSupportedException, DecodeFailedException
    {
	// Reads the current encoded bytes from the start on every call.
	ByteArrayInputStream inputStream 
	    = new ByteArrayInputStream(mEncodedValue);

	AbstractData decodedData = coder.decode(inputStream, object);
	// The decoded result replaces the decoded value, and the encoded bytes are kept.
	setDecodedValue(decodedData);
    }

    /**
     * Encode the contained open type.
     * <p>
     * The decoded value is encoded and the result is stored as the
     * encoded value.
     * 
     * @param coder The coder to encode the open type with. 
     * 
     * @exception EncodeNotSupportedException Thrown if
     * <code>coder</code> does not support encoding.
    * 
    * @exception EncodeFailedException Thrown if the <code>coder</code>
     * encountered an error encoding this object.
     */
    public final void encode(Coder coder)
    throws EncodeNotSupportedException, EncodeFailedException
    {
	// The encoding is built in memory, and its bytes replace the encoded value only after
	// coder.encode returns.
	ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
	coder.encode(mDecodedValue, outputStream);
	setEncodedValue(outputStream.toByteArray());
    }


    /**
     * Call the supplied visitor's getPrimitive method to retrieve a reference
     * to a primitive.
     * 
     * @param visitor
     *            a descendant of the AbstractDataVisitor class defining
     *            <code>getPrimitive</code>.
     * @return A primitive.
     */
    public final Object selectPrimitive(AbstractDataVisitor  visitor)
    {
	return visitor.getPrimitive(this);
    }

    // runtime metadata methods
    public TypeInfo getTypeInfo()
    {
	return c_typeinfo;
    }

    public static TypeInfo getStaticTypeInfo()
    {
	return c_typeinfo;
    }

    //------------------------------------------------------------ static fields
    private static final TypeInfo c_typeinfo = 
	new DeferredComponentInfo
        (null,
         new QName("com.obvivia.asn1", "DeferredComponent"),
	     new QName("builtin", "TYPE-IDENTIFIER.&Type"),
	     0,
	     null,
	     null);
}
