/*
 * Builds BookMetadata from a raw result by parsing the container, OPF and NCX parts as XML
 * documents and the size parts as JSON maps of string to long. The two public entry points differ
 * only in how each part's bytes become an input stream. One reads the bytes directly, and the
 * other first decrypts them with the given secret. Every part goes through that same stream
 * function.
 */
package com.lanvivan.core.data.mapper

import com.lanvivan.core.data.remote.results.BookMetadataResult
import com.lanvivan.core.data.utils.EncryptionManager
import com.lanvivan.core.model.BookMetadata
import java.io.ByteArrayInputStream
import java.io.InputStream
import javax.inject.Inject
import javax.xml.parsers.DocumentBuilderFactory
import org.w3c.dom.Document

class RawBookMetaFactory @Inject constructor(private val encryptionManager: EncryptionManager) {

    private fun parse(meta: BookMetadataResult, toStream: (bytes: ByteArray) -> InputStream): BookMetadata {
        val factory = DocumentBuilderFactory.newInstance()
        // Keep the parser from loading external entities and DTDs; features the platform doesn't support are skipped
        runCatching { factory.setFeature("http://xml.org/sax/features/external-general-entities", false) }
        runCatching { factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false) }
        runCatching { factory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false) }
        val dBuilder = factory.newDocumentBuilder()
        fun parseXml(bytes: ByteArray): Document = dBuilder.parse(toStream(bytes))
        // Example: the text {"a":1}xyz becomes {"a":1}, and text with no closing brace is kept
        // whole and gains one. The !! throws if the converter yields null.
        fun parseSizes(bytes: ByteArray): Map<String, Long> = toStream(bytes).use { input ->
            // Drop anything that follows the last closing brace
            val json = input.reader().readText().substringBeforeLast("}") + "}"
            JsonHolder.converter.fromJson<HashMap<String, Long>>(json)!!
        }

        val container = parseXml(meta.container)
        val opf = parseXml(meta.opf)
        val ncx = parseXml(meta.ncx)
        val sizes = parseSizes(meta.sizes)
        val totalSymbols = parseSizes(meta.totalSymbols)
        // Preview sizes are optional and a null part stays null. The other five parts are
        // required, and a failure while parsing any of them propagates out of parse.
        val previewSizes = meta.previewSizes?.let { parseSizes(it) }

        return BookMetadata(
            documentUuid = meta.documentUuid,
            sizes = sizes,
            previewSizes = previewSizes,
            totalSymbols = totalSymbols,
            container = container,
            opf = opf,
            ncx = ncx,
        )
    }

    fun parseMeta(meta: BookMetadataResult): BookMetadata = parse(meta) { bytes ->
        ByteArrayInputStream(bytes)
    }

    fun parseEncryptedMeta(meta: BookMetadataResult, secret: String): BookMetadata =
        parse(meta) { bytes ->
            ByteArrayInputStream(encryptionManager.decryptMeta(bytes, secret)?.toByteArray() ?: error("Unable to parse meta"))
        }
}
