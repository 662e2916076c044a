package app.uri2

import android.net.Uri

/**
 * Интерфейс для подготовки URI
 */
interface UriPreparer {

    /**
     * Включает в URI оригинальный URI и сделанные на его основе преобразования
     */
    suspend fun buildUri(uri: Uri): Uri.Builder {
        // The path, query and fragment are kept from the original URI. Only the endpoint part is
        // rewritten.
        return uri.buildUpon().apply {
            applyEndpoint(this)
        }
    }

    // Subclass should be responsible for any transformation on scheme, host and port
    suspend fun applyEndpoint(builder: Uri.Builder)
}
