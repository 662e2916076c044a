/*
 * Builds avatar image URLs by choosing a production or test host from the current endpoint, then
 * adding the fragment's namespace, group, image name and size as path segments.
 */
package com.lanvivan.feature.loyalty.impl.data

import com.lanvivan.core.test.enpoint.Endpoint
import app.endpoints.EndpointProvider
import app.books2.MdsImageFragment
import javax.inject.Inject

class AvatarUrlBuilder @Inject constructor(
    private val endpointProvider: EndpointProvider
) {
    fun buildAvatarUrl(fragment: MdsImageFragment, size: MdsSize): String {
        // Any endpoint other than PROD, including unknown ones, uses the test host.
        val serverUrl = when (endpointProvider.get()) {
            Endpoint.PROD -> AVATAR_SERVER_URL_PROD
            else -> AVATAR_SERVER_URL_TEST
        }
        // Path segments are joined without encoding, so namespace, groupId and imageName must
        // already be URL-safe.
        return "${serverUrl}/get-${fragment.namespace}/${fragment.groupId}/${fragment.imageName}/${size.value}"
    }

    private companion object {
        private const val AVATAR_SERVER_URL_PROD = "https://avatars.cdn.example"
        private const val AVATAR_SERVER_URL_TEST = "https://avatars.cdn-test.example"
    }
}
