/*
 * Holds the views of the organizations list screen and switches between loader, error and content
 * by toggling visibility. The three state methods each touch only some containers. showError and
 * showLoader leave the content container's visibility unchanged, and only showContent makes it
 * visible. The recycler and the toolbar slot are exposed for the brick to fill.
 */
package chat.factory

import android.app.Activity
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.view.BaseViewHolder
import com.yandex.bricks.BrickSlotView
import com.yandex.messaging.R
import javax.inject.Inject

internal class ChatOrganizationsListUi @Inject constructor(
    activity: Activity
) : BaseViewHolder(activity, R.layout.msg_b_chat_organizations_list) {


    val recyclerView: RecyclerView = itemView.findViewById(R.id.chat_organizations_recycler_view)!!
    private val contentContainer: FrameLayout = itemView.findViewById(R.id.chat_organizations_content)!!
    private val loaderContainer: FrameLayout = itemView.findViewById(R.id.chat_organizations_list_loader)!!
    val toolbarContainer: BrickSlotView = itemView.findViewById(R.id.chat_organizations_list_toolbar_container)!!

    private val errorContainer: LinearLayout = itemView.findViewById(R.id.chat_organizations_list_error)!!
    /**
     * The retry button is looked up inside the error container, so its id only has to be unique
     * within that container.
     */
    private val errorButton: TextView = errorContainer.findViewById(R.id.loading_error_button)!!

    /**
     * Hides the error container as well, since a reload may reach this state without passing
     * through showLoader.
     */
    fun showContent() {
        loaderContainer.visibility = View.GONE
        errorContainer.visibility = View.GONE
        contentContainer.visibility = View.VISIBLE
    }

    fun showError() {
        loaderContainer.visibility = View.GONE
        errorContainer.visibility = View.VISIBLE
    }

    fun showLoader() {
        errorContainer.visibility = View.GONE
        loaderContainer.visibility = View.VISIBLE
    }

    fun setRetryCallback(callback: () -> Unit) {
        // Each call replaces the previous listener, so only the most recent callback runs.
        errorButton.setOnClickListener { callback() }
    }
}
