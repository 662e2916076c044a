/*
 * Posts a UTF-8 form-encoded payload over a connection instrumented by Firebase Performance and
 * wraps the response code in Response2. Any failure is logged and returned as a Response2 error
 * instead of being thrown, and the connection is disconnected in every case.
 */
package upload2

import app.network5.ChatFetcher
import app.network5.NetworkConfig
import app.network5.Response2
import app.util2.Logger
import com.google.firebase.perf.network.FirebasePerfUrlConnection
import java.net.HttpURLConnection
import java.net.URL

class HttpUploader(config: NetworkConfig) : ChatFetcher {

    private fun configure(connection: HttpURLConnection) {
        with(connection) {
            doOutput = true
            setRequestProperty("Connection", "Keep-Alive")
            setRequestProperty("Content-Type", "application/x-www-form-urlencoded")
        }
    }

    override fun fetch(url: String, payload: String): Response2 {
        val connection = FirebasePerfUrlConnection.instrument(URL(url).openConnection()) as HttpURLConnection
        try {
            configure(connection)
            connection.outputStream.use { stream ->
                stream.write(payload.toByteArray(Charsets.UTF_8))
                stream.close()
            }
            // Reading responseCode waits for the server reply after the body has been written.
            return Response2(connection.responseCode)
        } catch (throwable: Throwable) {
            Logger.error("Error while uploading to Click Daemon", throwable)
            return Response2(error = throwable)
        } finally {
            connection.disconnect()
        }
    }
}
