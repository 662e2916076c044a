/*
 * Holds the objects of one bouncer challenge screen. The reporter and url checker are read from
 * the process component on each access. The view model factory is built once, at construction,
 * around a store factory for the given web case. The Builder must receive setWebCase before build
 * is called.
 */
package com.yandex.passport.internal.ui.bouncer.challenge

import androidx.lifecycle.ViewModelProvider
import com.arkivanov.mvikotlin.main.store.DefaultStoreFactory
import com.yandex.passport.internal.analytics.EventReporter
import com.yandex.passport.internal.di.PassportProcessGlobalComponent
import com.yandex.passport.internal.ui.challenge.ChallengeWebCase
import com.yandex.passport.internal.ui.common.web.WebUrlChecker

/**
 * The bouncer's challenge screen's objects: one web case's view model, with the process
 * component's reporter and url checker. Built by the process component's bouncer challenge builder.
 */
internal class BouncerChallengeComponent private constructor(
    private val globalComponent: PassportProcessGlobalComponent,
    webCase: ChallengeWebCase,
) {
    /**
     * A getter rather than a stored field, so each read goes back to the process component.
     */
    val eventReporter: EventReporter get() = globalComponent.eventReporter

    val urlChecker: WebUrlChecker get() = globalComponent.webUrlChecker

    /**
     * Created once per component, so every view model this factory makes is given the same store
     * factory and web case.
     */
    val viewModelFactory: ViewModelProvider.Factory =
        BouncerChallengeViewModel.BouncerChallengeViewModelFactory(BouncerChallengeStoreFactory(DefaultStoreFactory(), webCase))

    class Builder(private val globalComponent: PassportProcessGlobalComponent) {
        private var webCase: ChallengeWebCase? = null

        // Returns the builder itself so calls can be chained; a second call replaces the web case
        // set earlier.
        fun setWebCase(webCase: ChallengeWebCase) = apply { this.webCase = webCase }

        // Throws IllegalStateException ("webCase is not set") if setWebCase was never called; each
        // call builds a new component from the last web case set.
        fun build(): BouncerChallengeComponent =
            BouncerChallengeComponent(globalComponent, checkNotNull(webCase) { "webCase is not set" })
    }
}
