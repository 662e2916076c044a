/*
 * Protobuf descriptor for the ArrayValue values field: field 1, tag 10.
 */
package app.otel.proto;

import io.opentelemetry.exporter.internal.marshal.ProtoFieldInfo;

public final class ArrayValueFields {
    public static final ProtoFieldInfo values =
            ProtoFieldInfo.create(1, 10, "values");
}
