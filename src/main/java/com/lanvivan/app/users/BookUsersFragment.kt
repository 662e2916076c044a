/*
 * Shows a paged, followable list of user profiles for a book. The Builder packs list parameters,
 * book id, resource type and header height into the fragment arguments. The view model is created
 * from those arguments on first use. onViewCreated wires the adapter and list, then requests the
 * first page. renderState mirrors each state into the adapter and loader, and handleEvent shows
 * errors or closes the activity.
 */
package com.lanvivan.app.users

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.lanvivan.app.adapters.UserProfileAdapter
import com.lanvivan.app.viewmodels.user.UserListViewModel
import com.lanvivan.app.views.FollowableItemActions
import com.lanvivan.core.data.repository.UserRepository
import com.lanvivan.core.model.ResourceType
import com.lanvivan.core.model.UserProfile
import com.lanvivan.core.presentation.viewmodel.factoryViewModels
import com.lanvivan.databinding.FragmentRecyclerLoaderBinding
import dagger.hilt.android.AndroidEntryPoint
import errors.showError
import app.ui.setHeaderSpacing
import javax.inject.Inject
import app.ui.navigation.NavigationHandler
import app.visibility2.ItemShownOnceListener

@AndroidEntryPoint
class BookUsersFragment : HiltFragmentBase<UserListViewModel, UserListViewModel.ViewState, UserListViewModel.Event>(
        ) {
    @Inject
    lateinit var viewModelFactory: UserListViewModel.UserViewModelFactory
    private val binding by viewBinding(FragmentRecyclerLoaderBinding::inflate)
    /**
     * Created lazily through createViewModel on first access, so the arguments written by
     * Builder.build must already be attached by then.
     */
    override val viewModel: UserListViewModel by factoryViewModels { createViewModel() }

    companion object

    /**
     * Each setter returns the same builder so calls chain. headerHeight stays 0 unless setHeight
     * is called, so the list then gets no header spacing.
     */
    class Builder {
        private var params: UserRepository.ListParams? = null
        private var bookUuid: String? = null
        private var resourceType: ResourceType? = null
        private var headerHeight: Int = 0

        fun setParams(params: UserRepository.ListParams): Builder {
            this.params = params
            return this
        }

        fun setHeight(height: Int) = apply { headerHeight = height }

        fun setBookUuid(bookUuid: String?) = apply { this.bookUuid = bookUuid }

        fun setResourceType(resourceType: ResourceType?) = apply { this.resourceType = resourceType }

        fun build(): BookUsersFragment {
            return BookUsersFragment().apply {
                arguments = Bundle().apply {
                    // These keys must match the ones createViewModel and onViewCreated read back.
                    // If setParams was never called, null is stored here, and the non-null cast in
                    // createViewModel then throws.
                    putSerializable("params", params)
                    putString("book_uuid", bookUuid)
                    putSerializable("resource_type", resourceType)
                    putInt("header_height", headerHeight)
                }
            }
        }
    }

    /**
     * Each state replaces the adapter's users and passes the loading, error and has-more flags to
     * the list in one step.
     */
    override fun renderState(viewState: UserListViewModel.ViewState) {
        adapter.submitUsers(viewState.users)
        binding.list.updateState(viewState.isLoading, viewState.error, viewState.hasMore)
    }

    override fun handleEvent(event: UserListViewModel.Event) {
        when (event) {
            is UserListViewModel.Event.ShowMessageEvent -> {
                showError(requireContext(), event.throwable)
            }
            // Closes the whole host activity, not just this fragment.
            UserListViewModel.Event.ShowBookRecommendedSuccessfully -> {
                requireActivity().finish()
            }
        }
    }

    private lateinit var adapter: UserProfileAdapter
    private var itemDecoration: RecyclerView.OnScrollListener? = null

    /** A listener of the list's scrolling (a search header that hides); set before the view is created. */
    fun setScrollListener(listener: RecyclerView.OnScrollListener?) {
        // Only takes effect if called before onViewCreated, which is where the stored listener is
        // added to the list.
        itemDecoration = listener
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.loaderView.showGhostFace()

        adapter = UserProfileAdapter().apply {
            listener = object : FollowableItemActions {
                override fun onFollow(item: Any?, view: View, pos: Int, id: Int) {
                    viewModel.followUser(item as UserProfile)
                }

                override fun onUnfollow(item: Any?, view: View, pos: Int, id: Int) {
                    clearNavigation()
                    UserActivity.IntentBuilder(this@BookUsersFragment).setUser(item as UserProfile).start()
                }
            }
            // The share action is attached only when both values are present; otherwise the
            // adapter keeps its default.
            if (viewModel.params != null && viewModel.shareBookUuid != null) {
                onShareClickedAction = viewModel::shareWith
            }
        }

        // The chain ends with loadMore, which requests the first page only after the adapter,
        // loader, decorations and listeners are in place.
        binding.list
            .setLoadableAdapter(adapter)
            .setLinearLayout()
            .setLoadMoreAction(viewModel::loadMore)
            .setLoaderView(binding.loaderView)
            .addSpacingDecoration()
            .addScrollListener(itemDecoration)
            .addScrollListener(pageChangeListener)
            .also {
                // Bundle.getInt returns 0 when the key is absent, so a missing height means no
                // spacing.
                it.setHeaderSpacing(requireArguments().getInt("header_height"))
            }
            .loadMore()
    }

    /**
     * This is a property initializer, so it exists from construction, before onViewCreated
     * registers it on the list. It reports visible positions to onItemVisible.
     */
    private val pageChangeListener = ItemShownOnceListener(::onItemVisible)

    // Looks up the item that became visible; nothing is done with it yet.
    private fun onItemVisible(pos: Int) {
        // getOrNull yields null for positions outside the current list, for example position 5
        // when only 3 users are loaded.
        val item = adapter.users.getOrNull(pos)
    }

    private fun clearNavigation(): NavigationHandler? = null

    /**
     * resource_type uses a safe cast, so a missing value becomes null. params uses a plain cast
     * and must be present.
     */
    private fun createViewModel(): UserListViewModel {
        return viewModelFactory.create(
            params = requireArguments().getSerializable(
                "params"
            ) as UserRepository.ListParams,
            shareBookUuid = requireArguments().getString("book_uuid"),
            resourceType = requireArguments().getSerializable("resource_type") as? ResourceType
        )
    }

}
