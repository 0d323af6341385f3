package com.obvivia.coders.per;

import com.obvivia.asn1.AbstractData;
import com.obvivia.asn1.CharStorage;
import com.obvivia.asn1.HugeRestrictedString;
import com.obvivia.coders.DecoderException;
import com.obvivia.coders.EncoderException;
import com.obvivia.metadata.Bounds;
import com.obvivia.metadata.KMCStringInfo;
import com.obvivia.metadata.PAInfo;
import com.obvivia.metadata.TypeInfo;
import com.obvivia.util.ExceptionDescriptor;

import java.io.IOException;
import java.io.Reader;
import java.io.Writer;

/**
 * PER coder for character strings whose characters live in a CharStorage and are streamed through
 * a Reader or Writer. Restricted types (KMCStringInfo) use a permitted alphabet and bounds; other
 * types use 8 bits per character and no extension bit.
 */
class PerHugeString extends PerBoundedVector
{
   static PerCoderPrimitive c_primitive = new PerHugeString();

   static PerCoderPrimitive getInstance()
   {
      return c_primitive;
   }

   //-------------------------------------------------------------
   // PER encode a Huge string. Check if the string is a fixed size
   // string. If so, encode using the appopriate size of
   // the character.
   //-------------------------------------------------------------
   final int encode(PerCoder coder,
                    AbstractData value,
                    TypeInfo info,
                    OutputBitStream bitStream)
      throws EncoderException
   {
      int lengthBits = 0;
      Reader charReader = null;

      try 
      {
         HugeRestrictedString adata = (HugeRestrictedString)value;
         int numChars = adata.getSize();
         CharStorage chStore = adata.charStorageValue();
         
         // Check size first
         if (numChars < 0) {
            // A negative size means the length is unknown, and PER needs it up front.
            throw new EncoderException(ExceptionDescriptor._indef_len_VIF, null);
         }

         // defaults used for unrestricted strings
         PAInfo    paInfo = null;
         // These defaults apply to a type that is not a KMCStringInfo: 8 bits per character, no
         // alphabet, an unconstrained length and no alignment.
         int rangeBits = 8;
         int charSize = 8;
   
         boolean bExtensible = false;
         boolean bExt = false;
         boolean bUb = false;
         boolean bLb = false;
         Bounds b = null;
         boolean bAligned = false;
         boolean bAlign = false;
         boolean bVarying = true;
   
         //
         // Check for restricted character strings
         //
         if(info instanceof KMCStringInfo){
            KMCStringInfo strInfo = (KMCStringInfo)info;
   
            bAligned = coder.isAligned();
            bExtensible = typeIsExtensible(strInfo);
            bExt = bExtensible && !valueIsInExtensionRoot(numChars, strInfo);
   
            if(bExtensible){
               lengthBits++;
   
               // encode the extension bit
               bitStream.writeBit(bExt);
            }
   
            //
            // Get the permitted alphabet
            //
   
            paInfo = PerKMCStrUtil.selectPAInfo(coder, adata, strInfo, bExt);
   
            //
            // Check for fixed size characters
            //
            rangeBits = PerKMCStrUtil.computeCharWidth(paInfo, bAligned);
            // charSize drives the alignment rule and the bit count added per fragment.
            charSize = rangeBits;
            // Restricted strings are aligned unless the size rule below turns alignment off.
            bAlign = true;
   
            //
            // Determine if we should do any upper/lower
            // bounds processing
            //
            if(!bExt && strInfo.isBounded()){
               // Bounds are used only when the extension bit is clear.
               b = strInfo.getBounds();
               bLb = b.hasLowerBound();
               bUb = b.hasUpperBound();
            }
         }// end restricted string

         //
         // Encode the length
         //
         if(bExt) {
            lengthBits += coder.encodeLengthDeterminant(numChars, bitStream);
         }
         else if(b != null) {
            int lb = 0;
            int ub = 0;

            if(bLb){
               lb = (int)b.getLowerBound();
               if(numChars < lb){
                  throw new EncoderException(ExceptionDescriptor._sizeConstraint, null,
                     "length = " + numChars);
               }
            }
            if(bUb){
               ub = (int)b.getUpperBound();
               if(numChars > ub){
                  throw new EncoderException(ExceptionDescriptor._sizeConstraint, null,
                     "length = " + numChars);
               }
            }
            if(bUb && bLb){
               //
               // Short strings are not aligned
               //
               if(ub < 64*1024){
                  // The string stays unaligned when it is short. A fixed size stays unaligned up
                  // to 16 bits in total: lb = ub = 2 at 8 bits gives 16. A varying size stays
                  // unaligned only below 16 bits: ub = 3 at 4 bits gives 12, but ub = 2 at 8 bits
                  // gives 16 and is aligned. Decode must apply the same rule.
                  if(ub == lb){
                     if(coder.tracingEnabled()){
                        // This flag is read only by tracing, so it is set only when tracing is on.
                        bVarying = false;
                     }
                     if(ub * charSize <= 16){
                        bAlign = false;
                     }
                  }
                  else if(ub * charSize < 16){
                     bAlign = false;
                  }
               }
               lengthBits += coder.encodeLengthDeterminant(numChars, lb, ub, bitStream);
            }
            else {
               lengthBits += coder.encodeLengthDeterminant(numChars, bitStream);
            }
         }
         else {
            //
            // Unconstrained size
            //
            lengthBits += coder.encodeLengthDeterminant(numChars, bitStream);
         }
         
         // encode fragmented elements here
         boolean bHugeFrags = coder.moreFragments();
         // Without fragmentation a single pass writes every character.
         int fragLen = bHugeFrags ? coder.fragmentLength() : numChars;
         int trcNbits = 0;
   
         if (coder.tracingEnabled()){
            //
            // Indicate fragmentation if 'more fragments' exists
            //
            trcNbits = (bHugeFrags ? 1 : 0);
            // The traced size is 8 bits per character, whatever the real character width.
            coder.trace(new PerTracePrimitive((8*fragLen), trcNbits, bExtensible,
               bExt, bVarying));
         }

         // An empty string writes no alignment padding, and decode skips it the same way.
         if (fragLen > 0){
            //
            // Align the characters unless the string is short
            //
            if((rangeBits > 0) && (charSize > 0) && bAlign){
               lengthBits += coder.align(bitStream);
            }
         }

         // open the character source
         if ((rangeBits > 0) && (numChars > 0)) {
            charReader = chStore.getReader();
         }

         while (fragLen > 0) {
            // range is not 0 ?
            if(rangeBits > 0){
               writeChars(charReader, fragLen, paInfo, rangeBits, bitStream);
            }
            
            if (coder.tracingEnabled()){
               // replace contents with "...In File..."
               coder.trace(new PerTraceContents("<ValueInFile>"));
            }

            //
            // adjust # chars remaining
            //
            numChars -= fragLen;
            // writeChars returns no count, so the bits are counted here as fragLen * charSize.
            lengthBits += (fragLen * charSize);
            //
            // Get information regarding need for fragmentation of String
            //
            if (bHugeFrags){
               // There are more elements, serialize length remaining
               lengthBits += coder.encodeLengthDeterminant(numChars, bitStream);
   
               bHugeFrags = coder.moreFragments();
               fragLen = bHugeFrags ? coder.fragmentLength() : numChars;
               if (coder.tracingEnabled()){
                  coder.trace(new PerTracePrimitive((8*fragLen), ++trcNbits,
                     bExtensible, bExt, true));
               }
            }
            else {
               break;
            }
         }

         if (coder.tracingEnabled() && (fragLen == 0)) {
            coder.trace(new PerTraceContents("<ValueInFile>"));
         }

         if (charReader != null)
         {
            Reader toClose = charReader;
            // Cleared before closing, so the catch block does not close it again.
            charReader = null;
            toClose.close();
         }
      }
      catch(Exception e)
      {
         Exception error = e;
         if (charReader != null)
         {
            try
            {
               charReader.close();
            }
            catch (Exception e2)
            {
               // A close failure replaces the original exception.
               error = e2;
            }
         }
         throw EncoderException.wrapException(error);
      }

      return lengthBits;
   }
   
   //-------------------------------------------------------------
   // PER decode a Huge string. Check if the string is a fixed size
   // string. If so, decode using the appopriate size of
   // the character.
   //-------------------------------------------------------------
   AbstractData decode(PerCoder coder,
                       InputBitStream bitStream,
                       AbstractData value,
                    TypeInfo info)
      throws DecoderException
   {
      Writer wtr = null;
      HugeRestrictedString adata = (HugeRestrictedString)value;
      CharStorage cstorage;

      try 
      {
   
         // defaults used for unrestricted strings
         PAInfo    paInfo = null;
         int rangeBits = 8;
         int charSize = 8;
   
         boolean bExtensible = false;
         boolean bExt = false;
         boolean bUb = false;
         boolean bLb = false;
         int ubValue = 0;
         int lbValue = 0;
         boolean bAligned = false;
         boolean bAlign = false;
         boolean bVarying = true;
         Bounds b = null;
         int itemLength = 0;
         int trcNbits = 0;
   
         //
         // Check for restricted character strings
         //
         if(info instanceof KMCStringInfo){
            KMCStringInfo strInfo = (KMCStringInfo)info;
   
            bAligned = coder.isAligned();
            bExtensible = typeIsExtensible(strInfo);
            // Alignment defaults to on for restricted strings, as in encode.
            bAlign = true;
   
            if(bExtensible){
               // Read before the alphabet is selected, because the selection depends on this bit.
               bExt = bitStream.readBit();
            }
   
            //
            // Get the permitted alphabet
            //
   
            paInfo = 
               PerKMCStrUtil.selectPAInfo(coder, adata, strInfo, bExt);
   
            //
            // Check for fixed size characters
            //
            rangeBits = PerKMCStrUtil.computeCharWidth(paInfo, bAligned);
   
            charSize = rangeBits;
   
            //
            // Determine if we should do any upper/lower
            // bounds processing
            //
            if(!bExt && strInfo.isBounded()){
               b = strInfo.getBounds();
            }
         }// end restricted string
   
         // 
         // Determine length
         if(bExt) {
            //
            // Now determine the length.
            //
            itemLength = coder.decodeLengthDeterminant(bitStream, -1);
         }
         else if(b != null){
            //
            // Get the bounds
            //
            bLb = b.hasLowerBound();
            bUb = b.hasUpperBound();

            if(bLb){
               lbValue = (int)b.getLowerBound();
            }
            if(bUb){
               ubValue = (int)b.getUpperBound();
            }
            // Must mirror the encode alignment rule exactly, or the characters are read at the
            // wrong bit position.
            if(bLb && bUb) {
               if(ubValue < 64*1024){
                  if(lbValue == ubValue){
                     bVarying = false;
                     if(ubValue * charSize <= 16){
                        bAlign = false;
                     }
                  }
                  else if(ubValue * charSize < 16){
                     bAlign = false;
                  }
               }
               itemLength = coder.decodeLengthDeterminant(bitStream, lbValue, ubValue);
            }
            else {
               itemLength = coder.decodeLengthDeterminant(bitStream, -1);
            }
         }
         else{
            //
            // Unconstrained size
            //
            itemLength = coder.decodeLengthDeterminant(bitStream, -1);
         }

         // check if the string continues to be part of a fragmented PER pkt
         boolean bHugeFrags = coder.moreFragments();
         if (coder.tracingEnabled()){
            trcNbits = (bHugeFrags ? 1 : 0);
            coder.trace(new PerTracePrimitive((8*itemLength), trcNbits,
               bExtensible, bExt, bVarying));
         }

         //
         // Align the characters unless the string is short
         //
         if((itemLength > 0) && (rangeBits > 0) && (charSize > 0) &&
            bAlign)
         {
            // Decode keeps no bit count, so the padding size is ignored.
            coder.align(bitStream);
         }

         // invoke the associated allocator to allocate a CharStorage value
         // for this HugePrimitive. 
         cstorage = (CharStorage)coder.allocate(adata, 1);
         wtr = cstorage.getWriter(false);

         // place decoded elements in adata...
         int totLen = 0;
         while (itemLength > 0)
         {
            //
            // Since this is within a fragmented packet... we need to
            // make sure there are really itemLength characters about to be
            // decoded. But the length was at an earlier time determined
            // going by the lzb and the ub. For an error situation, we need to
            // account for this loop being potentially executed more than once
            // without the sanity length check in this while.
            //
            if (bUb && (totLen + itemLength > ubValue)) {
               // The running total is checked before each fragment's characters are read. With ub
               // = 100 and fragments of 64 and 64, this fails at 128 without reading the second
               // fragment.
               throw new DecoderException(ExceptionDescriptor._sizeConstraint,
                           null, "length = " + (totLen + itemLength));
            }
   
            readChars(bitStream, wtr, itemLength, paInfo, rangeBits);
   
            if (coder.tracingEnabled()) {
               coder.trace(new PerTraceContents("<ValueInFile>"));
            }

            // totLen sums every fragment for the lower-bound check below.
            totLen += itemLength;

            // Check if there are yet more fragments coming
            if (bHugeFrags)
            {
               // There are more elements, read length remaining
               itemLength = coder.decodeLengthDeterminant( bitStream, itemLength);
   
               bHugeFrags = coder.moreFragments();
               if (coder.tracingEnabled()){
                  coder.trace(new PerTracePrimitive((8*itemLength), ++trcNbits,
                     bExtensible, bExt, true));
               }
            } 
            else {
               break;
            }
         }

         // Makes sure that the fragmented total length is beyond the lower bound.
         if (bLb && (totLen < lbValue)) {
            // This check runs even when no characters were read, so an empty string can fail it.
            throw new DecoderException(ExceptionDescriptor._sizeConstraint,
                        null, "length = " + totLen);
         }

         // replace with placeholder...
         if (coder.tracingEnabled() && (itemLength == 0)) {
            // replace contents with "...In File..."
            coder.trace(new PerTraceContents("<ValueInFile>"));
         }

         Writer toClose = wtr;
         // Cleared first, so a failing close() is not repeated in the catch block.
         wtr = null;
         toClose.close();
      }
      catch (Exception e)
      {
         Exception error = e;
         if (wtr != null)
         {
            try
            {
               wtr.close();
            }
            catch (Exception e2)
            {
               error = e2;
            }
         }
         throw DecoderException.wrapException(error);
      }

      // Attached only after the writer closed without error.
      adata.setValue(cstorage);

      return value;
   }

   //----------------------------------------------------------------
   // Write chars into the bitStream. The chars may have to be converted
   // to their index in the PermittedAlphabet, then written into the
   // bitStream.
   //----------------------------------------------------------------
   private void writeChars(Reader reader,
                           int fLength,
                           PAInfo paInfo,
                           int rangeBits,
                           OutputBitStream bitStream)
      throws EncoderException, IOException
   {
      int c;
      // Decides whether characters go out as alphabet indices or as their own code values. The
      // reader must still hold fLength characters.
      boolean bGetKMC = PerKMCStrUtil.useIndices(paInfo, rangeBits);
      //
      // Check if OK to use the CharacterString char
      //
      for(int k = 0; k < fLength; k++){
         c = reader.read();
         if(bGetKMC){
            try {
               c = paInfo.charToIndex(c);
            }
            catch(IndexOutOfBoundsException e){
               // A character outside the permitted alphabet is reported with its value.
               throw new EncoderException(ExceptionDescriptor._oPA_constraint, null, c);
            }
         }
         bitStream.writeBits(c, rangeBits);
      }
   }

   /**
    * Reads fLength characters of rangeBits bits each and writes them to wtr, mapping indices back
    * to characters when indices are in use.
    */
   void readChars(InputBitStream bitStream,
                  Writer wtr,
                  int fLength,
                  PAInfo paInfo,
                  int rangeBits)
      throws DecoderException, IOException
   {
      int c;
      boolean bPutKMC = PerKMCStrUtil.useIndices(paInfo, rangeBits);
      //
      // Check if OK to use the CharacterString char
      //
      for (int k = 0; k < fLength; k++)
      {
         c = bitStream.readBits(rangeBits);
         if (bPutKMC)
         {
            try
            {
               // An index past the end of the alphabet is reported by its position within the
               // current fragment.
               c = paInfo.indexToChar(c);
            }
            catch (IndexOutOfBoundsException e)
            {
               throw new DecoderException(ExceptionDescriptor._oPA_constraint, 
                           null, "?? at position " + k);
            }
         } 
         else if (paInfo != null)
         {
            try
            {
               // Without index mapping this call only checks membership: its result is dropped and
               // the raw value is written.
               paInfo.charToIndex(c);
            }
            catch (IndexOutOfBoundsException e)
            {
               throw new DecoderException(ExceptionDescriptor._oPA_constraint, null, c);
            }
         }
         wtr.write(c);
      }
   }
}
