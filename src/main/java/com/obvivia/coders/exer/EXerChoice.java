/*
 * Encodes and decodes ASN.1 CHOICE values in E-XER form, picking one of three paths from the
 * choice's XER instructions. With USE-TYPE, a control-namespace type attribute names any
 * alternative other than the first. With USE-UNION, the alternative comes from that attribute or
 * from trying each alternative in turn until one decodes and validates. Otherwise the child
 * element name selects it. The name-lookup helpers honour a field order taken from XER properties
 * and look one level into nested USE-UNION choices. Coder state such as the parent-is-USE-TYPE
 * flag, scopes and the decoding-empty-content flag is set around nested encodeValue/decodeValue
 * calls and reset afterwards on the normal paths.
 */
package com.obvivia.coders.exer;

import com.obvivia.asn1.AbstractData;
import com.obvivia.asn1.Choice;
import com.obvivia.asn1.ValidateFailedException;
import com.obvivia.asn1.ValidateNotSupportedException;
import com.obvivia.coders.DecoderException;
import com.obvivia.coders.EncoderException;
import com.obvivia.metadata.ChoiceInfo;
import com.obvivia.metadata.FieldInfo;
import com.obvivia.metadata.Fields;
import com.obvivia.metadata.MetadataException;
import com.obvivia.metadata.TypeInfo;
import com.obvivia.metadata.XNamespace;
import com.obvivia.metadata.XTagDecoder;
import com.obvivia.metadata.XTags;
import com.obvivia.metadata.XTagsProperties;
import com.obvivia.util.ExceptionDescriptor;

import java.io.IOException;

// --------------------------------------------------------------------------
//
// - CLASS IDENTIFIER
//      com.obvivia.coders.exer
//
// - DESCRIPTION
//      This class contains methods that encode and decode CHOICE type in
//      E-XER format.
//
// --------------------------------------------------------------------------

final class EXerChoice extends EXerPrimitive {

   /**
    * Local name of the control-namespace attribute that encode writes and decode looks up to
    * identify the chosen alternative by a qualified element name.
    */
   static final String cTYPE_IDENT_ATTR = "type";

   /* Shared instance of class to eliminate the need for constant
      creation and allocation. */
   static EXerPrimitive c_primitive
      = new EXerChoice();
 
   // --------------------------------------------------------------------------
   static EXerPrimitive getInstance()
   {
      // Callers share this single instance rather than allocating one per value.
      return c_primitive;
   }
   
   /**
    * The chosen flag is 1-based, so flag cf selects field cf - 1. Any exception raised here,
    * including a cast failure when data is not a Choice or typeinfo is not a ChoiceInfo, is
    * rethrown through EncoderException.wrapException.
    */
   protected void encode(EXerCoder coder, AbstractData data, TypeInfo typeinfo, EXerWriter writer) throws EncoderException
   {
      try
      {
         Choice ch         = (Choice) data;
         ChoiceInfo chinfo = (ChoiceInfo) typeinfo;
         Fields fields     = chinfo.getFields();
         int total         = fields.count();
         XTags xTags       = coder.getXERInstructions(typeinfo);
         int cf            = ch.getChosenFlag();
         int originalIndex;
         
         // A flag of zero or below means no alternative has been chosen.
         if (cf < 1)
         {
            throw new EncoderException(ExceptionDescriptor._bad_choice, null, cf);
         }

         // A flag past the root alternatives names an unknown extension: it is a bad choice for a
         // non-extensible type, and otherwise fails as a relay error because this path cannot
         // re-encode unknown extensions.
         if (cf > total)
         {
            if (! chinfo.isExtensible())
            {
               throw new EncoderException(ExceptionDescriptor._bad_choice, null, cf);
            }

            throw new EncoderException(ExceptionDescriptor._relay_error, null, "relay-safe encoding has not been enabled");
         }
         
         // Removed alternatives still occupy their field slot, so a flag that points at one is
         // rejected rather than encoded.
         FieldInfo fieldinfo = fields.getFieldInfo( cf - 1 );
         if (fieldinfo.isRemoved())
         {
            throw new EncoderException(ExceptionDescriptor._bad_choice, null, cf);
         }

         if (coder.tracingEnabled())
         {
            coder.trace(new EXerTraceField(fieldinfo.getFieldName()));
         }

         if (xTags != null)
         {
            // originalIndex is the 1-based position of the alternative in declared order, obtained
            // through the coder's mapping when XER instructions exist; for example, cf = 3 mapped
            // to original index 0 gives originalIndex 1, which is treated as the first alternative
            // and gets no type attribute.
            originalIndex = coder.getOriginalIndex(xTags,cf - 1) + 1;
         }
         else
         {
            originalIndex = cf;
         }

         // With USE-TYPE, an alternative other than the first one is identified
         // by a type attribute in the control namespace.

         if (xTags != null && xTags.isUseType())
         {
            boolean createTypeAttr  = false;
            boolean processUnion    = false;
            XNamespace controlNS    = coder.getControlNamespace();
            TypeInfo fieldTypeInfo  = fieldinfo.getTypeInfo();
            XTags chXTags           = coder.getXERInstructions(fieldTypeInfo);
            XNamespace elementNS    = coder.getElementNamespace(fieldTypeInfo);
            String elementName      = coder.getElementName(fieldTypeInfo, false, fieldinfo.getFieldName());
            
            // When the chosen alternative is itself a USE-UNION choice that is not untagged, not
            // an attribute and not inside a list, its own chosen alternative decides how the outer
            // choice is written.
            if (chXTags != null && chXTags.isUseUnion() && !chXTags.isUntagged() && !chXTags.isAttribute() && !coder.isInList())
            {
               int subcf = ((Choice)ch.getTrueChosenValue()).getChosenFlag();
               int subOriginalIndex = coder.getOriginalIndex(chXTags, subcf - 1) + 1;
            
               // If the inner alternative is not the first one and conflicts, its element name is
               // checked against this choice's alternatives, and a duplicate raises _xml_alt_name;
               // in this case no type attribute is written and the parent flag is not set.
               if (subOriginalIndex != 1 && coder.isConflict(chXTags, subcf - 1))
               {
                  FieldInfo subFieldInfo = ((ChoiceInfo)fieldTypeInfo).getFields().getFieldInfo(subcf - 1);
                  TypeInfo subTypeInfo = subFieldInfo.getTypeInfo();
                  String subElementName = coder.getElementName(subTypeInfo, false, subFieldInfo.getFieldName());

                  this.checkNameConflict(fields, originalIndex, coder.getElementNamespace(subTypeInfo), subElementName, xTags);
               }
               else if (originalIndex != 1)
               {
                  // Otherwise the nested union is encoded with the parent-is-USE-TYPE flag set,
                  // and a type attribute is added only when the outer alternative is not the
                  // first.
                  processUnion = true;
                  createTypeAttr = true;
               }
               else
               {
                  processUnion = true;
               }
            }
            else if (originalIndex != 1)
            {
               createTypeAttr = true;
            }

            if (createTypeAttr)
            {
               // The attribute value is a qualified name of the alternative's element, which
               // decode parses with parseQName and maps back to a field index.
               writer.startAttribute(cTYPE_IDENT_ATTR, controlNS);
               writer.writeQName(elementNS, elementName);
               writer.endAttribute(cTYPE_IDENT_ATTR, controlNS);
            }

            if (processUnion)
            {
               // Lets the nested union's encoding see that its parent is USE-TYPE; the flag is
               // cleared after encodeValue returns so that later values are not affected.
               coder.setParentIsUseType(true);
            }

            // A null name and namespace mean the alternative is not wrapped in its own element,
            // because the type attribute already identifies it.
            coder.encodeValue(ch.getTrueChosenValue(), fieldinfo.getTypeInfo(), writer, fieldinfo,
               cf, null, null);

            if (processUnion)
            {
               coder.setParentIsUseType(false);
            }
         }
         else if (xTags != null && xTags.isUseUnion())
         {
            // In a USE-UNION choice the type attribute is written only for a non-first alternative
            // that is not untagged, not an attribute, not in a list and not under a USE-TYPE
            // parent, and that the coder reports as conflicting with another alternative.
            if (originalIndex != 1 && !xTags.isUntagged() && !xTags.isAttribute() && !coder.isInList()
               && !coder.isParentUseType() && coder.isConflict(xTags, cf - 1))
            {
               TypeInfo fieldTypeInfo = fieldinfo.getTypeInfo();
               String elementName = coder.getElementName(fieldTypeInfo, false, fieldinfo.getFieldName());

               // An empty element name cannot form a qualified name, so no attribute is written.
               if (!elementName.equals(""))
               {
                  XNamespace controlNS = coder.getControlNamespace();
                  XNamespace elementNS = coder.getElementNamespace(fieldTypeInfo);

                  writer.startAttribute(cTYPE_IDENT_ATTR, controlNS);
                  writer.writeQName(elementNS, elementName);
                  writer.endAttribute(cTYPE_IDENT_ATTR, controlNS);
               }
            }

            coder.encodeValue(ch.getTrueChosenValue(), fieldinfo.getTypeInfo(), writer, fieldinfo, cf, null, null);
         }
         else
         {
            TypeInfo fieldTypeInfo = fieldinfo.getTypeInfo();
            // Untagged and USE-TYPE choices get no newlines around the alternative; every other
            // choice is written on lines of its own.
            boolean noNewline = (xTags != null && (xTags.isUntagged() || xTags.isUseType()));

            if (!noNewline)
            {
               writer.addNewline();
            }

            // In the plain case the alternative becomes a child element with its own name and
            // namespace, which decode matches back through getFieldIndex.
            coder.encodeValue(ch.getTrueChosenValue(), fieldTypeInfo, writer, fieldinfo,
               cf, coder.getElementName(fieldTypeInfo, false, fieldinfo.getFieldName()),
               coder.getElementNamespace(fieldTypeInfo));

            if (!noNewline)
            {
               writer.addNewline();
            }
         }
      }
      catch (Exception e)
      {
         throw EncoderException.wrapException(e);
      }
   }


   /**
    * Fills and returns the same Choice object. The type attribute is read from coder.mTag, the
    * start tag that has already been consumed. MetadataException is wrapped as DecoderException,
    * and other decoder errors propagate unchanged.
    */
   protected AbstractData decode(EXerCoder coder, AbstractData data, TypeInfo typeinfo, EXerReader reader) 
      throws DecoderException, IOException
   {
      try
      {
         Choice ch          = (Choice) data;
         AbstractData value;
         ChoiceInfo chinfo  = (ChoiceInfo) typeinfo;
         XTagDecoder decoder= chinfo.getXTagDecoder();
         Fields fields      = chinfo.getFields();
         int total          = fields.count();
         // Same value as total; kept separate so an unknown extension can be flagged one past the
         // root alternatives.
         int original_total = fields.count();
         ETokenizer.Tag tag = coder.mTag;
         XTags xTags        = coder.getXERInstructions(typeinfo);
         boolean untagged   = (xTags != null) && xTags.isUntagged() ;

         // A scope opened here is closed before each successful return.
         if (typeinfo.isScope())
         {
            coder.openScope(typeinfo);
         }

         OpenTypeDecoderStream openTypeDecoderStream;
         EXerReader in;
     
         // The reader is wrapped in an OpenTypeDecoderStream unless it already is one; on the
         // plain path, in is switched back to the raw reader unless an any-element or open type is
         // being decoded.
         if (reader instanceof OpenTypeDecoderStream)
         {
            openTypeDecoderStream   = (OpenTypeDecoderStream) reader;
            in                      = openTypeDecoderStream;
         }
         else
         {
            openTypeDecoderStream   = new OpenTypeDecoderStream(reader);
            in                      = openTypeDecoderStream;
         }


         if (xTags != null && xTags.isUseUnion())
         {
            int i, n;
            int index = -1;

            coder.startDecodingUnion();

            if (! xTags.isAttribute())
            {
               XNamespace controlNS = coder.getControlNamespace();

               // The type attribute is only looked for when the union is not itself encoded as an
               // attribute.
               int idx = tag.getAttributeIndex(controlNS, cTYPE_IDENT_ATTR);
 
               if (idx != -1)
               {
                  EXerCoder.XMLQName qnameInfo = coder.parseQName(tag.getAttributeValue(idx));
                  String localPart = qnameInfo.getLocalName();
                  XNamespace namespace = qnameInfo.getNs();

                  if (decoder != null)
                  {
                     index = decoder.getFieldIndex(namespace, localPart);
                  }
                  else
                  {
                     // Without a precomputed XTagDecoder the fields are searched linearly, and an
                     // unknown name is an error unless the parent is USE-TYPE, in which case index
                     // stays -1 and trial decoding follows.
                     index = this.getFieldIndex(fields, namespace, localPart);

                     if (index < 0 && decoder == null && (coder.isParentUseType() == false))
                     {
                        throw new DecoderException(ExceptionDescriptor._xml_unknown_type_attr, null, localPart);
                     }
                  }
               }
            }
  
            if (index < 0)
            {
               // When no alternative is named, each one is tried in field order; the position is
               // marked here so rewindUnionValue can return to it before the next attempt.
               coder.startDecodeUnionValue(reader);

               for (i = 0, n = total; i < n; i++)
               {
                  try 
                  {
                     int curfldidx = getCurrentIndex(xTags, i);
                     FieldInfo fieldinfo = fields.getFieldInfo( curfldidx );
                     AbstractData d = ch.createInstance( curfldidx + 1 );

                     if (coder.tracingEnabled())
                     {
                        coder.trace(new EXerTraceField(fieldinfo.getFieldName()));
                     }

                     // Each attempt decodes, stores the value and flag, then validates. A valid
                     // value, or one whose validation is unsupported, is accepted. An invalid
                     // value or a decode error causes a rewind and a retry. For example, with
                     // three alternatives where the first throws and the second fails validation,
                     // the third is chosen and given flag 3 if it validates.
                     value = coder.decodeValue(d, fieldinfo.getTypeInfo(), reader, fieldinfo, curfldidx + 1, 
                                               null, true);
                     ch.setChosenValue(value);
                     ch.setChosenFlag(curfldidx + 1);

                     try
                     {
                        if( ch.isValid() == true )
                        {
                           coder.endDecodeUnionValue();
                           if (typeinfo.isScope())
                           {
                              coder.closeScope(typeinfo);
                           }
                           return ch;
                        }
                        else
                        {
                           // The last alternative is not rewound when it is invalid; the loop then
                           // ends and _other_error is thrown below, which also happens when there
                           // are no alternatives.
                           if (i < n - 1)
                           {
                              coder.rewindUnionValue();
                           }
                        }
                     }
                     catch (ValidateNotSupportedException e)
                     {
                        /* Validation isn't supported for this value so
                         * we just return the value that we've decoded. */
                        coder.endDecodeUnionValue();
                        if (typeinfo.isScope())
                        {
                           coder.closeScope(typeinfo);
                        }
                        return ch;
                     }
                     catch (ValidateFailedException ex)
                     {
                        if (i < n - 1)
                        {
                           /* We must rewind since we didn't get a valid value */
                           coder.rewindUnionValue();
                        }
                        else
                        {
                           coder.endDecodeUnionValue();
                           throw DecoderException.wrapException(ex);
                        }
                     }
                  }
                  catch (DecoderException e)
                  {
                     if (i < n - 1)
                     {
                        coder.rewindUnionValue();
                     }
                     else
                     {
                        coder.endDecodeUnionValue();
                        // A decode error on the last alternative is reported as
                        // alternative-not-found rather than as its own error.
                        throw new DecoderException(ExceptionDescriptor._alternative_notfound, null, null);
                     }
                  }                      
               }

               throw new DecoderException(ExceptionDescriptor._other_error, null, null);
            }

            // An alternative named by the type attribute is decoded directly with no retry, and a
            // failure sets the coder's fatal-error state before rethrowing.
            FieldInfo fieldinfo = fields.getFieldInfo( index );
            AbstractData d = ch.createInstance( index + 1 );
            if (coder.tracingEnabled())
            {
               coder.trace(new EXerTraceField(fieldinfo.getFieldName()));
            }
            try 
            {
               value = coder.decodeValue(d, fieldinfo.getTypeInfo(), reader, fieldinfo, index + 1, 
                                    null, true);
              
               ch.setChosenValue(value);
               ch.setChosenFlag(index + 1);
            }
            catch (DecoderException e)
            {
               coder.setFatalErrorFound();
               throw e;
            }
            // Only this direct path reaches endDecodingUnion; the trial loop above either returns
            // or throws first.
            coder.endDecodingUnion();    
         }
         else if (xTags != null && xTags.isUseType())
         {
            int curfldidx;
            int fldindx;
            XNamespace controlNS = coder.getControlNamespace();

            // A missing type attribute selects the first alternative in field order, and an
            // attribute naming no known alternative falls back to field index 0.
            int idx = tag.getAttributeIndex(controlNS, cTYPE_IDENT_ATTR);

            if (idx == -1)
            {
               curfldidx = getCurrentIndex(xTags, 0);
            }
            else
            {            
               EXerCoder.XMLQName qnameInfo = coder.parseQName(tag.getAttributeValue(idx));

               if (decoder != null)
               {
                  fldindx = decoder.getFieldIndex(qnameInfo.getNs(), qnameInfo.getLocalName());
               }
               else
               {
                  // The four-argument lookup walks the alternatives in the field order taken from
                  // the choice's XER properties.
                  fldindx = this.getFieldIndex(fields, qnameInfo.getNs(), qnameInfo.getLocalName(), xTags);
               }

               if (fldindx == -1)
               {
                  curfldidx = 0;
               }
               else
               {
                  curfldidx = fldindx;
               }
            }

            FieldInfo fieldinfo = fields.getFieldInfo( curfldidx );
            AbstractData d = ch.createInstance( curfldidx + 1 );
            if (coder.tracingEnabled())
            {
               coder.trace(new EXerTraceField(fieldinfo.getFieldName()));
            }

            try
            {
               // The parent-is-USE-TYPE flag is set only while the alternative is decoded, and is
               // cleared on both success and failure.
               coder.setParentIsUseType(true);
               value = coder.decodeValue(d, fieldinfo.getTypeInfo(), reader, fieldinfo, curfldidx + 1,
                                    null, true);

               coder.setParentIsUseType(false);
               ch.setChosenValue(value);
               ch.setChosenFlag(curfldidx + 1);
            }
            catch (DecoderException e)
            {
               coder.setParentIsUseType(false);
               // Only a failure on an alternative other than index 0 sets the fatal-error state.
               if (curfldidx != 0)
               {
                  coder.setFatalErrorFound();
               }
               
               throw e;
            }
         }
         else
         {
            int ndx;
            boolean emptyUntagged = false;

            // When the content is empty, there is no child tag to read. The first untagged
            // alternative in declared order, if there is one, takes the empty content; otherwise
            // ndx becomes -1 and the element is treated as unknown, with tag still holding
            // coder.mTag for the error message.
            if ((coder.isDecodingEmptyContent() && untagged) ||
               (coder.isEmptyContent() && !untagged))
            {
               for (ndx = 0; ndx < total; ndx++)
               {
                  FieldInfo fieldinfo = fields.getFieldInfo( ndx );
                  TypeInfo fieldtype = fieldinfo.getTypeInfo();
                  XTags fieldxTags = coder.getXERInstructions(fieldtype);

                  if (fieldxTags != null && fieldxTags.isUntagged()) 
                  {
                     break;
                  }
               }

               if (ndx == total)
               {
                  ndx = -1;
               }
               else
               {
                  // An untagged alternative takes the empty content
                  emptyUntagged = true;
               }
            }
            else
            {
               // Otherwise the next start tag is read from the wrapped stream and matched by its
               // namespace and local name.
               tag = coder.decodeTag(in);

               if (decoder != null)
               {
                  ndx = decoder.getFieldIndex(tag.getNamespace(), tag.getLocalName());
               }
               else
               {
                  ndx = this.getFieldIndex(fields, tag.getNamespace(), tag.getLocalName());
               }
            }

            if (ndx < 0)
            {
               // An unknown element is an error for a non-extensible choice. For an extensible one
               // its contents are skipped and the flag is set one past the root alternatives
               // without a value; with four root alternatives, the flag becomes 5.
               if (! chinfo.isExtensible())
               {
                  throw new DecoderException(ExceptionDescriptor._xml_unknown_field, null, tag.getName());
               }
               else
               {
                  skipContents(coder,reader,openTypeDecoderStream,ch);
                  ch.setChosenFlag(original_total + 1);
               }
            }
            else
            {
               boolean isNotAnyElement = true;
               FieldInfo fieldinfo = fields.getFieldInfo( ndx );
               TypeInfo fieldtype = fieldinfo.getTypeInfo();

               // A removed alternative matched by name is rejected and sets the fatal-error state.
               if (fieldinfo.isRemoved())
               {
                  String thingName  = "field '" + fieldinfo.getFieldName() + "'";
                  DecoderException e = new DecoderException(ExceptionDescriptor._ber_field_removed, thingName);
                  coder.setFatalErrorFound();
                  throw e;
               }

               XTags fieldxTags = coder.getXERInstructions(fieldtype);

               if (fieldxTags != null && fieldxTags.isAnyElement())
               {
                  isNotAnyElement = false;
               }

               // This branch is never USE-UNION or USE-TYPE, so tagged is true only when the
               // alternative's own instructions mark it untagged.
               boolean tagged = (fieldxTags != null &&
                  (fieldxTags.isUntagged() ||
                  (xTags != null && xTags.isUseUnion()) ||
                  (xTags != null && xTags.isUseType())));

               AbstractData d = ch.createInstance( ndx + 1 );

               /* If we're decoding any element or an open type,
                * we use the stream wrapped in an OpenTypeDecoderStream
                * for decoding it.
                */
               boolean openType = !isNotAnyElement || (tagged && coder.isOpenType(d));

               if (!openType)
               {
                  in = reader;
               }

               /* For any element or an open type the previously read
                * tag is kept; otherwise it is pushed back. */
               if (tagged && !openType && !emptyUntagged)
               {
                  // The tag just read belongs to the untagged alternative's content, so it is
                  // pushed back for that alternative's decoder to read again; no tag was read for
                  // empty content, so nothing is pushed back then.
                  coder.pushbackToken();
               }

               boolean oldDecodingEmptyContent = false;
               // The previous decoding-empty-content flag is saved and restored only after a
               // successful decode.
               if (emptyUntagged)
               {
                  oldDecodingEmptyContent = coder.isDecodingEmptyContent();
                  coder.setDecodingEmptyContent(true);
               }
               if (coder.tracingEnabled())
               {
                  coder.trace(new EXerTraceField(fieldinfo.getFieldName()));
               }
               try
               {
                  // The tag is passed only for non-open types, and the last argument is false only
                  // for an untagged alternative when a tag is in hand.
                  value = coder.decodeValue(d, fieldtype, in, fieldinfo, ndx + 1, 
                                    openType ? null : tag, 
                                    !tagged || tag == null ? true : false);
               }
               catch (DecoderException e)
               {
                  coder.setFatalErrorFound();
                  throw e;
               }
               ch.setChosenValue(value);
               ch.setChosenFlag(ndx + 1);
               if (emptyUntagged)
               {
                  coder.setDecodingEmptyContent(oldDecodingEmptyContent);
               }
            }

         }

         if (typeinfo.isScope())
         {
            coder.closeScope(typeinfo);
         }

         return ch;
      }
      catch (MetadataException e)
      {
         throw DecoderException.wrapException(e);
      }
   }
   
   int getFieldIndex(Fields fields, XNamespace ns, String localPart)
      throws MetadataException
   {
      // No field order is given, so alternatives are scanned in declared order.
      return this.getFieldIndex(fields, ns, localPart, null);

   }

   /**
    * Returns the index of the first alternative whose XER name (or field name) and namespace
    * match, comparing namespaces by reference, or -1 if none does. A USE-UNION alternative that
    * contains the name one level down is remembered but the scan continues, so a later direct
    * match wins. For example, with [U containing "a", a], the name "a" yields index 1.
    */
   int getFieldIndex(Fields fields, XNamespace ns, String localPart, XTags chXTags) throws MetadataException
   {
      int n = fields.count();
      int newindx = -1;
     
      for( int i = 0; i < n; i++ )
      {
         // Without instructions, position i is the field index itself; otherwise getCurrentIndex
         // reorders the scan.
         int fidx = chXTags != null ? getCurrentIndex(chXTags, i) : i;

         FieldInfo fieldinfo = fields.getFieldInfo( fidx );
         TypeInfo typeinfo = fieldinfo.getTypeInfo();
         XTags xTags = typeinfo.getTags().getXTags();

         XNamespace ns2 = xTags != null ? xTags.getNamespace() : null;
         String localPart2 = xTags != null && xTags.hasName() ? xTags.getName() : fieldinfo.getFieldName();

         if (localPart.equals(localPart2) && (ns == ns2))
         {
            newindx = fidx;
            break;
         }

         if (newindx == -1 && xTags != null && xTags.isUseUnion())
         {
            // The nested search passes null instructions, so it scans the inner choice in declared
            // order.
            int x = getFieldIndex(((ChoiceInfo)typeinfo).getFields(), ns, localPart, null);
            if (x >= 0)
            {
               newindx = fidx;
            }
         }
      }

      return newindx;
   }

   protected void skipContents(EXerCoder coder, EXerReader in, OpenTypeDecoderStream openTypeDecoderStream, Choice choice)
      throws DecoderException, IOException
   {
      // The stream and choice arguments are unused here; the coder skips the element's contents on
      // its own.
      coder.skipContents(in, true);
   }

   public boolean isXMLValueList()
   {
      return true;
   }

   /** This method checks for duplicate tag or element names 
    * in a choice type in order to generate an error since that is not
    * permitted.
    */
   void checkNameConflict(Fields fields, int tagNum, XNamespace prefix, String name,
      XTags chXTags) throws EncoderException, MetadataException
   {
      // tagNum is the 1-based original index of the chosen outer alternative. Nested USE-UNION
      // alternatives are searched only when their field index is below tagNum - 1, and the
      // recursive call passes 0, so the search goes only one level deep.
      int n = fields.count();

      for( int i = 0; i < n; i++ )
      {
         int fidx = chXTags != null ? getCurrentIndex(chXTags, i) : i;

         FieldInfo fieldinfo = fields.getFieldInfo( fidx );
         TypeInfo typeinfo = fieldinfo.getTypeInfo();
         XTags xTags = typeinfo.getTags().getXTags();
         XNamespace prefix2 = xTags != null ? xTags.getNamespace() : null;
         String name2 = xTags != null && xTags.hasName() ? xTags.getName() : fieldinfo.getFieldName();

         // Namespaces are compared by reference, as in getFieldIndex.
         if (name.equals(name2) && (prefix == prefix2))
         {
            throw new EncoderException(ExceptionDescriptor._xml_alt_name, null, name);
         }

         if (xTags != null && xTags.isUseUnion() && fidx < (tagNum - 1))
         {
            checkNameConflict(((ChoiceInfo)typeinfo).getFields(), 0, prefix, name, null);
         }
      }
   }

   int getCurrentIndex(XTags chXTags, int fidx)
   {
      // Maps scan position fidx to a field index through the field order in the XER properties;
      // with order {2, 0, 1}, position 0 gives field 2, while position 3, past the array, or any
      // position without properties, maps to itself.
      XTagsProperties props = chXTags.getProperties();

      if (props != null)
      {
         int[] fieldOrder = props.getFieldOrder();

         if (fieldOrder != null && fieldOrder.length > fidx)
         {
            return fieldOrder[fidx];
         }
      }

      return fidx;
   }
}
