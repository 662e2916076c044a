/*
 * Immutable holder for a copy of a byte array or of a slice of one, compared and hashed by content
 * and printed as hex. Both factories reject null before reaching the private constructor. That
 * constructor does the copying, so later changes to the caller's array never reach the wrapper.
 */
package crypto.bytes;

import com.google.crypto.tink.subtle.Hex;

import java.util.Arrays;

public final class ByteArrayWrapper {
    private final byte[] data;

    private ByteArrayWrapper(byte[] byteArray, int start, int length) {
        this.data = new byte[length];
        // A start or length outside the source array makes arraycopy throw
        // IndexOutOfBoundsException, and a negative length already fails at new byte[length].
        // Example: wrapRange({1,2,3,4}, 1, 2) holds {2,3}.
        System.arraycopy(byteArray, start, this.data, 0, this.data.length);
    }

    public static ByteArrayWrapper wrap(byte[] data) {
        if (data == null)
            throw new NullPointerException("data must be non-null");
        return wrapRange(data, 0, data.length);
    }

    public static ByteArrayWrapper wrapRange(byte[] data, int start, int length) {
        if (data == null)
            throw new NullPointerException("data must be non-null");
        return new ByteArrayWrapper(data, start, length);
    }

    public int size() {
        return data.length;
    }

    public boolean equals(Object o) {
        if (!(o instanceof ByteArrayWrapper)) {
            return false;
        } else {
            byte[] a = ((ByteArrayWrapper)o).data;
            // Content comparison, so two wrappers of equal bytes are equal and, through
            // Arrays.hashCode, also hash alike.
            return Arrays.equals(a, data);
        }
    }

    public int hashCode() {
        return Arrays.hashCode(data);
    }

    public String toString() {
        return "Bytes(" + Hex.encode(data) + ")";
    }
}
