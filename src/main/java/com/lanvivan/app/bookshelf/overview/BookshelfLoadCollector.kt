/*
 * On failure, the collector only records the error in the view state and still emits, so
 * downstream sees one Unit per result either way. On success, it sets the shelf, the ownership
 * flag and the load state on the view model. It then sets the floating button and the loaded flag
 * in a single updateState call.
 */
package com.lanvivan.app.bookshelf.overview

import com.lanvivan.app.bookshelf.overview.BookshelfViewModel.LoadState
import com.lanvivan.app.bookshelf.overview.BookshelfViewModel.ViewState.FloatingButton
import com.lanvivan.core.data.utils.ProfileInfoManager
import com.lanvivan.core.model.Bookshelf
import kotlinx.coroutines.flow.FlowCollector

// Stores a loaded bookshelf (or its error) in the view model state, then signals the downstream collector.
class BookshelfLoadCollector(
    private val downstream: FlowCollector<Unit>,
    private val viewModel: BookshelfViewModel
) : FlowCollector<Result<Bookshelf>> {
    override suspend fun emit(value: Result<Bookshelf>) {
        // The early return leaves the previous bookshelf, ownership and load state untouched.
        val loadedBookshelf = value.getOrElse { error ->
            viewModel.updateState { copy(error = error) }
            downstream.emit(Unit)
            return
        }
        viewModel.bookshelf = loadedBookshelf
        // This must run before the button choice below, which reads ownBookshelf.
        viewModel.ownBookshelf = ProfileInfoManager.instance.isMe2(loadedBookshelf.creator)
        viewModel.loadState = LoadState.POSTS

        // For example, your own shelf gets ADD_POST even if isFollowing is true. Someone else's
        // unfollowed shelf gets FOLLOW_BOOKSHELF, and a followed one shows no button.
        val floatingButton =
            if (viewModel.ownBookshelf) {
                FloatingButton.ADD_POST
            } else if (!loadedBookshelf.isFollowing) {
                FloatingButton.FOLLOW_BOOKSHELF
            } else {
                null
            }

        // The validator's result is treated as "empty", so isDataLoaded is its negation.
        val isDataEmpty = viewModel.childContentValidator.validate(loadedBookshelf)
        viewModel.updateState { copy(isInitialState = false, isDataLoaded = !isDataEmpty, floatingButton = floatingButton) }

        downstream.emit(Unit)
    }
}
