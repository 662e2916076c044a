/*
 * Shows the user's notifications as a paged list. A Hilt-injected provider supplies the view model
 * through a custom factory. onViewCreated sets up the toolbar, empty state, adapter and recycler,
 * wiring paging to viewModel.loadMore and starting the first load. Each renderState pushes the
 * notifications and the loading, error and more-pages flags into the recycler. A user click opens
 * that user's screen, and a link click opens its deeplink with ACTION_VIEW.
 */
package com.lanvivan.app

import app.a11y.AccessibilityHelpers
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.lanvivan.R
import com.lanvivan.app.adapters.NotificationListAdapter
import com.lanvivan.app.users.UserActivity
import com.lanvivan.app.views.NotificationView
import com.lanvivan.core.model.UserProfile
import com.lanvivan.core.ui.utils.getThemeAttrData
import dagger.hilt.android.AndroidEntryPoint
import databinding.ActivityToolbarRecyclerLoaderBinding
import javax.inject.Inject
import javax.inject.Provider
import app.notifications.viewmodel.NotificationsListViewModel

@AndroidEntryPoint
class NotificationsListFragment : HiltFragmentBase<NotificationsListViewModel, NotificationsListViewModel.ViewState, NotificationsListViewModel.ViewModelMarker>(), NotificationView.NotificationClickListener {

    private val binding by viewBinding(ActivityToolbarRecyclerLoaderBinding::inflate)
    /**
     * renderState depends on this being assigned in onViewCreated before any state is rendered.
     */
    private lateinit var adapter: NotificationListAdapter

    /**
     * viewModels asks the factory only when no instance is already stored, so the provider is not
     * called again on each access.
     */
    override val viewModel: NotificationsListViewModel by viewModels { factory() }

    @Inject
    lateinit var notificationsListViewModelProvider: Provider<NotificationsListViewModel>

    private fun factory(): ViewModelProvider.Factory {
        return object : ViewModelProvider.Factory {
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                // The factory ignores modelClass and returns the provider's instance, so the
                // unchecked cast holds only when the requested class is
                // NotificationsListViewModel.
                return createViewModel() as T
            }
        }
    }

    private fun createViewModel(): NotificationsListViewModel {
        return notificationsListViewModelProvider.get()
    }

    override fun renderState(state: NotificationsListViewModel.ViewState) {
        adapter.submitList(state.notifications)
        binding.recyclerView.updateState(state.isLoading, state.error, state.hasMore)
    }

    /**
     * The view model's events are ignored; only state drives this screen.
     */
    override fun handleEvent(event: NotificationsListViewModel.ViewModelMarker) = Unit

    override fun onUserClicked(activist: UserProfile) {
        UserActivity.IntentBuilder(this)
            .setUser(activist)
            .start()
    }

    override fun onLinkClicked(notificationKey: String, deeplink: String) {
        // The extras carry the notification key and mark the profile screen as the source.
        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(deeplink))
            .putExtra("notification_key", notificationKey)
            .putExtra("previous_screen_id", "profile"))
    }

    private fun configureEmptyState() {
        binding.loaderView.setEmptyIcon(R.drawable.experience_icon_not_notifications)
            .setEmptyTitleRes(R.string.notifications_list_empty_title)
            .setEmptySubtitleRes(R.string.notifications_list_empty_subtitle)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.root.setBackgroundColor(getThemeAttrData(requireContext(), R.attr.bm3_palette_bookTextPrimary))
        // The safe cast leaves the toolbar null when the layout has none, and then title,
        // navigation and accessibility setup are all skipped.
        val toolbar = binding.root.findViewById<View>(R.id.toolbar) as? Toolbar
        if (toolbar != null) {
            toolbar.setTitle(R.string.notifications_list_title)
            toolbar.setNavigationOnClickListener { handleNavigationClick(it) }
            AccessibilityHelpers.setupToolbarAccessibility(toolbar)
        }

        // Sets up the empty state before the recycler receives loaderView below.
        configureEmptyState()
        adapter = NotificationListAdapter().apply {
            setClickListener(this@NotificationsListFragment)
        }

        // The adapter and loader are attached before the final loadMore call starts the first
        // fetch; later pages go through viewModel.loadMore.
        binding.recyclerView
            .setLoadableAdapter(adapter)
            .setLoaderView(binding.loaderView)
            .setSafeLinearLayout()
            .setLoadMoreAction(viewModel::loadMore)
            .addSpacingDecoration()
            .loadMore()
    }

    private fun handleNavigationClick(view: View) {
        // The clicked view is not used; navigation always just goes back.
        back()
    }
}
