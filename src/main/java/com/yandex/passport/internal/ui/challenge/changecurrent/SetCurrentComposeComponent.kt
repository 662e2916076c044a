/*
 * Builds the set-current-account screen's UI objects from the process-wide component and the
 * screen's properties. The builder must be given the properties before build. After that, the view
 * model factory wraps a new store factory over those properties and MVIKotlin's default store
 * factory. The url checker and event reporter are passed through unchanged from the process
 * component.
 */
package com.yandex.passport.internal.ui.challenge.changecurrent

import com.arkivanov.mvikotlin.main.store.DefaultStoreFactory
import com.yandex.passport.internal.analytics.EventReporter
import com.yandex.passport.internal.di.PassportProcessGlobalComponent
import com.yandex.passport.internal.ui.common.web.WebUrlChecker

/** The set-current-account screen's component, over the process component. */
internal fun PassportProcessGlobalComponent.createSetCurrentComposeComponentBuilder(): SetCurrentComposeComponent.Builder =
    SetCurrentComposeComponent.Builder(this)

/**
 * The set-current-account screen's objects: its view model (the screen's properties' challenge),
 * the process component's url checker and reporter.
 */
internal class SetCurrentComposeComponent private constructor(
    private val globalComponent: PassportProcessGlobalComponent,
    private val properties: SetCurrentAccountProperties,
) : ChangeCurrentUiComponent {

    override fun getUrlChecker(): WebUrlChecker = globalComponent.webUrlChecker

    // Each call makes a new store factory. The properties given to the builder are the only
    // screen-specific input.
    override fun getViewModelFactory(): ChangeCurrentViewModel.ViewModelFactory =
        ChangeCurrentViewModel.ViewModelFactory(SetCurrentStoreFactory(DefaultStoreFactory(), properties))

    override fun getEventReporter(): EventReporter = globalComponent.eventReporter

    class Builder(private val globalComponent: PassportProcessGlobalComponent) : ChangeCurrentUiComponent.Builder {
        private var properties: SetCurrentAccountProperties? = null

        override fun setProperties(properties: SetCurrentAccountProperties): Builder = apply { this.properties = properties }

        /**
         * Throws IllegalStateException when setProperties was not called first.
         */
        override fun build(): SetCurrentComposeComponent =
            SetCurrentComposeComponent(globalComponent, checkNotNull(properties) { "properties is not set" })
    }
}
