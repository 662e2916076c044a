package app.account

import com.yandex.quark.utils.Outcome

/**
 * Told once, with the outcome of handing over the account.
 */
fun interface CompletionListener {
    fun onComplete(outcome: Outcome)
}
