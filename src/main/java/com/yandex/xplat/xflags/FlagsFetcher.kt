/*
 * Loads the flag configuration file. getJson first runs fetchFlagsConfig, which copies the file at
 * paths.key onto paths.title when it exists. Only after that step does it read paths.title through
 * fetchFlagsFromFile, so the read sees any copied content. The file text is deserialized by the
 * serializer and then parsed with FlagsConfigsParser.
 */
package com.yandex.xplat.xflags

import com.yandex.xplat.common.Deferred
import com.yandex.xplat.common.FileSystem
import com.yandex.xplat.common.JSONFormatter
import com.yandex.xplat.common.ResultSerializer
import com.yandex.xplat.common.WrappedRuntimeException
import com.yandex.xplat.common.getVoid
import com.yandex.xplat.common.promiseFromResult
import com.yandex.xplat.common.reject
import com.yandex.xplat.common.resolve

class FlagsFetcher(private val fs: FileSystem, private val paths: FlagDescriptor, private val serializer: ResultSerializer): FlagProvider {
    override fun getJson(): Deferred {
        return fetchFlagsConfig().then { _ ->
            fetchFlagsFromFile()
        }
    }


    fun fetchFlagsConfig(): Deferred {
        // when the file at paths.key exists, it is copied over paths.title
        return fs.exists(paths.key).then { haveFallback ->
            val unit = getVoid()

            val task = resolve(unit)



            // Without the file at paths.key, the step resolves at once with a void value, so
            // getJson goes straight on to reading.
            val resultTask = if (haveFallback) {
                val fetchTask = fs.copy(
                    paths.key, paths.title, true, true
                )

                fetchTask
            } else {
                task
            }
            resultTask
        }
    }

    fun fetchFlagsFromFile(): Deferred {
        val configurationsPath = paths.title
        return fs.exists(configurationsPath).then { ok ->
            if (!ok) {
                // A missing configurations file is not an error: it resolves with an empty
                // FlagsResponse.
                resolve(FlagsResponse(mutableListOf(), mutableMapOf()))
            } else {
                val fileTextTask = fs.readFile(configurationsPath)

                fileTextTask.then { fileText ->
                    val stringVal = serializer.deserialize(fileText)
                    promiseFromResult(stringVal)
                }.then { response ->
                    val result = FlagsConfigsParser.parse(response)

                    // A null parse rejects the chain with the formatted JSON in the message, so
                    // the caller can see the input that failed.
                    if (result == null) {
                        val error = WrappedRuntimeException("Failed to parse FlagsResponse:\n" + JSONFormatter.format(response))
                        reject(error)
                    } else {
                        resolve(result)
                    }
                }
            }
        }
    }
}
