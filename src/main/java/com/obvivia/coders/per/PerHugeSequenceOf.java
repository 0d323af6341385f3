/*
 * Encodes and decodes, in PER, a SEQUENCE OF whose elements sit in an ObjectStorage rather than in
 * memory. Encoding reads elements one at a time from the storage reader, encodes each through the
 * coder and deletes it. Decoding creates each element, decodes it, writes it to a storage writer
 * and deletes it. Both directions first handle an optional extension bit and a length determinant
 * chosen from the size bounds, then loop over fragments while the coder reports more, with a new
 * length determinant between fragments.
 */
package com.obvivia.coders.per;

import com.obvivia.asn1.AbstractData;
import com.obvivia.asn1.HugeContainer;
import com.obvivia.asn1.ObjectReader;
import com.obvivia.asn1.ObjectStorage;
import com.obvivia.asn1.ObjectWriter;
import com.obvivia.coders.DecoderException;
import com.obvivia.coders.EncoderException;
import com.obvivia.metadata.Bounds;
import com.obvivia.metadata.ContainerInfo;
import com.obvivia.metadata.TypeInfo;
import com.obvivia.util.ExceptionDescriptor;

final class PerHugeSequenceOf extends PerBoundedVector
{
   /**
    * One shared instance is returned by getInstance; the class declares no instance fields, so
    * every call can reuse it.
    */
   static PerCoderPrimitive c_primitive = new PerHugeSequenceOf();

   static PerCoderPrimitive getInstance()
   {
      return c_primitive;
   }

   //------------------------------------------------------------------
   //    Encode a SEQUENCE OF (huge).
   //------------------------------------------------------------------
   int encode(PerCoder coder, AbstractData value,
                  TypeInfo info, OutputBitStream bitStream)
      throws EncoderException
   {
      int bits = 0;
      // Declared outside the try so the catch block can close the reader if encoding fails part
      // way.
      ObjectReader rdr = null;
      TypeInfo elementInfo = null;

      try {
         // cast abstract data to specialized data
         HugeContainer adata = (HugeContainer)value;
         
         // get primitive data
         ObjectStorage pdata = adata.objectStorageValue();

         // get type information
         ContainerInfo cInfo = (ContainerInfo)info;

         // get number of elements
         int numElements = adata.getSize();
         
         // Do not accept indefinite length
         if (numElements < 0) {
            throw new EncoderException(ExceptionDescriptor._indef_len_VIF, null);
         }
   
         boolean bExtensible = typeIsExtensible(cInfo);
         // The extension bit is set only for an extensible type whose element count
         // valueIsInExtensionRoot reports as outside the root; such a count is then encoded as an
         // unconstrained length.
         boolean bExt = bExtensible && !valueIsInExtensionRoot(numElements, cInfo);
   
         // Used only for tracing: 0 marks a fixed-size list, and trcFrags counts fragments.
         int trcVarying = 1;
         int trcFrags = 0;
         if (bExtensible) {
            bits++;
   
            // encode the extension bit
            bitStream.writeBit(bExt);
         }
   
         if(bExt) {
            //
            // Since the extension bit is set, encode the length without 
            // a constraint
            //
            bits += coder.encodeLengthDeterminant (numElements, bitStream);
         }
         else if(cInfo.isBounded()) {
            Bounds b = cInfo.getBounds();
            boolean bUb = b.hasUpperBound();
            boolean bLb = b.hasLowerBound();
            int lb = 0;
            int ub = 0;
   
            if(bLb){
               lb = (int)b.getLowerBound();
               if(numElements < lb){
                  throw new EncoderException(ExceptionDescriptor._sizeConstraint, null,
                     "number of elements = " + numElements);
               }
            }
            if(bUb){
               ub = (int)b.getUpperBound();
               if(numElements > ub){
                  throw new EncoderException(ExceptionDescriptor._sizeConstraint, null,
                     "number of elements = " + numElements);
               }
            }
            // The constrained length form is used only when both bounds exist; a one-sided bound
            // uses the unconstrained form after the range check above.
            if(bUb && bLb){
               //
               // Check if lb is equal to ub and the range is <= 64K
               //
               if(coder.tracingEnabled() && (ub < 64*1024) && (lb == ub)){
                  // For example, SIZE(3..3) with tracing on gives lb == ub below 64K, so the trace
                  // reports the length as not varying.
                  trcVarying = 0;
               }
               bits += coder.encodeLengthDeterminant (numElements, lb, ub, bitStream);
            }
            else {
               bits += coder.encodeLengthDeterminant (numElements, bitStream);
            }
         }
         else{
            //
            // Neither upper or lower bound for this unextended SequenceOf
            //
            bits += coder.encodeLengthDeterminant (numElements, bitStream);
         }

         // encode fragmented elements here
         boolean bMoreFrags = coder.moreFragments();
         // Without fragmentation the single pass covers every element; otherwise the first pass
         // covers the length the coder supplies.
         int fragLen = bMoreFrags ? coder.fragmentLength() : numElements;
   
         if (coder.tracingEnabled()){
            //
            // Indicate fragmentation if 'more fragments' exists
            //
            if (bMoreFrags) {
               trcFrags = 1;
            }
            coder.trace(new PerTraceContainer(fragLen, trcFrags,
               bExtensible, bExt, trcVarying != 0));
         }

         if (numElements > 0) {
            // create the objects reader
            rdr = pdata.getReader();

            // get all the elements
            elementInfo = cInfo.getElementType();
            int offset = 0;

            // Each pass encodes fragLen elements and then, when fragmenting, writes the remaining
            // count as the next length determinant. For example, with 20000 elements and a first
            // fragment of 16384, the next determinant is 3616; if the coder then reports no more
            // fragments, fragLen becomes 3616 and the next pass finishes the list.
            while(numElements > 0){
               for (int i = 0; i < fragLen; i++)
               {
                  AbstractData adElem = (AbstractData)rdr.readObject();

                  // encode the element, index into the container
                  bits += coder.encodeType(adElem, elementInfo, 
                                            null, offset+i, bitStream);
                  // Each element is released right after it is encoded, so only one element is
                  // held at a time.
                  adElem.delete();
               }
               numElements -= fragLen;

               // Output the next fragment
               if(bMoreFrags){
                  // The offset carries the running element index across fragments so that
                  // encodeType sees each element's position in the whole list.
                  offset += fragLen;
                  bits += coder.encodeLengthDeterminant(numElements, bitStream);
   
                  bMoreFrags = coder.moreFragments();
                  fragLen = bMoreFrags ? coder.fragmentLength() : numElements;
                  if (coder.tracingEnabled()){
                     coder.trace(new PerTraceContainer(fragLen,
                        ++trcFrags, bExtensible, bExt, true));
                  }
               }
            }// end fragments

            // release the reader
            ObjectReader toClose = rdr;
            // The field is cleared before close so that, if close throws, the catch block does not
            // close the reader a second time.
            rdr = null;
            toClose.close();
         } // if length
      }
      catch(Exception e)
      {
         Exception error = e;
         // A reader that is still open is closed on failure; if that close also fails, its
         // exception replaces the original before wrapping.
         if (rdr != null)
         {
            try
            {
               rdr.close();
            }
            catch (Exception e2)
            {
               error = e2;
            }
         }
         throw EncoderException.wrapException(error);
      }
   
      return bits;
   }

   //------------------------------------------------------------------
   //    Decode a PER encoded SEQUENCE OF (huge).
   //------------------------------------------------------------------
   AbstractData decode(PerCoder coder, InputBitStream bitStream,
                       AbstractData value, TypeInfo info)
      throws DecoderException
   {
      HugeContainer adata = (HugeContainer)value;
      TypeInfo elementInfo = null;
      ObjectStorage pdata;
      ObjectWriter wtr = null;
      int lbValue = 0;
      int ubValue = 0;
      int fragLen = 0;
      boolean bMoreFrags;

      try {
         // get type information
         ContainerInfo cInfo = (ContainerInfo)info;
   
         // bExt is read from the stream only for an extensible type; otherwise it stays false and
         // the bounds decide the length form.
         boolean bExtensible = typeIsExtensible(cInfo), bExt = false,
                 bUb = false, bLb = false, bVarying = true;
         int trcNbits = 0;
   
         if (bExtensible) {
            bExt = bitStream.readBit();
         }
         if(bExt) {
            //
            // Now determine the length.
            //
            fragLen = coder.decodeLengthDeterminant(bitStream, -1);
         }
         else if(cInfo.isBounded()){
            Bounds b = cInfo.getBounds();
            bLb = b.hasLowerBound();
            bUb = b.hasUpperBound();
   
            if(bLb){
               lbValue = (int)b.getLowerBound();
            }
            if(bUb){
               ubValue = (int)b.getUpperBound();
            }
            if(bLb && bUb){
               if((ubValue < 64*1024) &&
                             (lbValue == ubValue)){
                  // bVarying only feeds the trace record, mirroring the fixed-size case on the
                  // encode side.
                  bVarying = false;
               }
               // Both bounds are passed so that the determinant is read in its constrained form,
               // as written by the encoder.
               fragLen = coder.decodeLengthDeterminant(bitStream, lbValue, ubValue);
            }
            else {
               fragLen = coder.decodeLengthDeterminant(bitStream, -1);
            }
         }
         else{
            //
            // Neither upper nor lower bound on this unextended SequenceOf (Huge)
            //
            fragLen = coder.decodeLengthDeterminant(bitStream, -1);
         }

         // The coder reports whether the length just read is only the first fragment.
         bMoreFrags = coder.moreFragments();
         if (coder.tracingEnabled()){
            trcNbits = (bMoreFrags ? 1 : 0);
            coder.trace(new PerTraceContainer(fragLen, trcNbits,
               bExtensible, bExt, bVarying));
         }

         // invoke the associated allocator to allocate an ObjectStorage value
         // for this HugePrimitive. 
         pdata = (ObjectStorage) coder.allocate(adata, 2);
         wtr = pdata.getWriter(false);
   
         // An empty list must still satisfy a lower bound.
         if ((fragLen == 0) && bLb && (lbValue > 0)) {
            throw new DecoderException(ExceptionDescriptor._sizeConstraint,
                                         null, "length = " + fragLen);
         }

         if (fragLen > 0) {
            elementInfo = cInfo.getElementType();
            int offset = 0;

            // The upper bound is checked against the running total before each fragment is
            // decoded. For example, with ub 100, 90 elements already read and a 20-element
            // fragment, 110 is rejected.
            do {
               // There is an upper bound... detect @ run-time if is exceeded
               if (bUb && ((offset + fragLen) > ubValue)) {
                 throw new DecoderException(ExceptionDescriptor._sizeConstraint,
                                            null, "length = " + (offset + fragLen));
               }

               for (int i = 0; i < fragLen; i++){
                  // A new instance is made for each element, decoded, copied into storage by the
                  // writer and then deleted.
                  AbstractData adElem = adata.createInstance();
         
                  // Decoded into a compatible type
                  adElem = coder.decodeType(bitStream, adElem, elementInfo,
                                            null, offset+i);

                  // write this element into storage
                  wtr.writeObject(adElem);
         
                  // delete this element
                  adElem.delete();
               }// end for(... fraglen...)
               offset += fragLen;

               /*
                * Check for fragmentation
                */
               if (bMoreFrags){
                  // Determine length of next fragment
                  fragLen = coder.decodeLengthDeterminant(bitStream, fragLen);

                  // check if there are yet more fragments
                  bMoreFrags = coder.moreFragments();
                  if (coder.tracingEnabled()){
                     coder.trace(new PerTraceContainer(fragLen, ++trcNbits,
                        bExtensible, bExt, true));
                  }
               }
               else {
                  // With no further fragments, zeroing fragLen ends the loop after the current
                  // fragment.
                  fragLen = 0;
               }
            }while(fragLen > 0);
            
            // Lower bound? Too few elements?
            if (bLb && (offset < lbValue)) {
               // The lower bound applies to the total over all fragments, not to any single
               // fragment.
               throw new DecoderException(ExceptionDescriptor._sizeConstraint,
                                            null, "length = " + offset);
            }
   
         }// end if ( fragLen > 0 )

         // release the writer
         ObjectWriter toClose = wtr;
         // Cleared before close so that the catch block never closes the writer twice.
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

      // set object storage into the abstract data
      ((HugeContainer)value).setValue(pdata);

      // The storage is attached only after the writer closes without error, and the same value
      // object passed in is returned.
      return value;
   }
}
