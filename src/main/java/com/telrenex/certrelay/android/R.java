package com.telrenex.certrelay.android;

public final class R {
}
