package dalrodex

import androidx.annotation.StringRes

/**
 * One-off events of the contacts settings screen, sent by [DalroDexViewModel] and handled once by
 * the fragment: a toast with the deletion's result, or closing the screen.
 */
internal sealed interface DalroDexEvent {
    class ShowResult(@StringRes val message: Int) : DalroDexEvent

    data object Dismiss : DalroDexEvent
}
