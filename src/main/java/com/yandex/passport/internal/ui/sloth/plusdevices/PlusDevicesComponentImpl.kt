/*
 * The Builder needs the activity, the device properties and the progress properties before build.
 * The view-model factory wires a store from those properties and two process-wide use cases. The
 * sloth screen builder is created lazily, once, from the same process component and activity.
 */
package com.yandex.passport.internal.ui.sloth.plusdevices

import android.app.Activity
import com.arkivanov.mvikotlin.main.store.DefaultStoreFactory
import com.yandex.passport.common.ui.progress.ProgressProperties
import com.yandex.passport.internal.di.PassportProcessGlobalComponent
import com.yandex.passport.internal.ui.sloth.screen.SlothScreenComponent
import com.yandex.passport.internal.ui.sloth.screen.SlothScreenComponentImpl

/**
 * The managing-devices screen's objects over the process component: its store's view model and the
 * sloth screen it shows, run with the standalone perform configuration ([PlusDevicesModule]).
 */
internal class PlusDevicesComponentImpl private constructor(
    private val activity: Activity,
    private val globalComponent: PassportProcessGlobalComponent,
    private val properties: ManagingPlusDevicesProperties,
    private val progressProperties: ProgressProperties,
) : PlusDevicesComponent {

    /**
     * Supplies only the perform dependencies for the screen builder below.
     */
    private val module = PlusDevicesModule()

    override fun getProgressProperties(): ProgressProperties = progressProperties

    override fun isWhiteLabel(): Boolean = globalComponent.properties.isWhiteLabel

    /**
     * Each call wires a new store factory from the properties and the process component's
     * add-device and location use cases. ViewModelProvider invokes the result only when no view
     * model is cached for the owner.
     */
    override fun getViewModelFactory(): PlusDevicesViewModel.Factory2 = PlusDevicesViewModel.Factory2(
        StoreFactory(
            DefaultStoreFactory(),
            properties,
            globalComponent.tryAddPlusDeviceUseCase,
            globalComponent.getLocationIdUseCase,
        )
    )

    /** One builder, so that the sloth screen keeps its component (and session) across recompositions. */
    private val screenComponentBuilder: SlothScreenComponent.Builder by lazy {
        // The builder keeps the activity and progress properties it is given, so a component built
        // from it shares this screen's activity and spinner settings.
        SlothScreenComponentImpl.Builder(
            activity,
            globalComponent,
            module.provideSlothDependencies(globalComponent.slothStandalonePerformConfiguration),
            progressProperties,
        )
    }

    override fun getSlothScreenComponentBuilder(): SlothScreenComponent.Builder = screenComponentBuilder

    class Builder(private val globalComponent: PassportProcessGlobalComponent) : PlusDevicesComponent.Builder {
        private var activity: Activity? = null
        private var properties: ManagingPlusDevicesProperties? = null
        private var progressProperties: ProgressProperties? = null

        override fun setActivity(activity: Activity) = apply { this.activity = activity }

        override fun setProperties(properties: ManagingPlusDevicesProperties) = apply { this.properties = properties }

        override fun setProgressProperties(progressProperties: ProgressProperties) =
            apply { this.progressProperties = progressProperties }

        /**
         * Arguments are checked in order: activity, then properties, then progress properties. The
         * first unset one throws IllegalStateException. Each build gives a new component with its
         * own lazy screen builder.
         */
        override fun build(): PlusDevicesComponent = PlusDevicesComponentImpl(
            checkNotNull(activity) { "activity is not set" },
            globalComponent,
            checkNotNull(properties) { "properties is not set" },
            checkNotNull(progressProperties) { "progressProperties is not set" },
        )
    }
}
