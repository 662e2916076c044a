package app.chatthreads

import androidx.recyclerview.widget.RecyclerView

/**
 * Passes each vertical scroll step of a list to the container screen, which shows or hides its
 * tab bar from it.
 */
class ChatThreadsContainerScrollListener(
    private val callback: ResultCallback
) : RecyclerView.OnScrollListener() {

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        callback.onResult(dy)
    }
}
