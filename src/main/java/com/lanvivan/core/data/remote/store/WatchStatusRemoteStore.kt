/*
 * Reports a resource as seen by passing the model's resource name and uuid to the REST API, and
 * returns its RxJava 2 Completable unchanged.
 */
package com.lanvivan.core.data.remote.store

import com.lanvivan.core.data.remote.model.WatchStatusModel
import com.lanvivan.core.data.remote.rest.WatchStatusRestApi
import io.reactivex.Completable

class WatchStatusRemoteStore(
    private val restApi: WatchStatusRestApi
) {

    fun sendWatchStatus(model: WatchStatusModel): Completable {
        return restApi.markAsSeen(model.resourceName, model.resourceUuid)
    }
}
