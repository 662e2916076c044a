package app.mediabrowser

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.common.DateFormatter
import com.yandex.messaging.paging.PagedLoader

/**
 * The rows of a media browser tab: the items its paged loader has loaded (written from its callers:
 * MediaBrowserBrick and the tabs' adapters). Binding a row reports its position, so the brick lets the
 * loader fetch the next page.
 */
abstract class MediaBrowserAdapter(private val dateFormatter: DateFormatter) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var items: List<Any> = emptyList()
    private var positionListener: ((Int) -> Unit)? = null

    abstract fun createItemViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder

    abstract fun bindItemViewHolder(holder: RecyclerView.ViewHolder, position: Int)

    fun getItem(position: Int): Any = items[position]

    fun setPositionListener(listener: (Int) -> Unit) {
        positionListener = listener
    }

    fun onPageLoaded(data: List<Any>, loadType: PagedLoader.LoadType, items: List<Any>) {
        // data is the whole loaded list; the page alone (items) is not needed to redraw.
        this.items = data.toList()
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        createItemViewHolder(parent, viewType)

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        positionListener?.invoke(position)
        bindItemViewHolder(holder, position)
    }
}
