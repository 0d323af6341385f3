package com.obvivia.asn1;

/**
 * A {@link RelaySafe} value whose unknown extensions are kept in storage.
 */
public interface HugeRelaySafe
{
    public void addUnknownExtension(ByteStorage extension);

    public ByteStorage getUnknownExtension(int index);

    public int numberOfUnknownExtensions();

    public void removeAllUnknownExtensions();

    public String getRelayID();

    public void setRelayID(String relayID);
}
