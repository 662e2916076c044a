/*
 * Fetches a user's recent contents by login, checks the response with checkOnSuccess, and maps the
 * result to its recentContents.
 */
package com.lanvivan.core.data.remote.store

import network.checkOnSuccess
import com.lanvivan.core.data.remote.results.SeledkaResult
import com.lanvivan.core.data.remote.rest.MixedBooksRestApi

class MixedBooksRemoteStore(
    private val mixedBooksRestApi: MixedBooksRestApi
) {
    fun fetchRecentContents(login: String) =
        mixedBooksRestApi.getRecentContents(login)
            .checkOnSuccess()
            .map(SeledkaResult::recentContents)
}
