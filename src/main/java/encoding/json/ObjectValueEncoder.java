/*
 * Encodes a value into an untyped context object and may throw IOException.
 */
package encoding.json;

import java.io.IOException;

public interface ObjectValueEncoder {
    void encode(Object value, Object context) throws IOException;
}
