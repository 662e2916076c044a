/*
 * Parses an InputStream, using a parameter map, into an untyped result.
 */
package app.stream;

import java.io.InputStream;
import java.util.Map;

public interface StreamParser {
    Object parse(
      Map params, InputStream input);
}
