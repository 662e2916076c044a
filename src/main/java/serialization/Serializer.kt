package serialization

/**
 * Turns a stored value into bytes and back (a key-value store's codec). Written from its callers
 * (storage2.ObjectStore, app.messaging.factory.MoshiSerializer, ProtoBlobCodec).
 */
interface Serializer {
    fun serialize(value: Any?): ByteArray

    fun deserialize(bytes: ByteArray): Any?
}
