/*
 * Caches a pre-serialized form of each Resource. fromResource looks the resource up in a static,
 * weakly keyed map. On a miss it marshals the attributes, writes them once to a byte array and
 * once to a JSON string, and stores the pair. writeTo replays the stored forms, so a resource
 * reused across exports is encoded only once.
 */
package app.otel.marshal;

import io.opentelemetry.context.internal.shaded.WeakConcurrentMap;
import io.opentelemetry.exporter.internal.marshal.MarshalerUtil;
import io.opentelemetry.exporter.internal.marshal.MarshalerWithSize;
import io.opentelemetry.exporter.internal.marshal.Serializer;
import io.opentelemetry.sdk.resources.Resource;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;

import telemetry.TelemetryKeys;

public final class ResourceMarshaler extends MarshalerWithSize {
    private static final WeakConcurrentMap CACHE = new WeakConcurrentMap.WithInlinedExpunction();
    private final byte[] serializedBytes;
    private final String cacheKey;

    public static ResourceMarshaler fromResource(Resource resource) {
        WeakConcurrentMap cache = CACHE;
        ResourceMarshaler cached = (ResourceMarshaler) cache.get(resource);
        // No lock spans the lookup and the put, so concurrent misses may each build a marshaler,
        // and the last one stored wins.
        if (cached == null) {
            ResourceAttributesMarshaler body = new ResourceAttributesMarshaler(
                    AttributeMarshaler.marshalAll(resource.getAttributes()));
            // Stream capacity equals the precomputed body size, so no resizing happens.
            ByteArrayOutputStream stream = new ByteArrayOutputStream(body.getBinarySerializedSize());
            try {
                body.writeBinaryTo(stream);
            } catch (IOException e) {
                throw new UncheckedIOException("Serialization error, this is likely a bug in OpenTelemetry.", e);
            }

            String cacheKey = MarshalerUtil.preserializeJsonFields(body);
            ResourceMarshaler created = new ResourceMarshaler(stream.toByteArray(), cacheKey);
            cache.put(resource, created);
            return created;
        }
        return cached;
    }

    private ResourceMarshaler(byte[] serializedBytes, String cacheKey) {
        // The reported size is the stored body length, without the outer tag and length prefix.
        super(serializedBytes.length);
        this.serializedBytes = serializedBytes;
        this.cacheKey = cacheKey;
    }

    @Override
    public void writeTo(Serializer output) throws IOException {
        output.writeSerializedMessage(serializedBytes, cacheKey);
    }

    /**
     * Body holding only the repeated attributes field. Both sizeOf and writeTo use
     * TelemetryKeys.attributesKey, so the computed size matches what is written.
     */
    private static final class ResourceAttributesMarshaler extends MarshalerWithSize {

        private final AttributeMarshaler[] attributes;

        private ResourceAttributesMarshaler(AttributeMarshaler[] attributes) {
            super(sizeOf(attributes));
            this.attributes = attributes;
        }

        @Override
        protected void writeTo(Serializer output) throws IOException {
            output.serializeRepeatedMessage(TelemetryKeys.attributesKey, attributes);
        }

        private static int sizeOf(AttributeMarshaler[] attributes) {
            return MarshalerUtil.sizeRepeatedMessage(TelemetryKeys.attributesKey, attributes);
        }
    }
}
