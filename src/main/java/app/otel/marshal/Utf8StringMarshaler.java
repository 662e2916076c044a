/*
 * Writes already-encoded string bytes as the AnyValue stringValue field, with the size fixed at
 * construction from the array length.
 */
package app.otel.marshal;

import app.otel.proto.AnyValueFields;

import io.opentelemetry.exporter.internal.marshal.CodedOutputStream;
import io.opentelemetry.exporter.internal.marshal.MarshalerWithSize;
import io.opentelemetry.exporter.internal.marshal.Serializer;

import java.io.IOException;

public final class Utf8StringMarshaler extends MarshalerWithSize {
    private final byte[] value;

    public Utf8StringMarshaler(byte[] value) {
        super(sizeOf(value));
        this.value = value;
    }

    private static int sizeOf(byte[] value) {
        // Tag plus length prefix plus bytes: a 5-byte string needs the tag, one length byte and 5
        // payload bytes.
        return AnyValueFields.stringValue.getTagSize() + CodedOutputStream.computeByteArraySizeNoTag(value);
    }

    @Override
    public void writeTo(Serializer output) throws IOException {
        output.writeString(AnyValueFields.stringValue, value);
    }
}
