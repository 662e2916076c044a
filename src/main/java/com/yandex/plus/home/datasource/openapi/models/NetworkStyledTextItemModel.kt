/*
 * Models a styled text widget item with six required fields and serializes it with a hand-written
 * kotlinx.serialization serializer. Strings and ints are written and read with primitive element
 * calls, while the TextStyle enum goes through one enum serializer kept at index 4 of the
 * companion's childSerializers array, which writeSelf, deserialize and childSerializers() all
 * share. Decoding either reads the six elements in order or loops over indexes, setting one bit
 * per element seen, and fails unless all six bits (63) are set. Equality, hashing and toString
 * cover every field.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(InternalSerializationApi::class)

package com.yandex.plus.home.datasource.openapi.models

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.StringSerializer
import kotlinx.serialization.internal.IntSerializer
import kotlinx.serialization.internal.createSimpleEnumSerializer
import kotlinx.serialization.internal.throwMissingFieldException

@Serializable(with = NetworkStyledTextItemModelSerializer::class)
public class NetworkStyledTextItemModel(
  public override val type: String,
  public val text: String,
  public val textSize: Int,
  public val textWeight: Int,
  public val textStyle: NetworkStyledTextItemModel.TextStyle,
  public val textColor: String,
) : NetworkWidgetModel {
  /**
   * The enum serializer in childSerializers[4] is built from values(), so it accepts exactly these
   * constants.
   */
  public enum class TextStyle {
    NORMAL,
    ITALIC,
  }

  public companion object {
    /**
     * Null slots mark elements handled by direct primitive calls; only slot 4 holds a serializer,
     * so the enum serializer is created once and reused by every path.
     */
    internal val childSerializers: Array<KSerializer<*>?> = arrayOf(
      null,
      null,
      null,
      null,
      createSimpleEnumSerializer("com.yandex.plus.home.datasource.openapi.models.NetworkStyledTextItemModel.TextStyle",
        NetworkStyledTextItemModel.TextStyle.values()),
      null,
    )

    public fun serializer(): KSerializer<NetworkStyledTextItemModel> =
        NetworkStyledTextItemModelSerializer

    @JvmStatic
    @JvmName(name = "writeSelf")
    public fun writeSelf(
      self: NetworkStyledTextItemModel,
      output: CompositeEncoder,
      serialDesc: SerialDescriptor,
    ) {
      // Indexes 0 to 5 follow the descriptor's addElement order; a mismatch would attach values to
      // the wrong names.
      output.encodeStringElement(serialDesc, 0, self.type)
      output.encodeStringElement(serialDesc, 1, self.text)
      output.encodeIntElement(serialDesc, 2, self.textSize)
      output.encodeIntElement(serialDesc, 3, self.textWeight)
      // The cast narrows the array's wildcard type to the enum serializer type that
      // encodeSerializableElement needs.
      output.encodeSerializableElement(serialDesc, 4,
          (childSerializers[4] as KSerializer<NetworkStyledTextItemModel.TextStyle>), self.textStyle)
      output.encodeStringElement(serialDesc, 5, self.textColor)
    }
  }

  public override operator fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is NetworkStyledTextItemModel) return false
    if (type != other.type) return false
    if (text != other.text) return false
    if (textSize != other.textSize) return false
    if (textWeight != other.textWeight) return false
    if (textStyle != other.textStyle) return false
    if (textColor != other.textColor) return false
    return true
  }

  public override fun hashCode(): Int {
    // Folds all six fields with multiplier 31, using the same fields as equals, so equal items get
    // equal hashes.
    var result = type.hashCode()
    result = 31 * result + text.hashCode()
    result = 31 * result + textSize.hashCode()
    result = 31 * result + textWeight.hashCode()
    result = 31 * result + textStyle.hashCode()
    result = 31 * result + textColor.hashCode()
    return result
  }

  public override fun toString(): String {
    return "NetworkStyledTextItemModel(type=$type, text=$text, textSize=$textSize," +
        " textWeight=$textWeight, textStyle=$textStyle, textColor=$textColor)"
  }
}

public object NetworkStyledTextItemModelSerializer :
    GeneratedSerializer<NetworkStyledTextItemModel> {
  /**
   * Six elements under the class's serial name, each flagged false so none is optional.
   */
  public override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor(
    "com.yandex.plus.home.datasource.openapi.models.NetworkStyledTextItemModel", this, 6).apply {
    addElement("type", false)
    addElement("text", false)
    addElement("textSize", false)
    addElement("textWeight", false)
    addElement("textStyle", false)
    addElement("textColor", false)
  }

  public override fun deserialize(decoder: Decoder): NetworkStyledTextItemModel {
    val serialDesc = descriptor
    val compositeDecoder = decoder.beginStructure(serialDesc)
    var localTextStyle: NetworkStyledTextItemModel.TextStyle?
    val localChildSerializers = NetworkStyledTextItemModel.childSerializers
    var localTextWeight: Int
    var localTextSize: Int
    var localField: Int
    var localText: String?
    var localType: String?
    var localTextColor: String?
    var localCoded: Int
    // Ordered path: all six elements are read by index and the mask is set to 63, binary 111111,
    // so the required check passes.
    if (compositeDecoder.decodeSequentially()) {
      localType = compositeDecoder.decodeStringElement(serialDesc, 0)
      localText = compositeDecoder.decodeStringElement(serialDesc, 1)
      localTextSize = compositeDecoder.decodeIntElement(serialDesc, 2)
      localTextWeight = compositeDecoder.decodeIntElement(serialDesc, 3)
      localTextStyle = compositeDecoder.decodeSerializableElement(serialDesc, 4,
          (localChildSerializers[4] as KSerializer<NetworkStyledTextItemModel.TextStyle>), null)
      localTextColor = compositeDecoder.decodeStringElement(serialDesc, 5)
      localField = 63
    } else {
      var localDone: Boolean = false
      localType = null
      localText = null
      // The ints start at 0 only as placeholders; since they cannot be null, only the mask shows
      // whether they were read.
      localTextSize = 0
      localTextWeight = 0
      localTextStyle = null
      localTextColor = null
      localField = 0
      localCoded = 0
      while (!localDone) {
        // Each index i sets bit 1 shl i, so index 4 (textStyle) adds 16 and index 5 (textColor)
        // adds 32; -1 ends the loop.
        localCoded = compositeDecoder.decodeElementIndex(serialDesc)
        when (localCoded) {
          -1 -> localDone = true
          0 -> {
            localType = compositeDecoder.decodeStringElement(serialDesc, 0)
            localField = localField or 1
          }
          1 -> {
            localText = compositeDecoder.decodeStringElement(serialDesc, 1)
            localField = localField or 2
          }
          2 -> {
            localTextSize = compositeDecoder.decodeIntElement(serialDesc, 2)
            localField = localField or 4
          }
          3 -> {
            localTextWeight = compositeDecoder.decodeIntElement(serialDesc, 3)
            localField = localField or 8
          }
          4 -> {
            localTextStyle = compositeDecoder.decodeSerializableElement(serialDesc, 4,
                (localChildSerializers[4] as KSerializer<NetworkStyledTextItemModel.TextStyle>),
                localTextStyle)
            localField = localField or 16
          }
          5 -> {
            localTextColor = compositeDecoder.decodeStringElement(serialDesc, 5)
            localField = localField or 32
          }
          else -> throw UnknownFieldException(localCoded)
        }
      }
    }
    compositeDecoder.endStructure(serialDesc)
    // All six elements are required
    if ((localField and 63) != 63) {
      // Input missing textWeight and textColor leaves mask 63 minus 8 minus 32, which is 23, and
      // both names are reported as missing.
      throwMissingFieldException(localField, 63, serialDesc)
    }
    // Only the four nullable locals need !!, which holds because of the mask check above; the ints
    // pass straight through.
    return NetworkStyledTextItemModel(localType!!,localText!!,localTextSize,localTextWeight,localTextStyle!!,localTextColor!!)
  }

  public override fun serialize(encoder: Encoder, `value`: NetworkStyledTextItemModel): Unit {
    val serialDesc = descriptor
    val localOutput = encoder.beginStructure(serialDesc)
    NetworkStyledTextItemModel.writeSelf(`value`, localOutput, serialDesc)
    localOutput.endStructure(serialDesc)
  }

  public override fun childSerializers(): Array<KSerializer<*>> {
    // Takes the shared enum serializer from slot 4, asserting it is non-null, and fills the other
    // positions with built-in serializers in element order.
    val localTypeSerial0 = NetworkStyledTextItemModel.childSerializers[4]!!
    return arrayOf(StringSerializer,
        StringSerializer,
        IntSerializer,
        IntSerializer,
        localTypeSerial0,
        StringSerializer)
  }

  /**
   * The class has no type parameters, so the array is empty.
   */
  public override fun typeParametersSerializers(): Array<KSerializer<*>> = emptyArray()
}
