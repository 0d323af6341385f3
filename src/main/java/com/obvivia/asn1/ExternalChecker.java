package com.obvivia.asn1;

/**
 * User supplied check of a CONSTRAINED BY constraint.
 */
public abstract class ExternalChecker {
    /**
     * Returns <code>true</code> when <code>data</code> satisfies the user defined constraint.
     */
    public abstract boolean isValid(AbstractData data) throws UserValidateFailedException;
}
