/*
 * Builds the objects that one account's set-current-account challenge needs, taking them from the
 * process-wide component. The builder collects the challenge data and the challenge handler. build
 * checks that both were given. The session provider then makes the challenge model. Each time it
 * is asked, it builds a new use case and resolver, and both run over one storage made for that
 * call.
 */
package com.yandex.passport.internal.ui.challenge.changecurrent

import com.yandex.passport.internal.account.CurrentAccountResolver
import com.yandex.passport.internal.account.CurrentAccountStorage
import com.yandex.passport.internal.di.PassportProcessGlobalComponent
import com.yandex.passport.internal.ui.challenge.ChallengeData
import com.yandex.passport.internal.usecase.SetCurrentAccountUseCase
import javax.inject.Provider

/** The set-current-account challenge's component: one challenge model per account, over the process component. */
internal fun PassportProcessGlobalComponent.createSetCurrentAccountComponent(): ChangeCurrentComponent.Builder =
    SetCurrentAccountComponent.Builder(this)

/**
 * Holds the account's challenge data and handler for as long as the component lives. Every
 * provider call hands the same two values to the model.
 */
internal class SetCurrentAccountComponent private constructor(
    private val globalComponent: PassportProcessGlobalComponent,
    private val challengeData: ChallengeData.Item,
    private val viewModel: SetCurrentChallengeHandler,
) : ChangeCurrentComponent {

    // Each get builds a fresh CurrentAccountStorage, SetCurrentAccountUseCase and
    // CurrentAccountResolver, so models from separate calls share none of them. Within one call,
    // the use case and the resolver share the single storage made here.
    override fun getSessionProvider(): Provider<SetCurrentSessionProvider> = Provider {
        val currentAccountStorage = CurrentAccountStorage(globalComponent.preferenceStorage)
        ChangeCurrentInteractorFactory.newInstance(
            challengeData,
            viewModel,
            globalComponent.challengeHandler,
            SetCurrentAccountUseCase(
                globalComponent.coroutineDispatchers,
                globalComponent.accountsRetriever,
                currentAccountStorage,
                globalComponent.eventReporter,
            ),
            CurrentAccountResolver(globalComponent.accountsRetriever, currentAccountStorage),
        )
    }

    class Builder(private val globalComponent: PassportProcessGlobalComponent) : ChangeCurrentComponent.Builder {
        private var challengeData: ChallengeData.Item? = null
        private var viewModel: SetCurrentChallengeHandler? = null

        /**
         * Setters may be called in any order, and a second call replaces the earlier value.
         */
        override fun challengeData(challengeData: ChallengeData.Item): Builder = apply { this.challengeData = challengeData }

        override fun viewModel(viewModel: SetCurrentChallengeHandler): Builder = apply { this.viewModel = viewModel }

        /**
         * Throws IllegalStateException naming the missing value when challengeData or viewModel
         * was not set before build.
         */
        override fun build(): SetCurrentAccountComponent = SetCurrentAccountComponent(
            globalComponent,
            checkNotNull(challengeData) { "challengeData is not set" },
            checkNotNull(viewModel) { "viewModel is not set" },
        )
    }
}
