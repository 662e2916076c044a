/*
 * Defines a suspending parser contract and combinators that wrap a parser in anonymous
 * implementations delegating back to it. optional shares one running parse through a cached
 * Deferred, andThen falls back to a second parser when a value fails test, and map transforms
 * non-null results.
 */
package app.parser

import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch

interface Parser {

    suspend fun parse(): Any?

    suspend fun test(value: Any?): Boolean = value != null

    // Lets concurrent callers share one running parse of this parser.
    fun optional(): Parser = object : Parser {

        // Holds the in-flight parse and is non-null only while it runs, so callers arriving
        // meanwhile await it rather than starting another.
        private var cached: Deferred<Any?>? = null

        override suspend fun parse(): Any? {
            // coroutineScope returns only after both children finish, so when this call returns
            // the parse is done and cached is reset.
            val deferred = coroutineScope {
                var current = cached
                if (current == null) {
                    val created = async { this@Parser.parse() }
                    cached = created
                    launch {
                        created.join()
                        cached = null
                    }
                    current = created
                }
                current
            }
            return deferred.await()
        }

        override suspend fun test(value: Any?): Boolean {
            return this@Parser.test(value)
        }

        override suspend fun consume(value: Any?) {
            this@Parser.consume(value)
        }
    }

    suspend fun consume(value: Any?)

    fun andThen(
        b: Parser
    ): Parser = object : Parser {

        override suspend fun parse(): Any? {
            val value = this@Parser.parse()
            if (test(value))
                return value
            // A null from b ends the chain with null; otherwise the fallback value is passed to
            // the first parser's consume.
            val result = b.parse() ?: return null
            this@Parser.consume(result)
            return result
        }

        override suspend fun test(value: Any?): Boolean {
            return this@Parser.test(value)
        }

        override suspend fun consume(value: Any?) {
            coroutineScope {
                // Both consumers run concurrently and this waits for both; an exception in either
                // propagates.
                awaitAll(
                    async { this@Parser.consume(value) },
                    async { b.consume(value) }
                )
            }
        }
    }

    fun map(
        transform: (Any?) -> Any?
    ): Parser = object : Parser {

        override suspend fun parse(): Any? {
            // Null returns at once, so transform never receives null.
            val value = this@Parser.parse() ?: return null
            return transform(value)
        }

        // Mapped values are not passed back to the source parser.
        override suspend fun consume(value: Any?) {
        }
    }
}
