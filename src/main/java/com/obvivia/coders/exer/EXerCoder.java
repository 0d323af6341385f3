package com.obvivia.coders.exer;

import com.obvivia.asn1.ASN1Project;
import com.obvivia.asn1.AbstractCollection;
import com.obvivia.asn1.AbstractContainer;
import com.obvivia.asn1.AbstractData;
import com.obvivia.asn1.AbstractISO8601Time;
import com.obvivia.asn1.AbstractOpenType;
import com.obvivia.asn1.AbstractString;
import com.obvivia.asn1.AbstractString16;
import com.obvivia.asn1.AbstractString32;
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
import com.obvivia.coders.DecoderException;
import com.obvivia.coders.EncoderException;
import com.obvivia.coders.Resolver;
import com.obvivia.coders.TraceEvent;
import com.obvivia.coders.Tracer;
import com.obvivia.coders.xer.XerString32Accumulator;
import com.obvivia.metadata.Bounds;
import com.obvivia.metadata.ChoiceInfo;
import com.obvivia.metadata.CollectionInfo;
import com.obvivia.metadata.ContainerInfo;
import com.obvivia.metadata.EncodedByEXER;
import com.obvivia.metadata.FieldInfo;
import com.obvivia.metadata.Fields;
import com.obvivia.metadata.MetadataException;
import com.obvivia.metadata.SequenceInfo;
import com.obvivia.metadata.SetInfo;
import com.obvivia.metadata.Tags;
import com.obvivia.metadata.TypeInfo;
import com.obvivia.metadata.XERInfo;
import com.obvivia.metadata.XNamespace;
import com.obvivia.metadata.XPDUDecoder;
import com.obvivia.metadata.XPiORComment;
import com.obvivia.metadata.XTags;
import com.obvivia.metadata.XTagsProperties;
import com.obvivia.metadata.XUnionData;
import com.obvivia.util.ExceptionDescriptor;
import com.obvivia.util.UTF8Reader;
import com.obvivia.util.UTF8Writer;
import com.obvivia.util.XNamespaceTable;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UTFDataFormatException;
import java.io.Writer;
import java.util.Enumeration;

/**
 * Coder for encoding and decoding types according to the Extended XML
 * Encoding Rules (EXER).
 */
public class EXerCoder extends Coder {

	/**
	 * Name of this coder "Extended XML Encoding Rules (EXER) Coder"
	 */

	public final static String EXER_CODER = "Extended XML Encoding Rules (EXER) Coder";

	/**
	 * Variant option. May be specified in the constructor or passed in the
	 * setOptions() call. Switches the operation of the coder to BASIC_EXER.
	 */

	public final static int cBASIC_EXER = 30;

	/**
	 * Coder compaction option.
	 */

	public final static int cCOMPACT = 0x80;

	/**
	 * XML Declaration Option. This option suppresses the generation of the XML
	 * Declaration at the start of the XML PDU (the string that looks like:
	 * &lt;?xml version="1.0" encoding="..."?&gt;).
	 */

	public final static int cNO_XML_DECLARATION = 0x100;

	/**
	 * XML declaration written at the start of the PDU
	 */

	protected static final String cXML_DECLARATION = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>";

	/**
	 * Current indent level of values
	 */

	protected int mIndentLevel = 0;

	/**
	 * Specifies how much to indent items at each level
	 */

	protected int mIndentWidth = 2;

	/**
	 * EXER Writer
	 */

	protected EXerWriter mWriter = null;

	/**
	 * EXER Reader
	 */

	protected EXerReader mSource = null;

	/**
	 * Current tokenizer
	 */

	private ETokenizer mTokenizer = null;

	/**
	 * Current stack of embedded values (if embedding is set)
	 */

	protected EmbedValueStack mEmbValuesStack = new EmbedValueStack();

	/**
	 * XML Output encoding
	 */

	public String mEncoding = "UTF-8";

	/**
	 * Last tag token
	 */

	ETokenizer.Tag mTag;

	/**
	 * Accumulator
	 */

	private StringBuffer mAccumulator = new StringBuffer();

	/**
	 * Int accumulator
	 */

	XerString32Accumulator mIntAccumulator = new XerString32Accumulator();

	/**
	 * Name of an attribute whose start is deferred
	 */

	String qname_name = null;

	/**
	 * Namespace of an attribute whose start is deferred
	 */

	XNamespace qname_namespace = null;

	/**
	 * Decoding union value
	 */

	boolean mDecodeUnion = false;

	/**
	 * Decoding emtpy content
	 */

	boolean mDecodingEmptyContent = false;

	/**
	 * Decodng a list of items
	 */

	boolean mIsInList = false;

	/**
	 * Decodng a list of attributes
	 */

	boolean mIsInAttributeList = false;

	/**
	 * Encoding an attribute vs. element
	 */

	boolean mNextValueIsAttribute = false;

	/**
	 * True when a fatal error was encountered
	 */

	boolean mFatalDecodingError = false;

	/**
	 * Saved exception
	 */

	protected DecoderException mSuspendedException = null;

	/**
	 * Parent tag was <useType>
	 */

	protected boolean mParentIsUseType = false;

	/**
	 * Stack used to keep the embed-values defaults
	 */

	static class EmbedValueStack {
		/**
		 * The three parallel arrays start with room for 4 entries and grow 4 at a time, so a fifth
		 * push grows them to 8 and a ninth to 12.
		 */
		private static final int cINITIAL_SIZE = 4;
		private static final int cINCREMENT = 4;

		private int[] mEmbValuesIndex = new int[cINITIAL_SIZE];
		private int[] mEmbValuesLevel = new int[cINITIAL_SIZE];
		private AbstractContainer[] mEmbValuesStack = new AbstractContainer[cINITIAL_SIZE];
		private int mTop = 0;

		/**
		 * Push a container onto the stack
		 */
		void push(AbstractContainer container, int level) {
			// All three arrays are grown together so that slot i of each always describes the same
			// pushed container.
			if (mTop == mEmbValuesStack.length) {
				int newsize = mTop + cINCREMENT;
				int[] newEmbValuesIndex = new int[newsize];
				int[] newEmbValuesLevel = new int[newsize];
				AbstractContainer[] newEmbValuesStack = new AbstractContainer[newsize];
				System.arraycopy(mEmbValuesIndex, 0, newEmbValuesIndex, 0, mTop);
				System.arraycopy(mEmbValuesLevel, 0, newEmbValuesLevel, 0, mTop);
				System.arraycopy(mEmbValuesStack, 0, newEmbValuesStack, 0, mTop);
				mEmbValuesIndex = newEmbValuesIndex;
				mEmbValuesLevel = newEmbValuesLevel;
				mEmbValuesStack = newEmbValuesStack;
			}

			// Each entry records the container, the tokenizer nesting level it belongs to, and a
			// cursor that starts at 0 and counts the embed values used so far.
			mEmbValuesStack[mTop] = container;
			mEmbValuesLevel[mTop] = level;
			mEmbValuesIndex[mTop++] = 0;
		}

		/**
		 * Get the next embed value
		 * 
		 * @return The embed value or null
		 */

		AbstractData getNextEmbedValue() {
			AbstractData value = null;

			// Returns null on an empty stack. Otherwise it returns the element under the top
			// cursor and advances that cursor, so each call yields the next value in order.
			if (mTop > 0)
				value = mEmbValuesStack[mTop - 1]
						.getElement(mEmbValuesIndex[mTop - 1]++);

			return value;
		}

		/**
		 * Check if the current level has embed values
		 */

		boolean levelHasEmbedValues(int level) {
			// Only the top entry is checked. A deeper element with no container of its own does
			// not see its parent's embed values.
			return mTop > 0 && mEmbValuesLevel[mTop - 1] == level;
		}

		/**
		 * Pop a container off the stack
		 */

		void pop() throws EncoderException {
			if (mTop-- > 0) {
				// Every embed value pushed for this level must have been used. For example, a
				// cursor at 2 on a container of 3 fails with "2 != 3".
				int index = mEmbValuesIndex[mTop];
				int size = mEmbValuesStack[mTop].getSize();
				if (size != index)
					throw new EncoderException(
							ExceptionDescriptor._xml_embed_size, null,
							index + " != " + size);

				/* clear the top of the stack */

				mEmbValuesStack[mTop] = null;
			}
		}

		/**
		 * Get the current index of the embed values
		 * 
		 * @return The current index
		 */

		int getCurrentIndex() {
			// Both the cursor and the size read as 0 when nothing is pushed, so writeEmbedValue's
			// bound check fails on an empty stack.
			return mTop > 0 ? mEmbValuesIndex[mTop - 1] : 0;
		}

		/**
		 * Get the current size of the embed values
		 * 
		 * @return The Current size
		 */

		int getCurrentSize() {
			return mTop > 0 ? mEmbValuesStack[mTop - 1].getSize() : 0;
		}

		/**
		 * Get the overall size
		 * 
		 * @return The overall stack size
		 */

		int getSize() {
			return mTop;
		}

		/**
		 * Set the next embedded value at the correct level
		 */

		void setNextEmbedValue(String value) throws DecoderException {
			try {
				// Requires a pushed container. The string is built from the container's element
				// type, appended, and the cursor is advanced, so during decoding the cursor always
				// equals the container size.
				AbstractContainer container = mEmbValuesStack[mTop - 1];
				ContainerInfo info = (ContainerInfo) container.getTypeInfo();
				AbstractString string = (AbstractString) info.getElementType()
						.createInstance();

				if (string instanceof AbstractString32) {
					AbstractString32 bigstring = (AbstractString32) string;

					bigstring.setValue(value);
				} else if (string instanceof AbstractString16) {
					AbstractString16 littlestring = (AbstractString16) string;

					littlestring.setValue(value);
				} else {
					throw new Exception("TODO");
				}
				container.addElement(string);
				mEmbValuesIndex[mTop - 1]++;
			} catch (Exception e) {
				throw DecoderException.wrapException(e);
			}

		}

		/**
		 * Set next embeded value to its default
		 */

		void setDefaultEmbedValue(AbstractData value) {
			// Same rule as setNextEmbedValue: append and advance together, so the cursor stays
			// equal to the size.
			mEmbValuesStack[mTop - 1].addElement(value);
			mEmbValuesIndex[mTop - 1]++;
		}

		/**
		 * Method to write the next embed-value
		 */

		void writeEmbedValue(EXerWriter writer, EXerCoder coder)
				throws MetadataException, EncoderException {
			// Checked before reading, so writing one value more than the container holds raises
			// _xml_embed_size with the index instead of reading past the end.
			if (getCurrentIndex() >= getCurrentSize())
				throw new EncoderException(
						ExceptionDescriptor._xml_embed_size, null,
						getCurrentIndex());
			AbstractData value = getNextEmbedValue();
			TypeInfo valueInfo = value.getTypeInfo();
			// No field info, index -1 and no element name are passed, so encodeValue writes the
			// value without start or end element tags.
			coder.encodeValue(value, valueInfo, writer, null, -1, null, null);
		}

		/**
		 * Check if nothing present for next value or that next value is empty
		 * (serial decoder)
		 */

		boolean nextEmpty() {
			AbstractString value = null;

			// A missing next entry and a zero-length string both count as empty. The cursor is not
			// advanced here.
			if (mTop > 0
					&& mEmbValuesStack[mTop - 1].getSize() > mEmbValuesIndex[mTop - 1])
				value = (AbstractString) mEmbValuesStack[mTop - 1]
						.getElement(mEmbValuesIndex[mTop - 1]);

			return value == null || value.getSize() == 0;
		}

		/**
		 * Reset the stack
		 */

		void reset() {
			// Drops the container references so nothing from a previous run stays reachable, then
			// empties the stack.
			for (int i = 0; i < mTop; i++)
				mEmbValuesStack[i] = null;
			mTop = 0;
		}
	}

	/**
	 * Default constructor
	 */

	public EXerCoder() {
		super();
	}

	/**
	 * Coder constructor
	 * 
	 * @param project
	 *            ASN.1 project to which this coder is bound
	 */
	public EXerCoder(ASN1Project project) {
		super(project);
	}

	/**
	 * Protected constructor used by subclasses
	 */

	protected EXerCoder(ASN1Project project, int options, int variant,
			int traceLevel) {
		super(project, options, variant, traceLevel);
	}

	/**
	 * Default variant
	 */

	public int defaultVariant() {
		return cBASIC_EXER;
	}

	/**
	 * Check for valid variant option
	 */

	protected boolean validVariant(int variant) {
		return variant == cBASIC_EXER;
	}

	/**
	 * Valid options
	 */

	protected int validOptions() {
		// The base coder options plus the two flags specific to this coder.
		return Coder.getValidOptions() | cCOMPACT | cNO_XML_DECLARATION;
	}

	/**
	 * Test if compact
	 */

	final boolean isCompact() {
		// Set in the options of the base coder; it is tested on every call rather than cached.
		return (mOptions & cCOMPACT) != 0;
	}

	/**
	 * Test if the XML Declaration should be generated
	 */

	final boolean needXMLDeclaration() {
		return (mOptions & cNO_XML_DECLARATION) == 0;
	}

	/**
	 * Get indentation level for EXER traceing
	 */

	public int getIndentWidth() {
		return mIndentWidth;
	}

	/**
	 * Set indentation level for EXER traceing
	 */

	public void setIndentWidth(int indent) {
		mIndentWidth = indent;
	}

	/**
	 * Get the embed values
	 */

	public EmbedValueStack getEmbedValues() {
		return mEmbValuesStack;
	}

	/**
	 * Get appropriate instance of primitive to handle EXER
	 */

	protected Object getPrimitive(BOOLEAN type) {
		return EXerBOOLEAN.getInstance();
	}

	/**
	 * 
	 * Get appropriate instance of primitive to handle EXER
	 */

	protected Object getPrimitive(INTEGER type) {
		return EXerINTEGER.getInstance();
	}

	/**
	 * Get appropriate instance of primitive to handle EXER
	 */

	protected Object getPrimitive(HugeInteger type) {
		return EXerHugeInteger.getInstance();
	}

	/**
	 * Get appropriate instance of primitive to handle EXER
	 */

	protected Object getPrimitive(BitString type) {
		return EXerBitString.getInstance();
	}

	/**
	 * Get appropriate instance of primitive to handle EXER
	 */

	protected Object getPrimitive(OctetString type) {
		return EXerOctetString.getInstance();
	}

	/**
	 * Get appropriate instance of primitive to handle EXER
	 */

	protected Object getPrimitive(Null type) {
		return EXerNULL.getInstance();
	}

	/**
	 * Get appropriate instance of primitive to handle EXER
	 */

	protected Object getPrimitive(ObjectIdentifier type) {
		return EXerObjectIdentifier.getInstance();
	}

	/**
	 * Get appropriate instance of primitive to handle EXER
	 */

	protected Object getPrimitive(RelativeObjectIdentifier type) {
		// Relative OIDs share the OBJECT IDENTIFIER primitive.
		return EXerObjectIdentifier.getInstance();
	}

	/**
	 * Get appropriate instance of primitive to handle EXER
	 */

	protected Object getPrimitive(ObjectDescriptor type) {
		return EXerString.getInstance();
	}

	/**
	 * Get appropriate instance of primitive to handle EXER
	 */

	protected Object getPrimitive(External type) {
		// EXTERNAL uses the SEQUENCE primitive. This matches asn1TypeNameToXml, which names it
		// SEQUENCE.
		return EXerSequence.getInstance();
	}

	/**
	 * Get appropriate instance of primitive to handle EXER
	 */

	protected Object getPrimitive(Real type) {
		return EXerBinaryReal.getInstance();
	}

	/**
	 * Get appropriate instance of primitive to handle EXER
	 */

	protected Object getPrimitive(DecimalReal type) {
		return EXerDecimalReal.getInstance();
	}

	/**
	 * Get appropriate instance of primitive to handle EXER
	 */

	protected Object getPrimitive(MixedReal type) {
		return EXerMixedReal.getInstance();
	}

	/**
	 * Get appropriate instance of primitive to handle EXER
	 */

	protected Object getPrimitive(Enumerated type) {
		return EXerEnumerated.getInstance();
	}

	/**
	 * Get appropriate instance of primitive to handle EXER
	 */

	protected Object getPrimitive(Sequence type) {
		return EXerSequence.getInstance();
	}

	/**
	 * Get appropriate instance of primitive to handle EXER
	 */

	protected Object getPrimitive(SequenceOf type) {
		return EXerContainer.getInstance();
	}

	/**
	 * Get appropriate instance of primitive to handle EXER
	 */

	protected Object getPrimitive(Set type) {
		return EXerSet.getInstance();
	}

	/**
	 * Get appropriate instance of primitive to handle EXER
	 */

	protected Object getPrimitive(SetOf type) {
		return EXerContainer.getInstance();
	}

	/**
	 * Get appropriate instance of primitive to handle EXER
	 */

	protected Object getPrimitive(NumericString type) {
		return EXerString.getInstance();
	}

	/**
	 * Get appropriate instance of primitive to handle EXER
	 */

	protected Object getPrimitive(PrintableString type) {
		return EXerString.getInstance();
	}

	/**
	 * Get appropriate instance of primitive to handle EXER
	 */

	protected Object getPrimitive(TeletexString type) {
		return EXerString.getInstance();
	}

	/**
	 * Get appropriate instance of primitive to handle EXER
	 */

	protected Object getPrimitive(VideotexString type) {
		return EXerString.getInstance();
	}

	/**
	 * Get appropriate instance of primitive to handle EXER
	 */

	protected Object getPrimitive(IA5String type) {
		return EXerString.getInstance();
	}

	/**
	 * Get appropriate instance of primitive to handle EXER
	 */

	protected Object getPrimitive(UTCTime type) {
		return EXerUTCTime.getInstance();
	}

	/**
	 * Get appropriate instance of primitive to handle EXER
	 */

	protected Object getPrimitive(GeneralizedTime type) {
		return EXerGeneralizedTime.getInstance();
	}

	/**
	 * Get appropriate instance of primitive to a handle EXER constant
	 */

	protected Object getPrimitive(AbstractISO8601Time type) {
		return EXerISO8601Time.c_primitive;
	}

	/**
	 * Get appropriate instance of primitive to a handle EXER constant
	 */

	protected Object getPrimitive(ISO8601String type) {
		return EXerISO8601String.c_primitive;
	}

	/**
	 * Get appropriate instance of primitive to handle EXER
	 */

	protected Object getPrimitive(GraphicString type) {
		return EXerString.getInstance();
	}

	/**
	 * Get appropriate instance of primitive to handle EXER
	 */

	protected Object getPrimitive(VisibleString type) {
		return EXerString.getInstance();
	}

	/**
	 * Get appropriate instance of primitive to handle EXER
	 */

	protected Object getPrimitive(GeneralString type) {
		return EXerString.getInstance();
	}

	/**
	 * Get appropriate instance of primitive to handle EXER
	 */

	protected Object getPrimitive(UTF8String type) {
		return EXerRawUTF8.getInstance();
	}

	/**
	 * Get appropriate instance of primitive to handle EXER
	 */

	protected Object getPrimitive(UTF8String16 type) {
		// The 16-bit form of UTF8String has its own primitive. The 32-bit form at UTF8String32
		// shares the primitive used by UniversalString.
		return EXerUTF8String16.getInstance();
	}

	/**
	 * Get appropriate instance of primitive to handle EXER
	 */

	protected Object getPrimitive(UTF8String32 type) {
		return EXerString32.getInstance();
	}

	/**
	 * Get appropriate instance of primitive to handle EXER
	 */

	protected Object getPrimitive(BMPString type) {
		return EXerString.getInstance();
	}

	/**
	 * Get appropriate instance of primitive to handle EXER
	 */

	protected Object getPrimitive(UniversalString type) {
		return EXerString32.getInstance();
	}

	/**
	 * Get appropriate instance of primitive to handle EXER
	 */

	protected Object getPrimitive(Choice type) {
		return EXerChoice.c_primitive;
	}

	/**
	 * Get appropriate instance of primitive to handle EXER
	 */

	protected Object getPrimitive(OpenType type) {
		return EXerOpenType.c_primitive;
	}

	/**
	 * Get appropriate instance of primitive to handle EXER
	 */

	protected Object getPrimitive(EmbeddedPDV type) {
		// EMBEDDED PDV, CHARACTER STRING and INSTANCE OF are all encoded with the SEQUENCE
		// primitive, as the names given by asn1TypeNameToXml also show.
		return EXerSequence.getInstance();
	}

	/**
	 * Get appropriate instance of primitive to handle EXER
	 */

	protected Object getPrimitive(UnrestrCharacterString type) {
		return EXerSequence.getInstance();
	}

	/**
	 * Get appropriate instance of primitive to handle EXER
	 */

	protected Object getPrimitive(InstanceOf type) {
		return EXerSequence.getInstance();
	}

	/**
	 * Get appropriate instance of primitive to a handle EXER constant
	 */

	protected Object getPrimitive(RelaySafeSequence type) {
		return Unimplemented.c_primitive;
	}

	/**
	 * Get appropriate instance of primitive to a handle EXER constant
	 */

	protected Object getPrimitive(RelaySafeSet type) {
		return Unimplemented.c_primitive;
	}

	/**
	 * Get appropriate instance of primitive to a handle EXER constant
	 */

	protected Object getPrimitive(RelaySafeChoice type) {
		return Unimplemented.c_primitive;
	}

	/**
	 * Get appropriate instance of primitive to a handle EXER constant
	 */

	protected Object getPrimitive(XRelaySafeEnumerated type) {
		return Unimplemented.c_primitive;
	}

	/**
	 * Get appropriate instance of primitive to a handle EXER constant
	 */

	protected Object getPrimitive(DeferredComponent type) {
		return Unimplemented.c_primitive;
	}

	/**
	 * Get appropriate instance of primitive to a handle EXER constant
	 */

	protected Object getPrimitive(ContainingBitString type) {
		return Unimplemented.c_primitive;
	}

	/**
	 * Get appropriate instance of primitive to a handle EXER constant
	 */

	protected Object getPrimitive(ContainingOctetString type) {
		return Unimplemented.c_primitive;
	}

	/**
	 * Get appropriate instance of primitive to a handle EXER constant
	 */

	protected Object getPrimitive(HugeBitString type) {
		return Unimplemented.c_primitive;
	}

	/**
	 * Get appropriate instance of primitive to a handle EXER constant
	 */

	protected Object getPrimitive(HugeContainingBitString type) {
		return Unimplemented.c_primitive;
	}

	/**
	 * Get appropriate instance of primitive to a handle EXER constant
	 */

	protected Object getPrimitive(HugeOctetString type) {
		return Unimplemented.c_primitive;
	}

	/**
	 * Get appropriate instance of primitive to a handle EXER constant
	 */

	protected Object getPrimitive(HugeContainingOctetString type) {
		return Unimplemented.c_primitive;
	}

	/**
	 * Get appropriate instance of primitive to a handle EXER constant
	 */

	protected Object getPrimitive(HugeString type) {
		return Unimplemented.c_primitive;
	}

	/**
	 * Get appropriate instance of primitive to a handle EXER constant
	 */

	protected Object getPrimitive(HugeBMPString type) {
		return Unimplemented.c_primitive;
	}

	/**
	 * Get appropriate instance of primitive to a handle EXER constant
	 */

	protected Object getPrimitive(HugeUTF8String16 type) {
		return Unimplemented.c_primitive;
	}

	/**
	 * Get appropriate instance of primitive to a handle EXER constant
	 */

	protected Object getPrimitive(HugeOpenType type) {
		return Unimplemented.c_primitive;
	}

	/**
	 * Get appropriate instance of primitive to a handle EXER constant
	 */

	protected Object getPrimitive(HugeDeferredComponent type) {
		return Unimplemented.c_primitive;
	}

	/**
	 * Get appropriate instance of primitive to a handle EXER constant
	 */

	protected Object getPrimitive(HugeSequenceOf type) {
		return Unimplemented.c_primitive;
	}

	/**
	 * Get appropriate instance of primitive to a handle EXER constant
	 */

	protected Object getPrimitive(HugeSetOf type) {
		return Unimplemented.c_primitive;
	}

	/**
	 * Get appropriate instance of primitive to a handle EXER constant
	 */

	protected Object getPrimitive(HugeRelaySafeSequence type) {
		return Unimplemented.c_primitive;
	}

	/**
	 * Get appropriate instance of primitive to a handle EXER constant
	 */

	protected Object getPrimitive(HugeRelaySafeSet type) {
		return Unimplemented.c_primitive;
	}

	/**
	 * Get appropriate instance of primitive to a handle EXER constant
	 */

	protected Object getPrimitive(HugeRelaySafeChoice type) {
		return Unimplemented.c_primitive;
	}

	/**
	 * Conversion routine to cast the instance returned from a primitive to a
	 * EXerPrimitive
	 */

	protected EXerPrimitive primitive(AbstractData data) {
		// The value picks the matching getPrimitive overload for its own class. The cast assumes
		// every overload returns an EXerPrimitive.
		return (EXerPrimitive) data.selectPrimitive(this);
	}

	/**
	 * Encode a value
	 * 
	 * @param value
	 *            ASN.1 value to encode
	 * 
	 * @param outputStream
	 *            Output stream to which the encoded value goes
	 * 
	 * @return The output stream containing the encoded value
	 * 
	 * @exception EncoderException
	 *                Encoding error
	 */

	public OutputStream encode(AbstractData value, OutputStream outputStream)
			throws EncoderException {
		TypeInfo info;

		try {
			// beginEncoding runs before the null check so that the finally block always has a
			// matching begin to end.
			beginEncoding();
			if (value == null)
				throw new EncoderException(ExceptionDescriptor._bad_argument,
						null);

			// Constraints are checked before doEncode, so an invalid value fails before anything
			// is written to the stream.
			if (constraintsEnabled())
				encValidate(value, null);

			try {
				info = value.getTypeInfo();
			} catch (Exception e) {
				throw EncoderException.wrapException(e);
			}

			// The type info comes from the value itself here. The encode(value, stream, info)
			// overloads use the caller's info instead and skip constraint checking.
			doEncode(value, outputStream, info);
		} finally {
			endEncoding();
		}
		return outputStream;
	}

	/**
	 * Return true if PDU auto-detection is supported
	 */

	public final boolean isPDUDetectionAvailable() {
		return getPDUDecoder() != null;
	}

	/**
	 * Get appropriate PDU decoder for this coder
	 */

	protected XPDUDecoder getPDUDecoder() {
		XASN1Project xproject = (XASN1Project) getProject();

		if (xproject != null) {
			XERInfo xerinfo = xproject.getXERInfo();

			if (xerinfo != null)
				return xerinfo.getEXerPDUDecoder();
		}

		return null;
	}

	/**
	 * Decode a value
	 * 
	 * @param inputStream
	 *            Input stream containing encoded value
	 * 
	 * @param value
	 *            Value to decode into or null for automatic allocation
	 * 
	 * @return The decoded value
	 * 
	 * @exception DecoderException
	 *                Decoding failed
	 */

	public AbstractData decode(InputStream inputStream, AbstractData value)
			throws DecoderException {
		AbstractData result;
		TypeInfo info = null;

		// Error state from a previous run is cleared so that a stale suspended exception cannot
		// surface in this decode.
		mFatalDecodingError = false;
		mSuspendedException = null;

		try {
			beginDecoding();

			if (value != null) {
				try {
					// Only the type information of value is used. doDecode creates the instance
					// that is returned.
					info = value.getTypeInfo();
				} catch (Exception e) {
					throw DecoderException.wrapException(e);
				}
			}

			result = doDecode(inputStream, info);

			// Validation runs on the complete result and only after decoding has succeeded.
			if (constraintsEnabled())
				decValidate(result, null);

		} finally {
			endDecoding();
		}

		return result;
	}

	/**
	 * Get all namespaces
	 */

	protected XNamespace[] getNamespaces() {
		XASN1Project xproject = (XASN1Project) getProject();

		if (xproject != null) {
			XERInfo xerinfo = xproject.getXERInfo();

			if (xerinfo != null)
				return xerinfo.getNamespaces();
		}

		return null;
	}

	/**
	 * Get the encoding rules used by this coder
	 * 
	 * @return The encoding rules interface EncodedByEXER.rules
	 */
	public EncodingRules getEncodingRules() {
		return EncodedByEXER.rules;
	}

	/**
	 * Encode a value Encodes the given value with the given type information
	 * into the provided output.
	 * <p>
	 * The output source is a BitOutput interface so the use of bit-oriented
	 * outputs is possible (buffered or not).
	 * <p>
	 * 
	 * @param value
	 *            ASN.1 value to encode
	 * 
	 * @param output
	 *            Output stream to which the encoded value goes
	 * 
	 * @param info
	 *            ASN.1 type info
	 * 
	 * @exception EncodeFailedException
	 *                Encoding error
	 */

	public void encode(AbstractData value, BitOutput output, TypeInfo info)
			throws EncodeFailedException {
		// Relies on the BitOutput object also being an OutputStream. Otherwise the cast fails with
		// ClassCastException.
		encode(value, (OutputStream) output, info);
	}

	/**
	 * Encode value Encodes the given value with the given type information into
	 * the provided output.
	 * <p>
	 * The output source is a BitOutput interface so the use of bit-oriented
	 * outputs is possible (buffered or not).
	 * <p>
	 * 
	 * @param value
	 *            ASN.1 value to encode
	 * 
	 * @param stream
	 *            Output stream to which the encoded value goes
	 * 
	 * @param info
	 *            ASN.1 type info type to encode
	 */

	public void encode(AbstractData value, OutputStream stream, TypeInfo info)
			throws EncodeFailedException {
		// Unlike encode(value, outputStream), this path does not validate constraints.
		try {
			beginEncoding();

			if (value == null)
				throw new EncoderException(ExceptionDescriptor._bad_argument,
						null);

			doEncode(value, stream, info);
		} finally {
			endEncoding();
		}
	}

	/**
	 * Decode Decode an ASN.1 value occurring in the input stream using the
	 * given type information. The value is stored in the provided value (or
	 * allocated if null)
	 * <p>
	 * The encoded value may be obtained from any stream which implements the
	 * BitInput interface (buffered or not)
	 * <p>
	 * 
	 * @param source
	 *            Source encoded value
	 * 
	 * @param info
	 *            Type information for the value to decode
	 * 
	 * @return The newly decoded ASN.1 value occurring in the Decodable
	 */

	public AbstractData decode(BitInput source, TypeInfo info)
			throws DecodeFailedException {
		// Relies on the BitInput object also being an InputStream.
		return decode((InputStream) source, info);
	}

	/**
	 * Decode Decode an ASN.1 value occurring in the input stream using the
	 * given type information. The value is stored in the provided value (or
	 * allocated if null)
	 * <p>
	 * The encoded value may be obtained from any stream which implements the
	 * BitInput interface (buffered or not)
	 * <p>
	 * 
	 * @param source
	 *            Input stream containing encoded value
	 * 
	 * @param info
	 *            ASN.1 type info decoded value type
	 * 
	 * @return The newly decoded ASN.1 value occurring in the Decodable
	 * 
	 * @exception DecodeFailedException
	 *                Decoding error
	 */

	public AbstractData decode(InputStream source, TypeInfo info)
			throws DecodeFailedException {
		try {
			beginDecoding();
			// Unlike decode(inputStream, value), this path does not validate constraints on the
			// result.
			return doDecode(source, info);
		} finally {
			endDecoding();
		}
	}

	/**
	 * Common encoding executor doEncode
	 * 
	 * @param value
	 *            Value to encode
	 * 
	 * @param output
	 *            Output stream to which the encoded data goes
	 * 
	 * @param info
	 *            Type information for the data to encode
	 * 
	 * @exception EncoderException
	 *                Encoding error
	 */

	protected void doEncode(AbstractData value, OutputStream output,
			TypeInfo info) throws EncoderException {
		// These locals hold the root element name. They hide the fields of the same name, which
		// hold a deferred attribute start.
		String qname_name = null;
		XNamespace qname_namespace;

		try {

			/* Initialize tracing if necessary */

			try {
				if (tracingEnabled())
					openTracer();

				mParentIsUseType = false;

				/* Create/initialize coder */

				if (mWriter == null)
					mWriter = new EXerWriter(output, this);
				mWriter.open(output);

				/* Clean up the embedded values stack */

				mEmbValuesStack.reset();

				/* Initialize the PDU */

				ExceptionDescriptor ed = initPDUInfo(info);

				// initPDUInfo only returns a descriptor for rigorous types whose project does not
				// accept this coder.
				if (ed != null)
					throw new EncoderException(ed, null);

				/*
				 * If an XTags annotation is attached and the <anyElement> tag
				 * is there, don't generate an element name.
				 */

				XTags xtags = getXERInstructions(info);

				// With anyElement the value supplies its own markup. The name stays null, and
				// encodeValue then writes no root start or end tag.
				if (xtags == null || !xtags.isAnyElement()) {
					qname_name = getElementName(info, true, null);
					qname_namespace = getElementNamespace(info);
				} else {
					qname_namespace = null;
				}

				/* Start the output at indent level 0 */

				mIndentLevel = 0;

				/* Generate the XML declaration */

				String decl = null;

				// The newline request is queued before the prolog is stored, so the declaration
				// ends up on a line by itself.
				if (needXMLDeclaration()) {
					decl = cXML_DECLARATION;

					/*
					 * Add a newline command to the writer so that the XML
					 * declaration appears on a line by itself
					 */

					mWriter.addNewline();
				}

				/* Save the XML declaration if any in the writer */

				mWriter.setXMLProlog(decl);

				/* Extract the required namespace declarations */

				XNamespace namespaces[] = extractRequiredNamespaces(value,
						info);

				/* Initialize the namespace table */

				mWriter.initNamespaceTable(namespaces);

				/* Output the document */

				mWriter.startDocument();
				// Field info null and index -1 mark the top level, as decodeValue also assumes.
				encodeValue(value, info, mWriter, null, -1, qname_name,
						qname_namespace);
				mWriter.endDocument();
			} catch (EncoderException ee) {
				// Every failure is traced and then rethrown as an EncoderException; other
				// exception types are wrapped first.
				if (tracingEnabled())
					trace(new EXerTraceException(ee));
				throw ee;
			} catch (Exception e) {
				EncoderException ee = EncoderException.wrapException(e);
				if (tracingEnabled())
					trace(new EXerTraceException(e));
				throw ee;
			}
		} finally {
			// The tracer is closed on both success and failure.
			if (tracingEnabled())
				closeTracer();
		}
	}

	/**
	 * Common decoding executor
	 * 
	 * @param input
	 *            Input stream containing encoded value
	 * 
	 * @param info
	 *            Type information for the decoded value
	 * 
	 * @return The newly decoded ASN.1 value occurring in the Decodable
	 * 
	 * @exception DecoderException
	 *                Decoding error
	 */

	protected AbstractData doDecode(InputStream input, TypeInfo info)
			throws DecoderException {
		boolean getstartend = true;
		AbstractData value;
		TypeInfo typeinfo;

		/* Reset the resolver */

		Resolver resolver = null;

		// With option 8 the resolver is used. It is reset here so that results from an earlier run
		// are not resolved again.
		if (getOption(8)) {
			resolver = getResolver();
			resolver.reset();
		}

		/* Check the input */

		if (input == null)
			throw new DecoderException(ExceptionDescriptor._bad_argument, null);

		/* Initialize the reader */

		mSource = new EXerReader(input);

		/* Wrap tokenizer around reader */

		if (mTokenizer == null)
			mTokenizer = new ETokenizer();

		/* Reset tokenizer */

		mTokenizer.resetState();
		// The embed stack is shared with encoding, so it is cleared before each decode.
		mEmbValuesStack.reset();

		/* Establish known namespaces (current grammar) */

		mTokenizer.setKnownNamespaces(getNamespaces());

		try {

			/* Check for XML declaration (token kind 1) */

			if (mTokenizer.nextToken(mSource, 8) == 1) {
				// Only US-ASCII and UTF-8, in any letter case, are accepted. Relaxed decoding lets
				// any other declared encoding through, and mEncoding keeps the declared name.
				setEncoding(mTokenizer.getStringToken());

				if (!mEncoding.equalsIgnoreCase("US-ASCII")
						&& !mEncoding.equalsIgnoreCase("UTF-8")) {
					if (!relaxedDecodingEnabled())
						throw new DecoderException(
								ExceptionDescriptor._xml_enc_format, null,
								mEncoding);
				}
			} else
				mTokenizer.pushbackToken();
		} catch (Exception e) {
			throw DecoderException.wrapException(e);
		}

		/* Find the type info if not provided */

		if (info == null) {
			// With no type info the PDU type is chosen from the root element's local name and
			// namespace, which needs a PDU decoder from the project.
			XPDUDecoder dec = getPDUDecoder();

			if (dec == null)
				throw new DecoderException(ExceptionDescriptor._bad_argument,
						null);

			try {
				// The root start tag is consumed here, so getstartend stays true and decodeValue
				// will not read it a second time.
				mTag = decodeStartTag(mSource);
				value = dec.createInstance(mTag.getLocalName(),
						mTag.getNamespace());
			} catch (Exception e) {
				throw DecoderException.wrapException(e);
			}

			if (value == null)
				throw new DecoderException(ExceptionDescriptor._unknown_type,
						null);

			try {
				typeinfo = value.getTypeInfo();
			} catch (Exception e) {
				throw DecoderException.wrapException(e);
			}
		} else {
			try {
				value = info.createInstance();

				/* The start tag is not yet read */

				getstartend = false;
				typeinfo = info;
			} catch (Exception e) {
				throw DecoderException.wrapException(e);
			}
		}

		AbstractData result = null;

		try {

			/* Process tracer */

			if (tracingEnabled())
				openTracer();

			/* Do some validation */

			ExceptionDescriptor ed = initPDUInfo(typeinfo);

			if (ed != null)
				throw new DecoderException(ed, null);

			/* Get the type name, module name and any namespace tags */

			getElementName(typeinfo, true, null);
			getElementNamespace(typeinfo);

			/* Decode the PDU */

			result = decodeValue(value, typeinfo, mSource, null, -1, mTag,
					getstartend);

			/* Resolve any encoded open types */

			if (getOption(8)) {
				for (Resolver.Results rez = resolver.getResults(); rez != null; rez = resolver
						.getResults()) {
					resolver.reset();

					while (rez.hasMoreResults()) {
						AbstractOpenType open = rez.nextOpenType();
						TypeInfo otinfo = rez.nextType();
						AbstractData otvalue = null;

						try {
							otvalue = otinfo.createInstance();
						} catch (Exception e) {
							throw DecoderException.wrapException(e);
						}

						if (tracingEnabled()) {
							closeTracer();
							openTracer();
						}

						InputStream currentSource = open
								.getEncodedValueAsStream();

						try {
							getElementName(otinfo, true, null);
							otvalue = decodeValue(otvalue, otinfo,
									new EXerReader(currentSource), null, -1,
									null, false);
						} finally {
							currentSource.close();
						}

						/* Attach the decoded value to the open */

						open.setDecodedValue(otvalue);

					}
				}
			}
		} catch (Exception e) {
			// The partial result is attached to the exception. If pushAllocations declines to keep
			// this run's allocations, they are destroyed right away.
			DecoderException nx = toDecoderException(e, result);

			/* Collect any allocations in this decoding run for cleanup later */

			if (!pushAllocations(nx))
				destroyAllocations();

			if (tracingEnabled())
				trace(new EXerTraceException(nx));

			throw nx;
		} finally {

			/*
			 * If things went awry and no more frames in the recovery stack,
			 * make sure the allocations are cleared
			 */

			resetAllocations();

			if (tracingEnabled())
				closeTracer();
		}

		return result;
	}

	/**
	 * Get a string token
	 */

	String getString(EXerReader input) throws DecoderException, IOException {
		String text = "";

		/* Collapse whitespace only if not empty */

		if (decodingAttribute() || !isEmptyContent() || isWhitespaceContent()) {

			/* Mark string */

			int token = 0x10;

			/* Process leading whitespace if in list */

			if (isInList()) {
				token |= 0x80;
			}

			/* Read a string token */

			mTokenizer.nextToken(input, token);
			text = mTokenizer.getStringToken();
		}

		return text;
	}

	/**
	 * Get next character
	 */

	int getNextChar(EXerReader input, String format, int token)
			throws DecoderException, IOException {
		int result = -1;

		/* Read a token */

		int kind = mTokenizer.nextToken(input, token);

		/* We got a character (kind 6) return it; an end tag (kind 8) is put back */

		if (kind == 6) {
			// The value returned is a character; -1 means an end tag or token kind -1 was met.
			result = mTokenizer.getCharToken();
		} else if (kind == 8)
			mTokenizer.pushbackToken();
		else if (kind != -1)
			throw new DecoderException(ExceptionDescriptor._xml_item_mismatch,
					null, format + ": got " + mTokenizer.formatToken());

		return result;
	}

	/**
	 * Get string
	 */

	String getString(EXerReader input, int token) throws DecoderException,
			IOException {
		String result = "";

		/* Collapse whitespace only if not empty */

		if (decodingAttribute() || !isEmptyContent()
				|| (isWhitespaceContent() && !ETokenizer.collapseWhitespace(token))) {

			/* Mark string */

			token |= 0x10;

			/* Process leading whitespace if in list */

			if (isInList())
				token |= 0x80;

			/* Read a string token (kind 7) */

			if (mTokenizer.nextToken(input, token) != 7) {
				// Any token that is not a string is put back and "" is returned, so the caller
				// still sees it.
				mTokenizer.pushbackToken();
				result = "";
			} else
				result = mTokenizer.getStringToken();
		}

		return result;
	}

	/**
	 * Check if empty element tag
	 */

	boolean isEmptyElement() {
		return mTokenizer.getTokenKind() == 9;
	}

	/**
	 * Check if we are decoding an attribute?
	 */

	boolean decodingAttribute() {
		return mTokenizer.isDecodingFromAttributeValue();
	}

	/**
	 * Check if there is something in the contents
	 */

	boolean isEmptyContent() {
		return mTokenizer.isEmpty();
	}

	/**
	 * Check if the content is whitespace followed by the end tag
	 */

	boolean isWhitespaceContent() {
		return mTokenizer.isWhitespaceContent();
	}

	/**
	 * Check if end-tag
	 */

	boolean isEndTag() {
		return mTokenizer.getTokenKind() == 8;
	}

	/**
	 * Push back the last token
	 */

	void pushbackToken() throws IOException {
		mTokenizer.pushbackToken();
	}

	/**
	 * Push back the last character
	 */

	void ungetChar(int ch) throws IOException {
		mTokenizer.ungetChar(ch);
	}

	/**
	 * Delegated tokenizer routines
	 */

	int nextToken(EXerReader input, int command) throws DecoderException,
			IOException {
		return mTokenizer.nextToken(input, command);
	}

	/**
	 * Get last decoded character
	 */

	int getCharToken() {
		return mTokenizer.getCharToken();
	}

	/**
	 * Get last string token
	 */

	String getStringToken() {
		return mTokenizer.getStringToken();
	}

	/**
	 * Get last tag token
	 */

	ETokenizer.Tag getTagToken() {
		return mTokenizer.getTagToken();
	}

	/**
	 * Select attribute for decoding
	 */

	void selectAttribute(int index) {
		mTokenizer.selectAttribute(index);
	}

	/**
	 * Done decoding attribute
	 */

	void doneAttribute() {
		mTokenizer.doneAttribute();
	}

	/**
	 * Get namespace
	 */

	public XNamespace getNamespace(String prefix) {
		return mTokenizer.getNamespace(prefix);
	}

	/**
	 * Common decodeStartTag
	 */

	protected ETokenizer.Tag decodeStartTag(EXerReader input)
			throws DecoderException, IOException {
		int kind = mTokenizer.nextToken(input, 8);

		/* Start tag is kind 4, empty element tag is kind 9 */

		if (kind != 4 && kind != 9) {

			/* Throw the suspended exception if any */

			DecoderException ex = getSuspendedException();
			// A suspended exception takes precedence over the generic error, so the earlier and
			// more specific failure is the one reported.
			if (ex == null)
				throw new DecoderException(
						ExceptionDescriptor._xml_start_tag_or_empty_tag_expected,
						null, null);

			throw ex;
		}

		// A successful start tag discards any suspended exception.
		setSuspendedException(null);

		mTag = mTokenizer.getTagToken();

		return mTag;
	}

	/**
	 * Common decodeEndTag
	 */

	protected ETokenizer.Tag decodeEndTag(EXerReader input, String tag)
			throws DecoderException, IOException {

		if (mTokenizer.nextToken(input, 8) != 8) {
			DecoderException ex = getSuspendedException();

			if (ex == null) {
				String msg = "got: " + mTokenizer.formatToken();

				// Reaching a missing end tag with no suspended exception is marked fatal. When a
				// suspended exception is thrown instead, the fatal flag is left unchanged.
				setFatalErrorFound();
				throw new DecoderException(
						ExceptionDescriptor._xml_end_tag_expected, null, msg);
			}

			/* Throw the suspended exception */

			throw ex;
		}

		ETokenizer.Tag result = mTokenizer.getTagToken();

		String name = result.getName();

		// The full name, prefix included, must match the start tag. For example, "p:a" does not
		// close "a".
		if (!tag.equals(name)) {
			DecoderException ex = getSuspendedException();
			if (ex == null) {
				setFatalErrorFound();

				throw new DecoderException(
						ExceptionDescriptor._xml_tags_mismatch, null, name);
			}

			/* Throw the suspended exception */

			throw ex;
		}

		setSuspendedException(null);

		return result;
	}

	/**
	 * Check if the current tokenizer level has embed values
	 */

	protected boolean levelHasEmbedValues() {
		return mEmbValuesStack.levelHasEmbedValues(mTokenizer.getNestingLevel());
	}

	/**
	 * Common decodeTag
	 */

	protected ETokenizer.Tag decodeTag(EXerReader input) throws IOException,
			DecoderException {

		/* Try to read at least one embed value */

		boolean tryreading = levelHasEmbedValues()
				&& mTokenizer.tryToReadEmbedValue();

		/* See if we can find an embed value */

		int token = tryreading ? 25 : 8;
		int kind = mTokenizer.nextToken(input, token);

		/* Deal with embedded values */

		if (tryreading) {
			if (kind == 7) {

				/* Got an embedded value, store it and read start tag */

				mEmbValuesStack.setNextEmbedValue(mTokenizer.getStringToken());
				kind = mTokenizer.nextToken(input, 8);
			} else {

				/* Set default value for embedded value */

				mEmbValuesStack.setNextEmbedValue("");
			}
		}

		/* Process the tag (start, empty element or end tag) */

		if (kind == 4 || kind == 9 || kind == 8)
			mTag = mTokenizer.getTagToken();
		else
			throw new DecoderException(
					ExceptionDescriptor._xml_start_tag_or_empty_tag_expected,
					null, null);

		return mTag;
	}

	/**
	 * common decodeEmptyElementTag
	 */

	protected ETokenizer.Tag decodeEmptyElementTag(EXerReader input)
			throws IOException, DecoderException {
		ETokenizer.Tag tag = null;

		/* Start tag followed by end tag is also accepted */

		int kind = mTokenizer.nextToken(input, 8);

		// "<a></a>" is accepted as well as "<a/>". Attributes are checked with no type info, so
		// any attribute that is not a control attribute is rejected.
		if (kind == 4) {
			if (mTag.numberOfAttributes() > 0)
				checkAttributes(null, null);

			tag = decodeEndTag(input, mTokenizer.getTagToken().getName());
		} else if (kind == 9) {
			tag = mTokenizer.getTagToken();
		} else
			throw new DecoderException(
					ExceptionDescriptor._xml_empty_tag_expected, null, "got: "
							+ mTokenizer.formatToken());

		return tag;
	}

	/**
	 * Common decodeEmptyElementTag
	 */

	protected ETokenizer.Tag decodeEmptyElementTagList(EXerReader input)
			throws IOException, DecoderException {

		/* Start tag followed by end tag is also accepted */

		ETokenizer.Tag tag = null;
		int kind = mTokenizer.nextToken(input, 8);

		// Any other token is put back and null is returned, which tells the caller that no empty
		// item was present.
		if (kind == 4) {
			tag = decodeEndTag(input, mTokenizer.getTagToken().getName());
		} else if (kind == 9)
			tag = mTokenizer.getTagToken();
		else
			pushbackToken();

		return tag;
	}

	/**
	 * Common decodeString
	 */

	protected String decodeString(EXerReader input, boolean start_tag,
			int token, boolean throw_parse_error) throws IOException,
			DecoderException {
		String value;

		/* If empty element, just return empty string */

		if (decodingAttribute() || mIsInList || !isEmptyElement()) {

			/* Read string */

			int command = token | 0x10;

			if (isInList())
				command |= 0x80;

			int kind = mTokenizer.nextToken(input, command);

			/* Assign decoded string */

			if ((!mDecodeUnion && !mIsInList) || start_tag) {
				value = "";

				/* Keep going until end of tag */

				for (;;) {
					if (kind == 7) {
						value += mTokenizer.getStringToken();
					} else if (kind == 9 || kind == 4) {

						/* We got an empty element tag or a start tag */

						ETokenizer.Tag toktokn = mTokenizer.getTagToken();

						/* Get the special character */

						int specialchar = ETokenizer.specialCharValue(toktokn,
								throw_parse_error);

						/*
						 * If not a special character, push the tag back and
						 * return
						 */

						if (specialchar == -1) {
							mTokenizer.pushbackToken();
							break;
						}

						/* We have a character code, add it to the string */

						value += (char) specialchar;
						// A special-character element may carry only control attributes, because
						// no type info is passed.
						checkAttributes(null, null);

						/* A start tag needs its matching end tag */

						if (kind == 4)
							decodeEndTag(input, toktokn.getName());

					} else {
						mTokenizer.pushbackToken();
						break;
					}

					/* Exit if terminated by whitespace */

					if (mTokenizer.isTerminatedByWhitespace())
						break;

					/* Keep reading tokens */

					kind = mTokenizer.nextToken(input, command);
				}
			} else {
				// In a union or list without start_tag, only a single string token is taken.
				value = kind == 7 ? mTokenizer.getStringToken() : "";
			}
		} else {
			value = "";

		}

		return value;
	}

	/**
	 * Common decodeString32
	 */

	protected int[] decodeString32(EXerReader input, boolean mark, int token,
			boolean throw_parse_error) throws IOException, DecoderException {
		int[] result = null;

		/* If empty element, just return empty string */

		if (decodingAttribute() || !isEmptyElement()) {

			/* Reset the accumulator */

			mIntAccumulator.reset();

			/* Read string */

			int command = token & ~0x10;
			// Clearing the 0x10 bit makes the tokenizer deliver single characters (kind 6) instead
			// of a whole string.
			int kind = mTokenizer.nextToken(input, command);

			/* Assign decoded string */

			if (mark) {

				/* Keep going until end of tag */

				do {
					if (kind == 6) {
						mIntAccumulator.append(mTokenizer.getCharToken());
					} else if (kind == 9 || kind == 4) {

						/* We got an empty element tag or a start tag */

						ETokenizer.Tag toktokn = mTokenizer.getTagToken();
						int specialchar = ETokenizer.specialCharValue(toktokn,
								throw_parse_error);

						/*
						 * If not a special character, push the tag back and
						 * return
						 */

						if (specialchar == -1) {
							mTokenizer.pushbackToken();
							break;
						}

						/* Add the decoded character to the string */

						mIntAccumulator.append(specialchar);

						/* A start tag needs its matching end tag */

						if (kind == 4)
							decodeEndTag(input, toktokn.getName());
					} else {
						mTokenizer.pushbackToken();
						break;
					}

					/* Read next token */

					kind = mTokenizer.nextToken(input, command);
				} while (true);
			} else {
				while (kind == 6) {
					mIntAccumulator.append(mTokenizer.getCharToken());
					kind = mTokenizer.nextToken(input, command);
				}
			}

			// The accumulator is shared, so the array has to be taken before the next call resets
			// it.
			result = mIntAccumulator.toIntArray();

		} else
			result = new int[0];

		return result;
	}

	/**
	 * Method to convert a UTF-8 sequence to an array of characters
	 */

	protected int[] utf8ToUcs4(byte[] data, int start, int end)
			throws UTFDataFormatException {

		int current = start;
		int limit = end;
		int char_width;

		/* Reset the accumulator */

		mIntAccumulator.reset();

		/* Convert the UTF-8 string to UCS-4 */

		for (; current < limit; current += char_width) {

			/* Get the sequence width */

			char_width = UTF8Reader.charWidth(data[current]);

			/* Append the character */

			mIntAccumulator.append(UTF8Reader.readChar(data, current,
					char_width));
		}

		return mIntAccumulator.toIntArray();
	}

	/**
	 * Skip contents until matching end tag
	 */

	void skipContents(EXerReader input) throws DecoderException, IOException {
		int result = 1;

		/* Get header */

		String tag = mTag.getName();

		/* Keep scanning until we find balanced tags */

		if (!isEmptyElement()) {
			do {
				input.setMark();
				int kind = mTokenizer.nextToken(input, 256);

				// Only elements with the same name as the skipped one change the depth. For
				// example, "<a><b><a>x</a></b></a>" runs 1, 2, 1, 0. Empty elements never count.
				if (kind == 8
						&& tag.equals(mTokenizer.getTagToken().getName()))
					result -= 1;
				else if (kind == 4
						&& tag.equals(mTokenizer.getTagToken().getName()))
					result += 1;

			} while (result > 0); /* Keep going until everything matches */
		}
	}

	/**
	 * Skip contents until matching end tag
	 */

	void skipContents(EXerReader input, boolean trace) throws DecoderException,
			IOException {

		/* Check tracer */

		if (trace && tracingEnabled()) {
			trace(new EXerTraceField("unknown"));
			trace(new EXerTraceBeginType(null, "*SKIPPED*", mTag
					.getLocalName(), mTag.getNamespace()));
			trace(new EXerTraceContents("<skipped>"));
		}

		/* Do it */

		skipContents(input);

		/* Check tracer */

		if (trace && tracingEnabled())
			trace(new EXerTraceEndType());
	}

	/**
	 * Common encodeValue
	 */

	protected void encodeValue(AbstractData value, TypeInfo info,
			EXerWriter output, FieldInfo fieldinfo, int index,
			String qname_name, XNamespace qname_namespace)
			throws EncoderException {
		EXerPrimitive xer;
		// The nesting level is restored in the finally block even when encoding fails.
		int level = mNestingLevel; // save the nesting level, restored on exit
		XTagsProperties xtprops = null;
		Object comment = null;
		XTags xinst = getXERInstructions(info);

		/* Encode the value */

		try {

			/* Check if the rules allow this to be encoded */

			if (!info.isUseableByEXER())
				throw new EncoderException(
						ExceptionDescriptor._rules_not_supp_err, null, "EXER");

			/* Get the coder primitive for this type */

			xer = primitive(value);

			if (tracingEnabled()) {
				String typename = value.getBuiltinTypeInfo().getASN1TypeName();
				trace(new EXerTraceBeginType(info, typename, qname_name,
						qname_namespace));
			}

			/* Encode as element or attribute */

			if (mNextValueIsAttribute) {
				// The attribute flag is one-shot and only applies to this value, so values nested
				// inside it are encoded as elements.
				mNextValueIsAttribute = false;

				if (xinst == null || !xinst.containsUseQname()
						|| !xinst.isUseUnion())
					output.startAttribute(qname_name, qname_namespace);
				else {
					this.qname_name = qname_name;
					this.qname_namespace = qname_namespace;
				}

				/* Write out a user-defined class using serialized methods */

				if (isXERCoderInterfaceEnabled() && info.isUserClass()
						&& value instanceof XERCoderInterface) {
					// User classes write themselves. Replacement filtering and UTF-8 conversion
					// are turned off for that call and put back afterwards, so the class output is
					// written as it is.
					int fil = output.getReplacementFilter();
					output.setReplacementFilter(0);
					boolean utf8conv = output.setUTF8Conversion(false);

					XERCoderInterface ext = (XERCoderInterface) value;
					ext.encode(output);
					output.setReplacementFilter(fil);
					output.setUTF8Conversion(utf8conv);
				}

				/* Encode the value */

				else
					xer.encode(this, value, info, output);

				output.endAttribute(qname_name, qname_namespace);
			} else {
				if (xinst != null && xinst.isPIOrComment()) {
					xtprops = xinst.getProperties();
					comment = xtprops.getPiORComment();
				}

				// List items are written without their own element tags.
				if (qname_name != null && !isInList()) {
					// Processing instructions and comments are placed in this order: before the
					// tag, before the value, after the value, and after the end tag.
					if (comment != null) {
						String before = ((XPiORComment) comment)
								.getPIOrCommentBT();

						if (before != null)
							output.piOrComment(before);
					}

					output.startElement(qname_name, qname_namespace);
				}

				if (comment != null) {
					String before = ((XPiORComment) comment).getPIOrCommentBV();
					if (before != null)
						output.pushPiOrCommentBeforeValue(before);
				}

				/*
				 * Check if default for an empty string. If not, and the mark is
				 * the same, write a space so that there is something written
				 */

				AbstractData _default = null;

				if (xinst != null && xinst.isDefaultForEmpty())
					_default = xinst.getProperties().getDefaultValue();

				// A value equal to its default-for-empty gets no content at all. The decoder then
				// sees an empty element and takes the default again.
				if (_default == null
						|| !xer.checkDefaultForEmpty(value, info, _default)) {
					mNestingLevel++;

					/* Mark before the current position in the stream */

					long mark = output.getBytesWritten();

					if (isXERCoderInterfaceEnabled() && info.isUserClass()
							&& value instanceof XERCoderInterface) {
						output.checkStartTag();

						int fil = output.getReplacementFilter();
						output.setReplacementFilter(0);
						boolean utf8conv = output.setUTF8Conversion(false);
						XERCoderInterface ext = (XERCoderInterface) value;

						ext.encode(output);
						output.setReplacementFilter(fil);
						output.setUTF8Conversion(utf8conv);
					} else {

						/* Start a deferred attribute, if any */

						if (xinst != null && !xinst.containsUseQname()
								&& this.qname_name != null) {
							output.startAttribute(this.qname_name,
									this.qname_namespace);
							this.qname_name = null;
							this.qname_namespace = null;
						}

						xer.encode(this, value, info, output);
					}

					/*
					 * If a default for empty is given and nothing was written,
					 * then write a space
					 */

					if (_default != null && !xinst.isUseNil()
							&& !xinst.isEmbedValues()
							&& mark == output.getBytesWritten()) {
						output.characters(' ');
					}
				}

				/* Do end comments and end of element */

				if (comment != null) {
					String after = ((XPiORComment) comment).getPIOrCommentAV();

					if (after != null)
						output.piOrComment(after);
				}

				if (qname_name != null && !isInList()) {
					output.endElement(qname_name, qname_namespace);

					if (comment != null) {
						String after = ((XPiORComment) comment)
								.getPIOrCommentAT();

						if (after != null)
							output.piOrComment(after);
					}
				}
			}

			if (tracingEnabled()) {
				trace(new EXerTraceEndType());
			}
		} catch (Exception exc) {
			// Each level adds its own context, so the trace builds up the path from the inner
			// value outwards.
			EncoderException ee = EncoderException.wrapException(exc);
			ee.appendToContextTrace(EncoderException.constructContext(info,
					fieldinfo, index));
			throw ee;
		} finally {
			mNestingLevel = level;
		}
	}

	/**
	 * Common decodeValue
	 */

	public AbstractData decodeValue(AbstractData value, TypeInfo info,
			EXerReader input, FieldInfo fieldinfo, int index,
			ETokenizer.Tag tag, boolean getstartend) throws DecoderException {
		/* Decode the value */
		XTags extraInstructions;
		int savedNestingLevel = mNestingLevel;

		// The level goes up before the try block and is restored in finally, so an exception
		// cannot leave it raised.
		mNestingLevel++;

		/* Get extra instructions */

		extraInstructions = getXERInstructions(info);

		try {
			String end_name = null;

			/* An end tag follows if the start tag already read is not empty */

			boolean hasEndTag = getstartend && tag != null
					&& mTokenizer.getTokenKind() == 4;

			/* Check if the rules allow this to be encoded */

			if (!info.isUseableByEXER())
				throw new DecoderException(
						ExceptionDescriptor._rules_not_supp_err, null, "EXER");

			/* Get the coder primitive for this type */

			EXerPrimitive xer = primitive(value);

			/* Get the tag if there is one */

			if (!getstartend
					&& (extraInstructions == null || (!extraInstructions
							.isUntagged() && !extraInstructions.isAnyElement()))) {

				/* Read a start tag */

				tag = decodeStartTag(input);
				getstartend = true;
				hasEndTag = mTokenizer.getTokenKind() == 4;

				/* Get the type name, module name and any namespace tags */

				boolean top_level = fieldinfo == null && index == -1;
				String qname_name = getElementName(info, top_level, null);
				XNamespace qname_namespace = getElementNamespace(info);

				/* Check for valid tag */

				if (!tag.getLocalName().equals(qname_name)
						|| tag.getNamespace() != qname_namespace)
					throw new DecoderException(
							ExceptionDescriptor._xml_invalid_start_tag, null,
							tag.getName());

			}

			/* Determine end name */

			end_name = (tag != null) ? tag.getName() : null;

			/* Check tracing before decoding */

			if (tracingEnabled() && tag != null) {
				String typename = value.getBuiltinTypeInfo().getASN1TypeName();
				String modulename = info.getASN1ModuleName();

				if (!modulename.equalsIgnoreCase("builtin"))
					typename = info.getASN1TypeName();

				trace(new EXerTraceBeginType(info, typename, tag.getName(), tag
						.getNamespace()));
			}

			/* Check for default values */

			AbstractData value0 = null;

			// The default-for-empty applies only to empty content that is not whitespace. For
			// SEQUENCE it needs useQname as well.
			if (extraInstructions != null
					&& extraInstructions.isDefaultForEmpty()
					&& (!(info instanceof SequenceInfo) || extraInstructions
							.isUseQname())
					&& isEmptyContent() && !isWhitespaceContent()) {
				// The default is cloned so that the decoded value never shares state with the
				// default held in the metadata.
				value0 = (AbstractData) extraInstructions.getProperties()
						.getDefaultValue().clone();
			}

			/* Check for unknown attributes */

			if (tag != null && getstartend && tag.numberOfAttributes() > 0) {
				// Types that declare attributes, anyAttributes or useType leave attribute checks
				// to their primitive. All others may carry only control attributes.
				if (extraInstructions == null
						|| (!extraInstructions.hasAttributes()
								&& !extraInstructions.hasAnyAttributes() && !extraInstructions
								.isUseType()))
					checkAttributes(info, extraInstructions);

			}

			/* Decode the content */

			value = value0 != null ? value0 : xer.decode(this, value, info,
					input);

			/*
			 * If a non-empty start tag was decoded, then the end tag must be
			 * present.
			 */

			if (hasEndTag)
				decodeEndTag(input, end_name);

			/* Trace end type */

			if (tracingEnabled() && tag != null)
				trace(new EXerTraceEndType());

		} catch (StackOverflowError exc) {

			/*
			 * Past the nesting limit the context trace is truncated, so say so
			 * to make recursion detectable
			 */

			String cycleMessage = "Stack overflow"
					+ (mNestingLevel < 64 ? ""
							: " (the context trace information that follows is truncated)");

			throw toDecoderException(ExceptionDescriptor._out_stor, null,
					cycleMessage, value, info, fieldinfo, index, true);
		} catch (OutOfMemoryError exc) {
			throw toDecoderException(ExceptionDescriptor._out_stor, null,
					null, value, info, fieldinfo, index, true);
		} catch (Exception exc) {

			/* Handle any exception that comes from this routine */

			throw toDecoderException(exc, value, info, fieldinfo, index,
					mNestingLevel < 64);
		} finally {
			mNestingLevel = savedNestingLevel;
		}

		/* Save any container decoded for open types */

		if (fieldinfo != null && getOption(8)
				&& fieldinfo.isReferencedByOpenType()) {
			mResolver.registerField(value, fieldinfo);
		}

		return value;
	}

	/**
	 * Write the contents of a byte array in base64 format
	 */

	protected void writeBase64(EXerWriter output, byte[] value, int offset,
			int length) throws IOException, MetadataException, EncoderException {
		/* Emit a string text node */

		if (length != 0) {

			/* Generate a new line if not compact */

			output.addNewline();

			/* Encode the string */

			output.characters(value, offset, length, 65540);

			/* Generate a new line if not compact */

			output.addNewline();
		}
	}

	/**
	 * Write hexadecimal string
	 */

	protected void writeHstring(EXerWriter output, byte[] value, int offset,
			int length) throws IOException, MetadataException, EncoderException {

		/* Emit a string text node */

		output.characters(value, offset, length, 2);
	}

	/**
	 * Open tracer
	 */

	protected void openTracer() {

		// The default tracer is created lazily on first use. trace and traceLimit assume the
		// tracer has been opened.
		if (mTracer == null)
			mTracer = getDefaultTracer();

		mTracer.open();
	}

	/**
	 * Close tracer
	 */

	protected void closeTracer() {
		if (mTracer != null) {
			// An end event is written before closing, so every traced run ends with one.
			mTracer.trace(new EXerTraceEnd());
			mTracer.close();
		}
	}

	/**
	 * Get default tracer for this coder
	 */

	protected Tracer getDefaultTracer() {
		return new EXerTracer();
	}

	/**
	 * Print routine
	 */

	protected void trace(TraceEvent event) {
		mTracer.trace(event);
	}

	/**
	 * Obtain truncation limit
	 */

	protected int traceLimit() {
		return mTracer.getTruncationLimit();
	}

	/**
	 * Initialize PDU info
	 * 
	 * @param info
	 *            Type information
	 * 
	 */

	private ExceptionDescriptor initPDUInfo(TypeInfo info) {
		ExceptionDescriptor ed = null;

		/* Do it if this is a generated dedicated coder */

		if (info.isRigorous()) {
			Object proj;

			/* Check if the coder can be accesed */

			if (mProject != null)
				proj = mProject.attach(this);
			else
				proj = null;

			if (proj == null)
				ed = ExceptionDescriptor._uae;
			else if (proj != mProject)
				ed = (proj == this) ? ExceptionDescriptor._expired
						: ExceptionDescriptor._uae1;
		}

		/* Return exception result */

		return ed;
	}

	/**
	 * Convert ASN.1 string to XML format
	 */

	public String asn1TypeNameToXml(String name) {
		// The switch on length first avoids comparing the name against every entry. For example,
		// "OBJECT IDENTIFIER" is 17 characters and becomes OBJECT_IDENTIFIER. Names not listed are
		// returned unchanged.
		switch (name.length()) {
		case 21:
			if ("TYPE-IDENTIFIER.&Type".equals(name))
				name = "OPEN_TYPE";
			break;
		case 17:
			if ("OBJECT IDENTIFIER".equals(name))
				name = "OBJECT_IDENTIFIER";
			break;
		case 16:
			if ("CHARACTER STRING".equals(name))
				name = "SEQUENCE";
			break;
		case 12:
			if ("OCTET STRING".equals(name))
				name = "OCTET_STRING";
			else if ("EMBEDDED PDV".equals(name))
				name = "SEQUENCE";
			else if ("RELATIVE-OID".equals(name))
				name = "RELATIVE_OID";
			break;
		case 11:
			if ("SEQUENCE OF".equals(name))
				name = "SEQUENCE_OF";
			else if ("INSTANCE OF".equals(name))
				name = "SEQUENCE";
			break;
		case 10:
			if ("BIT STRING".equals(name))
				name = "BIT_STRING";
			break;
		case 8:
			if ("EXTERNAL".equals(name))
				name = "SEQUENCE";
			break;
		case 6:
			if ("SET OF".equals(name))
				name = "SET_OF";
			break;
		default:
		}

		return name;
	}

	/**
	 * Get element name from typeinfo
	 * 
	 * @param info
	 *            TypeInfo structure
	 * 
	 * @return String representation of the element name
	 */

	protected String getElementName(TypeInfo info, boolean top_level,
			String xer_name) {
		/* Get extra instructions */

		XTags inst = getXERInstructions(info);

		/* Adjust the name */

		if (inst != null) {

			/* Deal with untagged entries */

			if (((!top_level) && inst.isUntagged()) || inst.isAnyElement())
				return null;

			if (inst.hasName()) {

				/*
				 * If xername == null, then no tag is to be generated unless top
				 * level
				 */
				String tempname = inst.getName();

				// A name instruction whose value is null means no tag below the top level. At the
				// top level the type name is used instead.
				if (tempname != null || !top_level)
					return tempname;
			}
		}

		/* Get the type name if the tag name was null */

		if (xer_name == null) {
			String modulename = info.getASN1ModuleName();
			xer_name = info.getASN1TypeName();

			// Only built-in names (no module, or module "builtin") are mapped. User types keep
			// their ASN.1 name.
			if (modulename == null || modulename.equalsIgnoreCase("builtin"))
				xer_name = asn1TypeNameToXml(xer_name);
		}

		return xer_name;
	}

	/**
	 * Get element namespace from typeinfo
	 * 
	 * @param info
	 *            TypeInfo structure
	 * 
	 * @return Element namespace from typeinfo
	 */

	protected XNamespace getElementNamespace(TypeInfo info) {
		XNamespace ns = null;
		XTags inst = getXERInstructions(info);

		if (inst != null) {
			// Only qualified types that have a tag of their own get a namespace. All others give
			// null.
			if (!inst.isUntagged() && !inst.isAnyElement()
					&& inst.isQualified())
				ns = inst.getNamespace();
		}
		return ns;
	}

	/**
	 * Push embed values container
	 */

	void pushEmbedValues(AbstractContainer container) {
		mEmbValuesStack.push(container, mTokenizer.getNestingLevel());
	}

	/**
	 * Pop embed values container
	 */

	void popEmbedValues() throws EncoderException {
		mEmbValuesStack.pop();
	}

	/**
	 * Get control namespace
	 */

	protected XNamespace getControlNamespace() {
		XASN1Project xproject = (XASN1Project) getProject();

		if (xproject != null) {
			XERInfo xerinfo = xproject.getXERInfo();

			if (xerinfo != null)
				return xerinfo.getControlNamespace();
		}

		return null;
	}

	/**
	 * Get XERInstructions from a TypeInfo
	 */

	protected XTags getXERInstructions(TypeInfo info) {
		Tags tags = info.getTags();
		// null when the type has no tags or no XER instructions.
		return (tags != null) ? tags.getXTags() : null;
	}

	/**
	 * Get documents namespace table
	 * 
	 * @param value
	 *            The value
	 * 
	 * @param info
	 *            The type information
	 */

	protected XNamespace[] extractRequiredNamespaces(AbstractData value,
			TypeInfo info) throws MetadataException {
		XNamespaceTable ns = new XNamespaceTable();

		/* Do it and return it */

		addNamespacesForData(ns, value, info);

		return ns.toArray(new XNamespace[ns.size()]);
	}

	/**
	 * Add namespaces for data element
	 * 
	 * @param table
	 *            The namespace table
	 * @param data
	 *            The data element
	 * @param info
	 *            The data element's type information
	 */

	protected void addNamespacesForData(XNamespaceTable table,
			AbstractData data, TypeInfo info) throws MetadataException {
		int i;

		/* Add the namespace for this item */

		XTags xtags = getXERInstructions(info);
		// A name instruction whose value is null counts as untagged, just as untagged does.
		boolean untagged = xtags != null
				&& ((xtags.hasName() && xtags.getName() == null) || xtags
						.isUntagged());

		if (xtags != null && !untagged && xtags.isQualified()
				&& !xtags.isAnyElement() && !xtags.isAnyAttributes())
			table.add(xtags.getNamespace());

		/* Check if structured type */

		if (data instanceof AbstractCollection) {
			AbstractCollection collection = (AbstractCollection) data;
			CollectionInfo coll_info = (CollectionInfo) info;
			Fields fields = coll_info.getFields();
			int nfields = fields.count();

			/* Deal with embedded value arrays */

			i = (xtags != null && xtags.isEmbedValues()) ? 1 : 0;

			if (xtags != null && xtags.isUseOrder())
				i += 1;

			/* Process all fields */

			for (; i < nfields; i++) {
				FieldInfo finfo = fields.getFieldInfo(i);
				XTags finst = getXERInstructions(finfo.getTypeInfo());
				int field_id = finfo.getFieldId();

				/* Deal with the removed item */

				if (finfo.isRemoved())
					continue;

				if (finst != null
						&& (finst.isAnyAttributes() || finst.isAnyElement()))
					continue;

				if (collection.componentIsPresent(field_id)) {

					/* Process the field */

					AbstractData subfield = collection.getComponent(field_id);

					addNamespacesForData(table, subfield, finfo.getTypeInfo());

				} else if (finst != null && !finst.isAttribute()
						&& xtags != null && xtags.isUseNil()) {
					table.add(getControlNamespace());
				}

			}

		} else if (data instanceof Choice) {

			/* Cast to a choice */

			Choice choice = (Choice) data;
			int cs_index = choice.getChosenFlag();
			ChoiceInfo choiceinfo = (ChoiceInfo) info;

			/* Get the choices */

			int true_index = (xtags != null) ? getOriginalIndex(xtags,
					cs_index - 1) + 1 : cs_index;

			/* If conflict */

			if (true_index > 1 && xtags != null
					&& (xtags.isUseType() || (xtags.isUseUnion() && isConflict(
							xtags, cs_index - 1))))
				table.add(getControlNamespace());

			/* Process all others */

			AbstractData subfield = choice.getTrueChosenValue();
			Fields fields = choiceinfo.getFields();
			TypeInfo finfo = fields.getFieldInfo(cs_index - 1).getTypeInfo();

			addNamespacesForData(table, subfield, finfo);

		} else if (data instanceof AbstractContainer) {

			/* Only containers with instructions that are not lists */

			if (xtags == null || xtags.isList()) {
				return;
			}

			AbstractContainer container = (AbstractContainer) data;
			int nelements = container.getSize();
			ContainerInfo arrayinfo = (ContainerInfo) info;
			TypeInfo element_info = arrayinfo.getElementType();

			/* Process all elements */

			for (i = 0; i < nelements; i++) {
				AbstractData element = container.getElement(i);

				addNamespacesForData(table, element, element_info);
			}

		} else if (data instanceof AbstractString) {
			if (xtags != null && xtags.isNamespaceAll())
				table.add(XNamespace.cASN1);
		}
	}

	/**
	 * Get default for empty
	 * 
	 * @param info
	 *            TypeInfo describing the element
	 * 
	 * @return AbstractData
	 */

	AbstractData getDataForEmpty(TypeInfo info) throws InstantiationException,
			MetadataException, ClassNotFoundException, IllegalAccessException {
		/* Deal with sequences and sets */

		AbstractData e = null;

		// Builds the value that an empty element decodes to. Mandatory fields are filled in
		// recursively, while optional and default fields are left absent.
		if ((info instanceof SequenceInfo) || (info instanceof SetInfo)) {
			CollectionInfo coll_info = (CollectionInfo) info;
			Fields fields = coll_info.getFields();
			int nfields = fields.count();

			e = info.createInstance();

			/* Process all fields */

			for (int i = 0; i < nfields; i++) {
				FieldInfo finfo = fields.getFieldInfo(i);

				if (finfo.isOptional() || finfo.hasDefault())
					continue;

				AbstractData enc = getDataForEmpty(finfo.getTypeInfo());

				((AbstractCollection) e).setComponent(enc, finfo.getFieldId());
			}

			/* Deal with untagged choices */
		} else if (info instanceof ChoiceInfo) {

			/* Cast to a choice */

			ChoiceInfo choice_info = (ChoiceInfo) info;
			Fields fields = choice_info.getFields();
			int nfields = fields.count();

			/* Process all fields */

			e = info.createInstance();

			for (int i = 0; i < nfields; i++) {

				/* Check if the field is untagged */

				TypeInfo finfo = fields.getFieldInfo(i).getTypeInfo();

				XTags tags = getXERInstructions(finfo);

				// Every untagged alternative with an empty encoding is tried. The loop does not
				// stop, so the last one wins.
				if (tags != null && tags.isUntagged() && hasEmptyEncoding(finfo)) {
					Choice choice = (Choice) e;
					choice.setChosenFlag(i + 1);
					choice.setChosenValue(getDataForEmpty(finfo));

				}
			}

		} else if (info instanceof ContainerInfo) {

			/* Deal with sequence of and set of */

			ContainerInfo container_info = (ContainerInfo) info;
			Bounds bounds = container_info.getBounds();
			boolean zerolo = bounds == null || !bounds.hasLowerBound()
					|| bounds.getLowerBound() == 0;

			/* Allocate the data */

			e = info.createInstance();

			// The lower bound number of empty elements is added. For example, SIZE(2..5) gives 2.
			// Any other kind of type gives null.
			if (!zerolo) {

				/* Fill in the lower bound number of elements */

				long lo = bounds.getLowerBound();
				TypeInfo element_info = container_info.getElementType();

				for (long i = 0; i < lo; i++)
					((AbstractContainer) e)
							.addElement(getDataForEmpty(element_info));
			}
		}

		return e;
	}

	/**
	 * Check if a type has empty encoding
	 * 
	 * @param info
	 *            Type info for type to test
	 * 
	 * @return True if type has empty encoding, false otherwise
	 */

	boolean hasEmptyEncoding(TypeInfo info) throws MetadataException {
		/* Deal with sequences and sets */

		boolean result = false;

		// Mirrors getDataForEmpty. A SET or SEQUENCE is empty only when every mandatory field is
		// untagged with an empty encoding; with no mandatory fields it is always empty.
		if ((info instanceof SequenceInfo) || info instanceof SetInfo) {
			CollectionInfo cinfo = (CollectionInfo) info;
			Fields fields = cinfo.getFields();
			int nfields = fields.count();

			for (int i = 0; i < nfields; i++) {
				FieldInfo field = fields.getFieldInfo(i);

				if (field.isOptional() || field.hasDefault())
					continue;

				/* Check if field has an empty encoding */

				TypeInfo field_info = field.getTypeInfo();
				XTags tags = getXERInstructions(field_info);

				if (!(tags != null && tags.isUntagged() && hasEmptyEncoding(field_info)))
					return false;
			}

			result = true;

			/* Deal with untagged choices */
		} else if (info instanceof ChoiceInfo) {

			/* Cast to a choice */

			ChoiceInfo choice_info = (ChoiceInfo) info;
			Fields fields = choice_info.getFields();
			int nfields = fields.count();

			/* Process all fields */

			for (int i = 0; i < nfields; i++) {

				/*
				 * If an untagged field that has an empty encoding, the encoding
				 * is also empty
				 */

				TypeInfo field_info = fields.getFieldInfo(i).getTypeInfo();
				XTags tags = getXERInstructions(field_info);

				// A single untagged alternative with an empty encoding is enough.
				if (tags != null && tags.isUntagged() && hasEmptyEncoding(field_info))
					return true;
			}

		} else if (info instanceof ContainerInfo) {

			/* Deal with sequence of and set of */

			ContainerInfo container_info = (ContainerInfo) info;
			Bounds bounds = container_info.getBounds();

			// With a lower bound above 0, the elements themselves must encode as empty. Any type
			// not handled above gives false.
			if (!(bounds == null || !bounds.hasLowerBound() || bounds
					.getLowerBound() == 0))
				return hasEmptyEncoding(container_info.getElementType());

			/* No lower bound: the empty list is valid */

			result = true;
		}

		return result;
	}

	/**
	 * Start decoding a union
	 */

	void startDecodingUnion() {
		mDecodeUnion = true;
	}

	/**
	 * Start decoding the union value
	 */

	void startDecodeUnionValue(EXerReader input) throws IOException,
			DecoderException {
		// 145 is 17 with the 0x80 bit set, the same bit that getString adds for list items.
		int token = isInList() ? 145 : 17;

		mTokenizer.startDecodeUnionValue(input, token); /*
														 * Point to the end of
														 * the union value
														 */
	}

	/**
	 * End decoding a union
	 */

	void endDecodingUnion() {
		mDecodeUnion = false;
	}

	/**
	 * Rewind the union value
	 */

	void rewindUnionValue() {
		mTokenizer.rewindUnionValue();
	}

	/**
	 * End decoding the union value
	 */

	void endDecodeUnionValue() {
		// Clears the union flag as well, so endDecodingUnion is not needed after this.
		mDecodeUnion = false;
		mTokenizer.endDecodeUnionValue();
	}

	/**
	 * Check if decoding union value
	 */

	boolean isDecodingUnion() {
		return mDecodeUnion;
	}

	/**
	 * Start processing a list
	 */

	void startList() {
		mIsInList = true;
	}

	/**
	 * End processing of a list
	 */

	void endList() {
		mIsInList = false;
	}

	/**
	 * Check if processing a list
	 */

	boolean isInList() {
		return mIsInList;
	}

	/**
	 * Start processing a list of attributes
	 */

	void startAttributeList() {
		mIsInAttributeList = true;
	}

	/**
	 * End processing of a list of attributes
	 */

	void endAttributeList() {
		mIsInAttributeList = false;
	}

	/**
	 * Check if processing a list of attributes
	 */

	boolean isInAttributeList() {
		return mIsInAttributeList;
	}

	/**
	 * Get last token kind that occurred
	 */

	int getLastTokenKind() {
		// Reads the tokenizer field directly, the same value that getTokenKind returns.
		return mTokenizer.mToken;
	}

	/**
	 * Start encoding attribute
	 */

	void startEncodingAttribute() {
		mNextValueIsAttribute = true;
	}

	/**
	 * Check if encoding an attribute
	 */

	boolean isEncodingAttribute() {
		return mNextValueIsAttribute;
	}

	/**
	 * Check if decoding empty content
	 */

	boolean isDecodingEmptyContent() {
		return mDecodingEmptyContent;
	}

	/**
	 * Set the current value of the empty content
	 */

	void setDecodingEmptyContent(boolean flag) {
		mDecodingEmptyContent = flag;
	}

	/**
	 * Check if type is an open type
	 */

	boolean isOpenType(AbstractData data) {
		EXerPrimitive xer = primitive(data);

		return xer.isOpenType();
	}

	/**
	 * Re-encode the start tag that was being decoded
	 */

	protected void reencodeStartTag(Writer writer) throws IOException {
		String name = null;

		/* Output the tag */

		writer.write('<');
		name = mTag.getName();
		writer.write(name, 0, name.length());

		/* Output the namespaces */

		for (Enumeration e = mTokenizer.getNamespaces(); e.hasMoreElements();) {
			// The enumeration yields a prefix followed by its namespace, so each pass reads two
			// elements. A null prefix is written as the default xmlns.
			String ns_prefix = (String) e.nextElement();
			XNamespace ns = (XNamespace) e.nextElement();
			String ns_value = ns.getURI();

			writer.write(" xmlns", 0, 6);

			if (ns_prefix != null) {
				writer.write(':');
				writer.write(ns_prefix, 0, ns_prefix.length());
			}

			writer.write('=');
			writer.write('"');
			writer.write(ns_value, 0, ns_value.length());
			writer.write('"');
		}

		/* Output the attributes */

		int length = mTag.numberOfAttributes();

		for (int j = 0; j < length; j++) {
			String attr_name = mTag.getAttributeName(j);
			XNamespace ns = mTag.getAttributeNamespace(j);
			String attr_value = mTag.getAttributeValue(j);
			// Attribute values are written as getAttributeValue returns them, with the quote
			// character the input used.
			char quote = mTag.getAttributeQuote(j);
			String prefix = null;

			if (ns != null)
				prefix = mTokenizer.getPrefix(ns);

			if (prefix != null)
				attr_name = prefix + ":" + attr_name;

			/* Output attribute name */

			writer.write(' ');
			writer.write(attr_name, 0, attr_name.length());

			/* Output attribute value */

			writer.write('=');
			writer.write(quote);
			writer.write(attr_value, 0, attr_value.length());
			writer.write(quote);
		}

		/* Put / if empty element */

		if (isEmptyElement())
			writer.write('/');

		writer.write('>');
	}

	/**
	 * Re-encode the start tag that was being decoded
	 */

	protected void reencodeStartTag(OutputStream stream) throws IOException {
		String name = null;

		/* Output the tag */

		stream.write('<');
		name = mTag.getName();

		// ASCII punctuation goes out as single bytes, while names and values are written one char
		// at a time through UTF8Writer.
		for (int i = 0, n = name.length(); i < n; i++)
			UTF8Writer.writeChar(name.charAt(i), stream);

		/* Output the namespaces */

		for (Enumeration e = mTokenizer.getNamespaces(); e.hasMoreElements();) {
			String ns_prefix = (String) e.nextElement();
			XNamespace ns = (XNamespace) e.nextElement();
			String ns_value = ns.getURI();

			stream.write(' ');

			stream.write('x');
			stream.write('m');
			stream.write('l');
			stream.write('n');
			stream.write('s');

			if (ns_prefix != null) {
				stream.write(':');

				for (int i = 0, n = ns_prefix.length(); i < n; i++)
					UTF8Writer.writeChar(ns_prefix.charAt(i), stream);
			}

			stream.write('=');
			stream.write('"');

			for (int i = 0, n = ns_value.length(); i < n; i++)
				UTF8Writer.writeChar(ns_value.charAt(i), stream);

			stream.write('"');
		}

		/* Output the attributes */

		int length = mTag.numberOfAttributes();

		for (int j = 0; j < length; j++) {
			String attr_name = mTag.getAttributeName(j);
			XNamespace ns = mTag.getAttributeNamespace(j);
			String attr_value = mTag.getAttributeValue(j);
			char quote = mTag.getAttributeQuote(j);
			String prefix = null;

			if (ns != null)
				prefix = mTokenizer.getPrefix(ns);

			if (prefix != null)
				attr_name = prefix + ":" + attr_name;

			/* Output attribute name */

			stream.write(' ');

			for (int i = 0, n = attr_name.length(); i < n; i++)
				UTF8Writer.writeChar(attr_name.charAt(i), stream);

			/* Output attribute value */

			stream.write('=');
			stream.write(quote);

			for (int i = 0, n = attr_value.length(); i < n; i++)
				UTF8Writer.writeChar(attr_value.charAt(i), stream);

			stream.write(quote);
		}

		/* Put / if empty element */

		if (isEmptyElement())
			stream.write('/');

		stream.write('>');
	}

	/**
	 * Set default embed value
	 */

	void setDefaultEmbedValue(AbstractData value) {
		mEmbValuesStack.setDefaultEmbedValue(value);
	}

	/**
	 * Set next embed value
	 */

	void setNextEmbedValue(String value) throws DecoderException {
		mEmbValuesStack.setNextEmbedValue(value);
	}

	/**
	 * Check if should write embed value
	 */

	void checkEmbedValues(EXerWriter writer) throws EncoderException {
		// Writes only when the writer reports that embed values are in use, and then exactly one
		// value per call.
		if (writer.useEmbedValues()) {
			try {
				mEmbValuesStack.writeEmbedValue(writer, this);
			} catch (MetadataException e) {
				throw EncoderException.wrapException(e);
			}
		}
	}

	/**
	 * Used to signal that a fatal decoding error was detected
	 */

	void setFatalErrorFound() {
		mFatalDecodingError = true;
	}

	/**
	 * Check if fatal decoding error was found
	 */

	boolean fatalErrorFound() {
		return mFatalDecodingError;
	}

	/**
	 * Record a suspended exception, which is thrown later by the tag decoders
	 * if no other tag can be matched.
	 */

	void setSuspendedException(DecoderException exc) {
		mSuspendedException = exc;
	}

	/**
	 * Get suspended exception
	 */

	DecoderException getSuspendedException() {
		return mSuspendedException;
	}

	/**
	 * Set parent is useType
	 */

	void setParentIsUseType(boolean flag) {
		mParentIsUseType = flag;
	}

	/**
	 * Check if parent is a useType
	 */

	boolean isParentUseType() {
		return mParentIsUseType;
	}

	/**
	 * Parse a qualified name
	 */

	XMLQName parseQName(String name) throws DecoderException {
		return new XMLQName(name);
	}

	/**
	 * Check the attributes of the current tag; only control attributes are
	 * accepted unless the type is extensible
	 */

	void checkAttributes(TypeInfo info, XTags tags) throws DecoderException {
		int length = mTag.numberOfAttributes();

		for (int j = 0; j < length; j++) {
			String attr_name = mTag.getAttributeName(j);
			XNamespace ns = mTag.getAttributeNamespace(j);
			XNamespace control = getControlNamespace();
			String full_name = (ns != null ? ns.getURI() + " " : "")
					+ attr_name;

			// A control attribute is either the control namespace object itself or one with the
			// same URI and prefix.
			if (ns != control
					&& (ns == null || control == null
							|| !ns.getURI().equals(control.getURI()) || !ns
							.getPrefix().equals(control.getPrefix()))) {

				/* Not a control attribute */

				if (info == null || !info.isExtensible())
					throw new DecoderException(
							ExceptionDescriptor._xml_unknown_attribute, null,
							full_name);
			} else if (((tags != null && !tags.isUseNil()) || tags == null)
					&& attr_name.equals("nil")) {
				throw new DecoderException(
						ExceptionDescriptor._xml_nil_forbidden, null, full_name);
			}
		}
	}

	/**
	 * Check if the union value was terminated by whitespace
	 */

	boolean isUnionValueTerminatedByWhitespace() {
		return mTokenizer.isUnionValueTerminatedByWhitespace();
	}

	/**
	 * Get the original index of a field given the field order
	 */

	int getOriginalIndex(XTags tags, int index) {
		XTagsProperties props = tags.getProperties();

		if (props != null) {
			// Returns the position of index within the field order. For example, with order
			// {2,0,1}, index 0 gives 1. Without an order, or when index is not listed, index comes
			// back unchanged.
			int[] order = props.getFieldOrder();

			if (order != null) {
				for (int i = 0; i < order.length; i++) {
					if (index == order[i])
						return i;
				}
			}
		}

		return index;
	}

	/**
	 * Check if a union alternative conflicts with another one
	 */

	boolean isConflict(XTags tags, int index) {
		XTagsProperties props = tags.getProperties();

		if (props != null) {
			XUnionData union = props.getUnionData();

			if (union != null)
				return union.isConflict(index);
		}

		// Without union data, an alternative conflicts whenever the union is not marked safe.
		return !tags.isSafeUnion();
	}

	/**
	 * Get the number of tokens read so far
	 */

	long getProgressCount() {
		return mTokenizer.getTokenCount();
	}

	/**
	 * Check if tokens were read since the given count
	 */

	boolean isProgress(long count) {
		// Callers compare token counts to tell whether any input was consumed since count was
		// taken.
		return count != mTokenizer.getTokenCount();
	}

	/**
	 * Inner class implementing a structured QName
	 */

	class XMLQName {
		XNamespace ns;
		String name;

		/**
		 * Parses a name such as "  p:local " into its namespace and "local". Whitespace is allowed
		 * only at the two ends.
		 */
		XMLQName(String name) throws DecoderException {
			int len = name.length();
			int pos = 0;

			/* Skip leading whitespace */

			while (pos < len && EXerChars.isWhitespace(name.charAt(pos)))
				pos++;

			int start = pos;

			/* Fail if nothing or invalid character */

			if (pos == len || !EXerChars.isNameStart(name.charAt(pos++)))
				throw new DecoderException(
						ExceptionDescriptor._xml_name_expected, null, name);

			/* Read entire name */

			int colon_index = -1;

			for (; pos < len; pos++) {

				/* Get char */

				char ch = name.charAt(pos);

				/* Check if name or colon */

				if (ch == ':') {
					colon_index = pos;
					// pos now points past the colon. The loop below starts one further on, because
					// the first local character is checked by isNameStart.
					pos += 1;
					break;
				} else if (EXerChars.isWhitespace(ch))
					break;
				else if (!EXerChars.isNameChar(ch))
					throw new DecoderException(
							ExceptionDescriptor._xml_name_expected, null, name);
			}

			/* Acquire prefix */

			String prefix = null;
			int localname_index;

			/* If colon seen */

			if (colon_index != -1) {

				/* Get the prefix and its namespace */

				prefix = name.substring(start, colon_index);
				ns = EXerCoder.this.getNamespace(prefix);

				/* Validate start of name */

				localname_index = colon_index + 1;

				if (!EXerChars.isNameStart(name.charAt(colon_index + 1)))
					throw new DecoderException(
							ExceptionDescriptor._xml_name_expected, null, name);

				/* Keep scanning */

				for (pos += 1; pos < len; pos++) {

					/* Get char */

					char ch = name.charAt(pos);

					/* Check if name or colon */

					if (EXerChars.isWhitespace(ch))
						break;
					else if (!EXerChars.isNameChar(ch))
						throw new DecoderException(
								ExceptionDescriptor._xml_name_expected, null,
								name);
				}

			} else {
				// Without a prefix the default namespace is used, and that may be null.
				ns = EXerCoder.this.getNamespace(null);
				localname_index = start;
			}

			/* Validate whatever whiteapce is left */

			int endpos = pos;

			for (; pos < len; pos++) {
				if (!EXerChars.isWhitespace(name.charAt(pos)))
					throw new DecoderException(
							ExceptionDescriptor._xml_name_expected, null, name);
			}

			/* Get local name */

			this.name = name.substring(localname_index, endpos);

			/* If prefix exists, but no namespace */

			if (prefix != null && ns == null)
				throw new DecoderException(
						ExceptionDescriptor._xml_undef_prefix, null, prefix
								+ ":" + this.name);
		}

		XNamespace getNs() {
			return ns;
		}

		String getLocalName() {
			return name;
		}
	}

	/**
	 * Extract the encoding from the XML declaration
	 */

	public void setEncoding(String xml_decl) {
		int pos;

		/* Check against null */

		if (xml_decl == null)
			return;

		/* Look for the encoding pattern */

		pos = xml_decl.indexOf("encoding");

		/* If no encoding found, return */

		if (pos <= 0)
			return;

		// The value that follows is read from its quote to the matching quote. For example,
		// encoding='UTF-8' gives UTF-8, and double quotes work the same way.
		pos += "encoding".length();

		/* Skip the = */

		while (xml_decl.charAt(pos) == ' ' || xml_decl.charAt(pos) == '=')
			pos++;

		/* Get the terminator */

		char term = xml_decl.charAt(pos++);
		int index = xml_decl.indexOf(term, pos);

		/* Extract it */

		mEncoding = xml_decl.substring(pos, index);
	}
}
