/*
 * Parses an XML response stream with a namespace-aware SAX parser, which fills a new ResponseItem
 * through CommDefaultHandler. Any setup or parse error produces null instead of an exception.
 */
package com.telrenex.certrelay.android.global;

import java.io.InputStream;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

public class StringParsXML {
    String mXML;

    public ResponseItem getResult(InputStream inputStream) {
        ResponseItem result = null;
        try {
            result = new ResponseItem();
            SAXParserFactory spf = SAXParserFactory.newInstance();
            spf.setNamespaceAware(true);
            SAXParser sp = spf.newSAXParser();
            try {
                // Both setFeature calls share one try block, so if the first one throws, the
                // second is never attempted.
                sp.getXMLReader().setFeature("http://xml.org/sax/features/external-general-entities", false);
                sp.getXMLReader().setFeature("http://xml.org/sax/features/external-parameter-entities", false);
            } catch (Exception e) {
                // parsers without these features keep their defaults
            }

            sp.parse(inputStream, new CommDefaultHandler(result));

        } catch (Exception e) {
            // A partly filled result is discarded, so callers only ever see null on failure.
            return null;
        }
        return result;

    }
}
