/*
 * Encodes one instrumentation scope with its spans as an OTLP ScopeSpans message.
 * ResourceSpansMarshaler.createResourceSpans builds it from an already-marshaled scope and a list
 * of span marshalers, and the encoded size is fixed at construction.
 */
package app.telemetry3;

import io.opentelemetry.exporter.internal.marshal.MarshalerUtil;
import io.opentelemetry.exporter.internal.marshal.MarshalerWithSize;
import io.opentelemetry.exporter.internal.marshal.Serializer;

import java.io.IOException;
import java.util.List;

import app.otel.marshal.InstrumentationScopeMarshaler;
import io.opentelemetry.proto.trace.v1.internal.ScopeSpans;

/** Marshaler for ScopeSpans */
final class ScopeSpansMarshaler extends MarshalerWithSize {
  private final InstrumentationScopeMarshaler scope;
  /**
   * The list is kept by reference and sized in the constructor, so it must not change before
   * writeTo runs, or the precomputed length goes stale.
   */
  private final List spans;
  private final byte[] schemaUrl;

  ScopeSpansMarshaler(InstrumentationScopeMarshaler scope, byte[] schemaUrl, List spans) {
    super(calculateSize(scope, schemaUrl, spans));
    this.scope = scope;
    this.schemaUrl = schemaUrl;
    this.spans = spans;
  }

  private static int calculateSize(InstrumentationScopeMarshaler scope, byte[] schemaUrl, List spans) {
    // Sums the same three fields that writeTo serializes; adding a field to one method means
    // adding it to the other.
    return MarshalerUtil.sizeMessage(ScopeSpans.SCOPE, scope)
        + MarshalerUtil.sizeBytes(ScopeSpans.SCHEMA_URL, schemaUrl)
        + MarshalerUtil.sizeRepeatedMessage(ScopeSpans.SPANS, spans);
  }

  @Override
  public void writeTo(Serializer output) throws IOException {
    output.serializeMessage(ScopeSpans.SCOPE, scope);
    output.serializeRepeatedMessage(ScopeSpans.SPANS, spans);
    output.serializeBytes(ScopeSpans.SCHEMA_URL, schemaUrl);
  }
}
