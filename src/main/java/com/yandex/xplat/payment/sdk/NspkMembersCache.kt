/*
 * Serves bank app lists for each NSPK source, qr or sub, keeping every successfully fetched list
 * in memory. fetchMembers checks that source's field first; on a miss it executes a
 * BankAppsRequest, stores the response list and reports the fetch through EventReporter.
 */
package com.yandex.xplat.payment.sdk

import com.yandex.xplat.common.Deferred
import com.yandex.xplat.common.resolved

internal open class NspkMembersCache(private val nspkBackendApi: NetworkClient,
                                     private val eventReporter: EventReporter) : NspkMembersProvider {
    /**
     * Null means not fetched yet; an empty list still counts as cached and is not fetched again.
     */
    private var qrMembers: List<BankAppTemplate>? = null
    private var subMembers: List<BankAppTemplate>? = null

    private fun getMembers(source: NspkMembersSource): List<BankAppTemplate>? {
        return when (source) {
            NspkMembersSource.qr -> {
                qrMembers
            }
            NspkMembersSource.sub -> {
                subMembers
            }
        }
    }

    private fun setMembers(value: List<BankAppTemplate>, source: NspkMembersSource) {
        when (source) {
            NspkMembersSource.qr -> {
                qrMembers = value
            }
            NspkMembersSource.sub -> {
                subMembers = value
            }
        }
    }

    override fun fetchMembers(src: NspkMembersSource): Deferred<List<BankAppTemplate>> {
        val cached = getMembers(src)
        if (cached != null) {
            // A cached list is returned without a backend request
            return cached.resolved()
        } else {
            val request = BankAppsRequest(src)
            val result = nspkBackendApi.execute(request).then { response ->
                setMembers(response.bankApps, src)
                response.bankApps
            }
            // Only backend fetches emit the analytics event; cache hits are returned unreported.
            return eventReporter.reportDeferred(AnalyticsEvents.builder().fetchNspkMembers(src), result)
        }
    }
}
