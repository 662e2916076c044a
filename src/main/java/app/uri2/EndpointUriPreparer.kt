package app.uri2

import android.net.Uri
import endpoint.EndPointProvider

/**
 * Заменяет scheme и authority в URI на endpoint, полученный от провайдера, переданного в конструктор
 */
class EndpointUriPreparer(private val endPointProvider: EndPointProvider) : UriPreparer {

    class EndpointMissingException : Exception()

    /**
     * Fails with EndpointMissingException when the provider returns null, so no URI with a stale
     * host is built.
     */
    override suspend fun applyEndpoint(builder: Uri.Builder) {
        val endPoint = endPointProvider.getEndPoint() ?: throw EndpointMissingException()

        /**
         * The authority replaces host, port and user info together.
         */
        builder.scheme(endPoint.scheme)
            .authority(endPoint.authority)
    }
}
