/*
 * Immutable IntValue holding one int, which equals() and hashCode() both use.
 */
package com.yandex.passport.api;

public final class IntValueImpl implements IntValue {

    @Override
    public int getInteger() {
        return integer;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }

        // Equality is against any IntValue by getInteger(), not only this class.
        if (obj == null || !(obj instanceof IntValue)) {
            return false;
        }

        return value == ((IntValue) obj).getInteger();
    }

    @Override
    public int hashCode() {
        // The int itself serves as the hash, so equal values hash equally.
        return value;
    }

    final int value;
    private final int integer;

    IntValueImpl(int value) {
        this.value = value;
        this.integer = value;
    }

}
