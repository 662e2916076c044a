/*
 * The Builder needs the activity, the progress properties and the sloth params before build. The
 * view-model factory and the screen builder both draw on the same process component. The
 * view-model factory is rebuilt on each request, while the screen builder is made once and then
 * reused.
 */
package com.yandex.passport.internal.ui.sloth.authsdk

import android.app.Activity
import com.arkivanov.mvikotlin.main.store.DefaultStoreFactory
import com.yandex.passport.common.ui.progress.ProgressProperties
import com.yandex.passport.internal.di.PassportProcessGlobalComponent
import com.yandex.passport.internal.ui.sloth.screen.SlothScreenComponent
import com.yandex.passport.internal.ui.sloth.screen.SlothScreenComponentImpl
import com.yandex.passport.sloth.data.SlothParams

/**
 * The auth SDK web screen's objects over the process component, bound as [AuthSdkSlothModule] binds
 * them: its store's view model (for the params' selected account) and the sloth screen it shows, run
 * with the standalone perform configuration.
 */
internal class AuthSdkSlothComponentImpl private constructor(
    private val activity: Activity,
    private val globalComponent: PassportProcessGlobalComponent,
    private val progressProperties: ProgressProperties,
    private val slothParams: SlothParams,
) : AuthSdkSlothComponent {

    private val module = AuthSdkSlothModule()

    /**
     * Each call builds a new store provider over a fresh DefaultStoreFactory and the uid taken
     * from the params. ViewModelProvider calls the factory only when it holds no view model for
     * the owner, so a recreated screen keeps its existing store.
     */
    override fun getViewModelFactory(): AuthSdkSlothViewModel.Factory = AuthSdkSlothViewModel.Factory(
        AuthSdkSlothStoreProvider(DefaultStoreFactory(), globalComponent.webAmReporter, module.provideUid(slothParams))
    )

    override fun getSlothParams(): SlothParams = slothParams

    override fun isWhiteLabel(): Boolean = globalComponent.properties.isWhiteLabel

    /** One builder, so that the sloth screen keeps its component (and session) across recompositions. */
    private val screenComponentBuilder: SlothScreenComponent.Builder by lazy {
        // Perform dependencies come from the process component's standalone configuration. The
        // builder keeps the activity, so it lives only as long as this component.
        SlothScreenComponentImpl.Builder(
            activity,
            globalComponent,
            module.providePerformDependencies(globalComponent.slothStandalonePerformConfiguration),
            progressProperties,
        )
    }

    override fun getSlothScreenComponentBuilder(): SlothScreenComponent.Builder = screenComponentBuilder

    class Builder(private val globalComponent: PassportProcessGlobalComponent) : AuthSdkSlothComponent.Builder {
        private var activity: Activity? = null
        private var progressProperties: ProgressProperties? = null
        private var slothParams: SlothParams? = null

        override fun setActivity(activity: Activity) = apply { this.activity = activity }

        override fun setProgressProperties(progressProperties: ProgressProperties) =
            apply { this.progressProperties = progressProperties }

        override fun setSlothParams(params: SlothParams) = apply { this.slothParams = params }

        /**
         * Arguments are checked in order: activity, then progress properties, then params. The
         * first unset one throws IllegalStateException with its message.
         */
        override fun build(): AuthSdkSlothComponent = AuthSdkSlothComponentImpl(
            checkNotNull(activity) { "activity is not set" },
            globalComponent,
            checkNotNull(progressProperties) { "progressProperties is not set" },
            checkNotNull(slothParams) { "slothParams is not set" },
        )
    }
}
