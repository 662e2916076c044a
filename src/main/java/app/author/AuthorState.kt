/*
 * Models the author screen's UI state as four cases: initial, loading, error and loaded. Each case
 * answers the isLoading and error queries that the loadable view model reads. Only Loading reports
 * loading, and only Error carries a throwable. The asLoaded, mapLoaded and ifLoaded helpers let
 * reducers change Loaded data while leaving every other case as it is.
 */
package app.author

import app.book.model.Author
import app.book.model.Book
import com.lanvivan.architecture.viewmodel.LoadableStateViewModel
import com.lanvivan.core.model.AuthorWorks
import model.TextBook

sealed interface AuthorState : LoadableStateViewModel.ViewState {
    data class Loaded(
        val author: Author,
        val works: List<AuthorWorks<*>>,
        val subscriptionButtonIsLoading: Boolean,
        val pushEnabled: Boolean
    ) : AuthorState {
        override val isLoading = false
        override val error: Throwable? = null

        // Only present when the author carries a subscription status.
        val subscriptionButton: SubscriptionButtonState? = author.meta?.pushSubscription?.let {
            SubscriptionButtonState(
                isLoading = subscriptionButtonIsLoading,
                subscriptionStatus = it,
                systemPushSettingEnabled = pushEnabled
            )
        }

        data class DownloadDialogState(
            val book: Book,
            val episodes: List<TextBook>?,
        )
    }

    data object Initial : AuthorState {
        override val isLoading = false
        override val error: Throwable? = null
    }

    data object Loading : AuthorState {
        override val isLoading = true
        override val error: Throwable? = null
    }

    @JvmInline
    value class Error(override val error: Throwable) : AuthorState {
        override val isLoading: Boolean
            get() = false
    }


    fun asLoaded(): Loaded? = this as? Loaded

    /**
     * If the action returns null, the original state is kept; for example, mapLoaded { null } on a
     * Loaded returns that same Loaded.
     */
    fun mapLoaded(action: (Loaded) -> AuthorState?): AuthorState = asLoaded()?.let(action) ?: this

    /**
     * Runs the action on a Loaded state; any other state passes through unchanged.
     */
    fun ifLoaded(action: Loaded.() -> AuthorState): AuthorState = asLoaded()?.action() ?: this
}
