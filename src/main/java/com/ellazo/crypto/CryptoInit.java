package com.ellazo.crypto;

import com.ellazo.crypto.config.ConfigException;
import com.ellazo.crypto.config.CryptoConfig;
import com.ellazo.crypto.config.GlobalProperties;
import com.ellazo.km.KMInit;
import com.ellazo.logging.AbstractLogger;
import com.ellazo.logging.LoggerRepository;
import com.sg.welleza.api.SGAPI;
import com.sg.welleza.api.exception.SGException;

import java.io.File;
import java.io.IOException;

public class CryptoInit {
	static {
		SGAPI.init();
	}
	
	static String productName = "crypto";
	
	private static boolean initialized = false;
	private static AbstractLogger log = null;
	
	/**
	 * <p>Config  설정 파일에 대한 초기화를 수행한다.</p>
	 * <p>입력된 Home Directory 과 Java System Property에 설정된 zenvetia.crypto.home System Property 값을 
	 * 이용하여 Home Directory을 결정하고 Home Directory 내부의 conf/crypto-config.xml 파일을 이용하여
	 * 초기화를 수행한다. 이는 로깅 초기화 및 각 저장소 초기화를 말한다.</p>
	 * @param home 초기화를 위해 사용할 Home 디렉토리
	 * @throws IOException
	 */
	public synchronized static void init(String home) 
		throws IOException, ConfigException, SGException {
		// The default config path is relative to the home directory, e.g.
		// "conf/crypto-config.xml".
		init(home, "conf"+File.separator+productName+"-config.xml");
	}
	
	public synchronized static void init(String home, String config) 
		throws IOException, ConfigException, SGException {
		// Only the first successful call loads anything, and later calls ignore their arguments.
		// If a step below throws, the flag stays false and a retry is allowed.
		// CryptoConfig.getInstance keeps its first instance, so a retry reuses that parsed config
		// whatever path is given.
		if(!initialized) {
			CryptoConfig cfg = loadConfigure(home, config);
			
			//set logger
			LoggerRepository.getInstance().configure(cfg.getLoggerInfo().getLoggerConfig());
			log = LoggerRepository.getInstance().getLogger(CryptoInit.class);
			
			printProductInfoHeader();
			
			// The key stores are initialised from the same config object that was just loaded.
			KMInit.initStore(cfg);
			
			initialized = true;
			
			printProductInfoTailer();
		}
	}
	
	private static CryptoConfig loadConfigure(String home, String config) 
		throws IOException {
		
		CryptoConfig cfg = null;
		try {
			// A null or empty home falls back to the system property or the user home.
			String configHome = (home != null && home.length() > 0) ? home : getUserHomeDir();
			// This is set before the file is parsed so that "${home.dir}" placeholders in the
			// config resolve to this directory.
			GlobalProperties.getInstance().setVariable("home.dir", configHome);
			
			System.out.println("=== CryptoConfig.path: "+configHome+File.separator+config);
			
			cfg = CryptoConfig.getInstance(configHome+File.separator+config);
		} catch (Exception e) {
			e.printStackTrace();
			// Every failure reaches the caller as an IOException carrying only the original
			// exception's text.
			throw new IOException(e.toString());
		}
		
		return cfg;
	}
	
	private static String getUserHomeDir() {
		// The system property "zenvetia.crypto.home" takes precedence over user.home.
		String homeDir = System.getProperties().getProperty("zenvetia."+productName+".home");
		if(homeDir == null) {
			String userHome = System.getProperties().getProperty("user.home");
			if(userHome == null) {
				throw new IllegalStateException("cannot find program home path!!");
			}
			
			// For example, user.home "/home/a" gives "/home/a/zenvetia/crypto" on a Unix-like
			// system.
			homeDir = userHome+File.separator+"zenvetia"+File.separator+productName;
		}
		
		return homeDir;
	}
	
	private static void printProductInfoHeader() {
		StringBuffer builder = 
			new StringBuffer("\r\n")
				.append("**********************************************************************\r\n")
				.append("*****                  KICA OpenPKI Server                       *****\r\n")
				.append("**********************************************************************");
		
		log.info(builder.toString());
	}

	private static void printProductInfoTailer() {
		StringBuffer builder = 
			new StringBuffer("\r\n")
				.append("**********************************************************************\r\n")
				.append("Loaded Successfully. version: "+SGAPI.getVersion()+", updated by: "+SGAPI.getUpdateDate()+"\r\n")
				.append("**********************************************************************\r\n");
		
		log.info(builder.toString());
	}

}
