/*
 * Pairs a type string with a factory that produces a serializer as Any.
 */
package flex.engine.util

class SerializerRegistration(
    val type: String,
    val serializerFactory: () -> Any,
) {
    companion object {
        fun create(
            type: String,
            serializerFactory: () -> Any,
        ): SerializerRegistration {
            return SerializerRegistration(type, serializerFactory)
        }

        /**
         * Returns null when either the type or the factory is null; otherwise it delegates to
         * create, so both paths build the same object.
         */
        fun createOrNull(
            type: String?,
            serializerFactory: (() -> Any)?,
        ): SerializerRegistration? {
            return if (type != null && serializerFactory != null) {
                return create(type, serializerFactory)
            } else {
                null
            }
        }
    }
}
