package com.lanvivan.app.viewmodels.bookshelf

import com.lanvivan.architecture.viewmodel.BaseViewModel
import com.lanvivan.core.data.utils.ProfileInfoManager
import com.lanvivan.core.model.Bookshelf
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.update

/**
 * Each success result republishes the shelf, recomputes ownership and resets the floating button,
 * so the last emitted result decides the view state; a failure only sets the error and leaves
 * earlier fields as they were.
 */
class BookshelfViewModel : BaseViewModel() {

    // Applies each loaded bookshelf result to the view state and emits Unit downstream
    private fun Flow<Result<Bookshelf>>.publishBookshelvesTransformer(): Flow<Unit> =
        map { result ->
            result.fold(
                onSuccess = {
                    publishBookshelf(it)
                    isOwn = ProfileInfoManager.isMe(it.creator)

                    updateLoadState(LoadState.POSTS)

                    val fabType = when {
                        // Ownership is checked first, so an owner always gets the add-post button
                        // even when isFollowing is false.
                        isOwn -> ViewState.FloatingButton.ADD_POST
                        // Null hides the floating button for a non-owner who already follows the
                        // shelf.
                        !it.isFollowing -> ViewState.FloatingButton.FOLLOW_BOOKSHELF
                        else -> null
                    }
                    val itemIsOverloaded = childContentValidator.isOverloaded(it)

                    stateFlow.update { state ->
                        state.copy(
                            initialState = false,
                            isEditable = !itemIsOverloaded,
                            floatingButton = fabType
                        )
                    }
                },
                onFailure = {
                    stateFlow.update { state -> state.copy(error = it) }
                }
            )
        }
}
