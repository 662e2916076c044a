/*
 * Tracks, per item id, whether a translation is pending and when the wait for it began, and tells
 * callers whether to keep waiting and for how long. requestTranslation marks an id pending with no
 * start time. The first checkTranslation call for an id stamps the current elapsed-realtime and
 * asks for a request with the full 2000 ms window. Later calls return the time left in that
 * window, or TranslationReady once it has passed. All state lives in one LongSparseArray keyed by
 * id, emptied by clear.
 */
package app.messaging.core

import app.common.TimeProvider
import app.logging.Assertions
import androidx.collection.LongSparseArray as PendingIdList
import javax.inject.Inject

class TranslationThrottle @Inject constructor() {
    sealed class TranslationDecision {

        data class NeedTranslationRequest constructor(val delayToFail: Long) :
            TranslationDecision()

        object TranslationReady : TranslationDecision()
    }

    data class ItemData constructor(
        val translationRequestedTime: Long? = null,
        val isTranslationPending: Boolean = false
    )

    private val clock: TimeProvider = TimeProvider.getInstance()
    private val cache = PendingIdList<ItemData>()

    private val now: Long
        get() = this.clock.elapsedRealtime()

    fun clear() {
        this.cache.clear()
    }

    fun isPending(id: Long): Boolean {
        return this.cache[id]?.isTranslationPending ?: false
    }

    fun requestTranslation(id: Long) {
        // An id that is already known is left as it is, so a repeated request never resets a
        // window that has already started.
        if (this.cache[id] != null) return
        this.cache.put(id, ItemData(null, true))
    }

    // Decides whether a translation still has to be requested and how long to wait for it.
    fun checkTranslation(id: Long): TranslationDecision {
        val translationRequest = cache[id]
        val requestedTime = translationRequest?.translationRequestedTime
        return when {
            // An unknown id starts its window at once, stored as not pending, so the next check
            // takes the timed branch.
            translationRequest == null -> {
                this.cache.put(id, ItemData(now, false))
                TranslationDecision.NeedTranslationRequest(MAX_TRANSLATION_RESPONSE_DELAY)
            }
            // Worked example: requested at 10000 and now 11500 gives (10000 + 2000) - 11500 = 500,
            // so the caller waits 500 ms more. From 12000 on, the delay is zero or less and the
            // result is TranslationReady.
            requestedTime != null -> {
                val delay =
                    (requestedTime + MAX_TRANSLATION_RESPONSE_DELAY) - this.now
                when {
                    delay <= 0 -> TranslationDecision.TranslationReady
                    else -> TranslationDecision.NeedTranslationRequest(delay)
                }
            }
            // Pending with no time yet means requestTranslation came first, so the window starts
            // now and the pending flag is kept.
            translationRequest.isTranslationPending -> {
                this.cache.put(id, translationRequest.copy(translationRequestedTime = now))
                TranslationDecision.NeedTranslationRequest(MAX_TRANSLATION_RESPONSE_DELAY)
            }
            else -> {
                // Neither method stores an entry that has no time and is not pending; if one
                // appears, it is reported and then treated as a fresh start.
                Assertions.fail("Illegal translation state")
                this.cache.put(id, ItemData(translationRequestedTime = now))
                TranslationDecision.NeedTranslationRequest(MAX_TRANSLATION_RESPONSE_DELAY)
            }
        }
    }

    companion object {
        private const val MAX_TRANSLATION_RESPONSE_DELAY = 2000L
    }
}
