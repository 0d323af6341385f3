package com.ellazo.security;

import org.bouncycastle.jce.provider.BouncyCastleProvider;

import java.security.Provider;
import java.security.Security;
import java.util.Iterator;
import java.util.Map;

/**
 * <p>
 * 	Bouncy Castle 의 서비스를 "KICA" 라는 이름으로 제공하는 JCA 프로바이더.
 * 	Android 는 "BC" 라는 이름으로 자체 Bouncy Castle 을 등록하므로 이 이름을 쓴다.
 * </p>
 */
public final class KICAProvider extends Provider {

	public static final String PROVIDER_NAME = "KICA";

	static {
		// Bouncy Castle 내부에서 프로바이더를 이름으로 찾을 때(인증서 검증, 경로 구성 등)도 이 프로바이더를 쓰게 한다.
		BouncyCastleProvider.PROVIDER_NAME = PROVIDER_NAME;
	}

	public KICAProvider() {
		super(PROVIDER_NAME, 1.46, "KICA Security Provider (Bouncy Castle 1.46)");
		for (Iterator it = new BouncyCastleProvider().entrySet().iterator(); it.hasNext();) {
			Map.Entry e = (Map.Entry) it.next();
			if (!String.valueOf(e.getKey()).startsWith("Provider.")) {
				put(e.getKey(), e.getValue());
			}
		}
	}

	/**
	 * 아직 등록되지 않았으면 프로바이더 목록 끝에 등록한다.
	 */
	public static synchronized void addProvider() {
		if (Security.getProvider(PROVIDER_NAME) == null) {
			Security.addProvider(new KICAProvider());
		}
	}
}
