/*
 * adapter() hands out a Codec for a class. encode runs writeMessage, which walks the class's
 * tag-to-field map from protoFields and sends each value through writeValue to the varint,
 * fixed-width or length-delimited writers, recursing into nested objects. decode wraps the bytes
 * in a Reader, a cursor that stops at end. readMessage then creates an empty instance, reads
 * key/value pairs until the reader runs out, and sets repeated fields only after the last pair.
 * All helpers and the field cache live in the companion, so every mapper shares them.
 */
package com.yandex.messaging.protojson

import com.squareup.moshi.Moshi
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.lang.reflect.Field
import java.lang.reflect.Modifier
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

/**
 * Maps objects whose fields carry [ProtoField] to the protobuf wire format and back, by reflection.
 * Each annotated field that is not null is written under its tag: booleans and integers as
 * varints, doubles and floats as fixed 64/32 bits, strings (UTF-8), byte arrays and nested objects
 * as length-delimited fields; an array or list repeats its field once per element. Fields without
 * the annotation are not written; reading skips tags the class doesn't know and leaves fields that
 * are absent at their default (null, zero, false).
 *
 * The annotation is read from the field, or from the primary constructor's parameter of the field's
 * position (where Kotlin puts `@ProtoField` written on a constructor property).
 *
 * Built from the app's [Moshi], which maps the same classes to JSON.
 */
class ProtoJsonMapper(@Suppress("unused") private val moshi: Moshi) {

    /** Reads and writes one class. */
    class Codec<T> internal constructor(private val type: Class<T>) {
        /**
         * A null value encodes to an empty array, and decoding an empty array gives an instance
         * with every field at its default.
         */
        fun encode(value: Any?): ByteArray {
            val out = ByteArrayOutputStream()
            if (value != null) writeMessage(out, value)
            return out.toByteArray()
        }

        /**
         * Throws IOException when a varint or a length runs past the data, on a malformed varint,
         * or on an unsupported wire type.
         */
        @Throws(IOException::class)
        fun decode(bytes: ByteArray): T {
            @Suppress("UNCHECKED_CAST")
            return readMessage(Reader(bytes, 0, bytes.size), type) as T
        }
    }

    fun <T> adapter(type: Class<T>): Codec<T> = Codec(type)

    /**
     * A window [pos, end) over the byte array; a sub-reader shares the same array without copying
     * it.
     */
    private class Reader(val bytes: ByteArray, var pos: Int, val end: Int) {
        fun atEnd() = pos >= end

        fun byte(): Int {
            if (pos >= end) throw IOException("Truncated protobuf message")
            // Masked because Kotlin bytes are signed: 0x96 reads as -106, and the mask turns it
            // into 150.
            return bytes[pos++].toInt() and 0xff
        }

        // Seven bits per byte, lowest group first. For example, 0x96 0x01 gives 0x16 or (1 shl 7)
        // = 22 + 128 = 150. The shifts 0, 7, …, 63 allow ten bytes; an eleventh continuation byte
        // counts as malformed.
        fun varint(): Long {
            var result = 0L
            var shift = 0
            while (shift < 64) {
                val b = byte()
                result = result or ((b and 0x7f).toLong() shl shift)
                if (b and 0x80 == 0) return result
                shift += 7
            }
            throw IOException("Malformed varint")
        }

        fun fixed(size: Int): Long {
            var result = 0L
            // Little-endian: byte i fills bits 8i to 8i+7, the mirror of writeFixed.
            for (i in 0 until size) result = result or (byte().toLong() shl (8 * i))
            return result
        }

        fun sub(): Reader {
            val length = varint().toInt()
            // A length that wraps negative after toInt, or that runs past this window, is rejected
            // before any bytes are read.
            if (length < 0 || pos + length > end) throw IOException("Truncated protobuf message")
            val reader = Reader(bytes, pos, pos + length)
            // The parent cursor moves past the whole sub-message, even if the sub-reader is never
            // read.
            pos += length
            return reader
        }

        fun skip(wireType: Int) {
            // Wire types 3 and 4 (groups), and any other unknown type, throw.
            when (wireType) {
                WIRE_VARINT -> varint()
                WIRE_FIXED64 -> fixed(8)
                WIRE_LENGTH -> sub()
                WIRE_FIXED32 -> fixed(4)
                else -> throw IOException("Unknown wire type $wireType")
            }
        }
    }

    private companion object {
        const val WIRE_VARINT = 0
        const val WIRE_FIXED64 = 1
        const val WIRE_LENGTH = 2
        const val WIRE_FIXED32 = 5

        /**
         * A plain HashMap, so every access goes through synchronized. The lock is reentrant, so
         * the recursive call for superclasses inside getOrPut does not deadlock.
         */
        private val fieldsCache = HashMap<Class<*>, Map<Int, Field>>()

        fun protoFields(type: Class<*>): Map<Int, Field> = synchronized(fieldsCache) {
            fieldsCache.getOrPut(type) {
                val fields = type.declaredFields.filter {
                    // Synthetic fields are left out so they do not shift the positions matched
                    // against constructor parameters.
                    !Modifier.isStatic(it.modifiers) && !it.isSynthetic
                }
                // The tags come from the first declared constructor that has any @ProtoField
                // parameter. Parameter i is paired with the i-th kept field by position alone.
                val constructorTags = type.declaredConstructors
                    .map { c -> c.parameterAnnotations.map { a -> a.filterIsInstance<ProtoField>().firstOrNull() } }
                    .firstOrNull { tags -> tags.any { it != null } }
                val result = LinkedHashMap<Int, Field>()
                fields.forEachIndexed { index, field ->
                    val tag = field.getAnnotation(ProtoField::class.java)?.tag
                        ?: constructorTags?.getOrNull(index)?.tag
                    if (tag != null) {
                        field.isAccessible = true
                        // If two fields in one class share a tag, the later field replaces the
                        // earlier one.
                        result[tag] = field
                    }
                }
                var superclass = type.superclass
                while (superclass != null && superclass != Any::class.java) {
                    // putIfAbsent keeps the subclass's field when a superclass uses the same tag.
                    // Superclass fields follow the subclass's in iteration order, so they are
                    // written after them. Repeated ancestors from the outer loop add nothing.
                    protoFields(superclass).forEach { (tag, field) -> result.putIfAbsent(tag, field) }
                    superclass = superclass.superclass
                }
                result
            }
        }

        fun writeVarint(out: ByteArrayOutputStream, value: Long) {
            var v = value
            // Loops while bits above the lowest seven remain; ushr brings in zeros. For example,
            // 300 is written as 0xAC 0x02.
            while (v and 0x7fL.inv() != 0L) {
                out.write(((v and 0x7f) or 0x80).toInt())
                v = v ushr 7
            }
            out.write(v.toInt())
        }

        fun writeFixed(out: ByteArrayOutputStream, value: Long, size: Int) {
            for (i in 0 until size) out.write(((value shr (8 * i)) and 0xff).toInt())
        }

        fun writeMessage(out: ByteArrayOutputStream, value: Any) {
            for ((tag, field) in protoFields(value.javaClass)) {
                // A null field writes nothing, so on decode it stays at its default.
                val fieldValue = field.get(value) ?: continue
                // ByteArray is checked first so that it is written as one length-delimited value
                // rather than once per byte. An empty array or list writes nothing, and null
                // elements are skipped.
                when (fieldValue) {
                    is ByteArray -> writeValue(out, tag, fieldValue)
                    is Array<*> -> fieldValue.forEach { if (it != null) writeValue(out, tag, it) }
                    is Iterable<*> -> fieldValue.forEach { if (it != null) writeValue(out, tag, it) }
                    is IntArray -> fieldValue.forEach { writeValue(out, tag, it) }
                    is LongArray -> fieldValue.forEach { writeValue(out, tag, it) }
                    else -> writeValue(out, tag, fieldValue)
                }
            }
        }

        fun writeValue(out: ByteArrayOutputStream, tag: Int, value: Any) {
            // Each key is tag shl 3 or the wire type; for example, a string under tag 2 gets the
            // key 0x12.
            when (value) {
                is Boolean -> { writeVarint(out, (tag shl 3 or WIRE_VARINT).toLong()); writeVarint(out, if (value) 1 else 0) }
                is Byte, is Short, is Int, is Long -> {
                    // Negative values are sign-extended to Long without zigzag encoding, so -1
                    // takes ten bytes.
                    writeVarint(out, (tag shl 3 or WIRE_VARINT).toLong()); writeVarint(out, (value as Number).toLong())
                }
                is Double -> { writeVarint(out, (tag shl 3 or WIRE_FIXED64).toLong()); writeFixed(out, value.toRawBits(), 8) }
                is Float -> { writeVarint(out, (tag shl 3 or WIRE_FIXED32).toLong()); writeFixed(out, value.toRawBits().toLong(), 4) }
                is String -> writeBytes(out, tag, value.toByteArray(Charsets.UTF_8))
                is ByteArray -> writeBytes(out, tag, value)
                else -> {
                    // Written to its own buffer first, because the length prefix has to come
                    // before the content.
                    val nested = ByteArrayOutputStream()
                    writeMessage(nested, value)
                    writeBytes(out, tag, nested.toByteArray())
                }
            }
        }

        fun writeBytes(out: ByteArrayOutputStream, tag: Int, bytes: ByteArray) {
            writeVarint(out, (tag shl 3 or WIRE_LENGTH).toLong())
            writeVarint(out, bytes.size.toLong())
            out.write(bytes, 0, bytes.size)
        }

        fun newInstance(type: Class<*>): Any {
            // A no-argument constructor is used when there is one. Otherwise allocateInstance
            // makes the object without running any constructor, so Kotlin default values and init
            // blocks are skipped and fields start at null, zero or false.
            type.declaredConstructors.firstOrNull { it.parameterCount == 0 }?.let {
                it.isAccessible = true
                return it.newInstance()
            }
            // Classes with constructor properties only (Kotlin data classes): made empty, then filled.
            val unsafeClass = Class.forName("sun.misc.Unsafe")
            val theUnsafe = unsafeClass.getDeclaredField("theUnsafe").apply { isAccessible = true }.get(null)
            return unsafeClass.getMethod("allocateInstance", Class::class.java).invoke(theUnsafe, type)
        }

        fun readMessage(reader: Reader, type: Class<*>): Any {
            val fields = protoFields(type)
            val result = newInstance(type)
            // Collects values for a repeated tag even when its occurrences are not next to each
            // other in the input.
            val repeated = HashMap<Field, MutableList<Any?>>()
            while (!reader.atEnd()) {
                val key = reader.varint().toInt()
                // The key splits into the tag (key ushr 3) and the wire type (the low three bits);
                // for example, 0x12 gives tag 2 and type 2.
                val tag = key ushr 3
                val wireType = key and 7
                val field = fields[tag]
                if (field == null) {
                    reader.skip(wireType)
                    continue
                }
                val fieldType = field.type
                // && binds tighter than ||, so this means an array other than byte[], or any
                // Collection. A byte[] is a single value.
                if (fieldType.isArray && fieldType != ByteArray::class.java || Collection::class.java.isAssignableFrom(fieldType)) {
                    val element = elementType(field)
                    repeated.getOrPut(field) { ArrayList() }.add(readValue(reader, wireType, rawClass(element)))
                } else {
                    // When a singular tag appears more than once, the last value wins.
                    field.set(result, readValue(reader, wireType, fieldType))
                }
            }
            for ((field, values) in repeated) {
                val fieldType = field.type
                field.set(result, when {
                    // IntArray and LongArray are unboxed from the list. Other arrays are built
                    // with their component type, and collection fields get the ArrayList itself.
                    fieldType == IntArray::class.java -> values.map { it as Int }.toIntArray()
                    fieldType == LongArray::class.java -> values.map { it as Long }.toLongArray()
                    fieldType.isArray -> java.lang.reflect.Array.newInstance(fieldType.componentType, values.size).also { array ->
                        values.forEachIndexed { i, v -> java.lang.reflect.Array.set(array, i, v) }
                    }
                    else -> values
                })
            }
            return result
        }

        /**
         * The element type is the array's component type or the first type argument; a raw List
         * gives Any.
         */
        fun elementType(field: Field): Type = if (field.type.isArray) {
            field.type.componentType
        } else {
            (field.genericType as? ParameterizedType)?.actualTypeArguments?.firstOrNull() ?: Any::class.java
        }

        /**
         * A wildcard such as ? extends Foo resolves to Foo through its upper bound.
         */
        fun rawClass(type: Type): Class<*> = when (type) {
            is Class<*> -> type
            is ParameterizedType -> type.rawType as Class<*>
            is java.lang.reflect.WildcardType -> rawClass(type.upperBounds.first())
            else -> Any::class.java
        }

        fun readValue(reader: Reader, wireType: Int, type: Class<*>): Any? = when (type) {
            // Known scalar types are read according to the field's declared type; the wire type in
            // the key is not checked.
            java.lang.Boolean.TYPE, java.lang.Boolean::class.java -> reader.varint() != 0L
            java.lang.Byte.TYPE, java.lang.Byte::class.java -> reader.varint().toInt().toByte()
            java.lang.Short.TYPE, java.lang.Short::class.java -> reader.varint().toInt().toShort()
            Integer.TYPE, Integer::class.java -> reader.varint().toInt()
            java.lang.Long.TYPE, java.lang.Long::class.java -> reader.varint()
            // Raw IEEE bits, the mirror of toRawBits when writing.
            java.lang.Double.TYPE, java.lang.Double::class.java -> Double.fromBits(reader.fixed(8))
            java.lang.Float.TYPE, java.lang.Float::class.java -> Float.fromBits(reader.fixed(4).toInt())
            // The string is decoded as UTF-8 straight from the sub-reader's window, while the
            // ByteArray case copies that window.
            String::class.java -> reader.sub().let { String(it.bytes, it.pos, it.end - it.pos, Charsets.UTF_8) }
            ByteArray::class.java -> reader.sub().let { it.bytes.copyOfRange(it.pos, it.end) }
            else -> if (wireType == WIRE_LENGTH) readMessage(reader.sub(), type) else {
                reader.skip(wireType)
                null
            }
        }
    }
}
