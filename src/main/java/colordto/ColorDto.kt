/*
 * Defines a sealed color model with four variants: a plain RGBA string, a named design color with
 * an RGBA fallback, and linear and radial gradients built from color stops. Each variant has its
 * own serializer object whose descriptor lists its elements in index order. The companion write
 * function, the deserialize switch, the childSerializers array and the constructor's presence mask
 * all use that same index order. Deserialization fills local fields and records which indices
 * appeared as a bit mask, and the marker constructor rejects incomplete input before any non-null
 * assertion runs. The interface's companion joins the four variant serializers into one sealed
 * serializer keyed by class.
 */
package colordto

import SN.DeserializationStrategy
import SN.KSerializer
import SN.SealedClassSerializer
import SN.SerializationStrategy
import SN.Serializable
import SN.UnknownFieldException
import UN.SerialDescriptor
import VN.CompositeEncoder
import VN.Decoder
import VN.Encoder
import WN.ArrayListSerializer
import WN.DoubleSerializer
import WN.FloatSerializer
import WN.GeneratedSerializer
import WN.PluginGeneratedSerialDescriptor
import WN.SerializationConstructorMarker
import WN.StringSerializer
import WN.throwMissingFieldException
import kotlin.reflect.KClass

/**
 * Only Design, LinearGradient, RadialGradient and Rgba implement this interface. ColorGradientStop
 * is nested here but implements nothing, and it appears only inside the gradients' color lists.
 */
@Serializable
public sealed interface ColorDto {

    /**
     * One gradient stop: an Rgba color at a Double location. Nothing in this class limits location
     * to any range.
     */
    @Serializable
    public data class ColorGradientStop(
        val color: Rgba,
        val location: Double
    ) {

        // Used by the serializer; every bit of the mask must be set.
        public constructor(
            seen0: Int,
            color: Rgba?,
            location: Double,
            serializationConstructorMarker: SerializationConstructorMarker?,
        ) : this(
            color = run {
                // Bit 0 marks color and bit 1 marks location. For example, input with only color
                // gives mask 1, and 1 and 3 is 1, not 3, so the missing-field exception is raised
                // with 3 as the required mask. The check sits in the first argument, so it runs
                // before color!! can fail.
                if (3 != (seen0 and 3)) {
                    throwMissingFieldException(seen0, 3, ColorGradientStopSerializer.descriptor)
                }
                color!!
            },
            location = location
        )

        public companion object {

            // Returns the one shared serializer object; no new instance is created per call.
            public fun serializer(): KSerializer<ColorGradientStop> = ColorGradientStopSerializer

            // Indices here (0 for color, 1 for location) must match the addElement order in the
            // descriptor and the deserialize switch. Color goes through RgbaSerializer, while
            // location is written as a plain double element.
            internal fun write(
                self: ColorGradientStop,
                output: CompositeEncoder,
                serialDesc: SerialDescriptor,
            ) {
                output.j(serialDesc, 0, Rgba.RgbaSerializer, self.color)
                output.encodeDoubleElement(serialDesc, 1, self.location)
            }
        }

        /**
         * Serializer for a single stop, reached directly and through the list serializers that the
         * gradients build around it.
         */
        internal object ColorGradientStopSerializer: GeneratedSerializer<ColorGradientStop> {

            override fun deserialize(decoder: Decoder): ColorGradientStop {
                // Fields start as null and 0.0, so the mask, not the field values, records what
                // the input supplied. A location of 0.0 in the input and an absent location differ
                // only in bit 1.
                val input = decoder.b(descriptor)
                var color: Rgba? = null
                var location = 0.0
                var seenMask = 0
                // When the input reports sequential decoding, both elements are read in index
                // order without index lookups, so the mask is set to all bits at once.
                if (input.decodeSequentially()) {
                    color = input.g(descriptor, 0, Rgba.RgbaSerializer, color)
                    location = input.q(descriptor, 1)
                    seenMask = 0b0000_0000_0000_0011
                } else while (true) {
                    // Each returned index picks a field: 0 and 1 fill color and location and set
                    // bits 1 and 2, -1 ends the loop, and any other value throws
                    // UnknownFieldException. A repeated index assigns the field again and leaves
                    // the mask unchanged.
                    val index = input.u(descriptor)
                    when (index) {
                        0 -> {
                            color = input.g(descriptor, 0, Rgba.RgbaSerializer, color)
                            seenMask = seenMask or 0b0000_0000_0000_0001
                        }
                        1 -> {
                            location = input.q(descriptor, 1)
                            seenMask = seenMask or 0b0000_0000_0000_0010
                        }
                        -1 -> break
                        else -> throw UnknownFieldException(index)
                    }
                }

                // Runs once after either branch, with the same descriptor passed to the opening
                // call.
                input.d(descriptor)

                // The mask is handed to the marker constructor, so a missing field throws there
                // rather than in this method.
                return ColorGradientStop(
                    seen0 = seenMask,
                    color = color,
                    location = location,
                    serializationConstructorMarker = null
                )
            }

            /**
             * The element count 2 and the order of the addElement calls fix indices 0 and 1 for
             * this whole class. This descriptor uses a long qualified serial name, unlike the
             * short upper-case names of the ColorDto variants.
             */
            override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor(
                "com.yandex.plus.bdui.plus.checkout.content.serializer.dto.ColorDto.ColorGradientStop",
                this,
                2
            ).apply {
                addElement("color", false)
                addElement("location", false)
            }

            /**
             * write runs between the b and d calls on the same descriptor; keep that pairing and
             * order.
             */
            override fun serialize(encoder: Encoder, value: ColorGradientStop) {
                val output = encoder.b(descriptor)
                write(value, output, descriptor)
                output.d(descriptor)
            }

            /**
             * Array positions match element indices: RgbaSerializer at 0 and DoubleSerializer at
             * 1.
             */
            override fun childSerializers(): Array<KSerializer<*>> {
                return arrayOf(
                    Rgba.RgbaSerializer,
                    DoubleSerializer
                )
            }
        }
    }

    /**
     * A color referred to by name with an Rgba fallback carried beside it. Nothing in this file
     * resolves the name to a color.
     */
    @Serializable
    public data class Design(
        val fallback: Rgba,
        val name: String
    ): ColorDto {

        // Used by the serializer; every bit of the mask must be set.
        public constructor(
            seen0: Int,
            fallback: Rgba?,
            name: String?,
            serializationConstructorMarker: SerializationConstructorMarker?,
        ) : this(
            fallback = run {
                // Bit 0 marks fallback and bit 1 marks name. If only name is missing the mask is
                // 1, and 1 and 3 fails, so the exception is thrown before fallback!! or name!!
                // runs, because the first argument is evaluated first.
                if (3 != (seen0 and 3)) {
                    throwMissingFieldException(seen0, 3, DesignSerializer.descriptor)
                }
                fallback!!
            },
            name = name!!
        )

        public companion object {

            public fun serializer(): KSerializer<Design> = DesignSerializer

            internal fun write(
                self: Design,
                output: CompositeEncoder,
                serialDesc: SerialDescriptor,
            ) {
                // Index 0 is fallback through RgbaSerializer and index 1 is name as a string
                // element, matching the descriptor below.
                output.j(serialDesc, 0, Rgba.RgbaSerializer, self.fallback)
                output.encodeStringElement(serialDesc, 1, self.name)
            }
        }

        internal object DesignSerializer: GeneratedSerializer<Design> {

            override fun deserialize(decoder: Decoder): Design {
                val input = decoder.b(descriptor)
                var fallback: Rgba? = null
                var name: String? = null
                var seenMask = 0

                // Sequential input is read as fallback and then name, and the mask is set to 3
                // outright.
                if (input.decodeSequentially()) {
                    fallback = input.g(descriptor, 0, Rgba.RgbaSerializer, fallback)
                    name = input.n(descriptor, 1)
                    seenMask = 0b0000_0000_0000_0011
                } else while (true) {
                    // Uses the same index protocol as the stop serializer, with the plain values 1
                    // and 2 as the bits for fallback and name.
                    when (val index = input.u(descriptor)) {
                        0 -> {
                            fallback = input.g(descriptor, 0, Rgba.RgbaSerializer, fallback)
                            seenMask = seenMask or 1
                        }
                        1 -> {
                            name = input.n(descriptor, 1)
                            seenMask = seenMask or 2
                        }
                        -1 -> break
                        else -> throw UnknownFieldException(index)
                    }
                }

                // Called after the loop or sequential read, so the outcome is the same on both
                // paths.
                input.d(descriptor)

                return Design(
                    seen0 = seenMask,
                    fallback = fallback,
                    name = name,
                    serializationConstructorMarker = null
                )
            }

            /**
             * DESIGN is the serial name the sealed serializer in the interface companion sees for
             * this variant; renaming it changes the serialized form.
             */
            override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor(
                "DESIGN",
                this,
                2
            ).apply {
                addElement("fallback", false)
                addElement("name", false)
            }

            override fun serialize(encoder: Encoder, value: Design) {
                val output = encoder.b(descriptor)
                write(value, output, descriptor)
                output.d(descriptor)
            }

            /**
             * Positions 0 and 1 give RgbaSerializer and StringSerializer, in element order.
             */
            override fun childSerializers(): Array<KSerializer<*>> {
                return arrayOf(
                    Rgba.RgbaSerializer,
                    StringSerializer
                )
            }
        }
    }

    /**
     * A linear gradient made of an angle and an ordered list of stops. The code sets no unit or
     * range for angle and does not check that the list is non-empty.
     */
    @Serializable
    public data class LinearGradient(
        val angle: Double,
        val colors: List<ColorGradientStop>,
    ) : ColorDto {

        // Used by the serializer; every bit of the mask must be set.
        public constructor(
            seen0: Int,
            angle: Double,
            colors: List<ColorGradientStop>?,
            serializationConstructorMarker: SerializationConstructorMarker?,
        ) : this(
            angle = run {
                // Bit 0 marks angle and bit 1 marks colors. Because angle is a primitive Double,
                // only the mask shows whether it arrived. With colors only, the mask is 2, and 2
                // and 3 is 2, so the constructor throws.
                if (3 != (seen0 and 3)) {
                    throwMissingFieldException(seen0, 3, LinearGradientSerializer.descriptor)
                }
                angle
            },
            colors = colors!!
        )

        public companion object {

            public fun serializer(): KSerializer<LinearGradient> = LinearGradientSerializer

            // Indexed by element position. Slot 0 is null because angle is a primitive double, and
            // slot 1 holds the list serializer built around the stop serializer. This one instance
            // is shared by write, deserialize and childSerializers.
            private val colorsSerializers: Array<KSerializer<*>?> = arrayOf(
                null,
                ArrayListSerializer(ColorGradientStop.ColorGradientStopSerializer)
            )

            internal fun write(
                self: LinearGradient,
                output: CompositeEncoder,
                serialDesc: SerialDescriptor,
            ) {
                output.encodeDoubleElement(serialDesc, 0, self.angle)
                // The slot is typed as a wildcard KSerializer, so it is cast to a strategy over
                // Any? before being passed with the list.
                output.j(serialDesc, 1, colorsSerializers[1] as SerializationStrategy<Any?>, self.colors)
            }
        }

        internal object LinearGradientSerializer: GeneratedSerializer<LinearGradient> {

            override fun deserialize(decoder: Decoder): LinearGradient {
                val input = decoder.b(descriptor)
                var angle = 0.0
                var colors: List<ColorGradientStop>? = null
                var seenMask = 0

                // The sequential branch reads angle and then colors. It passes null as the last
                // argument for colors, where the loop below passes the current colors.
                if (input.decodeSequentially()) {
                    angle = input.q(descriptor, 0)
                    colors = input.g(
                        descriptor,
                        1,
                        colorsSerializers[1] as DeserializationStrategy<List<ColorGradientStop>>,
                        null
                    )
                    seenMask = 0b0000_0000_0000_0011
                } else while (true) {
                    // Index 0 sets angle and bit 1, index 1 sets colors and bit 2, -1 leaves the
                    // loop, and any other index throws UnknownFieldException.
                    when (val index = input.u(descriptor)) {
                        0 -> {
                            angle = input.q(descriptor, 0)
                            seenMask = seenMask or 1
                        }
                        1 -> {
                            colors = input.g(
                                descriptor,
                                1,
                                colorsSerializers[1] as DeserializationStrategy<List<ColorGradientStop>>,
                                colors
                            )
                            seenMask = seenMask or 2
                        }
                        -1 -> break
                        else -> throw UnknownFieldException(index)
                    }
                }

                // Closes against the same descriptor before the constructor checks the mask.
                input.d(descriptor)

                return LinearGradient(
                    seen0 = seenMask,
                    angle = angle,
                    colors = colors,
                    serializationConstructorMarker = null
                )
            }

            /**
             * LINEAR_GRADIENT names this variant for the sealed serializer. Its two elements keep
             * angle at index 0 and colors at index 1.
             */
            override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor(
                "LINEAR_GRADIENT",
                this,
                2
            ).apply {
                addElement("angle", false)
                addElement("colors", false)
            }

            /**
             * Same order as the other variants: the b call, then write, then the d call.
             */
            override fun serialize(encoder: Encoder, value: LinearGradient) {
                val output = encoder.b(descriptor)
                write(value, output, descriptor)
                output.d(descriptor)
            }

            /**
             * Slot 1 of colorsSerializers is set when the companion is built, so the !! holds.
             * Index 0 takes DoubleSerializer directly because slot 0 is null.
             */
            override fun childSerializers(): Array<KSerializer<*>> {
                return arrayOf(
                    DoubleSerializer,
                    colorsSerializers[1]!!
                )
            }
        }
    }

    /**
     * A radial gradient with a Float angle, unlike the Double angle in LinearGradient, a stop
     * list, and a center and radius given as RelativePoint values.
     */
    @Serializable
    public data class RadialGradient(
        val angle: Float,
        val colors: List<ColorGradientStop>,
        val relativeCenter: RelativePoint,
        val relativeRadius: RelativePoint
    ) : ColorDto {

        // Used by the serializer; every bit of the mask must be set.
        public constructor(
            seen0: Int,
            angle: Float,
            colors: List<ColorGradientStop>?,
            relativeCenter: RelativePoint?,
            relativeRadius: RelativePoint?,
            serializationConstructorMarker: SerializationConstructorMarker?,
        ) : this(
            angle = run {
                // There are four bits: 1 for angle, 2 for colors, 4 for relativeCenter and 8 for
                // relativeRadius, so a complete input gives 15 (0xf). If relativeRadius is missing
                // the mask is 7, 7 and 15 is 7, and the exception reports 15 as required.
                if (15 != (seen0 and 0xf)) {
                    throwMissingFieldException(seen0, 15, RadialGradientSerializer.descriptor)
                }
                angle
            },
            colors = colors!!,
            relativeCenter = relativeCenter!!,
            relativeRadius = relativeRadius!!
        )

        public companion object {

            public fun serializer(): KSerializer<RadialGradient> = RadialGradientSerializer

            // Only slot 1 is filled. Slots 2 and 3 stay null even though those elements exist,
            // because write, deserialize and childSerializers name RelativePointSerializer
            // directly for them.
            private val fieldSerializers: Array<KSerializer<*>?> = arrayOf(
                null,
                ArrayListSerializer(ColorGradientStop.ColorGradientStopSerializer),
                null,
                null
            )

            // The four elements are written in index order 0 to 3: angle as a float element, then
            // colors, then center and radius through RelativePointSerializer.
            internal fun write(
                self: RadialGradient,
                output: CompositeEncoder,
                serialDesc: SerialDescriptor,
            ) {
                output.encodeFloatElement(serialDesc, 0, self.angle)
                output.j(serialDesc, 1, fieldSerializers[1] as SerializationStrategy<Any?>, self.colors)
                output.j(serialDesc, 2, RelativePoint.RelativePointSerializer, self.relativeCenter)
                output.j(serialDesc, 3, RelativePoint.RelativePointSerializer, self.relativeRadius)
            }
        }

        internal object RadialGradientSerializer: GeneratedSerializer<RadialGradient> {

            override fun deserialize(decoder: Decoder): RadialGradient {
                val input = decoder.b(descriptor)
                var angle = 0f
                var colors: List<ColorGradientStop>? = null
                var relativeCenter: RelativePoint? = null
                var relativeRadius: RelativePoint? = null
                var seenMask = 0

                // Sequential input is read in index order 0 to 3, and the mask is set to 0b1111 in
                // one step.
                if (input.decodeSequentially()) {
                    angle = input.f(descriptor, 0)
                    colors = input.g(
                        descriptor,
                        1,
                        fieldSerializers[1] as DeserializationStrategy<List<ColorGradientStop>>,
                        null
                    )
                    relativeCenter = input.g(descriptor, 2, RelativePoint.RelativePointSerializer, relativeCenter)
                    relativeRadius = input.g(descriptor, 3, RelativePoint.RelativePointSerializer, relativeRadius)
                    seenMask = 0b0000_0000_0000_1111
                } else {
                    while (true) {
                        // Each of indices 0 to 3 fills its field and sets bit 1, 2, 4 or 8. A
                        // missing index leaves its bit clear for the constructor to catch.
                        when (val index = input.u(descriptor)) {
                            0 -> {
                                angle = input.f(descriptor, 0)
                                seenMask = seenMask or 1
                            }
                            1 -> {
                                colors = input.g(
                                    descriptor,
                                    1,
                                    fieldSerializers[1] as DeserializationStrategy<List<ColorGradientStop>>,
                                    colors
                                )
                                seenMask = seenMask or 2
                            }
                            2 -> {
                                relativeCenter =
                                    input.g(descriptor, 2, RelativePoint.RelativePointSerializer, relativeCenter)
                                seenMask = seenMask or 4
                            }
                            3 -> {
                                relativeRadius =
                                    input.g(descriptor, 3, RelativePoint.RelativePointSerializer, relativeRadius)
                                seenMask = seenMask or 8
                            }
                            -1 -> break
                            else -> throw UnknownFieldException(index)
                        }
                    }
                }

                // Runs after either branch, before the mask check in the constructor.
                input.d(descriptor)

                return RadialGradient(
                    seen0 = seenMask,
                    angle = angle,
                    colors = colors,
                    relativeCenter = relativeCenter,
                    relativeRadius = relativeRadius,
                    serializationConstructorMarker = null
                )
            }

            /**
             * RADIAL_GRADIENT with four elements. Their order fixes the indices and bit values
             * used throughout this class.
             */
            override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor(
                "RADIAL_GRADIENT",
                this,
                4
            ).apply {
                addElement("angle", false)
                addElement("colors", false)
                addElement("relativeCenter", false)
                addElement("relativeRadius", false)
            }

            override fun serialize(encoder: Encoder, value: RadialGradient) {
                val output = encoder.b(descriptor)
                write(value, output, descriptor)
                output.d(descriptor)
            }

            /**
             * Slot 1 is the only non-null entry in fieldSerializers, so the !! holds. The other
             * positions name FloatSerializer and RelativePointSerializer directly.
             */
            override fun childSerializers(): Array<KSerializer<*>> {
                return arrayOf(
                    FloatSerializer,
                    fieldSerializers[1]!!,
                    RelativePoint.RelativePointSerializer,
                    RelativePoint.RelativePointSerializer
                )
            }
        }
    }

    /**
     * A color held as one string. Nothing in this file parses or checks the format of rgba. The
     * same type serves as a ColorDto variant, as a stop color and as a Design fallback.
     */
    @Serializable
    public data class Rgba(
        val rgba: String
    ): ColorDto {

        // Used by the serializer; every bit of the mask must be set.
        public constructor(
            seen0: Int,
            rgba: String?,
            serializationConstructorMarker: SerializationConstructorMarker?,
        ) : this(
            rgba = run {
                // There is one bit, for rgba. With no rgba element the mask stays 0, 0 and 1 is 0,
                // and the exception reports 1 as the required mask.
                if (1 != (seen0 and 1)) {
                    throwMissingFieldException(seen0, 1, RgbaSerializer.descriptor)
                }
                rgba!!
            }
        )

        public companion object {

            public fun serializer(): KSerializer<Rgba> = RgbaSerializer

            internal fun write(
                self: Rgba,
                output: CompositeEncoder,
                serialDesc: SerialDescriptor,
            ) {
                // The single element is written as a string at index 0.
                output.encodeStringElement(serialDesc, 0, self.rgba)
            }
        }

        internal object RgbaSerializer: GeneratedSerializer<Rgba> {

            override fun deserialize(decoder: Decoder): Rgba {
                val input = decoder.b(descriptor)
                var rgba: String? = null
                var seenMask = 0

                // Here the sequential branch ORs bit 1 into the mask, where the other serializers
                // assign the full mask. With one field the result is the same.
                if (input.decodeSequentially()) {
                    rgba = input.n(descriptor, 0)
                    seenMask = seenMask or 1
                } else while (true) {
                    // Only index 0 is valid. -1 ends the loop, and any other index throws
                    // UnknownFieldException.
                    when (val index = input.u(descriptor)) {
                        0 -> {
                            rgba = input.n(descriptor, 0)
                            seenMask = seenMask or 1
                        }
                        -1 -> break
                        else -> throw UnknownFieldException(index)
                    }
                }

                input.d(descriptor)

                return Rgba(
                    seen0 = seenMask,
                    rgba = rgba,
                    serializationConstructorMarker = null
                )
            }

            /**
             * RGBA is the serial name for this variant, and its one element sits at index 0.
             */
            override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor(
                "RGBA",
                this,
                1
            ).apply {
                addElement("rgba", false)
            }

            override fun serialize(encoder: Encoder, value: Rgba) {
                val output = encoder.b(descriptor)
                write(value, output, descriptor)
                output.d(descriptor)
            }

            /**
             * A single StringSerializer, matching the one string element.
             */
            override fun childSerializers(): Array<KSerializer<*>> {
                return arrayOf(
                    StringSerializer
                )
            }
        }
    }



    /**
     * Entry point for serializing any ColorDto without knowing its variant.
     */
    public companion object {

        /**
         * Builds a new SealedClassSerializer on every call, since nothing caches it. The class
         * array and the serializer array are matched by position, so a new variant needs its class
         * and its serializer at the same position in both. The last argument is an empty array.
         */
        public fun serializer(): KSerializer<ColorDto> = SealedClassSerializer(
            "com.yandex.plus.bdui.plus.checkout.content.serializer.dto.ColorDto",
            ColorDto::class,
            arrayOf<KClass<out ColorDto>>(
                Design::class,
                LinearGradient::class,
                RadialGradient::class,
                Rgba::class
            ),
            arrayOf<KSerializer<out ColorDto>>(
                ColorDto.Design.serializer(),
                ColorDto.LinearGradient.serializer(),
                ColorDto.RadialGradient.serializer(),
                ColorDto.Rgba.serializer()
            ),
            emptyArray()
        )
    }
}
