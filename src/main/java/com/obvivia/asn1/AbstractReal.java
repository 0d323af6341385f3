package com.obvivia.asn1;

/**
The <code>AbstractReal</code> class is the base of the REAL types: {@link Real} (binary),
{@link DecimalReal} and {@link MixedReal}. Values of any of them compare by number.
*/
public abstract class AbstractReal extends AbstractData {

protected AbstractReal() {
}

public abstract double doubleValue();

public abstract String decimalValue();

public abstract void setValue(double value);

public abstract void setValue(String value);

public boolean abstractEqualTo(AbstractData other) {
    return other != null && compare(doubleValue(), ((AbstractReal) other).doubleValue()) == 0;
}

public int hashCode() {
    long b = Double.doubleToLongBits(doubleValue() + 0.0);
    return (int) (b ^ (b >>> 32));
}

public String toString() {
    return decimalValue();
}

/**
NaN equals NaN here, and orders below every number.
*/
static int compare(double a, double b) {
    if (Double.isNaN(a) || Double.isNaN(b))
        return Double.isNaN(a) ? (Double.isNaN(b) ? 0 : -1) : 1;
    return a < b ? -1 : (a == b ? 0 : 1);
}

/*
 * Comparisons between the kinds, called by DecimalReal.
 */
protected final boolean binaryEqualToDecimal(Real binary, DecimalReal decimal) {
    if (binary == null || decimal == null) return binary == (Object) decimal;
    return compare(binary.doubleValue(), decimal.doubleValue()) == 0;
}

protected final int binaryCompareToDecimal(Real binary, DecimalReal decimal) {
    return compare(binary.doubleValue(), decimal.doubleValue());
}

protected final boolean decimalEqualToMixed(DecimalReal decimal, MixedReal mixed) {
    if (decimal == null || mixed == null) return decimal == (Object) mixed;
    if (mixed.isDecimal()) return decimal.equalTo(new DecimalReal(mixed.decimalValue()));
    return compare(decimal.doubleValue(), mixed.doubleValue()) == 0;
}

protected final int decimalCompareToMixed(DecimalReal decimal, MixedReal mixed) {
    if (mixed.isDecimal()) return decimal.compareTo(new DecimalReal(mixed.decimalValue()));
    return compare(decimal.doubleValue(), mixed.doubleValue());
}

}
