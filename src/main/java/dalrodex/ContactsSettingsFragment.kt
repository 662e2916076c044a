/*
 * Hosts the contacts settings Compose screen in a messenger fragment and routes its UI callbacks
 * either to a view model or to a separately built DalroDexComponent. loadContent produces a view
 * model factory from the profile component. RenderContent uses the factory provided to composition
 * to obtain DalroDexViewModel. onCreate builds the component, starts its controller and completes
 * deleteRequest. Back navigation and Dismiss events suspend on that deferred, so they run only
 * after creation. onDestroy stops the controller only when creation has completed.
 */
package dalrodex

import android.app.Activity
import android.os.Bundle
import android.widget.Toast
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.coroutineScope
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.lifecycle.viewmodel.InitializerViewModelFactoryBuilder
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.lifecycle.viewmodel.compose.viewModel
import app.navigation3.ComposeMessengerFragment
import com.yandex.messaging.activity.MessengerActivityComponent
import com.yandex.messaging.profile.ProfileComponent
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import ui.common.ObserveAsEvents
import injection3.LocalViewModelFactoryProvider

class ContactsSettingsFragment(
    activity: Activity,
    activityComponentAsync: Deferred<MessengerActivityComponent>,
    private val profileComponentAsync: Deferred<ProfileComponent>,
) : ComposeMessengerFragment(
    activity,
    activityComponentAsync
) {
    // Completed in onCreate; queued actions wait for it before running.
    private val deleteRequest = CompletableDeferred<DalroDexComponent>()

    /**
     * Waits for the profile component, then builds the contacts settings subcomponent from the
     * navigation arguments; the cast throws if navArgs is any other argument type.
     */
    override suspend fun loadContent(): ViewModelProvider.Factory {
        return profileComponentAsync.await()
            .contactsSettingsComponentFactory()
            .create(navArgs as ContactsSettingsArguments)
            .viewModelFactory
    }

    @Composable
    override fun RenderContent(modifier: Modifier) {
        // The !! throws if no factory was provided to the composition.
        val factory = LocalViewModelFactoryProvider.current!!
        val context = LocalViewModelStoreOwner.current
            ?: error("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
        // Owners without default creation extras fall back to empty extras.
        val extras = (context as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras
            ?: CreationExtras.Empty

        // Wraps the provided factory so viewModel() can create DalroDexViewModel in this owner's
        // store; recompositions get the stored instance back instead of a new one.
        val viewModelFactory = InitializerViewModelFactoryBuilder().apply {
            addInitializer(DalroDexViewModel::class) {
                factory.create(DalroDexViewModel::class.java)
            }
        }.build()

        val viewModel = viewModel<DalroDexViewModel>(
            viewModelStoreOwner = context,
            factory = viewModelFactory,
            extras = extras
        )

        ContactsScreen(
            viewModel = viewModel,
            modifier = modifier
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Component creation is asynchronous. The controller is started before deleteRequest
        // completes, so actions queued through launchInLifecycle always see a started controller.
        lifecycle.coroutineScope.launch {
            val reporter = activityComponent.await().dalroDexComponentBuilder()
                .create(this@ContactsSettingsFragment, navArgs as ContactsSettingsArguments, permissions)
                .also { it.controller().start(null) }

            deleteRequest.complete(reporter)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Skipped when creation never completed, so destruction does not wait on a component that
        // may not exist.
        if (deleteRequest.isCompleted) {
            lifecycle.coroutineScope.launch(Dispatchers.Main.immediate) {
                deleteRequest.await().controller().stop()
            }
        }
    }

    @Composable
    private fun ContactsScreen(viewModel: DalroDexViewModel, modifier: Modifier) {
        // Each event is cast to DalroDexEvent; an event of any other type would throw.
        ui.common.ObserveAsEvents(viewModel.events) { onEvent(it as DalroDexEvent) }
        // Collected only while the lifecycle is at least started, so Root re-renders on each new
        // state in that window.
        val uiState by viewModel.state.collectAsStateWithLifecycle()
        ContactsSettingsScreen.Root(
            state = uiState,
            callbacks = object : ContactsSettingsScreen.Callbacks {
                override fun onDeleteContactsPressed() {
                    viewModel.showConfirmation()
                }

                override fun onDialogClosed() {
                    viewModel.hideConfirmation()
                }

                override fun onSyncContactsChanged(enabled: Boolean) {
                    viewModel.setSyncEnabled(enabled)
                }

                override fun onBackPressed() {
                    // Back navigation goes through the component's navigator, so it waits until
                    // onCreate has built the component.
                    launchInLifecycle {
                        it.navigator().goBack()
                    }
                }

                override fun onDialogButtonClicked(confirmed: Boolean) {
                    viewModel.onPurgeConfirmed(confirmed)
                }
            },
            modifier = modifier
        )
    }

    /**
     * Result messages appear as short toasts, while Dismiss finishes through the controller once
     * the component exists.
     */
    private fun onEvent(event: DalroDexEvent) {
        when (event) {
            is DalroDexEvent.ShowResult -> Toast.makeText(activity, event.message, Toast.LENGTH_SHORT).show()
            DalroDexEvent.Dismiss -> launchInLifecycle {
                it.controller().finish()
            }
        }
    }

    /**
     * Runs block on the main thread with the created component and suspends until deleteRequest
     * completes; it is cancelled with the lifecycle scope if that never happens.
     */
    private fun launchInLifecycle(block: suspend (DalroDexComponent) -> Unit) {
        lifecycle.coroutineScope.launch(Dispatchers.Main.immediate) {
            block(deleteRequest.await())
        }
    }
}
