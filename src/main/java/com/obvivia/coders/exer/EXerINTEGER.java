package com.obvivia.coders.exer;

import com.obvivia.asn1.AbstractData;
import com.obvivia.asn1.INTEGER;
import com.obvivia.coders.DecoderException;
import com.obvivia.coders.EncoderException;
import com.obvivia.metadata.IntegerInfo;
import com.obvivia.metadata.MemberList;
import com.obvivia.metadata.TypeInfo;
import com.obvivia.metadata.XTags;
import com.obvivia.util.ExceptionDescriptor;

import java.io.IOException;

/**
 * Handles the processing for ASN1 INTEGER type with the eXer encoding rules
 */

class EXerINTEGER extends EXerPrimitive
{
    /**
     * Shared instance; the class keeps no per-call state, so one object serves every coder.
     */
    static EXerPrimitive c_primitive = new EXerINTEGER();

    static EXerPrimitive getInstance()
    {
        return c_primitive;
    }

    /**
     * Writes a member name when the value has one, otherwise the decimal number. Outside a LIST,
     * and there with no XER instructions or with neither modified encodings nor TEXT, the name is
     * written as an empty element; otherwise it is written as character text.
     */
    protected void encode(EXerCoder coder, AbstractData ci,
                          TypeInfo typeInfo, EXerWriter xcs)
        throws EncoderException
    {
        try
        {
            INTEGER i = (INTEGER)ci;
            IntegerInfo ii = (IntegerInfo)typeInfo;
            long value = i.longValue();

            if (coder.tracingEnabled())
            {
                coder.trace(new EXerTraceContents(value));
            }
            XTags instrs = coder.getXERInstructions(typeInfo);
            MemberList xmlMemberList = null;
            MemberList mllist;
            // A NAMELIST instruction replaces the type's own member names, but only when the type
            // has a member list.
            if(ii.hasMemberList())
            {
              mllist = ii.getMemberList();
              xmlMemberList = mllist;
              if (instrs != null)
              {
                if (instrs.hasNamelist())
                  xmlMemberList = instrs.getProperties().getXMLNames();
              }
            }

            String name = null;
            if (xmlMemberList != null)
              name = xmlMemberList.getMemberName(value);

            if (name != null)
            {
              //write the member name
              if ((instrs == null || ( !instrs.isModifiedEncodings() && !instrs.isText() )) && !coder.isInList())
                xcs.emptyElement(name, null);
              else
                xcs.characters(name);
            }
            else
            {
              //write the number to the output string
              xcs.characters(Long.toString(value));
            }
        }
        catch (Exception e)
        {
            throw EncoderException.wrapException(e);
        }
    }

    /**
     * Reads either a number or a member name. Names must come as an empty element when
     * expectedCloseTagType is 1, and as character text otherwise; the check in the catch below
     * enforces that pairing.
     */
    protected AbstractData decode(EXerCoder coder, AbstractData ci,
                                  TypeInfo typeInfo, EXerReader xcs)
        throws DecoderException,
               IOException
    {
        Object num = null;
        String token_val = null;
        // -1 while no token has been read
        int tokenType = -1;

        IntegerInfo ii = (IntegerInfo)typeInfo;
        XTags instrs = coder.getXERInstructions(typeInfo);
        MemberList xmlMemberList = null;

        // mask of the token kinds accepted by nextToken
        int expectedtokval = 81;
        // nonzero when the value may be given as an empty element named after a member
        int expectedCloseTagType = 0;

        //handle attribute case and empty element case
        if(!coder.decodingAttribute() && coder.isEmptyContent())
        {
            // Empty content holds no number, so parseValue fails and the empty string goes to the
            // member lookup. Unless that lookup yields a value, decoding fails with
            // _xml_invalid_num.
            token_val="";
        }
        else
        {
          if (coder.isInList())
          {
            expectedtokval = 145;
          }
          else if (instrs != null)
          {
            if (instrs.isText())
            {
              if (!instrs.isWhitespaceCollapse())
              {
                if (instrs.isWhitespaceReplace())
                  expectedtokval = 49;
                else
                  expectedtokval = 17;
              }
            }
            else if (!instrs.isModifiedEncodings())
            {
              //token may be a member of the list
              expectedtokval = 89;
              expectedCloseTagType = 1;
            }
          }
          else
          {
             expectedtokval = 89;
             expectedCloseTagType = 1;
          }
          tokenType = coder.nextToken(xcs, expectedtokval);
          // Token 9 is taken as a name only when an empty element was allowed; otherwise it falls
          // through to the mismatch error.
          if (expectedCloseTagType != 0 && tokenType == 9)
          {
            //got empty element, no number
            if(coder.mTag.numberOfAttributes()>0)
              coder.checkAttributes(typeInfo, instrs);
            String endTagName = coder.getTagToken().getName();
            token_val = endTagName;
          }
          else if (tokenType == 4)
          {
            if(coder.mTag.numberOfAttributes()>0)
              coder.checkAttributes(typeInfo, instrs);
            //in this case this is an enumerated value
            token_val = coder.getTagToken().getName();
            //get close tag for check, then treat it as an empty element
            coder.decodeEndTag(xcs, token_val);
            // Setting the type to 9 lets the check in the catch treat a start tag plus end tag
            // like an empty element.
            tokenType = 9;
          }
          else if (tokenType == 7)
          {
            token_val = coder.getStringToken();
          }
          else if (tokenType == 8)
          {
            token_val="";
          }
          else
          {
              throw new DecoderException(ExceptionDescriptor._xml_item_mismatch,
                                     null,"INTEGER");
          }
        }

        // Now determine the value of the token
        try
        {
            num = parseValue(token_val, instrs != null && instrs.isModifiedEncodings());
        }
        catch (NumberFormatException nfe)
        {
          // A name is accepted only when the empty-element form was both allowed and received.
          // Text where an element was expected, or an element where text was expected, is a
          // mismatch.
          if ((expectedCloseTagType != 0) ^ (tokenType == 9))
             throw new DecoderException(ExceptionDescriptor._xml_item_mismatch,
                                     null,"INTEGER");

            // NAMELIST names take precedence over the type's member list, here even when the type
            // has no member list.
            if (instrs != null)
            {
                if (instrs.hasNamelist())
                    xmlMemberList = instrs.getProperties().getXMLNames();
                else if (ii.hasMemberList())
                    xmlMemberList = ii.getMemberList();
            }
            else if(ii.hasMemberList())
            {
              xmlMemberList = ii.getMemberList();
            }
            if (xmlMemberList != null)
            {
              //now look up the token in the member list
              num = xmlMemberList.getMemberValue(token_val);
            }
        }

        // Reached when parsing failed and no member matched.
        if (num == null)
        {
            throw new DecoderException(ExceptionDescriptor._xml_invalid_num,
                                       null, token_val);
        }

        setValue(ci, num);

        if (coder.tracingEnabled())
        {
            // Traces the token text, not the number, so a decoded name shows as the name.
            coder.trace(new EXerTraceContents(token_val));
        }

        return ci;
    }
    
    /**
     * Expects a Long, as produced by parseValue or the member lookup; anything else throws
     * ClassCastException.
     */
    public void setValue(AbstractData ci, Object value)
    {
        ((INTEGER)ci).setValue(((Long)value).longValue());
    }

    /**
     * Parses an optionally signed decimal with optional surrounding whitespace. '+' is accepted
     * only with modified encodings. Throws NumberFormatException on null, empty, sign-only, no
     * digits, trailing characters, or a value outside long.
     */
    public Object parseValue(String token_val, boolean isModifiedEncodings)
        throws NumberFormatException
    {

        long val=0;
        // true unless a leading '-' is present; the value is accumulated negatively
        boolean neg = true;
        int ch;
        if (token_val == null)
            throw new NumberFormatException();

        // Digits are accumulated as a negative number so that Long.MIN_VALUE, which has no
        // positive counterpart, can be parsed. A positive value is bounded by -Long.MAX_VALUE and
        // negated at the end.
        long minimum=-Long.MAX_VALUE;
        int index=0;
        int end=token_val.length();
        // skip whitespaces
        for(index=0; index<end;index++)
        {
            if(!EXerChars.isWhitespace(token_val.charAt(index)))
                break;
        }
        if (index == end)         // empty string
            throw new NumberFormatException();

        char ch1 = token_val.charAt(index);
        if (ch1 == '-')
        {
            index++;
            neg = false;
            minimum=Long.MIN_VALUE;
        }
        else if (isModifiedEncodings && ch1 == '+')
          index++;

        if (index == end)         // sign only
            throw new NumberFormatException();

        // Checking against minimum/10 before multiplying keeps val*10 from overflowing; the check
        // after it keeps subtracting the digit from going past minimum.
        long limit = minimum/10;
        int numberOfDigits = 0;

        for(;index<end; index++)
        {
            ch = token_val.charAt(index);

            ch -= '0';
            // The first non-digit ends the number; only whitespace may follow it.
            if(ch<0 || ch>9)
                break;
            if(val<limit)
                throw new NumberFormatException();

            long val2 = val*10;
            if(val2<minimum + ch)
                throw new NumberFormatException();
            else
                val = val2 - ch;
            numberOfDigits ++;
        }

        if (numberOfDigits == 0)     // no digits
          throw new NumberFormatException();

        for(;index<end;index++)
        {
            if(!EXerChars.isWhitespace(token_val.charAt(index)))
                break;
        }

        if (index != end)          // superfluous characters
        {
            throw new NumberFormatException();
        }

        // e.g. "12" accumulates 0, -1, -12 and is negated to 12; "-12" stops at -12 and is
        // returned unchanged.
        if(neg)
            val = -val;

        return new Long(val);
    }
}
