package zenvetia.core.jarverify;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.JarURLConnection;
import java.net.URL;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.StringTokenizer;
import java.util.jar.Attributes;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;

import zenvetia.core.crypto.asn1.Asn1Exception;
import zenvetia.core.crypto.pkcs7.ContentInfo;
import zenvetia.core.crypto.pkcs7.SignedData;
import zenvetia.core.crypto.pkcs7.SignerInfo;
import zenvetia.core.javax.crypto.Signature;
import zenvetia.core.provider.ZenveTia;

public final class JarVerifier {
	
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
			return verified;
		}
		
		SignedData sd = new SignedData(ci.getContent().encode());
		
		Set certs = sd.getCertificates();
		
		Iterator itrSignerInfos = sd.getSignerInfos().iterator();
		Iterator itrCerts = certs.iterator();
		
		boolean verified2 = false;
		
		while (itrSignerInfos.hasNext())
		{
			SignerInfo si = (SignerInfo)itrSignerInfos.next();
			try
			{
				X509Certificate x509Cert = (X509Certificate)itrCerts.next();
			
				Signature signature = Signature.getInstance("SHA2withRSASSAv2_1-PSS", ZenveTia.getProviderName());
				signature.initVerify(x509Cert.getPublicKey());
				signature.update(si.getToBeSigned());
				verified2 = signature.verify(si.getSignature());
			}
			catch (Exception e)
			{
				verified2 = false;
				break;
			}
		}
		
		verified = verified2;
		
		return verified;
	}

}
