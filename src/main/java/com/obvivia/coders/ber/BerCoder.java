/*
 * Encodes and decodes ASN.1 values with BER tag-length-value framing. A per-type handler, chosen
 * by the getPrimitive overloads, writes and reads the contents, while this class handles the
 * surrounding tags, lengths and end-of-contents octets. Encoding has two variants. In definite
 * length, each value is written back to front into a reused OSSRevOutputStream and trace events
 * are stacked for replay at close. In indefinite length, bytes and events go out in order.
 * Decoding keeps the last tag, length and form read in shared fields that handlers read back, plus
 * a stack of declared lengths and stream marks so that decodeValue can check every tagged level
 * once its contents are consumed.
 */
package com.obvivia.coders.ber;

import com.obvivia.asn1.ASN1Project;
import com.obvivia.asn1.AbstractData;
import com.obvivia.asn1.AbstractISO8601Time;
import com.obvivia.asn1.AbstractOpenType;
import com.obvivia.asn1.BMPString;
import com.obvivia.asn1.BOOLEAN;
import com.obvivia.asn1.BitString;
import com.obvivia.asn1.ByteStorage;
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
import com.obvivia.asn1.GenericCoder;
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
import com.obvivia.asn1.Position;
import com.obvivia.asn1.PrintableString;
import com.obvivia.asn1.Real;
import com.obvivia.asn1.RelativeObjectIdentifier;
import com.obvivia.asn1.RelaySafeChoice;
import com.obvivia.asn1.RelaySafeEnumerated;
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
import com.obvivia.coders.BitInput;
import com.obvivia.coders.BitOutput;
import com.obvivia.coders.Coder;
import com.obvivia.coders.DecoderException;
import com.obvivia.coders.EncoderException;
import com.obvivia.coders.Resolver;
import com.obvivia.coders.TraceEvent;
import com.obvivia.coders.Tracer;
import com.obvivia.metadata.EncodedByBER;
import com.obvivia.metadata.FieldInfo;
import com.obvivia.metadata.MetadataException;
import com.obvivia.metadata.PDUDecoder;
import com.obvivia.metadata.ProjectInfo;
import com.obvivia.metadata.Tags;
import com.obvivia.metadata.TypeInfo;
import com.obvivia.util.ExceptionDescriptor;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.StringWriter;
import java.util.Stack;

public class BerCoder extends Coder {

	/**
	 * Descriptive name constants; toString returns only BER_CODER.
	 */
	public static final String BER_CODER =
		 "Basic Encoding Rules (BER) Coder";

	public static final String CER_CODER =
		 "Canonical Encoding Rules (CER) Coder";

	public static final String DER_CODER =
		 "Distinguished Encoding Rules (DER) Coder";

	/**
	 * Variant numbers accepted by isValidVariant; definite is the default, and the chosen variant
	 * fixes the byte order used by encodeLength and writeInt.
	 */
	public static final int cDEFINITE = 0;

	public static final int cINDEFINITE = 1;

	/**
	 * Universal tag numbers with zero class bits, so they compare directly with mTag when checking
	 * the segments of a constructed BIT STRING or OCTET STRING.
	 */
	private static final short cBIT_TAG = 3;

	private static final short cOCTET_TAG = 4;

	// Size of the pieces in which long primitive contents are read
	private static final int cREAD_CHUNK = 0x10000;

	/**
	 * Indexed by the two class bits of a tag (0 universal, 1 application, 2 context, 3 private);
	 * the context entry is empty so that formatTag prints context tags as a bare number.
	 */
	private static final String[] cTagClasses = {"UNIVERSAL ",
															   "APPLICATION ",
															   "",
															   "PRIVATE "};

	/**
	 * Created on first use by makeOutput and reopened on every definite-length encode, so all
	 * encodes on one coder share this object.
	 */
	private OSSRevOutputStream mSink;

	/**
	 * Created on first use by makeInput and reopened on every decode, so concurrent decodes on one
	 * coder would share it.
	 */
	private DecoderInputStream mSource;

	// Stores the encoding length
	private long mEncodingLength = 0;

	// Tag decoded by decodeTag method
	private short mTag = 0;

	// True if value is constructed
	private boolean mConstructed = false;

	// Length decoded by decodeLength method
	private long mLength = 0;

	// Number of End-Of-Content chunks
	private int mNumEOC = 0;

	// Value of unused bits in a Bit String
	private int mUnused = 0;

	// Buffer composed of values of instances of a constructed Octet String
	private ByteArrayOutputStream mBuf = null;

	// True if Tag decoded by decodeTag method
	private boolean mTagDecoded = false;

	// Stack of trace events
	private Stack mTraceStack = null;

	// True if decoding string
	private boolean mDecodingCharacterString = false;

	// Stack of lengths in bytes of tags and values types encountered so far
	private long[] mLengths = new long[256];

	// Stack of marks to be matched against lengths
	private long[] mMarks = new long[256];

	// Points to item in stack corresponding to current level
	private int mTop = 0;

	// Storage for an extended tag
	private byte[] mETag = new byte[3];
	
	// Bit position in container correction
	int mPosCorrection = 0;
	
	// Flag indicating if BLOB containing positions should be returned.
	boolean mSaveContainingPositions = false;
	
	// Bit field containing BLOB containing positions.
	BerBitField mContainingBitField = null;
	
	public BerCoder() {
	}

	public BerCoder(ASN1Project aProject) {
		super(aProject);
	}

	protected BerCoder(ASN1Project aProject, int aOptions,
						    int aEncodeResBufSize, int aDecodeResBufSize) {
		super(aProject, aOptions, aEncodeResBufSize, aDecodeResBufSize);
	}

	/**
	 * Fallback for value classes without a specific overload; reaching it throws InternalError
	 * instead of returning a handler.
	 */
	protected Object getPrimitive(AbstractData aData) {
		throw new InternalError("This call should not be used!!!");
	}

	protected Object getPrimitive(BOOLEAN aData) {
		return BerBOOLEAN.c_primitive;
	}

	protected Object getPrimitive(INTEGER aData) {
		return BerINTEGER.c_primitive;
	}

	protected Object getPrimitive(HugeInteger aData) {
		return BerHugeInteger.c_primitive;
	}

	protected Object getPrimitive(BitString aData) {
		return BerBitString.c_primitive;
	}

	protected Object getPrimitive(OctetString aData) {
		return BerOctetString.c_primitive;
	}

	protected Object getPrimitive(Null aData) {
		return BerNull.c_primitive;
	}

	protected Object getPrimitive(ObjectIdentifier aData) {
		return BerObjectIdentifier.c_primitive;
	}

	protected Object getPrimitive(RelativeObjectIdentifier aData) {
		return BerObjectIdentifier.c_primitive;
	}

	/**
	 * Several 8-bit character types and ObjectDescriptor share the BerString8 handler, while the
	 * 16- and 32-bit UTF8String variants use BerUTF8String instead.
	 */
	protected Object getPrimitive(ObjectDescriptor aData) {
		return BerString8.c_primitive;
	}

	/**
	 * EXTERNAL, EMBEDDED PDV, unrestricted CHARACTER STRING and INSTANCE OF are all handled as
	 * sequences.
	 */
	protected Object getPrimitive(External aData) {
		return BerSequence.c_primitive;
	}

	protected Object getPrimitive(Real aData) {
		return BerBinaryReal.c_primitive;
	}

	protected Object getPrimitive(DecimalReal aData) {
		return BerDecimalReal.c_primitive;
	}

	protected Object getPrimitive(MixedReal aData) {
		return BerMixedReal.c_primitive;
	}

	protected Object getPrimitive(Enumerated aData) {
		return BerEnumerated.c_primitive;
	}

	protected Object getPrimitive(Sequence aData) {
		return BerSequence.c_primitive;
	}

	protected Object getPrimitive(SequenceOf aData) {
		return BerContainer.c_primitive;
	}

	protected Object getPrimitive(Set aData) {
		return BerSet.c_primitive;
	}

	protected Object getPrimitive(SetOf aData) {
		return BerContainer.c_primitive;
	}

	protected Object getPrimitive(NumericString aData) {
		return BerString8.c_primitive;
	}

	protected Object getPrimitive(PrintableString aData) {
		return BerString8.c_primitive;
	}

	protected Object getPrimitive(TeletexString aData) {
		return BerString8.c_primitive;
	}

	protected Object getPrimitive(VideotexString aData) {
		return BerString8.c_primitive;
	}

	protected Object getPrimitive(IA5String aData) {
		return BerString8.c_primitive;
	}

	protected Object getPrimitive(UTCTime aData) {
		return BerUTCTime.c_primitive;
	}

	protected Object getPrimitive(GeneralizedTime aData) {
		return BerGeneralizedTime.c_primitive;
	}

	protected Object getPrimitive(AbstractISO8601Time aData) {
		return BerISO8601Time.c_primitive;
	}

	protected Object getPrimitive(ISO8601String aData) {
		return BerISO8601String.c_primitive;
	}

	protected Object getPrimitive(GraphicString aData) {
		return BerString8.c_primitive;
	}

	protected Object getPrimitive(VisibleString aData) {
		return BerString8.c_primitive;
	}

	protected Object getPrimitive(GeneralString aData) {
		return BerString8.c_primitive;
	}

	protected Object getPrimitive(UTF8String aData) {
		return BerString8.c_primitive;
	}

	protected Object getPrimitive(UTF8String16 aData) {
		return BerUTF8String.c_primitive;
	}

	protected Object getPrimitive(UTF8String32 aData) {
		return BerUTF8String.c_primitive;
	}

	protected Object getPrimitive(BMPString aData) {
		return BerString16.c_primitive;
	}

	protected Object getPrimitive(UniversalString aData) {
		return BerString32.c_primitive;
	}

	protected Object getPrimitive(Choice aData) {
		return BerChoice.c_primitive;
	}

	protected Object getPrimitive(OpenType aData) {
		return BerOpenType.c_primitive;
	}

	protected Object getPrimitive(EmbeddedPDV aData) {
		return BerSequence.c_primitive;
	}

	protected Object getPrimitive(UnrestrCharacterString aData) {
		return BerSequence.c_primitive;
	}

	protected Object getPrimitive(InstanceOf aData) {
		return BerSequence.c_primitive;
	}

	protected Object getPrimitive(RelaySafeSequence aData) {
		return BerRelaySafeSequence.c_primitive;
	}

	protected Object getPrimitive(RelaySafeSet aData) {
		return BerRelaySafeSet.c_primitive;
	}

	protected Object getPrimitive(RelaySafeChoice aData) {
		return BerRelaySafeChoice.c_primitive;
	}

	protected Object getPrimitive(RelaySafeEnumerated aData) {
		return BerRelaySafeEnumerated.c_primitive;
	}

	protected Object getPrimitive(DeferredComponent aData) {
		return BerDeferredComponent.c_primitive;
	}

	protected Object getPrimitive(HugeBitString aData) {
		return BerHugeBitString.c_primitive;
	}

	protected Object getPrimitive(HugeOctetString aData) {
		return BerHugeOctetString.c_primitive;
	}

	protected Object getPrimitive(HugeString aData) {
		return BerHugeString8.c_primitive;
	}

	protected Object getPrimitive(HugeBMPString aData) {
		return BerHugeString16.c_primitive;
	}

	protected Object getPrimitive(HugeUTF8String16 aData) {
		return BerHugeUTF8String.c_primitive;
	}

	protected Object getPrimitive(HugeOpenType aData) {
		return BerHugeOpenType.c_primitive;
	}

	protected Object getPrimitive(HugeDeferredComponent aData) {
		return BerHugeDeferredComponent.c_primitive;
	}

	protected Object getPrimitive(HugeSequenceOf aData) {
		return BerHugeContainer.c_primitive;
	}

	protected Object getPrimitive(HugeSetOf aData) {
		return BerHugeContainer.c_primitive;
	}

	protected Object getPrimitive(HugeRelaySafeSequence aData) {
		return BerHugeRelaySafeSequence.c_primitive;
	}

	protected Object getPrimitive(HugeRelaySafeSet aData) {
		return BerHugeRelaySafeSet.c_primitive;
	}

	protected Object getPrimitive(HugeRelaySafeChoice aData) {
		return BerHugeRelaySafeChoice.c_primitive;
	}

	protected Object getPrimitive(ContainingBitString aData) {
		return BerContainingBitString.c_primitive;
	}
	
	protected Object getPrimitive(ContainingOctetString aData) {
		return BerContainingOctetString.c_primitive;
	}
	
	protected Object getPrimitive(HugeContainingBitString aData) {
		return BerHugeContainingBitString.c_primitive;
	}

	protected Object getPrimitive(HugeContainingOctetString aData) {
		return BerHugeContainingOctetString.c_primitive;
	}

	/**
	 * Asks the value to pick its handler, passing this coder, and casts the result; the chosen
	 * object does the contents encoding and decoding for that value.
	 */
	final BerPrimitive primitive(AbstractData aData) {
		return (BerPrimitive)aData.selectPrimitive(this);
	}
	
	protected boolean isValidVariant(int aVariant) {
		return aVariant == cDEFINITE || aVariant == cINDEFINITE;
	}

	protected int getDefaultVariant() {
		return cDEFINITE;
	}

	/**
	 * True for cDEFINITE; this one test chooses between the reversed definite-length output and
	 * the forward indefinite-length output throughout the class.
	 */
	protected boolean usingDefiniteLength() {
		return mVariant == cDEFINITE;
	}

	public final boolean isPDUDetectionAvailable() {
		return getPDUDecoder() != null;
	}

	/**
	 * Returns null when there is no project or no project info, which makes
	 * isPDUDetectionAvailable false and makes doDecode reject a null type.
	 */
	protected PDUDecoder getPDUDecoder() {
		ASN1Project proj = getProject();
		
		if (proj != null) {
			ProjectInfo info = proj.getProjectInfo();
			
			if (info != null) {
				return info.getPDUDecoder();
			}
		}
		
		return null;
	}

	/**
	 * Resolves the TypeInfo of the optional prototype, decodes, and then validates constraints on
	 * the result if that option is on; endDecoding runs even when decoding throws.
	 */
	public AbstractData decode(InputStream aInput, AbstractData aType)
		throws DecoderException {
		try {
			AbstractData result = null;
			TypeInfo typeInfo = null;
			beginDecoding();

			if (aType != null) {
				try {
					typeInfo = aType.getTypeInfo();
				}
				catch (Exception e) {
					throw DecoderException.wrapException(e);
				}
			}

			result = doDecode(aInput, typeInfo);

			if (constraintsEnabled()) {
				decValidate(result, null);
			}

			return result;
		}
		finally {
			endDecoding();
		}
	}

	/**
	 * Rejects a null value, validates constraints before any byte is written when enabled, and
	 * returns the same stream it was given.
	 */
	public OutputStream encode(AbstractData aData, OutputStream aOutput)
		throws EncoderException {
		try {
			beginEncoding();

			//
			// Check input argument
			//

			if (aData == null) {
				throw new EncoderException(ExceptionDescriptor._bad_argument,
													null);
			}

			//
			// Constraint checking option ON?
			//

			if (constraintsEnabled()) {
				encValidate(aData, null);
			}

			TypeInfo typeInfo;

			try {
				typeInfo = aData.getTypeInfo();
			}
			catch (Exception e) {
				throw EncoderException.wrapException(e);
			}

			//
			// Perform actual encoding
			//

			doEncode(aData, aOutput, typeInfo);

			return aOutput;
		}
		finally {
			endEncoding();
		}
	}

	/**
	 * Writes one value with all of its tags and returns the number of bytes produced, counting
	 * tags, lengths, contents and end-of-contents octets.
	 */
	public long encodeValue(AbstractData aData, TypeInfo aTypeInfo,
									OutputStream aOutput,
									FieldInfo aFieldInfo, int aIndex)
		throws EncoderException {
		try {
			long result = 0;

			if (!aTypeInfo.isUseableByBER()) {
				throw new EncoderException(ExceptionDescriptor._rules_not_supp_err,
													null, "BER");
			}

			BerPrimitive primitive = primitive(aData);
			// Form 1 makes every tag constructed, including the innermost; form 2 leaves the
			// innermost tag unwritten here because max_i stops one short.
			int form = primitive.getForm(this, aData, aTypeInfo);
			// form 1: explicitly constructed, form 2: tagless
			boolean formV = (form == 1);
			Tags tags = aTypeInfo.getTags();
			int numTags = (tags == null) ? 0 : tags.count();
			int max_i;

			if (form == 2) {
				max_i = numTags - 1;
			}
			else {
				max_i = numTags;
			}

			// In definite mode, trace events go onto a stack that is replayed in reverse, so
			// EndType is pushed first and BeginType last.
			if (usingDefiniteLength()) {
				if (tracingEnabled()) {
					trace(new BerTraceEndType());
				}
			}
			else {
				if (tracingEnabled()) {
					String bit = aData.getBuiltinTypeInfo().getASN1TypeName();
					String tit = aTypeInfo.getASN1ModuleName().
								 equalsIgnoreCase("builtin") ? null :
								 aTypeInfo.getASN1TypeName();
					trace(new BerTraceBeginType(tit, bit, numTags,
															 primitive.
															 isTagless()));
				}

				// Indefinite mode writes the tags in forward order; outer tags, and the innermost
				// too in form 1, are marked constructed and followed by the 0x80 indefinite
				// length, while the innermost primitive tag gets no length here.
				for (int i = 0; i < max_i; i++) {
					result += encodeTag(tags.getTag(i), aOutput,
												   (i < numTags - 1) || formV);

					if (i < numTags - 1 || formV) {
						if (tracingEnabled()) {
							trace(new BerTraceLength(-1));
						}

						// Each 0x80 written here is matched later by one 00 00 end-of-contents
						// pair in the closing loop.
						aOutput.write((byte)0x80);
						result++;
					}
				}
			}

			// The handler writes the contents, and its returned byte count becomes the length of
			// the innermost tag in definite mode.
			result += primitive.encode(this, aData, aTypeInfo, aOutput);

			if (usingDefiniteLength()) {
				long length;

				// Definite mode wraps the contents from the inside out, writing each length and
				// then each tag after the bytes they precede. Example for [0] EXPLICIT INTEGER 5:
				// contents give 1, the INTEGER tag and length bring it to 3, then [0] adds 2 more,
				// so the forward bytes read A0 03 02 01 05 and the result is 5.
				for (int i = max_i - 1; i >= 0; i--) {
					length = result;
					length += encodeLength(length, aOutput);
					length += encodeTag(tags.getTag(i), aOutput,
												   (i < numTags - 1) || formV);
					result = length;
				}

				if (tracingEnabled()) {
					String bit = aData.getBuiltinTypeInfo().getASN1TypeName();
					String tit = aTypeInfo.getASN1ModuleName().
								 equalsIgnoreCase("builtin") ? null :
								 aTypeInfo.getASN1TypeName();
					trace(new BerTraceBeginType(tit, bit, numTags,
															 primitive.
															 isTagless()));
				}
			}
			else {
				// Emits one end-of-contents pair for each tag that was given an indefinite length,
				// in the same count and test as the opening loop.
				for (int i = 0; i < max_i; i++) {
					if (i < numTags - 1 || formV) {
						if (tracingEnabled()) {
							trace(new BerTraceEOC());
						}

						aOutput.write(0);
						aOutput.write(0);
						result += 2;
					}
				}

				if (tracingEnabled()) {
					trace(new BerTraceEndType());
				}
			}

			return result;
		}
		catch (Exception e) {
			// Adds this type, field and index to the exception's context trace, so a failure deep
			// inside nested values reports the full path as it unwinds.
			EncoderException ee = EncoderException.wrapException(e);
			ee.appendToContextTrace(EncoderException.
											 constructContext(aTypeInfo,
																	aFieldInfo,
																	aIndex));
			throw ee;
		}
	}

	/**
	 * Decodes one value and its tags. When aSet is true, the caller has already read the first tag
	 * and its length, so that pair is taken from mTag and mLength instead of being read again.
	 */
	public final AbstractData decodeValue(AbstractData aValue,
													  TypeInfo aTypeInfo,
													  DecoderInputStream aInput,
													  FieldInfo aFieldInfo,
													  int aIndex, boolean aSet)
		throws DecoderException {
		// Nesting depth decides whether context is added to exceptions; oldTop marks this call's
		// first slot in the lengths and marks stack.
		mNestingLevel++;
		int oldTop = mTop;

		try {
			if (!aTypeInfo.isUseableByBER()) {
				throw new DecoderException(ExceptionDescriptor._rules_not_supp_err,
													null, "BER");
			}

			BerPrimitive primitive = primitive(aValue);
			Tags tags = aTypeInfo.getTags();
			int tagCount = (tags == null) ? 0 : tags.count();
			// Index of the innermost tag's slot. The closing loop checks slots from here down to
			// oldTop, after the contents are decoded.
			int top = oldTop + tagCount - 1;

			// Outer tags are explicit wrappers, so when the caller already read the first tag it
			// must have been constructed if more tags follow.
			if ((tagCount > 1) && aSet && !mConstructed) {
				throw new DecoderException(ExceptionDescriptor._expec_constr_fnd_prim,
													null);
			}

			if (tagCount != 0) { // has one or more tags
				checkLengthsAndMarks(tagCount);

				// Records the pre-read length and the current stream count as the first level, so
				// it is checked like the ones read below.
				if (aSet) {
					mLengths[oldTop] = mLength;
					mMarks[oldTop] = aInput.count();
				}
			}

			// Tells the handler through isTagDecoded that the tag it would normally read is
			// already in mTag, which happens for untagged types reached after the caller read a
			// tag.
			if (aSet && (tagCount == 0)) { // comes from untagged type
				mTagDecoded = true;
			}
			else {
				mTagDecoded = false;
			}

			if (tracingEnabled()) {
				String bit = aValue.getBuiltinTypeInfo().getASN1TypeName();
				String tit = aTypeInfo.getASN1ModuleName().
							 equalsIgnoreCase("builtin") ? null :
							 aTypeInfo.getASN1TypeName();
				trace(new BerTraceBeginType(tit, bit, tagCount,
														 primitive.
														 isTagless()));
			}

			// Traces the tag and length read by the caller, since they were consumed before this
			// value's trace began.
			if (tracingEnabled() && aSet && (tagCount != 0)) {
				trace(new BerTraceTag(mTag, mConstructed));
				trace(new BerTraceLength(mLength));
			}

			// Reads the remaining tags from outermost to innermost; each must equal the expected
			// tag exactly, class included, and every level except the innermost must be
			// constructed.
			int min_i = aSet ? 1 : 0;

			for (int i = min_i; i < tagCount; i++) {
				decodeTag(aInput);

				if (tracingEnabled()) {
					trace(new BerTraceTag(mTag, mConstructed));
				}

				if (mTag != tags.getTag(i)) {
					throw new DecoderException(ExceptionDescriptor._tag_mismatch,
														null, formatTag(mTag));
				}

				if (i < tagCount - 1) { // all but the inner-most tag
					if (!mConstructed) {
						throw new DecoderException(ExceptionDescriptor._expec_constr_fnd_prim,
															null);
					}
				}

				decodeLength(aInput);

				if (tracingEnabled()) {
					trace(new BerTraceLength(mLength));
				}

				// Slot oldTop+i keeps the declared length (-1 if indefinite) and the stream count
				// just after the length octets, so consumed bytes can later be compared with the
				// length.
				mLengths[oldTop + i] = mLength;
				mMarks[oldTop + i] = aInput.count();
			}

			// If the innermost length is indefinite, its slot is dropped from the closing check.
			// Tagged tagless types are the exception, and their end-of-contents is consumed below.
			if ((mLength < 0) &&
				 ((!primitive.isTagless()) || (tagCount == 0))) {
				top--;
			}

			// Reserves this call's slots so that nested decodeValue calls made by the handler
			// stack their levels above them.
			mTop += tagCount;

			//
			// Compute encoding position
			//
			int correction = 0;
			int offset = 0;
			int size = 0;
			boolean constr = false;
			AbstractData container = null;
			// Saves the enclosing container and correction and makes this value the container for
			// its children. The correction is reset so a child can set one that shifts this
			// value's start.
			if(positionsEnabled()) {
				container = mContainer;
				correction = mPosCorrection;
				offset = aInput.offset();
				constr = mConstructed;
				mContainer = aValue;
				mPosCorrection = 0; // reset the correction (for containing field case)
			}
			
			// The handler may replace the instance, so the returned object is the one positioned,
			// returned and registered.
			aValue = primitive.decode(this, aValue, aTypeInfo, aInput);
			
			if(positionsEnabled()) {
				// Positions are bit offsets; size is the bits consumed from the corrected start to
				// the current offset.
				offset += mPosCorrection;
				size = aInput.offset() - offset;
				storePosition(aValue, container, 
							  ((aFieldInfo != null) ? aFieldInfo.getFieldId() : aIndex),
							  new Position(offset, size, constr));				
				mContainer = container;
				mPosCorrection = correction;
			}
			
			mTop = oldTop;

			// Checks levels from innermost to outermost. For a definite length, the bytes consumed
			// since the mark must equal it: with A1 03 02 01 05, slot 1 holds 1 with mark 4 and
			// slot 0 holds 3 with mark 2, and both match at count 5.
			for (int i = top; i >= oldTop; i--) {
				if (mLengths[i] >= 0) {
					if (mLengths[i] != (aInput.count() - mMarks[i])) {
						throw new DecoderException(ExceptionDescriptor._inconsis_len,
															null);
					}
				}
				else if (mNumEOC > 0) {
					decodeTag(aInput);

					if (mTag != 0) {
						throw new DecoderException(ExceptionDescriptor._expec_eoc,
															null);
					}

					decodeLength(aInput);

					if (mLength != 0) {
						throw new DecoderException(ExceptionDescriptor._non_std_eoc,
															null);
					}
				}
			}

			if (tracingEnabled()) {
				trace(new BerTraceEndType());
			}
		}
		catch (Exception t) {
			// From 64 levels of nesting onward, the last argument is false, matching the
			// stack-overflow message that says the context trace is truncated.
			throw toDecoderException(t, aValue, aTypeInfo, aFieldInfo, aIndex,
												(mNestingLevel < 64));
		}
		catch (OutOfMemoryError e) {
			throw toDecoderException(ExceptionDescriptor._out_stor,
												  (String)null, null,
												  aValue, aTypeInfo,
												  aFieldInfo, aIndex, true);
		}
		catch (StackOverflowError so) {
			String detail =
				 "Stack overflow" +
				 ((mNestingLevel < 64) ?
				  "" :
				  " (the context trace information that follows is truncated)");
			throw toDecoderException(ExceptionDescriptor._out_stor,
												  (String)null, detail, aValue,
												  aTypeInfo, aFieldInfo, aIndex,
												  true);
		}
		finally {
			mNestingLevel--;
		}

		//
		// Register field with resolver if required
		//

		if ((aFieldInfo != null) && getOption(8)) {
			if (aFieldInfo.isReferencedByOpenType()) {
				mResolver.registerField(aValue, aFieldInfo);
			}
		}

		return aValue;
	}

	/**
	 * Writes an identifier of one to three bytes and returns how many. aWriteLength sets the
	 * constructed bit 0x20. aTag holds the class in its top two bits and a 14-bit number below.
	 */
	public final long encodeTag(short aTag, OutputStream aOutput,
										   boolean aWriteLength)
		throws EncoderException, IOException {
		int result = 2;

		if (tracingEnabled()) {
			trace(new BerTraceTag(aTag, aWriteLength));
		}

		byte[] etag = mETag;
		// The class bits 15-14 move to bits 7-6 of the identifier; for context tag 0x8003 this
		// yields 0x80, so the byte written is 0x83, or 0xA3 if constructed.
		byte clas = (byte)((aTag >> 8) & 0xC0);

		if (aWriteLength) {
			clas |= 0x20;
		}

		short value = (short)(aTag & 0x3FFF);

		// Numbers below 31 fit in one byte; result is set to 0 so that the final increment returns
		// 1.
		if (value < 0x1F) {
			aOutput.write(clas | value);
			result = 0;
		}
		else {
			byte lastByte = (byte)(clas | 0x1F);

			// Numbers over 127 take two subsequent bytes, the high seven bits with the
			// continuation bit 0x80. Example: 200 gives 0x81 then 0x48 after the 0x1F byte, and a
			// count of 3.
			if (value > 0x7F) {
				etag[2] = (byte)(value & 0x7F);
				value >>= 7;
				etag[1] = (byte)((value & 0x7F) | 0x80);
			}
			else {
				etag[1] = (byte)(value & 0x7F);
				result = 1;
			}

			etag[0] = lastByte;
			// Writes result + 1 bytes of the scratch array, in array order.
			writeBytes(etag, result + 1, aOutput);
		}

		result++;
		return result;
	}

	/**
	 * Reads one identifier into mTag and mConstructed, packing the class into the top two bits and
	 * the number into the low 14. Callers rely on mTag being 0 for an end-of-contents marker.
	 */
	public final void decodeTag(DecoderInputStream aInput)
		throws DecoderException, IOException {
		int val = aInput.read();
		byte clas = (byte)(val & 0xC0);
		byte form = (byte)(val & 0x20);
		mConstructed = form != 0;
		val &= 0x1F;

		if (val == 0x1F) {
			val = aInput.read();

			// Unless decoding is relaxed, a first subsequent byte with zero value bits is rejected
			// as padding.
			if (!relaxedDecodingEnabled()) {
				if ((val & 0x7F) == 0) {
					throw new DecoderException(ExceptionDescriptor._tag_long_nec,
														null);
				}
			}

			int tag = val & 0x7F;

			while ((val & 0x80) != 0) {
				val = aInput.read();

				// Accepts at most 14 number bits: after two subsequent bytes the tag already
				// exceeds 7 bits, so a third continuation byte is rejected.
				if ((tag & 0xFFFFFF80) != 0) {
					throw new DecoderException(ExceptionDescriptor._tag_too_long,
														null);
				}

				tag = (tag << 7) + (val & 0x7F);
			}

			// Unless decoding is relaxed, a long-form number below 31 is rejected because it fits
			// the short form.
			if (!relaxedDecodingEnabled()) {
				if (tag < 0x1F) {
					throw new DecoderException(ExceptionDescriptor._tag_long_nec,
														null);
				}
			}

			mTag = (short)(tag | (clas << 8));
		}
		else {
			mTag = (short)(val | (clas << 8));
		}
	}

	/**
	 * Both writeBytes overloads write exactly aLength bytes in array order and return that count.
	 */
	public int writeBytes(byte[] aBytes, int aStart, int aLength,
								 OutputStream aOutput)
		throws IOException {
		aOutput.write(aBytes, aStart, aLength);
		return aLength;
	}

	public int writeBytes(byte[] aBytes, int aLength, OutputStream aOutput)
		throws IOException {
		aOutput.write(aBytes, 0, aLength);
		return aLength;
	}

	/**
	 * Writes the short form for lengths up to 127, otherwise a 0x80|n byte and n value bytes;
	 * returns 1 + n. Example: 300 needs n = 2, giving 82 01 2C forward and a return of 3.
	 */
	public final long encodeLength(long aLength, OutputStream aOutput)
		throws IOException {
		if (tracingEnabled()) {
			trace(new BerTraceLength(aLength));
		}

		long temp = aLength;
		int size = 0;

		if (temp <= 127) {
			aOutput.write((int)temp);
		}
		else {
			// Counts the bytes needed to hold the value by shifting out eight bits at a time.
			while (temp != 0) {
				temp >>= 8;
				size++;
			}

			byte encBytes = (byte)(0x80 | (size & 0xFF));

			// In definite mode the value bytes go out least significant first and the 0x8n byte
			// last, so a back-to-front stream ends up in forward order.
			if (usingDefiniteLength()) {
				writeInt(aOutput, (byte)(size & 0xFF), aLength);
				aOutput.write(encBytes);
			}
			else {
				aOutput.write(encBytes);
				writeInt(aOutput, (byte)(size & 0xFF), aLength);
			}
		}

		size++;
		return size;
	}

	/**
	 * Reads a length into mLength, with -1 for the indefinite form. It also keeps mNumEOC in step,
	 * which requires decodeTag to have just set mTag and mConstructed for this same header.
	 */
	public final void decodeLength(DecoderInputStream aInput)
		throws DecoderException, IOException {
		int val = aInput.read();

		if ((val & 0x80) == 0) {
			mLength = val;
		}
		else {
			mLength = 0;

			if (val == 0x80) { // indefinite form
				mLength = -1;
			}
			else {
				// Long form: the low seven bits give the count of big-endian length bytes.
				int n = val & ~0x80;

				for (; n > 0; n--) {
					// Refuses to shift once the top byte is occupied, since the next shift would
					// lose bits.
					if ((mLength & 0xFF00000000000000L) != 0) {
						throw new DecoderException(ExceptionDescriptor._length_too_long,
															null);
					}

					mLength <<= 8;
					val = aInput.read();
					mLength += val;
				}
			}
		}

		// The indefinite form is allowed only on constructed values, and each one opens a pending
		// end-of-contents.
		if (mLength < 0) {
			if (!mConstructed) {
				throw new DecoderException(ExceptionDescriptor._indef_len_prim,
													null);
			}

			mNumEOC++;
		}

		// Tag 0 with length 0 is an end-of-contents marker, which closes one pending indefinite
		// level.
		if ((mLength == 0) && (mTag == 0)) {
			if (tracingEnabled()) {
				trace(new BerTraceEOC());
			}

			mNumEOC--;
		}
	}

	/**
	 * Same as the single-argument form, but the end-of-contents trace event is emitted only when
	 * aTrace is true, so skipped contents can stay out of the trace.
	 */
	public final void decodeLength(DecoderInputStream aInput,
											 boolean aTrace)
		throws DecoderException, IOException {
		int val = aInput.read();

		if ((val & 0x80) == 0) {
			mLength = val;
		}
		else {
			mLength = 0;

			if (val == 0x80) { // indefinite form
				mLength = -1;
			}
			else {
				int n = val & ~0x80;

				for (; n > 0; n--) {
					if ((mLength & 0xFF00000000000000L) != 0) {
						throw new DecoderException(ExceptionDescriptor._length_too_long,
															null);
					}

					mLength <<= 8;
					val = aInput.read();
					mLength += val;
				}
			}
		}

		if (mLength < 0) {
			if (!mConstructed) {
				throw new DecoderException(ExceptionDescriptor._indef_len_prim,
													null);
			}

			mNumEOC++;
		}

		if ((mLength == 0) && (mTag == 0)) {
			if (aTrace && tracingEnabled()) {
				trace(new BerTraceEOC());
			}

			mNumEOC--;
		}
	}

	/**
	 * Writes the low aSize bytes of aValue. Definite mode writes least significant first, for
	 * back-to-front output, and indefinite mode most significant first.
	 */
	public long writeInt(OutputStream aOutput, byte aSize, long aValue)
		throws IOException {
		byte n = aSize;
		long i = aValue;

		if (usingDefiniteLength()) {
			do { // little endian form
				aOutput.write((int)(i & 0xFF));
				i >>= 8;
			}
			 while (--n > 0);
		}
		else {
			do { // big endian form
				aOutput.write((int)(i >> (--n * 8)) & 0xFF);
			}
			 while (n > 0);
		}

		return aSize;
	}

	public final short getTag() {
		return mTag;
	}

	public final boolean isConstructed() {
		return mConstructed;
	}

	public final long getLength() {
		return mLength;
	}

	public final int getUnused() {
		return mUnused;
	}

	public final boolean isTagDecoded() {
		return mTagDecoded;
	}

	/**
	 * Decodes a primitive INTEGER of mLength bytes into a long. The first byte is sign-extended
	 * and the rest are appended eight bits at a time.
	 */
	public final long decodeInt(DecoderInputStream aInput)
		throws DecoderException, IOException {
		long length = mLength;

		if (length == 0) {
			throw new DecoderException(ExceptionDescriptor._inval_enc,
												null);
		}

		if (mConstructed) {
			throw new DecoderException(ExceptionDescriptor._expec_prim_fnd_constr,
												null);
		}

		long i = aInput.read();

		// A set top bit makes the value negative, so the upper bytes are filled with ones before
		// more bytes are shifted in.
		if ((i & 0x80) != 0) {
			i |= 0xFFFFFFFFFFFFFF00L;
		}

		if (length > 1) {
			i = (i << 8) + aInput.read();
			boolean longTypeSize = false;

			// If the value read so far still fits in one signed byte, the leading byte was
			// redundant: 00 05 and FF 80 are both over-long. Strict mode flags this; relaxed mode
			// drops such bytes and shortens the count, so 00 00 05 decodes to 5.
			while (length - 1 != 0 && -128 <= i && i < 128) {
				if (!relaxedDecodingEnabled()) {
					longTypeSize = true;
				}

				length--;

				if (length == 1) {
					break;
				}

				i = (i << 8) + aInput.read();
			}

			// flag an integer encoded with more octets than necessary
			if (longTypeSize) {
				throw new DecoderException(ExceptionDescriptor._int_long_nec,
													null);
			}

			// Reads the remaining bytes after the first two. Example: 01 00 00 gives 0x100 from
			// the first pair and 65536 after this loop.
			for (int j = 2; j < length; j++) {
				i <<= 8;
				i += aInput.read();
			}
		}

		// Checked after the redundant-byte handling, so up to eight significant bytes are
		// accepted.
		if (length > 8) {
			throw new DecoderException(ExceptionDescriptor._int_len_too_long,
												null, length);
		}

		return i;
	}

	/**
	 * Returns the contents of a primitive or constructed BIT STRING or OCTET STRING. aTop marks
	 * the outermost call; nested segment calls append to mBuf and return null.
	 */
	public final byte[] decodeBytes(DecoderInputStream aInput,
											   boolean aBiString, boolean aTop)
		throws DecoderException, IOException {
		long prevLength;
		byte[] result;
		prevLength = mLength;

		// The outermost call clears the unused-bit count and, for a constructed value, opens the
		// buffer that collects all segment bytes.
		if (aTop) {
			mUnused = 0;

			if (mConstructed) {
				mBuf = new ByteArrayOutputStream();
			}
		}

		if (!mConstructed) {
			// For a bit string, the first contents byte counts the unused bits in the last byte.
			// Values above 7 are rejected unless decoding is relaxed, and a segment holding only
			// that byte must report zero.
			if (aBiString && prevLength > 0) {
				int tmp = aInput.read();

				if (!relaxedDecodingEnabled()) {
					if (tmp > 7) {
						throw new DecoderException(ExceptionDescriptor._extra_bits,
															null, tmp);
					}
				}

				if (mLength == 1 && tmp > 0) {
					throw new DecoderException(ExceptionDescriptor._inval_enc,
														null, tmp);
				}

				mUnused = tmp & 7;
				prevLength -= 1;
			}

			if (prevLength > Integer.MAX_VALUE) {
				throw new DecoderException(ExceptionDescriptor._length_too_long,
													null, prevLength);
			}

			// When positions of a containing BIT or OCTET STRING are being saved, records this
			// segment's bit offset and size before its bytes are read.
			if(mSaveContainingPositions) { // handle case of ContainingBitString/OctetString
				addSegment(aInput.offset(), (int)prevLength * 8);
			}
			
			byte[] octets = readOctets(aInput, (int)prevLength);

			if (tracingEnabled()) {
				if (aBiString) {
					BerDebug.debugBits(octets, 0,
														octets.length * 8 -
														mUnused, octets.length,
														this);
				}
				else if (mDecodingCharacterString) {
					BerDebug.debugString(octets, this);
				}
				else {
					BerDebug.debugOctets(octets, 0, octets.length,
															this);
				}
			}

			// Inside a constructed value the segment goes into the shared buffer; with no buffer,
			// the bytes are returned directly.
			if (mBuf != null) {
				mBuf.write(octets);
				result = null;
			}
			else {
				result = octets;
			}
		}
		else {
			// Indefinite form: reads segments until a tag of 0, which must carry length 0.
			if (prevLength < 0) {
				while (true) {
					decodeTag(aInput);
					decodeLength(aInput);

					if (mTag == 0) {
						break;
					}

					if (tracingEnabled()) {
						trace(new BerTraceBeginConstructed());
						trace(new BerTraceTag(mTag, mConstructed));
						trace(new BerTraceLength(mLength));
					}

					// Checked before each further segment: only the last segment may leave unused
					// bits.
					if (mUnused != 0) {
						throw new DecoderException(ExceptionDescriptor._bit_str_comp,
															null);
					}

					// Every segment must be a universal BIT STRING or OCTET STRING matching the
					// outer kind; segments may themselves be constructed, which the recursion
					// handles.
					if (mTag != (aBiString ? cBIT_TAG : cOCTET_TAG)) {
						throw new DecoderException(ExceptionDescriptor._tag_mismatch,
															null,
															formatTag(mTag));
					}

					decodeBytes(aInput, aBiString, false);

					if (tracingEnabled()) {
						trace(new BerTraceEndConstructed());
					}
				}

				if (mLength != 0) {
					throw new DecoderException(ExceptionDescriptor._non_std_eoc,
														null);
				}
			}
			else {
				// Definite form: subtracts the bytes each segment consumed, including its header,
				// until the declared length is used up; overshooting it is an inconsistent length.
				while (prevLength > 0) {
					long val = aInput.count();

					if (mUnused != 0) {
						throw new DecoderException(ExceptionDescriptor._bit_str_comp,
															null);
					}

					decodeTag(aInput);

					if (tracingEnabled()) {
						trace(new BerTraceBeginConstructed());
						trace(new BerTraceTag(mTag, mConstructed));
					}

					if (mTag != (aBiString ? cBIT_TAG : cOCTET_TAG)) {
						throw new DecoderException(ExceptionDescriptor._tag_mismatch,
															null,
															formatTag(mTag));
					}

					decodeLength(aInput);

					if (tracingEnabled()) {
						trace(new BerTraceLength(mLength));
					}

					decodeBytes(aInput, aBiString, false);

					if (tracingEnabled()) {
						trace(new BerTraceEndConstructed());
					}

					prevLength -= (aInput.count() - val);
				}

				if (prevLength < 0) {
					throw new DecoderException(ExceptionDescriptor._inconsis_len,
														null);
				}
			}

			// Only the outermost call turns the collected segments into the result and clears the
			// buffer, so nested calls leave it intact.
			if (aTop) {
				result = mBuf.toByteArray();
				mBuf.close();
				mBuf = null;
			}
			else {
				result = null;
			}
		}

		return result;
	}

	/**
	 * Streams BIT STRING or OCTET STRING contents into aOut byte by byte and returns the number of
	 * content bytes written, leaving out each bit string's leading unused-bit byte.
	 */
	public final long decodeHugeBytes(DecoderInputStream aInput,
												 boolean aBiString,
												 boolean aTop, OutputStream aOut)
		throws DecoderException, IOException {
		long length;
		long locLength = mLength;

		if (aTop) {
			mUnused = 0;
		}

		// Unlike decodeBytes, this path takes the low three bits of the unused-bit byte with no
		// range check.
		if (!mConstructed) {
			if (aBiString && locLength > 0) {
				int tmp = aInput.read() & 7;
				mUnused = tmp;
				locLength -= 1;
			}

			if(mSaveContainingPositions) { // handle case of ContainingBitString/OctetString
				addSegment(aInput.offset(), (int)locLength * 8);
			}
			
			for (long i = 0; i < locLength; i++) {
				aOut.write(aInput.read());
			}

			if (tracingEnabled()) {
				trace(new BerTraceContents("<ValueInFile>"));
			}

			length = locLength;
		}
		else {
			// Segments are handled as in decodeBytes, but lengths are summed instead of buffered.
			if (locLength < 0) {
				length = 0;

				while (true) {
					decodeTag(aInput);
					decodeLength(aInput);

					if (mTag == 0) {
						break;
					}

					if (tracingEnabled()) {
						trace(new BerTraceBeginConstructed());
						trace(new BerTraceTag(mTag, mConstructed));
						trace(new BerTraceLength(mLength));
					}

					if (mUnused != 0) {
						throw new DecoderException(ExceptionDescriptor._bit_str_comp,
															null);
					}

					if (mTag != (aBiString ? cBIT_TAG : cOCTET_TAG)) {
						throw new DecoderException(ExceptionDescriptor._tag_mismatch,
															null,
															formatTag(mTag));
					}

					length += decodeHugeBytes(aInput, aBiString, false, aOut);

					if (tracingEnabled()) {
						trace(new BerTraceEndConstructed());
					}
				}

				if (mLength != 0) {
					throw new DecoderException(ExceptionDescriptor._non_std_eoc,
														null);
				}
			}
			else {
				length = 0;

				while (locLength > 0) {
					long val = aInput.count();

					if (mUnused != 0) {
						throw new DecoderException(ExceptionDescriptor._bit_str_comp,
															null);
					}

					decodeTag(aInput);

					if (tracingEnabled()) {
						trace(new BerTraceBeginConstructed());
						trace(new BerTraceTag(mTag, mConstructed));
					}

					if (mTag != (aBiString ? cBIT_TAG : cOCTET_TAG)) {
						throw new DecoderException(ExceptionDescriptor._tag_mismatch,
															null,
															formatTag(mTag));
					}

					decodeLength(aInput);

					if (tracingEnabled()) {
						trace(new BerTraceLength(mLength));
					}

					length += decodeHugeBytes(aInput, aBiString, false, aOut);

					if (tracingEnabled()) {
						trace(new BerTraceEndConstructed());
					}

					// Bytes consumed by the segment, header included, are subtracted from the
					// declared length; a negative remainder means the segment overran its parent.
					locLength -= (aInput.count() - val);
				}

				if (locLength < 0) {
					throw new DecoderException(ExceptionDescriptor._inconsis_len,
														null);
				}
			}
		}

		return length;
	}

	/**
	 * Returns contents as a string with one char per byte. aTypeIsCharStr only chooses how the
	 * trace shows the value.
	 */
	public final String decodeChars(DecoderInputStream aInput,
											   boolean aTypeIsCharStr) // only for trace
		throws DecoderException, IOException {
		String result;

		if (!mConstructed) {
			if (mLength > Integer.MAX_VALUE) {
				throw new DecoderException(ExceptionDescriptor._length_too_long,
													null, mLength);
			}

			// Initial capacity is capped at cREAD_CHUNK so a large declared length does not
			// reserve that much space up front.
			StringBuilder chars =
				 new StringBuilder((int)Math.min(mLength, (long)cREAD_CHUNK));

			for (int i = 0; i < mLength; i++) {
				chars.append((char)aInput.read());
			}

			result = chars.toString();

			if (tracingEnabled()) {
				if (aTypeIsCharStr) {
					BerDebug.debugString(result, this);
				}
				else {
					BerDebug.debugOctets(result, this);
				}
			}
		}
		else {
			// For constructed contents, a CharAccumulatorStream is installed as mBuf and
			// decodeBytes is called with aTop false, so every segment is appended to it and read
			// back here.
			mDecodingCharacterString = aTypeIsCharStr;
			mBuf = new CharAccumulatorStream();
			mUnused = 0;
			decodeBytes(aInput, false, false);
			result = mBuf.toString();
			mBuf = null;
			mDecodingCharacterString = false;
		}

		return result;
	}

	/**
	 * Decodes 16-bit character contents by collecting the raw bytes, from one primitive or from
	 * all segments of a constructed value, and passing them to String16Converter.
	 */
	public final String decode2ByteChars(DecoderInputStream aInput)
		throws DecoderException, IOException {
		String result;

		if (!mConstructed) {
			if (mLength > Integer.MAX_VALUE) {
				throw new DecoderException(ExceptionDescriptor._length_too_long,
													null, mLength);
			}

			byte[] octets = readOctets(aInput, (int)mLength);

			if (tracingEnabled()) {
				BerDebug.debugOctets(octets, 0, (int)mLength,
														this);
			}

			// Two bytes make one character, so the converter is sized at half the byte count.
			String16Converter conv = new String16Converter(octets.length / 2);
			conv.write(octets);
			result = conv.toString();
		}
		else {
			// Segments go into this buffer through decodeBytes with aTop false, because the
			// outermost decodeBytes would replace mBuf with a fresh one.
			mBuf = new ByteArrayOutputStream();
			decodeBytes(aInput, false, false);
			String16Converter conv = new String16Converter(mBuf.size() / 2);
			mBuf.writeTo(conv);
			mBuf = null;
			result = conv.toString();
		}

		return result;
	}

	/**
	 * Reads aLength bytes in one array if they fit in cREAD_CHUNK, otherwise in chunks gathered in
	 * a growing buffer, so a bogus huge length does not allocate its full size before the input
	 * ends.
	 */
	private byte[] readOctets(DecoderInputStream aInput, int aLength)
		throws IOException {
		if (aLength <= cREAD_CHUNK) {
			byte[] octets = new byte[aLength];
			aInput.read(octets);
			return octets;
		}

		// Example: 150000 bytes are read as 65536, 65536 and a last chunk of 18928 sized to the
		// remainder.
		ByteArrayOutputStream out = new ByteArrayOutputStream(cREAD_CHUNK);
		byte[] chunk = new byte[cREAD_CHUNK];
		int remaining = aLength;

		while (remaining > 0) {
			if (remaining < chunk.length) {
				chunk = new byte[remaining];
			}

			aInput.read(chunk);
			out.write(chunk, 0, chunk.length);
			remaining -= chunk.length;
		}

		return out.toByteArray();
	}

	/**
	 * Skips a value's contents using the already-decoded mLength. An indefinite length is walked
	 * recursively, header by header, through nested values until its end-of-contents.
	 */
	public final void skipContents(DecoderInputStream aInput)
		throws DecoderException, IOException {
		if (mLength < 0) {
			decodeTag(aInput);

			// Each nested header is read and its contents skipped in turn; decodeLength without
			// tracing keeps mNumEOC balanced for nested indefinite values.
			while (mTag != 0) {
				decodeLength(aInput, false);
				skipContents(aInput);
				decodeTag(aInput);
			}

			decodeLength(aInput, false);

			if (mLength != 0) {
				throw new DecoderException(ExceptionDescriptor._non_std_eoc,
													null);
			}
		}
		else if (mLength <= Integer.MAX_VALUE) {
			// A definite length is skipped in one step once it fits in an int; larger lengths are
			// rejected.
			aInput.skip((int)mLength);
		}
		else {
			throw new DecoderException(ExceptionDescriptor._length_too_long,
												null, mLength);
		}
	}

	/**
	 * Wraps a skip in trace events marking an unknown field, and closes it with an end-of-contents
	 * event when the skipped length was indefinite.
	 */
	public final void skipContents(DecoderInputStream aInput,
											 boolean aTrace)
		throws DecoderException, IOException {
		long traceLength = 0;

		if (aTrace && tracingEnabled()) {
			trace(new BerTraceField("unknown"));
			trace(new BerTraceBeginType(null, "*SKIPPED*", 1, false));
			trace(new BerTraceTag(getTag(), isConstructed()));
			traceLength = getLength();
			trace(new BerTraceLength(traceLength));
			trace(new BerTraceContents("<skipped>"));
		}

		skipContents(aInput);

		if (aTrace && tracingEnabled()) {
			if (traceLength < 0) {
				trace(new BerTraceEOC());
			}

			trace(new BerTraceEndType());
		}
	}

	/**
	 * Example: 0x8005 prints as "[5]" and 0x4003 as "[APPLICATION 3]".
	 */
	static String formatTag(short aTag) {
		StringBuffer sb = new StringBuffer();
		int clas = (aTag & 0xC000) >>> 14;
		int tag = aTag & 0x3FFF;
		sb.append("[");
		sb.append(cTagClasses[clas]);
		sb.append(tag);
		sb.append("]");
		return sb.toString();
	}

	/**
	 * Encoding in definite mode produces events back to front, so they are stacked and replayed in
	 * reverse at close; otherwise events go straight to the tracer.
	 */
	protected void openTracer() {
		if (mTracer == null) {
			mTracer = getDefaultTracer();
		}

		mTracer.open();

		if (encoding() && usingDefiniteLength()) {
			mTraceStack = new Stack();
		}
		else {
			mTraceStack = null;
		}
	}

	/**
	 * Pops the stacked events so they reach the tracer in forward order, then ends and closes the
	 * trace.
	 */
	protected void closeTracer() {
		if (mTracer != null) {
			if (mTraceStack != null) {
				while (!mTraceStack.empty()) {
					mTracer.
						 trace((TraceEvent)mTraceStack.pop());
				}
			}

			mTraceStack = null;
			mTracer.trace(new BerTraceEnd());
			mTracer.close();
		}
	}

	protected Tracer getDefaultTracer() {
		return new BerTracer();
	}

	/**
	 * Returns null unless the type is rigorous. Then attach() on the project must return the
	 * project itself; null, this coder or any other object each map to their own exception code.
	 */
	private ExceptionDescriptor initPDUInfo(TypeInfo aTypeInfo) {
		ExceptionDescriptor exc_code = null;

		if (aTypeInfo.isRigorous()) {
			Object checkInfo = null;

			if (mProject != null) {
				checkInfo = mProject.attach(this);
			}

			if (checkInfo == null)
				// Project info is not provided by Project object
			{
				exc_code = ExceptionDescriptor._uae;
			}
			else if (checkInfo != mProject)
				// Bad Project info is provided by Project object
			{
				if (checkInfo == this)
					// Project object is not owned by the Encoder package
				{
					exc_code = ExceptionDescriptor._expired;
				}
				else
					// Bad Project object
				{
					exc_code = ExceptionDescriptor._uae1;
				}
			}
		}

		return exc_code;
	}

	/**
	 * Every trace event in this class goes through here, so its order follows the stacking rule
	 * set by openTracer.
	 */
	protected void trace(TraceEvent aEvent) {
		if (mTraceStack == null) {
			mTracer.trace(aEvent);
		}
		else {
			mTraceStack.push(aEvent);
		}
	}

	public void traceEOC() {
		trace(new BerTraceEOC());
	}

	public void traceIndefiniteLength() {
		trace(new BerTraceLength(-1));
	}

	public void traceBeginConstructed() {
		trace(new BerTraceBeginConstructed());
	}

	public void traceEndConstructed() {
		trace(new BerTraceEndConstructed());
	}

	/**
	 * Traces a string in quotes, cut when it exceeds a positive truncation limit. Example: with
	 * limit 10, a 20-char string shows its first 9 chars followed by "...".
	 */
	void debugString(String aString) {
		int len = aString.length();
		int limit = mTracer.getTruncationLimit();

		if (limit > 0 && len > limit) {
			trace(new BerTraceContents("\"" +
																		 aString.substring(0,
																								 limit -
																								 1) +
																		 "...\""));
		}
		else {
			trace(new BerTraceContents("\"" +
																		 aString +
																		 "\""));
		}
	}

	int getTraceLimit() {
		return mTracer.getTruncationLimit();
	}

	//
	// Object Helper Method Override.
	//

	public String toString() {
		return BER_CODER;
	}

	/**
	 * True when the field's type carries no tags, so it adds no tag of its own.
	 */
	public final boolean isUntagged(FieldInfo aFieldInfo) throws MetadataException {
		Tags tags = aFieldInfo.getTypeInfo().getTags();
		return (tags == null) || (tags.count() == 0);
	}

	/**
	 * Traces a relayed unknown extension. The definite-length branch lists the same events in
	 * reverse because they are stacked and replayed backward.
	 */
	public void traceUnknownExtension(byte[] aEncoding) {
		if (!usingDefiniteLength()) { // indefinite length implementation
			trace(new BerTraceField("unknown"));
			trace(new BerTraceBeginType(null, "*RELAYED*; ", 0, false));
			trace(new BerTraceLength(aEncoding.length));
			BerDebug.
				 debugOctets(aEncoding, 0,
								  aEncoding.length, this);
			trace(new BerTraceEndType());
		}
		else { // definite length implementation
			trace(new BerTraceEndType());
			BerDebug.
				 debugOctets(aEncoding, 0,
								  aEncoding.length, this);
			trace(new BerTraceLength(aEncoding.length));
			trace(new BerTraceBeginType(null, "*RELAYED*; ", 0, false));
			trace(new BerTraceField("unknown"));
		}
	}

	/**
	 * Like traceUnknownExtension, but the contents are shown as a placeholder instead of bytes.
	 */
	public void traceHugeUnknownExtension(int aLength) {
		if (!usingDefiniteLength()) { // indefinite length implementation
			trace(new BerTraceField("unknown"));
			trace(new BerTraceBeginType(null, "*RELAYED*; ", 0, false));
			trace(new BerTraceLength(aLength));
			trace(new BerTraceContents("<ValueInFile>"));
			trace(new BerTraceEndType());
		}
		else { // definite length implementation
			trace(new BerTraceEndType());
			trace(new BerTraceContents("<ValueInFile>"));
			trace(new BerTraceLength(aLength));
			trace(new BerTraceBeginType(null, "*RELAYED*; ", 0, false));
			trace(new BerTraceField("unknown"));
		}
	}

	/**
	 * Writes the whole storage through the reversing stream; aOutStream must be an
	 * OSSRevOutputStream.
	 */
	void writeHugeBytes(ByteStorage aStorage, OutputStream aOutStream) {
		((OSSRevOutputStream)aOutStream).write(aStorage);
	}

	public int writeHugeBytes(ByteStorage aStorage, int aStart,
											long aLength, OutputStream aOutStream)
		throws EncoderException, IOException {
		return writeHugeBytes(aStorage, aStart, aLength, aOutStream, false);
	}

	public int writeHugeBytes(ByteStorage aStorage, int aStart, long aLength,
								 OutputStream aOutStream, boolean aDecoding)
		throws EncoderException, IOException {
		// Indefinite mode copies from the storage reader, first discarding aStart bytes and then
		// writing aLength bytes one at a time; definite mode passes the range to the reversing
		// stream.
		if (!usingDefiniteLength()) {
			InputStream is = null;

			try {
				is = aStorage.getReader();

				for (int i = 0; i < aStart; i++) {
					is.read();
				}

				for (int j = 0; j < aLength; j++) {
					aOutStream.write(is.read());
				}
			}
			catch (Exception e) {
				throw EncoderException.wrapException(e);
			}
			finally {
				if (is != null) {
					is.close();
				}
			}
		}
		else {
			((OSSRevOutputStream)aOutStream).write(aStorage, aStart,
																  aLength,
																  aDecoding);
		}

		return (int)aLength;
	}

	/**
	 * Delegates to the value's handler for the tag the value will be encoded with.
	 */
	public short getDataTag(AbstractData aData, TypeInfo aType)
		throws MetadataException {
		return primitive(aData).getDataTag(this, aData,
													  aType);
	}

	/**
	 * Returns 0 when the bytes hold an illegal tag. A tag of 0 cannot be told apart from that
	 * failure.
	 */
	public short decodeTag(byte[] aData) throws IOException {
		DecoderInputStream is = new DecoderInputStream(new ByteArrayInputStream(aData));
		short tag = 0x0;

		try {
			decodeTag(is);
			tag = getTag();
		}
		catch (DecoderException de) { // caused by illegal tag values
		}

		return tag;
	}

	/**
	 * Same as the byte-array form, reading from the start of the storage and closing its reader
	 * afterwards.
	 */
	public short decodeTag(ByteStorage aStorage) throws IOException {
		InputStream is = aStorage.getReader();
		short tag = 0x0;

		try {
			decodeTag(new DecoderInputStream(is));
			tag = getTag();
		}
		catch (DecoderException de) { // caused by illegal tag values
		}
		finally {
			is.close();
		}

		return tag;
	}

	/**
	 * Writes storage as a series of primitive OCTET STRING segments, one per available() amount,
	 * and returns the header and content bytes written. It is only valid in indefinite mode.
	 */
	public long encodeIndefiniteOctets(ByteStorage aStorage, OutputStream aOutput)
		throws EncoderException, IOException {
		if (usingDefiniteLength()) {
			throw new EncoderException(ExceptionDescriptor._indef_len_VIF,
												null);
		}

		InputStream storageInput = null;
		long result = 0;
		byte[] writeBuff = null;

		try {
			storageInput = aStorage.getReader();

			while (true) {
				int available = storageInput.available();

				if (available == 0) {
					break;
				}

				if (tracingEnabled()) {
					trace(new BerTraceBeginConstructed());
				}

				// Each segment gets the primitive universal OCTET STRING tag and a length equal to
				// its byte count.
				result += (encodeTag(cOCTET_TAG, aOutput,
														 false) +
									encodeLength(available, aOutput));

				if (tracingEnabled()) {
					trace(new BerTraceContents("<ValueInFile>"));
				}

				// The copy buffer is reused and grown only when a larger segment shows up.
				if ((writeBuff == null) || (writeBuff.length < available)) {
					writeBuff = new byte[available];
				}

				storageInput.read(writeBuff, 0, available);
				aOutput.write(writeBuff, 0, available);
				result += available;
			}
		}
		catch (Exception e) {
			throw EncoderException.wrapException(e);
		}
		finally {
			if (storageInput != null) {
				storageInput.close();
			}
		}

		return result;
	} 

	public EncodingRules getEncodingRules() {
		return EncodedByBER.rules;
	}

	/**
	 * The output must also be an OutputStream; otherwise the cast throws ClassCastException.
	 */
	public void encode(AbstractData aData, BitOutput aOutput, TypeInfo aType)
		throws EncodeFailedException {
		encode(aData, (OutputStream) aOutput, aType);
	}

	/**
	 * Encodes without the constraint check done by the other encode method.
	 */
	public void encode(AbstractData aData, OutputStream aOutput, TypeInfo aType)
		throws EncodeFailedException {
		try {
			beginEncoding();

			//
			// Check input argument
			//

			if (aData == null) {
				throw new EncoderException(ExceptionDescriptor._bad_argument,
													null);
			}

			//
			// Perform actual encoding
			//

			doEncode(aData, aOutput, aType);
		}
		finally {
			endEncoding();
		}
	}

	/**
	 * Does one whole encode: opens the trace, picks the output stream for the variant, checks the
	 * project for rigorous types, encodes, then flushes. Any failure is traced before it is
	 * rethrown.
	 */
	protected void doEncode(AbstractData aData, OutputStream aOutput, TypeInfo aType)
		throws EncoderException {
		try {
			if (tracingEnabled()) {
				openTracer();
			}

			OutputStream out;

			// Definite mode needs the reversing sink so that values written back to front come out
			// in forward order.
			if (usingDefiniteLength()) {
				out = makeOutput(aOutput);
			}
			else {
				out = aOutput;
			}

			mEncodingLength = 0;

			//
			// Check class if type is rigorous
			//

			ExceptionDescriptor exc_code = initPDUInfo(aType);

			if (exc_code != null) {
				throw new EncoderException(exc_code, null);
			}

			mEncodingLength = encodeValue(aData, aType, out, null, -1);

			try {
				out.flush();
			}
			catch (IOException e) {
				throw EncoderException.wrapException(e);
			}
		}
		catch (EncoderException ee) {
			if (tracingEnabled()) {
				trace(new BerTraceException(ee));
			}

			throw ee;
		}
		catch (Exception t) {
			EncoderException ee = EncoderException.wrapException(t);

			if (tracingEnabled()) {
				trace(new BerTraceException(t));
			}

			throw ee;
		}
		finally {
			if (tracingEnabled()) {
				closeTracer();
			}
		}
	}

	/**
	 * The input must also be an InputStream; otherwise the cast throws ClassCastException.
	 */
	public AbstractData decode(BitInput aInput, TypeInfo aType)
		throws DecodeFailedException {
		return decode((InputStream)aInput, aType);
	}

	/**
	 * Decodes without the constraint validation done by the other decode method.
	 */
	public AbstractData decode(InputStream aInput, TypeInfo aType)
		throws DecodeFailedException {
		try {
			beginDecoding();
			return doDecode(aInput, aType);
		}
		finally {
			endDecoding();
		}
	}

	/**
	 * Does one whole decode: resets per-decode state, picks or detects the PDU type, decodes the
	 * value, then resolves open types in as many passes as needed.
	 */
	protected AbstractData doDecode(InputStream aInput, TypeInfo aType)
		throws DecoderException {
		AbstractData result = null;
		TypeInfo dType = null;
		DecoderInputStream src;
		AbstractData resolved = null;
		TypeInfo resolvedType;
		boolean decodedTag = false;
		Resolver resolver = null;

		// option 8: resolve open types while decoding
		if (getOption(8)) {
			// Resolution collects fields during decodeValue, so the resolver is emptied before any
			// value is read.
			resolver = getResolver();
			resolver.reset();
		}

		mDecodingCharacterString = false;

		if (aInput == null) {
			throw new DecoderException(ExceptionDescriptor._bad_argument,
												null);
		}

		// Resets every piece of per-decode state left by an earlier call, including a failed one,
		// before reading any byte.
		src = makeInput(aInput);
		mNumEOC = 0;
		mBuf = null;
		mTop = 0;
		mPosCorrection = 0;
		mSaveContainingPositions = false;
		mContainingBitField = null;
		
		// Positions within a BitInput source are passed on so decoded offsets follow its layout.
		if(positionsEnabled() && (aInput instanceof BitInput)) {
			src.setContentBitField(((BitInput)aInput).getPositions());
		}
		
		// With no type given, the first tag picks the PDU type. Its tag and length are consumed
		// here, so decodeValue is told through decodedTag that they are already read.
		if (aType == null) {
			PDUDecoder decoder = getPDUDecoder();
			if (decoder == null) {
				throw new DecoderException(ExceptionDescriptor._bad_argument, null);
			}

			try {
				decodeTag(src);
				decodeLength(src);
				decodedTag = true;
				result = decoder.createInstance(mTag);
			}
			catch (Exception e) {
				throw DecoderException.wrapException(e);
			}

			if (result == null) {
				throw new DecoderException(ExceptionDescriptor._unknown_type, null);

			}

			try {
				dType = result.getTypeInfo();
			}
			catch (Exception e) {
				throw DecoderException.wrapException(e);
			}

		}
		else {
			dType = aType;

			try {
				result = dType.createInstance();
			}
			catch (Exception e) {
				throw DecoderException.wrapException(e);
			}

		}

		boolean superceded = false;
		
		try {
			if (tracingEnabled()) {
				openTracer();
			}
			//
			// Check class if type is rigorous
			//
			ExceptionDescriptor exc_code = initPDUInfo(dType);

			//
			// Report exception if appropriate.
			//
			if (exc_code != null) {
				throw new DecoderException(exc_code, null);
			}

			// Decodes the top-level value with no field info and index -1, since it is not part of
			// any container.
			resolved = decodeValue(result, dType, src, null, -1, decodedTag);

			//
			// Process field resolving if enabled
			//
			if (getOption(8)) {
				// Each pass decodes the open types found so far; decoding them can register
				// further fields, so new results are fetched until none remain.
				Resolver.Results results = resolver.getResults();
            
				while (results != null) {
					resolver.reset();
               
					while (results.hasMoreResults()) {
						AbstractOpenType des = results.nextOpenType();
						resolvedType = results.nextType();
						int offset = 0;
						int size = 0;
						// The stored position of the open type becomes the base for positions
						// inside its decoded value.
						if(positionsEnabled()) {
							Position pos = getPosition(des);
							offset = (pos != null) ? pos.getOffset() : 0;
							size = (pos != null) ? pos.getSize() : 0;
							mContainer = des;
						}
						AbstractData val;
						
						try {
							val = resolvedType.createInstance();
						}
						catch (Exception e) {
							throw DecoderException.wrapException(e);
						}
						
						// Each resolved open type starts a fresh trace section.
						if (tracingEnabled()) {
							closeTracer();
							openTracer();
						}
						
						InputStream input = des.getEncodedValueAsStream();
						try {
							DecoderInputStream otSrc = new DecoderInputStream(input);
							if(positionsEnabled()) {
								otSrc.setContentBitField(new BerBitField(offset, size));
							}
							val = decodeValue(val, resolvedType, otSrc, null, -1, false); 
						}
						catch (DecoderException e) {
							throw toDecoderException(e, des, null, null, -1, false);
						}
						finally {	
							input.close();
						}
						// Attaches the decoded value to the open type that held its encoding.
						des.setDecodedValue(val);
					}
					results = resolver.getResults();
				}
			}
		}
		catch (Exception t) {
			// On failure, allocations are either handed to the exception or destroyed, and the
			// exception is traced before it is rethrown.
			DecoderException e = toDecoderException(t, resolved);
			superceded = pushAllocations(e);

			if (!superceded) {
				destroyAllocations();
			}

			if (tracingEnabled()) {
				trace(new BerTraceException(e));
			}

			throw e;
		}
		finally {
			mContainer = null;
			resetAllocations();

			if (tracingEnabled()) {
				closeTracer();
			}
		}

		// Records the PDU size in bits from the bytes consumed.
		setPDUSize((int)src.count() * 8);
		return resolved;
	}

	/**
	 * Links a child coder's tracer to this coder's BerTracer and returns the writer from that
	 * link; returns null when the child is not a Coder.
	 */
	public StringWriter configureChildTracer(GenericCoder aChildCoder, boolean aReplaceObjectId) {
		StringWriter result = null;
		
		if (aChildCoder instanceof Coder) {
			Coder childCoder = (Coder)aChildCoder;
			BerTracer pc = (BerTracer)getTracer();
			Tracer cc = childCoder.getTracer();
			result = pc.configureChildTracer(cc, aReplaceObjectId);
			childCoder.setTracer(cc);
		}
		
		return result;
	}

	public void traceBeginContaining(StringWriter aWriter) {
		trace(new BerTraceBeginContaining(aWriter));
	}
	
	public void traceEndContaining(GenericCoder aChildCoder, boolean aExplicitTag) {
		trace(new BerTraceEndContaining(aChildCoder, aExplicitTag));
	}

	/**
	 * Returns the full encoding of an unknown extension: its tag and length re-encoded from state,
	 * followed by the skipped contents captured as the stream reads them.
	 */
	final byte[] decodeUnknownExtension(DecoderInputStream aInput)
		throws DecoderException, IOException {
		byte[] result = null;
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		reencodeTagAndLength(baos);
		int offset = 0;
		if(positionsEnabled()) {
			// The start offset in bits goes back by the header already read, since
			// reencodeTagAndLength rebuilt it from state.
			offset = aInput.offset() - baos.size() * 8;
		}
		// Capture is switched on only around the skip, so the buffer receives exactly the contents
		// after the header.
		aInput.setCaptureBuffer(baos);
		skipContents(aInput, true);
		aInput.setCaptureBuffer((OutputStream)null);
		result = baos.toByteArray();
		if(positionsEnabled()) {
			putBLOBPosition(result, new Position(offset, aInput.offset() - offset));
		}
		
		return result;
	}

	/**
	 * Rebuilds the header bytes of the last decoded tag and length in forward order, using the
	 * same tag layout as encodeTag.
	 */
	final void reencodeTagAndLength(OutputStream aOutput)
		throws IOException {
		short val = mTag;
		int size = 0;
		byte[] etag = mETag;
		byte clas = (byte)((val >> 8) & 0xC0);

		if (mConstructed) {
			clas |= 0x20;
		}

		short value = (short)(val & 0x3FFF);

		if (value < 0x1F) {
			aOutput.write(clas | value);
		}
		else {
			byte lastByte = (byte)(clas | 0x1F);

			if (value > 0x7F) {
				etag[2] = (byte)(value & 0x7F);
				value >>= 7;
				etag[1] = (byte)((value & 0x7F) | 0x80);
				size = 2;
			}
			else {
				etag[1] = (byte)(value & 0x7F);
				size = 1;
			}

			etag[0] = lastByte;
			aOutput.write(etag, 0, size + 1);
		}

		long length = mLength;

		// -1 is written back as the indefinite marker 0x80; other lengths use the short form up to
		// 127, else the long form.
		if (length < 0) {
			aOutput.write(0x80);
		}
		else if (length <= 0x7F) {
			aOutput.write((int)length);
		}
		else {
			long tmp = length;
			int n = 0;

			while (tmp != 0) {
				tmp >>= 8;
				n++;
			}

			byte encBytes = (byte)(0x80 | (n & 0xFF));

			aOutput.write(encBytes);
			byte m = (byte)(n & 0xFF);

			// Big-endian here regardless of variant, because this output always reads forward.
			do { // big endian form
				aOutput.write((int)(length >> (--m * 8)) & 0xFF);
			}
			while (m > 0);
		}
	}

	final DecoderInputStream makeInput(InputStream aInput) {
		if (mSource == null) {
			mSource = new DecoderInputStream();
		}

		mSource.open(aInput);
		return mSource;
	}

	final OSSRevOutputStream makeOutput(OutputStream aOutput) {
		if (mSink == null) {
			mSink = new OSSRevOutputStream(aOutput);
		}

		mSink.open(aOutput);
		return mSink;
	}
	
	/**
	 * Grows both stacks to exactly the size needed, keeping the entries below mTop; they start at
	 * 256 slots.
	 */
	final void checkLengthsAndMarks(int aTagCount) {
		int needSize = mTop + aTagCount;

		if (needSize > mLengths.length) {
			long[] newLengths = new long[needSize];
			long[] newMarks = new long[needSize];
			System.arraycopy(mLengths, 0, newLengths, 0, mTop);
			System.arraycopy(mMarks, 0, newMarks, 0, mTop);
			mLengths = newLengths;
			mMarks = newMarks;
		}
	}

	/**
	 * Handlers set a correction that decodeValue adds to the value's start offset.
	 */
	void setPositionCorrection(int aCorrection) {
		mPosCorrection = aCorrection;	
	}
	
	int getPositionCorrection() {
		return mPosCorrection;
	}

	/**
	 * Turns on segment recording in decodeBytes and decodeHugeBytes for the containing BIT or
	 * OCTET STRING being decoded.
	 */
	void enableContainingPositions() {
		mSaveContainingPositions = true;
	}
	
	/**
	 * The first segment also sets the starting offset of the new bit field.
	 */
	void addSegment(int aOffset, int aSize) {
		if(mContainingBitField == null) {
			mContainingBitField = new BerBitField(aOffset);
		}
		
		mContainingBitField.addSegment(aOffset, aSize);
	}

	/**
	 * Closes and returns the recorded bit field and switches recording off, so the next containing
	 * string starts a new one.
	 */
	BerBitField getSavedBitField() {
		BerBitField tmp = mContainingBitField;
		tmp.close();
		mSaveContainingPositions = false;
		mContainingBitField = null;
		return tmp;
	}
		
}
