/*
 * Prints a BerDerCerCoderTest record through ASN1PrintWriter into a StringWriter on one line and
 * checks the value notation text, where field names come before values, the list sits in braces
 * and values longer than the limit are cut.
 */
package com.obvivia.asn1printer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.obvivia.asn1.BerDerCerCoderTest;
import com.obvivia.util.ASN1PrintWriter;

import java.io.StringWriter;

import org.junit.Test;

public class DataPrinterTest {

    @Test
    public void printsValueNotationWithFieldNamesAndTruncation() throws Exception {
        StringWriter sw = new StringWriter();
        ASN1PrintWriter out = new ASN1PrintWriter(sw);
        out.disableMultilinePrinting();
        // With a limit of six, the name "Test CA" comes out as its first six characters "Test C"
        // followed by "...".
        out.setTruncationLimit(6);
        out.print(BerDerCerCoderTest.rec(2));
        assertEquals(false, out.checkError());
        String text = sw.toString().trim();
        assertTrue(text, text.startsWith("{ version 2, id -129, alg "));
        assertTrue(text, text.contains(", name Test C..., "));
        assertTrue(text, text.endsWith(", nums { 300, 5, -1 }, extra '04017... }"));
    }
}
