package com.yandex.passport.sloth.url

import android.net.Uri
import com.yandex.passport.common.url.UrlUtils
import com.yandex.passport.sloth.data.SlothRequest.AccountDeleteForever

/**
 * [suspend] () -> UrlUtils
 *
 * Lambda for getting url by [uri] and the uid of [variant].
 */
internal class UidUrlLambda(
    private val resolver: AuthUrlResolver,
    private val uri: Uri,
    private val variant: AccountDeleteForever,
) {

    /**
     * Only the uid of the variant is passed on; the rest of the request does not affect the
     * resolved url.
     */
    suspend operator fun invoke(): UrlUtils {
        return resolver.resolveUidUrl(uri, variant.uid)
    }
}
