/*
 * Encodes and decodes a collection value in PER. The encoding is an optional extension bit, a
 * presence bitmap for the optional root fields, then the root fields in syntax order. When the
 * extension bit is set, it adds the count of extension additions, their presence bitmap and each
 * present addition wrapped through a fragmented stream. Both directions first split the field list
 * into root fields and one contiguous run of known extension fields, using FieldsSegmentComplement
 * when that run sits between root fields. Consecutive grouped fields form one addition that shares
 * one preamble bit and is coded by reusing encodeFields or decodeFields on its range.
 */
package com.obvivia.coders.per;

import com.obvivia.asn1.AbstractCollection;
import com.obvivia.asn1.AbstractData;
import com.obvivia.coders.DecoderException;
import com.obvivia.coders.EncoderException;
import com.obvivia.metadata.CollectionInfo;
import com.obvivia.metadata.FieldInfo;
import com.obvivia.metadata.Fields;
import com.obvivia.metadata.MetadataException;
import com.obvivia.metadata.TypeInfo;
import com.obvivia.util.BitSet;
import com.obvivia.util.ExceptionDescriptor;

/**
 * Holds no instance fields; every call works only on the PerCoder, the streams and the collection
 * passed in, so the one shared instance serves all calls.
 */
class PerSequence extends PerCoderPrimitive 
{
	static PerCoderPrimitive c_primitive = new PerSequence();

	static PerCoderPrimitive getInstance() {
		return c_primitive;
	}

	/**
	 * Returns the bits written: the extension bit when the type is extensible, the root bitmap and
	 * fields, and the extension part. Any failure is rethrown wrapped as an EncoderException.
	 */
	int encode(PerCoder perCoder, AbstractData data, TypeInfo type, OutputBitStream os) throws EncoderException {
		try {
			AbstractCollection pdu = (AbstractCollection)data;
			CollectionInfo collectionInfo = (CollectionInfo)type;

			Fields fields = collectionInfo.getFields();
			int nComponents = fields.count();

			int nFields = nComponents;
			int offsetFields = 0;
			int firstExtensionIndex = -1;
			int nExtensions = 0;
			int nLengthBits = 0;
			Fields fields2;
			
			boolean isExtensible = collectionInfo.isExtensible();
			boolean encodeExtensions = false;

			if (isExtensible) {

				nExtensions = collectionInfo.numberOfKnownExtensions();
				if (nExtensions > 0) { 
					
					// At least one known extension has been compiled in.

					firstExtensionIndex = firstExtension(fields, nFields);
					// From here nFields counts only root fields; the known extensions are treated
					// as one contiguous run of nExtensions fields starting at firstExtensionIndex.
					nFields -= nExtensions; 

					if (firstExtensionIndex == 0) {
						// Extensions come first, so the root fields start right after them: 5
						// fields with 2 extensions put the roots at indexes 2 to 4.
						offsetFields = firstExtensionIndex + nExtensions; 
						fields2 = fields;
					}
					else if (firstExtensionIndex < nFields) {
						// Extensions sit between root fields, so the view hides them and the roots
						// read as indexes 0 to nFields-1; with 7 fields and extensions at 2 to 4,
						// root index 2 maps to field 5.
						fields2 = new FieldsSegmentComplement(fields, firstExtensionIndex, nExtensions);
					}
					else {
						// Extensions are at the end, so the first nFields indexes are already the
						// root fields.
						fields2 = fields;
					}
				}
				else {
					fields2 = fields;
				}

				// The bit is true when any known addition is present or the unknown-extension hook
				// reports one; the check also throws when a present addition follows an absent
				// mandatory one.
				encodeExtensions = checkExtensions(pdu, fields, firstExtensionIndex, nExtensions);
				os.writeBit(encodeExtensions);
				nLengthBits++;
			}
			else {
				fields2 = fields;
			}

			if (perCoder.tracingEnabled()) 
				perCoder.trace(new PerTraceCollection(isExtensible, encodeExtensions));

			// Root fields use the view and offset chosen above, while extensions are coded from
			// the full list starting at firstExtensionIndex.
			int nBits = nLengthBits + encodeFields(perCoder, pdu, fields2, offsetFields, nFields, os); 

			if (encodeExtensions)
				nBits += encodeExtensions(perCoder, pdu, fields, firstExtensionIndex, nExtensions, os); 
			
			return nBits;
		}
		catch(Exception ex) {
			throw EncoderException.wrapException(ex);
		}
	}

	// Returns true if there are some extensions to be encoded.

	final boolean checkExtensions(AbstractCollection pdu, Fields fields, int offset, int nExtensions)
		throws EncoderException, MetadataException
	{
		boolean hasKnownExtension = false;
		FieldInfo missingField = null;

		// Remembers the first absent mandatory extension; any later present one fails the encode.
		// Mandatory A absent then B present throws naming A, while all extensions absent just
		// returns false. Removed fields are skipped.
		for (int i=0; i<nExtensions; i++) {

			FieldInfo fieldInfo = fields.getFieldInfo(offset + i);
			if (fieldInfo.isRemoved())
				continue;
		
			if (pdu.componentIsPresent(fieldInfo.getFieldId())) {

				if (missingField != null) 
					throw new EncoderException(ExceptionDescriptor._mandatory_field, null,
						missingField.getFieldName());

				hasKnownExtension = true;
			}
			else if (!fieldInfo.isOptional()) {
				if (missingField == null) {
					missingField = fieldInfo;
				}
			}
		}

		// Unknown extensions are coded after all known ones, so a missing mandatory known
		// extension rejects them too.
		if (checkUnknownExtensions(pdu)) {
			
			if (missingField != null) 
				throw new EncoderException(ExceptionDescriptor._mandatory_field, null, missingField.getFieldName());

			hasKnownExtension = true;
		}

		return hasKnownExtension;
	}

	// Hook for subclasses; by default there are no unknown extensions.

	boolean checkUnknownExtensions(AbstractCollection tree) {
		return false;
	}

	/**
	 * Codes fields offset to offset+nFields-1 as a presence bitmap of the optional fields followed
	 * by each present field. This serves the root and, with a wrapped stream, each extension
	 * group. Returns the bitmap bits plus what encodeType reports.
	 */
	final int encodeFields(PerCoder perCoder, AbstractCollection pdu, Fields fields, int offset, int nFields, OutputBitStream os) 
		throws EncoderException
	{
		try {
			int nBits = 0;

			int nOptional = numberOfOptionalFields(fields, offset, nFields);
			// More than 65536 optional fields are rejected; the error differs when the range
			// starts with a grouped field, as an extension group does.
			if (nOptional > 65536) {
				boolean isGrouped = (nFields > 0) && fields.getFieldInfo(offset).isGrouped();
				if (isGrouped) {
					throw new EncoderException(ExceptionDescriptor._too_many_optional_in_group, null, 
						nOptional);
				}
				throw new EncoderException(ExceptionDescriptor._too_many_optional_fields, null, 
					nOptional);
			}

			/*
			 * Write one bit for every optional field - 1 if the field 
			 * is present, 0 if absent.
			 */
			int nBitMapBits = 0;

			for (int i=0; i<nFields; i++) {

				FieldInfo fieldInfo = fields.getFieldInfo(offset + i);
				if (!fieldInfo.isOptional()) 
					continue;

				// A removed optional field keeps its bitmap position but is always written as
				// absent.
				boolean present = !fieldInfo.isRemoved() && pdu.componentIsPresent(fieldInfo.getFieldId());
				os.writeBit(present);
				nBits++;
				if (present)
					nBitMapBits++;
			}

			if (perCoder.tracingEnabled()) {
				boolean isGrouped = (nFields > 0) && fields.getFieldInfo(offset).isGrouped();
				if (!isGrouped) {
					// The traced count is present optional fields plus all non-optional ones: 4
					// fields with 2 optional, 1 present, traces 3.
					perCoder.trace(new PerTraceComponents(nBitMapBits + (nFields - nOptional)));
				}
			}

			/*
			 * Encode each field (in the order in which it appears in the syntax, not the tag order!)
			 */
			for (int i=0; i<nFields; i++) {

				FieldInfo fieldInfo = fields.getFieldInfo(offset + i);
				if (fieldInfo.isRemoved()) 
					continue;

				int fieldID = fieldInfo.getFieldId();
				// Mandatory fields are encoded from getComponent with no presence check.
				if (fieldInfo.isOptional()) { 
					if (!pdu.componentIsPresent(fieldID))
						continue;
				}

				TypeInfo fieldType = fieldInfo.getTypeInfo();
				nBits += perCoder.encodeType(pdu.getComponent(fieldID), fieldType, fieldInfo, -1, os);
			}

			return nBits;

		}
		catch(Exception ex) {
			throw EncoderException.wrapException(ex);
		}
	}

	/**
	 * Writes the addition count as a normally small length, one preamble bit per addition, each
	 * present known addition wrapped through ros, then unknown additions. Known preamble bits
	 * precede unknown ones, the order in which decodeExtensions reads them.
	 */
	final int encodeExtensions(PerCoder perCoder, 
		AbstractCollection pdu, Fields fields, int offset, int nKnownExtensions, OutputBitStream os) 
		throws EncoderException
	{
		try {
			int nBits = 0;

			/*
			 * Number of extension additions: known ones (consecutive fields of
			 * the same group count once) plus unknown ones.
			 */
			int nExtensions = numberOfKnownExtensions(fields, offset, nKnownExtensions) + numberOfUnknownExtensions(pdu);

			nBits += perCoder.encodeNormallySmallLength(nExtensions, os);
			// A count large enough to need further length fragments is rejected rather than
			// fragmented.
			if (perCoder.moreFragments()) {
				throw new EncoderException(ExceptionDescriptor._too_many_ext_additions,
					null, "16384 or more");
			}

			nBits += writeExtensionPreamble(pdu, fields, offset, nKnownExtensions, os);
			nBits += writeUnknownExtensionPreamble(pdu, os);

			// Encode each extension as an open type field. If nested groups are present, encode each group 
			// together as if it were the open type.

			FragmentedOutputStream ros = new FragmentedOutputStream(perCoder, os);
			int groupIndex = 0;

			try {
				int i = 0;
				// i walks the known extension fields: a grouped run moves i past the whole run, a
				// single field moves it by one. groupIndex numbers each run in order for
				// completeWrappedEncoding.
				extensionLoop: while (i<nKnownExtensions) {

					FieldInfo fieldInfo = fields.getFieldInfo(offset + i);

					// If the field is grouped, count the number of group levels and find where the group ends.

					if (fieldInfo.isGrouped()) {

						groupIndex++;
						boolean isGroup = fieldInfo.isGroup(); 

						boolean isGroupPresent = false;
						int j=i;
					
						// Scans the run of grouped fields sharing the first member's isGroup flag
						// and notes whether any non-removed member is present; j ends one past the
						// run. Members at 3 and 4 followed by an ungrouped field at 5 give i=3 and
						// j=5.
						while (true) {

							if (j < nKnownExtensions) {

								if (!fieldInfo.isRemoved() && pdu.componentIsPresent(fieldInfo.getFieldId())) {
									isGroupPresent = true;
								}

								j++;
								if (j < nKnownExtensions) {

									fieldInfo = fields.getFieldInfo(offset + j);
									if (fieldInfo.isGrouped() && (fieldInfo.isGroup() == isGroup)) {
										continue;
									}
								}
							}

							break;
						}

						if (isGroupPresent) {
							// The group is encoded into ros as a nested field list with its own
							// optional bitmap. Its bit count comes from completeWrappedEncoding,
							// not from encodeFields.
							encodeFields(perCoder, pdu, fields, offset + i, j - i, ros);
							nBits += perCoder.completeWrappedEncoding(ros, null, null, groupIndex); 
						}

						i = j;
					}
					else {

						if (!fieldInfo.isRemoved()) {

							int fieldID = fieldInfo.getFieldId();
							if (pdu.componentIsPresent(fieldID)) {

								TypeInfo fieldType = fieldInfo.getTypeInfo();
								perCoder.encodeType(pdu.getComponent(fieldID), fieldType, fieldInfo, -1, ros); 
								// encodeType writes into ros, so its return is not counted; the
								// added bits come from completeWrappedEncoding, which also gets
								// the field's type and info.
								nBits += perCoder.completeWrappedEncoding(ros, fieldType, fieldInfo, -1); 
							}
						}

						i++;
					}
				}
			}
			finally {
				// ros is closed even when an addition fails to encode.
				ros.close();
			}

			// Unknown additions go after all known ones, matching their later position in the
			// count and the preamble.
			nBits += encodeUnknownExtensions(perCoder, pdu, os);

			return nBits;
		}
		catch(Exception ex) {
			throw EncoderException.wrapException(ex);
		}
	}

	// Hook for subclasses; by default no unknown extensions are encoded.

	int encodeUnknownExtensions(PerCoder perCoder, AbstractCollection pdu, OutputBitStream os) throws EncoderException {
		return 0;
	}

	/**
	 * Writes one bit per addition, splitting runs as numberOfKnownExtensions does, so the bit
	 * count equals its result. A group's bit is set when any non-removed member is present. An
	 * absent mandatory member after a present member in the same run throws.
	 */
	final int writeExtensionPreamble(AbstractCollection pdu, Fields fields, int offset, int nKnownExtensions, OutputBitStream os) 
		throws EncoderException
	{
		try {
			int nBits = 0;
			int i=0;
			while (i<nKnownExtensions) {

				FieldInfo fieldInfo = fields.getFieldInfo(offset + i);

				boolean present = false;

				/*
				 * If the field is grouped, search for the end of the group.
				 */
				if (fieldInfo.isGrouped()) {

					boolean isGroup = fieldInfo.isGroup(); 
					while (i<nKnownExtensions) {

						if (!fieldInfo.isRemoved()) {
						
							if (pdu.componentIsPresent(fieldInfo.getFieldId())) {
								present = true;
							}
							else 
							if (!fieldInfo.isOptional() && present) {
								throw new EncoderException(ExceptionDescriptor._per_mandatory_field_in_group, 
									null, fieldInfo.getFieldName());
							}
						}

						i++;
						if (i >= nKnownExtensions) 
							break;

						fieldInfo = fields.getFieldInfo(offset + i);
						if (!fieldInfo.isGrouped() || (fieldInfo.isGroup() != isGroup)) 
							break;
					}
				}
				else {

					// A removed ungrouped field always gets a 0 bit, so the positions of later
					// additions stay fixed.
					present = !fieldInfo.isRemoved() && pdu.componentIsPresent(fieldInfo.getFieldId());
					i++;
				}

				os.writeBit(present);
				nBits++;
			}

			return nBits;
		}
		catch(Exception ex) {
			throw EncoderException.wrapException(ex);
		}
	}

	// Hook for subclasses; by default no preamble bits for unknown extensions.

	int writeUnknownExtensionPreamble(AbstractCollection pdu, OutputBitStream os) throws EncoderException {
		return 0;
	}

	/**
	 * Mirrors encode. It splits root and extension fields the same way, reads the extension bit,
	 * decodes the root and then any extensions into pdu, and returns the object it was given,
	 * filled in place.
	 */
	AbstractData decode(PerCoder perCoder, InputBitStream is, AbstractData data, TypeInfo type) 
		throws DecoderException
	{
		try {
			AbstractCollection pdu = (AbstractCollection)data;
			CollectionInfo collectionInfo = (CollectionInfo)type;
		
			Fields fields = collectionInfo.getFields();
			int nComponents = fields.count();

			int nFields = nComponents;
			int offsetFields = 0;
			int firstExtensionIndex = -1;
			int nExtensions = 0;
			boolean isExtensible = collectionInfo.isExtensible();
			boolean hasExtensions = false;

			// Scoped types are opened before any field is read; closeScope below runs only when
			// decoding finishes without throwing.
			if (type.isScope()) 
				perCoder.openScope(type);

			Fields fields2;

			if (isExtensible) {

				nExtensions = collectionInfo.numberOfKnownExtensions();

				// If there are known extensions in the compiled in type, then
				// find out how many and where they begin.

				if (nExtensions > 0) {

					firstExtensionIndex = firstExtension(fields, nFields);
					nFields -= nExtensions; 

					if (firstExtensionIndex == 0) {
						offsetFields = firstExtensionIndex + nExtensions; 
						fields2 = fields;
					}
					else if (firstExtensionIndex < nFields) {
						fields2 = new FieldsSegmentComplement(fields, firstExtensionIndex, nExtensions);
					}
					else {
						fields2 = fields;
					}
				}
				else {
					fields2 = fields;
				}

				// The extension bit is read at the same point encode writes it, before any root
				// bitmap bit.
				hasExtensions = is.readBit();
			}
			else {
				fields2 = fields;
			}

			if (perCoder.tracingEnabled()) 
				perCoder.trace(new PerTraceCollection(isExtensible, hasExtensions));

			// Root fields use the same view and offset as encode, so both sides agree on the
			// bitmap order.
			decodeFields(perCoder, is, pdu, fields2, offsetFields, nFields); 

			if (hasExtensions)
				decodeExtensions(perCoder, is, pdu, fields, firstExtensionIndex, nExtensions); 

		}
		catch(Exception ex) {
			throw DecoderException.wrapException(ex);
		}

		if (type.isScope()) 
			perCoder.closeScope(type);

		return data;
	}

	/**
	 * Reads the range's optional bitmap, creates instances for mandatory and present optional
	 * fields and marks absent ones. Then it decodes each present field in syntax order. This
	 * serves the root and each present extension group read from the wrapped stream.
	 */
	final void decodeFields(PerCoder perCoder, InputBitStream is, AbstractCollection pdu, Fields fields, int offset, int nFields) 
		throws DecoderException
	{
		// Position in the range of the field being decoded, used by the option-512 cleanup; it
		// stays 0 while the bitmap is read.
		int errorIndex = 0;

		try {

			fields.count();
			int nOptional = numberOfOptionalFields(fields, offset, nFields);
			if (nOptional > 65536) {
				boolean isGrouped = (nFields > 0) && fields.getFieldInfo(offset).isGrouped();
				if (isGrouped) {
					throw new DecoderException(ExceptionDescriptor._too_many_optional_in_group, null, 
						nOptional);
				}
				throw new DecoderException(ExceptionDescriptor._too_many_optional_fields, null, 
					nOptional);
			}

			/*
			 * Read the optional bitmap.
			 */
			int nBitMapBits = 0;
			for (int i=0; i<nFields; i++) {

				FieldInfo fieldInfo = fields.getFieldInfo(offset + i);
				if (!fieldInfo.isOptional()) {
					int fieldID = fieldInfo.getFieldId();
					// Mandatory fields, removed ones included, get a fresh instance and use no
					// bitmap bit.
					pdu.setComponent(pdu.createInstance(fieldID), fieldID);
					continue;
				}

				boolean present = is.readBit();
				if (!fieldInfo.isRemoved()) {
					int fieldID = fieldInfo.getFieldId();
					if (present)
						pdu.setComponent(pdu.createInstance(fieldID), fieldID);
					else 
						pdu.setComponentAbsent(fieldID);
				}
				else {
					// A removed optional field must arrive as absent; a set bit is an error naming
					// the field.
					if (present) {
						throw new DecoderException(ExceptionDescriptor._per_field_removed, null, 
							fieldInfo.getFieldName());
					}
				}

				if (present) 
					nBitMapBits++;
			}

			if (perCoder.tracingEnabled()) {
				boolean isGrouped = (nFields > 0) && fields.getFieldInfo(offset).isGrouped();
				if (!isGrouped) {
					perCoder.trace(new PerTraceComponents(nBitMapBits + (nFields - nOptional)));
				}
			}
			
			/*
			 * Decode each field (in the order in which it appears in the syntax, not the tag order!)
			 */
			for (int i=0; i<nFields; i++) {

				errorIndex = i;

				FieldInfo fieldInfo = fields.getFieldInfo(offset + i);
				if (fieldInfo.isRemoved()) 
					continue;

				int fieldID = fieldInfo.getFieldId();
				if (fieldInfo.isOptional()) { 
					if (!pdu.componentIsPresent(fieldID))
						continue;
				}
				TypeInfo fieldType = fieldInfo.getTypeInfo();

				// The pre-created instance is passed in, and decodeType's result replaces it in
				// pdu.
				AbstractData o = perCoder.decodeType(is, pdu.getComponent(fieldID), fieldType, fieldInfo, -1);
				pdu.setComponent(o, fieldID);
			}
		}
		catch(Exception ex) {

			/*
			 * With option 512 set, clear the components from the field that
			 * failed onward, since they were not decoded.
			 */
			if (perCoder.getOption(512)) {

				// A failure while reading the bitmap leaves errorIndex at 0, so the whole range is
				// cleared. Otherwise clearing starts at the failing field: a failure at index 2 of
				// 4 clears indexes 2 and 3 where they are mandatory or present.
				for (int i=errorIndex; i<nFields; i++) {

					FieldInfo fieldInfo = null;

					// A lookup failure here is ignored, so the original exception is the one
					// rethrown.
					try {
						fieldInfo = fields.getFieldInfo(offset + i);
					}
					catch (Exception er) {
						// ignore
					}

					if ((fieldInfo != null) && (!fieldInfo.isRemoved())) {
						int fieldID = fieldInfo.getFieldId();
						if (!fieldInfo.isOptional() || pdu.componentIsPresent(fieldID)) 
							pdu.setComponent(null, fieldID);
					}
				}
			}

			throw DecoderException.wrapException(ex);
		}
	}

	/**
	 * Reads the addition count and bitmap, then walks bitmap positions and known extension fields
	 * together. bitIndex moves once per addition; j moves by one field or a whole grouped run.
	 * Present additions are decoded from the wrapped stream ris; absent ones are marked absent.
	 */
	final void decodeExtensions(PerCoder perCoder, InputBitStream is, AbstractCollection pdu, Fields fields, int offset, int nKnownExtensions) 
		throws DecoderException
	{ 
		try {

			numberOfKnownExtensions(fields, offset, nKnownExtensions); 

			int nExtensions = perCoder.decodeNormallySmallLength(is); 

			if (perCoder.moreFragments()) {
				throw new DecoderException(ExceptionDescriptor._too_many_ext_additions,
					null, "16384 or more");
			}

			/*
			 * Read the extension bitmap.
			 */
			BitSet extensionBitMap = new BitSet(nExtensions);

			for (int i=0; i<nExtensions; i++) {

				boolean isPresent = is.readBit();
				if (isPresent)
					extensionBitMap.set(i);
				else
					extensionBitMap.clear(i);
			}

			/*
			 * Decode the known extension fields. Known extensions beyond the
			 * received bitmap are absent.
			 */
			int j=0;
			int bitIndex = 0;
			int groupIndex = 0;
			// Holds the first mandatory known extension found absent; any later present addition,
			// known or unknown, then fails the decode naming it.
			FieldInfo unmentionedField = null;

			FragmentedInputStream ris = new FragmentedInputStream(perCoder, is);

			try {
				// Stops when either side runs out. With 3 known ungrouped extensions, 2 received
				// bits leave the third field for the loop below, and 5 bits leave bits 3 and 4 for
				// decodeUnknownExtensions.
				while ((bitIndex<nExtensions) && (j<nKnownExtensions)) {

					boolean isPresent = extensionBitMap.get(bitIndex);
					FieldInfo fieldInfo = fields.getFieldInfo(offset + j);
				
					/*
					 * If the field is grouped, find where the group ends and decode 
					 * as if it were a sequence.
					 */
					if (fieldInfo.isGrouped()) {

						groupIndex++;

						boolean isGroup = fieldInfo.isGroup(); 
						int next = j;
					
						// Scans the group run as encode does. When the group's bit is clear, each
						// non-removed member is marked absent and a mandatory one is recorded as
						// unmentioned.
						while (true) {

							if (next < nKnownExtensions) {

								if (isPresent) {
									if (unmentionedField != null)
										throw new DecoderException(ExceptionDescriptor._mandatory_field, null, 
											unmentionedField.getFieldName());
								}
								else {
									if (!fieldInfo.isRemoved()) {
										if (!fieldInfo.isOptional() && (unmentionedField == null))
											unmentionedField = fieldInfo;
										pdu.setComponentAbsent(fieldInfo.getFieldId());
									}
								}

								next++;
								if (next < nKnownExtensions) {
									fieldInfo = fields.getFieldInfo(offset + next);
									if (fieldInfo.isGrouped() && (fieldInfo.isGroup() == isGroup)) {
										continue;
									}
								}
							}

							break;
						}

						if (isPresent) {

							// When positions are tracked, a bitfield on the outer stream brackets
							// the wrapped data and is ended once the wrapping is complete.
							if (perCoder.positionsEnabled()) 
								ris.enablePositions(is.beginBitfield(false));

							// A present group is decoded as a nested field list with its own
							// optional bitmap, covering offset+j to offset+next-1.
							decodeFields(perCoder, ris, pdu, fields, offset + j, next - j); 
							perCoder.completeWrappedEncoding(ris, null, null, groupIndex); 

							if (perCoder.positionsEnabled()) 
								is.endBitfield();
						}

						j = next;
					}
					else {

						if (isPresent) {

							// A set bit for a removed known extension is an error.
							if (fieldInfo.isRemoved()) 
								throw new DecoderException(ExceptionDescriptor._per_field_removed, null, 
									fieldInfo.getFieldName());

							if (unmentionedField != null)
								throw new DecoderException(ExceptionDescriptor._mandatory_field, null, 
									unmentionedField.getFieldName());

							int fieldID = fieldInfo.getFieldId();
							TypeInfo fieldType = fieldInfo.getTypeInfo();

							if (perCoder.positionsEnabled()) 
								ris.enablePositions(is.beginBitfield(false));

							// Single additions are decoded with no existing instance, and the
							// result is stored only after the wrapped encoding is completed.
							AbstractData o = perCoder.decodeType(ris, null, fieldType, fieldInfo, -1); 
							perCoder.completeWrappedEncoding(ris, fieldType, fieldInfo, -1); 

							if (perCoder.positionsEnabled()) 
								is.endBitfield();

							pdu.setComponent(o, fieldID);
						}
						else {

							if (!fieldInfo.isRemoved()) {
								if (!fieldInfo.isOptional() && (unmentionedField == null)) 
									unmentionedField = fieldInfo;
								pdu.setComponentAbsent(fieldInfo.getFieldId());
							}
						}

						j++;
					}

					// One bitmap position per addition, whether a single field or a group.
					bitIndex++;
				}
			}
			finally {
				ris.close();
			}

			/*
			 * Any extension fields not assigned must currently be absent.
			 */
			for (; j<nKnownExtensions; j++) {
				// Known extensions beyond the received count, as with a shorter bitmap, are marked
				// absent; removed fields are left untouched.
				FieldInfo fieldInfo = fields.getFieldInfo(offset + j);
				if (!fieldInfo.isRemoved())
					pdu.setComponentAbsent(fieldInfo.getFieldId());
			}

			// Handle the remaining bitmap entries, which this type does not know about.

			decodeUnknownExtensions(perCoder, is, pdu, unmentionedField, extensionBitMap, bitIndex, nExtensions);
			return;
		}

		catch(Exception ex) {
			throw DecoderException.wrapException(ex);
		}
	}

	/**
	 * Handles bitmap positions j to nExtensions-1 that have no known field. For each set position
	 * it checks for an absent mandatory known extension, traces it and skips one byte array from
	 * the stream.
	 */
	void decodeUnknownExtensions(PerCoder perCoder, InputBitStream is, AbstractCollection pdu, FieldInfo unmentionedField, 
		BitSet bitMap, int j, int nExtensions) throws DecoderException
	{
		if (bitMap == null)
			return;

		for (int i=j; i<nExtensions; i++) {

			if (bitMap.get(i)) {

				if (unmentionedField != null)
					throw new DecoderException(ExceptionDescriptor._mandatory_field, null, 
						unmentionedField.getFieldName());

				if (perCoder.tracingEnabled()) 
					perCoder.trace(new PerTraceField("unknown-extension #" + i, null, "UNKNOWN EXTENSION"));

				PerByteArray.skipByteArray(is, perCoder, true); 

				if (perCoder.tracingEnabled()) 
					perCoder.trace(new PerTraceEndItem());
			}
		}
	}

	/**
	 * Index of the first field flagged as an extension among the first nFields, or -1 when there
	 * is none.
	 */
	final int firstExtension(Fields fields, int nFields) throws MetadataException {

		for (int i=0; i<nFields; i++) {
			if (fields.getFieldInfo(i).isExtension()) 
				return i;
		}
		return -1;
	}

	// Counts extension additions; consecutive fields of the same group count as one.

	final int numberOfKnownExtensions(Fields fields, int offset, int nFields) throws MetadataException {

		// Grouped fields with isGroup true, true, then an ungrouped field, then grouped false and
		// grouped true count 4. The second true joins the first, each ungrouped field counts, and
		// a change of isGroup starts a new addition.
		int nExtensions = 0;
		boolean prevIsGroup = false;
		boolean prevIsGrouped = false;

		for (int i=0; i<nFields; i++) {

			FieldInfo fieldInfo = fields.getFieldInfo(offset + i);
			if (!prevIsGrouped || !fieldInfo.isGrouped() || (prevIsGroup != fieldInfo.isGroup())) 
				nExtensions++;
			prevIsGrouped = fieldInfo.isGrouped();
			if (prevIsGrouped) 
				prevIsGroup = fieldInfo.isGroup();
		}

		return nExtensions;
	}

	// Hook for subclasses; by default there are no unknown extensions.

	int numberOfUnknownExtensions(AbstractCollection pdu) {
		// Its value is added to the known count that is written, so it must match the bits from
		// writeUnknownExtensionPreamble that the decoder reads as bitmap entries.
		return 0;
	}

    /**
     * Counts optional fields in the range, removed ones included, matching the bitmap bits
     * encodeFields writes and decodeFields reads.
     */
    final int numberOfOptionalFields(Fields fields, int offset, int nFields) throws MetadataException {

        int nOptional = 0;
        for (int i=0; i<nFields; i++) {
            if (fields.getFieldInfo(offset + i).isOptional()) 
                nOptional++;
        }

        return nOptional;
    }

	/**
	 * View of a field list with the contiguous segment of mCount fields starting at mFirst left
	 * out, so root fields on both sides of the extensions read as one contiguous list.
	 */
	static class FieldsSegmentComplement extends Fields {

		Fields mFields;
		int mFirst, mCount;

		FieldsSegmentComplement(Fields fields, int first, int nFields) {
			super(null);
			mFields = fields;
			mFirst = first;
			mCount = nFields;
		}

		public final int count() throws MetadataException { 
			return mFields.count() - mCount; 
		}

		public final FieldInfo getFieldInfo(int index) throws MetadataException {
			// Indexes at or past the gap jump over it: with mFirst 2 and mCount 3, index 2 maps to
			// 5, and a 7-field list has a count of 4.
			int index2 = (index >= mFirst) ? index + mCount : index;
			return mFields.getFieldInfo(index2);
		}
    }
}
