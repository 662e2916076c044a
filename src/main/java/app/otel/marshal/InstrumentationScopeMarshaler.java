/*
 * Turns an InstrumentationScopeInfo into a marshaler whose encoding is computed once and then
 * reused. fromInstrumentationScope looks the scope up in a static, weakly keyed cache. On a miss
 * it builds an InstrumentationScopeBody from the name, version and attributes, writes it into a
 * byte array of exactly the computed size, pre-serializes its JSON form, and caches the result.
 * writeTo then replays these stored forms instead of walking the fields again.
 */
package app.otel.marshal;

import app.otel.proto.InstrumentationScopeFields;

import io.opentelemetry.context.internal.shaded.WeakConcurrentMap;
import io.opentelemetry.exporter.internal.marshal.MarshalerUtil;
import io.opentelemetry.exporter.internal.marshal.MarshalerWithSize;
import io.opentelemetry.exporter.internal.marshal.Serializer;
import io.opentelemetry.sdk.common.InstrumentationScopeInfo;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;

public final class InstrumentationScopeMarshaler extends MarshalerWithSize {
    /**
     * Shared across all calls and threads; an entry disappears once its scope key is no longer
     * reachable, and stale entries are cleared during map operations.
     */
    private static final WeakConcurrentMap CACHE = new WeakConcurrentMap.WithInlinedExpunction();
    private final byte[] serializedBytes;
    private final String cacheKey;

    public static InstrumentationScopeMarshaler fromInstrumentationScope(InstrumentationScopeInfo instrumentationScope) {
        WeakConcurrentMap cache = CACHE;
        InstrumentationScopeMarshaler cached = (InstrumentationScopeMarshaler) cache.get(instrumentationScope);
        // Check and put are not locked together, so two threads that miss at once each build an
        // equal marshaler and the later put replaces the earlier one.
        if (cached == null) {
            byte[] name = MarshalerUtil.toBytes(instrumentationScope.getName());
            byte[] version = MarshalerUtil.toBytes(instrumentationScope.getVersion());
            AttributeMarshaler[] attributes = AttributeMarshaler.marshalAll(instrumentationScope.getAttributes());
            InstrumentationScopeBody body = new InstrumentationScopeBody(name, version, attributes);
            // Initial capacity is the precomputed size, so the stream holds the body without
            // growing.
            ByteArrayOutputStream stream = new ByteArrayOutputStream(body.getBinarySerializedSize());
            try {
                body.writeBinaryTo(stream);
            } catch (IOException e) {
                // Writing to an in-memory stream is not expected to fail, so the checked exception
                // is rethrown unchecked.
                throw new UncheckedIOException("Serialization error, this is likely a bug in OpenTelemetry.", e);
            }
            // Kept alongside the bytes so that writeSerializedMessage can emit the JSON form when
            // the output is JSON.
            String cacheKey = MarshalerUtil.preserializeJsonFields(body);
            InstrumentationScopeMarshaler created = new InstrumentationScopeMarshaler(stream.toByteArray(), cacheKey);
            cache.put(instrumentationScope, created);
            return created;
        }
        return cached;
    }

    private InstrumentationScopeMarshaler(byte[] serializedBytes, String cacheKey) {
        // The size covers only the body; the enclosing tag and length prefix are added by the
        // parent's size computation.
        super(serializedBytes.length);
        this.serializedBytes = serializedBytes;
        this.cacheKey = cacheKey;
    }

    @Override
    public void writeTo(Serializer output) throws IOException {
        output.writeSerializedMessage(serializedBytes, cacheKey);
    }

    /**
     * Carries the scope's name, version and repeated attributes, and is built only on a cache miss
     * to produce the stored bytes and JSON.
     */
    private static final class InstrumentationScopeBody extends MarshalerWithSize {
        private final byte[] nameBytes;
        private final byte[] versionBytes;
        private final AttributeMarshaler[] attributes;

        InstrumentationScopeBody(byte[] nameBytes, byte[] versionBytes, AttributeMarshaler[] attributes) {
            super(sizeOf(nameBytes, versionBytes, attributes));
            this.nameBytes = nameBytes;
            this.versionBytes = versionBytes;
            this.attributes = attributes;
        }

        private static int sizeOf(byte[] nameBytes, byte[] versionBytes, AttributeMarshaler[] attributes) {
            int size = 0;
            size += MarshalerUtil.sizeBytes(InstrumentationScopeFields.name, nameBytes);
            size += MarshalerUtil.sizeBytes(InstrumentationScopeFields.version, versionBytes);
            return size + MarshalerUtil.sizeRepeatedMessage(InstrumentationScopeFields.attributes, attributes);
        }

        @Override
        protected void writeTo(Serializer output) throws IOException {
            output.serializeString(InstrumentationScopeFields.name, nameBytes);
            output.serializeString(InstrumentationScopeFields.version, versionBytes);
            output.serializeRepeatedMessage(InstrumentationScopeFields.attributes, attributes);
        }
    }
}
