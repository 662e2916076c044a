package com.yandex.quark.platform.utils.json

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.yandex.quark.utils.Outcome
import com.yandex.quark.utils.failure
import com.yandex.quark.utils.success

/**
 * Turns objects into JSON text and back with Moshi, written from TypeResolver's factory: a
 * message's adapter is looked up by its type URL among the given ones, else Moshi's own. A Success
 * carries the JSON text (resolve) or the object (resolveTypeUrl); a Failure carries the
 * ResolutionResult.Failure that says why.
 */
internal class TypeResolverImpl(
    private val typeUrlToAdapter: Map<String, JsonAdapter<out Any>>,
    private val lenient: Boolean
) : TypeResolver {
    private val moshi = Moshi.Builder().add(DoubleJsonAdapterFactory()).build()

    override fun resolve(value: Any, type: Class<*>): Outcome =
        resolveWith(type) { it.toJson(value) }

    override fun resolveTypeUrl(typeUrl: String, type: Class<*>): Outcome =
        resolveWith(type) { it.fromJson(typeUrl) }

    private fun resolveWith(type: Class<*>, block: (JsonAdapter<Any>) -> Any?): Outcome {
        val adapter = try {
            adapterFor(type)
        } catch (e: RuntimeException) {
            return failure(TypeResolver.ResolutionResult.Failure.NotFoundFailure(e.message.orEmpty()))
        }
        return try {
            block(adapter)?.let { success(it) }
                ?: failure(TypeResolver.ResolutionResult.Failure.InvalidFailure("null for ${type.name}"))
        } catch (e: Exception) {
            failure(TypeResolver.ResolutionResult.Failure.InvalidFailure(e.message.orEmpty()))
        }
    }

    @Suppress("UNCHECKED_CAST")
    private fun adapterFor(type: Class<*>): JsonAdapter<Any> {
        val typeUrl = if (Message::class.java.isAssignableFrom(type)) ProtoAdapter.get(type).typeUrl else null
        val adapter = (typeUrl?.let { typeUrlToAdapter[it] } ?: moshi.adapter(type)) as JsonAdapter<Any>
        return if (lenient) adapter.lenient() else adapter
    }
}
