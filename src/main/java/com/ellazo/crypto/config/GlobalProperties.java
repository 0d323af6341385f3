/*
 * Holds one process-wide set of configuration metadata and named variables, and expands ${name}
 * placeholders in configuration strings. init reads a Properties element: first the metadata
 * children, then the GlobalVariables/Property entries. Each entry is stored twice: by bare name in
 * variables, and as "${name}" in keywords, which getGlobalValue searches. setVariable writes both
 * maps the same way, so a variable such as home.dir is available to substitutions made after it is
 * set.
 */
package com.ellazo.crypto.config;

import com.sg.welleza.common.util.XmlUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.w3c.dom.Element;

public class GlobalProperties {
	private String version;

	private String issuer;

	private Date created;

	private Date lastModified;

	private String comment;
	
	private HashMap keywords = new HashMap();
	
	private HashMap variables = new HashMap();
	
	private static GlobalProperties instance = null;
	
	private static final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
	
	/**
	 * The metadata dates default to construction time until init replaces them.
	 */
	private GlobalProperties() {
		created = new Date();
		lastModified = new Date();
	}
	
	public static synchronized GlobalProperties getInstance() {
		if (instance == null)
			instance = new GlobalProperties();
		
		return instance;
	}
	
	public void init(Element e) {
		if (!e.getTagName().equals("Properties"))
			throw new IllegalArgumentException(
					"Illegal Configuration Data, Not Properties Element");
		
		// properties 노드 아래의 값들 설정
		version = XmlUtils.getChildElementValue(e, "Version");
		issuer = XmlUtils.getChildElementValue(e, "Issuer");

		try {
			// Dates must be in yyyy-MM-dd form. Any other text raises ParseException, which is
			// rethrown as IllegalArgumentException.
			created = dateFormat.parse(XmlUtils.getChildElementValue(e, "Created"));
			lastModified = dateFormat.parse(XmlUtils.getChildElementValue(e, "LastModified"));
			comment = XmlUtils.getChildElementValue(e, "Comment");
		} catch (ParseException ex) {
			throw new IllegalArgumentException("Properties parse error: " + ex.getMessage());
		}
		
		// GlobalVariables 설정
		Element element = XmlUtils.getFirstChildElement(e, "GlobalVariables");
		if (element != null) {
			List globalProperties = XmlUtils.getChildElements(element, "Property");
			Element el;
			String name;
			String value;
			for (int i=0; i<globalProperties.size(); i++) {
				el = (Element) globalProperties.get(i);
				
				name = el.getAttribute("name");
				// A value may refer to variables already defined, either through setVariable or by
				// an earlier Property in document order. A later Property is not known yet at this
				// point.
				value = getGlobalValue(XmlUtils.getNodeValue(el));
				
				// A repeated name replaces the earlier value in both maps.
				keywords.put("${"+name+"}", value);
				variables.put(name, value);
			}
		}
	}

	/**
	 * @return the variables
	 */
	public HashMap getVariables() {
		return variables;
	}
	
	public String getVariable(String key) {
		return (String) variables.get(key);
	}
	
	public void setVariable(String key, String value) {
		variables.put(key, value);
		keywords.put("${"+key+"}", value);
	}

	/**
	 * @return the version
	 */
	public String getVersion() {
		return version;
	}

	/**
	 * @param version
	 *            the version to set
	 */
	public void setVersion(String version) {
		this.version = version;
	}

	/**
	 * @return the issuer
	 */
	public String getIssuer() {
		return issuer;
	}

	/**
	 * @param issuer
	 *            the issuer to set
	 */
	public void setIssuer(String issuer) {
		this.issuer = issuer;
	}

	/**
	 * @return the creation date
	 */
	public Date getCreated() {
		return created;
	}

	/**
	 * @param date
	 *            creation date to set
	 */
	public void setCreated(Date date) {
		this.created = date;
	}

	/**
	 * @return the lastupdate date
	 */
	public Date getLastModified() {
		return lastModified;
	}

	/**
	 * @param date
	 *            last updated date to set
	 */
	public void setLastModified(Date date) {
		this.lastModified = date;
	}

	/**
	 * @return the comment
	 */
	public String getComment() {
		return comment;
	}

	/**
	 * @param comment
	 *            the comment to set
	 */
	public void setComment(String comment) {
		this.comment = comment;
	}
	
	/**
	 * Returns null for null input; otherwise returns the input with at most one placeholder
	 * replaced. Example: with keywords {"${home.dir}" -> "/opt/app"}, "${home.dir}/conf/a.xml"
	 * becomes "/opt/app/conf/a.xml". Text with no known placeholder comes back unchanged.
	 */
	public String getGlobalValue(String property) {
		if ((property == null) || (variables == null))
			return null;
		
		String name, ret = property;
		Iterator iter = keywords.keySet().iterator();
		int begin;
		
		// only the first matching keyword is substituted
		while (iter.hasNext()) {
			name = (String) iter.next();
			
			// indexOf finds only the first occurrence, so "${a}/${a}" keeps its second "${a}".
			// With two different placeholders, which one gets replaced depends on HashMap
			// iteration order.
			begin = ret.indexOf(name);
			if (begin >= 0) {
				StringBuffer buf = new StringBuffer();
				buf.append(ret.substring(0, begin));
				buf.append((String) keywords.get(name));
				buf.append(ret.substring(begin+name.length(), ret.length()));
				
				ret = buf.toString();
				break;
			}
		}
		
		return ret;
	}
}
