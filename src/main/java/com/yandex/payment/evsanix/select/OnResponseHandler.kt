/*
 * Handles a successful request by reporting a success analytics event. It then emits the response
 * result as a string, or null, to the owner's analytics flow. The emit runs in a coroutine on the
 * owner's lifecycle scope because it suspends.
 */
package com.yandex.payment.evsanix.select

import bridarel.BridarelEvent
import androidx.lifecycle.lifecycleScope
import com.yandex.xplat.payment.sdk.ApiResponse3
import com.yandex.xplat.payment.sdk.AnalyticsEvents
import kotlinx.coroutines.launch

private class OnResponseHandler(
    private val owner: ChatSyncIfAllowedAction
) : (ApiResponse3) -> Unit {

    override fun invoke(response: ApiResponse3) {
        owner.reporter.report(BridarelEvent.success(AnalyticsEvents.events().requestEvent()))

        owner.lifecycleScope.launch {
            owner.analyticsFlow.emit(response.result()?.toString())
        }
    }
}
