/*
 * Shows the profile screen by inflating the layout binding, attaching click listeners to several
 * rows and rendering ProfileViewModel's view state through one collector per state property. Three
 * coroutines run in the view lifecycle scope: the view-state observers, a collector that turns
 * view-model events into analytics clicks through the ProfileEvents extensions, and a forwarder
 * that passes PlusPanelViewManager's load states back to the view model. The binding exists only
 * between onCreateView and onDestroyView, so every collector is launched from viewLifecycleOwner.
 */
package com.lanvivan.app.profile

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.lanvivan.app.LanguageChooserDialog
import com.lanvivan.messenger.MessengerActivity
import com.lanvivan.utils.ViewInfo
import dagger.hilt.android.AndroidEntryPoint
import databinding.FragmentMyProfileBinding
import javax.inject.Inject
import kotlin.reflect.KProperty1
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import plus.panel.ui.PlusPanelViewManager
import app.di.hilt.ProfileViewModel

@AndroidEntryPoint
class ProfileFragment() : ProfileHiltFragmentBase() {
    /**
     * Obtained with viewModels(), so it belongs to the fragment and outlives the view; the state
     * observers and the event collector both read it.
     */
    val viewModel: ProfileViewModel by viewModels()

    private val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentMyProfileBinding =
        FragmentMyProfileBinding::inflate

    private var _binding: FragmentMyProfileBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView, which is why each collector runs
     * in a scope tied to the view lifecycle.
     */
    private val binding get() = _binding!!

    /**
     * Field-injected by Hilt; only its state flow is used, forwarded in initLifeCycleCollectors.
     */
    @Inject
    lateinit var plusPanelViewManager: PlusPanelViewManager

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment adds the returned root to the container
        // itself.
        _binding = bindingInflater(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Listeners are attached before the collectors start, and both need the binding created in
        // onCreateView.
        initViews()
        initLifeCycleCollectors()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the destroyed view hierarchy; later binding reads would throw.
        _binding = null
    }

    private fun initViews() = with(binding) {
        buyEsubscriptionContainer.setOnClickListener {
            // The click is only forwarded; the view model decides what follows.
            viewModel.onPlusSectionClicked()
        }
        // The library language row opens the library language chooser, which grows from the row.
        libraryLanguageTv.setOnClickListener {
            LanguageChooserDialog.IntentBuilder(requireContext()).setViewInfo(ViewInfo.fromView(it)).start()
        }
        // The messages row (the frame that holds the unread badge) opens the app's chat in the messenger.
        (messagesBadge.parent as View).setOnClickListener {
            MessengerActivity.start(requireContext())
        }
    }

    private fun initLifeCycleCollectors() {
        // Separate launches let each collector suspend without blocking the others, and all are
        // cancelled when the view is destroyed.
        viewLifecycleOwner.lifecycleScope.launch {
            observeViewState()
        }
        viewLifecycleOwner.lifecycleScope.launch {
            eventsCollector()
        }
        // Forwards the plus panel's load states to the view model while the fragment is started.
        viewLifecycleOwner.lifecycleScope.launch {
            // Collection stops when the view falls below STARTED and restarts on the next start,
            // so no panel states are forwarded while the screen is stopped.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                plusPanelViewManager.state.collect {
                    viewModel.onPlusPanelLoadState(it)
                }
            }
        }
    }

    /**
     * coroutineScope gives observe a scope to launch into and keeps this function suspended while
     * those children run.
     */
    private suspend fun observeViewState() = coroutineScope {
        observe(ProfileViewModel.ViewState::profileViewState) { binding.profileHeaderView.bind(it) }
        observe(ProfileViewModel.ViewState::buyPlusPanelState) { binding.buyPlusPanelView.bind(it) }
        observe(ProfileViewModel.ViewState::hasUnreadMessages) { binding.messagesBadge.isVisible = it }
        observe(ProfileViewModel.ViewState::hasUnreadNotifications) { binding.notificationsBadge.isVisible = it }
        observe(ProfileViewModel.ViewState::showPromoCode) { binding.promoCodeItem.isVisible = it }
        observe(ProfileViewModel.ViewState::isLoading) { binding.progressView.isVisible = it }
        observe(ProfileViewModel.ViewState::isChildModeFlagEnabled) { binding.childModeItem.isVisible = it }
        // childRestrictionState is observed twice, once per view, each with its own collector and
        // its own duplicate filtering.
        observe(ProfileViewModel.ViewState::childRestrictionState) { binding.childModeItem.bind(it) }
        observe(ProfileViewModel.ViewState::showChildAccountBanner) { binding.childAccountBanner.isVisible = it }
        observe(ProfileViewModel.ViewState::childRestrictionState) { binding.childAccountBanner.bind(it) }
        observe(ProfileViewModel.ViewState::isRefreshing) { binding.swipeRefreshLayout.isRefreshing = it }
        observe(ProfileViewModel.ViewState::libraryLanguageName) { binding.libraryLanguageTv.text = it }
        observe(ProfileViewModel.ViewState::showPlusContainer) { binding.buyEsubscriptionContainer.isVisible = it }
        observe(ProfileViewModel.ViewState::showPlusPanelHeader) { binding.buyPlusPanelHeader.isVisible = it }
    }

    /**
     * Runs [action] each time the given state property changes.
     */
    private fun <T> CoroutineScope.observe(
        property: KProperty1<ProfileViewModel.ViewState, T>,
        action: (T) -> Unit,
    ) {
        // For example, if a new state changes only isLoading, every other property maps to its
        // previous value and distinctUntilChanged drops it, so only progressView changes.
        launch {
            viewModel.viewState
                .map { property.get(it) }
                .distinctUntilChanged()
                .collect { action(it) }
        }
    }

    /**
     * Events drive analytics logging only; any other event kind falls to the else branch, and
     * collect() keeps this coroutine suspended while the events flow keeps running.
     */
    private suspend fun eventsCollector() = viewModel.events.onEach {
        when (it) {
            ProfileEvent.Help -> logHelp()
            ProfileEvent.Logout -> logLogout()
            ProfileEvent.NotificationSettings -> logNotificationSettings()
            ProfileEvent.DraroTro -> logDraroTro()
            ProfileEvent.ReaderSettings -> logReaderSettings()
            else -> Unit
        }
    }.collect()
}
