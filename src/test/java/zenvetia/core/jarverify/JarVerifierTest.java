/*
 * Checks JarVerifier on real jars signed by the JDK's own keytool and jarsigner. signJar builds a
 * jar holding the compiled Probe class under two names and signs it once with a self-made RSA key.
 * copy derives altered jars from that signed jar, and verify loads Probe from a given jar in an
 * isolated class loader, runs verifyJar on it and returns the captured console output. "jar
 * verified." in that output counts as success. The last test builds a CA, a signer certificate
 * issued by it and a second signed jar.
 */
package zenvetia.core.jarverify;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.PrintStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.security.KeyStore;
import java.security.cert.Certificate;
import java.util.Arrays;
import java.util.HashSet;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipOutputStream;

import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class JarVerifierTest {
	/** The class looked up in the jars under test. */
	public static class Probe {
	}

	/**
	 * The path of Probe inside the jar; verify loads the class from here.
	 */
	private static final String PROBE = Probe.class.getName().replace('.', '/') + ".class";
	/**
	 * The same bytes under a second name; this entry is never loaded, so only the signature check
	 * can notice changes to it.
	 */
	private static final String OTHER = "zenvetia/core/jarverify/Other.class";

	/**
	 * A class rule, because the signed jar built in signJar must outlive each single test.
	 */
	@ClassRule
	public static TemporaryFolder tmp = new TemporaryFolder();
	private static File signed;

	/** A jar of two class files, signed by jarsigner with RSASSA-PSS and SHA-256 under a self-made key. */
	@BeforeClass
	public static void signJar() throws Exception {
		byte[] probe;
		// Reads Probe's compiled bytes from the test classpath.
		try (InputStream in = JarVerifierTest.class.getResourceAsStream("/" + PROBE)) {
			probe = in.readAllBytes();
		}
		File plain = new File(tmp.getRoot(), "plain.jar");
		try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(plain))) {
			out.putNextEntry(new ZipEntry("META-INF/MANIFEST.MF"));
			// The blank line after the version ends the main section; jarsigner then adds the
			// per-entry digests.
			out.write("Manifest-Version: 1.0\r\n\r\n".getBytes());
			out.putNextEntry(new ZipEntry(PROBE));
			out.write(probe);
			out.putNextEntry(new ZipEntry(OTHER));
			out.write(probe);
		}
		File ks = new File(tmp.getRoot(), "ks.p12");
		// A self-signed 2048-bit key under alias k, valid for 30 days.
		keytool(ks, "-genkeypair", "-alias", "k", "-keyalg", "RSA", "-keysize", "2048", "-validity", "30", "-dname", "CN=t");
		signed = sign(ks, "signed.jar");
	}

	private static void keytool(File store, String... args) throws Exception {
		// The store options go after the command arguments: copyOf pads the array with six nulls
		// and arraycopy fills them, so 11 arguments become 17.
		String[] all = Arrays.copyOf(args, args.length + 6);
		System.arraycopy(new String[] {"-storetype", "PKCS12", "-keystore", store.getPath(), "-storepass", "changeit"}, 0, all, args.length, 6);
		run("keytool", all);
	}

	private static File sign(File store, String name) throws Exception {
		File jar = new File(tmp.getRoot(), name);
		// Signs plain.jar into a new file using alias k, with RSASSA-PSS and SHA-256.
		run("jarsigner", "-keystore", store.getPath(), "-storepass", "changeit", "-sigalg", "RSASSA-PSS", "-digestalg", "SHA-256",
				"-signedjar", jar.getPath(), new File(tmp.getRoot(), "plain.jar").getPath(), "k");
		return jar;
	}

	private static void run(String tool, String... args) throws Exception {
		String[] cmd = new String[args.length + 1];
		// Uses the tools of the running JDK, so they match the runtime that loads and verifies the
		// jar.
		cmd[0] = new File(System.getProperty("java.home"), "bin/" + tool).getPath();
		System.arraycopy(args, 0, cmd, 1, args.length);
		// Output goes to a log named after the tool, which is replaced on each run; the tool's
		// name is the assertion message if the exit code is not 0.
		assertEquals(tool, 0, new ProcessBuilder(cmd).redirectErrorStream(true).redirectOutput(new File(tmp.getRoot(), tool + ".log")).start().waitFor());
	}

	/** A copy of the signed jar with entry changed (a byte flipped) or, when entry is new, added. */
	private static File copy(String name, String entry) throws Exception {
		File f = new File(tmp.getRoot(), name);
		boolean found = false;
		// Every entry is copied, including the signature files under META-INF, so the copy is
		// still signed except for the one entry that differs.
		try (ZipFile in = new ZipFile(signed); ZipOutputStream out = new ZipOutputStream(new FileOutputStream(f))) {
			for (ZipEntry e : java.util.Collections.list(in.entries())) {
				byte[] b = in.getInputStream(e).readAllBytes();
				if (e.getName().equals(entry)) {
					// Flipping the low bit of the last byte changes the entry's digest while
					// keeping its length.
					b[b.length - 1] ^= 1;
					found = true;
				}
				out.putNextEntry(new ZipEntry(e.getName()));
				out.write(b);
			}
			// When no entry matched, a new 2-byte entry is appended that the manifest does not
			// list.
			if (!found) {
				out.putNextEntry(new ZipEntry(entry));
				out.write(new byte[] {(byte)0xCA, (byte)0xFE});
			}
		}
		return f;
	}

	/** What verifyJar prints for the jar holding Probe; a SecurityException counts as its message. */
	private static String verify(File jar) throws Exception {
		PrintStream old = System.out;
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		// A null parent keeps the loader from finding Probe on the test classpath, so Probe comes
		// from the jar under test.
		try (URLClassLoader loader = new URLClassLoader(new URL[] {jar.toURI().toURL()}, null)) {
			// verifyJar reports on System.out, so output is captured until the finally block puts
			// the old stream back.
			System.setOut(new PrintStream(bytes, true));
			new JarVerifier().verifyJar(Class.forName(Probe.class.getName(), false, loader));
		} catch (SecurityException e) {
			// The finally block still restores System.out before this value is returned.
			return e.toString();
		} finally {
			System.setOut(old);
		}
		return bytes.toString();
	}

	@Test
	public void signedJarIsVerified() throws Exception {
		assertTrue(verify(signed).contains("jar verified."));
	}

	@Test
	public void classChangedAfterSigningIsNotVerified() throws Exception {
		// Only OTHER changes, so the verifier has to check entries other than the class it was
		// given.
		assertFalse(verify(copy("changed.jar", OTHER)).contains("jar verified."));
	}

	@Test
	public void classAddedAfterSigningIsNotVerified() throws Exception {
		assertFalse(verify(copy("added.jar", "zenvetia/core/jarverify/Added.class")).contains("jar verified."));
	}

	/**
	 * A signer certificate issued by a CA, both in the signature block; both are made again until
	 * the CA's certificate comes first in the set SignedData keeps them in (redrawing the signer's
	 * serial alone never ends when the CA's certificate falls in the set's last bucket).
	 */
	@Test
	public void jarSignedUnderACaIsVerified() throws Exception {
		File ca = new File(tmp.getRoot(), "ca.p12"), ks = new File(tmp.getRoot(), "issued.p12");
		String caCer = new File(tmp.getRoot(), "ca.cer").getPath(), csr = new File(tmp.getRoot(), "k.csr").getPath(),
				cer = new File(tmp.getRoot(), "k.cer").getPath();
		Certificate[] chain;
		do {
			// Old stores are deleted so that each redraw generates its aliases into empty stores.
			ca.delete();
			ks.delete();
			// bc:c marks this key's certificate as a CA.
			keytool(ca, "-genkeypair", "-alias", "ca", "-keyalg", "RSA", "-keysize", "2048", "-validity", "30", "-dname", "CN=ca", "-ext", "bc:c");
			keytool(ca, "-exportcert", "-alias", "ca", "-file", caCer);
			keytool(ks, "-genkeypair", "-alias", "k", "-keyalg", "RSA", "-keysize", "2048", "-validity", "30", "-dname", "CN=signer");
			// The CA certificate must already be in the store for the issued certificate imported
			// below to chain.
			keytool(ks, "-importcert", "-noprompt", "-alias", "ca", "-file", caCer);
			keytool(ks, "-certreq", "-alias", "k", "-file", csr);
			keytool(ca, "-gencert", "-alias", "ca", "-validity", "30", "-infile", csr, "-outfile", cer);
			// Importing the CA's reply under alias k replaces the self-signed certificate with a
			// two-certificate chain.
			keytool(ks, "-importcert", "-alias", "k", "-file", cer);
			KeyStore store = KeyStore.getInstance("PKCS12");
			try (InputStream in = new java.io.FileInputStream(ks)) {
				store.load(in, "changeit".toCharArray());
			}
			chain = store.getCertificateChain("k");
		} while (chain.length != 2 || new HashSet<>(Arrays.asList(chain)).iterator().next().equals(chain[0]));
		assertTrue(verify(sign(ks, "issued.jar")).contains("jar verified."));
	}
}
