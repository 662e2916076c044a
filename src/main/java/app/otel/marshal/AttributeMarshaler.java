/*
 * Converts OpenTelemetry attributes into protobuf KeyValue marshalers. marshalAll walks the
 * attributes and calls createAttribute for each pair. createAttribute encodes the key to UTF-8 and
 * picks a value marshaler by the key's declared type. Scalars write one AnyValue field directly,
 * while list types build an ArrayValueMarshaler of per-element scalar marshalers and wrap it in
 * AnyValueWrapper. Every marshaler computes its encoded size in its constructor, before its fields
 * are set, so each sizeOf helper is static and each writeTo must emit exactly the fields its
 * sizeOf counted.
 */
package app.otel.marshal;

import app.otel.proto.AnyValueFields;
import app.otel.proto.ArrayValueFields;
import app.otel.proto.KeyValueFields;

import io.opentelemetry.api.common.AttributeKey;
import io.opentelemetry.api.common.Attributes;
import io.opentelemetry.exporter.internal.marshal.CodedOutputStream;
import io.opentelemetry.exporter.internal.marshal.Marshaler;
import io.opentelemetry.exporter.internal.marshal.MarshalerUtil;
import io.opentelemetry.exporter.internal.marshal.MarshalerWithSize;
import io.opentelemetry.exporter.internal.marshal.Serializer;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.function.BiConsumer;

import io.opentelemetry.api.internal.InternalAttributeKeyImpl;

public final class AttributeMarshaler extends MarshalerWithSize {
    /**
     * Every empty key shares this one array instead of allocating a new one.
     */
    private static final byte[] EMPTY_BYTES = new byte[0];
    /**
     * Returned for every empty attribute set, so callers share one zero-length array.
     */
    private static final AttributeMarshaler[] EMPTY_ARRAY = new AttributeMarshaler[0];
    private final byte[] keyBytes;
    private final Marshaler valueMarshaler;

    /**
     * Output order follows the iteration order of attributes.forEach.
     */
    public static AttributeMarshaler[] marshalAll(Attributes attributes) {
        if (attributes.isEmpty()) {
            return EMPTY_ARRAY;
        }

        // Sized from size(), which assumes forEach visits exactly that many entries. More visits
        // would throw ArrayIndexOutOfBoundsException, and fewer would leave null slots.
        final AttributeMarshaler[] marshalers = new AttributeMarshaler[attributes.size()];
        attributes.forEach(new BiConsumer() {
            // The write position lives on the anonymous consumer because a lambda cannot modify a
            // local counter.
            int index = 0;

            public void put(AttributeKey key, Object value) {
                marshalers[index++] = createAttribute(key, value);
            }

            @Override
            public void accept(Object o, Object o2) {
                put((AttributeKey) o, o2);
            }
        });

        return marshalers;
    }

    private static AttributeMarshaler createAttribute(AttributeKey key, Object value) {
        byte[] keyBytes;
        // Empty keys take the shared empty array, InternalAttributeKeyImpl keys reuse the UTF-8
        // bytes they already hold, and any other key is encoded on every call.
        if (key.getKey().isEmpty()) {
            keyBytes = EMPTY_BYTES;
        } else if (key instanceof InternalAttributeKeyImpl) {
            keyBytes = ((InternalAttributeKeyImpl) key).getKeyUtf8();
        } else {
            keyBytes = key.getKey().getBytes(StandardCharsets.UTF_8);
        }

        // The value is cast according to the key's type. A value of another class throws
        // ClassCastException, and a null scalar throws NullPointerException when unboxed.
        switch (key.getType()) {
            case STRING:
                // Single strings are encoded through MarshalerUtil.toBytes, while strings inside
                // STRING_ARRAY are encoded with getBytes in fromStrings.
                return new AttributeMarshaler(keyBytes, new Utf8StringMarshaler(MarshalerUtil.toBytes((String) value)));
            case LONG:
                return new AttributeMarshaler(keyBytes, new LongValueMarshaler((Long) value));
            case BOOLEAN:
                return new AttributeMarshaler(keyBytes, new BooleanValueMarshaler((Boolean) value));
            case DOUBLE:
                return new AttributeMarshaler(keyBytes, new DoubleValueMarshaler((Double) value));
            case STRING_ARRAY:
                // Array types add one message layer: the KeyValue value holds an AnyValue whose
                // arrayValue field holds the repeated elements.
                return new AttributeMarshaler(keyBytes, new AnyValueWrapper(ArrayValueMarshaler.fromStrings((List) value)));
            case LONG_ARRAY:
                return new AttributeMarshaler(keyBytes, new AnyValueWrapper(ArrayValueMarshaler.fromLongs((List) value)));
            case BOOLEAN_ARRAY:
                return new AttributeMarshaler(keyBytes, new AnyValueWrapper(ArrayValueMarshaler.fromBooleans((List) value)));
            case DOUBLE_ARRAY:
                return new AttributeMarshaler(keyBytes, new AnyValueWrapper(ArrayValueMarshaler.fromDoubles((List) value)));
            default:
                // Reached for any key type not handled by the cases above.
                throw new IllegalArgumentException("Unsupported attribute type.");
        }
    }

    private AttributeMarshaler(byte[] keyBytes, Marshaler valueMarshaler) {
        // The size must be computed from the arguments, because the super call has to run before
        // the fields are assigned.
        super(sizeOf(keyBytes, valueMarshaler));
        this.keyBytes = keyBytes;
        this.valueMarshaler = valueMarshaler;
    }

    @Override
    public void writeTo(Serializer output) throws IOException {
        // Key is written before value, in the same order that sizeOf adds them.
        output.serializeString(KeyValueFields.key, keyBytes);
        output.serializeMessage(KeyValueFields.value, valueMarshaler);
    }

    private static int sizeOf(byte[] keyBytes, Marshaler valueMarshaler) {
        int size = 0;
        // Each term counts field tag, length prefix and payload; the value term wraps the value
        // marshaler's own size.
        size += MarshalerUtil.sizeBytes(KeyValueFields.key, keyBytes);
        return size + MarshalerUtil.sizeMessage(KeyValueFields.value, valueMarshaler);
    }

    /**
     * Writes a long as the AnyValue intValue field in varint form.
     */
    private static class LongValueMarshaler extends MarshalerWithSize {
        private final long value;

        LongValueMarshaler(long value) {
            super(sizeOf(value));
            this.value = value;
        }

        @Override
        public void writeTo(Serializer output) throws IOException {
            output.writeInt64(AnyValueFields.intValue, value);
        }

        private static int sizeOf(long value) {
            // Varint length grows with magnitude: 1 takes one byte, 300 takes two, and any
            // negative value takes ten.
            return AnyValueFields.intValue.getTagSize() + CodedOutputStream.computeInt64SizeNoTag(value);
        }
    }

    /**
     * Writes the boolValue field, whose payload is a single byte.
     */
    private static class BooleanValueMarshaler extends MarshalerWithSize {
        private final boolean value;

        BooleanValueMarshaler(boolean value) {
            super(sizeOf(value));
            this.value = value;
        }

        @Override
        public void writeTo(Serializer output) throws IOException {
            output.writeBool(AnyValueFields.boolValue, value);
        }

        private static int sizeOf(boolean value) {
            return AnyValueFields.boolValue.getTagSize() + CodedOutputStream.computeBoolSizeNoTag(value);
        }
    }

    /**
     * Writes the doubleValue field as a fixed eight-byte value.
     */
    private static class DoubleValueMarshaler extends MarshalerWithSize {
        private final double value;

        DoubleValueMarshaler(double value) {
            super(sizeOf(value));
            this.value = value;
        }

        @Override
        public void writeTo(Serializer output) throws IOException {
            output.writeDouble(AnyValueFields.doubleValue, value);
        }

        private static int sizeOf(double value) {
            return AnyValueFields.doubleValue.getTagSize() + CodedOutputStream.computeDoubleSizeNoTag(value);
        }
    }

    /**
     * Puts an array marshaler into the arrayValue field, so that list values reach the KeyValue
     * value as an AnyValue message.
     */
    private static class AnyValueWrapper extends MarshalerWithSize {
        private final Marshaler valueMarshaler;

        private AnyValueWrapper(Marshaler valueMarshaler) {
            super(sizeOf(valueMarshaler));
            this.valueMarshaler = valueMarshaler;
        }

        @Override
        public void writeTo(Serializer output) throws IOException {
            output.serializeMessage(AnyValueFields.arrayValue, valueMarshaler);
        }

        private static int sizeOf(Marshaler valueMarshaler) {
            return MarshalerUtil.sizeMessage(AnyValueFields.arrayValue, valueMarshaler);
        }
    }

    /**
     * Repeated values field. Each element marshaler writes its own AnyValue field, so each element
     * is encoded as one nested AnyValue message.
     */
    private static class ArrayValueMarshaler extends MarshalerWithSize {
        private final Marshaler[] values;

        private ArrayValueMarshaler(Marshaler[] values) {
            super(sizeOf(values));
            this.values = values;
        }

        /**
         * Each from* factory maps the list, in order, into a marshaler array of equal length. A
         * null element throws NullPointerException when it is unboxed or encoded.
         */
        static ArrayValueMarshaler fromBooleans(List list) {
            final int size = list.size();
            BooleanValueMarshaler[] marshalers = new BooleanValueMarshaler[size];
            for (int i = 0; i < size; ++i) {
                marshalers[i] = new BooleanValueMarshaler((Boolean) list.get(i));
            }
            return new ArrayValueMarshaler(marshalers);
        }

        static ArrayValueMarshaler fromDoubles(List list) {
            final int size = list.size();
            DoubleValueMarshaler[] marshalers = new DoubleValueMarshaler[size];
            for (int i = 0; i < size; ++i) {
                marshalers[i] = new DoubleValueMarshaler((Double) list.get(i));
            }
            return new ArrayValueMarshaler(marshalers);
        }

        static ArrayValueMarshaler fromLongs(List list) {
            final int size = list.size();
            LongValueMarshaler[] marshalers = new LongValueMarshaler[size];
            for (int i = 0; i < size; ++i) {
                marshalers[i] = new LongValueMarshaler((Long) list.get(i));
            }
            return new ArrayValueMarshaler(marshalers);
        }

        static ArrayValueMarshaler fromStrings(List list) {
            final int size = list.size();
            Utf8StringMarshaler[] marshalers = new Utf8StringMarshaler[size];
            for (int i = 0; i < size; ++i) {
                marshalers[i] = new Utf8StringMarshaler(((String) list.get(i)).getBytes(StandardCharsets.UTF_8));
            }
            return new ArrayValueMarshaler(marshalers);
        }

        @Override
        public void writeTo(Serializer output) throws IOException {
            output.serializeRepeatedMessage(ArrayValueFields.values, values);
        }

        /**
         * Sum over all elements, each counted with its own tag and length prefix.
         */
        private static int sizeOf(Marshaler[] values) {
            return MarshalerUtil.sizeRepeatedMessage(ArrayValueFields.values, values);
        }
    }

}
