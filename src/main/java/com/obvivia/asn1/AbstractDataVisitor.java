/*
 * Dispatch here is double. A value's selectPrimitive passes itself to getPrimitive, and the
 * compiler picks the overload by the static type of this in that class; at run time the visitor
 * subclass's override of that overload runs. Every overload in this base forwards to
 * getPrimitive(AbstractData), which throws, so a visitor works only for the types whose overloads
 * it overrides. Overloads do not forward to one another: each one goes straight to the
 * AbstractData fallback.
 */
package com.obvivia.asn1;

/**
 * Root of the visitors over data values (the coders and the constraint checker). A value calls
 * back the overload of its own type from <code>selectPrimitive</code>, and the visitor returns
 * its primitive for that type. An overload a visitor does not redefine falls back to
 * <code>getPrimitive(AbstractData)</code>.
 */
public abstract class AbstractDataVisitor {
    protected AbstractDataVisitor() {
    }

    /**
     * Returns the primitive for a type the visitor has no specific primitive for.
     */
    protected Object getPrimitive(AbstractData data) {
        // The error names the value's run-time class, which shows which overload the visitor
        // lacks.
        throw new InternalError("No primitive for " + data.getClass().getName());
    }

    /**
     * AbstractISO8601Time.selectPrimitive calls getPrimitive(this), so its values land here unless
     * a subclass's selectPrimitive passes a more specific type.
     */
    protected Object getPrimitive(AbstractISO8601Time data) {
        // The cast to AbstractData is needed; without it this call would pick this same overload
        // and recurse until the stack overflows.
        return getPrimitive((AbstractData) data);
    }

    protected Object getPrimitive(BMPString data) {
        return getPrimitive((AbstractData) data);
    }

    protected Object getPrimitive(BOOLEAN data) {
        return getPrimitive((AbstractData) data);
    }

    protected Object getPrimitive(BitString data) {
        return getPrimitive((AbstractData) data);
    }

    /**
     * A Choice value ends here, not in any Sequence or Set overload, so choices need their own
     * override.
     */
    protected Object getPrimitive(Choice data) {
        return getPrimitive((AbstractData) data);
    }

    protected Object getPrimitive(ContainingBitString data) {
        return getPrimitive((AbstractData) data);
    }

    protected Object getPrimitive(ContainingOctetString data) {
        return getPrimitive((AbstractData) data);
    }

    protected Object getPrimitive(DecimalReal data) {
        return getPrimitive((AbstractData) data);
    }

    protected Object getPrimitive(DeferredComponent data) {
        return getPrimitive((AbstractData) data);
    }

    protected Object getPrimitive(EmbeddedPDV data) {
        return getPrimitive((AbstractData) data);
    }

    /**
     * Enumerated, RelaySafeEnumerated and XRelaySafeEnumerated each have a separate overload that
     * falls back straight to AbstractData, so overriding this one covers none of the others.
     */
    protected Object getPrimitive(Enumerated data) {
        return getPrimitive((AbstractData) data);
    }

    protected Object getPrimitive(External data) {
        return getPrimitive((AbstractData) data);
    }

    protected Object getPrimitive(GeneralString data) {
        return getPrimitive((AbstractData) data);
    }

    protected Object getPrimitive(GeneralizedTime data) {
        return getPrimitive((AbstractData) data);
    }

    protected Object getPrimitive(GraphicString data) {
        return getPrimitive((AbstractData) data);
    }

    /**
     * Each Huge overload falls back to AbstractData rather than to its non-Huge match, so a
     * visitor that handles BMPString still throws for a HugeBMPString unless it overrides this
     * too.
     */
    protected Object getPrimitive(HugeBMPString data) {
        return getPrimitive((AbstractData) data);
    }

    protected Object getPrimitive(HugeBitString data) {
        return getPrimitive((AbstractData) data);
    }

    protected Object getPrimitive(HugeContainingBitString data) {
        return getPrimitive((AbstractData) data);
    }

    protected Object getPrimitive(HugeContainingOctetString data) {
        return getPrimitive((AbstractData) data);
    }

    protected Object getPrimitive(HugeDeferredComponent data) {
        return getPrimitive((AbstractData) data);
    }

    /**
     * The same holds for HugeInteger: overriding getPrimitive(INTEGER) alone leaves this overload
     * throwing.
     */
    protected Object getPrimitive(HugeInteger data) {
        return getPrimitive((AbstractData) data);
    }

    protected Object getPrimitive(HugeOctetString data) {
        return getPrimitive((AbstractData) data);
    }

    protected Object getPrimitive(HugeOpenType data) {
        return getPrimitive((AbstractData) data);
    }

    protected Object getPrimitive(HugeRelaySafeChoice data) {
        return getPrimitive((AbstractData) data);
    }

    protected Object getPrimitive(HugeRelaySafeSequence data) {
        return getPrimitive((AbstractData) data);
    }

    protected Object getPrimitive(HugeRelaySafeSet data) {
        return getPrimitive((AbstractData) data);
    }

    protected Object getPrimitive(HugeSequenceOf data) {
        return getPrimitive((AbstractData) data);
    }

    protected Object getPrimitive(HugeSetOf data) {
        return getPrimitive((AbstractData) data);
    }

    protected Object getPrimitive(HugeString data) {
        return getPrimitive((AbstractData) data);
    }

    protected Object getPrimitive(HugeUTF8String16 data) {
        return getPrimitive((AbstractData) data);
    }

    protected Object getPrimitive(IA5String data) {
        return getPrimitive((AbstractData) data);
    }

    protected Object getPrimitive(INTEGER data) {
        return getPrimitive((AbstractData) data);
    }

    protected Object getPrimitive(ISO8601String data) {
        return getPrimitive((AbstractData) data);
    }

    protected Object getPrimitive(InstanceOf data) {
        return getPrimitive((AbstractData) data);
    }

    protected Object getPrimitive(MixedReal data) {
        return getPrimitive((AbstractData) data);
    }

    protected Object getPrimitive(Null data) {
        return getPrimitive((AbstractData) data);
    }

    protected Object getPrimitive(NumericString data) {
        return getPrimitive((AbstractData) data);
    }

    protected Object getPrimitive(ObjectDescriptor data) {
        return getPrimitive((AbstractData) data);
    }

    protected Object getPrimitive(ObjectIdentifier data) {
        return getPrimitive((AbstractData) data);
    }

    protected Object getPrimitive(OctetString data) {
        return getPrimitive((AbstractData) data);
    }

    protected Object getPrimitive(OpenType data) {
        return getPrimitive((AbstractData) data);
    }

    protected Object getPrimitive(PrintableString data) {
        return getPrimitive((AbstractData) data);
    }

    protected Object getPrimitive(Real data) {
        return getPrimitive((AbstractData) data);
    }

    protected Object getPrimitive(RelativeObjectIdentifier data) {
        return getPrimitive((AbstractData) data);
    }

    protected Object getPrimitive(RelaySafeChoice data) {
        return getPrimitive((AbstractData) data);
    }

    protected Object getPrimitive(RelaySafeEnumerated data) {
        return getPrimitive((AbstractData) data);
    }

    /**
     * RelaySafeSequence does not go through getPrimitive(Sequence); overriding the plain one
     * leaves this overload at the fallback.
     */
    protected Object getPrimitive(RelaySafeSequence data) {
        return getPrimitive((AbstractData) data);
    }

    protected Object getPrimitive(RelaySafeSet data) {
        return getPrimitive((AbstractData) data);
    }

    /**
     * Sequence, Set, SequenceOf and SetOf are four separate hooks, each needing its own override.
     */
    protected Object getPrimitive(Sequence data) {
        return getPrimitive((AbstractData) data);
    }

    protected Object getPrimitive(SequenceOf data) {
        return getPrimitive((AbstractData) data);
    }

    protected Object getPrimitive(Set data) {
        return getPrimitive((AbstractData) data);
    }

    protected Object getPrimitive(SetOf data) {
        return getPrimitive((AbstractData) data);
    }

    protected Object getPrimitive(TeletexString data) {
        return getPrimitive((AbstractData) data);
    }

    protected Object getPrimitive(UTCTime data) {
        return getPrimitive((AbstractData) data);
    }

    /**
     * UTF8String, UTF8String16 and UTF8String32 are separate hooks; overriding one leaves the
     * other two throwing.
     */
    protected Object getPrimitive(UTF8String data) {
        return getPrimitive((AbstractData) data);
    }

    protected Object getPrimitive(UTF8String16 data) {
        return getPrimitive((AbstractData) data);
    }

    protected Object getPrimitive(UTF8String32 data) {
        return getPrimitive((AbstractData) data);
    }

    protected Object getPrimitive(UniversalString data) {
        return getPrimitive((AbstractData) data);
    }

    protected Object getPrimitive(UnrestrCharacterString data) {
        return getPrimitive((AbstractData) data);
    }

    protected Object getPrimitive(VideotexString data) {
        return getPrimitive((AbstractData) data);
    }

    protected Object getPrimitive(VisibleString data) {
        return getPrimitive((AbstractData) data);
    }

    /**
     * Like the others, this overload reaches the fallback directly, not through
     * RelaySafeEnumerated or Enumerated.
     */
    protected Object getPrimitive(XRelaySafeEnumerated data) {
        return getPrimitive((AbstractData) data);
    }

}
