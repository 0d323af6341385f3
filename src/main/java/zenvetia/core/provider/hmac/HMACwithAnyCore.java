/*
 * Computes an HMAC over a digest md that subclasses supply, together with the output length L.
 * engineInit derives inner and outer pads from the key over blockLen bytes, which is 128 by
 * default. The first update, or doFinal on an empty message, feeds the inner pad. doFinal then
 * hashes the outer pad followed by the inner digest. Init must run before any update.
 */
package zenvetia.core.provider.hmac;

import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.Key;
import java.security.spec.AlgorithmParameterSpec;
import java.util.Arrays;

import zenvetia.core.javax.crypto.MacSpi;
import zenvetia.core.javax.crypto.MessageDigest;

public class HMACwithAnyCore extends MacSpi {
   protected int L;
   protected int blockLen = 128;
   /**
    * True while the inner pad has not yet been fed for the current message.
    */
   protected boolean first;
   protected byte[] k_ipad;
   protected byte[] k_opad;
   protected MessageDigest md;

   @Override
   protected int engineGetMacLength() {
      return this.L;
   }

   @Override
   protected void engineInit(Key key, AlgorithmParameterSpec spec) throws InvalidKeyException, InvalidAlgorithmParameterException {
      this.k_ipad = new byte[this.blockLen];
      this.k_opad = new byte[this.blockLen];
      this.md.reset();
      this.first = true;
      if(spec != null) {
         throw new InvalidAlgorithmParameterException("HMAC does not use parameters");
      } else {
         byte[] encoded = key.getEncoded();
         if(encoded != null && encoded.length != 0) {
            // Keys longer than one block are hashed first
            if(encoded.length > this.blockLen) {
               byte[] hashed = this.md.digest(encoded);
               // The original key bytes are zeroed once the hash replaces them.
               Arrays.fill(encoded, (byte)0);
               encoded = hashed;
            }

            // Inner and outer pads: key XOR 0x36 / key XOR 0x5c, zero-padded to the block length
            for(int i = 0; i < this.blockLen; ++i) {
               // Short keys are zero-extended: with a 20-byte key and blockLen 128, bytes 20 to
               // 127 become 0x36 in k_ipad and 0x5c in k_opad.
               byte b = i < encoded.length?encoded[i]:0;
               this.k_ipad[i] = (byte)(b ^ 54);
               this.k_opad[i] = (byte)(b ^ 92);
            }

            Arrays.fill(encoded, (byte)0);
            this.engineReset();
         } else {
            throw new InvalidKeyException("Missing key data");
         }
      }
   }

   @Override
   protected void engineUpdate(byte b) {
      if(this.first) {
         this.md.update(this.k_ipad);
         this.first = false;
      }

      this.md.update(b);
   }

   @Override
   protected void engineUpdate(byte[] bs, int offset, int len) {
      if(this.first) {
         this.md.update(this.k_ipad);
         this.first = false;
      }

      this.md.update(bs, offset, len);
   }

   @Override
   protected byte[] engineDoFinal() {
      // With no data yet, the inner pad is fed here, so an empty message still gets a MAC.
      // Otherwise first goes back to true for the next message.
      if(this.first) {
         this.md.update(this.k_ipad);
      } else {
         this.first = true;
      }

      byte[] result;
      try {
         byte[] inner = this.md.digest();
         this.md.update(this.k_opad);
         this.md.update(inner);
         result = this.md.digest();
      } catch (Exception e) {
         e.printStackTrace();
         // A failure while digesting is printed, and null is returned in place of a MAC.
         result = null;
      }

      return result;
   }

   @Override
   protected void engineReset() {
      // When first is already true, no message data has been fed since init or the last doFinal,
      // so md is left as it is.
      if(!this.first) {
         this.md.reset();
         this.first = true;
      }

   }
}
