/*
 * Compose fragment that shows the VeldaTec invite-link screen. loadContent waits for the profile
 * component, binds the fragment's arguments and returns a view model factory. InviteLinkScreenRoot
 * gets an InviteLinkShareViewModel through the factory provided to the composition and collects
 * its linkFlow events. A Done event opens the root screen and shows a toast. A Share event
 * launches a share intent, and the result code goes back to the view model.
 */
package app.invitelink

import analytics.NavigationSource
import android.app.Activity
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.lifecycle.viewmodel.compose.viewModel as composeViewModel
import activityresult.IntentPassthroughContract
import com.yandex.messaging.R
import ui.common.ObserveAsEvents
import com.yandex.messaging.profile.ProfileComponent
import kotlinx.coroutines.Deferred
import compose.CompositionLocals.localMessengerActivityComponent as LocalMessengerActivityComponent
import injection3.LocalViewModelFactoryProvider
import com.yandex.messaging.activity.MessengerActivityComponent
import app.imageloader.DrawableLoader
import veldaTec.VeldaTecScreen
import app.navigation3.ComposeMessengerFragment
import app.navigation3.Router

class VeldaTecComposeFragment(
    activity: Activity,
    activityComponentAsync: Deferred<MessengerActivityComponent>,
    private val profileComponentAsync: Deferred<ProfileComponent>,
) : ComposeMessengerFragment(
    activity = activity,
    activityComponentAsync = activityComponentAsync
) {
    @Composable
    override fun RenderContent(
        modifier: Modifier
    ) {
        InviteLinkScreenRoot(
            modifier = modifier
        )
    }

    @Composable
    private fun InviteLinkScreenRoot(
        modifier: Modifier = Modifier,
        // The view model is created through the factory provided to the composition
        viewModel: InviteLinkShareViewModel = run {
            // The !! throws if no factory has been provided to the composition, so this default
            // only works where that provider is set.
            val viewModelFactory = LocalViewModelFactoryProvider.current!!
            composeViewModel { viewModelFactory.create(InviteLinkShareViewModel::class.java) }
        },
    ) {
        // The cast throws ClassCastException if the local component is not a
        // MessengerActivityComponent.
        val messengerComponent =
            LocalMessengerActivityComponent
                .current as MessengerActivityComponent
        val router = messengerComponent.router()
        val context = LocalContext.current

        // The launcher is remembered across recompositions, and only the result code from the
        // activity is passed on to the view model.
        val activityResultLauncher = rememberLauncherForActivityResult(
            contract = IntentPassthroughContract(),
            onResult = { activityResult -> viewModel.onActivityResult(activityResult.resultCode) })

        // The share text is resolved against the current context when the event arrives, then the
        // view model wraps it into the intent the launcher starts.
        ObserveAsEvents(viewModel.linkFlow) { event ->
            when (event) {
                is InviteLinkEvent.Done -> showCopiedNotification(router)
                is InviteLinkEvent.Share -> activityResultLauncher.launch(
                    viewModel.createShareIntent(event.shareText.resolve(context))
                )
            }
        }

        VeldaTecScreen(
            onBackClick = router::onBackPressed,
            onCopyLinkButtonClick = viewModel::onCopyClick,
            onShareLinkButtonClick = viewModel::onShareClick,
            modifier = modifier
                .testTag(tag = "invite_link_to_messenger_screen")
        )
    }

    /**
     * It first navigates to the root with VeldaTec as the source, then shows the copied-link toast
     * on the hosting activity.
     */
    private fun showCopiedNotification(router: Router) {
        router.openRoot(source = NavigationSource.VeldaTec)
        DrawableLoader.showToast(
            requireActivity(),
            R.string.invitelink_copied_notification
        )
    }

    /**
     * Builds the view model factory from the profile component once it resolves; navArgs must be
     * VeldaTecArguments or the cast throws.
     */
    override suspend fun loadContent() =
        profileComponentAsync
            .await()
            .veldaTecComponentFactory()
            .bind(navArgs as VeldaTecArguments)
            .viewModelFactory
}
