/*
 * Protobuf field descriptors for the OpenTelemetry AnyValue variants, each giving field number,
 * precomputed tag and JSON name. Each tag is the field number shifted left three bits plus the
 * wire type.
 */
package app.otel.proto;

import io.opentelemetry.exporter.internal.marshal.ProtoFieldInfo;

public final class AnyValueFields {
    public static final ProtoFieldInfo stringValue =
            ProtoFieldInfo.create(1, 10, "stringValue");

    public static final ProtoFieldInfo boolValue =
            ProtoFieldInfo.create(2, 16, "boolValue");

    public static final ProtoFieldInfo intValue =
            ProtoFieldInfo.create(3, 24, "intValue");

    /**
     * 4 << 3 is 32, plus wire type 1 for a 64-bit double, gives tag 33.
     */
    public static final ProtoFieldInfo doubleValue =
            ProtoFieldInfo.create(4, 33, "doubleValue");

    public static final ProtoFieldInfo arrayValue =
            ProtoFieldInfo.create(5, 42, "arrayValue");

    public static final ProtoFieldInfo kvlistValue =
            ProtoFieldInfo.create(6, 50, "kvlistValue");

    public static final ProtoFieldInfo bytesValue =
            ProtoFieldInfo.create(7, 58, "bytesValue");
}
