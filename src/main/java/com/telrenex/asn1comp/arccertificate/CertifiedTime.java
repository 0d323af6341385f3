package com.telrenex.asn1comp.arccertificate;

/**
 *   CertifiedTime ::= GeneralizedTime
 **/
public class CertifiedTime extends com.obvivia.asn1.GeneralizedTime {

    /**
     * The default constructor.
     **/
    public CertifiedTime() { super(); }

    /**
     * This constructor creates an instance of GeneralizedTime
     * that is set to the date and time specified.
     *
     * @param year Year value to set.
     * @param month Month value to set.
     * @param day Day value to set.
     * @param hour Hour value to set.
     * @param minute Minute value to set.
     * @param second Second value to set.
     * @param millisecond Millisecond value to set.
     * @param tenth Tenth of a second value to set.
     * @param utc UTC flag passed on to GeneralizedTime.
     **/
    public CertifiedTime (int year, int month, int day, int hour, int minute, int second,
                          int millisecond, int tenth, boolean utc) {
        // No value is checked here; every field, including the utc flag, is passed unchanged to
        // GeneralizedTime.
        super(year, month, day, hour, minute, second, millisecond, tenth, utc);
    }

    /**
     * This constructor creates an instance of GeneralizedTime
     * that is set to the date and time specified.
     *
     * @param timeInts time and date value to set.
     * @param utc UTC flag passed on to GeneralizedTime.
     **/
    public CertifiedTime (int[] timeInts, boolean utc) {
        // The array is handed to GeneralizedTime as given; this class adds no checks of its own.
        super(timeInts, utc);
    }

    /**
     * This constructor creates an instance of GeneralizedTime
     * that is set to the date and time given as text.
     *
     * @param value time value to set.
     *
     * @throws com.obvivia.util.BadTimeFormatException The time String is not
     * in an allowed format.
     **/
    public CertifiedTime (String value) throws com.obvivia.util.BadTimeFormatException {
        // Text that GeneralizedTime cannot parse surfaces as BadTimeFormatException from the
        // superclass; nothing is caught here.
        super(value);
    }


    // METADATA

    private static final com.obvivia.metadata.TypeInfo c_typeinfo = new com.obvivia.metadata.TypeInfo(
        new com.obvivia.metadata.Tags(new short[] { 24 }, new com.obvivia.metadata.XTags(0, null, "CertifiedTime", null)),
        new com.obvivia.metadata.QName("com.telrenex.asn1comp.arccertificate", "CertifiedTime"),
        new com.obvivia.metadata.QName("ARCCertificate", "CertifiedTime"),
        18,
        null
    );

    /** Returns the metadata object containing type,
     *  encoding/decoding, and presentation information **/
    public com.obvivia.metadata.TypeInfo getTypeInfo() {
        // Every instance shares this one metadata object. It carries only the GeneralizedTime tag,
        // so a CertifiedTime encodes like a plain GeneralizedTime. Unlike DateOfExpiration, this
        // class reports itself as a PDU.
        return c_typeinfo;
    }

    public static com.obvivia.metadata.TypeInfo getStaticTypeInfo() {
        return c_typeinfo;
    }

    /** Returns true if this class is a PDU **/
    public boolean isPDU() { return true; }
    
}
