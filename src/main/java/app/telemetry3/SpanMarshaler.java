/*
 * Encodes span links as the OTLP Span.Link message. fromSpanData reads the linked span context and
 * renders a non-empty trace state to UTF-8 text with BaggageSerializer. It also marshals the
 * attributes and computes the dropped-attribute count. fromSpanDataList maps links in list order,
 * and calculateSize must cover the same fields as writeTo so the precomputed length matches the
 * output.
 */
package app.telemetry3;

import trace.baggage.BaggageSerializer;

import io.opentelemetry.api.trace.TraceState;
import io.opentelemetry.exporter.internal.marshal.MarshalerUtil;
import io.opentelemetry.exporter.internal.marshal.MarshalerWithSize;
import io.opentelemetry.exporter.internal.marshal.Serializer;
import io.opentelemetry.sdk.trace.data.LinkData;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.List;

import app.otel.marshal.AttributeMarshaler;
import io.opentelemetry.proto.trace.v1.internal.Span;

/** Marshaler for a span link */
final class SpanMarshaler extends MarshalerWithSize {
    private static final SpanMarshaler[] EMPTY = new SpanMarshaler[0];
    private static final byte[] EMPTY_BYTES = new byte[0];

    /**
     * Holds the linked span id, which is written to the SPAN_ID field.
     */
    private final String traceState;
    /**
     * UTF-8 bytes of the serialized trace state, written to the TRACE_STATE field; this is the
     * shared zero-length array when the state is empty.
     */
    private final byte[] baggageBytes;
    /**
     * Holds the linked trace id, which is written to the TRACE_ID field.
     */
    private final String name;
    private final AttributeMarshaler[] attributes;
    private final int droppedAttributesCount;

    private SpanMarshaler(
            String name,
            String traceState,
            byte[] baggageBytes,
            AttributeMarshaler[] attributes,
            int droppedAttributesCount) {
        super(calculateSize(
                name,
                traceState,
                baggageBytes,
                attributes,
                droppedAttributesCount));
        this.name = name;
        this.traceState = traceState;
        this.baggageBytes = baggageBytes;
        this.attributes = attributes;
        this.droppedAttributesCount = droppedAttributesCount;
    }

    private static int calculateSize(
            String name,
            String traceState,
            byte[] baggageBytes,
            AttributeMarshaler[] attributes,
            int droppedAttributesCount
    ) {
        // Takes each field with the same tag and value that writeTo uses, so the declared length
        // matches the written bytes.
        return MarshalerUtil.sizeTraceId(Span.Link.TRACE_ID, name)
                + MarshalerUtil.sizeSpanId(Span.Link.SPAN_ID, traceState)
                + MarshalerUtil.sizeBytes(Span.Link.TRACE_STATE, baggageBytes)
                + MarshalerUtil.sizeRepeatedMessage(Span.Link.ATTRIBUTES, attributes)
                + MarshalerUtil.sizeUInt32(Span.Link.DROPPED_ATTRIBUTES_COUNT, droppedAttributesCount);
    }

    static SpanMarshaler fromSpanData(LinkData spanData) {

        TraceState baggage = spanData.getSpanContext().getTraceState();
        // An empty trace state skips BaggageSerializer and reuses the shared zero-length array, so
        // no new bytes are allocated.
        byte[] baggageBytes = baggage.isEmpty() ? EMPTY_BYTES : BaggageSerializer.serialize(baggage).getBytes(StandardCharsets.UTF_8);
        // Arguments follow the constructor's order: the trace id goes into name and the span id
        // into traceState. The dropped count is total minus kept attributes; for example, 5
        // recorded with 4 kept gives 1.
        return new SpanMarshaler(
                spanData.getSpanContext().getTraceId(),
                spanData.getSpanContext().getSpanId(),
                baggageBytes,
                AttributeMarshaler.marshalAll(spanData.getAttributes()),
                spanData.getTotalAttributeCount() - spanData.getAttributes().size());
    }

    static SpanMarshaler[] fromSpanDataList(List<LinkData> spanDataList) {
        // Empty input returns the shared array instead of a new one.
        if (spanDataList.isEmpty()) {
            return EMPTY;
        }

        SpanMarshaler[] result = new SpanMarshaler[spanDataList.size()];
        int i = 0;
        for (LinkData spanData : spanDataList) {
            result[i++] = SpanMarshaler.fromSpanData(spanData);
        }
        return result;
    }

    @Override
    public void writeTo(Serializer output) throws IOException {
        // Writes the same five fields that calculateSize sums, in the same sequence.
        output.serializeTraceId(Span.Link.TRACE_ID, name);
        output.serializeSpanId(Span.Link.SPAN_ID, traceState);
        output.serializeBytes(Span.Link.TRACE_STATE, baggageBytes);
        output.serializeRepeatedMessage(Span.Link.ATTRIBUTES, attributes);
        output.serializeUInt32(Span.Link.DROPPED_ATTRIBUTES_COUNT, droppedAttributesCount);
    }
}
