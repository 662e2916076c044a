/*
 * Publicly exposes BaseJsDataSerializer, passing the given strategy to it.
 */
package serialization3

import com.yandex.quark.js.serializer.JsDataSerializationStrategy

public class JsDataSerializer(
    dataSerializationStrategy: JsDataSerializationStrategy
) : BaseJsDataSerializer(dataSerializationStrategy)
