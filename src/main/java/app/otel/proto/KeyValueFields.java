/*
 * Protobuf field descriptors for a key-value pair: key is field 1, value is field 2.
 */
package app.otel.proto;

import io.opentelemetry.exporter.internal.marshal.ProtoFieldInfo;

public final class KeyValueFields {
    public static final ProtoFieldInfo key =
            ProtoFieldInfo.create(1, 10, "key");

    public static final ProtoFieldInfo value =
            ProtoFieldInfo.create(2, 18, "value");
}
