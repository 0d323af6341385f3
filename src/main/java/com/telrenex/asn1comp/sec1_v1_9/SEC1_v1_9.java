/*
 * Builds, once when the class loads, the object identifiers of an elliptic-curve module and three
 * object sets that pair some of them with types or list them. Every identifier is a public static
 * final field, made in the static block from a full byte array of its own. The sets are filled
 * afterwards from those fields. The class is abstract and has only static members, so it serves as
 * a holder of values rather than something to instantiate.
 */
package com.telrenex.asn1comp.sec1_v1_9;

import com.obvivia.asn1.ASN1Module;
import com.obvivia.asn1.ASN1Type;
import com.obvivia.asn1.ObjectIdentifier;

/**
 * Values of the SEC1-v1-9 module (SEC 1 and the SEC 2 curve names): object identifiers and the
 * object sets of field types, characteristic-two bases and named curves.
 */
public abstract class SEC1_v1_9 extends ASN1Module {
    /**
     * Root of the first identifier family. The arrays of the field-type, basis and public-key
     * identifiers, and of secp192r1 and secp256r1, all begin with its five bytes.
     */
    public static final ObjectIdentifier ansi_X9_62;

    public static final ObjectIdentifier id_fieldType;

    public static final ObjectIdentifier prime_field;

    public static final ObjectIdentifier characteristic_two_field;

    public static final ObjectIdentifier id_characteristic_two_basis;

    public static final ObjectIdentifier gnBasis;

    public static final ObjectIdentifier tpBasis;

    public static final ObjectIdentifier ppBasis;

    public static final ObjectIdentifier id_publicKeyType;

    public static final ObjectIdentifier id_ecPublicKey;

    /**
     * Root of the second family: each curve identifier from sect163k1 to sect571r1 is its four
     * bytes plus one trailing byte.
     */
    public static final ObjectIdentifier secg_ellipticCurve;

    public static final ObjectIdentifier sect163k1;

    public static final ObjectIdentifier sect163r1;

    public static final ObjectIdentifier sect239k1;

    public static final ObjectIdentifier sect113r1;

    public static final ObjectIdentifier sect113r2;

    public static final ObjectIdentifier secp112r1;

    public static final ObjectIdentifier secp112r2;

    public static final ObjectIdentifier secp160r1;

    public static final ObjectIdentifier secp160k1;

    public static final ObjectIdentifier secp256k1;

    public static final ObjectIdentifier sect163r2;

    public static final ObjectIdentifier sect283k1;

    public static final ObjectIdentifier sect283r1;

    public static final ObjectIdentifier sect131r1;

    public static final ObjectIdentifier sect131r2;

    public static final ObjectIdentifier sect193r1;

    public static final ObjectIdentifier sect193r2;

    public static final ObjectIdentifier sect233k1;

    public static final ObjectIdentifier sect233r1;

    public static final ObjectIdentifier secp128r1;

    public static final ObjectIdentifier secp128r2;

    public static final ObjectIdentifier secp160r2;

    public static final ObjectIdentifier secp192k1;

    public static final ObjectIdentifier secp224k1;

    public static final ObjectIdentifier secp224r1;

    public static final ObjectIdentifier secp384r1;

    public static final ObjectIdentifier secp521r1;

    public static final ObjectIdentifier sect409k1;

    public static final ObjectIdentifier sect409r1;

    public static final ObjectIdentifier sect571k1;

    public static final ObjectIdentifier sect571r1;

    public static final ObjectIdentifier secp192r1;

    public static final ObjectIdentifier secp256r1;

    /**
     * Object set pairing each field-type identifier with the type used for its parameters. Unlike
     * the identifiers, this field and the two sets below are not final; they are assigned only in
     * the static block.
     */
    public static FIELD_ID_OSET fieldTypes;

    /**
     * Set pairing each characteristic-two basis identifier with its parameter type.
     */
    public static CHARACTERISTIC_TWO_2_OSET basisTypes;

    /**
     * Set of all curve identifiers declared above, each wrapped alone in an ECDOMAIN.
     */
    public static ECDOMAIN_OSET sECGCurveNames;

    public SEC1_v1_9() {
    }

    static {
        // Each identifier is built from its complete byte array rather than from its parent
        // object, so the order of these lines does not matter among them. Changing a root's bytes
        // leaves every child unchanged until its array is edited too.
        ansi_X9_62 = new ObjectIdentifier(new byte[]{42, -122, 72, -50, 61});
        id_fieldType = new ObjectIdentifier(new byte[]{42, -122, 72, -50, 61, 1});
        prime_field = new ObjectIdentifier(new byte[]{42, -122, 72, -50, 61, 1, 1});
        characteristic_two_field = new ObjectIdentifier(new byte[]{42, -122, 72, -50, 61, 1, 2});
        id_characteristic_two_basis = new ObjectIdentifier(new byte[]{42, -122, 72, -50, 61, 1, 2, 3});
        gnBasis = new ObjectIdentifier(new byte[]{42, -122, 72, -50, 61, 1, 2, 3, 1});
        tpBasis = new ObjectIdentifier(new byte[]{42, -122, 72, -50, 61, 1, 2, 3, 2});
        ppBasis = new ObjectIdentifier(new byte[]{42, -122, 72, -50, 61, 1, 2, 3, 3});
        id_publicKeyType = new ObjectIdentifier(new byte[]{42, -122, 72, -50, 61, 2});
        id_ecPublicKey = new ObjectIdentifier(new byte[]{42, -122, 72, -50, 61, 2, 1});
        // Start of the second family; the curve arrays below repeat these four bytes.
        secg_ellipticCurve = new ObjectIdentifier(new byte[]{43, -127, 4, 0});
        sect163k1 = new ObjectIdentifier(new byte[]{43, -127, 4, 0, 1});
        sect163r1 = new ObjectIdentifier(new byte[]{43, -127, 4, 0, 2});
        sect239k1 = new ObjectIdentifier(new byte[]{43, -127, 4, 0, 3});
        sect113r1 = new ObjectIdentifier(new byte[]{43, -127, 4, 0, 4});
        sect113r2 = new ObjectIdentifier(new byte[]{43, -127, 4, 0, 5});
        secp112r1 = new ObjectIdentifier(new byte[]{43, -127, 4, 0, 6});
        secp112r2 = new ObjectIdentifier(new byte[]{43, -127, 4, 0, 7});
        secp160r1 = new ObjectIdentifier(new byte[]{43, -127, 4, 0, 8});
        secp160k1 = new ObjectIdentifier(new byte[]{43, -127, 4, 0, 9});
        secp256k1 = new ObjectIdentifier(new byte[]{43, -127, 4, 0, 10});
        // The trailing byte jumps from 10 to 15 here, and later from 17 to 22; no field in this
        // class uses the skipped values.
        sect163r2 = new ObjectIdentifier(new byte[]{43, -127, 4, 0, 15});
        sect283k1 = new ObjectIdentifier(new byte[]{43, -127, 4, 0, 16});
        sect283r1 = new ObjectIdentifier(new byte[]{43, -127, 4, 0, 17});
        sect131r1 = new ObjectIdentifier(new byte[]{43, -127, 4, 0, 22});
        sect131r2 = new ObjectIdentifier(new byte[]{43, -127, 4, 0, 23});
        sect193r1 = new ObjectIdentifier(new byte[]{43, -127, 4, 0, 24});
        sect193r2 = new ObjectIdentifier(new byte[]{43, -127, 4, 0, 25});
        sect233k1 = new ObjectIdentifier(new byte[]{43, -127, 4, 0, 26});
        sect233r1 = new ObjectIdentifier(new byte[]{43, -127, 4, 0, 27});
        secp128r1 = new ObjectIdentifier(new byte[]{43, -127, 4, 0, 28});
        secp128r2 = new ObjectIdentifier(new byte[]{43, -127, 4, 0, 29});
        secp160r2 = new ObjectIdentifier(new byte[]{43, -127, 4, 0, 30});
        secp192k1 = new ObjectIdentifier(new byte[]{43, -127, 4, 0, 31});
        secp224k1 = new ObjectIdentifier(new byte[]{43, -127, 4, 0, 32});
        secp224r1 = new ObjectIdentifier(new byte[]{43, -127, 4, 0, 33});
        secp384r1 = new ObjectIdentifier(new byte[]{43, -127, 4, 0, 34});
        secp521r1 = new ObjectIdentifier(new byte[]{43, -127, 4, 0, 35});
        sect409k1 = new ObjectIdentifier(new byte[]{43, -127, 4, 0, 36});
        sect409r1 = new ObjectIdentifier(new byte[]{43, -127, 4, 0, 37});
        sect571k1 = new ObjectIdentifier(new byte[]{43, -127, 4, 0, 38});
        sect571r1 = new ObjectIdentifier(new byte[]{43, -127, 4, 0, 39});
        // These two curves take the first family's prefix, not secg_ellipticCurve's, yet they join
        // the same curve set below.
        secp192r1 = new ObjectIdentifier(new byte[]{42, -122, 72, -50, 61, 3, 1, 1});
        secp256r1 = new ObjectIdentifier(new byte[]{42, -122, 72, -50, 61, 3, 1, 7});
        // The sets read the identifier fields, so they must come after all of them; Java rejects
        // reading a blank final static field by name before it is assigned. The parameter types
        // are named by package and class-name strings, which the compiler does not check.
        fieldTypes = new FIELD_ID_OSET(new FIELD_ID[] {
                new FIELD_ID(prime_field, new ASN1Type("com.telrenex.asn1comp.sec1_v1_9", "Prime_p")),
                new FIELD_ID(characteristic_two_field, new ASN1Type("com.telrenex.asn1comp.sec1_v1_9", "Characteristic_two_1"))},
                1, "SEC1-v1-9", "FieldTypes");
        // gnBasis is paired with the Null type from com.obvivia.asn1, and the other two bases with
        // types of this package.
        basisTypes = new CHARACTERISTIC_TWO_2_OSET(new CHARACTERISTIC_TWO_2[] {
                new CHARACTERISTIC_TWO_2(gnBasis, new ASN1Type("com.obvivia.asn1", "Null")),
                new CHARACTERISTIC_TWO_2(tpBasis, new ASN1Type("com.telrenex.asn1comp.sec1_v1_9", "Trinomial")),
                new CHARACTERISTIC_TWO_2(ppBasis, new ASN1Type("com.telrenex.asn1comp.sec1_v1_9", "Pentanomial"))},
                1, "SEC1-v1-9", "BasisTypes");
        // Lists all 33 curve identifiers, each once and in declaration order, including the two
        // from the first family. As with the other two sets, the trailing arguments give the
        // module and set names.
        sECGCurveNames = new ECDOMAIN_OSET(new ECDOMAIN[] {
                new ECDOMAIN(sect163k1),
                new ECDOMAIN(sect163r1),
                new ECDOMAIN(sect239k1),
                new ECDOMAIN(sect113r1),
                new ECDOMAIN(sect113r2),
                new ECDOMAIN(secp112r1),
                new ECDOMAIN(secp112r2),
                new ECDOMAIN(secp160r1),
                new ECDOMAIN(secp160k1),
                new ECDOMAIN(secp256k1),
                new ECDOMAIN(sect163r2),
                new ECDOMAIN(sect283k1),
                new ECDOMAIN(sect283r1),
                new ECDOMAIN(sect131r1),
                new ECDOMAIN(sect131r2),
                new ECDOMAIN(sect193r1),
                new ECDOMAIN(sect193r2),
                new ECDOMAIN(sect233k1),
                new ECDOMAIN(sect233r1),
                new ECDOMAIN(secp128r1),
                new ECDOMAIN(secp128r2),
                new ECDOMAIN(secp160r2),
                new ECDOMAIN(secp192k1),
                new ECDOMAIN(secp224k1),
                new ECDOMAIN(secp224r1),
                new ECDOMAIN(secp384r1),
                new ECDOMAIN(secp521r1),
                new ECDOMAIN(sect409k1),
                new ECDOMAIN(sect409r1),
                new ECDOMAIN(sect571k1),
                new ECDOMAIN(sect571r1),
                new ECDOMAIN(secp192r1),
                new ECDOMAIN(secp256r1)},
                1, "SEC1-v1-9", "SECGCurveNames");
    }
}
