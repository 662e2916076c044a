package com.lanvivan.app.author

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.lanvivan.app.author.compose.authorScreen
import com.lanvivan.app.author.compose.showSubscriptionBottomSheet
import com.lanvivan.core.storage.preferences.base.Preferences
import com.lanvivan.core.ui.dialogs.base.showComposeDialog
import com.lanvivan.core.ui.dialogs.feature.FeatureInfo
import com.lanvivan.core.ui.dialogs.feature.showFeatureInfoDialog
import com.lanvivan.core.ui.dialogs.feature.showFeatureInfoPagerDialog
import dagger.hilt.android.AndroidEntryPoint
import app.download4.DownloadBookDialog
import flows.collectViewState
import javax.inject.Inject
import kotlinx.coroutines.flow.filterNotNull
import messages.showMessage
import app.sharing.ShareDialogLauncher
import app.theme.AppTheme
import app.author.AuthorState
import app.author.SubscriptionButtonState

@AndroidEntryPoint
class AuthorFragment : Hilt_AuthorFragment<AuthorViewModel, AuthorState, AuthorViewModel.AuthorViewEvent>() {

    companion object {
        fun newInstance(authorUuid: String): AuthorFragment {
            val fragment = AuthorFragment()
            // "author_uuid" is the same key the activity and screen factory use.
            fragment.arguments = bundleOf("author_uuid" to authorUuid)
            return fragment
        }
    }

    override val viewModel: AuthorViewModel by viewModels()

    @Inject
    internal lateinit var shareManager: ShareDialogLauncher

    /**
     * The screen is drawn from authorState() in Compose, so view-state callbacks have nothing to
     * do here.
     */
    override fun onViewStateChanged(viewState: AuthorState) {
        //not used
    }

    override fun onViewEvent(event: AuthorViewModel.AuthorViewEvent) {
        when (event) {
            is AuthorViewModel.AuthorViewEvent.ShowMessage -> requireContext().showMessage(event.message)
            is AuthorViewModel.AuthorViewEvent.ShareItem -> shareManager.showShareableDialog(
                requireContext(),
                event.item
            )
            is AuthorViewModel.AuthorViewEvent.ShowSubscriptionSettings -> {
                showSubscriptionSettingsDialog(event.state)
            }
            is AuthorViewModel.AuthorViewEvent.ShowPushSettingsTutorial -> showPushSettingsTutorial()
            is AuthorViewModel.AuthorViewEvent.ShowSubscriptionTutorial -> showSubscriptionTutorial(
                event.isFull
            )
            is AuthorViewModel.AuthorViewEvent.ShowAlertDialog -> {
                showAlertDialog(event.state)
            }
        }
    }

    private fun showAlertDialog(state: AuthorState.Dialog.DownloadDialogState) {
        // The original state is passed on to the result callback, so the view model gets the same
        // book the dialog showed.
        state.let {
            DownloadBookDialog.show(
                context = requireContext(),
                book = it.book,
                episodes = it.episodes
            ) { needStart: Boolean ->
                onAlertResult(state,needStart)
            }
        }
    }

    private fun onAlertResult(
        state: AuthorState.Dialog.DownloadDialogState,
        needStart: Boolean,
    ) {
        viewModel.onDownloadDialogResult(state.book, needStart)
    }

    private fun showPushSettingsTutorial() {
        requireContext().showFeatureInfoDialog(
            featureInfo = FeatureInfo.PushSettings,
            onCheckBoxConfirmed = ::onTutorialConfirmed
        )
        // The flag is set as soon as the dialog is shown, whatever the user chooses, so the
        // tutorial is not offered again.
        Preferences.personScreenPushSettingTutorialShown = true
    }

    private fun onTutorialConfirmed(confirmed: Boolean) {
        // A declined checkbox sends nothing to the view model.
        if (confirmed) {
            viewModel.onPushSettingsTutorialConfirmed()
        }
    }

    private fun showSubscriptionTutorial(isFull: Boolean) {
        // The full tutorial pages through Listen, then Subscription; otherwise only the
        // Subscription page is shown.
        if (isFull) {
            val msg = listOfNotNull(
                FeatureInfo.Listen,
                FeatureInfo.Subscription
            )
            requireContext().showFeatureInfoPagerDialog(msg)
        } else {
            requireContext().showFeatureInfoDialog(featureInfo = FeatureInfo.Subscription)
        }
        // As with push settings, the flag is set on show, not on dismissal.
        Preferences.personScreenSubscriptionTutorialShown = true
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // This runs on every view creation, including after a back-stack return, not just once per
        // fragment.
        viewModel.onScreenCreated()
        return ComposeView(requireContext()).apply {
            setContent {
                AppTheme {
                    authorScreen(
                        viewState = viewModel.authorState()
                            .collectAsStateWithLifecycle().value,
                        vm = viewModel
                    )
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        viewModel.onScreenResumed()
        // Resume first reports the screen, then refreshes; the order is kept as written.
        viewModel.refreshOnResume()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The base view-state flow is collected here, apart from the Compose state used in
        // onCreateView.
        collectViewState(viewModel.getViewState())
    }

    private fun showSubscriptionSettingsDialog(state: SubscriptionButtonState) {
        requireContext().showComposeDialog {
            val subscriptionStatus = viewModel.subscriptionSettingsState().filterNotNull()
                .collectAsStateWithLifecycle(initialValue = state).value
            showSubscriptionBottomSheet(
                subscriptionStatus,
                viewModel,
                dismiss
            )
        }
    }
}
