/*
 * Encodes an object either into a supplied Writer or into a returned String.
 */
package encoding.json;

import java.io.IOException;
import java.io.Writer;

public interface ObjectEncoder {
    void encode(Object value, Writer writer) throws IOException;

    String encode(Object value);
}
