package com.yandex.passport.internal.ui.social

import com.yandex.passport.internal.ModernAccount
import com.yandex.passport.internal.ui.EventError
import com.yandex.passport.internal.ui.base.IntentRequest

/**
 * The state of a social sign-in, published by the social view models.
 */
sealed class SocialState {

    /** Nothing has happened yet. */
    object Initial : SocialState()

    /** The process is waiting (suspended, canceled or its error cleared). */
    object Idle : SocialState()

    object Loading : SocialState()

    class Error(val error: EventError) : SocialState()

    /** Another activity must be started; its result goes back to the view model. */
    class ShowActivity(val request: IntentRequest) : SocialState()

    /** Signed in as [account]. */
    class Account(val account: ModernAccount) : SocialState()
}
