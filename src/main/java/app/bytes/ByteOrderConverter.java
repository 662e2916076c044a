/*
 * Converts a java.nio byte order to the Ktor I/O core equivalent.
 */
package app.bytes;

import io.ktor.utils.io.core.ByteOrder;

public abstract class ByteOrderConverter {

    public static ByteOrder toByteOrder(java.nio.ByteOrder $this$toByteOrder) {
        return mapToByteOrder($this$toByteOrder);
    }

    private static ByteOrder mapToByteOrder(java.nio.ByteOrder $this$mapToByteOrder) {
        // Only BIG_ENDIAN maps to BIG_ENDIAN; anything else, including null, becomes
        // LITTLE_ENDIAN.
        return $this$mapToByteOrder == java.nio.ByteOrder.BIG_ENDIAN
                ? ByteOrder.BIG_ENDIAN
                : ByteOrder.LITTLE_ENDIAN;
    }
}
