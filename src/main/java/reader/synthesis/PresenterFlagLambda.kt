/*
 * Reports whether the reader presenter state marks the book as loaded.
 */
package reader.synthesis

import com.lanvivan.reader.book.feature.rendering.presenter.state.ReaderPresenterState

class PresenterFlagLambda {
    suspend fun invoke(state: ReaderPresenterState): Boolean {
        return state.isLoaded
    }
}
