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
import component.ActivityComponentProvider
import compose.CompositionLocals.localMessengerActivityComponent as LocalMessengerActivityComponent
import injection3.LocalViewModelFactoryProvider
import com.yandex.messaging.activity.MessengerActivityComponent
import app.imageloader.DrawableLoader
import veldaTec.VeldaTecScreen
import app.navigation3.ComposeMessengerFragment
import app.navigation3.Router

class VeldaTecComposeFragment(
    activity: Activity,
    activityComponentAsync: ActivityComponentProvider,
    private val profileComponentAsync: ActivityComponentProvider,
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
        viewModel: PlaqueFragmentAdapter = run {
            val viewModelFactory = LocalViewModelFactoryProvider.current!!
            composeViewModel { viewModelFactory.create(PlaqueFragmentAdapter::class.java) }
        },
    ) {
        val messengerComponent =
            LocalMessengerActivityComponent
                .current as MessengerActivityComponent
        val router = messengerComponent.router()
        val context = LocalContext.current

        // Share intents go through an activity-result launcher so the outcome of the share sheet
        // is passed back to the view model.
        val activityResultLauncher = rememberLauncherForActivityResult(
            contract = IntentPassthroughContract(),
            onResult = { activityResult -> viewModel.onShareResult(activityResult.b()) })

        // Events are consumed once: Back shows the copied toast after navigating, Share resolves
        // the text with the current context before launching.
        ObserveAsEvents(viewModel.events) { event ->
            when (event) {
                is ChatFilterParams2.Back -> showCopiedNotification(router)
                is ChatFilterParams2.Share -> activityResultLauncher.launch(
                    viewModel.createShareIntent(event.shareText.resolve(context))
                )
            }
        }

        VeldaTecScreen(
            onBackButtonClick = router::back,
            onCopyLinkButtonClick = viewModel::onCopyLinkButtonClick,
            onShareLinkButtonClick = viewModel::onShareLinkButtonClick,
            modifier = Modifier
                .testTag(tag = "invite_link_to_messenger_screen")
        )
    }

    /**
     * Navigates first, then shows the toast on the hosting activity; requireActivity throws if the
     * fragment has no activity.
     */
    private fun showCopiedNotification(router: Router) {
        router.navigateFrom(source = NavigationSource.VeldaTec)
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
            .create(navArgs as VeldaTecArguments)
            .viewModelFactory
}
