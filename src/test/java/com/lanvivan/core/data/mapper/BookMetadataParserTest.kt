/*
 * Checks BookMetadataParser on plain and on encrypted BookMetadataResult payloads. result builds
 * every part through one encoder function, so the same XML and JSON go in either as plain UTF-8
 * bytes or through encrypt, which lays the data out as AES/CBC with the IV in front. The parsed
 * metadata exposes the XML parts as DOM documents and the size parts as maps. flags is a proxy
 * that throws on any call, so any FlagsManager call made by these parse paths throws.
 */
package com.lanvivan.core.data.mapper

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import app.nullsafety.EncryptedFileManager
import com.lanvivan.core.data.remote.results.BookMetadataResult
import com.lanvivan.feature.flags.api.domain.FlagsManager
import java.lang.reflect.Proxy
import java.util.Base64
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], application = Application::class)
class BookMetadataParserTest {

    private val flags = Proxy.newProxyInstance(FlagsManager::class.java.classLoader, arrayOf(FlagsManager::class.java)) { _, m, _ ->
        throw UnsupportedOperationException(m.name)
    } as FlagsManager
    private val parser = BookMetadataParser(EncryptedFileManager(ApplicationProvider.getApplicationContext(), flags))

    /**
     * Fixed 16-byte key and IV, so the ciphertext is the same on every run; the key,
     * Base64-encoded, is passed as the book secret.
     */
    private val key = ByteArray(16) { it.toByte() }
    private val iv = ByteArray(16) { (100 + it).toByte() }

    private fun result(
        part: (String) -> ByteArray,
        previewSizes: String?,
        sizes: String = "{\"ch1.xhtml\": 120, \"ch2.xhtml\": 80}",
    ) = BookMetadataResult(
        documentUuid = "doc",
        container = part("<container><rootfile path=\"content.opf\"/></container>"),
        opf = part("<package><metadata/></package>"),
        ncx = part("<ncx><navMap/></ncx>"),
        sizes = part(sizes),
        previewSizes = previewSizes?.let(part),
        totalSymbols = part("{\"ch1.xhtml\": 5000}"),
    )

    /** AES/CBC without padding, as the server sends it: the IV first, the text padded with blanks to whole blocks. */
    private fun encrypt(text: String, pad: Char): ByteArray {
        val bytes = text.toByteArray(Charsets.UTF_8)
        // Pads to the next multiple of 16 only when needed: 37 bytes get 11 pad chars to reach 48,
        // while 32 bytes get (16 - 0) % 16 = 0.
        val padded = bytes + ByteArray((16 - bytes.size % 16) % 16) { pad.code.toByte() }
        val cipher = Cipher.getInstance("AES/CBC/NoPadding")
        cipher.init(Cipher.ENCRYPT_MODE, SecretKeySpec(key, "AES"), IvParameterSpec(iv))
        // The IV is prepended to the ciphertext, so the first 16 bytes of each part are the IV.
        return iv + cipher.doFinal(padded)
    }

    @Test
    fun `plain metadata is parsed with whatever trails the last brace of a size map cut off`() {
        // The size map is followed by two NUL chars and junk, and only the map up to its last
        // closing brace is parsed.
        val meta = parser.parseBook(result({ it.toByteArray() }, previewSizes = null, sizes = "{\"ch1.xhtml\": 120}\u0000\u0000junk"))
        assertEquals("doc", meta.documentUuid)
        assertEquals(mapOf("ch1.xhtml" to 120), meta.sizes)
        // With previewSizes null in the result, the parsed previewSizes stays null.
        assertNull(meta.previewSizes)
        assertEquals("package", meta.opf.documentElement.tagName)
    }

    @Test
    fun `encrypted metadata is decrypted part by part with the book secret`() {
        val secret = Base64.getEncoder().encodeToString(key)
        // JSON parts are padded with NUL and XML parts with spaces, so both kinds of trailing
        // padding must be tolerated.
        val meta = parser.parseEncryptedBook(result({ encrypt(it, if (it.startsWith("{")) '\u0000' else ' ') }, previewSizes = "{\"ch1.xhtml\": 12}"), secret)
        assertEquals(mapOf("ch1.xhtml" to 120, "ch2.xhtml" to 80), meta.sizes)
        assertEquals(mapOf("ch1.xhtml" to 12), meta.previewSizes)
        assertEquals(mapOf("ch1.xhtml" to 5000), meta.totalSymbols)
        assertEquals("container", meta.container.documentElement.tagName)
        assertEquals("ncx", meta.ncx.documentElement.tagName)
    }

    @Test
    fun `a secret that can't decrypt fails the parse`() {
        // Five bytes is no valid AES key length (16, 24 or 32); the test expects that failure to
        // surface as IllegalStateException.
        val badSecret = Base64.getEncoder().encodeToString(ByteArray(5))
        assertThrows(IllegalStateException::class.java) {
            parser.parseEncryptedBook(result({ encrypt(it, ' ') }, previewSizes = null), badSecret)
        }
    }
}
