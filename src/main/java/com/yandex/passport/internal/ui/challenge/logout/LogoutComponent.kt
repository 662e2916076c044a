/*
 * Gathers what the logout screen needs: four per-screen values set through Builder, plus the
 * process-wide component, from which the challenge handler, event reporter, url checker and
 * white-label flag are read. The view model factory hands the handler, uid and theme to a new
 * LogoutViewModel. progressProperties and logoutBehaviour are only held here, for whoever reads
 * them off the component.
 */
package com.yandex.passport.internal.ui.challenge.logout

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.CreationExtras
import com.yandex.passport.common.core.Uid
import com.yandex.passport.common.ui.AppTheme
import com.yandex.passport.common.ui.progress.ProgressProperties
import com.yandex.passport.internal.analytics.EventReporter
import com.yandex.passport.internal.di.PassportProcessGlobalComponent
import com.yandex.passport.internal.ui.common.web.WebUrlChecker

/**
 * The logout screen's objects: one account's logout, with the process component's challenge
 * check, reporter and url checker. Built by the process component's logout builder.
 */
internal class LogoutComponent private constructor(
    private val globalComponent: PassportProcessGlobalComponent,
    val uid: Uid,
    val theme: AppTheme,
    val progressProperties: ProgressProperties,
    val logoutBehaviour: LogoutBehaviour,
) {
    /**
     * Read from the process component on every access, not stored; the same holds for
     * webUrlChecker.
     */
    val eventReporter: EventReporter get() = globalComponent.eventReporter

    val webUrlChecker: WebUrlChecker get() = globalComponent.webUrlChecker

    /** A new logout view model for this component's account. */
    val viewModelFactory: ViewModelProvider.Factory = object : ViewModelProvider.Factory {
        // The factory builds a LogoutViewModel whatever modelClass names and ignores extras, so it
        // must only be asked for that class.
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>, extras: CreationExtras): T =
            LogoutViewModel(globalComponent.challengeHandler, uid, theme) as T
    }

    fun isWhiteLabel(): Boolean = globalComponent.properties.isWhiteLabel

    /**
     * Setters return the builder for chaining, may come in any order, and a later call overwrites
     * an earlier value.
     */
    class Builder(private val globalComponent: PassportProcessGlobalComponent) {
        private var uid: Uid? = null
        private var theme: AppTheme? = null
        private var progressProperties: ProgressProperties? = null
        private var logoutBehaviour: LogoutBehaviour? = null

        fun setUid(uid: Uid) = apply { this.uid = uid }

        fun setTheme(theme: AppTheme) = apply { this.theme = theme }

        fun setProgressProperties(progressProperties: ProgressProperties) = apply { this.progressProperties = progressProperties }

        fun setLogoutBehaviour(logoutBehaviour: LogoutBehaviour) = apply { this.logoutBehaviour = logoutBehaviour }

        /**
         * Values are checked in parameter order, so with none set the IllegalStateException names
         * uid first.
         */
        fun build(): LogoutComponent = LogoutComponent(
            globalComponent,
            checkNotNull(uid) { "uid is not set" },
            checkNotNull(theme) { "theme is not set" },
            checkNotNull(progressProperties) { "progressProperties is not set" },
            checkNotNull(logoutBehaviour) { "logoutBehaviour is not set" },
        )
    }
}
