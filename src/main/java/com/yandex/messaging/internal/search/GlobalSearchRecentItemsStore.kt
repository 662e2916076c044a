/*
 * Converts GlobalSearchRecentItems to and from JSON through Moshi, using PersistModel as the
 * stored form. Both methods require a non-main thread.
 */
package com.yandex.messaging.internal.search

import com.squareup.moshi.Moshi
import app.common.ThreadUtils
import debug.Assertions
import javax.inject.Inject

class GlobalSearchRecentItemsStore @Inject constructor(private val moshi: Moshi) {

    fun serializeRecentItems(value: GlobalSearchRecentItems): String {
        ThreadUtils.requireNotMainThread()
        return moshi.adapter(GlobalSearchRecentItems.PersistModel::class.java).toJson(GlobalSearchRecentItems.PersistModel(value))
    }

    fun parseRecentItems(json: String?): GlobalSearchRecentItems {
        ThreadUtils.requireNotMainThread()
        // Null, empty or whitespace-only input returns an empty result without calling Moshi.
        if (json.isNullOrBlank() ) {
            return GlobalSearchRecentItems.empty()
        }

        val recentItems = moshi.adapter(GlobalSearchRecentItems.PersistModel::class.java).fromJson(json)
        val parsed = recentItems?.let { GlobalSearchRecentItems.fromModel(it) }
        // A null model or a failed conversion fails an assertion only when assertions are enabled;
        // otherwise it falls through to the empty result below.
        if (!Assertions.isDisabled() && parsed == null) {
            Assertions.fail("Can't parse recently search results")
        }

        return parsed ?: GlobalSearchRecentItems.empty()
    }
}
