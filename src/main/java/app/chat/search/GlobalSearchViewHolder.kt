/*
 * Holds the global search screen's views, built on the msg_b_global_search layout through
 * BaseViewHolder. It exposes the back button, the input with its progress bar and clear button,
 * the result list, the no-results view and the retry views.
 */
package app.chat.search

import android.app.Activity
import android.view.View
import android.widget.ProgressBar
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.RecyclerView
import app.view.BaseViewHolder
import com.yandex.messaging.R
import com.yandex.messaging.views.SearchEditText
import javax.inject.Inject

class GlobalSearchViewHolder @Inject constructor(
    activity: Activity
) : BaseViewHolder(activity, R.layout.msg_b_global_search) {

    /**
     * requireViewById throws IllegalArgumentException when an id is missing from the layout, so a
     * layout lacking any of these views fails while the holder is constructed rather than on first
     * use.
     */
    val backButton: View = ViewCompat.requireViewById(itemView, R.id.global_search_back)

    val progressBar: ProgressBar = ViewCompat.requireViewById(itemView, R.id.global_search_progress_bar)
    val inputView: SearchEditText = ViewCompat.requireViewById(itemView, R.id.global_search_input)
    val clearInputButton: View = ViewCompat.requireViewById(itemView, R.id.global_search_clear_input_button)

    val resultList: RecyclerView = ViewCompat.requireViewById(itemView, R.id.global_search_result)

    val noResultsView: View = ViewCompat.requireViewById(itemView, R.id.global_search_no_results)

    val retryView: View = ViewCompat.requireViewById(itemView, R.id.global_search_retry)
    val retryButtonView: View = ViewCompat.requireViewById(itemView, R.id.global_search_retry_button)
}
