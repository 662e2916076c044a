/*
 * Hosts a screen with a Compose toolbar and a Compose tabs bar above a fragment container, all
 * driven by one ChatThreadsContainerViewModel whose factory comes asynchronously from the profile
 * component. onCreateView inflates the layout, zeroes status-bar insets for the content container,
 * then sets up both Compose views. Each view wraps its content in Inject, which is given
 * suspending providers that await the factory and the activity component. Both compositions write
 * the shared viewModel field, which onResult and onBackPressed read, so those callbacks reach the
 * view model only after a composition has run.
 */
package app.chatthreads

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.graphics.Insets
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.FragmentContainerView
import androidx.fragment.app.viewModels
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.lifecycleScope
import com.yandex.messaging.R
import com.yandex.messaging.extension.view.setInsetsListenerCompat
import com.yandex.messaging.profile.ProfileComponent
import com.yandex.messaging.ui.main.MainTopBarWithMeeting
import app.components.RoundedBottomContainer
import com.yandex.messaging.activity.MessengerActivityComponent as ActivityComponent
import injection3.Inject
import injection3.Dependencies as InjectScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import app.navigation3.ArgumentsBase
import app.navigation3.BaseMessengerFragment
import ui.common.MessengerTheme

class ChatThreadsContainerFragment(
    activity: Activity,
    private val activityComponentAsync: Deferred<ActivityComponent>,
    private val profileComponentAsync: Deferred<ProfileComponent>
) : BaseMessengerFragment<ArgumentsBase>(activity, activityComponentAsync), ResultCallback {

    /**
     * Null until either Compose view composes. Both assign the instance held in this fragment's
     * ViewModelStore for this class.
     */
    private var viewModel: ChatThreadsContainerViewModel? = null

    // Resolves to the view model factory of this screen once the profile component is ready.
    private val profileComponent by lazy {
        // Started on first access, and lazy caches the Deferred, so both compositions await the
        // same job. Requires navArgs to be ChatThreadsContainerArguments, or the cast throws.
        lifecycleScope.async {
            profileComponentAsync.await()
                .chatThreadsContainerComponentFactory()
                .create(navArgs as ChatThreadsContainerArguments)
                .viewModelFactory
        }
    }

    override fun onResult(result: Int) {
        // The result code is dropped if no composition has set viewModel yet.
        viewModel?.updateTabsBarVisibility(result)
    }

    override fun onBackPressed(result: Bundle?): Boolean {
        // A null bundle returns false, leaving back handling to the caller.
        result ?: return false

        // The bundle is read as arguments and its targetTab selected. The method still returns
        // true when viewModel is null.
        viewModel?.selectTab(ChatThreadsContainerArguments(result).targetTab)
        return true
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.msg_b_chat_threads_container, container, false)

        // The listener returns a copy of the insets with status-bar insets set to Insets.NONE and
        // other inset types unchanged.
        view.findViewById<View>(R.id.content_container)!!.setInsetsListenerCompat { view, windowInsets ->
            WindowInsetsCompat.Builder(windowInsets).setInsets(WindowInsetsCompat.Type.statusBars(), Insets.NONE).build()
        }

        setupTabsBar(view)
        setupToolbar(view)

        return view
    }

    /**
     * The tabs component is built from the activity component, bound to this fragment. The content
     * container is supplied through a lambda rather than looked up here.
     */
    private fun createTabsBar(scope: InjectScope, view: View) =
        scope.activityComponent.chatThreadsTabsBuilder()
            .fragment(this)
            .containerView { view.findViewById<FragmentContainerView>(R.id.content_container) }
            .build()
            .rootComponent

    private fun setupTabsBar(view: View) {
        view.findViewById<ComposeView>(R.id.tabs_bar)!!.apply {
            // Disposes the composition when the fragment's view-tree lifecycle is destroyed, not
            // when the view detaches.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                Inject(
                    viewModelFactoryProvider = { profileComponent.await() },
                    activityComponentProvider = { activityComponentAsync.await() },
                ) {
                    viewModel = viewModels<ChatThreadsContainerViewModel> { it.viewModelFactory }.value

                    MessengerTheme {
                        ChatThreadsContainerContent(createTabsBar(it, view))
                    }
                }
            }
        }
    }

    private fun setupToolbar(view: View) {
        view.findViewById<ComposeView>(R.id.toolbar_container)!!.apply {
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                Inject(
                    viewModelFactoryProvider = { profileComponent.await() },
                    activityComponentProvider = { activityComponentAsync.await() },
                ) {
                    MessengerTheme {
                        RoundedBottomContainer {
                            // Sets the same shared field as the tabs bar, so whichever composition
                            // runs first makes the callbacks usable.
                            viewModel = viewModels<ChatThreadsContainerViewModel> { it.viewModelFactory }.value

                            // Falls back to an empty title while the state or its current tab is
                            // missing.
                            val title = viewModel?.state
                                ?.collectAsStateWithLifecycle()?.value
                                ?.currentTab?.tabToLabel()?.asString() ?: ""

                            MainTopBarWithMeeting(title = title)
                        }
                    }
                }
            }
        }
    }
}
