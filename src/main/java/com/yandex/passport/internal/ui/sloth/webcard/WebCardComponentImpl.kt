package com.yandex.passport.internal.ui.sloth.webcard

import android.app.Activity
import com.arkivanov.mvikotlin.main.store.DefaultStoreFactory
import com.yandex.passport.common.ui.progress.ProgressProperties
import com.yandex.passport.internal.di.PassportProcessGlobalComponent
import com.yandex.passport.internal.sloth.performers.webcard.WebCardEvents
import com.yandex.passport.internal.ui.sloth.screen.SlothScreenComponent
import com.yandex.passport.internal.ui.sloth.screen.SlothScreenComponentImpl

/**
 * The web card screen's objects over the process component, bound as [WebCardSlothModule] binds
 * them: one [WebCardEvents] per card, which the card's performers send to and its store reads; the
 * store's view model and the sloth screen, run with the web card's perform configuration.
 */
internal class WebCardComponentImpl private constructor(
    private val activity: Activity,
    private val globalComponent: PassportProcessGlobalComponent,
    private val input: WebCardInput,
) : WebCardComponent {

    private val module = WebCardSlothModule()

    private val webCardEvents = WebCardEvents()

    override fun getProgressProperties(): ProgressProperties = module.provideProgress()

    override fun isWhiteLabel(): Boolean = globalComponent.properties.isWhiteLabel

    override fun getViewModelFactory(): WebCardViewModel.StoreViewModelFactory =
        WebCardViewModel.StoreViewModelFactory(WebCardStoreFactory(DefaultStoreFactory(), input, webCardEvents))

    /** One builder, so that the sloth screen keeps its component (and session) across recompositions. */
    private val screenComponentBuilder: SlothScreenComponent.Builder by lazy {
        SlothScreenComponentImpl.Builder(
            activity,
            globalComponent,
            module.provideDependencies(globalComponent.createWebCardPerformConfiguration(webCardEvents)),
            progressProperties,
        )
    }

    override fun getSlothScreenComponentBuilder(): SlothScreenComponent.Builder = screenComponentBuilder

    class Builder(private val globalComponent: PassportProcessGlobalComponent) : WebCardComponent.Builder {
        private var activity: Activity? = null
        private var input: WebCardInput? = null

        override fun setActivity(activity: Activity) = apply { this.activity = activity }

        override fun setInputParams(webCardInput: WebCardInput) = apply { this.input = webCardInput }

        override fun build(): WebCardComponent = WebCardComponentImpl(
            checkNotNull(activity) { "activity is not set" },
            globalComponent,
            checkNotNull(input) { "input is not set" },
        )
    }
}
