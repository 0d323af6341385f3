package com.obvivia.coders.exer;

import com.obvivia.asn1.AbstractCollection;
import com.obvivia.asn1.AbstractContainer;
import com.obvivia.asn1.AbstractData;
import com.obvivia.asn1.AbstractString16;
import com.obvivia.asn1.AbstractString32;
import com.obvivia.asn1.Enumerated;
import com.obvivia.coders.DecoderException;
import com.obvivia.coders.EncoderException;
import com.obvivia.metadata.ChoiceInfo;
import com.obvivia.metadata.ContainerInfo;
import com.obvivia.metadata.EnumeratedInfo;
import com.obvivia.metadata.FieldInfo;
import com.obvivia.metadata.Fields;
import com.obvivia.metadata.MemberList;
import com.obvivia.metadata.MetadataException;
import com.obvivia.metadata.SequenceInfo;
import com.obvivia.metadata.TagDecoder;
import com.obvivia.metadata.TagDecoders;
import com.obvivia.metadata.TypeInfo;
import com.obvivia.metadata.XNamespace;
import com.obvivia.metadata.XTagDecoder;
import com.obvivia.metadata.XTagDecoders;
import com.obvivia.metadata.XTags;
import com.obvivia.metadata.XTagsProperties;
import com.obvivia.metadata.XUseOrder;
import com.obvivia.util.BitSet;
import com.obvivia.util.ExceptionDescriptor;

import java.io.IOException;

/**
 * EXer 로 SEQUENCE 를 디코딩하는 데 사용하는 클래스이다.
 */
public class EXerSequence extends EXerCollection
{
	/**
	 * 유일한 <b>EXerSequence</b> 대상을 포함하고 있다.
	 */
	public static EXerSequence c_primitive = new EXerSequence();

	/**
	 * QName 의 namespace URI 필드 index.
	 */
	public static int cQNAME_URI_FIELD = 0;

	/**
	 * QName 의 local name 필드 index.
	 */
	public static int cQNAME_NAME_FIELD = 1;

	/**
	 * 생성자.
	 */
	protected EXerSequence()
	{ }

	/**
	 * 이 <b> EXerSequence</b>class 의 유일한 instance를 가지고 돌려준다.
	 *
	 * @return
	 *    <b> EXerSequence</b> 의 유일한 instance를 돌려준다.
	 */
	static EXerPrimitive getInstance()
	{
		return c_primitive;
	}

	@Override
	protected AbstractData decode
	  (EXerCoder p_coder, AbstractData p_data, TypeInfo p_info,
	   EXerReader xinput)
	  throws DecoderException, IOException
	{
		try
		{
			
			ETokenizer.Tag mTag	= p_coder.mTag;
			
			EXerCoder coder = p_coder;
			
			AbstractCollection t_seq = (AbstractCollection )p_data;

			SequenceInfo t_info = (SequenceInfo )p_info;

			XTags t_xerProps = coder.getXERInstructions(p_info);

			AbstractData 	 t_result = p_data;
			int 		 t_lastIndex = 0;

			Fields t_field_list = t_info.getFields();
			
			int t_count = t_field_list.count();

			boolean 	t_embedEmpty = coder.isEmptyContent();

			if (p_info.isScope())
			{
				coder.openScope(p_info);
			}

			/* If USE-QNAME is set, we are decoding the built-in
			** XMLQName object, made up of a namespace URI and a
			** local name value.
			*/
			if (t_xerProps != null && t_xerProps.isUseQname())
			{
				EXerCoder.XMLQName t_qname =
				  coder.parseQName(coder.getString(xinput,
				   (coder.isInList())? 128 : 1));
				XNamespace t_ns = t_qname.getNs();
				String t_localName = t_qname.getLocalName();

				try
				{
					// The URI component is set only when the QName has a namespace. The local name
					// is always set.
					if (t_ns != null)
					{
						AbstractData t_data = t_seq.createInstance(cQNAME_URI_FIELD);

						if (t_data instanceof AbstractString16)
						{
							((AbstractString16 )t_data).setValue(t_ns.getURI());
						}
						else if (t_data instanceof AbstractString32)
						{
							((AbstractString32 )t_data).setValue(t_ns.getURI());
						}

						t_seq.setComponent(t_data,cQNAME_URI_FIELD);
					}

					AbstractData t_data = t_seq.createInstance(cQNAME_NAME_FIELD);

					if (t_data instanceof AbstractString16)
					{
						((AbstractString16 )t_data).setValue(t_localName);
					}
					else if (t_data instanceof AbstractString32)
					{
						((AbstractString32 )t_data).setValue(t_localName);
					}

					t_seq.setComponent(t_data,cQNAME_NAME_FIELD);
				}
				catch (Exception exception)
				{
					// A failure while building the QName components is marked fatal before it is
					// rethrown.
					coder.setFatalErrorFound();
					throw DecoderException.wrapException(exception);
				}
			}
			else
			{
				AbstractContainer t_cont = null;
				EnumeratedInfo    t_enumInfo = null;

				/*
				 * Create a work space for bitset indications and store
				 * all the non-attribute fields.
				 */
				BitSet t_read = new BitSet(t_count);

				boolean t_useEmbed = false;

				if (t_xerProps != null)
					t_useEmbed = t_xerProps.isEmbedValues();
				
				boolean t_useNil = false;
				
				if (t_xerProps != null)
					t_useNil = t_xerProps.isUseNil();

				boolean t_useDEnc = false;
				
				if (t_xerProps != null)
					t_useDEnc = t_xerProps.isDefaultForEmpty();

				boolean t_untagged = false;
				
				if (t_xerProps != null)
					t_untagged = t_xerProps.isUntagged();

				int t_nilIndex = -1;
				int t_defIndex = -1;
				// One slot more than the field count, because decodeElements reads p_fsmap at
				// index fsmap_length after the last mapped field. That read stays in bounds
				// because t_fields never exceeds t_count.
				int[] t_fsmap = new int[t_count + 1];
				int t_fields = 0;
				boolean t_extensible = t_info.isExtensible();
				XUseOrder t_useOrderInfo = null;

				/*
				 * Set when a mandatory untagged element is present, so the
				 * content must be decoded even when the tag looks empty.
				 */
				boolean t_backTag = false;
				boolean t_listComma = coder.isWhitespaceContent();
				AbstractContainer t_embed = null;
				int t_index;

				if (t_useEmbed)
				{
					try
					{
						t_embed = (AbstractContainer )t_seq.createInstance(0);
						t_read.set(0);
						// The EMBED-VALUES container is always field 0. It is marked read so
						// attribute and element decoding skip it.
						t_index = 1;//embed 필드는 항상 첫번째 필드이다.
						t_seq.setComponent(t_embed,0);
						// This is balanced by popEmbedValues after nil and default handling, so
						// default embed values still reach this list.
						coder.pushEmbedValues(t_embed);
					}
					catch (Exception exp)
					{
						throw DecoderException.wrapException(exp);
					}
				}
				else
				{
					t_index = 0;
				}

				/*
				 * USE-ORDER에 대한 특수한 처리이다: 현재 field 가 올바른 type의 container이라고 가정한다.
				 */
				if (t_xerProps != null && t_xerProps.isUseOrder())
				{
					try
					{
						FieldInfo t_fi = t_field_list.getFieldInfo(t_index);
						ContainerInfo t_ci = (ContainerInfo )t_fi.getTypeInfo();
						// Only the USE-ORDER container is created here. Its elements are added as
						// fields are decoded.
						t_cont = (AbstractContainer )t_seq.createInstance(t_index);
						t_enumInfo = (EnumeratedInfo )t_ci.getElementType();
						// The -1 under USE-NIL makes the offset in decodeUseOrderElements count
						// from field 0 of the nested nil sequence, not from this sequence.
						t_lastIndex = (t_useNil)? -1 : t_index;
						XTagsProperties t_xerInstr = t_xerProps.getProperties();

						if (t_xerInstr != null)
							t_useOrderInfo = t_xerInstr.getUseOrder();

						/* Done with USEORDER container. */
						t_read.set(t_index);
						t_seq.setComponent(t_cont,t_index);
						t_index++;
					}
					catch (Exception cex)
					{
						throw DecoderException.wrapException(cex);
					}
				} // endif USEORDER

				for (; t_index < t_count; t_index++)
				{
					FieldInfo t_fi = t_field_list.getFieldInfo(t_index);
					XTags t_xer_instr = coder.getXERInstructions(t_fi.getTypeInfo());
					if (t_xer_instr != null && ( t_xer_instr.isAttribute() ||
								     t_xer_instr.isAnyAttributes() ))
				        {
						/* attribute fields are decoded from the start tag */
					}
					else
					{ /* Non-attribute field: */
						// This is overwritten on every matching field, so it ends up as the last
						// optional non-attribute field.
						if (t_useNil && t_fi.isOptional())
							t_nilIndex = t_index;

						// This likewise ends up as the last non-attribute field, and it is only
						// set when neither USE-NIL nor EMBED-VALUES applies.
						if (t_useDEnc && !t_useNil && !t_useEmbed)
							t_defIndex = t_index;

						if (t_xer_instr != null && t_xer_instr.isUntagged() &&
						    !t_fi.isOptional() && !t_fi.hasDefault())
						{
							t_backTag = true;
						}

						t_fsmap[t_fields++] = t_index;
					}
				}

				if (t_xerProps != null && (
				    t_xerProps.hasAttributes()	||
				    t_xerProps.hasAnyAttributes()	||
				    t_useNil) )
				{
					decodeAttributes(coder, t_seq,	t_info,xinput,
							 t_info.getAttributeTagDecoder(),
							 t_read);
				}

				/* If this sequence was marked to use the nil element,
				** check whether the nil field has been set by the attributes.
				*/
				boolean t_isNil = (t_useNil)? t_read.get(t_nilIndex) : false;

				// A nil value must have an empty element. Non-empty content, or content that is
				// only whitespace, is rejected.
				if (t_isNil && (!t_embedEmpty || t_listComma))
				{
					throw new DecoderException
					  (ExceptionDescriptor._xml_end_tag_expected,
					   null,
					   "got: " + ((!t_embedEmpty)? 
					   	"non-empty content" : "WhitespaceContent"));
				}

				/* The current content is empty. Notify the tokenizer.
				*/
				if (t_embedEmpty && !t_untagged)
				{
					coder.setDecodingEmptyContent(true);
				}

				boolean t_verify = false;

				// Content is decoded when it is non-empty and not nil, when a USE-NIL value is not
				// nil, or when the sequence is untagged. It is also decoded when a mandatory
				// untagged field exists. In the USE-NIL and untagged-field cases, empty content is
				// decoded only if there is no default-for-empty value or the content is
				// whitespace. There must always be at least one non-attribute field.
				if (((!t_embedEmpty && !t_isNil)	 ||
				     (t_useNil && (!t_isNil) &&
				      ((!t_useDEnc) || t_listComma))  ||
				     t_untagged                                     ||
				     (t_backTag && ((!t_useDEnc) || t_listComma))) &&
				    t_fields > 0)
				{
					/*
					 * See if t_cont is present,
					 * which indicates a USEORDER
					 * bracketed sequence.
					 */ 
					if (t_cont != null) 
					{
						BitSet t_xread;
						SequenceInfo t_xinfo;
						AbstractCollection t_xseq;
						
						if (t_useNil) 
						{
							t_xinfo  = (SequenceInfo )
							t_field_list.getFieldInfo(t_nilIndex)
								    .getTypeInfo();

							Fields t_xfields = t_xinfo.getFields();

							t_xread  = new BitSet(t_xfields.count());

							// In USE-ORDER with USE-NIL, the element map and read flags describe
							// the nested sequence at t_nilIndex, not this one.
							t_fsmap = new int[t_xfields.count()];
							t_fields = 0;

							int t_xfcount = t_xfields.count();

							for (int t_xindex = 0;
							     t_xindex < t_xfcount;
							     t_xindex++) 
							{
								XTags t_xer_instr = coder.getXERInstructions(
									t_xfields.getFieldInfo(t_xindex).getTypeInfo());

								if (t_xer_instr == null   ||
								    !t_xer_instr.isAttribute() &&
								    !t_xer_instr.isAnyAttributes()) 
								{
									t_fsmap[t_fields++] = t_xindex;
								}
							}

							try 
							{
								t_xseq = (AbstractCollection )
									     t_seq.createInstance(t_nilIndex);
							}
							catch (Exception cex)
							{
								throw DecoderException.wrapException(cex);
							}
							
							t_seq.setComponent(t_xseq,t_nilIndex);
							t_read.set(t_nilIndex);
						}
						else
						{ 
							t_xinfo = t_info;
							t_xseq = t_seq;
							t_xread = t_read; // 여기서는 시퀀스
						}

						decodeUseOrderElements
						(coder, t_xseq,
						 t_xinfo,
						 xinput,
						 t_cont,
						 t_enumInfo,
						 t_lastIndex,
						 t_useOrderInfo,
						 t_xread, t_fsmap,
						 t_fields);
					}
					else if (t_useNil) 
					{ // USEORDER와 배타적으로 사용된다.
						// Under USE-NIL the whole content belongs to the optional nil field, which
						// is decoded in one call.
						FieldInfo t_nfi = t_field_list.getFieldInfo(t_nilIndex);
						int t_fieldId = t_nfi.getFieldId();

						t_seq.setComponent(coder.decodeValue
						  (t_seq.createInstance(t_fieldId),t_nfi.getTypeInfo(),
						   xinput,t_nfi,-1,null,true), t_fieldId);

						t_read.set(t_nilIndex);
					}
					else	// Normal sequence.
					{
						decodeElements
						(coder, t_seq,t_info,
						 xinput,mTag,
						 t_xerProps,t_fsmap,t_fields,t_field_list,t_extensible,t_backTag);
					}
				}
				else // whitespace and nil (empty) content
				{
					if (t_embed != null)
					{
						// Peeking the tag lets the following decoders reject content that needs
						// other tags. Pushing it back leaves it unconsumed.
						if (!t_embedEmpty || t_listComma) 
						{
							/*
							 * EmbedValues must peek for a start(open) tag,
							 * so that the following coders can
							 * reject content where it really
							 * requires other tags.
							 */
							coder.decodeTag(xinput);
							coder.pushbackToken();
						}
					}
					else if (t_extensible				&&
						 (!t_embedEmpty || t_listComma))
					{
						/* This means we had a sequence entirely
						 * populated by attributes and/ or anyattributes,
						 * we need to skip contents in case we are in
						 * the presence of an extension.
						 */ 
						skipElements(coder, t_seq, xinput);
					}

					// Empty or nil content bypasses element decoding, so presence of mandatory
					// fields is checked afterwards.
					t_verify = true;
				}

				// An empty element with EMBED-VALUES still records one empty embedded string,
				// unless a default or nil value replaces it.
				if (t_embedEmpty       &&
				    (t_embed != null)  &&
				    (!t_useDEnc)       &&
				    !(t_useNil && t_isNil) &&
				    t_embed.getSize() == 0) 
				{
					coder.setNextEmbedValue("");
				}

				// The default value is applied only when the content is empty and not whitespace,
				// or when the value is nil.
				if (t_useDEnc &&
				    (t_embedEmpty && (!t_listComma) || t_isNil)) 
				{
					/*
					 * Default value, only on truly empty content or nil.
					 */
					AbstractData t_dval = (AbstractData )
						t_xerProps.getProperties().getDefaultValue().clone();

					// With EMBED-VALUES, the default is handed to the embed list. A USE-NIL field
					// still gets a fresh instance so it is marked present.
					if ((t_embed != null)	&&
					    (!t_isNil)) 
					{
						coder.setDefaultEmbedValue(t_dval);
						
						if (t_useNil) 
						{
							AbstractData t_obj;
							try 
							{
							  	t_obj = t_seq.createInstance(t_nilIndex);
							}
							catch (Exception cex)
							{
								throw DecoderException.wrapException(cex);
							}
							t_seq.setComponent(t_obj,t_nilIndex);
							t_read.set(t_nilIndex);
						}
					}
					else if (t_useNil && (!t_isNil))
					{
						t_seq.setComponent(t_dval,t_field_list.getFieldInfo(t_nilIndex).getFieldId());
						
						t_read.set(t_nilIndex);
					}
					else if (!t_useNil) 
					{
						t_seq.setComponent(t_dval,
							t_field_list.getFieldInfo(t_defIndex).getFieldId());
						t_read.set(t_defIndex);
					}
				} // 	 -- nil/default processing. 

				if (t_embed != null)
				{
					try
					{
						coder.popEmbedValues();
					}
					catch (EncoderException eex)
					{
						throw DecoderException.wrapException(eex);
					}
				}

				// missing field verification
				if (t_verify)
				{
					verifyFieldsPresence(coder, t_seq,t_field_list,false);
				}

				if (t_embedEmpty && (!t_untagged))
				{
					coder.setDecodingEmptyContent(false);
				}
			}

			if (p_info.isScope())
			{
				coder.closeScope(p_info);
			}

			return t_result;
		}
		catch (MetadataException exception)
		{
			throw DecoderException.wrapException(exception);
		}
	}

	private void decodeUseOrderElements
	  (EXerCoder 			coder,
	   AbstractCollection p_tempAbCo,
	   SequenceInfo 			p_info,
	   EXerReader				xinput,
	   AbstractContainer 			p_topCont,
	   EnumeratedInfo 		p_enumInfo,
	   int 				p_firstNonLastIndex,
	   XUseOrder				p_useOrderInfo,
	   BitSet 			p_read,
	   int[]  			p_fsmap,
	   int						p_fields)
	  throws com.obvivia.metadata.MetadataException,
	         DecoderException, IOException
	{
		coder.getXERInstructions(p_info);

		MemberList t_ml = p_enumInfo.getEnumerationList();

		Fields t_flmap  = p_info.getFields();
		t_flmap.count();
		
		AbstractCollection t_seq = p_tempAbCo;
		boolean t_extensible = p_info.isExtensible();

		/*
		** With USE-ORDER, each decoded field is also recorded in the
		** container as an enumerated value.
		*/
		Enumerated t_enum;
		try
		{
			t_enum = (Enumerated )p_enumInfo.createInstance();
		}
		catch (Exception exception)
		{
			throw DecoderException.wrapException(exception);
		}

		OpenTypeDecoderStream t_stream = new OpenTypeDecoderStream(xinput);
		Enumerated 	t_curEnum = null;
		boolean 	t_skipped = false;

		for (;;t_stream.reset() )
		{ // each loop
			ETokenizer.Tag mTag = coder.decodeTag(t_stream); 
			if(coder.isEndTag()) {
				coder.pushbackToken();
				break;
			}

			// The result is a position in p_fsmap, not a field index. It is mapped to a field
			// through the enumeration list below.
			int idx = resolveTag
			  (coder,t_flmap,mTag,p_fsmap,p_fields);

			/* The tag name identifies the enumerated value, which is
			** mapped to the actual field index.
			*/ 
			if (idx >= 0)
			{
				t_curEnum = t_enum.lookupValue(t_ml.getValue(idx));
				 
				if (p_useOrderInfo == null)
				{
					// Without USE-ORDER properties, the enumerated value is an offset from the
					// USE-ORDER container. For example, with the container at index 0 and an
					// enumerated value of 2, the field index is 0 + 1 + 2 = 3. When USE-NIL is
					// set, the offset is -1, so the same value 2 selects field 2 of the nested
					// sequence.
					idx = ((int )t_curEnum.longValue())       +
					      p_firstNonLastIndex + 1;
				}
				else
				{
					idx = p_useOrderInfo.getFieldIndex(t_curEnum);
				}
			}

			if (idx < 0)
			{
				// Unknown elements are skipped only in an extensible type. t_skipped relaxes the
				// final presence check.
				if (!t_extensible)
				{
					throw new DecoderException
					  (ExceptionDescriptor._xml_unknown_field,
					   null,
					   mTag.getName());
				}

				skipContents(coder, xinput,t_stream, t_seq);

				t_skipped = true;
				continue;
			}

			FieldInfo t_fi = t_flmap.getFieldInfo(idx);
			
			if (t_fi.isRemoved())
			{
				String t_fname = "field '" + t_fi.getFieldName() + "'";
			
				coder.setFatalErrorFound();
										
				throw new DecoderException(ExceptionDescriptor._ber_field_removed,
										   t_fname);
			}

			/*
			 * Verify this field has not been decoded yet
			 */ 
			if (p_read.get(idx))
			{
				String t_fname = "field '" + t_fi.getFieldName() + "'";
				throw new DecoderException(ExceptionDescriptor._field_repeat,
										   t_fname);
			}

			p_read.set(idx);

			int t_fieldId = t_fi.getFieldId();
			AbstractData t_fieldObj = t_seq.createInstance(t_fieldId);

			/* If the ANY-ELEMENT property is set for the field,
			** use t_stream in order to preserve the name of the field.
			** If the field is untagged and an open type, the entire
			** tag is passed in t_stream as well.
			*/
			XTags t_eXInstr = coder.getXERInstructions(t_fi.getTypeInfo());
			boolean t_tagIsValue =
			  t_eXInstr != null && t_eXInstr.isUntagged();
			boolean t_useStream =
			       t_eXInstr != null && t_eXInstr.isAnyElement() ||
			       t_tagIsValue && coder.isOpenType(t_fieldObj);

			try
			{
				t_fieldObj = coder.decodeValue
				(t_fieldObj,
				 t_fi.getTypeInfo(),
				 t_useStream? t_stream : xinput,
				 t_fi,
				 -1,
				 (t_useStream)? null : mTag,
				 true);
			}
			catch (DecoderException pde)
			{
				coder.setFatalErrorFound();

				throw pde;
			}

			t_seq.setComponent(t_fieldObj,t_fieldId);

			p_topCont.addElement(t_curEnum);
		} // p_endfor Sequence 

		verifyFieldsPresence
			(coder,t_seq,t_flmap,t_skipped);
	} // EXerSequence.decodeUseOrderElements 

	protected int resolveTag(
		EXerCoder      	coder, 
		Fields			flmap,
		ETokenizer.Tag    	tokentag,            
		int[]  			fsmap, 
		int    			seqSize) 
	    throws com.obvivia.metadata.MetadataException 
	{
		for (int i=0;i<seqSize;i++) 
		{
		    FieldInfo t_fi = flmap.getFieldInfo( fsmap[i] );
			XTags xinstr =
				coder.getXERInstructions(t_fi.getTypeInfo());

			String t_name = t_fi.getFieldName();
			XNamespace t_namespace = null;

			if (xinstr != null)
			{
				t_namespace = xinstr.getNamespace();

				if (xinstr.hasName())
				{
					t_name = xinstr.getName();
				}
			}

			// Namespaces are compared by reference, so a match needs the same XNamespace instance
			// as the token's namespace, not just an equal URI.
			if (t_name.equals(tokentag.getLocalName())		&&
				t_namespace == tokentag.getNamespace())
			{
				return i;
			}
		} // p_endfor

		return -1;
	} // p_end resolveTag()

  	/*
	 * fsmap_length: 필드의 실제 길이
	 * backTagOnFirst: 필수 untagged 필드가 있으면 빈 컨텐츠라도 decode 한다.
	 */
	private void decodeElements
	  (EXerCoder 	  coder, 
	   AbstractCollection p_seq, 
	   SequenceInfo		  p_info,
	   EXerReader		  xinput,
	   ETokenizer.Tag		  mTag,
	   XTags	  		  p_xerProps,
	   int[]		  p_fsmap,
	   int		  fsmap_length,
	   Fields	  p_flmap,
	   boolean		  extensible,
	   boolean		  backTagOnFirst)
	  throws com.obvivia.metadata.MetadataException,
	         DecoderException, IOException
	{
		// Reading index 0 needs at least one mapped field. The caller only calls this when
		// t_fields > 0.
		int 		 t_curField = p_fsmap[0]; 
		Fields 		 t_flmap = p_flmap;
		int			 t_count = t_flmap.count();
		boolean 	 t_skipped   = false;
		boolean 	 t_untagged  = (p_xerProps==null)? false : p_xerProps.isUntagged();
		EXerCoder t_coder = coder;
		
		boolean t_embedded = t_coder.levelHasEmbedValues() &&
							coder.isWhitespaceContent();

		/* Sequences containing untagged elements are decoded even if
		 * the content is empty, since these can be meaningful even
		 * if XML items are missing.
		 */
		if (!t_coder.isEmptyContent() || t_untagged || backTagOnFirst || t_embedded)
		{ 
			int firstmoption = p_info.insertionPoint();

			/* A single mandatory untagged field takes the whole content.
			*/ 
			if (fsmap_length == 1)
			{
				FieldInfo t_fi   = t_flmap.getFieldInfo(t_curField);
				TypeInfo  t_type = t_fi.getTypeInfo();
				XTags 	  t_untaggedChk =
					  t_coder.getXERInstructions(t_type);
				
				if (t_untaggedChk != null 				&&
					t_untaggedChk.isUntagged()   		&& 
					(!t_fi.isOptional()) 				&&
					(!t_fi.hasDefault()))
				{
					int	t_fieldId = t_fi.getFieldId();
					
					AbstractData t_val = p_seq.createInstance(t_fieldId);

					if (t_coder.tracingEnabled())
					{
						t_coder.trace(new EXerTraceField(t_fi.getFieldName()));
					}
					p_seq.setComponent(
					t_coder.decodeValue
					(t_val,
					 t_fi.getTypeInfo(),
					 xinput,
					 t_fi, 
					 -1, 
					 null, 
					 false),t_fieldId);

					/* 
					** If embedvalues properties have been applied,
					** peek the next tag so that an empty choice
					** doesn't wrongly consume it.
					*/
					if (t_coder.levelHasEmbedValues() && (t_type instanceof ChoiceInfo) &&
						(!t_coder.isEmptyContent() || t_coder.isWhitespaceContent())) 
					{
						t_coder.decodeTag(xinput);
						t_coder.pushbackToken();
					}

					return;
				}
			} // p_endif untagged

			/* Empty content: only mandatory untagged fields are decoded.
			 */ 
			if (t_coder.isDecodingEmptyContent() && !t_embedded)
			{
				for (int t_idx = 0; t_idx < fsmap_length; t_idx++)
				{
					FieldInfo t_fi = t_flmap.getFieldInfo(p_fsmap[t_idx]);

					if (!t_fi.isOptional() && !t_fi.hasDefault() &&
						t_coder.getXERInstructions(t_fi.getTypeInfo()) != null &&
						t_coder.getXERInstructions(t_fi.getTypeInfo()).isUntagged())
					{
						int t_fieldId = t_fi.getFieldId();
						AbstractData t_val = p_seq.createInstance(t_fieldId);

						if (t_coder.tracingEnabled())
						{
							t_coder.trace(new EXerTraceField(t_fi.getFieldName()));
						}
						p_seq.setComponent(t_coder.decodeValue
							(t_val, t_fi.getTypeInfo(), xinput, t_fi, -1, null, false),
							t_fieldId);
					}
				}

				verifyMandatoryElementsPresent(t_coder, p_seq, p_fsmap, fsmap_length, t_flmap, false);
				return;
			}

			XTagDecoders 		t_xerTagDecoders = p_info.getXTagDecoders();
			TagDecoders  		t_spareDecoders = p_info.getTagDecoders();
			OpenTypeDecoderStream t_stream = new OpenTypeDecoderStream(xinput);

			/* If there is no insertion point, unknown elements may only follow the last field. */
			if (firstmoption == 0)
			{
				firstmoption = t_count;
			}

			// p_fsmap 에서 다음 필드의 위치
			int t_fsmap = 1;

			/* 	token 을 하나씩 순회하면서 decode 를 수행한다. */
			for(;;)
			{
				ETokenizer.Tag mTag_1  = t_coder.decodeTag(t_stream); 

				if(t_coder.isEndTag()) {
					t_coder.pushbackToken();
					break;
				}

				// t_curField reaches t_count only after every mapped field has been consumed.
				if (t_curField >= t_count) 
				{
					// An untagged sequence ends at the first surplus tag. It is pushed back for
					// the enclosing level.
					if (t_untagged)
					{
						t_coder.pushbackToken();
						break;
					}

					/* Unknown elements are skipped only at the insertion point
					** of an extensible sequence.
					*/ 
					if (!extensible || t_curField != firstmoption)
					{
						throw new DecoderException(ExceptionDescriptor._xml_unknown_field, null, mTag_1.getName());
					}

					skipContents(t_coder, xinput, t_stream, p_seq);
					t_stream.reset();
					continue;
				}

				XTagDecoder t_tagDecoder;

				if (t_xerTagDecoders != null)
				{
					t_tagDecoder = t_xerTagDecoders.getTagDecoder(t_curField);
				}
				else
				{
					t_tagDecoder = null;
				}

				/* If there is a named XERTagDecoder, use it to determine the
				** proper field. Otherwise, query the spare TagDecoders.
				*/
				int t_fseek;

				if (t_tagDecoder == null) 
				{
					TagDecoder t_tdstruct = t_spareDecoders.getTagDecoder(t_curField);
					
					/*
					** If there are no alternatives for the current field,
					** assume we are looking at the expected one.
					*/
					if (t_tdstruct != null && t_tdstruct.count() != 0)
					{
						t_fseek =
							t_tdstruct.getFieldIndex
							(mTag_1.getNamespace(),
							 mTag_1.getLocalName(),
							 t_flmap);
					}
					else
					{
						t_fseek = t_curField;
					}
				}
				else
				{
					t_fseek =
						t_tagDecoder.getFieldIndex(mTag_1.getNamespace(), mTag_1.getLocalName());
				}

				if (t_fseek != t_curField) 
				{ /* accounting for null (missing) fields: */ 

					if (t_fseek < 0) 
					{
						if (!extensible) 
						{
							/*
							** If this is an UNTAGGED sequence, the current
							** token may belong to a sibling. Fill the remaining
							** mandatory untagged fields with empty data and
							** give the token back.
							*/
							if (t_untagged)
							{
								// In an untagged sequence an unknown token may belong to a
								// following sibling. Remaining mandatory fields are filled with
								// their empty values. The token is given back only if every such
								// field could be filled. Otherwise the unknown-field error below
								// is thrown.
								boolean t_stop = false;

								for (; t_fsmap <= fsmap_length && !t_stop; t_fsmap++)
								{
									FieldInfo t_fi = t_flmap.getFieldInfo(t_curField);
									XTags t_tagCheck = t_coder.getXERInstructions(t_fi.getTypeInfo());

									if (!t_fi.isOptional() && !t_fi.hasDefault())
									{
										if (t_tagCheck != null && t_tagCheck.isUntagged() &&
											t_coder.hasEmptyEncoding(t_fi.getTypeInfo()))
										{
											AbstractData t_empty;
											try
											{
												t_empty = t_coder.getDataForEmpty(t_fi.getTypeInfo());
											}
											catch (Exception cex)
											{
												throw DecoderException.wrapException(cex);
											}
											p_seq.setComponent(t_empty, t_fi.getFieldId());
										}
										else
										{
											t_stop = true;
										}
									}

									t_curField = p_fsmap[t_fsmap];
								}

								if (!t_stop)
								{
									t_coder.pushbackToken();
									break;
								}
							}

							throw new DecoderException
							  (ExceptionDescriptor._xml_unknown_field,
							   null,
							   mTag_1.getName());
						}

						/*
						 * If the unknown tag is before the insertion point of an
						 * extensible sequence, the fields up to that point must
						 * be optional, default or untagged with empty encoding.
						 */ 
						if(t_curField < firstmoption) 
						{
							// Mandatory fields before the insertion point must be untagged with an
							// empty encoding. Any other mandatory field cannot be absent, so the
							// unknown tag is rejected.
							while (t_curField < (firstmoption-1)) 
							{
								FieldInfo t_fi = t_flmap.getFieldInfo(t_curField);

								if (!t_fi.isOptional() && !t_fi.hasDefault())
								{
									XTags t_tagCheck = t_coder.getXERInstructions(t_fi.getTypeInfo());

									if (t_tagCheck == null ||
										!t_tagCheck.isUntagged()	||
										!t_coder.hasEmptyEncoding(t_fi.getTypeInfo()))
									{
										throw new DecoderException
										  (ExceptionDescriptor._xml_unknown_field,
										   null,
										   mTag_1.getName());
									}
								}

								t_curField = p_fsmap[t_fsmap++];
							}
						}
						else if(t_curField > firstmoption) 
						{
							throw new DecoderException
							(ExceptionDescriptor._xml_unknown_field, null, mTag_1.getName());
						}

						// 알수 없는 테그는 SKIP 한다.
						skipContents(t_coder, xinput, t_stream, p_seq);
						
						t_stream.reset();
						
						t_skipped = true;
						continue;
					}

					/*
					 * Provide empty data for mandatory untagged fields
					 * still left in the list below the found index.
					 */
					while (t_curField < t_fseek)
					{
						FieldInfo t_fi = t_flmap.getFieldInfo(t_curField);

						if (!t_fi.isOptional() && !t_fi.hasDefault())
						{
							XTags t_tagCheck =
							t_coder.getXERInstructions(t_fi.getTypeInfo());
							
							if (t_tagCheck == null || !t_tagCheck.isUntagged() ||
								!t_coder.hasEmptyEncoding(t_fi.getTypeInfo()))
							{
								throw new DecoderException
								  (ExceptionDescriptor._xml_unknown_field,
								   null,
								   mTag_1.getName());
							}

							AbstractData t_empty;
							try
							{
								t_empty = t_coder.getDataForEmpty(t_fi.getTypeInfo());
							}
							catch (Exception cex)
							{
								throw DecoderException.wrapException(cex);
							}

							p_seq.setComponent(t_empty, t_fi.getFieldId());
						}

						t_curField = p_fsmap[t_fsmap++];
					} // p_endwhile 
				}  //  decoders and field mismatch 

				/* Advance the current field. */
				t_curField = p_fsmap[t_fsmap];
				t_fsmap++;

				// After the last mapped field, t_curField is pinned to t_count.
				if (t_fsmap > fsmap_length)
				{
					t_curField = t_count;
				}
				
				FieldInfo t_fi = t_flmap.getFieldInfo(t_fseek);

				XTags t_eXInstr = t_coder.getXERInstructions(t_fi.getTypeInfo());
				boolean t_tagIsValue = t_eXInstr != null && t_eXInstr.isUntagged();
				boolean t_anyElement = t_eXInstr != null && t_eXInstr.isAnyElement();

				// A removed field present in the input is a fatal error, not a skip.
				if (t_fi.isRemoved())
				{
					String t_fname = "field '" + t_fi.getFieldName() + "'";
					DecoderException t_ex = new DecoderException(ExceptionDescriptor._ber_field_removed, null);
					t_ex.appendToContextTrace(t_fname);
					t_coder.setFatalErrorFound();
					throw t_ex;
				}

				int t_fieldId = t_fi.getFieldId();
				AbstractData t_fieldObj = p_seq.createInstance(t_fieldId);

				/* If the FieldInfo for the current field indicates the
				** ANY-ELEMENT property, or the field is an untagged open type,
				** the entire tag is passed in t_stream.
				*/
				boolean t_useStream = t_anyElement ||
					t_tagIsValue && t_coder.isOpenType(t_fieldObj);

				/* 다음 field 가 untagged 이면 현재 token은 untagged에 속한다고 본다.
				*/
				if (t_tagIsValue && (!t_useStream))
				{
					t_coder.pushbackToken();
				}

				if (t_coder.tracingEnabled())
				{
					t_coder.trace(new EXerTraceField(t_fi.getFieldName()));
				}

				try
				{
					t_fieldObj = t_coder.decodeValue
					(t_fieldObj, t_fi.getTypeInfo(),
					 t_useStream? t_stream : xinput,
					 t_fi,
					 -1,
					 (t_useStream)? null : mTag_1,
					 !t_tagIsValue);
				}
				catch (DecoderException pde)
				{
					t_coder.setFatalErrorFound();
					throw pde;
				}

				p_seq.setComponent(t_fieldObj,t_fieldId);

				t_stream.reset();
			}
		}

		verifyMandatoryElementsPresent(t_coder, p_seq, p_fsmap, fsmap_length, t_flmap, t_skipped);
	}

	private void verifyMandatoryElementsPresent(
		EXerCoder coder, 
		AbstractCollection p_seq, 
		int[]  fsmap, 
		int    seqSize, 
		Fields	  flmap, 
		boolean		  missingTag)
	    throws com.obvivia.metadata.MetadataException, DecoderException
	{
		for (int i=0;i<seqSize;i++)
		{
			FieldInfo fi = flmap.getFieldInfo(fsmap[i]);
			int t_fieldId = fi.getFieldId();
			
			// Removed, present, optional and defaulted fields need nothing here. A missing
			// mandatory untagged field with an empty encoding gets its empty value, and
			// verifyFieldsPresence then checks the rest.
			if (!fi.isRemoved() && !p_seq.componentIsPresent(t_fieldId) 
				&& !fi.isOptional() && !fi.hasDefault())
			{
				XTags t_tagCheck =
					coder.getXERInstructions(fi.getTypeInfo());

				if (t_tagCheck != null		&&
					t_tagCheck.isUntagged() &&
					coder.hasEmptyEncoding(fi.getTypeInfo()))
				{
				    /* A missing untagged element gets its empty value. */  

					AbstractData t_val;
					
					try
					{
						t_val = coder.getDataForEmpty(fi.getTypeInfo());
					}
					catch (Exception cex)
					{
						throw DecoderException.wrapException(cex);
					}

					p_seq.setComponent(t_val,t_fieldId);
				}
			}
		}
		
		verifyFieldsPresence(coder,p_seq,flmap,missingTag);
	}

	/*
	 * Skips all the elements up to the end tag of the sequence.
	 */
	private void skipElements
	    (EXerCoder 	 coder,
		 AbstractCollection p_seq,
		 EXerReader		 xinput)
	    throws DecoderException, IOException 
	{
		OpenTypeDecoderStream t_stream =
			new OpenTypeDecoderStream(xinput);

		for(;;) 
		{
			coder.decodeTag(t_stream);
			
			if(coder.isEndTag()) {
				// The end tag is left for the caller, which closes the sequence.
				coder.pushbackToken();// push back
				break;
			}

			skipContents(coder, xinput, t_stream, p_seq);
			
			t_stream.reset();
		}
	}
}
