/*
 * Holds two shared OpenTelemetry protobuf field descriptors, named attributes and
 * droppedAttributesCount, for marshalling.
 */
package telemetry;

import io.opentelemetry.exporter.internal.marshal.ProtoFieldInfo;

public final class TelemetryKeys {
    public static final ProtoFieldInfo attributesKey = ProtoFieldInfo.create(1, 10, "attributes");
    public static final ProtoFieldInfo droppedAttributesCountKey = ProtoFieldInfo.create(2, 16, "droppedAttributesCount");
}
