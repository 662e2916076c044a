/*
 * Serializes raw JSON responses and appends them as UTF-8 text to a file whose directory and path
 * come from the FeatureFlagsConfig.
 */
package com.yandex.xplat.payment.sdk

import com.yandex.xplat.common.Deferred
import com.yandex.xplat.common.Encoding
import com.yandex.xplat.common.FileSystem
import com.yandex.xplat.common.JSONItem
import com.yandex.xplat.common.ResultPromises
import com.yandex.xplat.common.ResultSerializer

open class ResponseStorage(
    private val fs: FileSystem,
    private val paths: FeatureFlagsConfig,
    private val serializer: ResultSerializer
): ResponseStore {
    /**
     * Serialization, directory creation and the write are chained with flatThen, so a failed step
     * skips the later ones. The directory is requested on every call, and append mode adds each
     * response after earlier ones instead of replacing the file.
     */
    override fun store(storeRawResponse: JSONItem): Deferred<Unit> =
        ResultPromises.toPromise(serializer.serialize(storeRawResponse))
            .flatThen { jsonString ->
                fs.makeDirectory(paths.getDirectoryPath())
                    .flatThen {
                        fs.writeAsString(
                            path = paths.getFilePath(),
                            body = jsonString,
                            encoding = Encoding.Utf8,
                            append = true
                        )
                    }
            }
}
