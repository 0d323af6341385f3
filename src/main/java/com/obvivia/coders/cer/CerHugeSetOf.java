package com.obvivia.coders.cer;

import com.obvivia.coders.ber.BerHugeContainer;

/**
 * CER SET OF kept in storage: its elements are written in the order they are stored.
 */
public class CerHugeSetOf extends BerHugeContainer {
    public static CerHugeSetOf c_primitive = new CerHugeSetOf();

    protected CerHugeSetOf() {
        super();
    }
}
