/*
 * Maps a subscription check to an error-resolution result: subscribed gives RESOLVED, anything
 * else NOT_RESOLVED. It holds no state, so one INSTANCE is shared.
 */
package com.lanvivan.feature.reader2

import com.lanvivan.feature.reader2.ui.presenter.exception.base.ErrorResolvingResult

internal class ErrorResolutionMapper : (Boolean) -> ErrorResolvingResult {
    override fun invoke(isSubscribed: Boolean): ErrorResolvingResult =
        if (isSubscribed) ErrorResolvingResult.RESOLVED else ErrorResolvingResult.NOT_RESOLVED

    companion object {
        val INSTANCE = ErrorResolutionMapper()
    }
}
