/*
 * Maps a subscription flag to an error-resolving result: true gives RESOLVED, false gives
 * NOT_RESOLVED.
 */
package com.lanvivan.app.presenters.reader

import com.lanvivan.reader.book.ui.presenter.exception.base.ErrorResolvingResult

/**
 * Маппинг статуса подписки в [ErrorResolvingResult].
 */
internal object ResolutionResultMapper : (Boolean) -> ErrorResolvingResult {
    override fun invoke(isSubscribed: Boolean): ErrorResolvingResult {
        return if (isSubscribed) ErrorResolvingResult.RESOLVED else ErrorResolvingResult.NOT_RESOLVED
    }
}
