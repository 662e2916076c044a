/*
 * Shows a list of notifications in a recycler view, with a loader view that carries an empty-state
 * image, title and description. The view model comes from the injected Provider through
 * factoryViewModels, so the Provider is only read when viewModel is first used. The recycler view
 * calls viewModel::load through its load callback, and each new ViewState pushes its items into
 * the adapter and its loading, error and end-reached flags into the recycler view. Taps in the
 * adapter come back through NotificationsActions.Listener and open either a user profile or a
 * deeplink.
 */
package com.lanvivan.app

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import com.lanvivan.app.adapters.NotificationsAdapter
import com.lanvivan.app.users.UserActivity
import com.lanvivan.app.views.NotificationsActions
import com.lanvivan.core.model.UserProfile
import com.lanvivan.core.presentation.viewmodel.factoryViewModels
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import javax.inject.Provider
import databinding.ActivityToolbarRecyclerLoaderBinding
import notifications.NotificationsViewModel

@AndroidEntryPoint
class NotificationsListActivity: BaseViewModelActivity<NotificationsViewModel.Event, NotificationsViewModel.ViewState>(),
    NotificationsActions.Listener {

    private val binding by viewBindingDelegate(ActivityToolbarRecyclerLoaderBinding::inflate)

    /**
     * Lateinit, so it must be assigned in onCreate before any renderState call reaches
     * adapter.setItems.
     */
    private lateinit var adapter: NotificationsAdapter

    @Inject
    lateinit var notificationsListViewModelProvider: Provider<NotificationsViewModel>

    override val viewModel by factoryViewModels { notificationsListViewModelProvider.get() }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        toolbar.setTitle(R.string.notifications_feed_title)

        setupLoaderView()
        // The activity registers itself as the adapter's listener, which routes item taps to
        // openUserProfile and openDeeplink below.
        adapter = NotificationsAdapter().apply { setListener(this@NotificationsListActivity) }
        binding.recyclerView.withAdapter(adapter)
            .withLoaderView(binding.loaderView)
            .withLayoutManager()
            .withLoadCallback(viewModel::load)
            .withItemDecoration()
            .setup()

    }

    /**
     * Replaces the adapter's items with the full list from the state, then passes the three status
     * flags to the recycler view together.
     */
    override fun renderState(viewState: NotificationsViewModel.ViewState) {
        adapter.setItems(viewState.items)
        binding.recyclerView.setState(viewState.isLoading, viewState.error, viewState.isEndReached)
    }

    /**
     * No event from this view model changes the screen, so every event is ignored.
     */
    override fun handleEvent(event: NotificationsViewModel.Event) {
    }

    private fun setupLoaderView() {
        binding.loaderView.withImage(R.drawable.ic_message_alert)
            .withTitle(R.string.preferences_notifications_list_no_items_title)
            .withDescription(R.string.preferences_notifications_list_no_items_description)
    }

    override fun openUserProfile(activist: UserProfile) {
        UserActivity.Builder(this).withUser(activist).start()
    }

    /**
     * Opens the deeplink with an ACTION_VIEW intent and sends the notification key and a fixed
     * previous screen id as extras.
     */
    override fun openDeeplink(notificationKey: String, deeplink: String) {
        startActivity(Intent(Intent.ACTION_VIEW,
            Uri.parse(deeplink))
            .putExtra("notification_key", notificationKey)
            .putExtra("previous_screen_id", "profile"))
    }

    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, NotificationsListActivity::class.java))
        }
    }
}
