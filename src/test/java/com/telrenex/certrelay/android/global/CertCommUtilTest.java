/*
 * Runs CertCommUtil against a JDK HTTP server on the loopback interface. Each test registers
 * canned replies for a request path, calls one CertCommUtil operation, and then checks two things:
 * the request queries the server saw, and the callbacks the registered event handler received.
 * setUp must run before serve, because it creates the server that serve adds contexts to and
 * points CertCommUtil at that server's port and at group ID G1. Callbacks are appended to calls in
 * arrival order, so calls.get(0) is the operation's first outcome.
 */
package com.telrenex.certrelay.android.global;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class CertCommUtilTest {

	/**
	 * Bound to port 0 so the system picks a free port, which setUp then reads back for the URL.
	 */
	private HttpServer server;
	/**
	 * Shared by every context the test registers; each entry is the request path, a question mark
	 * and the raw query string.
	 */
	private final List<String> queries = new ArrayList<String>();
	/**
	 * Each entry is {oper, code, msg, obj}; onError puts the string "error" in the last slot so
	 * tests can tell errors from responses.
	 */
	private final List<Object[]> calls = new ArrayList<Object[]>();

	private void serve(String path, final byte[][] replies) {
		server.createContext(path, new HttpHandler() {
			int n;

			public void handle(HttpExchange ex) throws IOException {
				queries.add(ex.getRequestURI().getPath() + "?" + ex.getRequestURI().getQuery());
				// Replies are served in order, and the last one repeats once they run out: with
				// two replies, requests 1, 2 and 3 get indices 0, 1 and 1.
				byte[] body = replies[Math.min(n++, replies.length - 1)];
				// The reply is sent with a fixed length taken from the body, and closing the
				// stream ends the exchange.
				ex.sendResponseHeaders(200, body.length);
				OutputStream out = ex.getResponseBody();
				out.write(body);
				out.close();
			}
		});
	}

	/**
	 * Every reply carries code 00 and msg ok, so tests only supply the elements that follow those
	 * two.
	 */
	private static byte[] xml(String inner) throws IOException {
		return ("<?xml version=\"1.0\" encoding=\"UTF-8\"?><root><code>00</code><msg>ok</msg>" + inner
				+ "</root>").getBytes("UTF-8");
	}

	@Before
	public void setUp() throws IOException {
		server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
		server.start();
		CertCommUtil.setURL("http://localhost:" + server.getAddress().getPort());
		CertCommUtil.setGroupID("G1");
		// Each callback is recorded rather than checked on the spot, so assertions run after the
		// operation and a missing callback shows up as an empty list.
		CertCommUtil.setRequestHandler(new CertCommEventHandler() {
			public void onResponse(int oper, String code, String msg, Object obj) {
				calls.add(new Object[] { oper, code, msg, obj });
			}

			public void onError(int oper, String code, String msg) {
				calls.add(new Object[] { oper, code, msg, "error" });
			}
		});
	}

	@After
	public void tearDown() {
		server.stop(0);
	}

	@Test
	public void certCodeReplyIsRead() throws IOException {
		serve(CertCommUtil.PATH_CERT_CODE, new byte[][] { xml("<client_property><polling_time>5"
				+ "</polling_time></client_property><cert_info><CERT_CODE>4821</CERT_CODE></cert_info>") });
		CertCommUtil.GetCertCode();

		// GetCertCode is expected to send the configured group ID as its only query parameter.
		assertEquals(CertCommUtil.PATH_CERT_CODE + "?group_id=G1", queries.get(0));
		Object[] call = calls.get(0);
		assertEquals(1, call[0]);
		assertEquals("00", call[1]);
		ResponseItem item = (ResponseItem) call[3];
		assertEquals("ok", item.msg);
		assertEquals("4821", item.CertInfoList.get(0).CERT_CODE);
		assertEquals("5", item.ClientPropertyList.get(0).polling_time);
	}

	@Test
	public void receivePollsUntilUploadedThenDownloads() throws IOException {
		// The first status reply has no UPLOAD_DATE and the second has one, so exactly two polls
		// should happen before the download.
		serve(CertCommUtil.PATH_CERT_STATUS, new byte[][] {
				xml("<cert_info><CERT_CODE>4821</CERT_CODE></cert_info>"),
				xml("<cert_info><CERT_CODE>4821</CERT_CODE><UPLOAD_DATE>20240101</UPLOAD_DATE></cert_info>") });
		serve(CertCommUtil.PATH_RCV_PFX, new byte[][] { { 48, 1, 2 } });
		CertCommUtil.setPollingTime(10);
		CertCommUtil.setTimeOut(5000);
		// The assertions that follow expect Net_RcvPFX to have finished polling and downloading by
		// the time it returns.
		CertCommUtil.Net_RcvPFX("4821");

		// Two status polls plus one PFX download make three requests.
		assertEquals(3, queries.size());
		assertTrue(queries.get(2).endsWith("cert_code=4821"));
		assertEquals(1, calls.size());
		assertEquals(3, calls.get(0)[0]);
		// Operation 3 hands the downloaded body to the handler as raw bytes, unchanged.
		assertArrayEquals(new byte[] { 48, 1, 2 }, (byte[]) calls.get(0)[3]);
		assertEquals(false, CertCommUtil.isActive);
	}

	@Test
	public void unreadableReplyIsAnError() throws IOException {
		serve(CertCommUtil.PATH_CERT_CODE, new byte[][] { "not xml".getBytes() });
		CertCommUtil.GetCertCode();
		assertEquals("error", calls.get(0)[3]);
		// A body that does not parse as XML goes to onError with CommState.RSP_FAIL as its code.
		assertEquals(CommState.RSP_FAIL, calls.get(0)[1]);
	}
}
