/*
 * Runs ConstraintChecker.isValid over generated types and one hand-built IntegerInfo. A valid
 * value must return true, and each broken constraint must throw ConstraintCheckerException with
 * the reason of the matching ExceptionDescriptor. Each assertFails call uses a new checker and
 * compares reasons, not messages.
 */
package com.obvivia.validator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.obvivia.asn1.AbstractData;
import com.obvivia.asn1.INTEGER;
import com.obvivia.asn1.OctetString;
import com.obvivia.metadata.Except;
import com.obvivia.metadata.IntegerInfo;
import com.obvivia.metadata.QName;
import com.obvivia.metadata.SingleValueConstraint;
import com.obvivia.metadata.Tags;
import com.obvivia.util.ExceptionDescriptor;
import com.telrenex.asn1comp.pkcs5v2_0.PBEParameter;
import com.telrenex.asn1comp.pkix1explicit88.CommonName;
import com.telrenex.asn1comp.pkix1implicit88.BaseDistance;
import com.telrenex.asn1comp.sec1_v1_9.ECDSA_Full_R;
import com.telrenex.asn1comp.sec1_v1_9.ECDSA_Signature;
import com.telrenex.asn1comp.sec1_v1_9.ECPoint;

import org.junit.Test;

/**
 * The constraint checker on generated types: PBEParameter (salt OCTET STRING (SIZE(8)),
 * iterationCount INTEGER), CommonName (PrintableString (SIZE(1..64))) and BaseDistance
 * (INTEGER (0..MAX)).
 */
public class ConstraintCheckerTest
{
    /**
     * Passes only if isValid throws; a normal return, even false, reaches fail, whose
     * AssertionError is not a ConstraintCheckerException and so escapes the catch.
     */
    private static void assertFails(ExceptionDescriptor reason, AbstractData value)
    {
        try
        {
            new ConstraintChecker().isValid(value);
            fail("accepted " + value);
        }
        catch (ConstraintCheckerException e)
        {
            // The message only labels a failed assertion; the check is on the reason code.
            assertEquals(e.getMessage(), reason.getReason(), e.getReason());
        }
    }

    @Test
    public void validValuesPass() throws Exception
    {
        ConstraintChecker checker = new ConstraintChecker();
        // Eight octets is the single size SIZE(8) allows, and 0 is the lower bound of BaseDistance
        // (0..MAX).
        assertTrue(checker.isValid(new PBEParameter(new OctetString(new byte[8]), 2048)));
        assertTrue(checker.isValid(new CommonName("Example CA (1)")));
        assertTrue(checker.isValid(new BaseDistance(0)));
    }

    @Test
    public void valueOutOfRangeFails()
    {
        // -1 is one below the lower bound 0 of (0..MAX).
        assertFails(ExceptionDescriptor._valueRange, new BaseDistance(-1));
    }

    @Test
    public void wrongSizeFails()
    {
        // Seven salt octets are one short of SIZE(8), and the empty name below is one short of
        // SIZE(1..64).
        assertFails(ExceptionDescriptor._sizeConstraint,
                    new PBEParameter(new OctetString(new byte[7]), 2048));
        assertFails(ExceptionDescriptor._sizeConstraint, new CommonName(""));
        // A new char array holds 65 NUL characters, which replace turns into 65 'x' characters,
        // one above the upper bound 64.
        assertFails(ExceptionDescriptor._sizeConstraint,
                    new CommonName(new String(new char[65]).replace('\0', 'x')));
    }

    @Test
    public void characterOutsidePermittedAlphabetFails()
    {
        // '@' is not in the PrintableString alphabet, so the permitted alphabet check fails even
        // though the length 10 lies within 1..64.
        assertFails(ExceptionDescriptor._oPA_constraint, new CommonName("ca@example"));
    }

    @Test
    public void exceptWithoutFirstOperandRefusesTheExcludedValue() throws Exception
    {
        // INTEGER (ALL EXCEPT 5) given as an Except whose first operand is absent
        IntegerInfo info = new IntegerInfo(new Tags(new short[] {2}), new QName("test", "NotFive"),
                new QName("Test", "NotFive"), 0,
                new Except(null, new SingleValueConstraint(new INTEGER(5))), null, null);
        // 6 is not the excluded single value, so it passes with the first operand absent.
        assertTrue(new ConstraintChecker().isValid(new INTEGER(6), info));
        try
        {
            new ConstraintChecker().isValid(new INTEGER(5), info);
            fail("accepted the excluded value");
        }
        catch (ConstraintCheckerException e)
        {
            // The refusal carries the single value reason of the constraint inside the Except.
            assertEquals(e.getMessage(), ExceptionDescriptor._singleValue.getReason(), e.getReason());
        }
    }

    @Test
    public void missingMandatoryComponentFails()
    {
        PBEParameter p = new PBEParameter();
        p.setSalt(new OctetString(new byte[8]));
        // Only salt is set and iterationCount stays absent, so a mandatory component is missing.
        assertFails(ExceptionDescriptor._mandatory_field, p);
        // the alternative's fields are found through a FieldsRef to ECDSA_Full_R
        ECDSA_Full_R r = new ECDSA_Full_R();
        r.setR(new ECPoint(new byte[] {4}));
        // The choice holds r, on which only R is set, so the mandatory field left unset lies one
        // level below the choice.
        assertFails(ExceptionDescriptor._mandatory_field,
                    ECDSA_Signature.createECDSA_SignatureWithPoint_int(r));
    }
}
