/*
 * Inflates the sharing search layout and exposes its input field, loader image and results list,
 * which SharingBrick2 drives for typing, loading and showing search results.
 */
package sharing

import android.app.Activity
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.yandex.messaging.R
import com.yandex.messaging.views.SearchEditText
import app.view.BaseViewHolder
import javax.inject.Inject

internal class SharingView @Inject constructor(activity: Activity) :
    BaseViewHolder(activity, R.layout.msg_b_sharing_search_content) {
    val searchInput = itemView.findViewById<SearchEditText>(R.id.sharing_search_input)
    val searchLoader = itemView.findViewById<ImageView>(R.id.sharing_search_loader)
    val resultsList = itemView.findViewById<RecyclerView>(R.id.sharing_search_results)
}
