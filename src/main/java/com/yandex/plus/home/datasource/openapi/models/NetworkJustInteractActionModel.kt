/*
 * Models a network action with two required strings, actionContext and type, and serializes it
 * with a hand-written kotlinx.serialization serializer. Encoding goes from serialize into the
 * companion's writeSelf, which writes both elements by index inside one structure. Decoding reads
 * both elements either in fixed order or in whatever order the format reports, records each
 * element seen as a bit, and fails unless both bits are set. Equality, hashing and toString all
 * use both fields.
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
import kotlinx.serialization.internal.throwMissingFieldException

@Serializable(with = NetworkJustInteractActionModelSerializer::class)
public class NetworkJustInteractActionModel(
  public override val actionContext: String,
  public override val type: String,
) : SerializableModel {
  public companion object {
    public fun serializer(): KSerializer<NetworkJustInteractActionModel> =
        NetworkJustInteractActionModelSerializer

    @JvmStatic
    @JvmName(name = "writeSelf")
    public fun writeSelf(
      self: NetworkJustInteractActionModel,
      output: CompositeEncoder,
      serialDesc: SerialDescriptor,
    ) {
      // Indexes 0 and 1 must match the order of the addElement calls in the descriptor, or
      // decoders would pair values with the wrong names.
      output.encodeStringElement(serialDesc, 0, self.actionContext)
      output.encodeStringElement(serialDesc, 1, self.type)
    }
  }

  public override operator fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is NetworkJustInteractActionModel) return false
    if (actionContext != other.actionContext) return false
    if (type != other.type) return false
    return true
  }

  public override fun hashCode(): Int {
    var result = actionContext.hashCode()
    result = 31 * result + type.hashCode()
    return result
  }

  public override fun toString(): String {
    return "NetworkJustInteractActionModel(actionContext=$actionContext, type=$type)"
  }
}

public object NetworkJustInteractActionModelSerializer :
    GeneratedSerializer<NetworkJustInteractActionModel> {
  /**
   * Describes two elements under the class's serial name; the false flag marks each as not
   * optional, which is why decoding demands both.
   */
  public override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor(
    "com.yandex.plus.home.datasource.openapi.models.NetworkJustInteractActionModel", this, 2).apply {
    addElement("actionContext", false)
    addElement("type", false)
  }

  public override fun deserialize(decoder: Decoder): NetworkJustInteractActionModel {
    val serialDesc = descriptor
    val compositeDecoder = decoder.beginStructure(serialDesc)
    var localActionContext: String?
    var localType: String?
    var localField: Int
    var localCoded: Int
    // When the format promises all elements in order, both are read directly and the mask is set
    // to 3, meaning bits 1 and 2 are both seen.
    if (compositeDecoder.decodeSequentially()) {
      localActionContext = compositeDecoder.decodeStringElement(serialDesc, 0)
      localType = compositeDecoder.decodeStringElement(serialDesc, 1)
      localField = 3
    } else {
      var localDone: Boolean = false
      localActionContext = null
      localType = null
      localField = 0
      localCoded = 0
      while (!localDone) {
        // Each returned index sets its own bit, index 0 gives 1 and index 1 gives 2, and -1 ends
        // the loop; input holding only type leaves the mask at 2.
        localCoded = compositeDecoder.decodeElementIndex(serialDesc)
        when (localCoded) {
          -1 -> localDone = true
          0 -> {
            localActionContext = compositeDecoder.decodeStringElement(serialDesc, 0)
            localField = localField or 1
          }
          1 -> {
            localType = compositeDecoder.decodeStringElement(serialDesc, 1)
            localField = localField or 2
          }
          else -> throw UnknownFieldException(localCoded)
        }
      }
    }
    compositeDecoder.endStructure(serialDesc)
    // Both elements are required
    if ((localField and 3) != 3) {
      // Compares the seen mask with 3 to name the absent elements; with mask 2 it reports
      // actionContext as missing.
      throwMissingFieldException(localField, 3, serialDesc)
    }
    // The !! assertions rely on the mask check above, since both locals start as null in the loop
    // path.
    return NetworkJustInteractActionModel(localActionContext!!,localType!!)
  }

  public override fun serialize(encoder: Encoder, `value`: NetworkJustInteractActionModel): Unit {
    val serialDesc = descriptor
    val localOutput = encoder.beginStructure(serialDesc)
    NetworkJustInteractActionModel.writeSelf(`value`, localOutput, serialDesc)
    localOutput.endStructure(serialDesc)
  }

  /**
   * One string serializer per element, in index order.
   */
  public override fun childSerializers(): Array<KSerializer<*>> = arrayOf(StringSerializer,
      StringSerializer)

  public override fun typeParametersSerializers(): Array<KSerializer<*>> = emptyArray()
}
