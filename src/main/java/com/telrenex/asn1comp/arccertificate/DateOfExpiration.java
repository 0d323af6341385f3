package com.telrenex.asn1comp.arccertificate;

/**
 *   DateOfExpiration ::= GeneralizedTime
 **/
public class DateOfExpiration extends com.obvivia.asn1.GeneralizedTime {

    /**
     * The default constructor.
     **/
    public DateOfExpiration() { super(); }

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
    public DateOfExpiration (int year, int month, int day, int hour, int minute, int second,
                             int millisecond, int tenth, boolean utc) {
        // The fields are passed unchanged to GeneralizedTime; this class only supplies its own
        // metadata.
        super(year, month, day, hour, minute, second, millisecond, tenth, utc);
    }

    /**
     * This constructor creates an instance of GeneralizedTime
     * that is set to the date and time specified.
     *
     * @param timeInts time and date value to set.
     * @param utc UTC flag passed on to GeneralizedTime.
     **/
    public DateOfExpiration (int[] timeInts, boolean utc) {
        // The array goes to GeneralizedTime as given, with no checks added here.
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
    public DateOfExpiration (String value) throws com.obvivia.util.BadTimeFormatException {
        // Unparsable text surfaces as BadTimeFormatException from GeneralizedTime; nothing is
        // caught here.
        super(value);
    }


    // METADATA

    private static final com.obvivia.metadata.TypeInfo c_typeinfo = new com.obvivia.metadata.TypeInfo(
        new com.obvivia.metadata.Tags(new short[] { 24 }, new com.obvivia.metadata.XTags(0, null, "DateOfExpiration", null)),
        new com.obvivia.metadata.QName("com.telrenex.asn1comp.arccertificate", "DateOfExpiration"),
        new com.obvivia.metadata.QName("ARCCertificate", "DateOfExpiration"),
        18,
        null
    );

    /** Returns the metadata object containing type,
     *  encoding/decoding, and presentation information **/
    public com.obvivia.metadata.TypeInfo getTypeInfo() {
        // Shared by all instances. It holds the same GeneralizedTime tag as CertifiedTime, but
        // this class has no isPDU override.
        return c_typeinfo;
    }

    public static com.obvivia.metadata.TypeInfo getStaticTypeInfo() {
        return c_typeinfo;
    }
    
}
