/*
 * SAX handler that fills a caller-supplied ResponseItem from a response document rooted at a root
 * element. startDocument creates the text buffer, characters appends to it, and each endElement
 * trims the buffer, stores the text in the field its tag names, then clears the buffer. Three
 * flags track whether parsing is inside root, a client_property block or a cert_info block. A
 * block's start tag sets its flag and creates a fresh item; its end tag clears the flag and
 * appends the finished item to ClientPropertyList or CertInfoList.
 */
package com.telrenex.certrelay.android.global;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class CommDefaultHandler extends DefaultHandler
{
	boolean mbResult = false;
	String mDescStr = "";	
	public StringBuilder builder;	
	public String mCurText;
	int mValue = 0;

	/**
	 * Each item field holds the item being filled. Each start tag of its block replaces it, so
	 * every list entry is a separate object.
	 */
	private ResponseItem.ClientProperty clientPropertyItem = null;
    private ResponseItem.CertInfo certInfoItem = null;

	ResponseItem mRspItem;
	
	public CommDefaultHandler(ResponseItem rspItem)
	{
		mRspItem = rspItem;
	}
	
	@Override
	public void startDocument() throws SAXException
	{
		super.startDocument();
		// The buffer is created here rather than in the constructor, so characters depends on
		// startDocument having run first.
		builder = new StringBuilder();
	}

	@Override
	public void startElement(String namespaceURI, String localName,
			String qName, Attributes atts) throws SAXException 
	{
		super.startElement(namespaceURI, localName, qName, atts);
		// Tags are matched on localName and ignore case. StringParsXML turns namespace processing
		// on, so SAX fills localName.
		if (localName.equalsIgnoreCase(TAG_RSP)) 
		{			
			mParserRsp = true;
		}
		if (localName.equalsIgnoreCase(TAG_RSP_CLIENT_PROPERTY)) 
		{			
			mParserClientProperty = true;
			clientPropertyItem = mRspItem.new  ClientProperty();
		}
		if (localName.equalsIgnoreCase(TAG_RSP_CERT_INFO)) 
		{			
			mParserCertInfo = true;
			certInfoItem = mRspItem.new CertInfo();
		}
	}

	@Override
	public void characters(char[] ch, int start, int length)
			throws SAXException {
		super.characters(ch, start, length);
		// SAX may deliver one text node in several chunks. The text is therefore appended here and
		// only read at the end tag.
		builder.append(ch, start, length);		
	}

	@Override
	public void endElement(String uri, String localName, String qName)
			throws SAXException 
	{
		
		super.endElement(uri, localName, qName);
		// The buffer holds everything since the previous end tag, including whitespace after a
		// parent's start tag. For "<root>\n  <code>00</code>" it holds "\n  00", and trim yields
		// "00".
		String strText = builder.toString().trim();
		mCurText = strText;
		
		// Block fields are read only inside root. A cert_info or client_property element outside
		// root still creates an item at its start tag, but that item is never filled or added to a
		// list.
		if(mParserRsp)
		{
    		if(localName.equalsIgnoreCase(TAG_RSP_CODE))
    		{
    			mRspItem.code = strText;
    		}    		
    		else if(localName.equalsIgnoreCase(TAG_RSP_MSG))
    		{
    			mRspItem.msg = strText;
    		}
    		else if(localName.equalsIgnoreCase(TAG_RSP))
    		{
    			mParserRsp = false;
    		}			
    		
    		if(mParserClientProperty)
    		{
        		if(localName.equalsIgnoreCase(TAG_RSP_CLIENT_PROPERTY_POLLING_TIME))
        		{
        			clientPropertyItem.polling_time = strText;
        		}        		
        		else if(localName.equalsIgnoreCase(TAG_RSP_CLIENT_PROPERTY))
        		{
        			// An item is added only at its end tag, so an unclosed block is never listed.
        			// A repeated field tag inside one block overwrites the earlier value.
        			mParserClientProperty = false;
        			mRspItem.ClientPropertyList.add(clientPropertyItem);
        		}			
    		}
    		
    		if(mParserCertInfo)
    		{
        		if(localName.equalsIgnoreCase(TAG_RSP_CERT_INFO_CERT_CODE))
        		{
        			certInfoItem.CERT_CODE = strText;
        		}        		
        		else if(localName.equalsIgnoreCase(TAG_RSP_CERT_INFO_CERT_UUID))
        		{
        			certInfoItem.CERT_UUID = strText;
        		}
        		else if(localName.equalsIgnoreCase(TAG_RSP_CERT_INFO_CLIENT_TYPE))
        		{
        			certInfoItem.CLIENT_TYPE = strText;
        		}        		
        		else if(localName.equalsIgnoreCase(TAG_RSP_CERT_INFO_DEL_CODE))
        		{
        			certInfoItem.DEL_CODE = strText;
        		}        
        		else if(localName.equalsIgnoreCase(TAG_RSP_CERT_INFO_DEL_YN))
        		{
        			certInfoItem.DEL_YN = strText;
        		}        		
        		else if(localName.equalsIgnoreCase(TAG_RSP_CERT_INFO_REG_DATE))
        		{
        			certInfoItem.REG_DATE = strText;
        		}        		
        		else if(localName.equalsIgnoreCase(TAG_RSP_CERT_INFO_UPLOAD_DATE))
        		{
        			certInfoItem.UPLOAD_DATE = strText;
        		}        		
        		else if(localName.equalsIgnoreCase(TAG_RSP_CERT_INFO_DOWNLOAD_DATE))
        		{
        			certInfoItem.DOWNLOAD_DATE = strText;
        		}        		
        		else if(localName.equalsIgnoreCase(TAG_RSP_CERT_INFO_STATUS_CODE))
        		{
        			certInfoItem.STATUS_CODE = strText;
        		}
        		else if(localName.equalsIgnoreCase(TAG_RSP_CERT_INFO))
        		{
        			mParserCertInfo = false;
        			// Example: <root><cert_info><CERT_CODE>A</CERT_CODE></cert_info></root> sets
        			// CERT_CODE to "A" and appends that one item to CertInfoList.
        			mRspItem.CertInfoList.add(certInfoItem);
        		}			
    		}
		}
		
		// Clearing the buffer after every end tag keeps one element's text out of the next.
		// Without it, a parent's end tag would see all of its children's text.
		builder.setLength(0);
	}

	
	static final String TAG_RSP = "root";
	static final String TAG_RSP_CODE = "code";
	static final String TAG_RSP_MSG = "msg";
	
	static final String TAG_RSP_CLIENT_PROPERTY = "client_property";
	static final String TAG_RSP_CLIENT_PROPERTY_POLLING_TIME = "polling_time";
	
    static final String TAG_RSP_CERT_INFO = "cert_info";
    static final String TAG_RSP_CERT_INFO_CERT_CODE = "CERT_CODE"; 
    static final String TAG_RSP_CERT_INFO_CERT_UUID = "CERT_UUID";
    static final String TAG_RSP_CERT_INFO_CLIENT_TYPE = "CLIENT_TYPE"; 
    static final String TAG_RSP_CERT_INFO_DEL_CODE = "DEL_CODE";
    static final String TAG_RSP_CERT_INFO_DEL_YN = "DEL_YN"; 
    static final String TAG_RSP_CERT_INFO_REG_DATE = "REG_DATE";
    static final String TAG_RSP_CERT_INFO_UPLOAD_DATE = "UPLOAD_DATE"; 
    static final String TAG_RSP_CERT_INFO_DOWNLOAD_DATE = "DOWNLOAD_DATE";
    static final String TAG_RSP_CERT_INFO_STATUS_CODE = "STATUS_CODE";
	
    private boolean mParserRsp = false;
    private boolean mParserClientProperty = false;
    private boolean mParserCertInfo = false;	
	
}
