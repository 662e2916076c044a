package com.yandex.passport.internal.usecase.ui

import android.net.Uri
import com.yandex.passport.common.coroutine.CoroutineDispatchers
import com.yandex.passport.common.core.Uid
import com.yandex.passport.common.domain.UseCase
import com.yandex.passport.common.url.CommonUrl
import com.yandex.passport.internal.network.UrlRestorer
import com.yandex.passport.sloth.data.PicturePushState
import javax.inject.Inject

/**
 * Written from its callers (the sloth's url provider; its factory, `LoginStateFactory`, gives the constructor): the
 * page of a picture push (a sign-in confirmed by picking a picture), [Params.url] with the app's parameters
 * ([UrlRestorer]) and the push's track under `track_id` (the track key of the tree's front-end pages). The
 * picked state is carried but not sent (the tree names no query key for it).
 */
internal class PicturePushUrlUseCase @Inject constructor(
    coroutineDispatchers: CoroutineDispatchers,
    private val urlRestorer: UrlRestorer,
) : UseCase<PicturePushUrlUseCase.Params, CommonUrl>(coroutineDispatchers.io) {

    data class Params(
        val trackId: String,
        val state: PicturePushState,
        val url: String,
        val uid: Uid,
    )

    override suspend fun run(params: Params): Result<CommonUrl> {
        val uri: Uri = urlRestorer.restoreUrl(params.uid.value, params.url)
        val withTrack = if (uri.getQueryParameter("track_id") == null) {
            uri.buildUpon().appendQueryParameter("track_id", params.trackId).build()
        } else uri
        return Result.success(CommonUrl(withTrack.toString()))
    }
}
