package com.obvivia.asn1;

/**
 * A value that keeps the extensions it did not know when it was decoded (each as its complete
 * encoding), so that relaying it re-encodes them unchanged. The relay ID names the coder that
 * decoded them; only that kind of coder can relay them.
 */
public interface RelaySafe
{
    public void addUnknownExtension(byte[] extension);

    public byte[] getUnknownExtension(int index);

    public int numberOfUnknownExtensions();

    public void removeAllUnknownExtensions();

    public String getRelayID();

    public void setRelayID(String relayID);
}
