/*
 * Shows one author's page as Compose content that reads the view model's stateFlow directly. It
 * turns one-off view events into a toast, a share dialog, tutorials, a subscription bottom sheet
 * and a download dialog. The user's answers in those dialogs go back into view model methods.
 * Navigation events arrive separately through the view model's event bus. Each tutorial records in
 * Preferences that it was shown.
 */
package com.lanvivan.app.author

import app.collectors.eventChannel
import app.navigation5.NavigationEvent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.lanvivan.app.author.compose.AuthorScreen
import com.lanvivan.app.author.compose.showSubscriptionBottomSheet
import com.lanvivan.core.storage.preferences.base.Preferences
import com.lanvivan.core.ui.dialogs.base.showComposeDialog
import com.lanvivan.core.ui.dialogs.feature.FeatureInfo
import com.lanvivan.core.ui.dialogs.feature.showFeatureInfoDialog
import com.lanvivan.core.ui.dialogs.feature.showFeatureInfoPagerDialog
import dagger.hilt.android.AndroidEntryPoint
import app.download4.DownloadBookDialog
import javax.inject.Inject
import kotlinx.coroutines.flow.filterNotNull
import messages.showMessage
import app.sharing.ShareDialogLauncher
import app.theme.AppTheme
import app.author.AuthorState
import app.author.SubscriptionButtonState

@AndroidEntryPoint
class AuthorFragment : Hilt_AuthorFragment<AuthorViewModel, AuthorState, AuthorViewModel.ViewEvent>() {

    companion object {
        /**
         * Uses the same "author_uuid" key that the activity extra and AuthorScreenFactory use.
         */
        fun newInstance(authorUuid: String): AuthorFragment {
            val fragment = AuthorFragment()
            fragment.arguments = bundleOf("author_uuid" to authorUuid)
            return fragment
        }
    }

    override val viewModel: AuthorViewModel by viewModels()

    @Inject
    internal lateinit var shareManager: ShareDialogLauncher

    /**
     * The Compose content in onCreateView collects the state on its own, so the stateFlow
     * collection in onViewCreated that calls this method changes nothing on screen.
     */
    override fun renderState(state: AuthorState) {
        //not used
    }

    override fun handleEvent(event: AuthorViewModel.ViewEvent) {
        when (event) {
            is AuthorViewModel.ViewEvent.ShowErrorToastEvent -> requireContext().showMessage(event.throwable.message.orEmpty())
            is AuthorViewModel.ViewEvent.ShareAuthor -> shareManager.showShareableDialog(
                requireContext(),
                event.author
            )
            is AuthorViewModel.ViewEvent.ShowSubscriptionSettingsDialog -> {
                showSubscriptionSettingsDialog(event.subscriptionButtonState)
            }
            is AuthorViewModel.ViewEvent.ShowEnablePushDialog -> showPushSettingsTutorial()
            is AuthorViewModel.ViewEvent.ShowSubscriptionOnboardingDialog -> showSubscriptionTutorial(
                event.isFull
            )
            is AuthorViewModel.ViewEvent.ShowDownloadDialog -> {
                showAlertDialog(event.state)
            }
        }
    }

    /**
     * The dialog's boolean answer is passed on with the same book to downloadBookWithCellular, so
     * both answers reach the view model.
     */
    private fun showAlertDialog(state: AuthorState.Loaded.DownloadDialogState) {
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
        state: AuthorState.Loaded.DownloadDialogState,
        needStart: Boolean,
    ) {
        viewModel.downloadBookWithCellular(state.book, needStart)
    }

    private fun showPushSettingsTutorial() {
        requireContext().showFeatureInfoDialog(
            featureInfo = FeatureInfo.PERSON_TURN_ON_PUSH_SETTINGS,
            onDismiss = ::onTutorialConfirmed
        )
        // The flag is set as soon as the dialog is shown, not when it is dismissed. It is
        // therefore recorded even if the user never confirms.
        Preferences.personScreenPushSettingTutorialShown = true
    }

    /**
     * Called with the dismiss result. Only a confirmed dismissal asks the view model to act on the
     * system push settings.
     */
    private fun onTutorialConfirmed(confirmed: Boolean) {
        if (confirmed) {
            viewModel.onSystemPushSettingsAction()
        }
    }

    private fun showSubscriptionTutorial(isFull: Boolean) {
        // For the full onboarding, both pages are shown in a pager. Otherwise only the second page
        // is shown, in a single dialog.
        if (isFull) {
            val msg = listOfNotNull(
                FeatureInfo.PERSON_SUBSCRIPTION_ONBOARDING_1,
                FeatureInfo.PERSON_SUBSCRIPTION_ONBOARDING_2
            )
            requireContext().showFeatureInfoPagerDialog(msg)
        } else {
            requireContext().showFeatureInfoDialog(featureInfo = FeatureInfo.PERSON_SUBSCRIPTION_ONBOARDING_2)
        }
        Preferences.personScreenSubscriptionTutorialShown = true
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // trackAuthorShown is also called in onResume, which runs after this on every return to
        // the foreground.
        viewModel.trackAuthorShown()
        return ComposeView(requireContext()).apply {
            setContent {
                AppTheme {
                    AuthorScreen(
                        state = viewModel.stateFlow
                            .collectAsStateWithLifecycle().value,
                        callbacks = viewModel
                    )
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        viewModel.trackAuthorShown()
        // The push setting is refreshed each time the fragment resumes, not only on creation.
        viewModel.refreshPushSetting()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // In the event-bus lambda below, a non-NavigationEvent turns into null through the safe
        // cast, so the lambda reports false. A NavigationEvent is handed to handleNavigationEvent,
        // and the lambda reports true when that call returns a non-null result.
        viewModel.stateFlow.collectWithViewLifecycle { renderState(it) }
        // The view model's back, book and section opens come through its event bus.
        eventChannel(viewModel.eventBus) { event ->
            (event as? NavigationEvent)?.let(::handleNavigationEvent) != null
        }
    }

    private fun showSubscriptionSettingsDialog(state: SubscriptionButtonState) {
        requireContext().showComposeDialog {
            // The sheet first shows the state carried by the event. It then follows
            // subscriptionButtonState while open, skipping null values, so changes made from the
            // sheet show up without reopening it.
            val subscriptionStatus = viewModel.subscriptionButtonState.filterNotNull()
                .collectAsStateWithLifecycle(initialValue = state).value
            // The dialog's dismiss action is passed in so the sheet can close its own dialog.
            showSubscriptionBottomSheet(
                subscriptionStatus,
                viewModel,
                dismiss
            )
        }
    }
}
