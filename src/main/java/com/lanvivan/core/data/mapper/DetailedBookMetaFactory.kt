/*
 * Builds a DetailedBookMeta from the raw byte arrays of a BookMetadataResult, either as plain
 * bytes or after decrypting each one with a secret. Both public entry points pass a byte-to-stream
 * mapper into createBookMeta, which runs it once per field. The container, OPF and NCX fields are
 * parsed as XML documents by one shared DocumentBuilder. The size fields are read as JSON maps of
 * string to long. A failure in any single field aborts the whole build.
 */
package com.lanvivan.core.data.mapper

import com.lanvivan.core.data.remote.results.BookMetadataResult
import com.lanvivan.core.data.utils.EncryptionManager
import com.lanvivan.core.model.DetailedBookMeta
import com.google.gson.reflect.TypeToken
import java.io.ByteArrayInputStream
import java.io.InputStream
import javax.inject.Inject
import javax.xml.parsers.DocumentBuilder
import javax.xml.parsers.DocumentBuilderFactory
import org.w3c.dom.Document

class DetailedBookMetaFactory @Inject constructor(
    private val encryptionManager: EncryptionManager
) {

    private fun createBookMeta(
        result: BookMetadataResult,
        mapper: (ByteArray) -> InputStream,
    ): DetailedBookMeta {
        val factory = DocumentBuilderFactory.newInstance()
        // keep the parser from resolving external entities and DTDs; features the platform lacks are skipped
        runCatching { factory.setFeature("http://xml.org/sax/features/external-general-entities", false) }
        runCatching { factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false) }
        runCatching { factory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false) }
        // One builder parses all three XML fields in turn, so its entity settings apply to each of
        // them.
        val builder = factory.newDocumentBuilder()
        return DetailedBookMeta(
            container = parseXml(result.container, builder, mapper),
            opf = parseXml(result.opf, builder, mapper),
            ncx = parseXml(result.ncx, builder, mapper),
            sizes = parseSizes(result.sizes, mapper),
            totalSymbols = parseSizes(result.totalSymbols, mapper),
            previewSizes = result.previewSizes?.let { parseSizes(it, mapper) },
            databookUuid = result.documentUuid,
        )
    }

    private fun parseXml(
        byteArray: ByteArray,
        builder: DocumentBuilder,
        mapper: (ByteArray) -> InputStream,
    ): Document {
        return builder.parse(mapper(byteArray))
    }

    private fun parseSizes(
        data: ByteArray,
        mapper: (ByteArray) -> InputStream,
    ): Map<String, Long> {
        // The use block closes the mapped stream once its text is read, even when parsing throws.
        return mapper(data).use { stream ->
            val resultString = stream.reader().readText()
            val safeJsonResult =
                resultString.substringBeforeLast("}") + "}" // drop everything after the last closing brace
            JsonMapping.parser.fromJson<Map<String, Long>>(
                safeJsonResult,
                ExperimentsSizesTypeToken().type
            )
        }
    }

    fun parseBookMeta(meta: BookMetadataResult): DetailedBookMeta {
        return createBookMeta(meta) { data ->
            ByteArrayInputStream(data)
        }
    }

    fun parseEncryptedBookMeta(
        meta: BookMetadataResult,
        secret: String
    ): DetailedBookMeta {
        // Each field is decrypted on its own with the same secret; a null from decryptMeta throws
        // IllegalStateException and stops the build.
        return createBookMeta(meta) { data ->
            encryptionManager.decryptMeta(data, secret)
                ?.byteInputStream()
                ?: error("Unable to parse meta")
        }
    }

    private class ExperimentsSizesTypeToken : TypeToken<HashMap<String, Long>>() {
    }
}
