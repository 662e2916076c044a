/*
 * Encodes span events as the OTLP Span.Event protobuf message. fromEvents builds one marshaler per
 * EventData, and each constructor computes the encoded size from the same four values that writeTo
 * later emits. The size goes to MarshalerWithSize, so the declared length and the bytes written
 * agree. The name becomes bytes and the attributes are marshaled once, at construction.
 */
package app.telemetry3;

import io.opentelemetry.exporter.internal.marshal.MarshalerUtil;
import io.opentelemetry.exporter.internal.marshal.MarshalerWithSize;
import io.opentelemetry.exporter.internal.marshal.Serializer;
import io.opentelemetry.sdk.trace.data.EventData;

import java.io.IOException;
import java.util.List;

import app.otel.marshal.AttributeMarshaler;
import io.opentelemetry.proto.trace.v1.internal.Span;

/** Marshaler for a span event */
final class EventMarshaler extends MarshalerWithSize {
  /**
   * Shared zero-length result for empty input, so an empty list costs no allocation.
   */
  private static final EventMarshaler[] EMPTY = new EventMarshaler[0];

  private final long timeUnixNano;
  private final byte[] nameBytes;
  private final AttributeMarshaler[] attributes;
  private final int droppedAttributesCount;

  private EventMarshaler(
      long timeUnixNano,
      byte[] nameBytes,
      AttributeMarshaler[] attributes,
      int droppedAttributesCount) {
    super(calculateSize(
        timeUnixNano,
        nameBytes,
        attributes,
        droppedAttributesCount));
    this.timeUnixNano = timeUnixNano;
    this.nameBytes = nameBytes;
    this.attributes = attributes;
    this.droppedAttributesCount = droppedAttributesCount;
  }

  /**
   * Must sum the same fields under the same tags that writeTo serializes; if they differ, the
   * declared message length no longer matches the written bytes.
   */
  private static int calculateSize(
      long timeUnixNano,
      byte[] nameBytes,
      AttributeMarshaler[] attributes,
      int droppedAttributesCount) {
    return MarshalerUtil.sizeFixed64(Span.Event.TIME_UNIX_NANO, timeUnixNano)
        + MarshalerUtil.sizeBytes(Span.Event.NAME, nameBytes)
        + MarshalerUtil.sizeRepeatedMessage(Span.Event.ATTRIBUTES, attributes)
        + MarshalerUtil.sizeUInt32(Span.Event.DROPPED_ATTRIBUTES_COUNT, droppedAttributesCount);
  }

  static EventMarshaler fromEvent(EventData event) {
    // The dropped count is the total attribute count minus the size of the attributes. For example, 10 and 7 give 3.
    return new EventMarshaler(
        event.getEpochNanos(),
        MarshalerUtil.toBytes(event.getName()),
        AttributeMarshaler.marshalAll(event.getAttributes()),
        event.getTotalAttributeCount() - event.getAttributes().size());
  }

  static EventMarshaler[] fromEvents(List<EventData> events) {
    // Empty input returns the shared array rather than a new one, so callers must not write into
    // the result.
    if (events.isEmpty()) {
      return EMPTY;
    }

    EventMarshaler[] result = new EventMarshaler[events.size()];
    int i = 0;
    // Follows the list's iteration order, so result[i] is the marshaler for the i-th event.
    for (EventData event : events) {
      result[i++] = EventMarshaler.fromEvent(event);
    }
    return result;
  }

  @Override
  public void writeTo(Serializer output) throws IOException {
    // Writes fields in the same sequence that calculateSize sums them: time, name, attributes,
    // dropped count.
    output.serializeFixed64(Span.Event.TIME_UNIX_NANO, timeUnixNano);
    output.serializeBytes(Span.Event.NAME, nameBytes);
    output.serializeRepeatedMessage(Span.Event.ATTRIBUTES, attributes);
    output.serializeUInt32(Span.Event.DROPPED_ATTRIBUTES_COUNT, droppedAttributesCount);
  }
}
