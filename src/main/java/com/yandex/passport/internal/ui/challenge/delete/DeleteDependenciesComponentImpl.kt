/*
 * Assembles the delete-account screen's objects from the process component, the hosting activity
 * and the screen's properties. The builder needs the activity and the properties before build.
 * After that, the view model factory wraps a new store factory built from the process component's
 * use cases. The web page's component builder is created once, on first use, from the module.
 */
package com.yandex.passport.internal.ui.challenge.delete

import android.app.Activity
import com.arkivanov.mvikotlin.main.store.DefaultStoreFactory
import com.yandex.passport.internal.di.PassportProcessGlobalComponent
import com.yandex.passport.internal.ui.sloth.screen.SlothScreenComponent
import com.yandex.passport.internal.ui.sloth.screen.SlothScreenComponentImpl

/**
 * The delete-account screen's objects over the process component: its store's view model and the
 * delete-forever web page it shows, run with the standalone perform configuration ([DeleteAccountModule]).
 */
internal class DeleteDependenciesComponentImpl private constructor(
    private val activity: Activity,
    private val globalComponent: PassportProcessGlobalComponent,
    private val properties: DeleteAccountProperties,
) : DeleteDependenciesComponent {

    /**
     * Supplies the web page's dependencies and progress properties to the screen component
     * builder.
     */
    private val module = DeleteAccountModule()

    /**
     * Each call makes a new store factory over the same properties and the process component's
     * account retriever and use cases.
     */
    override fun getViewModelFactory(): DeleteAccountViewModel.DeleteAccountViewModelFactory =
        DeleteAccountViewModel.DeleteAccountViewModelFactory(
            DeleteAccountStoreFactory(
                DefaultStoreFactory(),
                properties,
                globalComponent.accountsRetriever,
                globalComponent.getLocationIdUseCase,
                globalComponent.disablePhonishUseCase,
                globalComponent.deleteAccountUseCase,
            )
        )

    override fun getProperties(): DeleteAccountProperties = properties

    /**
     * Read from the process-wide properties, so every screen in the process gets the same answer.
     */
    override fun isWhiteLabel(): Boolean = globalComponent.properties.isWhiteLabel

    /** One builder, so that the web page keeps its component (and session) across recompositions. */
    private val screenComponentBuilder: SlothScreenComponent.Builder by lazy {
        // The web page gets the process component's standalone perform configuration and progress
        // properties that the module derives from this screen's properties. It also holds the
        // activity given to the builder.
        SlothScreenComponentImpl.Builder(
            activity,
            globalComponent,
            module.provideSlothDependencies(globalComponent.slothStandalonePerformConfiguration),
            module.provideProgressProperties(properties),
        )
    }

    override fun getSlothScreenComponentBuilder(): SlothScreenComponent.Builder = screenComponentBuilder

    class Builder(private val globalComponent: PassportProcessGlobalComponent) : DeleteDependenciesComponent.Builder {
        private var activity: Activity? = null
        private var properties: DeleteAccountProperties? = null

        /**
         * Setters may be called in any order, and the last value set is used.
         */
        override fun setActivity(activity: Activity) = apply { this.activity = activity }

        override fun setDeleteAccountProperties(properties: DeleteAccountProperties) = apply { this.properties = properties }

        /**
         * Throws IllegalStateException naming the missing value when the activity or the
         * properties were not set.
         */
        override fun build(): DeleteDependenciesComponent = DeleteDependenciesComponentImpl(
            checkNotNull(activity) { "activity is not set" },
            globalComponent,
            checkNotNull(properties) { "properties is not set" },
        )
    }
}
