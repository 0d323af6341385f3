package com.sg.welleza.api.crypto;

/**
 * Settings for a certificate validation; its subclasses name the way.
 */
public class ValidateParameter {
}
