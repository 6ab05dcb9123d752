package com.google.gson;

import com.google.gson.internal.LazilyParsedNumber;

import java.math.BigInteger;
import java.util.Objects;

/**
 * An immutable wrapper around a boolean, number or string value. A char is stored as a string.
 */
public final class Oooo000_2 extends OooOOO_2 {
    /**
     * Returns whether the wrapped value is an integral number.
     */
    public static boolean OooOOoo(Oooo000_2 primitive) {
        // Only these five types count as integral; BigDecimal, Double, Float and
        // LazilyParsedNumber do not, even when they hold a whole value.
        if (primitive.OooO instanceof Number) {
            Number number = (Number) primitive.OooO;
            return number instanceof BigInteger
                    || number instanceof Long
                    || number instanceof Integer
                    || number instanceof Short
                    || number instanceof Byte;
        }
        return false;
    }

    /**
     * Holds only a Boolean, Number or String and is never null, because every constructor rejects
     * null.
     */
    public final Object OooO;

    /**
     * Create a primitive containing a boolean value.
     *
     * @param bool the value to create the primitive with.
     */
    public Oooo000_2(Boolean bool) {
        OooO = Objects.requireNonNull(bool);
    }

    /**
     * Create a primitive containing a Number.
     *
     * @param number the value to create the primitive with.
     */
    public Oooo000_2(Number number) {
        OooO = Objects.requireNonNull(number);
    }

    /**
     * Create a primitive containing a String.
     *
     * @param string the value to create the primitive with.
     */
    public Oooo000_2(String string) {
        OooO = Objects.requireNonNull(string);
    }

    /**
     * Create a primitive containing a char. The char is converted to a string.
     *
     * @param c the value to create the primitive with.
     */
    public Oooo000_2(Character c) {
        OooO = Objects.requireNonNull(c).toString();
    }

    /**
     * Returns the value as a boolean; non-boolean values are parsed from their string form.
     */
    public boolean OooOO0o() {
        // parseBoolean gives true only for "true" in any letter case, so numbers and all other
        // strings give false.
        return OooOOo() ? (Boolean) OooO : Boolean.parseBoolean(OooOOo0());
    }

    /**
     * Returns the value as a {@link Number}. A string value is wrapped in a lazily parsed number.
     *
     * @throws UnsupportedOperationException if the value is neither a number nor a string.
     */
    public Number OooOOOo() {
        if (OooO instanceof Number) {
            return (Number) OooO;
        } else if (OooO instanceof String) {
            // Parsing is deferred, so a non-numeric string fails only when a value is read from
            // the result.
            return new LazilyParsedNumber((String) OooO);
        } else {
            throw new UnsupportedOperationException("Primitive is neither a number nor a string");
        }
    }

    /**
     * Returns the value as a string. Numbers and booleans use their {@code toString()} form.
     */
    public String OooOOo0() {
        if (OooO instanceof String) {
            return (String) OooO;
        } else if (OooOo00()) {
            return OooOOOo().toString();
        } else if (OooOOo()) {
            return ((Boolean) OooO).toString();
        } else {
            // Unreachable while the constructors store only the three types handled above.
            throw new AssertionError("Unexpected value type: " + OooO.getClass());
        }
    }

    /**
     * Returns the value as a primitive {@code int}.
     */
    public int OooOOO() {
        // A string is parsed strictly, so "1.5" throws NumberFormatException. A number is
        // truncated, so 1.9 gives 1.
        return OooOo00() ? OooOOOo().intValue() : Integer.parseInt(OooOOo0());
    }

    /**
     * Returns the value as a {@code double}.
     *
     * @throws NumberFormatException if the value contained is not a valid {@code double}.
     */
    public double OooOOO0() {
        return OooOo00() ? OooOOOo().doubleValue() : Double.parseDouble(OooOOo0());
    }

    /**
     * Returns the value as a primitive long.
     */
    public long OooOOOO() {
        return OooOo00() ? OooOOOo().longValue() : Long.parseLong(OooOOo0());
    }

    /**
     * check whether this primitive contains a boolean value.
     *
     * @return true if this primitive is a bool, false otherwise.
     */
    public boolean OooOOo() {
        return OooO instanceof Boolean;
    }

    /**
     * check whether this primitive contains a String value.
     *
     * @return true if this primitive is a string, false otherwise.
     */
    public boolean OooOo0() {
        return OooO instanceof String;
    }

    /**
     * check whether this primitive contains a Number.
     *
     * @return true if this primitive is a number, false otherwise.
     */
    public boolean OooOo00() {
        return OooO instanceof Number;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        Oooo000_2 other = (Oooo000_2) obj;
        if (OooO == null) {
            return other.OooO == null;
        }
        // Integral types compare by long value, so Integer 1 equals Long 1. A BigInteger is first
        // reduced with longValue.
        if (OooOOoo(this) && OooOOoo(other)) {
            return OooOOOo().longValue() == other.OooOOOo().longValue();
        }
        // Other numeric pairs, including integral against non-integral, compare as double, so
        // Integer 1 equals Double 1.0.
        if (OooO instanceof Number && other.OooO instanceof Number) {
            double a = OooOOOo().doubleValue();
            // Two NaN values count as equal.
            double b = other.OooOOOo().doubleValue();
            return a == b || (Double.isNaN(a) && Double.isNaN(b));
        }
        // Strings, booleans, and a number against a string use plain equals, so "1" never equals
        // the number 1.
        return OooO.equals(other.OooO);
    }

    @Override
    public int hashCode() {
        if (OooO == null) {
            return 31;
        }
        // Integral types hash by long value, so Integer and Long holding the same value get the
        // same hash.
        if (OooOOoo(this)) {
            long value = OooOOOo().longValue();
            // Folds the high and low 32 bits together; for 1 this gives 1.
            return (int) (value ^ (value >>> 32));
        }
        if (OooO instanceof Number) {
            // A whole value hashes by its long value as the integral types do, since equals
            // treats Integer 1 and Double 1.0 as equal. doubleToLongBits maps every NaN to one
            // bit pattern, so NaN values, which equals treats as equal, hash alike.
            double number = OooOOOo().doubleValue();
            long value = number == (long) number ? (long) number : Double.doubleToLongBits(number);
            return (int) (value ^ (value >>> 32));
        }
        return OooO.hashCode();
    }
}
