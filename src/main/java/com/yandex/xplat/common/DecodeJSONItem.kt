package com.yandex.xplat.common

/**
 * Builds a value from [item] with [materializer]; an error it throws comes back as the result's
 * error, named as a deserialization failure of the item.
 */
fun <T> decodeJSONItem(item: JSONItem, materializer: (JSONItem) -> T): ExpressionWrapper<T> {
    return try {
        ExpressionWrapper(materializer(item), null)
    } catch (e: YSError) {
        ExpressionWrapper(null, JSONDeserializationError.deserializationFailed(item, e))
    } catch (e: RuntimeException) {
        ExpressionWrapper(null, JSONDeserializationError.unknownFailure(item, e))
    }
}
