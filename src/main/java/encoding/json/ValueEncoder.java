/*
 * Writes a value into an untyped context and declares IOException on failure.
 */
package encoding.json;

import java.io.IOException;

public interface ValueEncoder {
    void encode(Object value, Object context) throws IOException;
}
