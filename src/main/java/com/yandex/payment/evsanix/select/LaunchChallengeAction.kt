/*
 * Wraps book.showChallenge() in a plain callback that launches it in the book's viewModelScope, so
 * it is cancelled along with that scope.
 */
package com.yandex.payment.evsanix.select

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

internal class LaunchChallengeAction(private val book: Book) : () -> Unit {

    override fun invoke() {
        book.viewModelScope.launch {
            book.showChallenge()
        }
    }
}
