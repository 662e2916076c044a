/*
 * Shows a spinner row for paging load states. Every load state gets the same inflated spinner
 * view, and binding changes nothing.
 */
package app.paging.spinner

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.yandex.messaging.AppResources
import com.yandex.messaging.paging.PagedAdapter
import com.yandex.messaging.paging.PagedLoader

class SpinnerLoadStateAdapter : PagedAdapter() {
    override fun onCreateLoadStateViewHolder(
        parent: ViewGroup,
        loadState: PagedLoader.LoadState
    ): RecyclerView.ViewHolder {
        return SpinnerViewHolder(parent)
    }

    /**
     * Left empty because the spinner view looks the same whatever the load state is.
     */
    override fun onBindLoadStateViewHolder(
        holder: RecyclerView.ViewHolder,
        loadState: PagedLoader.LoadState
    ) {
    }

    /**
     * Inflates with attachToRoot false, so the RecyclerView adds the view to the parent itself.
     */
    class SpinnerViewHolder(containerView: ViewGroup) : RecyclerView.ViewHolder(
        (containerView.context
            .getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater)
            .inflate(AppResources.layout.msg_vh_spinner, containerView, false)
    )
}
