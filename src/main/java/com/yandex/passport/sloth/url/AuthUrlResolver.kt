package com.yandex.passport.sloth.url

import android.net.Uri
import com.yandex.passport.common.core.FrontendUrlType
import com.yandex.passport.common.url.UrlUtils
import com.yandex.passport.sloth.data.SlothRequest
import com.yandex.passport.sloth.dependencies.BackendApi

internal class AuthUrlResolver(
    private val backendApi: BackendApi
) {
    /**
     * Only the request's uid is used here.
     */
    suspend fun resolveAuthUrl(uri: Uri, request: SlothRequest.AuthQr): UrlUtils? {
        return resolveUrl(uri, request.uid)
    }

    suspend fun resolveUidFrontendAuthUrl(uri: Uri, request: SlothRequest.WebUrlPush): UrlUtils? {
        return resolveWebUrl(uri, request.uid)
    }

    /**
     * Unlike the other resolvers this never returns null, and a failed backend call is handled
     * like a missing url.
     */
    suspend fun resolveFrontendUrlFromPicture(
        request: SlothRequest.PicturePush,
        fallbackUri: Uri
    ): UrlUtils {
        // Falls back to the given uri when the backend gives no usable url
        val uri = backendApi.sendResult(request).getOrNull()
            ?.toUri()
            ?: fallbackUri
        // The uid and the PASSPORT url type are applied the same way whether the uri came from the
        // backend or from the fallback.
        return buildFrontendUrl(uri, request.uid, FrontendUrlType.PASSPORT)
    }
}
