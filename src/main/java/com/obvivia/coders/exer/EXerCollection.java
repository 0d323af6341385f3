/*
 * Encodes ASN.1 collection values as XML under XER instructions, and decodes their attributes and
 * checks which fields are present. The encode method first writes attribute and wildcard-attribute
 * fields, because XML attributes must come before content. It then gathers the present element
 * fields into an index array and writes them in one of three ways: declared order, the order
 * listed in an order component, or as the single content of a nil-capable value. The
 * decodeAttributes method maps the current start tag's attributes onto fields and records them in
 * a BitSet supplied by the caller, which later decoding steps also use. verifyFieldsPresence
 * checks mandatory root and extension fields after decoding, and AttributeWildcard parses the
 * strings that hold wildcard attributes.
 */
package com.obvivia.coders.exer;

import com.obvivia.asn1.AbstractCollection;
import com.obvivia.asn1.AbstractContainer;
import com.obvivia.asn1.AbstractData;
import com.obvivia.asn1.AbstractString;
import com.obvivia.asn1.AbstractString16;
import com.obvivia.asn1.Enumerated;
import com.obvivia.coders.DecoderException;
import com.obvivia.coders.EncoderException;
import com.obvivia.metadata.CollectionInfo;
import com.obvivia.metadata.ContainerInfo;
import com.obvivia.metadata.FieldInfo;
import com.obvivia.metadata.Fields;
import com.obvivia.metadata.MetadataException;
import com.obvivia.metadata.TypeInfo;
import com.obvivia.metadata.XNamespace;
import com.obvivia.metadata.XNamespaceRestriction;
import com.obvivia.metadata.XTagDecoder;
import com.obvivia.metadata.XTags;
import com.obvivia.metadata.XTagsProperties;
import com.obvivia.util.BitSet;
import com.obvivia.util.ExceptionDescriptor;

import java.io.IOException;

/**
 * Shared XER logic for collection types; subclasses can override the extension and attribute hooks
 * below.
 */
abstract class EXerCollection extends EXerPrimitive {
    private static int mEmbStackLen = 0;

    private static String cNIL_IDENT_ATTR = "nil";
    private static String cXSD_TRUE = "true";
    /**
     * Marks an absent optional field's slot in fieldOrder when an order component is used; visited
     * slots become -k-1, which for any real field index stays above Integer.MIN_VALUE, so the two
     * markers never collide.
     */
    private static int cABSENCE_MARK = Integer.MIN_VALUE;

    @Override
    protected void encode(EXerCoder coder, AbstractData data, TypeInfo ti, EXerWriter out) throws EncoderException {
        long lenBeforeContent;
        try {
            AbstractCollection c = (AbstractCollection)data;
            CollectionInfo cinfo = (CollectionInfo)ti;
            XTags xi = coder.getXERInstructions(ti);
            Fields fields = cinfo.getFields();
            int count = fields.count();
            boolean encoded = false;

            int nPresent = 0;
            // Holds field indexes: compacted present fields when there is no order component, or
            // one slot per ordered element field (present or MARK) when there is one.
            int[] fieldOrder = new int[count + 1];

            // Index of the present field that is the real value of a nil-capable collection
            // encoded with an order component; -1 when that case does not apply.
            int alternative = -1; // it is possible to combine "nil" with "order"
            // QName form: component 0 is the optional namespace or prefix and component 1 is the
            // local name, written as an attribute value, as a list item, or as element content.
            if (xi != null && xi.isUseQname()) {
                String pname;
                if (c.componentIsPresent(0)) {
                    pname = ((AbstractString)c.getComponent(0)).stringValue();
                }
                else {
                    pname = null;
                }
                AbstractString qname = (AbstractString)c.getComponent(1);
                if (coder.isEncodingAttribute()) {
                    out.writeQName(pname, qname.stringValue());
                }
                else if (coder.isInList()) {
                    out.writeQNameContent(pname, qname.stringValue());
                }
                else {
                    out.declareNamespace(pname);
                    // A pending attribute start left on the coder is emitted here, after the
                    // namespace is declared, and then cleared so it is written only once.
                    if (coder.qname_name != null) {
                        out.startAttribute(coder.qname_name, coder.qname_namespace);
                        coder.qname_name = null;
                        coder.qname_namespace = null;
                    }
                    out.writeQNameContent(pname, qname.stringValue());
                }
            }
            else {
                int newFOlen = 0;
                if (cinfo.isExtensible()) {
                    // Runs before any output so an out-of-order extension fails before a partial
                    // element has been written.
                    checkExtensions(c, fields);
                }

                int i;
                AbstractContainer values = null;
                AbstractContainer order = null;
                // The embedded-values component always occupies field 0 when present, so the field
                // scan below starts after it.
                if (xi != null && xi.isEmbedValues()) {
                    values = (AbstractContainer)c.getComponent(fields.getFieldInfo(0).getFieldId());
                    i = 1;
                }
                else {
                    i = 0;
                }

                boolean sortingRequested;
                // The order component follows any embedded-values component, so i advances again
                // and the remaining fields are the real content.
                if (xi != null && xi.isUseOrder()) {
                    order = (AbstractContainer)c.getComponent(fields.getFieldInfo(i).getFieldId());
                    i++;
                    sortingRequested = true;
                }
                else {
                    sortingRequested = false;
                }

                // Attribute fields are written immediately, while element fields are only recorded
                // in fieldOrder for the content pass below.
                for ( ; i < count; i++) {
                    FieldInfo fi = fields.getFieldInfo(i);
                    if (fi.isRemoved()) {
                        continue;
                    }
                    XTags fxi = coder.getXERInstructions(fi.getTypeInfo());
                    if (fxi != null && fxi.isAttribute()) {
                        if (c.componentIsPresent(i)) {
                            if (fxi.isUseQname()) {
                                AbstractString nsname =
                                    (AbstractString)((AbstractCollection)c.getComponent(fi.getFieldId())).getComponent(0);
                                // A QName attribute needs its namespace declared on the element
                                // before the attribute that refers to it.
                                if (nsname != null) {
                                    out.declareNamespace(nsname.stringValue());
                                }
                            }
                            else if (fxi.isList()) {
                                EXerContainer.declareNamespacesNeededForList(coder,
                                                                             (AbstractContainer)c.getComponent(fi.getFieldId()),
                                                                             out);
                            }
                            coder.startEncodingAttribute();
                            encodeField(coder, c, fi, out);
                        }
                    }
                    else if (fxi != null && fxi.isAnyAttributes() ) {
                        // Each element is a string in the form "uri name='value'" or
                        // "name='value'"; it is parsed and written back out as a separate
                        // attribute.
                        AbstractContainer attrs = (AbstractContainer)c.getComponent(fi.getFieldId());
                        int nattrs = attrs.getSize();

                        String s = null;
                        for (int j=0; j<nattrs; j++) {
                            try {
                                s = ((AbstractString)attrs.getElement(j)).stringValue();
                                AttributeWildcard aw = AttributeWildcard.parseAnyAttribute(s);
                                out.startAttribute(aw.getName(), aw.getUri(), aw.getQuote());
                                out.characters(aw.getValue());
                                out.endAttribute(aw.getName(), null);
                            }
                            catch (BadAttributeWildcardFormatException e) {
                                throw new EncoderException(ExceptionDescriptor._xml_anyattr_wrong, null, s);
                            }
                        }
                    }
                    else if (c.componentIsPresent(i)) {
                        // With both order and nil, the single present element field is the nested
                        // collection that carries the real content.
                        if (sortingRequested && xi.isUseNil()) {
                            alternative = i;
                        }

                        // With sorting, slots follow declaration order so order values can index
                        // them. For example, fields a (absent, optional), b and c (present) give
                        // [MARK, b, c] with nPresent 2. Without sorting, only present fields are
                        // packed, giving [b, c].
                        if (sortingRequested) {
                            fieldOrder[newFOlen++] = i;
                        }
                        else {
                            fieldOrder[nPresent] = i;
                        }
                        nPresent++;
                    }
                    else if (fi.isOptional() || fi.isExtension()) {
                        if (sortingRequested) {
                            fieldOrder[newFOlen++] = cABSENCE_MARK;
                        }
                    }
                    else { // mandatory field absent - error
                        throw new EncoderException(ExceptionDescriptor._mandatory_field,
                                                   null, fi.getFieldName());
                    }
                }

                // The content to write is the nested collection, so fieldOrder is rebuilt from its
                // fields, with every one of them getting a slot.
                if (alternative >= 0) { // "nil" real one
                    c = (AbstractCollection)c.getComponent(alternative);
                    cinfo = (CollectionInfo)c.getTypeInfo();
                    fields = cinfo.getFields();

                    count = fields.count();
                    fieldOrder = new int[count];
                    nPresent = newFOlen = 0;
                    for (i=0; i<count; i++) {
                        if (c.componentIsPresent(i)) {
                            fieldOrder[newFOlen++] = i;
                            nPresent++;
                        }
                        else {
                            FieldInfo fi = fields.getFieldInfo(i);
                            if (!fi.isOptional()) { // mandatory field of the 'nil' alternative is absent
                                throw new EncoderException(ExceptionDescriptor._mandatory_field,
                                                           null, fi.getFieldName());
                            }
                            else {
                                fieldOrder[newFOlen++] = cABSENCE_MARK;
                            }
                        }
                    }
                }

                // The order component must name each present field exactly once, so its length
                // must equal the present count.
                if (order != null && nPresent != order.getSize()) {
                    throw new EncoderException(ExceptionDescriptor._xml_order_size, null, nPresent);
                }

                if (values != null) {
                    // Embedded values are pushed for the writer to interleave, unless the value is
                    // nil with nothing present, in which case the list must be empty.
                    if (!xi.isUseNil() || nPresent > 0) {
                        out.pushEmbedValues(values);
                    }
                    else if (values.getSize() > 0) {
                        throw new EncoderException(ExceptionDescriptor._xml_embed_size, null, values.getSize());
                    }
                }

                FieldInfo afi = null;
                AbstractData last = null;

                lenBeforeContent = 0;
                // Simplified nil without an order component: no present field gives an empty
                // element with nil="true" in the control namespace; otherwise the one present
                // field is the content.
                if (xi != null && xi.isUseNil() && alternative < 0) { // simplified "nil"
                    if (nPresent == 0) {
                        XNamespace nsi = coder.getControlNamespace();
                        out.startAttribute(cNIL_IDENT_ATTR, nsi);
                        out.characters(cXSD_TRUE);
                        out.endAttribute(cNIL_IDENT_ATTR, nsi);
                    }
                    else {
                        afi = fields.getFieldInfo(fieldOrder[0]);
                        last = c.getComponent(afi.getFieldId());
                        lenBeforeContent = out.getBytesWritten();
                        coder.encodeValue(last, afi.getTypeInfo(), out, afi, -1, null, null);
                        // If the field wrote nothing and its value differs from the default, a
                        // space is emitted so the empty element is not decoded back as the default
                        // value.
                        if (xi.isDefaultForEmpty() && !xi.isEmbedValues() && !xi.getProperties().getDefaultValue().abstractEqualTo(last) &&
                            lenBeforeContent == out.getBytesWritten()) {
                            out.characters(' ');
                        }
                    }
                }
                else {
                    boolean newLine;
                    int newLineNeeds = 0;
                    lenBeforeContent = out.getBytesWritten();
                    for (i=0; i<nPresent; i++) {
                        if (order != null) {
                            // Each order entry is an index into fieldOrder; k is the field index
                            // stored there, or MARK, or a negative visited marker.
                            int j = (int)((Enumerated)order.getElement(i)).longValue();
                            int k = fieldOrder[j];
                            // A negative value other than MARK means this slot was already used by
                            // an earlier order entry, so the order names it twice.
                            if (k < 0 && k != cABSENCE_MARK) {
                                throw new EncoderException(ExceptionDescriptor._xml_dubl_val,
                                                           null, fields.getFieldInfo(j + 1).getFieldName());
                            }
                            // An index beyond the recorded slots or a slot holding an absent field
                            // cannot be encoded, so both are rejected as a wrong order.
                            if (j > newFOlen) {
                                throw new EncoderException(ExceptionDescriptor._xml_wrong_order, null);
                            }
                            else if (k == cABSENCE_MARK) {
                                throw new EncoderException(ExceptionDescriptor._xml_wrong_order, null);
                            }
                            afi = fields.getFieldInfo(k);
                            // Marks the slot as visited: k=3 becomes -4, which is still negative
                            // and distinct from MARK, so a repeat is caught by the check above.
                            fieldOrder[j] = -fieldOrder[j] - 1; // mark field as visited
                        }
                        else {
                            afi = fields.getFieldInfo(fieldOrder[i]);
                        }

                        XTags afxi = coder.getXERInstructions(afi.getTypeInfo());
                        // A newline goes before tagged fields only when whitespace is not
                        // significant, and not before text fields unless whitespace is collapsed.
                        newLine = out.whitespacesNotSignificant() && (afxi == null ||
                           !afxi.isUntagged() && (afxi.isWhitespaceCollapse() || !afxi.isText()));
                        newLineNeeds = newLine ? 1 : 0;
                        if (afxi != null && afxi.isList() && afxi.isAttribute()) {
                            EXerContainer.declareNamespacesNeededForList(coder,
                                                                         (AbstractContainer)c.getComponent(afi.getFieldId()),
                                                                         out);
                        }
                        if (newLine) {
                            out.addNewline();
                        }
                        last = c.getComponent(afi.getFieldId());
                        encoded |= encodeField(coder, c, afi, out);
                    }
                    // A closing newline is written only when the last field asked for one and at
                    // least one field produced output.
                    if (newLineNeeds == 1 && encoded) {
                        out.addNewline();
                    }
                }

                // The same default-for-empty rule as in the nil branch, applied to the last field
                // of the general content pass.
                if (xi != null && xi.isDefaultForEmpty() && !xi.isEmbedValues() && last != null &&
                    !xi.getProperties().getDefaultValue().abstractEqualTo(last) &&
                    lenBeforeContent == out.getBytesWritten()) {
                    out.characters(' ');
                }
            }
        }
        catch (Exception e) {
            // Every failure, including casts and metadata errors, reaches the caller as an
            // EncoderException.
            throw EncoderException.wrapException(e);
        }
    }

    /**
     * Returns true only when a value was written. An absent optional field writes its default if
     * it has one and otherwise nothing, and an absent extension field is never written.
     */
    private boolean encodeField(EXerCoder coder, AbstractCollection c,
                                FieldInfo fi, EXerWriter out) throws MetadataException, EncoderException {
        int fieldId;
        AbstractData field;
        TypeInfo fti;
        boolean encoded = false;

        fieldId = fi.getFieldId();
        fti = fi.getTypeInfo();

        if (fi.isRemoved()) {
            return encoded;
        }
        if (fi.isOptional() && !c.componentIsPresent(fieldId)) {
            if (fi.hasDefault()) {
                field = fi.getDefaultValue();
            }
            else {
                return encoded;
            }
        }
        else {
            field = c.getComponent(fieldId);
        }

        if (!fi.isExtension() || c.componentIsPresent(fieldId)) {
            if (coder.tracingEnabled()) {
                coder.trace(new EXerTraceField(fi.getFieldName()));
            }
            // The element name comes from the field's type, with the field name passed for the
            // coder to use in that lookup.
            coder.encodeValue(field, fti, out, fi, -1, coder.getElementName(fti, false, fi.getFieldName()),
                              coder.getElementNamespace(fti));
            encoded = true;
        }
        return encoded;
    }

    /**
     * Scans extension fields in declaration order and records the first absent mandatory one. Any
     * later present extension then fails with an error naming it; for example, absent mandatory
     * ext1 followed by present ext2 fails naming ext1.
     */
    protected void checkExtensions(AbstractCollection c, Fields fields) throws EncoderException, MetadataException {
        int count = fields.count();
        FieldInfo firstMandatory = null;
        for (int i=0; i<count; i++) {
            FieldInfo fi = fields.getFieldInfo(i);
            int fieldId = fi.getFieldId();

            if (fi.isRemoved() || !fi.isExtension()) {
                continue;
            }
            if (!c.componentIsPresent(fieldId)) {
                if(!fi.isOptional() && firstMandatory == null) {
                    firstMandatory = fi;
                }
            }
            else if (firstMandatory != null) {
                throw new EncoderException(ExceptionDescriptor._mandatory_field, null, firstMandatory.getFieldName());
            }
        }

        // Subclasses that keep unknown extensions report their presence here, and the same rule
        // then applies to them.
        if (checkUnknownExtensions(c) && firstMandatory != null) {
            throw new EncoderException(ExceptionDescriptor._mandatory_field, null, firstMandatory.getFieldName());
        }
    }

    /**
     * Base collections keep no unknown extensions.
     */
    protected boolean checkUnknownExtensions(AbstractCollection c) {
        return false;
    }

    /**
     * Runs in three passes: find attribute fields and prepare wildcard storage, match every
     * attribute on the current tag to a field, then require each mandatory attribute field to be
     * present. Matched fields are set in bitSet, which also catches repeated attributes.
     */
    protected void decodeAttributes(EXerCoder coder, AbstractCollection c, CollectionInfo info, EXerReader in, XTagDecoder tagDecoder, BitSet bitSet) throws MetadataException, DecoderException {
        XTags    i = coder.getXERInstructions(info);
        Fields   fields = info.getFields();
        int      count = fields.count();
        boolean  extensions = info.isExtensible();

        boolean nil = i == null ? false : i.isUseNil();
        int nillIndex = -1;

        int[] attrFields = new int[count];
        int attrCount = 0;

        XNamespaceRestriction r = null;
        AbstractContainer consAttrs = null;
        for (int f=0; f<count; f++) {
            FieldInfo fi = fields.getFieldInfo(f);
            XTags fi2 = coder.getXERInstructions(fi.getTypeInfo());
            // The nil target is the last optional field that is neither an attribute nor a
            // wildcard, because later matches overwrite earlier ones.
            nillIndex = (nil && fi.isOptional() && (fi2 == null || (!fi2.isAttribute() && !fi2.isAnyAttributes()))) ? f : nillIndex;
            if (fi2 != null) {
                if (fi2.isAttribute()) {
                    attrFields[attrCount++] = f;
                }
                if (fi2.isAnyAttributes()) {
                    XTags fi3 = coder.getXERInstructions(fi.getTypeInfo());
                    XTagsProperties prop = fi3 != null ? fi3.getProperties() : null;
                    r = prop != null ? prop.getNamespaceRestriction() : null;
                    ((ContainerInfo)fi.getTypeInfo()).getElementType();
                    int fieldId = fi.getFieldId();
                    // An empty wildcard container is created up front and marked in bitSet, so the
                    // field counts as present even when the tag has no extra attributes.
                    consAttrs = (AbstractContainer)c.createInstance(fieldId);
                    c.setComponent(consAttrs, fieldId);
                    bitSet.set(f);
                }
            }
        }

        ETokenizer.Tag tag = coder.mTag;
        int na = tag.numberOfAttributes();
        String aname, key;
        XNamespace anamespace;
        for (int j=0; j<na; j++) {
            aname = tag.getAttributeName(j);
            anamespace = tag.getAttributeNamespace(j);
            int ind;

            if (tagDecoder != null) {
                // A tag decoder, when supplied, maps names directly; otherwise the attribute
                // fields are searched one by one.
                ind = tagDecoder.getFieldIndex(anamespace, aname);
            }
            else {
                ind = getAttributeFieldIndex(coder, anamespace, aname, fields, attrFields, attrCount);
            }

            if (ind < 0) {
                // The key is "uri name", or just the name when there is no namespace, and is used
                // both in errors and as the stored wildcard text.
                key = (anamespace != null ? anamespace.getURI() + " " : "") + aname;
                if (nil && aname.equals(cNIL_IDENT_ATTR) && anamespace == coder.getControlNamespace()) {
                    String val = tag.getAttributeValue(j).trim();
                    // Both lexical forms of xsd:boolean true mark the nil target field as present.
                    if (val.equals(cXSD_TRUE) || val.equals("1")) {
                        bitSet.set(nillIndex);
                    }
                }
                else if (anamespace != coder.getControlNamespace()) {
                    if (consAttrs != null && (r == null || r.isValidNamespace(anamespace))) {
                        String val = tag.getAttributeValue(j);
                        String qt = String.valueOf(tag.getAttributeQuote(j));
                        AbstractString16 attr = (AbstractString16)consAttrs.createInstance();
                        // Stored as key=quote value quote with the original quote character, which
                        // is the layout that parseAnyAttribute reads back when encoding.
                        attr.setValue(key + "=" + qt + val + qt);
                        consAttrs.addElement(attr);
                    }
                    else if (extensions) {
                        // Extensible types hand unknown attributes to the skipAttribute hook,
                        // while non-extensible ones reject them.
                        skipAttribute(coder, anamespace, aname, tag.getAttributeValue(j));
                    }
                    else {
                        throw new DecoderException(ExceptionDescriptor._xml_unknown_attribute, null, key);
                    }
                }
                continue;
            }

            FieldInfo fi = fields.getFieldInfo(ind);

            if (fi.isRemoved()) {
                key = "field '" + fi.getFieldName() + "'";
                throw new DecoderException(ExceptionDescriptor._ber_field_removed, key);
            }

            if (bitSet.get(ind)) {
                key = (anamespace != null ? anamespace.getURI() + " " : "") + aname;
                throw new DecoderException(ExceptionDescriptor._xml_attr_repeated,
                                           "field '" + fi.getFieldName() + "'", key);
            }
            bitSet.set(ind);
            int fieldId = fi.getFieldId();
            AbstractData val = c.createInstance(fieldId);
            // The coder is pointed at attribute j for decodeValue and then released, so the value
            // is read from the attribute rather than from element content.
            coder.selectAttribute(j);
            val = coder.decodeValue(val, fi.getTypeInfo(), in, fi, -1, null, true);
            coder.doneAttribute();
            c.setComponent(val, fieldId);
        }

        // Only attribute fields are checked here; element fields are checked once content has been
        // decoded.
        for (int j=0; j<attrCount; j++) {
            if (!bitSet.get(attrFields[j])) {
                FieldInfo fi = fields.getFieldInfo(attrFields[j]);
                if (!fi.isOptional()) {
                    throw new DecoderException(ExceptionDescriptor._field_omit, null, fi.getFieldName());
                }
            }
        }
    }

    /**
     * Returns the field index whose element name matches aname and whose namespace is the same
     * object as attrNs, or -1 when none matches.
     */
    protected int getAttributeFieldIndex(EXerCoder coder, XNamespace attrNs, String aname, Fields fields, int[] attrFields, int attrCount) throws MetadataException {
        for (int i=0; i<attrCount; i++) {
            FieldInfo fi = fields.getFieldInfo(attrFields[i]);
            TypeInfo fti = fi.getTypeInfo();
            String tagName = coder.getElementName(fti, false, fi.getFieldName());
            XNamespace ns = coder.getElementNamespace(fti);
            if (aname.equals(tagName) && attrNs == ns) {
                return attrFields[i];
            }
        }
        return -1;
    }

    /**
     * Lets subclasses keep or check unknown attributes of extensible types instead of dropping
     * them.
     */
    protected void skipAttribute(EXerCoder coder, XNamespace attrNs, String aname, String val) {
        //to be overridden in inheritors for schema extension
    }

    /**
     * Skips the rest of the element through the coder; subclasses receive the stream and
     * collection to keep unknown content.
     */
    protected void skipContents(EXerCoder coder, EXerReader in, OpenTypeDecoderStream out, AbstractCollection c) throws DecoderException, IOException {
        coder.skipContents(in, true);
    }

    /**
     * Root fields must be present unless optional or defaulted. For extensions, lastMandatoryIndex
     * holds the first absent mandatory extension since the last check, and a later present
     * extension (or any extension when altDecodingEnabled) forces a scan from there that fails on
     * that field.
     */
    protected void verifyFieldsPresence(EXerCoder coder, AbstractCollection col, Fields fields, boolean altDecodingEnabled) throws MetadataException, DecoderException {
        int count = fields.count();
        boolean encoded = false;
        int lastMandatoryIndex = count;
        int i = 0;
        while (i < count) {
            FieldInfo fi = fields.getFieldInfo(i);
            if (fi.isRemoved()) {
                i++;
                continue;
            }
            if (col.componentIsPresent(fi.getFieldId())) {
                encoded = true;
            }

            if (!fi.isExtension()) {
                if (!col.componentIsPresent(fi.getFieldId())) {
                    if (!fi.isOptional() && !fi.hasDefault()) {
                        String fInfo = "field '" + fi.getFieldName() + "'";
                        // A missing field after some field was already decoded is flagged as fatal
                        // on the coder before the error is thrown.
                        if (encoded) {
                            coder.setFatalErrorFound();
                        }
                        throw new DecoderException(ExceptionDescriptor._field_omit, fInfo);
                    }
                }
                i++;
            }
            else {
                boolean anyPresent;
                boolean groupMandatoryAbsent = false;
                // A grouped extension is walked field by field while each following field still
                // belongs to the same group; the group counts as present if any member is present.
                if (fi.isGrouped()) {
                    boolean neutralGroup = fi.isGroup();
                    anyPresent = false;
                    // walk through all fields of the extension group
                    do {
                        boolean present = col.componentIsPresent(fi.getFieldId());
                        anyPresent = anyPresent || present;
                        if (!present && !fi.isOptional() && !fi.hasDefault() && !groupMandatoryAbsent) {
                            groupMandatoryAbsent = true;
                            lastMandatoryIndex = i;
                        }
                        if (++i < count) {
                            fi = fields.getFieldInfo(i);
                        }
                    } while (i < count && fi.isGroup(neutralGroup));
                }
                else {
                    anyPresent = col.componentIsPresent(fi.getFieldId());
                    // Only moves the mark earlier, so it keeps the first absent mandatory
                    // extension rather than the latest.
                    if (!anyPresent && !fi.isOptional() && !fi.hasDefault() && i < lastMandatoryIndex) {
                        lastMandatoryIndex = i;
                    }
                    i++;
                }
                // a present extension requires all preceding mandatory extensions
                if ((anyPresent || altDecodingEnabled) && i > lastMandatoryIndex) {
                    int j = lastMandatoryIndex;
                    while (j < i) {
                        FieldInfo fi2 = fields.getFieldInfo(j);
                        if (!col.componentIsPresent(fi2.getFieldId()) && !fi2.isOptional() && !fi2.hasDefault()) {
                            String fInfo = "field '" + fi2.getFieldName() + "'";
                            if (encoded) {
                                coder.setFatalErrorFound();
                            }
                            if (groupMandatoryAbsent) {
                                throw new DecoderException(ExceptionDescriptor._ber_mandatory_field_in_group, fInfo);
                            }
                            throw new DecoderException(ExceptionDescriptor._mandatory_field, fInfo);
                        }
                        j++;
                    }
                    // After a successful check the mark is reset, so later extensions are judged
                    // from scratch.
                    lastMandatoryIndex = count;
                }
            }
        }
    }

    /**
     * Signals a wildcard attribute string that cannot be parsed; encode turns it into an
     * EncoderException that carries the string.
     */
    static class BadAttributeWildcardFormatException extends Exception {
        public BadAttributeWildcardFormatException() {
            super();
        }

        public BadAttributeWildcardFormatException(String msg) {
            super(msg);
        }
    }

    static class AttributeWildcard {
        private String mName;
        private String mUri;
        private String mValue;
        private char   mQuote;

        AttributeWildcard(String name, String uri, String val, char quote) throws BadAttributeWildcardFormatException {
            mName = name;
            mUri = uri;
            mValue = val;
            mQuote = quote;
        }

        public String getName() { return mName; }
        public String getUri() { return mUri; }
        public String getValue() { return mValue; }
        public char getQuote() { return mQuote; }

        /**
         * Parses optional whitespace, an optional namespace URI token, the name, '=' with optional
         * spaces around it, and a value in single or double quotes, with only whitespace allowed
         * after it. Example: "urn:x a = \"v\"" gives uri "urn:x", name "a", value "v" and a double
         * quote, while "b='1'" leaves uri null.
         */
        public static AttributeWildcard parseAnyAttribute(final String s) throws BadAttributeWildcardFormatException {
            int len = s.length();
            String uri = null;
            int begin = 0;
            while (begin < len && isWSpace(s.charAt(begin))) {
                begin++;
            }
            if (begin == len) {
                throw new BadAttributeWildcardFormatException("NCName absent");
            }
            int end = begin;
            while (end < len) {
                if (isWSpace(s.charAt(end)) || s.charAt(end) == '=') break;
                end++;
            }

            if (end == len) {
                throw new BadAttributeWildcardFormatException("Equal sign absent");
            }

            int eq;
            // Whitespace after the first token means either spaces before '=' or that the token
            // was a URI followed by the name.
            if (isWSpace(s.charAt(end))) {
                eq = end;
                while (eq < len && isWSpace(s.charAt(eq))) {
                    eq++;
                }

                if (eq == len) {
                    throw new BadAttributeWildcardFormatException("Equal absent");
                }
                if (s.charAt(eq) != '=') {
                    // the first token is the namespace URI, the second one is the name
                    uri = s.substring(begin, end);
                    begin = eq;
                    end = begin;
                    while (end < len) {
                        if (isWSpace(s.charAt(end)) || s.charAt(end) == '=') break;
                        end++;
                    }
                    if (end == len) {
                        throw new BadAttributeWildcardFormatException("Equal absent");
                    }
                    eq = end;
                    while (eq < len && isWSpace(s.charAt(eq))) {
                        eq++;
                    }
                    if (eq == len || s.charAt(eq) != '=') {
                        throw new BadAttributeWildcardFormatException("Equal absent");
                    }
                }
            }
            else {
                eq = end;
            }

            String name = s.substring(begin, end);

            begin = eq + 1;
            while (begin < len && isWSpace(s.charAt(begin))) {
                begin++;
            }

            if (begin == len) {
                throw new BadAttributeWildcardFormatException("Start quote absent");
            }
            char quote = s.charAt(begin);
            if (!isQuote(quote)) {
                throw new BadAttributeWildcardFormatException("Start quote absent");
            }

            begin++;
            end = begin;
            while (end < len) {
                // The value ends at the first matching quote and no escapes are read, so the other
                // quote kind may appear inside the value.
                if (s.charAt(end) == quote) break;
                end++;
            }
            if (end == len) {
                throw new BadAttributeWildcardFormatException("End quote absent");
            }

            String val = s.substring(begin, end);

            end++;
            while (end < len && isWSpace(s.charAt(end))) {
                end++;
            }

            // Anything other than whitespace after the closing quote is rejected.
            if (end != len) {
                throw new BadAttributeWildcardFormatException("Garbage at the end of the attribute" + end + " " + len);
            }
            return new AttributeWildcard(name, uri, val, quote);
        }

        static boolean isWSpace(char c) {
            // Only the four XML whitespace characters are accepted as separators.
            return c == ' ' || c == '\t' || c == '\n' || c == '\r';
        }

        static boolean isQuote(char c) {
            return c == '\'' || c == '"';
        }
    }
}
