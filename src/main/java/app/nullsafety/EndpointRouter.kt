/*
 * Injectable holder of an EndpointProvider with an empty companion object.
 */
package app.nullsafety

import app.endpoints.EndpointProvider
import javax.inject.Inject

class EndpointRouter @Inject constructor(private val endpointProvider: EndpointProvider) {

    companion object
}
