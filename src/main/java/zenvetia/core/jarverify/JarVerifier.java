/*
 * Checks that the JAR a given class was loaded from is signed and unchanged, printing the outcome
 * instead of returning it. verifyJar finds the JAR through the class's resource URL and collects
 * the base names of signature files directly under META-INF. verifyEntry checks each one: the
 * PKCS#7 block in the matching .RSA entry, and the signer's signature over its signed attributes.
 * It also checks that their messageDigest equals the SHA-256 of the .SF file. Through
 * verifyDigests it then checks the manifest digest in the .SF and every entry digest in the
 * manifest. Hashing and signing name ZenveTia.getProviderName(), after the static block has called
 * ZenveTia.addProvider.
 */
package zenvetia.core.jarverify;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.JarURLConnection;
import java.net.URL;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.StringTokenizer;
import java.util.Vector;
import java.util.jar.Attributes;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;
import java.util.jar.Manifest;

import javax.security.auth.x500.X500Principal;

import zenvetia.core.crypto.asn1.Asn1Exception;
import zenvetia.core.crypto.asn1.Asn1Integer;
import zenvetia.core.crypto.asn1.Asn1Object;
import zenvetia.core.crypto.asn1.Asn1OctetString;
import zenvetia.core.crypto.asn1.Asn1Sequence;
import zenvetia.core.crypto.asn1.Asn1SetOf;
import zenvetia.core.crypto.asn1.ObjectIdentifier2;
import zenvetia.core.crypto.pkcs7.ContentInfo;
import zenvetia.core.crypto.pkcs7.SignedData;
import zenvetia.core.crypto.pkcs7.SignerInfo;
import zenvetia.core.crypto.x509.Base64InputStream;
import zenvetia.core.javax.crypto.MessageDigest;
import zenvetia.core.javax.crypto.Signature;
import zenvetia.core.provider.ZenveTia;

public final class JarVerifier {
	
    /**
     * Set by verifyJar and read by verifyEntry and verifyDigests, so those work only after
     * verifyJar has opened the JAR.
     */
    private JarFile					jarFile		= null;
    
	static
	{
    	ZenveTia.addProvider();
	
		new Attributes.Name("SHA-256-Digest-Manifest");
		new Attributes.Name("SHA-256-Digest");
	}
	
	public final void verifyJar(Class cls)
		throws Exception
	{
		String classResourcename = cls.getName().replace('.', '/').trim();
		String classFilename = new StringBuffer().append("/").append(classResourcename).append(".class").toString();

		URL clsUrl = cls.getResource(classFilename);
		
		if (clsUrl == null)
			throw new Exception(new StringBuffer().append(classFilename).append(" not found").toString());
		
		
		// The cast throws ClassCastException when the class URL is not a jar: URL, for example for
		// a class loaded from a directory.
		JarURLConnection clsNetUrl = (JarURLConnection)clsUrl.openConnection();
		JarFile jar = clsNetUrl.getJarFile();

		this.jarFile = jar;

		List items = new ArrayList();

		Enumeration enu = this.jarFile.entries();
		while (enu.hasMoreElements())
		{
			JarEntry entry = (JarEntry)enu.nextElement();
			String entryName = entry.getName();
			if (entryName.startsWith("META-INF/") && entryName.endsWith(".SF"))
			{
				// Only names with exactly two path parts, such as META-INF/CERT.SF, are kept; a
				// nested name like META-INF/a/B.SF has three and is skipped.
				StringTokenizer spatt = new StringTokenizer(entryName, "/");
				String[] strfolders = new String[spatt.countTokens()];
				// the last token (the file name) ends up in slot 0
				while (spatt.hasMoreElements())
					strfolders[0] = (String)spatt.nextElement();

				if (strfolders.length == 2)
				{
					String filename = strfolders[0];			
					if (filename != null)
					{
						// Drops the three-character ".SF" suffix, so META-INF/CERT.SF yields CERT,
						// used later to find CERT.RSA and CERT.SF.
						items.add(filename.substring(0, filename.length() - 3));
					}
				}
			}
		}	
		
		int itemSize = items.size();
		int nVerifyOk = 0;
		
		Iterator itr = items.iterator();
		while (itr.hasNext())
		{
			String item = (String)itr.next();
			// Stops at the first failing item. An exception from verifyEntry, such as for a
			// missing .RSA, propagates with nothing printed.
			if (!verifyEntry(item))
			{
				System.out.println("jar is unsigned.");
				break;
			}
			else
			{
				nVerifyOk++;
			}
		}
		
		// "jar verified." is printed only when every collected item passed; no items or a partial
		// run both print the unsigned message.
		if (nVerifyOk == 0)
		{
			System.out.println("jar is unsigned.");
		}
		else if (nVerifyOk == itemSize)
		{
			System.out.println("jar verified.");
		}
		else
		{
			System.out.println("jar is unsigned.");
		}
	}
	
	private static byte[] readAll(InputStream is)
		throws IOException
	{
		ByteArrayOutputStream bos = new ByteArrayOutputStream(10240);
		byte[] buf = new byte[10240];
		
		int n;
		try
		{
			while ((n = is.read(buf)) != -1)
			{
				bos.write(buf, 0, n);
			}
		}
		finally
		{
			is.close();
		}
		
		return bos.toByteArray();
	}
	
	private boolean verifyEntry(String item)
		throws IOException, Asn1Exception
	{
		boolean verified = false;
		
		String signer = new StringBuffer().append("META-INF/").append(item).append(".RSA").toString();
		JarEntry entrySigner = this.jarFile.getJarEntry(signer);
		
		if (entrySigner == null)
		{
			throw new SecurityException();
		}
		
		byte[] signerBytes = readAll(jarFile.getInputStream(entrySigner));

		ContentInfo ci = null;
		
		try
		{
			ci = new ContentInfo(signerBytes);
		}
		catch (Exception e)
		{
			// A signature block that does not parse counts as unverified, not as an error.
			return verified;
		}
		
		SignedData sd = new SignedData(ci.getContent().encode());
		
		Set certs = sd.getCertificates();
		
		Iterator itrSignerInfos = sd.getSignerInfos().iterator();
		Iterator itrCerts;
		
		boolean verified2 = false;
		
		byte[] sfBytes = readAll(jarFile.getInputStream(jarFile.getJarEntry(new StringBuffer().append("META-INF/").append(item).append(".SF").toString())));
		
		// verified2 is overwritten for each SignerInfo, so when nothing throws, the last one
		// decides. With no SignerInfo it stays false.
		while (itrSignerInfos.hasNext())
		{
			SignerInfo si = (SignerInfo)itrSignerInfos.next();
			try
			{
				// the certificate the signer's issuerAndSerialNumber names; certs is a set, in no order
				Vector ias = ((Asn1Sequence)si.getComponents().elementAt(1)).getComponents();
				X509Certificate x509Cert = null;
				itrCerts = certs.iterator();
				// If several certificates match, the last one iterated wins. If none match,
				// x509Cert stays null, getPublicKey throws, and the catch turns that into false.
				while (itrCerts.hasNext())
				{
					X509Certificate cert = (X509Certificate)itrCerts.next();
					if (cert.getSerialNumber().equals(((Asn1Integer)ias.elementAt(1)).getValue())
						&& cert.getIssuerX500Principal().equals(new X500Principal(((Asn1Object)ias.elementAt(0)).encode())))
						x509Cert = cert;
				}
			
				Signature signature = Signature.getInstance("SHA2withRSASSAv2_1-PSS", ZenveTia.getProviderName());
				signature.initVerify(x509Cert.getPublicKey());
				signature.update(si.getToBeSigned());
				// the signed attributes cover the .SF file through its messageDigest
				verified2 = signature.verify(si.getSignature())
					&& Arrays.equals(getMessageDigest(si), MessageDigest.getInstance("SHA-256", ZenveTia.getProviderName()).digest(sfBytes));
			}
			catch (Exception e)
			{
				verified2 = false;
				break;
			}
		}
		
		verified = verified2 && verifyDigests(sfBytes);
		
		return verified;
	}
	
	// the value of the messageDigest attribute among the signed attributes, or null
	private static byte[] getMessageDigest(SignerInfo si)
		throws Asn1Exception
	{
		// The signed-attribute bytes are parsed as a SET of attribute SEQUENCEs, each an OID plus
		// a SET of values, and the first value of the matching attribute is returned. A null
		// result compares unequal in Arrays.equals, so a missing attribute fails the check.
		Vector attrs = ((Asn1SetOf)Asn1Object.decode(si.getToBeSigned())).getComponents();
		for (int i = 0; i < attrs.size(); i++)
		{
			Vector attr = ((Asn1Sequence)attrs.elementAt(i)).getComponents();
			if ("1.2.840.113549.1.9.4".equals(((ObjectIdentifier2)attr.elementAt(0)).getDottedString()))
				return ((Asn1OctetString)((Asn1SetOf)attr.elementAt(1)).getComponents().elementAt(0)).getOctets();
		}
		return null;
	}
	
	// the .SF carries the manifest's digest, the manifest each entry's digest; an entry outside META-INF must be listed
	private boolean verifyDigests(byte[] sfBytes)
		throws IOException
	{
		byte[] manifestBytes = readAll(jarFile.getInputStream(jarFile.getJarEntry(JarFile.MANIFEST_NAME)));
		// The .SF is read with the manifest parser, so its main section supplies the digest of the
		// whole manifest file.
		if (!digestMatches(new Manifest(new ByteArrayInputStream(sfBytes)).getMainAttributes().getValue("SHA-256-Digest-Manifest"), manifestBytes))
			return false;
		
		Manifest manifest = new Manifest(new ByteArrayInputStream(manifestBytes));
		Enumeration enu = this.jarFile.entries();
		while (enu.hasMoreElements())
		{
			JarEntry entry = (JarEntry)enu.nextElement();
			if (entry.isDirectory())
				continue;
			Attributes attrs = manifest.getAttributes(entry.getName());
			// Entries the manifest does not list are allowed only under META-INF/. Listed entries
			// need a SHA-256-Digest value that matches their bytes, and a missing value fails
			// through digestMatches.
			if (attrs == null ? !entry.getName().startsWith("META-INF/")
					: !digestMatches(attrs.getValue("SHA-256-Digest"), readAll(jarFile.getInputStream(entry))))
				return false;
		}
		return true;
	}
	
	private static boolean digestMatches(String base64, byte[] data)
		throws IOException
	{
		if (base64 == null)
			return false;
		
		byte[] digest;
		try
		{
			// A missing algorithm or provider counts as a mismatch.
			digest = MessageDigest.getInstance("SHA-256", ZenveTia.getProviderName()).digest(data);
		}
		catch (Exception e)
		{
			return false;
		}
		// Base64InputStream fills its buffer in 3-byte groups
		byte[] buf = new byte[(digest.length / 3 + 1) * 3];
		int n = new Base64InputStream(new ByteArrayInputStream(base64.getBytes()), null, null).read(buf);
		return n == digest.length && Arrays.equals(Arrays.copyOf(buf, n), digest);
	}

}
