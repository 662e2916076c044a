package com.yandex.passport.internal.config.template

import androidx.datastore.core.CorruptionException
import androidx.datastore.core.Serializer
import com.yandex.passport.data.models.UrlTemplate
import java.io.InputStream
import java.io.OutputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.Json

/**
 * DataStore serializer of the URL templates: the file holds their cached form
 * [UrlTemplateConfigCacheV1] as JSON; no file yet (or a null value) means no templates.
 */
object UrlTemplatesSerializer : Serializer<UrlTemplates?> {

    override val defaultValue: UrlTemplates?
        get() = null

    override suspend fun readFrom(input: InputStream): UrlTemplates? = withContext(Dispatchers.IO) {
        val text = input.readBytes().decodeToString()
        if (text.isEmpty()) return@withContext null
        try {
            Json.Default.decodeFromString(UrlTemplateConfigCacheV1.serializer(), text).let {
                UrlTemplates(it.updateTokenWithMasterUrl?.toTemplate(), it.switchMemberUrl?.toTemplate())
            }
        } catch (serialization: SerializationException) {
            throw CorruptionException("Unable to read UrlTemplates.", serialization)
        }
    }

    override suspend fun writeTo(t: UrlTemplates?, output: OutputStream) {
        withContext(Dispatchers.IO) {
            // A null value is written as an empty file, which reads back as no templates.
            if (t != null) {
                val cache = UrlTemplateConfigCacheV1(t.updateTokenWithMasterUrl?.toCache(), t.switchMemberUrl?.toCache())
                output.write(Json.Default.encodeToString(UrlTemplateConfigCacheV1.serializer(), cache).encodeToByteArray())
            }
        }
    }

    private fun UrlTemplateEntryCacheV1.toTemplate() = UrlTemplate(path, query)

    private fun UrlTemplate.toCache() = UrlTemplateEntryCacheV1(
        path.map { it.toString() },
        // The query holds name/value pairs, as the cached entry does.
        query.map { (it as Pair<*, *>).let { (name, value) -> name.toString() to value.toString() } }
    )
}
