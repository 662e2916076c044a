/*
 * Chainable sink that accepts either a string or a boolean value.
 */
package encoding.json;

import java.io.IOException;

public interface StringValueContext {
    StringValueContext add(String str) throws IOException;

    StringValueContext add(boolean value) throws IOException;
}
