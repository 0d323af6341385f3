package com.obvivia.asn1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.obvivia.asn1.BerDerCerCoderTest.Rec;
import com.obvivia.asn1.BerDerCerCoderTest.When;
import com.obvivia.metadata.ContainerInfo;
import com.obvivia.metadata.QName;
import com.obvivia.metadata.Tags;
import com.obvivia.metadata.TypeInfo;
import com.obvivia.metadata.TypeInfoRef;
import com.obvivia.util.ExceptionDescriptor;
import com.telrenex.asn1comp.pkix1explicit88.Certificate;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

import org.junit.Test;

/**
 * Basic and canonical XER through the coders ASN1Project makes, on the test types of
 * BerDerCerCoderTest (flags 0, not rigorous).
 */
public class XerCoderTest {

    /** Whens ::= SEQUENCE OF When (a CHOICE: its values are listed without a wrapping element) */
    public static class Whens extends SequenceOf {
        public AbstractData createInstance() {
            return new When();
        }

        static final ContainerInfo c_typeinfo = new ContainerInfo(new Tags(new short[] {0x10}),
                new QName("com.obvivia.asn1", "XerCoderTest$Whens"), new QName("Test", "Whens"), 0, null, null,
                new TypeInfoRef(new QName("com.obvivia.asn1", "BerDerCerCoderTest$When")));

        public TypeInfo getTypeInfo() {
            return c_typeinfo;
        }

        public static TypeInfo getStaticTypeInfo() {
            return c_typeinfo;
        }
    }

    static final String BASIC = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n"
            + "<Rec>\n"
            + "  <version>0</version>\n"
            + "  <id>-129</id>\n"
            + "  <alg>1.2.840.113549.1.1.11</alg>\n"
            + "  <flag><true/></flag>\n"
            + "  <data>010203</data>\n"
            + "  <bits>1010010111111</bits>\n"
            + "  <name>Test CA</name>\n"
            + "  <text>a&lt;b&amp;c<bel/> d</text>\n"
            + "  <when><utcTime>261217041500Z</utcTime></when>\n"
            + "  <nums>\n"
            + "    <INTEGER>300</INTEGER>\n"
            + "    <INTEGER>5</INTEGER>\n"
            + "    <INTEGER>-1</INTEGER>\n"
            + "  </nums>\n"
            + "  <extra>\n"
            + "    <INTEGER>7</INTEGER>\n"
            + "  </extra>\n"
            + "</Rec>";

    /** No declaration, no whitespace, DEFAULT value left out, SET OF sorted by the elements' text. */
    static final String CANONICAL = "<Rec><id>-129</id><alg>1.2.840.113549.1.1.11</alg><flag><true/></flag>"
            + "<data>010203</data><bits>1010010111111</bits><name>Test CA</name><text>a&lt;b&amp;c<bel/> d</text>"
            + "<when><utcTime>261217041500Z</utcTime></when>"
            + "<nums><INTEGER>-1</INTEGER><INTEGER>300</INTEGER><INTEGER>5</INTEGER></nums>"
            + "<extra><INTEGER>7</INTEGER></extra></Rec>";

    static Rec rec() throws Exception {
        Rec r = BerDerCerCoderTest.rec(0);
        r.mComponents[8] = new UTF8String16("a<b&c\u0007 d");
        r.mComponents[11] = new OpenType(new INTEGER(7));
        return r;
    }

    static String encode(Coder coder, AbstractData data) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        coder.encode(data, out);
        return out.toString("UTF-8");
    }

    static AbstractData decode(Coder coder, String xml, AbstractData type) throws Exception {
        return coder.decode(new ByteArrayInputStream(xml.getBytes("UTF-8")), type);
    }

    @Test
    public void basicAndCanonicalXerInX693FormDecodeBack() throws Exception {
        String[] expected = {BASIC, CANONICAL};
        Coder[] coders = {ASN1Project.createXERCoder(BerDerCerCoderTest.PROJECT),
            ASN1Project.createCXERCoder(BerDerCerCoderTest.PROJECT)};
        for (int i = 0; i < 2; i++) {
            assertEquals(expected[i], encode(coders[i], rec()));
            Rec back = (Rec) decode(coders[i], expected[i], new Rec());
            assertEquals("a<b&c\u0007 d", ((UTF8String16) back.getComponent(8)).stringValue());
            // The open type keeps the element of the value carried, and is written back as it was read.
            assertEquals("<INTEGER>7</INTEGER>", new String(((OpenType) back.getComponent(11)).getEncodedValue(), "UTF-8"));
            assertEquals(expected[i], encode(coders[i], back));
        }
    }

    @Test
    public void basicDecoderAcceptsOtherSpellingsOfTheSameValue() throws Exception {
        Coder xer = ASN1Project.createXERCoder(BerDerCerCoderTest.PROJECT);
        String xml = "<Rec>  <id>\n  -129 </id><alg>1.2.840.113549.1.1.11</alg><flag>\n<true/></flag><data>01 02 03</data>"
                + "<bits>1010010111111</bits><nothing></nothing><name>&#x54;est CA</name><text>a&lt;b&amp;c<bel/> d</text>"
                + "<when><utcTime>261217041500Z</utcTime></when><nums><INTEGER>300</INTEGER><INTEGER>5</INTEGER>"
                + "<INTEGER>-1</INTEGER></nums><extra><INTEGER>7</INTEGER></extra></Rec>";
        Rec back = (Rec) decode(xer, xml, new Rec());
        assertEquals(true, back.componentIsPresent(6));
        back.setComponentAbsent(6);
        assertEquals(CANONICAL, encode(ASN1Project.createCXERCoder(BerDerCerCoderTest.PROJECT), back));
    }

    @Test
    public void realsAndEmptyContents() throws Exception {
        Real r = new Real();
        r.setValue(1500.25);
        assertEquals("<REAL>1.50025E3</REAL>", encode(ASN1Project.createCXERCoder(BerDerCerCoderTest.PROJECT), r));
        Coder xer = ASN1Project.createXERCoder(BerDerCerCoderTest.PROJECT);
        assertEquals(Double.NEGATIVE_INFINITY,
                ((Real) decode(xer, "<REAL><MINUS-INFINITY/></REAL>", new Real())).doubleValue(), 0);
        assertEquals(1500.25, ((Real) decode(xer, "<REAL>15.0025E2</REAL>", new Real())).doubleValue(), 0);
        assertEquals(0, ((OctetString) decode(xer, "<OCTET_STRING></OCTET_STRING>", new OctetString())).getSize());
    }

    @Test
    public void encodingWithAGivenTypeLeavesTheDeclarationToLaterEncodes() throws Exception {
        Coder xer = ASN1Project.createXERCoder(BerDerCerCoderTest.PROJECT);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        xer.mEncoder.encode(rec(), out, Rec.getStaticTypeInfo());
        assertEquals(BASIC.substring(BASIC.indexOf("<Rec>")), out.toString("UTF-8"));
        assertEquals(BASIC, encode(xer, rec()));
    }

    @Test
    public void choiceElementsOfSequenceOfAreNotWrapped() throws Exception {
        Coder cxer = ASN1Project.createCXERCoder(BerDerCerCoderTest.PROJECT);
        Whens whens = new Whens();
        for (int i = 1; i <= 2; i++) {
            When w = new When();
            w.setChosenValue(i == 1 ? (AbstractData) new UTCTime("261217041500Z") : new GeneralizedTime("20261217041500Z"));
            w.setChosenFlag(i);
            whens.addElement(w);
        }
        String xml = "<Whens><utcTime>261217041500Z</utcTime><generalTime>20261217041500Z</generalTime></Whens>";
        assertEquals(xml, encode(cxer, whens));
        assertEquals(whens, decode(cxer, xml, new Whens()));
    }

    @Test
    public void malformedXmlFails() throws Exception {
        Coder xer = ASN1Project.createXERCoder(BerDerCerCoderTest.PROJECT);
        Object[][] bad = {
            {CANONICAL.replace("</Rec>", "</Red>"), ExceptionDescriptor._xml_tags_mismatch},
            {CANONICAL.substring(0, CANONICAL.length() - 4), ExceptionDescriptor._xml_enc_format},   // ends early
            {CANONICAL.replace("<id>-129</id>", ""), ExceptionDescriptor._field_omit},
            {CANONICAL.replace("<id>-129</id>", "<id>12x</id>"), ExceptionDescriptor._xml_invalid_num},
            {CANONICAL.replace("<id>", "<ident>").replace("</id>", "</ident>"), ExceptionDescriptor._xml_unknown_field},
            {CANONICAL.replace("<flag>", "<flag x=\"1\">"), ExceptionDescriptor._xml_bad_tag},  // no attributes in XER
            {CANONICAL.replace("<true/>", "<yes/>"), ExceptionDescriptor._xml_item_mismatch},
            {CANONICAL.replace("010203", "0102030"), ExceptionDescriptor._xml_item_mismatch},
            {CANONICAL.replace("utcTime", "localTime"), ExceptionDescriptor._alternative_notfound},
            {CANONICAL.replace("&lt;", "&lx;"), ExceptionDescriptor._xml_inv_ch_seq},
        };
        for (int i = 0; i < bad.length; i++) {
            try {
                decode(xer, (String) bad[i][0], new Rec());
                fail("decoded bad input " + i);
            } catch (DecodeFailedException e) {
                // getReason() reports every XML reason as one code; the message names the descriptor.
                assertTrue(e.getMessage(), e.getMessage().contains(": " + ((ExceptionDescriptor) bad[i][1]).getText()));
            }
        }
    }

    @Test
    public void rigorousTypesAreRefusedWithoutControlTable() throws Exception {
        Coder xer = ASN1Project.createXERCoder(BerDerCerCoderTest.PROJECT);
        try {
            decode(xer, "<Certificate/>", new Certificate());
            fail("a rigorous type was decoded without a control table");
        } catch (DecodeFailedException e) {
            assertEquals(ExceptionDescriptor._uae.getReason(), e.getReason());
        }
        xer.disableEncoderConstraints();
        try {
            encode(xer, new Certificate());
            fail("a rigorous type was encoded without a control table");
        } catch (EncodeFailedException e) {
            assertEquals(ExceptionDescriptor._uae.getReason(), e.getReason());
        }
    }
}
