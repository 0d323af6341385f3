/*
 * Pairs one digest algorithm identifier with either a running MessageDigest or a finished digest
 * value. Entries match by implementation name, so a list of them can be searched with a bare
 * AlgorithmID.
 */
package belnenia.pki.pkcs;

import java.security.MessageDigest;

import belnenia.pki.asn1.AlgorithmID;
import belnenia.pki.util.JetsErrorException;

class DigestAlgorithm
{
    MessageDigest md;
    private final SignedDataStream sds;
    AlgorithmID aid;
    byte[] dv;

    DigestAlgorithm(SignedDataStream sds, AlgorithmID aid)
    {
        this.sds = sds;  this.aid = aid;
    }
    DigestAlgorithm(SignedDataStream sds, AlgorithmID aid, byte dv[])
    {
        this.sds = sds;  this.aid = aid;  this.dv = dv;
    }

    byte[] getDigest()
    {
        // A stored value takes priority, so a digest set through the constructor or setDigest is
        // returned even when md is also present.
        if (dv == null) {
            if (md == null)
                throw new JetsErrorException("메시지 다이제스트가 아직 초기화되지 않았습니다.");
            // digest() resets md, so caching the result here makes repeated calls return the same
            // bytes, not the digest of empty input.
            dv = md.digest();
        }
        return dv;
    }
    void setDigest(byte[] dv)
    {
        this.dv = dv;
    }

    public boolean equals(Object obj)
    {
        try {
            if (obj instanceof DigestAlgorithm)
                return aid.getImplName().equals(((DigestAlgorithm)obj).aid.getImplName());
            else if (obj instanceof AlgorithmID)
                return aid.getImplName().equals(((AlgorithmID)obj).getImplName());
        } catch (Exception e) {}
        // An object of any other type gives false, and so does any exception thrown while reading
        // implementation names, such as from a null aid.
        return false;
    }
}
