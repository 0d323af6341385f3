/*
 * Loads the crypto XML configuration once into a process-wide instance and exposes each section as
 * its own parsed object. getInstance(path) opens the file and parses it with external entities
 * disabled where the parser supports it. It then builds the sections in a fixed order: Properties
 * first, into GlobalProperties, so ${name} substitution works in later sections. Crypto and
 * Loggers follow and are always built; Certificates, CertValidation and OCSPValidation stay null
 * when missing. refresh re-reads the recorded file into the same instance.
 */
package com.ellazo.crypto.config;

import com.sg.welleza.common.util.XmlUtils;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.xml.sax.SAXException;

public class CryptoConfig {
	private CryptoInfo crypto;
	
	private LoggerInfo loggers;
	
	private CertificateInfo certInfo;
	
	private CertValidation certValidation;
	
	private OcspValidation ocspValidation;
	
	private String configFile = "crypto-config.xml";

	private static CryptoConfig configInstance = null;

	private CryptoConfig() {

	}

	private CryptoConfig(String configfile) throws ConfigException {
		init(configfile);
	}

	/**
	 * Returns null until getInstance(String) has loaded successfully.
	 */
	public static synchronized CryptoConfig getInstance() {
		return configInstance;
	}

	/**
	 * Only the first successful call loads; later calls return the existing instance and ignore
	 * their argument. Any failure, including a ConfigException from parsing, is wrapped in a new
	 * ConfigException and leaves the instance null, so a later call can retry.
	 */
	public static synchronized CryptoConfig getInstance(String configfile)
			throws ConfigException {
		try {
			if (configInstance == null) {
				configInstance = new CryptoConfig(configfile);
			}
		} catch (Exception e) {
			System.err.println(
					"Configuration class's getInstance() error. Error on loading Configuration Instance.");
			throw new ConfigException("Check the " + configfile + " file location", e);
		}
		return configInstance;
	}

	public void init(String configfile) throws ConfigException {
		FileInputStream configStream = null;
		
		try {
			// The path is recorded before opening so that refresh can re-read the same file.
			setConfigFile(configfile);
			configStream = new FileInputStream(configfile);
			init(configStream);
		} catch (IOException e) {
			System.out.println(
					"Configuration class's init() error. Error on loading file.");
			throw new ConfigException("Check the " + configfile + " file location", e);
		} finally {
			try {
				if (configStream != null)
					configStream.close();
			} catch (IOException e) {
			}
		}
	}


	public void init(InputStream config) throws IOException, ConfigException {
		Document doc = loadDocument(config);
		
		Element e = doc.getDocumentElement();
		
		// Properties must be read first because the later section constructors resolve ${name}
		// placeholders through GlobalProperties.
		Element prop = XmlUtils.getFirstChildElement(e, "Properties");
		if (prop != null)
			GlobalProperties.getInstance().init(prop);
		
		Element root = XmlUtils.getFirstChildElement(e, "Crypto");
		crypto = new CryptoInfo(root);
		
		Element element = XmlUtils.getFirstChildElement(e, "Loggers");
		loggers = new LoggerInfo(element);
		
		// On refresh, a section that is now absent keeps the object parsed earlier, since these
		// fields are only assigned when the element exists.
		element = XmlUtils.getFirstChildElement(e, "Certificates");
		if (element != null)
			certInfo = new CertificateInfo(element);
		
		element = XmlUtils.getFirstChildElement(e, "CertValidation");
		if (element != null)
			certValidation = new CertValidation(element);
		
		element = XmlUtils.getFirstChildElement(e, "OCSPValidation");
		if (element != null)
			ocspValidation = new OcspValidation(element);
	}

	/**
	 * Reparses into this same instance, so callers already holding it see the new section objects.
	 */
	public synchronized void refresh() throws Exception {
		try {
			init(getConfigFile());
		} catch (Exception e) {
			System.out.println(
					"Configuration class's refresh() error. Error on refreshing Configuration Instance.");
			throw e;
		}
	}

	public String getProperty(String key) {
		return GlobalProperties.getInstance().getVariable(key);
	}

	public void setConfigFile(String configFile) {
		this.configFile = configFile;
	}

	public String getConfigFile() {
		return configFile;
	}

	public CryptoInfo getCryptoInfo() {
		return crypto;
	}

	public LoggerInfo getLoggerInfo() {
		return loggers;
	}
	public CertificateInfo getCertificateInfo() {
		return certInfo;
	}
	public CertValidation getCertValidation() {
		return certValidation;
	}

	public OcspValidation getOcspValidation() {
		return ocspValidation;
	}
	
	static Document loadDocument(InputStream config) throws ConfigException, IOException {
		DocumentBuilder docBuilder;
		
		try {
			DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
			// keep external entities out of the parsed configuration where the parser supports it
			try {
				factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
				factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			} catch (ParserConfigurationException ignored) {
			}
			docBuilder = factory.newDocumentBuilder();
		} catch (ParserConfigurationException e) {
			throw new ConfigException(e);
		}
		
		try {
			return docBuilder.parse(config);
		} catch (SAXException e) {
			throw new ConfigException(e);
		} catch (IllegalArgumentException e) {
			throw new ConfigException(e);
		}
	}
}
