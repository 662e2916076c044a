/*
 * Declares the single entry point for carrying out a messaging action, with its navigation source,
 * optional extras and onboarding flag.
 */
package com.yandex.messaging.action

import analytics.NavigationSource
import android.os.Bundle

interface MessagingActionPerformer {
    fun perform(source: NavigationSource, action: MessagingAction, extras: Bundle?, skipOnboarding: Boolean)
}
