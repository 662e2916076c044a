/*
 * Lets the user search for people to share a book with, placing either a users-list fragment or an
 * empty-state fragment in R.id.container. Text changes and submits from the search view go to
 * ShareBookViewModel, and each new ViewState comes back through renderViewState. That method
 * compares the new state with currentState so that a fragment is replaced only when the relevant
 * part of the state changes. Both fragments use the "UsersListFragment" tag, so an error can
 * remove whichever one is shown. Error events become toasts, and a network error shows a
 * placeholder placed below the search view.
 */
package com.lanvivan.app.share

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.ViewGroup
import androidx.activity.viewModels
import com.lanvivan.R
import com.lanvivan.app.MessageFragment
import com.lanvivan.app.ShareBookView
import com.lanvivan.app.share.ShareBookViewModel.Event
import com.lanvivan.app.share.ShareBookViewModel.Event.ErrorEvent
import com.lanvivan.app.share.ShareBookViewModel.ViewState
import com.lanvivan.app.share.ShareBookViewModel.ViewState.State
import com.lanvivan.app.users.BookUsersFragment
import com.lanvivan.app.views.SearchQueryView
import androidx.core.view.doOnLayout
import com.lanvivan.architecture.activity.ActivityBuilder
import com.lanvivan.architecture.activity.SimpleActivityBase
import com.lanvivan.architecture.activity.currentState
import com.lanvivan.common.android.isNetworkError
import com.lanvivan.common.android.setVisible
import com.lanvivan.core.data.repository.UserRepository
import com.lanvivan.core.data.utils.ProfileInfoManager
import com.lanvivan.core.model.ResourceType
import com.lanvivan.core.model.SearchResult
import com.lanvivan.core.ui.toast.showErrorToast
import dagger.hilt.android.AndroidEntryPoint
import com.lanvivan.databinding.ActivityShareToFriendsBinding

@AndroidEntryPoint
class ShareBookActivity : SimpleActivityBase<ViewState, Event, ShareBookViewModel>(), ShareBookView {
    private val binding by viewBindingDelegate(ActivityShareToFriendsBinding::inflate)

    override val viewModel: ShareBookViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Only the placeholder's image and text are set here; renderViewState decides on each
        // render whether it is shown.
        binding.noInternetPlaceholder.showPlaceholderRes(R.drawable.ic_reload_24, R.string.text_no_network)

        binding.shareFriendsSearchView.setOnSearchListener(object : SearchQueryView.Listener {
            override fun onBackPressed() {
                finish()
            }

            override fun onQueryTextChanged(query: String) {
                viewModel.updateQuery(query)
            }

            override fun onQuerySubmitted(query: String) {
                viewModel.performSearch(query)
            }
        })
    }

    override fun renderViewState(viewState: ViewState) {
        binding.shareFriendsSearchView.setLoading(viewState.isLoading)

        // Any error removes the tagged fragment and skips the state branches entirely, so no list
        // is bound while an error is present.
        if (viewState.error != null) {
            val fragment = supportFragmentManager.findFragmentByTag("UsersListFragment")
            if (fragment != null) {
                supportFragmentManager.beginTransaction().remove(fragment).commit()
            }
        } else {
            when (viewState.state) {
                State.FOLLOWING -> {
                    val curState = currentState
                    // currentState is still the previous state here, so the following list is
                    // bound only on the transition into FOLLOWING, not on every render while in
                    // it.
                    if (curState?.state != State.FOLLOWING) {
                        val params = UserRepository.ListParams(
                            UserRepository.ListKind.FOLLOWING,
                            ProfileInfoManager.profile.login
                        )
                        bindUsersList(params)
                    }
                }

                State.EMPTY_SEARCH -> {
                    val curState = currentState
                    // As with FOLLOWING, the message fragment is added only on entering
                    // EMPTY_SEARCH, and it is given the search view's height so its content starts
                    // below the search view.
                    if (curState?.state != State.EMPTY_SEARCH) {
                        val messageFragment = MessageFragment.MessageFragmentBuilder()
                            .setHeight(binding.shareFriendsSearchView.viewHeight.toInt())
                            .setImage(R.drawable.ic_nodata_frightened)
                            .build()

                        supportFragmentManager.beginTransaction()
                            .replace(R.id.container, messageFragment, "UsersListFragment")
                            .commit()
                    }
                }

                else -> {
                    val curState = currentState
                    // The search list is rebound when there is no previous state, when the
                    // previous state was not SEARCHED, or when searchedUsers changed. For example,
                    // two SEARCHED renders with equal searchedUsers bind only once. The query is
                    // taken from the search view's current text, not from viewState.
                    if (curState == null || curState.state != State.SEARCHED || curState.searchedUsers != viewState.searchedUsers) {
                        val params = UserRepository.ListParams(
                            UserRepository.ListKind.SEARCH,
                            query = binding.shareFriendsSearchView.text
                        )
                        bindUsersList(params)
                    }
                }
            }
        }

        run {
            // The cast requires the placeholder's parent to use margin layout params. The top
            // margin is set to the search view's height on every render, so the placeholder is not
            // covered by the search view.
            val layoutParams = binding.noInternetPlaceholder.layoutParams as ViewGroup.MarginLayoutParams
            layoutParams.setMargins(0, binding.shareFriendsSearchView.viewHeight.toInt(), 0, 0)
            // Errors that isNetworkError rejects still remove the list, but they leave the
            // placeholder hidden.
            binding.noInternetPlaceholder.setVisible(
                viewState.error != null && isNetworkError(viewState.error)
            )
        }
    }

    /**
     * This is null until the view model holds searchedUsers; otherwise it wraps them as users in a
     * SearchResult.
     */
    override val searchResult: SearchResult?
        get() {
            val users = viewModel.state.searchedUsers
            return if (users != null) SearchResult(users = users) else null
        }

    override fun handleEvent(event: Event) {
        // ErrorEvent is the only event handled, and it is shown as an error toast.
        when (event) {
            is ErrorEvent -> showErrorToast(this, event.throwable)
        }
    }

    private fun bindUsersList(params: UserRepository.ListParams) {
        // doOnLayout defers the work until the search view has been laid out, so viewHeight holds
        // a measured height when it is passed to the fragment.
        binding.shareFriendsSearchView.doOnLayout {
            val fragment = BookUsersFragment.Builder()
                .setParams(params)
                .setHeight(binding.shareFriendsSearchView.viewHeight.toInt())
                .setBookUuid(viewModel.bookUuid)
                .setResourceType(viewModel.resourceType)
                .build()

            // The list's scroll listener comes from the search view, which lets the search view
            // react to the list scrolling.
            fragment.setScrollListener(binding.shareFriendsSearchView.onScrollListener)
            supportFragmentManager
                .beginTransaction()
                .replace(R.id.container, fragment, "UsersListFragment")
                .commit()
        }
    }

    /**
     * This builder is valid only with a non-empty book UUID and a non-null resource type.
     */
    class Builder(context: Context) : ActivityBuilder(context) {
        private var bookUuid: String? = null

        private var resourceType: ResourceType? = null

        override fun isValid(): Boolean {
            return !bookUuid.isNullOrEmpty() && resourceType != null
        }

        fun setBookUuid(bookUuid: String?): Builder {
            this.bookUuid = bookUuid
            return this
        }

        fun setResourceType(resourceType: ResourceType?): Builder {
            this.resourceType = resourceType
            return this
        }

        /**
         * The intent carries the UUID and resource type under the "book_uuid" and "resource_type"
         * extras.
         */
        override fun createIntent(): Intent {
            return Intent(context, ShareBookActivity::class.java)
                .putExtra("book_uuid", bookUuid)
                .putExtra("resource_type", resourceType)
        }
    }
}
