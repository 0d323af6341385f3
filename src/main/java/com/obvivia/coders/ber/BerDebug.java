package com.obvivia.coders.ber;

/**
* BerDebug - This class contains static methods for decoding values into a
* string for debugging purposes.
*/

public class BerDebug
{

   /**
    * Traces a Java string through Debug.debugChars, passing its full length together with the
    * coder's trace limit.
    */
   static void debugString(String s,com.obvivia.coders.ber.BerCoder b)
    {
        int len = s.length(), limit = b.getTraceLimit();
        String arr = com.obvivia.coders.Debug.debugChars(s,0,len,limit);
        b.trace(new BerTraceContents(arr));
    } //  debugString


    /** 
     *  Place a <ValueInFile> marker in the trace output. 
     *  @param v Object associated with the operation. 
     *  @param b The calling coder object.
     */
    static void debugHugeString(Object v, com.obvivia.coders.ber.BerCoder b)
    {
        // All the debugHuge variants ignore their value arguments and emit only this fixed marker.
        b.trace(new BerTraceContents("<ValueInFile>"));
    }
    
    

    /** Debug string */
    public static void debugString(byte[] octets, com.obvivia.coders.ber.BerCoder b)
    {
        // A null array is traced as length 0, which prints just a pair of quotes.
        debugString(octets, 0, ((octets == null) ? 0 : octets.length), b);
    }

    /** Debug string */
    public static void debugString(byte[] octets, int pos, int len,
                               com.obvivia.coders.ber.BerCoder b)
    {
        int limit = b.getTraceLimit();
        boolean longString = false;
        
        //  If the length of the string is > 2x the trace limit,
        //  set the length to 2x the trace limit and note
        //  that the string was truncated with "...".
        if ((limit > 0) && (len > ((limit*2))))
        {
            // A limit of 0 or less means no cap. Example: limit 16 and len 100 give 32 bytes
            // followed by "...".
            longString = true;
            len = (limit*2);
        }
        
        //  Create a StringBuffer sized to contain the left and right
        //  double quote, plus the contents, plus the "...", if any.
        int sBufSize = 2 + len;
        // Example: 32 bytes truncated gives 2 + 32 + 3 = 37 characters.
        if (longString) sBufSize += 3;

        StringBuffer sBuf = new StringBuffer(sBufSize);
        
        //  Add the leading double quote to be used as a delimiter.
        sBuf.append('"');
        
        //  Append the characters to the buffer, but cap the number that
        //  will be appended by the length parameter.
        for (int i = pos; i < pos + len; i++)
        {
            // The 0xff mask maps each byte to U+0000..U+00FF. Without it, bytes 0x80..0xFF would
            // sign-extend to U+FF80..U+FFFF.
            sBuf.append((char)(octets[i] & 0xff));
        }
        
        //  If string was truncated, print "..." 
        if (longString) sBuf.append("...");

        //  Add the trailing double quote.
        sBuf.append('"');
        
        //  Add content object to the trace buffers.
        b.trace(new BerTraceContents(sBuf.toString()));
    } //  debugString

    /** Debug octets */
    public static void debugOctets(byte[] octets, com.obvivia.coders.ber.BerCoder b)
    {
        debugOctets(octets, 0, octets.length, b);
    } //  debugOctets

    /** Debug octets */
    public static void debugOctets(byte[] octets, int pos, int len,
                               com.obvivia.coders.ber.BerCoder b)
    {
        int limit = b.getTraceLimit();
        String arr = com.obvivia.coders.Debug.debugOctets(octets,pos,len,limit);
        b.trace(new BerTraceContents(arr));
    } //  debugOctets

    /** 
     *  Place a <ValueInFile> marker in the trace output. 
     *  @param o The ASN.1 data object for which the trace name
     *           is to be generated.
     *  @param pos_ Index in octets of starting point.
     *  @param len_ How many octets to output.
     *  @param b The calling coder object.
     */
    static void debugHugeOctets(Object o, int pos_, int len_, com.obvivia.coders.ber.BerCoder b)
    {
        b.trace(new BerTraceContents("<ValueInFile>"));
    }
    
    /** Debug octets */
    static void debugOctets(String s, com.obvivia.coders.ber.BerCoder b)
    {
        int limit = b.getTraceLimit();
        // A null string is treated as length 0.
        int len = (s == null) ? 0 : s.length();
        String arr = com.obvivia.coders.Debug.debugOctets(s,0,len,limit);
        b.trace(new BerTraceContents(arr));
    } //  debugOctets

    public static void debugBits(byte[] octets, int pos, int len, int numbits,
                              com.obvivia.coders.ber.BerCoder b)
    {
        int limit = b.getTraceLimit();
        String arr = com.obvivia.coders.Debug.debugBits(octets,pos,len,(numbits * 8),limit, true);
        b.trace(new BerTraceContents(arr));
    } //  debugBits

    public static void debugHugeBits(Object object_, int startPos_, int len_, int sizeof_,
                                     com.obvivia.coders.ber.BerCoder b)
    {
        b.trace(new BerTraceContents("<ValueInFile>"));
    } //  debugHugeBits

   static void debugObjid(byte[] oid, boolean putInlineComments,
                          com.obvivia.coders.ber.BerCoder b)
    { 
        b.trace(new BerTraceContents(com.obvivia.coders.Debug.debugObjid(
                        oid, putInlineComments, b.getTraceLimit())));
    } //  debugObjid


    /**
     *  Place a <ValueInFile> marker in the trace output.
     *  @param b The calling coder object.
     */

    static void debugHugeWideChars(Object object_, int startPos_,
                                          int len_, com.obvivia.coders.ber.BerCoder b)
    {
        b.trace(new BerTraceContents("<ValueInFile>"));
    } //  debugHugeWideChars


    /**  
     *   Helper method to write a character string to the trace stream.
     *   @param str Source of the characters.
     *   @param start Position within str at which to start.
     *   @param n How many characters to copy from str.
     *   @param b Reference to the BerCoder object.
     */
    public static void debugWideChars(String str, int start, int n,
                               com.obvivia.coders.ber.BerCoder b)
    {
        int limit = b.getTraceLimit();
        String arr = com.obvivia.coders.Debug.debugWideChars(str,start,n,limit);
        b.trace(new com.obvivia.coders.ber.BerTraceContents(arr));
    } //  debugWideChars
    


    /**
     ** Debug a UTF-16 string of specified size at the current position
     **
     ** @param byte16 A byte array in UTF-16BE form with no
     **        byte order mark (BOM).
     **        Example: 00 41 00 42 00 43 00 44 00 31 00 2F.
     *  @param b The calling coder object.
     **/

    public static void debugWideChars(final byte[] byte16, final int offset_,
                                      final int length_, com.obvivia.coders.ber.BerCoder b)
    {
        final int nlim = b.getTraceLimit();
        // length_ counts bytes at 2 per character, so an odd trailing byte is dropped. Example: 40
        // bytes give 20 characters.
        int n = length_ / 2;

        // Capped at limit+1 characters. Example: limit 8 and 20 characters give n = 9, so 18 bytes
        // are converted.
        if (nlim > 0 && n > nlim) n = nlim+1;

        String16Converter out16 = new String16Converter(n);

        try
        {
            final int bytesToWrite = 2*n;
            // An exception from write is ignored; the trace still goes out from whatever out16
            // holds.
            out16.write(byte16, offset_, bytesToWrite);
        }
        catch (Exception e) {}

        final String str = out16.toString();

        b.trace(new com.obvivia.coders.ber.BerTraceContents(com.obvivia.coders.Debug.debugWideChars(str, 0, n, nlim)));
    } //  debugWideChars


    /**
     ** Debug a UTF-32 string of specified size at the current position
     **
     ** @param byte32 A byte array in UTF-32BE form.
     **        Example: 00 00 00 41 00 00 00 61.
     *  @param b The calling coder object.
     **/

    public static void debug4ByteChars(final byte[] byte32, final int offset_,
                                      final int length_, com.obvivia.coders.ber.BerCoder b)
    {
        final int nlim = b.getTraceLimit();
        // length_ counts bytes at 4 per code point. Example: 40 bytes give 10 code points, capped
        // at limit+1 when a positive limit is exceeded.
        int n = length_ / 4;

        if (nlim > 0 && n > nlim) n = nlim+1;

        final String32Converter out32 = new String32Converter(n);

        try
        {
            final int bytesToWrite = 4*n;
            // An exception from write is ignored; the code points already held by out32 are still
            // traced.
            out32.write(byte32, offset_, bytesToWrite);
        }
        catch (Exception e) {}

        final int [] ucs4 = out32.toIntArray();

        b.trace(new com.obvivia.coders.ber.BerTraceContents(com.obvivia.coders.Debug.debugWideChars(ucs4, 0, n, nlim)));
    } //  debug4ByteChars


    /**
     *   Helper method to write an array of code points to the trace stream.
     *   @param chars Source of the code points.
     *   @param start Position within chars at which to start.
     *   @param n How many code points to copy from chars.
     *   @param b Reference to the BerCoder object.
     */
    public static void debugWideChars(int[] chars, int start, int n,
                               com.obvivia.coders.ber.BerCoder b)
    {
        int limit = b.getTraceLimit();
        b.trace(new com.obvivia.coders.ber.BerTraceContents(
                        com.obvivia.coders.Debug.debugWideChars(chars, start, n, limit)));
    } //  debugWideChars

} /** class BerDebug */
