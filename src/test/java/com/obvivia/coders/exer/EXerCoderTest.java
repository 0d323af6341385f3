package com.obvivia.coders.exer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.obvivia.asn1.AbstractData;
import com.obvivia.asn1.BOOLEAN;
import com.obvivia.asn1.BerDerCerCoderTest;
import com.obvivia.asn1.HugeInteger;
import com.obvivia.asn1.INTEGER;
import com.obvivia.asn1.OctetString;
import com.obvivia.asn1.OpenType;
import com.obvivia.asn1.Sequence;
import com.obvivia.asn1.SequenceOf;
import com.obvivia.asn1.UTF8String16;
import com.obvivia.asn1.XASN1Project;
import com.obvivia.coders.DecoderException;
import com.obvivia.metadata.ContainerInfo;
import com.obvivia.metadata.Fields;
import com.obvivia.metadata.IntegerInfo;
import com.obvivia.metadata.MemberList;
import com.obvivia.metadata.MemberListElement;
import com.obvivia.metadata.ProjectInfo;
import com.obvivia.metadata.QName;
import com.obvivia.metadata.SequenceFieldInfo;
import com.obvivia.metadata.SequenceInfo;
import com.obvivia.metadata.TagDecoder;
import com.obvivia.metadata.TagDecoderElement;
import com.obvivia.metadata.TagDecoders;
import com.obvivia.metadata.Tags;
import com.obvivia.metadata.TypeInfo;
import com.obvivia.metadata.TypeInfoRef;
import com.obvivia.metadata.VectorInfo;
import com.obvivia.metadata.XERInfo;
import com.obvivia.metadata.XNamespace;
import com.obvivia.metadata.XTags;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.math.BigInteger;

import org.junit.Test;

/**
 * E-XER through EXerCoder: values in the XML form of X.693 and back, encoding instructions, and
 * malformed input. Test types carry flags 0 (not rigorous); BerDerCerCoderTest.Rec is reused.
 */
public class EXerCoderTest {

    /** Project without a control table; E-XER control attributes in the namespace of X.693. */
    static final XASN1Project PROJECT = new XASN1Project() {
        public ProjectInfo getProjectInfo() {
            return null;
        }

        public XERInfo getXERInfo() {
            return new XERInfo(XNamespace.cASN1, new XNamespace[] {XNamespace.cASN1}, null, null);
        }
    };

    static final String PKG = "com.obvivia.asn1";

    static Tags tags(int tag, int instructions) {
        return new Tags(new short[] {(short) tag}, new XTags(instructions, null, null, null));
    }

    /** Ints ::= [LIST] SEQUENCE OF INTEGER */
    public static class Ints extends SequenceOf {
        public AbstractData createInstance() {
            return new INTEGER();
        }

        static final ContainerInfo c_typeinfo = new ContainerInfo(tags(0x10, XTags.cLIST),
                new QName("com.obvivia.coders.exer", "EXerCoderTest$Ints"), new QName("Test", "Ints"), 0, null, null,
                new TypeInfoRef(new QName(PKG, "INTEGER")));

        public TypeInfo getTypeInfo() {
            return c_typeinfo;
        }
    }

    /** [LIST] SEQUENCE OF INTEGER { one(1) }, its items held as javaItem */
    static ContainerInfo namedList(String name, String javaItem) {
        return new ContainerInfo(tags(0x10, XTags.cLIST), new QName("com.obvivia.coders.exer", "EXerCoderTest$" + name),
                new QName("Test", name), 0, null, null, new TypeInfoRef(new IntegerInfo(tags(2, 0),
                        new QName(PKG, javaItem), new QName("builtin", "INTEGER"), 0, null, null,
                        new MemberList(new MemberListElement[] {new MemberListElement("one", 1L)}))));
    }

    public static class Named extends SequenceOf {
        public AbstractData createInstance() {
            return new INTEGER();
        }

        static final ContainerInfo c_typeinfo = namedList("Named", "INTEGER");

        public TypeInfo getTypeInfo() {
            return c_typeinfo;
        }
    }

    public static class HugeNamed extends SequenceOf {
        public AbstractData createInstance() {
            return new HugeInteger();
        }

        static final ContainerInfo c_typeinfo = namedList("HugeNamed", "HugeInteger");

        public TypeInfo getTypeInfo() {
            return c_typeinfo;
        }
    }

    /**
     * Item ::= SEQUENCE { id [ATTRIBUTE] INTEGER, ok [TEXT] BOOLEAN, blob [BASE64] OCTET STRING,
     * list Ints, note UTF8String }
     */
    public static class Item extends Sequence {
        public Item() {
            mComponents = new AbstractData[5];
        }

        public void initComponents() {
            for (int i = 0; i < 5; i++) {
                mComponents[i] = createInstance(i);
            }
        }

        public AbstractData createInstance(int i) {
            switch (i) {
                case 0: return new INTEGER();
                case 1: return new BOOLEAN();
                case 2: return new OctetString();
                case 3: return new Ints();
                default: return new UTF8String16();
            }
        }

        static TagDecoder at(int field) {
            return new TagDecoder(new TagDecoderElement[] {new TagDecoderElement((short) 0, field)});
        }

        static final SequenceInfo c_typeinfo = new SequenceInfo(tags(0x10, XTags.cHAS_ATTRIBUTES),
                new QName("com.obvivia.coders.exer", "EXerCoderTest$Item"), new QName("Test", "Item"), 0, null,
                new Fields(new SequenceFieldInfo[] {
                    new SequenceFieldInfo(new TypeInfoRef(new IntegerInfo(tags(2, XTags.cATTRIBUTE),
                            new QName(PKG, "INTEGER"), new QName("builtin", "INTEGER"), 0, null, null, null)), "id", 0, 2, null),
                    new SequenceFieldInfo(new TypeInfoRef(new TypeInfo(tags(1, XTags.cTEXT),
                            new QName(PKG, "BOOLEAN"), new QName("builtin", "BOOLEAN"), 0, null)), "ok", 1, 2, null),
                    new SequenceFieldInfo(new TypeInfoRef(new VectorInfo(tags(4, XTags.cBASE64),
                            new QName(PKG, "OctetString"), new QName("builtin", "OCTET STRING"), 0, null, null)), "blob", 2, 2, null),
                    new SequenceFieldInfo(new TypeInfoRef(Ints.c_typeinfo), "list", 3, 2, null),
                    new SequenceFieldInfo(new TypeInfoRef(new QName(PKG, "UTF8String16")), "note", 4, 2, null)}),
                0, new TagDecoders(new TagDecoder[] {at(0), at(1), at(2), at(3), at(4)}), 0);

        public TypeInfo getTypeInfo() {
            return c_typeinfo;
        }
    }

    static String encode(EXerCoder coder, AbstractData value) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        coder.encode(value, out);
        return out.toString("UTF-8");
    }

    static AbstractData decode(EXerCoder coder, String xml, AbstractData type) throws Exception {
        return coder.decode(new ByteArrayInputStream(xml.getBytes("UTF-8")), type);
    }

    /** BerDerCerCoderTest's value, its open type holding an E-XER encoding */
    static BerDerCerCoderTest.Rec rec() throws Exception {
        BerDerCerCoderTest.Rec rec = BerDerCerCoderTest.rec(0);
        rec.setComponent(new OpenType("<INTEGER>5</INTEGER>".getBytes("UTF-8")), 11);
        return rec;
    }

    @Test
    public void sequenceInX693FormAndBack() throws Exception {
        EXerCoder coder = new EXerCoder(PROJECT);
        BerDerCerCoderTest.Rec rec = rec();
        String xml = encode(coder, rec);
        assertEquals("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n"
                + "<Rec>\n"
                + "  <version>0</version>\n"
                + "  <id>-129</id>\n"
                + "  <alg>1.2.840.113549.1.1.11</alg>\n"
                + "  <flag><true/></flag>\n"
                + "  <data>010203</data>\n"
                + "  <bits>1010010111111</bits>\n"
                + "  <name>Test CA</name>\n"
                + "  <text>\uC804\uC790\uC138\uAE08</text>\n"
                + "  <when>\n"
                + "    <utcTime>261217041500Z</utcTime>\n"
                + "  </when>\n"
                + "  <nums>\n"
                + "    <INTEGER>300</INTEGER>\n"
                + "    <INTEGER>5</INTEGER>\n"
                + "    <INTEGER>-1</INTEGER>\n"
                + "  </nums>\n"
                + "  <extra><INTEGER>5</INTEGER></extra>\n"
                + "</Rec>", xml);
        AbstractData back = decode(coder, xml, new BerDerCerCoderTest.Rec());
        assertEquals(rec, back);
        // Compact, without the absent DEFAULT and OPTIONAL fields; comments and whitespace between
        // elements are skipped on input
        rec.setComponentAbsent(0);
        rec.setComponentAbsent(11);
        coder.setOption(EXerCoder.cCOMPACT | EXerCoder.cNO_XML_DECLARATION);
        xml = encode(coder, rec);
        assertTrue(xml, xml.startsWith("<Rec><id>-129</id><alg>") && xml.endsWith("</nums></Rec>"));
        assertEquals(rec, decode(coder, xml.replace("<Rec>", "<Rec >\n <!-- c -->").replace("</alg>", "</alg>\n\t"),
                new BerDerCerCoderTest.Rec()));
    }

    @Test
    public void encodingInstructionsAndEscapes() throws Exception {
        EXerCoder coder = new EXerCoder(PROJECT);
        coder.setOption(EXerCoder.cCOMPACT | EXerCoder.cNO_XML_DECLARATION);
        Item item = new Item();
        item.setComponent(new INTEGER(7), 0);
        item.setComponent(new BOOLEAN(false), 1);
        item.setComponent(new OctetString(new byte[] {1, 2, 3, 4}), 2);
        Ints ints = new Ints();
        ints.addElement(new INTEGER(1));
        ints.addElement(new INTEGER(-20));
        item.setComponent(ints, 3);
        item.setComponent(new UTF8String16("a<b & \"c\"\u0007"), 4);
        String xml = encode(coder, item);
        assertEquals("<Item id=\"7\"><ok>false</ok><blob>AQIDBA==</blob><list>1 -20</list>"
                + "<note>a&lt;b &amp; \"c\"<bel/></note></Item>", xml);
        assertEquals(item, decode(coder, xml, new Item()));
        // TEXT BOOLEAN takes 1/0, the LIST other whitespace, the attribute single quotes
        Item back = (Item) decode(coder, "<Item id='7'><ok> 0 </ok><blob>AQ ID\nBA==</blob><list>\n 1\t-20 </list>"
                + "<note>a&lt;b &amp; &quot;c&quot;<bel/></note></Item>", new Item());
        assertEquals(item, back);
    }

    /** A named number in a LIST is an item of its text, for INTEGER held as long... */
    @Test
    public void namedNumberInListIsText() throws Exception {
        EXerCoder coder = new EXerCoder(PROJECT);
        coder.setOption(EXerCoder.cCOMPACT | EXerCoder.cNO_XML_DECLARATION);
        Named named = new Named();
        named.addElement(new INTEGER(1));
        named.addElement(new INTEGER(5));
        assertEquals("<Named>one 5</Named>", encode(coder, named));
        assertEquals(named, decode(coder, "<Named>one 5</Named>", new Named()));
    }

    /** ...and as BigInteger */
    @Test
    public void hugeNamedNumberInListIsText() throws Exception {
        EXerCoder coder = new EXerCoder(PROJECT);
        coder.setOption(EXerCoder.cCOMPACT | EXerCoder.cNO_XML_DECLARATION);
        HugeNamed huge = new HugeNamed();
        huge.addElement(new HugeInteger(BigInteger.ONE));
        huge.addElement(new HugeInteger(BigInteger.valueOf(5)));
        assertEquals("<HugeNamed>one 5</HugeNamed>", encode(coder, huge));
        assertEquals(huge, decode(coder, "<HugeNamed>one 5</HugeNamed>", new HugeNamed()));
    }

    @Test
    public void malformedXmlFails() throws Exception {
        EXerCoder coder = new EXerCoder(PROJECT);
        String good = encode(coder, rec());
        String[] bad = {
            good.replace("</id>", "</ix>"),                       // end tag does not match
            good.replace("<id>-129</id>", "<id>-12x9</id>"),      // not a number
            good.replace("<flag><true/></flag>", "<flag>yes</flag>"),
            good.replace("<data>010203</data>", "<data>01020</data>"),
            good.replace("<name>", "<bogus>1</bogus><name>"),     // unknown element
            good.replace("<alg>", "<alg x=\"1\">"),                // attribute of no field
            good.replace("<alg>", "<alg xmlns:asn1=\"urn:oid:2.1.5.2.0.1\" asn1:nil=\"true\">"), // no USE-NIL
            good.replace("<id>", "<id <"),                        // not well-formed
            good.substring(0, good.length() / 2)};                // truncated
        for (int i = 0; i < bad.length; i++) {
            try {
                decode(coder, bad[i], new BerDerCerCoderTest.Rec());
                fail("decoded bad input " + i);
            } catch (DecoderException expected) {
            }
        }
    }
}
