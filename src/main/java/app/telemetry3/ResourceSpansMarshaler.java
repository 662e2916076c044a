/*
 * Turns a batch of span data into OTLP ResourceSpans messages. createResourceSpans groups the
 * spans first by resource and then by instrumentation scope. It wraps each scope group in a
 * ScopeSpansMarshaler and each resource group in a ResourceSpansMarshaler, giving one output
 * element per distinct resource. Each constructor computes its encoded size up front; writeTo then
 * emits the resource, the scope groups and the schema URL.
 */
package app.telemetry3;

import io.opentelemetry.exporter.internal.marshal.MarshalerUtil;
import io.opentelemetry.exporter.internal.marshal.MarshalerWithSize;
import io.opentelemetry.exporter.internal.marshal.Serializer;
import io.opentelemetry.sdk.common.InstrumentationScopeInfo;
import io.opentelemetry.sdk.trace.data.SpanData;

import java.io.IOException;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

import app.otel.marshal.ResourceMarshaler;
import app.otel.marshal.InstrumentationScopeMarshaler;
import io.opentelemetry.proto.trace.v1.internal.ResourceSpans;

/** Marshaler for ResourceSpans */
public final class ResourceSpansMarshaler extends MarshalerWithSize {
  private final ResourceMarshaler resource;
  private final ScopeSpansMarshaler[] scopeSpans;
  private final byte[] schemaUrl;

  ResourceSpansMarshaler(
      ResourceMarshaler resource,
      byte[] schemaUrl,
      ScopeSpansMarshaler[] scopeSpans) {
    super(calculateSize(resource, schemaUrl, scopeSpans));
    this.resource = resource;
    this.schemaUrl = schemaUrl;
    this.scopeSpans = scopeSpans;
  }

  private static int calculateSize(
      ResourceMarshaler resource,
      byte[] schemaUrl,
      ScopeSpansMarshaler[] scopeSpans) {
    return MarshalerUtil.sizeMessage(ResourceSpans.RESOURCE, resource)
        + MarshalerUtil.sizeBytes(ResourceSpans.SCHEMA_URL, schemaUrl)
        + MarshalerUtil.sizeRepeatedMessage(ResourceSpans.SCOPE_SPANS, scopeSpans);
  }

  /**
   * Elements of the raw collection must be SpanData, because the grouping functions read each one
   * as SpanData.
   */
  public static ResourceSpansMarshaler[] createResourceSpans(Collection spans) {
    Map<io.opentelemetry.sdk.resources.Resource, Map<InstrumentationScopeInfo, List<SpanDataMarshaler>>
            >
        resourceInstrumentationSpans = groupByResource(spans);
    // The array length equals the number of distinct resources, so each map entry fills exactly
    // one slot and rsIndex ends at result.length.
    ResourceSpansMarshaler[] result =
        new ResourceSpansMarshaler[resourceInstrumentationSpans.size()];
    int rsIndex = 0;
    for (Map.Entry<
        io.opentelemetry.sdk.resources.Resource,
            Map<InstrumentationScopeInfo, List<SpanDataMarshaler>>>
            resource : resourceInstrumentationSpans.entrySet()) {
      // Holds one entry per distinct scope under this resource; for example, spans from two scopes
      // on one resource give a two-element array.
      ScopeSpansMarshaler[] scopeSpans = new ScopeSpansMarshaler[resource.getValue().size()];
      int siIndex = 0;
      for (Map.Entry<InstrumentationScopeInfo, List<SpanDataMarshaler>> scopeSpan : resource.getValue().entrySet()) {
        // The scope's own schema URL is used here, separate from the resource schema URL set
        // below.
        scopeSpans[siIndex++] = new ScopeSpansMarshaler(
            InstrumentationScopeMarshaler.fromInstrumentationScope(scopeSpan.getKey()),
            MarshalerUtil.toBytes(scopeSpan.getKey().getSchemaUrl()),
            scopeSpan.getValue());
      }
      // Resource and scope marshalers are built once per group, not once per span, so shared
      // resource data is encoded a single time.
      result[rsIndex] = new ResourceSpansMarshaler(
          ResourceMarshaler.fromResource(resource.getKey()),
          MarshalerUtil.toBytes(resource.getKey().getSchemaUrl()),
          scopeSpans);
      rsIndex++;
    }
    return result;
  }

  /**
   * Each span is converted by SpanDataMarshaler.create during grouping, so the lists inside the
   * map already hold marshalers rather than raw SpanData.
   */
  private static Map
          <io.opentelemetry.sdk.resources.Resource,
              Map<InstrumentationScopeInfo, List<SpanDataMarshaler>>>
      groupByResource(Collection spans) {
    return MarshalerUtil.groupByResourceAndScope(
        spans,
        (Function<SpanData, io.opentelemetry.sdk.resources.Resource>) SpanData::getResource,
        (Function<SpanData, InstrumentationScopeInfo>) SpanData::getInstrumentationScopeInfo,
        (Function<SpanData, SpanDataMarshaler>) SpanDataMarshaler::create);
  }

  @Override
  public void writeTo(Serializer output) throws IOException {
    // The schema URL is written last although calculateSize adds it second; the length still
    // matches, because the size is a plain sum of the field sizes.
    output.serializeMessage(ResourceSpans.RESOURCE, resource);
    output.serializeRepeatedMessage(ResourceSpans.SCOPE_SPANS, scopeSpans);
    output.serializeBytes(ResourceSpans.SCHEMA_URL, schemaUrl);
  }
}
