/*
 * Implements the aligned and unaligned variants of the ASN.1 Packed Encoding Rules as a Coder. The
 * public encode and decode entry points open a reusable bit stream and run doEncode or doDecode on
 * the PDU. Those descend through encodeType and decodeType, which pick a per-type primitive
 * through the getPrimitive overloads, while the package-level helpers here do the bit-level work
 * for whole numbers, length determinants and alignment. The helpers leave side results in instance
 * fields (the width of the last number, whether it carried a length, whether the last length
 * announced a fragment), which are read back through numberWidth, numberLengthEncoded,
 * moreFragments and fragmentLength. After the root value is decoded, open types collected by the
 * resolver are decoded in further passes over their own encoded bytes. Process-wide defaults for
 * variant, options and compatibility live in static fields and are reported through the instance
 * hooks.
 */
package com.obvivia.coders.per;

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
import com.obvivia.metadata.EncodedByPERAligned;
import com.obvivia.metadata.EncodedByPERUnaligned;
import com.obvivia.metadata.FieldInfo;
import com.obvivia.metadata.TypeInfo;
import com.obvivia.util.ExceptionDescriptor;

import java.io.ByteArrayOutputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigInteger;

public final class PerCoder extends Coder
{
  /**
   * Returned by toString, which picks one of the two through isAligned.
   */
  public static final String PER_ALIGNED_CODER = "Packed Encoding Rules (PER - Aligned) Coder";
  public static final String PER_UNALIGNED_CODER = "Packed Encoding Rules (PER - Unaligned) Coder";
  /**
   * isAligned compares mVariant with PER_ALIGNED only, so any other variant is coded unaligned;
   * isValidVariant accepts exactly these two values.
   */
  public static final int PER_ALIGNED         = 10;
  public static final int PER_UNALIGNED       = 11;
  /**
   * setDefaultVariant and resetDefaults fall back to this variant, and resetDefaults restores
   * these option and compatibility values.
   */
  protected static final int DEFAULT_VARIANT  = PER_ALIGNED;
  protected static final int DEFAULT_OPTIONS = 0;
  protected static final int DEFAULT_COMPATIBILITY = 0;

  /**
   * Each flag is a single bit (1, 2, 4, 8, 16, 32 or 64), so flags combine with OR; the
   * declaration order does not follow the bit values.
   */
  public static final int COMPAT_EXTENDED_UNRESTRICTED_CHAR_STRINGS       =  8;
  public static final int COMPAT_TRUNCATE_0_SECONDS_FROM_GENERALIZED_TIME =  2;
  public static final int COMPAT_TRUNCATE_0_SECONDS_FROM_UTC_TIME         =  4;
  public static final int COMPAT_V412_TIME_AND_WIDE_CHAR_STRINGS     = 1;
  public static final int COMPAT_ALLOW_ZERO_LENGTH_OPENTYPE_STRINGS   =  16;
  public static final int COMPAT_PACK_WIDE_STRINGS   =  32;
  public static final int COMPAT_OLD_EXTENDED_RESTRICTED_KMC_STRING    =  64;

  /**
   * The union of all seven flags, 127; setDefaultCompatibility masks its argument with it, so
   * unknown bits are discarded.
   */
  protected static final int cVALID_COMPATIBILITY_FLAGS =
     COMPAT_V412_TIME_AND_WIDE_CHAR_STRINGS |
     COMPAT_TRUNCATE_0_SECONDS_FROM_GENERALIZED_TIME |
     COMPAT_TRUNCATE_0_SECONDS_FROM_UTC_TIME |
     COMPAT_EXTENDED_UNRESTRICTED_CHAR_STRINGS   |
     COMPAT_ALLOW_ZERO_LENGTH_OPENTYPE_STRINGS   |
     COMPAT_PACK_WIDE_STRINGS   |
     COMPAT_OLD_EXTENDED_RESTRICTED_KMC_STRING;

  /**
   * 16384 is 1 << 14, the unit counted by the fragment form of the length determinant and by
   * fragmentLength; the other three are its multiples up to the four-unit maximum fragment.
   */
  static final int c16K = 16384;
  static final int c32K = 32768;
  static final int c48K = 49152;
  static final int c64K = 65536;

  /**
   * The top nine bits of a long: a signed value may take another eight bits only while these are
   * all ones or all zeros, so the sign survives the shift. decode2sComplementBinaryInteger makes
   * the same test with the literal.
   */
  protected static final long cSIGNED_OVERFLOW_MASK = 0xff80000000000000L;
  /**
   * The top eight bits: an unsigned value may take another octet only while these are zero, the
   * test made in decodeNonNegativeBinaryInteger.
   */
  protected static final long cUNSIGNED_OVERFLOW_MASK = 0xff00000000000000L;

  /**
   * Static, so a change made through setDefaultVariant, setDefaultOptions or
   * setDefaultCompatibility affects every coder in the process that asks for defaults.
   * cDefaultCompatibility starts at zero, equal to DEFAULT_COMPATIBILITY.
   */
  static int cDefaultVariant       = DEFAULT_VARIANT;
  static int cDefaultOptions       = DEFAULT_OPTIONS;
  static int cDefaultCompatibility = 0x0000;

  /**
   * Comparison points for the BigInteger whole-number methods. They choose between a bit-field, a
   * single octet, two octets or the length-prefixed form, the same way the long versions use the
   * literals 256 and 65536.
   */
  static final BigInteger cBigOne = BigInteger.ONE;
  static final BigInteger cBig256 = new BigInteger("256");
  static final BigInteger cBig64K = new BigInteger("65536");

  /**
   * Created on first use by makeInput and makeOutput and reopened on every call, so one coder
   * instance reuses a single stream object of each kind across encodings and decodings.
   */
  InputBitStream mInputBitStream = null;
  OutputBitStream mOutputBitStream = null;

  /**
   * Set by doEncode from unusedBits after the root value is written, and reported by
   * getNumberOfPaddingBits.
   */
  int mNumberOfPaddingBits = 0;

  /**
   * Parsed from the property com.obvivia.per.in.incr by the constructors. It is zero when the
   * property is unset or does not parse, negative when given as a percentage, and otherwise the
   * number scaled by K or M. getInputIncrement returns it.
   */
  int mIncrement;
  /**
   * Parsed from com.obvivia.per.in.bufsize; when positive, getInputBuffer allocates mBuffer with
   * this many elements on first use.
   */
  int mBufferSize;
  byte[] mBuffer;

  /**
   * Side results of the most recent number or length coding: the bit width of the number field,
   * whether a length determinant preceded it, whether the last length determinant announced a
   * fragment, and that fragment's count of 16K units.
   */
  private int mNumberWidth;
  private boolean mNumberLengthEncoded;
  private boolean mMoreFragments;
  private int mFragmentFactor;

  /**
   * Plain state kept between calls and reached only through the getters and setters at the end of
   * the class.
   */
  int mIntervalEndPoint;
  int mSign;
  int mHours;
  int mMinutes;



  /**
   * Clears the stream and number state, then reads the two system properties once per instance; a
   * setting that fails to parse stays at zero.
   */
  protected PerCoder() {
      mInputBitStream = null;
      mOutputBitStream = null;
      mNumberOfPaddingBits = 0;

     mIncrement = 0;
     // Accepts a positive integer with an optional trailing %, K/k or M/m. For example "25%" gives
     // -25, "4K" gives 4096, "2M" gives 2097152 and "500" gives 500.
     String prop = System.getProperty("com.obvivia.per.in.incr");
     if (prop != null) {
        try {
           long size;
           boolean percent = prop.endsWith("%");

           if (prop.endsWith("M") || prop.endsWith("m")) {
              size = 1024 * 1024;
           }
           else {
              size = 1;
           }
           // The K test follows the M test, but a string ends in only one character, so at most
           // one of them can match.
           if (prop.endsWith("K") || prop.endsWith("k")) {
              size = 1024;
           }
           // Exactly one suffix character is removed before parsing, whether it was %, K or M.
           if (percent || size != 1) {
              prop = prop.substring(0, prop.length() - 1);
           }
           // Zero, negative and non-numeric values all leave mIncrement at zero; a parse failure
           // is swallowed by the empty catch.
           int temp = Integer.parseInt(prop);
           if (temp > 0) {
              if (percent) {
                 // A negative value marks a percentage, which keeps it apart from an absolute
                 // amount held in the same int.
                 mIncrement = -temp;
              }
              else {
                 mIncrement = temp * (int)size;
              }
           }
        }
           catch (NumberFormatException e) { ; }
     }


     mBufferSize = 0;
     mBuffer = null;
     // The suffix rules are the same as above but without %, so "64K" gives 65536. The product is
     // formed as a long and then cast to int.
     prop = System.getProperty("com.obvivia.per.in.bufsize");
     if (prop != null) {
        try {
           long size;

           if (prop.endsWith("M") || prop.endsWith("m")) {
              size = 1024 * 1024;
           }
           else {
              size = 1;
           }
           if (prop.endsWith("K") || prop.endsWith("k")) {
              size = 1024;
           }
           if (size != 1) {
              prop = prop.substring(0, prop.length() - 1);
           }
           int temp = Integer.parseInt(prop);
           if (temp > 0) {
              mBufferSize = (int) (temp * size);
           }
        }
           catch (NumberFormatException e) { ; }
     }




   // Number and fragment state starts cleared; every coding helper overwrites it before callers
   // read it.
   mNumberWidth = 0;
   mNumberLengthEncoded = false;
   mMoreFragments = false;
   mFragmentFactor = 0;

  mIntervalEndPoint = 0;
    mSign = 0;
    mHours = 0;
    mMinutes = 0;
  }

  public
  PerCoder(ASN1Project project) {
    // The property parsing is the same as in the no-argument constructor; the project is handed to
    // Coder.
    super(project);
    mInputBitStream = null;
    mOutputBitStream = null;
    mNumberOfPaddingBits = 0;

     mIncrement = 0;
     String prop = System.getProperty("com.obvivia.per.in.incr");
     if (prop != null) {
        try {
           long size;
           boolean percent = prop.endsWith("%");

           if (prop.endsWith("M") || prop.endsWith("m")) {
              size = 1024 * 1024;
           }
           else {
              size = 1;
           }
           if (prop.endsWith("K") || prop.endsWith("k")) {
              size = 1024;
           }
           if (percent || size != 1) {
              prop = prop.substring(0, prop.length() - 1);
           }
           int temp = Integer.parseInt(prop);
           if (temp > 0) {
              if (percent) {
                 mIncrement = -temp;
              }
              else {
                 mIncrement = temp * (int)size;
              }
           }
        }
           catch (NumberFormatException e) { ; }
     }


     mBufferSize = 0;
     mBuffer = null;
     prop = System.getProperty("com.obvivia.per.in.bufsize");
     if (prop != null) {
        try {
           long size;

           if (prop.endsWith("M") || prop.endsWith("m")) {
              size = 1024 * 1024;
           }
           else {
              size = 1;
           }
           if (prop.endsWith("K") || prop.endsWith("k")) {
              size = 1024;
           }
           if (size != 1) {
              prop = prop.substring(0, prop.length() - 1);
           }
           int temp = Integer.parseInt(prop);
           if (temp > 0) {
              mBufferSize = (int) (temp * size);
           }
        }
           catch (NumberFormatException e) { ; }
     }



    mNumberWidth = 0;
    mNumberLengthEncoded = false;
    mMoreFragments = false;
    mFragmentFactor = 0;


    mIntervalEndPoint = 0;
      mSign = 0;
      mHours = 0;
      mMinutes = 0;
  }

  public
  PerCoder(ASN1Project project, int variant, int options, int compatibility)
  {
    // The property parsing is the same as in the no-argument constructor; variant, options and
    // compatibility are handed to Coder.
    super(project, variant, options, compatibility);
    mInputBitStream = null;
    mOutputBitStream = null;
    mNumberOfPaddingBits = 0;

     mIncrement = 0;
     String prop = System.getProperty("com.obvivia.per.in.incr");
     if (prop != null) {
        try {
           long size;
           boolean percent = prop.endsWith("%");

           if (prop.endsWith("M") || prop.endsWith("m")) {
              size = 1024 * 1024;
           }
           else {
              size = 1;
           }
           if (prop.endsWith("K") || prop.endsWith("k")) {
              size = 1024;
           }
           if (percent || size != 1) {
              prop = prop.substring(0, prop.length() - 1);
           }
           int temp = Integer.parseInt(prop);
           if (temp > 0) {
              if (percent) {
                 mIncrement = -temp;
              }
              else {
                 mIncrement = temp * (int)size;
              }
           }
        }
           catch (NumberFormatException e) { ; }
     }


     mBufferSize = 0;
     mBuffer = null;
     prop = System.getProperty("com.obvivia.per.in.bufsize");
     if (prop != null) {
        try {
           long size;

           if (prop.endsWith("M") || prop.endsWith("m")) {
              size = 1024 * 1024;
           }
           else {
              size = 1;
           }
           if (prop.endsWith("K") || prop.endsWith("k")) {
              size = 1024;
           }
           if (size != 1) {
              prop = prop.substring(0, prop.length() - 1);
           }
           int temp = Integer.parseInt(prop);
           if (temp > 0) {
              mBufferSize = (int) (temp * size);
           }
        }
           catch (NumberFormatException e) { ; }
     }



    mNumberWidth = 0;
    mNumberLengthEncoded = false;
    mMoreFragments = false;
    mFragmentFactor = 0;

    mIntervalEndPoint = 0;
    mSign = 0;
    mHours = 0;
    mMinutes = 0;
  }

  /*************** Specialized code **************/

  protected Object getPrimitive(BOOLEAN boolean2) {
      // Each overload returns the shared instance of the PER primitive for one value class.
      // Several classes share a primitive: Set, External and InstanceOf use PerSequence, and SetOf
      // uses PerSequenceOf.
      return PerBoolean.getInstance();
  }

  protected Object getPrimitive(INTEGER integer) {
      return PerInteger.getInstance();
  }

  protected Object getPrimitive(HugeInteger hugeInteger) {
      return PerHugeInteger.getInstance();
  }

  protected Object getPrimitive(BitString bitString) {
      return PerBitString.getInstance();
  }

  protected Object getPrimitive(OctetString octetString) {
      return PerOctetString.getInstance();
  }

  protected Object getPrimitive(Null null1) {
      return PerNull.getInstance();
  }

  protected Object getPrimitive(ObjectIdentifier objectIdentifier) {
      return PerObjectIdentifier.getInstance();
  }

  protected Object getPrimitive(RelativeObjectIdentifier r) {
      // Relative object identifiers use the same primitive as full object identifiers.
      return PerObjectIdentifier.getInstance();
  }

  protected Object getPrimitive(ObjectDescriptor objectDescriptor) {
      // ObjectDescriptor goes to PerNKMCString, like the Teletex, Videotex, Graphic, General and
      // UTF8String types below.
      return PerNKMCString.getInstance();
  }

  protected Object getPrimitive(External external) {
      return PerSequence.getInstance();
  }

  protected Object getPrimitive(Real real) {
      return PerBinaryReal.getInstance();
  }

  protected Object getPrimitive(DecimalReal decimalReal) {
      return PerDecimalReal.getInstance();
  }

  protected Object getPrimitive(MixedReal mixedReal) {
      return PerMixedReal.getInstance();
  }

  protected Object getPrimitive(Enumerated enumerated) {
      return PerEnumerated.getInstance();
  }

  protected Object getPrimitive(RelaySafeEnumerated relaySafeEnumerated) {
      return PerRelaySafeEnumerated.getInstance();
  }

  protected Object getPrimitive(Sequence sequence) {
      return PerSequence.getInstance();
  }

  protected Object getPrimitive(SequenceOf sequenceOf) {
      return PerSequenceOf.getInstance();
  }

  protected Object getPrimitive(Set set) {
      return PerSequence.getInstance();
  }

  protected Object getPrimitive(SetOf setOf) {
      return PerSequenceOf.getInstance();
  }

  protected Object getPrimitive(NumericString numericString) {
      // Numeric, Printable, IA5, Visible and BMP strings all use PerRestrictedString, while
      // UniversalString uses the separate PerRestrictedString32.
      return PerRestrictedString.getInstance();
  }

  protected Object getPrimitive(PrintableString printableString) {
      return PerRestrictedString.getInstance();
  }

  protected Object getPrimitive(TeletexString teletexString) {
      return PerNKMCString.getInstance();
  }

  protected Object getPrimitive(VideotexString videotexString) {
      return PerNKMCString.getInstance();
  }

  protected Object getPrimitive(IA5String iA5String) {
      return PerRestrictedString.getInstance();
  }

  protected Object getPrimitive(UTCTime uTCTime) {
      return PerUTCTime.getInstance();
  }

  protected Object getPrimitive(GeneralizedTime generalizedTime) {
      return PerGeneralizedTime.getInstance();
  }

  protected Object getPrimitive(AbstractISO8601Time abstractISO8601Time) {
      return PerISO8601Time.getInstance();
  }

  protected Object getPrimitive(ISO8601String iSO8601String) {
      return PerISO8601String.getInstance();
  }

  protected Object getPrimitive(GraphicString graphicString) {
      return PerNKMCString.getInstance();
  }

  protected Object getPrimitive(VisibleString visibleString) {
      return PerRestrictedString.getInstance();
  }

  protected Object getPrimitive(GeneralString generalString) {
      return PerNKMCString.getInstance();
  }

  protected Object getPrimitive(UTF8String uTF8String) {
      return PerNKMCString.getInstance();
  }

  protected Object getPrimitive(UTF8String16 uTF8String16) {
      return PerUTF8String.getInstance();
  }

  protected Object getPrimitive(UTF8String32 uTF8String32) {
      return PerUTF8String.getInstance();
  }

  protected Object getPrimitive(BMPString bMPString) {
      return PerRestrictedString.getInstance();
  }

  protected Object getPrimitive(UniversalString universalString) {
      return PerRestrictedString32.getInstance();
  }

  protected Object getPrimitive(Choice choice) {
      return PerChoice.getInstance();
  }

  protected Object getPrimitive(RelaySafeSequence relaySafeSequence) {
      return PerRelaySafeSequence.getInstance();
  }

  protected Object getPrimitive(RelaySafeSet relaySafeSet) {
      return PerRelaySafeSequence.getInstance();
  }

  protected Object getPrimitive(RelaySafeChoice relaySafeChoice) {
      return PerRelaySafeChoice.getInstance();
  }

  protected Object getPrimitive(DeferredComponent deferredComponent) {
      // Returns null, so no PER primitive is supplied for a deferred component; the huge variant
      // below does the same.
      return null;
  }

  protected Object getPrimitive(OpenType openType) {
      return PerOpenType.getInstance();
  }

  protected Object getPrimitive(EmbeddedPDV embeddedPDV) {
      return PerEmbeddedPDV.getInstance();
  }

  protected Object getPrimitive(UnrestrCharacterString unrestrCharacterString) {
      // Unrestricted character strings reuse the embedded-PDV primitive.
      return PerEmbeddedPDV.getInstance();
  }

  protected Object getPrimitive(InstanceOf instanceOf) {
      return PerSequence.getInstance();
  }

  protected Object getPrimitive(HugeBitString hugeBitString) {
      return PerHugeBitString.getInstance();
  }

  protected Object getPrimitive(HugeOctetString hugeOctetString) {
      return PerHugeOctetString.getInstance();
  }

  protected Object getPrimitive(HugeString hugeString) {
      return PerHugeString.getInstance();
  }

  protected Object getPrimitive(HugeBMPString hugeBMPString) {
      return PerHugeString.getInstance();
  }

  protected Object getPrimitive(HugeUTF8String16 hugeUTF8String16) {
      return PerHugeUTF8String.getInstance();
  }

  protected Object getPrimitive(HugeOpenType hugeOpenType) {
      return PerHugeOpenType.getInstance();
  }

  protected Object getPrimitive(HugeDeferredComponent hugeDeferredComponent) {
      return null;
  }

  protected Object getPrimitive(HugeSequenceOf hugeSequenceOf) {
      return PerHugeSequenceOf.getInstance();
  }

  protected Object getPrimitive(HugeSetOf hugeSetOf) {
      return PerHugeSequenceOf.getInstance();
  }

  protected Object getPrimitive(HugeRelaySafeSequence hugeRelaySafeSequence) {
      return PerHugeRelaySafeSequence.getInstance();
  }

  protected Object getPrimitive(HugeRelaySafeSet hugeRelaySafeSet) {
      return PerHugeRelaySafeSequence.getInstance();
  }

  protected Object getPrimitive(HugeRelaySafeChoice hugeRelaySafeChoice) {
      return PerHugeRelaySafeChoice.getInstance();
  }

  protected Object getPrimitive(ContainingBitString containingBitString) {
      return PerContainingBitString.getInstance();
  }

  protected Object getPrimitive(ContainingOctetString containingOctetString) {
      return PerContainingOctetString.getInstance();
  }

  protected Object getPrimitive(HugeContainingBitString hugeContainingBitString) {
      return PerHugeContainingBitString.getInstance();
  }

  protected Object getPrimitive(HugeContainingOctetString hugeContainingOctetString) {
      return PerHugeContainingOctetString.getInstance();
  }

  /*************** Specialized code end **************/

  protected int validOptions() {
      // These instance hooks forward to the static getters, so the process-wide defaults decide
      // what this coder reports.
      return getValidOptions();
  }

  protected int validCompatibilityOptions() {
      return getValidCompatibilityOptions();
  }

  protected boolean validVariant(int variant) {
      return isValidVariant(variant);
  }

  protected int defaultVariant() {
      return getDefaultVariant();
  }

  protected int defaultOptions() {
      return getDefaultOptions();
  }

  protected int defaultCompatibility() {
      return getDefaultCompatibility();
  }

  /*----------------------------------------------------------------------
   * MISCELLANEOUS METHODS
   *----------------------------------------------------------------------*/

  final boolean isAligned() {
    return mVariant == PER_ALIGNED;
  }

  /**
   * Skips to the next octet boundary, but only in the aligned variant, and returns the number of
   * bits skipped (zero when unaligned or already aligned). In strict mode a result of -1 from the
   * padding check raises _wrong_padding_bit. With positions enabled, the skip is bracketed by
   * beginAlign and endAlign.
   */
  final int align(InputBitStream buffer) throws IOException, DecoderException {
    int bitsSkipped = 0;
    if (isAligned() == true) {
      if (positionsEnabled()) {
         buffer.beginAlign();
      }
      if (isStrictCodingEnabled()) {
        bitsSkipped = buffer.skipAndCheckPaddingBits();
        if (bitsSkipped == -1) {
          throw new DecoderException(
            ExceptionDescriptor._wrong_padding_bit, null, "");
        }
      }
      else {
        bitsSkipped = buffer.skipPaddingBits();
      }
      if (positionsEnabled()) {
         buffer.endAlign();
      }
    }
    return bitsSkipped;
  }

  final int align(OutputBitStream buffer) throws IOException {
    // Writes padding up to the octet boundary only in the aligned variant and returns the padding
    // bit count, which callers add to their bit totals.
    return isAligned() ? buffer.writePaddingBits() : 0;
  }

  final int numberWidth() {
    // Reports the width recorded by the last whole-number call, so it must be read before the next
    // one.
    return mNumberWidth;
  }

  final boolean numberLengthEncoded() {
    return mNumberLengthEncoded;
  }


  /*----------------------------------------------------------------------
   *  WHOLE NUMBER ENCODING METHODS
   *----------------------------------------------------------------------*/

  final int encodeConstrainedWholeNumber(
    final long pValue,
    final long pLower,
    final long pUpper,
    final OutputBitStream pBuffer)
    throws EncoderException, IOException
  {
    // Encodes pValue as its offset from pLower in a field sized by the range pUpper - pLower + 1,
    // and returns the bits written including padding. The caller must keep pValue within
    // pLower..pUpper. mNumberWidth and mNumberLengthEncoded are updated for the caller to read.
    int bitsGenerated = 0;
    // Number of bits determined by the range of values actually converted
    int rangeBits;
    // Range of values that will be converted into a bit string
    long range = pUpper - pLower + 1;
    // Values to be encoded as whole numbers from 0 to "pRange -1"
    long v = pValue - pLower;

    // A range of 1 needs no bits at all.
    if (range == 1) {
        mNumberWidth = 0;
        mNumberLengthEncoded = false;
    }

    // In the aligned variant a range below 256 produces a bit-field of
    // minimal width.
    else if (isAligned() == true) {
      // Example: bounds 0..9 give a range of 10 and numBits(9) = 4, so the value 7 becomes the
      // four bits 0111 with no alignment.
      if (range > 1 && range < 256) {
        // Number of bits needed to represent range - 1
        rangeBits = numBits(range - 1);

        pBuffer.writeBits((int) v, rangeBits);
        bitsGenerated = rangeBits;
        mNumberWidth = rangeBits;
      }
      else if (range == 256) {
        bitsGenerated += align(pBuffer);
        pBuffer.write((int) v );
        bitsGenerated += 8;
        mNumberWidth = 8;
      }
      // Ranges up to 64K use two aligned octets; larger ranges are
      // encoded as octets with a length determinant.
      else {
        // Example: bounds 0..999 give a range of 1000, so the value 300 is padded to a boundary
        // and written as the octets 0x01 0x2C.
        if (range > 256 && range <= 65536) {
          bitsGenerated += align(pBuffer);
          pBuffer.write((int) (v >>> 8) );
          pBuffer.write((int) v );
          bitsGenerated += 16;
          mNumberWidth = 16;
        }
        else {
          // Example: with a range of 2^20, range - 1 needs three octets, so the value's octet
          // count is sent as a constrained length in 1..3, which takes two bits. The value 300
          // needs two octets, giving length bits 01, then padding, then 0x01 0x2C. An offset of 0
          // still takes one octet.
          int length = numOctets(range - 1);
          int offset = numOctets(v);
          int bytes = offset == 0 ? 1 : offset;
          bitsGenerated +=
            encodeLengthDeterminant(bytes, 1, length, pBuffer);
          // The octet count must fit a single length determinant; if a fragment was announced, the
          // value is refused as too long.
          if (moreFragments()) {
            throw new EncoderException(
              ExceptionDescriptor._int_too_long, null, pValue);
          }
          bitsGenerated += align(pBuffer);
          bitsGenerated += encodeBinaryInteger(v, bytes, pBuffer);
          mNumberWidth = bytes * 8;
          mNumberLengthEncoded = true;
          // Returns here so that the common exit does not clear the flag just set.
          return bitsGenerated;
        }
      }
    }
    else {
      // Number of bits needed to represent range - 1
      rangeBits = numBits(range - 1);

      // Write the results a byte at a time
      bitsGenerated += rangeBits;
      // Unaligned: exactly numBits(range - 1) bits, most significant first, with no padding. A
      // range of 1000 needs 10 bits: the loop emits v >>> 2 as eight bits, and the last two bits
      // follow below.
      while (rangeBits > 8) {
        rangeBits -= 8;
        pBuffer.write((int) (v >>> rangeBits) );
      }

      // Flush out the final bits which will be at most 8
      if (rangeBits > 0) {
        pBuffer.writeBits((int)v, rangeBits);
      }
      mNumberWidth = bitsGenerated;
    }

    // Every path except the length-prefixed one ends here and clears the flag.
    mNumberLengthEncoded = false;
    return bitsGenerated;
  }

  /**
   * The BigInteger counterpart of encodeConstrainedWholeNumber, with the same four aligned cases.
   * In the bit-field and one- or two-octet cases, intValue is exact because an in-range offset
   * stays below 65536.
   */
  final int encodeConstrainedHugeWholeNumber(final BigInteger pValue,
      final BigInteger pLower, final BigInteger pUpper,
      final OutputBitStream pBuffer) throws EncoderException, IOException
  {
    int bitsGenerated = 0;
    // Number of bits determined by the range of values actually converted
    int rangeBits;
    // Range of values that will be converted into a bit string
    BigInteger range = pUpper.subtract(pLower).add(cBigOne);
    // Values to be encoded as whole numbers from 0 to "pRange -1"
    BigInteger v = pValue.subtract(pLower);

    // A range of 1 needs no bits at all.
    if (range.compareTo(cBigOne) == 0) {
        mNumberWidth = 0;
        mNumberLengthEncoded = false;
    }

    // In the aligned variant a range below 256 produces a bit-field of
    // minimal width.
    else if (isAligned() == true) {
      if (range.compareTo(cBigOne) == 1 && range.compareTo(cBig256) == -1) {
        // Number of bits needed to represent range - 1
        rangeBits = numBits(range.longValue() - 1);

        pBuffer.writeBits(v.intValue(), rangeBits);
        bitsGenerated += rangeBits;
        mNumberWidth = rangeBits;
      }
      else if (range.compareTo(cBig256) == 0) {
        bitsGenerated += align(pBuffer);
        pBuffer.write((v.intValue()) );
        bitsGenerated += 8;
        mNumberWidth = 8;
      }
      // Ranges up to 64K use two aligned octets; larger ranges are
      // encoded as octets with a length determinant.
      else {
        if (range.compareTo(cBig256) == 1 && (range.compareTo(cBig64K) == -1 || range.compareTo(cBig64K) == 0)) {
          bitsGenerated += align(pBuffer);
          pBuffer.write(v.intValue() >>> 8 );
          pBuffer.write(v.intValue());
          bitsGenerated += 16;
          mNumberWidth = 16;
        }
        else {
          // Same length-prefixed form as the long version; numOctets counts unsigned octets from
          // bitLength, so a value of zero is raised to one octet.
          int length = numOctets(range.subtract(cBigOne));
          int offset = numOctets(v);
          int bytes = offset == 0 ? 1 : offset;
          bitsGenerated += encodeLengthDeterminant(bytes, 1, length, pBuffer);
          if (moreFragments()) {
            throw new EncoderException(ExceptionDescriptor._int_too_long, null, pValue.toString());
          }
          bitsGenerated += align(pBuffer) + encodeBinaryInteger(v, bytes, pBuffer);
          mNumberWidth = bytes * 8;
          mNumberLengthEncoded = true;
          return bitsGenerated;
        }
      }
    }
    else {
      // Number of bits needed to represent range - 1
      rangeBits = range.subtract(cBigOne).bitLength();
      // toByteArray is big-endian two's complement, so it may carry a leading sign octet or be
      // shorter than the field. index points at the first octet the field needs, and a negative
      // index means the value has that many octets fewer than the field.
      byte b[] = v.toByteArray();
      int index = ((rangeBits + 7) / 8);
      index = b.length - index;
      int remainder = rangeBits % 8;

      // Write the leading partial octet first
      bitsGenerated += rangeBits;
      // Example: a range of 2^20 gives a 20-bit field, three octets with a four-bit lead. For v =
      // 300, b is {0x01, 0x2C} and index is -1, so four zero bits are written, then 0x01 0x2C. For
      // v = 0xFFFFF, b is {0x00, 0x0F, 0xFF, 0xFF} and index 1 skips the sign octet.
      if (remainder > 0) {
        if (index < 0) {
          pBuffer.writeBits(0, remainder);
          index++;
          // From here on, rangeBits counts the whole octets still to write.
          rangeBits = (rangeBits - remainder) / 8;
        }
       else {
         pBuffer.writeBits(b[index++], remainder);
          rangeBits = (rangeBits - remainder) / 8;
        }
      } else {
         rangeBits = rangeBits / 8;
      }

      // Pad with zero octets where the value has fewer octets than the range
      while (index < 0) {
          pBuffer.write(0);
          index++;
          rangeBits--;
      }

      // Write the remaining whole octets
      if (rangeBits > 0) {
        pBuffer.write(b, index, rangeBits);
      }

      mNumberWidth = bitsGenerated;
    }

    mNumberLengthEncoded = false;
    return bitsGenerated;
  }


  /**
   * Reverses encodeConstrainedHugeWholeNumber and adds pLower back. In the unaligned case the bits
   * are placed behind a spare zero octet at b[0], so BigInteger reads them as non-negative. For 20
   * bits the array has four octets: the first four bits go into b[1], and two whole octets fill
   * b[2] and b[3].
   */
  final BigInteger decodeConstrainedHugeWholeNumber(final InputBitStream pBuffer,
      final BigInteger pLower, final BigInteger pUpper) throws DecoderException, IOException
  {
    // Range of values that will be converted into a bit string
    BigInteger range = pUpper.subtract(pLower).add(cBigOne);
    // Values to be encoded as whole numbers from 0 to "pRange -1"
    BigInteger v = BigInteger.ZERO;

    // A range of 1 needs no bits at all.
     if (range.compareTo(cBigOne) == 0) {
      mNumberWidth = 0;
      mNumberLengthEncoded = false;
    }

    // In the aligned variant a range below 256 is read from a bit-field of
    // minimal width.
    else if (isAligned() == true) {
    if (range.compareTo(cBigOne) == 1 && range.compareTo(cBig256) == -1) {
        // Number of bits needed to represent range - 1
        int bits = numBits(range.longValue() - 1);
        v = BigInteger.valueOf(pBuffer.readBits(bits));
        mNumberWidth = bits;
      }
      else if (range.compareTo(cBig256) == 0) {
      align(pBuffer);
        v = BigInteger.valueOf(pBuffer.read());
        mNumberWidth = 8;
      }
      // Ranges up to 64K use two aligned octets; larger ranges are
      // encoded as octets with a length determinant.
      else {
        if (range.compareTo(cBig256) == 1 && (range.compareTo(cBig64K) == -1 || range.compareTo(cBig64K) == 0)) {
          align(pBuffer);
          int a = pBuffer.read();
          int b = pBuffer.read();
          v = BigInteger.valueOf((a << 8) + b);
          mNumberWidth = 16;
        } else {
          // The octet count is read as a constrained length in 1..numOctets(range - 1), for
          // example 1..3 for a range of 2^20.
          int length = numOctets(range.subtract(cBigOne));
          length = decodeLengthDeterminant(pBuffer, 1, length);
          if (moreFragments()) {
            throw new DecoderException(
              ExceptionDescriptor._inval_enc, null,
              "unexpected fragmentation");
          }
          align(pBuffer);
          v = decodeNonNegativeHugeBinaryInteger(pBuffer, length);
          mNumberWidth = length * 8;
          mNumberLengthEncoded = true;
          // Returns early, leaving the length flag set and pLower already added.
          return v.add(pLower);
        }
      }
    }
    else {
      // Number of bits needed to represent range - 1
      int rangeBits = range.subtract(cBigOne).bitLength();
      int width = rangeBits;

      // Read the results a byte at a time
      int len = ((rangeBits + 7) / 8);
      byte b[] = new byte [len+1];
      int remainder = rangeBits % 8;
      int index = 1;

      if (remainder > 0) {
        b[index++] = (byte)pBuffer.readBits(remainder);
        rangeBits = (rangeBits - remainder) / 8;
      } else {
        rangeBits = rangeBits / 8;
      }

      if (rangeBits > 0) {
        pBuffer.read(b, index, rangeBits);
      }

     v = new BigInteger(b);
      mNumberWidth = width;
    }

    mNumberLengthEncoded = false;
    v = v.add(pLower);
    return v;
  }

  /**
   * Unsigned octet count taken from bitLength: 0 for zero, 1 for 255 and 2 for 256. Callers raise
   * a result of 0 to 1.
   */
  final int numOctets(BigInteger pValue) {
    return (pValue.bitLength() + 7) / 8;
  }


  /**
   * Writes the last numOctets octets of the two's complement form, dropping any leading sign
   * octet. For example, 200 is {0x00, 0xC8}, and with numOctets 1 only 0xC8 is written. numOctets
   * must not exceed the array length.
   */
  final int encodeBinaryInteger(final BigInteger pValue, int numOctets,
    final OutputBitStream pBuffer)
    throws IOException
  {
    byte b[] = pValue.toByteArray();
    pBuffer.write(b, b.length - numOctets, numOctets);
    return 8 * numOctets;
  }

  /**
   * Reads pOctetCount octets behind a zero sign octet, so the result is never negative. Only a
   * value that is zero in every one of more than one octet is refused, and only when relaxed
   * decoding is off. A count of zero gives zero without reading.
   */
  final BigInteger decodeNonNegativeHugeBinaryInteger(final InputBitStream pBuffer,
    final int                    pOctetCount)
    throws DecoderException, IOException
  {
    BigInteger value = BigInteger.ZERO;
    if (pOctetCount > 0) {
        byte b[] = new  byte[pOctetCount + 1];
        pBuffer.read(b,1,pOctetCount);
        value = new BigInteger(b);
        if (value.compareTo(BigInteger.ZERO) == 0 && pOctetCount > 1 && !relaxedDecodingEnabled()  ) {
           throw new DecoderException(
             ExceptionDescriptor._int_long_nec, null);
        }
    }
    return value;
  }

  /**
   * Semi-constrained form: an unconstrained length determinant, alignment, then the offset from
   * pLower as unsigned octets, with an offset of 0 still taking one octet. For lower bound 0 and
   * value 300 this gives the octet 0x02, then 0x01 0x2C.
   */
  final int encodeSemiconstrainedHugeWholeNumber(
    final BigInteger             pValue,
    final BigInteger             pLower,
    final OutputBitStream        pBuffer)
    throws EncoderException, IOException
  {
    int bitsGenerated = 0;
    final BigInteger offset = pValue.subtract(pLower);
    int number_bytes = numOctets(offset);
    number_bytes = number_bytes == 0 ? 1 : number_bytes;

    bitsGenerated += encodeLengthDeterminant(number_bytes, pBuffer);
    // A count of 16K octets or more would announce a fragment, and such integers are refused.
    if (moreFragments()) {
      throw new EncoderException(
        ExceptionDescriptor._int_too_long, null, pValue.toString());
    }
    bitsGenerated += align(pBuffer);
    bitsGenerated += encodeBinaryInteger(offset, number_bytes, pBuffer);
    mNumberWidth = number_bytes * 8;
    mNumberLengthEncoded = true;
    return bitsGenerated;
  }

  /**
   * Reads the count through the unconstrained length form, refuses a fragment, aligns, and adds
   * the unsigned offset to pLower.
   */
  final BigInteger decodeSemiConstrainedHugeWholeNumber(
    final InputBitStream        pBuffer,
    final BigInteger            pLower)
    throws DecoderException, IOException
  {
    int length = decodeLengthDeterminant(pBuffer, -1);
    if (moreFragments()) {
      throw new DecoderException(
        ExceptionDescriptor._inval_enc, null,
        "unexpected fragmentation");
    }
    align(pBuffer);
    BigInteger value =
      pLower.add(decodeNonNegativeHugeBinaryInteger(pBuffer, length));
    mNumberWidth = length * 8;
    mNumberLengthEncoded = true;
    return value;
  }

  /**
   * The unconstrained form sends pValue itself in two's complement. bitLength / 8 + 1 is exactly
   * the length of toByteArray, so no octet is dropped: 127 takes one octet, 128 takes two (0x00
   * 0x80) and -129 takes two (0xFF 0x7F).
   */
  final int encodeUnconstrainedHugeWholeNumber(
    BigInteger             pValue,
    final OutputBitStream        pBuffer)
    throws EncoderException, IOException
  {
    int bitsGenerated = 0;

   int number_bytes = (pValue.bitLength() / 8) + 1;

    bitsGenerated += encodeLengthDeterminant(number_bytes, pBuffer);
    if (moreFragments()) {
      throw new EncoderException(
        ExceptionDescriptor._int_too_long, null, pValue.toString());
    }
    bitsGenerated += align(pBuffer);
    bitsGenerated += encodeBinaryInteger(pValue, number_bytes, pBuffer);
    mNumberWidth = number_bytes * 8;
    mNumberLengthEncoded = true;
    return bitsGenerated;
  }

  /**
   * Reads the count through the unconstrained length form, refuses a fragment, aligns, and reads
   * that many octets as a signed value.
   */
  final BigInteger decodeUnconstrainedHugeWholeNumber(final InputBitStream pBuffer)
    throws DecoderException, IOException
  {
    BigInteger v;

      int length = decodeLengthDeterminant(pBuffer, -1);
      if (moreFragments()) {
         throw new DecoderException(
           ExceptionDescriptor._inval_enc, null,
       "unexpected fragmentation");
      }
      align(pBuffer);
      v = decode2sComplementHugeBinaryInteger(pBuffer, length);
      mNumberWidth = length * 8;
      mNumberLengthEncoded = true;

    return v;
  }

  /**
   * Reads a two's complement value and, unless relaxed, refuses a redundant first octet: 0x00
   * followed by an octet whose top bit is clear, or 0xFF followed by one whose top bit is set. For
   * example 0x00 0x85 is accepted as 133, while 0x00 0x05 is refused.
   */
  final BigInteger decode2sComplementHugeBinaryInteger(final InputBitStream pBuffer,
    final int                    pOctetCount)
    throws DecoderException, IOException
  {
    BigInteger value = BigInteger.ZERO;
    if (pOctetCount > 0) {
        byte b[] = new  byte[pOctetCount];
        pBuffer.read(b,0,pOctetCount);
        value = new BigInteger(b);
        if ((b[0] & 0x80) != 0) {
          if (b[0] == (byte)(0xff) && pOctetCount > 1 && (b[1] & 0x80) != 0 && !relaxedDecodingEnabled()  ) {
            throw new DecoderException(
              ExceptionDescriptor._int_long_nec, null);
          }
        } else if (b[0] == 0 && pOctetCount > 1 && (b[1] & 0x80) == 0 && !relaxedDecodingEnabled()) {
          throw new DecoderException(
            ExceptionDescriptor._int_long_nec, null);
        }
    }
    return value;
  }


  /**
   * The long counterpart of decodeConstrainedHugeWholeNumber. The result is pLower plus the
   * decoded offset, and it is refused as an overflow when the sum wraps below pLower.
   */
  final long decodeConstrainedWholeNumber(
    final InputBitStream         pBuffer,
    final long                   pLower,
    final long                   pUpper)
    throws DecoderException, IOException
  {
    // Range of values that will be converted into a bit string
    long range = pUpper - pLower + 1;
    // Values to be encoded as whole numbers from 0 to "pRange -1"
    long v = 0;

    // A range of 1 needs no bits at all.
    if (range == 1) {
        mNumberWidth = 0;
        mNumberLengthEncoded = false;
    }

    // In the aligned variant a range below 256 is read from a bit-field of
    // minimal width.
    else if (isAligned() == true) {
      if (range > 1 && range < 256) {
        // Number of bits needed to represent range - 1
        int bits = numBits(range - 1);
        v = pBuffer.readBits(bits);
        mNumberWidth = bits;
      }
      else if (range == 256) {
      align(pBuffer);
        v = pBuffer.read();
        mNumberWidth = 8;
      }
      // Ranges up to 64K use two aligned octets; larger ranges are
      // encoded as octets with a length determinant.
      else {
        if (range > 256 && range <= 65536) {
          align(pBuffer);
          int a = pBuffer.read();
          int b = pBuffer.read();
          v = (a << 8) + b;
          mNumberWidth = 16;
        } else  {
          // The octet count is bounded by numOctets(range - 1); for example, a range of 2^20
          // allows 1..3.
          int length = decodeLengthDeterminant(pBuffer, 1, numOctets(range - 1));
          if (moreFragments()) {
            throw new DecoderException(
              ExceptionDescriptor._inval_enc, null,
              "unexpected fragmentation");
          }
          align(pBuffer);
          v = decodeNonNegativeBinaryInteger(pBuffer, length);
          mNumberWidth = length * 8;
          mNumberLengthEncoded = true;
          long rc = v + pLower;
          if (rc < pLower) {
             throw new DecoderException(
               ExceptionDescriptor._int_too_long, null, "numeric overflow");
          }
          return rc;
        }
      }
    }
    else {
      // Number of bits needed to represent range - 1
      int rangeBits = numBits(range - 1);
      int rbits = rangeBits;

      // Read the results a byte at a time
      while (rbits >= 8) {
        v = (v << 8) + pBuffer.read();
        rbits -= 8;
      }

      if (rbits > 0) {
        v = (v << rbits) + pBuffer.readBits(rbits);
      }
      mNumberWidth = rangeBits;
    }

    mNumberLengthEncoded = false;
    // Adds pLower back; the comparison catches a sum that wrapped past the long limit.
    long rc = v += pLower;
    if (rc < pLower) {
       throw new DecoderException(
         ExceptionDescriptor._int_too_long, null, "numeric overflow");
    }
    return rc;
  }

  /**
   * Values 0..63 take a 0 bit and six bits, so 5 becomes 0 000101 (seven bits). Other values take
   * a 1 bit followed by the semi-constrained form with lower bound 0. For example 64 becomes 1,
   * the length octet 0x01 and then 0x40, with padding before the length in the aligned variant.
   */
  final int encodeNormallySmallNumber(final long pValue,
                                      final OutputBitStream pBuffer)
    throws EncoderException, IOException
  {
    int bitsGenerated = 0;

    //  Less than 64
    if (pValue >= 0 && pValue < 64) {
      pBuffer.writeBit(false);
      bitsGenerated++;
      pBuffer.writeBits((int)pValue, 6);
      bitsGenerated += 6;
      mNumberWidth = 6;
      mNumberLengthEncoded = false;
    }
    else {
      pBuffer.writeBit(true);
      bitsGenerated++;
      bitsGenerated += encodeSemiconstrainedWholeNumber(pValue, 0, pBuffer);
    }

    return bitsGenerated;
  }

  final long decodeNormallySmallNumber(final InputBitStream pBuffer)
    throws DecoderException, IOException
  {
    long rc = 0;
    if (pBuffer.readBit() == false) {
        rc = pBuffer.readBits(6);
        mNumberWidth = 6;
        mNumberLengthEncoded = false;
    } else {
        rc = decodeSemiConstrainedWholeNumber(pBuffer, 0);
        // The long form is valid only for values outside 0..63; otherwise it is refused unless
        // relaxed.
        if (rc >= 0 && rc < 64 && !relaxedDecodingEnabled()) {
          throw new DecoderException(
            ExceptionDescriptor._int_long_nec, null,
            "normally small number is needlessly long");
        }
    }

    return rc;
  }


  /**
   * Long version of the semi-constrained form: unconstrained length, alignment, then the unsigned
   * offset from pLower in as few octets as it needs.
   */
  final int encodeSemiconstrainedWholeNumber(
    final long                   pValue,
    final long                   pLower,
    final OutputBitStream        pBuffer)
    throws EncoderException, IOException
  {
    int bitsGenerated = 0;
    final long offset = pValue - pLower;
    // For example, an offset of 300 needs two octets, while an offset of 0 gives 0 and is raised
    // to one.
    int number_bytes = numOctets(offset);
    number_bytes = number_bytes == 0 ? 1 : number_bytes;

    bitsGenerated += encodeLengthDeterminant(number_bytes, pBuffer);
    if (moreFragments()) {
      throw new EncoderException(
        ExceptionDescriptor._int_too_long, null, pValue);
    }
    bitsGenerated += align(pBuffer);
    bitsGenerated += encodeBinaryInteger(offset, number_bytes, pBuffer);
    mNumberWidth = number_bytes * 8;
    mNumberLengthEncoded = true;
    return bitsGenerated;
  }

  /**
   * Reverses encodeSemiconstrainedWholeNumber: it reads the length, refuses a fragment, aligns,
   * reads the unsigned offset and adds pLower.
   */
  final long decodeSemiConstrainedWholeNumber(
    final InputBitStream        pBuffer,
    final long                   pLower)
    throws DecoderException, IOException
  {
    int length = decodeLengthDeterminant(pBuffer, -1);
    if (moreFragments()) {
      throw new DecoderException(
        ExceptionDescriptor._inval_enc, null,
        "unexpected fragmentation");
    }
    align(pBuffer);
    long value = pLower + decodeNonNegativeBinaryInteger(pBuffer, length);
    mNumberWidth = length * 8;
    mNumberLengthEncoded = true;


    // A sum below pLower means the addition wrapped.
    if (value < pLower) {
       throw new DecoderException(
         ExceptionDescriptor._int_too_long, null, "numeric overflow");
    }
    return value;
  }

  /**
   * Unconstrained form: a length determinant, alignment, then pValue in the fewest two's
   * complement octets that keep its sign bit.
   */
  final int encodeUnconstrainedWholeNumber(
    final long                   pValue,
    final OutputBitStream        pBuffer)
    throws EncoderException, IOException
  {
    int bitsGenerated = 0;

    int number_bytes = 0;
    if (pValue < 0) {
      // Shifting by 7 before counting octets leaves room for the sign bit. 127 gives one octet and
      // 128 gives two; -128 (whose complement is 127) gives one, and -129 (whose complement is
      // 128) gives two.
      number_bytes = numOctets((~pValue) >>> 7);
      number_bytes++;
    }
    else {
      number_bytes = numOctets(pValue >>> 7);
      number_bytes++;
    }

    bitsGenerated += encodeLengthDeterminant(number_bytes, pBuffer);
    if (moreFragments()) {
      throw new EncoderException(
        ExceptionDescriptor._int_too_long, null, pValue);
    }
    bitsGenerated += align(pBuffer);
    bitsGenerated += encodeBinaryInteger(pValue, number_bytes, pBuffer);
    mNumberWidth = number_bytes * 8;
    mNumberLengthEncoded = true;
    return bitsGenerated;
  }

  /**
   * Reverses encodeUnconstrainedWholeNumber through decode2sComplementBinaryInteger after the
   * length and alignment.
   */
  final long decodeUnconstrainedWholeNumber(final InputBitStream pBuffer)
    throws DecoderException, IOException
  {
    long value;

      int length = decodeLengthDeterminant(pBuffer, -1);
      if (moreFragments()) {
        throw new DecoderException(
          ExceptionDescriptor._inval_enc, null,
      "unexpected fragmentation");
      }
      align(pBuffer);
      value = decode2sComplementBinaryInteger(pBuffer, length);
      mNumberWidth = length * 8;
      mNumberLengthEncoded = true;

    return value;
  }


  /*----------------------------------------------------------------------
   *  LENGTH DETERMINANT ENCODING
   *----------------------------------------------------------------------*/

  //
  // A length determinant conveys the length of a variable-size bit-field
  // or octet-string field. A length with an upper bound below 64K is
  // encoded as a constrained whole number; otherwise the unconstrained
  // form is used, which fragments lengths of 16K and above.
  //

  final boolean moreFragments() {
    // Set by every length determinant call: true only after the form that announces a 16K-unit
    // fragment.
    return mMoreFragments;
  }

  final int fragmentLength() {
    // The number of items in the current fragment, for example 49152 for factor 3; it is 0 when no
    // fragment is pending.
    return moreFragments() ? mFragmentFactor << 14 : 0;
  }

  /**
   * Unconstrained length form. A length of 16K or more announces only one fragment of up to four
   * 16K units and sets mMoreFragments; the caller must then write that many items and call again
   * with the remainder.
   */
  final int encodeLengthDeterminant(
    final int                    pValue,
    final OutputBitStream        pBuffer)
    throws IOException
  {
    int bitsGenerated = 0;

    if ((pValue >= 0) && (pValue <= 127)) {
      // One octet with bit 8 set to zero and the length in bits 7 to 1.
      bitsGenerated += align(pBuffer);
      pBuffer.write(pValue);
      bitsGenerated += 8;
      mMoreFragments = false;
    }
    else if ((pValue > 127) && (pValue < 16384)) {
      // Two octets starting with the bits 10 followed by a 14-bit length.
      bitsGenerated += align(pBuffer);
      pBuffer.write(0x80 | ((pValue >>> 8) & 0x0000003f));
      pBuffer.write(pValue);
      bitsGenerated += 16;
      mMoreFragments = false;
    }
    else {
      // One octet starting with the bits 11 followed by the number of
      // 16K blocks in this fragment, at most 4.
      int partialLength = ((pValue >>> 14) > 4) ? 4 : (pValue >>> 14);

      bitsGenerated += align(pBuffer);
      pBuffer.write(0xc0 | partialLength);
      bitsGenerated += 8;
      mMoreFragments = true;
      mFragmentFactor = partialLength;
    }


    return bitsGenerated;
  }

  /**
   * Reads the unconstrained form after aligning, with the positions bracketed by beginLD and endLD
   * when enabled. A positive pLowerBound other than 0x10000 forbids fragments unless relaxed; the
   * callers in this class pass -1.
   */
  final int decodeLengthDeterminant(
    final InputBitStream         pBuffer,
    final int                    pLowerBound)
    throws DecoderException, IOException
  {
    int rc = 0;
    if (positionsEnabled()) {
       pBuffer.beginLD();
    }
    align(pBuffer);
    if (pBuffer.readBit() == false) {
      rc = pBuffer.readBits(7);
    }
    else if (pBuffer.readBit() == true) {
      // The factor must be in 1..4 unless relaxed. For example, the bits 11 000011 give factor 3
      // and return 49152 with mMoreFragments set.
      int factor = pBuffer.readBits(6);
      if ((pLowerBound > 0) && (pLowerBound != 0x10000)
          && !relaxedDecodingEnabled()) {
         throw new DecoderException(
           ExceptionDescriptor._inval_enc, null,
           "bad fragment sequence " + factor);
      }
      if ((factor < 1 || factor > 4)
           && !relaxedDecodingEnabled() ) {
        throw new DecoderException(
           ExceptionDescriptor._inval_enc, null,
           "bad fragment length " + factor);
      }
      mMoreFragments = true;
      mFragmentFactor = factor;
      if (positionsEnabled()) {
         // endLD runs before the early return, so the bracket opened above is closed on this path
         // as well.
         pBuffer.endLD();
      }
      return factor << 14;
    }
    else {
        // Two-octet form: six bits from the first octet and the whole second octet, giving
        // 0..16383. Values up to 127 must have used the one-octet form.
        rc = (pBuffer.readBits(6) << 8) | pBuffer.read();
        if (rc >= 0x00 && rc <= 0x7f
             && !relaxedDecodingEnabled() ) {
          throw new DecoderException(
            ExceptionDescriptor._inval_enc, null,
            "length determinant is needlessly long");
        }
    }
    if (positionsEnabled()) {
       pBuffer.endLD();
    }
    mMoreFragments = false;
    return rc;
  }

  /**
   * Normally small length: lengths 1..64 take a 0 bit and n - 1 in six bits, so 64 is written as 0
   * 111111. Every other length, including 0, takes a 1 bit and the unconstrained form.
   */
  final int encodeNormallySmallLength(
    final int                    pValue,
    final OutputBitStream        pBuffer)
    throws IOException
  {
    int bitsGenerated = 0;

    //  From 1 to 64
    if ((pValue >= 1) && (pValue <= 64)) {
      pBuffer.writeBit(false);
      ++bitsGenerated;
      pBuffer.writeBits(pValue - 1, 6);
      bitsGenerated += 6;
      mMoreFragments = false;
    }
    else {
      pBuffer.writeBit(true);
      ++bitsGenerated;
      bitsGenerated += encodeLengthDeterminant(pValue, pBuffer);
    }

    return bitsGenerated;
  }

  /**
   * Reverses encodeNormallySmallLength: six bits plus one, or, after a 1 bit, the unconstrained
   * form, which is refused for 1..64 unless relaxed.
   */
  final int decodeNormallySmallLength(final InputBitStream pBuffer)
    throws DecoderException, IOException
  {
    int rc = 0;
    if (pBuffer.readBit() == false) {
        rc = pBuffer.readBits(6);
        ++rc;
        mMoreFragments = false;
    } else {
        rc = decodeLengthDeterminant(pBuffer, -1);
        if (rc >= 1 && rc <= 64 && !relaxedDecodingEnabled() ) {
          throw new DecoderException(
            ExceptionDescriptor._inval_enc, null,
            "normally small length is needlessly long");
        }
    }

    return rc;
  }

  /**
   * A length whose upper bound is below 64K is coded as a constrained number in pLower..pUpper and
   * never fragments; for example, 7 in 0..10 is the four bits 0111. Otherwise the unconstrained
   * form is used and pLower plays no part.
   */
  final int encodeLengthDeterminant(
    final int                    pValue,
    final int                    pLower,
    final int                    pUpper,
    final OutputBitStream        pBuffer)
    throws EncoderException, IOException
  {
    if (pUpper < 65536) {
      int bitsGenerated = encodeConstrainedWholeNumber(pValue, pLower, pUpper, pBuffer);
      mMoreFragments = false;
      return bitsGenerated;
    }
    else {
      return encodeLengthDeterminant(pValue, pBuffer);
    }
  }

  /**
   * Decoding counterpart: a constrained read bracketed by beginLD and endLD when the bound is
   * below 64K, otherwise the unconstrained form.
   */
  final int decodeLengthDeterminant(
    final InputBitStream         pBuffer,
    final int                    pLower,
    final int                    pUpper)
    throws DecoderException, IOException
  {
    if (pUpper < 65536) {
      if (positionsEnabled()) {
         pBuffer.beginLD();
      }
      int
        length = (int)decodeConstrainedWholeNumber(pBuffer, pLower, pUpper);
      if (positionsEnabled()) {
         pBuffer.endLD();
      }
      mMoreFragments = false;
      return length;
    } else {
      return decodeLengthDeterminant(pBuffer, -1);
    }
  }

  /*----------------------------------------------------------------------
   *  BINARY INTEGER HELPERS
   *----------------------------------------------------------------------*/

  /**
   * Computes the number of bits required to represent an unsigned value.
   */
  final int numBits(final long pValue) {
    // For example numBits(0) = 0, numBits(9) = 4 and numBits(255) = 8; the unsigned shift makes
    // any negative value count as 64 bits.
    long v = pValue;
    int rc = 0;
    while (v != 0) { ++rc; v >>>= 1; }
    return rc;
  }

  /**
   * Counts octets of an unsigned value: 0 gives 0, 255 gives 1 and 256 gives 2. Callers raise a
   * result of 0 to 1.
   */
  final int numOctets(final long pValue) {
    long v = pValue;
    int rc = 0;
    while (v != 0) { ++rc; v >>>= 8; }
    return rc;
  }

  /**
   * Writes big-endian, most significant octet first; for 300 in two octets it writes 0x01 then
   * 0x2C. Octets beyond pOctetCount are not written, so the caller must choose a count large
   * enough for the value.
   */
  final int encodeBinaryInteger(
    final long                   pValue,
    final int                    pOctetCount,
    final OutputBitStream        pBuffer)
    throws IOException
  {

    for (int i = pOctetCount - 1; i > 0; i--) {
      pBuffer.write((int)(pValue >>> (i * 8)));
    }
    pBuffer.write((int)pValue);
    return 8 * pOctetCount;
  }

  /**
   * An unsigned big-endian read into a long. A leading zero octet in a multi-octet value is
   * refused unless relaxed. Before each further shift the top octet must be clear, so at most
   * eight octets fit and a ninth raises a numeric overflow.
   */
  final long decodeNonNegativeBinaryInteger(final InputBitStream pBuffer,
    final int                    pOctetCount)
    throws DecoderException, IOException
  {
    long value = 0;

    if (pOctetCount > 0) {
        value = pBuffer.read();
        if (value == 0 && pOctetCount > 1 && !relaxedDecodingEnabled()  ) {
           throw new DecoderException(
             ExceptionDescriptor._int_long_nec, null);
        }
      for (int i = 1; i < pOctetCount; i++) {
        if ((value & 0xff00000000000000L) != 0) {
          throw new DecoderException(
            ExceptionDescriptor._int_too_long, null, "numeric overflow");
        }
        value <<= 8;
        value |= pBuffer.read();
      }
    }
    return value;
  }

  /**
   * A two's complement read in which the first octet decides the sign. A redundant leading 0xFF or
   * 0x00 is consumed and the next octet is used in its place; if that octet shows the leading one
   * was not needed, the value is refused unless relaxed.
   */
  final long decode2sComplementBinaryInteger(final InputBitStream pBuffer,
    final int                    pOctetCount)
    throws DecoderException, IOException
  {
    long value = 0;

    if (pOctetCount > 0) {
        int count = pOctetCount;
        int b = pBuffer.read();
        if ((b & 0x80) != 0) {
            // A leading 0xff octet is only allowed when the next octet
            // would otherwise read as positive.
            if (b == 0xff && count > 1) {
                b = pBuffer.read();
                count--;
                if ((b & 0x80) != 0 && !relaxedDecodingEnabled()  ) {
                  throw new DecoderException(
                    ExceptionDescriptor._int_long_nec, null);
                }
            }
            // Sign-extends the first significant octet. For 0xFF 0x7F the 0xFF has been consumed,
            // so 0x7F is extended as negative, giving -129.
            value = 0xffffffffffffff00L | (long)b;
            for (int i = 1; i < count; i++) {
              // The top nine bits must stay all ones so the next shift keeps the value negative;
              // otherwise it does not fit a long.
              if ((value & 0xff80000000000000L) != 0xff80000000000000L) {
                throw new DecoderException(
                  ExceptionDescriptor._int_too_long, null,
                  "numeric overflow");
              }
              value <<= 8;
              value |= pBuffer.read();
            }
        }
        else {
           // A leading zero octet is only allowed when the next octet
           // would otherwise read as negative.
           if (b == 0 && count > 1) {
             b = pBuffer.read();
             count--;
             if ((b & 0x80) == 0 && !relaxedDecodingEnabled() ) {
                throw new DecoderException(
                  ExceptionDescriptor._int_long_nec, null);
             }
           }
           // For 0x00 0x80 the zero was consumed because 0x80 has its top bit set, which gives
           // 128.
           value = b;
           for (int i = 1; i < count; i++) {
             if ((value & 0xff80000000000000L) != 0  ) {
               throw new DecoderException(
                 ExceptionDescriptor._int_too_long, null,
                 "numeric overflow");
             }
             value <<= 8;
             value |= pBuffer.read();
           }
        }
    }
    return value;
  }


  /**
   * Called after the root value by encode(AbstractData, OutputStream) and by
   * completeWrappedEncoding. A value that wrote zero bits becomes the single octet 0x00.
   */
  void completeOuterLevelEncoding(final OutputBitStream pBuffer)
    throws IOException
  {
    if (pBuffer.bitsWritten() == 0) {
      //
      // An outer level encoding always occupies at least one octet,
      // even if it is empty.
      //
      pBuffer.write(0);
    }
  }

  /**
   * The decoding counterpart, called at the end of decode(InputStream, AbstractData): it consumes
   * that octet when decoding read nothing.
   */
  void completeOuterLevelEncoding(final InputBitStream pBuffer)
    throws IOException
  {
    if (pBuffer.bitsRead() == 0) {
      //
      // An empty outer level encoding still occupies one octet.
      //
      pBuffer.read();
    }
  }

  /**
   * Closes a wrapped encoding held in a FragmentedOutputStream: it applies the one-octet minimum,
   * completes the stream and returns the value of complete(). Any failure becomes an
   * EncoderException whose context names the type, field and element.
   */
  int completeWrappedEncoding(
    final FragmentedOutputStream pStream, TypeInfo pTypeInfo,
    FieldInfo pFieldInfo, int pElementIndex)
    throws EncoderException
  {
    try {
      completeOuterLevelEncoding(pStream);
      return pStream.complete();
    }
    catch (Exception e) {
      e = EncoderException.wrapException(e);
      ((EncoderException)e).
        fillInContextTrace(EncoderException.
          constructContext(pTypeInfo, pFieldInfo, pElementIndex));
      throw (EncoderException)e;
    }
  }

  /**
   * Finishes reading a wrapped field: skips padding and, unless relaxed, checks how much of it was
   * used. With nothing read, the field must be exactly one octet of eight padding bits. Otherwise
   * fewer than eight unused bits may remain; 16 unused bits, for example, report 2 extra padding
   * octets.
   */
  void completeWrappedEncoding(
    final FragmentedInputStream pStream, TypeInfo pTypeInfo,
    FieldInfo pFieldInfo, int pElementIndex)
    throws DecoderException
  {
    try {
       pStream.skipPaddingBits();
       int bitsSkipped = pStream.bitsRead();
       int bitsUnused = pStream.complete();
       if (!relaxedDecodingEnabled()) {
         if (bitsSkipped == 0 && bitsUnused != 8) {
            throw new DecoderException(
              ExceptionDescriptor._inval_enc, null,
              "an empty bitfield representing an opentype or extension must be "
              + "encoded as single octet containing 8 padding bits");
         }
         if (bitsSkipped > 0 && bitsUnused > 7) {
           throw new DecoderException(
             ExceptionDescriptor._inval_enc, null,
             Integer.toString(bitsUnused >> 3) + " extra padding octets");
         }
       }
    }
    catch (EOFException e) {
       // A premature end of input is tolerated in relaxed mode and reported with context
       // otherwise.
       if (!relaxedDecodingEnabled()) {
         DecoderException de = DecoderException.wrapException(e);
         de.fillInContextTrace(DecoderException.
           constructContext(pTypeInfo, pFieldInfo, pElementIndex));
         throw de;
       }
    }
    catch (Exception e) {
      e = DecoderException.wrapException(e);
      ((DecoderException)e).
        fillInContextTrace(DecoderException.
        constructContext(pTypeInfo, pFieldInfo, pElementIndex));
      throw (DecoderException)e;
    }
  }


  /*----------------------------------------------------------------------
   *  INTERNAL CODER IMPLEMENTATION METHODS
   *----------------------------------------------------------------------*/

  /**
   * Performs pre-encoding tasks prior to invoking the primitive to
   * encode the field. This method is called almost exclusively from
   * methods in the primitives and switches to the next level of
   * nesting. The <code>encode</code> method calls
   * <code>doEncode</code> directly.
   */
  int encodeType(
    final AbstractData         pValue,
    final TypeInfo               pType,
          FieldInfo              pField,
          int                    pElementIndex,
    final OutputBitStream        pBuffer)
    throws EncoderException
  {
    // Encodes one nested value: it refuses types not usable by PER, brackets the primitive's work
    // with trace events that carry bit offsets, and returns the primitive's bit count. A failure
    // is wrapped and this level's context is appended, so an error raised deep inside gathers one
    // entry per enclosing level on its way out.
    try {
      if (!pType.isUseableByPER()) {
         throw new EncoderException(
           ExceptionDescriptor._rules_not_supp_err, null, "PER");
      }

      if (tracingEnabled()) {
         traceBeginItem(pValue, pType, pField, pElementIndex, pBuffer.bitsWritten());
      }

      // Invoke the specialized encode method for the BuiltinType.
      int result = primitive(pValue).encode(this, pValue, pType, pBuffer);

      if (tracingEnabled()) {
         traceEndItem(pValue, pType, pField, pElementIndex, pBuffer.bitsWritten());
      }

      return result;

    }
    catch (Exception e) {
      e = EncoderException.wrapException(e);
      ((EncoderException)e).
        appendToContextTrace(EncoderException.
          constructContext(pType, pField, pElementIndex));
      throw (EncoderException)e;
    }
  }

  /**
   * Encodes a PDU value into the given stream, or into a new
   * <code>ByteArrayOutputStream</code> if the stream is <code>null</code>.
   */
  public OutputStream encode(AbstractData pValue, OutputStream pTarget)
     throws EncoderException
  {
     // A null target yields a new ByteArrayOutputStream, which is returned. When constraints are
     // enabled they are validated before any output. The bit stream is closed even on failure, and
     // endEncoding always follows beginEncoding.
     if (pValue == null )
        {
           throw new EncoderException(ExceptionDescriptor._bad_argument, null);
        }

     OutputBitStream bitStream = null;

    try {
      beginEncoding();
      if (constraintsEnabled()) {
        encValidate(pValue, null);
      }
      try {
        if (pTarget == null) {
          pTarget = new ByteArrayOutputStream();
        }
        bitStream = makeOutput(pTarget);

        doEncode(pValue, bitStream, pValue.getTypeInfo());
        // The one-octet minimum is applied only here, after the root value is written.
        completeOuterLevelEncoding(bitStream);
      }
      catch (Exception e) {
        throw EncoderException.wrapException(e);
      }
      finally {
        try {
           if (bitStream != null)
          bitStream.close();
        }
        catch (Exception e) { ; }
      }
    } finally {
      endEncoding();
    }
    return  pTarget;
  }


  /**
   * Decodes a single value of the given type. It performs the
   * bookkeeping for tracing, position tracking and context information
   * of errors and invokes the corresponding primitive to decode.
   *
   * @param pBuffer The bit-stream from which the value is decoded.
   * @param pValue The instance to decode into, or <code>null</code> to
   *               create a new one.
   * @param pType The type of the field to be decoded.
   *
   * @return the decoded value
   *
   * @exception com.obvivia.coders.DecoderException
   */
  protected AbstractData decodeType(
    final InputBitStream      pBuffer,
          AbstractData        pValue,
    final TypeInfo            pType,
    final FieldInfo           pField,
          int                 pElementIndex)
    throws DecoderException
  {
    // beyond this depth the context trace of an error is truncated
    final int MAX_NESTING_LEVEL = 64;
    // The nesting depth rises for this call and is restored in finally. From depth 64 on, the last
    // flag passed to toDecoderException changes, and the stack-overflow message says the context
    // trace is truncated.
    int savedNestingLevel = mNestingLevel;
    mNestingLevel = savedNestingLevel + 1;

    // A null pValue means a fresh instance is created from pType; otherwise the given value is
    // decoded into.
    AbstractData instance = pValue;
    AbstractData result;

    try
    {
      if (!pType.isUseableByPER())
      {
        throw new DecoderException(ExceptionDescriptor._rules_not_supp_err, null, "PER");
      }

      // determine whether a new PDU is being instantiated or if an
      // existing PDU is being reused

      instance = (pValue == null) ? pType.createInstance() : pValue;

      if (tracingEnabled())
      {
        traceBeginItem(instance, pType, pField, pElementIndex, pBuffer.bitsRead());
      }

      AbstractData container = null;

      if (positionsEnabled())
      {
        // With positions enabled, the enclosing container is saved, this instance becomes the
        // container while its content is read, and the saved container is restored before the
        // position is stored, so each entry is recorded against its parent.
        container = mContainer;
        pBuffer.beginBitfield( true );
        mContainer = instance;
      }

      // Invoke the specialized decode method for the BuiltinType.
      result = primitive(instance).decode(this, pBuffer, instance, pType);

      if (positionsEnabled())
      {
        PerBitField encField = pBuffer.endBitfield();
        mContainer = container;
        // Fragmented fields get no bit field in their entry. When only a field is given, its field
        // id serves as the element index.
        encField = encField.isFragmented() ? null : encField;
        if ( pElementIndex == -1 && pField != null )
        {
           pElementIndex = pField.getFieldId();
        }
        mPositions.put(result, mContainer, pElementIndex, encField);

      }

      if (tracingEnabled())
      {
        traceEndItem(instance, pType, pField, pElementIndex, pBuffer.bitsRead());
      }
    }
    catch (Exception e)
    {
      DecoderException.wrapException(e);
      throw toDecoderException(e, instance, pType, pField, pElementIndex, mNestingLevel < MAX_NESTING_LEVEL);
    }
    catch(OutOfMemoryError e)
    {
      // Running out of memory or stack becomes an _out_stor decoder exception that carries the
      // same context.
      throw toDecoderException(
        ExceptionDescriptor._out_stor, null, null,
        instance, pType, pField, pElementIndex, true);
    }
    catch(StackOverflowError e)
    {
      String detailMsg = "Stack overflow" + ((mNestingLevel < MAX_NESTING_LEVEL) ? "" : " (the context trace information that follows is truncated)");
      throw toDecoderException(
        ExceptionDescriptor._out_stor, null,
        detailMsg, instance, pType, pField, pElementIndex, true);
    }
    finally
    {
      // restore the nesting level of the caller
      mNestingLevel = savedNestingLevel;
    }

    // register fields referenced by open types with the resolver
    if (pField != null && getOption(8) && pField.isReferencedByOpenType())
    {
      // With option 8, fields marked as referenced by an open type are registered with the
      // resolver, which doDecode drains after the root value.
      mResolver.registerField(result, pField);
    }

    return result;
  }

  protected PerCoderPrimitive primitive(AbstractData pValue)
  {
     // The cast requires the object chosen by selectPrimitive to be a PerCoderPrimitive.
     return (PerCoderPrimitive) pValue.selectPrimitive(this);
  }

  /**
   * Decodes a PDU of the type of the given value.
   *
   * @param source The entire PDU that is to be decoded.
   * @param pValue A value whose type information selects the PDU type.
   *
   * @return the decoded value
   *
   * @exception com.obvivia.coders.DecoderException
   */
  public AbstractData decode(InputStream source, AbstractData pValue)
    throws DecoderException
  {
    // pValue only selects the PDU type. doDecode builds a fresh instance, and that instance, not
    // the argument, is returned. The stream is closed before constraint validation, and
    // endDecoding runs in every case.
    InputBitStream buffer = null;

    if (source == null || pValue == null)
    {
      throw new DecoderException(ExceptionDescriptor._bad_argument, null);
    }

    try {
      beginDecoding();
      try
      {
        buffer = makeInput(source);
        pValue = doDecode(buffer, pValue.getTypeInfo());
        completeOuterLevelEncoding(buffer);
      }
      catch (Exception e) {
          throw DecoderException.wrapException(e);
      }
      finally {
        try {
          if (buffer != null) {
            buffer.close();
          }
        }
        catch (Exception e) { ; }
      }

      if (constraintsEnabled()) {
        decValidate(pValue, null);
      }
    } finally {
      endDecoding();
    }

    return pValue;
  }

  /*----------------------------------------------------------------------
   *  TRACING
   *----------------------------------------------------------------------*/

  private final void traceBeginItem(
    final AbstractData         pValue,
     final TypeInfo        pType,
           FieldInfo       pField,
           int             pIndex,
    final long pOffset) {
    // The declared type name is dropped when it equals the built-in name. A call with neither
    // field nor index marks the PDU itself, an index alone an element of a list, and a field a
    // named component.
    String baseType = pValue.getBuiltinTypeInfo().getASN1TypeName();
    String type = pType.getASN1TypeName();
    if (type.equals(baseType)) {
      type = null;
    }
    if (pField == null && pIndex == -1) {
      trace(new PerTraceBeginPDV(type, baseType));
    }
    else if (pField == null) {
       trace(new PerTraceElement(pIndex, type, baseType));
    }
    else {
      trace(new PerTraceField(pField.getFieldName(), type, baseType));
    }
  }

  private final void traceEndItem(
    final AbstractData         pValue,
     final TypeInfo        pType,
           FieldInfo       pField,
           int             pIndex,
    final long pOffset) {
    // Only the PDU's end event carries the bit offset.
    if (pField == null && pIndex == -1) {
      trace(new PerTraceEndPDV(pOffset));
    }
    else {
      trace(new PerTraceEndItem());
    }
  }

  /**
   * Checks whether a rigorous PDU type may be coded with this project.
   */
  private ExceptionDescriptor initPDUInfo(TypeInfo pType) {
    // Only rigorous types are checked, through the project's attach result: mProject itself
    // passes, null gives _uae, this coder gives _expired, and any other object gives _uae1. A
    // missing project is treated like a null result.
    ExceptionDescriptor errorCont = null;
    if (pType.isRigorous()) {
      Object attached = (mProject != null) ? mProject.attach(this) : null;
      if (attached == null) {
        errorCont = ExceptionDescriptor._uae;
      }
      else if (attached != mProject) {
        errorCont = (attached == this)
          ? ExceptionDescriptor._expired
          : ExceptionDescriptor._uae1;
      }
    }
    return errorCont;
  }

  protected void
  openTracer() {
      // The default tracer is created only when none was set, and it is then reused for later
      // calls.
      if (mTracer == null) {
         mTracer = getDefaultTracer();
      }
      mTracer.open();
  }

  protected void
  closeTracer() {
      if (mTracer != null) {
         mTracer.close();
      }
  }

  protected Tracer
  getDefaultTracer() {
     return new PerTracer();
  }

  protected void
  trace(TraceEvent e) {
     // Requires mTracer to be set, which openTracer ensures before the first event.
     mTracer.trace(e);
  }

  protected void
  trace(Object e) { ; }

  protected int
  traceLimit()
  { return mTracer.getTruncationLimit();
  }

  /*----------------------------------------------------------------------
   * PROGRAMMER PUBLIC METHODS
   *----------------------------------------------------------------------*/

  /**
   * Returns the flags identifying valid options for this coder.
   */
  public static int getValidOptions() {
    // This coder adds no options of its own, so it reports the same set as Coder.
    return Coder.getValidOptions();
  }

  /**
   * Returns the flags identifying valid compatibility options for this coder.
   */
  public static int getValidCompatibilityOptions() {
      return cVALID_COMPATIBILITY_FLAGS;
  }

  public static boolean isValidVariant(int variant) {
    return variant == PerCoder.PER_ALIGNED
        || variant == PerCoder.PER_UNALIGNED;
  }

  /**
   * Gets the default variant identifier.
   */
  public static int getDefaultVariant() {
    return cDefaultVariant;
  }

  /**
   * Gets the default options.
   */
  public static int getDefaultOptions() {
    return cDefaultOptions;
  }

  /**
   * Gets the default compatibility options.
   */
  public static int getDefaultCompatibility() {
    return cDefaultCompatibility;
  }

  /**
   * Sets the default coder.
   */
  public static int setDefaultVariant(int variant) {
    // An invalid variant resets the default to aligned rather than keeping the old value; the
    // stored value is returned.
    if (isValidVariant(variant)) {
      cDefaultVariant = variant;
    }
    else {
      cDefaultVariant = DEFAULT_VARIANT;
    }
    return cDefaultVariant;
  }

  /**
   * Sets the default coder options.
   */
  public static int setDefaultOptions(int options) {
    // Option bits outside the valid set are masked off, and the masked value is stored and
    // returned.
    return cDefaultOptions = (getValidOptions() & options);
  }

  /**
   * Sets the default coder compatibility options.
   */
  public static int setDefaultCompatibility(int options) {
    // For example, 0x81 stores 0x01, because 0x80 is not a compatibility flag.
    cDefaultCompatibility = (getValidCompatibilityOptions () & options);
    return cDefaultCompatibility;
  }

  /**
   * Resets the default coder options.
   */
  public static void resetDefaults() {
    // Restores all three process-wide defaults at once.
    cDefaultVariant = DEFAULT_VARIANT;
    cDefaultOptions = DEFAULT_OPTIONS;
    cDefaultCompatibility = DEFAULT_COMPATIBILITY;
  }

  /**
   * Returns  a string representation of the PERCoder.
   */
  public String toString() {
    return isAligned() ? PER_ALIGNED_CODER : PER_UNALIGNED_CODER;
  }

  /**
   * Gets the value stored in mNumberOfPaddingBits.
   */
  public int getNumberOfPaddingBits() {
    return mNumberOfPaddingBits;
  }

  public EncodingRules getEncodingRules() {
    // The rules object follows the variant in the same way isAligned does: any variant other than
    // aligned reports the unaligned rules.
    return mVariant == PER_ALIGNED
      ? EncodedByPERAligned.rules
      : EncodedByPERUnaligned.rules;
  }

  /*************** Encoding and decoding entry points **************/

  public void
  encode(
    AbstractData      pValue,
    BitOutput pBuffer,
    TypeInfo          pInfo)

    throws EncodeFailedException
  {
    // Encodes into the caller's bit output, which stays open. Neither constraint validation nor
    // the one-octet minimum is applied on this path.
    if (pValue == null
      || pBuffer == null
      || pInfo == null) {
        throw new EncoderException(
          ExceptionDescriptor._bad_argument, null);
    }

    try {
      beginEncoding();
      doEncode(pValue, pBuffer, pInfo);
    } finally {
      endEncoding();
    }
  }

  public void
  encode(
    AbstractData      pValue,
    OutputStream                pStream,
    TypeInfo          pInfo)

    throws EncodeFailedException
  {
    if (pValue == null
      || pStream == null
      || pInfo == null) {
        throw new EncoderException(
          ExceptionDescriptor._bad_argument, null);
    }

    OutputBitStream buffer = null;
    try
    {
      // The stream is wrapped before beginEncoding, so a failure here skips both begin and end.
      // The bit stream is closed after encoding, whatever its outcome.
      buffer = makeOutput(pStream);
    }
    catch (Exception e)
    {
      throw EncoderException.wrapException(e);
    }

    try {
      beginEncoding();
      doEncode(pValue, buffer, pInfo);
    } finally {
      endEncoding();
      try {
        buffer.close();
      } catch (Exception e) { ; }
    }
  }

  public AbstractData
  decode(
    BitInput pBuffer,
    TypeInfo          pInfo)

    throws DecodeFailedException
  {
    // Decodes straight from the caller's bit input, which stays open; no constraint validation or
    // final-octet step runs on this path.
    if (pBuffer == null
      || pInfo == null) {
      throw new DecoderException(
        ExceptionDescriptor._bad_argument, null);
    }

    try {
      beginDecoding();
      return doDecode(pBuffer, pInfo);
    } finally {
      endDecoding();
    }
  }

  public AbstractData
  decode(
    InputStream                 pStream,
    TypeInfo          pInfo)

    throws DecodeFailedException
  {
    if (pStream == null
      || pInfo == null) {
      throw new DecoderException(
        ExceptionDescriptor._bad_argument, null);
    }

    InputBitStream buffer = null;
    try
    {
      // The stream is wrapped before beginDecoding; afterwards the bit stream is closed and any
      // close failure ignored.
      buffer = makeInput(pStream);
    }
    catch (Exception e)
    {
      throw DecoderException.wrapException(e);
    }
    try {
      beginDecoding();
      return doDecode(buffer, pInfo);
    }
    catch (DecoderException e) {
      // A DecoderException passes through unchanged; anything else is wrapped.
      throw e;
    }
    catch(Exception e) {
      throw DecoderException.wrapException(e);
    }
    finally {
      endDecoding();
      try {
        buffer.close();
      } catch (Exception e) { ; }
    }
  }

  /**
   * Encodes a PDU value, handling tracing and error reporting.
   */
  protected void
  doEncode(
    AbstractData             pValue,
    OutputBitStream          pBuffer,
    TypeInfo                 pType)
    throws EncoderException
  {
    // Root-level encoding: the value is encoded with no field and index -1, which the trace treats
    // as the PDU, and the unused bits of the last octet are recorded. When tracing is on, the
    // tracer is opened and closed around the call, and a failure is traced before it is rethrown.
    try {
      if (tracingEnabled()) {
        openTracer();
      }
      ExceptionDescriptor errorCont = initPDUInfo(pType);
      if (errorCont != null) {
         throw new EncoderException(errorCont, null);
      }
      encodeType(pValue, pType, null, -1, pBuffer);
      mNumberOfPaddingBits = pBuffer.unusedBits();
    }
    catch (Exception e) {
      e = (Exception) EncoderException.wrapException(e);
      if (tracingEnabled() && mTracer != null) {
        mTracer.trace(new PerTraceException((EncoderException)e));
      }
      throw (EncoderException) e;
    }
    finally {
      if (tracingEnabled()) {
        closeTracer();
      }
    }
  }

  /**
   * Decodes a PDU of the given type and then decodes the values of any
   * open types that were resolved while decoding it.
   *
   * @param pBuffer The bit-stream from which the PDU is decoded.
   * @param pType The type of the PDU to be decoded.
   *
   * @return the decoded value
   *
   * @exception com.obvivia.coders.DecoderException
   */
  protected AbstractData doDecode(InputBitStream pBuffer, TypeInfo pType)
    throws DecoderException {
    AbstractData pValue = null;

    // The start offset is kept so that only the outer PDU's bit count is passed to setPDUSize.
    int startBits =
      positionsEnabled() ? pBuffer.bitsRead() : 0;
    int pduBits = 0;
    try
    {
      Resolver resolver = null;
      // The resolver is cleared before the root value so it holds only fields registered by this
      // decoding.
      if (getOption(8)) {
           resolver = getResolver();
           resolver.reset();
      }
      try {
        if (tracingEnabled()) {
          openTracer();
        }

        ExceptionDescriptor errorCont = initPDUInfo(pType);
        if (errorCont != null) {
           throw new DecoderException(errorCont, null);
        }
        pValue = decodeType(pBuffer, null, pType, null, -1);
        if (positionsEnabled()) {
           pduBits = pBuffer.bitsRead() - startBits;
        }

        // loop while pending referenced OpenTypes might still exist
        if (getOption(8)) {
           // Decoding an open type may register further fields, so results are fetched again after
           // each batch until none remain.
           Resolver.Results ort = resolver.getResults();
           while (ort != null) {
              resolver.reset();
              while (ort.hasMoreResults()) {
                 AbstractOpenType opentype = ort.nextOpenType();
                 TypeInfo type = ort.nextType();

                 // Restarting the tracer gives each open type a trace of its own.
                 if (tracingEnabled()) {
                    closeTracer();
                    openTracer();
                 }
                 InputStream bs = opentype.getEncodedValueAsStream();
                 AbstractData value = null;
                 try {
                    // The shared input stream is reopened over the open type's encoded bytes and
                    // replaces pBuffer. Its positions come from the bit field recorded for the
                    // encoded form, with the open type as container.
                    pBuffer = mInputBitStream.open(bs);
                    if (positionsEnabled()) {
                       Object key = opentype.getEncodedBLOB();
                       PerBitField field = (PerBitField) mPositions.
                         get( key );
                       mContainer = opentype;
                       pBuffer.enablePositions(field);
                    }
                    value = decodeType(pBuffer, null, type, null, -1);
                    pBuffer.close();
                 }
                 catch (DecoderException e) {
                    // The error is given the open type as context before it leaves the loop.
                    throw toDecoderException(e, opentype, null, null, -1, false);
                 }
                 finally {
                    bs.close();
                 }
                 opentype.setDecodedValue(value);

              }
              ort = resolver.getResults();
           }
        }
      }
      catch (Exception e) {
        e = (Exception) toDecoderException(e, pValue);

        // release the temporary allocations before pushing pValue
        if (!pushAllocations((DecoderException) e)) {
          destroyAllocations();
        }
        if (tracingEnabled() && mTracer != null) {
          mTracer.trace(new PerTraceException((DecoderException) e));
        }
        throw (DecoderException) e;
      }
    }
    finally {
      if (positionsEnabled()) {
         mContainer = null;
      }
      // Allocation bookkeeping is reset on every exit, whether decoding succeeded or failed.
      resetAllocations();
      if (tracingEnabled()) {
        closeTracer();
      }
    }
    if (positionsEnabled()) {
       setPDUSize(pduBits);
    }
    return pValue;
  }

  OutputBitStream makeOutput(OutputStream pOutput) throws IOException {
     // The bit stream is created once per coder and reopened over each new target.
     if (mOutputBitStream == null) {
        mOutputBitStream = new OutputBitStream();
     }
     mOutputBitStream.open(pOutput);
     return mOutputBitStream;
  }

  InputBitStream makeInput(InputStream pInput) throws IOException {
     // The bit stream is created once per coder and reopened over each new source; with positions
     // enabled, position tracking is switched on for the whole PDU.
     if (mInputBitStream == null) {
        mInputBitStream = new InputBitStream();
     }
     mInputBitStream.open(pInput);
     if (positionsEnabled()) {
        mInputBitStream.enablePositions(null);
     }
     return mInputBitStream;
  }

  byte[] getInputBuffer() {
     // The buffer is allocated on first use and only when com.obvivia.per.in.bufsize set a positive
     // size; otherwise this returns null.
     if (mBufferSize > 0 && mBuffer == null) {
        mBuffer = new byte[mBufferSize];
     }
     return mBuffer;
  }


  int
  getInputIncrement(){
      // A negative result is a percentage and a positive one an absolute amount, as parsed by the
      // constructors.
      return mIncrement;
  }

    int
    getIntervalEndPoint() {
        // Plain getters and setters for the state fields declared with mIntervalEndPoint; nothing
        // in this class reads or writes those fields except these accessors and the constructors.
        return mIntervalEndPoint;
    }

    int
    getSign() {
        return mSign;

    }

    int
    getHours() {
        return mHours;
    }

    int
    getMinutes() {
        return mMinutes;

    }


    void
    setIntervalEndPoint(int pIntervalEndPoint) {
        mIntervalEndPoint = pIntervalEndPoint;
    }

    void
    setSign(int pSign) {
        mSign = pSign;
    }

    void setHours(int pHours) {
        mHours = pHours;
    }

    void setMinutes(int pMinutes) {
        mMinutes = pMinutes;
    }
}
