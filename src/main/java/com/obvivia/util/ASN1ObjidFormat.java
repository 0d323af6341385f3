/*
 * Converts ASN.1 object identifier values between their encoded content octets and readable text.
 * The formatOID overloads split the octets into subidentifiers with computeNodeLength and print
 * each one with printNode, which undoes the folding of the first two arcs into one value; the
 * result looks like "{ 1 2 840 }", or "1.2.840" in XML mode. The two toByteArray overloads go the
 * other way. They parse dot or brace notation, and the second overload also accepts names and
 * name(number) forms through rootNode and secondNode. Each sizes a buffer from the digit counts,
 * fills it from the end with pushSubid and trims the unused front. Every member is static, and the
 * only fields are constants.
 */
package com.obvivia.util;

import com.obvivia.asn1.ObjectIdentifier;
import com.obvivia.asn1.RelativeObjectIdentifier;
import com.obvivia.coders.DecoderException;

import java.math.BigInteger;
import java.util.Vector;

/**
 * Holds only static methods and constants, so callers never need an instance.
 */
public class ASN1ObjidFormat
{
    // asn1 constants

    private static final long cOVERFLOW_MASK = 0xFF00000000000000L;
    /**
     * This is the number of decimal digits in Long.MAX_VALUE, which is 19. A digit string shorter
     * than this has at most 18 digits and always fits a long, so the parsers use Long.parseLong
     * below this length and BigInteger at or above it.
     */
    private static final int MAX_DIGITS = Long.toString (Long.MAX_VALUE).length ();


    // formatOID methods

    public static String formatOID (final ObjectIdentifier oid) //asn1
        throws BadOidValueException
    {
        // Formats the identifier's byte value as an absolute identifier, so the first
        // subidentifier is split back into the two root arcs.
        return formatOID (oid.byteArrayValue (), false);
    } // formatOID


    /**
     * A relative identifier has no folded root, so every subidentifier is printed as it stands.
     */
    public static String formatOID (final RelativeObjectIdentifier roid)   //asn1
        throws BadOidValueException
    {
        return formatOID (roid.byteArrayValue (), true);
    } // formatOID


    /**
     * Uses the brace form, with blanks between the arcs.
     */
    public static String formatOID (final byte [] data, final boolean relative)
        throws BadOidValueException
    {
        return formatOID (data, relative, false);
    } // formatOID


    /**
     * data holds the subidentifier bytes only, with no tag or length. A null or empty array yields
     * "{  }" in brace form and an empty string in XML form. If the final subidentifier never
     * reaches a byte with the high bit clear, computeNodeLength throws BadOidValueException and
     * nothing is returned.
     */
    public static String formatOID (final byte [] data, final boolean relative, final boolean xml)
        throws BadOidValueException
    {
        StringBuffer sb = new StringBuffer ();

        // A null array is treated like an empty one.
        int length = (data == null ? 0 : data.length);

        // The XML form joins arcs with '.' and has no braces; the brace form joins them with a
        // blank.
        char separator = (xml ? '.' : ' ');

        if (!xml)
        {
            sb.append ("{ ");
        } // if

        // i advances by each subidentifier's byte count, so every pass starts on the first byte of
        // one subidentifier.
        for (int i = 0; i < length;)
        {
            if (i > 0)
            {
                sb.append (separator);
            } // if

            int next = computeNodeLength (data, i, length);

            // Only the first subidentifier of an absolute identifier carries two arcs, so root is
            // true just at i == 0 when relative is false. For example, bytes 2A 86 48 give 42,
            // printed as "1 2", then 6*128 + 72 = 840, so the result is "{ 1 2 840 }".
            printNode (sb, data, i, next, !relative && (i == 0), separator);
            
            i += next;
        } // for

        if (!xml)
        {
            sb.append (" }");
        } // if

        String result = sb.toString ();

        return result;
    } // formatOID


    /**
     * Decodes the subidentifier of length bytes starting at offset and appends it to sb. It drops
     * each byte's continuation bit and joins the 7-bit groups most significant first. Values that
     * stay within the long range are printed directly; larger ones are finished in a BigInteger.
     * With root set, the value is split into the first two arcs, written with separator between
     * them.
     */
    private static void printNode (
        StringBuffer sb,
        final byte [] data,
        final int offset,
        final int length,
        final boolean root,
        final char separator)
    {
        int i;
        long value = 0L;

        for (i=0; i<length; ++i)
        {
            // Stop before a shift that could lose bits; i then marks the first byte not yet
            // consumed.
            if ((value & cOVERFLOW_MASK) != 0L)
            {
                break;
            } // if

            // The 0xFF mask undoes the sign extension of the byte and 0x7F removes the
            // continuation bit, leaving the 7 value bits.
            value = (value << 7) | ((long)data [offset + i] & 0x00000000000000FFL & 0x7FL);
        } // for

        // Every byte was absorbed without overflow, so value is exact.
        if (i >= length) // no overflow
        {
            if (root)
            {
                int n;

                // The first subidentifier holds 40*X + Y. Below 40, X is 0; below 80, X is 1;
                // every larger value belongs to arc 2, whose second arc is unbounded. For example,
                // 42 prints as 1 and 2, and 100 prints as 2 and 20.
                if (value < 40L)
                {
                    n = 0;
                }
                else if (value < 80L)
                {
                    n = 1;
                    value -= 40L;
                }
                else
                {
                    n = 2;
                    value -= 80L;
                } // if

                sb.append (n);
                sb.append (separator);
                sb.append (value);
            }
            else
            {
                sb.append (value);
            } // if

            return;
        } // if

        // The (length - i) groups not yet read need 7 bits each. The partial value is shifted left
        // by that many bits, leaving zeroed room at the low end for them.
        int shift = (length - i)*7;

        BigInteger biValue = BigInteger.valueOf (value);
        biValue = biValue.shiftLeft (shift);
        // ba is the big-endian two's complement form, and its low shift bits are the zeroed room
        // filled below.
        byte [] ba = biValue.toByteArray ();

        // bitSlot becomes the count of free low bits in byte baSlot, the first byte with room. For
        // shift 14, bitSlot is 6 and baSlot ends one byte before the last, giving 6 + 8 = 14 free
        // bits.
        int bitSlot = shift%8;
        int baSlot = ba.length - shift/8;

        if (bitSlot > 0)
        {
            --baSlot;
        }
        else
        {
            // The room starts on a byte boundary, so the whole byte at baSlot is free.
            bitSlot = 8;
        } // if

        for (; i<length; ++i)
        {
            // With fewer than 7 free bits, the group's top bitSlot bits close this byte and its
            // remaining 7 - bitSlot bits start the next one. The next byte then keeps bitSlot + 1
            // free bits.
            if (bitSlot < 7)
            {
                ba [baSlot] |= (data [offset + i] & 0x7F) >> (7 - bitSlot);
                ++baSlot;
                bitSlot += 1;
                ba [baSlot] = (byte)((data [offset + i] << bitSlot) & 0xFF);
            }
            else if (bitSlot == 7)
            {
                // Exactly 7 free bits: the group fills the byte and the following byte starts
                // fully free.
                ba [baSlot] |= (data [offset + i] & 0x7F);
                ++baSlot;
                bitSlot = 8;
            }
            else
            {
                // A whole free byte: the group takes its top 7 bits, leaving 1 free bit for the
                // next group.
                ba [baSlot] |= (byte)((data [offset + i] << 1) & 0xFF);
                bitSlot = 1;
            } // if
        } // for

        // Only free low bits were filled, so the sign bit of the leading byte is unchanged and the
        // rebuilt value is the non-negative total.
        biValue = new BigInteger (ba);

        // An overflowing value is at least 2^56, far above 80, so its root arc can only be 2.
        if (root)
        {
            biValue = biValue.subtract (BigInteger.valueOf (80L));
            sb.append (2);
            sb.append (separator);
            sb.append (biValue.toString ());
        }
        else
        {
            sb.append (biValue.toString ());
        } // if

    } // printNode


    /**
     * Returns the byte count of the subidentifier starting at offset, through the first byte whose
     * high bit is clear; length is the end of the whole array, not of this node. For example, at
     * bytes 86 48 it returns 2. If the array ends while the continuation bit is still set, the
     * encoding is truncated and BadOidValueException is thrown.
     */
    private static int computeNodeLength (
        final byte [] data,
        final int offset,
        final int length)
        throws BadOidValueException
    {
        int i;

        for (i = offset; i < length; ++i)
        {
            int oneByte = (int)data [i] & 0x000000FF;

            if ((oneByte & 0x80) == 0)
            {
                return i - offset + 1;
            } // if
        } // for

        throw new BadOidValueException ();
    } // computeNodeLength


    // ToByteArray methods


    public static byte [] toByteArray (final String value, final boolean relative)
        throws BadOidFormatException
    {
        // Parses "{ n n n }", with blank-separated nodes between the first '{' and the next '}',
        // or plain "n.n.n", into content octets. A first pass validates the nodes and bounds the
        // byte count. A second pass walks the nodes from right to left and encodes each with
        // pushSubid at the end of the buffer. For an absolute identifier the first node is folded
        // into the second as firstNode * 40 + second, so "1.2.840" becomes 2A 86 48.
        int i, j = -1;
        int length = (value == null ? 0 : value.length ());
        boolean relbrace = false; // character '{' was found

        i = value.indexOf ('{');

        if (i < 0) // '{' not found --> try simple dot-notation
        {
            i = 0;

            while (i < length)
            {
                if (value.charAt (i) != ' ') break;
                ++i;
            } // while

            // In dot form, after leading blanks, both the first and the last non-blank characters
            // must be digits; otherwise i is set to -1 to report the error.
            if (i < length && Character.digit (value.charAt (i), 10) != -1)
            {
                j = length - 1;

                while (j >= i)
                {
                    if (value.charAt (j) != ' ') break;
                    --j;
                } // while

                // j now rests on the last non-blank character, which must be a digit.
                if (Character.digit (value.charAt (j), 10) == -1)
                {
                    i = -1;
                } // if
            }
            else
            {
                i = -1;
            } // if

            if (i == -1)
            {
                throw new BadOidFormatException ("{ n n n } or n.n.n expected");
            } // if
        }
        else
        {
            // In brace form, i and j are narrowed to the first and last non-blank characters
            // inside the braces. For "{ }" or "{}" they cross, so no node is found and the
            // node-count checks reject the input.
            relbrace = true;

            j = value.indexOf ('}', i);

            if (j < 0)
            {
                throw new BadOidFormatException ("} expected");
            } // if

            // trim leading blanks

            for (i = i + 1, --j; i <= j; ++i)
            {
                if (value.charAt (i) != ' ') break;
            } // for

            // trim trailing blanks

            for (; j >= i; --j)
            {
                if (value.charAt (j) != ' ') break;
            } // for
        } // if

        // get number of nodes

        int numNodes = 0;  // counts the nodes of the object identifier
        int firstNode = 0; // used in second step to verify the second node

        // j is at the end of the string now and i is at the
        // beginning of the string now

        int numBytes = 0;
        // The first pass counts the nodes and an upper bound on the encoded bytes, and checks the
        // first two arcs of an absolute identifier.
        int startOfNumber = i;

        while (startOfNumber <= j)
        {
            // Blanks separate nodes in brace form and a single '.' separates them in dot form, so
            // a doubled dot reaches the digit check below and is rejected.
            if (relbrace)
            {
                // if '{' was found

                while (startOfNumber < length)
                {
                    if (value.charAt (startOfNumber) != ' ') break;
                    ++startOfNumber;
                } // while
            }
            else
            {
                // '.' separates the nodes

                if (value.charAt (startOfNumber) == '.')
                {
                    ++startOfNumber;
                } // if
            } // if

            if (startOfNumber > j)
            {
                break;
            } // if

            char thisChar = value.charAt (startOfNumber);

            // Every node must start with a digit; anything else, such as a second '.', a blank in
            // dot form or a letter, is reported.
            if (Character.digit (thisChar, 10) == -1)
            {
                throw new BadOidFormatException ("unexpected character '" + thisChar + "'");
            } // if

            // Leading zeros are skipped so that the digit count used for the byte bound and the
            // range checks belongs to the value itself. "007" counts as one digit and "000" as
            // none.
            while (startOfNumber <= j)
            {
                if (Character.digit (value.charAt (startOfNumber), 10) == 0)
                {
                    ++startOfNumber;
                }
                else
                {
                    break;
                } // if
            } // while

            int endOfNumber = startOfNumber;

            while (endOfNumber <= j)
            {
                if (Character.digit (value.charAt (endOfNumber), 10) == -1)
                {
                    break;
                } // if
                ++endOfNumber;
            } // while

            // first node is a special case !!!

            if (relative || numNodes > 0)
            {
                // subsequent node
                // second-node restriction
                if (!relative && numNodes == 1 && firstNode < 2 &&
                    ((endOfNumber - startOfNumber) > 2 ||
                     ((endOfNumber - startOfNumber) == 2 &&
                     (Character.digit (value.charAt (startOfNumber), 10) * 10 +
                      Character.digit (value.charAt (startOfNumber+1), 10))
                           > 39)))
                {
                    // Under root arcs 0 and 1 the second arc must stay below 40 so that 40*first +
                    // second can be split again when decoding. It is rejected when it has more
                    // than two significant digits, or two digits forming more than 39. Under root
                    // 2 any size passes.
                    throw new BadOidFormatException ("second node must be less than 40");
                } // if
            }
            else
            {
                // calculate first node

                if (startOfNumber == endOfNumber)
                {
                    // A first node made only of zeros, such as "00", means 0.
                    firstNode = 0;
                }
                else
                {
                    // firstNode is kept so that the second pass can add firstNode * 40 to the
                    // second node.
                    firstNode = Character.digit (value.charAt (startOfNumber), 10);
                    // assure, that the first node is a digit between 0 and 2 (including min and max)
                    if (firstNode > 2 || (endOfNumber - startOfNumber) > 1)
                    {
                        throw new BadOidFormatException ("first node must be 0, 1 or 2");
                    } // if
                } // if
            } // if

            // a node consisting of zeros only takes one byte

            if (startOfNumber == endOfNumber)
            {
                ++numBytes;
            }
            else
            {
                // 4 bits per digit; 7 bits per byte; +1 byte required including the remainder; integer arithmetic

                numBytes += 1 + ((endOfNumber - startOfNumber) * 4 - 1)/7;
            } // if
            // For example, the digits of 840 add 1 + (3*4 - 1)/7 = 2 bytes, exactly what 840
            // encodes to. Longer numbers may be overcounted, and the final trim absorbs the
            // excess.
            ++numNodes;
            // The next pass resumes at the separator that follows this node.
            startOfNumber = endOfNumber;

        } // while

        // An absolute identifier needs both root arcs; the relative check below catches an empty
        // brace pair.
        if (!relative && numNodes < 2)
        {
            throw new BadOidFormatException ("object identifier must have at least two nodes");
        } // if

        if (numNodes < 1)
        {
            // relative OID = {}

            throw new BadOidFormatException ("object identifier must have at least one node");
        } // if

        // The buffer is sized by the first-pass bound and filled from its last index toward the
        // front, with k as the next free slot.
        byte [] bytes = new byte [ numBytes ];

        // fill the byte array from the end
        // j is at the end of the string
        // i is at the beginning of the string

        int k = numBytes - 1;

        // the first node is folded into the second one

        if (!relative)
        {
            // The second pass stops after the second node, leaving the first node unread; its
            // value is already held in firstNode.
            numNodes -= 1;
        } // if

        // within the while loop, j is moved back and k is decremented

        while (j >= i && numNodes > 0)
        {
            // next node

            if (relbrace)
            {
                // In brace form, the blanks between this node and the next one to its right are
                // skipped.
                while (j >= i)
                {
                    if (value.charAt (j) != ' ') break;
                    --j;
                } // while
            } // if

            if (j < i)
            {
                break;
            } // if

            // While scanning left, nodeEnd settles on the leftmost non-zero digit, or stays on j
            // for an all-zero node, so leading zeros never reach the parser. nodeStart ends one
            // place left of the separator, so setting j = nodeStart steps past a '.'.
            int nodeEnd = j, nodeStart = j;

            while (nodeStart >= i)
            {
                int nextChar = Character.digit (value.charAt (nodeStart), 10);
                if (nextChar != -1)
                {
                    // remember the leftmost non-zero digit
                    if (nextChar > 0 )
                    {
                        nodeEnd = nodeStart;
                    } // if
                }
                else
                {
                    --nodeStart;
                    break;
                } // if

                --nodeStart;
            } // while

            // Numbers with fewer than MAX_DIGITS significant digits fit a long. For the second
            // node of an absolute identifier the folded root is added here: "1.2" stores 2 + 1*40
            // = 42.
            if ((j-nodeEnd+1) < MAX_DIGITS)
            {
                // fits into a long
                long lv = Long.parseLong ((value.substring (nodeEnd, j+1)));
                if (!relative && numNodes == 1)
                {
                    lv += firstNode * 40;
                } // if
                // pushSubid returns how many bytes it wrote, so k moves to the free slot just
                // before this node.
                k -= pushSubid (bytes, k, lv);
            }
            else
            {
                // ++j makes the end index exclusive for substring; j is then reset from nodeStart.
                BigInteger bi = new BigInteger (value.substring (nodeEnd, ++j));
                if (!relative && numNodes == 1)
                {
                    bi = bi.add (BigInteger.valueOf (firstNode * 40));
                } // if
                k -= pushSubid (bytes, k, bi);
            } // if

            --numNodes;
            j = nodeStart;
        } // while

        byte [] resBytes;

        // k >= 0 means the bound overcounted, as it does for an absolute identifier, whose first
        // node was counted but never encoded. Only the written tail, bytes[k+1..], is returned.
        if (k >= 0)
        {
            resBytes = new byte [ numBytes - k - 1 ];

            for (int x = 0; x < numBytes - k - 1; ++x)
            {
                resBytes [ x ] = bytes [ k + 1 + x];
            } // for
        }
        else
        {
            resBytes = bytes;
        } // if

        return resBytes;
    } // toByteArray


    // used by byte [] toByteArray(String value)

    private static int rootNode (final String value, int i, final int j)
        throws BadOidFormatException
    {
        // Maps the root arc name between i and j. ccitt and itu-t give 0 and iso gives 1. A
        // joint-iso- prefix sets y to 2 and loops once more for ccitt or itu-t, so joint-iso-itu-t
        // gives 2. Names are matched by their leading characters. Any other name leaves n at -1
        // and throws.
        int n = -1;
        boolean found = false;
        int y = 0;

        // found stays true after one attempt, so the loop repeats only after the joint-iso- prefix
        // clears it.
        while (!found && i < j)
        {
            found = true;

            switch (value.charAt (i))
            {
                case 'c' :
                    // The j - i > 4 test keeps all five compared characters before j.
                    if (j - i > 4 &&
                        value.charAt (i+1) == 'c' &&
                        value.charAt (i+2) == 'i' &&
                        value.charAt (i+3) == 't' &&
                        value.charAt (i+4) == 't')
                    {
                        i += 5;
                        n = 0;
                    } // if
                    break;

                case 'i' :
                    if (j - i > 4 &&
                        value.charAt (i+1) == 't' &&
                        value.charAt (i+2) == 'u' &&
                        value.charAt (i+3) == '-' &&
                        value.charAt (i+4) == 't')
                    {
                        i += 5;
                        n = 0;
                    }
                    else if (y == 0 &&
                             j - i > 2 &&
                             value.charAt (i+1) == 's' &&
                             value.charAt (i+2) == 'o')
                    {
                        // iso is not accepted after joint-iso-, because y must still be 0 for this
                        // branch.
                        n = 1;
                        i += 3;
                    } // if
                    break;

                case 'j' :
                    if (y == 0 &&
                        j - i > 9 &&
                        value.charAt (i+1) == 'o' &&
                        value.charAt (i+2) == 'i' &&
                        value.charAt (i+3) == 'n' &&
                        value.charAt (i+4) == 't' &&
                        value.charAt (i+5) == '-' &&
                        value.charAt (i+6) == 'i' &&
                        value.charAt (i+7) == 's' &&
                        value.charAt (i+8) == 'o' &&
                        value.charAt (i+9) == '-')
                    {
                        // y holds the root value 2, and the name that follows must add 0.
                        y = 2;
                        i += 10;
                        found = false;
                    } // if
                    break;

            } // switch
        } // while

        if (n < 0)
        {
            throw new BadOidFormatException ("'" + value.substring (i, j) +
                                                 "' must be one of the standard node identifiers");
        } // if

        // For example, joint-iso-ccitt gives 2 + 0 = 2.
        return y + n;
    } // rootNode


    // used by byte [] toByteArray(String value)

    private static int secondNode (final String value, final int root, final int i, final int j)
        throws BadOidFormatException
    {
        // Maps the second arc name at i for root 0 or 1, and an unknown name throws, as does any
        // name under root 2, which has no standard second arc names. Under root 0:
        // recommendation 0, question 1, administration 2, network-operator 3,
        // identified-organization 4, data 9. Under root 1: standard 0, registration-authority 1,
        // member-body 2, identified-organization 3. Each j - i > n test keeps the n + 1 compared
        // characters before j.
        int n = 0;

        // root is the first arc already parsed, whether it came from a name or from a digit.
        if (root == 0)
        {
            if (j - i > 13 &&
                value.charAt (i)    == 'r' &&
                value.charAt (i+1)  == 'e' &&
                value.charAt (i+2)  == 'c' &&
                value.charAt (i+3)  == 'o' &&
                value.charAt (i+4)  == 'm' &&
                value.charAt (i+5)  == 'm' &&
                value.charAt (i+6)  == 'e' &&
                value.charAt (i+7)  == 'n' &&
                value.charAt (i+8)  == 'd' &&
                value.charAt (i+9)  == 'a' &&
                value.charAt (i+10) == 't' &&
                value.charAt (i+11) == 'i' &&
                value.charAt (i+12) == 'o' &&
                value.charAt (i+13) == 'n')
            {
                n = 0;
            }
            else if (j - i > 7 &&
                     value.charAt (i)   == 'q' &&
                     value.charAt (i+1) == 'u' &&
                     value.charAt (i+2) == 'e' &&
                     value.charAt (i+3) == 's' &&
                     value.charAt (i+4) == 't' &&
                     value.charAt (i+5) == 'i' &&
                     value.charAt (i+6) == 'o' &&
                     value.charAt (i+7) == 'n')
            {
                n = 1;
            }
            else if (j - i > 13 &&
                     value.charAt (i)    == 'a' &&
                     value.charAt (i+1)  == 'd' &&
                     value.charAt (i+2)  == 'm' &&
                     value.charAt (i+3)  == 'i' &&
                     value.charAt (i+4)  == 'n' &&
                     value.charAt (i+5)  == 'i' &&
                     value.charAt (i+6)  == 's' &&
                     value.charAt (i+7)  == 't' &&
                     value.charAt (i+8)  == 'r' &&
                     value.charAt (i+9)  == 'a' &&
                     value.charAt (i+10) == 't' &&
                     value.charAt (i+11) == 'i' &&
                     value.charAt (i+12) == 'o' &&
                     value.charAt (i+13) == 'n')
            {
                n = 2;
            }
            else if (j - i > 15 &&
                     value.charAt (i)    == 'n' &&
                     value.charAt (i+1)  == 'e' &&
                     value.charAt (i+2)  == 't' &&
                     value.charAt (i+3)  == 'w' &&
                     value.charAt (i+4)  == 'o' &&
                     value.charAt (i+5)  == 'r' &&
                     value.charAt (i+6)  == 'k' &&
                     value.charAt (i+7)  == '-' &&
                     value.charAt (i+8)  == 'o' &&
                     value.charAt (i+9)  == 'p' &&
                     value.charAt (i+10) == 'e' &&
                     value.charAt (i+11) == 'r' &&
                     value.charAt (i+12) == 'a' &&
                     value.charAt (i+13) == 't' &&
                     value.charAt (i+14) == 'o' &&
                     value.charAt (i+15) == 'r')
            {
                n = 3;
            }
            else if (j - i > 22 &&
                     value.charAt (i)    == 'i' &&
                     value.charAt (i+1)  == 'd' &&
                     value.charAt (i+2)  == 'e' &&
                     value.charAt (i+3)  == 'n' &&
                     value.charAt (i+4)  == 't' &&
                     value.charAt (i+5)  == 'i' &&
                     value.charAt (i+6)  == 'f' &&
                     value.charAt (i+7)  == 'i' &&
                     value.charAt (i+8)  == 'e' &&
                     value.charAt (i+9)  == 'd' &&
                     value.charAt (i+10) == '-' &&
                     value.charAt (i+11) == 'o' &&
                     value.charAt (i+12) == 'r' &&
                     value.charAt (i+13) == 'g' &&
                     value.charAt (i+14) == 'a' &&
                     value.charAt (i+15) == 'n' &&
                     value.charAt (i+16) == 'i' &&
                     value.charAt (i+17) == 'z' &&
                     value.charAt (i+18) == 'a' &&
                     value.charAt (i+19) == 't' &&
                     value.charAt (i+20) == 'i' &&
                     value.charAt (i+21) == 'o' &&
                     value.charAt (i+22) == 'n' )
            {
                n = 4;
            }
            else if (j - i > 3 &&
                     value.charAt (i)   == 'd' &&
                     value.charAt (i+1) == 'a' &&
                     value.charAt (i+2) == 't' &&
                     value.charAt (i+3) == 'a')
            {
                n = 9;
            }
            else
            {
                throw new BadOidFormatException ("'" + value.substring (i, j) +
                                                     "' must be one of the standard node identifiers");
            } // if
        }
        else if (root == 1)
        {
            if (j - i > 7 &&
                value.charAt (i)    == 's' &&
                value.charAt (i+1)  == 't' &&
                value.charAt (i+2)  == 'a' &&
                value.charAt (i+3)  == 'n' &&
                value.charAt (i+4)  == 'd' &&
                value.charAt (i+5)  == 'a' &&
                value.charAt (i+6)  == 'r' &&
                value.charAt (i+7)  == 'd' )
            {
                n = 0;
            }
            else if (j - i > 21 &&
                value.charAt (i)    == 'r' &&
                value.charAt (i+1)  == 'e' &&
                value.charAt (i+2)  == 'g' &&
                value.charAt (i+3)  == 'i' &&
                value.charAt (i+4)  == 's' &&
                value.charAt (i+5)  == 't' &&
                value.charAt (i+6)  == 'r' &&
                value.charAt (i+7)  == 'a' &&
                value.charAt (i+8)  == 't' &&
                value.charAt (i+9)  == 'i' &&
                value.charAt (i+10) == 'o' &&
                value.charAt (i+11) == 'n' &&
                value.charAt (i+12) == '-' &&
                value.charAt (i+13) == 'a' &&
                value.charAt (i+14) == 'u' &&
                value.charAt (i+15) == 't' &&
                value.charAt (i+16) == 'h' &&
                value.charAt (i+17) == 'o' &&
                value.charAt (i+18) == 'r' &&
                value.charAt (i+19) == 'i' &&
                value.charAt (i+20) == 't' &&
                value.charAt (i+21) == 'y' )
            {
                n = 1;
            }
            else if (j - i > 10 &&
                     value.charAt (i)   == 'm' &&
                     value.charAt (i+1) == 'e' &&
                     value.charAt (i+2) == 'm' &&
                     value.charAt (i+3) == 'b' &&
                     value.charAt (i+4) == 'e' &&
                     value.charAt (i+5) == 'r' &&
                     value.charAt (i+6) == '-' &&
                     value.charAt (i+7) == 'b' &&
                     value.charAt (i+8) == 'o' &&
                     value.charAt (i+9) == 'd' &&
                     value.charAt (i+10) == 'y')
            {
                n = 2;
            }
            else if (j - i > 22 &&
                value.charAt (i)    == 'i' &&
                value.charAt (i+1)  == 'd' &&
                value.charAt (i+2)  == 'e' &&
                value.charAt (i+3)  == 'n' &&
                value.charAt (i+4)  == 't' &&
                value.charAt (i+5)  == 'i' &&
                value.charAt (i+6)  == 'f' &&
                value.charAt (i+7)  == 'i' &&
                value.charAt (i+8)  == 'e' &&
                value.charAt (i+9)  == 'd' &&
                value.charAt (i+10) == '-' &&
                value.charAt (i+11) == 'o' &&
                value.charAt (i+12) == 'r' &&
                value.charAt (i+13) == 'g' &&
                value.charAt (i+14) == 'a' &&
                value.charAt (i+15) == 'n' &&
                value.charAt (i+16) == 'i' &&
                value.charAt (i+17) == 'z' &&
                value.charAt (i+18) == 'a' &&
                value.charAt (i+19) == 't' &&
                value.charAt (i+20) == 'i' &&
                value.charAt (i+21) == 'o' &&
                value.charAt (i+22) == 'n' )
            {
                n = 3;
            }
            else
            {
                throw new BadOidFormatException ("'" + value.substring (i, j) +
                                                     "' must be one of the standard node identifiers");
            } // if
        }
        else
        {
            throw new BadOidFormatException ("'" + value.substring (i, j) +
                                                 "' must be one of the standard node identifiers");
        } // if

        // The caller adds root * 40 to this value.
        return n;
    } // secondNode


    // xml attribute version and decoding

    public static byte [] toByteArray (final String value, final boolean relative, final boolean xml)
        throws BadOidFormatException, DecoderException
    {
        // Parses dot-separated nodes into content octets. Each node is a number, a name, or a name
        // with its number in parentheses, such as iso(1). When xml is set, only plain numbers are
        // accepted, with no surrounding white space. Nodes are collected in vn, already folded,
        // and encoded only once the whole string has passed its checks. state 0 is the root arc, 1
        // the second arc, 2 the letter arc below 0.0 and 3 any further arc; a relative identifier
        // starts at 3.
        int state = (relative ? /* rel-oid-node */ 3 : /* root-node */ 0);
        boolean relbrace = false; // set to true if '(' follows a name
        boolean trailingDot = false;
        // Stays -1 until the root arc has been read.
        int firstNode = -1;
        int length = value.length ();

        int i;
        int startOfNumber;

        // Each element is a Long or a BigInteger, in text order.
        Vector vn = new Vector ();
        int numBytes = 0; // max. number of bytes required

        i = 0;

        // Leading white space is skipped only when the string does not start with a digit. In XML
        // mode any such start is an error, reported as white space if a digit follows it and as a
        // name otherwise.
        if (i < length && !Character.isDigit (value.charAt (i)))
        {
            while(i < length)
            {
                char thisChar = value.charAt (i);

                if (thisChar != ' ' &&
                    thisChar != '\t' &&
                    thisChar != '\n' &&
                    thisChar != '\r')
                {
                    break;
                } // if

                ++i;
            } // while

            if (xml)
            {
                if (i < length && Character.isDigit (value.charAt (i)))
                {
                    throw new DecoderException (ExceptionDescriptor._xml_cxer_restriction, null, "whitespace not allowed");
                }
                else
                {
                    throw new DecoderException (ExceptionDescriptor._xml_cxer_restriction, null, "number form of OBJECT IDENTIFIER should have been used");
                } // if
            } // if
        } // if

        // Each pass reads one node, then either a '.' to continue or any other character to stop.
        while (i < length)
        {
            boolean objid = false;
            startOfNumber = i;

            if (!Character.isDigit (value.charAt (i)))
            {
                if (xml)
                {
                    // names not allowed in xml
                    throw new DecoderException (ExceptionDescriptor._xml_cxer_restriction, null, "number form of OBJECT IDENTIFIER should have been used");
                } // if

                // A name runs over letters, digits and '-'.
                while (i < length)
                {
                    char thisChar = value.charAt (i);

                    if ((thisChar < 'a' || thisChar > 'z') &&
                        (thisChar < 'A' || thisChar > 'Z') &&
                        (thisChar != '-') &&
                        (!Character.isDigit (thisChar)))
                    {
                        break;
                    } // if

                    ++i;
                } // while

                if (i < length && value.charAt (i) == '(')
                {
                    // name and number form: the number in parentheses is used
                    relbrace = true;
                    ++i;
                } // if

                objid = true;
            } // if

            // A bare name is resolved by its position. When a parenthesised number follows, the
            // name is ignored and the number form below decides the value.
            if (objid && !relbrace)
            {
                switch (state)
                {
                    case 0 : // root-node

                        // The root arc is only remembered; nothing is stored yet, since it is
                        // folded into the second arc.
                        firstNode = rootNode (value, startOfNumber, i);

                        state = 1;

                        break;

                    case 1 : // second-node
                    {
                        int secondNode = secondNode (value, firstNode, startOfNumber, i);

                        // For example, iso member-body stores 1*40 + 2 = 42.
                        vn.addElement (new Long (firstNode * 40 + secondNode));

                        // Named second arcs fold to at most 43, which takes one byte.
                        ++numBytes;

                        if (firstNode == 0 && secondNode == 0)
                        {
                            // if root == itu-t(0) and second = recommendation(0)
                            // then the third node is a letter a..z

                            state = 2;
                        }
                        else
                        {
                            state = 3;
                        } // if

                        break;
                    }

                    case 2 : // third-node

                        // The letter arc must be one lowercase letter, stored as a = 1 through z =
                        // 26.
                        if ((i - startOfNumber) != 1 ||
                            value.charAt (startOfNumber) < 'a' ||
                            value.charAt (startOfNumber) > 'z')
                        {
                            throw new BadOidFormatException ("third node should be between 1 and 26, inclusive");
                        } // if

                        vn.addElement (new Long (value.charAt (startOfNumber) - 'a' + 1));

                        ++numBytes;

                        state = 3;

                        break;

                    default:

                        // In state 3 a name without a number has no known value.
                        throw new BadOidFormatException ("'" + value.substring (startOfNumber, i) +
                                                             "' must be one of the standard node identifiers");
                } // switch
            }
            else
            {
                // number form; for each node skip leading "0"s

                startOfNumber = i;

                while (startOfNumber < length && Character.digit (value.charAt (startOfNumber), 10) == 0)
                {
                    ++startOfNumber;
                } // while

                i = startOfNumber;

                while (i < length && Character.digit (value.charAt (i), 10) != -1)
                {
                    ++i;
                } // while

                if ((i - startOfNumber) == 0)
                {
                    // the number consists of zeros only: keep the last one

                    --startOfNumber;

                    // When no digit was read at all, the character before i is not '0', so the
                    // node is empty, as in "iso()". The character at i is then reported.
                    if (value.charAt (i-1) != '0')
                    {
                        throw new BadOidFormatException ("unexpected character '" + value.charAt (i) + "'");
                    } // if
                } // if

                int numberLength = i - startOfNumber;
                boolean isNumber = true;

                // The root arc must be a single digit from 0 to 2 and is only remembered here.
                if (state == 0)
                {
                    // first node

                    firstNode = Character.digit (value.charAt (startOfNumber), 10);
                    // assure, that the first node is a digit between 0 and 2 (including min and max)
                    if (firstNode > 2 || numberLength > 1)
                    {
                        throw new BadOidFormatException ("first node must be 0, 1 or 2");
                    } // if

                    state = 1;
                    isNumber = false;
                }
                else if (state == 1)
                {
                    // second node

                    if (firstNode < 2)
                    {
                        // Under roots 0 and 1 only the first two digits are combined, since the
                        // check below rejects any longer number regardless of value.
                        int secondNode = Character.digit (value.charAt (startOfNumber), 10);

                        if (numberLength > 1)
                        {
                            secondNode = secondNode * 10 + Character.digit (value.charAt (startOfNumber+1), 10);
                        } // if

                        // second node restriction

                        if (numberLength > 2 || secondNode > 39)
                        {
                            throw new BadOidFormatException ("second node must be less than 40");
                        } // if

                        // 0.0 leads to the letter-arc state; every other pair leads to the general
                        // state.
                        state = (firstNode == 0 && secondNode == 0) ? 2 : 3;

                        vn.addElement (new Long (secondNode + firstNode * 40));
                        ++numBytes;
                        isNumber = false;
                    }
                    else
                    {
                        // from this point on, handle all nodes the same

                        state = 3;
                    } // if
                }
                else if (state == 2)
                {
                    // third node below itu-t(0) recommendation(0)

                    long thirdNode = Character.digit (value.charAt (startOfNumber), 10);

                    // The arc below 0.0 is read the same way, from at most two digits.
                    if (numberLength > 1)
                    {
                        thirdNode = thirdNode * 10 + Character.digit (value.charAt (startOfNumber+1), 10);
                    } // if

                    // third node restriction
                    if (numberLength > 2 || thirdNode > 26)
                    {
                        // Numbers with more than two digits, or above 26, are rejected for this
                        // arc.
                        throw new BadOidFormatException ("third node should be between 1 and 26, inclusive");
                    } // if

                    vn.addElement (new Long (thirdNode));

                    ++numBytes;

                    state = 3;

                    isNumber = false;
                } // if

                // isNumber is cleared when the node was already handled above

                if (isNumber)
                {
                    // computing max required bytes: 4 bits per digit; 7 bits per byte; +1 byte required; integer arithmetic
                    numBytes += 1 + ((numberLength * 4 - 1)/7);
                    // With fewer than MAX_DIGITS digits a long holds the value. An empty vn for an
                    // absolute identifier means this is the second arc under root 2, which gets
                    // firstNode * 40 added, so "2.999" stores 999 + 80 = 1079.
                    if (numberLength < MAX_DIGITS)
                    {
                        long ln = Long.parseLong (value.substring (startOfNumber, i));

                        if (!relative && vn.size () == 0)
                        {
                            ln += firstNode * 40;
                        } // if

                        vn.addElement (new Long (ln));
                    }
                    else
                    {
                        BigInteger bi = new BigInteger (value.substring (startOfNumber, i));

                        if (!relative && vn.size () == 0)
                        {
                            bi = bi.add (BigInteger.valueOf (firstNode * 40));
                        } // if

                        vn.addElement (bi);
                    } // if
                } // if
            } // if

            // A name(number) node must close with ')' directly after its digits.
            if (relbrace)
            {
                if (i >= length || value.charAt (i) != ')')
                {
                    throw new BadOidFormatException ("')' expected");
                } // if

                relbrace = false;
                ++i;
            } // if

            // A '.' continues with another node, and any other character ends parsing. A '.' at
            // the very end is remembered so that it can be rejected.
            if (i < length)
            {
                // continue parsing

                if (value.charAt (i) == '.')
                {
                    ++i;
                    trailingDot = true;
                }
                else
                {
                    trailingDot = false;
                    // break loop
                    break;
                }
            }
            else
            {
                trailingDot = false;
            } // if
        } // while

        // Only white space may follow the last node, and in XML mode none at all.
        if (i < length)
        {
            while (i < length)
            {
                char thisChar = value.charAt (i);

                if (thisChar != ' ' && thisChar != '\t' && thisChar != '\n' && thisChar != '\r')
                {
                    break;
                } // if

                ++i;
            } // while

            if (i < length)
            {
                throw new BadOidFormatException ("unexpected character '" + value.charAt (i) + "'");
            } // if

            if (xml)
            {
                throw new DecoderException (ExceptionDescriptor._xml_cxer_restriction, null, "whitespace not allowed");
            } // if
        } // if

        if (trailingDot)
        {
            throw new BadOidFormatException ("unexpected character '.'");
        } // if

        // vn is empty for an empty relative string, or for an absolute one that gave only a root
        // arc, such as "1".
        if (vn.size () == 0)
        {
            if (relative)
            {
                throw new BadOidFormatException ("object identifier must have at least one node");
            }
            else
            {
                throw new BadOidFormatException ("object identifier must have at least two nodes");
            } // if
        } // if

        // numBytes is a bound: one byte per fixed arc plus the digit estimate for each number
        // node.
        byte[] bytes = new byte[numBytes];

        // fill the byte array from the last node backwards

        int k = numBytes - 1;
        // Encoding runs from the last node backward, each node's bytes ending just before those of
        // the node after it.
        i = vn.size () - 1;

        while (i >= 0)
        {
            Object obj = vn.elementAt (i);

            if (obj instanceof Long)
            {
                k -= pushSubid (bytes, k, ((Long)obj).longValue ());
            }
            else
            {
                k -= pushSubid (bytes, k, (BigInteger)obj);
            } // if

            // Encoded elements are dropped, leaving vn empty when the loop ends.
            vn.removeElementAt (i);

            --i;
        } // while

        byte[] resBytes;

        // The same trim as in the other toByteArray applies: only bytes[k+1..] were written.
        if (k >= 0)
        {
            resBytes = new byte [ numBytes - k - 1 ];

            for (int x = 0; x < numBytes - k - 1; ++x)
            {
                resBytes[ x ] = bytes[ k + 1 + x ];
            } // for
        }
        else
        {
            resBytes = bytes;
        } // if

        return resBytes;
    } // toByteArray


    /**
     * Writes value in base 128, backward, ending at pos. The lowest 7 bits go to pos without a
     * continuation bit, and each higher group goes one byte earlier with 0x80 set. It returns the
     * number of bytes written, and zero still writes one 0 byte. For example, 840 = 6*128 + 72
     * writes 0x48 at pos and 0x86 at pos - 1, and returns 2.
     */
    private static int pushSubid (final byte [] data, final int pos, long value)
    {
        int i = 0;

        do
        {
            data [pos - i] = (byte)(i > 0 ? ((value & 0x7F) | 0x80) : (value & 0x7F));
            ++i;
            // The unsigned shift brings in zeros, so the loop ends once no set bits remain.
            value >>>= 7;
        } while (value > 0L);
        return i;
    } // pushSubid


    /**
     * Produces the same layout as the long version from the BigInteger's big-endian bytes, read
     * from the last byte. srcShift is the number of free bits in the group at pos - i. Each source
     * byte fills those bits, and its remaining bits start the next group. For 840, bytes 03 48
     * give 0x48 at pos, then 0x86 at pos - 1, plus a spare 0x80 that is dropped, returning 2.
     */
    private static int pushSubid (final byte [] data, final int pos, final BigInteger value)
    {
        int i = 0;

        byte [] buffer = value.toByteArray ();
        // toByteArray prepends a zero sign byte when the top bit is set; leading zero bytes are
        // skipped so that they add no empty groups.
        int leadingZeros = 0;
        int length = (buffer == null ? 0 : buffer.length);

        while (leadingZeros < length)
        {
            if (buffer [leadingZeros] != 0)
            {
                break;
            } // if
            ++leadingZeros;
        } // while

        --length;

        // The last byte carries no continuation bit, so it starts at 0 and only gains value bits.
        data [pos] = 0;

        // When every byte is zero the value is 0, which encodes as the single 0 byte at pos.
        if (length < leadingZeros)
        {
            i = 1;
        }
        else
        {
            int srcShift = 7;

            while (length >= leadingZeros)
            {
                int src = buffer [length] & 0xFF;

                // A group fills up after every 7 source bytes, since 56 bits make exactly 8
                // groups, so a fresh continued byte is opened.
                if (srcShift == 0)
                {
                    ++i;
                    data [pos - i] = (byte)0x80;
                    srcShift = 7;
                } // if

                data [pos - i] |= (byte)((src << (7-srcShift)) & 0x7F);
                ++i;
                data [pos - i] = (byte)(0x80 | (src >> srcShift));
                --srcShift;
                --length;
            } // while

            // The topmost group may have received no value bits, leaving only the continuation
            // bit; it is dropped so that no leading 0x80 is emitted.
            if (data [pos - i] == (byte)0x80)
            {
                --i;
            } // if

            // i indexed the last byte kept, so adding one turns it into a count.
            ++i;
        } // if

        return i;
    } // pushSubid

} // ASN1ObjidFormat
