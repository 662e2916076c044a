/*
 * Posts a batch of viewing models to the comicbook REST API by wrapping the list in
 * ViewingModel.Request.
 */
package com.lanvivan.core.data.remote.store

import com.lanvivan.core.data.remote.model.ViewingModel
import com.lanvivan.core.data.remote.rest.ComicbookRestApi
import rx.Completable

class ComicbookRemoteStore(
    private val api: ComicbookRestApi,
) {

    fun postViewings(models: List<ViewingModel>): Completable {
        return api.postViewings(ViewingModel.Request(models))
    }

}
