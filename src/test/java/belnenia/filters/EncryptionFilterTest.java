/*
 * Runs EncryptionFilter over a page written by a lambda FilterChain, with the request, session,
 * response and config faked by dynamic proxies. The text inside the encryption tag must be
 * replaced by a script call. That call's argument must decrypt, under SEED-CBC with a key derived
 * from the session id, back to the original text. The markup around it, including non-ASCII text,
 * must pass through unchanged in UTF-8.
 */
package belnenia.filters;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.lang.reflect.Proxy;
import java.util.Arrays;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.PBEKeySpec;
import javax.crypto.spec.SecretKeySpec;
import javax.servlet.FilterChain;
import javax.servlet.FilterConfig;
import javax.servlet.ServletOutputStream;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.junit.Test;

import belnenia.pki.util.JetsUtil;

/**
 * The filter encrypts the tagged fragment of a response under a minimal container: a chain that
 * writes the page, a session and a response that collects the output.
 */
public class EncryptionFilterTest {
	/**
	 * Session id returned by the fake HttpSession; the expected key is derived from it below.
	 */
	private static final String SESSION = "5F1C0A2B9D";

	@SuppressWarnings("unchecked")
	private static <T> T stub(Class<T> type, final Object... answers) {
		return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class[] { type }, (p, m, args) -> {
			for (int i = 0; i < answers.length; i += 2)
				if (m.getName().equals(answers[i])) return answers[i + 1];
			return m.getReturnType() == boolean.class ? Boolean.FALSE : null;
		});
	}

	@Test
	public void taggedFragmentIsEncryptedWithTheSessionKey() throws Exception {
		final ByteArrayOutputStream body = new ByteArrayOutputStream();
		ServletOutputStream out = new ServletOutputStream() {
			public void write(int b) {
				body.write(b);
			}
		};
		HttpServletResponse response = stub(HttpServletResponse.class, "getOutputStream", out, "getCharacterEncoding", "UTF-8");
		HttpServletRequest request = stub(HttpServletRequest.class, "getSession", stub(HttpSession.class, "getId", SESSION));
		// The page writes through getWriter, but the stub response answers only getOutputStream.
		// The filter must therefore hand the chain a response that supplies its own writer.
		FilterChain page = (req, res) -> res.getWriter().print("<p>총액</p><encryption>1,000 KRW</encryption><p>끝</p>");

		EncryptionFilter filter = new EncryptionFilter();
		filter.init(stub(FilterConfig.class));
		filter.doFilter(request, response, page);

		String html = body.toString("UTF-8");
		// The whole body must match. The tagged fragment becomes a SCRIPT element, and group 1
		// captures the quoted Base64 ciphertext.
		Matcher m = Pattern.compile("<p>총액</p><SCRIPT language=\"JAVASCRIPT\">telrenex_Decrypt\\(\"([^\"]+)\"\\); </SCRIPT><p>끝</p>").matcher(html);
		assertTrue(html, m.matches());

		// PBKDF2-HMAC-SHA1 over the session id (password and salt), 128 rounds, from the platform
		byte[] key = Arrays.copyOf(SecretKeyFactory.getInstance("PBKDF2WithHmacSHA1").generateSecret(
				new PBEKeySpec(SESSION.toCharArray(), SESSION.getBytes("UTF-8"), 128, 256)).getEncoded(), 16);
		// The first 16 bytes of the 256-bit derived value serve as both key and IV; the decrypted
		// text must be the tag's original contents.
		Cipher seed = Cipher.getInstance("SEED/CBC/PKCS5Padding", "JeTS");
		seed.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key, "SEED"), new IvParameterSpec(key));
		assertEquals("1,000 KRW", new String(seed.doFinal(JetsUtil.base64ToBytes(m.group(1))), "UTF-8"));
	}
}
