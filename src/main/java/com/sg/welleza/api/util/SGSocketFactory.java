package com.sg.welleza.api.util;

import javax.net.SocketFactory;

/**
 * The socket factory connections to a CA use.
 */
public class SGSocketFactory {

	public static SocketFactory getInstance() {
		return SocketFactory.getDefault();
	}
}
