/*
 * Turns a Loggers XML element into the level and logger maps used to build a LoggerConfig. Level
 * entries fill levels and may set the default level. Each Logger's placeholder-expanded
 * attributes, plus its ClassName and MessageFormat text, form one map keyed by its id.
 */
package com.ellazo.crypto.config;

import com.ellazo.logging.LoggerConfig;
import com.sg.welleza.common.util.XmlUtils;

import java.util.HashMap;
import java.util.List;

import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;

public class LoggerInfo {
	HashMap loggers = new HashMap();
	
	String defaultLevel = "all";
	
	HashMap levels = new HashMap();
	
	public LoggerInfo(Element element) {
		init(element);
	}
	
	private void init(Element root) {
		if (!root.getTagName().equals("Loggers"))
			throw new IllegalArgumentException("Illegal Configuration Data, Not Crypto Element");
			
		Element element = XmlUtils.getFirstChildElement(root, "LogLevel");
		
		List childList = XmlUtils.getChildElements(element, "Level");
		Element child = null;
		for (int i=0; i<childList.size(); i++) {
			child = (Element) childList.get(i);
			
			levels.put(child.getAttribute("name"), child.getAttribute("value"));
			
			// The name "default" matches regardless of case. Its value replaces "all" only if it
			// is longer than one character, so a value such as "x" is ignored.
			if (child.getAttribute("name").toLowerCase().equals("default")) {
				if ((child.getAttribute("value") != null) && (child.getAttribute("value").length() > 1))
					defaultLevel = child.getAttribute("value");
			}
		}
		
		childList = XmlUtils.getChildElements(root, "Logger");
		Element logger = null;
		for (int i=0; i<childList.size(); i++) {
			logger = (Element) childList.get(i);

			HashMap map = new HashMap();
			NamedNodeMap nodeMap = logger.getAttributes();
			Node node;
			for (int j = 0; j < nodeMap.getLength(); j++) {
				node = nodeMap.item(j);

				map.put(node.getNodeName(),
						GlobalProperties.getInstance().getGlobalValue(node.getNodeValue()));
			}

			// getAttributes lists only the attributes that are present, so a Logger without an id
			// fails the whole load.
			if (map.get("id") == null)
				throw new IllegalStateException(
					"cannot find 'id' attribute in logger configure");

			map.put("classname", XmlUtils.getChildElementValue(logger, "ClassName"));
			map.put("MessageFormat", XmlUtils.getChildElementValue(logger, "MessageFormat"));

			// the audit logger is not registered
			if(!"audit".equalsIgnoreCase((String)map.get("id"))) {
				// A repeated id overwrites the earlier logger's map.
				loggers.put(map.get("id"), map);
			}
		}
	}
	
	public LoggerConfig getLoggerConfig() {
		// Builds a new LoggerConfig on each call from the same maps.
		return new LoggerConfig(loggers, levels, defaultLevel);
	}
}
