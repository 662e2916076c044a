/*
 * Pulls one string field out of a protobuf-encoded byte array and skips every other field.
 */
package app.proto;

import io.opentelemetry.exporter.internal.marshal.CodedInputStream;

import java.io.IOException;

public final class StringFieldParser {
    private StringFieldParser() {
    }

    // Reads field 2 (tag 18, length-delimited) as a string; returns "" when the field is absent.
    public static String parse(byte[] bytes) throws IOException {
        boolean done = false;
        CodedInputStream input = CodedInputStream.newInstance(bytes);
        while (!done) {
            // readTag returns 0 at end of input, which ends the loop and yields the empty string.
            int tag = input.readTag();
            if (tag != 0) {
                if (tag != 18) {
                    input.skipField(tag);
                    continue;
                }
                // Returns the first occurrence, so any later field 2 entries are never read.
                return input.readStringRequireUtf8();
            }
            done = true;
        }
        return "";
    }
}
