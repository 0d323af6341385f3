package com.obvivia.coders.xer;

import com.obvivia.asn1.ASN1Project;
import com.obvivia.asn1.AbstractData;
import com.obvivia.asn1.AbstractISO8601Time;
import com.obvivia.asn1.AbstractOpenType;
import com.obvivia.asn1.BMPString;
import com.obvivia.asn1.BOOLEAN;
import com.obvivia.asn1.BitString;
import com.obvivia.asn1.Choice;
import com.obvivia.asn1.ContainingBitString;
import com.obvivia.asn1.ContainingOctetString;
import com.obvivia.asn1.DecimalReal;
import com.obvivia.asn1.DecodeFailedException;
import com.obvivia.asn1.DeferredComponent;
import com.obvivia.asn1.EmbeddedPDV;
import com.obvivia.asn1.EncodeFailedException;
import com.obvivia.asn1.EncodingRules;
import com.obvivia.asn1.Enumerated;
import com.obvivia.asn1.External;
import com.obvivia.asn1.GeneralString;
import com.obvivia.asn1.GeneralizedTime;
import com.obvivia.asn1.GraphicString;
import com.obvivia.asn1.HugeBMPString;
import com.obvivia.asn1.HugeBitString;
import com.obvivia.asn1.HugeContainingBitString;
import com.obvivia.asn1.HugeContainingOctetString;
import com.obvivia.asn1.HugeDeferredComponent;
import com.obvivia.asn1.HugeInteger;
import com.obvivia.asn1.HugeOctetString;
import com.obvivia.asn1.HugeOpenType;
import com.obvivia.asn1.HugeRelaySafeChoice;
import com.obvivia.asn1.HugeRelaySafeSequence;
import com.obvivia.asn1.HugeRelaySafeSet;
import com.obvivia.asn1.HugeSequenceOf;
import com.obvivia.asn1.HugeSetOf;
import com.obvivia.asn1.HugeString;
import com.obvivia.asn1.HugeUTF8String16;
import com.obvivia.asn1.IA5String;
import com.obvivia.asn1.INTEGER;
import com.obvivia.asn1.ISO8601String;
import com.obvivia.asn1.InstanceOf;
import com.obvivia.asn1.MixedReal;
import com.obvivia.asn1.Null;
import com.obvivia.asn1.NumericString;
import com.obvivia.asn1.ObjectDescriptor;
import com.obvivia.asn1.ObjectIdentifier;
import com.obvivia.asn1.OctetString;
import com.obvivia.asn1.OpenType;
import com.obvivia.asn1.PrintableString;
import com.obvivia.asn1.Real;
import com.obvivia.asn1.RelativeObjectIdentifier;
import com.obvivia.asn1.RelaySafeChoice;
import com.obvivia.asn1.RelaySafeSequence;
import com.obvivia.asn1.RelaySafeSet;
import com.obvivia.asn1.Sequence;
import com.obvivia.asn1.SequenceOf;
import com.obvivia.asn1.Set;
import com.obvivia.asn1.SetOf;
import com.obvivia.asn1.TeletexString;
import com.obvivia.asn1.UTCTime;
import com.obvivia.asn1.UTF8String;
import com.obvivia.asn1.UTF8String16;
import com.obvivia.asn1.UTF8String32;
import com.obvivia.asn1.UniversalString;
import com.obvivia.asn1.UnrestrCharacterString;
import com.obvivia.asn1.VideotexString;
import com.obvivia.asn1.VisibleString;
import com.obvivia.asn1.XASN1Project;
import com.obvivia.asn1.XERCoderInterface;
import com.obvivia.asn1.XRelaySafeEnumerated;
import com.obvivia.coders.BitInput;
import com.obvivia.coders.BitOutput;
import com.obvivia.coders.Coder;
import com.obvivia.coders.Debug;
import com.obvivia.coders.DecoderException;
import com.obvivia.coders.EncoderException;
import com.obvivia.coders.Resolver;
import com.obvivia.coders.TraceEvent;
import com.obvivia.coders.Tracer;
import com.obvivia.metadata.EncodedByBasicXER;
import com.obvivia.metadata.EncodedByCanonicalXER;
import com.obvivia.metadata.FieldInfo;
import com.obvivia.metadata.TypeInfo;
import com.obvivia.metadata.XERInfo;
import com.obvivia.metadata.XPDUDecoder;
import com.obvivia.util.ExceptionDescriptor;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Encodes and decodes values in basic or canonical XER. The reader, tokenizer, current token ID,
 * last tag, indent level and work buffers are all fields, so one instance serves one encode or
 * decode at a time.
 */
public class XerCoder extends Coder
{
    // variant values
    public static final int cBASIC_XER = 20;
    public static final int cCANONICAL_XER = 21;

    // option values
    public static final int cCOMPACT = 0x80;             // generated text carries minimal whitespace.
    public static final int cNO_XML_DECLARATION = 0x100;

    // message constants
    public static final String XER_CODER = "XML Encoding Rules (XER) Coder";
    public static final String CXER_CODER = "Canonical XML Encoding Rules (CXER) Coder";

    // line length threshold for character data
    static final int cMAX_LINE_LENGTH = 40;

    private XerReader mSource;    // A shared XerReader.

    // utility objects
    private Tokenizer mTokenizer = null;

    // the current token ID (1 = start tag, 2 = end tag, 4 = empty element tag, 8 = character)
    private int mTokenID;

    // this variable holds the current text indentation level.
    protected int mIndentLevel = 0;

    // this variable holds the text indentation width.
    protected int mIndentWidth = 2;

    // work area.
    private StringBuffer mAccumulator = new StringBuffer();

    // work area
    private XerString32Accumulator mIntAccumulator = new XerString32Accumulator();

    // mTag is the name of the most recently read tag
    private String mTag = null;

    /**
     * Construct a new XER Coder with default run-time settings and no
     * specified variant.
     */
    public XerCoder()
    {
    }

    /**
     * Construct a XER coder having the specified run-time settings and
     * default values for all other properties. 
     * 
     * @param project the target ASN1Project 
     */
    public XerCoder(ASN1Project project)
    {
        super(project);
    }

    /**
     * Construct a XER coder with the specified settings.
     * 
     * @param project the root of the project tree for the coder
     */
    protected XerCoder(ASN1Project project, int variant, int kinds, int resolverOptions)
    {
        super(project, variant, kinds, resolverOptions);
    }

    // "true" if variant is valid
    protected boolean validVariant(int variant)
    {
        boolean retcode = true;

        // Only cBASIC_XER and cCANONICAL_XER are valid.
        if (variant != cBASIC_XER && variant != cCANONICAL_XER)
            retcode = false;

        return retcode;
    }

    // "true" if option is valid
    protected int validOptions()
    {
        // The two XER options are added to the base coder's option set.
        return Coder.getValidOptions() | cCOMPACT | cNO_XML_DECLARATION;
    }

    public int defaultVariant()
    {
        return cBASIC_XER; 
    }

    final boolean isBasic()
    {
        return mVariant == cBASIC_XER;
    }

    final boolean isCanonical()
    {
        return mVariant == cCANONICAL_XER;
    }

    final boolean isCompact()
    {
        // A canonical coder purposely emits text without superfluous whitespace
        return (mOptions & cCOMPACT) != 0 || isCanonical();
    }

    final boolean needXMLDeclaration()
    {
        // The XML Declaration can be suppressed _even_ if we are in Basic XER.
        return (mOptions & cNO_XML_DECLARATION) == 0 && isBasic();
    }

    public int getIndentWidth()
    {
        return mIndentWidth;
    }

    /**
     * The width is not checked; zero or a negative width produces no indentation spaces.
     */
    public void setIndentWidth(int width)
    {
        mIndentWidth = width;
    }

    // returns the primitive representing the next value
    protected Object getPrimitive(AbstractData obj)
    {
        // Overload resolution picks this only for an argument whose static type is AbstractData or
        // has no more specific overload here.
        throw new InternalError("This call should not be used!!!");
    }

    protected Object getPrimitive(BOOLEAN obj)
    {
        return XerBOOLEAN.c_primitive;
    }

    protected Object getPrimitive(INTEGER obj)
    {
        return XerINTEGER.c_primitive;
    }

    protected Object getPrimitive(HugeInteger obj)
    {
        return XerHugeInteger.c_primitive;
    }

    protected Object getPrimitive(BitString obj)
    {
        return XerBitString.c_primitive;
    }

    protected Object getPrimitive(OctetString obj)
    {
        return XerOctetString.c_primitive;
    }

    protected Object getPrimitive(Null obj)
    {
        return XerNull.c_primitive;
    }

    protected Object getPrimitive(ObjectIdentifier obj)
    {
        return XerObjectIdentifier.c_primitive;
    }

    protected Object getPrimitive(RelativeObjectIdentifier obj)
    {
        // Relative OIDs share the OBJECT IDENTIFIER primitive.
        return XerObjectIdentifier.c_primitive;
    }

    protected Object getPrimitive(ObjectDescriptor obj)
    {
        return XerString8.c_primitive;
    }

    protected Object getPrimitive(External obj)
    {
        return XerSequence.c_primitive;
    }

    protected Object getPrimitive(Real obj)
    {
        return XerBinaryReal.c_primitive;
    }

    protected Object getPrimitive(DecimalReal obj)
    {
        return XerDecimalReal.c_primitive;
    }

    protected Object getPrimitive(MixedReal obj)
    {
        return XerMixedReal.c_primitive;
    }

    protected Object getPrimitive(Enumerated obj)
    {
        return XerEnumerated.c_primitive;
    }

    protected Object getPrimitive(Sequence obj)
    {
        return XerSequence.c_primitive;
    }

    /**
     * SEQUENCE OF and SET OF use different primitives.
     */
    protected Object getPrimitive(SequenceOf obj)
    {
        return XerContainer.c_primitive;
    }

    protected Object getPrimitive(Set obj)
    {
        return XerSet.c_primitive;
    }

    protected Object getPrimitive(SetOf obj)
    {
        return XerSetOf.c_primitive;
    }

    protected Object getPrimitive(NumericString obj)
    {
        return XerString8.c_primitive;
    }

    protected Object getPrimitive(PrintableString obj)
    {
        return XerString8.c_primitive;
    }

    protected Object getPrimitive(TeletexString obj)
    {
        return XerString8.c_primitive;
    }

    protected Object getPrimitive(VideotexString obj)
    {
        return XerString8.c_primitive;
    }

    protected Object getPrimitive(IA5String obj)
    {
        return XerString8.c_primitive;
    }

    protected Object getPrimitive(UTCTime obj)
    {
        return XerUTCTime.c_primitive;
    }

    protected Object getPrimitive(GeneralizedTime obj)
    {
        return XerGeneralizedTime.c_primitive;
    }

    protected Object getPrimitive(AbstractISO8601Time obj)
    {
        return XerISO8601Time.c_primitive;
    }

    protected Object getPrimitive(ISO8601String obj)
    {
        return XerISO8601String.c_primitive;
    }

    protected Object getPrimitive(GraphicString obj)
    {
        return XerString8.c_primitive;
    }

    protected Object getPrimitive(VisibleString obj)
    {
        return XerString8.c_primitive;
    }

    protected Object getPrimitive(GeneralString obj)
    {
        return XerString8.c_primitive;
    }

    protected Object getPrimitive(UTF8String obj)
    {
        return XerString8.c_primitive;
    }

    protected Object getPrimitive(UTF8String16 obj)
    {
        return XerString16.c_primitive;
    }

    protected Object getPrimitive(UTF8String32 obj)
    {
        return XerString32.c_primitive;
    }

    protected Object getPrimitive(BMPString obj)
    {
        return XerString16.c_primitive;
    }

    protected Object getPrimitive(UniversalString obj)
    {
        return XerString32.c_primitive;
    }

    protected Object getPrimitive(Choice obj)
    {
        return XerChoice.c_primitive;
    }

    protected Object getPrimitive(OpenType obj)
    {
        return XerOpenType.c_primitive;
    }

    protected Object getPrimitive(EmbeddedPDV obj)
    {
        return XerSequence.c_primitive;
    }

    protected Object getPrimitive(UnrestrCharacterString obj)
    {
        return XerSequence.c_primitive;
    }

    protected Object getPrimitive(InstanceOf obj)
    {
        return XerSequence.c_primitive;
    }

    protected Object getPrimitive(RelaySafeSequence obj)
    {
        return XerRelaySafeSequence.c_primitive;
    }

    protected Object getPrimitive(RelaySafeSet obj)
    {
        return XerRelaySafeSet.c_primitive;
    }

    protected Object getPrimitive(RelaySafeChoice obj)
    {
        return XerRelaySafeChoice.c_primitive;
    }

    protected Object getPrimitive(XRelaySafeEnumerated obj)
    {
        return XerRelaySafeEnumerated.c_primitive;
    }

    //////////////////////////////////////////////////////////////////
    // Deferred components and most huge types are unimplemented
    //////////////////////////////////////////////////////////////////
    protected Object getPrimitive(DeferredComponent obj)
    {
        return Unimplemented.c_primitive;
    }

    protected Object getPrimitive(HugeBitString obj)
    {
        return Unimplemented.c_primitive;
    }

    protected Object getPrimitive(HugeOctetString obj)
    {
        return Unimplemented.c_primitive;
    }

    protected Object getPrimitive(HugeString obj)
    {
        return Unimplemented.c_primitive;
    }

    protected Object getPrimitive(HugeBMPString obj)
    {
        return Unimplemented.c_primitive;
    }

    protected Object getPrimitive(HugeUTF8String16 obj)
    {
        return Unimplemented.c_primitive;
    }

    protected Object getPrimitive(HugeOpenType obj)
    {
        return Unimplemented.c_primitive;
    }

    protected Object getPrimitive(HugeDeferredComponent obj)
    {
        return Unimplemented.c_primitive;
    }

    protected Object getPrimitive(HugeSequenceOf obj)
    {
        return Unimplemented.c_primitive;
    }

    protected Object getPrimitive(HugeSetOf obj)
    {
        return Unimplemented.c_primitive;
    }

    protected Object getPrimitive(HugeRelaySafeSequence obj)
    {
        return Unimplemented.c_primitive;
    }

    protected Object getPrimitive(HugeRelaySafeSet obj)
    {
        return Unimplemented.c_primitive;
    }

    protected Object getPrimitive(HugeRelaySafeChoice obj)
    {
        return Unimplemented.c_primitive;
    }

    protected Object getPrimitive(ContainingBitString obj)
    {
        return XerContainingBitString.c_primitive;
    }

    protected Object getPrimitive(ContainingOctetString obj)
    {
        return XerContainingOctetString.c_primitive;
    }

    protected Object getPrimitive(HugeContainingBitString obj)
    {
        return Unimplemented.c_primitive;
    }

    protected Object getPrimitive(HugeContainingOctetString obj)
    {
        return Unimplemented.c_primitive;
    }

    protected XerPrimitive primitive(AbstractData value)
    {
        // selectPrimitive dispatches back to the getPrimitive overload matching the value's type.
        return (XerPrimitive) value.selectPrimitive(this);
    }

    // PDU detection is available when the project supplies a PDU decoder
    public final boolean isPDUDetectionAvailable()
    {
        return getPDUDecoder() != null;
    }

    protected XPDUDecoder getPDUDecoder()
    {
        XPDUDecoder pduDecoder = null;
        // A non-null project must be an XASN1Project, or the cast throws ClassCastException; a
        // null project or missing XER info yields null.
        XASN1Project proj = (XASN1Project)getProject();
        if (proj != null)
        {
            XERInfo xerInfo = proj.getXERInfo();
            if (xerInfo != null)
                pduDecoder = xerInfo.getPDUDecoder();
        }
        return pduDecoder;
    }

    public AbstractData decode(InputStream src, AbstractData rootOfStructure) throws DecoderException
    {
        try
        {
            AbstractData dataValue;
            TypeInfo typeInfo = null;

            // coder-provided services common to all decoding methods
            beginDecoding();

            // A null root leaves typeInfo null, so doDecode picks the type from the root element
            // name through the PDU decoder.
            if (rootOfStructure != null)
            {
                try
                {
                    typeInfo = rootOfStructure.getTypeInfo();
                }
                catch (Exception e)
                {
                    throw DecoderException.wrapException(e);
                }
            }

            // A fresh tokenizer per call keeps push-back and mode settings from an earlier decode
            // out of this one.
            mTokenizer = new Tokenizer();

            dataValue = doDecode(src, typeInfo);

            // Validation runs on the complete value, after open types have been resolved.
            if (constraintsEnabled())
                decValidate(dataValue, null);

            return dataValue;
        }
        finally
        {
            // coder-provided services common to all decoding methods
            endDecoding();
        }
    }

    public OutputStream encode(AbstractData srcData, OutputStream dest) throws EncoderException
    {
        try
        {
            TypeInfo info;

            // coder-provided services common to all encoding methods
            beginEncoding();

            // Checked inside the try so that endEncoding still runs in the finally.
            if (srcData == null)
                throw new EncoderException(ExceptionDescriptor._bad_argument, null);

            // Validation comes before doEncode, so an exception from it stops the call before any
            // output is written.
            if (constraintsEnabled())
                encValidate(srcData, null);

            try
            {
                info = srcData.getTypeInfo();
            }
            catch (Exception e)
            {
                throw EncoderException.wrapException(e);
            }

            doEncode(srcData, dest, info);
        }
        finally
        {
            // coder-provided services common to all encoding methods
            endEncoding();
        }

        // The caller's stream is returned as is, not the XerWriter that may wrap it.
        return dest;
    }

    /**
     * This method encodes <em>data</em>, a known ASN.1 value, wrapped in the element
     * named <em>defaultXmlTag</em>.
     * 
     * @throws EncoderException
     *                on failure; an explanation can be obtained from the
     *                exception object.
     */
    public void encodeValue(AbstractData data, TypeInfo srcTypeInfo, XerWriter dest, FieldInfo fieldInfo,
            int indexInSequenceOf, String defaultXmlTag) throws EncoderException
    {
        // Restored in the finally so a failed nested encode does not leave the level raised.
        int saveNestingLevel = mNestingLevel;

        try
        {
            // Check for any special encoding/decoding rules to use
            if (!srcTypeInfo.isUseableByXER())
                throw new EncoderException(ExceptionDescriptor._rules_not_supp_err, null, "XER");

            XerPrimitive prim = primitive(data);

            String typeName = null;

            if (tracingEnabled())
            {
                String builtin = data.getBuiltinTypeInfo().getASN1TypeName();

                if (!srcTypeInfo.getASN1ModuleName().equalsIgnoreCase("builtin"))
                    typeName = srcTypeInfo.getASN1TypeName();

                trace(new XerTraceBeginType(typeName, builtin, defaultXmlTag));
            }

            String theTagName = defaultXmlTag;

            dest.startTag(theTagName);

            ++mNestingLevel;

            // if the actual type is a user class that implements the XERCoderInterface, call its encode() method;
            // since the encode() method was provided by the implementer, we have no way of verifying that the
            // generated XER data truly conforms to the encoding rules.

            if (isXERCoderInterfaceEnabled() && srcTypeInfo.isUserClass() && data instanceof XERCoderInterface)
                ((XERCoderInterface) data).encode(dest);
            else
                prim.encode(this, data, srcTypeInfo, dest);

            dest.endTag(theTagName);

            if (tracingEnabled())
                trace(new XerTraceEndType());
        }
        catch (Exception e)
        {
            EncoderException x = EncoderException.wrapException(e);
            // Every encodeValue the exception passes through appends the context of its own type,
            // field and index, and the end tag is not written on this path.
            x.appendToContextTrace(EncoderException.constructContext(srcTypeInfo, fieldInfo, indexInSequenceOf));
            throw x;
        }
        finally
        {
            mNestingLevel = saveNestingLevel;
        }
    }

    /**
     * This method decodes a known, expected ASN.1 value, and returns it.
     * 
     * @param previouslyRead
     *                true if the start tag of the value has already been read.
     * 
     * @throws DecoderException
     *                on failure; an explanation can be obtained from the
     *                exception object.
     */
    public AbstractData decodeValue(AbstractData data, TypeInfo srcTypeInfo,
            XerReader source, FieldInfo fi, int indexInSequenceOf, String defaultXmlTag, boolean previouslyRead)
            throws DecoderException
    {
        int saveNestingLevel = mNestingLevel;

        // Incremented before the try so that the finally restores the caller's level on every
        // path, failures included.
        ++mNestingLevel;

        try
        {
            // Check for any special encoding/decoding rules to use
            if (!srcTypeInfo.isUseableByXER())
                throw new DecoderException(ExceptionDescriptor._rules_not_supp_err, null, "XER");

            XerPrimitive prim = primitive(data);

            String expectedTag;

            // With previouslyRead set, the start tag is not checked against defaultXmlTag, and the
            // caller must leave mTokenID holding the start or empty element token it read.
            if (previouslyRead)
                // this flag means that the caller peeked ahead and the start tag has already been read.
                expectedTag = defaultXmlTag;
            else
            {
                expectedTag = decodeStartTag(source);

                if (!expectedTag.equals(defaultXmlTag))
                    throw new DecoderException(ExceptionDescriptor._xml_invalid_start_tag, null, expectedTag);

            }

            // remember whether the value was opened by a start tag or by an empty element tag
            int startTokenID = mTokenID;

            String typeName = null;

            if (tracingEnabled())
            {
                String builtin = data.getBuiltinTypeInfo().getASN1TypeName();

                // a user-defined type name is shown only for types outside the builtin module.
                if (!srcTypeInfo.getASN1ModuleName().equalsIgnoreCase("builtin"))
                    typeName = srcTypeInfo.getASN1TypeName();

                trace(new XerTraceBeginType(typeName, builtin, defaultXmlTag));
            }

            // The primitive reads further tokens and overwrites mTokenID, which is why the opening
            // token kind had to be copied into startTokenID before this call.
            data = prim.decode(this, data, srcTypeInfo, source);

            // a value opened by a start tag (not an empty element tag) must be closed by a matching end tag
            if (defaultXmlTag != null && startTokenID == 1)
                decodeEndTag(source, defaultXmlTag);

            if (tracingEnabled())
                trace(new XerTraceEndType());
        }
        catch (Exception e)
        {
            // Context trace is attached only while the nesting level is below 64; deeper failures
            // are reported without it.
            throw toDecoderException(e, data, srcTypeInfo, fi, indexInSequenceOf, mNestingLevel < 64);
        }
        catch (OutOfMemoryError e)
        {
            // OutOfMemoryError and StackOverflowError are Errors, not Exceptions, so the handler
            // above never sees them; both are reported as _out_stor.
            throw toDecoderException(ExceptionDescriptor._out_stor, null, null, data, srcTypeInfo, fi, indexInSequenceOf, true);
        }
        catch (StackOverflowError e)
        {
            // The truncation note is added once the nesting level has reached 64.
            StringBuffer msg = new StringBuffer("Stack overflow");
            msg.append(mNestingLevel < 64 ? "" : " (the context trace information that follows is truncated)");
            throw toDecoderException(ExceptionDescriptor._out_stor, null, msg.toString(), data, srcTypeInfo, fi, indexInSequenceOf, true);
        }
        finally
        {
            mNestingLevel = saveNestingLevel;
        }

        // if open types must be resolved, register fields that are referenced by an open type

        if (fi != null && getOption(8) && fi.isReferencedByOpenType())
            mResolver.registerField(data, fi);

        return data;
    }

    public String decodeTag(XerReader source) throws DecoderException, IOException
    {
        // Unlike decodeStartTag, an end tag (ID 2) is accepted too; mTag then holds the name of
        // the element being closed.
        mTokenID = mTokenizer.nextToken(source);

        // accepts a start tag, an empty element tag or an end tag
        if (mTokenID != 1 && mTokenID != 4 && mTokenID != 2)
            throw new DecoderException(ExceptionDescriptor._xml_start_tag_or_empty_tag_expected, null, "got "
                    + mTokenizer.formatToken());

        mTag = mTokenizer.getName();

        return mTag;
    }

    public String decodeStartTag(XerReader source) throws DecoderException, IOException
    {
        // Created lazily in case none exists yet; decodeTag,
        // decodeEndTag and decodeEmptyElementTag assume it already exists.
        if (mTokenizer == null)
            mTokenizer = new Tokenizer();

        mTokenID = mTokenizer.nextToken(source);

        // accepts a start tag or an empty element tag
        if (mTokenID != 1 && mTokenID != 4)
            throw new DecoderException(ExceptionDescriptor._xml_start_tag_or_empty_tag_expected, null, "got "
                    + mTokenizer.formatToken());

        mTag = mTokenizer.getName();

        return mTag;
    }

    public void decodeEndTag(XerReader source, String currentToken) throws DecoderException, IOException
    {
        mTokenID = mTokenizer.nextToken(source);

        // expects an end tag
        if (mTokenID != 2)
            throw new DecoderException(ExceptionDescriptor._xml_end_tag_expected, null, "got "
                    + mTokenizer.formatToken());

        mTag = mTokenizer.getName();

        // A well-formed end tag with another name is reported with the name actually found.
        if (!mTag.equals(currentToken))
            throw new DecoderException(ExceptionDescriptor._xml_tags_mismatch, null, mTag);
    }

    public String decodeEmptyElementTag(XerReader source) throws DecoderException, IOException
    {
        mTokenID = mTokenizer.nextToken(source);

        // expects an empty element tag
        if (mTokenID != 4)
            throw new DecoderException(ExceptionDescriptor._xml_empty_tag_expected, null, "got "
                    + mTokenizer.formatToken());

        mTag = mTokenizer.getName();

        return mTag;
    }

    // initializes the tracer, creating the default one if none is set.
    protected void openTracer()
    {
        if (mTracer == null)
            mTracer = getDefaultTracer();

        mTracer.open();
    }

    // closes the tracer when it exists
    protected void closeTracer()
    {
        if (mTracer != null)
        {
            mTracer.trace(new XerTraceEnd());
            mTracer.close();
        }
    }

    /**
     * This method is invoked to create the default tracer used by the coder.
     */
    protected Tracer getDefaultTracer()
    {
        return new XerTracer();
    }

    /**
     * Returns null when the type is not rigorous or the project accepted the attach. Otherwise the
     * result depends on attach: null (also when there is no project) gives _uae, this coder gives
     * _expired, any other owner gives _uae1.
     */
    private ExceptionDescriptor initPDUInfo(TypeInfo docType)
    {
        ExceptionDescriptor retcode = null;

        // rigorous types require the coder to be attached to the project.
        if (docType.isRigorous())
        {
            Object coderOwner = (mProject != null) ? mProject.attach(this) : null;

            if (coderOwner == null)
                retcode = ExceptionDescriptor._uae;
            else if (coderOwner != mProject)
                retcode = (coderOwner == this) ? ExceptionDescriptor._expired : ExceptionDescriptor._uae1;
        }

        return retcode;
    }

    //////////////////////////////////////////////////////////////////////////
    //
    // Utility methods for encoding and decoding routines
    //

    // Sends the indicated trace event to the tracer.
    protected void trace(TraceEvent evt)
    {
        mTracer.trace(evt);
    }

    // Traces a quoted string, truncated to the tracer's limit.
    void debugString(String s)
    {
        int lim = s.length();
        int max = mTracer.getTruncationLimit();

        // If we have a truncation limit that is greater than zero and the
        // string length exceeds it, chop it.
        if (max > 0 && lim > max)
        {
            // The limit includes one character given up to the ellipsis; with a limit of 10, a
            // 15-character string traces as its first 9 characters followed by "...", all in
            // quotes. A limit of zero or less means no truncation.
            --max;
            trace(new XerTraceContents("\"" + s.substring(0, max) + "...\""));
        } 
        else
            trace(new XerTraceContents("\"" + s + "\""));
    }

    int getTraceLimit()
    {
        return mTracer.getTruncationLimit();
    }

    // Java-isms
    public String toString()
    {
        // Any variant other than cCANONICAL_XER is named as the basic coder.
        return !isCanonical() ? XER_CODER : CXER_CODER;
    }

    public EncodingRules getEncodingRules()
    {
        // Any variant other than cBASIC_XER reports the canonical rules.
        return mVariant == cBASIC_XER ? EncodedByBasicXER.rules : EncodedByCanonicalXER.rules;
    }

    public void encode(AbstractData srcData, BitOutput dest, TypeInfo srcType) throws EncodeFailedException
    {
        encode(srcData, (OutputStream) dest, srcType);
    }

    /**
     * Unlike encode(AbstractData, OutputStream), this entry point uses the given srcType instead
     * of srcData's own type info and runs no constraint validation. cNO_XML_DECLARATION is set
     * only for the duration of this call.
     */
    public void encode(AbstractData srcData, OutputStream dst, TypeInfo srcType) throws EncodeFailedException
    {
        boolean hadNoDeclaration = (mOptions & cNO_XML_DECLARATION) != 0;

        try
        {
            // this entry point never writes the XML declaration.
            setOption(cNO_XML_DECLARATION);

            // coder-provided services common to all encoding methods
            beginEncoding();

            if (srcData == null)
                throw new EncoderException(ExceptionDescriptor._bad_argument, null);

            doEncode(srcData, dst, srcType);
        }
        finally
        {
            // coder-provided services common to all encoding methods
            endEncoding();

            if (!hadNoDeclaration)
                mOptions &= ~cNO_XML_DECLARATION;
        }
    }

    /**
     * This method encodes a known ASN.1 value of the given type as a top level
     * element, preceded by the XML declaration when it is needed.
     * 
     * @throws EncoderException
     */
    protected void doEncode(AbstractData srcData, OutputStream out, TypeInfo X_TypeInfo) throws EncoderException
    {
        XerWriter dest = null;

        try
        {
            boolean tracing = tracingEnabled();

            if (tracing)
                openTracer();

            // A stream that is already a XerWriter is used directly rather than wrapped a second
            // time.
            if (out instanceof XerWriter)
                dest = (XerWriter) out;
            else
                dest = new XerWriter(out);

            TypeInfo typeInfo = X_TypeInfo;

            // The rigorous-type check runs before anything is written to the output.
            ExceptionDescriptor errCode = initPDUInfo(typeInfo);

            if (errCode != null)
                throw new EncoderException(errCode, null);

            String tag = asn1TypeNameToXml(srcData.getBuiltinTypeInfo().getASN1TypeName());

            if (!typeInfo.getASN1ModuleName().equalsIgnoreCase("builtin"))
                tag = typeInfo.getASN1TypeName();

            // Each top-level value starts at indent level 0, whatever an earlier failed encode
            // left behind.
            mIndentLevel = 0;

            if (needXMLDeclaration())
            {
                dest.write(getXMLDeclaration());
                newline(dest);
            }

            encodeValue(srcData, typeInfo, dest, null, -1, tag);

            try
            {
                // Flushing pushes buffered text to the underlying stream; an IOException here
                // still fails the encode.
                dest.flush();
            }
            catch (IOException e)
            {
                throw EncoderException.wrapException(e);
            }
        }
        catch (EncoderException e)
        {
            if (tracingEnabled())
                trace(new XerTraceException(e));

            throw e;
        }
        catch (Exception e)
        {
            EncoderException encFail = EncoderException.wrapException(e);

            if (tracingEnabled())
                trace(new XerTraceException(e));

            throw encFail;
        }
        finally
        {
            if (tracingEnabled())
                closeTracer();
        }
    }

    /**
     * Decodes a value of the given type from the input.
     * 
     * @exception DecodeFailedException
     *              on decoding failure
     * @see TypeInfo
     */
    public AbstractData decode(BitInput sourceStream, TypeInfo destTypeInfo) throws DecodeFailedException
    {
        return decode((InputStream) sourceStream, destTypeInfo);
    }

    /**
     * Decodes a value of the given type from the input stream.
     * 
     * @exception DecodeFailedException
     *              on decoding failure; the exception object describes the problem.
     */
    public AbstractData decode(InputStream srcStream, TypeInfo destTypeInfo) throws DecodeFailedException
    {
        // Unlike decode(InputStream, AbstractData), this entry point runs no constraint validation;
        // like it, a fresh tokenizer is created per call.
        try
        {
            beginDecoding();

            mTokenizer = new Tokenizer();

            return doDecode(srcStream, destTypeInfo);
        }
        finally
        {
            endDecoding();
        }
    }

    /**
     * This method decodes an encoded ASN.1 top level value. When no type is given, the
     * type is selected by the project's PDU decoder from the name of the root element.
     * If open type resolution is enabled, the open type values found are decoded too.
     * 
     * @throws DecoderException
     *                on failure; an explanation can be obtained from the
     *                exception object.
     */
    protected AbstractData doDecode(InputStream srcStream, TypeInfo X_TypeInfo) throws DecoderException
    {
        AbstractData baseObj;

        TypeInfo typeInfo;

        // This flag is set when the root element's start tag has been read
        // in order to select a type and create an object.

        boolean tagAlreadyRead = false;
        Resolver resolver = null;

        // Option 8 is the same flag decodeValue checks before registering fields with the
        // resolver; resetting here keeps fields registered by an earlier decode on this coder out
        // of this one.
        if (getOption(8))
        {
            resolver = getResolver();
            resolver.reset();
        }

        if (srcStream == null)
            throw new DecoderException(ExceptionDescriptor._bad_argument, null);

        // mSource is replaced for every call, and again for each open type value decoded below.
        mSource = new XerReader(srcStream);

        if (X_TypeInfo == null)
        {
            XPDUDecoder pduDecoder = getPDUDecoder();
            // With neither a type nor a PDU decoder there is no way to choose the type of the root
            // element.
            if (pduDecoder == null)
                throw new DecoderException(ExceptionDescriptor._bad_argument, null);

            try
            {
                decodeStartTag(mSource);    // mTag now holds the element name (= the key).
                // The root start tag is now consumed, so decodeValue must be told not to read it
                // again.
                tagAlreadyRead = true;

                baseObj = pduDecoder.createInstance(mTag);
            }
            catch (Exception e)
            {
                throw DecoderException.wrapException(e);
            }

            if (baseObj == null)
                throw new DecoderException(ExceptionDescriptor._unknown_type, null);

            try
            {
                typeInfo = baseObj.getTypeInfo();
            }
            catch (Exception e)
            {
                throw DecoderException.wrapException(e);
            }
        }
        else
        {
            try
            {
                baseObj = X_TypeInfo.createInstance();
            }
            catch (Exception e)
            {
                throw DecoderException.wrapException(e);
            }
            typeInfo = X_TypeInfo;
        }

        AbstractData decodedValue = null;

        try
        {
            boolean tracing = tracingEnabled();

            if (tracing)
                openTracer();

            ExceptionDescriptor errCode = initPDUInfo(typeInfo);

            if (errCode != null)
                throw new DecoderException(errCode, null);

            // The root element name is the XML form of the builtin type name, replaced by the
            // type's own ASN.1 name for any module other than "builtin"; for example a builtin BIT
            // STRING gives "BIT_STRING".
            String tag = asn1TypeNameToXml(baseObj.getBuiltinTypeInfo().getASN1TypeName());

            if (!typeInfo.getASN1ModuleName().equalsIgnoreCase("builtin"))
                tag = typeInfo.getASN1TypeName();

            decodedValue = decodeValue(baseObj, typeInfo, mSource, null, -1, tag, tagAlreadyRead);

            if (this.getOption(8))
            {
                Resolver.Results decodingResults = resolver.getResults();
    
                // Each pass decodes the open types found by the previous one; decoding them may
                // register more fields, so passes continue until getResults() returns null.
                while (decodingResults != null)
                {
                    // Reset the resolver so that open types found while decoding these values are
                    // collected for the next pass.
                    resolver.reset();
    
                    while (decodingResults.hasMoreResults())
                    {
                        AbstractOpenType ot = decodingResults.nextOpenType();

                        TypeInfo xi = decodingResults.nextType();
    
                        AbstractData x;
    
                        try
                        {
                            x = xi.createInstance();
                        }
                        catch (Exception e)
                        {
                            throw DecoderException.wrapException(e);
                        }
                        if (tracingEnabled())
                        {
                            // The tracer is closed and reopened so that each open type value is
                            // traced as its own session.
                            closeTracer();
                            openTracer();
                        }
                        InputStream apBody = ot.getEncodedValueAsStream();
    
                        try
                        {
                            String tag2 = asn1TypeNameToXml(x.getBuiltinTypeInfo().getASN1TypeName());
    
                            if (!xi.getASN1ModuleName().equalsIgnoreCase("builtin"))
                                tag2 = xi.getASN1TypeName();
    
                            // From here on mSource reads the open type's encoded bytes; the
                            // original reader is not used again.
                            mSource = new XerReader(apBody);
    
                            x = decodeValue(x, xi, mSource, null, -1, tag2, false);
                        }
                        catch (DecoderException de)
                        {
                            // A failure inside an open type is reported with that open type as
                            // context rather than the enclosing value.
                            throw toDecoderException(de, ot, null, null, -1, false);
                        }
                        finally
                        {
                            // The stream is closed whether or not decoding succeeded.
                            apBody.close();
                        }
                        ot.setDecodedValue(x);
                    }
    
                    decodingResults = resolver.getResults();
                } // End while()
            }
        }
        catch (Exception e)
        {
            DecoderException decFail = toDecoderException(e, decodedValue);

            // When pushAllocations returns false, the allocations made so far are destroyed here.
            if (!pushAllocations(decFail))
                destroyAllocations();

            if (tracingEnabled())
                trace(new XerTraceException(decFail));

            throw decFail;
        }
        finally
        {
            // executed whether an exception was thrown or not.
            resetAllocations();

            if (tracingEnabled())
                closeTracer();
        }

        return decodedValue;
    }

    public String asn1TypeNameToXml(String s)
    {
        // The length works only as a first filter before the exact comparison, so any new name
        // needs a case for its length; names not listed come back unchanged. For example
        // "RELATIVE-OID" has 12 characters and becomes "RELATIVE_OID".
        switch (s.length())
        {
            case 6:
                if ("SET OF".equals(s)) {
                    s = "SET_OF";
                }
                break;

            // EXTERNAL, INSTANCE OF, EMBEDDED PDV and CHARACTER STRING all become "SEQUENCE",
            // matching the XerSequence primitive that getPrimitive selects for them.
            case 8:
                if ("EXTERNAL".equals(s)) {
                    s = "SEQUENCE";
                }
                break;

            case 10:
                if ("BIT STRING".equals(s)) {
                    s = "BIT_STRING";
                }
                break;

            case 11:
                if ("SEQUENCE OF".equals(s)) {
                    s = "SEQUENCE_OF";
                } else if ("INSTANCE OF".equals(s)) {
                    s = "SEQUENCE";
                }
                break;

            case 12:
                if ("OCTET STRING".equals(s)) {
                    s = "OCTET_STRING";
                } else if ("RELATIVE-OID".equals(s)) {
                    s = "RELATIVE_OID";
                } else if ("EMBEDDED PDV".equals(s)) {
                    s = "SEQUENCE";
                }
                break;

            case 16:
                if ("CHARACTER STRING".equals(s)) {
                    s = "SEQUENCE";
                }
                break;

            case 17:
                if ("OBJECT IDENTIFIER".equals(s)) {
                    s = "OBJECT_IDENTIFIER";
                }
                break;

            case 21:
                // "TYPE-IDENTIFIER.&Type" is exactly 21 characters long.
                if ("TYPE-IDENTIFIER.&Type".equals(s)) {
                    s = "OPEN_TYPE";
                }
                break;
        }
        return s;
    }

    //
    // XER output routines
    //

    // Starts a new line indented to the current level, unless the output is compact.
    void newline(XerWriter dest) throws IOException
    {
        int i;

        // Writes a newline plus mIndentWidth * mIndentLevel spaces; a width of 2 at level 3 gives
        // 6 spaces. Compact output, which includes all canonical output, gets neither.
        if (!isCompact())
        {
            dest.write('\n');

            for (i = 0; i < mIndentWidth * mIndentLevel; i++)
                dest.write(' ');
        }
    }

    // The calls indent() and undent() increment and decrement the
    // indent level, respectively.

    void indent()
    {
        ++mIndentLevel;
    }

    void undent()
    {
        // The level never goes below zero, so an extra undent() has no effect.
        if (mIndentLevel > 0)
            --mIndentLevel;
    }

    // Writes a character, escaping control characters and XML markup characters.
    void writeChar(int i, XerWriter dest) throws IOException
    {
        // A control character below 32 with an entry in ctlEscapes is written as an empty element
        // named by that entry; control characters without an entry are written unchanged.
        if (i >= 0 && i < 32 && Tokenizer.ctlEscapes[i] != null)
            dest.emptyElement(Tokenizer.ctlEscapes[i]);
        else if (i == '<')
            dest.write("&lt;");
        else if (i == '>')
            dest.write("&gt;");
        else if (i == '&')
            dest.write("&amp;");
        else
            dest.writeChar(i);
    }

 
    public void writeBytes(byte[] s, int n, OutputStream dest) throws IOException
    {
        dest.write(s, 0, n);
    }

    //
    // XER input routines
    //

    // Reads the next token and remembers its ID.
    int nextToken(XerReader source) throws DecoderException, IOException
    {
        // Unlike the content loops above, this updates mTokenID.
        return mTokenID = mTokenizer.nextToken(source);
    }

    void pushBack()
    {
        mTokenizer.pushBack();
    }

    boolean isEmptyElement()
    {
        return mTokenizer.getTokenID() == 4;
    }

    boolean isEndTag()
    {
        return mTokenizer.getTokenID() == 2;
    }

    // Gets the name of the current tag.
    String getName()
    {
        return mTokenizer.getName();
    }

    // Gets the value of the current character token.
    int getCharValue()
    {
        return mTokenizer.getCharValue();
    }

    // Gets the next character from the token stream, or -1.
    int getNextChar(XerReader source) throws DecoderException, IOException
    {
        return getNextChar(source, null);
    }

    // Gets the next character from the token stream; returns -1 for a
    // token of ID 16 and fails on any other non-character token.
    int getNextChar(XerReader source, String typeName) throws DecoderException, IOException
    {
        int i;

        // With the one-argument overload typeName is null, and the error message starts with
        // "null".
        mTokenID = mTokenizer.nextToken(source);

        if (mTokenID == 8)
            i = mTokenizer.getCharValue();
        else if (mTokenID == 16)
            i = -1;
        else
            throw new DecoderException(ExceptionDescriptor._xml_item_mismatch, null, typeName + ": got "
                    + formatToken());

        return i;
    }

    // Collects the characters that follow; an empty element yields an empty string.
    // Each character value is cast to char unconditionally.
    String getString(XerReader source) throws DecoderException, IOException
    {
        String s;

        // Must be called right after the opening tag, because isEmptyElement() tests the current
        // token.
        if (isEmptyElement())
            s = "";
        else
        {
            mAccumulator.setLength(0);

            // The loop consumes the token that ends it, such as the end tag. It calls the
            // tokenizer directly, so mTokenID keeps its earlier value, and isEmptyElement() and
            // isEndTag() read the tokenizer's own ID instead. The char cast keeps only the low 16
            // bits, so 0x1F600 becomes 0xF600.
            while (mTokenizer.nextToken(source) == 8)
                mAccumulator.append((char) mTokenizer.getCharValue());

            s = mAccumulator.toString();
        }
        return s;
    }

    // As above, but the first character has already been obtained
    // (e.g. from getNextChar()) and is preserved.
    String getString(XerReader source, int i) throws DecoderException, IOException
    {
        // The accumulator is cleared first, so i is always the first character of the result.
        mAccumulator.setLength(0);
        mAccumulator.append((char) i);

        while (mTokenizer.nextToken(source) == 8)
            mAccumulator.append((char) mTokenizer.getCharValue());

        return mAccumulator.toString();
    }

    // Decodes string contents with escapes enabled and whitespace kept.
    // An empty element yields an empty string, not null.
    String decodeString8(XerReader source)
        throws DecoderException, IOException
    {
        String s;

        if (isEmptyElement())
            s = "";
        else
        {
            mAccumulator.setLength(0);
            // Escapes are recognised and whitespace kept only while content is read; both modes
            // are put back once the content ends.
            mTokenizer.setEscapeEnabled(true);
            mTokenizer.setWhiteSpaceIgnored(false);

            while (mTokenizer.nextToken(source) == 8)
            {
                int c = mTokenizer.getCharValue();

                // Only values 0 to 0xFFFF fit in a Java char; 0x10000 or a negative value fails
                // instead of being truncated.
                if (c >= 0 && c <= 0xffff)
                    mAccumulator.append((char) c);
                else
                    throw new DecoderException(ExceptionDescriptor._bad_UTF8_char, null,
                            "character is too big for UCS-2");
            }

            mTokenizer.setEscapeEnabled(false);
            mTokenizer.setWhiteSpaceIgnored(true);

            s = mAccumulator.toString();
        }

        return s;
    }

    // Decodes string contents limited to UCS-2 characters.
    String decodeString16(XerReader source)
        throws DecoderException, IOException
    {
        String s;

        if (isEmptyElement())
            s =  "";
        else
        {
            mAccumulator.setLength(0);
            mTokenizer.setEscapeEnabled(true);
            mTokenizer.setWhiteSpaceIgnored(false);

            while (mTokenizer.nextToken(source) == 8)
            {
                int c = mTokenizer.getCharValue();

                if (c >= 0 && c <= 0xffff)
                    mAccumulator.append((char) c);
                else
                    throw new DecoderException(ExceptionDescriptor._bad_UTF8_char, null,
                            "character is too big for UCS-2");
            }

            mTokenizer.setEscapeEnabled(false);
            mTokenizer.setWhiteSpaceIgnored(true);
            s =  mAccumulator.toString();
        }

        return s;
    }

    // Decodes string contents as an array of character values.
    int[] decodeString32(XerReader source)
        throws DecoderException, IOException
    {
        int[] retcode;

        if (isEmptyElement())
            retcode = new int[0];
        else
        {
            mIntAccumulator.reset();
            mTokenizer.setEscapeEnabled(true);
            mTokenizer.setWhiteSpaceIgnored(false);

            // No range check here: every character value is kept as a full int.
            while (mTokenizer.nextToken(source) == 8)
                mIntAccumulator.append(mTokenizer.getCharValue());

            mTokenizer.setEscapeEnabled(false);
            mTokenizer.setWhiteSpaceIgnored(true);
            retcode = mIntAccumulator.toIntArray();
        }

        return retcode;
    }

    // Skips everything up to the end tag matching the current start tag,
    // without checking that the contents are well-formed.
    void skipContents(XerReader source)
        throws DecoderException, IOException
    {
        // tag1 comes from mTag, so this must follow the read of the start tag being skipped.
        String tag1 = mTag;

        if (!isEmptyElement())
        {
            // Only tags named like the opening one change the depth, and empty element tags of
            // that name open nothing. For <a><b/><a>x</a></a>, the depth goes 1, 2, 1, 0 and
            // skipping stops at the outer end tag.
            int tagLevel = 1;

            do
            {
                source.setMark();
                mTokenID = mTokenizer.nextToken(source);

                if (mTokenID == 2 && tag1.equals(mTokenizer.getName()))
                    --tagLevel;
                else if (mTokenID == 1 && tag1.equals(mTokenizer.getName()))
                    ++tagLevel;
            }
            while (tagLevel > 0);
        }
    }

    void skipContents(XerReader source, boolean isUnknownExt)
        throws DecoderException, IOException
    {
        // Trace output is written only for an unknown extension; skipping itself happens either
        // way.
        if (isUnknownExt && tracingEnabled())
        {
            trace(new XerTraceField("unknown"));
            trace(new XerTraceBeginType(null, "*SKIPPED*", mTag));
            trace(new XerTraceContents("<skipped>"));
        }

        skipContents(source);

        if (isUnknownExt && tracingEnabled())
            trace(new XerTraceEndType());

    }

    // Traces the octets of a relayed unknown extension.
    public void traceUnknownExtension(byte[] extBytes)
    {
        trace(new XerTraceField("unknown"));       // the identifier
        trace(new XerTraceBeginType(null, "*RELAYED*; ", null));
        // The relayed octets are traced up to the tracer's truncation limit.
        Debug.debugOctets( extBytes, 0, extBytes.length, getTraceLimit());
        trace(new XerTraceEndType());
    }

    public void traceHugeUnknownExtension(int sizeInBytes)
    {
        // Only a placeholder is traced, not the contents.
        trace(new XerTraceField("unknown"));       // the identifier
        trace(new XerTraceBeginType(null, "*RELAYED*; ", null));
        trace(new XerTraceContents( "<ValueInFile>"));
        trace(new XerTraceEndType());
    }

    public String getXMLDeclaration()
    {
        return "<?xml version=\"1.0\" encoding=\"UTF-8\"?>";
    }

    String formatToken()
    {
        return mTokenizer.formatToken();
    }

}
