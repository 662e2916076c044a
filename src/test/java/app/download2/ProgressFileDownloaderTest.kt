/*
 * Tests ProgressFileDownloader against a real HTTP server on a free loopback port. A 64 KiB file
 * must stream back byte for byte, with progress values rising to 1.0. An empty body must still end
 * at 1.0, and a 404 must surface as a retrofit HttpException carrying the code. Each test
 * registers a progress listener by URL before opening the stream, and the server is stopped after
 * every test.
 */
package app.download2

import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import retrofit2.HttpException

class ProgressFileDownloaderTest {
    /**
     * Each byte is its index modulo 256, so a reordered or dropped chunk changes the content.
     */
    private val bytes = ByteArray(64 * 1024) { it.toByte() }

    /** A local file server: /file serves [bytes] with its length, /empty an empty file, anything else is 404. */
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
        createContext("/") { exchange ->
            val found = exchange.requestURI.path == "/file"
            // For /file the declared length equals bytes.size; for any other path, -1 sends the
            // 404 with no body.
            exchange.sendResponseHeaders(if (found) 200 else 404, if (found) bytes.size.toLong() else -1)
            if (found) exchange.responseBody.write(bytes)
            exchange.close()
        }
        // -1 sends no body with Content-Length: 0.
        createContext("/empty") { exchange -> exchange.sendResponseHeaders(200, -1); exchange.close() }
        start()
    }
    /**
     * Port 0 at creation lets the system choose a free port; the actual port is read back from the
     * bound address.
     */
    private val base = "http://127.0.0.1:${server.address.port}"

    @After
    fun stop() = server.stop(0)

    @Test
    fun streamsTheFileAndReportsProgressUpToWhole() {
        val downloader = ProgressFileDownloader(OkHttpClient.Builder())
        val seen = mutableListOf<Double>()
        downloader.addOnProgressListener("$base/file") { seen += it.value }

        // use closes the stream after it has been read to the end.
        val read = downloader.openStream("$base/file").use { it.readBytes() }

        assertArrayEquals(bytes, read)
        assertEquals(1.0, seen.last(), 0.0)
        // Comparing the values with their sorted copy checks that they never decrease.
        assertEquals(seen.sorted(), seen)
    }

    @Test
    fun anEmptyFileReportsWholeProgress() {
        val downloader = ProgressFileDownloader(OkHttpClient.Builder())
        val seen = mutableListOf<Double>()
        downloader.addOnProgressListener("$base/empty") { seen += it.value }

        assertEquals(0, downloader.openStream("$base/empty").use { it.readBytes() }.size)

        assertEquals(1.0, seen.last(), 0.0)
    }

    @Test
    fun aMissingFileFailsWithTheHttpError() {
        val error = assertThrows(HttpException::class.java) {
            ProgressFileDownloader(OkHttpClient.Builder()).openStream("$base/gone")
        }
        // code() is the HTTP status of the failed response.
        assertEquals(404, error.code())
    }
}
