/*
 * Hosts the about screen as a Compose fragment. loadContent waits for the profile component and
 * takes the view model factory built for this fragment's AboutAppArguments. RenderContent draws
 * AboutScreenRoot, which collects the view model's state, turns its one-shot events into router
 * calls or a toast, and passes view model methods to AboutScreen as callbacks.
 */
package about

import android.app.Activity
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import com.yandex.messaging.R
import com.yandex.messaging.activity.MessengerActivityComponent
import ui.common.ObserveAsEvents
import compose.CompositionLocals.localMessengerActivityComponent as LocalMessengerActivityComponent
import injection3.LocalViewModelFactoryProvider
import com.yandex.messaging.profile.ProfileComponent
import kotlinx.coroutines.Deferred
import app.imageloader.DrawableLoader
import app.imageloader.ExperimentFlags
import app.navigation3.ComposeMessengerFragment

public class AboutAppComposeFragment(
    activity: Activity,
    activityComponentAsync: Deferred<MessengerActivityComponent>,
    private val profileComponentAsync: Deferred<ProfileComponent>
) : ComposeMessengerFragment(activity, activityComponentAsync) {

    @Composable
    override fun RenderContent(modifier: Modifier) {
        AboutScreenRoot(modifier)
    }

    /**
     * The default view model needs LocalViewModelFactoryProvider to be set, because the !! throws
     * otherwise. viewModel{} keeps the instance in its owner, so factory.create runs only when no
     * instance exists yet.
     */
    @Composable
    private fun AboutScreenRoot(
        modifier: Modifier = Modifier,
        viewModel: AboutViewModel = LocalViewModelFactoryProvider.current!!.let { factory ->
            viewModel { factory.create(AboutViewModel::class.java) }
        }
    ) {
        // Collection pauses while the lifecycle is below STARTED, so uiState keeps its last value
        // during that time.
        val uiState by viewModel.state.collectAsStateWithLifecycle()
        // The cast throws if the composition local holds a different component type.
        val router =
            (LocalMessengerActivityComponent.current as MessengerActivityComponent).router()
        val context = LocalContext.current
        ObserveAsEvents(viewModel.events) { event ->
            if (event !is AboutEvent) return@ObserveAsEvents
            when (event) {
                is AboutEvent.OpenUrl -> router.openUrl(context.getString(event.urlRes))
                AboutEvent.GoBack -> router.onBackPressed()
                // Copy confirmation uses a fixed string resource, unlike OpenUrl, which carries
                // its own message id.
                AboutEvent.CopyDone -> {
                    DrawableLoader.showToast(
                        context,
                        R.string.chat_share_copy_done_toast
                    )
                }
            }
        }

        // remember(viewModel) keeps the same method references across recompositions and makes new
        // ones only when the view model instance changes.
        AboutScreen(
            onBackClick = remember(viewModel) { viewModel::onBackClick },
            onItemClick = remember(viewModel) { viewModel::openUrl },
            onLogoClicked = remember(viewModel) { viewModel::onLogoClick },
            onUuidClicked = remember(viewModel) { viewModel::copyUuid },
            onDeviceIdClicked = remember(viewModel) { viewModel::copyDeviceId },
            onVersionClick = remember(viewModel) { viewModel::copyVersion },
            appVersionText = stringResource(
                R.string.messenger_about_version,
                uiState.version
            ),
            showHiddenOptions = uiState.showHiddenOptions,
            uuid = uiState.uuid,
            deviceId = uiState.deviceId,
            buildYear = uiState.buildYear,
            modifier = modifier
        )
    }

    /**
     * Reads the experiment flag from the activity component's config each time it is read, so it
     * can only be read inside a composition.
     */
    private val telemessengerEnabled: Boolean
        @Composable
        get() {
            val component = LocalMessengerActivityComponent.current as MessengerActivityComponent
            return ExperimentFlags.isTelemessengerEnabled(component.experimentConfig)
        }

    /**
     * Suspends until the profile component is ready. navArgs must be AboutAppArguments, or the
     * cast throws.
     */
    override suspend fun loadContent(): Any {
        return profileComponentAsync.await()
            .getProfileViewModels()
            .forArguments(navArgs as AboutAppArguments)
            .viewModelFactory
    }
}
