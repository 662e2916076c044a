/*
 * Declares how a value or a type URL is resolved against a target class into an Outcome. The
 * nested result types separate a message result from not-found and invalid failures.
 */
package com.yandex.quark.platform.utils.json

import com.squareup.moshi.JsonAdapter
import com.yandex.quark.utils.Outcome

interface TypeResolver {

    sealed class ResolutionResult(val value: String) {

        sealed class Failure(message: String) : ResolutionResult(message) {

            class NotFoundFailure(message: String) : Failure(message)

            class InvalidFailure(message: String) : Failure(message)
        }

        class MessageResult(message: String) : ResolutionResult(message)
    }

    fun resolve(value: Any, type: Class<*>): Outcome

    fun resolveTypeUrl(typeUrl: String, type: Class<*>): Outcome

    @Suppress("unused")
    companion object factory {

        fun create(
            typeUrlToAdapter: Map<String, JsonAdapter<out Any>> = emptyMap(),
            lenient: Boolean = true
        ): TypeResolver {
            // Builds a TypeResolverImpl from a map of type URLs to adapters. By default the map is
            // empty and lenient mode is on.
            return TypeResolverImpl(typeUrlToAdapter, lenient)
        }
    }
}
