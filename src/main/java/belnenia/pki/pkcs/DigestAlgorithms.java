/*
 * Keeps an ordered list of digest entries and computes their values either over a stream or over a
 * whole byte array. For streaming, getDigestInputStream wraps the caller's stream and the caller
 * reads it through. getDigest(aid) then finishes the matching MessageDigest over whatever bytes
 * were read. Lookups by AlgorithmID scan the list in order by implementation name. Each
 * MessageDigest here comes from the JeTS provider.
 */
package belnenia.pki.pkcs;

import java.io.InputStream;
import java.security.DigestInputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.util.Vector;

import belnenia.pki.asn1.AlgorithmID;

class DigestAlgorithms extends Vector
{
    private static final long serialVersionUID = 1L;
    private final SignedDataStream sds;

    DigestAlgorithms(SignedDataStream sds)
    {
        this.sds = sds;
    }
    DigestAlgorithms(SignedDataStream sds, AlgorithmID[] aid)
    {
        this.sds = sds;
        setAlgorithms(aid);
    }

    void setAlgorithms(AlgorithmID[] aid)
    {
        for (int i=0;i < aid.length;i++)
            setAlgorithm(aid[i]);
    }
    void setAlgorithm(AlgorithmID aid)
    {
        addElement(new DigestAlgorithm(sds, aid));
    }
    void setAlgorithm(AlgorithmID aid, byte[] dv)
    {
        addElement(new DigestAlgorithm(sds, aid, dv));
    }

    InputStream getDigestInputStream(InputStream inputstream, boolean reset) throws NoSuchAlgorithmException
    {
        InputStream in = inputstream;

        // Each selected entry adds one DigestInputStream layer, so a single read feeds every
        // digest, and the last entry ends up outermost. With two entries where the first already
        // has md and reset is false, only the second is wrapped, and the first receives none of
        // these bytes.
        for (int i=0;i < elementCount;i++) {
            DigestAlgorithm da = (DigestAlgorithm)elementData[i];
            if (!reset && da.md != null) continue;
            try {
                da.md = MessageDigest.getInstance(da.aid.getImplName(), "JeTS");
            } catch (NoSuchProviderException e) {
                // NoSuchProviderException is rethrown as NoSuchAlgorithmException, the only
                // checked exception this method declares.
                throw new NoSuchAlgorithmException("JeTS 제공자가 지원되지 않습니다.");
            }
            in = new DigestInputStream(in, da.md);
        }
        return in;
    }
    void setDigest(byte[] content) throws NoSuchAlgorithmException
    {
        for (int i=0;i < elementCount;i++) {
            DigestAlgorithm da = (DigestAlgorithm)elementData[i];
            try {
                MessageDigest md;
                md = MessageDigest.getInstance(da.aid.getImplName(), "JeTS");
                // Overwrites dv for every entry with a one-shot digest of content. Any md left
                // over from streaming is not touched.
                da.dv = md.digest(content);
            } catch (NoSuchProviderException e) {
                throw new NoSuchAlgorithmException("JeTS 제공자가 지원되지 않습니다.");
            }
        }
    }

    AlgorithmID[] getAlgorithms()
    {
        AlgorithmID[] aid = new AlgorithmID[elementCount];
        for (int i=0;i < elementCount;i++)
            aid[i] = ((DigestAlgorithm)elementData[i]).aid;
        return aid;
    }
    byte[] getDigest(AlgorithmID aid) throws NoSuchAlgorithmException
    {
        return getAlgorithm(aid).getDigest();
    }
    void setDigest(AlgorithmID aid, byte[] dv) throws NoSuchAlgorithmException
    {
        getAlgorithm(aid).setDigest(dv);
    }

    private DigestAlgorithm getAlgorithm(AlgorithmID match) throws NoSuchAlgorithmException
    {
        for (int i=0;i < elementCount;i++) {
            DigestAlgorithm da = (DigestAlgorithm)elementData[i];
            // Matches through DigestAlgorithm.equals on the implementation name, so with duplicate
            // entries the first one wins.
            if (da.equals(match))
                return da;
        }
        throw new NoSuchAlgorithmException("메시지 다이제스트 "+match.getName()+"가 없습니다.");
    }
    boolean isAvailable(AlgorithmID match)
    {
        // Any lookup failure gives false. This includes a null match, where the final getName call
        // throws.
        try { getAlgorithm(match); return true; } catch (Exception e) { return false; }
    }
}
