/*
 * Seals a serializable object as SEED/CBC ciphertext and restores it later. The object is
 * serialized and then encrypted under a key and IV derived from a secret byte array with HAS-160
 * and MD5 digests. Only the ciphertext is kept, plus the random secret when the no-key constructor
 * is used. recoverObject repeats the same derivation, decrypts and deserializes, so sealing and
 * recovery must use the same secret and the same CIPHER. The static clear overloads wipe arrays,
 * collections and objects that expose clearSecretData.
 */
package belnenia.pki.util;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.security.GeneralSecurityException;
import java.security.InvalidKeyException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.SecureRandom;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;

import belnenia.crypto.provider.key.RawSecretKey;

public class SecretObject implements Serializable
{
    private static final long serialVersionUID = 1L;
    /**
     * The first segment, "SEED", names the key algorithm and sets the key length through
     * getKeySize; IVSIZE 16 matches SEED's 16-byte block.
     */
    private static String CIPHER = "SEED/CBC/PKCS5Padding";
    private static int IVSIZE = 16;
    private static SecureRandom RANDOM = new SecureRandom();
    // field names are part of the serialized form
    private byte[] cr;
    /**
     * Random 20-byte secret, kept only by the one-argument constructor. With the two-argument
     * constructor it stays null, so recoverObject() has no key to copy and only
     * recoverObject(byte[]) applies.
     */
    private byte[] k;

    /**
     * A fresh random secret is stored in k and serialized with the ciphertext, so the object can
     * decrypt itself.
     */
    public SecretObject(Object object)
    throws IOException
    {
        this.k = new byte[20];
        RANDOM.nextBytes(this.k);
        sealObject(object, this.k, true);
    }

    /**
     * The caller keeps the key: it is neither stored nor zeroed here, so the same array can later
     * be passed to recoverObject(byte[]).
     */
    public SecretObject(Object object, byte[] key)
    throws IOException
    {
        sealObject(object, key, true);
    }

    /**
     * On success this zeroes the caller's key array, so pass a copy if it is still needed. A wrong
     * key makes decryption or deserialization fail, and either failure is reported as IOException.
     */
    public Object recoverObject(byte[] key)
    throws IOException
    {
        try
        {
            MessageDigest md5 = MessageDigest.getInstance("MD5", "JeTS");
            MessageDigest has160 = MessageDigest.getInstance("HAS160", "JeTS");
            byte[] md5Digest = md5.digest(key);
            // key material: HAS-160 digest followed by MD5 digest; the MD5 digest also serves as IV
            byte[] keyMaterial = new byte[36];
            BlockUtil.copy(has160.digest(key), 0, keyMaterial, 0, 20);
            BlockUtil.copy(md5Digest, 0, keyMaterial, 20, 16);
            // The key gets keyMaterial with offset 0 and size getKeySize(), which is 16 for SEED,
            // so it spans only the HAS-160 part; the MD5 bytes reach the cipher as the IV.
            RawSecretKey secretKey = new RawSecretKey(keyMaterial, 0, getKeySize(), CIPHER.split("/")[0]);
            Cipher cipher = Cipher.getInstance(CIPHER, "JeTS");
            cipher.init(Cipher.DECRYPT_MODE, secretKey, new IvParameterSpec(md5Digest, 0, IVSIZE));
            byte[] plain = cipher.doFinal(this.cr);
            Object object = toObject(plain);
            // Wiping comes after toObject, which still reads plain.
            BlockUtil.fillZeros(plain);
            BlockUtil.fillZeros(md5Digest);
            BlockUtil.fillZeros(key);
            secretKey.clearSecretData();
            return object;
        }
        catch (NoSuchAlgorithmException e)
        {
            throw new IOException(e.toString());
        }
        catch (NoSuchProviderException e)
        {
            throw new IOException(e.toString());
        }
        catch (InvalidKeyException e)
        {
            throw new IOException(e.toString());
        }
        catch (GeneralSecurityException e)
        {
            throw new IOException(e.toString());
        }
    }

    public Object recoverObject()
    throws IOException
    {
        // a copy, as recoverObject(byte[]) zeroes the key it is given
        return recoverObject((byte[]) this.k.clone());
    }

    /**
     * Each array overload ignores null and overwrites elements in place with zero, false or null;
     * the length stays the same.
     */
    public static void clear(byte[] values)
    {
        if (values != null)
        {
            int i = values.length;
            for (int j = 0; j < i; j++)
                values[j] = 0;
        }
    }

    public static void clear(int[] values)
    {
        if (values != null)
        {
            int i = values.length;
            for (int j = 0; j < i; j++)
                values[j] = 0;
        }
    }

    public static void clear(long[] values)
    {
        if (values != null)
        {
            int i = values.length;
            for (int j = 0; j < i; j++)
                values[j] = 0L;
        }
    }

    public static void clear(float[] values)
    {
        if (values != null)
        {
            int i = values.length;
            for (int j = 0; j < i; j++)
                values[j] = 0.0F;
        }
    }

    public static void clear(double[] values)
    {
        if (values != null)
        {
            int i = values.length;
            for (int j = 0; j < i; j++)
                values[j] = 0.0D;
        }
    }

    public static void clear(boolean[] values)
    {
        if (values != null)
        {
            int i = values.length;
            for (int j = 0; j < i; j++)
                values[j] = false;
        }
    }

    public static void clear(Object[] values)
    {
        if (values != null)
        {
            int i = values.length;
            for (int j = 0; j < i; j++)
                values[j] = null;
        }
    }

    /**
     * Calls a public no-argument clearSecretData if the class has one; every failure, including a
     * missing method, is silently ignored.
     */
    public static void clear(Object object)
    {
        if (object != null)
            try
            {
                Method method = object.getClass().getMethod("clearSecretData", null);
                method.invoke(object, null);
            }
            catch (Exception e)
            {
            }
    }

    /**
     * Each slot is nulled before its element is cleared, then the vector is emptied and trimmed.
     * Elements are passed as Object, so clear(Object) runs even for arrays or nested vectors,
     * which are therefore not zeroed.
     */
    public static void clear(Vector vector)
    {
        if (vector != null)
        {
            for (int i = 0; i < vector.size(); i++)
            {
                Object element = vector.elementAt(i);
                vector.setElementAt(null, i);
                clear(element);
            }
            vector.setSize(0);
            vector.trimToSize();
        }
    }

    /**
     * Each entry is removed as its key is read, then key and value go through clear(Object);
     * clear() empties anything left.
     */
    public static void clear(Hashtable hashtable)
    {
        if (hashtable != null)
        {
            Enumeration keys = hashtable.keys();
            while (keys.hasMoreElements())
            {
                Object key = keys.nextElement();
                Object value = hashtable.remove(key);
                clear(key);
                clear(value);
            }
            hashtable.clear();
        }
    }

    /**
     * Removes nothing from the source collection; it only exhausts the enumeration.
     */
    public static void clear(Enumeration enumeration)
    {
        if (enumeration != null)
            while (enumeration.hasMoreElements())
                clear(enumeration.nextElement());
    }

    /**
     * Returns null when a class in the stream cannot be loaded; other read errors propagate as
     * IOException.
     */
    protected static Object toObject(byte[] data)
    throws IOException
    {
        Object object;
        try
        {
            ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(data));
            object = in.readObject();
            in.close();
        }
        catch (ClassNotFoundException e)
        {
            object = null;
        }
        return object;
    }

    protected static byte[] toByteArray(Object object)
    throws IOException
    {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        ObjectOutputStream out = new ObjectOutputStream(bytes);
        out.writeObject(object);
        out.flush();
        out.close();
        return bytes.toByteArray();
    }

    /**
     * Derives key and IV exactly as recoverObject does, so both sides match. An exception from the
     * cipher leaves cr unassigned.
     */
    private void sealObject(Object object, byte[] key, boolean clearSource)
    throws IOException
    {
        try
        {
            byte[] plain = toByteArray(object);
            MessageDigest md5 = MessageDigest.getInstance("MD5", "JeTS");
            MessageDigest has160 = MessageDigest.getInstance("HAS160", "JeTS");
            byte[] md5Digest = md5.digest(key);
            // key material: HAS-160 digest followed by MD5 digest; the MD5 digest also serves as IV
            byte[] keyMaterial = new byte[36];
            BlockUtil.copy(has160.digest(key), 0, keyMaterial, 0, 20);
            BlockUtil.copy(md5Digest, 0, keyMaterial, 20, 16);
            Cipher cipher = Cipher.getInstance(CIPHER, "JeTS");
            int i = getKeySize();
            RawSecretKey secretKey = new RawSecretKey(keyMaterial, 0, i, CIPHER.split("/")[0]);
            cipher.init(Cipher.ENCRYPT_MODE, secretKey, new IvParameterSpec(md5Digest, 0, IVSIZE));
            this.cr = cipher.doFinal(plain);
            BlockUtil.fillZeros(plain);
            BlockUtil.fillZeros(md5Digest);
            secretKey.clearSecretData();
            // Runs only after the ciphertext is stored, so the source's secrets are sealed before
            // they are wiped.
            if (clearSource)
                try
                {
                    Method method = object.getClass().getMethod("clearSecretData", null);
                    method.invoke(object, null);
                }
                catch (IllegalAccessException e)
                {
                    throw new IOException(e.toString());
                }
                catch (NoSuchMethodException e)
                {
                    // an object without clearSecretData has nothing to clear
                }
                catch (InvocationTargetException e)
                {
                    throw new IOException(e.toString());
                }
        }
        catch (NoSuchAlgorithmException e)
        {
            throw new IOException(e.toString());
        }
        catch (NoSuchProviderException e)
        {
            throw new IOException(e.toString());
        }
        catch (InvalidKeyException e)
        {
            throw new IOException(e.toString());
        }
        catch (GeneralSecurityException e)
        {
            throw new IOException(e.toString());
        }
    }

    /**
     * Maps the CIPHER prefix to a key length in bytes: DES 8, 3DES 24, RC4 and SEED 16, and any
     * other prefix throws IOException. For "SEED/CBC/PKCS5Padding" the SEED branch gives 16.
     */
    private int getKeySize()
    throws IOException
    {
        int i = 16;
        if (CIPHER.startsWith("DES"))
            i = 8;
        else if (CIPHER.startsWith("3DES"))
            i = 24;
        else if ((CIPHER.startsWith("RC4")) || (CIPHER.startsWith("SEED")))
            i = 16;
        else
            throw new IOException(CIPHER + "는 알 수 없는 알고리즘입니다.");
        return i;
    }
}
