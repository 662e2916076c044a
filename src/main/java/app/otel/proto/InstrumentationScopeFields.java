/*
 * Protobuf field descriptors for InstrumentationScope: name, version, attributes and dropped
 * attributes count, fields 1 to 4.
 */
package app.otel.proto;

import io.opentelemetry.exporter.internal.marshal.ProtoFieldInfo;

public final class InstrumentationScopeFields {
    public static final ProtoFieldInfo name =
            ProtoFieldInfo.create(1, 10, "name");

    public static final ProtoFieldInfo version =
            ProtoFieldInfo.create(2, 18, "version");

    public static final ProtoFieldInfo attributes =
            ProtoFieldInfo.create(3, 26, "attributes");

    /**
     * Tag 32 is 4 << 3 with wire type 0 for a varint; the other three fields are length-delimited.
     */
    public static final ProtoFieldInfo droppedAttributesCount =
            ProtoFieldInfo.create(4, 32, "droppedAttributesCount");
}
